/*
 * Shows a static information page chosen by the RelationCode intent extra. onCreate inflates the
 * layout and sets up the toolbar with an up arrow. For each recognized code it then fills the info
 * body, the toolbar title and the title's spoken description. onResume reports the displayed title
 * to analytics when analytics are enabled, and up navigation behaves like the back button. Views
 * are found through an id-keyed cache.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.ClaimConstants.Relationship;

import ca.teldelor.MobileGBRS.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RelationInfoActivity extends TimeoutActivity {
    private String relationCode = "";
    private HashMap viewCache7;

    // Looks views up by id once and caches them.
    public final View findCachedView(int i) {
        // The map is created lazily and keyed by boxed id. A null lookup is stored, but the check
        // below treats it as a miss, so that id is retried on the next call.
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }
        View view = (View) this.viewCache7.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache7.put(i, view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, or the lookups would return null.
        setContentView(2131492932);
        // A missing extra yields null, which equals none of the codes below, so the layout's
        // default texts stay.
        String stringExtra2 = getIntent().getStringExtra("RelationCode");
        this.relationCode = stringExtra2;
        View findCachedView = findCachedView(R.id.static_info_toolbar);
        setSupportActionBar((Toolbar) findCachedView.findViewById(R.id.main_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String str = this.relationCode;
        // Codes are compared with null-safe equality against enum names and fixed strings. The
        // first match wins, and an unknown code changes nothing.
        if (Intrinsics.areEqual(str, Relationship.MEMBER.name())) {
            // MEMBER, SPOUSE and CHILD differ only in the body text. They share one title
            // resource, and the spoken description uses a separate resource plus the common
            // suffix.
            String stringExtra = getString(2131821836);
            TextView textView2 = (TextView) findCachedView(R.id.lbl_info);
            textView2.setText(stringExtra);
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131821839));
            View textView3 = (TextView) findCachedView(R.id.toolbar_title);
            textView3.setContentDescription(getString(2131821840) + ' ' + getResources().getString(2131820609));
        } else if (Intrinsics.areEqual(str, Relationship.SPOUSE.name())) {
            String stringExtra = getString(2131821841);
            TextView textView4 = (TextView) findCachedView(R.id.lbl_info);
            textView4.setText(stringExtra);
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131821839));
            View textView5 = (TextView) findCachedView(R.id.toolbar_title);
            textView5.setContentDescription(getString(2131821840) + ' ' + getResources().getString(2131820609));
        } else if (Intrinsics.areEqual(str, Relationship.CHILD.name())) {
            String stringExtra = getString(2131821828);
            TextView textView6 = (TextView) findCachedView(R.id.lbl_info);
            textView6.setText(stringExtra);
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131821839));
            View textView7 = (TextView) findCachedView(R.id.toolbar_title);
            String description = (getString(2131821840) + ' ') + getResources().getString(2131820609);
            textView7.setContentDescription(description);
        } else if (Intrinsics.areEqual(str, "FOURTH_QUESTION")) {
            // For this code the body is plain text rather than HTML, and the spoken description
            // repeats the title resource.
            String stringExtra = getString(2131821834);
            TextView textView8 = (TextView) findCachedView(R.id.lbl_info);
            textView8.setText(stringExtra);
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131821833));
            textView = (TextView) findCachedView(R.id.toolbar_title);
            CharSequence string = getString(2131821833);
            textView.setContentDescription(string + " " + getResources().getString(2131820609));
        } else if (Intrinsics.areEqual(str, "OTHER_PROVIDER_QUESTION")) {
            str = getString(2131821831);
            TextView textView9 = (TextView) findCachedView(R.id.lbl_info);
            // This body and the ones that follow are parsed as HTML, so markup in these resources
            // is rendered.
            textView9.setText(HtmlCompat.fromHtml(str, 0));
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131822119));
            textView = (TextView) findCachedView(R.id.toolbar_title);
            StringBuilder stringBuilder = new StringBuilder();
            // The spoken description uses its own resource rather than the title, followed by the
            // common suffix.
            CharSequence string2 = getString(2131821830);
            StringBuilder append = stringBuilder.append(string2).append(' ');
            string2 = getResources().getString(2131820609);
            textView.setContentDescription(append.append(string2).toString());
        } else if (Intrinsics.areEqual(str, "AUDIT_ATTACHMENT")) {
            // AUDIT_ATTACHMENT is the code PreviousClaimAuditActivity sends.
            str = getString(2131820903);
            TextView textView10 = (TextView) findCachedView(R.id.lbl_info);
            textView10.setText(HtmlCompat.fromHtml(str, 0));
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131820904));
            textView = (TextView) findCachedView(R.id.toolbar_title);
            CharSequence string = getString(2131820904);
            textView.setContentDescription(string + " " + getResources().getString(2131820609));
        } else if (Intrinsics.areEqual(str, "AUDIT_LINK")) {
            str = getString(2131820894);
            TextView textView11 = (TextView) findCachedView(R.id.lbl_info);
            textView11.setText(HtmlCompat.fromHtml(str, 0));
            TextView textView = (TextView) findCachedView(R.id.toolbar_title);
            textView.setText(getString(2131820893));
            textView = (TextView) findCachedView(R.id.toolbar_title);
            StringBuilder stringBuilder = new StringBuilder();
            // The spoken description again comes from a resource other than the title.
            CharSequence string3 = getString(2131821072);
            StringBuilder append = stringBuilder.append(string3).append(' ');
            string3 = getResources().getString(2131820609);
            textView.setContentDescription(append.append(string3).toString());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
        TextView textView = (TextView) findCachedView(R.id.toolbar_title);
        // The title read here is whatever onCreate set, or the layout default when the code was
        // unknown.
        CharSequence text = textView.getText();
        Pair pair = new Pair<>("gb.information.title", text);
        // The one-entry map is built even when analytics are disabled; it is only sent when the
        // enabled flag is set.
        Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        if (analyticsConfig.enabled) {
            Analytics.track("GB Submit A Claim", singletonMap);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true tells the framework the up action was handled by the back press.
        onBackPressed();
        return true;
    }
}
