/*
 * Checked exception raised when a session state cannot build its session.
 */
package app.auth.challenge;

public class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
