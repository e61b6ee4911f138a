/*
 * Handler contract: supply request parameters, run a challenge on an activity, then close.
 */
package w5;

import android.app.Activity;

public interface l_2 {
    void close();

    void doChallenge(Activity activity, b_2 challenge, c_2 challengeListener, int timeout);

    a_2 getAuthenticationRequestParameters();
}
