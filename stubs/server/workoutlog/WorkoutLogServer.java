/*
 * Stand-in for the workout-log web app's MidletServlet, which can't be had here: a small server on
 * the JDK's com.sun.net.httpserver, on the test class path only. It checks logins and lists
 * workouts from accounts.txt beside it, and records each completed workout so that it can be read
 * back. stubs/hosts, given to the JVM as jdk.net.hosts.file, points the app's api.example at it.
 */
package workoutlog;

import static com.lorreno.journal.ServerConstants.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WorkoutLogServer {
	/** The client calls http://api.example/MidletServlet, so the port is HTTP's own. */
	public static final int PORT = 80;

	/** A completion as the servlet received it. */
	public static final class Completion {
		public final String userName, workoutTitle, trainingTime;

		Completion(String userName, String workoutTitle, String trainingTime) {
			this.userName = userName;
			this.workoutTitle = workoutTitle;
			this.trainingTime = trainingTime;
		}
	}

	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, List<String>> workouts = new HashMap<>();
	private final List<Completion> completions = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;

	/** Reads accounts.txt and starts serving on PORT. */
	public WorkoutLogServer() throws IOException {
		// Each line: user name|password|workout title|workout title...
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				WorkoutLogServer.class.getResourceAsStream("accounts.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				List<String> fields = List.of(line.split("\\|"));
				passwords.put(fields.get(0), fields.get(1));
				workouts.put(fields.get(0), fields.subList(2, fields.size()));
			}
		}
		server = HttpServer.create(new InetSocketAddress(PORT), 0);
		server.createContext("/MidletServlet", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The completions received so far, oldest first. */
	public List<Completion> completions() {
		return completions;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		String user = params.get(PARAM_USER_NAME);
		List<String> titles = workouts.getOrDefault(user, List.of());
		String answer;
		switch (String.valueOf(params.get(ACTION))) {
		case ACTION_LOGGIN:
			answer = String.valueOf(passwords.containsKey(user) && passwords.get(user).equals(params.get(PARAM_PASSWORD)));
			break;
		case ACTION_GET_WORKOUTS:
			answer = String.join("\n", titles);
			break;
		case ACTION_COMPLETE_WORKOUT:
			boolean known = titles.contains(params.get(PARAM_WORKOUT_TITLE));
			if (known) {
				completions.add(new Completion(user, params.get(PARAM_WORKOUT_TITLE), params.get(PARAM_WORKOUT_TRAINING_TIME)));
			}
			answer = String.valueOf(known);
			break;
		default:
			answer = RESPONSE_UNAVAILABLE_SERVICE;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
