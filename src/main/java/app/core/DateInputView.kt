/*
 * Provides a date field that opens a Material date picker when tapped, limits choices to a window
 * around today, and shows range errors on its text layout. The constructor that receives XML
 * attributes reads the title, hint, error texts and month bounds, then attaches
 * PickerClickListener to the inner edit text. On each tap that listener derives start and end
 * bounds, builds the picker and hands those bounds to DateConfirmListener. DateConfirmListener
 * writes the confirmed header text into the field, sets or clears the error, then runs the
 * callback stored by setValidationMethod. The outer view's fields are the state both listeners
 * read.
 */
package app.core


import androidx.appcompat.widget.AppCompatEditText

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import ca.teldelor.MobileGBRS.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class DateInputView : LinearLayout {

    /**
     * Calendar View Fields
     */
    private var title: String = ""
    /**
     * Format string whose one argument receives monthsBefore when a confirmed date falls before
     * the start bound; an empty value is replaced in the constructor.
     */
    private var pastDateError: String = ""
    private var futureDateError: String = ""
    /**
     * These initial bounds stay only when no attributes are passed; otherwise the attribute
     * defaults of 2000 and -2000 apply.
     */
    private var monthsAfter: Int = 999
    private var monthsBefore: Int = -999
    private val dateFormat: String = context.getString(R.string.material_date_format)


    /**
     * Runs after every confirmed selection, once the error state is set; it does nothing until
     * setValidationMethod replaces it.
     */
    private var validator: () -> Unit = {}

    private class PickerClickListener constructor(private val dateInputView: DateInputView) :
        View.OnClickListener {

        /**
         * Holds the bounds computed in onClick, so the checks use the same start and end the
         * picker was constrained to.
         */
        private class DateConfirmListener(
            val outer: PickerClickListener,
            val picker: MaterialDatePicker<Long>,
            val endDate: Date,
            val startDate: Date
        ) :
            MaterialPickerOnPositiveButtonClickListener<Long> {
            override fun onPositiveButtonClick(selection: Long?) {

                // convert date that is selected to date object
                var currentSelected = AmountFormatter.parseDate(
                    picker.headerText,
                    outer.dateInputView.dateFormat
                )
                // The field shows the picker's header text as is, so its content follows whatever
                // the picker displays.
                outer.dateInputView.findViewById<AppCompatEditText>(R.id.date_input).setText(
                    picker.headerText
                )

                // then clear up errors if it was selected before, it might show fresh error in any condition anyway
                outer.dateInputView.findViewById<TextInputLayout>(R.id.date_layout).isErrorEnabled =
                    false

                // date in the future?
                val isFuture: Boolean = AmountFormatter.millisBetween(
                    endDate, currentSelected
                ) > 0
                if (isFuture) {
                    outer.dateInputView.findViewById<TextInputLayout>(R.id.date_layout)
                        .error = outer.dateInputView.futureDateError
                    outer.dateInputView.findViewById<TextInputLayout>(R.id.date_layout).isErrorEnabled =
                        true
                }

                // date before the earliest allowed date?
                val isPast: Boolean = AmountFormatter.millisBetween(
                    currentSelected, startDate
                ) > 0
                // Both checks run independently; if both fired, this message would replace the
                // future one, since error is assigned last.
                if (isPast) {
                    outer.dateInputView.findViewById<TextInputLayout>(R.id.date_layout).error = String.format(
                        outer.dateInputView.pastDateError,
                        outer.dateInputView.monthsBefore
                    )
                    outer.dateInputView.findViewById<TextInputLayout>(R.id.date_layout).isErrorEnabled = true
                }
                // notify the validation callback
                outer.dateInputView.validator()
                picker.headerText
            }
        }

        override fun onClick(v: View?) {

            val constraintsBuilder = CalendarConstraints.Builder()

            var pickerBuilder = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(dateInputView.title)
                    .setTheme(R.style.datepicker)
            // infer the chosen date or today
            var currentCalendar: Calendar = AmountFormatter.startOfToday()
            var parsedDateVal: Date
            // if view is empty, use current date
            if (dateInputView.findViewById<AppCompatEditText>(R.id.date_input).text.toString().isEmpty())
                // An empty field preselects the start of today, the same moment the bounds are
                // computed from.
                parsedDateVal = currentCalendar.time
            else
                // else, parse it
                parsedDateVal = AmountFormatter.parseDate(
                    dateInputView.findViewById<AppCompatEditText>(R.id.date_input).text.toString(),
                    dateInputView.dateFormat
                )
            // minimum date formatting: today minus monthsBefore
            currentCalendar.add(Calendar.MONTH, -abs(dateInputView.monthsBefore))
            // abs makes the sign of monthsBefore irrelevant here: both 18 and -18 move the start
            // 18 months back.
            val startDate = currentCalendar.time
            // maximum date formatting: today plus monthsAfter
            // reset currentCalendar since it was mutated
            // set currentCalendar to today + monthsAfter months which would then be maxDate
            currentCalendar = AmountFormatter.startOfToday()
            // monthsAfter is added as is, so a negative value puts the end bound before today.
            currentCalendar.add(Calendar.MONTH, dateInputView.monthsAfter)
            // since monthsAfter is the upper bound, we need conclude at last second
            // of the bound so that it counts as not out of bounds
            currentCalendar.add(Calendar.HOUR, 23)
            currentCalendar.add(Calendar.MINUTE, 59)
            currentCalendar.add(Calendar.SECOND, 59)
            // Worked example: with monthsAfter 3, a calendar at 00:00 on day D moves three months
            // on, then to 23:59:59 of that day.
            val endDate = currentCalendar.time
            // dates outside the bounds fall back to the current time
            if (parsedDateVal.time < startDate.time)
                // Out-of-range values are replaced by the current time, not moved to the nearer
                // bound; with monthsBefore 18, a stored date 20 months old opens the picker on
                // now.
                parsedDateVal = Date(AmountFormatter.currentTimeMillis())
            else if (parsedDateVal.time > endDate.time)
                parsedDateVal = Date(AmountFormatter.currentTimeMillis())
            // The open month and the initial selection both use the adjusted value, so the
            // calendar opens on the month holding the preselected day.
            constraintsBuilder.setOpenAt(parsedDateVal.time)
            constraintsBuilder.setStart(startDate.time)
            constraintsBuilder.setEnd(endDate.time)
            // open the picker with the chosen date selected
            pickerBuilder.setSelection(parsedDateVal.time)
            val limitsÄock = currentCalendar.timeZone
            val id = limitsÄock.id
            pickerBuilder.setCalendarConstraints(constraintsBuilder.build())
            val picker = pickerBuilder.build()
            // Turns off dismissal by back press or outside tap, so the dialog closes only through
            // its buttons.
            picker.isCancelable = false
            // A new listener is created per click, tied to this picker instance and to the bounds
            // just computed.
            picker.addOnPositiveButtonClickListener(DateConfirmListener(this, picker, endDate, startDate))
            // The view's context must be a FragmentActivity, since any other context makes this
            // cast throw; picker.toString() serves as the fragment tag.
            picker.show((dateInputView.context as FragmentActivity).supportFragmentManager, picker.toString());
        }
    }

    /**
     * Chains down with null attributes and defStyleAttr 0, so the setup block below is skipped, no
     * click listener is attached and taps do nothing.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {

        // set the locale to the res-based defined string
        this.setLocale(this.context)

        // Inflated after setLocale, so strings in the layout resolve with the locale just applied.
        LinearLayout.inflate(context, R.layout.component_date_input, this)

        if (attr != null) {
            val arr =
                context.obtainStyledAttributes(attr, R.styleable.DateInputView, 0, 0)
            // Missing string attributes become empty strings; the two error texts get resource
            // defaults further down.
            title = arr.getString(R.styleable.DateInputView_dateTitleText) ?: ""
            setHintText(arr.getString(R.styleable.DateInputView_dateInputHintText) ?: "")
            pastDateError = arr.getString(R.styleable.DateInputView_pastDateError) ?: ""
            futureDateError = arr.getString(R.styleable.DateInputView_futureDateError) ?: ""
            // month bounds before and after today
            monthsAfter = arr.getInt(R.styleable.DateInputView_monthsAfter, 2000)
            monthsBefore = arr.getInt(R.styleable.DateInputView_monthsBefore, -2000)

            // Must come after all reads, because the typed array can't be used once recycled.
            arr.recycle()

            if (pastDateError.isEmpty())
                pastDateError = context.getString(R.string.past_18months_date)
            if (futureDateError.isEmpty())
                futureDateError = context.getString(R.string.future_err)

            // Keeps the layout's own hint only while hints are enabled; otherwise the hint is set
            // to null.
            findViewById<TextInputLayout>(R.id.date_layout).hint = findViewById<TextInputLayout>(R.id.date_layout).hint.takeIf { findViewById<TextInputLayout>(R.id.date_layout).isHintEnabled }

            ViewUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.date_input), context)

            // set up click listener to be date picker dialog
            findViewById<AppCompatEditText>(R.id.date_input).setOnClickListener(
                PickerClickListener(
                    this
                )
            )
        }
    }

    // The claim forms reach the inner views (date_input, date_layout) through this.
    fun findCachedView(id: Int): View? = findViewById(id)

    fun setHintText(text: CharSequence) {
        findViewById<TextInputLayout>(R.id.date_layout).hint = text
    }

    /**
     * Writes text directly, with no range check, error update or validator call, unlike a picker
     * confirmation.
     */
    fun setDateValue(value: String) {
        findViewById<AppCompatEditText>(R.id.date_input).setText(value)
    }

    /**
     * Only the last function passed in is kept.
     */
    fun setValidationMethod(validateFunction: () -> Unit) {
        this.validator = validateFunction
    }

    /**
     * Applies the language code from a string resource both as the JVM default locale and to this
     * context's resources, so the effect reaches beyond this view.
     */
    fun setLocale(context: Context) {
        val localeStr = context.getString(R.string.language_iso_639_1_code)
        val myLocale = Locale(localeStr)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.setLocale(myLocale)
        // The fresh Configuration carries only the locale; the constructor calls this before
        // inflation.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
