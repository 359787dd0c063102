/*
 * Exposes device details to scripts as a Rhino host object whose read-only JavaScript properties
 * UniqueID, Model, OS and Platform come from one AppInfo built at construction. The constructor
 * attaches the object to the shared RhinoExecutor scope and takes its prototype from there.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.objects;

import com.brabelia.mobilesurveysdk.scripting.surveyengine.info.AppInfo;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.RhinoExecutor;

import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

public final class RhinoSdkDeviceInfoObj extends ScriptableObject {
    private final AppInfo deviceInfo;

    public RhinoSdkDeviceInfoObj() {
        super();
        setParentScope(RhinoExecutor.Companion.getScope());
        // The prototype is looked up under the name getClassName returns, so a class with that
        // name must already be defined in the shared scope.
        setPrototype(ScriptableObject.getClassPrototype(RhinoExecutor.Companion.getScope(), getClassName()));

        deviceInfo = new AppInfo();
    }

    @Override
    public final String getClassName() {
        return "GetSDKDeviceInfo";
    }

    @JSGetter("UniqueID")
    public final String uniqueId() {
        return deviceInfo.getDeviceId();
    }

    @JSGetter("Model")
    public final String model() {
        return deviceInfo.getModel();
    }

    @JSGetter("OS")
    public final String os() {
        return deviceInfo.getOsVersion();
    }

    @JSGetter("Platform")
    public final String platform() {
        return deviceInfo.getPlatform();
    }
}
