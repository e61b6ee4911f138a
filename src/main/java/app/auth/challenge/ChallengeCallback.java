/*
 * Holds the c_2 listener that AppState.reportException sends error messages to.
 */
package app.auth.challenge;

import w5.c_2;

public class ChallengeCallback {
    public final c_2 listener;

    public ChallengeCallback(c_2 listener) {
        this.listener = listener;
    }
}
