/*
 * Base node of the parsed script tree, holding a code string and an AnswerKind that Gson reads
 * from the keys "c" and "t". DeclaratorNode and TextNode add their own fields, and both values are
 * only read after loading.
 */
package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import com.brabelia.mobilesurveysdk.surveyengine.AnswerKind;

import com.google.gson.annotations.SerializedName;

public class SyntaxNode {
	/* =================================================================================================================
	 ** ===========================================< SYNTAX NODE >====================================================
	 ** ===============================================================================================================*/

	@SerializedName("c")
	private String code;
	/**
	 * Here "t" maps to an AnswerKind, while Declaration uses the same key for an ItemLayout.
	 */
	@SerializedName("t")
	private AnswerKind type;

	public final String getCode() {
		return code;
	}

	public final AnswerKind getType() {
		return type;
	}
}
