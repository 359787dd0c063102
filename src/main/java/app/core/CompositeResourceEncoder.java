package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes a ImageVideoWrapper with the stream encoder when it has an input stream, and otherwise with
 * the file descriptor encoder. The stream wins if both are set.
 */
public final class CompositeResourceEncoder implements Encoder {
    private String cachedId;
    private final Encoder<InputStream> streamEncoder;
    private final Encoder<ParcelFileDescriptor> fileDescriptorEncoder;

    public CompositeResourceEncoder(Encoder<InputStream> streamEncoder, Encoder<ParcelFileDescriptor> fileDescriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.fileDescriptorEncoder = fileDescriptorEncoder;
    }

    @Override
    public final boolean encode(Object obj, OutputStream outputStream) {
        ImageVideoWrapper streamPayload = (ImageVideoWrapper) obj;
        return streamPayload.getStream() != null ? this.streamEncoder.encode(streamPayload.getStream(), outputStream) : this.fileDescriptorEncoder.encode(streamPayload.getFileDescriptor(), outputStream);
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
