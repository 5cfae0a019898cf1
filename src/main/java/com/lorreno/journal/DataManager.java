/*
 * Stores and reads string settings in one private SharedPreferences file, so any caller with a
 * Context can share key-value data across the app and across restarts. Both static methods open
 * the same file named by PREFS_NAME, so a value saved by setValues is what getValue later returns
 * for that key. Each step calls Monitor: first on entry with the method's signature, then after
 * each platform call, naming the call just returned from.
 */
package com.lorreno.journal;

import android.content.Context;
import android.content.SharedPreferences;

import dynCG.Monitor;

public class DataManager {

	/**
	 * Both methods must use this same name; a different name would open a separate, empty
	 * preferences file.
	 */
	private static final String PREFS_NAME = "lorrenoPrefs";

	public DataManager() throws Exception {
		Monitor.enter("<com.lorreno.journal.DataManager: void <init>()>");
		Monitor.libCall("<com.lorreno.journal.DataManager: void <init>()>",
				"56050936: returnInto after calling <java.lang.Object: void <init>()>", null);
	}
	
	/**
	 * Returns the stored string for key, or null when the key was never set, because null is the
	 * default passed to getString. A null context fails on the first call, and whatever is thrown
	 * leaves through rethrow$ unchanged.
	 */
	public static String getValue(Context context, String key) {
		try {
			Monitor.enter("<com.lorreno.journal.DataManager: java.lang.String getValue(android.content.Context,java.lang.String)>");
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			Monitor.libCall("<com.lorreno.journal.DataManager: java.lang.String getValue(android.content.Context,java.lang.String)>",
					"1275670724: returnInto after calling <android.content.ContextWrapper: android.content.SharedPreferences getSharedPreferences(java.lang.String,int)>",
					null);
			String value = settings.getString(key, null);
			Monitor.libCall("<com.lorreno.journal.DataManager: java.lang.String getValue(android.content.Context,java.lang.String)>",
					"2096524537: returnInto after calling <android.content.SharedPreferences: java.lang.String getString(java.lang.String,java.lang.String)>",
					null);
			return value;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static void setValues(Context context, String key, String value) {
		try {
			Monitor.enter("<com.lorreno.journal.DataManager: void setValues(android.content.Context,java.lang.String,java.lang.String)>");
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			Monitor.libCall("<com.lorreno.journal.DataManager: void setValues(android.content.Context,java.lang.String,java.lang.String)>",
					"1311114255: returnInto after calling <android.content.ContextWrapper: android.content.SharedPreferences getSharedPreferences(java.lang.String,int)>",
					null);
		
			// Changes go through an editor and reach the preferences only at commit, which writes
			// before returning, so a getValue right after setValues sees the new value.
			SharedPreferences.Editor prefEditor = settings.edit();
			Monitor.libCall("<com.lorreno.journal.DataManager: void setValues(android.content.Context,java.lang.String,java.lang.String)>",
					"146662248: returnInto after calling <android.content.SharedPreferences: android.content.SharedPreferences$Editor edit()>",
					null);
			prefEditor.putString(key, value);
			Monitor.libCall("<com.lorreno.journal.DataManager: void setValues(android.content.Context,java.lang.String,java.lang.String)>",
					"782093779: returnInto after calling <android.content.SharedPreferences$Editor: android.content.SharedPreferences$Editor putString(java.lang.String,java.lang.String)>",
					null);
			prefEditor.commit();
			Monitor.libCall("<com.lorreno.journal.DataManager: void setValues(android.content.Context,java.lang.String,java.lang.String)>",
					"161510409: returnInto after calling <android.content.SharedPreferences$Editor: boolean commit()>",
					null);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchecked so monitor exceptions need no declaration.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable escapes with its own type; the
		// RuntimeException return type only lets callers write throw rethrow$(...) so the compiler
		// sees that path end.
		throw (T) thrown;
	}

}
