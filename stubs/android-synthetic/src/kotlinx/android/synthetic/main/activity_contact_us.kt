// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions), which is not served: the
// view properties that ContactUsActivity reads from activity_contact_us, each a findViewById.
package kotlinx.android.synthetic.main.activity_contact_us

import android.app.Activity
import android.widget.LinearLayout
import ca.teldelor.MobileGBRS.R

val Activity.contact_us_table: LinearLayout get() = findViewById(R.id.contact_us_table)

val Activity.root_contact_us_layout: LinearLayout get() = findViewById(R.id.root_contact_us_layout)
