package com.brabelia.mobilesurveysdk.core;

import android.net.Uri;

import com.brabelia.mobilesurveysdk.surveyengine.model.PageState;
import com.brabelia.mobilesurveysdk.surveyengine.model.ResourceText;
import com.brabelia.mobilesurveysdk.surveyengine.model.SurveyInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import app.core.aq;
import app.core.u1bau131;
import app.core.u51fu269;
import app.core.u56cu29d;

/**
 * Reads and writes survey package contents under PathService.getPackagePath(serverId, surveyId,
 * version).
 */
public final class PackageService {
    private FileService fileService;
    private PathService pathService;

    public final SurveyInfo loadConfig(String serverId, String surveyId, int version) throws FileNotFoundException {
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon()
                .appendPath("configs.json").build();
        FileService fileService2 = this.fileService;
        return (SurveyInfo) fileService2.readJson(SurveyInfo.class, uri);
    }

    public final String loadQuestion(String serverId, String surveyId, int version, String questionId) throws FileNotFoundException {
        // Question files are questions/<questionId>.json, e.g. questionId q1 reads
        // questions/q1.json.
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon().appendPath("questions").appendPath(questionId + ".json").build();
        FileService fileService2 = this.fileService;
        return fileService2.readText(uri);
    }

    public final List<ResourceText> loadTexts(String serverId, String surveyId, int version, int resourceNumber) throws FileNotFoundException {
        // e.g. resourceNumber 3 reads texts/res_3.json.
        Uri uri = this.pathService.getPackagePath(serverId, surveyId, version).buildUpon().appendPath("texts").appendPath("res_" + resourceNumber + ".json").build();
        FileService fileService2 = this.fileService;
        return u51fu269.ˊ((ResourceText[]) fileService2.readJson(ResourceText[].class, uri));
    }

    public final void unpackSurvey(Uri srcUri, String serverId, String surveyId, int version) throws IOException {
        // Extracts into the version folder. Same-named files are overwritten and other files are
        // left in place.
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

    /**
     * Needs at least three '_'-separated parts: index 1 is the survey id and index 2 the version.
     * Fewer parts make get throw IndexOutOfBoundsException. A non-numeric version makes parseInt
     * throw NumberFormatException.
     */
    public final u1bau131<String, Integer> parseFileName(String filename) {
        List<String> split = aq.ˊ((String) u56cu29d.ˊ(aq.ˊ(filename, new String[]{"."})), new String[]{"_"});
        String surveyId = split.get(1);
        String version = split.get(2);
        return new u1bau131<>(surveyId, Integer.parseInt(aq.ˋ(version, "v", version)));
    }

    public PackageService(FileService fileService2, PathService pathService2) {
        this.fileService = fileService2;
        this.pathService = pathService2;
    }
}
