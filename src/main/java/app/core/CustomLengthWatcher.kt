/*
 * Toggles the custom-length done button under the given root view on every text change, enabling
 * it only for non-empty text and treating null as empty; the other callbacks do nothing.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ca.teldelor.MobileGBRS.R
import com.google.android.material.button.MaterialButton

class CustomLengthWatcher(v: View) : TextWatcher {
    val rootView = v
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The done button is only enabled while a length has been entered
        rootView.findViewById<MaterialButton>(R.id.cstm_length_done).setEnabled((s?.length ?: 0) > 0)
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
