/*
 * Builds one list row per menu entry, pairing the label strings with GbFeature values by index.
 * Features with a "technicalDifficultyBlocking" notification are shown greyed and disabled. The
 * blocking list is read once from the shared UserContext when the adapter is built, so
 * notifications that change afterwards only take effect in a new adapter. getView and isEnabled
 * check a row against that same list, so a blocked row both looks disabled and cannot be clicked.
 */
package app.core

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import ca.teldelor.MobileGBRS.R

/**
 * Lists feature links with their icons, greying out features that are currently blocked.
 */
class ContribCategoryAdapter(contextx: Context, private val values: List<String>, private val links: List<GbFeature>) : ArrayAdapter<String>(contextx, android.R.layout.simple_list_item_activated_1, values) {

    /**
     * Creates the shared UserContext if it is absent, then asks its pending notifications for
     * scope "GB-Feature" and type "technicalDifficultyBlocking". Each entry's feature field is
     * later compared with GbFeature.featureId.
     */
    private val blockingFeatures = run {
        if (UserContext.instance == null) {
            UserContext.instance = UserContext()
        }
        val uc = UserContext.instance!!
        uc.pendingCount.getNotificationsByScopeAndType("GB-Feature", "technicalDifficultyBlocking")
    }

    init {
        // Building the adapter has a side effect: when SubmitParamedicalClaim is among the blocked
        // features, the shared UserContext gets isLoggedIn = false. Other blocked features leave
        // it unchanged.
        val submitParamedicalClaim = blockingFeatures.filter { it.feature == GbFeature.SubmitParamedicalClaim.featureId }
        if (submitParamedicalClaim.isNotEmpty()) {
            if (UserContext.instance == null) {
                UserContext.instance = UserContext()
            }
            UserContext.instance!!.isLoggedIn = false
        }
    }

    /**
     * position indexes both values and links, so they must match in length and order. A links list
     * shorter than values throws IndexOutOfBoundsException. A new row is inflated on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val item = values[position]
        val link = links[position]
        val itemLayout = inflater.inflate(R.layout.item_contribution, parent, false)
        var label = itemLayout.findViewById<TextView>(R.id.label)

        val displayText = item
        // The label is parsed as HTML, so markup inside a values string is rendered rather than
        // shown literally.
        label.text = Html.fromHtml(displayText)

        // VitalityEnrolled reuses the Vitality icon, and any feature not listed falls back to
        // ic_additional_document.
        when (links[position]) {
            GbFeature.AvailableBalances -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_available)
            GbFeature.RecentClaims -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_service_recent_claim)
            GbFeature.SubmitDisabilityClaim -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_group_ltd)
            GbFeature.SubmitHealthClaim -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_service_submit_claim)
            GbFeature.BenefitCard -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_benefit)
            GbFeature.DrugPlan -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_drug)
            GbFeature.FindAProvider -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_provider)
            GbFeature.PharmacyValueFinder -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_pharmacy)
            GbFeature.Vitality -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_vitality)
            GbFeature.VitalityEnrolled -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_contrib_vitality)
            else -> itemLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_additional_document)
        }

        // set colors from user context
        if (UserContext.instance == null) {
            UserContext.instance = UserContext()
        }
        val uc = UserContext.instance!!
        val refreshToken = uc.refreshToken
        // Rows are tinted with the user's primary color only when the refresh token has more than
        // five characters. For example, a 5-character token keeps the layout's default colors,
        // while a 6-character token applies the tint.
        if (refreshToken != null && refreshToken.length > 5) {
            try {
                // Any exception in this block is caught, so the remaining steps of the block are
                // skipped and the row keeps whatever colors were already set.
                itemLayout.findViewById<View>(R.id.icon).setBackgroundColor(uc.getPrimaryColor()!!.toInt())
                itemLayout.findViewById<View>(R.id.spacer).setBackgroundColor(uc.getPrimaryColor()!!.toInt())
                if (links[position] == GbFeature.VitalityEnrolled) {
                    // The external-link icon is shown only for VitalityEnrolled, and only when the
                    // package manager returns a launch intent for that package, meaning the app is
                    // installed and launchable.
                    val urlIntent = context.packageManager.getLaunchIntentForPackage("enterprise.ca.teldelor.gb.vitality")
                    if (urlIntent != null) {
                        val url = itemLayout.findViewById<ImageView>(R.id.externalIcon)
                        url.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.message
            }

        }

        // This runs after the primary-color step, so the disabled color overwrites the icon and
        // spacer tint. The label gains a small italic "blocked" suffix on a new line.
        val blockingFeature = blockingFeatures.filter { it.feature == links[position].featureId }
        if (blockingFeature.isNotEmpty()) {
            label.text = Html.fromHtml(displayText + " <br><i><small>" + context.resources.getString(R.string.menu_blocked) + "</small></i>")
            label.setTextColor(context.resources.getColor(R.color.Design_DisabledTextOnBackground))
            itemLayout.findViewById<View>(R.id.icon).setBackgroundColor(context.resources.getColor(R.color.Design_DisabledTextOnBackground))
            itemLayout.findViewById<View>(R.id.spacer).setBackgroundColor(context.resources.getColor(R.color.Design_DisabledTextOnBackground))
        }

        return itemLayout
    }

    /**
     * Returns false for any row whose feature has a blocking notification, which stops the list
     * from treating that row as clickable.
     */
    override fun isEnabled(position: Int): Boolean {
        val feature = blockingFeatures.filter { it.feature == links[position].featureId }
        return feature.isEmpty()
    }
}
