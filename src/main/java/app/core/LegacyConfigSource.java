package app.core;

public abstract class LegacyConfigSource {
    /**
     * Deprecated, but still abstract, so every subclass must implement it.
     */
    @Deprecated
    public abstract ExtractorCallback getConfig();
}
