/*
 * Holds the process-wide shared state: a log writer made on demand, the auth configuration and an
 * optional challenge callback. It also has helpers that log under one tag.
 */
package app.auth.challenge;

import android.util.Log;

public final class AppState {
    public static final AppState instance = new AppState();
    public static final String logTag = "AuthChallenge";

    public LogWriter logWriter;
    public AuthConfig authConfig = new AuthConfig();
    public ChallengeCallback challengeCallback;

    /**
     * Call this before debug, reportError or reportException, because they use logWriter without a
     * null check.
     */
    public void ensureReady() {
        if (logWriter == null) {
            logWriter = new LogWriter();
        }
    }

    public void debug(String text) {
        logWriter.log(Log.DEBUG, text, logTag);
    }

    public void reportError(String text) {
        logWriter.log(Log.ERROR, text, logTag);
    }

    /**
     * The exception message, which may be null, is logged as an error and then passed to the
     * listener if a callback is set.
     */
    public void reportException(Exception error) {
        String text = error.getMessage();
        reportError(text);
        if (challengeCallback != null) {
            challengeCallback.listener.a(text);
        }
    }
}
