/*
 * Keeps one process-wide CoreContext that hands out the device, file, package and path services of
 * a CoreModule. The companion's configure wraps a module in a new context and stores it in the
 * static field, and the companion's getInstance reads it back, so configure must run before any
 * service is requested. Each getter asks the module again on every call.
 */
package com.brabelia.mobilesurveysdk.core;

import com.brabelia.mobilesurveysdk.utils.LogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoreContext {

    public static final CoreContextCompanion Companion = new CoreContextCompanion(null);
    private final CoreModule module;
    /**
     * Null until configure or setInstance runs; a later call replaces the earlier context.
     */
    private static CoreContext instance;

    public CoreContext(CoreModule module) {
        this.module = module;
    }

    public static final void setInstance(CoreContext coreContext) {
        instance = coreContext;
    }

    public static final CoreContext getInstance() {
        return instance;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.module.getDevice();
    }

    public final FileService getFileService() {
        return this.module.getFile();
    }

    public final PackageService getPackageService() {
        return this.module.getPackages();
    }

    public final PathService getPathService() {
        return this.module.getPath();
    }

    public static final class CoreContextCompanion {
        private CoreContextCompanion() {
        }

        public CoreContextCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final CoreContext getInstance() {
            CoreContext coreContext = CoreContext.getInstance();
            if (coreContext == null) {
                LogUtils.logger.fail("CoreContext is not configured. Please configure.");
                // If fail returns, throwing null raises a NullPointerException, so this method
                // never hands back null.
                throw null;
            }
            return coreContext;
        }

        public final void configure(CoreModule coreModule) {
            CoreContext.setInstance(new CoreContext(coreModule));
        }
    }
}
