/*
 * Lets the user enter a custom duration as hours typed into a text field plus a minutes choice
 * from a spinner, then stores it in the activity-scoped AddExpenseViewModel and dismisses itself.
 * The text field's watcher enables the done button, and the keyboard's done action moves focus to
 * the spinner, which opens its dropdown. The done button's click handler turns both parts into a
 * half-hour count and a display label. Spinner focus and open events only restyle the surrounding
 * views.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import ca.teldelor.MobileGBRS.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.teldelor.mobile.gb.submitclaim.viewmodels.AddExpenseViewModel

class ExpenseDurationFragment : app.core.BaseFragment(),  AdapterView.OnItemSelectedListener,
        SelectionAwareSpinner.OnSpinnerEventListener {
    /**
     * Shared with the host activity through activityViewModels, so values set here stay readable
     * after dismiss().
     */
    private val viewModel: AddExpenseViewModel by activityViewModels()
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131492916, container)
              }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText_lenght: TextInputEditText = view.findViewById<View>(R.id.editTextDialogUserInput) as TextInputEditText

        val headrerTextview = view.findViewById<TextView>(R.id.header_text)
        headrerTextview.text  = getString(2131821227)
        val adapter : ArrayAdapter<*> = ArrayAdapter(SurveyApplication.getAppContext(), 2131493178, R.id.minutes, resources.getStringArray(2130903066))

        val spinner_minutes = view.findViewById<SelectionAwareSpinner>(R.id.spinner_minutes)
        spinner_minutes.isFocusable = true
        spinner_minutes.isFocusableInTouchMode = true
        spinner_minutes.adapter = adapter
        spinner_minutes.onItemSelectedListener = this
        // Registers this fragment for the spinner's open and focus callbacks, which
        // onSpinnerOpened and onSpinnerFocused handle.
        spinner_minutes.`setMListener$app_betaRelease`(this)
        // Built once from the item selected at setup; onItemSelected does not update it.
        spinner_minutes.contentDescription = "selected Minutes${spinner_minutes.selectedItem}"

        // Gaining focus, for example after the keyboard's done action, restyles the spinner box
        // and label and opens the dropdown through performClick. Losing focus swaps the box back
        // to the other drawable.
        spinner_minutes.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                requireView().findViewById<LinearLayout>(R.id.spinnerbg).setBackground(ContextCompat.getDrawable(SurveyApplication.getAppContext(), 2131230882))
                requireView().findViewById<TextView>(R.id.lbl_minutes).setTextColor(SurveyApplication.getAppContext().getColor(R.color.colorTeldelorLightGreen))
                val spinner_minutes = requireView().findViewById<SelectionAwareSpinner>(R.id.spinner_minutes)
                spinner_minutes.performClick()
            } else {
                requireView().findViewById<LinearLayout>(R.id.spinnerbg).setBackground(ContextCompat.getDrawable(SurveyApplication.getAppContext(), 2131230881))
                requireView().findViewById<TextView>(R.id.lbl_minutes).setTextColor(SurveyApplication.getAppContext().getColor(R.color.colorTeldelorLightGreen))
            }
        }
    }

        val customLengthWatcher = CustomLengthWatcher(view);
        editText_lenght.addTextChangedListener(customLengthWatcher)

        // Done with text present hides the keyboard and hands focus to the spinner, whose focus
        // listener opens it. Done on empty text is consumed so nothing happens, and any other
        // action returns false for default handling.
        editText_lenght.setOnEditorActionListener { textView, actionId, keyEvent ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> if (editText_lenght.getText().toString().length > 0) {
                    val imm: InputMethodManager =
                        SurveyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText_lenght.windowToken, 0)
                    editText_lenght.clearFocus()
                    val spinner_minutes = requireView().findViewById<SelectionAwareSpinner>(R.id.spinner_minutes)
                    spinner_minutes.requestFocus()
                    true
                } else {

                    true
                }

                else -> false
            }
        }

       val cstm_length_done = view.findViewById<MaterialButton>(R.id.cstm_length_done)
        cstm_length_done.setOnClickListener {

            // "hours:minutes"; the custom length is counted in half hours
            val duration : List<String>
            // Joins the hours and the selected minutes with a colon and splits them again, for
            // example text 3 with 30 gives [3, 30].
            duration = editText_lenght.text.toString().plus(":").plus(spinner_minutes.selectedItem).split(":")
            // Counts half hours: 3 h 30 becomes 3 shl 1 + 1 = 7, while any other minutes value
            // drops the minutes, so 3 h gives 6.
            if((duration!!.get(1)).toInt()==30) {
                viewModel.setCustomLength((((duration!!.get(0)).toInt() shl 1) + 1).toString())
                // Here the minutes value picks the plural form, with hours and minutes as format
                // arguments; the else branch picks it by hours alone.
                viewModel.setLengthType(resources.getQuantityString(2131689482, (duration!!.get(1)).toInt(),(duration!!.get(0)).toInt(),(duration!!.get(1)).toInt()))
            }
            else {
                viewModel.setCustomLength((((duration!!.get(0)).toInt() shl 1)).toString())
                viewModel.setLengthType(resources.getQuantityString(2131689481, (duration!!.get(0)).toInt(),(duration!!.get(0)).toInt()))
            }
            dismiss()}

    }

    /**
     * Asks the dialog window to show the soft keyboard as soon as the dialog appears.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            val window: Window? = dialog!!.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

    }
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Nothing to do; the selection is read when the done button is pressed.
    }
    /**
     * Opening and focusing the spinner show different downicon backgrounds; onNothingSelected
     * resets to the focused one.
     */
    override fun onSpinnerOpened(spinner: AppCompatSpinner) {
        val dwnIcon = requireView().findViewById<ImageView>(R.id.downicon)
        dwnIcon.setBackground(ContextCompat.getDrawable(app.core.SurveyApplication.getAppContext(), 2131231264))
    }
    override fun onSpinnerFocused(spinner: AppCompatSpinner) {
        val dwnIcon = requireView().findViewById<ImageView>(R.id.downicon)
        dwnIcon.setBackground(ContextCompat.getDrawable(app.core.SurveyApplication.getAppContext(), 2131230905))
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
        val dwnIcon = requireView().findViewById<ImageView>(R.id.downicon)
        dwnIcon.setBackground(ContextCompat.getDrawable(app.core.SurveyApplication.getAppContext(), 2131230905))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }




    }
