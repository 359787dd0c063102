/*
 * A syntax node that also carries a declarator id, which Gson reads from the "declId" key; it adds
 * only a getter for that id to the code and type it inherits from SyntaxNode.
 */
package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import com.google.gson.annotations.SerializedName;

public final class DeclaratorNode extends SyntaxNode {
	/* =================================================================================================================
	 ** ===========================================< DECLARATOR NODE >================================================
	 ** ===============================================================================================================*/

	@SerializedName("declId")
	private String declaratorId;

	public final String getDeclaratorId() {
		return declaratorId;
	}

}
