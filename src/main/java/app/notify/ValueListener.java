/*
 * Callback that receives one int value each time onValue is called.
 */
package app.notify;

public interface ValueListener {
    void onValue(int value);
}
