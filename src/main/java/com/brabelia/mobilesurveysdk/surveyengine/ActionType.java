package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * Codes run 1 to 26, with UNKNOWN at -1. No constant has code 0.
 */
public enum ActionType {
    @u3b9u437(ˎ = "-1")
    UNKNOWN(-1),
    @u3b9u437(ˎ = "1")
    STATUS(1),
    @u3b9u437(ˎ = "2")
    JMP(2),
    @u3b9u437(ˎ = "3")
    S_JMP(3),
    @u3b9u437(ˎ = "4")
    CALLBLOCK(4),
    @u3b9u437(ˎ = "5")
    SCRIPT(5),
    @u3b9u437(ˎ = "6")
    DISPLAY(6),
    @u3b9u437(ˎ = "7")
    PROC_RET(7),
    @u3b9u437(ˎ = "8")
    START(8),
    @u3b9u437(ˎ = "9")
    STOP(9),
    @u3b9u437(ˎ = "10")
    EXIT(10),
    @u3b9u437(ˎ = "11")
    PRE_PROC(11),
    @u3b9u437(ˎ = "12")
    STORE(12),
    @u3b9u437(ˎ = "13")
    C_REQ(13),
    @u3b9u437(ˎ = "14")
    ERR_JMP(14),
    @u3b9u437(ˎ = "15")
    CND(15),
    @u3b9u437(ˎ = "16")
    DIRECTIVE(16),
    @u3b9u437(ˎ = "17")
    C_RANK(17),
    @u3b9u437(ˎ = "18")
    C_NUM(18),
    @u3b9u437(ˎ = "19")
    C_RG(19),
    @u3b9u437(ˎ = "20")
    C_SIZE(20),
    @u3b9u437(ˎ = "21")
    DATE(21),
    @u3b9u437(ˎ = "22")
    CHECK_XSS_SAFE(22),
    @u3b9u437(ˎ = "23")
    CONTROL_MULTI_ITEMS_SELECTED(23),
    @u3b9u437(ˎ = "24")
    CONTROL_MULTI_SUM(24),
    @u3b9u437(ˎ = "25")
    LOOP(25),
    @u3b9u437(ˎ = "26")
    V_SCRIPT(26);
    
    private final int code;
    
    public final int getCode() {
        return code;
    }
    
    ActionType(int code) {
        this.code = code;
    }
    
    public static final Lookup lookup = new Lookup(null);
    
    public static final class Lookup {
        private Lookup() {
        }
        
        
        /**
         * Returns null, not UNKNOWN, for codes without a constant, for example 0 or 27. Callers
         * that want the UNKNOWN fallback must map null themselves. Each call scans all 27
         * constants.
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
                
                result = null;
            }
            
            return result;
        }
        
        public Lookup(o.k marker) {
            this();
        }
    }
}
