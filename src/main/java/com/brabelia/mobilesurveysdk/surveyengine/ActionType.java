/*
 * Enumerates the kinds of survey engine actions, each tied to a numeric code. Gson maps the quoted
 * code strings in JSON to constants through SerializedName. The lookup object maps an integer code
 * back to its constant by scanning all values in declaration order.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ActionType {
    /**
     * JSON carries the code as a string, so "-1" deserializes to UNKNOWN and "15" to CND.
     */
    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("1")
    STATUS(1),
    @SerializedName("2")
    JMP(2),
    @SerializedName("3")
    S_JMP(3),
    @SerializedName("4")
    CALLBLOCK(4),
    @SerializedName("5")
    SCRIPT(5),
    @SerializedName("6")
    DISPLAY(6),
    @SerializedName("7")
    PROC_RET(7),
    @SerializedName("8")
    START(8),
    @SerializedName("9")
    STOP(9),
    @SerializedName("10")
    EXIT(10),
    @SerializedName("11")
    PRE_PROC(11),
    @SerializedName("12")
    STORE(12),
    @SerializedName("13")
    C_REQ(13),
    @SerializedName("14")
    ERR_JMP(14),
    @SerializedName("15")
    CND(15),
    @SerializedName("16")
    DIRECTIVE(16),
    @SerializedName("17")
    C_RANK(17),
    @SerializedName("18")
    C_NUM(18),
    @SerializedName("19")
    C_RG(19),
    @SerializedName("20")
    C_SIZE(20),
    @SerializedName("21")
    DATE(21),
    @SerializedName("22")
    CHECK_XSS_SAFE(22),
    @SerializedName("23")
    CONTROL_MULTI_ITEMS_SELECTED(23),
    @SerializedName("24")
    CONTROL_MULTI_SUM(24),
    @SerializedName("25")
    LOOP(25),
    @SerializedName("26")
    V_SCRIPT(26);
    
    /**
     * Matches the number in the serialized name, for example 15 for CND; fromCode compares against
     * it.
     */
    private final int code;
    
    public final int getCode() {
        return code;
    }
    
    ActionType(int code) {
        this.code = code;
    }
    
    /**
     * Shared instance through which callers reach fromCode.
     */
    public static final Lookup lookup = new Lookup(null);
    
    public static final class Lookup {
        private Lookup() {
        }
        
        
        /**
         * Returns the first constant whose code equals the argument, or null when none does. For
         * example, fromCode(14) yields ERR_JMP, and fromCode(0) yields null because no constant
         * uses 0. No two constants share a code, so the first match is the only one.
         */
        public final ActionType fromCode(int code) {
            ActionType result;
            search:
            {
                ActionType[] types = values();
                int length = types.length;
                
                
                ActionType it;
                boolean matches;
                for (int index = 0; index < length; ++index) {
                    it = types[index];
                    matches = false;
                    if (it.getCode() == code) {
                        matches = true;
                    }
                    
                    if (matches) {
                        result = it;
                        break search;
                    }
                }
                
                // Reached only when the loop ends without a match, because a match breaks out of
                // the labelled block before this assignment.
                result = null;
            }
            
            return result;
        }
        
        /**
         * The marker is ignored; the shared lookup above is built through this constructor with
         * null.
         */
        public Lookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
