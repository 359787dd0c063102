/*
 * Draws a bullet character or a numbered label such as "3." in the leading margin of the first
 * line it covers, and reports the margin width. updateMeasureState and updateDrawState store the
 * screen density. drawLeadingMargin measures the marker and stores its width, which
 * getLeadingMargin then reads, so the margin grows to fit the marker only after a first draw.
 */
package com.brabelia.mobilesurveysdk.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

/**
 * BulletSpan with customized indentation (i.e. distance between bullet symbol/number and text)
 */
public final class LeadingBulletSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    /**
     * Values above 0 draw as "n."; 0 or below draw the bullet character.
     */
    private final int number;

    private final float baseMargin;
    private final float spacing;

    /**
     * Zero until a TextPaint has been seen, which makes every scaled size zero.
     */
    private float density;
    private float bulletMargin;

    public LeadingBulletSpan(final int number) {
        this.number = number;
        this.baseMargin = 8.0f;
        this.spacing = 16.0f;
    }

    /**
     * Takes the last AbsoluteSizeSpan listed at the first visible character and scales its size by
     * density; without one, the paint's own size is kept.
     */
    private float findTextSize(final Spanned spanned, final int start, final int end, final float defaultValue) {
        final int countIndex = indexOfVisibleChar(spanned, start, end);
        if (countIndex >= 0) {
            final AbsoluteSizeSpan[] absoluteSizeSpans = spanned.getSpans(countIndex, countIndex, AbsoluteSizeSpan.class);
            if (absoluteSizeSpans.length > 0) {
                final AbsoluteSizeSpan absoluteSizeSpan = absoluteSizeSpans[absoluteSizeSpans.length - 1];
                return absoluteSizeSpan.getSize() * density;
            }
        }

        return defaultValue;
    }

    private int indexOfVisibleChar(final Spanned spanned, final int start, final int end) {
        for (int i = start; i < end; i++) {
            if (isVisibleChar(spanned.charAt(i)))
                return i;
        }

        return -1;
    }

    private boolean isVisibleChar(char ch) {
        return ch != '\u200b' && //ZERO WIDTH SPACE
                ch != '\ufeff';
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout l) {
        final Spanned spanned = (Spanned) text;
        // Draws only on the line where this span starts, so a wrapped item gets one marker.
        if (spanned.getSpanStart(this) == start) {
            final Paint.Style style = p.getStyle();
            final float textSize = p.getTextSize();
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(findTextSize(spanned, start, end, textSize));

            final float indent = spacing * density;

            final String s = (number > 0 ? number + "." : "\u25cf");
            float w = p.measureText(s);
            // With density 2, indent is 32 px; if "3." measures 20 px, bulletMargin is 52.
            bulletMargin = w + indent;

            c.drawText(s, x + indent, baseline, p);

            //Restore drawing state
            p.setStyle(style);
            p.setTextSize(textSize);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Continuing the example: 52 + 8 × 2 = 68.
        return Math.round(bulletMargin + baseMargin * density);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        density = tp.density;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        density = tp.density;
    }
}
