/*
 * Runs trigger scripts in one Rhino scope held in a static field, so every instance and the
 * Companion share it. The constructor builds a fresh scope and evaluates a global script that
 * defines the event registry, console and timer helpers. After that, loadScript stores each
 * script's event object under a comma-joined key. notifyEvent then dispatches to the callbacks
 * behind that key, and unloadScript removes the key. All work runs inside runInContext, which
 * binds a Rhino Context to the calling thread for the length of one call.
 */
package com.brabelia.mobilesurveysdk.scripting.trigger.rhino;

import com.brabelia.mobilesurveysdk.core.errors.ExpressionException;
import com.brabelia.mobilesurveysdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesurveysdk.scripting.trigger.rhino.objects.CountersRhinoCoreObj;
import com.brabelia.mobilesurveysdk.scripting.trigger.rhino.objects.TriggerRhinoCoreContextObj;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import com.google.gson.Gson;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeJavaClass;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;

public final class TriggerRhinoExecutor implements TriggerScriptExecutor {
    /**
     * Replaced whenever a new executor is built, so scripts loaded into the previous scope are no
     * longer reachable through it.
     */
    public static Scriptable scope;
    public static final Companion Companion = new Companion(null);

    public TriggerRhinoExecutor() {
        // The timer thread pool created by the previous global script is shut down before its
        // scope is replaced.
        runInContext(it -> {
            Scriptable oldScope = Companion.getScope();
            if (oldScope != null) {
                Object shutdownTimers = ScriptableObject.getProperty(oldScope, "__shutdownTimers");
                if (shutdownTimers instanceof Function) {
                    ((Function) shutdownTimers).call(it, oldScope, oldScope, new Object[0]);
                }
            }

            // The safe standard objects leave out Java package access, so the only Java classes
            // the scripts can reach are the ones bound explicitly below.
            Companion.setScope(it.initSafeStandardObjects());

            // Executors, Runnable and TimeUnit are bound by name because the timer code in the
            // global script creates a scheduled pool and Runnable wrappers with them.
            NativeJavaClass njcExecutors = new NativeJavaClass(Companion.getScope(), java.util.concurrent.Executors.class);
            Companion.getScope().put("Executors", Companion.getScope(), njcExecutors);

            NativeJavaClass njcRunnable = new NativeJavaClass(Companion.getScope(), java.lang.Runnable.class);
            Companion.getScope().put("Runnable", Companion.getScope(), njcRunnable);

            NativeJavaClass njcTimeUnit = new NativeJavaClass(Companion.getScope(), java.util.concurrent.TimeUnit.class);
            Companion.getScope().put("TimeUnit", Companion.getScope(), njcTimeUnit);

            // The Companion is exposed as TriggerExecutor, so that console.log and sdk() in the
            // scripts can call consoleLog and contextObj.
            Object wrappedOut = Context.javaToJS(Companion, Companion.getScope());
            ScriptableObject.putProperty(Companion.getScope(), "TriggerExecutor", wrappedOut);

            try {
                // defineClass throws checked reflective exceptions, and rethrow passes them on
                // unchanged through the lambda, which cannot declare them.
                ScriptableObject.defineClass(Companion.getScope(), TriggerRhinoCoreContextObj.class, false, true);
                ScriptableObject.defineClass(Companion.getScope(), CountersRhinoCoreObj.class, false, true);
            } catch (ReflectiveOperationException e) {
                throw rethrow(e);
            }

            String globalContext = jsGlobalScript();

            // Runs last because the global script's immediately invoked function calls
            // Executors.newScheduledThreadPool at evaluation time, so the bindings above must
            // already exist.
            it.evaluateString(Companion.getScope(), globalContext, "globalScript", 1, null);

            return Unit.INSTANCE;
        });
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Encodes a value for use inside a single-quoted JavaScript string literal.
    private static String jsLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == 0x7f || c == (char) 0x2028 || c == (char) 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private final String getKey(
            String serverId,
            String programKey,
            long scenarioId
    ) {
        // For example, ("s1", "p", 7) gives "s1,p,7", which is the key used in __globalEvents for
        // load, notify and unload.
        return new StringBuilder().append(serverId).append(',').append(programKey).append(',').append(scenarioId).toString();
    }

    /**
     * Defines EventName, console, the __globalEvents map, __notifyEvent, the JsEvents callback
     * registry and the timer functions. setTimeout schedules on a single-thread pool and tracks
     * pending futures in ids until they run or are cleared. clearTimeout cancels without
     * interrupting and then purges. __shutdownTimers stops the pool.
     */
    private final String jsGlobalScript() {
        return "" +
                "            EventName = {\n" +
                "                AppForeground: '__onAppForeground',\n" +
                "                AppFeedback: '__onAppFeedback'\n" +
                "            };\n" +
                "\n" +
                "            var console = { log: function(message) { TriggerExecutor.consoleLog(message) } }\n" +
                "\n" +
                "            var __globalEvents = {};\n" +
                "\n" +
                "            function __notifyEvent(key, event, data) {\n" +
                "                if (this.__globalEvents[key] != null) {\n" +
                "                    console.log('Notify Event: ' + event + ' for key: ' + key);\n" +
                "                    this.__globalEvents[key].notifyEvent(event, data);\n" +
                "                }\n" +
                "            }\n" +
                "\n" +
                "            function JsEvents() {\n" +
                "                this.callbacks = {};\n" +
                "\n" +
                "                this.on = function(event, callback) {\n" +
                "                    console.log('ON: ' + event + ' registered')\n" +
                "                    if (this.callbacks[event] == null) {\n" +
                "                        this.callbacks[event] = [];\n" +
                "                    }\n" +
                "                    this.callbacks[event].push(callback);\n" +
                "                }\n" +
                "\n" +
                "                this.notifyEvent = function(event, data) {\n" +
                "                    if (this.callbacks[event] != null) {\n" +
                "                        this.callbacks[event].forEach(function(events) {\n" +
                "                            events(data)\n" +
                "                        });\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            \n" +
                "            var setTimeout, clearTimeout, __shutdownTimers; //, setInterval, clearInterval;\n" +
                "\n" +
                "            (function () {\n" +
                "                var executor = new Executors.newScheduledThreadPool(1);\n" +
                "                var counter = 1;\n" +
                "                var ids = {};\n" +
                "\n" +
                "                setTimeout = function (fn,delay) {\n" +
                "                    var id = counter++;\n" +
                "                    var runnable = new Runnable() {run: function () { delete ids[id]; fn(); }};\n" +
                "                    ids[id] = executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);\n" +
                "                    if (ids[id].isDone()) { delete ids[id]; }\n" +
                "                    return id;\n" +
                "                }\n" +
                "\n" +
                "                clearTimeout = function (id) {\n" +
                "                    if (ids[id] == null) { return; }\n" +
                "                    ids[id].cancel(false);\n" +
                "                    executor.purge();\n" +
                "                    delete ids[id];\n" +
                "                }\n" +
                "\n" +
                "                __shutdownTimers = function () {\n" +
                "                    executor.shutdown();\n" +
                "                }\n" +
                "\n" +
                "//                setInterval = function (fn,delay) {\n" +
                "//                    var id = counter++;\n" +
                "//                    var runnable = new Runnable() {run: fn});\n" +
                "//                    ids[id] = executor.scheduleAtFixedRate(runnable, delay, delay, TimeUnit.MILLISECONDS);\n" +
                "//                    return id;\n" +
                "//                }\n" +
                "//\n" +
                "//                clearInterval = clearTimeout;\n" +
                "\n" +
                "            })()\n";
    }

    /**
     * Builds the sdk() function that the loaded script can call. scenarioId is written inside
     * quotes, so context.scenarioId is a JavaScript string such as '7'. __events is resolved from
     * the enclosing function in loadScript, so each script sees its own registry. trimIndent drops
     * the blank first and last lines.
     */
    private final String jsIifeContextScript(String serverId, String programKey, long scenarioId) {
        return StringsKt.trimIndent(new StringBuilder().append("\n").append("            function sdk() {\n").append("                var context = TriggerExecutor.contextObj();\n").append("                context.serverId = '").append(jsLiteral(serverId)).append("';\n").append("                context.programKey = '").append(jsLiteral(programKey)).append("';\n").append("                context.scenarioId = '").append(scenarioId).append("';\n").append("                context.events = __events;\n").append("                return context;\n").append("            }\n").append("        ").toString());
    }

    /**
     * Context.exit sits in finally, so the thread's context is released even when the block
     * throws.
     */
    private final void runInContext(Function1<? super Context, Unit> block) {
        Context ctx = Context.enter();
        // -1 runs scripts in interpreted mode
        ctx.setOptimizationLevel(-1);
        try {
            block.invoke(ctx);
        } finally {
            Context.exit();
        }
    }

    @Override
    public final void loadScript(
            String script,
            String serverId,
            String programKey,
            long scenarioId
    ) {
        runInContext(it -> {
            String key = getKey(serverId, programKey, scenarioId);

            // The script body runs inside its own function, alongside a new JsEvents instance and
            // sdk(). The returned registry is stored under the key, and loading the same key again
            // overwrites the earlier entry.
            String iifeScript = StringsKt.trimIndent(new StringBuilder().append("\n").append("            __globalEvents['").append(jsLiteral(key)).append("'] = (function() {\n").append("                var __events = new JsEvents();\n").append("\n").append("                ").append(jsIifeContextScript(serverId, programKey, scenarioId)).append("\n").append("\n").append("                ").append(script).append("\n").append("\n").append("                return __events;\n").append("            })();\n").append("            ").toString());

            // The source name carries the key, so Rhino errors point to the script that raised
            // them.
            it.evaluateString(Companion.getScope(), iifeScript, "iife:"+key, 1, null);

            return Unit.INSTANCE;
        });
    }

    @Override
    public final void notifyEvent(
            String serverId,
            String programKey,
            long scenarioId,
            String event,
            Map<String, String> data
    ) {
        String key = getKey(serverId, programKey, scenarioId);

        runInContext((Context it) -> {
            try {
                // Gson turns the map into a JSON object, which is also a valid JavaScript object
                // literal, so callbacks receive it as data. A null map becomes null. If no script
                // is loaded under the key, __notifyEvent does nothing.
                it.evaluateString(Companion.getScope(), "__notifyEvent('" + jsLiteral(key) + "', '" + jsLiteral(event) + "', " + new Gson().toJson(data) + ')', "notifyEvent", 1, null);
            } catch (JavaScriptException e) {
                // Errors thrown by the script become an ExpressionException that keeps the
                // original as its cause.
                LogUtils.logger.logException(e);
                String localizedMessage = e.getLocalizedMessage();
                throw rethrow(new ExpressionException(localizedMessage, e));
            } catch (WrappedException wrappedException) {
                // Java exceptions raised inside the script are unwrapped and rethrown as they are.
                LogUtils.logger.logThrowable(wrappedException.getWrappedException());
                throw rethrow(wrappedException.getWrappedException());
            } catch (Exception e) {
                // Any other failure becomes an ExpressionException that carries only the message.
                LogUtils.logger.logThrowable((Throwable) e);
                String expressionWasWrong = e.getLocalizedMessage();
                throw rethrow(new ExpressionException(expressionWasWrong));
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public final void unloadScript(
            String serverId,
            String programKey,
            long scenarioId
    ) {
        runInContext(it -> {
            String key = getKey(serverId, programKey, scenarioId);

            // Deleting a key that was never loaded has no effect, and later notifications for this
            // key are ignored.
            String deleteScript = StringsKt.trimIndent(new StringBuilder().append("\n").append("                delete __globalEvents['").append(jsLiteral(key)).append("'];\n").append("            ").toString());

            it.evaluateString(Companion.getScope(), deleteScript, "unloadScript:"+key, 1, null);

            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final Scriptable getScope() {
            return scope;
        }

        public final void setScope(Scriptable scriptable) {
            scope = scriptable;
        }

        /**
         * Called from sdk() each time a script asks for its context. The object is built on the
         * shared scope and load() runs on it before the script fills in the ids.
         */
        public final TriggerRhinoCoreContextObj contextObj() {
            TriggerRhinoCoreContextObj tripObj = new TriggerRhinoCoreContextObj(this.getScope());
            tripObj.load();
            return tripObj;
        }

        /**
         * Script console output goes to the performance log with a fixed prefix.
         */
        public final void consoleLog(String text) {
            LogUtils.logger.logPerformance("Trigger Console: " + text);
        }

        /**
         * The marker argument is ignored, and the call only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
