package app.core;

/**
 * Serializable exception summary holding a name and a cause message.
 */
public final class ThrowableInfo extends ObjectValue {
    public String exceptionCause;
    public String exceptionName;

    public ThrowableInfo() {
    }

    public ThrowableInfo(Throwable th) {
        // For this one class name the full toString() is kept, so its message becomes part of the
        // name.
        if (th.getClass().getName().equalsIgnoreCase("com.newrelic.agent.android.unity.UnityException")) {
            this.exceptionName = th.toString();
        } else {
            this.exceptionName = th.getClass().getName();
        }
        // A null message is stored as an empty string.
        if (th.getMessage() != null) {
            this.exceptionCause = th.getMessage();
        } else {
            this.exceptionCause = "";
        }
    }

    @Override
    public final BoundValue toJson() {
        BoundValue boundValue = new BoundValue();
        // Null fields become empty strings, so both JSON keys are always present.
        ScalarNode scalarNode = new ScalarNode(this.exceptionName == null ? "" : this.exceptionName);
        boundValue.members.put("name", scalarNode);
        ScalarNode scalarNode2 = new ScalarNode(this.exceptionCause == null ? "" : this.exceptionCause);
        boundValue.members.put("cause", scalarNode2);
        return boundValue;
    }
}
