/*
 * Declares storage for programs and their per-program preferences, each addressed by a server id
 * and, apart from the list query, a program key. All eight methods declare the checked
 * SdkException, so every caller must catch or propagate it.
 */
package com.brabelia.mobilesurveysdk.database.domain;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.externals.Program;

import java.util.List;

public interface ProgramDb {
    List<Program> getPrograms(String serverId) throws SdkException;

    Program getProgram(String serverId, String programKey) throws SdkException;

    void createOrUpdateProgram(String serverId, String programKey, boolean started, long publishedVersion) throws SdkException;

    /**
     * Changes only the started flag, so a new published version has to go through
     * createOrUpdateProgram.
     */
    void updateProgram(String serverId, String programKey, boolean started) throws SdkException;

    void deleteProgram(String serverId, String programKey) throws SdkException;

    String getPref(String serverId,
                   String programKey,
                   String prefKey,
                   String defaultValue) throws SdkException;

    void createOrUpdatePref(String serverId,
                            String programKey,
                            String prefKey,
                            String prefValue) throws SdkException;

    void deletePrefs(String serverId, String programKey) throws SdkException;
}
