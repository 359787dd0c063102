/*
 * Reads, in pieces, a 30-byte little-endian fixed header followed by a name and an extra field,
 * and separately offers static helpers that resolve colors, drawables and dimensions from styled
 * attributes. readHeader copies input into an internal buffer until the fixed part is present,
 * decodes signature, compressed size, method and the two lengths, then keeps copying until name
 * and extra field are buffered. It returns -1 while more input is needed and keeps its position
 * between calls. toEntryInfo copies out the buffered bytes and resets the reader once a full
 * header was read.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import java.util.Arrays;

public final class ZipEntryReader {
    private String entryName;

    private long compressedSize;
    private int compressionMethod;
    /**
     * Starts at 4096 bytes and grows by doubling when a header is longer; reset keeps the grown
     * size.
     */
    private byte[] buffer;
    /**
     * Number of header bytes buffered so far for the current entry.
     */
    private int writePos;
    private int nameLength;
    /**
     * -1 until the first four bytes are decoded, which marks the fixed part as not yet parsed.
     */
    private long headerSignature;
    /**
     * Full header length; stays 30 until the name and extra lengths are known.
     */
    public int dataOffset;
    private boolean invalidHeader;

    /**
     * Prefers a ColorStateList loaded through AppCompat from the attribute's resource id; on API
     * 15 and lower a plain color becomes a single-state list, and a stored value of -1 (opaque
     * white) is treated as absent there; otherwise the TypedArray answers.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        if (android.os.Build.VERSION.SDK_INT <= 15) {
            int color = typedArray.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same resolution order as resolveColorStateList, for a TintTypedArray.
     */
    public static ColorStateList resolveColorStateListAttr(Context context, TintTypedArray widget, int index) {
        if (widget.hasValue(index)) {
            int resourceId = widget.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }
        if (android.os.Build.VERSION.SDK_INT <= 15) {
            int color = widget.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return widget.getColorStateList(index);
    }

    /**
     * Same AppCompat-first order for drawables, with no API-level branch.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, so it is resolved
     * against the context's theme before reading; otherwise the value is read directly. Returns -1
     * when unset.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int index) {
        TypedValue typedValue = new TypedValue();
        if (typedArray.getValue(index, typedValue) && typedValue.type == 2) {
            TypedArray styled = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int value = styled.getDimensionPixelSize(0, -1);
            styled.recycle();
            return value;
        }
        return typedArray.getDimensionPixelSize(index, -1);
    }

    public ZipEntryReader() {
        this.buffer = new byte[4096];
        this.reset();
    }

    /**
     * Returns the bytes taken from data in this call, or -1 when the chunk ended first; the caller
     * passes the next chunk and copying resumes at writePos. After a complete header, later calls
     * take 0 bytes until toEntryInfo resets the reader.
     */
    public final int readHeader(byte[] data, int offset, int length) {
        int bytesConsumed = this.fillBuffer(30, data, offset, length);
        if (bytesConsumed == -1) return -1;

        if (this.headerSignature == -1L) {
            this.headerSignature = LittleEndian.readUInt32(this.buffer, 0);
            if (this.headerSignature == 67324752L) {
                this.invalidHeader = false;
                this.compressedSize = LittleEndian.readUInt32(this.buffer, 18);
                // Two bytes read little-endian, e.g. 0x08 then 0x00 gives 8.
                this.compressionMethod = (this.buffer[8] & 255) | ((this.buffer[9] & 255) << 8);
                this.nameLength = (this.buffer[26] & 255) | ((this.buffer[27] & 255) << 8);
                int extraLength = (this.buffer[28] & 255) | ((this.buffer[29] & 255) << 8);
                // e.g. a name of 10 bytes and an extra field of 4 give a header of 44 bytes.
                this.dataOffset = 30 + this.nameLength + extraLength;
                // Doubling from 4096 until the header fits, e.g. a header of 9000 bytes grows the
                // buffer to 8192 and then 16384.
                if (this.buffer.length < this.dataOffset) {
                    int newSize = this.buffer.length;
                    do {
                        newSize += newSize;
                    } while (newSize < this.dataOffset);
                    this.buffer = Arrays.copyOf(this.buffer, newSize);
                }
            } else {
                // For an unknown signature dataOffset stays 30, so nothing beyond the fixed part
                // is buffered and no name is decoded.
                this.invalidHeader = true;
            }
        }

        // The second fill starts after the bytes the first fill took from this chunk.
        int remaining = this.fillBuffer(this.dataOffset, data, offset + bytesConsumed, length - bytesConsumed);
        if (remaining == -1) return -1;
        bytesConsumed += remaining;

        if (!this.invalidHeader && this.entryName == null) {
            // Decoded with the platform default charset.
            this.entryName = new String(this.buffer, 30, this.nameLength);
        }
        return bytesConsumed;
    }

    /**
     * Copies only enough bytes to bring writePos up to minEntryLength and returns that count, 0 if
     * already there, or -1 if this chunk fell short, with the copied bytes kept. e.g. writePos 20,
     * target 30, length 100 copies 10 and returns 10.
     */
    private int fillBuffer(int minEntryLength, byte[] data, int offset, int length) {
        if (this.writePos >= minEntryLength) return 0;
        int consumed = Math.min(length, minEntryLength - this.writePos);
        System.arraycopy(data, offset, this.buffer, this.writePos, consumed);
        this.writePos += consumed;
        if (this.writePos < minEntryLength) return -1;
        return consumed;
    }

    /**
     * For an incomplete header the fourth argument is true and the partial bytes are copied
     * without a reset, so reading can continue; for a complete one exactly dataOffset bytes are
     * copied and the reader resets for the next entry.
     */
    public final ZipEntryInfo toEntryInfo() {
        int minEntryLength = this.dataOffset;
        ZipEntryInfo entry;
        if (this.writePos < minEntryLength) {
            entry = new ZipEntryInfo(this.entryName,
                    this.compressedSize,
                    this.compressionMethod,
                    true,
                    this.invalidHeader,
                    Arrays.copyOf(this.buffer, this.writePos));
        } else {
            entry = new ZipEntryInfo(this.entryName,
                    this.compressedSize,
                    this.compressionMethod,
                    false,
                    this.invalidHeader,
                    Arrays.copyOf(this.buffer, minEntryLength));
            this.reset();
        }
        return entry;
    }

    /**
     * -1 marks each value as unknown; dataOffset starts at 30 so the first fill stops at the fixed
     * part.
     */
    private void reset() {
        this.writePos = 0;
        this.nameLength = -1;
        this.headerSignature = -1L;
        this.invalidHeader = false;
        this.dataOffset = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.entryName = null;
    }
}
