/*
 * Captures an exception's name and message as strings and renders them as a JSON object with name
 * and cause keys.
 */
package app.core;

import com.newrelic.com.google.gson.JsonObject;
import com.newrelic.com.google.gson.JsonPrimitive;

public final class ThrowableInfo extends ObjectValue {
    public String exceptionCause;
    public String exceptionName;

    public ThrowableInfo() {
    }

    public ThrowableInfo(Throwable th) {
        // For this one class name, matched case-insensitively, the name is toString() rather than
        // the class name. A null message is stored as an empty string.
        if (th.getClass().getName().equalsIgnoreCase("com.newrelic.agent.android.unity.UnityException")) {
            this.exceptionName = th.toString();
        } else {
            this.exceptionName = th.getClass().getName();
        }
        if (th.getMessage() != null) {
            this.exceptionCause = th.getMessage();
        } else {
            this.exceptionCause = "";
        }
    }

    @Override
    public final JsonObject asJsonObject() {
        // Fields left null by the no-argument constructor are written as empty strings, so both
        // keys are always present.
        JsonObject boundValue = new JsonObject();
        JsonPrimitive scalarNode = new JsonPrimitive(this.exceptionName == null ? "" : this.exceptionName);
        boundValue.add("name", scalarNode);
        JsonPrimitive scalarNode2 = new JsonPrimitive(this.exceptionCause == null ? "" : this.exceptionCause);
        boundValue.add("cause", scalarNode2);
        return boundValue;
    }
}
