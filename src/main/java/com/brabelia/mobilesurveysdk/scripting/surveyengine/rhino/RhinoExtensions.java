/*
 * Holds the JavaScript glue that RhinoExecutor.map evaluates in each new scope, turning the
 * survey-facing global functions into calls on the Companion published as RhinoExecutor.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino;

public final class RhinoExtensions {
    /**
     * getScript returns a constant, so every call gives the same text.
     */
    public static final ScriptHolder holder = new ScriptHolder();

    public static final class ScriptHolder {
        private ScriptHolder() {
        }

        // JavaScript glue that routes survey script calls to RhinoExecutor's companion.
        public final String getScript() {
            // Defines console.log, adds ExprObj prototype methods that forward to the exprObj*
            // host methods, and declares the globals f, GetSurveyChannel, GetRespondentValue,
            // SetRespondentValue and GetCustomData, plus a TriggerSDK object with notifyEvent and
            // notifyAppFeedback. [].slice.call(arguments) copies the arguments object into a real
            // array, so variable-length argument lists reach Java as a single NativeArray.
            return "var console = { log: function(message) { RhinoExecutor.consoleLog(message) } }\n\nExprObj.prototype.toString = function() { return this.exprObjToString() }\nExprObj.prototype.any = function() { return this.exprObjAny([].slice.call(arguments)) }\nExprObj.prototype.all = function() { return this.exprObjAll([].slice.call(arguments)) }\nExprObj.prototype.none = function() { return this.exprObjNone([].slice.call(arguments)) }\nExprObj.prototype.members = function() { return this.exprObjMembers([]) }\n\n// passing an array to the functions from JS end because creating a NativeArray object and passing it in\n// back to JS doesn't work and cause basic Array functions to not work.\nExprObj.prototype.domainValues = function() { return this.exprObjDomainValues([]) }\nExprObj.prototype.domainLabels = function() { return this.exprObjDomainLabels([]) }\nExprObj.prototype.categories = function() { return this.exprObjCategories([]) }\nExprObj.prototype.categoryLabels = function() { return this.exprObjCategoryLabels([]) }\nExprObj.prototype.values = function() { return this.exprObjValues([]) }\n\nfunction f() {\n    return RhinoExecutor.getForm([].slice.call(arguments))\n}\n\nfunction GetSurveyChannel() {\n    return RhinoExecutor.getSurveyChannel()\n}\n\nfunction GetRespondentValue(id) {\n    return RhinoExecutor.getRespondentValue(id)\n}\n\nfunction SetRespondentValue(id, value) {\n    return RhinoExecutor.setRespondentValue(id, value)\n}\n\nfunction GetCustomData(key) {\n    return RhinoExecutor.getCustomData(key)\n}\n\nfunction __TriggerSDK() { }\n\n__TriggerSDK.prototype.notifyEvent = function(eventName, data) {\n    return RhinoExecutor.notifyEvent(eventName, data);\n}\n\n__TriggerSDK.prototype.notifyAppFeedback = function(data) {\n    return RhinoExecutor.notifyAppFeedback(data);\n}\n\nvar TriggerSDK = new __TriggerSDK()";
        }
    }
}
