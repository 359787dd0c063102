/*
 * A syntax node whose content is a list of text items that Gson reads from the "text" key, on top
 * of the code and type from SyntaxNode.
 */
package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import com.brabelia.mobilesurveysdk.surveyengine.question.TextItem;

import com.google.gson.annotations.SerializedName;

public class TextNode extends SyntaxNode {
	/* =================================================================================================================
	 ** ===========================================< TEXT NODE >======================================================
	 ** ===============================================================================================================*/

	@SerializedName("text")
	private java.util.List<TextItem> text;

	/**
	 * Returns the stored list itself; it is null when the JSON had no "text" key, since no default
	 * is set.
	 */
	public final java.util.List<TextItem> getText() {
		return text;
	}
}
