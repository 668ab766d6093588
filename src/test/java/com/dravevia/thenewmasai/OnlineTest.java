/*
 * Plays the account and server features through the screens against a local GameServer. Form
 * fields are tapped and text is typed on the on-screen keypad, with each key's position computed
 * from the Keypad rows and the key sprite sizes. Other accounts and scores are created by posting
 * straight to the server with HttpClient. Results are checked in MasaiView's static player fields,
 * the stored preferences, the message box's first line and the requests the server logged.
 */
package com.dravevia.thenewmasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.network.HttpClient;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The online jobs, played through the screens against the stand-in server: sign-up, login,
 * logout, forgot password, leaderboard, score posting, the update prompt and a server that is
 * down. Typing goes through the edit screen's keypad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTest {

	private static final String EMAIL = "amina@example.com", PASSWORD = "password";

	private Game game;

	@After
	public void stop() throws Exception {
		if (game != null)
			game.stop();
	}

	@Test
	public void signUpCreatesTheAccountAndLogsIn() throws Exception {
		startAtMainMenu(null);
		openForm(340);
		// Fields run top to bottom, 60 units apart from y 85: last name, first name, e-mail,
		// password and confirmation.
		String[] fields = {"Doe", "Amina", EMAIL, PASSWORD, PASSWORD};
		for (int i = 0; i < fields.length; i++)
			type(550, 85 + 60 * i, fields[i]);
		game.tap(560, 375);
		assertEquals("Profile successfully created", message());
		// The first account gets id 1, which is held in PlayerID and also stored.
		assertEquals("1", MasaiView.PlayerID);
		assertEquals("Amina Doe", MasaiView.PlayerName);
		assertEquals("1", MasaiView.GetValue("PlayerID"));
		assertEquals(PASSWORD, game.server.received("register").get(0).getString("password"));
		ok();

		// The same form is sent again, making 2 register requests, and the server refuses the
		// duplicate address.
		game.tap(560, 375);
		assertEquals("Email already exists. If this is you then login or use remember password", message());
		assertEquals(2, game.server.received("register").size());
	}

	@Test
	public void signUpValidationGivesMessagesAndSendsNothing() throws Exception {
		startAtMainMenu(null);
		String[][] forms = {
				{"", "", "", "", ""},
				{"Doe", "Amina", "amina@example", "short", "short"},
				{"Doe", "Amina", EMAIL, PASSWORD, "passwore"}};
		String[][] messages = {
				{"Last name required", "First name required", "Email required", "Password minimum of 8 characters"},
				{"", "", "Invalid Email supplied", "Password minimum of 8 characters"},
				{"", "", "", "Confirm doesnt match"}};
		for (int f = 0; f < forms.length; f++) {
			MasaiView.MessageBox = false;
			// Writes the fields straight into menuStrings 0 to 4 and calls VerifySignUp directly,
			// skipping the keypad. Its four messages land in slots 10 to 13, with an empty string
			// for each field that passed.
			System.arraycopy(forms[f], 0, game.view.menuStrings, 0, 5);
			game.view.VerifySignUp();
			assertTrue(MasaiView.MessageBox);
			for (int i = 0; i < 4; i++)
				assertEquals(messages[f][i], game.view.menuStrings[10 + i]);
		}
		// None of the three invalid forms sends a request to the server.
		assertFalse(MasaiView.Connecting);
		assertTrue(game.server.received("register").isEmpty());
	}

	@Test
	public void logInWithTheWrongThenTheRightPassword() throws Exception {
		startAtMainMenu(null);
		register(EMAIL, "Amina", "Doe");
		openForm(270);
		type(600, 115, EMAIL);
		type(600, 185, "passwore");
		game.tap(560, 280);
		assertEquals("Invalid email address or password", message());
		ok();
		// The backspace removes the final e of passwore, and d makes it the registered password.
		type(600, 185, "\bd");
		game.tap(560, 280);
		assertEquals("Login successfull", message());
		ok();
		// Three backs lead from the login form to the main menu.
		game.back();
		game.back();
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
		assertEquals("Amina Doe", MasaiView.PlayerName);
		game.menu(3);
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		// The account tile shows frame 6, log out, once PlayerID is set.
		assertEquals(6, game.view.layerThree.getFrame());
	}

	@Test
	public void logOutClearsAndStoresThePlayer() throws Exception {
		// Stored before the start, as a login on an earlier launch leaves it.
		loggedIn("1", "Amina Doe");
		startAtMainMenu(null);
		game.menu(3);
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		// With a player set, the account row at y 351 asks to log out instead of opening the
		// competition screen as in openForm.
		game.tap(540, 351);
		assertTrue(MasaiView.ConfirmBox);
		game.yes();
		assertEquals("You have successfully logged out Amina Doe", game.view.menuStrings[10]);
		assertTrue(MasaiView.MessageBox);
		assertEquals("", MasaiView.PlayerID + MasaiView.PlayerName);
		assertEquals("", MasaiView.GetValue("PlayerID") + MasaiView.GetValue("PlayerName"));
	}

	@Test
	public void forgotPasswordForAnUnknownAndAKnownAddress() throws Exception {
		startAtMainMenu(null);
		register("a@b.co", "A", "B");
		openForm(270);
		type(600, 115, "a@b.com");
		game.tap(560, 345);
		assertEquals("No profile found for a@b.com", message());
		ok();
		type(600, 115, "\b");
		game.tap(560, 345);
		assertEquals("Your password has been sent to a@b.co", message());
		assertEquals(2, game.server.received("forgotPassword").size());
	}

	@Test
	public void leaderboardShowsTheRankedNamesAndOwnRank() throws Exception {
		// Player 3 is logged in. The six players registered below get ids 1 to 6 and scores 100 to
		// 600, so the board runs from P6 down to P1 and slot 0 shows player 3's own 300.
		loggedIn("3", "P3 L3");
		startAtMainMenu(null);
		for (int i = 1; i <= 6; i++) {
			register("p" + i + "@b.co", "P" + i, "L" + i);
			HttpClient.post(DraveviaVariables.POST_SCORE_URL, "{\"Request\": {\"user_id\": \"" + i
					+ "\", \"scores\": [{\"game_score\": " + i * 100 + "}]}}");
		}
		game.menu(1);
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return !MasaiView.Connecting && game.view.leaderboard != null;
			}
		}));
		assertEquals(TombstoneVars.LEADERBOARDS_SCREEN, TombstoneVars.CurrentScreen);
		assertEquals("P6 L6", game.view.leaderboard[0].name);
		assertEquals("P1 L1", game.view.leaderboard[5].name);
		assertEquals("300", game.view.menuStrings[0]);
	}

	@Test
	public void postScoreLoggedOutAsksForAProfileThenPostsTheScore() throws Exception {
		startAtMainMenu(null);
		register(EMAIL, "Amina", "Doe");
		game.playRun();
		int score = game.view.playerScore;
		// Sprite 24 on game over is the post-score button. When logged out it opens screen 4 in
		// competition state 1 to ask for a profile.
		game.tap(game.view.GetJavaSprite(24));
		assertTrue(game.awaitScreen(4));
		assertEquals(1, TombstoneVars.CompetitionState);

		// (550, 270) opens the login form, the same button openForm uses for login.
		game.tap(550, 270);
		type(600, 115, EMAIL);
		type(600, 185, PASSWORD);
		game.tap(560, 280);
		assertEquals("Login successfull", message());
		ok();
		game.back();
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertEquals(4, TombstoneVars.GameState);
		// Now logged in, the same button posts the run's score and opens the leaderboard.
		game.tap(game.view.GetJavaSprite(24));
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return !MasaiView.Connecting && game.view.leaderboard != null;
			}
		}));
		assertEquals(TombstoneVars.LEADERBOARDS_SCREEN, TombstoneVars.CurrentScreen);
		JSONObject posted = game.server.received("storeGameScore").get(0);
		assertEquals("1", posted.getString("user_id"));
		assertEquals(score, posted.getJSONArray("scores").getJSONObject(0).getInt("game_score"));
		assertEquals(String.valueOf(score), game.view.menuStrings[0]);
	}

	@Test
	public void anotherServerVersionRaisesTheUpdateBox() throws Exception {
		// The server reports a version other than the game's own, so the leaderboard request
		// raises the update box. Yes then starts a view intent for the game's package.
		startAtMainMenu("3.0.1");
		game.menu(1);
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return MasaiView.ConfirmBox;
			}
		}));
		assertEquals("Update to version 3.0.1 ?", game.view.menuStrings[19]);
		game.holder.awaitFrames(2, 5000);
		game.yes();
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.dravevia.masai", intent.getDataString());
	}

	@Test
	public void loginWithTheServerDownShowsItUnavailable() throws Exception {
		startAtMainMenu(null);
		// With the server stopped, the login post fails inside HttpClient and the form shows the
		// unavailable message.
		game.server.stop();
		openForm(270);
		type(600, 115, EMAIL);
		type(600, 185, PASSWORD);
		game.tap(560, 280);
		assertEquals("Internet or server currently unavailable", message());
	}

	private void startAtMainMenu(String serverVersion) throws Exception {
		game = new Game(serverVersion);
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
	}

	/** A player who logged in on an earlier launch. */
	private void loggedIn(String id, String name) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PlayerID", id).putString("PlayerName", name).commit();
	}

	/** Signs up on the stand-in server directly, as if from another phone. */
	private void register(String email, String firstName, String lastName) throws Exception {
		HttpClient.post(DraveviaVariables.REGISTER_URL, "{\"Request\": {\"email_address\": \"" + email
				+ "\", \"password\": \"" + PASSWORD + "\", \"first_name\": \"" + firstName
				+ "\", \"last_name\": \"" + lastName + "\"}}");
	}

	/** Settings, the account row, then the competition screen's button at y (270 login, 340 sign-up). */
	private void openForm(int y) throws Exception {
		game.menu(3);
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		game.tap(540, 351);
		assertTrue(game.awaitScreen(TombstoneVars.CHALLENGE_SCREEN));
		game.tap(550, y);
	}

	/** Taps the form field at (x, y), types text on the keypad ('\b' for backspace) and taps OK. */
	private void type(int x, int y, String text) throws Exception {
		game.tap(x, y);
		assertTrue(TombstoneVars.CompetitionState >= 5);
		JavaSprite key = game.view.GetJavaSprite(6), wide = game.view.GetJavaSprite(5);
		// Rows are h high from y 240. Rows 0 to 2 are centred and show half of their Keypad array.
		// The bottom row has the symbol toggle in key slot 1 and the keys4 characters from slot 5
		// on. Caps and backspace are the wide keys at the two ends of row 2.
		int w = key.getWidth(), h = key.getHeight(), bottom = 240 + 3 * h + h / 2;
		for (char c : text.toCharArray()) {
			if (c == '\b') {
				game.tap(800 - wide.getWidth() / 2, 240 + 2 * h + h / 2);
				continue;
			}
			// Caps is toggled whenever the character's case differs from the keypad's current
			// case.
			if (Character.isUpperCase(c) == Keypad.IsLowerCase)
				game.tap(wide.getWidth() / 2, 240 + 2 * h + h / 2);
			c = Character.toLowerCase(c);
			char[][] rows = {Keypad.keys1, Keypad.keys2, Keypad.keys3, Keypad.keys4};
			for (int r = 0; r < rows.length; r++) {
				// Rows 0 to 2 hold letters in their first half and symbols in the second. keys4
				// has no second half. For example, p is index 9 of keys1 with half 10, so it is
				// tapped at x (800 - 10w) / 2 + 9w + w / 2.
				int half = r < 3 ? rows[r].length / 2 : rows[r].length;
				int i = new String(rows[r]).indexOf(c);
				if (i < 0)
					continue;
				// The symbol toggle is tapped when the wanted half is not the one shown.
				if (r < 3 && (i >= half) != Keypad.IsSpecialCharacters)
					game.tap(w + w / 2, bottom);
				if (r < 3)
					game.tap((800 - w * half) / 2 + (i % half) * w + w / 2, 240 + r * h + h / 2);
				else
					game.tap((5 + i) * w + w / 2, bottom);
				break;
			}
		}
		// Sprite -1 is the keypad's OK. After it the form must have left the editing states 5 and
		// above.
		game.tap(game.view.GetJavaSprite(-1));
		assertTrue(TombstoneVars.CompetitionState < 5);
	}

	/** Waits for the message box that a form's answer raises and returns its first line. */
	private String message() throws Exception {
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return MasaiView.MessageBox;
			}
		}));
		game.holder.awaitFrames(2, 5000);
		// Waiting for two new frames lets the box's text be drawn before slot 10 is read.
		return game.view.menuStrings[10];
	}

	private void ok() throws Exception {
		game.tap(game.view.GetJavaSprite(11));
		assertFalse(MasaiView.MessageBox);
	}
}
