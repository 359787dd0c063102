package app.core;

import app.core.u26au4b9;

/**
 * Loader contract: a listener setter plus a read of the current ErrorType.
 */
public interface ItemLoader{

  void setListener(u26au4b9 listener);

  ErrorType getSnapshot();

}
