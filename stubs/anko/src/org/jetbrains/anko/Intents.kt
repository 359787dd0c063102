// Stand-in for Anko (org.jetbrains.anko, anko-commons), which is not served: startActivity with
// its extras as pairs, the one call that OtherProviderActivity and ProviderListFragment make.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import app.core.putExtras

inline fun <reified T : android.app.Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).putExtras(*params))
}
