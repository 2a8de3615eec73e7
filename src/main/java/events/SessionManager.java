/*
 * Keeps process-wide lists of login-state and message listeners behind a singleton that is created
 * lazily, and fans each notification out to every registered listener. Callers register with the
 * add methods and must call the matching remove method to stop receiving. The notify methods walk
 * the current list on the calling thread, in registration order.
 */
package events;

import com.example.feng.xuehuiwang.activity.activity.my.ActMyMsg;

import java.util.ArrayList;

public class SessionManager {
    public static SessionManager instance;
    /**
     * Created by the first add call; until then, both remove and notify do nothing for this kind
     * of listener.
     */
    private ArrayList<LogoutListener> logoutListeners;
    private ArrayList<MessageListener> messageListeners;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    // LogoutListener combo
    public void addLogoutListener(LogoutListener listener) {
        if (logoutListeners == null) {
            logoutListeners = new ArrayList<>();
        }
        logoutListeners.add(listener);
    }

    public void removeLogoutListener(LogoutListener listener) {
        if (logoutListeners != null) {
            // ArrayList.remove drops only the first equal entry, so a listener that was added
            // twice stays registered once.
            logoutListeners.remove(listener);
        }
    }

    /**
     * true calls onSessionValid on every listener and false calls logout on every listener.
     */
    public void notifyLoginState(boolean isValid) {
        if (logoutListeners != null) {
            if (isValid) {
                for (LogoutListener listener : logoutListeners) {
                    listener.onSessionValid();
                }
            } else {
                for (LogoutListener listener : logoutListeners) {
                    listener.logout();
                }
            }
        }
    }

    public void addMessageListener(MessageListener listener) {
        if (messageListeners == null) {
            messageListeners = new ArrayList<>();
        }
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        if (messageListeners != null) {
            messageListeners.remove(listener);
        }
    }

    public void notifyMessage(boolean shown, boolean force) {
        if (messageListeners != null) {
            if (shown) {
                for (MessageListener listener : messageListeners) {
                    // When force is false, listeners that are ActMyMsg instances are skipped for
                    // the shown event. The hidden event always reaches every listener.
                    if (!force && listener instanceof ActMyMsg) {
                        continue;
                    }
                    listener.onMessageShown();
                }
            } else {
                for (MessageListener listener : messageListeners) {
                    listener.onMessageHidden();
                }
            }
        }
    }
}
