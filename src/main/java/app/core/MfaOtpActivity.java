package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse;
import com.teldelor.mobile.grs.domain.MfaOtpSendRequest;
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse;
import com.teldelor.mobile.grs.domain.MfaOtpVerifyRequest;
import com.teldelor.mobile.grs.domain.MfaOtpVerifyResponse;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The one-time passcode asked before the contact details can be edited: shows where the code
 * goes, sends it, and checks the code the member types. A code the server accepts marks the
 * session and opens the edit screen with the extras this screen was given.
 */
public class MfaOtpActivity extends AppCompatActivity {
    private TextView contactView;
    private EditText codeField;
    private TextView errorView;
    private GrsApiClient client;
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfa_otp);
        contactView = (TextView) findViewById(R.id.tvMfaContact);
        codeField = (EditText) findViewById(R.id.etMfaCode);
        errorView = (TextView) findViewById(R.id.tvMfaError);
        Button sendButton = (Button) findViewById(R.id.btnMfaSend);
        Button verifyButton = (Button) findViewById(R.id.btnMfaVerify);
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        language = UserContext.MemberSession.instance.languageCode;
        client = new GrsApiClient();
        subscribe(client.service.getMfaOtpInfo(ApiConfig.getOtpInfoPath(), language, Boolean.TRUE), new Consumer<Response<MfaOtpInfoResponse>>() {
            @Override
            public void accept(Response<MfaOtpInfoResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getContactInfo() != null) {
                    contactView.setText(response.body().getContactInfo().getValue());
                } else {
                    showError(getString(R.string.mfa_otp_error));
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCode();
            }
        });
    }

    private void sendCode() {
        MfaOtpSendRequest request = new MfaOtpSendRequest();
        request.setSessionId(UserContext.MemberSession.instance.middleName);
        request.setOtpType("EMAIL");
        subscribe(client.service.sendMfaOtp(ApiConfig.getOtpSendPath(), request, language, Boolean.TRUE), new Consumer<Response<MfaOtpSendResponse>>() {
            @Override
            public void accept(Response<MfaOtpSendResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getOtpInfo() != null
                        && Boolean.TRUE.equals(response.body().getOtpInfo().getSuccess())) {
                    errorView.setVisibility(View.GONE);
                } else {
                    showError(getString(R.string.mfa_otp_error));
                }
            }
        });
    }

    private void verifyCode() {
        MfaOtpVerifyRequest request = new MfaOtpVerifyRequest();
        request.setSessionId(UserContext.MemberSession.instance.middleName);
        request.setTransactionType("PROFILE_UPDATE");
        request.setOtpCode(codeField.getText().toString());
        subscribe(client.service.verifyMfaOtp(ApiConfig.getOtpVerifyPath(), request, language, Boolean.TRUE), new Consumer<Response<MfaOtpVerifyResponse>>() {
            @Override
            public void accept(Response<MfaOtpVerifyResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getOtpVerifyInfo() != null
                        && "SUCCESS".equalsIgnoreCase(response.body().getOtpVerifyInfo().getStatus())) {
                    UserContext.MemberSession.instance.isLocked = Boolean.TRUE;
                    Intent intent = new Intent(MfaOtpActivity.this, MemberProfileEditActivity.class);
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    startActivity(intent);
                    finish();
                } else {
                    showError(getString(R.string.mfa_otp_wrong_code));
                }
            }
        });
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private <T> void subscribe(Observable<Response<T>> call, Consumer<Response<T>> onAnswer) {
        call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.getMainThreadScheduler())
                .subscribe(onAnswer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(getString(R.string.mfa_otp_error));
                    }
                });
    }
}
