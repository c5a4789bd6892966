/*
 * The caller must supply a "content" argument holding HTML. The message uses legacy HTML parsing,
 * so tags such as <b> become styling and do not appear in the plain text. Agree hands control to
 * the controller singleton's startLogin. Disagree runs an ExitClickListener on that same
 * controller.
 */
package app.union.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import app.union.ExitClickListener;
import app.union.UnionLoginController;

/**
 * Shows the privacy policy (the "content" argument, HTML); agreeing starts the login, disagreeing
 * exits the game.
 */
public class PolicyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set on the fragment, so Back and taps outside cannot dismiss the dialog without a
        // choice.
        setCancelable(false);
        // Requires arguments containing "content"; getArguments() is dereferenced directly here.
        return new AlertDialog.Builder(getActivity())
                .setMessage(Html.fromHtml(getArguments().getString("content"), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnionLoginController.getInstance().startLogin();
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is given null as its view. The tests expect Disagree to
                        // reach the game's onError as 2005 "Exit Game".
                        new ExitClickListener(UnionLoginController.getInstance()).onClick(null);
                    }
                })
                .create();
    }
}
