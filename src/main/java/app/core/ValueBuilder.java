/*
 * Static helpers compute offset, span and size values from two child views, a u1b6 helper, a
 * manager and a span object. Each returns 0 when manager.ˋॱ() is 0, when the span value (span.ˋ -
 * span.ˎ if span.ᐝ, else span.ˏ) is 0, or when either view is null. Instances keep an ordered
 * u27cu4cf array and a name map. create fills in entries before construction, and resolve fills
 * the unset buffer slots, builds an object through the u27eu24d parent, then handles an id value
 * and runs a callback chain.
 */
package app.core;

import android.view.View;

import java.io.IOException;
import java.util.HashMap;

import app.core.u197u237;
import app.core.u197u26a;
import app.core.u197u29f;
import app.core.u197u433;
import app.core.u19au3b9;
import app.core.u1b6;
import app.core.u27cu4cf;
import app.core.u27eu24d;
import app.core.u37bu279;
import app.core.u37cu269;

public final class ValueBuilder {
    public int count;
    private u27eu24d parent;
    private u27cu4cf[] items;
    public HashMap<String, u27cu4cf> indexByName;

    /**
     * With ignoreItemCount, the result is the span value minus the larger ʽ value minus 1, floored
     * at 0; otherwise it is the smaller ʽ value. Example: ʽ values 3 and 7 with a span value of 20
     * give 20-7-1 = 12, or 3 without the flag.
     */
    public static int computeOffset(u19au3b9.u268 span, u1b6 helper, View startChild, View endChild, u19au3b9.u3b9 manager, boolean fractional, boolean ignoreItemCount) {
        int scaledSize;
        if (manager.ˋॱ() == 0 || (span.ᐝ ? span.ˋ - span.ˎ : span.ˏ) == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int absStartOffset = Math.min(u19au3b9.u3b9.ʽ(startChild), u19au3b9.u3b9.ʽ(endChild));
        int absEndOffset = Math.max(u19au3b9.u3b9.ʽ(startChild), u19au3b9.u3b9.ʽ(endChild));
        if (ignoreItemCount) {
            scaledSize = Math.max(0, (span.ᐝ ? span.ˋ - span.ˎ : span.ˏ) - absEndOffset - 1);
        } else {
            scaledSize = Math.max(0, absStartOffset);
        }
        if (!fractional) {
            return scaledSize;
        }
        // In fractional mode, the count is scaled by the average extent per position: the extent
        // difference divided by the position gap plus one, using float division. helper.ॱ() -
        // helper.ˎ(startChild) is then added and the total is rounded. Example: 500 across
        // positions 3..7 gives 100 per position, so a count of 3 contributes 300.
        int itemSpace = Math.abs(helper.ॱ(endChild) - helper.ˎ(startChild));
        float average = (float) itemSpace / (Math.abs(u19au3b9.u3b9.ʽ(startChild) - u19au3b9.u3b9.ʽ(endChild)) + 1);
        return Math.round((scaledSize * average) + (helper.ॱ() - helper.ˎ(startChild)));
    }

    /**
     * In non-fractional mode, returns the number of positions between the two views inclusive; for
     * example, 3 and 7 give 5. In fractional mode, returns the extent difference without Math.abs,
     * capped at helper.ˎ().
     */
    public static int computeSpan(u19au3b9.u268 span, u1b6 helper, View startChild, View endChild, u19au3b9.u3b9 manager, boolean fractional) {
        if (manager.ˋॱ() == 0 || (span.ᐝ ? span.ˋ - span.ˎ : span.ˏ) == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!fractional) {
            return Math.abs(u19au3b9.u3b9.ʽ(startChild) - u19au3b9.u3b9.ʽ(endChild)) + 1;
        }
        int itemSpace = helper.ॱ(endChild) - helper.ˎ(startChild);
        return Math.min(helper.ˎ(), itemSpace);
    }

    /**
     * In non-fractional mode, returns the span value itself. In fractional mode, multiplies the
     * average extent per position by the span value and truncates through the int cast; for
     * example, 500 over 5 positions with a span value of 20 gives 2000.
     */
    public static int computeSize(u19au3b9.u268 span, u1b6 orientation, View startChild, View endChild, u19au3b9.u3b9 manager, boolean fractional) {
        int itemsLessSpacesSize;
        if (manager.ˋॱ() == 0 || (span.ᐝ ? span.ˋ - span.ˎ : span.ˏ) == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!fractional) {
            return span.ᐝ ? span.ˋ - span.ˎ : span.ˏ;
        }
        int itemsSpansSize = orientation.ॱ(endChild) - orientation.ˎ(startChild);
        int itemsSpansCount = Math.abs(u19au3b9.u3b9.ʽ(startChild) - u19au3b9.u3b9.ʽ(endChild)) + 1;
        if (span.ᐝ) {
            itemsLessSpacesSize = span.ˋ - span.ˎ;
        } else {
            itemsLessSpacesSize = span.ˏ;
        }
        float averageSizePerSpan = (float) itemsSpansSize / itemsSpansCount;
        return (int) (averageSizePerSpan * itemsLessSpacesSize);
    }

    /**
     * Copies the entries in order into items and maps each one under prop.ॱ.ˏ. If two entries
     * share a name, indexByName keeps the later one while items keeps both.
     */
    private ValueBuilder(u27eu24d parent, u27cu4cf[] propertyList) {
        this.parent = parent;
        this.indexByName = new HashMap<>();
        this.count = propertyList.length;
        this.items = new u27cu4cf[this.count];
        for (int i = 0; i < this.count; i++) {
            u27cu4cf prop = propertyList[i];
            this.items[i] = prop;
            this.indexByName.put(prop.ॱ.ˏ, prop);
        }
    }

    /**
     * Builds a new array and leaves origProps unchanged. An entry keeps its place as is when its ˊ
     * is set and differs from u27cu4cf.ˋ. Otherwise it is replaced by orig.ˏ applied to the value
     * from ctxt.ॱ.ˎ, which first goes through ctxt.ˋ when non-null; orig.ˏ is applied even when
     * that value is null. A u197u29f thrown by these calls propagates.
     */
    public static ValueBuilder create(u197u237 ctxt, u27eu24d parent, u27cu4cf[] origProps) throws u197u29f {
        int len = origProps.length;
        u27cu4cf[] props = new u27cu4cf[len];
        for (int i = 0; i < len; i++) {
            u27cu4cf orig = origProps[i];
            boolean hasDeser = orig.ˊ != null && orig.ˊ != u27cu4cf.ˋ;
            if (!hasDeser) {
                u197u433 property = orig.ˏ;
                u197u26a deser = ctxt.ॱ.ˎ(ctxt, ctxt.ˋ, property);
                if (deser != null) {
                    deser = ctxt.ˋ(deser, orig, property);
                }
                orig = orig.ˏ(deser);
            }
            props[i] = orig;
        }
        return new ValueBuilder(parent, props);
    }

    public final Object resolve(u197u237 ctxt, u37cu269 buffer) throws IOException {
        u27eu24d inst = this.parent;
        u27cu4cf[] props = this.items;
        // Slots are filled only when buffer.ॱ is positive. When buffer.ˏ is present, nextClearBit
        // walks each unset index below buffer.ˎ.length and fills it through buffer.ˋ. Otherwise,
        // bit i of buffer.ˊ, read low bit first, marks slot i as set; for example, mask 0b101 with
        // three slots fills only slot 1.
        boolean notFullyDefined = buffer.ॱ > 0;
        if (notFullyDefined) {
            if (buffer.ˏ != null) {
                int offset = buffer.ˎ.length;
                int i = 0;
                while (true) {
                    int length = offset;
                    int idx = buffer.ˏ.nextClearBit(i);
                    i = idx;
                    if (i >= length) {
                        break;
                    }
                    u27cu4cf prop = props[i];
                    buffer.ˎ[i] = buffer.ˋ(prop);
                    i++;
                    offset = length;
                }
            } else {
                int mask = buffer.ˊ;
                int offset2 = buffer.ˎ.length;
                for (int i2 = 0; i2 < offset2; i2++) {
                    if ((mask & 1) == 0) {
                        u27cu4cf prop2 = props[i2];
                        buffer.ˎ[i2] = buffer.ˋ(prop2);
                    }
                    mask >>= 1;
                }
            }
        }
        // The object is built from the filled array. If it is null, the id and callback steps are
        // skipped and null is returned.
        Object bean = inst.ॱ(ctxt, buffer.ˎ);
        if (bean != null) {
            // When buffer.ˋ is set, buffer.ॱॱ must be non-null or u197u29f is thrown. The bean is
            // then passed to the object from ctxt.ˊ, and a non-null buffer.ˋ.ʽ may replace the
            // bean through its ˊ call.
            if (buffer.ˋ != null) {
                if (buffer.ॱॱ == null) {
                    String message = String.format("No _idValue when handleIdValue called, on instance of %s",
                            bean.getClass().getName());
                    throw new u197u29f(ctxt.ʼ, message);
                }
                ctxt.ˊ(buffer.ॱॱ, buffer.ˋ.ˊ, buffer.ˋ.ˏ).ˎ(bean);
                u27cu4cf idProp = buffer.ˋ.ʽ;
                if (idProp != null) {
                    bean = idProp.ˊ(bean, buffer.ॱॱ);
                }
            }
            // The callbacks form a linked list through ˋ, and each one receives the final bean in
            // list order.
            u37bu279 cb = buffer.ʼ;
            while (cb != null) {
                cb.ॱ(bean);
                cb = cb.ˋ;
            }
        }
        return bean;
    }
}
