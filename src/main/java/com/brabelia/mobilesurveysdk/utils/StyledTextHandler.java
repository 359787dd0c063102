/*
 * Converts span, ul, ol and li tags met by HtmlParser into Android text spans on the growing
 * output. Opening a tag attaches zero-length marker objects at the current end of the output.
 * Closing it finds the latest marker of each kind and replaces it with a real span that runs from
 * the marker to the current end. List nesting is tracked per handler instance in orderedList,
 * itemIndex and the listStates stack, while the compiled patterns and the SpanStyles helper are
 * static and shared. Closes must mirror opens, since closing acts on the most recent markers
 * rather than on a matched pair.
 */
package com.brabelia.mobilesurveysdk.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.AlignmentValue;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.BackgroundColorValue;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.FontSizeValue;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.ForegroundColorValue;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.InlineStartMarker;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.LeadingMarginValue;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.OrderedItemMarker;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.UnderlineMarker;
import com.brabelia.mobilesurveysdk.utils.StyledTextHandler.SpanStyles.UnorderedItemMarker;

import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;

/**
 * Handles span and list tags (ul, ol, li) for HtmlParser.
 */
public final class StyledTextHandler implements HtmlParser.TagHandler {
    /**
     * Compiled on first use by the SpanStyles getters and then kept for every handler instance.
     */
    private static Pattern textAlignPattern;
    private static Pattern fontSizePattern;
    private static Pattern textDecorationPattern;
    private static Pattern colorPattern;
    private static Pattern backgroundPattern;  //background or background-color

    /**
     * Holds no state of its own; all span bookkeeping lives in the Editable passed to each call.
     */
    public static final SpanStyles spanStyles = new SpanStyles();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attrs) {
        if ("span".equalsIgnoreCase(tag)) {
            if (opening) applyStyle(output, attrs);
            else closeInlineSpans(output);
            return false;
        }

        if ("ul".equalsIgnoreCase(tag)) {
            if (opening) {
                // The enclosing list's type and item count are saved before they are reset, and
                // restored when this list closes.
                listStates.push(new int[] {orderedList ? 1 : 0, itemIndex});
                orderedList = false;
                openList(output, attrs, getListLevel());
            }
            else {
                closeList(output);
                // For example, after a ul nested in item 2 of an ol closes, itemIndex is 2 again
                // and the next li becomes 3.
                restoreListState();
            }
            return true;
        }
        if ("ol".equalsIgnoreCase(tag)) {
            if (opening) {
                listStates.push(new int[] {orderedList ? 1 : 0, itemIndex});
                orderedList = true;
                // Reset so the pre-increment in the li branch numbers the first item 1.
                itemIndex = 0;
                openList(output, attrs, getListLevel());
            }
            else {
                closeList(output);
                restoreListState();
            }
            return true;
        }
        if ("li".equalsIgnoreCase(tag)) {
            // The index is counted for unordered lists too, but only ordered items draw it.
            if (opening) openListItem(output, attrs, orderedList, ++itemIndex);
            else closeListItem(output, orderedList);
            return true;
        }

        return false; //not handled
    }

    /**
     * The InlineStartMarker is attached before any style marker, so closeInlineSpans can tell
     * which markers this element opened. Returns the parsed font size, or 0 when none was read.
     */
    private int applyStyle(final Editable output, final Attributes attrs) {
        int fontSize = 0;
        spanStyles.attachSpanAtEnd(output, new InlineStartMarker());

        final String style = getAttributeValue("style", attrs);
        if (style != null) {
            Matcher m;

            m = spanStyles.getTextDecorationPattern().matcher(style);
            if (m.find()) {
                String value = m.group(1);  //decoration type
                if ("underline".equalsIgnoreCase(value))
                    spanStyles.attachSpanAtEnd(output, new UnderlineMarker());
            }

            m = spanStyles.getFontSizePattern().matcher(style);
            if (m.find()) {
                // For "font-size: 12px" the value becomes 12; values such as "1.5em" or "12pt"
                // fail to parse and add no marker.
                String value = m.group(1).replace("px", "");  //size
                Integer v;
                try {
                    v = Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    v = null;
                }
                if (v != null) {
                    fontSize = v;
                    spanStyles.attachSpanAtEnd(output, new FontSizeValue(fontSize));
                }
            }

            m = spanStyles.getColorPattern().matcher(style);
            if (m.find()) {
                String value = m.group(1);  //color
                // An unrecognised colour value makes parseColor throw IllegalArgumentException;
                // that colour is then skipped.
                int color = parseColorOrWhite(value);
                // A value that parses to opaque white, such as "#FFFFFF", is also left unstyled,
                // since it matches the fallback.
                if (color != Color.WHITE)
                    spanStyles.attachSpanAtEnd(output, new ForegroundColorValue(color | 0xFF000000));  //force full opacity
            }

            m = spanStyles.getBackgroundPattern().matcher(style);
            if (m.find()) {
                String value = m.group(1);  //background color
                int color = parseColorOrWhite(value);
                if (color != Color.WHITE)
                    spanStyles.attachSpanAtEnd(output, new BackgroundColorValue(color | 0xFF000000));  //force full opacity
            }
        }

        return fontSize;
    }

    /**
     * A fixed level of 1: every list and item asks for one trailing newline and records indent 1.
     */
    private int getListLevel() {
        return 1;
    }


    private int getItemIndent() {
        return 1;
    }

    private boolean orderedList;
    private int itemIndex;

    // White, which is never applied, stands for a colour that parseColor does not recognise.
    private static int parseColorOrWhite(final String value) {
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
    // Enclosing lists' orderedList (1 or 0) and itemIndex, innermost first.
    private final ArrayDeque<int[]> listStates = new ArrayDeque<int[]>();

    private void restoreListState() {
        // poll on an empty stack, as after an unmatched closing tag, returns null and leaves the
        // current state as it is.
        final int[] state = listStates.poll();
        if (state != null) {
            orderedList = state[0] != 0;
            itemIndex = state[1];
        }
    }

    private void openList(final Editable output, final Attributes attrs, final int indent) {
        if (indent > 0) {
            // Makes the list or item start on a new line; at the very start of the output nothing
            // is added.
            spanStyles.appendNewlines(output, indent);
            spanStyles.attachSpanAtEnd(output, new LeadingMarginValue(indent));
        }

        final String style = getAttributeValue("style", attrs);
        if (style != null) {
            Matcher m;

            //text alignment
            m = spanStyles.getTextAlignPattern().matcher(style);
            if (m.find()) {
                // Only these five values add a marker; anything else, such as "justify", leaves
                // alignment unset.
                String value = m.group(1);
                if ("start".equalsIgnoreCase(value))
                    spanStyles.attachSpanAtEnd(output, new AlignmentValue(Layout.Alignment.ALIGN_NORMAL));
                else if ("left".equalsIgnoreCase(value))
                    spanStyles.attachSpanAtEnd(output, new AlignmentValue(Layout.Alignment.ALIGN_NORMAL));
                else if ("center".equalsIgnoreCase(value))
                    spanStyles.attachSpanAtEnd(output, new AlignmentValue(Layout.Alignment.ALIGN_CENTER));
                else if ("end".equalsIgnoreCase(value))
                    spanStyles.attachSpanAtEnd(output, new AlignmentValue(Layout.Alignment.ALIGN_OPPOSITE));
                else if ("right".equalsIgnoreCase(value))
                    spanStyles.attachSpanAtEnd(output, new AlignmentValue(Layout.Alignment.ALIGN_OPPOSITE));
            }
        }
    }

    private void closeList(final Editable output) {
        // Used for both lists and items; each call consumes the most recent margin marker, so
        // closes must mirror opens.
        LeadingMarginValue leadingMarginValue = spanStyles.findLastSpan(output, LeadingMarginValue.class);
        // Only an alignment marker attached after this margin marker belongs to the same element.
        AlignmentValue alignmentValue = spanStyles.findLastSpan(output, AlignmentValue.class);
        if (alignmentValue != null && !spanStyles.isAttachedAfter(output, alignmentValue, leadingMarginValue))
            alignmentValue = null;
        if (leadingMarginValue != null) {
            // The margin marker only records how many newlines end the element and is then
            // removed; the visible indentation comes from LeadingBulletSpan.
            spanStyles.appendNewlines(output, leadingMarginValue.getIndent());
            output.removeSpan(leadingMarginValue);
        }

        if (alignmentValue != null)
            spanStyles.reapplySpan(output, alignmentValue, new AlignmentSpan.Standard(alignmentValue.getAlignment()));
    }

    private void closeInlineSpans(final Editable output) {
        // Each kind is closed on its own, using the latest marker of that kind, when it was
        // attached after the latest inline start marker.
        InlineStartMarker inlineStartMarker = spanStyles.findLastSpan(output, InlineStartMarker.class);
        UnderlineMarker underlineMarker = spanStyles.findLastSpan(output, UnderlineMarker.class);
        if (underlineMarker != null && spanStyles.isAttachedAfter(output, underlineMarker, inlineStartMarker))
            spanStyles.reapplySpan(output, underlineMarker, new UnderlineSpan());

        FontSizeValue fontSizeValue = spanStyles.findLastSpan(output, FontSizeValue.class);
        if (fontSizeValue != null && spanStyles.isAttachedAfter(output, fontSizeValue, inlineStartMarker))
            spanStyles.reapplySpan(output, fontSizeValue, new AbsoluteSizeSpan(fontSizeValue.getSize(), true));

        BackgroundColorValue backgroundColorValue = spanStyles.findLastSpan(output, BackgroundColorValue.class);
        if (backgroundColorValue != null && spanStyles.isAttachedAfter(output, backgroundColorValue, inlineStartMarker))
            spanStyles.reapplySpan(output, backgroundColorValue, new BackgroundColorSpan(backgroundColorValue.getColor()));

        ForegroundColorValue foregroundColorValue = spanStyles.findLastSpan(output, ForegroundColorValue.class);
        if (foregroundColorValue != null && spanStyles.isAttachedAfter(output, foregroundColorValue, inlineStartMarker))
            spanStyles.reapplySpan(output, foregroundColorValue, new ForegroundColorSpan(foregroundColorValue.getColor()));

        // Removed last so the next closing span finds the enclosing element's start marker.
        if (inlineStartMarker != null)
            output.removeSpan(inlineStartMarker);
    }

    private void closeListItem(final Editable output, final boolean ordered) {
        // Inline styles are closed before closeList appends newlines, so they end at the item's
        // text, while the bullet span set afterwards also covers the trailing newline.
        closeInlineSpans(output);

        closeList(output);
        if (ordered) {
            OrderedItemMarker lastOrderedItemMarker = spanStyles.findLastSpan(output, OrderedItemMarker.class);
            if (lastOrderedItemMarker != null)
                spanStyles.replaceSpanOfClass(output, OrderedItemMarker.class, new LeadingBulletSpan(lastOrderedItemMarker.getIndex()));
        }
        else
            spanStyles.replaceSpanOfClass(output, UnorderedItemMarker.class, new LeadingBulletSpan(0));
    }

    private void openListItem(final Editable output, final Attributes attrs, final boolean ordered, final int index) {
        // Markers go on in this order, all at the same offset: margin and alignment, then inline
        // start and styles, then the item marker.
        openList(output, attrs, getItemIndent());

        applyStyle(output, attrs);

        Object listMarker = ordered ? new OrderedItemMarker(index) : new UnorderedItemMarker();
        spanStyles.attachSpanAtEnd(output, listMarker);
    }

    //region Helpers
    private String getAttributeValue(final String attrName, final Attributes attrs) {
        // Without attributes, no style is read and no style marker is added.
        if (attrs == null) return null;

        final int attrCount = attrs.getLength();
        for (int i = 0; i < attrCount; i++)
            if (attrName.equals(attrs.getLocalName(i)))
                return attrs.getValue(i);

        return null;
    }
    //endregion

    public static final class SpanStyles {
        private SpanStyles() {
        }

        //Patterns are compiled lazily on first use
        private Pattern getTextDecorationPattern() {
            // Every property pattern needs the name at the start or after whitespace or a
            // semicolon, and the value stops at a semicolon. The value group backtracks to a word boundary:
            // "font-size: 12px;" yields "12px".
            if (StyledTextHandler.textDecorationPattern == null)
                StyledTextHandler.textDecorationPattern = Pattern.compile("(?:[\\s;]+|\\A)text-decoration\\s*:\\s*([^\\s;]*)\\b");
            return StyledTextHandler.textDecorationPattern;
        }

        private Pattern getTextAlignPattern() {
            if (StyledTextHandler.textAlignPattern == null)
                StyledTextHandler.textAlignPattern = Pattern.compile("(?:[\\s;]+|\\A)text-align\\s*:\\s*([^\\s;]*)\\b");
            return StyledTextHandler.textAlignPattern;
        }

        private Pattern getFontSizePattern() {
            if (StyledTextHandler.fontSizePattern == null)
                StyledTextHandler.fontSizePattern = Pattern.compile("(?:[\\s;]+|\\A)font-size\\s*:\\s*([^\\s;]*)\\b");
            return StyledTextHandler.fontSizePattern;
        }

        private Pattern getColorPattern() {
            if (StyledTextHandler.colorPattern == null)
                StyledTextHandler.colorPattern = Pattern.compile("(?:[\\s;]+|\\A)color\\s*:\\s*([^\\s;]*)\\b");
            return StyledTextHandler.colorPattern;
        }

        private Pattern getBackgroundPattern() {
            if (StyledTextHandler.backgroundPattern == null)
                StyledTextHandler.backgroundPattern = Pattern.compile("(?:[\\s;]+|\\A)background(?:-color)?\\s*:\\s*([^\\s;]*)\\b");
            return StyledTextHandler.backgroundPattern;
        }

        private <T> T findLastSpan(final Spanned spanned, final Class<T> tClass) {
            final Object[] objs = spanned.getSpans(0, spanned.length(), tClass);
            // Returns null when no span of the class is attached anywhere in the text.
            return objs.length == 0 ? null : (T) (objs[objs.length - 1]);     //most recently attached span
        }

        /**
         * True when later was attached after earlier, or when earlier is null.
         */
        private boolean isAttachedAfter(final Spanned spanned, final Object later, final Object earlier) {
            // Positions in the array of all attached spans stand for attach order; null never
            // matches, so its index stays -1 and any attached later span wins.
            final Object[] objs = spanned.getSpans(0, spanned.length(), Object.class);
            int laterIndex = -1;
            int earlierIndex = -1;
            for (int i = 0; i < objs.length; i++) {
                if (objs[i] == later) laterIndex = i;
                else if (objs[i] == earlier) earlierIndex = i;
            }
            return laterIndex > earlierIndex;
        }

        private void reapplySpan(final Spannable spanned, final Object span, final Object... spans) {
            // The replacement spans start where the marker sat and end at the current end. When no
            // text was added since the marker, start equals end and nothing is attached, so an
            // empty element leaves no style.
            final int start = spanned.getSpanStart(span);
            spanned.removeSpan(span);

            final int end = spanned.length();
            if (start != end)
                for (Object sp : spans)
                    spanned.setSpan(sp, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private void replaceSpanOfClass(final Editable output, final Class<?> tClass, final Object newSpan) {
            // Acts only on the latest marker of the class; with none attached, nothing changes.
            Object lastMarker = findLastSpan(output, tClass);
            if (lastMarker != null) reapplySpan(output, lastMarker, newSpan);
        }

        private void attachSpanAtEnd(final Editable output, final Object span) {
            final int end = output.length();
            // A zero-length mark stays at this offset while text is appended after it, which is
            // what later gives reapplySpan its start.
            output.setSpan(span, end, end, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Tops up trailing newlines to count instead of always adding them: with count 1, "abc"
         * gains one newline and "abc\n" gains none. Empty output is left alone.
         */
        private void appendNewlines(Editable output, final int count) {
            final int length = output.length();
            if (length == 0)
                return;

            int existing = 0;
            for (int i = length - 1; i >= 0 && output.charAt(i) == '\n'; i--)
                existing++;

            for (int j = existing; j < count; j++)
                output.append("\n");
        }

        /**
         * Font size in pixels from the style, later applied as density-independent units.
         */
        static final class FontSizeValue {
            private final int size;

            public FontSizeValue(int size) {
                this.size = size;
            }

            public int getSize() {
                return size;
            }
        }

        /**
         * Colours stored here already have full alpha, forced in applyStyle.
         */
        static final class ForegroundColorValue {
            private final int color;

            public ForegroundColorValue(int color) {
                this.color = color;
            }

            public int getColor() {
                return color;
            }
        }

        static final class BackgroundColorValue {
            private final int color;

            public BackgroundColorValue(int color) {
                this.color = color;
            }

            public int getColor() {
                return color;
            }
        }

        /**
         * Number of trailing newlines that closeList ensures when the element ends.
         */
        static final class LeadingMarginValue {
            private final int indent;

            public LeadingMarginValue(int indent) {
                this.indent = indent;
            }

            public int getIndent() {
                return indent;
            }
        }

        static final class AlignmentValue {
            private final Layout.Alignment alignment;

            public AlignmentValue(Layout.Alignment alignment) {
                this.alignment = alignment;
            }

            public Layout.Alignment getAlignment() {
                return alignment;
            }
        }

        /**
         * Marks where an unordered item starts; replaced by LeadingBulletSpan(0) when the item
         * closes.
         */
        static final class UnorderedItemMarker {
        }

        /**
         * Carries the item's 1-based number until closeListItem turns it into a LeadingBulletSpan.
         */
        static final class OrderedItemMarker {
            private final int index;

            public OrderedItemMarker(int index) {
                this.index = index;
            }

            public int getIndex() {
                return index;
            }
        }

        /**
         * Placed when the style asks for underline; becomes an UnderlineSpan on close.
         */
        static final class UnderlineMarker {
        }

        /**
         * Boundary between this element's style markers and those of enclosing elements.
         */
        static final class InlineStartMarker {
        }


    }
}
