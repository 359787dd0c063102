/*
 * Process-wide holder giving access to the installed TriggerModule's script executor and trigger
 * manager. install must run before getCurrent, which otherwise logs a failure and throws.
 */
package com.brabelia.mobilesurveysdk.trigger;

import com.brabelia.mobilesurveysdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/**
 * Access point to [TriggerModule] services.
 */
public final class TriggerContext {
    private final TriggerModule module;

    private static TriggerContext instance;

    private static TriggerContext getInstance() {
        TriggerContext ctx = instance;
        if (ctx == null) {
            LogUtils.logger.fail("TriggerContext is not configured. Please configure.");
            // throw null raises a NullPointerException, so callers get an exception after the log
            // entry.
            throw null;
        }
        return ctx;
    }

    private static void setInstance(TriggerContext ctx) {
        instance = ctx;
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns current [TriggerContext] instance.
         */
        public final TriggerContext getCurrent() {
            return getInstance();
        }

        /**
         * Install trigger module into the [TriggerContext].
         *
         * @param module trigger module instance to set to module property of the context
         */
        public final void install(TriggerModule module) {
            // Each call replaces the previous context, and every later getCurrent sees the new
            // module.
            setInstance(new TriggerContext(module));
        }
    }

    public TriggerContext(TriggerModule module) {
        this.module = module;
    }

    public TriggerScriptExecutor getScriptExecutor() {
        // Delegates on each call, so the executor is whatever the module returns at that moment.
        return module.getScriptExecutor();
    }

    public TriggerManager getTrigger() {
        return module.getTrigger();
    }
}
