/*
 * Callback pair for session changes: one call for a still-valid session, one for logout.
 */
package events;

public interface LogoutListener {
    void onSessionValid();
    void logout();
}
