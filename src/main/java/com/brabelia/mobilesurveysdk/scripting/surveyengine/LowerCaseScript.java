/*
 * Supplies a JavaScript snippet that adds ToLower to every string, returning the standard
 * toLowerCase result.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine;

public final class LowerCaseScript {

    public static final LowerCaseScript INSTANCE = new LowerCaseScript();

    private LowerCaseScript() { }

    public final String getScript() {
        return "String.prototype.ToLower = function () { return this.toLowerCase() };";
    }
}
