/*
 * Writes to the Android log and keeps a buffer of text lines tied to an attached session state.
 * Lines build up through evaluate and append; flush logs them at INFO and empties the buffer.
 */
package app.auth.challenge;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LogWriter {
    public SessionState sessionState;
    final List<String> lines = new ArrayList<>();
    private final String accountId = UUID.randomUUID().toString();

    public void log(int priority, String text, String tag) {
        Log.println(priority, tag, text);
    }

    /**
     * Adds the line, then returns a name-based UUID of the whole buffer's text. The result
     * therefore depends on every earlier line, and the same line added twice gives two different
     * values.
     */
    public String evaluate(String line) {
        lines.add(line);
        return UUID.nameUUIDFromBytes(lines.toString().getBytes()).toString();
    }

    public void attach(String message) {
        sessionState = new SessionState(message);
    }

    /**
     * Requires an attached session even when text is null; null text is then skipped.
     */
    public void append(String text) throws AuthException {
        if (sessionState == null) {
            throw new AuthException("No session is attached");
        }
        if (text != null) {
            lines.add(text);
        }
    }

    /**
     * Unlike flush, this drops the buffered lines without logging them and also detaches the
     * session.
     */
    public void clear() {
        lines.clear();
        sessionState = null;
    }

    public void flush() {
        lines.forEach(line -> log(Log.INFO, line, AppState.logTag));
        lines.clear();
    }

    public String getAccountId() {
        return accountId;
    }
}
