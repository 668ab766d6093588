/*
 * Runs the game once under Robolectric with native graphics so the screenshot holds real pixels;
 * the test creates the Game and the After method stops it, even when an assertion fails.
 */
package com.dravevia.thenewmasai;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: MasaiActivity reaches the main menu, whose screen goes to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	private Game game;

	@After
	public void stop() throws Exception {
		game.stop();
	}

	@Test
	public void startReachesMainMenu() throws Exception {
		game = new Game();
		assertTrue(game.awaitScreen(TombstoneVars.MAINMENU_SCREEN));
		game.awaitBottomRow();
		game.screenshot("target/screen.png");
	}
}
