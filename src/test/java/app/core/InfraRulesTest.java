/*
 * Three checks on shared helpers. The first is an OkHttp client with the header interceptor
 * followed by a recording interceptor that answers 200 itself, so no socket is opened. The second
 * is the error-body summariser given a full body, a partial body and null. The third is the amount
 * and date formatters. The header test writes the static member session that the interceptor's
 * output depends on, and the @After hook clears it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the app's calls rest on: the headers a retirement request carries, an error answer
 * turned into the app's error summary, and amounts and dates as the screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraRulesTest {

    @After
    public void clearSession() {
        // The session is a static instance, so without this reset a test that runs later in the
        // same process would still see the tokens set below.
        UserContext.MemberSession.instance = null;
    }

    @Test
    public void retirementRequestsCarryTheSignedInSessionsHeaders() throws Exception {
        // The assertions below fix which field feeds which header: firstName to Authorization,
        // lastName to x-Authorization, middleName to the session correlation id.
        UserContext.MemberSession.instance = new UserContext.MemberSession();
        UserContext.MemberSession.instance.firstName = "gateway-token";
        UserContext.MemberSession.instance.lastName = "iam-token";
        UserContext.MemberSession.instance.middleName = "correlation-1";
        final List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor5(new Session2()))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                }).build();

        // The same call is made twice so the per-request correlation id of the two requests can be
        // compared; close() releases each response body.
        client.newCall(new Request.Builder().url("http://127.0.0.1/v1/mobile/group_retirement/ca/member/roles").build()).execute().close();
        client.newCall(new Request.Builder().url("http://127.0.0.1/v1/mobile/group_retirement/ca/member/roles").build()).execute().close();

        Request first = sent.get(0);
        assertEquals("Bearer gateway-token", first.header("Authorization"));
        assertEquals("Bearer iam-token", first.header("x-Authorization"));
        assertEquals("correlation-1", first.header("MLI-Session-Correlation-Id"));
        assertEquals("en", first.header("Accept-Language"));
        assertEquals(DeviceInfo.getDeviceId(), first.header("x-device-id"));
        // The two requests carry different ids, so this id is made for each request, unlike the
        // session correlation id, which comes from the session.
        assertNotEquals(first.header("MLI-Dtt-Correlation-Id"), sent.get(1).header("MLI-Dtt-Correlation-Id"));
    }

    @Test
    public void anErrorAnswerBecomesTheAppsErrorSummary() {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"error\":\"Unauthorized\",\"status\":\"401\",\"message\":\"No valid token\",\"path\":\"/member/roles\"}");
        // The summary always lists code, error, message and path in that order, whatever order the
        // fields have in the body (here error comes first).
        assertEquals("error code: 401 | error: Unauthorized | message: No valid token | path: /member/roles",
                ErrorConverter.buildErrorSummary(body));
        // a body that stops early keeps what it read and leaves the rest blank
        assertEquals("error code:  | error: Unauthorized | message:  | path: ",
                ErrorConverter.buildErrorSummary(ResponseBody.create(MediaType.parse("application/json"), "{\"error\":\"Unauthorized\"}")));
        // With no body at all only the message gets a fallback text; the other three fields stay
        // empty.
        assertEquals("error code:  | error:  | message: No error message | path: ", ErrorConverter.buildErrorSummary(null));
    }

    @Test
    public void amountsAndDatesShowAsTheScreensWriteThem() {
        // 1234.5 gets a currency sign, a grouping comma and two decimals.
        assertEquals("$1,234.50", AmountFormatter.formatCurrency(1234.5));
        // Decimals are dropped only when all of them are zero: "12.00" becomes "12", while "12.50"
        // keeps both digits.
        assertEquals("12", AmountFormatter.stripTrailingZeros("12.00"));
        assertEquals("12.50", AmountFormatter.stripTrailingZeros("12.50"));
        // Input that cannot be parsed gives an empty string rather than an exception.
        assertEquals("", AmountFormatter.toDisplayDate("not a date"));
        // The expected text is built from the same display-format string resource the app uses, so
        // the test keeps holding if that format changes; only the calendar day of the timestamp is
        // compared.
        assertEquals(AmountFormatter.formatDate(AmountFormatter.parseDate("2026-12-01", "yyyy-MM-dd"),
                        SurveyApplication.getAppContext().getString(ca.teldelor.MobileGBRS.R.string.claims_display_date_format)),
                AmountFormatter.toDisplayDate("2026-12-01T00:00:00.000-0500"));
        // a date as the date field writes it goes to the server as an ISO date
        assertEquals("2026-12-01", AmountFormatter.toIsoDate("Dec 1, 2026"));
    }
}
