/*
 * Contract for checking one constraint against a question: it returns a ValidationError2
 * describing the failure, and may throw SdkException. The implementations here return null when
 * nothing fails.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

public interface ResponseValidator {

  ValidationError2 validate(SurveyEngine engineContext, Constraint constraint, QuestionItem questionItem) throws SdkException;
}
