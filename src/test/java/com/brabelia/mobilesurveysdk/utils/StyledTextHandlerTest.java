/*
 * Parses a span whose inline style has several properties through toSpanned and checks that the
 * colour property still yields exactly one foreground colour span with opaque red.
 */
package com.brabelia.mobilesurveysdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.brabelia.mobilesurveysdk.dates.ExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A question's styled text, as QuestionText parses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyledTextHandlerTest {

    @Test
    public void aStyleOfSeveralPropertiesColoursItsText() {
        Spanned text = ExtensionsKt.toSpanned("<span style=\"color:#ff0000;font-size:12px\">Required</span>", true);

        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        // #ff0000 carries no alpha, and the span holds it as fully opaque 0xFFFF0000.
        assertEquals(0xFFFF0000, colours[0].getForegroundColor());
    }
}
