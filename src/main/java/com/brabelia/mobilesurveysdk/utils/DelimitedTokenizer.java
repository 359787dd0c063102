/*
 * Splits a string once on a single delimiter character and hands the pieces out in order, one per
 * call to next.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class DelimitedTokenizer {

    private char delimiter;
    private List<String> tokens;
    private int index;
    private String source;

    public DelimitedTokenizer(String source, char delimiter) {
        super();
        this.source = source;
        this.delimiter = delimiter;
        // Empty pieces are kept, so "a,,b" gives a, "", b, and an empty source gives one empty
        // token.
        tokens = new ArrayList<String>(StringsKt.split(this.source, new char[]{this.delimiter}, false, 0));
        index = -1;
    }

    public boolean hasNext() {

        return (index < tokens.size() - 1);
    }// hasNext

    public String next() {
        if (index + 1 < tokens.size()) {
            index++;
            return tokens.get(index);
        }
        // Past the end it returns "" rather than throwing an exception.
        return "";
    }// next
}
