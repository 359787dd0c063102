package app.core

import android.app.Activity
import android.os.Bundle
import android.view.View
import ca.teldelor.MobileGBRS.R

/**
 * Shows the provider picked in the search results; choosing it makes it the claim's provider and
 * closes the search screens.
 */
class ProviderDetailActivity : TimeoutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_detail)
        val provider = ProviderSearchResultActivity.selectedProvider ?: return finish()
        ExpandedProviderViewHolder(findViewById(R.id.provider_detail)).bind(provider)
        findViewById<View>(R.id.select_provider_button).setOnClickListener {
            ClaimSession.setProvider(provider)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
