/*
 * A composite date-range input made of two text fields inside a LinearLayout. Tapping either field
 * opens a Material range picker bounded by pastMonths before today and futureMonths after it, with
 * the saved range preselected when the end field holds text. On confirm, PickerCallback reads the
 * picker's header text and splits it at the en dash. It fills in missing years and writes both
 * fields, then parses them back with dateFormat, sets range errors on the layouts, and calls
 * validationCallback. The end part must be handled before the start part, because
 * formatEndSelection stores yearLabel and formatStartSelection reads it.
 */
package app.core


import androidx.appcompat.widget.AppCompatEditText

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import ca.teldelor.MobileGBRS.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DateRangeField : LinearLayout {
    private var title = ""
    /**
     * Months after today allowed in the picker; 999 stays only for a view built without
     * attributes, since the constructor otherwise reads a default of 2000.
     */
    private var futureMonths = 999
    /**
     * The sign is ignored: showDatePicker and the error text both use its absolute value.
     */
    private var pastMonths = -999
    /**
     * Year written by formatEndSelection and reused by formatStartSelection when the start text
     * lacks a year.
     */
    private var yearLabel: String = ""
    /**
     * Pattern used by every parse of field text, so text written into the fields must match it to
     * be read back.
     */
    private val dateFormat: String = context.getString(R.string.material_date_format_range)
    private val dateUtils = AmountFormatter()

    companion object {
        // Confirm-button listener that holds the range bounds computed when the picker opened, so
        // errors are judged against the same limits the picker used.
        class PickerCallback(
            private val owner: DateRangeField,
            private val calendarHolder: Ref.ObjectRef<Calendar>,
            private val picker: MaterialDatePicker<Pair<Long, Long>>,
            private val startDate: Date,
            private val endDate: Date) : MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
            override fun onPositiveButtonClick(selection: Pair<Long, Long>?) {
                calendarHolder.element = AmountFormatter.startOfToday()
                // End is formatted before start because it sets owner.yearLabel, which
                // formatStartSelection appends to a start that has no year.
                val endSelection = formatEndSelection(owner, picker)
                val startSelection = formatStartSelection(owner, picker)
                val parsedStart = parseStartDate(owner, startSelection)
                val parsedEnd = parseEndDate(owner, endSelection)
                showRangeErrors(owner, startDate, endDate, parsedStart, parsedEnd)
                // Runs after errors are set, so the validation function can see the new error
                // state of both layouts.
                owner.validationCallback.invoke()
                picker.headerText
            }

        }

        // Writes the picked end date to the end field, appending the current year when the picker omits it
        fun formatEndSelection(owner: DateRangeField, picker: MaterialDatePicker<Pair<Long, Long>>): String {
            // Extract endDate
            val today = AmountFormatter.startOfToday()
            var fullDate = picker.headerText.toString()
            // The header separates the two days with an en dash; everything after it is taken as
            // the end day.
            fullDate = fullDate.substringAfter("\u2013")
            val endDate = fullDate.trim()
            val yearLabel : String
            // Without a comma the text has no year part, so the current year is appended; with
            // one, the text after the comma is taken as the year.
            val endDateAsString = if (!endDate.contains(",")) {
                yearLabel = today.get(Calendar.YEAR).toString()
                "${endDate.trim()}, $yearLabel"
            } else {
                yearLabel = endDate.substringAfter(",").trim()
                endDate
            }
            owner.yearLabel = yearLabel
            owner.findViewById<AppCompatEditText>(R.id.end_date_input).setText(endDateAsString)
            return endDateAsString
        }

        fun formatStartSelection(owner: DateRangeField, picker: MaterialDatePicker<Pair<Long, Long>>) : String {
            // Extract startDate
            val fullDate = picker.headerText.toString()
            // Text before the en dash; when it has no comma it takes the year from yearLabel, the
            // end date's year, rather than from today.
            val startDate = fullDate.substringBefore("\u2013").trim()
            val startDateAsString = if (!startDate.contains(",")) {
                "${startDate.trim()}, ${owner.yearLabel}"
            } else {
                startDate
            }
            owner.findViewById<AppCompatEditText>(R.id.start_date_input).setText(startDateAsString)
            return startDateAsString
        }

        // Turns field text into a Date by parsing it with dateFormat and passing it through a
        // Calendar; parseEndDate does the same.
        fun parseStartDate(owner: DateRangeField, startDate: String) : Date {
            val today = AmountFormatter.startOfToday()
            today.time = AmountFormatter.parseDate(startDate, owner.dateFormat)
            return today.time
        }

        fun parseEndDate(owner: DateRangeField, endDate: String) : Date {
            val today = AmountFormatter.startOfToday()
            today.time = AmountFormatter.parseDate(endDate, owner.dateFormat)
            return today.time
        }

        // Both errors are cleared first so a valid pick removes errors left by an earlier one;
        // each side then gets an error only when its millisBetween check is positive.
        fun showRangeErrors(owner: DateRangeField, startDate: Date, endDate: Date, parsedStart: Date, parsedEnd: Date) {
            // Clear any previous errors
            owner.findViewById<TextInputLayout>(R.id.start_date_layout).isErrorEnabled = false
            owner.findViewById<TextInputLayout>(R.id.end_date_layout).isErrorEnabled = false
            // Check the chosen end date against the end of the allowed range
            val endBeyondLimit = (AmountFormatter.millisBetween(endDate, parsedEnd) > 0)
            if (endBeyondLimit) {
                owner.findViewById<TextInputLayout>(R.id.end_date_layout).error = owner.context.getString(R.string.end_date_before_start_date)
                owner.findViewById<TextInputLayout>(R.id.end_date_layout).isErrorEnabled = true
            }
            // Check the chosen start date against the start of the allowed range
            val startBeforeLimit = (AmountFormatter.millisBetween(parsedStart, startDate) > 0)
            if (startBeforeLimit) {
                // The message gets the month count as a positive number, for example pastMonths -6
                // gives 6.
                owner.findViewById<TextInputLayout>(R.id.start_date_layout).error = owner.context.getString(R.string.previous_date_exceeded_error_message, abs(owner.pastMonths))
                owner.findViewById<TextInputLayout>(R.id.start_date_layout).isErrorEnabled = true
            }
        }

        // Builds and shows a range picker limited to start of today minus |pastMonths| months
        // through start of today plus futureMonths months plus 23:59:59.
        fun showDatePicker(owner: DateRangeField) {
            val builder = MaterialDatePicker.Builder.dateRangePicker()
            val constraintsBuilder = CalendarConstraints.Builder()
            builder.setTitleText(owner.title)
            builder.setTheme(R.style.datepicker)
            val startOfToday: Ref.ObjectRef<Calendar> = Ref.ObjectRef()
            startOfToday.element = AmountFormatter.startOfToday()

            (startOfToday.element as Calendar).add(Calendar.MONTH, -abs(owner.pastMonths))
            val startDate = (startOfToday.element as Calendar).time

            // Reset to start of today so the end bound is counted from today and not from the
            // start bound just computed.
            startOfToday.element = AmountFormatter.startOfToday()

            (startOfToday.element as Calendar).add(Calendar.MONTH, owner.futureMonths)
            (startOfToday.element as Calendar).add(Calendar.HOUR, 23)
            (startOfToday.element as Calendar).add(Calendar.MINUTE, 59)
            (startOfToday.element as Calendar).add(Calendar.SECOND, 59)

            val endDate = (startOfToday.element as Calendar).time

            // Only an end field with text triggers preselection; both fields are then parsed, so
            // the start field must also hold text in dateFormat.
            if (owner.findViewById<AppCompatEditText>(R.id.end_date_input).text.toString().isNotEmpty()) {
                // Fetch the dates that are loaded in existing text fields
                val savedStartDate = owner.findViewById<AppCompatEditText>(R.id.start_date_input).text.toString()
                val savedEndDate = owner.findViewById<AppCompatEditText>(R.id.end_date_input).text.toString()

                // Default calendar to today if either saved date falls outside the calendar range
                val checkedStart = AmountFormatter.parseDate(savedStartDate, owner.dateFormat).time
                val checkedEnd = AmountFormatter.parseDate(savedEndDate, owner.dateFormat).time
                // A saved date outside [startDate, endDate] is replaced by the current time (a start
                // by the end date when that is earlier), so the picker never opens at or preselects
                // a day outside its constraints.
                val checkedEndInvalidated = if (checkedEnd in startDate.time..endDate.time) checkedEnd else AmountFormatter.currentTimeMillis()
                val checkedStartInvalidated = if (checkedStart in startDate.time..endDate.time) checkedStart else minOf(AmountFormatter.currentTimeMillis(), checkedEndInvalidated)
                val dateRange: Pair<Long, Long> = Pair(checkedStartInvalidated, checkedEndInvalidated)
                val datePickerDateRange = dateRange.first
                if (datePickerDateRange != null) {
                    constraintsBuilder.setOpenAt(datePickerDateRange)
                }
                builder.setSelection(dateRange)
            }

            // The bounds go into the same builder as setOpenAt, so the built constraints carry
            // both.
            constraintsBuilder.setStart(startDate.time)
            constraintsBuilder.setEnd(endDate.time)
            builder.setCalendarConstraints(constraintsBuilder.build())

            val picker = builder.build()
            // The dialog cannot be dismissed by back press or an outside touch, only by its
            // buttons.
            picker.isCancelable = false
            val callback: MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> = PickerCallback(owner, startOfToday, picker, startDate, endDate)
            picker.addOnPositiveButtonClickListener(callback)
            // Requires the view's context to be a FragmentActivity; any other context throws
            // ClassCastException at this cast.
            picker.show((owner.context as FragmentActivity).supportFragmentManager, picker.toString())
        }
    }

    /**
     * A no-op until setValidationMethod replaces it; PickerCallback calls it after every confirmed
     * pick.
     */
    private var validationCallback: () -> Unit = {}

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * setLocale runs before inflate so the layout's resources resolve under the app's language.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Context
        setLocale(context)

        // Layout
        inflate(context, R.layout.date_range_field, this)

        // Attributes
        attrs?.let {
            // Everything in this block, including the click listeners that open the picker, runs
            // only when attrs is non-null.
            val a = context.obtainStyledAttributes(
                    attrs, R.styleable.DateRangeField, 0, 0)
            // Attributes are read by index into the styleable array, and a missing string becomes
            // empty.
            title = a.getString(7) ?: ""
            setHintStartValue(a.getString(2) ?: "")
            setHintEndValue(a.getString(1) ?: "")
            a.getString(6)
            a.getString(0)
            // Missing month attributes default to 2000 and -2000, replacing the field
            // initializers.
            futureMonths = a.getInt(4, 2000)
            pastMonths = a.getInt(5, -2000)

            // The TypedArray is recycled after its last read and must not be used afterwards.
            a.recycle()

            ((findViewById(R.id.start_date_input)) as AppCompatEditText)
                    .applyStyle(context)
            ((findViewById(R.id.end_date_input)) as AppCompatEditText)
                    .applyStyle(context)

            val startFloat : TextInputLayout = findViewById(R.id.start_date_layout)
            // Keeps the layout's hint while hints are enabled and clears it otherwise; the end
            // layout below is handled the same way.
            startFloat.hint = if ((findViewById(R.id.start_date_layout) as TextInputLayout).isHintEnabled) {
                (findViewById(R.id.start_date_layout) as TextInputLayout).hint
            } else {
                null
            }
            val endFloat : TextInputLayout = findViewById(R.id.end_date_layout)
            endFloat.hint = if ((findViewById(R.id.end_date_layout) as TextInputLayout).isHintEnabled) {
                (findViewById(R.id.end_date_layout) as TextInputLayout).hint
            } else {
                null
            }

            // Date picker
            ((findViewById(R.id.start_date_input)) as AppCompatEditText).setOnClickListener {
                // Both fields open the same range picker, and a confirmed pick writes both fields.
                showDatePicker(this)
            }
            ((findViewById(R.id.end_date_input)) as AppCompatEditText).setOnClickListener {
                showDatePicker(this)
            }
        }
    }

    fun setHintStartValue(value: CharSequence?) {
        val hintInput : TextInputLayout = findViewById(R.id.start_date_layout)
        hintInput.hint = value
    }

    fun setHintEndValue(value: CharSequence?) {
        val hintInput : TextInputLayout = findViewById(R.id.end_date_layout)
        hintInput.hint = value
    }

    // Text
    fun setStartDateValue(value: String) {
        (findViewById(R.id.start_date_input) as AppCompatEditText).setText(value)
    }

    fun setEndDateValue(value: String) {
        (findViewById(R.id.end_date_input) as AppCompatEditText).setText(value)
    }

    // Validation
    fun setValidationMethod(validateFunction: () -> Unit) {
        // Replaces any earlier function, so only the last one set is called.
        validationCallback = validateFunction
    }

    // Update the default locale and the resource configuration to the app's language code.
    fun setLocale(context: Context) {
        // Sets the process-wide default Locale as well as this context's resource configuration,
        // so the change also reaches formatting outside this view.
        val language = context.getString(R.string.language_iso_639_1_code)
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

}
