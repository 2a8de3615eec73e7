/*
 * Callback pair that tells registered objects a message was shown or hidden.
 */
package events;

public interface MessageListener {
    void onMessageShown();
    void onMessageHidden();
}
