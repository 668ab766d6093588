package com.dravevia.thenewmasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The run jobs: story and instructions, the run, death and revive, after the run, pause, leaving the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunTest {

	private Game game;

	@After
	public void stop() throws Exception {
		if (game != null)
			game.stop();
	}

	@Test
	public void storyInstructionsAndItemChoiceStartTheRun() throws Exception {
		start("Items0", "2", "playerCoins", "1000");
		game.tap(game.view.GetJavaSprite(1));
		assertTrue(game.awaitScreen(TombstoneVars.INTRO_SCREEN));
		final JavaSprite page = game.view.GetJavaSprite(2);
		game.tap(game.view.GetJavaSprite(4));
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return page.getFrame() == 1;
			}
		}));
		game.tap(game.view.GetJavaSprite(3));
		assertTrue(game.awaitScreen(TombstoneVars.INSTRUCTIONS_SCREEN));
		game.tap(400, 240);
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertEquals(1, TombstoneVars.GameState);
		game.screenshot("/tmp/wt4/items.png");
		assertTrue(game.view.pauseTimer > 5000);
		game.tap(125, 240);
		assertEquals(1, game.view.shieldValue);
		assertEquals("1", MasaiView.GetValue("Items0"));
		game.tap(485, 240);
		assertEquals(4, game.view.masaiMaximumHealth, 0);
		assertEquals(700, game.view.playerCoins);
		assertEquals(0, game.view.pauseTimer);
		final float x = game.view.masaiPosX;
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return game.view.masaiPosX > x + 500 && game.view.playerScore > 0 && game.view.coinsCollected > 0;
			}
		}));
		game.screenshot("/tmp/wt4/run.png");
	}

	private void start(String... prefs) throws Exception {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < prefs.length; i += 2)
			editor.putString(prefs[i], prefs[i + 1]);
		editor.commit();
		game = new Game();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
	}
}
