/*
 * Builds a plain alert with a fixed message. Its OK button has no listener, so pressing it only
 * dismisses the dialog and nothing reaches the game's listener.
 */
package app.union.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells the player that the game's configuration is wrong.
 */
public class ConfigErrorDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in onCreateDialog so that the DialogFragment owns the dialog's lifecycle together
        // with the activity.
        return new AlertDialog.Builder(getActivity())
                .setMessage("The game's login configuration is wrong. Please check the game id.")
                .setPositiveButton("OK", null)
                .create();
    }
}
