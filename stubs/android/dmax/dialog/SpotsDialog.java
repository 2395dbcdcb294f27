/*
 * Stand-in for dmax.dialog.SpotsDialog (not served in the API the app calls): a plain loading
 * dialog that shows its message, built through the same Builder calls.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context, CharSequence message, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
    }

    public static class Builder {
        private Context context;
        private CharSequence message;
        private int messageId;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            CharSequence text = message != null || messageId == 0 ? message : context.getText(messageId);
            return new SpotsDialog(context, text, cancelable);
        }
    }
}
