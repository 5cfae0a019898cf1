/*
 * Base for dialogs owned by a ManagedDialogsActivity: it shows itself by asking the activity to
 * show its ID, and on any button click runs the subclass hook before reporting completion.
 */
package com.lorreno.journal;

import android.content.DialogInterface;

public abstract class ManagedActivityDialog implements IDialogProtocol, DialogInterface.OnClickListener {
	
	private ManagedDialogsActivity mActivity;
    private int mDialogId;
    
	public ManagedActivityDialog(ManagedDialogsActivity srcActivity, int dialogID) {
		mActivity = srcActivity;
		mDialogId = dialogID;
	}

	public int getDialogId() {
		return mDialogId;
	}
	
	/**
	 * The hook runs first so any values it reads are stored before the activity is notified.
	 */
	public void onClick(DialogInterface dialog, int whichButton) {
		// Invoke the subclass's click hook:
		onClickHook(whichButton);
        
		// Signal the activity that dialog has finished:
		mActivity.dialogFinished(this, whichButton);
    }

    public void show() {
    	mActivity.showDialog(mDialogId);
    }
}
