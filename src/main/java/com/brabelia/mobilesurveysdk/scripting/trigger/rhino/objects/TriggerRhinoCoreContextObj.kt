/*
 * Exposes a Rhino scripting object, registered under the JavaScript class name "sdk", that trigger
 * scripts use to read and write program preferences, start surveys, send app feedback, download
 * surveys and read scenario counters. Every call is keyed by the script-settable serverId,
 * programKey and scenarioId, so these should be assigned before any method runs. Preferences are
 * stored as strings through DbContext and parsed back into the requested type on read. Only the
 * one-argument constructor sets scope, and both load and getCounters read it, so an instance built
 * with the no-argument constructor throws on those calls.
 */
package com.brabelia.mobilesurveysdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesurveysdk.SurveySDK
import com.brabelia.mobilesurveysdk.core.errors.ExpressionException
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.database.externals.ScenarioCounter
import com.brabelia.mobilesurveysdk.trigger.TriggerContext
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter

class TriggerRhinoCoreContextObj : ScriptableObject {

    @get:JSGetter("serverId")
    @set:JSSetter("serverId")
    var serverId = ""

    @get:JSGetter("programKey")
    @set:JSSetter("programKey")
    var programKey = ""

    @get:JSGetter("scenarioId")
    @set:JSSetter("scenarioId")
    var scenarioId: Double = -1.0

    private val className: String = "sdk"
    private lateinit var scope: Scriptable

    constructor() : super()
    constructor(scope: Any) : this() {
        this.scope = scope as Scriptable
    }

    @JSFunction
    fun appFeedback(props: Any?) {
        val dict = mutableMapOf<String, String>()
        // If props is undefined or not a Map, dict stays empty; otherwise each key and value is
        // converted with toString, so a null value is stored as "null".
        if (!Undefined.isUndefined(props) && props is Map<*, *>) {
            props.forEach { entry -> dict[entry.key.toString()] = entry.value.toString() }
        }
        TriggerContext.companion.current.trigger.notifyAppFeedback(serverId, programKey, dict)
    }

    @JSFunction
    fun startSurvey(projectId: String, props: Any?) {
        val dict = mutableMapOf<String, String>()
        if (!Undefined.isUndefined(props) && props is Map<*, *>) {
            props.forEach { entry -> dict[entry.key.toString()] = entry.value.toString() }
        }
        TriggerContext.companion.current.trigger.startSurvey(serverId, programKey, scenarioId, projectId, dict)
    }

    @JSFunction
    fun downloadSurvey(surveyId: String): TriggerRhinoCoreContextObj {
        // The coroutine runs on GlobalScope, so this method returns before the download ends, and
        // the trigger is told about the result later; returning this lets scripts chain calls.
        GlobalScope.launch {
            val result = SurveySDK.downloadSurveyAsync(serverId, surveyId).await()
            TriggerContext.companion.current.trigger.notifySurveyDownloadCompleted(serverId, programKey, surveyId, result.exception)
        }
        return this
    }


    //region - Preference Management
    @JSFunction
    fun getDate(key: String, dValue: Any?): Date? {
        val date = if (!Undefined.isUndefined(dValue)) {
            Context.jsToJava(dValue, Date::class.java) as? Date
        } else {
            null
        }
        // The stored value is read as epoch milliseconds, and the default date's milliseconds are
        // passed as the fallback.
        val sValue = DbContext.getInstance().program.getPref(serverId, programKey, key, date?.time.toString())
        return if (sValue != null) {
            // A stored "1700000000000" becomes Date(1700000000000), while a non-numeric value such
            // as "abc" falls back to the default date.
            sValue.toLongOrNull()?.run {
                Date(this)
            } ?: date
        } else date
    }

    @JSFunction
    fun getInt(key: String, dValue: Int?): Int? {
        // A stored value that is not an Int, such as "3.5", falls back to dValue.
        val sValue = DbContext.getInstance().program.getPref(serverId, programKey, key, if (!Undefined.isUndefined(dValue)) dValue.toString() else null)
        return if (sValue != null) {
            sValue.toIntOrNull() ?: dValue
        } else dValue
    }

    @JSFunction
    fun getNumber(key: String, dValue: Double?): Double? {
        val sValue = DbContext.getInstance().program.getPref(serverId, programKey, key, if (!Undefined.isUndefined(dValue)) dValue.toString() else null)
        return if (sValue != null) {
            sValue.toDoubleOrNull() ?: dValue
        } else dValue
    }

    @JSFunction
    fun getString(key: String, dValue: String?): String? =
        DbContext.getInstance().program.getPref(serverId, programKey, key, if (!Undefined.isUndefined(dValue)) dValue else null)

    @JSFunction
    fun set(key: String, value: Any?) {
        val programPref = DbContext.getInstance().program
        // Undefined and null clear the value to null, and Strings and Booleans are stored as text.
        // Any other value is converted to a Date and stored as epoch milliseconds; if that
        // conversion fails, an ExpressionException naming the value is thrown.
        when {
            Undefined.isUndefined(value) || value == null -> programPref.createOrUpdatePref(serverId, programKey, key, null)
            value is String -> programPref.createOrUpdatePref(serverId, programKey, key, value)
            // Whole doubles drop their fraction, so 5.0 is stored as "5" and getInt can read it
            // back, while 5.5 is stored as "5.5".
            value is Double -> value.run { if (this % 1 == 0.0) this.toLong().toString().run { programPref.createOrUpdatePref(serverId, programKey, key, this) } else programPref.createOrUpdatePref(serverId, programKey, key, value.toString()) }
            value is Boolean -> programPref.createOrUpdatePref(serverId, programKey, key, value.toString())
            else -> (Context.jsToJava(value, Date::class.java) as? Date)?.run { programPref.createOrUpdatePref(serverId, programKey, key, this.time.toString()) } ?: throw ExpressionException(listOf(value.toString()), "set")
        }
    }
    // endregion


    @JSFunction
    fun getCounters(projectId: String): CountersRhinoCoreObj {
        // Counts are converted to Double for JavaScript, and the new object is loaded into the
        // same scope so scripts can use its prototype.
        val counters: ScenarioCounter = DbContext.getInstance().scenario.getCounters(serverId, scenarioId.toLong(), projectId)
        return CountersRhinoCoreObj(counters.currentHourCount.toDouble(), counters.currentDayCount.toDouble(), counters.currentWeekCount.toDouble(), counters.totalCount.toDouble()).apply {
            this.load(scope)
        }
    }

    /**
     * Sets the parent scope and the prototype registered for "sdk" in that scope. This needs the
     * scope passed to the one-argument constructor.
     */
    fun load() {
        this.parentScope = scope
        this.prototype = getClassPrototype(scope, className)
    }

    override fun getClassName(): String = className
}
