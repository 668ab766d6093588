/*
 * Exercises the JSON client calls end to end against a local GameServer, which is started before
 * each test and stopped after it. Each call thread is started and joined, and its listener's
 * argument is captured in received. Both the parsed response and the request the server logged are
 * then checked. Other tests feed an error reply straight into four HttpOperation subclasses, fetch
 * a raw body with HttpPostGetOperation, and run both e-mail validators over accepted and refused
 * addresses.
 */
package com.dravevia.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.model.AdvertRequest;
import com.dravevia.json.model.AdvertResponse;
import com.dravevia.json.model.AdvertStats;
import com.dravevia.json.model.AdvertStatsRequest;
import com.dravevia.json.model.GameStatsRequest;
import com.dravevia.json.model.LeaderboardResponse;
import com.dravevia.json.model.Login;
import com.dravevia.json.model.LoginResponse;
import com.dravevia.json.model.PostScoreRequest;
import com.dravevia.json.model.Register;
import com.dravevia.json.model.RegisterResponse;
import com.dravevia.json.model.Scores;
import com.dravevia.json.model.StatsResponse;
import com.dravevia.json.model.TournamentRequest;
import com.dravevia.json.model.TournamentResponse;
import com.dravevia.json.network.HttpClient;
import com.dravevia.json.network.HttpOperation;
import com.dravevia.json.operations.AdvertOperation;
import com.dravevia.json.operations.AdvertStatsOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;
import com.dravevia.json.operations.TournamentOperation;
import com.dravevia.json.threads.AdvertStatsThread;
import com.dravevia.json.threads.AdvertThread;
import com.dravevia.json.threads.GameStatsThread;
import com.dravevia.json.threads.TournamentThread;
import com.dravevia.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The json calls that the game does not make itself, used as a caller would: each thread is
 * started against the stand-in server and its listener gets the parsed response.
 */
public class JsonCallsTest {

	/**
	 * Created fresh for each test, so the request logs read through received start empty.
	 */
	private GameServer server;
	// What the listener was handed, set on the call's own thread.
	private Object received;

	@Before
	public void start() throws Exception {
		// These two URLs come back as the single advert's image and target in
		// advertThreadHandsOverTheAdverts.
		server = GameServer.start(null, "http://127.0.0.1/ad.png", "http://127.0.0.1/ad");
		server.pointGame();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Waits at most 10 s. isAlive fails the test if the call hung, and join also makes the
	 * listener's write to received visible on this thread.
	 */
	private void run(Thread call) throws Exception {
		call.start();
		call.join(10000);
		assertFalse(call.isAlive());
	}

	@Test
	public void advertThreadHandsOverTheAdverts() throws Exception {
		AdvertRequest request = new AdvertRequest();
		request.game_code = "7E60D8DF24";
		run(new AdvertThread(new AdvertOperation.AdvertListener() {
			public void advertReceived(AdvertResponse response) {
				received = response;
			}
		}, request));
		AdvertResponse response = (AdvertResponse) received;
		assertEquals(1, response.adverts.length);
		assertEquals("http://127.0.0.1/ad.png", response.adverts[0].advert_image_url);
		assertEquals("http://127.0.0.1/ad", response.adverts[0].advert_image_target_url);
		// Only game_code was set, so the 480 width the server logged is filled in on the client
		// side.
		assertEquals(480, server.received("searchAdverts").get(0).getInt("preferred_advert_width"));
	}

	@Test
	public void advertStatsThreadSubmitsTheViews() throws Exception {
		AdvertStatsRequest request = new AdvertStatsRequest("7E60D8DF24", new AdvertStats[] {new AdvertStats("1", 3)});
		run(new AdvertStatsThread(new AdvertStatsOperation.AdvertStatsListener() {
			public void advertStatsReceived(StatsResponse response) {
				received = response;
			}
		}, request));
		assertFalse(((StatsResponse) received).error_occurred);
		// The stats arrive as an advert_stats array, and its first entry carries the 3 views given
		// to the AdvertStats constructor.
		JSONObject stats = server.received("submitAdvertStats").get(0).getJSONArray("advert_stats").getJSONObject(0);
		assertEquals(3, stats.getInt("number_of_views"));
	}

	@Test
	public void gameStatsThreadSubmitsTheStatistics() throws Exception {
		run(new GameStatsThread(new GameStatsOperation.GameStatsListener() {
			public void gameStatsReceived(StatsResponse response) {
				received = response;
			}
		}, new GameStatsRequest("7E60D8DF24", 4, 120, 2500)));
		assertFalse(((StatsResponse) received).error_occurred);
		JSONObject stats = server.received("submitGameStats").get(0).getJSONObject("game_stats");
		// The fourth GameStatsRequest argument, 2500, is the one sent as highest_score_gotten.
		assertEquals(2500, stats.getInt("highest_score_gotten"));
		// Game stats go to submitGameStats alone, with no advert stats request sent alongside.
		assertTrue(server.received("submitAdvertStats").isEmpty());
	}

	@Test
	public void tournamentThreadHandsOverTheOpponents() throws Exception {
		// Registers two users in order, so they get ids 1 and 2. Only user 2 gets a score, 700, so
		// user 1's tournament lists user 2 as the one opponent, named by first and last name.
		for (String name : new String[] {"a", "b"})
			HttpClient.post(DraveviaVariables.REGISTER_URL, "{\"Request\": {\"email_address\": \"" + name
					+ "@b.co\", \"first_name\": \"" + name + "\", \"last_name\": \"z\"}}");
		HttpClient.post(DraveviaVariables.POST_SCORE_URL, "{\"Request\": {\"user_id\": \"2\", \"scores\": [{\"game_score\": 700}]}}");
		TournamentRequest request = new TournamentRequest();
		// The server logs this field as user_id "1", so email_address carries the player's id
		// here.
		request.email_address = "1";
		run(new TournamentThread(new TournamentOperation.TournamentListener() {
			public void tournamentReceived(TournamentResponse response) {
				received = response;
			}
		}, request));
		TournamentResponse response = (TournamentResponse) received;
		assertEquals(1, response.opponents.length);
		assertEquals("b z", response.opponents[0].name);
		assertEquals(700, response.opponents[0].score_to_beat);
		assertEquals("1", server.received("searchTournament").get(0).getString("user_id"));
	}

	@Test
	public void aReplyThatDoesNotParseReachesTheListenerAsNull() throws Exception {
		// Every operation gets a body with an Error key and no Response object. Each listener must
		// then be handed null rather than a partly filled response.
		HttpOperation[] calls = {
			new LoginOperation(new LoginOperation.LoginListener() {
				public void loginReceived(LoginResponse response) {
					received = response;
				}
			}, new Login()),
			new RegisterOperation(new RegisterOperation.RegisterListener() {
				public void registerReceived(RegisterResponse response) {
					received = response;
				}
			}, new Register()),
			new PostScoreOperation(new PostScoreOperation.PostScoreListener() {
				public void postScoreReceived(LeaderboardResponse response) {
					received = response;
				}
			}, new PostScoreRequest("7E60D8DF24", "1", new Scores[0])),
			new TournamentOperation(new TournamentOperation.TournamentListener() {
				public void tournamentReceived(TournamentResponse response) {
					received = response;
				}
			}, new TournamentRequest())};
		for (HttpOperation call : calls) {
			// Reset to a non-null marker before each call, so assertNull proves the listener ran
			// and got null, not that it never ran.
			received = "no call";
			call.responseReceived("{\"Error\": \"busy\"}".getBytes());
			assertNull(call.getClass().getSimpleName(), received);
		}
	}

	@Test
	public void httpPostGetHandsOverTheBody() throws Exception {
		run(new HttpPostGetOperation(new HttpPostGetOperation.HttpPostGetListener() {
			public void httpPostGetReceived(String response) {
				received = response;
			}
		}, server.getBaseUrl() + "leaderBoard"));
		// A GET carries no request, which the stand-in answers with its error.
		JSONObject response = new JSONObject((String) received).getJSONObject("Response");
		assertTrue(response.getBoolean("error_occurred"));
		assertEquals(GameServer.VERSION, response.getString("response_version"));
	}

	@Test
	public void validateEmailIDAAcceptsGoodAndRefusesBadAddresses() {
		for (String good : new String[] {"amina@example.com", "a.b@c.co.ke", " x@y.org "})
			assertTrue(good, DraveviaVariables.validateEmailIDA(good));
		for (String bad : new String[] {"", "amina.example.com", "@b.co", "a@", "a..b@c.com", "a.@b.com",
				".a@b.com", "a@.b.com", "a@b@c.com", "a@b.c", "a@bcom"})
			assertFalse(bad, DraveviaVariables.validateEmailIDA(bad));
	}

	@Test
	public void validateEmailIDBAcceptsGoodAndRefusesBadAddresses() {
		// validateEmailIDB refuses null without throwing. It also refuses inner spaces, a plus
		// sign and the six-letter abcdef ending, while the four-letter info ending passes.
		for (String good : new String[] {"amina@example.com", "a.b-c_d@c.co.ke", "x@y.info"})
			assertTrue(good, DraveviaVariables.validateEmailIDB(good));
		for (String bad : new String[] {null, "", "amina.example.com", "a b@c.com", "@b.co", "a@", "a.@b.com",
				"a@.b.com", "a@bcom", "a@b..com", "a@b@c.com", "a@b.c", "a@b.abcdef", "a+b@c.com", "a..b@c.com"})
			assertFalse(bad, DraveviaVariables.validateEmailIDB(bad));
	}
}
