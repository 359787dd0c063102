/*
 * Builds the plain text of a multilingual text. It picks the first TextItem whose language matches
 * type and joins that item's tokens in order. Script tokens are replaced by the result of running
 * the script fragment they name through the ExpressionFactory. An empty list or no matching
 * language yields an empty string.
 */
package com.brabelia.mobilesurveysdk.dates;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ValueType;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;
import com.brabelia.mobilesurveysdk.surveyengine.question.TextItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.TextToken;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class TokenTextKt {

    public static final String toPlainString(final List<TextItem> $this$toPlainString, final ExpressionFactory scriptManager, int type) {
        boolean hasGroup;
        Iterator<TextItem> groups;
        // The first pass only checks that a matching item exists, so the search below finds one
        // and its NoSuchElementException is not reached.
        if ($this$toPlainString instanceof Collection && $this$toPlainString.isEmpty()) {
            hasGroup = false;
        } else {
            hasGroup = false;
            groups = $this$toPlainString.iterator();

            while (groups.hasNext()) {
                TextItem it = groups.next();
                if (it.getLang() == type) {
                    hasGroup = true;
                    break;
                }
            }
        }

        String result;
        if (hasGroup) {
            groups = $this$toPlainString.iterator();

            TextItem group;
            do {
                if (!groups.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                group = groups.next();
            } while (group.getLang() != type);

            result = "";

            // Tokens are appended in list order, and a matching item with no tokens gives an empty
            // string.
            for (TextToken s : group.getTextTokens()) {
                StringBuilder text = new StringBuilder();
                text.append(result);
                String value;
                if (s.getType() == ValueType.SCRIPT) {
                    try {
                        // A SCRIPT token's value must be an integer fragment ID; it is parsed and
                        // run for its string result.
                        int cmd = Integer.parseInt(s.getValue());
                        value = scriptManager.runCodeForResult(cmd);
                    } catch (Exception e) {
                        // throwUnchecked never returns; the outer throw only tells the compiler
                        // that this branch ends.
                        throw throwUnchecked(new SdkException("Invalid fragment ID for text token: " + s.getValue()));
                    }
                } else {
                    value = s.getValue();
                }

                text.append(value);
                result = text.toString();
            }
        } else {
            result = "";
        }

        return result;
    }

    // Rethrows the checked SdkException without declaring it, as Survey.getDefaultLanguage does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked SdkException propagates from a method
        // that does not declare it.
        throw (T) thrown;
    }
}
