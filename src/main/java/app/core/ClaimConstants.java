/*
 * Holds shared constants for the claims screens: intent extra keys, a fixed list of codes, a
 * process-wide TSA code that can be replaced, and enums for consent types, relationships and claim
 * field names.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public final class ClaimConstants {
    public static final ConstructorMarker marker = new ConstructorMarker((byte) 0);
    /**
     * This field is static and not final, so setTsaCode changes it for every caller in the
     * process. getTsaCode returns the latest value and starts out as "TSA".
     */
    private static String tsaCode = "TSA";
    // Intent extras of MediumContentActivity
    public static final String MEDIUM_CONTENT_TITLE = "MEDIUM_CONTENT_TITLE";
    public static final String MEDIUM_CONTENT_TEXT = "MEDIUM_CONTENT_TEXT";
    public static final String MEDIUM_CONTENT_SECOND_TITLE = "MEDIUM_CONTENT_SECOND_TITLE";
    public static final String MEDIUM_CONTENT_SECOND_TEXT = "MEDIUM_CONTENT_SECOND_TEXT";
    /**
     * Arrays.asList returns a fixed-size list, so calling add or remove on what getElements
     * returns throws UnsupportedOperationException.
     */
    private static final List<String> elements = Arrays.asList("CDXRY", "PDXRY", "CHXRY", "OTXRY");

    public enum ConsentType {
        PRIVACY_POLICY,
        TERMS_CONDITIONS,
        CONSENT_AUTHORIZATION
    }

    public enum Relationship {
        MEMBER,
        CHILD,
        SPOUSE,
        OTHER
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte b) {
            this();
        }
    }

    public static final List<String> getElements() {
        return elements;
    }

    public static final String getTsaCode() {
        return tsaCode;
    }

    public static final void setTsaCode(String str) {
        tsaCode = str;
    }

    public enum ClaimField {
        PROCEDURE_CODE("ProcedureCode"),
        TOOTH_NUMBER("Designation"),
        TOOTH_SURFACE("ToothSurface"),
        DENTIST_FEE("DentistFee"),
        LAB_FEE("LabFee");
        
        /**
         * Each constant carries its own field-name string, which can differ from the constant's
         * name; for example, TOOTH_NUMBER carries "Designation".
         */
        public final String value;

        ClaimField(String str) {
            this.value = str;
        }
    }
}
