/*
 * Computes and creates the SDK's folder layout under one root. Shared and temp folders are made at
 * construction. Beneath the root sit <serverId>/<surveyId> with packages/<version> and
 * responses/<guid>, plus sqlite paths for core, trigger, survey and response data. Getters only
 * build Uris; the ensure, setActiveServer and configure methods create folders on disk. The root
 * is the Uri passed in, or a mobilesurveysdk folder in the app's files directory when that Uri is
 * null.
 */
package com.brabelia.mobilesurveysdk.core;

import android.app.Application;
import android.net.Uri;

import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PathService {
    /**
     * Everything, shared and temp folders included, lives under this Uri.
     */
    private final Uri rootUri;
    private final Uri sharedUri;
    private final Uri tempUri;

    public static final class PathServiceCompanion {
        private PathServiceCompanion() {
        }

        public PathServiceCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Uri getCoreDatabasePath() {
        // For example <root>/shared/core.sqlite.
        Uri build = this.sharedUri.buildUpon().appendPath(ModuleName.CORE.getValue() + ".sqlite").build();
        return build;
    }

    public final Uri getTriggerDatabasePath(String serverId) {
        // appendEncodedPath adds the name without escaping, giving
        // <root>/<serverId>/trigger.sqlite.
        Uri build = getServerPath(serverId).buildUpon().appendEncodedPath(ModuleName.TRIGGER.getValue() + ".sqlite").build();
        return build;
    }

    public final Uri getPackagesPath(String serverId, String surveyId) {
        Uri build = getSurveyPath2(serverId, surveyId).buildUpon().appendPath("packages").build();
        return build;
    }

    public final Uri getPackagePath(String serverId, String surveyId, int version) {
        // Built from the plain path only, so the result carries no scheme or authority from
        // rootUri; server s1, survey abc and version 3 give <root>/s1/abc/packages/3.
        Uri build = new Uri.Builder().path(getPackagesPath(serverId, surveyId).getPath())
                .appendPath(String.valueOf(version)).build();
        return build;
    }

    public final Uri getResponseDatabasePath(String serverId, String surveyId, String guid) {
        Uri build = getResponsePath2(serverId, surveyId, guid).buildUpon().appendEncodedPath(ModuleName.RESPONSE.getValue() + ".sqlite").build();
        return build;
    }

    public final Uri getSurveyDatabasePath(String serverId, String surveyId) {
        Uri build = getSurveyPath2(serverId, surveyId).buildUpon().appendPath(ModuleName.SURVEY.getValue() + ".sqlite").build();
        return build;
    }

    public final Uri getTempPath() {
        return this.tempUri;
    }

    /**
     * Where downloads land before they are unpacked: the shared temp folder.
     */
    public final Uri getUri() {
        return getTempPath();
    }

    public final Uri getServerPath(String serverId) {
        Uri build = this.rootUri.buildUpon().appendPath(serverId).build();
        return build;
    }

    public final Uri getResponsePath2(String serverId, String surveyId, String guid) {
        // Also built from the plain path, giving <root>/<serverId>/<surveyId>/responses/<guid>.
        Uri build = new Uri.Builder().path(getSurveyPath2(serverId, surveyId).getPath()).appendPath("responses").appendPath(guid).build();
        return build;
    }

    public final Uri getSurveyPath2(String serverId, String surveyId) {
        Uri build = this.rootUri.buildUpon().appendPath(serverId).appendPath(surveyId).build();
        return build;
    }

    public final void ensureServerFolder(String serverId) {
        Uri serverPath = getServerPath(serverId);
        // Nothing is done when the folder exists; otherwise mkdirs also creates the root if
        // needed.
        if (!new File(serverPath.getPath()).exists()) {
            new File(serverPath.getPath()).mkdirs();
        }
    }

    /**
     * Makes serverId the server whose folder is in use, creating root/<serverId> if needed.
     */
    public final void setActiveServer(String serverId) {
        ensureServerFolder(serverId);
    }

    /**
     * Prepares the folders of one survey before its package is downloaded.
     */
    public final void configure(String serverId, String surveyId) {
        ensureSurveyFolders(serverId, surveyId);
    }

    public final void ensureResponseFolder(String serverId, String surveyId, String guid) {
        Uri responsePath2 = getResponsePath2(serverId, surveyId, guid);
        if (!new File(responsePath2.getPath()).exists()) {
            new File(responsePath2.getPath()).mkdirs();
        }
    }

    public final void ensureSurveyFolders(String serverId, String surveyId) {
        Uri surveyPath2 = getSurveyPath2(serverId, surveyId);
        // Only the survey folder is checked: temp and packages are made just when it does not
        // exist yet, and an existing survey folder is left as it is.
        if (!new File(surveyPath2.getPath()).exists()) {
            // This is the survey's own temp folder, separate from the shared tempUri.
            Uri tempUri2 = surveyPath2.buildUpon().appendPath("temp").build();
            new File(tempUri2.getPath()).mkdirs();
            new File(getPackagesPath(serverId, surveyId).getPath()).mkdirs();
        }
    }

    private final Uri createFolder(String folderName) {
        // Built from the root's path and created at once; the Uri is returned whether or not
        // mkdirs succeeds.
        Uri uri = new Uri.Builder().path(this.rootUri.getPath()).appendPath(folderName).build();
        new File(uri.getPath()).mkdirs();
        return uri;
    }

    static {
        new PathServiceCompanion(null);
    }

    public PathService(Application application, Uri rootPath) {
        if (rootPath != null) {
            // A caller-supplied root is used as given, with no folder created for it here.
            this.rootUri = rootPath;
        } else {
            // getFilesDir is the app's private internal storage, so nothing here needs a storage
            // permission.
            File filesDir = new File(application.getFilesDir(), "mobilesurveysdk");
            this.rootUri = new Uri.Builder().path(filesDir.getPath()).build();
        }
        // rootUri must already be set, because createFolder reads it.
        this.sharedUri = createFolder("shared");
        this.tempUri = createFolder("temp");
        LogUtils.Logger logUtils = LogUtils.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("Root Folder: ");
        sb.append(this.rootUri.getPath());
        logUtils.log(sb.toString());
    }
}
