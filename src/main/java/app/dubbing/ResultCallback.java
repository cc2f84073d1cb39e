package app.dubbing;

/**
 * Callback interface for the result of an operation.
 */
public interface ResultCallback {

    /**
     * Called when the operation finished successfully.
     */
    void onFinish();

    /**
     * Call on error with message.
     */
    void onError(String msg);
}
