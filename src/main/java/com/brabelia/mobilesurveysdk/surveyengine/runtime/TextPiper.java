/*
 * Assembles text from a spec in which '^' separates literal text from substitution keys, filling
 * keys from a map built through addSubstitution. setSpec and addSubstitution return the same
 * instance so calls can be chained before render. The constructor only checks that the engine is
 * non-null and keeps no reference to it.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.utils.DelimitedTokenizer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TextPiper {
    private String spec = "";
    /**
     * Key to replacement text; a later addSubstitution with the same key replaces the earlier
     * value.
     */
    private Map substitutions = (Map) (new LinkedHashMap());

    public final TextPiper setSpec(String spec) {
        Intrinsics.checkNotNullParameter(spec, "spec");

        this.spec = spec;
        return this;
    }

    public final TextPiper addSubstitution(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        this.substitutions.put(key, value);
        return this;
    }

    // Tokens between '^' marks alternate between literal text and substitution keys.
    public final String render() {
        // An empty spec renders as an empty string without tokenizing.
        if (this.spec.length() == 0) {
            return "";
        } else {
            // Token parity decides the role: odd positions are keys, even ones literals. A leading
            // '^' starts the count at 1, so the first token is a key. If the tokenizer yields
            // "Hello ", "name", "!" for "Hello ^name^!" and name maps to "Ann", the result is
            // "Hello Ann!".
            int i = 1;
            if (this.spec.charAt(0) != '^') {
                i = 0;
            }
            String result = "";
            DelimitedTokenizer tokenizer = new DelimitedTokenizer(this.spec, '^');

            while (tokenizer.hasNext()) {
                String token = (String) tokenizer.next();
                String value;
                if (i % 2 != 0) {
                    value = (String) this.substitutions.get(token);
                    // A key with no substitution adds nothing, and its position still counts
                    // toward the parity.
                    if (value != null) {
                        StringBuilder builder = new StringBuilder();
                        result = builder.append(result).append(value).toString();
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    result = builder.append(result).append(token).toString();
                }

                ++i;
            }

            return result;
        }
    }

    public TextPiper(SurveyEngine engineContext) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
    }
}
