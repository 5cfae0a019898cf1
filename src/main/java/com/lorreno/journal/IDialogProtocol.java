/*
 * Lifecycle contract for managed dialogs: create, prepare, show, identify by id, and handle
 * clicks.
 */
package com.lorreno.journal;

import android.app.Dialog;

public interface IDialogProtocol {
	  public Dialog create( );
	  public void prepare(Dialog dialog);
	  public int getDialogId();
	  public void show();
	  public void onClickHook(int which);
	}
