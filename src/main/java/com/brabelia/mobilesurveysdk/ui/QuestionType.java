package com.brabelia.mobilesurveysdk.ui;

/**
 * No explicit codes here, so only the declaration order distinguishes constants; NOT_SUPPORTED
 * covers kinds the SDK does not handle.
 */
public enum QuestionType {

    /**
     * Type of question that has a single answer.
     */
    SINGLE,

    /**
     * Type of question that has one or more than one options..
     */
    MULTI,

    /**
     * Type of question that has text-formatted value.
     */
    TEXT,

    /**
     * Type of question that has numeric value.
     */
    NUMERIC,

    /**
     * Type of question that is info item.
     */
    INFO,

    /**
     * Type of question that is not supported in the SDK.
     */
    NOT_SUPPORTED,

}
