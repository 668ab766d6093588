/*
 * Drives the game through its menus with the Game helper, seeding each test's stored preferences
 * in place of earlier launches. Results are checked in the static state of MasaiView,
 * TombstoneVars and Achievements. Where the effect is only visual, drawn hashes a rectangle of the
 * last frame instead. A new Game is built for each test and stopped afterwards, so its drawing
 * thread and server do not outlive the test.
 */
package com.dravevia.thenewmasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The menu jobs, played through the screens: the store, achievements, settings, daily rewards,
 * and back and exit. Earlier launches are set up through the stored preferences.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {

	private Game game;

	@After
	public void stop() throws Exception {
		// game stays null when start failed before assigning it.
		if (game != null)
			game.stop();
	}

	@Test
	public void storeBuysPowerupLevelsAndItemsUntilTheCowriesRunShort() throws Exception {
		// 19,500 cowries buy levels one to four of powerup 2. At 1000, 3000, 6000 and 9000 that
		// leaves exactly 500, which item 0 then uses up, down to 0.
		start("playerCoins", "19500");
		game.menu(2);
		assertTrue(game.awaitScreen(TombstoneVars.STORE_SCREEN));
		assertEquals(TombstoneVars.POWERUPS, TombstoneVars.StoreState);
		int[] prices = {1000, 3000, 6000, 9000};
		int left = 19500;
		for (int level = 0; level < 4; level++) {
			// The tap on the row selects powerup 2, and the tap at (570, 335) buys its next level.
			game.tap(610, 205);
			assertEquals(2, game.view.powerupType);
			game.tap(570, 335);
			left -= prices[level];
			awaitCoins(left);
			assertEquals(level + 1, MasaiView.GetPowerups()[2]);
		}
		// (695, 34) switches the store between the POWERUPS and ITEMS tabs, as the later tap back
		// to POWERUPS shows.
		game.tap(695, 34);
		assertTrue(game.awaitScreen(TombstoneVars.STORE_SCREEN));
		assertEquals(TombstoneVars.ITEMS, TombstoneVars.StoreState);
		game.tap(469, 203);
		game.tap(570, 365);
		awaitCoins(0);
		assertEquals(1, game.view.GetItems()[0]);
		game.tap(469, 289);
		assertEquals(3, game.view.powerupType);
		// With 0 cowries left, buying item 3 raises a message box instead, and neither the coins
		// nor the stock change.
		game.tap(570, 365);
		assertTrue(MasaiView.MessageBox);
		assertEquals(0, game.view.playerCoins);
		assertEquals(0, game.view.GetItems()[3]);
		game.tap(game.view.GetJavaSprite(11));
		assertFalse(MasaiView.MessageBox);
		game.tap(695, 34);
		assertTrue(game.awaitScreen(TombstoneVars.STORE_SCREEN));
		assertEquals(TombstoneVars.POWERUPS, TombstoneVars.StoreState);
	}

	@Test
	public void achievementsShowTheSetAndCompletingItPaysAndMovesOn() throws Exception {
		// achievement0 at 50 and achievement1 at 20000 meet the first two goals exactly. Four
		// games played leaves one to go on the third.
		start("achievement0", "50", "achievement1", "20000", "achievement2", "4");
		game.menu(0);
		assertTrue(game.awaitScreen(TombstoneVars.OBJECTIVES_SCREEN));
		String[] shown = {"COLLECT 50 COWRIES IN A SINGLE GAME.", "completed", "SCORE 20,000 IN A SINGLE GAME.",
				"completed", "PLAY 5 GAMES.", "1 remaining", ""};
		assertEquals(Arrays.asList(shown), Arrays.asList(game.view.menuStrings).subList(0, 7));
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));

		// The fifth game played completes the set.
		game.startRun();
		Callable<Boolean> awarded = new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN && MasaiView.MessageBox
						&& game.view.pauseTimer > 2800;
			}
		};
		// The wait is tried twice, up to 60 s in all. The run has to end by itself and the award
		// box must stay up until pauseTimer passes 2800.
		assertTrue(game.until(awarded) || game.until(awarded));
		assertEquals(1, TombstoneVars.AchievementState);
		game.holder.awaitFrames(2, 5000);
		game.tap(game.view.GetJavaSprite(11));
		// After the award box is dismissed, the coin count must settle at 1500 both in the view
		// and in storage.
		awaitCoins(1500);
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return TombstoneVars.AchievementState == 2 && !MasaiView.Loading;
			}
		}));
		assertEquals(1, Achievements.getAchievementLevel());
		assertEquals("RUN A DISTANCE OF 2,500 METRES.", game.view.menuStrings[0]);
		assertEquals("0 is best", game.view.menuStrings[1]);
		assertEquals("1 remaining", game.view.menuStrings[5]);
		// Slots 6, 8 and 10 now list the completed set's three goal texts.
		assertEquals(shown[0] + shown[2] + shown[4], game.view.menuStrings[6] + game.view.menuStrings[8]
				+ game.view.menuStrings[10]);
	}

	@Test
	public void settingsSwitchSoundShowStatisticsAndCreditsAndResetTheGame() throws Exception {
		// Every stored value is nonzero, so the sum checked after the reset is 0 only if each one
		// was cleared. highscoreStats2, Powerups1 and Items4 are read back as index 2, 1 and 4 of
		// their arrays.
		start("playerCoins", "2500", "highScore", "12345", "gamesPlayed", "7", "highscoreStats2", "9",
				"Powerups1", "2", "Items4", "1", "achievement0", "50", "achievementLevel", "3");
		game.menu(3);
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		// Hashes the music and sound toggle areas, so each switch is checked on screen as well as
		// in its flag.
		int musicOn = drawn(500, 14), soundOn = drawn(494, 77);
		game.tap(540, 37);
		game.tap(540, 100);
		assertTrue(MasaiView.Mute);
		assertFalse(MasaiView.SoundFx);
		int muted = drawn(500, 14);
		assertNotEquals(musicOn, muted);
		assertNotEquals(soundOn, drawn(494, 77));
		game.tap(540, 100);
		assertTrue(MasaiView.SoundFx);

		game.tap(540, 163);
		assertTrue(game.awaitScreen(TombstoneVars.STATISTICS_SCREEN));
		assertEquals(12345, game.view.highScore);
		assertEquals(9, game.view.highscoreStats[2]);
		assertEquals(7, Achievements.getGamesPlayed());
		// The stored achievementLevel of 3 is expected to show as multiplier 4.
		assertEquals(4, game.view.multiplier);
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		game.tap(540, 226);
		assertTrue(game.awaitScreen(TombstoneVars.ABOUT_SCREEN));
		// The about screen scrolls by itself, so velocityY1 must grow by more than 1000 from its
		// value on arrival.
		final int scrolled = game.view.velocityY1 + 1000;
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return game.view.velocityY1 > scrolled;
			}
		}));
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));

		game.tap(540, 289);
		assertTrue(MasaiView.ConfirmBox);
		// A tap on the box's text leaves it up, still asking.
		game.tap(400, 160);
		assertTrue(MasaiView.ConfirmBox);
		game.yes();
		assertTrue(MasaiView.MessageBox);
		assertEquals("Game reset Succesful", game.view.menuStrings[10]);
		assertEquals(0, MasaiView.GetValueInt("playerCoins") + MasaiView.GetValueInt("highScore")
				+ MasaiView.GetValueInt("gamesPlayed") + MasaiView.GetValueInt("highscoreStats2")
				+ MasaiView.GetPowerups()[1] + game.view.GetItems()[4]
				+ MasaiView.GetValueInt("achievement0") + Achievements.getAchievementLevel());
		game.tap(game.view.GetJavaSprite(11));
		assertFalse(MasaiView.MessageBox);

		// Music stays off across a restart.
		game.controller.pause();
		game.stop();
		MasaiView.Mute = false;
		start();
		assertTrue(MasaiView.Mute);
		game.menu(3);
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		assertEquals(muted, drawn(500, 14));
	}

	@Test
	public void rewardBoxShowsADayOnAndTheGameOverBoxPaysOnce() throws Exception {
		// The current time rounded down to whole seconds, less one day. Date.toString drops
		// milliseconds, so the stored text and the comparison with ModifyDate match.
		Date dayAgo = new Date(new Date().getTime() / 1000 * 1000 - 86400000L);
		start("dateTime", dayAgo.toString(), "fgY", "2", "playerCoins", "100");
		assertTrue(MasaiView.DailyRewards);
		assertEquals(0, game.view.runPath.getFrame());
		assertEquals("1.0", MasaiView.GetValue("fgY"));
		// At launch the box is up on frame 0, the stored 2 reads back as 1.0, and the stored
		// dateTime has moved on one day.
		assertEquals(MasaiView.ModifyDate(dayAgo, 1).toString(), MasaiView.GetValue("dateTime"));
		game.tap(400, 430);
		assertFalse(MasaiView.DailyRewards);
		assertEquals(100, MasaiView.GetValueInt("playerCoins"));

		game.playRun();
		int coins = game.view.playerCoins;
		// Days 1 to 5 pay 400, 800, 1800, 2400 and 3000. From day 3 on they also grant one each of
		// item 0, then item 3, then item 1.
		int[] paid = {400, 800, 1800, 2400, 3000};
		int[][] items = {{0, 0, 0}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {1, 1, 1}};
		for (int day = 0; day < 5; day++) {
			// Day 1's box is the game over's own; the later days' boxes are raised here.
			if (day == 0)
				assertTrue(MasaiView.MessageBox);
			else
				MasaiView.MessageBox = true;
			game.holder.awaitFrames(2, 5000);
			assertEquals(day, game.view.runPath.getFrame());
			game.tap(400, 430);
			assertFalse(MasaiView.MessageBox);
			coins += paid[day];
			assertEquals(coins, MasaiView.GetValueInt("playerCoins"));
			int[] stock = game.view.GetItems();
			assertEquals(items[day][0] + " " + items[day][1] + " " + items[day][2],
					stock[0] + " " + stock[1] + " " + stock[3]);
		}
		assertEquals("2.0", MasaiView.GetValue("fgY"));
		game.menu(4);
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
		game.playRun();
		// A further game over raises no box, because the reward was already taken.
		assertFalse(MasaiView.MessageBox);
	}

	@Test
	public void backReturnsToTheNamedScreenAndExitAsksFirst() throws Exception {
		start();
		// Each pair is a bottom-bar button index and the screen it opens. Back must lead to the
		// main menu each time, once any server request has finished.
		int[][] fromMenu = {{0, TombstoneVars.OBJECTIVES_SCREEN}, {1, TombstoneVars.LEADERBOARDS_SCREEN},
				{2, TombstoneVars.STORE_SCREEN}, {3, TombstoneVars.SETTINGS_SCREEN}};
		for (int[] trip : fromMenu) {
			game.menu(trip[0]);
			assertTrue(game.awaitScreen(trip[1]));
			game.awaitConnected();
			game.back();
			assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
		}
		game.tap(game.view.GetJavaSprite(1));
		assertTrue(game.awaitScreen(TombstoneVars.INTRO_SCREEN));
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));

		game.menu(3);
		// Settings rows by their y, paired with the screens they open. Back returns to settings
		// after each.
		int[][] fromSettings = {{163, TombstoneVars.STATISTICS_SCREEN}, {226, TombstoneVars.ABOUT_SCREEN},
				{351, TombstoneVars.CHALLENGE_SCREEN}};
		for (int[] trip : fromSettings) {
			assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
			game.tap(540, trip[0]);
			assertTrue(game.awaitScreen(trip[1]));
			game.back();
		}
		assertTrue(game.awaitScreen(TombstoneVars.SETTINGS_SCREEN));
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));

		// The logo area's hash changes when the exit box covers it. It changes again once the
		// box's right-hand button closes it, and the game keeps running.
		int logo = drawn(380, 120);
		game.menu(4);
		assertTrue(MasaiView.ConfirmBox);
		int boxed = drawn(380, 120);
		assertNotEquals(logo, boxed);
		JavaSprite box = game.view.GetJavaSprite(0), button = game.view.GetJavaSprite(11);
		game.tap(box.getX() + box.getWidth() * 3 / 4, button.getY() + button.getHeight() / 2);
		assertFalse(MasaiView.ConfirmBox);
		assertNotEquals(boxed, drawn(380, 120));
		// Back also closes the exit box without leaving the main menu.
		game.menu(4);
		game.back();
		assertFalse(MasaiView.ConfirmBox);
		assertEquals(TombstoneVars.MAINMENU_SCREEN, TombstoneVars.CurrentScreen);
		assertTrue(game.view.getRunning());

		game.playRun();
		// From game over, buttons 1 to 3 open screens whose back leads to the gameplay screen,
		// still in GAME_OVER, not to the main menu.
		int[] fromGameOver = {TombstoneVars.LEADERBOARDS_SCREEN, TombstoneVars.STORE_SCREEN,
				TombstoneVars.SETTINGS_SCREEN};
		for (int i = 1; i <= 3; i++) {
			game.menu(i);
			assertTrue(game.awaitScreen(fromGameOver[i - 1]));
			game.awaitConnected();
			game.back();
			assertTrue(game.awaitScreen(TombstoneVars.GAMEPLAY_SCREEN));
			assertEquals(TombstoneVars.GAME_OVER, TombstoneVars.GameState);
		}
		game.back();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
	}

	/** Stores the earlier launch's key/value pairs, starts the game and waits for the main menu. */
	private void start(String... stored) throws Exception {
		game = Game.start(stored);
	}

	/** A hash of the 150x50 area at (x, y) of the last frame drawn. */
	private int drawn(int x, int y) throws Exception {
		// Reads the block with stride 150 from the frame drawn after waiting for two new frames,
		// so the hash reflects the latest state.
		int[] pixels = new int[150 * 50];
		game.holder.awaitFrames(2, 5000);
		game.holder.lastFrame().getPixels(pixels, 0, 150, x, y, 150, 50);
		return Arrays.hashCode(pixels);
	}

	/** Waits until the coin count has run to the value and is stored. */
	private void awaitCoins(final int coins) throws Exception {
		assertTrue(game.until(new Callable<Boolean>() {
			public Boolean call() {
				return game.view.playerCoins == coins && MasaiView.GetValueInt("playerCoins") == coins;
			}
		}));
	}
}
