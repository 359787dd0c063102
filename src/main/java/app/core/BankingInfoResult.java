package app.core;

import com.teldelor.mobile.grs.domain.BankingInfoResponse;
import com.teldelor.mobile.grs.domain.GrsErrorResponse;

import retrofit2.Response;

/**
 * One banking info answer: the response, and the parsed error when the call failed.
 */
public final class BankingInfoResult {
    public final Response<BankingInfoResponse> response;
    public final GrsErrorResponse error;

    public BankingInfoResult(Response<BankingInfoResponse> response) {
        this(response, null);
    }

    public BankingInfoResult(Response<BankingInfoResponse> response, GrsErrorResponse error) {
        this.response = response;
        this.error = error;
    }
}
