/*
 * Builds the journal prompt: an AlertDialog holding an inflated layout with three time spinners
 * and one spinner of workout names, with OK and Cancel wired back to this object. The constructor
 * stores the parent and the workout names. create must run before any spinner field is read, since
 * it is the only place they are assigned. getTiming supplies the shared list of two-digit values
 * that all three time spinners show. Calls into this class's own code are followed by
 * Monitor.returnInto, and platform calls by Monitor.libCall.
 */
package com.lorreno.journal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import dynCG.Monitor;

public class JournalDialog extends GenericPromptDialog {
	Button sendJournalButton;
	LorreNoJournal main;
	/**
	 * Spinner listing the workout names, assigned in create from workouts.
	 */
	Spinner workoutSpinner;
	/**
	 * The only constructor replaces this default with its argument.
	 */
	String[] workouts = {"No workouts"};
	/**
	 * Hour, minute and second pickers; all three stay null until create runs, and then they share
	 * one adapter of 00 to 59.
	 */
	Spinner hours;
	Spinner mins;
	Spinner secs;

	
	
	/**
	 * Passes dialogId and title to GenericPromptDialog first, as Java requires; workouts is kept
	 * as the same array, so changes the caller makes to it before create show up in the spinner.
	 */
	public JournalDialog(LorreNoJournal parent, int dialogId, String title, String []workouts) throws Exception {
		super(parent, dialogId, title);
		Monitor.enter("<com.lorreno.journal.JournalDialog: void <init>(com.lorreno.journal.LorreNoJournal,int,java.lang.String,java.lang.String[])>");
		Monitor.returnInto("<com.lorreno.journal.JournalDialog: void <init>(com.lorreno.journal.LorreNoJournal,int,java.lang.String,java.lang.String[])>",
				"451900456: returnInto after calling <com.lorreno.journal.GenericPromptDialog: void <init>(com.lorreno.journal.ManagedDialogsActivity,int,java.lang.String)>",
				null);
		main = parent;
		this.workouts = workouts;
	}
	
	/**
	 * Builds the 60 labels 00 through 59 in index order, so a spinner position equals its numeric
	 * value: position 7 holds 07 and position 42 holds 42.
	 */
	private String [] getTiming(){
		try {
			Monitor.enter("<com.lorreno.journal.JournalDialog: java.lang.String[] getTiming()>");
			String []timings = new String[60];
			for (int i = 0; i < 60; i++) {
				if (i < 10) {
					// Pad single digits with a leading zero
					StringBuilder builder = new StringBuilder("0");
					Monitor.libCall("<com.lorreno.journal.JournalDialog: java.lang.String[] getTiming()>",
							"2082475607: returnInto after calling <java.lang.StringBuilder: void <init>(java.lang.String)>",
							null);
					builder.append(i);
					Monitor.libCall("<com.lorreno.journal.JournalDialog: java.lang.String[] getTiming()>",
							"219040114: returnInto after calling <java.lang.StringBuilder: java.lang.StringBuilder append(int)>",
							null);
					timings[i] = builder.toString();
					Monitor.libCall("<com.lorreno.journal.JournalDialog: java.lang.String[] getTiming()>",
							"1700153115: returnInto after calling <java.lang.StringBuilder: java.lang.String toString()>",
							null);
				} else {
					// From 10 up, the plain decimal text is already two digits wide, e.g. 10 gives
					// 10 and 59 gives 59.
					timings[i] = Integer.toString(i);
					Monitor.libCall("<com.lorreno.journal.JournalDialog: java.lang.String[] getTiming()>",
							"2094728618: returnInto after calling <java.lang.Integer: java.lang.String toString(int)>",
							null);
				}
			}
			return timings;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	@Override
	public Dialog create() {
		try {
			Monitor.enter("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>");

			// ctx and promptView are inherited fields; promptView is reassigned on every create
			// call, so each dialog built gets a fresh view.
			LayoutInflater li = LayoutInflater.from(ctx);
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"2019937411: returnInto after calling <android.view.LayoutInflater: android.view.LayoutInflater 'from'(android.content.Context)>",
					null);
			// A null parent means the layout's root parameters are not applied here; the view is
			// attached later through setView.
			promptView = li.inflate(R.layout.journal, null);
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"860285190: returnInto after calling <android.view.LayoutInflater: android.view.View inflate(int,android.view.ViewGroup)>",
					null);
			String[] timings = getTiming();
			Monitor.returnInto("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"309135464: returnInto after calling <com.lorreno.journal.JournalDialog: java.lang.String[] getTiming()>",
					null);
			// One adapter serves all three time spinners, so hours also range 00 to 59 and the
			// three lists stay identical.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, timings);	
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1899272141: returnInto after calling <android.widget.ArrayAdapter: void <init>(android.content.Context,int,java.lang.Object[])>",
					null);
			
			// findViewById returns null if the id is absent from the journal layout, which makes
			// the following setAdapter throw; a view of another type makes the cast throw.
			hours = (Spinner)promptView.findViewById(R.id.SpinnerHours); 
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"434495760: returnInto after calling <android.view.View: android.view.View findViewById(int)>",
					null);
			hours.setAdapter(adapter);
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1266035080: returnInto after calling <android.widget.Spinner: void setAdapter(android.widget.SpinnerAdapter)>",
					null);
			
			mins = (Spinner)promptView.findViewById(R.id.SpinnerMin); 
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"313124964: returnInto after calling <android.view.View: android.view.View findViewById(int)>",
					null);
			mins.setAdapter(adapter);
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1013957837: returnInto after calling <android.widget.Spinner: void setAdapter(android.widget.SpinnerAdapter)>",
					null);
			
			secs = (Spinner)promptView.findViewById(R.id.SpinnerSecs); 
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1444494906: returnInto after calling <android.view.View: android.view.View findViewById(int)>",
					null);
			secs.setAdapter(adapter);		
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"779639592: returnInto after calling <android.widget.Spinner: void setAdapter(android.widget.SpinnerAdapter)>",
					null);
		
			// Workout names get their own adapter; an empty array gives a spinner with nothing to
			// select.
			ArrayAdapter<String> workoutsAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, workouts);			
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1244993277: returnInto after calling <android.widget.ArrayAdapter: void <init>(android.content.Context,int,java.lang.Object[])>",
					null);
			workoutSpinner = (Spinner) promptView.findViewById(R.id.list_view_id); 
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1466225697: returnInto after calling <android.view.View: android.view.View findViewById(int)>",
					null);
			workoutSpinner.setAdapter(workoutsAdapter);		
			Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
					"1893180571: returnInto after calling <android.widget.Spinner: void setAdapter(android.widget.SpinnerAdapter)>",
					null);
			
		    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
		    Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
		            "1911619650: returnInto after calling <android.app.AlertDialog$Builder: void <init>(android.content.Context)>",
		            null);
		    dialogBuilder.setTitle("Journal");
		    Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
		            "268620232: returnInto after calling <android.app.AlertDialog$Builder: android.app.AlertDialog$Builder setTitle(java.lang.CharSequence)>",
		            null);
		    dialogBuilder.setView(promptView);
		    Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
		            "1093181064: returnInto after calling <android.app.AlertDialog$Builder: android.app.AlertDialog$Builder setView(android.view.View)>",
		            null);
		
		    // Passing this requires the class to be a DialogInterface.OnClickListener through
		    // GenericPromptDialog; both buttons report to the same onClick, which tells them apart
		    // by the which value.
		    dialogBuilder.setPositiveButton("OK", this);
		    Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
		            "2022543673: returnInto after calling <android.app.AlertDialog$Builder: android.app.AlertDialog$Builder setPositiveButton(java.lang.CharSequence,android.content.DialogInterface$OnClickListener)>",
		            null);
	        dialogBuilder.setNegativeButton("Cancel", this);
	        Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
	                "1443621056: returnInto after calling <android.app.AlertDialog$Builder: android.app.AlertDialog$Builder setNegativeButton(java.lang.CharSequence,android.content.DialogInterface$OnClickListener)>",
	                null);
	        
		    // The dialog is built but not shown; the caller decides when to display it.
		    AlertDialog promptDialog = dialogBuilder.create();
		    Monitor.libCall("<com.lorreno.journal.JournalDialog: android.app.Dialog create()>",
		            "4400200: returnInto after calling <android.app.AlertDialog$Builder: android.app.AlertDialog create()>",
		            null);
		    
		    return promptDialog;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Only reports entry to Monitor; the chosen hours, minutes, seconds and workout stay in the
	 * spinners for other code to read.
	 */
	@Override
	public void onClickHook(int which) {
		try {
			Monitor.enter("<com.lorreno.journal.JournalDialog: void onClickHook(int)>");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchecked so monitor exceptions need no declaration.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The erased cast lets any throwable, checked or not, leave create, getTiming and
		// onClickHook with its own type.
		throw (T) thrown;
	}
}
