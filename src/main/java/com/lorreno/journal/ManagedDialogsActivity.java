package com.lorreno.journal;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.Dialog;

/**
 * An activity whose dialogs are ManagedActivityDialogs, kept by id: the platform's managed
 * dialog calls are answered by the registered dialog's create and prepare, and each dialog's
 * buttons come back to dialogFinished.
 */
public abstract class ManagedDialogsActivity extends Activity implements IDialogFinishedCallBack {
	private Map<Integer, ManagedActivityDialog> dialogs = new HashMap<Integer, ManagedActivityDialog>();

	/**
	 * Registers dialog under its id, in place of any dialog registered there before; the
	 * platform creates a managed dialog once per id, so the one it made for the old dialog is
	 * removed.
	 */
	public void registerDialog(ManagedActivityDialog dialog) {
		dialogs.put(dialog.getDialogId(), dialog);
		removeDialog(dialog.getDialogId());
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return dialogs.get(id).create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		dialogs.get(id).prepare(dialog);
	}
}
