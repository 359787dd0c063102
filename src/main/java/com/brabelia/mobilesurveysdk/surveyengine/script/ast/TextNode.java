package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import com.brabelia.mobilesurveysdk.surveyengine.question.TokenGroup;

import app.core.u3b9u437;

/**
 * A SyntaxNode that adds a list of token groups. getText returns the stored list itself, so
 * changes made through it show here.
 */
public class TextNode extends SyntaxNode {
	/* =================================================================================================================
	 ** ===========================================< TEXT NODE >======================================================
	 ** ===============================================================================================================*/

	@u3b9u437(ˎ = "text")
	private java.util.List<TokenGroup> text;

	public final java.util.List<TokenGroup> getText() {
		return text;
	}
}
