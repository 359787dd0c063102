/*
 * Loads the parts of an unpacked survey package from disk and unpacks new packages. Each loader
 * asks PathService for the folder of one server, survey and version, appends a fixed file name,
 * and reads that file through FileService, either as raw text or as JSON mapped to survey
 * definition classes. unpackSurvey must have run for a version before its files can be loaded; a
 * missing file surfaces as FileNotFoundException.
 */
package com.brabelia.mobilesurveysdk.core;

import android.net.Uri;

import com.brabelia.mobilesurveysdk.surveyengine.definition.PageState;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ResourceText;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SurveyInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class PackageService {
    private FileService fileService;
    private PathService pathService;

    public final SurveyInfo loadConfig(String serverId, String surveyId, int version) throws FileNotFoundException {
        // Reads <root>/<serverId>/<surveyId>/packages/<version>/configs.json.
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon()
                .appendPath("configs.json").build();
        FileService fileService2 = this.fileService;
        return (SurveyInfo) fileService2.readJson(SurveyInfo.class, uri);
    }

    public final String loadQuestion(String serverId, String surveyId, int version, String questionId) throws FileNotFoundException {
        // questionId becomes the file name, so "q7" reads questions/q7.json; the JSON is returned
        // as text, not parsed.
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon().appendPath("questions").appendPath(questionId + ".json").build();
        FileService fileService2 = this.fileService;
        return fileService2.readText(uri);
    }

    public final List<ResourceText> loadTexts(String serverId, String surveyId, int version, int resourceNumber) throws FileNotFoundException {
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon().appendPath("texts").appendPath("res_" + resourceNumber + ".json").build();
        FileService fileService2 = this.fileService;
        // The texts file holds a JSON array, which is read as an array and copied into a List.
        return ArraysKt.toList((ResourceText[]) fileService2.readJson(ResourceText[].class, uri));
    }

    public final void unpackSurvey(Uri srcUri, String serverId, String surveyId, int version) throws IOException {
        // Unzips straight into the version folder, which unzip creates if it is missing.
        this.fileService.unzip(srcUri, this.pathService.getPackagePath(serverId, surveyId, version));
    }

    public final String loadGeneratorCode(String serverId, String surveyId, int version) throws FileNotFoundException {
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon().appendPath("GeneratorCode.js").build();
        FileService fileService2 = this.fileService;
        return fileService2.readText(uri);
    }

    public final PageState loadStates(String serverId, String surveyId, int version) throws FileNotFoundException {
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon().appendPath("states.json").build();
        FileService fileService2 = this.fileService;
        return (PageState) fileService2.readJson(PageState.class, uri);
    }

    public final Pair<String, Integer> parseFileName(String filename) {
        // For "pkg_survey42_v3.zip", the text before the first dot is "pkg_survey42_v3", and
        // splitting on underscores gives [pkg, survey42, v3].
        List<String> split = StringsKt.split((String) CollectionsKt.first(StringsKt.split(filename, new String[]{"."}, false, 0)), new String[]{"_"}, false, 0);
        String surveyId = split.get(1);
        String version = split.get(2);
        // The "v" prefix is dropped, so "v3" gives 3; without a "v" the whole part is parsed.
        // Fewer than three parts throws IndexOutOfBoundsException, and a non-numeric version
        // throws NumberFormatException.
        return new Pair<>(surveyId, Integer.parseInt(StringsKt.substringAfter(version, "v", version)));
    }

    public PackageService(FileService fileService2, PathService pathService2) {
        this.fileService = fileService2;
        this.pathService = pathService2;
    }
}
