/*
 * Exposes a ScriptQuestion to Rhino JavaScript as an object of class "ExprObj". Each scripted
 * function or getter forwards to the wrapped question and converts between script values
 * (NativeArray, NativeJavaObject, Undefined, and numbers arriving as Double) and Kotlin types.
 * Wrappers built from Kotlin need load() after construction to take their parent scope and
 * prototype from the registered class; item and exprObjValues do this for each child they create.
 * Array-returning functions fill an array the script passes in instead of creating one.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.objects

import com.brabelia.mobilesurveysdk.core.errors.ExpressionException
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.ScriptQuestion
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind
import com.brabelia.mobilesurveysdk.utils.ValueConverter.stringifyValue
import java.util.Date
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSConstructor
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter

@Suppress("unused", "KotlinJniMissingFunction")
internal class RhinoExprObj : ScriptableObject {

    /**
     * Set only by the two-argument constructor. On an instance from the no-argument constructor,
     * any forwarding member would fail on first access, because these are lateinit.
     */
    private lateinit var exprObj: ScriptQuestion
    private lateinit var scope: Scriptable
    /**
     * Used by both load and getClassName, so it must match the name the class is registered under
     * in the scope.
     */
    private val className = "ExprObj"

    @JSConstructor
    constructor()

    constructor(exprObj: ScriptQuestion, scope: Scriptable) {
        this.exprObj = exprObj
        this.scope = scope
    }

    /**
     * Without this call a wrapper built from Kotlin has no prototype. Scripts then could not reach
     * the annotated members through it.
     */
    fun load() {
        this.parentScope = scope
        this.prototype = getClassPrototype(scope, className)
    }

    /**
     * Returns null to the script when the question has no item for the code. Otherwise it returns
     * a loaded wrapper that shares this scope.
     */
    @JSFunction
    fun item(code: String): RhinoExprObj? {
        val rawItem = exprObj.getItem(code)

        return if (rawItem != null) {
            val obj = RhinoExprObj(rawItem, scope)
            obj.load()
            obj
        } else null
    }

    /**
     * The upper-case getters are script properties, read as q.BOOL and not called. Each one
     * reports whether the question accepts that QuestionKind.
     */
    @JSGetter("BOOL")
    fun bool(): Boolean {
        return exprObj.acceptsType(QuestionKind.BOOL)
    }

    @JSGetter("CODED")
    fun coded(): Boolean {
        return exprObj.acceptsType(QuestionKind.CODED)
    }

    @JSGetter("COMPOUND")
    fun compound(): Boolean {
        return exprObj.acceptsType(QuestionKind.COMPOUND)
    }

    @JSGetter("DATE")
    fun date(): Boolean {
        return exprObj.acceptsType(QuestionKind.DATE)
    }

    @JSFunction
    fun datestring(): String {
        return exprObj.dateString
    }

    @JSFunction
    fun day(): Int {
        return exprObj.day
    }

    @JSGetter("DICHOTOMY")
    fun dichotomy(): Boolean {
        return exprObj.acceptsType(QuestionKind.DICHOTOMY)
    }

    @JSFunction
    fun diff(): String {
        return exprObj.diff()
    }

    /**
     * An empty array throws. Only the first element's type is checked: if it is not a string, the
     * result is false without asking the question. If it is a string, every element is passed
     * through toString, so a later number 1 becomes "1.0".
     */
    @JSFunction
    fun exprObjAll(args: NativeArray): Boolean {
        if (args.isEmpty())
            throw ExpressionException(exprObj, "all has no arguments")

        if (args[0] !is String) return false
        return exprObj.all(args.map { it.toString() })
    }

    @JSFunction
    fun exprObjAny(args: NativeArray): Boolean {
        if (args.isEmpty())
            throw ExpressionException(exprObj, "any has no arguments")

        // The first element selects the string or numeric path. In the numeric path every element
        // is cast to Double, so all elements must be numbers. A first element of any other type
        // gives false.
        val arg0 = args[0]
        when (arg0) {
            is String -> {
                return exprObj.anyString(args.map { it.toString() })
            }
            is Double -> {
                return exprObj.anyDouble(args.map { it as Double })
            }
            else -> {
                return false
            }
        }
    }

    @JSFunction
    fun exprObjCategories(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.categories)
    }

    @JSFunction
    fun exprObjCategoryLabels(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.categoriesLabels)
    }

    @JSFunction
    fun exprObjDomainLabels(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.domainLabels)
    }

    @JSFunction
    fun exprObjDomainValues(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.domainValues)
    }

    @JSFunction
    fun exprObjMembers(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.members)
    }

    @JSFunction
    fun exprObjNone(args: NativeArray): Boolean {
        if (args.isEmpty())
            throw ExpressionException(exprObj, "none has no arguments")

        val arg0 = args[0]
        when (arg0) {
            is String -> {
                return exprObj.noneString(args.map { it.toString() })
            }
            is Double -> {
                return exprObj.noneDouble(args.map { it as Double })
            }
            else -> {
                return false
            }
        }
    }

    @JSFunction
    fun exprObjToString(): String? {
        return exprObj.toText()
    }

    @JSFunction
    fun exprObjValues(emptyArray: NativeArray): NativeArray {
        // Each value is wrapped in its own loaded RhinoExprObj, so scripts can call the same
        // functions on the elements.
        return combineArray(emptyArray, exprObj.values.map { item -> RhinoExprObj(item, scope).also { it.load() } })
    }

    /**
     * Combines values of the source list with the result array.
     * @param emptyArray resulting array where to set the values
     * @param list original list of values
     * @return [emptyArray] with the values set
     */
    private fun <T>combineArray(emptyArray: NativeArray, list: List<T>): NativeArray {
        // Writes by index only. Entries already in the array beyond the list's size are left as
        // they were.
        for ((idx, element) in list.withIndex()) {
            ScriptableObject.putProperty(emptyArray, idx, element)
        }
        return emptyArray
    }

    @JSGetter("EXTERNAL")
    fun external(): Boolean {
        return exprObj.acceptsType(QuestionKind.EXTERNAL)
    }

    @JSGetter("GEO")
    fun geo(): Boolean {
        return exprObj.acceptsType(QuestionKind.GEO)
    }

    @JSFunction
    fun get(): String {
        return exprObj.loadAnswer()
    }

    /**
     * Matches the name that load uses to look up the prototype.
     */
    override fun getClassName(): String {
        return className
    }

    @JSFunction
    fun getType(): String {
        return exprObj.getTypeName()
    }

    @JSFunction
    fun inc(code: String): Boolean {
        return exprObj.inc(code)
    }

    @JSFunction
    fun instruction(): String {
        return exprObj.formattedCode
    }

    @JSFunction
    fun isNearBy(): Boolean {
        return exprObj.isNearBy()
    }

    @JSFunction
    fun isect(): String {
        return exprObj.isect()
    }

    @JSFunction
    fun label(): String {
        return exprObj.formattedTitle
    }

    @JSFunction
    fun latitude(): Double {
        return exprObj.latitude
    }

    @JSFunction
    fun longitude(): Double {
        return exprObj.longitude
    }

    @JSFunction
    fun month(): Int {
        return exprObj.month
    }

    @JSGetter("NUMERIC")
    fun numeric(): Boolean {
        return exprObj.acceptsType(QuestionKind.NUMERIC)
    }

    @JSGetter("OPEN")
    fun open(): Boolean {
        return exprObj.acceptsType(QuestionKind.OPEN)
    }

    @JSFunction
    fun set(arg: Any?): String? {
        // Undefined leaves the answer unchanged and returns null. An explicit null is passed on as
        // a null String value.
        if (Undefined.isUndefined(arg)) return null
        if (arg == null) return exprObj.setValue(String::class.java, null)

        var prepArg: Any? = arg
        // Unwraps Java objects that scripts pass through, so the type checks below see the
        // underlying value.
        if (prepArg is NativeJavaObject) prepArg = prepArg.unwrap()

        when (prepArg) {
            is String -> {
                return exprObj.setValue(String::class.java, prepArg)
            }
            is Int -> {
                return stringifyValue(exprObj.setValue(Int::class.java, prepArg))
            }
            is Double -> {
                // Script numbers arrive as Double. A whole value such as 3.0 is stored as Int 3,
                // and 2.5 stays a Double. The stored result is returned as text through
                // stringifyValue.
                val isInt = prepArg % 1 == 0.0
                if (isInt) {
                    val numVal = prepArg.toInt()
                    return stringifyValue(exprObj.setValue(Int::class.java, numVal))
                } else {
                    return stringifyValue(exprObj.setValue(Double::class.java, prepArg))
                }
            }
            is Boolean -> {
                return stringifyValue(exprObj.setValue(Boolean::class.java, prepArg))
            }
            is List<*> -> {
                // Only the first element is checked. An empty list, or one whose first element is
                // not a string, throws. A string list goes to setStrings, and the function returns
                // null instead of a value.
                val first = prepArg.firstOrNull()
                if (first is String) {
                    exprObj.setStrings(prepArg.map { it.toString() })
                    return null
                } else {
                    throw ExpressionException(prepArg, "set")
                }
            }
            else -> throw ExpressionException(listOf(arg.toString()), "set")
        }
    }

    /**
     * Overrides ScriptableObject.size, which otherwise counts properties, so both Kotlin callers
     * and scripts get the question's size.
     */
    @JSFunction
    override fun size(): Int {
        return exprObj.size
    }

    @JSFunction
    fun text(): String {
        return exprObj.formattedHeader
    }

    @JSFunction
    fun toBoolean(): Boolean {
        return exprObj.hasAnswer
    }

    @JSFunction
    fun toDate(): Date {
        return exprObj.date
    }

    @JSFunction
    fun toDecimal(): Double {
        return exprObj.toDecimal()
    }

    @JSFunction
    fun toInt(): Int {
        return exprObj.toInt()
    }

    @JSFunction
    fun toNumber(): Double {
        return exprObj.toNumber()
    }

    /**
     * Gives an empty string when toText is null, whereas exprObjToString passes that null on to
     * the script.
     */
    override fun toString(): String {
        return exprObj.toText() ?: ""
    }

    @JSFunction
    fun union(): String {
        return exprObj.union()
    }

    @JSFunction
    fun value(): String {
        return exprObj.value()
    }

    @JSFunction
    fun valueLabel(index: Any?): String {
        // A null or undefined index asks for the current value's label; any other index selects a
        // label by position.
        if (index == null || Undefined.isUndefined(index)) {
            return exprObj.valueLabel()
        } else {
            var value = index
            if (value is NativeJavaObject) value = value.unwrap()

            // The index goes through text and Double before it becomes an Int, so a script number
            // 2 (2.0) selects 2. A fractional 1.7 truncates to 1.
            return exprObj.valueLabelAt(value.toString().toDouble().toInt())
        }
    }

    @JSFunction
    fun year(): Int {
        return exprObj.year
    }

    /**
     * Passes both bounds to the question unchanged. Scripts supply them as numbers, which Rhino
     * delivers as Double.
     */
    @JSFunction
    fun between(from: Double, to: Double): Boolean {
        return exprObj.between(from, to)
    }
}
