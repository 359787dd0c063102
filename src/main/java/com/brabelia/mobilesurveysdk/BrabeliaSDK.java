/*
 * Holds the SDK-wide static state (the application Context and the AccessTokenProvider) and builds
 * the SDK through Setup. Setup.configure records the application context and fills in default
 * core, data and sync modules where none were given. It then creates the engine and trigger
 * modules and calls initialize on each in that order. Next it installs each module into its
 * context holder, configures TaskScheduler and finally restarts trigger programs.
 * getAndroidContext only works after configure has run, while the access token provider is a
 * separate static set apart from configure.
 */
package com.brabelia.mobilesurveysdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.core.CoreModule;
import com.brabelia.mobilesurveysdk.core.CoreModuleImpl;
import com.brabelia.mobilesurveysdk.core.scheduler.TaskScheduler;
import com.brabelia.mobilesurveysdk.database.DataModule;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDataModule;
import com.brabelia.mobilesurveysdk.surveyengine.DefaultEngineModule;
import com.brabelia.mobilesurveysdk.surveyengine.EngineContextProvider;
import com.brabelia.mobilesurveysdk.surveyengine.EngineModule;
import com.brabelia.mobilesurveysdk.sync.DefaultSyncModule;
import com.brabelia.mobilesurveysdk.sync.SyncManager;
import com.brabelia.mobilesurveysdk.sync.SyncModule;
import com.brabelia.mobilesurveysdk.trigger.TriggerContext;
import com.brabelia.mobilesurveysdk.trigger.TriggerModule;
import com.brabelia.mobilesurveysdk.trigger.TriggerModuleImpl;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

@SuppressLint("StaticFieldLeak")
public final class BrabeliaSDK {

    /**
     * Sole instance: the constructor is private and all state lives in static fields, so every
     * caller sees the same context and provider.
     */
    public static final BrabeliaSDK INSTANCE = new BrabeliaSDK();
    private static AccessTokenProvider accessTokenProvider;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private BrabeliaSDK() {
    }

    /**
     * Returns the context stored by Setup.configure; before that it logs a failure and throws,
     * since throw null raises a NullPointerException.
     */
    public final Context getAndroidContext() {
        Context current = context;
        if (current == null) {
            LogUtils.logger.fail("BrabeliaSDK is not configured. Please configure.");
            throw null;
        }
        return current;
    }

    public final void enableLog(boolean flags) {
        LogUtils.LogFlags.INSTANCE.setAllEnabled(flags);
    }

    /**
     * Reads the static provider, which stays null until one of the two setters has stored one.
     */
    public final AccessTokenProvider getAccessTokenProvider$mobilesurveysdk_release() {
        return accessTokenProvider;
    }

    /**
     * This and the internal variant below write the same static field, so the last call wins.
     */
    public final void setAccessTokenProvider(AccessTokenProvider provider) {
        accessTokenProvider = provider;
    }

    public final void setAccessTokenProvider$mobilesurveysdk_release(AccessTokenProvider provider) {
        accessTokenProvider = provider;
    }


    /**
     * Each module receives the Application and the Setup that is configuring it, so during
     * initialize it can read the values held there.
     */
    public interface Module {
        void initialize(Application app, Setup setup);
    }

    /**
     * Builder for one configuration: the fluent methods and setters only store values, and nothing
     * takes effect until configure runs.
     */
    public static final class Setup {
        private CoreModule coreModule;
        private DataModule dataModule;
        private SyncModule syncModule;
        private EngineModule engineModule;
        private TriggerModule triggerModule;
        private final Application application;
        private Uri rootPath;

        public Setup(Application application) {
            this.application = application;
        }


        public final CoreModule getCoreModule() {
            return this.coreModule;
        }

        public final void setCoreModule(CoreModule coreModule) {
            this.coreModule = coreModule;
        }


        public final Uri getRootPath() {
            return this.rootPath;
        }

        public final void setRootPath(Uri rootPath) {
            this.rootPath = rootPath;
        }

        public final Setup coreModule(final CoreModule module) {
            this.coreModule = module;
            return this;
        }

        public final Setup rootPath(Uri path) {
            this.rootPath = path;
            return this;
        }

        public final Setup dataModule(final DataModule module) {
            this.dataModule = module;
            return this;
        }

        public final Setup syncModule(final SyncModule module) {
            this.syncModule = module;
            return this;
        }


        public final void configure() {
            // Stored before any module is initialized, so getAndroidContext succeeds from here on,
            // including inside the initialize calls below.
            context = this.application.getApplicationContext();
            // Fall back to the default modules where none were supplied
            if (this.coreModule == null) {
                this.coreModule = new CoreModuleImpl();
            }
            if (this.dataModule == null) {
                this.dataModule = new RoomDataModule();
            }
            if (this.syncModule == null) {
                this.syncModule = new DefaultSyncModule();
            }
            // The engine and trigger modules are always the defaults, whatever the Setup held
            // before.
            this.engineModule = new DefaultEngineModule();
            this.triggerModule = new TriggerModuleImpl();
            // Modules are initialized in the order core, data, sync, engine, trigger, each with
            // the same Setup, before any of them is installed into its context holder below.
            Module that = this.coreModule;
            if (that != null)
                that.initialize(this.application, this);
            that = this.dataModule;
            if (that != null)
                that.initialize(this.application, this);
            that = this.syncModule;
            if (that != null)
                that.initialize(this.application, this);
            that = this.engineModule;
            if (that != null)
                that.initialize(this.application, this);

            that = this.triggerModule;
            if (that != null)
                that.initialize(this.application, this);

            // Installation follows initialization, so each context holder receives a module that
            // has already run initialize.
            CoreContext.Companion.configure(this.coreModule);
            DbContext.Companion.configure(this.dataModule);
            SyncManager.Companion.configure(this.syncModule);
            EngineContextProvider.accessor.configure(this.engineModule);
            TriggerContext.companion.install(this.triggerModule);

            TaskScheduler.Companion.configure(this.application);

            // Runs last, once TriggerContext has the trigger module installed above and
            // TaskScheduler has the application.
            TriggerContext.companion.getCurrent().getTrigger().restartPrograms();
        }


    }
}
