/*
 * Holds client-credentials fields (client ID, client secret and grant type) and streams them to
 * and from JSON through Gson's JsonWriter and JsonReader. On write, field selection goes through a
 * SelectionListener; on read, it goes through a CodeResolver. Both directions consult
 * ExposeCheck.requireExpose on the supplied Gson before touching any field. The two-argument
 * constructor fixes grantType to "client_credentials", but readJson can later replace any field,
 * grantType included.
 */
package com.teldelor.mobile.grs.domain;

import java.io.IOException;

import app.core.CodeResolver;
import app.core.ExposeCheck;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.core.SelectionListener;

public final class OauthObject {
    private String grantType;
    private String clientId;
    private String clientSecret;

    public final String getClientId() {
        return this.clientId;
    }

    public final String getClientSecret() {
        return this.clientSecret;
    }

    /**
     * Rejects a null clientId or clientSecret, so objects built here start with all three fields
     * non-null.
     */
    public OauthObject(String clientId, String clientSecret) {
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(clientSecret, "clientSecret");
        this.grantType = "client_credentials";
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public final String getGrantType() {
        return this.grantType;
    }

    /**
     * Writes clientId, clientSecret, then grantType. With requireExpose set, only the object's
     * opening and closing are written.
     */
    public final void writeJson(Gson gson, JsonWriter writer, SelectionListener selector) throws IOException {
        // Before each value, the selector is passed the writer and a fixed number; these numbers
        // differ from the ones readJson matches on.
        writer.beginObject();
        // The identity checks never match, so every field is written, null or not.
        if ((Object) this != clientId && !ExposeCheck.requireExpose(gson)) {
            selector.onSelected(writer, 97);
            writer.value(clientId);
        }

        if ((Object) this != clientSecret && !ExposeCheck.requireExpose(gson)) {
            selector.onSelected(writer, 49);
            writer.value(clientSecret);
        }

        if ((Object) this != grantType && !ExposeCheck.requireExpose(gson)) {
            selector.onSelected(writer, 33);
            writer.value(grantType);
        }

        writer.endObject();
    }

    /**
     * Fills fields from a JSON object. With requireExpose set, every value is skipped and all
     * fields keep their current values.
     */
    public final void readJson(Gson gson, JsonReader reader, CodeResolver resolver) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            // The resolver maps the current key to a number: 13 selects grantType, 57 clientId and
            // 63 clientSecret, and any other number has its value skipped.
            int fieldId = resolver.resolve(reader);
            // Checked first so that a JSON null can be consumed with nextNull and stored as null
            // instead of being read as a string.
            boolean hasValue;
            if (reader.peek() != JsonToken.NULL) {
                hasValue = true;
            } else {
                hasValue = false;
            }

            String value;
            if (ExposeCheck.requireExpose(gson)) {
                reader.skipValue();
            } else if (fieldId == 13) {
                if (hasValue) {
                    // A JSON boolean is stored as its text, so true becomes "true"; strings and
                    // numbers go through nextString.
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        value = reader.nextString();
                    } else {
                        value = Boolean.toString(reader.nextBoolean());
                    }

                    this.grantType = value;
                } else {
                    this.grantType = null;
                    reader.nextNull();
                }
            } else if (fieldId == 57) {
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        value = reader.nextString();
                    } else {
                        value = Boolean.toString(reader.nextBoolean());
                    }

                    this.clientId = value;
                } else {
                    this.clientId = null;
                    reader.nextNull();
                }
            } else if (fieldId == 63) {
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        value = reader.nextString();
                    } else {
                        value = Boolean.toString(reader.nextBoolean());
                    }

                    this.clientSecret = value;
                } else {
                    this.clientSecret = null;
                    reader.nextNull();
                }
            } else {
                // Values under unrecognized keys are skipped so the reader is left at the next
                // key.
                reader.skipValue();
            }
        }

        reader.endObject();
    }

    /**
     * Leaves all three fields null, grantType included, unlike the two-argument constructor.
     */
    public OauthObject() {
    }
}
