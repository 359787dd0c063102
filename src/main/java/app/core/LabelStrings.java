package app.core;

import ca.teldelor.MobileGBRS.R;

public final class LabelStrings {
    /**
     * Resolved once, when the class loads, from the application context. Later locale changes are
     * not picked up.
     */
    public static final String label = SurveyApplication.getAppContext().getString(R.string.unformatted_health_and_dental_payment_no_recent_activity);
    /** The display format of the date input fields (DateInputView). */
    public static final String MATERIAL_DATEFORMAT = SurveyApplication.getAppContext().getString(R.string.material_date_format);

    /** The date pattern that the date inputs show and read (DateInputView's material_date_format). */
    public static final String DATE_FORMAT = SurveyApplication.getAppContext().getString(R.string.material_date_format);

}
