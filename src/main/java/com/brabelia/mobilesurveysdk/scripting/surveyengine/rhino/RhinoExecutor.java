/*
 * Runs survey JavaScript in Mozilla Rhino against a SurveyEngine. load enters a Rhino context and
 * builds a fresh standard scope. It publishes the Companion to scripts as the global RhinoExecutor
 * and defines the expression and SDK info classes. It then evaluates the glue script, the
 * lower-case script and the survey's generator code, in that order. run and runResult later
 * evaluate single scripts in that same scope, so load must succeed first. The scope and a weak
 * reference to the engine are static and shared by every instance; Companion methods called from
 * scripts read them to resolve forms, variables and config values, and to send SDK notifications.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino;

import com.brabelia.mobilesurveysdk.TriggerSDK;
import com.brabelia.mobilesurveysdk.core.errors.ExpressionException;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.LowerCaseScript;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.info.ConfigAccess;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.info.VariableAccess;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.ScriptQuestion;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.objects.RhinoExprObj;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.objects.RhinoSdkDeviceInfoObj;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.objects.RhinoSdkInfoObj;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

public final class RhinoExecutor implements ScriptExecutor {
    public static final Companion Companion = new Companion();

    /**
     * Weak, so the executor does not keep a finished engine alive; if it was cleared or never set,
     * every Companion method that needs the engine throws NullPointerException.
     */
    private static WeakReference<SurveyEngine> engineContextRef = new WeakReference(null);

    /**
     * Replaced by getContext on each load, run and runResult; map reads it, so it is only
     * meaningful while the matching Context.enter is in effect.
     */
    private Context rhinoContext;
    /**
     * One scope for all instances, replaced wholesale by each load and null until the first load.
     */
    public static Scriptable scope;

    /**
     * Singleton bridge published to scripts as the global RhinoExecutor; its public methods are
     * what the glue functions in RhinoExtensions call.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void consoleLog(String text) {
            LogUtils.logger.logPerformance("Survey Console: " + text);
        }

        /**
         * Looks the key up in the engine's configuration through ConfigAccess and returns null
         * when no value is found.
         */
        public final String getCustomData(String key) {
            ConfigAccess configAccess = ConfigAccess.INSTANCE;
            SurveyEngine engineContext = getEngineContext();
            if (engineContext == null) {
                throw new NullPointerException();
            }
            String configValue = configAccess.getConfigValue(engineContext, key);
            if (configValue != null) {
                return configValue;
            }
            return null;
        }

        public final SurveyEngine getEngineContext() {
            return RhinoExecutor.engineContextRef.get();
        }

        /**
         * Backs the script function f(...). Every argument becomes a string; the last one is the
         * expression name and the earlier ones, in order, are its arguments. For f("a", "b",
         * "score") the lookup is findExpression("score", ["a", "b"]), and for f("score") the
         * argument list is empty. A match is wrapped in a RhinoExprObj bound to the shared scope
         * and loaded before it is returned. No match gives null, and a call with no arguments
         * throws ExpressionException.
         */
        public final RhinoExprObj getForm(NativeArray nativeArgs) throws ExpressionException {
            Collection destination = new ArrayList(nativeArgs instanceof Collection ? ((Collection) nativeArgs).size() : 10);
            for (Object item : nativeArgs) {
                String itemText = String.valueOf(item);
                destination.add(itemText);
            }
            List functionCall = (List) destination;
            if (!functionCall.isEmpty()) {
                String name = (String) CollectionsKt.last(functionCall);
                List functionArguments = new ArrayList();
                if (functionCall.size() > 1) {
                    List remaining = functionCall.subList(0, functionCall.size() - 1);
                    functionArguments = new ArrayList(remaining);
                }
                SurveyEngine engineContext = getEngineContext();
                if (engineContext == null) {
                    throw new NullPointerException();
                }
                ScriptQuestion result = engineContext.getSurveyParser().findExpression(name, functionArguments);
                if (result != null) {
                    RhinoExprObj obj = new RhinoExprObj(result, getScope());
                    obj.load();
                    return obj;
                }
                return null;
            }
            throw new ExpressionException(functionCall, "f()");
        }

        public final Scriptable getScope() {
            Scriptable scriptable = RhinoExecutor.scope;
            return scriptable;
        }

        public final String getSurveyChannel() {
            return VariableAccess.INSTANCE.getSdkName();
        }

        /**
         * Copies the data's entries into string keys and values with String.valueOf, keeping their
         * order; undefined data, or data that is not a Map, sends an empty map instead of failing.
         */
        public final void notifyAppFeedback(Object data) {
            Map<String, String> feedback = new LinkedHashMap<>();
            if (!Undefined.isUndefined(data) && (data instanceof Map)) {
                Map entries = (Map) data;
                Collection results = new ArrayList(entries.size());
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    feedback.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    results.add(Unit.INSTANCE);
                }
            }
            TriggerSDK.INSTANCE.notifyAppFeedback(feedback);
        }

        /**
         * Builds the payload the same way as notifyAppFeedback, then forwards it with the event
         * name.
         */
        public final void notifyEvent(String event, Object data) {
            Map<String, String> feedback = new LinkedHashMap<>();
            if (!Undefined.isUndefined(data) && (data instanceof Map)) {
                Map entries = (Map) data;
                Collection results = new ArrayList(entries.size());
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    feedback.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    results.add(Unit.INSTANCE);
                }
            }
            TriggerSDK.INSTANCE.notifyEvent(event, feedback);
        }

        public final void setEngineContext(SurveyEngine engineContext) {
            RhinoExecutor.engineContextRef = new WeakReference(engineContext);
        }

        public final void setScope(Scriptable scriptable) {
            RhinoExecutor.scope = scriptable;
        }

        /**
         * Reads a respondent variable through VariableAccess; throws NullPointerException if the
         * engine reference is empty.
         */
        public final String getRespondentValue(String id) {
            VariableAccess variableAccess = VariableAccess.INSTANCE;
            SurveyEngine engineContext = getEngineContext();
            if (engineContext == null) {
                throw new NullPointerException();
            }
            return variableAccess.getVariable(engineContext, id);
        }

        /**
         * Called from script code, so an ExpressionException thrown here reaches run or runResult
         * wrapped in Rhino's WrappedException; those methods unwrap it and rethrow it unchanged.
         */
        public final void setRespondentValue(String id, String value) throws ExpressionException {
            VariableAccess variableAccess = VariableAccess.INSTANCE;
            SurveyEngine engineContext = getEngineContext();
            if (engineContext == null) {
                throw new NullPointerException();
            }
            variableAccess.setVariable(engineContext, id, value);
        }
    }

    /**
     * Enters a Rhino context for the current thread, so each caller must pair this with
     * Context.exit. Optimization level -1 makes Rhino interpret scripts instead of compiling them
     * to bytecode. The class shutter hides from scripts every Java class whose name does not start
     * with the com.brabelia.mobilesurveysdk. prefix.
     */
    private final Context getContext() {
        Context enter = Context.enter();
        enter.setOptimizationLevel(-1);
        Context.ClassShutterSetter shutterSetter = enter.getClassShutterSetter();
        if (shutterSetter != null) {
            shutterSetter.setClassShutter(new ClassShutter() {
                @Override
                public boolean visibleToScripts(String fullClassName) {
                    return fullClassName.startsWith("com.brabelia.mobilesurveysdk.");
                }
            });
        }
        return enter;
    }

    /**
     * Publishes the Companion and registers the three host classes before the glue script runs.
     * That order matters because the glue calls RhinoExecutor and patches ExprObj.prototype, which
     * must already exist. Checked exceptions from defineClass pass through unchanged via
     * sneakyThrow.
     */
    private final void map() {
        try {
            ScriptableObject.putProperty(scope, "RhinoExecutor", Context.javaToJS(Companion, scope));
            ScriptableObject.defineClass(scope, RhinoExprObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoSdkInfoObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoSdkDeviceInfoObj.class, false, true);
            Context context = this.rhinoContext;
            Scriptable scriptable = scope;
            context.evaluateString(scriptable, RhinoExtensions.holder.getScript(), "rhinoExtensions", 1, (Object) null);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Context is entered before the try, and the finally releases it even when an evaluation
     * fails.
     */
    @Override // com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor
    public final void load(SurveyEngine engineContext, String generatorCode) {
        this.rhinoContext = getContext();
        try {
            // Set first so that glue and generator code calling back into the Companion during
            // loading can reach the engine.
            Companion.setEngineContext(engineContext);
            Context context = this.rhinoContext;
            // A fresh scope replaces any earlier one, so everything a previous load defined is
            // dropped.
            Scriptable initStandardObjects = context.initStandardObjects();
            scope = initStandardObjects;
            map();
            Context context2 = this.rhinoContext;
            Scriptable scriptable = scope;
            context2.evaluateString(scriptable, LowerCaseScript.INSTANCE.getScript(), "extensions", 1, (Object) null);
            Context context3 = this.rhinoContext;
            Scriptable scriptable2 = scope;
            // Evaluated last so the generator code can use every helper defined above; 0 is the
            // starting line number Rhino uses in its error reports.
            context3.evaluateString(scriptable2, generatorCode, "generatorCode", 0, (Object) null);
        } finally {
            Context.exit();
        }
    }

    /**
     * Evaluates a script for its side effects in the shared scope. A script-level
     * JavaScriptException becomes an ExpressionException that keeps the cause. A Java throwable
     * raised inside a called host method is unwrapped from WrappedException, logged and rethrown
     * as is. Any other exception becomes an ExpressionException that carries only its message.
     */
    @Override // com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor
    public final void run(String script) {
        try {
            this.rhinoContext = getContext();
            try {
                try {
                    Context context = this.rhinoContext;
                    Scriptable scriptable = scope;
                    context.evaluateString(scriptable, script, "run", 1, (Object) null);
                } catch (JavaScriptException e) {
                    LogUtils.logger.logException(e);
                    String localizedMessage = e.getLocalizedMessage();
                    throw new ExpressionException(localizedMessage, e);
                } catch (WrappedException e2) {
                    LogUtils.Logger logger = LogUtils.logger;
                    Throwable wrappedException = e2.getWrappedException();
                    logger.logThrowable(wrappedException);
                    Throwable wrappedException2 = e2.getWrappedException();
                    throw wrappedException2;
                } catch (Exception e3) {
                    LogUtils.logger.logException(e3);
                    String localizedMessage2 = e3.getLocalizedMessage();
                    throw new ExpressionException(localizedMessage2);
                }
            } finally {
                // Balances the enter made by getContext, even when the script fails.
                Context.exit();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Works like run but returns the script's value converted to type with Context.jsToJava; a
     * value that NativeJavaObject.canConvert rejects leads to an ExpressionException. Unlike run,
     * the generic fallback keeps the original exception as the cause.
     */
    @Override // com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor
    public final <T> T runResult(Class<T> type, String script) {
        try {
            this.rhinoContext = getContext();
            try {
                try {
                    Context context = this.rhinoContext;
                    Scriptable scriptable = scope;
                    Object result = context.evaluateString(scriptable, script, "runResult", 1, (Object) null);
                    if (NativeJavaObject.canConvert(result, type)) {
                        return (T) Context.jsToJava(result, type);
                    }
                    throw new ExpressionException("Unable to convert");
                } catch (JavaScriptException e) {
                    LogUtils.logger.logException(e);
                    String localizedMessage = e.getLocalizedMessage();
                    throw new ExpressionException(localizedMessage, e);
                } catch (WrappedException e2) {
                    LogUtils.Logger logger = LogUtils.logger;
                    Throwable wrappedException = e2.getWrappedException();
                    logger.logThrowable(wrappedException);
                    Throwable wrappedException2 = e2.getWrappedException();
                    throw wrappedException2;
                } catch (Exception e3) {
                    LogUtils.logger.logException(e3);
                    String localizedMessage2 = e3.getLocalizedMessage();
                    throw new ExpressionException(localizedMessage2, e3);
                }
            } finally {
                Context.exit();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it, so checked exceptions pass through unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
