/*
 * Screen that lists claim types from the ClaimSession singleton in a RecyclerView and opens a
 * matching activity when one is tapped. Each row click goes through ClaimTypeClickAction into
 * navigateToClaimType, which picks the target screen from the type's service code and passes the
 * code and description as intent extras. Resuming the screen clears the session's attachments
 * list, and views are looked up through a lazily built id-to-view cache.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

import java.util.HashMap;
import java.util.List;

public final class OtherClaimPickerActivity extends BaseActivity2 {
    private HashMap _$_findViewCache;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate((Bundle)savedInstanceState);
        this.setContentView(2131492936);
        // The toolbar and its title are looked up inside the cached other_claim_picker_toolbar
        // view, not on the whole activity.
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.other_claim_picker_toolbar).findViewById(R.id.main_toolbar));
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(2131230954);
        }

        final TextView textView = (TextView)this._$_findCachedViewById(R.id.other_claim_picker_toolbar).findViewById(R.id.toolbar_title);
        textView.setText((CharSequence)textView.getResources().getString(2131822030));
        // The content description is the title followed by a space and a second string resource,
        // so screen readers hear more than the visible title.
        textView.setContentDescription((CharSequence)(textView.getResources().getString(2131822030) + ' ' + textView.getResources().getString(2131820609)));
        ClaimSession session = ClaimSession.INSTANCE;
        List<ClaimType> claimTypes = ClaimSession.getClaimTypesB();
        // With no claim types in the session no adapter is set, and the list stays empty.
        if (claimTypes != null) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter)(new ClaimTypeAdapter2(claimTypes, (Function1)(new ClaimTypeClickAction(this))));
            final RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.list_other_claim_types);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ClaimSession session = ClaimSession.INSTANCE;
        // Runs on each resume, including on returning from a claim screen, so the session's
        // attachments list is empty whenever this picker is shown.
        ClaimSession.clearAttachmentsList();
    }

    public static final void navigateToClaimType(OtherClaimPickerActivity activity, ClaimType serviceCode) {
        String code = serviceCode.getServiceCode();
        Pair pair;
        Pair[] extras;
        Intent intent;
        // The case labels are compared against code.hashCode(), and each equals check confirms the
        // string, since different codes can share a hash; an unmatched code starts nothing. For
        // example, "ESTIMATE" opens ClaimEstimateActivity with claimCode "ESTIMATE" and
        // claimDescription set to the type's description.
        switch(code.hashCode()) {
            case -1177152216:
                if (code.equals("ESTIMATE")) {
                    intent = new Intent((Context)activity, ClaimEstimateActivity.class);
                    extras = new Pair[2];
                    pair = new Pair("claimCode", serviceCode.getServiceCode());
                    extras[0] = pair;
                    pair = new Pair("claimDescription", serviceCode.getServiceDescription());
                    extras[1] = pair;
                    ViewUtils.putExtras(intent, extras);
                    activity.startActivity(intent);
                }
                break;
            case 844440705:
                if (code.equals("OUTOFCOUNTRYPROVINCE")) {
                    intent = new Intent((Context)activity, OutOfCountryActivity.class);
                    extras = new Pair[2];
                    pair = new Pair("claimCode", serviceCode.getServiceCode());
                    extras[0] = pair;
                    pair = new Pair("claimDescription", serviceCode.getServiceDescription());
                    extras[1] = pair;
                    ViewUtils.putExtras(intent, extras);
                    activity.startActivity(intent);
                }
                break;
            case 2035193714:
                if (code.equals("AUDITFORAPREVIOUSCLAIM")) {
                    intent = new Intent((Context)activity, PreviousClaimAuditActivity.class);
                    extras = new Pair[2];
                    pair = new Pair("claimCode", serviceCode.getServiceCode());
                    extras[0] = pair;
                    pair = new Pair("claimDescription", serviceCode.getServiceDescription());
                    extras[1] = pair;
                    ViewUtils.putExtras(intent, extras);
                    activity.startActivity(intent);
                    break;
                }
        }

    }

    public final View _$_findCachedViewById(final int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        // A null result is stored too, but since get also returns null for it, a missing view is
        // looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

}
