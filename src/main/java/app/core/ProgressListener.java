/*
 * Callbacks for showing and hiding a progress indicator.
 */
package app.core;

public interface ProgressListener {
    void showProgress();

    void hideProgress();
}
