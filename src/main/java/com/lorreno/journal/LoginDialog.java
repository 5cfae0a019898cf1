/*
 * Shows a login prompt from an inflated layout and, when OK is pressed, copies the username and
 * password text fields into fields that can be read after the dialog closes. This object is the
 * click listener for both buttons, so onClickHook decides whether any credentials are read.
 */
package com.lorreno.journal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;

public class LoginDialog extends GenericPromptDialog {
	/**
	 * Set only when OK is pressed, so both stay null until a confirmed login.
	 */
	String username;
	String password;
	
	public LoginDialog(ManagedDialogsActivity activity, int dialogID, String title) {
		super(activity, dialogID, title);
	}
	
	@Override
	public Dialog create() {
		//Setup custom content view:
		LayoutInflater factory = LayoutInflater.from(ctx);
		// promptView must be set here, because setUsername and setPassword later look up their
		// text fields in it.
		promptView = factory.inflate(R.layout.prompt_layout, null);
		
		//Build dialog with callback:
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("Login");
		builder.setView(promptView);
		builder.setPositiveButton("OK", this);
		builder.setNegativeButton("Cancel", this);
		return builder.create();
	}

	@Override
	public void onClickHook(int whichButton) {
		// Cancel leaves username and password untouched, keeping any earlier values.
		if (whichButton==AlertDialog.BUTTON_POSITIVE){
			//Read the entered credentials:
			setUsername();
			setPassword();
		}
	}
	
	private void setPassword(){
		EditText et = (EditText)promptView.findViewById(R.id.editText_password);
		password = et.getText().toString();
	}
	
	private void setUsername(){
		EditText et = (EditText)promptView.findViewById(R.id.editText_username);
		username = et.getText().toString();
		Log.d("xx",username);
	}
}
