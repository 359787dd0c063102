/*
 * Adapts an ExtractorCallback to the RequestHandler interface by passing each request to the
 * wrapped delegate.
 */
package app.core;

import app.core.u242u269;
import app.core.u4c0u25f;

public final class ForwardingCallback implements RequestHandler {
  private ExtractorCallback delegate;
  
  public ForwardingCallback(ExtractorCallback delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public final void handleRequest(Object value, u4c0u25f output, u242u269 settings, ClaimSerializerBase serializer) {
    // The cast throws ClassCastException unless serializer is also a Callback4.
    this.delegate.handleRequest(value, output, settings, (Callback4)serializer);
  }
}
