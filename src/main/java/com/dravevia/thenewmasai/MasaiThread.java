/*
 * Runs the game loop on its own thread: each pass locks the SurfaceHolder's canvas, advances
 * time-based counters and gameplay through OnUpdate, paints the current screen through doDraw, and
 * posts the canvas. Almost all state lives on the MasaiView given to the constructor and in static
 * fields of MasaiView and TombstoneVars, so the screen, game state and overlay flags set elsewhere
 * choose both the update branch and the Draw method. Update and draw run back to back under one
 * lock on the holder. Positions are written for an 800 by 480 layout, as DrawRect's scaling and
 * the font sizes show.
 */
package com.dravevia.thenewmasai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Holds no game data of its own beyond frame timing, the loading spinner counter and four text
 * Paints. Every Draw method reads sprites, counters and flags from mMasaiView, and OnUpdate writes
 * counters back into the same fields. So a field reused by one screen, such as masaiPosX,
 * velocityY1, powerupDuration or pauseTimer, can mean something different on another screen.
 */
public class MasaiThread
extends Thread implements Runnable
{
	/**
	 * Supplies the canvas for every frame and is also the monitor held while a frame is updated
	 * and drawn, so any code synchronizing on the same holder cannot run in the middle of a frame.
	 */
	private SurfaceHolder mSurfaceHolder;
	private MasaiView mMasaiView;
	/**
	 * Only needed in doDraw, to open the font asset through getAssets().
	 */
	private Context mContext;
	
	/**
	 * Seconds between the two most recent updates, e.g. 33 ms gives 0.033. Most timers below
	 * convert it back with (int)(gameTime * 1000f), so each gains whole milliseconds and a step
	 * under 1 ms adds nothing.
	 */
	double gameTime;
	/**
	 * Clock reading in milliseconds from the previous update. Zero marks the first update, which
	 * then measures a zero-length step. If the value is ever ahead of the clock, OnUpdate skips
	 * all work until the clock passes it.
	 */
	public long mLastTime;
	
	/**
	 * Millisecond counter for the loading spinner, kept in 0..999 by OnUpdate. DrawMessageBox
	 * divides it by 49, so the spinner cycles through frames 0 to 20 once per second.
	 */
	int loadingVariable;
	
	/**
	 * The four Paints share one typeface and differ in size (20, 26, 32 and 24 per 800 pixels of
	 * width) and, for 3 and 4, in fake bold. They stay null until the first landscape frame builds
	 * them in doDraw. That frame draws no screen, so every Draw method sees them already created.
	 */
	private Paint fluffySlacks1;
	private Paint fluffySlacks2;
	private Paint fluffySlacks3;
	private Paint fluffySlacks4;
	
	long adTimeElapsed = 0;
	
	/**
	 * Sets the view's running flag and clears its deactivated flag before the thread can be
	 * started, so run()'s loop condition already holds when it begins. Clearing running on the
	 * view later is what ends the loop.
	 */
	MasaiThread(SurfaceHolder _surfaceHolder, Context _context, MasaiView _view)
	{
		mSurfaceHolder = _surfaceHolder;
		mContext = _context;
		mMasaiView = _view;
		mMasaiView.setDeactivated(false);
		mMasaiView.setRunning(true);
	}
	
	/**
	 * Loops while the view reports running. While it is deactivated, a pass does nothing: no
	 * canvas is locked and no state advances, and frames resume as soon as the flag clears. Each
	 * active pass locks, updates, draws and posts one frame, and an exception ends only that pass.
	 */
	@Override
	public void run()
	{
		Canvas c;
		while (mMasaiView.getRunning())
		{
			if (!mMasaiView.getDeactivated())
			{
				// Reset on each pass so the finally block only ever posts a canvas locked in this
				// pass.
				c = null;
				try
				{
					// Passing null asks for the whole surface. If no canvas comes back, doDraw's
					// first call on it throws, the catch below ends the pass, and the null check
					// in finally skips posting.
					c = mSurfaceHolder.lockCanvas(null);
					// Update comes before draw inside one lock, so the painted frame matches the
					// state it just moved to.
					synchronized (mSurfaceHolder)
					{
						OnUpdate();
						doDraw(c);
					}
				}
				catch (Exception ex){}
				finally
				{
					// Posting in finally releases the canvas even when update or draw throws; a
					// locked canvas must be unlocked before the next lockCanvas can hand out
					// another.
					if (c != null)
					{
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}

	
	/**
	 * Advances every time-based counter for the current frame. Loading is checked first, then
	 * Connecting or the leaderboard screen, and only after those the per-screen switch, so while
	 * loading no screen's own timers move. Exceptions from any branch are logged as 'Update
	 * Error', and the frame is still drawn.
	 */
	private void OnUpdate()
	{
		long now = System.currentTimeMillis();
		// A clock that moved backwards leaves mLastTime in the future, and the whole update is
		// then skipped. Once the clock catches up, the next step is measured from mLastTime, so
		// the skipped time is not added.
		if (mLastTime <= now)
		{
			// The first update has no earlier reading, so it starts the clock and yields gameTime
			// 0.
			if (mLastTime == 0)
				mLastTime = now;
			
			// e.g. readings 1000 and 1033 give 0.033 seconds.
			gameTime = (double)(now - mLastTime) / 1000f;
			mLastTime = now;
			
			try
			{
				if (MasaiView.Loading)
				{
					// Advances velocityX1 by velocityY1 units per second, truncated on each frame:
					// velocityY1 200 over 0.033 s adds 6. DrawAchievements uses velocityX1 as its
					// row x, clamped at 0.
					mMasaiView.velocityX1 += (int)(mMasaiView.velocityY1 * (float)gameTime);
					// Counts milliseconds and wraps to 0 on reaching 1000; any overshoot past 1000
					// is dropped rather than carried.
					loadingVariable += (int)((float)gameTime * 1000f);
					if (loadingVariable >= 1000)
						loadingVariable = 0;
				}
				else if (MasaiView.Connecting || TombstoneVars.CurrentScreen == TombstoneVars.LEADERBOARDS_SCREEN)
				{
					mMasaiView.velocityX1 += (int)(mMasaiView.velocityY1 * (float)gameTime);
					// The rotating background freezes while connecting, but keeps turning on the
					// leaderboard screen otherwise.
					if (!MasaiView.Connecting)
						mMasaiView.rotationAngle += (float)(gameTime * 30) % 360;
				}
				else 
				{	
					// Turns the rotating art drawn by DrawInterfaceBackground and
					// DrawMainMenuScreen at 30 degrees per second. It freezes under a confirm box,
					// the daily rewards overlay or a message box, and does not advance during
					// gameplay.
					if (TombstoneVars.CurrentScreen != TombstoneVars.GAMEPLAY_SCREEN && !MasaiView.ConfirmBox && !MasaiView.DailyRewards && !MasaiView.MessageBox)
						mMasaiView.rotationAngle += (float)(gameTime * 30) % 360;
					
					// Per-screen counters. Screens with no case here, such as settings and
					// statistics, only get the rotation above.
					switch (TombstoneVars.CurrentScreen)
					{
						case TombstoneVars.SPLASH_SCREEN:
							// Counts splash time in milliseconds and logs it on every frame. From
							// 6000 ms on, it calls SetMainMenuScreen on every update for as long
							// as the splash screen stays current.
							mMasaiView.masaiAnimationTimer += (int)((float)gameTime * 1000f);
							Log.w(getClass().getName(), "" + mMasaiView.masaiAnimationTimer);
							if (mMasaiView.masaiAnimationTimer >= 6000)
							{
								Log.w(getClass().getName(), "SplashScreenDone");
								mMasaiView.SetMainMenuScreen();
							}
							break;
						case TombstoneVars.MAINMENU_SCREEN:
							if (!MasaiView.ConfirmBox && !MasaiView.DailyRewards)
							{
								// While no dialog is open, masaiPosX serves as a millisecond
								// counter that wraps to 0 once it exceeds 1200; DrawMainMenuScreen
								// turns it into an animation frame.
								mMasaiView.masaiPosX += (int)((float)gameTime * 1000f);
								if (mMasaiView.masaiPosX > 1200)
								{
									mMasaiView.masaiPosX = 0;
								}
							}
							
							// Slides the five menu buttons upward: each y drops by velocityY1
							// times the step until it reaches 376 or less, then sits at 376.
							// velocityY1 is reduced, by (int)(50 * gameTime), only while the fifth
							// button is still moving, so the slowdown follows the last button.
							for (int i = 0; i < 5; i++)
							{
								if (mMasaiView.drawVariableArrayY[i] > 376)
								{
									mMasaiView.drawVariableArrayY[i] -= (int)(mMasaiView.velocityY1 * (float)gameTime);
									
									if (i == 4)
										mMasaiView.velocityY1 -= (int)(50f * (float)gameTime);
								}
								else
								{
									mMasaiView.drawVariableArrayY[i] = 376;
								}
							}
							break;
						case TombstoneVars.CHALLENGE_SCREEN:
							// Cycles 0..1200 ms. DrawTextField shows the caret while the value is
							// under 1000, so on the edit screen the caret is lit for about 1000 ms
							// and dark for about 200 ms of each cycle.
							mMasaiView.masaiAnimationTimer += (int)((float)gameTime * 1000f);
							if (mMasaiView.masaiAnimationTimer >= 1200)
								mMasaiView.masaiAnimationTimer = 0;
							break;
						case TombstoneVars.OBJECTIVES_SCREEN:
							// AnimateCoins runs only while Transition is set; in states 1 and 4
							// DrawAchievementsScreen shows the coin panel under the same flag.
							if (MasaiView.Transition)
							{
								mMasaiView.AnimateCoins();
							}
							
							if (!MasaiView.MessageBox)
							{
								// In achievement state 4 during a revive, powerupDuration is
								// reused as a millisecond counter. Once it exceeds 1000,
								// CheckAchievements is called on every update until one of these
								// values changes.
								if (TombstoneVars.AchievementState == 4 && TombstoneVars.GameState == TombstoneVars.GAME_REVIVE)
								{
									mMasaiView.powerupDuration += (int)((float)gameTime * 1000f);
									if (mMasaiView.powerupDuration > 1000)
									{
										mMasaiView.CheckAchievements();
									}
								}
								else if (TombstoneVars.AchievementState == 2)
								{
									// Achievement state 2 slides the list down to y 90 in
									// per-update steps that are not scaled by time. The step
									// starts at velocityY1 and shrinks by 2 each update, never
									// below 4. From 200 with velocityY1 20 the list passes 180,
									// 162, 146, 132, 120, 110, 102, 96 and 92, and lands on 90 at
									// the tenth update.
									if (mMasaiView.drawVariableX2 > 90)
										mMasaiView.drawVariableX2 -= mMasaiView.velocityY1;
									
									mMasaiView.velocityY1 -= 2;
									if (mMasaiView.velocityY1 < 4)
										mMasaiView.velocityY1 = 4;
									
									// Once the list has settled at 90, a nextAchievement of 3
									// hands over to SetAchievementsScreen(0,0). This check repeats
									// on every update while the list stays at 90.
									if (mMasaiView.drawVariableX2 <= 90)
									{
										mMasaiView.drawVariableX2 = 90;
										if (mMasaiView.nextAchievement == 3)
										{
											mMasaiView.SetAchievementsScreen(0,0);
										}
									}
								}
							}
								
							// Counts milliseconds up on this screen whether or not a message box
							// is open. DrawAchievements steps badge frames with pauseTimer / 81,
							// and DrawAchievementsScreen shows the reward message only after the
							// count passes 2800.
							mMasaiView.pauseTimer += (int)((float)gameTime * 1000f);
							break;
						case TombstoneVars.STORE_SCREEN:
							if (MasaiView.Transition)
							{
								mMasaiView.AnimateCoins();
							}
							// Cycles 0..2000 ms and drives the bounce offset computed in
							// DrawPowerUps and DrawItems.
							mMasaiView.changeTimer += (float)gameTime * 1000f;
							if (mMasaiView.changeTimer >= 2000f)
								mMasaiView.changeTimer = 0;
							
							// Counts down to 0 and stays there. DrawPowerUps and DrawItems show
							// effectGUI frame 9 - powerupDuration / 61, so 549 ms gives frame 0,
							// and the frame climbs to 9 as the count drains.
							mMasaiView.powerupDuration -= (int)((float)gameTime * 1000f);
							if (mMasaiView.powerupDuration <= 0)
								mMasaiView.powerupDuration = 0;
							break;
							
						case TombstoneVars.ABOUT_SCREEN:
							// On this screen velocityY1 is a millisecond counter that wraps to 0
							// at 46000. DrawCreditsScreen places the list at 600 - velocityY1 /
							// 20, so the credits rise 50 units per second, from y 600 to y -1700,
							// before starting over.
							mMasaiView.velocityY1 += (int)((float)gameTime * 1000f);
							if (mMasaiView.velocityY1 >= 46000)
								mMasaiView.velocityY1 = 0;
							
							break;
							
						case TombstoneVars.INTRO_SCREEN:
							// CurrentGamePlayBG acts as a direction flag here: 1 counts counter
							// down to 0 and switches to 2, and 2 counts it up to 15 and switches
							// back. The step is one per update, not per unit of time. DrawStory
							// adds counter to layerFour's y, so that sprite bobs through 15 units.
							if (MasaiView.CurrentGamePlayBG == 1)
							{
								mMasaiView.counter--;
								if (mMasaiView.counter <= 0)
								{
									mMasaiView.counter = 0;
									MasaiView.CurrentGamePlayBG = 2;
								}
							}
							else if (MasaiView.CurrentGamePlayBG == 2)
							{
								mMasaiView.counter++;
								if (mMasaiView.counter >= 15)
								{
									mMasaiView.counter = 15;
									MasaiView.CurrentGamePlayBG = 1;
								}
							}
							
							// This timer moves only 100 per second, so the 800 limit means eight
							// seconds. During that window the story panel climbs 20 units per
							// update until it reaches y 50, or keeps climbing without limit while
							// Transition is set.
							mMasaiView.masaiAnimationTimer += (int)(100f * (float)gameTime);
							if (mMasaiView.masaiAnimationTimer < 800f)
							{
								if (mMasaiView.drawVariableY2 > 50f && !MasaiView.Transition)
									mMasaiView.drawVariableY2 -= 20;
								if (MasaiView.Transition)
									mMasaiView.drawVariableY2 -= 20;
							}
							// When the panel has climbed a full panel height above the top, the
							// next one is set up. Transition clears and the timer restarts.
							// tilePos becomes the frame of GetJavaSprite(2) plus one, and
							// DrawStory shows layerTwo at frame tilePos. y 500 brings the new
							// panel in from below.
							if (mMasaiView.drawVariableY2 <= -mMasaiView.layerTwo.getHeight())
							{
								MasaiView.Transition = false;
								mMasaiView.masaiAnimationTimer = 0;
								ChangeFrame(mMasaiView.GetJavaSprite(2).getFrame() + 1);
								mMasaiView.drawVariableY2 = 500;
							}
							break;
							
						case TombstoneVars.INSTRUCTIONS_SCREEN:
							// Same 1200 ms cycle as the challenge screen; DrawInstructionScreen
							// shows 'Touch to start' only while the value is under 1000, which
							// makes it blink.
							mMasaiView.masaiAnimationTimer += (int)((float)gameTime * 1000f);
							if (mMasaiView.masaiAnimationTimer >= 1200)
								mMasaiView.masaiAnimationTimer = 0;
							break;
						case TombstoneVars.GAMEPLAY_SCREEN:
							
							// A separate try labels gameplay errors 'Gameplay Screen Error' and
							// keeps them from reaching the outer handler.
							try
							{
								switch (TombstoneVars.GameState)
								{
									case TombstoneVars.GAME_RUNNING:
										// A positive pauseTimer freezes the world while it counts
										// down in milliseconds. Once it reaches 0, with any
										// negative overshoot clamped, enemies, coins and Masai
										// move, and CheckCollision runs last so it tests this
										// frame's positions. singleGameTimer adds up only unpaused
										// play time and is shown as the duration in the per-game
										// statistics.
										if (mMasaiView.pauseTimer <= 0)
										{
											if (mMasaiView.pauseTimer < 0)
												mMasaiView.pauseTimer = 0;
											mMasaiView.UpdateEnemies(gameTime);
											mMasaiView.UpdateCoins(gameTime);
											mMasaiView.UpdateMasai(gameTime);
											mMasaiView.CheckCollision(gameTime);
											mMasaiView.singleGameTimer += gameTime * 1000f;
										}
										else
										{
											mMasaiView.pauseTimer -= (int)((float)gameTime * 1000f);
										}
									break;	
									case TombstoneVars.GAME_PAUSED:
										// Slides four buttons the way the main menu does, matching
										// the four buttons DrawGameNotRunningScreen draws when
										// paused. velocityY1 slows only while the fourth button is
										// still above 376.
										for (int i = 0; i < 4; i++)
										{
											if (mMasaiView.drawVariableArrayY[i] > 376)
											{
												mMasaiView.drawVariableArrayY[i] -= (int)(mMasaiView.velocityY1 * (float)gameTime);
												
												if (i == 3)
													mMasaiView.velocityY1 -= (int)(50f * (float)gameTime);
											}
											else
											{
												mMasaiView.drawVariableArrayY[i] = 376;
											}
										}
										break;
									case TombstoneVars.GAME_REVIVE:
										// The revive countdown runs pauseTimer down. The reset
										// below happens once, because it nulls timer, which its
										// own condition requires to be non-null.
										if (mMasaiView.pauseTimer > 0)
											mMasaiView.pauseTimer -= (int)((float)gameTime * 1000f);
										
										if (mMasaiView.pauseTimer <= 0 && mMasaiView.timer != null)
										{	
											mMasaiView.timer = null;
											// A fresh three-entry array of -1 means no achievement
											// row's index matches its entry in DrawAchievements,
											// so completed badges show their final frame instead
											// of animating.
											mMasaiView.drawVariableArrayX = new int[3];
											
											for (int i = 0; i < mMasaiView.drawVariableArrayX.length; i++)
												mMasaiView.drawVariableArrayX[i] = -1;
											
											mMasaiView.CheckAchievements();
											mMasaiView.pauseTimer = 0;
										}
										
										// Not wrapped here. DrawReviveItem animates the revive
										// icon while changeTimer is under 1200, and after that
										// leaves it where it last placed it.
										mMasaiView.changeTimer += (float)gameTime * 1000f;
										
										break;
									case TombstoneVars.GAME_OVER:
										// Same five-button slide as the main menu, for the
										// game-over screen.
										for (int i = 0; i < 5; i++)
										{
											if (mMasaiView.drawVariableArrayY[i] > 376)
											{
												mMasaiView.drawVariableArrayY[i] -= (int)(mMasaiView.velocityY1 * (float)gameTime);
												
												if (i == 4)
													mMasaiView.velocityY1 -= (int)(50f * (float)gameTime);
											}
											else
											{
												mMasaiView.drawVariableArrayY[i] = 376;
											}
										}
										break;
								}
							}
							catch (Exception ex)
							{
								Log.w(getClass().getName(), "Gameplay Screen Error: " + ex.getMessage());
							}
							break;
						// Three counters for the hint screen. changeTimer wraps at 2000 for the
						// bounce, and masaiAnimationTimer wraps at 1200 for the blinking 'Touch to
						// skip'. showDuration advances 1200 per second and wraps at 600, i.e.
						// every half second. DrawHintScreen divides showDuration by 301, 121 or
						// 151, giving frames 0..1, 0..4 or 0..3.
						case TombstoneVars.HINT_SCREEN:
							mMasaiView.changeTimer += (float)gameTime * 1000f;
							if (mMasaiView.changeTimer >= 2000f)
								mMasaiView.changeTimer = 0;
							
							mMasaiView.masaiAnimationTimer += (int)(gameTime * 1000);
							if (mMasaiView.masaiAnimationTimer >= 1200)
								mMasaiView.masaiAnimationTimer = 0;
							
							mMasaiView.showDuration += (int)(gameTime * 1200);
							if (mMasaiView.showDuration >= 600)
								mMasaiView.showDuration = 0;
							break;
					}
				}
			}
			catch (Exception ex)
			{
				Log.w(getClass().getName(), "Update Error: " + ex.getMessage());
			}
		}
	}
	
	/**
	 * Clears the canvas fully before painting, since CLEAR mode replaces every pixel. It then
	 * records the canvas size in the static DeviceWidth and DeviceHeight on every frame, for the
	 * scaling in DrawRect and the font sizes. Nothing is drawn unless width is at least height, so
	 * a portrait canvas stays blank. Exceptions after the clear are caught here, and the partly
	 * drawn frame is still posted.
	 */
	private void doDraw(Canvas spriteBatch)
	{
		spriteBatch.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		
		try
		{
			MasaiView.DeviceWidth = spriteBatch.getWidth();
			MasaiView.DeviceHeight = spriteBatch.getHeight();
			
			if (MasaiView.DeviceWidth >= MasaiView.DeviceHeight)
			{
				//Load content and fonts once the canvas size is known
				if (MasaiView.DeviceWidth > 0 && fluffySlacks1 == null)
				{
					Log.w(getClass().getName(), "Loading Fonts...");
					// Gated by fluffySlacks1 being null, so LoadContent and the fonts are set up
					// once per thread, on the first landscape frame, which draws nothing else. If
					// LoadContent or the font load throws, fluffySlacks1 stays null and the
					// attempt repeats on the next frame.
					mMasaiView.LoadContent();
					
					Typeface type = Typeface.createFromAsset(mContext.getAssets(), "ufonts.com_fluffy_slacks_btn_bold.ttf");
					
					fluffySlacks1 = new Paint();
					fluffySlacks1.setColor(Color.WHITE);
					fluffySlacks1.setStyle(Paint.Style.FILL);
					fluffySlacks1.setAntiAlias(true);
					fluffySlacks1.setTypeface(type);	
					// Each size scales with canvas width in integer arithmetic: 20 * 1280 / 800 =
					// 32, and 20 * 854 / 800 = 21.
					fluffySlacks1.setTextSize(20 * MasaiView.DeviceWidth / 800);
					fluffySlacks1.setTextAlign(Paint.Align.LEFT);					
					
					fluffySlacks2 = new Paint();
					fluffySlacks2.setColor(Color.WHITE);
					fluffySlacks2.setStyle(Paint.Style.FILL);
					fluffySlacks2.setAntiAlias(true);
					fluffySlacks2.setTypeface(type);	
					fluffySlacks2.setTextSize(26 * MasaiView.DeviceWidth / 800);
					fluffySlacks2.setTextAlign(Paint.Align.LEFT);		
					
					fluffySlacks3 = new Paint();
					fluffySlacks3.setColor(Color.WHITE);
					fluffySlacks3.setStyle(Paint.Style.FILL);
					fluffySlacks3.setAntiAlias(true);
					fluffySlacks3.setTypeface(type);	
					fluffySlacks3.setTextSize(32 * MasaiView.DeviceWidth / 800);
					fluffySlacks3.setTextAlign(Paint.Align.LEFT);				
					// Only fluffySlacks3 and fluffySlacks4 get fake bold. DrawKeypad uses
					// fluffySlacks3 for key labels, and DrawTextField uses it for text in caret
					// mode.
					fluffySlacks3.setFakeBoldText(true);
					
					fluffySlacks4 = new Paint();
					fluffySlacks4.setColor(Color.WHITE);
					fluffySlacks4.setStyle(Paint.Style.FILL);
					fluffySlacks4.setAntiAlias(true);
					fluffySlacks4.setTypeface(type);	
					fluffySlacks4.setTextSize(24 * MasaiView.DeviceWidth / 800);
					fluffySlacks4.setTextAlign(Paint.Align.LEFT);		
					fluffySlacks4.setFakeBoldText(true);
				}
				else if (MasaiView.Loading)
				{
					// While loading, the splash screen keeps showing its background. Any other
					// screen is replaced by the loading overlay: the backdrop loadingAnim[0], a
					// message box with title 2 (the spinner), and loadingAnim[1] pinned to the
					// bottom edge of the 480-unit layout.
					if (TombstoneVars.CurrentScreen == TombstoneVars.SPLASH_SCREEN)
					{
						mMasaiView.backgroundImage.setRefPixelPosition(0, 0);
						mMasaiView.backgroundImage.paint(spriteBatch);
					}
					//Display Loading Screen
					else
					{
						mMasaiView.loadingAnim[0].paint(spriteBatch);
						DrawMessageBox(spriteBatch, 2, "");				
						mMasaiView.loadingAnim[1].setRefPixelPosition(0, 480 - mMasaiView.loadingAnim[1].getHeight());
						mMasaiView.loadingAnim[1].paint(spriteBatch);
					}
				}
				else
				{
					// Chooses one Draw method per screen; a screen value with no case leaves the
					// frame cleared.
					switch (TombstoneVars.CurrentScreen)
					{
						case TombstoneVars.SPLASH_SCREEN: //Splash Screen
							mMasaiView.backgroundImage.setRefPixelPosition(0, 0);
							mMasaiView.backgroundImage.paint(spriteBatch);
							break;
						case TombstoneVars.MAINMENU_SCREEN: //Main Menu Screen
							DrawMainMenuScreen(spriteBatch);
							break;
						case TombstoneVars.CHALLENGE_SCREEN: //Competition Screen
							// Any state other than user message, login and sign-up goes to
							// DrawEditScreen, which maps states 5 to 9 to a title and a field.
							switch (TombstoneVars.CompetitionState)
							{
								case TombstoneVars.USER_MESSAGE:
									DrawUserMessageScreen(spriteBatch);
									break;
								case TombstoneVars.LOGIN:
									DrawLoginScreen(spriteBatch);
									break;
								case TombstoneVars.SIGNUP:
									DrawSignupScreen(spriteBatch);
										break;
								default:
									DrawEditScreen(spriteBatch);
									break;
							}
							break;
						case TombstoneVars.LEADERBOARDS_SCREEN:
							DrawLeaderboardScreen(spriteBatch);
							break;
			      		case TombstoneVars.OBJECTIVES_SCREEN: //Achievements
			      			DrawAchievementsScreen(spriteBatch);
							break;
			      		case TombstoneVars.SETTINGS_SCREEN:
			      			DrawSettingsScreen(spriteBatch);
							break;
			      		case TombstoneVars.STATISTICS_SCREEN: // Statistics Screen
			      			DrawStatisticsScreen(spriteBatch);
							break;
			      		case TombstoneVars.STORE_SCREEN: //Store Screen
			      			DrawStoreScreen(spriteBatch);
							break;
			      		case TombstoneVars.ABOUT_SCREEN:
			      			DrawCreditsScreen(spriteBatch);
							break;
			      		case TombstoneVars.INTRO_SCREEN: // Story Screen
			      			DrawStory(spriteBatch);
							break;
			      		case TombstoneVars.INSTRUCTIONS_SCREEN: //Instruction Screen
			      			DrawInstructionScreen(spriteBatch);
							break;
			      		case TombstoneVars.GAMEPLAY_SCREEN: //Gameplay Screen
			      			// Running and revive share the live gameplay view, and paused and game
			      			// over show the statistics screen. Any other game state leaves the
			      			// frame cleared.
			      			if (TombstoneVars.GameState == TombstoneVars.GAME_RUNNING || TombstoneVars.GameState == TombstoneVars.GAME_REVIVE)
			      				DrawGameplayScreen(spriteBatch);
			      			else if (TombstoneVars.GameState == TombstoneVars.GAME_PAUSED || TombstoneVars.GameState == TombstoneVars.GAME_OVER)
			      				DrawGameNotRunningScreen(spriteBatch);
							break;
			      		case TombstoneVars.HINT_SCREEN: // Hint Screen
			      			DrawHintScreen(spriteBatch);
							break;
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * Draws a dialog over the current screen: a full-screen layer, a panel centred on x 400 at y
	 * 80, and a title frame centred 20 units below the panel top. Title 0 adds a two-button
	 * confirm with _messageText, 1 and 2 show the loading spinner, and 3 and 4 show text or
	 * menuStrings lines with one button. Later elements are placed from the panel's getX and getY,
	 * so the panel must be positioned first.
	 */
	public void DrawMessageBox(Canvas _spriteBatch, int _title, String _messageText)
	{
		mMasaiView.loadingAnim[2].setRefPixelPosition(0, 0);
		mMasaiView.loadingAnim[2].paint(_spriteBatch);
		
		// 400 minus half the width centres the panel on the 800-unit layout.
		mMasaiView.loadingAnim[3].setRefPixelPosition(400 - mMasaiView.loadingAnim[3].getWidth() / 2, 80);
		mMasaiView.loadingAnim[3].paint(_spriteBatch);
		
		int y = 20;
		// The panel's centre, used to centre the title and the spinner.
		int halfX = mMasaiView.loadingAnim[3].getX() + mMasaiView.loadingAnim[3].getWidth() / 2;
		int halfY = mMasaiView.loadingAnim[3].getY() + mMasaiView.loadingAnim[3].getHeight() / 2;
		
		// Titles 0 to 4 select the title frame of the same number; any other value keeps whatever
		// frame loadingAnim[4] last had.
		switch (_title)
		{
			case 0:
				mMasaiView.loadingAnim[4].setFrame(0);
				break;
			case 1:
				mMasaiView.loadingAnim[4].setFrame(1);
				break;
			case 2:
				mMasaiView.loadingAnim[4].setFrame(2);
				break;
			case 3:
				mMasaiView.loadingAnim[4].setFrame(3);
				break;
			case 4:
				mMasaiView.loadingAnim[4].setFrame(4);
				break;
		}
		
		mMasaiView.loadingAnim[4].setRefPixelPosition(halfX - mMasaiView.loadingAnim[4].getWidth() / 2, mMasaiView.loadingAnim[3].getY() + y);
		mMasaiView.loadingAnim[4].paint(_spriteBatch);
		
		if (_title == 0)
		{
			y += 40;
			
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks4, _messageText, mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + 60, 360, mMasaiView.color1, LanderAlpha.CENTER, mMasaiView.color1);
			
			// DrawSettingsScreen draws this box with tilePos 1 when asking about resetting
			// statistics, so the extra warning only joins that question.
			if (TombstoneVars.CurrentScreen == TombstoneVars.SETTINGS_SCREEN && mMasaiView.tilePos == 1)
			{
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, "Warning: All cowries, powerup levels and items in stock will also be reset.", mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + 60 + 70, 360, mMasaiView.color3, LanderAlpha.CENTER, mMasaiView.color3);
			}
			
			// Two buttons at 40% and 60% of loadingAnim[0]'s width. The loop runs j = 1 then 0, so
			// the left button gets label frame 1 and lights when SelectedJavaSprite is 2, and the
			// right one gets label frame 0 and lights at 1.
			double x = 0.4;
			for (int j = 1; j >= 0; j--)
			{		
				if (TombstoneVars.SelectedJavaSprite == j + 1)
					mMasaiView.layerEleven.setFrame(1);
				else
					mMasaiView.layerEleven.setFrame(0);
				
				mMasaiView.layerTwelve.setFrame(j);
					
				// Each button is centred on its fraction point, with its bottom on the panel's
				// bottom edge; its label sits 20 units in from the button's corner.
				mMasaiView.layerEleven.setRefPixelPosition((int)(mMasaiView.loadingAnim[0].getX() + mMasaiView.loadingAnim[0].getWidth() * x - mMasaiView.layerEleven.getWidth() / 2), mMasaiView.loadingAnim[3].getY() + mMasaiView.loadingAnim[3].getHeight() - mMasaiView.layerEleven.getHeight());
				mMasaiView.layerEleven.paint(_spriteBatch);
				mMasaiView.layerTwelve.setRefPixelPosition(mMasaiView.layerEleven.getX() + 20, mMasaiView.layerEleven.getY() + 20);
				mMasaiView.layerTwelve.paint(_spriteBatch);
				
				x += 0.2;
			}
		
		}
		else if (_title == 1 || _title == 2)
		{
			// Spinner frame is loadingVariable / 49, e.g. 500 gives frame 10, centred on the
			// panel.
			mMasaiView.loadingAnim[5].setFrame(loadingVariable / 49);
			mMasaiView.loadingAnim[5].setRefPixelPosition(halfX - mMasaiView.loadingAnim[5].getWidth() / 2, halfY - mMasaiView.loadingAnim[5].getHeight() / 2);
			mMasaiView.loadingAnim[5].paint(_spriteBatch);
		}
		else if (_title == 3 || _title == 4)
		{	
			y += 44;
			
			// A non-empty message is laid out by screen. On the objectives screen it is followed
			// by the reward amount and a coin icon, and on gameplay by a coin icon. Elsewhere it
			// is left-aligned on its own.
			if (_messageText.length() > 0)
			{
				if (TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN)
				{
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, _messageText, mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + 64, 360, mMasaiView.color1, LanderAlpha.CENTER, mMasaiView.color1);
					// The reward grows with achievement level, (level + 1) * 3 * 500: level 0
					// gives 1500 and level 2 gives 4500. DrawAchievementsScreen uses the same
					// formula.
					int amount = ((Achievements.getAchievementLevel() + 1) * 3) * 500;
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(amount), mMasaiView.loadingAnim[3].getX(), mMasaiView.loadingAnim[3].getY() + 64 + 35, mMasaiView.loadingAnim[3].getWidth(), Color.GREEN, LanderAlpha.CENTER, Color.GREEN);
					
					mMasaiView.layerSix.setFrame(0);
					// The icon's x is LanderAlpha.textStop as it stands right after the amount is
					// drawn, so this placement has to stay after that DrawString.
					mMasaiView.layerSix.setRefPixelPosition(LanderAlpha.textStop + 2, mMasaiView.loadingAnim[3].getY() + 64 + 35);
					mMasaiView.layerSix.paint(_spriteBatch);
			
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, "for completeing the set of achievements.", mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + 64 + 70, 360, mMasaiView.color1, LanderAlpha.CENTER, mMasaiView.color1);
				}
				else if (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN)
				{
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, _messageText, mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + 64, 360, mMasaiView.color1, LanderAlpha.CENTER, mMasaiView.color1);
					
					mMasaiView.coinGUI.setFrame(0);
					mMasaiView.coinGUI.setRefPixelPosition(LanderAlpha.textStop + 2, mMasaiView.loadingAnim[3].getY() + 64 + 35);
					mMasaiView.coinGUI.paint(_spriteBatch);
				}
				else
				{
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, _messageText, mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + 64, 360, mMasaiView.color1, LanderAlpha.LEFT, mMasaiView.color1);
				}
			}
			else
			{
				// With no message, menuStrings entries 10 to 13 are listed 30 units apart,
				// starting 64 below the panel top. Empty entries are skipped without leaving a
				// gap.
				for (int i = 10; i < 14; i++)
				{
					if (mMasaiView.menuStrings[i].length() > 0)
					{
						mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.menuStrings[i], mMasaiView.loadingAnim[3].getX() + 50, mMasaiView.loadingAnim[3].getY() + y, 360, mMasaiView.color1, LanderAlpha.LEFT, mMasaiView.color1);
						y += 30;
					}
				}
			}
	
			// A single centred button on the panel's bottom edge, lit when SelectedJavaSprite is
			// 0, with label frame 2.
			if (TombstoneVars.SelectedJavaSprite == 0)
				mMasaiView.layerEleven.setFrame(1);
			else
				mMasaiView.layerEleven.setFrame(0);
			
			mMasaiView.layerEleven.setRefPixelPosition(mMasaiView.loadingAnim[3].getX() + mMasaiView.loadingAnim[3].getWidth() / 2 - mMasaiView.layerEleven.getWidth() / 2, mMasaiView.loadingAnim[3].getY() + mMasaiView.loadingAnim[3].getHeight() - mMasaiView.layerEleven.getHeight());
			mMasaiView.layerEleven.paint(_spriteBatch);
			
			mMasaiView.layerTwelve.setFrame(2);
			mMasaiView.layerTwelve.setRefPixelPosition(mMasaiView.layerEleven.getX() + 24, mMasaiView.layerEleven.getY() + 20);
			mMasaiView.layerTwelve.paint(_spriteBatch);
		}
	}
	
	/**
	 * Paints back to front: background, rotated art, header, animated sprite, greeting, layerOne,
	 * coin panel and the five menu buttons. At most one overlay follows: daily rewards first, then
	 * the confirm box, then the message box.
	 */
	public void DrawMainMenuScreen(Canvas _spriteBatch)
	{
		mMasaiView.backgroundImage.setRefPixelPosition(0, 0);
		mMasaiView.backgroundImage.paint(_spriteBatch);
	
		mMasaiView.layerFour.setRefPixelPosition(280, -320);
		// rotationAngle comes from OnUpdate, which advances it 30 degrees per second while no
		// dialog is shown.
		mMasaiView.layerFour.paint(_spriteBatch, -1, (int)mMasaiView.rotationAngle);
		
		mMasaiView.layerFive.setRefPixelPosition(380, 30);
		mMasaiView.layerFive.paint(_spriteBatch);
		
		// (masaiPosX % 168) / 14 gives frames 0..11 from the menu's millisecond counter, e.g. 300
		// gives 132 / 14 = frame 9.
		mMasaiView.backBtn.setFrame(((int)(mMasaiView.masaiPosX % 168f) / 14));
		mMasaiView.backBtn.setRefPixelPosition(20, 20);
		mMasaiView.backBtn.paint(_spriteBatch);
		
		DrawPlayerInfo(_spriteBatch, 56, 0);
		
		// layerOne lights for selection 1, but not while the confirm box is up.
		if (TombstoneVars.SelectedJavaSprite == 1 && !MasaiView.ConfirmBox)
			mMasaiView.layerOne.setFrame(1);
		else
			mMasaiView.layerOne.setFrame(0);
		
			mMasaiView.layerOne.setRefPixelPosition(600, 200);
			mMasaiView.layerOne.paint(_spriteBatch);
		
		DrawPlayerCoins(_spriteBatch);
		// Menu buttons take selection indices 3 to 7.
		DrawMenuButtons(_spriteBatch, mMasaiView.menuBtn, 3, 5, true);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.ConfirmBox)
			DrawMessageBox(_spriteBatch, 0, "Are you sure you want quit?");
		else if (MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 3, "Are you sure you want quit?");
	}
	
	/**
	 * An empty PlayerName is shown as 'Guest'. _type 0 greets with 'Welcome', and any other value
	 * with 'Logged in as'. The two lines sit 20 units apart at x 4, starting from _y.
	 */
	public void DrawPlayerInfo(Canvas _spriteBatch, int _y, int _type)
	{
		String greeting = "Welcome";
		String name = MasaiView.PlayerName;
		
		if (name.length() <= 0)
			name = "Guest";
		
		if (_type != 0)
			greeting = "Logged in as";
	
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, greeting, 4, _y, 180, Color.WHITE, LanderAlpha.LEFT, false);
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, name, 4, _y + 20, 280, Color.WHITE, LanderAlpha.LEFT, false);
	}
	
	/**
	 * Coin panel at the top-left corner, with the coin total written on it at (20, 16).
	 */
	public void DrawPlayerCoins(Canvas _spriteBatch)
	{
		mMasaiView.layerEight.setFrame(0);
		mMasaiView.layerEight.setRefPixelPosition(0, 0);
		mMasaiView.layerEight.paint(_spriteBatch);
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(mMasaiView.playerCoins), 20, 16, 200, Color.BLACK, LanderAlpha.LEFT, true);
	}
	
	/**
	 * Always paints the foreground strip along the bottom edge, and draws buttons only when
	 * _animate is true. Buttons start at x 100 and are 600 / _noOfBtns apart, so five sit at 100,
	 * 220, 340, 460 and 580, and four at 100, 250, 400 and 550. Each y comes from
	 * drawVariableArrayY[i], which OnUpdate slides up to 376.
	 */
	public void DrawMenuButtons(Canvas _spriteBatch, JavaSprite _menuSprite, int _menuStart, int _noOfBtns, boolean _animate)
	{
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (_animate)
		{
			int xStart = 100;
			for (int i = 0; i < _noOfBtns; i++)
			{	
				_menuSprite.setFrame(i);
				// Frames 0 to _noOfBtns - 1 are the plain buttons and the next _noOfBtns frames
				// their lit versions; button i lights when SelectedJavaSprite equals i +
				// _menuStart.
				if (TombstoneVars.SelectedJavaSprite == (i+_menuStart))
				{
					_menuSprite.setFrame(i + _noOfBtns);
				}
				
				_menuSprite.setRefPixelPosition(xStart, mMasaiView.drawVariableArrayY[i]);
				_menuSprite.paint(_spriteBatch);
				xStart += 600 / _noOfBtns;
			}
		}
	}
	
	/**
	 * Full-screen reward overlay: heading, message, and runPath at frame _val centred 30 below the
	 * middle. Below them, a button at y 400 lights when SelectedJavaSprite is 10, with its icon 26
	 * and 14 units in. Callers pass 0, or rewardValue after a game over.
	 */
	public void DrawDailyRewards(Canvas _spriteBatch, int _val)
	{
		mMasaiView.loadingAnim[2].setRefPixelPosition(0, 0);
		mMasaiView.loadingAnim[2].paint(_spriteBatch);
	
		String message = "PLAY EACH DAY TO COLLECT EVEN GREATER REWARDS.";
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks3, "DAILY REWARD", 0, 16, 800, mMasaiView.color2, LanderAlpha.CENTER, mMasaiView.color2);
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, message, 20, 100, 760, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
	
		mMasaiView.runPath.setFrame(_val);
		mMasaiView.runPath.setRefPixelPosition(400 - mMasaiView.runPath.getWidth() / 2, 240 - mMasaiView.runPath.getHeight() / 2 + 30);
		mMasaiView.runPath.paint(_spriteBatch);
		
		if (TombstoneVars.SelectedJavaSprite == 10)
			mMasaiView.hud.setFrame(1);
		else
			mMasaiView.hud.setFrame(0);
	
		int xStart = 400 - mMasaiView.hud.getWidth() / 2;
		
		mMasaiView.hud.setRefPixelPosition(xStart, 400);
		mMasaiView.hud.paint(_spriteBatch);
		
		mMasaiView.lifeGUI.setFrame(2);
		mMasaiView.lifeGUI.setRefPixelPosition(xStart + 26, 414);
		mMasaiView.lifeGUI.paint(_spriteBatch);
	}
	
	/**
	 * Shared backdrop: background, plant art rotated by rotationAngle, and title frame _title at
	 * drawVariableX0/Y0. Callers use frame 0 for settings, 1 leaderboard, 2 story, 3 instructions,
	 * 4 credits, 5 achievements, 6 hint, 7 paused and 8 statistics. Frame 11 is shared by user
	 * message, login and sign-up, 12 and 19 are the store, 13 to 17 editing, and 18 and 20 game
	 * over.
	 */
	private void DrawInterfaceBackground(Canvas _spriteBatch, int _title)
	{
		//Draw Background
		mMasaiView.backgroundImage.setRefPixelPosition(0, 0);
		mMasaiView.backgroundImage.paint(_spriteBatch);
		
		//Draw the rotating plant
		mMasaiView.plantGUI.setRefPixelPosition(-100, -340);
		mMasaiView.plantGUI.paint(_spriteBatch, -1, (int)mMasaiView.rotationAngle);
		
		//Draw the title heading
		mMasaiView.layerZero.setFrame(_title);
		mMasaiView.layerZero.setRefPixelPosition(mMasaiView.drawVariableX0, mMasaiView.drawVariableY0);
		mMasaiView.layerZero.paint(_spriteBatch);
		
	}
	
	/**
	 * Fixed at (180, 160); frame 1 when SelectedJavaSprite is BACK_BTN.
	 */
	private void DrawBackButton(Canvas _spriteBatch)
	{
		//Draw the back button
		if (TombstoneVars.SelectedJavaSprite == TombstoneVars.BACK_BTN)
			mMasaiView.backBtn.setFrame(1);
		else
			mMasaiView.backBtn.setFrame(0);
	
		mMasaiView.backBtn.setRefPixelPosition(180, 160);
		mMasaiView.backBtn.paint(_spriteBatch);
	}
	
	/**
	 * Draws up to six setting rows, each a button (layerFour) with a label (layerThree) 50 and 10
	 * units in. Rows step 63 down and 6 left from (450, 4). Row i lights for selection i + 1
	 * unless the confirm box is up.
	 */
	public void DrawSettingsScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 0);
		
		//Draw Panel
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		int y = 4, x = 450;
		
		int count = 6; 
		
		// When reached from a paused game, only the first four rows are drawn.
		if (TombstoneVars.GameState == TombstoneVars.GAME_PAUSED)
			count = 4;
		for (int i = 0; i < count; i++)
		{	
			mMasaiView.layerFour.setFrame(0);
			if (!MasaiView.ConfirmBox && TombstoneVars.SelectedJavaSprite == i + 1)
				mMasaiView.layerFour.setFrame(1);
			
			mMasaiView.layerFour.setRefPixelPosition(x, y);
			mMasaiView.layerFour.paint(_spriteBatch);
						
			// Label frames: row 0 shows 0 or 1 by Mute, row 1 shows 2 or 3 by SoundFx, and rows 2
			// to 4 show fixed frames 4, 7 and 8. Row 5 shows frame 5 while PlayerID is empty and 6
			// once it is set.
			switch (i)
			{
				case 0:
					if (!MasaiView.Mute)
						mMasaiView.layerThree.setFrame(0);
					else
						mMasaiView.layerThree.setFrame(1);
					break;
				case 1:
					if (MasaiView.SoundFx)
						mMasaiView.layerThree.setFrame(2);
					else
						mMasaiView.layerThree.setFrame(3);
					break;
				case 2:
					mMasaiView.layerThree.setFrame(4);
					break;
					
				case 3:
					mMasaiView.layerThree.setFrame(7);
					break;
					
				case 4:
					mMasaiView.layerThree.setFrame(8);
					break;
					
				case 5:
					if (MasaiView.PlayerID.length() == 0)
						mMasaiView.layerThree.setFrame(i);
					else
						mMasaiView.layerThree.setFrame(i + 1);
					break;
			}
			
			mMasaiView.layerThree.setRefPixelPosition(x + 50, y + 10);
			mMasaiView.layerThree.paint(_spriteBatch);
			x -= 6;
			y += 63;
		}
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.ConfirmBox)
		{
			// tilePos picks the question: -1 asks about logging out and 1 about resetting
			// statistics. Any other value shows no box.
			if (mMasaiView.tilePos == -1)
			{
				DrawMessageBox(_spriteBatch, 0, "Are you sure you want to log out '" + MasaiView.PlayerName + "'?");
			}
			else if (mMasaiView.tilePos == 1)
			{
				DrawMessageBox(_spriteBatch, 0, "Are you sure you want to reset all game statistics?");
			}
		}
		else if (MasaiView.MessageBox)
		{
			DrawMessageBox(_spriteBatch, 3, "");
		}
		else
		{
			// The back button and player info appear only when no overlay is open.
			DrawBackButton(_spriteBatch);
			DrawPlayerInfo(_spriteBatch, 6, 0);
		}
	}

	/**
	 * Explains that a profile is needed and offers two buttons through DrawButtons with index 2,
	 * so they are selections 2 and 3 with label frames 0 and 2. The back button is drawn whatever
	 * the overlay state.
	 */
	public void DrawUserMessageScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 11);
		
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);

		int yStart = 40;
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks4, "Please you need a user profile to post scores or play competitions. If you already have a profile then log in else sign up to create one.", (int)mMasaiView.drawVariableX1 + 120, yStart, 300, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
		yStart += 160;
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks4, "Thank you!", (int)mMasaiView.drawVariableX1 + 160, yStart, 200, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
		
		yStart = 250;
		DrawButtons(_spriteBatch, (int)mMasaiView.drawVariableX1, yStart, 2, new int[] {0, 2}, mMasaiView.layerFour, mMasaiView.layerThree);
	
		DrawBackButton(_spriteBatch);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
	}
	
	/**
	 * Paints the field box, then its text trimmed by trimedText to 370 units, or to 340 with a
	 * caret, measured with fluffySlacks2. In caret mode the text draws in fluffySlacks3, otherwise
	 * in fluffySlacks1. The caret is a 10 by 30 box at LanderAlpha.textStop, shown while
	 * masaiAnimationTimer is under 1000, so it blinks with that timer's 1200 ms cycle.
	 */
	private void DrawTextField(Canvas _spriteBatch, int _x, int _y, String _text, boolean _drawCaret, boolean _isPassword, JavaSprite _sprite)
	{
		Paint font = fluffySlacks1;
		_sprite.setRefPixelPosition(_x, _y);
		_sprite.paint(_spriteBatch);
	
		int width = 370;
		if (_drawCaret)
		{
			width -= 30;
			font = fluffySlacks3;
		}
		
		String text = mMasaiView.landerAlpha.trimedText(_text, fluffySlacks2, width, _isPassword, _drawCaret);
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, font, text, _x + 20, _y + 5, _sprite.getWidth() - 10, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
		
		if (mMasaiView.masaiAnimationTimer < 1000f && _drawCaret)		
			DrawRect(_spriteBatch, LanderAlpha.textStop, _y + 20, 10, 30, Color.WHITE, true);
	}
	
	/**
	 * Takes a rectangle in the 800 by 480 layout and scales each edge to the canvas: on 1280 by
	 * 720, a left of 100 becomes 160 and a top of 20 becomes 30. A new Paint is built on every
	 * call.
	 */
	private void DrawRect(Canvas _spriteBatch, int _x, int _y, int _width, int _height, int _color, boolean _fill)
	{
		Rect rect = new Rect(_x, _y, _x + _width, _y + _height);
		rect.set(rect.left * MasaiView.DeviceWidth / 800, rect.top * MasaiView.DeviceHeight / 480, rect.right * MasaiView.DeviceWidth / 800, rect.bottom * MasaiView.DeviceHeight / 480);
		
		Paint paint = new Paint();
		paint.setColor(_color);
		paint.setAntiAlias(true);
		
		if (_fill)
			paint.setStyle(Paint.Style.FILL);
		else
			paint.setStyle(Paint.Style.STROKE);
		
		_spriteBatch.drawRect(rect, paint);
	}
	
	/**
	 * Stacks labels.length buttons 70 units apart. Each button sits at _x + 120, with its label
	 * frame labels[i] at _x + 170 and 18 lower. Button i lights when SelectedJavaSprite is _index
	 * + i.
	 */
	public void DrawButtons(Canvas _spriteBatch, int _x, int _y, int _index, int[] labels, JavaSprite _btn, JavaSprite _label)
	{
		for (int i = 0; i < labels.length; i++)
		{	
			_btn.setFrame(0);
			if (TombstoneVars.SelectedJavaSprite == _index + i)
				_btn.setFrame(1);
			
			_btn.setRefPixelPosition(_x + 120, _y);
			_btn.paint(_spriteBatch);
			
			_label.setFrame(labels[i]);
			_label.setRefPixelPosition(_x + 170, _y + 18);
			_label.paint(_spriteBatch);
			
			_y += 70;
		}
	}
	
	/**
	 * Lists one label and text field per labelStrings entry, each pair 60 units lower and 10 units
	 * further left than the one before. The fields show menuStrings[0] onward, and those at
	 * positions 3 and 4 are masked. Overlays are checked in order: daily rewards, connecting
	 * without a message box (spinner), connecting with a confirm box, connecting with a message
	 * box, and a message box alone. The create and back buttons are drawn only when none applies.
	 */
	public void DrawSignupScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 11);
		
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);

		int yStart = 0;
		mMasaiView.layerSix.setFrame(0);
		mMasaiView.layerSix.setRefPixelPosition(mMasaiView.drawVariableX1 + 220, yStart);
		mMasaiView.layerSix.paint(_spriteBatch);
		
		yStart += 30;
		
		boolean[] isPassword = new boolean[5];
		isPassword[3] = true;
		isPassword[4] = true;
		
		for (int i = 0; i < mMasaiView.labelStrings.length; i++)
		{
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks4, mMasaiView.labelStrings[i], (int)mMasaiView.drawVariableX1 + 120 - i * 10, yStart, 120, mMasaiView.color2, LanderAlpha.LEFT, mMasaiView.color2);
			yStart += 30;
			
			DrawTextField(_spriteBatch, (int)mMasaiView.drawVariableX1 +  100 - i * 10, yStart, mMasaiView.menuStrings[i], false, isPassword[i], mMasaiView.layerThree);
			yStart += 30;
		}
	
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.Connecting && !MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 1, "");
		else if (MasaiView.Connecting && MasaiView.ConfirmBox)
			DrawMessageBox(_spriteBatch, 0, mMasaiView.menuStrings[18] + mMasaiView.menuStrings[19]);
		else if (MasaiView.Connecting && MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 3, "");
		else if (MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 4, "");
		else
		{
			// Create button at y 340, lit for selection 10, with its label frame 2 placed 20 units
			// lower.
			yStart = 340;
			
			if (TombstoneVars.SelectedJavaSprite == 10)
				mMasaiView.layerFour.setFrame(1);
			else
				mMasaiView.layerFour.setFrame(0);
			
			mMasaiView.layerFour.setRefPixelPosition(mMasaiView.drawVariableX1 + 120, yStart);
			mMasaiView.layerFour.paint(_spriteBatch);
			
			yStart += 20;
			mMasaiView.layerFive.setFrame(2);
			mMasaiView.layerFive.setRefPixelPosition(mMasaiView.layerFour.getX() + 50, yStart);
			mMasaiView.layerFive.paint(_spriteBatch);
			
			DrawBackButton(_spriteBatch);
		}
	}
	
	/**
	 * Same layout as sign-up, but with pairs 70 units apart and fields showing menuStrings[2] and
	 * [3], the second masked. Its two buttons are selections 3 and 4, with label frames 0 and 1.
	 */
	public void DrawLoginScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 11);
		
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);

		int yStart = 20;
		mMasaiView.layerSix.setFrame(1);
		mMasaiView.layerSix.setRefPixelPosition(mMasaiView.drawVariableX1 + 220, yStart);
		mMasaiView.layerSix.paint(_spriteBatch);
		
		yStart += 50;
		
		boolean[] isPassword = new boolean[2];
		isPassword[1] = true;
		
		for (int i = 0; i < mMasaiView.labelStrings.length; i++)
		{
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks4, mMasaiView.labelStrings[i], (int)mMasaiView.drawVariableX1 + 100, yStart, 80, mMasaiView.color2, LanderAlpha.LEFT, mMasaiView.color2);
			yStart += 30;
			DrawTextField(_spriteBatch, (int)mMasaiView.drawVariableX1 + 100, yStart, mMasaiView.menuStrings[i +  2], false, isPassword[i], mMasaiView.layerThree);
			yStart += 40;
		}
	
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.Connecting && !MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 1, "");
		else if (MasaiView.Connecting && MasaiView.ConfirmBox)
			DrawMessageBox(_spriteBatch, 0, mMasaiView.menuStrings[18] + mMasaiView.menuStrings[19]);
		else if (MasaiView.Connecting && MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 3, "");
		else if (MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 4, "");
		else
		{
			yStart = 250;
			DrawButtons(_spriteBatch, (int)mMasaiView.drawVariableX1, yStart, 3, new int[] {0, 1}, mMasaiView.layerFour, mMasaiView.layerFive);
			
			DrawBackButton(_spriteBatch);
		}
	}
	
	/**
	 * Edits one field with the on-screen keypad. CompetitionState 5 to 9 picks the title frame
	 * (17, 16, 13, 15, 14) and the text menuStrings[state - 5], so state 5 edits menuStrings[0]
	 * and state 9 edits menuStrings[4]. States 8 and 9 are masked, like sign-up fields 3 and 4.
	 */
	public void DrawEditScreen(Canvas _spriteBatch)
	{
		int title = 0;
		boolean password = false;
		
		switch (TombstoneVars.CompetitionState)
		{
			case 5:
				title = 17;
				break;
			case 6:
				title = 16;
				break;
			case 7:
				title = 13;
				break;
			case 8:
				title = 15;
				password = true;
				break;
			case 9:
				title = 14;
				password = true;
				break;
		}
		
		DrawInterfaceBackground(_spriteBatch, title);
		// The caret flag is true here, so DrawTextField blinks a caret and trims the text to 340
		// units.
		DrawTextField(_spriteBatch, 150, 110, mMasaiView.menuStrings[TombstoneVars.CompetitionState - 5], true, password, mMasaiView.layerNine);
		
		if (TombstoneVars.SelectedJavaSprite == TombstoneVars.BACK_BTN)
			mMasaiView.backBtn.setFrame(1);
		else
			mMasaiView.backBtn.setFrame(0);
		
		// The confirm button sits 30 units right of the field's right edge and 10 units above its
		// top, with label frame 2 at 24, 20 inside it.
		mMasaiView.backBtn.setRefPixelPosition(mMasaiView.layerNine.getX() + mMasaiView.layerNine.getWidth() + 30, mMasaiView.layerNine.getY() - 10);
		mMasaiView.backBtn.paint(_spriteBatch);
		
		mMasaiView.layerSeven.setFrame(2);
		mMasaiView.layerSeven.setRefPixelPosition(mMasaiView.backBtn.getX() + 24, mMasaiView.backBtn.getY() + 20);
		mMasaiView.layerSeven.paint(_spriteBatch);
		
		mMasaiView.layerThree.setRefPixelPosition(0, 240);
		mMasaiView.layerThree.paint(_spriteBatch);
		
		// The keypad backdrop and the first key row both start at y 240.
		DrawKeypad(_spriteBatch, 240);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
	}
	
	/**
	 * Draws three centred character rows, the third flanked by two side keys, then a bottom row of
	 * special keys, lighting whichever key equals Keypad.SelectedChar. keys1, keys2 and keys3 each
	 * hold two equal halves: the first half is shown normally and the second while
	 * IsSpecialCharacters is set.
	 */
	public void DrawKeypad(Canvas _spriteBatch, int _y)
	{
		
		// Centres the row on the 800-unit width: with keys 70 wide and 10 per row, (800 - 700) / 2
		// = 50.
		int xStart = (800 - mMasaiView.layerSix.getWidth() * (Keypad.keys1.length / 2)) / 2;
		int yStart = _y;
		// Key text sits 40% across and 10% down each key.
		int keyX = (int)(mMasaiView.layerSix.getWidth() * 0.4);
		int keyY = (int)(mMasaiView.layerSix.getHeight() * 0.1);
		
		int keyStart = 0;
		if (Keypad.IsSpecialCharacters)
			keyStart = Keypad.keys1.length / 2;
		
		for (int i = 0; i < Keypad.keys1.length / 2; i++)
		{
			String key = Keypad.keys1[i + keyStart] + "";
			mMasaiView.layerSix.setFrame(0);	
			
			if (Keypad.SelectedChar == Keypad.keys1[i + keyStart])
				mMasaiView.layerSix.setFrame(1);
			
			// Key text is upper-cased while IsLowerCase is false.
			if (!Keypad.IsLowerCase)
				key = key.toUpperCase();
			
			mMasaiView.layerSix.setRefPixelPosition(mMasaiView.layerSix.getWidth() * i + xStart, yStart);
			mMasaiView.layerSix.paint(_spriteBatch);
			mMasaiView.landerAlpha.displayString(_spriteBatch, fluffySlacks3, key, mMasaiView.layerSix.getWidth() * i + xStart + keyX, yStart + keyY, mMasaiView.color1);
			
		}
		
		xStart = (800 - mMasaiView.layerSix.getWidth() * (Keypad.keys2.length / 2)) / 2;
		yStart += mMasaiView.layerSix.getHeight();
		
		keyStart = 0;
		if (Keypad.IsSpecialCharacters)
			keyStart = Keypad.keys2.length / 2;
		for (int i = 0; i < Keypad.keys2.length / 2; i++)
		{
			String key = Keypad.keys2[i + keyStart] + "";
			mMasaiView.layerSix.setFrame(0);	
			
			if (Keypad.SelectedChar == Keypad.keys2[i + keyStart])
				mMasaiView.layerSix.setFrame(1);
			
			if (!Keypad.IsLowerCase)
				key = key.toUpperCase();
			
			mMasaiView.layerSix.setRefPixelPosition(mMasaiView.layerSix.getWidth() * i + xStart, yStart);
			mMasaiView.layerSix.paint(_spriteBatch);
			mMasaiView.landerAlpha.displayString(_spriteBatch, fluffySlacks3, key, mMasaiView.layerSix.getWidth() * i + xStart + keyX, yStart + keyY, mMasaiView.color1);
		}
		
		xStart = (800 - mMasaiView.layerSix.getWidth() * (Keypad.keys3.length / 2)) / 2;
		yStart += mMasaiView.layerSix.getHeight();
		
		keyStart = 0;
		if (Keypad.IsSpecialCharacters)
			keyStart = Keypad.keys3.length / 2;
		
		for (int i = 0; i < Keypad.keys3.length / 2; i++)
		{
			String key = Keypad.keys3[i + keyStart] + "";
			mMasaiView.layerSix.setFrame(0);	
			
			if (Keypad.SelectedChar == Keypad.keys3[i + keyStart])
				mMasaiView.layerSix.setFrame(1);
			
			if (!Keypad.IsLowerCase)
				key = key.toUpperCase();
			
			mMasaiView.layerSix.setRefPixelPosition(mMasaiView.layerSix.getWidth() * i + xStart, yStart);
			mMasaiView.layerSix.paint(_spriteBatch);
			mMasaiView.landerAlpha.displayString(_spriteBatch, fluffySlacks3, key, mMasaiView.layerSix.getWidth() * i + xStart + keyX, yStart + keyY, mMasaiView.color1);
		}
		
		// The '\r' key sits at the left end of the third row's line and the '\b' key at the right
		// end, each marked by drawArrow with direction 0 or 1.
		mMasaiView.layerFive.setFrame(0);
		if (Keypad.SelectedChar == '\r')
			mMasaiView.layerFive.setFrame(1);
		mMasaiView.layerFive.setRefPixelPosition(2, yStart);
		mMasaiView.layerFive.paint(_spriteBatch);
		mMasaiView.landerAlpha.drawArrow(_spriteBatch, 0, (int)(mMasaiView.layerFive.getWidth() * 0.4), yStart + (int)(mMasaiView.layerFive.getHeight() * 0.2), Color.WHITE);
		
		mMasaiView.layerFive.setFrame(0);
		if (Keypad.SelectedChar == '\b')
			mMasaiView.layerFive.setFrame(1);
		
		mMasaiView.layerFive.setRefPixelPosition(800 - (mMasaiView.layerFive.getWidth() + 2), yStart);
		mMasaiView.layerFive.paint(_spriteBatch);
		mMasaiView.landerAlpha.drawArrow(_spriteBatch, 1, (int)(mMasaiView.layerFive.getWidth() * 0.4) + (800 - mMasaiView.layerFive.getWidth()), yStart + (int)(mMasaiView.layerFive.getHeight() * 0.2), Color.WHITE);
		
		// Bottom row, left to right: the '\t' key labelled ':)', the '\n' key labelled '&123' or
		// 'abcd' by IsSpecialCharacters, the wide space key, then every entry of keys4, which is
		// not split into halves.
		xStart = 0;
		yStart += mMasaiView.layerSix.getHeight();
		
		mMasaiView.layerSix.setFrame(0);
		if (Keypad.SelectedChar == '\t')
			mMasaiView.layerSix.setFrame(1);
		
		mMasaiView.layerSix.setRefPixelPosition(xStart, yStart);
		mMasaiView.layerSix.paint(_spriteBatch);
		mMasaiView.landerAlpha.displayString(_spriteBatch, fluffySlacks3, ":)", xStart + (int)(mMasaiView.layerSix.getWidth() * 0.2), yStart + (int)(mMasaiView.layerSix.getHeight() * 0.2), Color.WHITE);
		
		xStart += mMasaiView.layerSix.getWidth();
		
		mMasaiView.layerSix.setFrame(0);
		if (Keypad.SelectedChar == '\n')
			mMasaiView.layerSix.setFrame(1);
		
		mMasaiView.layerSix.setRefPixelPosition(xStart, yStart);
		mMasaiView.layerSix.paint(_spriteBatch);
		String value = "&123";
		
		if (Keypad.IsSpecialCharacters)
			value = "abcd";
		mMasaiView.landerAlpha.displayString(_spriteBatch, fluffySlacks4, value, xStart  + (int)(mMasaiView.layerSix.getWidth() * 0.2), yStart + (int)(mMasaiView.layerSix.getHeight() * 0.2), mMasaiView.color1);
		
		xStart += mMasaiView.layerSix.getWidth();
		
		mMasaiView.layerFour.setFrame(0);
		if (Keypad.SelectedChar == ' ')
			mMasaiView.layerFour.setFrame(1);
		
		mMasaiView.layerFour.setRefPixelPosition(xStart, yStart);
		mMasaiView.layerFour.paint(_spriteBatch);
		
		xStart += mMasaiView.layerFour.getWidth();
		
		for (int i = 0; i < Keypad.keys4.length; i++)
		{
			String key = Keypad.keys4[i] + "";
			mMasaiView.layerSix.setFrame(0);	
			
			if (Keypad.SelectedChar == Keypad.keys4[i])
				mMasaiView.layerSix.setFrame(1);
			
			if (!Keypad.IsLowerCase)
				key = key.toUpperCase();
			
			mMasaiView.layerSix.setRefPixelPosition(mMasaiView.layerSix.getWidth() * i + xStart, yStart);
			mMasaiView.layerSix.paint(_spriteBatch);
			mMasaiView.landerAlpha.displayString(_spriteBatch, fluffySlacks3, key, mMasaiView.layerSix.getWidth() * i + xStart + keyX, yStart, mMasaiView.color1);
		}

	}
	
	/**
	 * Each credit line is drawn only while its y lies strictly between -30 and 830. Because
	 * velocityY1 is a millisecond counter here, the list starting at 600 - velocityY1 / 20 rises
	 * 50 units per second.
	 */
	public void DrawCreditsScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 4);
		
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		String[] titles = new String[]{	"Developed by",
										"Version",
										"Creative Director",
										"Character Concept",
										"Lead Programmer",
										"Programmers",
										"Animation",
										"Story Animation",
										"Visual Effects",
										"Background Art",
										"Title Treatment",
										"Sound Engineer"};
		
		// Indexed together with titles, which also has twelve entries; each entry here lists the
		// lines shown under that title.
		String[][] details = new String[][]{{"EXAMPLE GAMES"},
											{MasaiView.Version},
											{"Alex Carter"},
											{"Alex Carter", "Jordan Reed", "Sam Taylor", "Casey Morgan"},
											{"Robin Hayes"},
											{"Drew Parker", "Jamie Brooks"},
											{"Sam Taylor", "Taylor Quinn", "Morgan Ellis", "Jordan Reed"},
											{"Jordan Reed"},
											{"Riley Foster"},
											{"Sam Taylor", "Alex Carter"},
											{"Avery Lane"},
											{"Cameron Shaw"}};
		
		// Credits scroll upwards as velocityY1 grows
		int yStart = 600 - (mMasaiView.velocityY1 / 20);
		
		if (yStart > -30 && yStart < 830)			
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, "MASAI", (int)mMasaiView.drawVariableX1 + 60, yStart, 400, Color.WHITE);
		
		yStart += 50;
		
		for (int i = 0; i < titles.length; i++)
		{			
			if (yStart > -30 && yStart < 830)
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, titles[i], (int)mMasaiView.drawVariableX1 + 60, yStart, 400,  mMasaiView.color2);
			
			yStart += 30;
			
			for (int j = 0; j < details[i].length; j++)
			{
				if (yStart > -30 && yStart < 830)
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, details[i][j], (int)mMasaiView.drawVariableX1 + 60, yStart, 400, Color.WHITE);
		
				yStart += 32;
			}
			
			yStart += 30;
		}
		
		if (yStart > -30 && yStart < 830)
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, "Info and customer care:", (int)mMasaiView.drawVariableX1 + 64, yStart, 400,  mMasaiView.color2);
		yStart += 32;
		
		if (yStart > -30 && yStart < 830)
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, "info@studio.example", (int)mMasaiView.drawVariableX1 + 80, yStart, 400, Color.WHITE);
		
		yStart += 60;
		
		// The final line keeps drawing down to -50 instead of -30.
		if (yStart > -50 && yStart < 830)
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, mMasaiView.copyright + " 2013 Example Games Limited. All rights resevred.", (int)mMasaiView.drawVariableX1 + 100, yStart, 350, Color.WHITE);
			
		DrawBackButton(_spriteBatch);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
	}
	
	public void DrawStatisticsScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 8);
		
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		// Lifetime figures: slots 0 to 3 fill the 2 by 2 grid and slot 4 is the score row. Slot 5,
		// gameDuration, is shown as mm:ss from milliseconds. The icon frames are 5, 10, 7, 3, 9
		// and 12.
		int[] javaspriteIndexes = new int[]{5, 10, 7, 3, 9, 12};	
		int[] javaspriteValues = new int[]{mMasaiView.highestKills, Achievements.getGamesPlayed(), mMasaiView.highestDistanceTravelled, mMasaiView.multiplier, mMasaiView.highScore, 
										   mMasaiView.gameDuration};

		DrawStatistics(_spriteBatch, mMasaiView.layerFive, javaspriteIndexes, javaspriteValues, mMasaiView.layerThree, mMasaiView.layerFour, mMasaiView.highscoreStats);
		DrawBackButton(_spriteBatch);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
	}
	
	/**
	 * Shared by lifetime statistics and the per-game pause and game-over panel. Slot 5 goes top
	 * right as a time, and slots 0 to 3 form a grid from (390, 46), columns 200 apart and rows 65
	 * apart. Slot 4 gets its own row at y 180, and a separator sits at (360, 224). Then come eight
	 * _pupsandenemies icons, frames 0 to 7, in two rows of four 75 apart, with values
	 * _stats2[0..7].
	 */
	public void DrawStatistics(Canvas _spriteBatch, JavaSprite _javasprite, int[] _indexes, int[] _stats1, JavaSprite _seperator, JavaSprite _pupsandenemies, int[] _stats2)
	{
		int gap = 0;
		
		// With icon frame 12 the time text moves 40 units right; the per-game panel's frame 11
		// keeps it at 580.
		if (_indexes[5] == 12)
			gap = 40;
		
		_javasprite.setFrame(_indexes[5]);
		_javasprite.setRefPixelPosition(460, 0);
		_javasprite.paint(_spriteBatch);
		
		// Milliseconds become zero-padded mm:ss: 125000 gives 2 and 5, shown as 02:05. 100 minutes
		// or more show three digits.
		int minutes = _stats1[5] / 1000 / 60;
		int seconds = (_stats1[5] / 1000) % 60;
		
		String stringMinutes;
		if (minutes >= 10)
			stringMinutes = minutes + "";
		else
			stringMinutes = "0" + minutes;
		
		String stringSeconds;
		if (seconds >= 10)
			stringSeconds = seconds + "";
		else
			stringSeconds = "0" + seconds;
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, stringMinutes + ":" + stringSeconds, 580 + gap, 6, 150, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
		
		for (int i = 0; i < 2; i++)
		{
			int index = i * 2;
			int plusY = i * 65;
			for (int j = 0; j < 2; j++)
			{	
					_javasprite.setFrame(_indexes[j + index]);
					_javasprite.setRefPixelPosition(j * 200 + 390, plusY + 46);
					_javasprite.paint(_spriteBatch);
					
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(_stats1[j + index]), j * 200 + 390, plusY + 46 + 40, 180, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
			}
		}	
		
		_javasprite.setFrame(_indexes[4]);
		int scoreX = 200 - _javasprite.getWidth();
		
		gap = 0;
		// Score icon frame 4 shifts the icon 20 units right and the number 20 units left.
		if (_indexes[4] == 4)
			gap = 20;
		
		_javasprite.setRefPixelPosition(scoreX + 400 + gap, 180);
		_javasprite.paint(_spriteBatch);
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(_stats1[4]), scoreX + 580 - gap, 190, 150, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
		
		//Draw seperator
		_seperator.setRefPixelPosition(360, 224);
		_seperator.paint(_spriteBatch);
		
		for (int i = 0; i < 2; i++)
		{
			int index = i * 4;
			
			int plusY = i * 85;
			for (int j = 0; j < 4; j++)
			{
				_pupsandenemies.setFrame(j + index);
				_pupsandenemies.setRefPixelPosition(j * 75 + 420, plusY + 230);
				_pupsandenemies.paint(_spriteBatch);
				
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(_stats2[j + index]), j * 75 + 420, plusY + 50 + i * 6 + 240, 65, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
			}
		}
	}
	
	/**
	 * StoreState 1 shows power-ups under title 12, and any other state shows items under title 19.
	 * The tab at top right is painted twice: first frame 0 or 1, then frame 2 or 3 (state 2) or 4
	 * or 5 over it, the odd frame lighting for selection 12. Then daily rewards, else an
	 * 'Insufficient Funds' box, else the back button.
	 */
	public void DrawStoreScreen(Canvas _spriteBatch)
	{
		//Drawing the screen background
		if (TombstoneVars.StoreState == 1)
			DrawInterfaceBackground(_spriteBatch, 12);
		else
			DrawInterfaceBackground(_spriteBatch, 19);
		
		mMasaiView.controlsBtn.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.controlsBtn.paint(_spriteBatch);
		
		//Drawing the totem gui
		if (TombstoneVars.SelectedJavaSprite == 12)
			mMasaiView.totemGUI.setFrame(1);
		else
			mMasaiView.totemGUI.setFrame(0);
		
		mMasaiView.totemGUI.setRefPixelPosition(740 - mMasaiView.totemGUI.getWidth(), 4);
		mMasaiView.totemGUI.paint(_spriteBatch);
		
		if (TombstoneVars.StoreState == 2)
		{
			if (TombstoneVars.SelectedJavaSprite == 12)
				mMasaiView.totemGUI.setFrame(3);
			else
				mMasaiView.totemGUI.setFrame(2);
		}
		else
		{
			if (TombstoneVars.SelectedJavaSprite == 12)
				mMasaiView.totemGUI.setFrame(5);
			else
				mMasaiView.totemGUI.setFrame(4);
		}
		
		mMasaiView.totemGUI.setRefPixelPosition(740 - mMasaiView.totemGUI.getWidth(), 4);
		mMasaiView.totemGUI.paint(_spriteBatch);
		
		//Draw for the power ups screen
		if (TombstoneVars.StoreState == 1)
			DrawPowerUps(_spriteBatch, mMasaiView.powerupType);
		//Draw for the item screen
		else
			DrawItems(_spriteBatch, mMasaiView.powerupType);
		
		DrawPlayerCoins(_spriteBatch);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 3, "Insufficient Funds");
		else
			DrawBackButton(_spriteBatch);
	}
	
	/**
	 * Lists four power-ups 80 units apart. powerupDurations[i] is power-up i's level, 0 to 4, with
	 * 4 meaning fully upgraded. powerupType is the selected one, which gets its level text, a
	 * glow, a bouncing icon and its description. Below level 4 it also gets a buy button at
	 * selection 6 with its price.
	 */
	public void DrawPowerUps(Canvas _spriteBatch, int _powerupType)
	{
		//Draw title heading
		int y = 12;
		
		mMasaiView.layerTen.setFrame(_powerupType);
		mMasaiView.layerTen.setRefPixelPosition(mMasaiView.drawVariableX1 + 110, y);
		// A negative powerupType hides the header.
		if (_powerupType >= 0)
		{
			mMasaiView.layerTen.paint(_spriteBatch);
		}
		
		int color =  Color.WHITE;
		if (MasaiView.MessageBox)
			color = mMasaiView.color3;
	
		
		String[][] description = new String[4][];
		
		description[0] = new String[] {"Enemies will suffer the wrath of engai for 6 secs.", 
										"Enemies will suffer the wrath of engai for 9 secs.",
										"Enemies will suffer the wrath of engai for 12 secs.",
										"Enemies will suffer the wrath of engai for 15 secs.",
										"Enemies will suffer the wrath of engai for 18 secs."};
		
		description[1] = new String[] {"All points are doubled for 6 secs.", 
										"All points are doubled for 9 secs.",
										"All points are doubled for 12 secs.",
										"All points are doubled for 15 secs.",
										"All points are doubled for 18 secs."};
		
		description[2] = new String[] {"Attract cowries towards masai for 6 secs.", 
										"Attract cowries towards masai for 9 secs.",
										"Attract cowries towards masai for 12 secs.",
										"Attract cowries towards masai for 15 secs.",
										"Attract cowries towards masai for 18 secs."};
		
		description[3] = new String[] {"Masai becomes invulnerable for 6 secs", 
										"Masai becomes invulnerable for 9 secs",
										"Masai becomes invulnerable for 12 secs",
										"Masai becomes invulnerable for 15 secs",
										"Masai becomes invulnerable for 18 secs."};
		
		y = 150;
		mMasaiView.layerThree.setRefPixelPosition(mMasaiView.drawVariableX1 + 80, y);
		mMasaiView.layerThree.paint(_spriteBatch);
		
		
		y = 160;
		int[] prices = MasaiView.PowerupPrices();
		int[] durations = MasaiView.PowerupDurations();
		
		// Triangle-wave bounce offset derived from changeTimer
		int bounce = (int)mMasaiView.changeTimer / 50;
		
		// Maps changeTimer / 50, 0 to 39, to a triangle wave: it rises from 0 to 10 at 10, falls
		// to 0 at 20 and to -10 at 30, then climbs back to -1 at 39. That is one cycle per 2000
		// ms, halved below to about plus or minus 5 units.
		if (bounce > 30)
			bounce -= 40;
		else if (bounce > 20)
			bounce = (bounce - 20) * -1;
		else if (bounce > 10)
			bounce = 20 - bounce;
		
		//Draw the list for power ups
		for (int i = 0; i < mMasaiView.powerupDurations.length; i++)
		{
			int xStart = (int)mMasaiView.drawVariableX1 + 100;
			String level = "Upgrade full";
			String price = "";
			
			if (mMasaiView.powerupDurations[i] < 4)
				price = mMasaiView.NumberString(prices[mMasaiView.powerupDurations[i]]);
			
			// The level text reads the duration table: at a level whose duration is 6000 ms it
			// says 'Upgrade from 6 to 9 secs'. The 3000 step agrees with the (level * 3 + 6)
			// seconds the gameplay HUD uses as a full duration.
			if (mMasaiView.powerupDurations[i] < 4)
				level = "Upgrade from " + (durations[mMasaiView.powerupDurations[i]] / 1000) + " to " + (durations[mMasaiView.powerupDurations[i]] + 3000) / 1000 + " secs";
			
			if (mMasaiView.powerupType == i)
			{	
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, level, (int)(mMasaiView.drawVariableX1 + 110), 60, 300, mMasaiView.color2, LanderAlpha.LEFT, mMasaiView.color2);
				
				// Glow frame 9 - powerupDuration / 61 climbs to 9 as OnUpdate drains
				// powerupDuration, e.g. 305 gives frame 4.
				if (mMasaiView.powerupDuration > 0)
					mMasaiView.effectGUI.setFrame(9 - mMasaiView.powerupDuration / 61);
				else
					mMasaiView.effectGUI.setFrame(9);
				
				mMasaiView.effectGUI.setRefPixelPosition(i * 80 + xStart - mMasaiView.effectGUI.getWidth() / 3, y - mMasaiView.effectGUI.getHeight() / 4);
				mMasaiView.effectGUI.paint(_spriteBatch);	
				
				int bounceFactor = bounce / 2;
				
				// The selected icon uses frames 4 to 7, and unselected icons use 0 to 3.
				mMasaiView.layerFour.setFrame(i + 4);
				mMasaiView.layerFour.setRefPixelPosition(i * 80 + xStart, y + bounceFactor);
				mMasaiView.layerFour.paint(_spriteBatch);
				
				mMasaiView.layerFive.setFrame(mMasaiView.powerupDurations[i]);
				mMasaiView.layerFive.setRefPixelPosition(i * 80 + xStart + 20, 250);
				mMasaiView.layerFive.paint(_spriteBatch);
				
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, description[i][mMasaiView.powerupDurations[i]], xStart, 100, 320, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
				
				if (mMasaiView.powerupDurations[i] < 4)
				{
					if (TombstoneVars.SelectedJavaSprite == 6)
						mMasaiView.layerSix.setFrame(1);
					else 
						mMasaiView.layerSix.setFrame(0);
				
					mMasaiView.layerSix.setRefPixelPosition(440, 300);
					mMasaiView.layerSix.paint(_spriteBatch);
					
					mMasaiView.layerSeven.setFrame(0);
					mMasaiView.layerSeven.setRefPixelPosition(mMasaiView.layerSix.getX() + mMasaiView.layerSix.getWidth() - 80, 320);
					mMasaiView.layerSeven.paint(_spriteBatch);
					
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, price, mMasaiView.layerSix.getX(), 320, mMasaiView.layerSix.getWidth(), mMasaiView.color3, LanderAlpha.CENTER, mMasaiView.color3);
				}
				
			}
			else
			{
				mMasaiView.layerFour.setFrame(i);
				mMasaiView.layerFour.setRefPixelPosition(i * 80 + xStart, y);
				mMasaiView.layerFour.paint(_spriteBatch);
				
				mMasaiView.layerFive.setFrame(mMasaiView.powerupDurations[i]);
				mMasaiView.layerFive.setRefPixelPosition(i * 80 + xStart + 20, 250);
				// Unselected level badges take the tint color, which turns to color3 while a
				// message box is open.
				mMasaiView.layerFive.paint(_spriteBatch,color);
			}	
		}
		
		y = 260;		
		mMasaiView.layerThree.setRefPixelPosition(mMasaiView.drawVariableX1 + 80, y);
		mMasaiView.layerThree.paint(_spriteBatch);
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, mMasaiView.NumberString(mMasaiView.playerCoins), 195, 745, 160, color, LanderAlpha.RIGHT, color);
	}
	
	/**
	 * Six items in two rows of three, shields then elixirs by their descriptions. powerupType is
	 * reused as the selected item index i * 3 + j, 0 to 5. The header frame is 4 for items 0 to 2
	 * and 5 for items 3 to 5.
	 */
	private void DrawItems(Canvas _spriteBatch, int _itemType)
	{
		//Draw title heading
		int y = 12;
		
		mMasaiView.layerTen.setFrame((_itemType / 3) + 4);
		mMasaiView.layerTen.setRefPixelPosition(mMasaiView.drawVariableX1 + 110, y);
		mMasaiView.layerTen.paint(_spriteBatch);
		
		int color =  Color.WHITE;
		if (MasaiView.MessageBox)
			color = mMasaiView.color3;
		
		String[] description = new String[6];
		
		description[0] = "Level I shield - Protects you from one hit.";
		description[1] = "Level II shield - Protects you from two hits.";
		description[2] = "Level III shield - Protects you from three hits.";
		description[3] = "Level I elixir - Gives one extra life.";
		description[4] = "Level II elixir - Gives two extra lifes.";
		description[5] = "Level III elixir - Gives three extra lifes.";
		
		int[] prices = mMasaiView.ItemPrices();
		int[] values = mMasaiView.GetItems();
		
		int bounce = (int)mMasaiView.changeTimer / 50;
		
		if (bounce > 30)
			bounce -= 40;
		else if (bounce > 20)
			bounce = (bounce - 20) * -1;
		else if (bounce > 10)
			bounce = 20 - bounce;
		
		mMasaiView.layerThree.setRefPixelPosition(mMasaiView.drawVariableX1 + 80, 120);
		mMasaiView.layerThree.paint(_spriteBatch);
		
		for (int i = 0; i < 2; i++)
		{
			int xStart = (int)mMasaiView.drawVariableX1 + 130;
			
			for (int j = 0; j < 3; j++)
			{
				// The selected item shows its stock, description, a glow and a bouncing icon from
				// frames 6 to 11, where plain icons use 0 to 5. It also gets a buy button at
				// selection 6 with its price. Rows are one layerNine height apart, from y 160.
				if (mMasaiView.powerupType == i * 3 + j)
				{
					String level = values[i * 3 + j] +  " in stock";
					String price = "" + mMasaiView.NumberString(prices[i * 3 + j]);
					
					int xPos = (int)(mMasaiView.drawVariableX1 + 160);
					
					if (i > 0)
						xPos = (int)(mMasaiView.drawVariableX1 + 140);
					
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, level, xPos, 50, 200, mMasaiView.color2, LanderAlpha.LEFT, mMasaiView.color2);
					
					
					if (mMasaiView.powerupDuration > 0)
						mMasaiView.effectGUI.setFrame(9 - mMasaiView.powerupDuration / 61);
					else
						mMasaiView.effectGUI.setFrame(9);
					
					mMasaiView.effectGUI.setRefPixelPosition(j * 100 + xStart - mMasaiView.effectGUI.getWidth() / 3, mMasaiView.layerNine.getHeight() * i + 160 - mMasaiView.effectGUI.getHeight() / 4);
					mMasaiView.effectGUI.paint(_spriteBatch);	
		
					int bounceFactor = bounce / 2;
					
					mMasaiView.layerNine.setFrame(i * 3 + 6 + j);
					mMasaiView.layerNine.setRefPixelPosition(j * 100 + xStart, mMasaiView.layerNine.getHeight() * i + 160 + bounceFactor);
					mMasaiView.layerNine.paint(_spriteBatch);
					
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, description[i * 3 + j], xStart, 80, 300, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
					
					
					if (TombstoneVars.SelectedJavaSprite == 6)
						mMasaiView.layerSix.setFrame(1);
					else 
						mMasaiView.layerSix.setFrame(0);
				
					mMasaiView.layerSix.setRefPixelPosition(440, 330);
					mMasaiView.layerSix.paint(_spriteBatch);
					
					mMasaiView.layerSeven.setFrame(0);
					mMasaiView.layerSeven.setRefPixelPosition(mMasaiView.layerSix.getX() + mMasaiView.layerSix.getWidth() - 80, 350);
					mMasaiView.layerSeven.paint(_spriteBatch);
					
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, price, mMasaiView.layerSix.getX(), 350, mMasaiView.layerSix.getWidth(), mMasaiView.color3, LanderAlpha.CENTER, mMasaiView.color3);

				} 
				else
				{
					mMasaiView.layerNine.setFrame(i * 3 + j);
					mMasaiView.layerNine.setRefPixelPosition(j * 100 + xStart, mMasaiView.layerNine.getHeight() * i + 160);
					mMasaiView.layerNine.paint(_spriteBatch);
				}
			}	
		}
		
		y = 320;		
		mMasaiView.layerThree.setRefPixelPosition(mMasaiView.drawVariableX1 + 80, y);
		mMasaiView.layerThree.paint(_spriteBatch);
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, mMasaiView.NumberString(mMasaiView.playerCoins), 195, 745, 160, color, LanderAlpha.RIGHT, color);
	}
	
	/**
	 * Shows achievementLevel + 1 and the fixed 15 as two-digit numbers, then the achievement rows,
	 * then one overlay. The options are daily rewards (not while paused), or the reward message
	 * once OnUpdate's pauseTimer count passes 2800, with the coin panel. Otherwise it is a confirm
	 * box, or the back button unless in achievement state 4.
	 */
	public void DrawAchievementsScreen(Canvas _spriteBatch)
	{
		int color = Color.WHITE;
		
		DrawInterfaceBackground(_spriteBatch, 5);
		
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1 , -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		int yStart = 40;
		mMasaiView.layerTen.setRefPixelPosition(mMasaiView.drawVariableX1 + 170, yStart);
		mMasaiView.layerTen.paint(_spriteBatch);
		
		DrawDigits(_spriteBatch, mMasaiView.achievementLevel + 1, (int)(mMasaiView.drawVariableX1 + 242), yStart);
		DrawDigits(_spriteBatch, 15, (int)(mMasaiView.drawVariableX1 + 320), yStart);
		
		DrawAchievements(_spriteBatch, color);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards && TombstoneVars.GameState != TombstoneVars.GAME_PAUSED)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.MessageBox)
		{
			String message = "Congratulations!!!! You have been awarded ";
			
			if (mMasaiView.pauseTimer > 2800)
				DrawMessageBox(_spriteBatch, 3, message);
			
			DrawPlayerCoins(_spriteBatch);
		}	
		else if (MasaiView.ConfirmBox)
		{
			DrawMessageBox(_spriteBatch, 0, "");
		}
		else if (TombstoneVars.AchievementState != 4)
		{
			DrawBackButton(_spriteBatch);
		}
		
		if (!MasaiView.MessageBox)
		{
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, "REWARD: ", (int)(mMasaiView.drawVariableX1 + 40), 380, 200, mMasaiView.darkGreen, LanderAlpha.NONE, mMasaiView.darkGreen);
			// Same (level + 1) * 3 * 500 reward as in the message box, e.g. 1500 at level 0.
			int amount = ((Achievements.getAchievementLevel() + 1) * 3) * 500;
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks2, mMasaiView.NumberString(amount), (int)(mMasaiView.drawVariableX1 + 150), 380, 200, mMasaiView.darkGreen, LanderAlpha.NONE, mMasaiView.darkGreen);
			
			mMasaiView.layerSix.setFrame(0);
			mMasaiView.layerSix.setRefPixelPosition(mMasaiView.drawVariableX1 + 215, 384);
			mMasaiView.layerSix.paint(_spriteBatch);
		}
		
		// In states 1 and 4 the coin panel shows only while Transition is set, which is while
		// OnUpdate is running AnimateCoins. Other states always show it.
		if (TombstoneVars.AchievementState == 1 || TombstoneVars.AchievementState == 4)
		{
			if (MasaiView.Transition)
				DrawPlayerCoins(_spriteBatch);
		}
		else
		{
			DrawPlayerCoins(_spriteBatch);
		}
	}
	
	/**
	 * Draws _number with at least two digits, each digit as layerThree frame 0 to 9, 16 units
	 * apart: 7 becomes '07', frames 0 and 7 at _x and _x + 16.
	 */
	void DrawDigits(Canvas _spriteBatch, int _number, int _x, int _y)
	{
		char[] numbers = (_number + "").toCharArray();
		
		if (_number < 10)
			numbers = ("0" + _number).toCharArray();
		
		for (int i = 0; i < numbers.length; i++)
		{
			mMasaiView.layerThree.setFrame(Integer.parseInt(numbers[i] + ""));
			mMasaiView.layerThree.setRefPixelPosition(_x, _y);
			mMasaiView.layerThree.paint(_spriteBatch);	
			
			_x += 16;
		}
	}
	
	/**
	 * Draws six achievement rows 88 units apart (6 plus 82), starting at drawVariableX2, which
	 * OnUpdate slides toward 90 in state 2. x comes from velocityX1, clamped at 0. Frames and text
	 * are painted only when y lies between 80 and 500. menuStrings holds two lines per row, at 2i
	 * and 2i + 1.
	 */
	void DrawAchievements(Canvas _spriteBatch, int _color)
	{
		Achievements[] achievements = Achievements.GetAchievements();
		
		int xStart = mMasaiView.velocityX1;
		int y = (int)mMasaiView.drawVariableX2;
		
		if (TombstoneVars.AchievementState == 2)
			y = (int)mMasaiView.drawVariableX2;
		
		if (xStart < 0)
			xStart = 0;
		
		int space;
		
		for (int i = 0; i < 6; i++)
		{
			space = 20;
			
			if (i == 3)
			{
				if (y == (int)mMasaiView.drawVariableX2)
					break;
				
				xStart = mMasaiView.velocityX1;
				
				if (TombstoneVars.AchievementState == 2)
					y = (int)mMasaiView.drawVariableX2 - 480;
				else
					y +=480;
			}
			
			mMasaiView.layerFour.setRefPixelPosition(xStart + 80, y);
			
			if (y > 80 && y < 500)
				mMasaiView.layerFour.paint(_spriteBatch);
			
			y += 6;
			
			// Only the first three rows can show as completed. Their badges reveal on the
			// pauseTimer count, with time = pauseTimer / 81. Row i steps through frames 1 to 9
			// while time runs from i * 10 + 1 to i * 10 + 9, then holds 9. So row 0 animates from
			// 81 to 809 ms, row 1 from 891 and row 2 from 1701.
			if (i < 3 && achievements[i].isCompleted() && TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN)
			{
				int time = mMasaiView.pauseTimer / 81;
				
				// In states 1 and 4, only rows whose drawVariableArrayX entry equals their own
				// index animate; the rest show the finished frame 9 at once.
				if (TombstoneVars.AchievementState == 1 || TombstoneVars.AchievementState == 4)
				{
					if (i == mMasaiView.drawVariableArrayX[i])
					{
						if (time > i * 10)
						{
							if (time <= i * 10 + 9)
								mMasaiView.layerFive.setFrame(time - i * 10);
							else
								mMasaiView.layerFive.setFrame(9);
						}
						else
							mMasaiView.layerFive.setFrame(0);
					}
					else
						mMasaiView.layerFive.setFrame(9);
				}
				else
				{
					if (time > i * 10)
					{
						if (time <= i * 10 + 9)
							mMasaiView.layerFive.setFrame(time - i * 10);
						else
							mMasaiView.layerFive.setFrame(9);
					}
					else
						mMasaiView.layerFive.setFrame(0);
				}
			}
			else
				mMasaiView.layerFive.setFrame(0);
		
			// Badges step 20 units left per row, as the row titles do.
			mMasaiView.layerFive.setRefPixelPosition(xStart + 70 - (space * i), y);
		
			if (xStart + 50 > mMasaiView.drawVariableX1 && y > 80 && y < 500)
				mMasaiView.layerFive.paint(_spriteBatch);
			
			int index = i * 2;
			
			// With a confirm box open, both lines are drawn at other offsets and without the 80 to
			// 500 range check.
			if (MasaiView.ConfirmBox)
			{
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.menuStrings[index], xStart + 140, y + 30, 380, _color, LanderAlpha.LEFT, _color);
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.menuStrings[index + 1], xStart + 140, y + 120, 440, _color, LanderAlpha.RIGHT, _color);
			}
			else
			{
				if (y > 80 && y < 500)
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.menuStrings[index], xStart + 160 - (space * i), y + 14, 260, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
				
				if (y > 80 && y < 500)
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.menuStrings[index + 1], xStart + 200, y + 65, 220, mMasaiView.color2, LanderAlpha.RIGHT, mMasaiView.color2);
			}
			
			if (!mMasaiView.selected[i])
			{
				if (TombstoneVars.AchievementState == 1 || TombstoneVars.AchievementState == 4)
				{
				}
			}
			
			y += 82;
		}		
		
		mMasaiView.layerFour.setRefPixelPosition(mMasaiView.drawVariableX1 + 100, y);
		
		if (y > 80 && y < 500)
			mMasaiView.layerFour.paint(_spriteBatch);
	}
	
	/**
	 * Overlays come first. With none open, up to five entries are listed, the name on the left and
	 * the rank right-aligned, each row 43 units below the last and 10 units further left, with a
	 * divider under each. A null leaderboard leaves just the back button.
	 */
	public void DrawLeaderboardScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 1);
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if (MasaiView.Connecting && MasaiView.ConfirmBox)
			DrawMessageBox(_spriteBatch, 0, mMasaiView.menuStrings[18] + mMasaiView.menuStrings[19]);
		else if (MasaiView.Connecting && !MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 3, "");
		else if (MasaiView.Connecting && MasaiView.MessageBox)
			DrawMessageBox(_spriteBatch, 3, "");
		else
		{
			if (mMasaiView.leaderboard != null)
			{
				mMasaiView.layerThree.setRefPixelPosition(mMasaiView.layerNine.getX() + 80, 20);
				mMasaiView.layerThree.paint(_spriteBatch);
				
				int xStart = 110;
				int yStart = 40;
				
				// At most five entries are shown
				for (int i = 0; i < mMasaiView.leaderboard.length && i != 5; i++)
				{				
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.leaderboard[i].name, mMasaiView.layerNine.getX() + xStart, yStart, 440, Color.WHITE, LanderAlpha.NONE, Color.WHITE);
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.leaderboard[i].rank, mMasaiView.layerNine.getX(), yStart, mMasaiView.layerNine.getWidth() - 50, mMasaiView.color2, LanderAlpha.RIGHT, mMasaiView.color2);
					
					yStart += 40;
					
					mMasaiView.layerThree.setRefPixelPosition(mMasaiView.layerNine.getX() + (xStart - 30), yStart - 14);
					mMasaiView.layerThree.paint(_spriteBatch);
					
					xStart -= 10;
					yStart += 3;
				}
			}
			
			DrawBackButton(_spriteBatch);
		}
	}
	
	/**
	 * Story panel layerTwo shows frame tilePos at (400, drawVariableY2), which OnUpdate slides up
	 * and replaces. The skip button lights for selection 3, and layerFour bobs with counter.
	 */
	public void DrawStory(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 2);
		
		mMasaiView.layerOne.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerOne.paint(_spriteBatch);
		
		mMasaiView.layerTwo.setFrame(mMasaiView.tilePos);
		mMasaiView.layerTwo.setRefPixelPosition(400, mMasaiView.drawVariableY2);
		mMasaiView.layerTwo.paint(_spriteBatch);
		
		//Draw Skip Button
		if (TombstoneVars.SelectedJavaSprite == 3)
			mMasaiView.layerThree.setFrame(1);
		else
			mMasaiView.layerThree.setFrame(0);
			
		mMasaiView.layerThree.setRefPixelPosition(380, 300);
		mMasaiView.layerThree.paint(_spriteBatch);
		
		mMasaiView.layerFour.setFrame(1);
		mMasaiView.layerFour.setRefPixelPosition(700, mMasaiView.drawVariableX4 + mMasaiView.counter);
		mMasaiView.layerFour.paint(_spriteBatch);
		
		DrawBackButton(_spriteBatch);
		
		//Draw the foreground
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
	}
	
	/**
	 * The daily reward overlay is drawn before 'Touch to start', so the text shows on top of it.
	 * The text is hidden for the last 200 ms of each 1200 ms cycle.
	 */
	public void DrawInstructionScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 3);
		
		mMasaiView.layerOne.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerOne.paint(_spriteBatch);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		
		if (mMasaiView.masaiAnimationTimer < 1000f)
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks3, "Touch to start", 100, 240, 800, Color.WHITE, LanderAlpha.NONE, Color.WHITE);
	}
	
	/**
	 * Paints the running game back to front: parallax layers or the dark void backdrop, the back
	 * parts of totem and plant, platforms, ground effect, obstacles and enemies, projectiles,
	 * collectibles and the horn effect. Masai and shield follow, then front parts, foreground,
	 * lightning, HUD, controls and any pause, revive or item overlay. The world is offset so Masai
	 * stays at screen x 100.
	 */
	public void DrawGameplayScreen(Canvas _spriteBatch)
	{
		boolean redLighting = false;
		int yFactor = 0;
		
		if (mMasaiView.masaiPosY < 240f && mMasaiView.masaiPosY > - 200f)
		{
			// Vertical camera shift while Masai is between y -200 and 240: (240 - y) / 4, so y 40
			// gives 50 and y -200 gives 110. It is added to world sprites, so the scene moves down
			// as Masai's y falls.
			yFactor = (int)((240f - mMasaiView.masaiPosY) / 4);
		}
		
		//Void hole: fade layers near its edges, red lighting inside
		if (mMasaiView.masaiPosX < mMasaiView.voidStart + 510 || mMasaiView.masaiPosX >= mMasaiView.voidEnd - 510)
		{
			// Outside the void's inner part the parallax layers are drawn, tinted grey near the
			// void's edges.
			int color = Color.WHITE;
			
			if (mMasaiView.masaiPosX >= mMasaiView.voidStart && mMasaiView.masaiPosX < mMasaiView.voidStart + 510)
			{
				// Within 510 units after voidStart, the tint drops from 255 by half a unit per
				// unit travelled, e.g. 200 units in gives rgb 155. The branch below applies the
				// same ramp measured back from voidEnd.
				int value = (int)(255f - (((mMasaiView.masaiPosX - mMasaiView.voidStart) / 2)));
				color = Color.rgb(value, value, value);
			}		
			else if (mMasaiView.masaiPosX < mMasaiView.voidEnd && mMasaiView.masaiPosX >= mMasaiView.voidEnd - 510)
			{
				int value = (int)(255f - (((mMasaiView.voidEnd - mMasaiView.masaiPosX) / 2)));
				color = Color.rgb(value, value, value);
			}
				
			mMasaiView.backgroundImage.setRefPixelPosition(mMasaiView.bgX, mMasaiView.bgY);
			
			// Tiles layerOne across the screen, scrolled at 1/20 of Masai's speed. With a 400-wide
			// tile, layerLength is 8000 and masaiPosX 1000 gives an offset of 1000 * 400 / 8000 =
			// 50, so tiles start at -50, 350 and 750. layerTwo below scrolls at 1/10.
			// MasaiView.Change decides which one is painted.
			int layerLength = mMasaiView.layerOne.getWidth() * 20;
			int layerX = 0;
						
			for (int i = layerX - (int)((mMasaiView.masaiPosX % layerLength) * mMasaiView.layerOne.getWidth()) / layerLength; i < 800; i += mMasaiView.layerOne.getWidth())
			{
				mMasaiView.layerOne.setRefPixelPosition(i+mMasaiView.quake, mMasaiView.drawVariableY3 + yFactor / 3 + mMasaiView.quake);
				
					if (MasaiView.Change == 0)
						mMasaiView.layerOne.paint(_spriteBatch, color);
			}
			
			layerLength = mMasaiView.layerTwo.getWidth() * 10;
			layerX = 0;
			
			for (int i = layerX - (int)((mMasaiView.masaiPosX % layerLength) * mMasaiView.layerTwo.getWidth()) / layerLength; i < 800; i += mMasaiView.layerTwo.getWidth())
			{
				mMasaiView.layerTwo.setRefPixelPosition(i+mMasaiView.quake, mMasaiView.drawVariableY4 + yFactor / 3 + mMasaiView.quake);
					if (MasaiView.Change == 1)
						mMasaiView.layerTwo.paint(_spriteBatch, color);
			}
			
			mMasaiView.layerFour.setRefPixelPosition(0, 0);
			mMasaiView.layerFour.paint(_spriteBatch);
			
			// During wrath, a full-screen flash is painted when thunderStrike is set; the strike
			// check near the end of this method sets it, so the flash follows the previous frame's
			// check. Two bolts get x values picked through rand from pos, and only one paints per
			// frame, switching whenever powerupDuration / 100 changes parity.
			if (mMasaiView.WrathOfEngai())
			{	
				if (mMasaiView.thunderStrike)
				{
					mMasaiView.layerThirteen.setRefPixelPosition(0, 0);
					mMasaiView.layerThirteen.paint(_spriteBatch);
				}
				
				//Streak lightning for wrath of engai
				int[] pos = new int[]{ -400, -400, -100, -400, -400, -400, -400, -400, -400, -400, -400, -400, 300, -400, -400, -400, -400, 500, -400, -400};
						
				mMasaiView.effects[0].setFrame(8);
				mMasaiView.effects[0].setRefPixelPosition(pos[mMasaiView.rand(0,pos.length)],0);
				if (mMasaiView.powerupDuration / 100 % 2 == 0)
					mMasaiView.effects[0].paint(_spriteBatch);
				
				mMasaiView.effects[0].setFrame(8);
				mMasaiView.effects[0].setRefPixelPosition(pos[mMasaiView.rand(0,pos.length)],0);
				if (mMasaiView.powerupDuration / 100 % 2 != 0)
					mMasaiView.effects[0].paint(_spriteBatch);
			}
		}
		else
		{
			// Inside the void, the dark layer replaces the parallax, and redLighting adds red
			// bolts, frame 7, after the foreground.
			mMasaiView.layerThirteen.setRefPixelPosition(0, 0);
			mMasaiView.layerThirteen.paint(_spriteBatch);
			
			redLighting = true;
		}
		
		// With Change 1 the totem and plant are drawn in two parts: frame 0 here, behind the
		// platforms and Masai, and frame 1 after Masai, so Masai appears between them. changeBg
		// hides both.
		if (MasaiView.Change == 1)
		{
			mMasaiView.totemGUI.setFrame(0);
			mMasaiView.totemGUI.setRefPixelPosition(mMasaiView.nextPlatformResetA - (mMasaiView.masaiPosX + 300) + mMasaiView.quake, 470 - mMasaiView.totemGUI.getHeight() + yFactor + mMasaiView.quake);
			if (!mMasaiView.changeBg)
				mMasaiView.totemGUI.paint(_spriteBatch);
			
			mMasaiView.plantGUI.setFrame(0);
			mMasaiView.plantGUI.setRefPixelPosition(mMasaiView.nextPlatformResetB - (mMasaiView.masaiPosX + 300) + mMasaiView.quake, 480 - mMasaiView.plantGUI.getHeight() + yFactor + mMasaiView.quake);
			if (!mMasaiView.changeBg)
				mMasaiView.plantGUI.paint(_spriteBatch);
		}
		
		// Platforms are a ring of 200 columns, 50 units wide, with three rows stored at i * 200 +
		// column and Type -1 meaning empty. For masaiPosX 1275, the offset 1175 gives column 23
		// and a first x of -25. Columns then follow every 50 units up to x 800, wrapping after
		// column 199.
		int xStart = (int)((mMasaiView.masaiPosX - 100) % 10000);
		int startIndex = xStart / 50;
		xStart = 0 - (xStart - startIndex * 50);
		
		while (xStart <= 800)
		{
			for (int i = 0; i < 3; i++)
			{
				if (mMasaiView.platformObjects[i * 200 + startIndex].Type != -1)
				{
					mMasaiView.runPath.setFrame(mMasaiView.platformObjects[i * 200 + startIndex].Type);
					mMasaiView.runPath.setRefPixelPosition(xStart+mMasaiView.quake, mMasaiView.platformObjects[i * 200 + startIndex].Y + yFactor + mMasaiView.quake);
					
						mMasaiView.runPath.paint(_spriteBatch);
				}
			}
			
			xStart += 50;
			startIndex = (startIndex + 1) % 200;
		}
		
		// Ground effect frame (powerupDuration % 1000) / 250 cycles through 0 to 3 for each 1000
		// of powerupDuration.
		if (mMasaiView.Invunerable() || mMasaiView.powerupType == 3)
		{
			mMasaiView.effects[3].setFrame((mMasaiView.powerupDuration % 1000) / 250);
			mMasaiView.effects[3].setRefPixelPosition(0, 406 + yFactor + mMasaiView.quake);
			mMasaiView.effects[3].paint(_spriteBatch);
		}
		
		// Left edge of the view in world units; subtracting it puts an object at masaiPosX at
		// screen x 100.
		xStart = (int)(mMasaiView.masaiPosX - 100);
		
		// Vertical nudge for each enemy sprite, indexed like enemies.
		int[] yAdjust = new int[] {14, 0, -70, -18, -28};
		
		//Draw the obstacles
		for (int i = 0; i < mMasaiView.obstacleObjects.length; i++)
		{					
			// Drawn only from 120 units left of the view to 800 units past its left edge; Type -1
			// marks an empty slot.
			if (mMasaiView.obstacleObjects[i].X >= xStart - 120 && mMasaiView.obstacleObjects[i].X < xStart + 800 && mMasaiView.obstacleObjects[i].Type != -1)
			{	
				// Type encodes kind and sprite. Below 50000 it is obstacle Type / 10000, otherwise
				// enemy (Type - 50000) / 10000, so 70000 is enemy 2. Frames come from Framerate: /
				// 120 for obstacle 0, / 350 for obstacle 1 and / 150 for enemies, so Framerate 600
				// gives enemy frame 4.
				if (mMasaiView.obstacleObjects[i].Type < 50000)
				{
					int obstacleIndex = mMasaiView.obstacleObjects[i].Type / 10000;
					
					if (obstacleIndex == 0)
						mMasaiView.obstacles[obstacleIndex].setFrame(mMasaiView.obstacleObjects[i].Framerate / 120);
					else if (obstacleIndex == 1)
						mMasaiView.obstacles[obstacleIndex].setFrame(mMasaiView.obstacleObjects[i].Framerate / 350);

					mMasaiView.obstacles[obstacleIndex].setRefPixelPosition(mMasaiView.obstacleObjects[i].X - xStart + mMasaiView.quake, mMasaiView.obstacleObjects[i].Y + yFactor + mMasaiView.quake);
					
						mMasaiView.obstacles[obstacleIndex].paint(_spriteBatch);
				}
				else if (mMasaiView.obstacleObjects[i].Type >= 50000)
				{
					int enemyIndex = (mMasaiView.obstacleObjects[i].Type - 50000) / 10000;
					mMasaiView.enemies[enemyIndex].setFrame(mMasaiView.obstacleObjects[i].Framerate / 150);
					mMasaiView.enemies[enemyIndex].setRefPixelPosition(mMasaiView.obstacleObjects[i].X - xStart + mMasaiView.quake, mMasaiView.obstacleObjects[i].Y + yAdjust[enemyIndex] + yFactor + mMasaiView.quake);
					
					if (mMasaiView.obstacleObjects[i].Type == 90000 && mMasaiView.obstacleObjects[i].X - mMasaiView.masaiPosX < 1000 && mMasaiView.obstacleObjects[i].X - mMasaiView.masaiPosX >= -200)
					{
							mMasaiView.enemies[enemyIndex].paint(_spriteBatch);
					}
					else
					{
							mMasaiView.enemies[enemyIndex].paint(_spriteBatch);
					}
				}
			}
		}
		
		//Draw the projectile
		for (int k = 0; k < mMasaiView.projectileObjects.length; k++)
		{		
			// Projectile slots can be null. Type 0 alternates frames every 25 units of X, via (X %
			// 50) / 25, and other types use Framerate % 300 / 120, frames 0 to 2.
			if (mMasaiView.projectileObjects[k] != null)
			{
				if (mMasaiView.projectileObjects[k].Type == 0)
				{
					mMasaiView.projectiles[0].setFrame(((int)(mMasaiView.projectileObjects[k].X % 50)) / 25);
					mMasaiView.projectiles[0].setRefPixelPosition(mMasaiView.projectileObjects[k].X - xStart + mMasaiView.quake, mMasaiView.projectileObjects[k].Y + yFactor + mMasaiView.quake);
					
						mMasaiView.projectiles[0].paint(_spriteBatch);
				}
				else
				{
					mMasaiView.projectiles[1].setFrame(mMasaiView.projectileObjects[k].Framerate % 300 / 120);
					mMasaiView.projectiles[1].setRefPixelPosition(mMasaiView.projectileObjects[k].X - xStart + mMasaiView.quake, mMasaiView.projectileObjects[k].Y + yFactor + mMasaiView.quake);
			
						mMasaiView.projectiles[1].paint(_spriteBatch);
				}
			}
		}
		
		//Draw the collectibles
		int bounce = (int)mMasaiView.changeTimer / 50;
		
		if (bounce > 30)
			bounce -= 40;
		else if (bounce > 20)
			bounce = (bounce - 20) * -1;
		else if (bounce > 10)
			bounce =  20 - bounce;
		
		for (int i = 0; i < mMasaiView.collectibleObjects.length; i++)	
		{
			// Even-numbered collectibles bob opposite to odd ones, and the bob stops during a
			// revive.
			int bounceFactor = bounce / 2;
			if (i % 2 == 0)
				bounceFactor = bounceFactor * -1;
			if (TombstoneVars.GameState == TombstoneVars.GAME_REVIVE)
				bounceFactor = 0;
			
			// Collectibles use a 50-unit margin on the left instead of 120.
			if (mMasaiView.collectibleObjects[i].X >= xStart - 50 && mMasaiView.collectibleObjects[i].X < xStart + 800 && mMasaiView.collectibleObjects[i].Type != -1)
			{
				// Type 10 is a coin. Once hit it shows frame 1 with a burst of frame 7 - Thunder /
				// 70. Any coin paints only while Thunder / 25 is even, so it flickers as Thunder
				// changes. Drawing also retires items: a hit item whose Thunder is below 0 gets
				// Type -1 here, so that removal only happens while the item is inside the drawn
				// window.
				if (mMasaiView.collectibleObjects[i].Type == 10)
				{
					if (mMasaiView.collectibleObjects[i].Hit)
					{
						mMasaiView.coinGUI.setFrame(1);
						
						if (mMasaiView.collectibleObjects[i].Thunder < 0)
							mMasaiView.collectibleObjects[i].Type = -1;
					}
					else
						mMasaiView.coinGUI.setFrame(0);
					
					mMasaiView.coinGUI.setRefPixelPosition(mMasaiView.collectibleObjects[i].X - xStart + mMasaiView.quake, mMasaiView.collectibleObjects[i].Y + yFactor + bounceFactor + mMasaiView.quake);
				
					if ((mMasaiView.collectibleObjects[i].Thunder / 25) % 2 == 0)
						mMasaiView.coinGUI.paint(_spriteBatch);
					
					if (mMasaiView.collectibleObjects[i].Hit)
					{
						mMasaiView.effects[4].setFrame( 7 - mMasaiView.collectibleObjects[i].Thunder / 70);
						mMasaiView.effects[4].setRefPixelPosition(mMasaiView.collectibleObjects[i].X - 80 - xStart + mMasaiView.quake, mMasaiView.collectibleObjects[i].Y - 30 + yFactor + mMasaiView.quake);
						mMasaiView.effects[4].paint(_spriteBatch);
					}
				}
				else
				{
					// Other types are power-ups. Before pickup, a halo turned by rotationAngle
					// sits behind the icon of frame Type. After pickup, an effect plays around
					// Masai at screen x 180. At Thunder 275 or more it uses effects[6] frame 9 -
					// (Thunder - 275) / 30, so 395 gives 5. Below that it uses effects[7] frame 11
					// - Thunder / 25, so 100 gives 7.
					if (!mMasaiView.collectibleObjects[i].Hit)
					{
						
						mMasaiView.effects[6].setFrame(0);
						mMasaiView.effects[6].setRefPixelPosition(mMasaiView.collectibleObjects[i].X - 70 - xStart + mMasaiView.quake, mMasaiView.collectibleObjects[i].Y - 60 + yFactor + bounceFactor + mMasaiView.quake);
						mMasaiView.effects[6].paint(_spriteBatch, -1, (int)mMasaiView.rotationAngle);
						
						mMasaiView.powerupGUI.setFrame(mMasaiView.collectibleObjects[i].Type);
						mMasaiView.powerupGUI.setRefPixelPosition(mMasaiView.collectibleObjects[i].X - xStart + mMasaiView.quake, mMasaiView.collectibleObjects[i].Y + yFactor + bounceFactor + mMasaiView.quake);
						mMasaiView.powerupGUI.paint(_spriteBatch);
					}
					else
					{
						if (mMasaiView.collectibleObjects[i].Thunder >= 275)
						{
							mMasaiView.effects[6].setFrame(9 - (mMasaiView.collectibleObjects[i].Thunder - 275) / 30);
							mMasaiView.effects[6].setRefPixelPosition(180 - mMasaiView.effects[6].getWidth() / 2 + mMasaiView.quake, mMasaiView.masaiPosY + 80f - mMasaiView.effects[6].getHeight() / 2 + yFactor + mMasaiView.quake);
							mMasaiView.effects[6].paint(_spriteBatch);
						}
						else
						{
							mMasaiView.effects[7].setFrame(11 - mMasaiView.collectibleObjects[i].Thunder / 25);
							mMasaiView.effects[7].setRefPixelPosition(180 - mMasaiView.effects[7].getWidth() / 2 + mMasaiView.quake, mMasaiView.masaiPosY + 80f - mMasaiView.effects[7].getHeight() / 2 + yFactor + mMasaiView.quake);
							mMasaiView.effects[7].paint(_spriteBatch);
						}
						
						if (mMasaiView.collectibleObjects[i].Thunder < 0)
							mMasaiView.collectibleObjects[i].Type = -1;
					}
				}
			}
		}
		
		//Horn Call
		if (mMasaiView.masaiHealth > 0)
		{
			// Horn effect frame (masaiPosX % 380) / 20 cycles through 0 to 18, only while Masai
			// has health.
			if (mMasaiView.HornCall())
			{
				mMasaiView.effects[2].setFrame((int)(mMasaiView.masaiPosX % 380) / 20);
				mMasaiView.effects[2].setRefPixelPosition(50, mMasaiView.masaiPosY - 54 + yFactor);
				mMasaiView.effects[2].paint(_spriteBatch);
			}
		}
		
		// Masai's frame comes from masaiState and the distance since masaiPeakX or masaiPeakY.
		// Attacking within 200 units of masaiPeakX uses num = distance / 51, 0 to 3. Frame 2num +
		// 49 is painted one sprite width to the right, then frame 2num + 48 is left for the normal
		// paint below.
		int masaiSpace = 0;
		if (mMasaiView.masaiAttack && mMasaiView.masaiPosX - mMasaiView.masaiPeakX <= 200)
		{
			int num = (int)(mMasaiView.masaiPosX - mMasaiView.masaiPeakX) / 51;
			mMasaiView.masaiAnimation.setFrame(num  * 2 + 48 + 1);
			mMasaiView.masaiAnimation.setRefPixelPosition(mMasaiView.masaiAnimation.getWidth() + 100, mMasaiView.masaiPosY + yFactor);
			
			if (mMasaiView.showDuration < 100)
			{
					mMasaiView.masaiAnimation.paint(_spriteBatch);
			}
			
			mMasaiView.masaiAnimation.setFrame(num  * 2 + 48);
		}
		else if (mMasaiView.masaiState == 1)
		{
			// Frame 16 + num, where num = 3 - (masaiPosY - masaiPeakY) / 53; num 3 or more shows
			// 19, or 43 when invulnerable. For example, 60 units gives frame 18.
			int num = 3 - (int)(mMasaiView.masaiPosY - mMasaiView.masaiPeakY) / 53;
			
			if (mMasaiView.Invunerable())
			{
				if (num < 3)
					mMasaiView.masaiAnimation.setFrame(num + 40);
				else
					mMasaiView.masaiAnimation.setFrame(43);
			}
			else
			{
				if (num < 3)
					mMasaiView.masaiAnimation.setFrame(num + 16);
				else
					mMasaiView.masaiAnimation.setFrame(19);
			}
		}
		else if (mMasaiView.masaiState == 2 && mMasaiView.masaiHealth > 0)
		{
			// Frame (masaiPosY - masaiPeakY) / 53 + 20, or + 44 when invulnerable, until the
			// sprite reaches 23 (or 47), which then holds.
			if (mMasaiView.Invunerable())
			{
				if (mMasaiView.masaiAnimation.getFrame() < 47)
					mMasaiView.masaiAnimation.setFrame((int)(mMasaiView.masaiPosY - mMasaiView.masaiPeakY) / 53 + 44);
				else
					mMasaiView.masaiAnimation.setFrame(47);
			}
			else
			{
				if (mMasaiView.masaiAnimation.getFrame() < 23)
					mMasaiView.masaiAnimation.setFrame((int)(mMasaiView.masaiPosY - mMasaiView.masaiPeakY) / 53 + 20);
				else
					mMasaiView.masaiAnimation.setFrame(23);
			}
		}
		else if (mMasaiView.masaiState == 4)
		{	
			// Frame 24 + (masaiPosX - masaiPeakX) / 28, drawn 10 units lower.
			mMasaiView.masaiAnimation.setFrame(((int)(mMasaiView.masaiPosX - mMasaiView.masaiPeakX) / 28) + 24);
			masaiSpace = 10;
		}
		else if (mMasaiView.masaiState == 0)
		{
			// Invulnerable running cycles frames 32 to 38 at 30 units each and is drawn 10 units
			// lower; the normal cycle (masaiPosX % 300) / 20 runs frames 0 to 14.
			if (mMasaiView.Invunerable())
			{
				mMasaiView.masaiAnimation.setFrame(((int)(mMasaiView.masaiPosX % 210) / 30) + 32);
				masaiSpace = 10;
			}
			else
				mMasaiView.masaiAnimation.setFrame((int)(mMasaiView.masaiPosX % 300) / 20);
		}
		else 
		{
			// Any other state, including state 2 with no health left, uses frames 56 to 63, one
			// per 85 units past masaiPeakX, and holds at 63.
			if (mMasaiView.masaiAnimation.getFrame() < 63)
				mMasaiView.masaiAnimation.setFrame((int)(mMasaiView.masaiPosX - mMasaiView.masaiPeakX) / 85 + 56);
			else
				mMasaiView.masaiAnimation.setFrame(63);
		}
		
		mMasaiView.masaiAnimation.setRefPixelPosition(100, mMasaiView.masaiPosY + masaiSpace + yFactor);
		
		// Masai is painted only while showDuration is under 100, the same gate used for the attack
		// frame above.
		if (mMasaiView.showDuration < 100)
		{
				mMasaiView.masaiAnimation.paint(_spriteBatch);
		}
		
		if (mMasaiView.shieldValue > 0)
		{
			// Shield frame picks a row of ten by shieldValue and a column counting down with
			// masaiAnimationTimer: shieldValue 2 with timer 402 gives 10 + 7 = 17.
			int frame = 9 - (int)(mMasaiView.masaiAnimationTimer / 201f);
			
			mMasaiView.effects[8].setFrame((mMasaiView.shieldValue - 1) *  10 + frame);
			mMasaiView.effects[8].setRefPixelPosition(190, mMasaiView.shieldY + masaiSpace + yFactor);
			mMasaiView.effects[8].paint(_spriteBatch);
		}
		
		if (MasaiView.Change == 1)
		{
			mMasaiView.totemGUI.setFrame(1);
			mMasaiView.totemGUI.setRefPixelPosition(mMasaiView.nextPlatformResetA - (mMasaiView.masaiPosX + 170) + mMasaiView.quake, 470 - mMasaiView.totemGUI.getHeight() + yFactor + mMasaiView.quake);
			if (!mMasaiView.changeBg)
				mMasaiView.totemGUI.paint(_spriteBatch);
			
			mMasaiView.plantGUI.setFrame(1);
			mMasaiView.plantGUI.setRefPixelPosition(mMasaiView.nextPlatformResetB - mMasaiView.masaiPosX + mMasaiView.quake, 480 - mMasaiView.plantGUI.getHeight() + yFactor + mMasaiView.quake);
			if (!mMasaiView.changeBg)
				mMasaiView.plantGUI.paint(_spriteBatch);
		}
		
		// The foreground is placed at fgX - 2 * masaiPosX, so it scrolls twice as fast as Masai.
		// Once it is fully off the left edge, fgX is advanced by 20 of its widths.
		mMasaiView.foregroundImage.setRefPixelPosition(mMasaiView.fgX - mMasaiView.masaiPosX * 2 + mMasaiView.quake, 480 - (int)(mMasaiView.foregroundImage.getHeight() * 0.5) + yFactor + mMasaiView.quake);
		if (!mMasaiView.changeBg)
		{
				mMasaiView.foregroundImage.paint(_spriteBatch);
		}
		
		if (mMasaiView.foregroundImage.getX() + mMasaiView.foregroundImage.getWidth() < 0)
			mMasaiView.fgX += mMasaiView.foregroundImage.getWidth() * 20;
		
		if (redLighting)
		{	
			int[] pos = new int[]{ -400, -400, -100, -400, -400, -400, -400, -400, -400, -400, -400, -400, 300, -400, -400, -400, -400, 500, -400, -400};
			
			mMasaiView.effects[0].setFrame(7);
			mMasaiView.effects[0].setRefPixelPosition(pos[mMasaiView.rand(0,pos.length)],0);
			if (mMasaiView.powerupDuration / 100 % 2 == 0)
				mMasaiView.effects[0].paint(_spriteBatch);
			
			mMasaiView.effects[0].setFrame(7);
			mMasaiView.effects[0].setRefPixelPosition(pos[mMasaiView.rand(0,pos.length)],0);
			if (mMasaiView.powerupDuration / 100 % 2 != 0)
				mMasaiView.effects[0].paint(_spriteBatch);
		}
		
		// Strike check: thunderStrike is cleared, then set by any enemy with Thunder above 0 up to
		// 600 units ahead whose Framerate passes its type's threshold: 600 for 50000, 1800 for
		// 80000 and 1200 for the other three types. Any such enemy in range sets magnitude to 10
		// whether or not it strikes. The flag also drives the flash painted at the start of the
		// next frame.
		if (mMasaiView.WrathOfEngai())
		{
			mMasaiView.thunderStrike = false;
			
			for (int i = 0; i < mMasaiView.obstacleObjects.length; i++)
			{
				if (mMasaiView.obstacleObjects[i].Type != -1 && mMasaiView.obstacleObjects[i].Thunder > 0)
				{
					if (mMasaiView.obstacleObjects[i].X - mMasaiView.masaiPosX <= 600 && mMasaiView.obstacleObjects[i].X > mMasaiView.masaiPosX)
					{
						switch (mMasaiView.obstacleObjects[i].Type)
						{
							case 50000:
								if (mMasaiView.obstacleObjects[i].Framerate > 600)
									mMasaiView.thunderStrike = true;
										
								mMasaiView.magnitude = 10;
								break;
							case 60000:
								if (mMasaiView.obstacleObjects[i].Framerate > 1200)
									mMasaiView.thunderStrike = true;
								mMasaiView.magnitude = 10;
								break;
							case 70000:
								if (mMasaiView.obstacleObjects[i].Framerate > 1200)
									mMasaiView.thunderStrike = true;
								mMasaiView.magnitude = 10;
								break;
							case 80000:
								if (mMasaiView.obstacleObjects[i].Framerate > 1800)
									mMasaiView.thunderStrike = true;
								mMasaiView.magnitude = 10;
								break;
							case 90000:	
								if (mMasaiView.obstacleObjects[i].Framerate > 1200)
									mMasaiView.thunderStrike = true;
								mMasaiView.magnitude = 10;
								break;
						}
						
						if (mMasaiView.thunderStrike)
						{
							// The bolt targets one of three levels by the obstacle's Y: 280 for Y
							// above 140 up to 280, 420 for Y above 280 up to 420, and 140
							// otherwise. It is drawn at x strikeRange, 460 above that level, with
							// frame 6 - Thunder / 100.
							int platformLevel = 140;
						
							if (mMasaiView.obstacleObjects[i].Y > platformLevel && mMasaiView.obstacleObjects[i].Y <= 140 * 2)
								platformLevel += 140;
							else if (mMasaiView.obstacleObjects[i].Y > 140 * 2 && mMasaiView.obstacleObjects[i].Y <= 140 * 3)
								platformLevel += 140 * 2;
							
							mMasaiView.effects[0].setFrame(6 - mMasaiView.obstacleObjects[i].Thunder / 100);
							mMasaiView.effects[0].setRefPixelPosition(mMasaiView.strikeRange, platformLevel - 460 + yFactor);
							mMasaiView.effects[0].paint(_spriteBatch);
						}
					}	
				}
			} 
		}		
		
		int xHUD = 0;
		
		// Health HUD: panel frame masaiMaximumHealth - 1, then a frame-1 life icon for each point
		// of maximum health, with frame-0 icons over the first masaiHealth. With maximum 3 and
		// health 2, three frame-1 icons are drawn and two frame-0 icons cover the first two.
		mMasaiView.hud.setFrame((int)mMasaiView.masaiMaximumHealth - 1);
		mMasaiView.hud.setRefPixelPosition(xHUD, 0);
		mMasaiView.hud.paint(_spriteBatch);
		
		int count;
		for (count = 0; count < mMasaiView.masaiMaximumHealth; count++)
		{
			mMasaiView.lifeGUI.setFrame(1);
			mMasaiView.lifeGUI.setRefPixelPosition(mMasaiView.lifeGUI.getWidth() * count + 10, 10);
			mMasaiView.lifeGUI.paint(_spriteBatch);
		}
		
		
		for (count = 0; count <= mMasaiView.masaiHealth - 1; count++)
		{
			mMasaiView.lifeGUI.setFrame(0);
			mMasaiView.lifeGUI.setRefPixelPosition(mMasaiView.lifeGUI.getWidth() * count + 10, 10);
			mMasaiView.lifeGUI.paint(_spriteBatch);
		}
	
		xHUD = 270;
	
		if (mMasaiView.powerupDuration > 0)
		{
			// Power-up timer: the full duration is (level * 3 + 6) * 1000, and the ring frame 59 -
			// powerupDuration * 59 / full counts up as time drains. Level 1 with 4500 left gives a
			// full duration of 9000 and frame 59 - 29 = 30.
			int fullDuration = (mMasaiView.powerupDurations[mMasaiView.powerupType]* 3 + 6) * 1000;
			mMasaiView.effects[5].setFrame(59 - (mMasaiView.powerupDuration * 59 / fullDuration));

			mMasaiView.effects[5].setRefPixelPosition(xHUD, 5);
			mMasaiView.effects[5].paint(_spriteBatch);
			
			mMasaiView.effectGUI.setFrame(mMasaiView.powerupType);
			mMasaiView.effectGUI.setRefPixelPosition(276, 13);
			mMasaiView.effectGUI.paint(_spriteBatch);
		}
		
		xHUD += 100;
		
		mMasaiView.hud.setFrame(1);
		mMasaiView.hud.setRefPixelPosition(xHUD, 0);
		mMasaiView.hud.paint(_spriteBatch);
	
		// Score panel at x 370, with the number right-aligned in 160 units.
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(mMasaiView.playerScore), xHUD, 16, 160, Color.BLACK, LanderAlpha.RIGHT, Color.BLACK);
		
		if (mMasaiView.ScoreBooster())
		{
			// Score booster flash: within each 2000 of powerupDuration, the first 1000 show frame
			// 0 and the second steps from 9 down to 0, e.g. 1555 gives 9 - 5 = 4.
			int time = mMasaiView.powerupDuration % 2000;
	
			if (time > 1000)
				mMasaiView.effects[1].setFrame(9 - (time - 1000) / 111);
			else
				mMasaiView.effects[1].setFrame(0);
			
			mMasaiView.effects[1].setRefPixelPosition(330, 0);
			mMasaiView.effects[1].paint(_spriteBatch);
		}
		
		xHUD += 210;
		
		mMasaiView.hud.setFrame(0);
		mMasaiView.hud.setRefPixelPosition(xHUD, 0);
		mMasaiView.hud.paint(_spriteBatch);
		
		// Coin count at x 610, to the right of the panel placed at 580.
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.coinsCollected + "", 610, 16, 200, Color.BLACK, LanderAlpha.LEFT, Color.BLACK);
		
		//Draw Controls
		int xControls = 10;
		int yControls = 80;
		
		// On-screen controls: frame 0 at (20, 260), frame 1 at (20, 380), frame 2 at (570, 380),
		// frame 3 at (700, 380), and the pause button, frame 4, at (730, -10).
		xControls += 10;
		yControls += 180;
		mMasaiView.controlsBtn.setFrame(0);
		mMasaiView.controlsBtn.setRefPixelPosition(xControls, yControls);
		mMasaiView.controlsBtn.paint(_spriteBatch);
		
		yControls += 120;
		mMasaiView.controlsBtn.setFrame(1);
		mMasaiView.controlsBtn.setRefPixelPosition(xControls, yControls);
		mMasaiView.controlsBtn.paint(_spriteBatch);
		
		xControls += 550;
		
		mMasaiView.controlsBtn.setFrame(2);
		mMasaiView.controlsBtn.setRefPixelPosition(xControls, yControls);
		mMasaiView.controlsBtn.paint(_spriteBatch);
		
		xControls += 130;
		
		mMasaiView.controlsBtn.setFrame(3);
		mMasaiView.controlsBtn.setRefPixelPosition(xControls, yControls);
		mMasaiView.controlsBtn.paint(_spriteBatch);
		
		xControls += 30;
		yControls = -10;
		
		//Draw pause button
		mMasaiView.controlsBtn.setFrame(4);
		mMasaiView.controlsBtn.setRefPixelPosition(xControls, yControls);
		mMasaiView.controlsBtn.paint(_spriteBatch);
		
		//Pause
		if (mMasaiView.pauseTimer > 0)
		{
			// Any positive pauseTimer dims the scene. During a revive, the countdown and the offer
			// appear only if the player has 2^revives * 200 coins, e.g. 800 after two revives. The
			// countdown frame is pauseTimer / 1000 + 1, so 2500 shows frame 3.
			mMasaiView.layerThirteen.setRefPixelPosition(0, 0);
			mMasaiView.layerThirteen.paint(_spriteBatch);
			
			if (TombstoneVars.GameState == TombstoneVars.GAME_REVIVE)
			{
				if (mMasaiView.playerCoins >= Math.pow(2, mMasaiView.revives) * 200)
				{
					
					mMasaiView.layerFive.setFrame(mMasaiView.pauseTimer / 1000 + 1);
					mMasaiView.layerFive.setRefPixelPosition(400 - mMasaiView.layerFive.getWidth() / 2, 160 - mMasaiView.layerFive.getHeight() / 2);
					mMasaiView.layerFive.paint(_spriteBatch);
					
					DrawPlayerCoins(_spriteBatch);
					DrawReviveItem(_spriteBatch);
					mMasaiView.menuBtn.setRefPixelPosition(750, 10);
					mMasaiView.menuBtn.paint(_spriteBatch);
				}			
			}
			else 
			{
				if (mMasaiView.shieldItem <= 0 && mMasaiView.elixirItem <= 0)
				{
					// Without shield or elixir items, a flashing countdown: mod is the position
					// within the current second and div is 2 minus the whole seconds left. The
					// frame is div * 4 + 4 - mod / 200, painted only while mod is above 200. At
					// pauseTimer 1750 that is div 1, mod 750, frame 5.
					int mod = mMasaiView.pauseTimer % 1000;
					int div = 2 - mMasaiView.pauseTimer / 1000;
					mMasaiView.layerFive.setFrame(div * 4 + 4 - mod / 200);
			
					mMasaiView.layerFive.setRefPixelPosition(400 - mMasaiView.layerFive.getWidth() / 2, 240 - mMasaiView.layerFive.getHeight() / 2);
					
					if (mod > 200)
						mMasaiView.layerFive.paint(_spriteBatch);
				}
				else
				{
					
					// With items on hand, the countdown moves down to y 360 under an 'ITEMS'
					// heading and the item choices.
					mMasaiView.layerFive.setFrame(mMasaiView.pauseTimer / 1000 + 1);
					mMasaiView.layerFive.setRefPixelPosition(400 - mMasaiView.layerFive.getWidth() / 2, 360 - mMasaiView.layerFive.getHeight() / 2);
					mMasaiView.layerFive.paint(_spriteBatch);
					
					mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks3, "ITEMS", 0, 80, 800, mMasaiView.color2, LanderAlpha.CENTER, mMasaiView.color2);
					
					DrawPlayerCoins(_spriteBatch);
					DrawSelectItems(_spriteBatch);
					mMasaiView.menuBtn.setRefPixelPosition(750, 10);
					mMasaiView.menuBtn.paint(_spriteBatch);
				}
			}
		}
	}
	
	/**
	 * Six slots in two groups of three: shields 0 to 2 from x 80 and elixirs 3 to 5 from x 440,
	 * each one width plus 30 apart. A slot is white if owned or if coins exceed its price, and
	 * shieldItem or elixirItem is under 4; otherwise it is grey. Owned slots show their count and
	 * others a price tag. Slot i lights for selection i, and its label is frame 6 when owned, 7
	 * when not.
	 */
	private void DrawSelectItems(Canvas _spriteBatch)
	{
		int[] values = mMasaiView.GetItems();
		int[] prices = mMasaiView.ItemPrices();
		int x;
		int y;
		
		for (int i = 0; i < 3; i++)
		{
			int indiglo = Color.GRAY;
			
			x = 50 + (i + 1) * 30 + mMasaiView.layerSix.getWidth() * i;
			y =  240 - mMasaiView.layerSix.getHeight() / 2;
			
			if (values[i] > 0 || mMasaiView.playerCoins > prices[i])
			{
				if (mMasaiView.shieldItem < 4)
					indiglo = Color.WHITE;
			}
			
			mMasaiView.layerSix.setRefPixelPosition(x , y);
			mMasaiView.layerSix.paint(_spriteBatch, indiglo);
			
			mMasaiView.layerSeven.setFrame(i);
			mMasaiView.layerSeven.setRefPixelPosition(x + 16, y + 4);
			mMasaiView.layerSeven.paint(_spriteBatch, indiglo);
			
			if (values[i] > 0)
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(values[i]), x + 10, y + mMasaiView.layerSeven.getHeight(), 80, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);			
			else
			{
				mMasaiView.layerNine.setFrame(8);
				mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 10 - mMasaiView.layerNine.getWidth() / 2);
				mMasaiView.layerNine.paint(_spriteBatch);
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(prices[i]), x + 10, y + mMasaiView.layerSeven.getHeight(), 80, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
			}
			
			if (TombstoneVars.SelectedJavaSprite == i)
				mMasaiView.layerNine.setFrame(1);
			else
				mMasaiView.layerNine.setFrame(0);
			
			mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 26);
			mMasaiView.layerNine.paint(_spriteBatch, indiglo);
			
			if (values[i] > 0)
				mMasaiView.layerNine.setFrame(6);
			else
				mMasaiView.layerNine.setFrame(7);
				
			mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 26);
			mMasaiView.layerNine.paint(_spriteBatch, indiglo);
		}
		
		for (int i = 0; i < 3; i++)
		{
			int indiglo = Color.GRAY;
			x = 20 + (i + 1) * 30 + mMasaiView.layerSix.getWidth() * i + 390;
			y =  240 - mMasaiView.layerSix.getHeight() / 2;
			
			if (values[i + 3] > 0 || mMasaiView.playerCoins > prices[i + 3])
			{
				if (mMasaiView.elixirItem < 4)
					indiglo = Color.WHITE;
			}
			
			mMasaiView.layerSix.setRefPixelPosition(x , y);
			mMasaiView.layerSix.paint(_spriteBatch, indiglo);
			
			mMasaiView.layerSeven.setFrame(i + 3);
			mMasaiView.layerSeven.setRefPixelPosition(x + 16, y + 4);
			mMasaiView.layerSeven.paint(_spriteBatch, indiglo);
			
			if (values[i + 3] > 0)
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(values[i + 3]), x + 10, y + mMasaiView.layerSeven.getHeight(), 80, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
			else
			{
				mMasaiView.layerNine.setFrame(8);
				mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 10 - mMasaiView.layerNine.getWidth() / 2);
				mMasaiView.layerNine.paint(_spriteBatch);
				mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString(prices[i + 3]), x + 10, y + mMasaiView.layerSeven.getHeight(), 80, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
			}
			
			if (TombstoneVars.SelectedJavaSprite == i + 3)
				mMasaiView.layerNine.setFrame(1);
			else
				mMasaiView.layerNine.setFrame(0);
			
			mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 26);
			mMasaiView.layerNine.paint(_spriteBatch, indiglo);
						
			if (values[i + 3] > 0)
				mMasaiView.layerNine.setFrame(6);
			else
				mMasaiView.layerNine.setFrame(7);
				
			mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 26);
			mMasaiView.layerNine.paint(_spriteBatch, indiglo);
			
		}
	}
	
	/**
	 * Revive offer: a heading 90 units above the item, then an icon (backBtn) that drops 100 units
	 * with frames 0 to 9 over the first 1200 ms of changeTimer, from 60 above the item to 40
	 * below. Below it go the price, 2^revives * 200 (200, 400, 800 and so on), and a button at
	 * selection 0.
	 */
	private void DrawReviveItem(Canvas _spriteBatch)
	{
		int x = 400 - mMasaiView.layerSix.getWidth() / 2;
		int y = 240 - mMasaiView.layerSix.getHeight() / 2;
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks3, "REVIVE", 0, y - 90, 800, mMasaiView.color2, LanderAlpha.CENTER, mMasaiView.color2);
	
		if (mMasaiView.changeTimer < 1200f)
		{
			mMasaiView.backBtn.setFrame((int)(mMasaiView.changeTimer / 121f));
			mMasaiView.backBtn.setRefPixelPosition(x - 14, y + 140 - (200f - (mMasaiView.changeTimer / 12f)));
		}
		mMasaiView.backBtn.paint(_spriteBatch);
		
		mMasaiView.layerNine.setFrame(8);
		mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 70 - mMasaiView.layerNine.getWidth() / 2);
		mMasaiView.layerNine.paint(_spriteBatch);
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.NumberString((int)(Math.pow(2, mMasaiView.revives) * 200)), x + 10, mMasaiView.layerSeven.getHeight() + y + 60, 80, Color.WHITE, LanderAlpha.LEFT, Color.WHITE);
		
		if (TombstoneVars.SelectedJavaSprite == 0)
			mMasaiView.layerNine.setFrame(1);
		else
			mMasaiView.layerNine.setFrame(0);
		
		mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 86);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		mMasaiView.layerNine.setFrame(7);
		mMasaiView.layerNine.setRefPixelPosition(x, mMasaiView.layerSeven.getHeight() + y + 86);
		mMasaiView.layerNine.paint(_spriteBatch);
	}
	
	/**
	 * Shared by pause and game over. The background uses title 7 when paused, or 18 on game over,
	 * redrawn with 20 for a high score. The per-game statistics panel follows, then four menu
	 * buttons when paused and five on game over, matching OnUpdate's slide loops.
	 */
	private void DrawGameNotRunningScreen(Canvas _spriteBatch)
	{
		//Draw Background
		if (TombstoneVars.GameState == TombstoneVars.GAME_OVER)
		{
			DrawInterfaceBackground(_spriteBatch, 18);
			if (MasaiView.Highscore)
				DrawInterfaceBackground(_spriteBatch, 20);
		}
		else
		{
			DrawInterfaceBackground(_spriteBatch, 7);
		}
		
		//Draw Panel
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		int[] javaspriteIndexes = new int[]{0, 1, 2, 3, 4, 11};	
		int[] javaspriteValues = new int[]{mMasaiView.kills, mMasaiView.coinsCollected, (int)mMasaiView.distanceTravelled, mMasaiView.multiplier, mMasaiView.playerScore, (int)mMasaiView.singleGameTimer};

		DrawStatistics(_spriteBatch, mMasaiView.layerTen, javaspriteIndexes, javaspriteValues, mMasaiView.layerThree, mMasaiView.layerSix, mMasaiView.inGameStats);
		
		if (TombstoneVars.GameState == TombstoneVars.GAME_OVER)
			DrawMenuButtons(_spriteBatch, mMasaiView.menuBtn, 3, 5, true);
		else
			DrawMenuButtons(_spriteBatch, mMasaiView.menuBtn, 3, 4, true);
		
		int yStart = 180;
		
		if (MasaiView.DailyRewards)		
			DrawDailyRewards(_spriteBatch, 0);
		else
		{
			// The confirm question depends on pauseTimer: a positive value asks about restarting,
			// otherwise it asks about exiting to the menu.
			if (MasaiView.ConfirmBox)
			{	
				if (mMasaiView.pauseTimer > 0)
					DrawMessageBox(_spriteBatch, 0, "Are you sure you want to restart current game? ");
				else
					DrawMessageBox(_spriteBatch, 0, "Are you sure you want to exit to main menu? ");
			}
			else if (TombstoneVars.GameState == TombstoneVars.GAME_OVER)
			{	
				// On game over, a message box shows the daily reward at rewardValue; otherwise two
				// buttons appear as selections 0 and 1.
				if (MasaiView.MessageBox)
					DrawDailyRewards(_spriteBatch, mMasaiView.rewardValue);
				else
				{
					if (TombstoneVars.SelectedJavaSprite == 0)
						mMasaiView.layerFour.setFrame(5);
					else
						mMasaiView.layerFour.setFrame(4);
				
					mMasaiView.layerFour.setRefPixelPosition(150, yStart);
					mMasaiView.layerFour.paint(_spriteBatch);
					
					yStart += 70;
					
					if (TombstoneVars.SelectedJavaSprite == 1)
						mMasaiView.layerFive.setFrame(3);
					else
						mMasaiView.layerFive.setFrame(2);
						
					mMasaiView.layerFive.setRefPixelPosition(140, yStart);
					mMasaiView.layerFive.paint(_spriteBatch);
				}
				
				DrawPlayerCoins(_spriteBatch);
				DrawPlayerInfo(_spriteBatch, 56, 1);
			}
			else
			{
				// Paused: one button at (150, 190), selection 0.
				if (TombstoneVars.SelectedJavaSprite == 0)
					mMasaiView.layerFour.setFrame(1);
				else
					mMasaiView.layerFour.setFrame(0);
			
				mMasaiView.layerFour.setRefPixelPosition(150, 190);
				mMasaiView.layerFour.paint(_spriteBatch);
			}
		}
	}
	
	/**
	 * drawVariableY1 picks the hint picture: 0 to 3 use that frame and bounce, 4 uses frame 9, 5
	 * to 8 frames 0 to 3, and 9 frame 1. Value 10 draws a three-part picture, 20, 21 and -1
	 * animate from showDuration, and values below -1 use value + 3. x and y shift the picture from
	 * its anchor at 600 - width, 220 - height.
	 */
	private void DrawHintScreen(Canvas _spriteBatch)
	{
		DrawInterfaceBackground(_spriteBatch, 6);
					
		//Draw Panel
		mMasaiView.layerNine.setRefPixelPosition(mMasaiView.drawVariableX1, -20);
		mMasaiView.layerNine.paint(_spriteBatch);
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks3, mMasaiView.menuStrings[0], (int)mMasaiView.drawVariableX1 + 80, 40, 350, mMasaiView.color2, LanderAlpha.CENTER, mMasaiView.color2);
		
		
		int bounce = (int)mMasaiView.changeTimer / 50;
		
		if (bounce > 30)
			bounce -= 40;
		else if (bounce > 20)
			bounce = (bounce - 20) * -1;
		else if (bounce > 10)
			bounce = 20 - bounce;
		
		
		int bounceFactor = 0;
		int x = 0;
		int y = 0;
		
		// Only hint pictures 0 to 3 bounce, using the same triangle wave from changeTimer as the
		// store, halved.
		if (mMasaiView.drawVariableY1 >= 0 && mMasaiView.drawVariableY1 < 4)
		{
			bounceFactor = bounce / 2;
			mMasaiView.layerFive.setFrame((int)mMasaiView.drawVariableY1);
		}
		else if (mMasaiView.drawVariableY1 == 4)
		{
			x = 30;
			y = 40;
			mMasaiView.layerFive.setFrame(9);
		}
		else if (mMasaiView.drawVariableY1 >= 5 && mMasaiView.drawVariableY1 < 9)
		{
			x = 40;
			y = 20;
			mMasaiView.layerFive.setFrame((int)mMasaiView.drawVariableY1 - 5);
		}
		else if (mMasaiView.drawVariableY1 == 9)
		{
			x = 100;
			mMasaiView.layerFive.setFrame(1);
		}
		else if (mMasaiView.drawVariableY1 == 10)
		{
			x = -80;
			y = 0;
			mMasaiView.layerFive.setFrame(0);
		}
		else if (mMasaiView.drawVariableY1 >= 20)
		{
			if (mMasaiView.drawVariableY1 == 20)
				mMasaiView.layerFive.setFrame(mMasaiView.showDuration / 301);
			else if (mMasaiView.drawVariableY1 == 21)
				mMasaiView.layerFive.setFrame(mMasaiView.showDuration / 121);
		}
		else if ((int)mMasaiView.drawVariableY1 == -1)
		{
			x = 40;
			y = 40;
			mMasaiView.layerFive.setFrame(mMasaiView.showDuration / 151);
		}
		else if ((int)mMasaiView.drawVariableY1 < -1)
		{
			x = 50;
			mMasaiView.layerFive.setFrame((int)mMasaiView.drawVariableY1 + 3);
		}
		
		mMasaiView.layerFive.setRefPixelPosition(600 - mMasaiView.layerFive.getWidth() + x, 220 - mMasaiView.layerFive.getHeight() + y + bounceFactor);
		mMasaiView.layerFive.paint(_spriteBatch);
		
		if (mMasaiView.drawVariableY1 == 10)
		{
			mMasaiView.layerThree.setFrame(2);
			mMasaiView.layerThree.setRefPixelPosition(600 - mMasaiView.layerThree.getWidth() + x, 220 - mMasaiView.layerThree.getHeight() + y + bounceFactor);
			mMasaiView.layerThree.paint(_spriteBatch);
			
			x = 100;
			mMasaiView.layerFive.setFrame(0);
			mMasaiView.layerFive.setRefPixelPosition(600 - mMasaiView.layerFive.getWidth() + x, 220 - mMasaiView.layerFive.getHeight() + y + bounceFactor);
			mMasaiView.layerFive.paint(_spriteBatch);
			
			mMasaiView.layerFour.setFrame(4);
			
			mMasaiView.layerThree.setRefPixelPosition(600 - mMasaiView.layerFour.getWidth() + x, 220 - mMasaiView.layerFour.getHeight() + y + bounceFactor);
			mMasaiView.layerThree.paint(_spriteBatch);
		}
		
		mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks1, mMasaiView.menuStrings[1], (int)mMasaiView.drawVariableX1 + 70, 280, 370, Color.WHITE, LanderAlpha.CENTER, Color.WHITE);
		
		mMasaiView.foregroundImage.setRefPixelPosition(0, 480 - mMasaiView.foregroundImage.getHeight());
		mMasaiView.foregroundImage.paint(_spriteBatch);
		
		if (MasaiView.DailyRewards)
			DrawDailyRewards(_spriteBatch, 0);
		else if	(MasaiView.ConfirmBox)
			DrawMessageBox(_spriteBatch, 0, "Are you enjoying Masai. Please give us a rate in the market.");
		else if (mMasaiView.masaiAnimationTimer < 1000f)
			mMasaiView.landerAlpha.DrawString(_spriteBatch, fluffySlacks3, "Touch to skip", 100, 240, 800, Color.WHITE, LanderAlpha.NONE, Color.WHITE);
	}
	
	/**
	 * tilePos is shared: DrawStory uses it as the story frame and the settings screen uses it to
	 * pick the confirm question, so setting it here also changes what those read.
	 */
	public void ChangeFrame(int _val)
	{
		mMasaiView.tilePos = _val;
	}
	
	private int ConvertToScreenSize(int val, int rtn)
	{
		if (rtn > 500)
			return val * rtn / MasaiView.DeviceWidth;
		else
			return val * rtn / MasaiView.DeviceHeight;
	}
}
