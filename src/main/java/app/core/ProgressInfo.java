package app.core;

/**
 * Progress of one download: its size and the part read so far in MiB, and the percent done.
 */
public final class ProgressInfo {
    public int downloadedMb;
    public int totalMb;
    public int percent;
}
