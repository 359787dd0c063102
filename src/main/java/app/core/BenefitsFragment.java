/*
 * Shows the benefits menu as a list with a branded header and opens the screen for each tapped
 * feature. onCreateView reads menu labels and the feature list from the shared UserContext
 * singleton and inflates the header; onActivityCreated attaches the header, binds
 * ContribCategoryAdapter, sets the toolbar title and fills or hides the logo. onListItemClick maps
 * the tapped row back to a GbFeature in the same categories list by index and starts an activity,
 * a web view intent, an installed package or the host's openUrl, so that list must match what was
 * displayed.
 */
package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import ca.teldelor.MobileGBRS.R;

import java.util.Arrays;
import java.util.List;

public class BenefitsFragment extends ListFragment {
    private List<GbFeature> benefitTypes;
    private List<String> menuLabels;
    /**
     * Chooses between hiding the logo and showing a placeholder when no logo data exists; nothing
     * in this class changes it from true.
     */
    private boolean hideLogoWhenEmpty = true;
    /**
     * Inflated in onCreateView and added as list position 0 in onActivityCreated, which is why
     * clicks subtract one.
     */
    private View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // UserContext.instance is a lazily created singleton; each access guards against null so
        // reads do not fail before a session exists.
        if(UserContext.instance == null) UserContext.instance = new UserContext();
        menuLabels = UserContext.instance.menuTitles;

        if(UserContext.instance == null) UserContext.instance = new UserContext();
        benefitTypes = UserContext.instance.categories;

        Arrays.asList(menuLabels);

        headerView = inflater.inflate(2131493078, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header is added before setListAdapter, since older ListView versions reject a header
        // added after an adapter is set.
        if (headerView != null) {
            getListView().addHeaderView(headerView);
        }

        setListAdapter(new ContribCategoryAdapter(getActivity(), menuLabels, benefitTypes));

        getListView().setDividerHeight(0);
        getListView().setPadding(0, 24, 0, 0);

        this.headerView.findViewById( R.id.brandLogo).setVisibility(View.VISIBLE);
        // Any exception from title or logo setup, such as a host without the toolbar_title view,
        // is swallowed so the list still shows.
        try {
            TextView title = (TextView) this.getActivity().findViewById(R.id.toolbar_title);
            if(UserContext.instance == null) UserContext.instance = new UserContext();
            title.setText(UserContext.instance.sessionLabel+getString(2131821232));

            if(UserContext.instance == null) UserContext.instance = new UserContext();
            title.setContentDescription(UserContext.instance.sessionLabel+getString(2131821232)+getString(2131820609));

            if(UserContext.instance == null) UserContext.instance = new UserContext();
            // refreshToken is treated as Base64 logo image data: more than five characters counts
            // as a logo, so a null or shorter value takes the no-logo branch.
            final boolean hasLogo =
                    UserContext.instance.refreshToken != null  && UserContext.instance.refreshToken.length() > 5;

            if (hasLogo) {
                try {
                    ImageView logo = (ImageView) headerView.findViewById(R.id.imageLogo);
                    if(UserContext.instance == null) UserContext.instance = new UserContext();
                    // Base64.decode throws IllegalArgumentException on malformed input and
                    // decodeByteArray returns null for bytes that are not an image; the first is
                    // caught below, the second clears the image view.
                    byte[] img = Base64.decode(UserContext.instance.refreshToken, Base64.DEFAULT);

                    Bitmap b = BitmapFactory.decodeByteArray(img, 0, img.length);

                    logo.setImageBitmap(b);
                    logo.setContentDescription(this.getString(2131820847));
                } catch (Exception e) {
                    //  ignore missing/incomplete logo
                    String msg = e.getMessage();
                }
            }
            else
            {
                // No logo available: hide the logo view or show the placeholder image
                ImageView logo = (ImageView) headerView.findViewById(R.id.imageLogo);

                if (hideLogoWhenEmpty){
                    logo.setVisibility(View.GONE);

                    headerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    logo.setImageResource(2131231122);
                }
            }
        }catch(Exception e){
            String msg = e.getMessage();
            //do nothing
        }
    }

    /**
     * The find-a-provider row casts the host to LandingActivity, so this fragment must be hosted
     * there for that row to work.
     */
    @Override
    public final void onListItemClick(ListView l, View v, int i, long id) {
        // Position 0 is the header and is ignored, so row i maps to categories index i-1; for
        // example the third row (i = 3) opens categories.get(2).
        if (i > 0) {
            ((ArrayAdapter) getListAdapter()).getItem(i - 1);

            if(UserContext.instance == null) UserContext.instance = new UserContext();
            GbFeature benefitType = UserContext.instance.categories.get(i - 1);

            if(benefitType == GbFeature.BenefitCard)
            {
                Intent intent = new Intent(getActivity(), BenefitCardActivity.class);
                startActivity(intent);
            }
            else if(benefitType == GbFeature.AvailableBalances)
            {
                Intent intent = new Intent(getActivity(), SpendingAccountTabActivity.class);
                startActivity(intent);
            }
            else if(benefitType == GbFeature.RecentClaims)
            {
                Intent intent = new Intent(getActivity(), RecentClaimsActivity.class);
                startActivity(intent);
            }
            else if(benefitType == GbFeature.Vitality || benefitType == GbFeature.VitalityEnrolled)
            {
                if(benefitType == GbFeature.VitalityEnrolled)
                {
                    try {
                        // An enrolled member is sent to the package named here when the package
                        // manager has a launch intent for it; if none exists, or the lookup
                        // throws, VitalityActivity opens with isEnrolled true instead.
                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("enterprise.ca.teldelor.gb.vitality");
                        if (launchIntent != null) {
                            // We found the activity now start the activity
                            startActivity(launchIntent);
                        } else {
                            Intent intent2 = new Intent(getActivity(), VitalityActivity.class);
                            intent2.putExtra("isEnrolled", true);
                            startActivity(intent2);
                        }
                    }catch (Exception e){
                        Intent intent2 = new Intent(getActivity(), VitalityActivity.class);
                        intent2.putExtra("isEnrolled", true);
                        startActivity(intent2);
                    }
                }
                else {
                    Intent intent2 = new Intent(getActivity(), VitalityActivity.class);
                    intent2.putExtra("isEnrolled", false);
                    startActivity(intent2);
                }
            }
            else if(benefitType == GbFeature.SubmitHealthClaim)
            {
                if (UserContext.instance == null)
                    UserContext.instance = new UserContext();
                // Logged-in users get the native claim flow; others get a web view built from two
                // string ids.
                if (UserContext.instance.isLoggedIn) {
                    Intent intent = new Intent(getActivity(), SubmitClaimLandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(WebViewActivity.createIntent(getActivity(), 2131820564, 2131820565));
                }
            }
            else if(benefitType == GbFeature.SubmitDisabilityClaim)
            {
                startActivity(WebViewActivity.createIntent(getActivity(), 2131820566, 2131820567));
            }
            else if(benefitType == GbFeature.DrugPlan)
            {
                startActivity(WebViewActivity.createIntent(getActivity(), 2131820558, 2131820559));
            }
            else if(benefitType == GbFeature.FindAProvider)
            {
                ((LandingActivity)getActivity()).openUrl(getString(2131820562), getString(2131820563));
            }
            else
            {
                // Any feature not matched above falls through to this web view.
                startActivity(WebViewActivity.createIntent(getActivity(), 2131820560, 2131820561));
            }
        }
    }
}
