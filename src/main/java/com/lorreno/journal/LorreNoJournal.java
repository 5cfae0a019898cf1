package com.lorreno.journal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher activity: logs the user in to the workout-log web app, remembers the user name,
 * and on Button01 lists the user's workouts in the journal prompt and sends the one completed
 * with its training time.
 */
public class LorreNoJournal extends ManagedDialogsActivity implements View.OnClickListener {
	/** DataManager key of the logged-in user's name. */
	static final String USER_NAME = "userName";
	static final int LOGIN_DIALOG = 1;
	static final int JOURNAL_DIALOG = 2;

	private HttpLorreNoClient client;
	private LoginDialog loginDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.Button01).setOnClickListener(this);
		try {
			client = new HttpLorreNoClient();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
		loginDialog = new LoginDialog(this, LOGIN_DIALOG, "Login");
		registerDialog(loginDialog);
		if (DataManager.getValue(this, USER_NAME) == null) {
			loginDialog.show();
		}
	}

	/** Button01: the journal prompt with the user's workouts, or the login prompt first. */
	public void onClick(View button) {
		String userName = DataManager.getValue(this, USER_NAME);
		if (userName == null) {
			loginDialog.show();
			return;
		}
		// The server answers one workout title a line.
		String[] workouts = client.getWorkouts(userName).split("\r?\n");
		try {
			JournalDialog journalDialog = new JournalDialog(this, JOURNAL_DIALOG, "Journal", workouts);
			registerDialog(journalDialog);
			journalDialog.show();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void dialogFinished(ManagedActivityDialog promptDialog, int buttonPressed) {
		if (buttonPressed != OK_BUTTON) {
			return;
		}
		if (promptDialog == loginDialog) {
			String answer = client.authenticate(loginDialog.username, loginDialog.password);
			if (Boolean.parseBoolean(answer.trim())) {
				DataManager.setValues(this, USER_NAME, loginDialog.username);
			}
		} else {
			// JournalDialog leaves the choices in its spinners; a time spinner's position is its value.
			JournalDialog journal = (JournalDialog) promptDialog;
			float hours = journal.hours.getSelectedItemPosition()
					+ journal.mins.getSelectedItemPosition() / 60f
					+ journal.secs.getSelectedItemPosition() / 3600f;
			String answer = client.completeWorkout(DataManager.getValue(this, USER_NAME),
					(String) journal.workoutSpinner.getSelectedItem(), hours);
			try {
				new AlertDialog.Builder(this).setMessage(answer).setPositiveButton("OK", new EmptyListener()).show();
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}
	}

	// Rethrows any throwable unchecked: the app's constructors declare exceptions they never throw.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
