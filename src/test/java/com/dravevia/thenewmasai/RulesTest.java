/*
 * Checks the game's rules on a MasaiView built through Robolectric from MasaiActivity, with static
 * state reset and an 800 by 480 device size set before each test. Each test writes fields
 * directly, calls the view's methods (private ones through reflection), and asserts fields and the
 * values kept by MasaiView.AddValueCommit and GetValue. Taps reach onTouchEvent as a down and up
 * pair at one point. The coins helper sets the stored cowrie count and the view's field together,
 * because several checks read both.
 */
package com.dravevia.thenewmasai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules of a run and of the menus, on a MasaiView whose surface is never created, so the game
 * thread never runs: each test sets the state the game would have and calls the game's own code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	/**
	 * Milliseconds in one day, used to move the stored reward date by whole days.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private MasaiView view;

	@Before
	public void setUp() {
		// Static values such as MessageBox, Transition and GameState would otherwise carry over
		// from an earlier test; the device size is fixed before the activity is built, so every
		// test sees the same screen.
		Game.resetStatics();
		MasaiView.DeviceWidth = 800;
		MasaiView.DeviceHeight = 480;
		// setup() takes the activity through create, start and resume, and the view is then looked
		// up by its layout id.
		view = (MasaiView) Robolectric.buildActivity(MasaiActivity.class).setup().get().findViewById(R.id.masai);
	}

	@Test
	public void reviveCostsTwoHundredDoubledPerReviveAndNeedsTheCowries() throws Exception {
		coins(700);
		TombstoneVars.CurrentScreen = 15;
		int[] left = {500, 100};
		// Three taps with GameState 3. The first costs 200 (700 to 500) and the second 400 (500 to
		// 100). The third would cost 800 but only 100 remain, so the state stays 3, revives stays
		// at 2 and the count stays 100.
		for (int r = 0; r < 3; r++) {
			TombstoneVars.GameState = 3;
			tap(400, 300);
			assertEquals(r < 2 ? 1 : 3, TombstoneVars.GameState);
			assertEquals(Math.min(r + 1, 2), view.revives);
			assertEquals(left[Math.min(r, 1)], view.playerCoins);
			// The stored count must match the field after each tap, so a paid revive is committed
			// and not only shown.
			assertEquals("" + view.playerCoins, MasaiView.GetValue("playerCoins"));
		}
		// After a death the revive offer stays 7 s, and 1 s when the cowries are too few.
		call("SetRevive");
		// With 100 cowries left after two revives, the offer gets 1000 ms.
		assertEquals(1000, view.pauseTimer);
		view.revives = 0;
		// Exactly 200, the price of a first revive, is enough for the full 7000 ms.
		coins(200);
		call("SetRevive");
		assertEquals(7000, view.pauseTimer);
	}

	@Test
	public void selectItemsOffersTheHighestShieldAndElixirOwnedOrAffordable() {
		int[][] owned = {{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 1, 0, 0, 0, 1}, {1, 0, 0, 1, 0, 0}};
		int[] coins = {0, 600, 0, 1500};
		// Tier n is item n-1 of its row: shields are Items0-2 and elixirs Items3-5. With 600
		// cowries, the 500 shield (tier 1) and the 600 elixir (tier 2) are affordable. Owning
		// Items1 and Items5 with nothing to spend gives 2 and 3. With 1500, both top tiers can be
		// bought even though only the lowest are owned.
		int[][] tiers = {{0, 0}, {1, 2}, {2, 3}, {3, 3}};
		for (int c = 0; c < coins.length; c++) {
			for (int i = 0; i < 6; i++)
				MasaiView.AddValueCommit("Items" + i, owned[c][i]);
			view.playerCoins = coins[c];
			// Both picks are cleared before each case, because a nonzero pick is kept as it is
			// (checked below).
			view.shieldItem = view.elixirItem = 0;
			view.CheckSelectItems();
			assertArrayEquals(tiers[c], new int[] {view.shieldItem, view.elixirItem});
		}
		// A choice already made (4) stays made.
		view.shieldItem = view.elixirItem = 4;
		view.CheckSelectItems();
		assertArrayEquals(new int[] {4, 4}, new int[] {view.shieldItem, view.elixirItem});
	}

	@Test
	public void collisionHitsWithinMasaisBoxAsTheGamePassesCoins() {
		// Masai's box starts 60 below his Y; the game passes a coin as left, top, right, bottom.
		view.masaiPosX = 1000;
		view.masaiPosY = 268;
		// Edge pairs one pixel apart around Masai at 1000,268: coin left edges 921 to 1079 hit and
		// 920 or 1080 miss; top edges 289 to 367 hit and 288 or 368 miss.
		int[][] coins = {{1000, 328}, {1079, 328}, {1080, 328}, {921, 328}, {920, 328}, {1000, 367}, {1000, 368}, {1000, 289}, {1000, 288}};
		boolean[] hits = {true, true, false, true, false, true, false, true, false};
		for (int i = 0; i < coins.length; i++)
			assertEquals("coin at " + coins[i][0] + "," + coins[i][1], hits[i],
					view.Collision(coins[i][0], coins[i][1], coins[i][0] + 36, coins[i][1] + 36));
	}

	@Test
	public void resetPlatformsCutsGapsWithLandingsInsideEachTracksBlock() throws Exception {
		view.items = new int[] {10000, 50000, 10000, 50000};
		view.limit = 4;
		Field random = MasaiView.class.getDeclaredField("random");
		random.setAccessible(true);
		// A seeded Random replaces the view's private one, so the same layouts are generated on
		// every run and a failure can be replayed.
		random.set(view, new Random(7));
		// 600 tiles are three tracks of two 100-tile blocks, the layout checkTrack indexes.
		view.platformObjects = new Objects[600];
		view.collectibleObjects = new Objects[36];
		view.obstacleObjects = new Objects[9];
		Method reset = MasaiView.class.getDeclaredMethod("ResetPlatforms", boolean.class, int.class, boolean.class);
		reset.setAccessible(true);
		// Forty calls with masaiPosX stepping by 250 from 0 to 9750. The first argument is true
		// every fourth call and the second alternates 0 and 1. After each call, all six blocks are
		// checked.
		for (int n = 0; n < 40; n++) {
			// The collectables are placed from masaiPosX on, across the tracks' wrap at 10000.
			view.masaiPosX = n * 250;
			reset.invoke(view, n % 4 == 0, n % 2, true);
			for (int track = 0; track < 3; track++)
				for (int block = 0; block < 2; block++)
					checkTrack(track, block);
		}
	}

	/** A track's tiles in one block: edge (7), empty tiles (-1), landing (0), up to its end edge. */
	private void checkTrack(int track, int block) {
		// Block b of track t covers tiles t*200 + b*100 to 99 tiles further; for example, track 2
		// block 1 is tiles 500 to 599.
		int first = track * 200 + block * 100, last = first + 99, end = last;
		while (view.platformObjects[end].Type == -1)
			end--;
		String where = "track " + track + " block " + block + ": ";
		assertEquals(where + "end edge", 7, view.platformObjects[end].Type);
		// The end edge sits at offset 97 at most; track 0 must reach 97, and the other tracks at
		// least 86.
		assertTrue(where + "ends at " + (end - first), end - first >= (track == 0 ? 97 : 86) && end - first <= 97);
		int t = first;
		// Leading empty tiles are skipped, so the scan starts at the block's first real tile.
		while (view.platformObjects[t].Type == -1)
			t++;
		for (; t < end; t++) {
			int type = view.platformObjects[t].Type;
			assertTrue(where + "tile " + (t - first) + " is " + type, type >= 0 && type <= 7);
			// A type 7 inside the block opens a gap: 3 or 4 empty tiles on track 0 and 3 to 6 on
			// the other tracks, then a type 0 landing at least five tiles before the end edge.
			if (type == 7) {
				int gap = 0;
				while (view.platformObjects[t + 1 + gap].Type == -1)
					gap++;
				assertTrue(where + "gap " + gap + " at " + (t - first), gap >= 3 && gap <= (track == 0 ? 4 : 6));
				// t moves onto the landing, and the loop's t++ then steps past it.
				t += gap + 1;
				assertEquals(where + "landing at " + (t - first), 0, view.platformObjects[t].Type);
				assertTrue(where + "landing at " + (t - first), t <= end - 5);
			}
		}
	}

	@Test
	public void cowriesScoreByTheirRunOfNeighboursAndTheBoosterDoublesCowriesAndKills() throws Exception {
		view.masaiPosX = 1000;
		view.masaiPosY = 268;
		view.inGameStats = new int[8];
		view.collectibleObjects = new Objects[36];
		for (int i = 0; i < 36; i++)
			view.collectibleObjects[i] = new Objects(0, 0, -1);
		// Slots 4, 5 and 6 form one run and 8 and 9 another, with 7 between them. They score 30,
		// 60 and 90, then 30 and 60 again, which is 270, and all five are counted.
		int[] taken = {4, 5, 6, 8, 9};
		for (int i : taken)
			view.collectibleObjects[i] = new Objects(1000, 328, 10);
		view.lastCheckCowrie = 1;
		view.cowrieMultiplier = 5;
		view.powerupType = -1;
		view.CheckCollision(0);
		assertEquals(30 + 60 + 90 + 30 + 60, view.playerScore);
		assertEquals(5, view.coinsCollected);

		view.playerScore = 0;
		view.powerupType = 1;
		view.powerupDuration = 5000;
		view.lastCheckCowrie = 1;
		// Hit flags are cleared so the same five cowries count again, now under powerupType 1 with
		// time left: 270 doubles to 540.
		for (int i : taken)
			view.collectibleObjects[i].Hit = false;
		view.CheckCollision(0);
		assertEquals(2 * 270, view.playerScore);

		// Kills: shinpako 300, kinyago 400, kibete 500, wafupa 700, doubled by the booster.
		view.playerScore = 0;
		view.kills = 0;
		view.obstacleObjects = new Objects[] {new Objects(0, 0, 60000)};
		Method kill = MasaiView.class.getDeclaredMethod("UpdateEnemyStats", int.class, int.class);
		kill.setAccessible(true);
		// Five calls for enemies 0 to 4 while the booster is on. Only four of them add score and a
		// kill, and inGameStats marks slots 4 to 7.
		for (int enemy = 0; enemy < 5; enemy++)
			kill.invoke(view, enemy, 0);
		assertEquals(2 * (300 + 400 + 500 + 700), view.playerScore);
		assertEquals(4, view.kills);
		assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1, 1}, view.inGameStats);
	}

	@Test
	public void achievementsOfASingleGameTakeTheLatestValueAndOthersAddUp() {
		Achievements cowries = new Achievements(0, "COLLECT 50 COWRIES IN A SINGLE GAME.", 50, Achievements.COLLECT_COWRIES);
		Achievements jumps = new Achievements(1, "JUMP 75 TIMES.", 75, Achievements.JUMP);
		cowries.updateCompletedValue(30);
		jumps.updateCompletedValue(40);
		assertFalse(cowries.isCompleted() || jumps.isCompleted());
		// The single-game counter keeps the latest 20, not 30 + 20; the jump counter adds 40 + 35
		// to reach its target of 75.
		cowries.updateCompletedValue(20);
		jumps.updateCompletedValue(35);
		assertEquals("20", MasaiView.GetValue("achievement0"));
		assertEquals("75", MasaiView.GetValue("achievement1"));
		assertFalse(cowries.isCompleted());
		assertTrue(jumps.isCompleted());
		// Reaching exactly the target of 50 completes it.
		cowries.updateCompletedValue(50);
		assertTrue(cowries.isCompleted());
	}

	@Test
	public void achievementLevelsAreCappedAndEachLevelFillsTheThreeSlots() {
		MasaiView.AddValueCommit("achievementLevel", 20);
		// A stored level of 20 reads as 15.
		assertEquals(15, Achievements.getAchievementLevel());
		MasaiView.AddValueCommit("achievement2", 9);
		// The update starts from the capped 15 rather than the stored 20, so the level becomes 16
		// and slot 2's stored progress is cleared.
		Achievements.updateAchievementLevel();
		assertEquals("16", MasaiView.GetValue("achievementLevel"));
		assertEquals("0", MasaiView.GetValue("achievement2"));

		Achievements[] last = Achievements.GetAchievements();
		assertEquals("COLLECT 750 COWRIES IN A SINGLE GAME.", last[2].description);
		assertEquals(750, last[2].value);

		MasaiView.AddValueCommit("achievementLevel", 3);
		MasaiView.AddValueCommit("achievement1", 7);
		Achievements[] slots = Achievements.GetAchievements();
		assertEquals("DIE 7 TIMES", slots[1].description);
		assertEquals(Achievements.TOTAL_DEATHS, slots[1].type);
		// value holds each slot's target; slot 1 is complete because its stored progress of 7
		// equals its target of 7.
		assertArrayEquals(new int[] {3, 7, 1}, new int[] {slots[0].value, slots[1].value, slots[2].value});
		assertArrayEquals(new boolean[] {false, true, false},
				new boolean[] {slots[0].isCompleted(), slots[1].isCompleted(), slots[2].isCompleted()});

		// Level 11: the shield, bead and kinyago slots ask what their texts say.
		MasaiView.AddValueCommit("achievementLevel", 11);
		slots = Achievements.GetAchievements();
		assertEquals("KILL 50 KINYAGOS.", slots[2].description);
		assertEquals(Achievements.KILL_KINYAGO, slots[2].type);
		assertArrayEquals(new int[] {5, 30, 50}, new int[] {slots[0].value, slots[1].value, slots[2].value});
	}

	@Test
	public void storeSellsPowerupLevelsUpToFourAndItemsAtTheirPrices() throws Exception {
		for (int i = 0; i < 4; i++)
			MasaiView.AddValueCommit("Powerups" + i, i);
		// Powerup i is at level i here, so each price is the cost of its next level.
		assertArrayEquals(new int[] {1000, 3000, 6000, 9000}, MasaiView.CurrentPowerupPrices());
		MasaiView.AddValueCommit("Powerups0", 4);
		// At level 4, the price is Integer.MAX_VALUE, so no count of cowries can buy another
		// level.
		assertEquals(Integer.MAX_VALUE, MasaiView.CurrentPowerupPrices()[0]);

		MasaiView.AddValueCommit("Powerups0", 3);
		coins(9000);
		view.SetStoreScreen(1);
		// The buy tap at 570,335 is aimed with sprite 6 placed at a fixed spot first.
		view.GetJavaSprite(6).setRefPixelPosition(440, 300);
		tap(570, 335);
		// A purchase goes through the animated coin change, so drawVariableY6 holds the -9000
		// change.
		assertEquals(-9000, view.drawVariableY6, 0);
		assertEquals("4", MasaiView.GetValue("Powerups0"));
		view.drawVariableY6 = 0;
		// A second buy at level 4 charges nothing and raises no message.
		tap(570, 335);
		assertEquals(0, view.drawVariableY6, 0);
		assertEquals("4", MasaiView.GetValue("Powerups0"));
		assertFalse(MasaiView.MessageBox);
		// Tap at 480,200 selects powerup 1. At 2999 cowries, just under its 3000 price, the buy
		// raises the message box instead.
		tap(480, 200);
		assertEquals(1, view.powerupType);
		coins(2999);
		tap(570, 335);
		assertTrue(MasaiView.MessageBox);
		// Cleared so the item screen starts without a box.
		MasaiView.MessageBox = false;

		// Items: shields 500, 1000, 1500 and elixirs 300, 600, 1200, three to a row.
		view.SetStoreScreen(2);
		view.GetJavaSprite(6).setRefPixelPosition(440, 330);
		int[] prices = {500, 1000, 1500, 300, 600, 1200};
		for (int item = 0; item < 6; item++) {
			coins(prices[item]);
			// Item cells are 121 pixels apart across and 100 down; item 4 is tapped at 581,280.
			tap(400 + 121 * (item % 3) + 60, 180 + 100 * (item / 3));
			assertEquals(item, view.powerupType);
			tap(570, 355);
			assertEquals(-prices[item], view.drawVariableY6, 0);
			assertEquals("1", MasaiView.GetValue("Items" + item));
		}
	}

	@Test
	public void playerCoinsAddToTheStoredCountAndNeverGoBelowZero() {
		MasaiView.AddValueCommit("playerCoins", 120);
		view.playerCoins = 999;
		// The change starts from the stored 120, not the field's 999: 120 - 150 is clamped to 0.
		view.UpdatePlayerCoins(-150, false);
		assertEquals(0, view.playerCoins);
		assertEquals("0", MasaiView.GetValue("playerCoins"));
		view.UpdatePlayerCoins(50, false);
		assertEquals(50, view.playerCoins);
		// The animated change only records the count and the change for drawing.
		view.UpdatePlayerCoins(-20, true);
		assertEquals("50", MasaiView.GetValue("playerCoins"));
		assertEquals(50, view.drawVariableX6, 0);
		assertEquals(-20, view.drawVariableY6, 0);
		assertTrue(MasaiView.Transition);
		// Each frame then counts toward the new total, a change under thirty coins too.
		for (int frame = 0; frame < 30 && MasaiView.Transition; frame++)
			view.AnimateCoins();
		// After the animation, 50 - 20 = 30 is stored and Transition is off.
		assertEquals("30", MasaiView.GetValue("playerCoins"));
		assertFalse(MasaiView.Transition);
	}

	@Test
	public void numberStringGroupsThousandsWithCommas() {
		int[] numbers = {999, 1000, 1234567};
		String[] strings = {"999", "1,000", "1,234,567"};
		// Groups of three digits from the right are split by commas, and 999 stays ungrouped.
		for (int i = 0; i < numbers.length; i++)
			assertEquals(strings[i], view.NumberString(numbers[i]));
	}

	@Test
	public void drawStringWrapsWordsIntoLinesOfTheWidth() throws Exception {
		LanderAlpha text = new LanderAlpha(view.getResources());
		Paint paint = new Paint();
		paint.setTextSize(24);
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// two is the pixel width of "aa aa", the widest text that fits on one line.
		int line = text.Height(paint), two = text.Length(paint, "aa") + text.Length(paint, " aa");
		// A line filled exactly, one pixel too narrow for two words, and a word wider than a line.
		String[] messages = {"aa aa aa", "aa aa aa", "aaaaaaaaaaaa aa"};
		int[] widths = {two, two - 1, two};
		int[] lines = {2, 3, 2};
		for (int i = 0; i < messages.length; i++)
			assertEquals(messages[i] + " in " + widths[i], 10 + lines[i] * line,
					text.DrawString(canvas, paint, messages[i], 0, 10, widths[i], Color.WHITE, LanderAlpha.LEFT, Color.WHITE));
	}

	@Test
	public void backspaceRemovesATrailingSmileyWhole() throws Exception {
		LanderAlpha text = new LanderAlpha(view.getResources());
		String[] typed = {"hi :)", "hi", "", "a>:O", ":)x", "#:-s"};
		String[] left = {"hi ", "h", "", "a", ":)", ""};
		// A trailing smiley (":)", ">:O", ":-s") goes as one piece, and the character before it
		// stays. Other text loses one character, an empty string stays empty, and a smiley that is
		// not at the end is kept.
		for (int i = 0; i < typed.length; i++)
			assertEquals(left[i], text.backspace(typed[i]));
	}

	@Test
	public void spriteFramesMustDivideTheImage() throws Exception {
		Bitmap image = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
		// 100 by 60 split into 25 by 30 frames is 4 columns and 2 rows.
		JavaSprite sprite = new JavaSprite(image, 25, 30);
		assertEquals(4, sprite.columns);
		assertEquals(2, sprite.rows);
		int[][] frames = {{24, 30}, {25, 25}};
		String[] messages = {"Invalid width parameter supplied", "Invalid height parameter supplied"};
		for (int i = 0; i < frames.length; i++) {
			try {
				// 24 does not divide 100 and 25 does not divide 60, so each constructor throws
				// with its message.
				new JavaSprite(image, frames[i][0], frames[i][1]);
				fail(frames[i][0] + "x" + frames[i][1]);
			} catch (Exception e) {
				assertEquals(messages[i], e.getMessage());
			}
		}
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void dailyRewardStateFollowsTheStoredDate() throws Exception {
		// GameActivated reads view.thread, so one is built; this test never starts it.
		view.thread = new MasaiThread(view.getHolder(), view.getContext(), view);
		// Time is cut to whole seconds, since Date.toString keeps no milliseconds and stored dates
		// must compare equal.
		long now = System.currentTimeMillis() / 1000 * 1000;
		view.msTime = now;
		call("GameActivated");
		// With no stored date, activation stores one day ahead with state 0 and no reward box.
		assertEquals(now + DAY, view.dateTime.getTime());
		assertEquals(0, view.dailyRewardState, 0);
		assertFalse(MasaiView.DailyRewards);

		// Stored date in days from now, stored state, then the state and reward box that follow.
		int[][] cases = {{1, 0, 1, 1}, {1, 1, 2, 0}, {-1, 2, 1, 1}, {-1, 1, 1, 0}, {-1, 0, 1, 1}, {0, 2, 1, 1}};
		for (int[] c : cases) {
			MasaiView.AddValueCommit("dateTime", new Date(now + c[0] * DAY).toString());
			MasaiView.AddValueCommit("fgY", c[1]);
			MasaiView.DailyRewards = false;
			call("GameActivated");
			String at = "day " + c[0] + " state " + c[1];
			assertEquals(at, c[2], view.dailyRewardState, 0);
			assertEquals(at, c[3] == 1, MasaiView.DailyRewards);
		}
		// An overdue state 2 moved the date on by a day before raising the reward.
		MasaiView.AddValueCommit("dateTime", new Date(now - DAY).toString());
		MasaiView.AddValueCommit("fgY", 2);
		call("GameActivated");
		assertEquals(new Date(now).toString(), MasaiView.GetValue("dateTime"));
		// The state is stored as a float, so it reads back as "1.0".
		assertEquals("1.0", MasaiView.GetValue("fgY"));
	}

	private void coins(int coins) {
		// The stored count and the field are set together, because the code reads one or the
		// other.
		MasaiView.AddValueCommit("playerCoins", coins);
		view.playerCoins = coins;
	}

	/**
	 * Down and up land at the same point 50 ms apart, so the view sees a tap and not a drag.
	 */
	private void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void call(String method) throws Exception {
		// Only methods without parameters, found on MasaiView itself, can be called this way.
		Method m = MasaiView.class.getDeclaredMethod(method);
		m.setAccessible(true);
		m.invoke(view);
	}
}
