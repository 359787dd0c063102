/*
 * Shows and saves the statement delivery settings. Two LiveData streams from the view model drive
 * the screen. The first brings the settings, which show() copies into the views and keeps in pref.
 * The second reports the outcome of a save. Save builds its request from pref, so show() must have
 * run before Save is tapped.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity;

/*
 * Statement delivery preferences of the retirement member (opened from the member profile
 * dashboard): the e-mail address statements go to, e-mail notification and digital-only delivery.
 * SurveyViewModel fetches them through StatementDeliveryRepository; Save sends them back. Adding or
 * editing the e-mail opens MemberProfileEditActivity with SOURCE_ACTIVITY = STATEMENT_DELIVERY (through
 * the one-time passcode, as the contact details do, when the session holds no valid passcode token),
 * which returns RESULT_OK when the e-mail changed: the preferences are then fetched again.
 */
public class StatementDeliveryActivity extends AppCompatActivity {
    /**
     * Request code for the e-mail edit. onActivityResult acts only on this code.
     */
    static final int EDIT_EMAIL = 1;

    private SurveyViewModel viewModel;
    private StatementDeliveryPref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_delivery);
        // The factory builds the view model with the application context rather than this
        // activity, so a view model that outlives a rotation does not hold the old screen.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new SurveyViewModel(getApplicationContext()));
            }
        }).get(SurveyViewModel.class);
        // The progress indicator shows only during LOADING and hides for both other outcomes. On
        // an error the views keep their current values and the message view shows the returned
        // text.
        viewModel.surveysLiveData.observe(this, result -> {
            showLoading(result.status == GenericResult.ResultStatus.LOADING);
            if (result.status == GenericResult.ResultStatus.SUCCESS) {
                show(result.data);
            } else if (result.status == GenericResult.ResultStatus.ERROR) {
                message().setText(result.message);
            }
        });
        // A successful save only shows a message. The settings are not fetched again.
        viewModel.submitLiveData.observe(this, result -> {
            showLoading(result.status == GenericResult.ResultStatus.LOADING);
            if (result.status == GenericResult.ResultStatus.SUCCESS) {
                message().setText(R.string.statement_delivery_saved);
            } else if (result.status == GenericResult.ResultStatus.ERROR) {
                message().setText(result.message);
            }
        });
        findViewById(R.id.statement_delivery_edit_email).setOnClickListener(v -> {
            // Without a valid passcode token the user goes through MfaOtpActivity first. Both
            // paths get the same source extra and request code.
            Intent edit = new Intent(this, UserContext.MemberSession.instance.hasValidMfaOtpToken()
                    ? MemberProfileEditActivity.class : MfaOtpActivity.class);
            startActivityForResult(edit.putExtra("SOURCE_ACTIVITY", NotificationCategory.STATEMENT_DELIVERY), EDIT_EMAIL);
        });
        // The e-mail address and every show flag are copied unchanged from the last loaded
        // settings. Only the two switch states are read from the screen.
        findViewById(R.id.statement_delivery_save).setOnClickListener(v -> viewModel.authService.updateStatementDeliveryPref(
                new StatementDeliveryPref(pref.emailAddress, toggle(R.id.statement_delivery_email_notification).isChecked(),
                        pref.showEmailNotificationToggle, toggle(R.id.statement_delivery_digital_only).isChecked(),
                        pref.showEmailNotificationSection, pref.showAddEmailButton, pref.showEditEmailButton)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request leaves the screen as it is. Only a changed e-mail
        // triggers a new fetch.
        if (requestCode == EDIT_EMAIL && resultCode == RESULT_OK) {
            viewModel.authService.fetchStatementDeliveryPref(Boolean.TRUE, viewModel.language);
        }
    }

    private void show(StatementDeliveryPref pref) {
        // Kept for Save, which builds its request from these values.
        this.pref = pref;
        ((TextView) findViewById(R.id.statement_delivery_email)).setText(pref.emailAddress);
        findViewById(R.id.statement_delivery_email_section).setVisibility(pref.showEmailNotificationSection ? View.VISIBLE : View.GONE);
        toggle(R.id.statement_delivery_email_notification).setChecked(pref.emailNotificationToggle);
        toggle(R.id.statement_delivery_email_notification).setVisibility(pref.showEmailNotificationToggle ? View.VISIBLE : View.GONE);
        toggle(R.id.statement_delivery_digital_only).setChecked(pref.digitalDeliveryOnlyToggle);
        TextView edit = findViewById(R.id.statement_delivery_edit_email);
        // One control covers both actions. It is visible when either the add or the edit button is
        // wanted, and it reads as edit whenever editing is allowed, even when adding is also
        // allowed.
        edit.setVisibility(pref.showAddEmailButton || pref.showEditEmailButton ? View.VISIBLE : View.GONE);
        edit.setText(pref.showEditEmailButton ? R.string.statement_delivery_edit_email : R.string.statement_delivery_add_email);
        // Enabled only after pref has been set above, so Save has values to copy.
        findViewById(R.id.statement_delivery_save).setEnabled(true);
    }

    private void showLoading(boolean loading) {
        findViewById(R.id.statement_delivery_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private CompoundButton toggle(int id) {
        return findViewById(id);
    }

    private TextView message() {
        return findViewById(R.id.statement_delivery_message);
    }
}
