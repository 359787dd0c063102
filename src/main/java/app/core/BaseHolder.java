package app.core;

/**
 * Base of the placeholder holders.
 */
class BaseHolder {
}
