/*
 * Stand-in for dynCG.Monitor, the call tracer that the instrumented classes report to; the real
 * tracer is served by no registry. Each event becomes one record of the java.util.logging logger
 * "dynCG" at level FINE, so it is seen once that logger is set to FINE or lower. No method throws.
 */
package dynCG;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Monitor {
	private static final Logger LOG = Logger.getLogger("dynCG");

	private Monitor() {
	}

	/** The instrumented method has been entered. */
	public static void enter(String method) {
		LOG.log(Level.FINE, "enter {0}", method);
	}

	/** method has come back from a call into a library (the platform, the JDK, Apache HTTP). */
	public static void libCall(String method, String site, Object value) {
		LOG.log(Level.FINE, "libCall {0} | {1} | {2}", new Object[] {method, site, value});
	}

	/** method has come back from a call into the app's own code, or into a catch or finally block. */
	public static void returnInto(String method, String site, Object value) {
		LOG.log(Level.FINE, "returnInto {0} | {1} | {2}", new Object[] {method, site, value});
	}
}
