/*
 * A lookup table indexed by QuestionType2 ordinals. It gives 1 to 4 for OPEN_TEXT, NUMERIC, SINGLE
 * and MULTI, and 0 for every other constant.
 */
package com.brabelia.mobilesurveysdk.ui;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionType2;

// Switch map over WidgetType ordinals.
public final class WidgetTypeSwitchMap {
    /**
     * Sized to values().length, so every QuestionType2 ordinal is a valid index. Java int arrays
     * start as zeros, which is why unlisted types read 0.
     */
    public static final int[] $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$WidgetType = new int[QuestionType2.values().length];

    static{

        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$WidgetType[QuestionType2.OPEN_TEXT.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$WidgetType[QuestionType2.NUMERIC.ordinal()] = 2;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$WidgetType[QuestionType2.SINGLE.ordinal()] = 3;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$WidgetType[QuestionType2.MULTI.ordinal()] = 4;

    }
}
