/*
 * Shows one free-text survey question and writes the typed answer back into the question object.
 * onCreate reads the SerializableQuestion from the arguments. onCreateView casts it to
 * TextQuestion, shows its text and prefills the field from its current value, so an answer saved
 * earlier reappears. The survey flow reaches it through getQuestion, saveAnswer and showErrors,
 * which all rely on onCreateView having run, because those lateinit fields are set there.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError
import com.brabelia.mobilesurveysdk.ui.questions.DefaultQuestion
import com.brabelia.mobilesurveysdk.ui.questions.TextQuestion
import ca.teldelor.MobileGBRS.R

class SurveyTextQuestionFragment : SurveyQuestionFragment() {

    private val TAG = SurveyTextQuestionFragment::class.java.simpleName
    private lateinit var surveyQuestion: SerializableQuestion
    private lateinit var textQuestion: TextQuestion
    private lateinit var answerEditText: CompoundTextView
    private lateinit var questionText: TextView
    private lateinit var question: DefaultQuestion

    override fun getQuestion(): DefaultQuestion {
        return question
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments surveyQuestion stays uninitialized, and onCreateView then throws
        // UninitializedPropertyAccessException.
        if (arguments != null) {
            // The question is expected as a SerializableQuestion under the "SurveyQuestion"
            // key.
            surveyQuestion = arguments.getSerializable("SurveyQuestion") as SerializableQuestion
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_survey_text_question, container, false)

        questionText = view.findViewById<TextView>(R.id.surveyTextQuestionTV)!!
        answerEditText = view.findViewById<CompoundTextView>(R.id.surveyTextEdit)!!

        // A question of any other type throws ClassCastException here.
        textQuestion = surveyQuestion.question as TextQuestion
        question = textQuestion as DefaultQuestion

        questionText.text = textQuestion.text.get()
        answerEditText.setText(textQuestion.value)

        return view
    }

    override fun saveAnswer() {
        val answer = answerEditText.text.toString()
        // The answer is stored on the shared TextQuestion object, so getQuestion returns the
        // updated value.
        textQuestion.value = answer
    }

    override fun showErrors(errors: List<ValidationQuestionError>) {
        // Any non-empty list gets the same fixed message, and the individual errors are not shown.
        if (errors.isNotEmpty()) {
            answerEditText.error = "Error!"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
