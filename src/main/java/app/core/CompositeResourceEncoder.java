package app.core;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes a StreamPayload with the stream encoder when it has an input stream, and otherwise with
 * the file descriptor encoder. The stream wins if both are set.
 */
public final class CompositeResourceEncoder implements PayloadEncoder {
    private String cachedId;
    private final PayloadEncoder<InputStream> streamEncoder;
    private final PayloadEncoder<ParcelFileDescriptor> fileDescriptorEncoder;

    public CompositeResourceEncoder(PayloadEncoder<InputStream> streamEncoder, PayloadEncoder<ParcelFileDescriptor> fileDescriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.fileDescriptorEncoder = fileDescriptorEncoder;
    }

    @Override
    public final boolean encode(Object obj, OutputStream outputStream) {
        StreamPayload streamPayload = (StreamPayload) obj;
        return streamPayload.inputStream != null ? this.streamEncoder.encode(streamPayload.inputStream, outputStream) : this.fileDescriptorEncoder.encode(streamPayload.fileDescriptor, outputStream);
    }

    @Override
    public final String getId() {
        // The id joins both delegate ids and is built once on first use, so later changes to a
        // delegate id are not seen.
        if (this.cachedId == null) {
            this.cachedId = this.streamEncoder.getId() + this.fileDescriptorEncoder.getId();
        }
        return this.cachedId;
    }
}
