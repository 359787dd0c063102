/*
 * Exposes SDK version data to scripts as a Rhino host object whose properties HostAppVersion and
 * SDKVersion read from one AppVersion built at construction. Like the device-info object, it
 * attaches itself to the shared RhinoExecutor scope and takes its prototype registered under
 * "GetSDKInfo".
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.objects;

import android.content.pm.PackageManager;

import com.brabelia.mobilesurveysdk.scripting.surveyengine.info.AppVersion;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.RhinoExecutor;

import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

public final class RhinoSdkInfoObj extends ScriptableObject {
    private final AppVersion sdkInfo;

    public RhinoSdkInfoObj() {
        super();
        setParentScope(RhinoExecutor.Companion.getScope());
        setPrototype(ScriptableObject.getClassPrototype(RhinoExecutor.Companion.getScope(), getClassName()));

        sdkInfo = new AppVersion();
    }

    @JSGetter("HostAppVersion")
    public final String hostAppVersion() throws PackageManager.NameNotFoundException {
        return sdkInfo.getVersionName();
    }

    @JSGetter("SDKVersion")
    public final String sdkVersion() {
        return sdkInfo.getBuildNumber();
    }

    @Override
    public final String getClassName() {
        return "GetSDKInfo";
    }
}
