package com.lorreno.journal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A managed dialog that prompts through a custom view: subclasses inflate promptView in create
 * with ctx, the owning activity, and read their input back from it in onClickHook.
 */
public abstract class GenericPromptDialog extends ManagedActivityDialog {
	Context ctx;
	View promptView;
	private String title;

	public GenericPromptDialog(ManagedDialogsActivity activity, int dialogId, String title) {
		super(activity, dialogId);
		ctx = activity;
		this.title = title;
	}

	public void prepare(Dialog dialog) {
		dialog.setTitle(title);
	}
}
