/*
 * Maps each SurveyFrameAction ordinal to a case number. The array is sized by values().length, so
 * every constant has a slot.
 */
package com.brabelia.mobilesurveysdk.ui;

public final class SurveyFrame$WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[SurveyFrameAction.values().length];

    static{

        // The numbers follow START, BACK, NEXT, QUIT rather than the declaration order of the
        // enum.
        $EnumSwitchMapping$0[SurveyFrameAction.START.ordinal()] = 1;
        $EnumSwitchMapping$0[SurveyFrameAction.BACK.ordinal()] = 2;
        $EnumSwitchMapping$0[SurveyFrameAction.NEXT.ordinal()] = 3;
        $EnumSwitchMapping$0[SurveyFrameAction.QUIT.ordinal()] = 4;

    }
}
