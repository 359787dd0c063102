/*
 * Marker interface that makes a Callbacks.Callback serializable, adding no methods.
 */
package app.core;

import java.io.Serializable;

public interface NoOpCallback extends Callbacks.Callback, Serializable
{
}
