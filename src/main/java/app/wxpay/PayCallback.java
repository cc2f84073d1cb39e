/*
 * Receives the outcome of a payment: success, or failure with a numeric code and a message.
 */
package app.wxpay;

public interface PayCallback {
    void onSuccess();

    void onFailure(int errorCode, String errorInfo);
}
