/*
 * Names the SDK modules; PathService uses each value as a database file name stem.
 */
package com.brabelia.mobilesurveysdk.core;

public enum ModuleName {
    CORE("core"),
    SURVEY("survey"),
    RESPONSE("response"),
    TRIGGER("trigger");

    private final String value;

    ModuleName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
