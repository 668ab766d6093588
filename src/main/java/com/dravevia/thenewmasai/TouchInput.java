/*
 * Maps touch presses and releases onto the buttons of whichever screen or overlay MasaiView and
 * TombstoneVars currently show, after scaling device pixels to a fixed 800 by 480 layout.
 * ProcessTouchDown mostly just records what was pressed, as an index in
 * TombstoneVars.SelectedJavaSprite or a key code in Keypad.SelectedChar; a few actions run on
 * press, such as gameplay moves, store grid selection and the challenge text fields.
 * ProcessTouchRelease hit-tests the release point again and, for most buttons, acts only if the
 * recorded index still matches, so sliding off a button before lifting cancels it. It ends by
 * resetting the selection to -2, which several press checks read as nothing pressed. Overlays are
 * checked before the per-screen switch: daily rewards, then the confirm box, then the message box,
 * and on release a connecting state comes before all of them.
 */
package com.dravevia.thenewmasai;

import android.view.MotionEvent;

import java.util.Date;

/**
 * Holds only static handlers; all the state they read and write lives in static fields of
 * MasaiView, TombstoneVars and Keypad or in the passed view.
 */
public class TouchInput {

	/**
	 * Press half of a tap: hit-tests the scaled point against the active overlay or screen and
	 * records a selection for ProcessTouchRelease to confirm; sprite positions from GetJavaSprite
	 * are compared in the same 800 by 480 space.
	 */
	public static void ProcessTouchDown (MotionEvent _event, int _touchType, MasaiView _game) throws Exception {
		// Scales to the 800-wide layout, e.g. on a 1600-pixel-wide device a touch at 400 becomes x
		// = 400 * 800 / 1600 = 200; truncation to int drops the fraction.
		int x = (int)(_event.getX () * 800.0F / MasaiView.DeviceWidth);
		int y = (int)(_event.getY () * 480.0F / MasaiView.DeviceHeight);

		// While loading, every press is ignored and nothing is recorded.
		if (MasaiView.Loading == false) {
			if (MasaiView.DailyRewards) {
				// The daily-reward button is a fixed band along the bottom centre: y at least 400
				// and x strictly between 200 and 600.
				if (y >= 400 && x > 200 && x < 600) {
					TombstoneVars.SelectedJavaSprite = 10;
				}
			} else if (MasaiView.ConfirmBox) {
				// The confirm box uses sprite 11's vertical band together with sprite 0's
				// horizontal extent.
				if (y >= _game.GetJavaSprite (11).getY () && y < _game.GetJavaSprite (11).getY () + _game.GetJavaSprite (11).getHeight ()) {
					if (x >= _game.GetJavaSprite (0).getX () && x < _game.GetJavaSprite (0).getX () + _game.GetJavaSprite (0).getWidth ()) {
						// Sprite 0 is split in half, left half recording 2 and right half 1; e.g.
						// with sprite 0 at x 200 and width 400, a touch at x 350 is below 400 and
						// records 2, which release treats as confirm.
						if (x < _game.GetJavaSprite (0).getX () + (_game.GetJavaSprite (0).getWidth () * 0.5)) {
							TombstoneVars.SelectedJavaSprite = 2;
						} else {
							TombstoneVars.SelectedJavaSprite = 1;
						}
					}
				}
			} else if (MasaiView.MessageBox) {
				// On the game-over screen the message box is the daily-reward prompt and shares
				// the bottom band used by the daily-rewards overlay.
				if (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN && TombstoneVars.GameState == TombstoneVars.GAME_OVER) {
					if (y >= 400 && x > 200 && x < 600) {
						TombstoneVars.SelectedJavaSprite = 10;
					}
				} else {
					// Any other message box has a single button, sprite 11, which records 0.
					if (y >= _game.GetJavaSprite (11).getY () && y < _game.GetJavaSprite (11).getY () + _game.GetJavaSprite (11).getHeight ()) {
						if (x >= _game.GetJavaSprite (11).getX () && x < _game.GetJavaSprite (11).getX () + _game.GetJavaSprite (11).getWidth ()) {
							TombstoneVars.SelectedJavaSprite = 0;
						}
					}
				}
			} else {
				switch (TombstoneVars.CurrentScreen) {
				case TombstoneVars.MAINMENU_SCREEN:
					{
						// Sprite 1 is the main-menu button that release opens the story screen
						// from.
						if(y >= _game.GetJavaSprite(1).getY() && y < _game.GetJavaSprite(1).getY() + _game.GetJavaSprite(1).getHeight()){
							if(x >= _game.GetJavaSprite(1).getX() && x < _game.GetJavaSprite(1).getX() + _game.GetJavaSprite(1).getWidth()){
								TombstoneVars.SelectedJavaSprite = 1;
							}
						} else if(y >= 376){
							// Bottom bar: buttons are 120 wide starting at x 100, e.g. x = 350
							// gives (350 - 100) / 120 = 2, so index 5; x from 100 to 800 yields 3
							// to 8.
							int calc = x - 100;
							if(calc >= 0 && calc <= 700){
								TombstoneVars.SelectedJavaSprite = (calc / 120) + 3;
							}
						}
					}
					break;
	
				case TombstoneVars.CHALLENGE_SCREEN:
					{
						// States 0 and 4 react to no press here apart from the back button below.
						if(TombstoneVars.CompetitionState == 0 || TombstoneVars.CompetitionState == 4){
							// Do Nothing
						} else if(TombstoneVars.CompetitionState == TombstoneVars.SIGNUP){
							if(y >= 50 && y <= 340){
								// Sign-up rows are 62 tall, so y from 50 to 340 gives row 0 to 5.
								TombstoneVars.SelectedJavaSprite = y / 62;
							
								int space = 0;
								// Each row below row 1 is shifted 10 further left, giving the
								// field column a slant.
								if(TombstoneVars.SelectedJavaSprite > 1){
									space = (TombstoneVars.SelectedJavaSprite - 1) * 10;
								}
								
								// Example: y = 200 gives row 3, space 20, so x must be 430 to 720;
								// the state then becomes 3 + 5 - 1 = 7; rows 0 and 1 both map to
								// LAST_NAME.
								if(x >= 450 - space && x <= 740 - space){
									if(TombstoneVars.SelectedJavaSprite <= 1){
										TombstoneVars.CompetitionState = TombstoneVars.LAST_NAME;
									} else {
										TombstoneVars.CompetitionState = (TombstoneVars.SelectedJavaSprite + 5) - 1;
									}
									
									// Opening the field here switches CompetitionState to an edit
									// state, so the matching release falls to the keypad branch
									// but skips typing because SelectedJavaSprite is no longer -2.
									_game.SetEditScreen(MasaiView.Transition);
								}
							} else if(y >= _game.GetJavaSprite(4).getY() && y <= _game.GetJavaSprite(4).getY() + _game.GetJavaSprite(4).getHeight() &&
								x >= _game.GetJavaSprite(4).getX() && x <= _game.GetJavaSprite(4).getX() + _game.GetJavaSprite(4).getWidth()){
								// Sprite 4 is the sign-up submit button; release calls
								// VerifySignUp only if this 10 is still recorded.
								TombstoneVars.SelectedJavaSprite = 10;
							}
						} else if(TombstoneVars.CompetitionState == TombstoneVars.LOGIN){
							if(x >= 500 && x <= 740){
								if(y >= 70 && y <= 200){
									// Login fields: y / 130 is 0 for y below 130 and 1 from 130 to
									// 200, and the field opens for editing on press; e.g. y = 150
									// gives state 1 + 7 = 8.
									TombstoneVars.SelectedJavaSprite = y / 130;
									TombstoneVars.CompetitionState = TombstoneVars.SelectedJavaSprite + 7;
									_game.SetEditScreen(MasaiView.Transition);
								} else if(y > 240 && y < 376){
									if(x > 460 && x < 680){
										// Button rows below the fields are 68 tall: y 240 to 307
										// records 3 and 308 to 375 records 4.
										TombstoneVars.SelectedJavaSprite = ((y - 240) / 68) + 3;
									}
								}
							}
						} else if(TombstoneVars.CompetitionState == 1){
							// State 1 offers two stacked buttons; y 240 to 307 records 2 and 308
							// to 375 records 3, matching the choices release makes.
							if(y < 376){
								if(x > 460 && x < 680){
									if(y > 240 && y < 376){
										TombstoneVars.SelectedJavaSprite = ((y - 240) / 68) + 2;
									}
								}
							} 
						} else if(y >= 240){
							// Keypad rows are centred; each keys array stores a plain half
							// followed by a special-character half, so only length / 2 keys are
							// shown. Example: key width 70 and 20 entries give 10 keys, 700 wide,
							// so xStart = 50.
							int xStart = (800 - (_game.GetJavaSprite(6).getWidth() * (Keypad.keys1.length / 2))) / 2;
							int yStart = 240;
							String key = "";
							int keyStart = 0;
							
							// In special-character mode the index is shifted into the second half
							// of the array.
							if (Keypad.IsSpecialCharacters) {keyStart = Keypad.keys1.length / 2;}
							// Row 1 spans y 240 to 240 plus one key height; e.g. with xStart 50
							// and width 70, x = 190 picks key 2, or 12 in special mode.
							if (y <= yStart + _game.GetJavaSprite(6).getHeight()) {key = ""+(Keypad.keys1[(x-xStart) / _game.GetJavaSprite(6).getWidth()+keyStart]);}
							
							xStart = (800 - (_game.GetJavaSprite(6).getWidth() * (Keypad.keys2.length / 2))) / 2;
							yStart += _game.GetJavaSprite(6).getHeight();
							keyStart = 0;
							if (Keypad.IsSpecialCharacters) {keyStart = Keypad.keys2.length / 2;}
							// Each later row only applies if no earlier row matched, since the y
							// tests are upper bounds only and key stays empty until a row fills
							// it.
							if (y <= yStart + _game.GetJavaSprite(6).getHeight() && x >= xStart && key.length() == 0) {
								if (x < xStart + ((Keypad.keys2.length / 2) * _game.GetJavaSprite(6).getWidth())) {
									key = ""+(Keypad.keys2[(x - xStart) / _game.GetJavaSprite(6).getWidth()+keyStart]);
								}
							}
							
							xStart = (800 - (_game.GetJavaSprite(6).getWidth() * (Keypad.keys3.length / 2))) / 2;
							yStart += _game.GetJavaSprite(6).getHeight();
							keyStart = 0;
							if (Keypad.IsSpecialCharacters) {keyStart = Keypad.keys3.length / 2;}
							if (y <= yStart + _game.GetJavaSprite(6).getHeight() && x >= xStart && key.length() == 0) {
								// Row 3 stops short of the backspace key, whose width is that of
								// sprite 5.
								if (x < 800 - _game.GetJavaSprite(5).getWidth()) {
									key = ""+(Keypad.keys3[(x - xStart) / _game.GetJavaSprite(6).getWidth() + keyStart]);
								}
							}
							
							//Caps Lock Button
							if (y <= yStart + _game.GetJavaSprite(5).getHeight() && x <= _game.GetJavaSprite(5).getWidth() && key.length() == 0) {
								if (y >= yStart) {
									// The caps-lock key on the left of row 3 records its own code
									// and returns at once so the no-key default below cannot
									// overwrite it.
									Keypad.SelectedChar = 13;
									return;
								}
							}
							
							//Backspace Button
							if (y <= yStart + _game.GetJavaSprite(5).getHeight() && x >= 800 - _game.GetJavaSprite(5).getWidth() && key.length() == 0) {
								// The backspace key on the right of row 3 likewise records its
								// code and returns.
								Keypad.SelectedChar = 8;
								return;
							}
							
							xStart = 0;
							// Row 4 starts at the left edge and is indexed by key width alone.
							yStart += _game.GetJavaSprite(6).getHeight();
							if (y <= yStart + _game.GetJavaSprite(6).getHeight() && key.length() == 0 && x < 800) {
								if (y > yStart) {
									int index = (x - xStart) / _game.GetJavaSprite(6).getWidth();
									
									// Row 4 layout: index 0 is a tab, 1 a newline, 2 to 4 form the
									// space bar and 5 onward come from keys4 starting at its first
									// entry.
									if (index == 0) {
										key = "\t";
									} else if(index == 1) {
										key = "\n";
									} else if(index > 4) {
										key = ""+Keypad.keys4[index-5];
									} else {
										key = " ";
									}
								}
							}
							
							if (key.length() > 0) {
								Keypad.SelectedChar = key.charAt(0);
							} else {
								// 75 is the same value release writes first, so it marks that no
								// key is held.
								Keypad.SelectedChar = 75;
							}
						}
						
			         	// The back button is tested in every competition state, after any keypad
			         	// handling.
			         	BackButton (x, y, _game, false);
					}
					break;
	
				case TombstoneVars.LEADERBOARDS_SCREEN:
					{
						BackButton (x, y, _game, false);
					}
					break;
	
				case TombstoneVars.OBJECTIVES_SCREEN:
					{
						// Presses on the bottom strip, or while AchievementState is 4, are not
						// checked against the back button.
						if (y < 376 && TombstoneVars.AchievementState != 4) {
							BackButton (x, y, _game, false);
						}
					}
					break;
	
				case TombstoneVars.SETTINGS_SCREEN:
					{
						if (y < 376) {
							// Menu rows use sprite 9 inset by 100 on each side; a touch outside
							// that column is checked against the back button instead.
							if (x >= _game.GetJavaSprite (9).getX() + 100 && x <= _game.GetJavaSprite (9).getX() + (_game.GetJavaSprite(9).getWidth () - 100)) {
								int number = 6;
								// Any GameState above zero limits the menu to its first four rows.
								if (TombstoneVars.GameState > 0) {
									number = 4;
								}
								
								if (y > 6 && y < (number * 63) + 6) {
									// Rows are 63 tall from y 6, e.g. y = 140 gives (140 - 6) / 63
									// + 1 = 3.
									TombstoneVars.SelectedJavaSprite = ((y - 6) / 63) + 1;
								}
							} else {
								BackButton (x, y, _game, false);
							}
						}
					}
					break;
	
				case TombstoneVars.STATISTICS_SCREEN:
					{
						BackButton (x, y, _game, false);
					}
					break;
	
				case TombstoneVars.STORE_SCREEN:
					{
						if (TombstoneVars.StoreState == TombstoneVars.POWERUPS) {
							if (y < 376) {
								if (y < 120) {
									if (y > _game.GetJavaSprite (12).getY () && y < _game.GetJavaSprite (12).getY () + _game.GetJavaSprite (12).getHeight ()) {
										if (x > _game.GetJavaSprite (12).getX () && x < _game.GetJavaSprite (12).getX () + _game.GetJavaSprite (12).getWidth ()) {
					
											// The tab button (sprite 12) is recorded only if
											// nothing else was pressed, and the return skips
											// further checks.
											if (TombstoneVars.SelectedJavaSprite == -2) {
												TombstoneVars.SelectedJavaSprite = 12;
												return;
											}
										}
									}
								} else {
									if (x > 360 && x < 760) {
										if (y > 150 && y < 270) {
											// Powerup cards are 100 wide from x 360, e.g. x = 575
											// gives type 2; the break ends this switch case,
											// keeping the selection on press.
											_game.powerupType = (x - 360) / 100;
											break;
										} else if (y > _game.GetJavaSprite (6).getY () && y < _game.GetJavaSprite (6).getY () + _game.GetJavaSprite (6).getHeight ()) {
											if (x > _game.GetJavaSprite (6).getX () && x < _game.GetJavaSprite (6).getX () + _game.GetJavaSprite (6).getWidth ()) {
												// Sprite 6 is the buy button; it is recorded only if
												// nothing else was pressed.
												if (TombstoneVars.SelectedJavaSprite == -2) {
													TombstoneVars.SelectedJavaSprite = 6;
													return;
												}
											}
										}
									} else {
										BackButton (x, y, _game, false);
									}
								}
							}
						} else {
							if (y < 376) {
								if (y < 120) {
									if (y > _game.GetJavaSprite (12).getY () && y < _game.GetJavaSprite (12).getY () + _game.GetJavaSprite (12).getHeight ()) {
										if (x > _game.GetJavaSprite (12).getX () && x < _game.GetJavaSprite (12).getX () + _game.GetJavaSprite (12).getWidth ()) {
					
											if (TombstoneVars.SelectedJavaSprite == -2) {
												TombstoneVars.SelectedJavaSprite = 12;
											}
											MasaiView.Debug1 = "CHANGE";
										}
									}
								} else {
									if (x > 400 && x < 760) {
										if (y > 130 && y < 310) {
											// Items form a 3-wide grid of 121 by 100 cells from
											// (400, 130), e.g. x 650, y 250 gives row 1, column 2,
											// so type 3 * 1 + 2 = 5.
											int i = ((y - 130) / 100);
											int j = ((x - 400) / 121);
											_game.powerupType = ((3 * i) + j);
											break;
										} else if (y > _game.GetJavaSprite (6).getY () && y < _game.GetJavaSprite (6).getY () + _game.GetJavaSprite (6).getHeight ()) {
											if (x > _game.GetJavaSprite (6).getX () && x < _game.GetJavaSprite (6).getX () + _game.GetJavaSprite (6).getWidth ()) {
												if (TombstoneVars.SelectedJavaSprite == -2) {
													TombstoneVars.SelectedJavaSprite = 6;
													return;
												}
											}
										}
									} else {
										BackButton (x, y, _game, false);
									}
								}
							}
						}
					}
					break;
	
				case TombstoneVars.ABOUT_SCREEN:
					{
						BackButton (x, y, _game, false);
					}
					break;
	
				case TombstoneVars.INTRO_SCREEN:
					{
						if (y < 376) {
							// Sprite 3 records 3; a press anywhere else off it in the upper area
							// goes to the back button check.
							if (x >= _game.GetJavaSprite (3).getX () && x < _game.GetJavaSprite (3).getX () + _game.GetJavaSprite (3).getWidth ()) {
								if (y >= _game.GetJavaSprite (3).getY () && y < _game.GetJavaSprite (3).getY () + _game.GetJavaSprite (3).getHeight ()) {
									TombstoneVars.SelectedJavaSprite = 3;
								}
							} else {
								BackButton (x, y, _game, false);
							}
						}
					}
					break;

				case TombstoneVars.GAMEPLAY_SCREEN:
					{
						switch (TombstoneVars.GameState) {
						case TombstoneVars.GAME_RUNNING:
							// A positive pauseTimer means the item-selection overlay is open
							// instead of the normal controls.
							if (_game.pauseTimer <= 0) {
								if (x >= 0 && x  <= 200) {
									if (y >= 200 && y < 340) {
										// The move runs once per press; SelectedJavaSprite keeps
										// the button until release resets it to -2, so holding
										// does not repeat it.
										if (TombstoneVars.SelectedJavaSprite != TombstoneVars.JUMP_BTN) {
											_game.MasaiJump ();
											TombstoneVars.SelectedJavaSprite = TombstoneVars.JUMP_BTN;
										}
									} else if (y >= 340 && y < 480) {
										if (TombstoneVars.SelectedJavaSprite != TombstoneVars.DROP_BTN) {
											_game.MasaiDrop ();
											TombstoneVars.SelectedJavaSprite = TombstoneVars.DROP_BTN;
										}
									}
								} else if (x >= 520 && x < 660) {
									if (y >= 360 && y <= 480) {
										// Roll has no latch and runs on every press in its region.
										_game.MasaiRoll ();
									}
								} else if (x >= 660 && x < 800) {
									if (y >= 360 && y <= 480) {
										// AttackBtn latches until release clears it, so one hold
										// triggers one attack.
										if (TombstoneVars.AttackBtn == false) {
											TombstoneVars.AttackBtn = true;
											_game.MasaiAttack ();
										}
									} else if (y > 0 && y <= 40) {
										// The pause button in the top-right corner only works
										// while masaiPosY is below 480.
										if (_game.masaiPosY < 480 && TombstoneVars.SelectedJavaSprite != TombstoneVars.PAUSE_BTN) {
											TombstoneVars.SelectedJavaSprite = TombstoneVars.PAUSE_BTN;
											_game.ReturnToPreviousScreen ();
										}
									}
								}
							} else {
								if (x > 50 && x < 750 && y > 180 && y < 320) {
									// Overlay columns are 120 wide from x 50, so x = 300 gives
									// column 2; columns 0 to 2 are shields and 3 to 5 elixirs.
									int xValue = ((x - 50) / 120);
									// A column is highlighted only while its item counter is at
									// least the column index and still below 4.
									if (xValue < 3 && _game.shieldItem >= xValue && _game.shieldItem < 4) {
										TombstoneVars.SelectedJavaSprite = xValue;
									} else if (xValue >= 3 && _game.elixirItem >= xValue && _game.elixirItem < 4) {
										TombstoneVars.SelectedJavaSprite = xValue;
									}
								}
							}
							break;

						case TombstoneVars.GAME_PAUSED:
							{
							if(y >= 376){
								int calc = x - 110;
								if(calc >= 0 && calc <= 700){
									// The pause bar uses 150-wide buttons from x 110, e.g. x = 420
									// gives 310 / 150 + 3 = 5.
									TombstoneVars.SelectedJavaSprite = (calc / 150) + 3;
								}
							} else {
								// Sprite 22 records 0 for the resume button.
								if (y > _game.GetJavaSprite (22).getY () && y < _game.GetJavaSprite (22).getY () + _game.GetJavaSprite (22).getHeight ()) {
									if (x > _game.GetJavaSprite (22).getX () && x < _game.GetJavaSprite (22).getX () + _game.GetJavaSprite (22).getWidth ()) {
										TombstoneVars.SelectedJavaSprite = 0;
									}
								}
							}
						}
						break;

						case TombstoneVars.GAME_REVIVE:
							{
							// Revive button region; release charges the revive only if 0 is still
							// recorded.
							if(x > 250 && x < 550){
								if(y > 240 && y < 440){
									TombstoneVars.SelectedJavaSprite = 0;
								}
							}
						}
						break;

						case TombstoneVars.GAME_OVER:
							{
							if(y >= 376){
								int calc = x - 100;
									if(calc >= 0 && calc <= 700){
									// The game-over bar uses the same layout as the main-menu bar.
									TombstoneVars.SelectedJavaSprite = (calc / 120) + 3;
								}
							} else {
								if (y > _game.GetJavaSprite (23).getY () && y < _game.GetJavaSprite (23).getY () + _game.GetJavaSprite (23).getHeight ()) {
									if (x > _game.GetJavaSprite (23).getX () && x < _game.GetJavaSprite (23).getX () + _game.GetJavaSprite (23).getWidth ()) {
										// Sprite 23 records 0 for retry; sprite 24 below records 1
										// for posting the score.
										TombstoneVars.SelectedJavaSprite = 0;
									}
								} else if (y > _game.GetJavaSprite (24).getY () && y < _game.GetJavaSprite (24).getY () + _game.GetJavaSprite (24).getHeight ()) {
									if (x > _game.GetJavaSprite (24).getX () && x < _game.GetJavaSprite (24).getX () + _game.GetJavaSprite (24).getWidth ()) {
										TombstoneVars.SelectedJavaSprite = 1;
									}
								}
							}
						}
						break;
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Release half of a tap: performs the action that ProcessTouchDown recorded, usually only if
	 * the release point is still on the same element, then clears the selection.
	 */
	public static void ProcessTouchRelease (MotionEvent _event, MasaiView _game) throws Exception {
		int x = (int)(_event.getX () * 800.0F / MasaiView.DeviceWidth);
		int y = (int)(_event.getY () * 480.0F / MasaiView.DeviceHeight);
		
		// Clears any keypad highlight from the press before anything else, including while
		// loading.
		Keypad.SelectedChar = 75;

		if (MasaiView.Loading == false) {
			// While connecting, only the confirm or message box is handled, and the screens below
			// are not reached.
			if (MasaiView.Connecting) {
				if (MasaiView.ConfirmBox) {
					if (TombstoneVars.SelectedJavaSprite == 1) {
						MasaiView.ConfirmBox = false;
					} else if (TombstoneVars.SelectedJavaSprite == 2) {
						MasaiView.ConfirmBox = false;
						// Choice 2 closes the box and opens the store page for the given package
						// through the activity.
						_game.masaiActivity.openPlayStore("com.dravevia.masai");
					}
		
					if (TombstoneVars.CurrentScreen == TombstoneVars.LEADERBOARDS_SCREEN) {
						// On the leaderboards screen, closing the confirm box also ends the
						// connecting state.
						MasaiView.Connecting = false;
					}
				} else if (MasaiView.MessageBox) {
					MasaiView.Connecting = false;
					MasaiView.MessageBox = false;
				}
			} else if (MasaiView.DailyRewards) {
				if (TombstoneVars.SelectedJavaSprite == 10) {
					// The overlay closes only if its button was pressed, not just released on.
					MasaiView.DailyRewards = false;
				}
			} else if (MasaiView.ConfirmBox) {
				if (TombstoneVars.SelectedJavaSprite == 1) {
					MasaiView.ConfirmBox = false;
				} else if (TombstoneVars.SelectedJavaSprite == 2) {
					MasaiView.ConfirmBox = false;
		
					// What confirming does depends on the screen that raised the box.
					if (TombstoneVars.CurrentScreen == TombstoneVars.HINT_SCREEN) {
						MasaiView.RateUs = true;
						_game.masaiActivity.openPlayStore("com.dravevia.masai");
					} else if (TombstoneVars.CurrentScreen == TombstoneVars.MAINMENU_SCREEN) {
						// The main-menu bar raises this box for its exit button, so confirming
						// terminates the process.
						System.exit (0);
					} else if (TombstoneVars.CurrentScreen == TombstoneVars.SETTINGS_SCREEN) {
						// tilePos was set by the settings menu: 1 for reset, -1 for logout.
						if (_game.tilePos == 1) {
							_game.ResetGameStats ();
							
							// Strings from index 10 onward back the message box, so they are
							// blanked before the single line is written.
							for (int i = 10; i < _game.menuStrings.length; i++) {
								_game.menuStrings[i] = "";
							}
							
							_game.menuStrings[10] = "Game reset Succesful";
							MasaiView.MessageBox = true;
						} else if (_game.tilePos == -1) {
							// The name is read before PlayerName is cleared so the message can
							// include it.
							String name = MasaiView.PlayerName;
							for (int i = 10; i < _game.menuStrings.length; i++) {
								_game.menuStrings[i] = "";
							}
							
							_game.menuStrings[10] = "You have successfully logged out "+name;
							MasaiView.MessageBox = true;
							MasaiView.PlayerID = "";
							MasaiView.PlayerName = "";
							_game.StorePlayerVariables();
						}
					} else if (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN) {
						// The pause bar sets pauseTimer to 1 for restart and -1 for quit, so a
						// positive value restarts the level and anything else returns to the main
						// menu.
						if (_game.pauseTimer > 0) {
							TombstoneVars.GameState = 0;
							_game.SetGameplayScreen (0);
						} else {
							_game.SetMainMenuScreen ();
						}
					}
				}
				
				// Cleared once the confirm box closes, so a later confirm box on screen 9 cannot
				// repeat a reset or logout.
				if (!MasaiView.ConfirmBox) {
					_game.tilePos = 0;
				}
			} else if (MasaiView.MessageBox) {
				if (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN && TombstoneVars.GameState == TombstoneVars.GAME_OVER) {
					if (TombstoneVars.SelectedJavaSprite == 10) {
						// Integer.parseInt throws NumberFormatException on a non-numeric stored
						// value, which leaves this method through its throws clause.
						_game.rewardValue = Integer.parseInt (MasaiView.GetValue ("rewardValue"));
						
						_game.rewardValue++;
						
						// Moves the stored date forward by one through ModifyDate and marks the
						// reward as claimed before saving.
						_game.dateTime = MasaiView.ModifyDate (new Date (_game.msTime), 1);
						_game.dailyRewardState = 2;
						_game.StoreDailyRewards ();

						int money = 400;			
						// Example: a stored 2 becomes 3, which pays 600 * 3 = 1800 coins; a stored
						// 0 becomes 1 and pays 400.
						if (_game.rewardValue > 2) {
							money = 600;
							// Items are reloaded here, only when rewardValue is above 2, because
							// the bonus cases below read powerupDurations.
							_game.powerupDurations = _game.GetItems ();
						}

						_game.UpdatePlayerCoins (money * _game.rewardValue, false);
						
						// Rewards 3, 4 and 5 each add one item of types 0, 3 and 1 respectively.
						switch (_game.rewardValue) {					
						case 3:							
							_game.powerupDurations  = _game.AddItem (0, _game.powerupDurations[0]);
							break;
						case 4:							
							_game.powerupDurations  = _game.AddItem (3, _game.powerupDurations[3]);
							break;
						case 5:
							_game.powerupDurations  = _game.AddItem (1, _game.powerupDurations[1]);
							break;
						default:
							break;
						}
						
						if (_game.rewardValue >= 5) {
							// The cycle wraps after the fifth reward; this happens after
							// StoreDailyRewards has already been called.
							_game.rewardValue = 0;
						}

						MasaiView.MessageBox = false;
					}
				} else {
					if (y >= _game.GetJavaSprite (11).getY() && y < _game.GetJavaSprite (11).getY() + _game.GetJavaSprite(11).getHeight ()) {
						if (x >= _game.GetJavaSprite (11).getX () && x < (_game.GetJavaSprite (11).getX () + _game.GetJavaSprite (11).getWidth ())) {
							if (TombstoneVars.SelectedJavaSprite == 0) {
								if (TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN) {
									// Closing a message on the objectives screen pays (level + 1)
									// * 3 * 500, e.g. 1500 coins at level 0 or 4500 at level 2.
									_game.UpdatePlayerCoins ((Achievements.getAchievementLevel () + 1) * 3 * 500, true);
								}
	
								MasaiView.MessageBox = false;
							}
						}
					}
				}
			} else {
				switch (TombstoneVars.CurrentScreen) {
				case TombstoneVars.MAINMENU_SCREEN:
					{
						if(y >= _game.GetJavaSprite(1).getY() && y < _game.GetJavaSprite(1).getY() + _game.GetJavaSprite(1).getHeight()){
							if(x >= _game.GetJavaSprite(1).getX() && x < _game.GetJavaSprite(1).getX() + _game.GetJavaSprite(1).getWidth()){
								// The story screen opens only if sprite 1 was also the pressed
								// element.
								if (TombstoneVars.SelectedJavaSprite == 1) {
									_game.SetStoryScreen ();
								}
							}
						} else if(y >= 376){
							int calc = x - 100;
							if(calc >= 0 && calc <= 700){
								TombstoneVars.SelectedJavaSprite = (calc / 120) + 3;
								// The index is recomputed from the release point, so the bar acts
								// on where the finger lifts; index 8, from x 700 and up, matches
								// no case.
								switch (TombstoneVars.SelectedJavaSprite) {
								case 3:
									_game.pauseTimer = 0;
									_game.SetAchievementsScreen (0, 0);
									break;
								case 4:
									_game.SetLeaderboardScreen ();
									_game.LeaderboardOperation ();
									break;
								case 5:
									_game.SetStoreScreen (TombstoneVars.POWERUPS);
									break;
								case 6:
									_game.SetSettingsScreen ();
									break;
								case 7:
									MasaiView.ConfirmBox = true;
									break;
								}
							} else {
								// Returning here skips the final reset, so the selection keeps
								// whatever the press stored.
								return;
							}
						}
					}
					break;
	
				case TombstoneVars.CHALLENGE_SCREEN:
					{
						// States 0 and 4 run only the back button check below.
						if(TombstoneVars.CompetitionState == 0 || TombstoneVars.CompetitionState == 4){
						} else if(TombstoneVars.CompetitionState == TombstoneVars.SIGNUP){
							if(x >= _game.GetJavaSprite(4).getX() && x <= _game.GetJavaSprite(4).getX() + _game.GetJavaSprite(4).getWidth() &&
								y >= _game.GetJavaSprite(4).getY() && y <= _game.GetJavaSprite(4).getY() + _game.GetJavaSprite(4).getHeight()){
								if(TombstoneVars.SelectedJavaSprite == 10){
									_game.VerifySignUp();
								}
							}
						} else if(TombstoneVars.CompetitionState == TombstoneVars.LOGIN){
							if(x > 460 && x < 660){
								if(y > 240 && y < 376){
									// These buttons act on the release position alone, without
									// checking the recorded selection.
									TombstoneVars.SelectedJavaSprite = ((y - 240) / 68) + 2;
									
									if(TombstoneVars.SelectedJavaSprite == 2){
										_game.VerifyLogin();
									} else if(TombstoneVars.SelectedJavaSprite == 3){
										_game.VerifyForgotPassword();
									}
								}
							}
						} else if(TombstoneVars.CompetitionState == 1){
							if(y < 376){
								if(x > 460 && x < 660){
									if(y > 240 && y < 376){
										// 2 opens the login screen and 3 the sign-up screen.
										TombstoneVars.SelectedJavaSprite = ((y - 240) / 68) + 2;
										
										if(TombstoneVars.SelectedJavaSprite == 2){
											_game.SetLoginScreen(true);
										} else if(TombstoneVars.SelectedJavaSprite == 3){
											_game.SetSignUpScreen(true);
										}
									}
								}
							} 
						} else if(y >= 240 && TombstoneVars.SelectedJavaSprite == -2){
							// A tap on a sign-up field opens this keypad on press; its release still holds
							// the field's row and types nothing.
							int xStart = (800 - (_game.GetJavaSprite(6).getWidth() * (Keypad.keys1.length / 2))) / 2;
							int yStart = 240;
							String key = "";
							int keyStart = 0;
							
							// pos indexes both the menu strings being edited and the limits array
							// below, counting from LAST_NAME.
							int pos = TombstoneVars.CompetitionState - TombstoneVars.LAST_NAME;
							if (Keypad.IsSpecialCharacters) {keyStart = Keypad.keys1.length / 2;};
							if (y <= yStart + _game.GetJavaSprite(6).getHeight()) {key = ""+(Keypad.keys1[(x-xStart) / _game.GetJavaSprite(6).getWidth()+keyStart]);}			
							
							xStart = (800 - (_game.GetJavaSprite(6).getWidth() * (Keypad.keys2.length / 2))) / 2;
							yStart += _game.GetJavaSprite(6).getHeight();
							keyStart = 0;
							if (Keypad.IsSpecialCharacters) {keyStart = Keypad.keys2.length / 2;};
							if (y <= yStart + _game.GetJavaSprite(6).getHeight() && x >= xStart && key.length() == 0) {
								if (x <= xStart + ((Keypad.keys2.length / 2) * _game.GetJavaSprite(6).getWidth())) {
									key = ""+(Keypad.keys2[(x-xStart) / _game.GetJavaSprite(6).getWidth()+keyStart]);
								}
							}
							
							xStart = (800 - (_game.GetJavaSprite(6).getWidth() * (Keypad.keys3.length / 2))) / 2;
							yStart += _game.GetJavaSprite(6).getHeight();
							keyStart = 0;
							if (Keypad.IsSpecialCharacters) {keyStart = Keypad.keys3.length / 2;};
							if (y <= yStart + _game.GetJavaSprite(6).getHeight() && x >= xStart && key.length() == 0) {
								if (x <= 800 - _game.GetJavaSprite(5).getWidth()) {
									key = ""+(Keypad.keys3[(x - xStart) / _game.GetJavaSprite(6).getWidth() + keyStart]);
								}
							}
							
							//Caps Lock Button
							if (y <= yStart + _game.GetJavaSprite(5).getHeight() && x <= _game.GetJavaSprite(5).getWidth() && key.length() == 0) {
								// The caps key toggles case on release instead of recording a
								// code.
								Keypad.IsLowerCase = !Keypad.IsLowerCase;
							}
							
							//Backspace Button
							if (y <= yStart + _game.GetJavaSprite(5).getHeight() && x >= 800 - _game.GetJavaSprite(5).getWidth() && key.length() == 0) {
								// Backspace only edits a non-empty field, through the helper
								// returned by GetLanderAlpha.
								if (_game.GetMenuStings()[pos].length() > 0) {
									_game.GetMenuStings()[pos] = _game.GetLanderAlpha().backspace(_game.GetMenuStings()[pos]);
								}
							}
							
							xStart = 0;
							yStart += _game.GetJavaSprite(6).getHeight();
							if (y <= yStart + _game.GetJavaSprite(6).getHeight() && key.length() == 0 && x < 800) {
								if (y > yStart) {
									int index = (x - xStart) / _game.GetJavaSprite(6).getWidth();
									
									// On release, row 4 index 1 toggles the special-character half
									// instead of typing a newline, and index 0 types a space like
									// the space bar.
									if (index == 1) {
										Keypad.IsSpecialCharacters = !Keypad.IsSpecialCharacters;
									} else if(index > 4) {
										key = ""+Keypad.keys4[index-5];
									} else {
										key = " ";
									}
								}
							}
							
							if (key.length() > 0) {
								// Per-field maximum lengths, chosen by pos; the field at pos 2
								// allows 200 and the others 100.
								int[] limits = new int[]{100, 100, 200, 100, 100} ;
								
								if (!Keypad.IsLowerCase) {
									// Keys are stored in lower case and converted when caps is on.
									key = key.toUpperCase ();
								}
								
								// The key is appended only while the length reported by
								// GetLanderAlpha is below the limit; otherwise it is dropped.
								if (_game.GetLanderAlpha().length (_game.GetMenuStings()[pos]) < limits[pos]) {
									_game.GetMenuStings()[pos] += key;
								}
							}
						}
						
						BackButton(x, y, _game, true);
						TombstoneVars.SelectedJavaSprite = -2;
						// The challenge case resets the selection itself and returns, skipping the
						// shared reset at the end.
						return;
					}
	
				case TombstoneVars.LEADERBOARDS_SCREEN:
					{
			         	BackButton (x, y, _game, true);
					}
					break;
	
				case TombstoneVars.OBJECTIVES_SCREEN:
					{
						if (y < 376 && TombstoneVars.AchievementState != 4) {
			         		BackButton (x, y, _game, true);
						}
					}
					break;
	
				case TombstoneVars.SETTINGS_SCREEN:
					{
						// This band reaches y 386, while the press band stops at 376.
						if (y < 386) {
							if (x >= _game.GetJavaSprite (9).getX() + 100 && x <= _game.GetJavaSprite (9).getX() + (_game.GetJavaSprite(9).getWidth () - 100) ) {
								int number = 6;
								// Here only GAME_PAUSED limits the menu to four rows, while the
								// press side uses any GameState above zero.
								if (TombstoneVars.GameState == TombstoneVars.GAME_PAUSED) {
									number = 4;
								}
								
								if (y > 6 && y < 6 + (number * 63)) {
									// Recomputed from the release point with the same 63-pixel
									// rows as the press side, so the row under the finger is acted
									// on.
									TombstoneVars.SelectedJavaSprite = ((y - 6) / 63) + 1;

									if (TombstoneVars.SelectedJavaSprite == 1) {
										MasaiView.Mute = !MasaiView.Mute;
										_game.SoundManager (MasaiView.Mute);
									} else if (TombstoneVars.SelectedJavaSprite == 2) {
										MasaiView.SoundFx = !MasaiView.SoundFx;
									} else if (TombstoneVars.SelectedJavaSprite == 3) {
										_game.SetStatisticsScreen ();
									} else if (TombstoneVars.SelectedJavaSprite == 4) {
										_game.SetCreditsScreen ();
									} else if (TombstoneVars.SelectedJavaSprite == 5) {
										// tilePos tells the confirm handler which action to run; 1
										// means reset.
										_game.tilePos = 1;
										MasaiView.ConfirmBox = true;
									} else if (TombstoneVars.SelectedJavaSprite == 6) {
										_game.tilePos = -1;
										// Logout asks for confirmation only when a player ID is
										// stored; otherwise the competition screen opens to log
										// in, leaving tilePos at -1.
										if (MasaiView.PlayerID.length() > 0) {
											MasaiView.ConfirmBox = true;
										} else {
											_game.SetCompetitionScreen ();
										}
									}
								}
								
								// Cleared here as well as at the end so a later press on this
								// screen starts from nothing selected.
								TombstoneVars.SelectedJavaSprite = -2;
							} else {
				         		BackButton (x, y, _game, true);
							}
						}
					}
					break;
	
				case TombstoneVars.STATISTICS_SCREEN:
					{
			         	BackButton (x, y, _game, true);
					}
					break;
	
				case TombstoneVars.STORE_SCREEN:
					{
						if (TombstoneVars.StoreState == TombstoneVars.POWERUPS) {
							if (y < 120) {
								if (y > _game.GetJavaSprite (12).getY () && y < _game.GetJavaSprite (12).getY () + _game.GetJavaSprite (12).getHeight ()) {
									if (x > _game.GetJavaSprite (12).getX () && x < _game.GetJavaSprite (12).getX () + _game.GetJavaSprite (12).getWidth ()) {
				
										// The tab button switches the store to the items view only
										// if it was the pressed element.
										if (TombstoneVars.SelectedJavaSprite == 12) {
											_game.SetStoreScreen (TombstoneVars.ITEMS);
										}
									}
								}
							} else {
								if (x > 360 && x < 760) {
									if (y > _game.GetJavaSprite (6).getY () && y < _game.GetJavaSprite (6).getY () + _game.GetJavaSprite (6).getHeight ()) {
										if (x > _game.GetJavaSprite (6).getX () && x < _game.GetJavaSprite (6).getX () + _game.GetJavaSprite (6).getWidth ()) {
											if (TombstoneVars.SelectedJavaSprite == 6) {

												int[] prices = MasaiView.PowerupPrices();
												
												// A powerup's level counts up to 4; the price is
												// taken by current level, e.g. level 1 costs
												// prices[1] whatever the type.
												if (_game.powerupDurations[_game.powerupType] < 4) {
													if (_game.playerCoins >= prices[_game.powerupDurations[_game.powerupType]]) {
														// 10 * 60 is stored as the powerup duration.
														_game.powerupDuration = 10 * 60;
														_game.UpdatePlayerCoins (prices[_game.powerupDurations[_game.powerupType]] * -1, true);

														// UnlockPowerup returns the updated level array,
														// which replaces the current one.
														_game.powerupDurations = MasaiView.UnlockPowerup (_game.powerupType, _game.powerupDurations[_game.powerupType]);
													} else {
														// Not enough coins shows a message box instead.
														MasaiView.MessageBox = true;
													}
												}
											}
										}
									}
								} else {
						        	BackButton (x, y, _game, true);
								}
							}
						} else {
							if (y < 120) {
								if (y > _game.GetJavaSprite (12).getY () && y < _game.GetJavaSprite (12).getY () + _game.GetJavaSprite (12).getHeight ()) {
									if (x > _game.GetJavaSprite (12).getX () && x < _game.GetJavaSprite (12).getX () + _game.GetJavaSprite (12).getWidth ()) {
				
										if (TombstoneVars.SelectedJavaSprite == 12) {
											_game.SetStoreScreen (TombstoneVars.POWERUPS);
										}
									}
								}
							} else {
								if (x > 360 && x < 760) {
									if (y > _game.GetJavaSprite (6).getY () && y < _game.GetJavaSprite (6).getY () + _game.GetJavaSprite (6).getHeight ()) {
										if (x > _game.GetJavaSprite (6).getX () && x < _game.GetJavaSprite (6).getX () + _game.GetJavaSprite (6).getWidth ()) {
											if (TombstoneVars.SelectedJavaSprite == 6) {

												int[] prices = _game.ItemPrices();
												
												// Items are priced by type, unlike powerups, which
												// are priced by level.
												if (_game.playerCoins >= prices[_game.powerupType]) {
													_game.powerupDuration = 10 * 60;
													_game.UpdatePlayerCoins (prices[_game.powerupType] * -1, true);

													_game.powerupDurations  = _game.AddItem (_game.powerupType, _game.powerupDurations[_game.powerupType]);
												} else {
													MasaiView.MessageBox = true;
												}
											}
										}
									}
								} else {
						         	BackButton (x, y, _game, true);
								}
							}
						}
					}
					break;
	
				case TombstoneVars.ABOUT_SCREEN:
					{
			         	BackButton (x, y, _game, true);
					}
					break;
	
				case TombstoneVars.INTRO_SCREEN:
					{
						if (y < 376) {
							if (x >= _game.GetJavaSprite (3).getX () && x < _game.GetJavaSprite (3).getX () + _game.GetJavaSprite (3).getWidth ()) {
								if (y >= _game.GetJavaSprite (3).getY () && y < _game.GetJavaSprite (3).getY () + _game.GetJavaSprite (3).getHeight ()) {
									if (TombstoneVars.SelectedJavaSprite == 3) {
										_game.SetInstructionsScreen ();
									}
								}
							} else if (x >= _game.GetJavaSprite (4).getX () && x < _game.GetJavaSprite (4).getX () + _game.GetJavaSprite (4).getWidth ()) {
								if (y >= _game.GetJavaSprite (4).getY () && y < _game.GetJavaSprite (4).getY () + _game.GetJavaSprite (4).getHeight ()) {
									// The second button's effect depends on the animation frame of
									// sprite 2: from frame 5 on it opens the instructions, before
									// that it starts the transition and restarts the animation
									// timer.
									if (_game.GetJavaSprite (2).getFrame () >= 5) {
										if (TombstoneVars.SelectedJavaSprite == -2) {
											_game.SetInstructionsScreen ();
										}
									} else {
										if (TombstoneVars.SelectedJavaSprite == -2) {
											MasaiView.Transition = true;
											_game.masaiAnimationTimer = 0;
										}
									}
								}
							} else {
					         	BackButton (x, y, _game, true);
							}
						}
					}
					break;
					
				case TombstoneVars.INSTRUCTIONS_SCREEN:
					{
						// Any release on the instructions screen starts gameplay.
						_game.SetGameplayScreen (0);
					}
					break;
					
				case TombstoneVars.GAMEPLAY_SCREEN:
					{
						switch (TombstoneVars.GameState) {
						case TombstoneVars.GAME_RUNNING:
							if (_game.pauseTimer <= 0) {
								// The jump and drop regions here take no action; their latch in
								// SelectedJavaSprite is cleared by the reset at the end.
								if (x >= 0 && x  <= 160) {
									if (y >= 240 && y < 360) {
										if (TombstoneVars.SelectedJavaSprite == TombstoneVars.JUMP_BTN) {

										}
									} else if (y >= 360 && y < 480) {
										if (TombstoneVars.SelectedJavaSprite == TombstoneVars.DROP_BTN) {

										}
									}
								} else if (x >= 520 && x < 660) {
									if (y >= 360 && y <= 480) {
										
									}
								} else if (x >= 660 && x < 800) {
									if (y >= 360 && y <= 480) {
										if (TombstoneVars.AttackBtn) {
											// Releasing the attack button clears the latch so the
											// next press can attack again.
											TombstoneVars.AttackBtn = false;
										}
									}
								}
							} else {
								// The top-right corner closes the item overlay without choosing.
								if (x > 740 && y < 50) {
									_game.pauseTimer = 0;
								} else if (x > 80 && x < 780 && y > 180 && y < 320) {
									int[] values = _game.GetItems ();
									int[] prices = _game.ItemPrices();
									
									// Release columns are counted from x 80, not the press side's
									// 50, e.g. x = 330 gives column 2.
									TombstoneVars.SelectedJavaSprite = (x - 80) / 120;
				
									if (_game.shieldItem > 0 && _game.shieldItem < 4) {
										if (TombstoneVars.SelectedJavaSprite < 3) {
											// An item is granted if one is owned or if it can be
											// bought; owned stock is used first.
											if (values[TombstoneVars.SelectedJavaSprite] > 0 || _game.playerCoins >= prices[TombstoneVars.SelectedJavaSprite]) {
												// The shield strength is column + 1, so column 2
												// gives 3; tilePos mirrors it.
												_game.shieldValue = TombstoneVars.SelectedJavaSprite + 1;
												_game.tilePos = _game.shieldValue;
												if (values[TombstoneVars.SelectedJavaSprite] > 0) {
													_game.UseItem(TombstoneVars.SelectedJavaSprite, values[TombstoneVars.SelectedJavaSprite]);
												} else {
													if (_game.playerCoins >= prices[TombstoneVars.SelectedJavaSprite]) {
														_game.UpdatePlayerCoins (prices[TombstoneVars.SelectedJavaSprite] * -1, false);
													}
												}
				
												// 4 marks the shield choice as made, which ends its
												// selection range of 1 to 3.
												_game.shieldItem = 4;
												_game.masaiAnimationTimer = 2 * 1000; 
											}
										}
									}
				
									if (_game.elixirItem > 0 && _game.elixirItem < 4) {
										if (TombstoneVars.SelectedJavaSprite >= 3) {
											if (values[TombstoneVars.SelectedJavaSprite] > 0 || _game.playerCoins >= prices[TombstoneVars.SelectedJavaSprite]) {
												// The elixir sets maximum health to column + 1, e.g.
												// column 4 gives 5, and then fully heals.
												_game.masaiMaximumHealth = TombstoneVars.SelectedJavaSprite + 1;

												if (values[TombstoneVars.SelectedJavaSprite] > 0) {
													_game.UseItem(TombstoneVars.SelectedJavaSprite, values[TombstoneVars.SelectedJavaSprite]);
												} else {
													if (_game.playerCoins >= prices[TombstoneVars.SelectedJavaSprite]) {
														_game.UpdatePlayerCoins (prices[TombstoneVars.SelectedJavaSprite] * -1, false);
													}
												}
				
												_game.elixirItem = 4;
												
												_game.masaiHealth = _game.masaiMaximumHealth;
											}
										}
									}
				
									_game.CheckSelectItems ();
									// The game resumes once neither counter is still in the 1 to 3
									// range, meaning nothing is left to pick.
									if (!((_game.shieldItem >= 1 && _game.shieldItem <= 3) || (_game.elixirItem >= 1 && _game.elixirItem <= 3))) {
										_game.pauseTimer = 0;
									}
								}
							}
							break;
							
						case TombstoneVars.GAME_PAUSED:
							{
							if(y >= 376){
								int calc = x - 110;
								if(calc >= 0 && calc <= 700){
									// Pause bar cases 4 and 6 store 1 and -1 in pauseTimer before
									// raising the confirm box, which then restarts or quits based
									// on that sign.
									TombstoneVars.SelectedJavaSprite = (calc / 150) + 3;
									switch (TombstoneVars.SelectedJavaSprite) {
									case 3:
										_game.pauseTimer = 0;
										_game.SetAchievementsScreen (0, 0);
										break;
									case 4:
										_game.pauseTimer = 1;
										MasaiView.ConfirmBox = true;
										break;
									case 5:
										_game.SetSettingsScreen ();
										break;
									case 6:
										_game.pauseTimer = -1;
										MasaiView.ConfirmBox = true;
										break;
									}
								} else {
									// Returns before the final reset, as in the main menu.
									return;
								}
							} else {
								if (y > _game.GetJavaSprite (22).getY () && y < _game.GetJavaSprite (22).getY () + _game.GetJavaSprite (22).getHeight ()) {
									if (x > _game.GetJavaSprite (22).getX () && x < _game.GetJavaSprite (22).getX () + _game.GetJavaSprite (22).getWidth ()) {
										if(TombstoneVars.SelectedJavaSprite == 0){
											// Sprite 22 resumes only if it was the pressed
											// element.
											_game.ReturnToPreviousScreen();
										}
									}
								}
							}
						}
						break;
							
						case TombstoneVars.GAME_REVIVE:
							{
							// The top-right corner sets pauseTimer to 0 to close the revive offer.
							if(x > 730 && y < 60){
								_game.pauseTimer = 0;
							}
							
							if(x > 250 && x < 550){
								if(y > 240 && y < 440){
									if(TombstoneVars.SelectedJavaSprite == 0){
										// The revive cost doubles with each use: 200 for the
										// first, then 400, then 800.
										if(_game.playerCoins >= (200 * Math.pow (2, _game.revives))){
											_game.UpdatePlayerCoins((int)(200 * Math.pow (2, _game.revives)) * -1, false);
			
											_game.revives += 1;
			
											// The player respawns falling from above the screen at
											// full health with the current horizontal speed, and
											// play resumes with powerupType set to 3 and fresh
											// timers.
											_game.masaiState = MasaiView.MASAI_DESCENDING;
											_game.masaiHealth = _game.masaiMaximumHealth;
											_game.masaiPeakX = _game.masaiPosX;
											_game.masaiVelX = _game.velocityX1;
											_game.masaiVelY = 25.0f * 16.0f;
											_game.masaiPosY = -200;
											_game.masaiAnimationTimer = 1000 * 5.0f;
			
											_game.powerupType = 3;
			
											TombstoneVars.GameState = TombstoneVars.GAME_RUNNING;
											_game.pauseTimer = 0;
			
											_game.quake = 0;
			
											_game.changeTimer = 10.0f * 1000;
										}
									}
								}
							}
						}
						break;
							
						case TombstoneVars.GAME_OVER:
							{
							if(y >= 376){
								int calc = x - 100;
								if(calc >= 0 && calc <= 700){
									TombstoneVars.SelectedJavaSprite = (calc / 120) + 3;
									switch (TombstoneVars.SelectedJavaSprite) {
									case 3:
										_game.pauseTimer = 0;
										_game.SetAchievementsScreen (0, 0);
										break;
									case 4:
										_game.SetLeaderboardScreen ();
										_game.LeaderboardOperation ();
										break;
									case 5:
										// The store opens in the view it was last left in.
										_game.SetStoreScreen (TombstoneVars.StoreState);
										break;
									case 6:
										_game.SetSettingsScreen ();
										break;
									case 7:
										_game.SetMainMenuScreen();
										break;
									}
								} else {
									return;
								}
							} else {
								if (y > _game.GetJavaSprite (23).getY () && y < _game.GetJavaSprite (23).getY () + _game.GetJavaSprite (23).getHeight ()) {
									if (x > _game.GetJavaSprite (23).getX () && x < _game.GetJavaSprite (23).getX () + _game.GetJavaSprite (23).getWidth ()) {
										if(TombstoneVars.SelectedJavaSprite == 0){
											// Retry resets GameState to 0 and reloads the level.
											TombstoneVars.GameState = 0;
											_game.SetGameplayScreen(0);
										}
									}
								} else if (y > _game.GetJavaSprite (24).getY () && y < _game.GetJavaSprite (24).getY () + _game.GetJavaSprite (24).getHeight ()) {
									if (x > _game.GetJavaSprite (24).getX () && x < _game.GetJavaSprite (24).getX () + _game.GetJavaSprite (24).getWidth ()) {
										if(TombstoneVars.SelectedJavaSprite == 1){
											// Without a stored player ID, posting a score leads to
											// the competition screen to sign up or log in first.
											if(MasaiView.PlayerID.length() == 0){
												_game.SetCompetitionScreen();
											} else {
												_game.SetLeaderboardScreen();
												_game.PostScoreOperation();
											}
										}
									}
								}
							}
						}
						break;
						}
					}
					break;
					
				case TombstoneVars.HINT_SCREEN:
					{
						// Any release on the hint screen returns to the previous screen.
						_game.ReturnToPreviousScreen ();
					}
					break;
				}
			}
		}

		// Every path that does not return clears the selection, so the next press starts from -2.
		TombstoneVars.SelectedJavaSprite = -2;
	}
	
   /**
    * Shared back-button test against sprite -1: the press side records -1, and the release side
    * returns to the previous screen when the point is inside, without checking what was pressed.
    */
   private static void BackButton (float xPos, float yPos, MasaiView _game, boolean _stateUp) {
	   if (_stateUp == false) {
		   // The box is half-open: left and top edges are inside, right and bottom edges are not.
		   if (xPos >= _game.GetJavaSprite (-1).getX () && xPos < _game.GetJavaSprite (-1).getX () + _game.GetJavaSprite (-1).getWidth ()) {
	   			if (yPos >= _game.GetJavaSprite (-1).getY () && yPos < _game.GetJavaSprite (-1).getY () + _game.GetJavaSprite (-1).getHeight ()) {
   					TombstoneVars.SelectedJavaSprite = -1;
	   			}
	   		}
	   } else {
   			if (xPos >= _game.GetJavaSprite (-1).getX () && xPos < _game.GetJavaSprite (-1).getX () + _game.GetJavaSprite (-1).getWidth ()) {
   				if (yPos >= _game.GetJavaSprite (-1).getY () && yPos < _game.GetJavaSprite (-1).getY () + _game.GetJavaSprite (-1).getHeight ()) {
	        		_game.ReturnToPreviousScreen ();
	        		TombstoneVars.SelectedJavaSprite = -2;
   				}
	   		}
	   }
   }
}
