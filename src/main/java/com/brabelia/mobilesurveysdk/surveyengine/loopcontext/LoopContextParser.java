/*
 * Turns stored loop-position text into LoopPosition lists, looking up each loop id through the
 * engine's logic tracker. Two formats are read: a database form of id=value pairs, and a form
 * format of comma-separated id, index and optional sub-index. Both formats separate entries with
 * ';' and return an empty list for empty text. Malformed entries raise SdkException.
 */
package com.brabelia.mobilesurveysdk.surveyengine.loopcontext;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.SyntaxNode;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class LoopContextParser {

    /**
     * Parses the db context, in the form of "id1=3;id2=4" and returns its data
     *
     * @param engineContext is the currently loaded engine
     * @param dbContext is the string representation of the loop position
     * @return list of loop positions: the loop and the position on that loop to go back to
     */
    public final List<LoopPosition> parseLoopContexts(SurveyEngine engineContext, String dbContext)
            throws SdkException, FileNotFoundException {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(dbContext, "dbContext");
        if (dbContext.length() == 0) {
            return new ArrayList<>();
        } else {
            List<LoopPosition> loopPositions = new ArrayList<>();
            // An empty segment, such as one left by a trailing ';', has no '=' and is rejected by
            // the size check below.
            Iterator<String> partIterator = StringsKt.split(dbContext, new String[]{";"}, false, 0).iterator();

            while (partIterator.hasNext()) {
                String loopContextPart = partIterator.next();
                List<String> elements = StringsKt.split(loopContextPart, new String[]{"="}, false, 0);
                if (elements.size() != 2) {
                    throw new SdkException("Invalid loop context DB value: " + dbContext);
                }

                String expressionId = (String) CollectionsKt.first(elements);
                String loopStateId = (String) CollectionsKt.last(elements);
                ExpressionRef loop = engineContext.getLogicTracker().getLoopItem(expressionId);
                // Auto-increment loops store the position itself; other loops store a member's
                // code, which is turned into that member's position below.
                if (loop.isAutoIncrement()) {
                    int index = Integer.parseInt(loopStateId);
                    loopPositions.add(new LoopPosition(loop, index, null));
                } else {
                    // A stored code "B" with member codes "A", "B", "C" gives index 1; a code that
                    // no member carries gives -1.
                    Iterator<SyntaxNode> itemIterator = loop.getDeclarator().getMembers().iterator();
                    int index = 0;

                    // position of the item carrying the stored code, -1 when none does
                    while (true) {
                        if (!itemIterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual((Object) itemIterator.next().getCode(), (Object) loopStateId)) {
                            break;
                        }
                        ++index;
                    }

                    loopPositions.add(new LoopPosition(loop, index, null));
                }
            }
            return loopPositions;
        }
    }

    /**
     * Parses the form context, in the form of "id1,3;id2,4,1" where an optional third value is the sub index
     */
    public final List<LoopPosition> parseFormLoopContexts(SurveyEngine engineContext, String formContext)
            throws SdkException, FileNotFoundException {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(formContext, "formContext");
        if (formContext.length() == 0) {
            return new ArrayList<>();
        } else {
            List<LoopPosition> loopPositions = new ArrayList<>();
            Iterator<String> partIterator = StringsKt.split(formContext, new String[]{";"}, false, 0).iterator();

            while (partIterator.hasNext()) {
                String loopContextPart = partIterator.next();
                // A segment with more than three elements keeps only the id and the index, and
                // leaves the sub-index null.
                List<String> elements = StringsKt.split(loopContextPart, new String[]{","}, false, 0);
                if (elements.isEmpty()) {
                    throw new SdkException("Invalid loop context Form value: " + formContext);
                }

                String expressionId = (String) CollectionsKt.first(elements);

                try {
                    // Catches both a non-numeric index and a missing second element (a segment
                    // with no ','), reporting either one as SdkException.
                    Integer.parseInt(elements.get(1));
                } catch (Exception e) {
                    throw new SdkException("Invalid loop context value to get loop index: " + formContext);
                }

                int index = Integer.parseInt(elements.get(1));
                ExpressionRef loop = engineContext.getLogicTracker().getLoopItem(expressionId);
                // Auto-increment loops clamp the index to the last member position: with three
                // members, 5 becomes 2.
                if (loop.isAutoIncrement() && index > loop.getDeclarator().getMembers().size() - 1) {
                    index = loop.getDeclarator().getMembers().size() - 1;
                }

                Integer subIndex = null;
                // The sub-index is read only when exactly three elements are present, so "id2,4,1"
                // gives index 4 and sub-index 1.
                if (elements.size() == 3) {
                    subIndex = Integer.parseInt(elements.get(2));
                }

                loopPositions.add(new LoopPosition(loop, index, subIndex));
            }

            return loopPositions;
        }
    }
}
