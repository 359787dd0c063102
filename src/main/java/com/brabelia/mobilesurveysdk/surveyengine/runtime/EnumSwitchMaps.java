/*
 * Holds two lookup tables that turn enum constants into small case numbers. StoreFailurePolicy
 * ordinals map to 1, 2 or 3, and NumericCheckResult ordinals map to 1, 2 or 3 in the same way.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.surveyengine.StoreFailurePolicy;
import com.brabelia.mobilesurveysdk.surveyengine.validators.NumericCheckResult;

public final class EnumSwitchMaps {
    /**
     * Sized by values().length so every StoreFailurePolicy constant has a slot; a constant not set
     * in the static block keeps 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$ErrorHandlingStrategy = new int[StoreFailurePolicy.values().length];
    public static final int[] $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$validators$NumericValidationError;

    static {
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$ErrorHandlingStrategy[StoreFailurePolicy.CONTINUE_WITHOUT_STORING.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$ErrorHandlingStrategy[StoreFailurePolicy.CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT.ordinal()] = 2;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$ErrorHandlingStrategy[StoreFailurePolicy.ABORT.ordinal()] = 3;
        // Allocated inside the static block rather than at its declaration, and filled the same
        // way: NOT_NUMERIC yields 1 and SCALE_ERROR yields 3.
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$validators$NumericValidationError = new int[NumericCheckResult.values().length];
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$validators$NumericValidationError[NumericCheckResult.NOT_NUMERIC.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$validators$NumericValidationError[NumericCheckResult.PRECISION_ERROR.ordinal()] = 2;
        $SwitchMap$com$brabelia$mobilesurveysdk$surveyengine$validators$NumericValidationError[NumericCheckResult.SCALE_ERROR.ordinal()] = 3;
    }
}
