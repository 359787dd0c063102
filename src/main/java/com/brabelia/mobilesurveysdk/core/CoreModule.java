/*
 * Declares the four core services an SDK module supplies to CoreContext.
 */
package com.brabelia.mobilesurveysdk.core;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;

public interface CoreModule extends BrabeliaSDK.Module {

    FileService getFile();

    PathService getPath();

    DeviceInfo getDevice();

    PackageService getPackages();
}
