/*
 * Four response fields, each holding its exact column name string with case kept, for example
 * "CapiInterviewerId" or "respid".
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum ResponseField {

   RESP_ID("respid"),
   SID("sid"),
   ROW_GUID("rowguid"),
   CAPI_INTERVIEWER_ID("CapiInterviewerId");



    private final String columnName;

    public final String getColumnName() {
        return this.columnName;
    }

    private ResponseField(String columnName) {
        this.columnName = columnName;
    }
}
