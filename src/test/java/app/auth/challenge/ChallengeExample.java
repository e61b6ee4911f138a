/*
 * Runs one handler under Robolectric as a calling app would. It fetches and prints the request
 * parameters, runs one fixed challenge with a printing listener, prints the next started screen,
 * then closes.
 */
package app.auth.challenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import w5.b_2;

// The calling app's part; not a test
@RunWith(RobolectricTestRunner.class)
public class ChallengeExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChallengeHandler handler = new ChallengeHandler("Please wait", "order-42");
        // Fetching the parameters first attaches a session. Without a session, doChallenge reports
        // an error instead of opening a screen.
        AuthRequestParameters parameters = (AuthRequestParameters) handler.getAuthenticationRequestParameters();
        System.out.println(String.join(" ", parameters.identifier, parameters.accountId, parameters.sessionToken,
                parameters.firstResult, parameters.secondResult, parameters.thirdResult));
        handler.doChallenge(activity, new b_2() {
            public String a() { return "sms"; }
            public String b() { return "5550100"; }
            public String c() { return "otp"; }
            public String d() { return "1"; }
            public String e() { return null; }
        }, System.out::println, 5);
        // Prints null if the challenge started no screen.
        System.out.println(shadowOf(activity).getNextStartedActivity());
        handler.close();
    }
}
