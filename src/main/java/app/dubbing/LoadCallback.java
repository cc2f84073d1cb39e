/*
 * Callback for a load's start, successful end, or failure with a message.
 */
package app.dubbing;

public interface LoadCallback {
    void onLoading();

    void onLoadFinish();

    void onError(String message);
}
