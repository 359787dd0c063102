package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.domain.ProgramDb;
import com.brabelia.mobilesurveysdk.database.externals.Program;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Room implementation of sdk Programs table
 */

@SuppressWarnings("WeakerAccess")
public final class RoomProgramDb extends TriggerTransactions implements ProgramDb
{
    /**
     * Create Programs table object
     *
     * @param provider database provider
     */

    public RoomProgramDb(RoomDatabaseProvider provider)
    {
        super(provider);

        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }

    /**
     * Read pref with given key as string for given program ID
     *
     * @param serverId     server ID
     * @param programKey   program ID
     * @param key          pref key
     * @param defaultValue default value
     *
     * @return pref value if exists otherwise default one
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final String getPref(String serverId, String programKey, String key, String defaultValue) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");
        Intrinsics.checkParameterIsNotNull(key, "key");

        // Unlike the core pref read, a missing key is not stored. defaultValue is returned as it
        // is, so each call may pass a different default.
        return (String) runInTriggerTransaction(serverId, new ProgramPrefReadAction(programKey, key, defaultValue));
    }

    /**
     * create new key value or update the existing single one for the given program ID
     *
     * @param serverId   server ID
     * @param programKey program ID
     * @param key        pref key
     * @param value      pref value
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final void createOrUpdatePref(String serverId, String programKey, String key, String value) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");
        Intrinsics.checkParameterIsNotNull(key, "key");

        // value goes to the row for this program key and pref key. Replace is used whether or not
        // the pair exists.
        runInTriggerTransaction(serverId, new ProgramPrefWriteAction(programKey, key, value));
    }

    /**
     * Delete all prefs for given program ID
     *
     * @param serverId   server ID
     * @param programKey program ID
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final void deletePrefs(String serverId, String programKey) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");

        // Removes every pref of the program one row at a time. All the deletes sit in one trigger
        // transaction.
        runInTriggerTransaction(serverId, new ProgramPrefDeleteAction(programKey));
    }

    /**
     * Get program by given ID
     *
     * @param serverId server ID
     * @param programKey program ID
     *
     * @return program object if exists otherwise null
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final Program getProgram(String serverId, String programKey) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");

        // serverId is passed to the action only to label the returned Program. The row is looked
        // up by program key within the server's database. Returns null when absent.
        return (Program) runInTriggerTransaction(serverId, new ProgramReadAction(programKey, serverId));
    }

    /**
     * Get all programs list
     *
     * @param serverId server ID
     *
     * @return list of all programs for given server ID
     *
     * @throws SdkException             in case of any error
     */

    @Override
    @SuppressWarnings("unchecked")
    public final List<Program> getPrograms(String serverId) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");

        // Never null: an empty table gives an empty list. Each Program is labelled with this
        // serverId.
        return (List<Program>) runInTriggerTransaction(serverId, new ProgramListAction(serverId));
    }

    /**
     * create new program or update the existing single one
     *
     * @param serverId         server ID
     * @param programKey       program ID
     * @param started          program started
     * @param publishedVersion published version
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final void createOrUpdateProgram(String serverId, String programKey, boolean started, long publishedVersion) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");

        // Inserts when the key is new. Otherwise it overwrites both started and publishedVersion.
        runInTriggerTransaction(serverId, new ProgramUpsertAction(programKey, started, publishedVersion));
    }

    /**
     * Update existing program
     *
     * @param serverId   server ID
     * @param programKey program ID
     * @param started    program started
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final void updateProgram(String serverId, String programKey, boolean started) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");

        // Changes only started and keeps publishedVersion. A missing program stays missing; no row
        // is created.
        runInTriggerTransaction(serverId, new ProgramUpdateAction(programKey, started));
    }

    /**
     * Delete program with given ID
     *
     * @param serverId   server ID
     * @param programKey program ID
     *
     * @throws SdkException             in case of any error
     */

    @Override
    public final void deleteProgram(String serverId, String programKey) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(programKey, "programKey");

        // Deletes every row the DAO lists for this key. Program prefs are kept; deletePrefs
        // removes those.
        runInTriggerTransaction(serverId, new ProgramDeleteAction(programKey));
    }
}
