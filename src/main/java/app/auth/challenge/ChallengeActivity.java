/*
 * Screen whose only work is to set its title to the enum name of the current challenge type, such
 * as TEXT.
 */
package app.auth.challenge;

import android.app.Activity;
import android.os.Bundle;

public class ChallengeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ChallengeHandler.getChallengeType().name());
    }
}
