/*
 * Contract for question models: an identifier and a question kind.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.ui.QuestionType;

public interface Question {
    String getId();
    QuestionType getNodeType();
}
