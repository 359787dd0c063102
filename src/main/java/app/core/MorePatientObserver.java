/*
 * Observes the shared more-patient value for ParamedicalClaimActivity. Each change first clears
 * dateValid; a non-null value is then written into the more-patient field, the Next button is
 * refreshed, dateValid is set only when the value equals one particular resource string, and the
 * attachment state becomes OPTIONAL.
 */
package app.core;

import androidx.lifecycle.Observer;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

import ca.teldelor.MobileGBRS.R;

final class MorePatientObserver<T> implements Observer {
    private ParamedicalClaimActivity activity;

    @Override
    public final void onChanged(Object value) {
        String str = (String) value;
        activity.dateValid = false;
        if (str != null) {
            ((TextInputEditText) activity.findCachedView(R.id.ac_select_more_patient_edit)).setText(str);
            activity.updateNextButton();
            activity.dateValid = Intrinsics.areEqual((Object) str, (Object) activity.getString(2131821753));
            activity.setAttachmentState(true, "OPTIONAL");
        }
    }

    MorePatientObserver(ParamedicalClaimActivity activity) {
        this.activity = activity;
    }
}
