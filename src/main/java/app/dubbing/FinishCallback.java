/*
 * Callback with one no-argument method, called when some work ends.
 */
package app.dubbing;

public interface FinishCallback {
  void onFinish();
}
