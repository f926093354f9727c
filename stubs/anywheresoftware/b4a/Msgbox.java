// Stand-in for the B4A runtime's Msgbox: shows a dialog modally and returns the DialogResponse chosen.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Looper;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    static AlertDialog dialog;
    static Integer result;
    /** The listener of a modal dialog's buttons or items: records the choice. */
    public static final DialogInterface.OnClickListener choice = (d, which) -> result = which;

    /** Shows the dialog and runs the main queue until a button or item is picked or the dialog is closed. */
    public static int show(AlertDialog.Builder builder) {
        result = null;
        dialog = builder.setOnDismissListener(d -> {
            if (result == null) result = DialogInterface.BUTTON_NEUTRAL;
        }).create();
        dialog.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (result == null) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null) break;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        dialog = null;
        return result == null ? DialogInterface.BUTTON_NEUTRAL : result;
    }

    public static void dismiss(boolean force) {
        if (dialog != null) {
            isDismissing = true;
            dialog.dismiss();
        }
    }
}
