/*
 * Shows one single-choice survey question as a group of radio buttons and passes the chosen answer
 * back to the question object. onCreate reads the serialized question from the arguments, which
 * must happen before onCreateView. onCreateView builds one button per answer, fills two maps
 * between button index and answer, and checks the previously selected answer if there is one.
 * Checking a button records its index and clears any error. applySelection later turns that index
 * into an answer and selects it on the question, and showErrors shows or hides the error icon and
 * text.
 */
package app.core

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ca.teldelor.MobileGBRS.R
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError
import com.brabelia.mobilesurveysdk.ui.questions.DefaultQuestion
import com.brabelia.mobilesurveysdk.ui.questions.QuestionAnswer
import com.brabelia.mobilesurveysdk.ui.questions.SingleQuestion

class SurveySingleQuestionFragment : SurveyQuestionFragment() {

    private lateinit var surveySingleQuestion: SingleQuestion

    private lateinit var question: DefaultQuestion
    private lateinit var surveyQuestion: SerializableQuestion
    private lateinit var radioGroup: RadioGroup
    /**
     * Stays null until a button is checked, and while it is null applySelection does nothing.
     */
    private var selectedIndex: Int? = null

    private val answersByIndex = mutableMapOf<Int, QuestionAnswer>()
    /**
     * Keys are nullable so that the current selection, possibly absent, can be used directly as a
     * lookup key, and an unmatched key yields null.
     */
    private val indexByAnswer = mutableMapOf<QuestionAnswer?, Int>()

    private lateinit var surveySingleQuestionLayout: ConstraintLayout

    override fun getQuestion(): DefaultQuestion {
        return question
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The arguments must hold a SerializableQuestion under "SurveyQuestion", or onCreateView
            // fails on the uninitialized surveyQuestion.
            surveyQuestion = getSerializable("SurveyQuestion") as SerializableQuestion
        }
    }

    private lateinit var questionText: TextView
    private lateinit var errorText: TextView
    private lateinit var errorIcon: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131493051, container, false)

        radioGroup = view.findViewById<View>(R.id.surveyRadioGroupID) as RadioGroup
        questionText = view.findViewById<View>(R.id.surveyQuestionTV) as TextView
        errorText = view.findViewById<View>(R.id.surveyQuestionError) as TextView
        errorIcon = view.findViewById<View>(R.id.surveyQuestionErrorIcon) as ImageView
        surveySingleQuestionLayout = view.findViewById<View>(R.id.surveySingleQuestionLayout) as ConstraintLayout
        val l = LayoutTransition()
        // Stops the layout transition that animates showing or hiding the error views from also
        // animating the parent layouts.
        l.setAnimateParentHierarchy(false)
        surveySingleQuestionLayout.layoutTransition = l
        errorText.visibility = View.GONE
        errorIcon.visibility = View.GONE
        surveySingleQuestion = surveyQuestion.question as SingleQuestion
        question = surveySingleQuestion

        questionText.text = surveySingleQuestion.getText().get()

        surveySingleQuestion.selected()
        surveySingleQuestion.answers.forEachIndexed { index, questionAnswer ->
            val radioButton = RadioButton(context)
            // The button id is the answer's index. The checked-change listener stores it as
            // selectedIndex, and answersByIndex maps it back to the answer, so for three answers
            // the ids are 0, 1 and 2.
            radioButton.id = index
            radioButton.text = questionAnswer.text.get()
            radioButton.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.colorTeldelorBlue, context?.theme))
            radioButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )

            radioGroup.addView(radioButton)
            answersByIndex[index] = questionAnswer
            indexByAnswer[questionAnswer] = index
        }
        // The listener is set before the prior selection is restored, so the check below also sets
        // selectedIndex and clears the errors.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedIndex = checkedId
            showErrors(listOf())
        }

        // If the question has no selected answer, or its answer is not one of the listed ones, no
        // button is checked.
        if (indexByAnswer[surveySingleQuestion.selected()] != null) {
            radioGroup.check(indexByAnswer[surveySingleQuestion.selected()]!!)
        }

        return view
    }

    override fun applySelection() {
        // answersByIndex has no null key, so a null selectedIndex gives a null answer and nothing
        // is selected.
        val selectedAnswer = answersByIndex[selectedIndex]
        if (selectedAnswer != null) {
            surveySingleQuestion.select(selectedAnswer)
        }
    }

    override fun showErrors(errors: List<ValidationQuestionError>) {
        // Only whether the list is empty matters here, because any error shows the same fixed
        // string resource rather than the errors' own content.
        if (errors.isNotEmpty()) {
            errorIcon.visibility = View.VISIBLE
            errorText.visibility = View.VISIBLE
            errorText.text = getString(2131821607)
        } else {
            errorIcon.visibility = View.GONE
            errorText.visibility = View.GONE
            errorText.text = ""
        }
    }

    companion object {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
