package com.brabelia.mobilesurveysdk.surveyengine.question;

/**
 * Model to hold wrapper around question/fragment item.
 */
public final class ItemWrapper extends Expression {

}
