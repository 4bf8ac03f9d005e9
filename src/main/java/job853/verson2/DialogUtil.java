/*
 * Builds and shows a two-button confirmation AlertDialog. The resource-id overload turns each id
 * into text with Context.getText and passes it to the CharSequence overload. That overload gets a
 * builder from createDialogBuilder, adds the positive and negative buttons, then creates and shows
 * the dialog at once.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static void showConfirmDialog(Context context,
                            CharSequence title,
                            CharSequence message,
                            CharSequence positiveLabel,
                            DialogInterface.OnClickListener positiveListener,
                            CharSequence negativeLabel,
                            DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = createDialogBuilder(context, title, message);
        builder.setPositiveButton(positiveLabel, positiveListener);
        builder.setNegativeButton(negativeLabel, negativeListener);
        builder.create().show();
    }

    public static void showConfirmDialog(Context context,
                            int title,
                            int message,
                            int positiveButtonText,
                            DialogInterface.OnClickListener positiveListener,
                            int negativeButtonText,
                            DialogInterface.OnClickListener negativeListener) {
        // Each id must be a valid string resource, or getText throws Resources.NotFoundException
        // before any dialog exists. Because an int cannot be null, this overload always sets a
        // title.
        showConfirmDialog(
            context,
            context.getText(title),
            context.getText(message),
            context.getText(positiveButtonText),
            positiveListener,
            context.getText(negativeButtonText),
            negativeListener);
    }

    private static AlertDialog.Builder createDialogBuilder(Context context,
                                                          CharSequence title,
                                                          CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // A null title leaves the dialog untitled, while the message is always set.
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }
}
