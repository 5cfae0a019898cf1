/*
 * Checked exception carrying no message or cause, distinguishable only by type.
 */
package com.lorreno.journal;

public class TimingFormatExeption extends Exception {

	public TimingFormatExeption(){
		super();
	}

}
