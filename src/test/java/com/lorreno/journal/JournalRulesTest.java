/*
 * Checks the pure helpers the app depends on, each called directly with no activity or server:
 * FormatToolBox's rounding of hours to an HH:MM:SS string, QueryStringBuilder's escaping and
 * per-instance query text, and HttpLorreNoClient.readAll returning every byte of a stream.
 */
package com.lorreno.journal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The rules the app rests on: the time sent, the title's escapes, and reading a whole answer. */
public class JournalRulesTest {

	@Test
	public void formatTimerRoundsToTheNearestSecond() {
		assertEquals("01:30:00", FormatToolBox.formatTimer(1.5f));
		assertEquals("01:02:03", FormatToolBox.formatTimer(1 + 2 / 60f + 3 / 3600f));
		// A 0.6-second time becomes 1 after Math.round of hours times 3600, and 0.4 seconds rounds
		// down to 0.
		assertEquals("00:00:01", FormatToolBox.formatTimer(0.6f / 3600));
		assertEquals("00:00:00", FormatToolBox.formatTimer(0.4f / 3600));
		// Hours are not wrapped at 24, so 93600 seconds divided by 3600 prints as 26.
		assertEquals("26:00:00", FormatToolBox.formatTimer(26f));
	}

	@Test
	public void escapeHTMLEncodesQueryCharacters() {
		assertEquals("Legs+%26+Core", QueryStringBuilder.escapeHTML("Legs & Core"));
		assertEquals("%3C%3E%3D%3F%3B%2B%2C%2F%25%23%24%7E%3A", QueryStringBuilder.escapeHTML("<>=?;+,/%#$~:"));
		assertEquals("Run-5k_x", QueryStringBuilder.escapeHTML("Run-5k_x"));
	}

	@Test
	public void eachQueryStringBuilderKeepsItsOwnQuery() {
		// Appending to one builder must leave a second builder's text unchanged, and append joins
		// with '&'.
		QueryStringBuilder login = new QueryStringBuilder("http://api.example/MidletServlet?action=loggin");
		QueryStringBuilder workouts = new QueryStringBuilder("http://api.example/MidletServlet?action=workout");
		login.append("userName=anna");
		assertEquals("http://api.example/MidletServlet?action=loggin&userName=anna", login.toString());
		assertEquals("http://api.example/MidletServlet?action=workout", workouts.toString());
	}

	@Test
	public void readAllReadsPastOneBuffer() throws Exception {
		byte[] data = "one\ntwo\nthree".getBytes("UTF-8");
		// The length of 4 is smaller than the 13 bytes, so readAll must keep reading past it; an
		// empty stream gives an empty array.
		assertArrayEquals(data, HttpLorreNoClient.readAll(new ByteArrayInputStream(data), 4));
		assertArrayEquals(new byte[0], HttpLorreNoClient.readAll(new ByteArrayInputStream(new byte[0]), 4));
		// An unknown length, as an answer without Content-Length gives it
		assertArrayEquals(data, HttpLorreNoClient.readAll(new ByteArrayInputStream(data), -1));
	}
}
