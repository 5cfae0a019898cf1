package com.lorreno.journal;

import java.util.Locale;

public class FormatToolBox {

	/**
	 * Formats a training time given in hours as HH:MM:SS, rounded to the nearest second, so
	 * 1.5f gives 01:30:00.
	 */
	public static String formatTimer(float hours) {
		long seconds = Math.round(hours * 3600.0);
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
