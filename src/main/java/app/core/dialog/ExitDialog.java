package app.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.core.SdkManager;

/**
 * Tells the player the game has to close, with SdkManager's close tips and content; its one button
 * runs the exit listener. Each show builds the dialog anew, so one instance serves every error.
 */
public class ExitDialog {

    private View.OnClickListener onExitClickListener;

    public void setOnExitClickListener(View.OnClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    public void show(Activity activity) {
        String content = SdkManager.getInstance().getCloseContent();
        // Built anew and not cancelable, so only the button closes it, and it always shows the
        // current close texts.
        new AlertDialog.Builder(activity)
                .setTitle(SdkManager.getInstance().getCloseTips())
                .setMessage(content != null ? content : "The game can't start now. Please exit and try again later.")
                .setCancelable(false)
                .setPositiveButton("Exit Game", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show still applies.
                        if (onExitClickListener != null) {
                            // The listener gets the positive Button view, not the dialog.
                            onExitClickListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .show();
    }
}
