/*
 * Drives LorreNoJournal under Robolectric against a WorkoutLogServer shared by the whole class,
 * then checks what DataManager saved and which completions the server recorded. Buttons are
 * clicked in code, and the main looper is idled so that posted work has run before a dialog is
 * looked up. The showing dialog is taken as the latest AlertDialog. Each test starts its own
 * activity, and the server's completion list is cleared before each test so that indexes count
 * from zero.
 */
package com.lorreno.journal;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import workoutlog.WorkoutLogServer;

/** What the app does, from LorreNoJournal's start, against the workout-log server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LorreNoJournalTest {
	/**
	 * Started before the first test and stopped after the last, because its fixed port can be
	 * bound only once at a time.
	 */
	private static WorkoutLogServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new WorkoutLogServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void forgetCompletions() {
		server.completions().clear();
	}

	private static LorreNoJournal start() {
		// setup() takes the activity through create, start and resume, so onCreate has already run
		// and shown the login prompt if no name is saved.
		return Robolectric.buildActivity(LorreNoJournal.class).setup().get();
	}

	private static LorreNoJournal startAs(String userName) {
		// The name is saved before start so that onCreate finds it and shows no login prompt.
		DataManager.setValues(RuntimeEnvironment.getApplication(), LorreNoJournal.USER_NAME, userName);
		return start();
	}

	private static AlertDialog shownDialog() {
		// Fails unless a dialog is actually showing once the looper is idle.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		// The idle after the click lets posted work, such as a dismissal or the next dialog, run
		// before the test looks.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog logIn(String userName, String password, int button) {
		AlertDialog login = shownDialog();
		((EditText) login.findViewById(R.id.editText_username)).setText(userName);
		((EditText) login.findViewById(R.id.editText_password)).setText(password);
		click(login, button);
		return login;
	}

	private static void pressButton01(LorreNoJournal app) {
		// performClick calls onClick at once, so getWorkouts has finished before the journal
		// prompt is looked up.
		app.findViewById(R.id.Button01).performClick();
	}

	@Test
	public void startShowsMainScreenAndLoginPrompt() {
		LorreNoJournal app = start();
		Button button = app.findViewById(R.id.Button01);
		assertEquals(app.getString(R.string.send_journal), button.getText().toString());
		assertNotNull(shownDialog().findViewById(R.id.editText_password));
	}

	@Test
	public void acceptedLoginSavesTheUserName() {
		LorreNoJournal app = start();
		AlertDialog login = logIn("anna", "s3cret", AlertDialog.BUTTON_POSITIVE);
		assertFalse(login.isShowing());
		assertEquals("anna", DataManager.getValue(app, LorreNoJournal.USER_NAME));
	}

	@Test
	public void nameAndPasswordWithQueryCharactersReachTheServer() {
		LorreNoJournal app = start();
		// The space, '+' and '&' must be escaped; otherwise the server splits the query at '&',
		// the password check fails and no name is saved.
		logIn("bob k", "pass word+1&2", AlertDialog.BUTTON_POSITIVE);
		assertEquals("bob k", DataManager.getValue(app, LorreNoJournal.USER_NAME));
		pressButton01(app);
		AlertDialog journal = shownDialog();
		// Workouts are keyed by the decoded user name, so getting a list back shows that the
		// escaped name arrived intact.
		assertEquals("Rowing", ((Spinner) journal.findViewById(R.id.list_view_id)).getItemAtPosition(0));
		click(journal, AlertDialog.BUTTON_POSITIVE);
		assertEquals("bob k", server.completions().get(0).userName);
	}

	@Test
	public void refusedLoginSavesNothingAndButton01AsksAgain() {
		LorreNoJournal app = start();
		AlertDialog login = logIn("anna", "wrong", AlertDialog.BUTTON_POSITIVE);
		assertNull(DataManager.getValue(app, LorreNoJournal.USER_NAME));
		pressButton01(app);
		// With no name saved, onClick shows the same registered login dialog again.
		assertSame(login, shownDialog());
	}

	@Test
	public void cancelledLoginSavesNothing() {
		LorreNoJournal app = start();
		// dialogFinished returns early for any button other than OK_BUTTON, so authenticate is
		// never called.
		logIn("anna", "s3cret", AlertDialog.BUTTON_NEGATIVE);
		assertNull(DataManager.getValue(app, LorreNoJournal.USER_NAME));
	}

	@Test
	public void rememberedUserGetsNoLoginPrompt() {
		startAs("anna");
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void button01ListsTheUsersWorkouts() {
		pressButton01(startAs("anna"));
		Spinner workouts = shownDialog().findViewById(R.id.list_view_id);
		// Three items show that the server's newline-joined answer was split back into one title
		// per line.
		assertEquals(3, workouts.getCount());
		assertEquals("Morning run", workouts.getItemAtPosition(0));
		assertEquals("Legs & Core", workouts.getItemAtPosition(1));
	}

	@Test
	public void journalOkSendsTheWorkoutAndShowsTheAnswer() {
		LorreNoJournal app = startAs("anna");
		pressButton01(app);
		AlertDialog journal = shownDialog();
		((Spinner) journal.findViewById(R.id.list_view_id)).setSelection(1);
		((Spinner) journal.findViewById(R.id.SpinnerHours)).setSelection(1);
		((Spinner) journal.findViewById(R.id.SpinnerMin)).setSelection(2);
		((Spinner) journal.findViewById(R.id.SpinnerSecs)).setSelection(3);
		// Spinner positions 1, 2 and 3 mean 1 h, 2 min and 3 s, so hours is 1 + 2/60 + 3/3600, and
		// the server receives 01:02:03.
		click(journal, AlertDialog.BUTTON_POSITIVE);
		assertCompleted(0, "Legs & Core", "01:02:03");

		AlertDialog answer = shownDialog();
		// The server answers true for a known title, and the app shows that answer as the alert's
		// message.
		assertEquals("true", Shadows.shadowOf(answer).getMessage().toString().trim());
		click(answer, AlertDialog.BUTTON_POSITIVE);
		assertFalse(answer.isShowing());

		// Pressed again, Button01 builds a new prompt from the new list: no choice carries over.
		pressButton01(app);
		// Every spinner in the new prompt is at position 0, which gives the first workout and a
		// zero time.
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		assertCompleted(1, "Morning run", "00:00:00");
	}

	private static void assertCompleted(int index, String workoutTitle, String trainingTime) {
		// Checking the count also shows that no other completion was recorded.
		assertEquals(index + 1, server.completions().size());
		WorkoutLogServer.Completion completion = server.completions().get(index);
		assertEquals("anna", completion.userName);
		assertEquals(workoutTitle, completion.workoutTitle);
		assertEquals(trainingTime, completion.trainingTime);
	}

	@Test
	public void journalCancelSendsNothing() {
		pressButton01(startAs("anna"));
		click(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(server.completions().isEmpty());
	}
}
