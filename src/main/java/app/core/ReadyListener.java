package app.core;

public interface ReadyListener
{
    /**
     * The single callback. It receives the serializer provider.
     */
    public abstract void onReady( SerializerProvider paramSerializerProvider );
}
