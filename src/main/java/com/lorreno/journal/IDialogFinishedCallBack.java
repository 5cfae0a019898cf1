/*
 * Callback for when a ManagedActivityDialog closes; buttons map to the platform's positive and
 * negative ids.
 */
package com.lorreno.journal;

import android.app.Dialog;

public interface IDialogFinishedCallBack {
	  final int OK_BUTTON = Dialog.BUTTON_POSITIVE;
	  final int CANCEL_BUTTON = Dialog.BUTTON_NEGATIVE;
	  void dialogFinished(ManagedActivityDialog promptDialog, int buttonPressed);
}
