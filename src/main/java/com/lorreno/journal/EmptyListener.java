/*
 * Dialog click listener that does nothing but report entry to Monitor, for buttons whose only job
 * is to close the dialog.
 */
package com.lorreno.journal;

import android.content.DialogInterface;

import dynCG.Monitor;

public class EmptyListener implements DialogInterface.OnClickListener {

	public EmptyListener() throws Exception {
		Monitor.enter("<com.lorreno.journal.EmptyListener: void <init>()>");
		Monitor.libCall("<com.lorreno.journal.EmptyListener: void <init>()>",
				"1359086558: returnInto after calling <java.lang.Object: void <init>()>", null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Monitor.enter("<com.lorreno.journal.EmptyListener: void onClick(android.content.DialogInterface,int)>");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchecked so monitor exceptions need no declaration.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
