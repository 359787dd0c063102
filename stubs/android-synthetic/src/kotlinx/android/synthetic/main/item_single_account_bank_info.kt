// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions), which is not served: the
// view properties that BankInfoAdapter reads from a row of item_single_account_bank_info, each a
// findViewById.
package kotlinx.android.synthetic.main.item_single_account_bank_info.view

import android.view.View
import android.widget.TextView
import ca.teldelor.MobileGBRS.R

val View.bank_title_tv: TextView get() = findViewById(R.id.bank_title_tv)

val View.bank_location_tv: TextView get() = findViewById(R.id.bank_location_tv)

val View.branch_number_value_tv: TextView get() = findViewById(R.id.branch_number_value_tv)

val View.institution_number_value_tv: TextView get() = findViewById(R.id.institution_number_value_tv)

val View.account_number_value_tv: TextView get() = findViewById(R.id.account_number_value_tv)

val View.bank_pending_line_v: View get() = findViewById(R.id.bank_pending_line_v)
