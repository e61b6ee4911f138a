/*
 * Holds a message and builds its Session in init. init refuses a null or empty message, and
 * session stays null until init succeeds.
 */
package app.auth.challenge;

public class SessionState {
    public final String message;
    public Session session;
    public boolean initialized;

    public SessionState(String message) {
        this.message = message;
    }

    public void init() throws SessionException {
        if (message == null || message.isEmpty()) {
            throw new SessionException("No message");
        }
        session = new Session(message);
    }
}
