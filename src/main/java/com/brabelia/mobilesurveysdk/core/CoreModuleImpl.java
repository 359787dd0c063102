/*
 * Builds the core services once when the SDK initializes, registers them in a service locator by
 * class, and serves each getter from there. PackageService is registered last because its
 * constructor takes the FileService and PathService already registered.
 */
package com.brabelia.mobilesurveysdk.core;

import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.utils.ServiceLocator;

public final class CoreModuleImpl extends ServiceLocator implements CoreModule {

    @Override
    public final void initialize(Application application, BrabeliaSDK.Setup setup) {
        this.register(FileService.class, new FileService());
        // A null root path in the setup makes PathService fall back to a folder in the app's files
        // directory.
        this.register(PathService.class, new PathService(application, setup.getRootPath()));
        this.register(DeviceInfo.class, new DeviceInfo());
        // Must stay after the FileService and PathService registrations that it reads back.
        this.register(PackageService.class, new PackageService(this.get(FileService.class), this.get(PathService.class)));
    }

    @Override
    public final DeviceInfo getDevice() {
        return this.get(DeviceInfo.class);
    }

    @Override
    public final FileService getFile() {
        return this.get(FileService.class);
    }

    @Override
    public final PackageService getPackages() {
        return this.get(PackageService.class);
    }

    @Override
    public final PathService getPath() {
        return this.get(PathService.class);
    }
}
