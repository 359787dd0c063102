package app.core;

/**
 * First dependency of SqliteStatementWrapper.ComponentHolder; the holder only keeps it, so it
 * declares nothing.
 */
public final class ListComponent {
}
