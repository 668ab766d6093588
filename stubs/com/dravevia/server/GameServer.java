/*
 * pointGame writes this server's /mobile/ URLs into DraveviaVariables so the game's requests reach
 * it. handle is synchronized, so requests run one at a time and received() sees a consistent log.
 * It takes the last path segment as the path, logs the body's "Request" object under it, lets
 * answer build the reply and wraps that in "Response". A path that answer does not know gets a
 * 404. A body that is not JSON with a "Request" object gets a 200 error reply and is not logged.
 * Every reply carries error_occurred and the response_version given to start. Users get ids
 * counted from 1 in sign-up order. Leaderboards and opponents are ordered by best stored score,
 * highest first.
 */
package com.dravevia.server;

import com.dravevia.json.DraveviaVariables;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the game's online server, for the start command and the tests. It runs in the
 * same process on 127.0.0.1 at a free port, serves the nine paths of DraveviaVariables and keeps
 * its accounts, best scores and the requests it received in memory only.
 */
public class GameServer implements HttpHandler {

	public static final String VERSION = "3.0.0";

	// Each user is {user_id, email_address, password, full_name}.
	private static final int USER_ID = 0, EMAIL = 1, PASSWORD = 2, FULL_NAME = 3;

	private final HttpServer server;
	private final String version;
	private final String[] adverts;
	private final List<String[]> users = new ArrayList<String[]>();
	private final Map<String, Integer> bestScores = new HashMap<String, Integer>();
	private final Map<String, List<JSONObject>> received = new HashMap<String, List<JSONObject>>();

	private GameServer(HttpServer server, String version, String[] adverts) {
		this.server = server;
		this.version = version;
		this.adverts = adverts;
	}

	// version: the response_version to answer, VERSION when null; adverts: image url, target url, in pairs.
	public static GameServer start(String version, String... adverts) throws IOException {
		if (adverts.length % 2 != 0)
			throw new IllegalArgumentException("adverts come in pairs: image url, target url");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		GameServer gameServer = new GameServer(server, version == null ? VERSION : version, adverts);
		server.createContext("/mobile/", gameServer);
		server.start();
		return gameServer;
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile/";
	}

	// Points the game at this server: the one place that sets the URLs of DraveviaVariables.
	public void pointGame() {
		String base = getBaseUrl();
		DraveviaVariables.FORGOT_PASSWORD_URL = base + "forgotPassword";
		DraveviaVariables.LOGIN_URL = base + "login";
		DraveviaVariables.REGISTER_URL = base + "register";
		DraveviaVariables.POST_SCORE_URL = base + "storeGameScore";
		DraveviaVariables.LEADERBOARDS_URL = base + "leaderBoard";
		DraveviaVariables.TOURNAMENT_URL = base + "searchTournament";
		DraveviaVariables.ADVERT_URL = base + "searchAdverts";
		DraveviaVariables.AD_STATS_URL = base + "submitAdvertStats";
		DraveviaVariables.GAME_STATS_URL = base + "submitGameStats";
	}

	// The "Request" objects received on a path (e.g. "login"), oldest first.
	public synchronized List<JSONObject> received(String path) {
		List<JSONObject> requests = received.get(path);
		return requests == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(requests);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		path = path.substring(path.lastIndexOf('/') + 1);
		byte[] bytes;
		try {
			bytes = respond(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (bytes == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private byte[] respond(String path, String body) throws JSONException {
		JSONObject response;
		try {
			JSONObject request = new JSONObject(body).getJSONObject("Request");
			if (!received.containsKey(path))
				received.put(path, new ArrayList<JSONObject>());
			received.get(path).add(request);
			response = answer(path, request);
		} catch (JSONException e) {
			response = error("Bad request: " + e.getMessage());
		}
		if (response == null)
			return null;
		return new JSONObject().put("Response", response).toString().getBytes(StandardCharsets.UTF_8);
	}

	private JSONObject answer(String path, JSONObject request) throws JSONException {
		String email = request.optString("email_address");
		String userId = request.optString("user_id");

		if (path.equals("register")) {
			if (find(EMAIL, email) != null)
				return error("Email already exists. If this is you then login or use remember password").put("user_already_exists", true);
			String[] user = {String.valueOf(users.size() + 1), email, request.optString("password"),
					request.optString("first_name") + " " + request.optString("last_name")};
			users.add(user);
			return loggedIn(success("Profile successfully created").put("auto_login", true), user);
		} else if (path.equals("login")) {
			String[] user = find(EMAIL, email);
			if (user == null || !user[PASSWORD].equals(request.optString("password")))
				return error("Invalid email address or password");
			return loggedIn(success("Login successful"), user);
		} else if (path.equals("forgotPassword")) {
			if (find(EMAIL, email) == null)
				return error("No profile found for " + email);
			return success("Your password has been sent to " + email);
		} else if (path.equals("storeGameScore")) {
			if (find(USER_ID, userId) == null)
				return error("Unknown user");
			JSONArray scores = request.optJSONArray("scores");
			for (int i = 0; scores != null && i < scores.length(); i++) {
				int score = scores.getJSONObject(i).optInt("game_score");
				if (!bestScores.containsKey(userId) || score > bestScores.get(userId))
					bestScores.put(userId, score);
			}
			return leaderBoard(userId);
		} else if (path.equals("leaderBoard")) {
			return leaderBoard(userId);
		} else if (path.equals("searchTournament")) {
			JSONArray opponents = new JSONArray();
			for (String[] user : ranked()) {
				if (user[USER_ID].equals(userId))
					continue;
				JSONObject opponent = new JSONObject();
				opponent.put("score_to_beat", String.valueOf(best(user)));
				opponent.put("rank", String.valueOf(best(user)));
				opponent.put("name", user[FULL_NAME]);
				opponent.put("user_id", user[USER_ID]);
				opponents.put(opponent);
			}
			return success(null).put("opponents", opponents);
		} else if (path.equals("searchAdverts")) {
			JSONArray list = new JSONArray();
			for (int i = 0; i < adverts.length; i += 2) {
				JSONObject advert = new JSONObject();
				advert.put("advert_image_id", String.valueOf(i / 2 + 1));
				advert.put("advert_image_width", String.valueOf(request.optInt("preferred_advert_width")));
				advert.put("advert_image_height", String.valueOf(request.optInt("preferred_advert_height")));
				advert.put("advert_image_url", adverts[i]);
				advert.put("advert_image_target_url", adverts[i + 1]);
				list.put(advert);
			}
			return success(null).put("adverts", list);
		} else if (path.equals("submitAdvertStats") || path.equals("submitGameStats")) {
			return success(null);
		}
		return null;
	}

	// The users ranked by best score (0 without one); "rank", shown beside each name, is that score.
	private JSONObject leaderBoard(String userId) throws JSONException {
		List<String[]> ranked = ranked();
		JSONArray leaders = new JSONArray();
		for (int i = 0; i < ranked.size(); i++) {
			JSONObject leader = new JSONObject();
			leader.put("position", i + 1);
			leader.put("rank", String.valueOf(best(ranked.get(i))));
			leader.put("name", ranked.get(i)[FULL_NAME]);
			leader.put("is_current_user", ranked.get(i)[USER_ID].equals(userId));
			leaders.put(leader);
		}
		return success(null).put("leaders", leaders);
	}

	private List<String[]> ranked() {
		List<String[]> ranked = new ArrayList<String[]>(users);
		Collections.sort(ranked, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return Integer.compare(best(b), best(a));
			}
		});
		return ranked;
	}

	private int best(String[] user) {
		Integer best = bestScores.get(user[USER_ID]);
		return best == null ? 0 : best;
	}

	private String[] find(int field, String value) {
		for (String[] user : users)
			if (user[field].equals(value))
				return user;
		return null;
	}

	private JSONObject loggedIn(JSONObject response, String[] user) throws JSONException {
		return response.put("user_id", user[USER_ID]).put("full_name", user[FULL_NAME]);
	}

	private JSONObject success(String message) throws JSONException {
		JSONObject response = head(false);
		if (message != null)
			response.put("success_message", message);
		return response;
	}

	private JSONObject error(String message) throws JSONException {
		// RegisterResponse reads user_already_exists with every error.
		return head(true).put("error_message", message).put("user_already_exists", false);
	}

	private JSONObject head(boolean errorOccurred) throws JSONException {
		JSONObject response = new JSONObject();
		response.put("error_occurred", errorOccurred);
		response.put("response_version", version);
		response.put("response_version_details", "Masai " + version);
		return response;
	}
}
