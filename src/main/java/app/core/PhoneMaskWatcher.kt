/*
 * Reformats a phone field after each edit. It strips separators, then rebuilds the text by walking
 * the mask, filling each # with the next remaining character and copying other mask characters
 * literally. The rewrite triggers afterTextChanged again, so a companion flag skips that one
 * nested call. A nested factory builds ContactPhones from a context, contact details and a member.
 */
package app.core

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.teldelor.mobile.grs.domain.Member

/**
 * Formats the typed digits into the given mask.
 */
internal class PhoneMaskWatcher(private val mask: String = "(###) ###-####") : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        var maskStr = s.toString()
        // Only dots, slashes, parentheses, spaces, hyphens and plus signs are removed; any other
        // character stays and fills a # slot.
        maskStr = maskStr.replace("[\\./\\(\\) \\-\\+]".toRegex(), "")

        val input = StringBuilder("")

        if (isSelfUpdating) {
            isSelfUpdating = false
            return
        }

        var i = 0
        val maskChars = mask.toCharArray()
        val maskLength = maskChars.size
        var index = 0
        // Once the input runs out, the next slot of any kind reads past the end and breaks the
        // loop, so trailing literals are not added. For example, 5551234 becomes (555) 123-4, 555
        // becomes (555, and input longer than the mask's # slots is cut off.
        loop@ while (index < maskLength) {
            val maskChar = maskChars[index]
            if (maskChar == '#' || i >= maskStr.length) {
                try {
                    input.append(maskStr[i])
                    ++i
                } catch (e: Exception) {
                    break@loop
                }
            } else {
                input.append(maskChar)
            }

            ++index
        }


        // The flag is set first because replace notifies the watcher again, and that nested call
        // must return early.
        isSelfUpdating = true
        s.replace(0, s.length, input)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    class ProfileViewModelFactory(
            private var context: Context,
            private var contactDetails: ContactDetails,
            private var member: Member) : ViewModelProvider.Factory {

        /**
         * @see ViewModelProvider.Factory.create
         * @return [ContactPhones]
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and a ContactPhones is built and cast to the requested type.
            return ContactPhones(
                    context,
                    contactDetails,
                    member
            ) as T
        }
    }

    companion object {
        // Shared by all instances; skips the change caused by our own replace call.
        private var isSelfUpdating: Boolean = false
    }
}
