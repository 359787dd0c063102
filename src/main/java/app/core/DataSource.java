/*
 * Exposes data as bytes, text, raw bytes or characters, and takes flagged writes.
 */
package app.core;

public interface DataSource {
    public byte[] getBytes();
    public String getText();
    public byte[] getRawData();
    public char[] getChars();
    public int writeBytes(byte[] data, int flags);
}
