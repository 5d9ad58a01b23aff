/*
 * Shows an alert telling the user there is no connection, whose single button closes the calling
 * activity.
 */
package com.project.ypfkidses.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.project.ypfkidses.R;

/**
 * Simplifies the use of dialogs
 */
public final class DialogUtils {

	public static final void showNoConnectionDialog(final FragmentActivity activity) {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

		dialogBuilder.setTitle(R.string.noConnectionDialogTitle);
		dialogBuilder.setMessage(activity.getResources().getString(R.string.noConnectionDialogMessage));
		// Finishing here means confirming the dialog also leaves the screen; cancelling it with
		// Back skips this listener.
		dialogBuilder.setNeutralButton(R.string.noConnectionDialogOK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
				activity.finish();
			}
		});

		dialogBuilder.show();
	}
}
