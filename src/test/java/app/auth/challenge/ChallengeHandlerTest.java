/*
 * Checks ChallengeHandler under Robolectric against the shared AppState. It covers challenge-type
 * lookup, one-time request parameters, dialog setup and timeout, close, and the challenge flow
 * including its refusal paths. AppState.instance outlives each test, so reset clears the writer,
 * config and callback before every test. Assertions read the shared line buffer, Robolectric's
 * captured log and its recorded dialogs and started screens.
 */
package app.auth.challenge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import w5.b_2;

@RunWith(RobolectricTestRunner.class)
public class ChallengeHandlerTest {
    private final AppState state = AppState.instance;
    private final List<String> errors = new ArrayList<>();
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh handler and activity.
     */
    private final ChallengeHandler handler = new ChallengeHandler("Please wait", "txn-1");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void reset() {
        state.logWriter = null;
        state.authConfig = new AuthConfig();
        state.challengeCallback = null;
    }

    /**
     * Runs a challenge whose getters return their own letter, except that e returns body. Listener
     * errors are collected in the errors list.
     */
    private void run(String body, int timeout) {
        handler.doChallenge(activity, new b_2() {
            public String a() { return "A"; }
            public String b() { return "B"; }
            public String c() { return "C"; }
            public String d() { return "D"; }
            public String e() { return body; }
        }, errors::add, timeout);
    }

    private static boolean logged(int type, String text) {
        return ShadowLog.getLogsForTag(AppState.logTag).stream()
                .anyMatch(item -> item.type == type && item.msg.contains(text));
    }

    @Test
    public void challengeTypeIsTextUnlessTheRequestNamesAnother() {
        // Before any parameters exist the type is TEXT. Once a session exists, an unknown request
        // type maps to INVALID and is logged as an error.
        assertEquals(PromptType.TEXT, ChallengeHandler.getChallengeType());
        handler.getAuthenticationRequestParameters();
        state.logWriter.sessionState.session.request.type = "OTHER";
        assertEquals(PromptType.INVALID, ChallengeHandler.getChallengeType());
        assertTrue(logged(Log.ERROR, "OTHER"));
    }

    @Test
    public void parametersAreMadeOnce() {
        AuthRequestParameters parameters = (AuthRequestParameters) handler.getAuthenticationRequestParameters();
        assertEquals("txn-1", parameters.identifier);
        assertFalse(parameters.sessionToken.isEmpty() || parameters.sessionAccountId.isEmpty());
        // Two results from one handler must differ. assertSame then shows that a second call
        // returns the same object instead of building a new one.
        assertNotEquals(parameters.firstResult, parameters.secondResult);
        assertSame(parameters, handler.getAuthenticationRequestParameters());
    }

    @Test
    public void anEmptyMessageFailsTheRequest() {
        Throwable error = assertThrows(AuthRequestException.class,
                () -> new ChallengeHandler("", "txn-1").getAuthenticationRequestParameters());
        // The cause chain is two levels deep: the AuthRequestException wraps something that wraps
        // the SessionException raised by the empty message.
        assertTrue(error.getCause().getCause() instanceof SessionException);
        assertTrue(logged(Log.DEBUG, "SessionException"));
    }

    @Test
    public void progressViewTakesTheConfigAndTheLongTimeout() {
        state.authConfig.useLongTimeout = true;
        ProgressDialog dialog = handler.getProgressView(activity);
        assertSame(dialog, handler.getProgressView(activity));
        dialog.show();
        assertEquals("Please wait", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // With the long timeout set, the dialog must have dismissed itself after two seconds of
        // simulated main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDropsTheDialogAndParametersAndFlushesTheLines() {
        Object parameters = handler.getAuthenticationRequestParameters();
        handler.getProgressView(activity).show();
        handler.close();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(handler.progressDialog);
        // close must flush the buffered lines at INFO, including the identifier txn-1, and leave
        // the buffer empty.
        assertTrue(state.logWriter.lines.isEmpty() && logged(Log.INFO, "txn-1"));
        // Getting a new object after close shows that close dropped the earlier parameters.
        assertNotSame(parameters, handler.getAuthenticationRequestParameters());
    }

    @Test
    public void aChallengeShowsTheDialogAndOpensTheChallengeScreen() {
        handler.getAuthenticationRequestParameters();
        run("", 5);
        // After a successful run the dialog has shown the configured message and is no longer
        // showing.
        assertEquals("Please wait", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(handler.progressDialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeActivity.class.getName(), started.getComponent().getClassName());
        // The request type stays empty here, so the started screen titles itself TEXT.
        assertEquals("TEXT", Robolectric.buildActivity(ChallengeActivity.class, started).setup().get().getTitle());
        run("E", 5);
        // Positions 4 through 11 of the shared buffer must hold the getter values and the timeout,
        // written as the text 5, in exactly this order.
        assertEquals(List.of("D", "C", "A", "B", "5", "D", "E", "5"), state.logWriter.lines.subList(4, 12));
    }

    @Test
    public void aShortTimeoutIsRefusedAndAMissingSessionReported() {
        // A timeout of 4 throws before any callback is registered.
        assertThrows(z5.a_2.class, () -> run("", 4));
        assertNull(state.challengeCallback);
        // No parameters were fetched, so no session is attached. The run must pass the
        // AuthException message to the listener, log the exception class at DEBUG, leave the
        // dialog hidden and start no screen.
        run("", 5);
        assertEquals(List.of("No session is attached"), errors);
        assertTrue(logged(Log.DEBUG, "AuthException"));
        assertFalse(handler.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
