/*
 * Runs one authentication challenge through the shared AppState singleton and its LogWriter.
 * getAuthenticationRequestParameters builds the request parameters from the session and caches
 * them. doChallenge shows a loading dialog on the UI thread, passes the challenge fields and
 * timeout to the LogWriter, and launches the challenge activity if HandlerUtils accepts. close
 * drops the cached parameters and dialog and flushes the writer, while doChallenge and
 * getProgressView share the one dialog stored in progressDialog.
 */
package app.auth.challenge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.util.Objects;

import w5.b_2;
import w5.c_2;
import w5.l_2;

import z5.a_2;

public class ChallengeHandler implements l_2 {
    /**
     * Used both as the loading dialog's text and as the value attached to the LogWriter when
     * parameters are built.
     */
    public final String message;
    public final String identifier;
    /**
     * Created on first use and reused until close clears it; it is touched from UI-thread
     * runnables and from getProgressView.
     */
    public LoadingDialog progressDialog;
    /**
     * Cached result of getAuthenticationRequestParameters; null means the next call rebuilds it.
     */
    public AuthRequestParameters requestParameters;

    public ChallengeHandler(String message, String identifier) {
        this.message = message;
        this.identifier = identifier;
    }

    public static PromptType getChallengeType() {
        AppState appState = AppState.instance;
        appState.ensureReady();
        SessionState sessionState = appState.logWriter.sessionState;
        // A missing session is treated as an empty type string, so it goes through the same
        // ordered comparisons as a real one, and the first match wins.
        String challengeType = sessionState == null ? "" : sessionState.session.request.type.toString();

        if ("".equals(challengeType)) {
            return PromptType.TEXT;

        } else if ("".equals(challengeType)) {
            return PromptType.SINGLE_SELECT;

        } else if ("".equals(challengeType)) {
            return PromptType.MULTI_SELECT;

        } else if ("".equals(challengeType)) {
            return PromptType.OOB;

        } else if ("".equals(challengeType)) {
            return PromptType.HTML;

        } else {
            // An unmatched type is reported to AppState and INVALID is returned, so callers get a
            // value rather than an exception.
            appState.reportError(Strings.decode("", 306, 16, 60) + challengeType);
            return PromptType.INVALID;
        }
    }

    @Override
    public void close() {
        AppState appState = AppState.instance;
        String text = Strings.decode("", 288, 18, 23);
        LogWriter logWriter = appState.logWriter;
        if (logWriter != null) {
            logWriter.log(Log.VERBOSE, text, AppState.logTag);
        }

        // Clearing the cache makes the next getAuthenticationRequestParameters call clear the
        // LogWriter and rebuild the parameters.
        this.requestParameters = null;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;

        // ensureReady runs before flush because logWriter may be null, as the guarded log call
        // above allows.
        appState.ensureReady();
        appState.logWriter.flush();
    }

    @Override
    public void doChallenge(final Activity activity, b_2 challenge, c_2 challengeListener, int timeout) {

        // Timeouts below 5 are rejected before any callback is installed or dialog shown.
        if (timeout < 5) {
            throw new a_2(Strings.decode("", 90, 48, 116));
        }

        final AppState appState = AppState.instance;
        // The wrapped listener is stored on AppState before any work starts.
        appState.challengeCallback = new ChallengeCallback(challengeListener);
        boolean handled;
        try {
            // runOnUiThread runs the block at once on the UI thread and posts it otherwise, so the
            // dialog may appear after the logging below has begun.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        String text = Strings.decode("", 262, 26, 8);
                        LogWriter logWriter = appState.logWriter;
                        if (logWriter != null) {
                            logWriter.log(Log.VERBOSE, text, AppState.logTag);
                        }

                        LoadingDialog loadingDialog = new LoadingDialog(activity);
                        if (appState.authConfig.useLongTimeout) {
                            loadingDialog.timeout = 2000;
                        }
                        loadingDialog.cancelable = appState.authConfig.cancelable;
                        loadingDialog.dismissOnTouchOutside = appState.authConfig.touchOutside;
                        loadingDialog.message = ChallengeHandler.this.message;
                        loadingDialog.indeterminate = true;
                        progressDialog = loadingDialog;
                    }
                    progressDialog.show();
                }
            });

            try {
                appState.ensureReady();
                LogWriter logWriter = appState.logWriter;
                String body = challenge.e();
                logWriter.evaluate(Strings.decode("", 138, 15, 117) + Objects.toString(challenge.d(), ""));
                // challenge.d() is evaluated first in every case; with no body the other three
                // fields are evaluated and a null body is appended, otherwise only the body is
                // appended.
                if (body == null || body.length() == 0) {
                    logWriter.evaluate(Strings.decode("", 153, 17, 29) + Objects.toString(challenge.c(), ""));
                    logWriter.evaluate(Strings.decode("", 170, 20, 119) + Objects.toString(challenge.a(), ""));

                    logWriter.evaluate(Strings.decode("", 190, 17, 13) + Objects.toString(challenge.b(), ""));
                    logWriter.append(null);

                } else {
                    logWriter.append(body);
                }
                logWriter.evaluate(Strings.decode("", 207, 14, 113) + timeout);

            } catch (AuthException error) {
                // An AuthException ends the call; the finally block still dismisses the dialog and
                // the challenge activity is not started.
                appState.debug(Strings.decode("", 221, 41, 92) + error.toString());
                appState.reportException(error);
                return;
            }
            // handled is assigned only when the try block completes, which is why the early return
            // above must skip the check below.
            handled = HandlerUtils.handle(null);

        } finally {
            // Dismissal is queued on every exit path, including the exception return, but the
            // dialog object stays stored for reuse.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

        if (!handled) {
            return;
        }
        activity.startActivity(Strings.getChallengeIntent(activity));
    }

    @Override
    public w5.a_2 getAuthenticationRequestParameters() {
        // Built once per handler; later calls return the cached object until close resets it.
        if (this.requestParameters == null) {
            AppState appState = AppState.instance;
            appState.ensureReady();
            LogWriter logWriter = appState.logWriter;
            logWriter.clear();

            String sessionToken = "";
            String firstResult;
            String secondResult;
            String thirdResult;
            try {
                logWriter.evaluate(Strings.decode("", 0, 16, 56) + this.identifier);
                logWriter.attach(this.message);
                SessionState sessionState = logWriter.sessionState;
                if (sessionState != null) {
                    try {
                        // The initialized flag makes session setup run at most once per session
                        // object, even when parameters are rebuilt after close.
                        if (!sessionState.initialized) {
                            sessionState.init();
                            sessionState.initialized = true;
                        }
                        sessionToken = sessionState.session.toToken();
                    } catch (SessionException error) {
                        // Session failures become AuthException, so the outer catch turns every
                        // failure here into AuthRequestException.
                        throw new AuthException(error);
                    }
                }
                firstResult = logWriter.evaluate(Strings.decode("", 16, 10, 85));
                secondResult = logWriter.evaluate(Strings.decode("", 26, 21, 56));
                thirdResult = logWriter.evaluate(Strings.decode("", 47, 18, 96));

            } catch (AuthException error) {
                appState.debug(Strings.decode("", 65, 25, 44) + error.toString());
                throw new AuthRequestException(error);
            }
            // The session is read again after the lookups above
            SessionState sessionState = logWriter.sessionState;
            // The account id falls back to an empty string when there is no session, just as the
            // token does.
            this.requestParameters = new AuthRequestParameters(logWriter.getAccountId(),
                    firstResult,
                    secondResult,
                    sessionState != null ? sessionState.session.account.id.toString() : "",
                    thirdResult,
                    this.identifier,
                    sessionToken
            );
        }
        return this.requestParameters;
    }

    /**
     * Returns the dialog doChallenge uses, building it with the same settings if absent; unlike
     * doChallenge it neither shows it nor switches threads.
     */
    public ProgressDialog getProgressView(Activity activity) {
        if (progressDialog == null) {
            AppState appState = AppState.instance;
            String text = Strings.decode("", 262, 26, 8);
            LogWriter logWriter = appState.logWriter;
            if (logWriter != null) {
                logWriter.log(Log.VERBOSE, text, AppState.logTag);
            }

            LoadingDialog loadingDialog = new LoadingDialog(activity);
            if (appState.authConfig.useLongTimeout) {
                loadingDialog.timeout = 2000;
            }
            loadingDialog.cancelable = appState.authConfig.cancelable;
            loadingDialog.dismissOnTouchOutside = appState.authConfig.touchOutside;
            loadingDialog.message = this.message;
            loadingDialog.indeterminate = true;
            progressDialog = loadingDialog;
        }
        return progressDialog;
    }
}
