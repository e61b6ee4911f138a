/*
 * Mutable flags that are read when the handler sets up its progress dialog.
 */
package app.auth.challenge;

public class AuthConfig {
    public boolean useLongTimeout;
    public boolean touchOutside;
    public boolean cancelable;
}
