/*
 * Ties a message to an empty request type and to an account with a random UUID. toToken joins the
 * UUID text with the message and Base64-encodes the result without line wraps.
 */
package app.auth.challenge;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Session {
    public final Request request = new Request();
    public final Account account = new Account();
    public final String message;

    public Session(String message) {
        this.message = message;
    }

    public String toToken() {
        // Each session gets a fresh account UUID, so two sessions with equal messages still give
        // different tokens.
        byte[] data = (account.id + message).getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static class Request {
        public String type = "";
    }

    public static class Account {
        public final UUID id = UUID.randomUUID();
    }
}
