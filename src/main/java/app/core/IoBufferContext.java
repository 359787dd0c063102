/*
 * Tracks temporary byte and char buffers taken from a Jackson BufferRecycler and gives them back
 * to it. Each release method compares the passed buffer with the one the context holds, clears
 * that field, and then returns the passed array to the recycler under a fixed slot index. A null
 * argument is ignored.
 */
package app.core;

import com.fasterxml.jackson.core.util.BufferRecycler;

/**
 * Helper class used to contain/recycle temporary input/output buffers allocated 
 * during processing.
 */
@Deprecated
public final class IoBufferContext
{
    public BufferRecycler bufferContext;

    public byte[] byteScratch;

    public byte[] recycledBytes;

    public char[] charScratch;

    public char[] recycledChars;

    public char[] charBuffer;

    public Object sourceRef;
    
    @Deprecated
    public IoBufferContext() { }
    
    /**
     * Use this constructor before calling any release method, because the release methods call
     * into bufferContext and the no-arg constructor leaves it null.
     */
    public IoBufferContext(BufferRecycler ctxt, Object ref)
    {
        bufferContext = ctxt;
        sourceRef = ref;
    }

    public void releaseReadBuffer(byte[] buf)
    {
        if (buf != null) {
            // A buffer other than the owned one is only accepted if it is larger
            if (buf != recycledBytes && buf.length <= recycledBytes.length) {
                throw new IllegalArgumentException("Trying to release buffer not owned by the context");
            }
            // The field is cleared before the array goes back, so the context stops referring to
            // an array that the recycler may hand out again. The array given to the recycler is
            // the one passed in, which may be the larger replacement.
            recycledBytes = null;
            bufferContext.releaseByteBuffer(1, buf);
        }
    }

    public void releaseWriteBuffer(byte[] buf)
    {
        if (buf != null) {
            // Same ownership rule as the read buffer, applied to byteScratch.
            if (buf != byteScratch && buf.length <= byteScratch.length) {
                throw new IllegalArgumentException("Trying to release buffer not owned by the context");
            }
            byteScratch = null;
            bufferContext.releaseByteBuffer(3, buf);
        }
    }

    public void releaseCharBuffer(char[] buf)
    {
        if (buf != null) {
            // Same ownership rule, applied to recycledChars.
            if (buf != recycledChars && buf.length <= recycledChars.length) {
                throw new IllegalArgumentException("Trying to release buffer not owned by the context");
            }
            recycledChars = null;
            bufferContext.releaseCharBuffer(1, buf);
        }
    }
}
