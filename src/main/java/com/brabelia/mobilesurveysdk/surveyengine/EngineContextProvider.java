/*
 * Keeps one process-wide provider in a static field and builds SurveyEngine objects from the
 * EngineModule it was given. Callers go through the static accessor. configure must run first: it
 * wraps the module in a new provider and stores it. After that, requireInstance returns the stored
 * provider. Before that, requireInstance logs a failure and throws.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class EngineContextProvider {
	private final EngineModule module;
	private static EngineContextProvider instance;
	public static final EngineContextProvider.ContextAccess accessor = new EngineContextProvider.ContextAccess(null);

	public EngineContextProvider(EngineModule module) {
		super();
		Intrinsics.checkNotNullParameter(module, "module");
		this.module = module;
	}

	public static final void setInstance(EngineContextProvider instance) {
		EngineContextProvider.instance = instance;
	}

	public static final EngineContextProvider getInstance() {
		return instance;
	}


	/**
	 * Each call builds a new engine, and every engine it builds shares this provider's module.
	 */
	public final SurveyEngine createSurveyEngine() {
		return new SurveyEngine(module);
	}


	public static final class ContextAccess {
		private ContextAccess() {

		}

		// Synthetic constructor taking Kotlin's default-constructor marker
		public ContextAccess(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * When no provider is stored, this logs the message and then throws a
		 * NullPointerException, so it never returns null to its caller.
		 */
		public final EngineContextProvider requireInstance() {
			if (EngineContextProvider.getInstance() == null) {
				LogUtils.logger.fail("EngineContextProvider is not configured. Please configure.");
				throw null;
			} else {
				EngineContextProvider provider = EngineContextProvider.getInstance();
				if (provider == null) {
					Intrinsics.throwNpe();
				}

				return provider;
			}
		}

		public final void configure(EngineModule module) {
			Intrinsics.checkNotNullParameter(module, "module");
			// Each call replaces any provider already stored, so engines created later use the
			// newest module.
			EngineContextProvider.setInstance(new EngineContextProvider(module));
		}
	}
}
