/*
 * ProgressDialog whose settings sit in public fields and are applied on each show. An optional
 * timer dismisses it on its own.
 */
package app.auth.challenge;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog extends ProgressDialog {
    public int timeout;
    public boolean cancelable;
    public boolean dismissOnTouchOutside;
    public String message;
    public boolean indeterminate;

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(dismissOnTouchOutside);
        setMessage(message);
        setIndeterminate(indeterminate);
        super.show();
        // timeout is in milliseconds, as postDelayed expects. A value of zero or less keeps the
        // dialog up until it is dismissed elsewhere.
        if (timeout > 0) {
            getWindow().getDecorView().postDelayed(this::dismiss, timeout);
        }
    }
}
