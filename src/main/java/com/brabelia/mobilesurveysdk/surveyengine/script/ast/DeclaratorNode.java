package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import app.core.u3b9u437;

/**
 * A SyntaxNode that also carries a declarator id. The id has a getter but no setter, so this class
 * never changes it.
 */
public final class DeclaratorNode extends SyntaxNode {
	/* =================================================================================================================
	 ** ===========================================< DECLARATOR NODE >================================================
	 ** ===============================================================================================================*/

	@u3b9u437(ˎ = "declId")
	private String declaratorId;

	public final String getDeclaratorId() {
		return declaratorId;
	}

}
