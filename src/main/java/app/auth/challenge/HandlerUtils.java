/*
 * Blocks until a handler's looper has run everything posted before the call. It uses the main
 * looper when no handler is given.
 */
package app.auth.challenge;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class HandlerUtils {
    public static boolean handle(Handler handler) {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        // Returns at once on the looper's own thread, because waiting there for a posted task
        // would never end.
        if (target.getLooper().isCurrentThread()) {
            return true;
        }
        CountDownLatch done = new CountDownLatch(1);
        target.post(done::countDown);
        try {
            done.await();
            return true;
        } catch (InterruptedException error) {
            // An interrupted wait reports false instead of throwing.
            return false;
        }
    }
}
