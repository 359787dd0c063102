/*
 * Checks a question's constraints and conditions a response value before it is stored. validate
 * sends one constraint to the validator registered for its type. applyEnforcement runs the
 * numeric, size and code-uniqueness steps in that order. Each step returns a StepResult, and a
 * failed result carries either a replacement value or null. The first step that fails decides the
 * returned value. The survey's handling policies, read from the engine's survey info, choose
 * between replacing, dropping, accepting or throwing.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime

import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.dates.ExtensionsKt
import com.brabelia.mobilesurveysdk.surveyengine.OverflowPolicy
import com.brabelia.mobilesurveysdk.surveyengine.QuestionType2
import com.brabelia.mobilesurveysdk.surveyengine.ResponseField
import com.brabelia.mobilesurveysdk.surveyengine.StorageAction
import com.brabelia.mobilesurveysdk.surveyengine.StoreFailurePolicy
import com.brabelia.mobilesurveysdk.surveyengine.ValidationType
import com.brabelia.mobilesurveysdk.surveyengine.VariableSource
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.NumericConstraint
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.SizeConstraint
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.TextNode
import com.brabelia.mobilesurveysdk.surveyengine.validators.MaxSizeValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.NumericCheckResult
import com.brabelia.mobilesurveysdk.surveyengine.validators.NumericValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.PassThroughValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.ItemCountValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.RangeValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.RequiredValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.ResponseValidator
import com.brabelia.mobilesurveysdk.surveyengine.validators.XssSafeValidator

internal class ConstraintValidator : EngineBoundState() {

    /**
     * There is one validator per supported ValidationType. A constraint type missing from this map
     * makes validate throw SdkException.
     */
    private val validators =
        mapOf<ValidationType, ResponseValidator>(
            ValidationType.REQUIRED to RequiredValidator(),
            ValidationType.RANGE to RangeValidator(),
            ValidationType.XSS_SAFE to XssSafeValidator(),
            ValidationType.NUMBER to NumericValidator(),
            ValidationType.SCRIPT to PassThroughValidator(),
            ValidationType.MULTI_ITEM_SELECTED to ItemCountValidator(),
            ValidationType.SIZE to MaxSizeValidator())

    /**
     * Hands the engine context, the constraint and the question to the chosen validator and
     * returns that validator's result unchanged.
     */
    fun validate(questionItem: QuestionItem, constraint: Constraint): ValidationError2? {
        val validator = validators[constraint.type]
                ?: throw SdkException("Not supported validation for constraint: ${constraint.type}")
        return validator.validate(engineContext, constraint, questionItem)
    }

    /**
     * Returns the value to store: the input unchanged, a rounded or truncated replacement, or null
     * when the value is dropped. A null input skips every step and comes back as null.
     */
    fun applyEnforcement(
        questionItem: QuestionItem,
        declarator: Declaration,
        value: String?,
        loopQualifyArgs: List<String>,
        enforcementType: VariableSource
    ): String? {
        val fieldName = declarator.declaratorId.lowercase()
        // Both sides are lowercased, so the match does not depend on the case of the declarator
        // id.
        if (fieldName == ResponseField.CAPI_INTERVIEWER_ID.columnName.lowercase()) {
            // The interviewer id is returned without validation
            return value
        }

        val surveyInfo = engineContext.surveyInfo
        if (value != null) {
            val numericValidationResult =
                validateNumeric(questionItem, declarator, value, surveyInfo.handlingInvalidNumericData)
            if (!numericValidationResult.isSuccess) {
                // When a step fails, its message is the value to store. A scale error yields the
                // rounded number, and a dropped value yields null.
                return numericValidationResult.message
            }

            val sizeValidationResult =
                validateSize(questionItem, declarator, value, surveyInfo.handlingOversizedTexts)
            if (!sizeValidationResult.isSuccess) {
                return sizeValidationResult.message
            }

            // Background, panel and community panel variables stop after the numeric and size
            // steps, so their codes are never checked against the question's members.
            if (enforcementType in
                listOf(
                    VariableSource.BACKGROUND_VARIABLE,
                    VariableSource.PANEL_VARIABLE,
                    VariableSource.COMMUNITY_PANEL_VARIABLE)) {
                return value
            }

            val uniquenessValidationResult =
                validateUniqueness(questionItem, declarator, value, surveyInfo.handlingUndefinedPrecodes)
            if (!uniquenessValidationResult.isSuccess) {
                return uniquenessValidationResult.message
            }
        }

        return value
    }

    /**
     * Only NUMBER constraints that are NumericConstraint instances are checked, in list order, and
     * the first format problem ends the loop. A non-numeric value or a digit-count error is
     * dropped under CONTINUE_WITHOUT_STORING and throws under any other action. A scale error is
     * repaired by rounding.
     */
    private fun validateNumeric(
        question: QuestionItem,
        declarator: Declaration,
        value: String,
        storageAction: StorageAction
    ): StepResult {
        val numericConstraintsForResponse =
            question.getConstraintsOfType(ValidationType.NUMBER).mapNotNull {
                it as? NumericConstraint
            }
        for (constraint in numericConstraintsForResponse) {
            when (NumericValidator.checker.checkNumericFormat(constraint, value)) {
                NumericCheckResult.NOT_NUMERIC -> {
                    if (storageAction != StorageAction.CONTINUE_WITHOUT_STORING) {
                        throw SdkException(
                            "Numeric constraint check failed for ${declarator.declaratorId}: Value $value is not a number")
                    }
                    return StepResult(false, null)
                }
                NumericCheckResult.PRECISION_ERROR -> {
                    if (storageAction != StorageAction.CONTINUE_WITHOUT_STORING) {
                        throw SdkException(
                            "Numeric constraint check failed for ${declarator.declaratorId}: Value $value did not comply with the total number of digits/decimals places (${constraint.precision})/${constraint.scale}")
                    }
                    return StepResult(false, null)
                }
                NumericCheckResult.SCALE_ERROR -> {
                    return StepResult(false, ExtensionsKt.roundToDecimals(value.toDouble(), constraint.scale).toString())
                }
                else -> {}
            }
        }
        return StepResult(true, null)
    }

    /**
     * Checks SIZE constraints that are SizeConstraint instances. Under CONTINUE_AND_TRUNCATE, the
     * first constraint the value exceeds supplies a replacement cut to that constraint's
     * fieldWidth, with an empty string passed as the third argument to truncate.
     */
    private fun validateSize(
        question: QuestionItem,
        declarator: Declaration,
        value: String,
        overflowPolicy: OverflowPolicy
    ): StepResult {
        val constraints =
            question.getConstraintsOfType(ValidationType.SIZE).mapNotNull { it as? SizeConstraint }

        for (constraint in constraints) {
            if (!MaxSizeValidator.checker.isWithinLimit(constraint, value)) {
                // the check has failed, apply the policy
                if (overflowPolicy == OverflowPolicy.CONTINUE_AND_TRUNCATE) {
                    return StepResult(false, ExtensionsKt.truncate(value, constraint.fieldWidth, ""))
                }
            }
        }
        return StepResult(true, null)
    }

    /**
     * Applies only to SINGLE, GRID and MULTI_GRID questions, and every other node type passes. A
     * passing value must equal the code of a member of the root declarator that is not a TextNode.
     */
    private fun validateUniqueness(
        question: QuestionItem,
        declarator: Declaration,
        value: String,
        storeFailurePolicy: StoreFailurePolicy
    ): StepResult {
        // This constraint only applies to single and grid questions
        if (question.nodeType in
            listOf(QuestionType2.SINGLE, QuestionType2.GRID, QuestionType2.MULTI_GRID)) {
            val responseDeclarator =
                question.getRootDeclarator().members.firstOrNull { it.code == value }
            // A missing or TextNode member is handled by the store-failure policy; any other
            // member passes.
            if (responseDeclarator == null || responseDeclarator is TextNode) {
                // Take the value "7" when the root members have codes "1" and "2": no member
                // matches. CONTINUE_WITHOUT_STORING drops it, so applyEnforcement returns null.
                // CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT keeps "7", and ABORT throws.
                return when (storeFailurePolicy) {
                    StoreFailurePolicy.CONTINUE_WITHOUT_STORING -> StepResult(false, null)
                    StoreFailurePolicy.CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT ->
                        StepResult(true, null)

                    StoreFailurePolicy.ABORT -> {
                        throw SdkException(
                            "An attempt to store this invalid code '$value' has occurred for question '${declarator.declaratorId}'")
                    }
                }
            } else {
                return StepResult(true, null)
            }
        }
        return StepResult(true, null)
    }
}
