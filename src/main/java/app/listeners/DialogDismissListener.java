/*
 * Serves as a dialog button handler that leaves files, lists and the pager untouched and only
 * dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImagePagerActivity;

/**
 * Closes the dialog whose button was pressed.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ImagePagerActivity activity;

    public DialogDismissListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
