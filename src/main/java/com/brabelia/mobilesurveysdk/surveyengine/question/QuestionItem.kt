/*
 * Holds a question's definition as read from serialized data: display mode, declarators keyed by
 * id, loop qualifiers, constraints and mask settings. It offers lookups over that data. The
 * declarator lookups lowercase the requested id before checking the map, so the map keys must
 * already be lowercase to be found. The constraint validator filters constraints by type, and
 * shouldSkip asks the engine's script executor whether the question is masked out.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question

import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.surveyengine.DisplayMode
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine
import com.brabelia.mobilesurveysdk.surveyengine.ValidationType
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration
import com.google.gson.annotations.SerializedName

open class QuestionItem: Expression() {

    @SerializedName("dt")
    lateinit var dataType: DisplayMode
        private set

    @SerializedName("decl")
    lateinit var declarators: Map<String, Declaration>
        private set

    @SerializedName("lq")
    lateinit var loopQualifiers: List<String>
        private set

    @SerializedName("const")
    lateinit var constraints: List<Constraint>
        private set

    @SerializedName("cleanOnMasking")
    var cleanOnMasking: Boolean = false
        private set

    @SerializedName("maskId")
    var questionMaskId: Int = 0
        private set

    /**
     * The id is lowercased, so "Q1" and "q1" find the same entry. A missing key raises
     * SdkException instead of returning null.
     */
    fun getDeclarator(id: String): Declaration {
        val declaratorId = id.lowercase()
        if (!hasDeclarator(id)) throw SdkException("Cannot find declarator: $declaratorId")
        return declarators[declaratorId]!!
    }

    fun hasDeclarator(id: String): Boolean {
        val declaratorId = id.lowercase()
        return declarators.containsKey(declaratorId)
    }

    /**
     * Looks up the declarator keyed by this item's own id, lowercased. The uniqueness check in the
     * validator reads this declarator's members as the allowed response codes.
     */
    fun getRootDeclarator(): Declaration {
        val rootDeclaratorId = id.lowercase()
        if (!hasDeclarator(id)) throw SdkException("Cannot find root declarator: $rootDeclaratorId")
        return declarators[rootDeclaratorId]!!
    }

    fun getConstraintsOfType(type: ValidationType): List<Constraint> {
        return constraints.filter { it.type == type}
    }

    // Skipped when the mask script evaluates to false
    fun shouldSkip(engineContext: SurveyEngine): Boolean {
        // A mask id of 0 means the question has no mask, so no script runs. For id 12 the executor
        // evaluates "runcode_12__()" as a Boolean, and the result is negated.
        return if (questionMaskId != 0)
            !engineContext.surveyParser.scriptExecutor2.runResult(Boolean::class.java, "runcode_${questionMaskId}__()")
        else
            false
    }
}
