/*
 * Plays whole runs through a Game helper that starts the app with the given stored preferences and
 * offers taps, back, yes, menu buttons and waits on screens, conditions and drawn frames. Each
 * test taps screen points or sprites, waits with waitFor until the game reaches a state, then
 * asserts the view's fields, stored values and pixels of the last drawn frame. When a test puts
 * obstacles or collectables into the view's arrays, it waits for the game to act on them instead
 * of checking at once. The Game is stopped after every test.
 */
package com.dravevia.thenewmasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The run jobs: story and instructions, the run, death and revive, after the run, pause, leaving the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunTest {

	/**
	 * Set by start; it stays null when a test fails before starting, which stop allows for.
	 */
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
		// Sprite 1 opens the story; sprite 4 turns its page to frame 1 and sprite 3 moves on to
		// the instructions.
		assertTrue(game.awaitScreen(TombstoneVars.INTRO_SCREEN));
		final JavaSprite page = game.view.GetJavaSprite(2);
		game.tap(game.view.GetJavaSprite(4));
		waitFor("next page", new Callable<Boolean>() {
			public Boolean call() {
				return page.getFrame() == 1;
			}
		});
		game.tap(game.view.GetJavaSprite(3));
		assertTrue(game.awaitScreen(TombstoneVars.INSTRUCTIONS_SCREEN));
		game.tap(400, 240);
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertEquals(1, TombstoneVars.GameState);
		// A run with items to offer begins held by a pauseTimer above 5000.
		assertTrue(game.view.pauseTimer > 5000);
		game.tap(125, 240);
		// Tapping 125,240 uses one owned shield, so Items0 drops from 2 to 1.
		assertEquals(1, game.view.shieldValue);
		assertEquals("1", MasaiView.GetValue("Items0"));
		game.tap(485, 240);
		assertEquals(4, game.view.masaiMaximumHealth, 0);
		// Tapping 485,240 buys an elixir for 300 (1000 to 700), raises the maximum health to 4 and
		// releases the run.
		assertEquals(700, game.view.playerCoins);
		assertEquals(0, game.view.pauseTimer);
		final float x = game.view.masaiPosX;
		waitFor("run goes on", new Callable<Boolean>() {
			public Boolean call() {
				return game.view.masaiPosX > x + 500 && game.view.playerScore > 0 && game.view.coinsCollected > 0;
			}
		});
	}

	@Test
	public void controlsPowerupsAndEnemiesActOnTheRun() throws Exception {
		startRun();
		final MasaiView v = game.view;
		assertEquals(0, v.pauseTimer);
		game.tap(590, 420);
		assertEquals(4, v.masaiState);
		waitFor("attack ready", new Callable<Boolean>() {
			public Boolean call() {
				return v.masaiPosX - v.masaiPeakX > 200 && v.masaiState == 0;
			}
		});
		// A type 50000 obstacle 100 ahead is killed by the tap at 730,420 within the touch
		// handling, adding a kill and at least 300 points.
		v.obstacleObjects[0] = new Objects((int) v.masaiPosX + 100, (int) v.masaiPosY + 20, 50000);
		int score = v.playerScore;
		game.tap(730, 420);
		assertEquals(1, v.kills);
		assertTrue(v.playerScore >= score + 300);
		// A type 60000 obstacle 40 ahead is left to hit Masai, taking his health to 2.
		v.obstacleObjects[1] = new Objects((int) v.masaiPosX + 40, (int) v.masaiPosY + 20, 60000);
		waitFor("hurt", new Callable<Boolean>() {
			public Boolean call() {
				return v.masaiHealth == 2;
			}
		});
		// Collectables of type 3 down to 0 are placed just ahead at Masai's collect height; each
		// pickup must leave only its own powerup flag true. The order leaves wrath (type 0) active
		// for the kill below.
		for (int type = 3; type >= 0; type--) {
			v.collectibleObjects[0] = new Objects((int) v.masaiPosX + 20, (int) v.masaiPosY + 60, type);
			final int t = type;
			waitFor("powerup " + type, new Callable<Boolean>() {
				public Boolean call() {
					return v.powerupType == t && v.powerupDuration > 0;
				}
			});
			assertEquals(type == 0, v.WrathOfEngai());
			assertEquals(type == 1, v.ScoreBooster());
			assertEquals(type == 2, v.HornCall());
			assertEquals(type == 3, v.Invunerable());
		}
		final int kills = v.kills;
		// With wrath on, an obstacle 400 ahead is killed without a tap.
		v.obstacleObjects[2] = new Objects((int) v.masaiPosX + 400, (int) v.masaiPosY + 20, 50000);
		waitFor("wrath kill", new Callable<Boolean>() {
			public Boolean call() {
				return v.kills > kills;
			}
		});
		// Cutting the duration to 50 ms ends wrath within a few frames.
		v.powerupDuration = 50;
		waitFor("wrath ends", new Callable<Boolean>() {
			public Boolean call() {
				return v.powerupType == -1 && !v.WrathOfEngai();
			}
		});
		long end = System.currentTimeMillis() + 15000;
		// For up to 15 s, tapping 100,270 whenever Masai is in state 0 makes him jump until he
		// stands above y 268. Running out of time or health fails the test.
		while (!(v.masaiState == 0 && v.masaiPosY < 268)) {
			assertTrue("jumps onto a platform", System.currentTimeMillis() < end && v.masaiHealth > 0);
			if (v.masaiState == 0)
				game.tap(100, 270);
			Thread.sleep(20);
		}
		assertTrue(v.masaiJumps > 0);
		float y = v.masaiPosY;
		// A tap at 100,420 moves Masai down at once.
		game.tap(100, 420);
		assertTrue(v.masaiPosY > y);
	}

	@Test
	public void deathOpensReviveWhichCostsCowriesOrEndsTheRun() throws Exception {
		startRun("playerCoins", "400");
		final MasaiView v = game.view;
		assertTrue(v.pauseTimer > 5000);
		// Tapping 770,20 ends the item offer, so the run goes on until Masai dies.
		game.tap(770, 20);
		assertEquals(0, v.pauseTimer);
		waitFor("revive panel", new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.GameState == TombstoneVars.GAME_REVIVE;
			}
		});
		// Two frames are drawn, so the panel is on screen with an offer above 5000 ms.
		game.holder.awaitFrames(2, 5000);
		assertTrue(v.pauseTimer > 5000);
		game.tap(400, 340);
		assertEquals(TombstoneVars.GAME_RUNNING, TombstoneVars.GameState);
		assertEquals(1, v.revives);
		// The first revive costs 200 of the 400 cowries.
		assertEquals(200, v.playerCoins);
		waitFor("blink over", new Callable<Boolean>() {
			public Boolean call() {
				return v.masaiAnimationTimer <= 0 && v.masaiState == 0;
			}
		});
		v.masaiHealth = 1;
		// With health at 1, one hit ends the run again.
		v.obstacleObjects[0] = new Objects((int) v.masaiPosX + 40, (int) v.masaiPosY + 20, 60000);
		waitFor("revive panel again", new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.GameState == TombstoneVars.GAME_REVIVE;
			}
		});
		// 200 cowries do not cover the second revive, so the tap ends the run and the objectives
		// follow.
		game.tap(400, 340);
		assertTrue(game.awaitScreen(TombstoneVars.OBJECTIVES_SCREEN));
		assertEquals(1, v.revives);
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.HINT_SCREEN));
		game.tap(400, 240);
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		// Cowries collected in the run are added to the 200 kept.
		assertEquals(200 + v.coinsCollected, v.playerCoins);
		game.tap(640, 420);
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
	}

	@Test
	public void afterTheRunAchievementsHintAndGameOver() throws Exception {
		start("playerCoins", "250", "achievement2", "4");
		game.view.gamesPlayed = 4;
		startRunFromMenu();
		final MasaiView v = game.view;
		// 250 cowries are below every item price in RulesTest, and the run starts with pauseTimer
		// 0.
		assertEquals(0, v.pauseTimer);
		waitFor("revive panel", new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.GameState == TombstoneVars.GAME_REVIVE;
			}
		});
		assertTrue(v.pauseTimer > 1000);
		// The revive offer runs out without a tap, and the objectives screen follows.
		assertTrue(game.awaitScreen(TombstoneVars.OBJECTIVES_SCREEN));
		waitFor("checked", new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.AchievementState == 1 && v.pauseTimer > 2600;
			}
		});
		game.holder.awaitFrames(2, 5000);
		assertTrue(Achievements.GetAchievements()[2].isCompleted());
		// A red badge pixel shows slot 2's achievement drawn as completed.
		int badge = game.holder.lastFrame().getPixel(360, 305);
		assertTrue(Color.red(badge) > 200 && Color.blue(badge) < 100);
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.HINT_SCREEN));
		// Leaving the objectives asks to rate the app; yes opens its store page.
		assertTrue(MasaiView.ConfirmBox);
		game.yes();
		assertTrue(MasaiView.RateUs);
		assertEquals("market://details?id=com.dravevia.masai", shadowOf(game.activity).getNextStartedActivity().getData().toString());
		game.tap(400, 240);
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertEquals(TombstoneVars.GAME_OVER, TombstoneVars.GameState);
		assertEquals(250 + v.coinsCollected, v.playerCoins);
		assertEquals("" + (250 + v.coinsCollected), MasaiView.GetValue("playerCoins"));
		// The field was set to 4 and reads 6 after this run and the replay, while the stored count
		// reads 1.
		assertEquals("1", MasaiView.GetValue("gamesPlayed"));
		assertEquals("" + v.playerScore, MasaiView.GetValue("highScore"));
		int[] screens = {TombstoneVars.OBJECTIVES_SCREEN, TombstoneVars.LEADERBOARDS_SCREEN, TombstoneVars.STORE_SCREEN, TombstoneVars.SETTINGS_SCREEN};
		// Each button of the game-over menu opens its screen, and back returns to game over.
		for (int i = 0; i < screens.length; i++) {
			game.menu(i);
			assertTrue(game.awaitScreen(screens[i]));
			game.awaitConnected();
			game.back();
			assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
			assertEquals(TombstoneVars.GAME_OVER, TombstoneVars.GameState);
		}
		// Sprite 24 opens the challenge screen and sprite 23 starts a new run.
		game.tap(game.view.GetJavaSprite(24));
		assertTrue(game.awaitScreen(TombstoneVars.CHALLENGE_SCREEN));
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		game.tap(game.view.GetJavaSprite(23));
		assertEquals(TombstoneVars.GAME_RUNNING, TombstoneVars.GameState);
		assertEquals(6, v.gamesPlayed);
	}

	@Test
	public void pauseMenuResumesRestartsAndLeaves() throws Exception {
		final MasaiView v = startRunPast600();
		// Tapping 730,20 pauses the run and stores masaiPosX.
		game.tap(730, 20);
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertEquals(TombstoneVars.GAME_PAUSED, TombstoneVars.GameState);
		final float x = Float.parseFloat(MasaiView.GetValue("masaiPosX"));
		int[] screens = {TombstoneVars.OBJECTIVES_SCREEN, 0, TombstoneVars.SETTINGS_SCREEN};
		// Only buttons 0 and 2, at x 185 and 485, are opened here; the restart button at 335 is
		// tested below with its confirm box.
		for (int i = 0; i < 3; i += 2) {
			game.tap(185 + 150 * i, 420);
			assertTrue(game.awaitScreen(screens[i]));
			game.back();
			assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
			assertEquals(TombstoneVars.GAME_PAUSED, TombstoneVars.GameState);
		}
		game.tap(game.view.GetJavaSprite(22));
		assertEquals(TombstoneVars.GAME_RUNNING, TombstoneVars.GameState);
		// Resuming starts a countdown of up to 3000 ms, drawn in red at the centre, while Masai
		// stays at the saved x.
		assertTrue(v.pauseTimer > 2000 && v.pauseTimer <= 3000);
		game.holder.awaitFrames(2, 5000);
		int countdown = game.holder.lastFrame().getPixel(378, 240);
		assertTrue(Color.red(countdown) > 200 && Color.green(countdown) < 100);
		assertEquals(x, v.masaiPosX, 0);
		assertResumesFrom(x);
		game.back();
		assertEquals(TombstoneVars.GAME_PAUSED, TombstoneVars.GameState);
		// Restart needs a yes and starts a second run.
		game.tap(335, 420);
		assertTrue(MasaiView.ConfirmBox);
		game.yes();
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertEquals(TombstoneVars.GAME_RUNNING, TombstoneVars.GameState);
		assertEquals(2, v.gamesPlayed);
		game.tap(730, 20);
		// Tapping 635,420 asks to leave, and yes goes to the main menu.
		game.tap(635, 420);
		assertTrue(MasaiView.ConfirmBox);
		game.yes();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
	}

	@Test
	public void leavingTheAppMidRunSavesItForTheResume() throws Exception {
		final MasaiView v = startRunPast600();
		// Pausing the app pauses the run and stores masaiPosX.
		game.controller.pause();
		final float x = Float.parseFloat(MasaiView.GetValue("masaiPosX"));
		assertEquals(TombstoneVars.GAME_PAUSED, TombstoneVars.GameState);
		game.controller.resume();
		game.holder.fireSurfaceCreated();
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
		assertTrue(MasaiView.DailyRewards);
		// The reward box darkens the pixel at 20,450 while it is open.
		assertTrue(Color.green(game.holder.lastFrame().getPixel(20, 450)) < 30);
		// Tapping 400,430 closes the box; the green pixel at 160,205 then shows the pause screen
		// beneath.
		game.tap(400, 430);
		assertFalse(MasaiView.DailyRewards);
		assertGreenAt(160, 205);
		game.tap(game.view.GetJavaSprite(22));
		assertEquals(TombstoneVars.GAME_RUNNING, TombstoneVars.GameState);
		assertEquals(x, v.masaiPosX, 0);
		assertResumesFrom(x);
	}

	/** Play, the story's skip and the instructions: a run starts. */
	private void startRun(String... prefs) throws Exception {
		start(prefs);
		startRunFromMenu();
	}

	/** A run started and gone past x 600, well into its first track. */
	private MasaiView startRunPast600() throws Exception {
		startRun();
		final MasaiView v = game.view;
		waitFor("running", new Callable<Boolean>() {
			public Boolean call() {
				return v.masaiPosX > 600;
			}
		});
		return v;
	}

	private void startRunFromMenu() throws Exception {
		game.startRun();
		assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
	}

	/** The run goes on from the saved position x and is drawn. */
	private void assertResumesFrom(final float x) throws Exception {
		final MasaiView v = game.view;
		waitFor("resumed", new Callable<Boolean>() {
			public Boolean call() {
				return v.pauseTimer == 0 && v.masaiPosX > x + 50;
			}
		});
		game.holder.awaitFrames(2, 5000);
		assertDrawsRun();
	}

	/** The jump button is drawn where a run shows it. */
	private void assertDrawsRun() {
		assertGreenAt(30, 280);
	}

	private void assertGreenAt(int x, int y) {
		int pixel = game.holder.lastFrame().getPixel(x, y);
		assertTrue(Color.green(pixel) > 150 && Color.red(pixel) < 100);
	}

	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// The message names the wait that did not come true.
		assertTrue(what, game.until(condition));
	}

	private void start(String... prefs) throws Exception {
		game = Game.start(prefs);
	}
}
