/*
 * Callback that delivers a single String result through onResult.
 */
package app.core;

public interface Callback3 {
    public void onResult(String encryption);
}
