package com.dravevia.thenewmasai;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dravevia.server.GameServer;
import com.dravevia.surface.StandInSurfaceView;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: runs MasaiActivity on the stand-in surface against the stand-in server, and plays
 * it as a player does, by taps in the game's 800x480 units and the back key.
 */
public class Game {

	public final GameServer server;
	public final ActivityController<MasaiActivity> controller;
	public final MasaiActivity activity;
	public final MasaiView view;
	public final StandInSurfaceView.Holder holder;

	public Game() throws Exception {
		this(null);
	}

	public Game(String serverVersion) throws Exception {
		ShadowLog.stream = System.out;
		resetStatics();
		server = GameServer.start(serverVersion);
		server.pointGame();
		controller = Robolectric.buildActivity(MasaiActivity.class).setup();
		activity = controller.get();
		view = (MasaiView) activity.findViewById(R.id.masai);
		holder = StandInSurfaceView.holderOf(view);
		holder.fireSurfaceCreated();
	}

	/** Stores an earlier launch's key/value pairs, starts the game and waits for the main menu. */
	public static Game start(String... stored) throws Exception {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < stored.length; i += 2)
			editor.putString(stored[i], stored[i + 1]);
		editor.commit();
		Game game = new Game();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
		return game;
	}

	/** The static state that a previous game in the same JVM leaves behind. */
	static void resetStatics() {
		TombstoneVars.Value = 0;
		TombstoneVars.CurrentScreen = 0;
		TombstoneVars.PreviousScreen = 0;
		TombstoneVars.AchievementState = 0;
		TombstoneVars.CompetitionState = 0;
		TombstoneVars.StoreState = TombstoneVars.POWERUPS;
		TombstoneVars.GameState = TombstoneVars.CASUAL_GAME;
		TombstoneVars.GameType = TombstoneVars.CASUAL_GAME;
		TombstoneVars.SelectedJavaSprite = -2;
		MasaiView.Loading = MasaiView.Transition = MasaiView.ConfirmBox = MasaiView.MessageBox = false;
		MasaiView.DailyRewards = MasaiView.Highscore = MasaiView.Connecting = MasaiView.IsPostScore = false;
		Keypad.IsLowerCase = true;
		Keypad.IsSpecialCharacters = false;
	}

	/** Waits up to 30 s until the condition holds; false if it never did. */
	public boolean until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (condition.call())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	/** Waits until the screen is up: loaded and drawn. */
	public boolean awaitScreen(final int screen) throws Exception {
		return until(new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.CurrentScreen == screen && !MasaiView.Loading;
			}
		}) && holder.awaitFrames(2, 10000);
	}

	public void tap(int x, int y) throws Exception {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		holder.awaitFrames(1, 5000);
		view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		holder.awaitFrames(2, 5000);
	}

	/** Main menu's play, the story's skip and the instructions' tap: a run starts. */
	public void startRun() throws Exception {
		tap(view.GetJavaSprite(1));
		assertTrue(awaitScreen(TombstoneVars.INTRO_SCREEN));
		tap(view.GetJavaSprite(3));
		assertTrue(awaitScreen(TombstoneVars.INSTRUCTIONS_SCREEN));
		tap(400, 240);
	}

	/** A run started from the main menu and left to end by itself. */
	public void playRun() throws Exception {
		startRun();
		long end = System.currentTimeMillis() + 60000;
		while (!(TombstoneVars.CurrentScreen == 15 && TombstoneVars.GameState == 4 && !MasaiView.Loading)) {
			assertTrue(System.currentTimeMillis() < end);
			if (TombstoneVars.CurrentScreen == 8 && !MasaiView.Loading)
				back();
			if (TombstoneVars.CurrentScreen == 17 && !MasaiView.Loading) {
				if (MasaiView.ConfirmBox)
					back();
				tap(400, 240);
			}
			Thread.sleep(20);
		}
		holder.awaitFrames(2, 5000);
	}

	/** Bottom bar of the main menu and game over: achievements, leaderboard, store, settings, exit. */
	public void menu(int button) throws Exception {
		awaitBottomRow();
		tap(160 + 120 * button, 420);
	}

	/** Waits until the bottom bar has slid into place. */
	public void awaitBottomRow() throws Exception {
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return view.drawVariableArrayY[4] == 376;
			}
		}));
		holder.awaitFrames(2, 5000);
	}

	/** Waits until no server request is under way. */
	public void awaitConnected() throws Exception {
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !MasaiView.Connecting;
			}
		}));
	}

	/** The confirm box's left button; sprite 0 is the box. */
	public void yes() throws Exception {
		JavaSprite box = view.GetJavaSprite(0), button = view.GetJavaSprite(11);
		tap(box.getX() + box.getWidth() / 4, button.getY() + button.getHeight() / 2);
	}

	public void tap(JavaSprite sprite) throws Exception {
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	public void back() throws Exception {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		holder.awaitFrames(2, 5000);
	}

	public void screenshot(String path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		holder.lastFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	public void stop() throws Exception {
		view.setRunning(false);
		if (view.thread != null)
			view.thread.join(10000);
		server.stop();
	}
}
