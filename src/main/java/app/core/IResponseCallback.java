package app.core;

/**
 * The callback an IBundleCallback answers through. Its users call no members of it.
 */
public interface IResponseCallback {
}
