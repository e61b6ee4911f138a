/*
 * Unchecked exception that only wraps a cause, so checked failures can pass through signatures
 * that have no throws clause.
 */
package app.auth.challenge;

public class AuthRequestException extends RuntimeException {
    public AuthRequestException(Throwable cause) {
        super(cause);
    }
}
