package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import com.brabelia.mobilesurveysdk.surveyengine.AnswerKind;

import app.core.u3b9u437;

/**
 * Base of the script node types. code and type have getters only, and stay null until something
 * fills the fields.
 */
public class SyntaxNode {
	/* =================================================================================================================
	 ** ===========================================< SYNTAX NODE >====================================================
	 ** ===============================================================================================================*/

	@u3b9u437(ˎ = "c")
	private String code;
	@u3b9u437(ˎ = "t")
	private AnswerKind type;

	public final String getCode() {
		return code;
	}

	public final AnswerKind getType() {
		return type;
	}
}
