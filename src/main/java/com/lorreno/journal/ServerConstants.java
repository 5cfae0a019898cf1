/*
 * Holds the server URLs, the action values sent under the action parameter, the request parameter
 * names and a response string for an unavailable service, shared so all requests use identical
 * strings.
 */
package com.lorreno.journal;

public class ServerConstants {

	public static final String WEBAPP_URL = "http://www.workoutlog.example";
	/**
	 * Derived from WEBAPP_URL, so changing that base moves every endpoint.
	 */
	public static final String MIDLET_SERVLET_URL = WEBAPP_URL + "/MidletServlet";
	public static final String WORKOUT_URL = WEBAPP_URL + "/workouts";
	public static final String IMAGES_URL = WEBAPP_URL;

	public static final String ACTION = "action";

	public static final String ACTION_LOGGIN = "loggin";
	public static final String ACTION_GET_PLANS_FOR_USER= "plans";
	public static final String ACTION_GET_WORKOUTS = "workout";
	/**
	 * The space in this value becomes '+' if the value is passed through escapeHTML.
	 */
	public static final String ACTION_GET_WORKOUT = "get workout";
	public static final String ACTION_GET_MEDIA = "media";
	public static final String ACTION_COMPLETE_WORKOUT = "complete";

	public static final String PARAM_USER_NAME = "userName";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_PLAN_TITLE = "planTitle";
	public static final String PARAM_WORKOUT_TITLE = "workoutTitle";
	public static final String PARAM_WORKOUT_ID = "workoutId";
	public static final String PARAM_WORKOUT_TRAINING_TIME = "trainingTime";
	public static final String PARAM_MEDIA_TITLE = "media";
	
	public static final String RESPONSE_UNAVAILABLE_SERVICE = "unavailable services";
}
