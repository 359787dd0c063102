/*
 * Owns the current respondent record and the SurveyDataStore of response values. initialize either
 * reads an existing respondent by id, or creates one with a random UUID guid and a random letter
 * code, makes its response folder and saves it through the data provider. It then loads that
 * respondent's stored values into the store, writes its SID and row guid columns, and applies the
 * caller's values last. getRespondent before initialize fails with an uninitialized-property
 * exception, and getValue and setValue go straight to the store.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.surveyengine.data.RespondentRecord;
import com.brabelia.mobilesurveysdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.SurveyDataStore;
import com.brabelia.mobilesurveysdk.surveyengine.ResponseField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

public final class RespondentManager extends EngineBoundState {
    private final SurveyDataStore store;
    /**
     * Set only by initialize; each read below guards against it still being null.
     */
    private RespondentRecord respondent;
    /**
     * Length of the generated respondent code, fixed at 8 by the constructor.
     */
    private int idLength;

    private final String generateRespondentId() {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "UUID.randomUUID().toString()");
        return id;
    }

    // Builds a code of idLength random upper-case letters.
    private final String generateRandomCode() {
        // Bounds of the ASCII range 'A'..'Z'. nextInt's upper bound is exclusive, hence max + 1,
        // so 'Z' can be drawn.
        byte min = 65;
        byte max = 90;
        int code = this.idLength;
        Collection<Character> codes = new ArrayList<>();
        int i = 1;
        // Draws exactly idLength characters; a length of zero or less yields an empty string.
        if (i <= code) {
            while (true) {
                int charCode = kotlin.random.Random.Default.nextInt(min, max + 1);
                codes.add(Character.valueOf((char) charCode));
                if (i == code) {
                    break;
                }

                ++i;
            }
        }

        // No separator, prefix or postfix, and limit -1 means no truncation, so 8 letters join
        // into an 8-letter code.
        String result = CollectionsKt.joinToString(codes, "", "", "", -1, "...", null);
        return result;
    }

    public final String getValue(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        return (String) this.store.get(String.class, id);
    }

    public final void setValue(String id, String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");

        this.store.set(id, value);
    }

    /**
     * A null respondentId creates a new respondent: its response folder is made before the record
     * is saved. A non-null id reads the stored respondent.
     */
    public final void initialize(String respondentId, Map<String, String> respondentValues) throws SdkException {
        Intrinsics.checkNotNullParameter(respondentValues, "respondentValues");

        if (respondentId != null) {
            this.respondent = this.getEngineContext().getSurveyDataProvider().readRespondent(respondentId);
        } else {
            String serverId = this.getEngineContext().getServerId();
            String surveyId = this.getEngineContext().getSurveyId();
            String respondentGuid = this.generateRespondentId();
            String respondentCode = this.generateRandomCode();
            this.respondent = new RespondentRecord(surveyId, respondentGuid, respondentCode);
            CoreContext.getInstance().getPathService().ensureResponseFolder(serverId, surveyId, respondentGuid);
            SurveyDataProvider provider = this.getEngineContext().getSurveyDataProvider();
            RespondentRecord created = this.respondent;
            if (created == null) {
                Intrinsics.throwUninitializedPropertyAccessException("respondent");
            }

            provider.createRespondent(created);
        }

        SurveyDataProvider dataProvider = this.getEngineContext().getSurveyDataProvider();
        RespondentRecord current = this.respondent;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("respondent");
        }

        // Stored values load first, then SID and ROW_GUID are written from the record, then
        // respondentValues overwrite both, so a caller value for either column wins.
        Map<String, String> values = dataProvider.readRespondentValue(current.getGuid());
        this.store.load(values);
        SurveyDataStore dataStore = this.store;
        String column = ResponseField.SID.getColumnName();
        current = this.respondent;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("respondent");
        }

        dataStore.set(column, current.getSid());
        dataStore = this.store;
        column = ResponseField.ROW_GUID.getColumnName();
        current = this.respondent;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("respondent");
        }

        dataStore.set(column, current.getGuid());
        Iterator<Map.Entry<String, String>> entries = respondentValues.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            this.store.set(entry.getKey(), entry.getValue());
        }

    }

    public final RespondentRecord getRespondent() {
        RespondentRecord current = this.respondent;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("respondent");
        }

        return current;
    }

    public final SurveyDataStore getStore() {
        return this.store;
    }

    /**
     * Starts with an 8-letter code length and no respondent until initialize runs.
     */
    public RespondentManager(SurveyDataStore store) {
        Intrinsics.checkNotNullParameter(store, "store");

        this.store = store;
        this.idLength = 8;
    }
}
