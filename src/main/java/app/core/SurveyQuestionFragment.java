package app.core;

import androidx.fragment.app.Fragment;

import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;
import com.brabelia.mobilesurveysdk.ui.questions.DefaultQuestion;

import java.util.List;

/**
 * One question of the survey dialog's pager. The dialog calls saveAnswer before it moves on;
 * by default that applies the selection made on screen to the question.
 */
public abstract class SurveyQuestionFragment extends Fragment {

    /**
     * Shown in the dialog's title bar while this question is current.
     */
    public String title;

    public abstract DefaultQuestion getQuestion();

    public void saveAnswer() {
        applySelection();
    }

    public void applySelection() {
    }

    public abstract void showErrors(List<ValidationQuestionError> errors);
}
