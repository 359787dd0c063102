/*
 * Network requirement levels: none, any connection, unmetered, not roaming, or metered.
 */
package app.core;

public enum NetworkType {
  NOT_REQUIRED,

  CONNECTED,

  UNMETERED,

  NOT_ROAMING,

  METERED;

}
