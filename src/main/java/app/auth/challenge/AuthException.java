/*
 * Checked exception built either from a cause or from a plain message.
 */
package app.auth.challenge;

public class AuthException extends Exception {
    public AuthException(Throwable cause) {
        super(cause);
    }

    public AuthException(String message) {
        super(message);
    }
}
