/*
 * onCreate binds the views and makes sure a member session exists. It registers the three LiveData
 * observers before any request starts, so no answer is missed. Then it starts the info lookup and
 * the first send together. Every request runs on the io scheduler and is delivered on the main
 * thread, where the LiveData values are set and observed. The session's middleName and
 * languageCode feed every request, and a passed check writes isMfaOtpPassed back into the same
 * session.
 */
package app.core;

import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.ContactInfo;
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse;
import com.teldelor.mobile.grs.domain.MfaOtpSendRequest;
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse;
import com.teldelor.mobile.grs.domain.MfaOtpVerifyRequest;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The one-time passcode asked before the contact details can be edited: on opening it reads where
 * the code goes and sends it there (the contact shows in a list, a tap on it sends a new code),
 * then checks the code the member types. A code the server accepts marks the session and opens
 * the edit screen with the extras this screen was given. The answers arrive through the screen's
 * three streams (ViewStateObserver): contact and first send, later sends (AccountSendObserver),
 * the check (AccountInfoObserver).
 */
public class MfaOtpActivity extends AppCompatActivity implements ViewStateObserver {
    /**
     * Every send request asks for this passcode channel.
     */
    private static final String OTP_TYPE = "EMAIL";

    private ListView contactList;
    private EditText codeField;
    private TextView errorView;
    private View busyView;
    private GrsApiClient client;
    private String language;
    /**
     * Each LiveData carries one kind of answer, so each observer has a single job. setValue must
     * run on the main thread, which the observeOn calls ensure.
     */
    private final MutableLiveData<ContactPhones.MfaResponses> sessionState = new MutableLiveData<>();
    private final MutableLiveData<MfaOtpSendResponseHolder> sendState = new MutableLiveData<>();
    private final MutableLiveData<MfaOtpVerifyResponseHolder> verifyState = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfa_otp);
        contactList = (ListView) findViewById(R.id.lvMfaContacts);
        codeField = (EditText) findViewById(R.id.etMfaCode);
        errorView = (TextView) findViewById(R.id.tvMfaError);
        busyView = findViewById(R.id.pbMfaBusy);
        Button sendButton = (Button) findViewById(R.id.btnMfaSend);
        Button verifyButton = (Button) findViewById(R.id.btnMfaVerify);
        // A missing session is created here, so the reads of languageCode and middleName below
        // cannot hit a null instance.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        language = UserContext.MemberSession.instance.languageCode;
        client = new GrsApiClient();
        observeSessionState(sessionState);
        observeMemberState(sendState);
        observeClaimState(verifyState);

        setBusy(true);
        // zip emits only after both calls have answered, pairing their first items. An error from
        // either call ends the stream in the error consumer instead.
        Observable.zip(client.service.getMfaOtpInfo(ApiConfig.getOtpInfoPath(), language, Boolean.TRUE),
                client.service.sendMfaOtp(ApiConfig.getOtpSendPath(), sendRequest(), language, Boolean.TRUE),
                new BiFunction<Response<MfaOtpInfoResponse>, Response<MfaOtpSendResponse>, ContactPhones.MfaResponses>() {
                    @Override
                    public ContactPhones.MfaResponses apply(Response<MfaOtpInfoResponse> info, Response<MfaOtpSendResponse> send) {
                        // Both raw responses are wrapped with no parsed error; the observer
                        // decides success from the Response itself.
                        return new ContactPhones.MfaResponses(new MfaOtpInfoHolder(info, null), new MfaOtpSendResponseHolder(send, null));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.getMainThreadScheduler())
                .subscribe(new Consumer<ContactPhones.MfaResponses>() {
                    @Override
                    public void accept(ContactPhones.MfaResponses responses) {
                        sessionState.setValue(responses);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // No contact list is shown on this path, but the send button can still
                        // request a code.
                        setBusy(false);
                        showError(getString(R.string.mfa_otp_error));
                    }
                });
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored: there is only one contact row, and a tap simply
                // sends another code to it.
                sendCode();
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

    private MfaOtpSendRequest sendRequest() {
        MfaOtpSendRequest request = new MfaOtpSendRequest();
        // The session id is taken from the session's middleName field as it stands.
        request.setSessionId(UserContext.MemberSession.instance.middleName);
        request.setOtpType(OTP_TYPE);
        return request;
    }

    private void sendCode() {
        setBusy(true);
        client.service.sendMfaOtp(ApiConfig.getOtpSendPath(), sendRequest(), language, Boolean.TRUE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.getMainThreadScheduler())
                .subscribe(new AccountSendObserver(sendState));
    }

    private void verifyCode() {
        MfaOtpVerifyRequest request = new MfaOtpVerifyRequest();
        request.setSessionId(UserContext.MemberSession.instance.middleName);
        request.setTransactionType("PROFILE_UPDATE");
        // The code is sent exactly as typed, without trimming or a length check; an empty field
        // goes to the server and comes back as a wrong code.
        request.setOtpCode(codeField.getText().toString());
        setBusy(true);
        client.service.verifyMfaOtp(ApiConfig.getOtpVerifyPath(), request, language, Boolean.TRUE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(Schedulers.getMainThreadScheduler())
                .subscribe(new AccountInfoObserver(verifyState));
    }

    /** The contact the code goes to, and whether the first code went out. */
    @Override
    public void observeSessionState(LiveData<ContactPhones.MfaResponses> liveData) {
        liveData.observe(this, responses -> {
            setBusy(false);
            Response<MfaOtpInfoResponse> info = responses.infoHolder.getResponse();
            // A contact exists only when the info call succeeded with a body that holds contact
            // info. Otherwise an error shows and no row is added.
            ContactInfo contact = info != null && info.isSuccessful() && info.body() != null ? info.body().getContactInfo() : null;
            if (contact == null) {
                showError(getString(R.string.mfa_otp_error));
                return;
            }
            ArrayList<AccountInfo> rows = new ArrayList<>();
            rows.add(new AccountInfo(contact.getType(), contact.getValue(), R.drawable.ic_mfa_contact));
            contactList.setAdapter(new AccountInfoAdapter(this, rows));
            // Even when the first send reports an error, the contact row stays visible, so the
            // member can tap it to request another code.
            if (responses.sendHolder.grsErrorResponse != null) {
                showError(getString(R.string.mfa_otp_error));
            }
        });
    }

    /** A code sent again on request. */
    @Override
    public void observeMemberState(LiveData<MfaOtpSendResponseHolder> liveData) {
        liveData.observe(this, holder -> {
            setBusy(false);
            if (holder.grsErrorResponse == null) {
                // A successful resend clears any earlier error message.
                errorView.setVisibility(View.GONE);
            } else {
                showError(getString(R.string.mfa_otp_error));
            }
        });
    }

    /** The check of the typed code: only a code the server accepts opens the edit screen. */
    @Override
    public void observeClaimState(LiveData<MfaOtpVerifyResponseHolder> liveData) {
        liveData.observe(this, holder -> {
            setBusy(false);
            // Any null along the chain, or a status other than SUCCESS (compared ignoring case),
            // falls to the wrong-code message. For example, a status of "success" passes, while
            // "FAILED" does not.
            if (holder.grsErrorResponse == null && holder.mfaOtpVerifyResponse != null
                    && holder.mfaOtpVerifyResponse.body() != null && holder.mfaOtpVerifyResponse.body().getOtpVerifyInfo() != null
                    && "SUCCESS".equalsIgnoreCase(holder.mfaOtpVerifyResponse.body().getOtpVerifyInfo().getStatus())) {
                UserContext.MemberSession.instance.isMfaOtpPassed = Boolean.TRUE;
                // The edit screen answers whoever asked this screen for a result (statement delivery).
                Intent intent = new Intent(MfaOtpActivity.this, MemberProfileEditActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                // Intent.putExtras(Bundle) does not accept a null bundle, so extras are copied
                // only when this screen was started with some.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                // Finishing removes this screen from the stack, so Back from the edit screen does
                // not return here. FORWARD_RESULT sends the edit screen's result to this screen's
                // caller.
                finish();
            } else {
                showError(getString(R.string.mfa_otp_wrong_code));
            }
        });
    }

    @Override
    public void setBusy(boolean busy) {
        busyView.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}
