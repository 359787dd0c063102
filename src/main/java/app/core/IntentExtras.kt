@file:JvmName("IntentExtras")

package app.core

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/* Puts each pair into the intent as an extra of its value's type. */
fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent {
    for ((key, value) in pairs) {
        when (value) {
            null -> putExtra(key, null as String?)
            is Boolean -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Extra \"$key\" has an unsupported type " + value.javaClass.name)
        }
    }
    return this
}

/* Adds each of the flags to the intent. */
fun Intent.putFlags(flags: List<Int>): Intent {
    for (flag in flags) {
        addFlags(flag)
    }
    return this
}
