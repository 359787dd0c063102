package app.core;

/**
 * A zip local file header as ZipEntryReader read it: the entry's name, compressed size and method,
 * whether the header is still incomplete, whether it was not a local file header at all, and its
 * bytes.
 */
public final class ZipEntryInfo {
    public final String name;
    public final long size;
    public final int method;
    public final boolean incomplete;
    public final boolean invalidHeader;
    public final byte[] header;

    public ZipEntryInfo(String name, long size, int method, boolean incomplete, boolean invalidHeader, byte[] header) {
        this.name = name;
        this.size = size;
        this.method = method;
        this.incomplete = incomplete;
        this.invalidHeader = invalidHeader;
        this.header = header;
    }
}
