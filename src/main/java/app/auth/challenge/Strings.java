package app.auth.challenge;

import android.app.Activity;
import android.content.Intent;

public final class Strings {
    // The texts stay hidden: none is decoded here.
    public static String decode(String text, int offset, int length, int key) {
        return text;
    }

    public static Intent getChallengeIntent(Activity activity) {
        return new Intent(activity, ChallengeActivity.class);
    }
}
