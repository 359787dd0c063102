// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions), which is not served: the
// view properties that MemberProfileEditActivity reads from its contact edit layout, each a
// findViewById, and the view cache clear it calls (nothing is cached here).
package kotlinx.android.synthetic.main.activity_member_profile_edit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core.ClaimLayout
import app.core.CompoundTextView
import ca.teldelor.MobileGBRS.R

/**
 * Kotlin Android Extensions caches each view an activity looks up. Every property in this stub
 * calls findViewById again on each read instead.
 */
val Activity.address_line_1_layout: ClaimLayout get() = findViewById(R.id.address_line_1_layout)
val Activity.address_line_2_layout: ClaimLayout get() = findViewById(R.id.address_line_2_layout)
val Activity.address_line_3_layout: ClaimLayout get() = findViewById(R.id.address_line_3_layout)
val Activity.city_layout: ClaimLayout get() = findViewById(R.id.city_layout)
val Activity.countries_search_layout: ClaimLayout get() = findViewById(R.id.countries_search_layout)
val Activity.province_search_layout: ClaimLayout get() = findViewById(R.id.province_search_layout)
val Activity.postalcode_layout: ClaimLayout get() = findViewById(R.id.postalcode_layout)
val Activity.email_layout: ClaimLayout get() = findViewById(R.id.email_layout)
val Activity.home_phone_number_layout: ClaimLayout get() = findViewById(R.id.home_phone_number_layout)
val Activity.work_phone_number_layout: ClaimLayout get() = findViewById(R.id.work_phone_number_layout)
val Activity.work_phone_number_ext_layout: ClaimLayout get() = findViewById(R.id.work_phone_number_ext_layout)

val Activity.address_line_1_text: CompoundTextView get() = findViewById(R.id.address_line_1_text)
val Activity.address_line_2_text: CompoundTextView get() = findViewById(R.id.address_line_2_text)
val Activity.address_line_3_text: CompoundTextView get() = findViewById(R.id.address_line_3_text)
val Activity.city_text: CompoundTextView get() = findViewById(R.id.city_text)
val Activity.countries_search_button: CompoundTextView get() = findViewById(R.id.countries_search_button)
val Activity.province_search_button: CompoundTextView get() = findViewById(R.id.province_search_button)
val Activity.postalcode_text: CompoundTextView get() = findViewById(R.id.postalcode_text)
val Activity.email_text: CompoundTextView get() = findViewById(R.id.email_text)
val Activity.home_phone_number_text: CompoundTextView get() = findViewById(R.id.home_phone_number_text)
val Activity.work_phone_number_text: CompoundTextView get() = findViewById(R.id.work_phone_number_text)
val Activity.work_phone_number_ext_text: CompoundTextView get() = findViewById(R.id.work_phone_number_ext_text)

val Activity.member_edit_sv: ScrollView get() = findViewById(R.id.member_edit_sv)
val Activity.disclaimerConstraintLayout: View get() = findViewById(R.id.disclaimerConstraintLayout)
val Activity.lineDisclaimer: View get() = findViewById(R.id.lineDisclaimer)
val Activity.disclaimer_tv: TextView get() = findViewById(R.id.disclaimer_tv)
val Activity.info_iv: ImageView get() = findViewById(R.id.info_iv)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

/**
 * This stub's body is empty, while Kotlin Android Extensions clears the activity's cached views
 * here; because this stub caches nothing, there is nothing to clear.
 */
fun Activity.clearFindViewByIdCache() {
}
