/*
 * Renders a list of bank account records as RecyclerView rows, picking the branch name by language
 * and the branch or transit number by lob. onCreateViewHolder inflates one row layout for each
 * holder, and onBindViewHolder fills that row from the list entry at the given position. The list,
 * language and lob are fixed at construction, so getItemCount stays equal to the list size for the
 * adapter's whole life.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.teldelor.MobileGBRS.R
import androidx.recyclerview.widget.RecyclerView
import com.teldelor.mobile.grs.domain.BankInfos
import kotlinx.android.synthetic.main.item_single_account_bank_info.view.*

class BankInfoAdapter(
    private val bankInfos: List<BankInfos>,
    private val language: String,
    private val lob: String

) : RecyclerView.Adapter<BankInfoViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BankInfoViewHolder {
        val cellForRow = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_account_bank_info, parent, false)
        return BankInfoViewHolder(cellForRow)
    }

    // Builds the location text by joining the branch name with each non-blank address part. Blank
    // or null parts become empty strings, but the spaces in the template stay in place.
    override fun onBindViewHolder(holder: BankInfoViewHolder, position: Int) {
        val bankInfo = bankInfos[position]
        // Any language other than exactly "fr" falls back to the English branch name.
        val bankCity = if (("fr" == language)) {
            bankInfo.branchName.fr
        } else {
            bankInfo.branchName.en
        }
        // When branchAddress is null, the safe calls give null and isNullOrBlank treats it as
        // blank, so every address part is dropped.
        val branchLine1 = if (bankInfo.branchAddress?.line1.isNullOrBlank()) {
            ""
        } else {
            "\n" + bankInfo.branchAddress?.line1?.trim()
        }
        val branchLine2 =
            if (bankInfo.branchAddress?.line2.isNullOrBlank()) {
                ""
            } else {
                "\n" + bankInfo.branchAddress?.line2?.trim()
            }

        val branchLine3 =
            if (bankInfo.branchAddress?.line3.isNullOrBlank()) {
                ""
            } else {
                "\n" + bankInfo.branchAddress?.line3?.trim()
            }

        val branchLine4 =
            if (bankInfo.branchAddress?.line4.isNullOrBlank()) {
                ""
            } else {
                "\n" + bankInfo.branchAddress?.line4?.trim()
            }

        val city =
            if (bankInfo.branchAddress?.city.isNullOrBlank()) {
                ""
            } else {
                "\n" + bankInfo.branchAddress?.city?.trim()
            }

        // Municipality, province code and postal code get no leading newline, so they stay on the
        // city's line. For example, city "Toronto", a blank municipality, province "ON" and postal
        // code "M5V" give "\nToronto  ON M5V", with two spaces where the municipality would be.
        val municipality =
            if (bankInfo.branchAddress?.municipality.isNullOrBlank()) {
                ""
            } else {
                bankInfo.branchAddress?.municipality?.trim()
            }

        val provinceCode =
            if (bankInfo.branchAddress?.provinceCode.isNullOrBlank()) {
                ""
            } else {
                bankInfo.branchAddress?.provinceCode?.trim()
            }

        val postalCode =
            if (bankInfo.branchAddress?.postalCode.isNullOrBlank()) {
                ""
            } else {
                bankInfo.branchAddress?.postalCode?.trim()
            }

        val countryName =
            if (bankInfo.branchAddress?.countryName.isNullOrBlank()) {
                ""
            } else {
                "\n" + bankInfo.branchAddress?.countryName?.trim()
            }

        // countryName follows the postal code with no space because it carries its own leading
        // newline.
        holder.view.bank_location_tv.text =
            "$bankCity $branchLine1 $branchLine2 $branchLine3 $branchLine4 $city $municipality $provinceCode $postalCode$countryName"

        // The "MPS" lob shows the transit number, and every other lob shows the branch number.
        holder.view.branch_number_value_tv.text =
            if (lob == "MPS") bankInfo.transitNumber
            else bankInfo.branchNumber
        holder.view.institution_number_value_tv.text = bankInfo.bankId
        holder.view.account_number_value_tv.text = "${bankInfo.accountNumber}"
        // Comparing with true makes a null pending count as not pending.
        if (bankInfo.pending == true) {
            holder.view.bank_title_tv.text =
                holder.view.context.getString(R.string.pending_withdrawal_bank_info)
        } else {
            holder.view.bank_title_tv.setText(R.string.bank_info_title)
        }
        // The separator shows under every row except the last, so a one-item list shows none. With
        // size 3, positions 0 and 1 are VISIBLE and position 2 is GONE.
        holder.view.bank_pending_line_v.visibility =
            if (bankInfos.size > 1 && position < bankInfos.size - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun getItemCount(): Int = bankInfos.size

}
