/*
 * Callback that receives a Jackson SerializerProvider through onReady.
 */
package app.core;

import com.fasterxml.jackson.databind.SerializerProvider;

public interface ReadyListener
{
    public abstract void onReady( SerializerProvider paramSerializerProvider );
}
