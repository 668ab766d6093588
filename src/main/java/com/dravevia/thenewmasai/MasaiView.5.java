package com.dravevia.thenewmasai;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.operations.ForgotPasswordOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LeaderboardOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;

public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback,
														ForgotPasswordOperation.ForgotPasswordListener,
														GameStatsOperation.GameStatsListener,
														HttpPostGetOperation.HttpPostGetListener,
														LeaderboardOperation.LeaderboardListener,
														LoginOperation.LoginListener,
														PostScoreOperation.PostScoreListener,
														RegisterOperation.RegisterListener
{	
	public static int Change = 0;
	
	public static boolean ConfirmBox = false;
	public static boolean Highscore = false;
	public static boolean Loading = false;
	public static boolean RateUs = false;
	
	JavaSprite advertImage;
	
	public JavaSprite backBtn;
	
	public JavaSprite backgroundImage;
	
	public float bgX;
	
	public float bgY;
	
	public boolean changeBg;
	
	public float changeTimer;
	
	public int coinsCollected;
	
	public int collectibleMilestone;
	
	Objects[] collectibleObjects;
	
	public int cowrieMultiplier;
	
	public int deaths;
	
	public float distanceTravelled;
	
	public int[] drawVariableArrayY;
	
	public float drawVariableX0;
	
	public float drawVariableX1;
	
	public float drawVariableY0;
	
	public float drawVariableY1;
	
	public float drawVariableX3;
	public float drawVariableX4;
	public float drawVariableX5;
	public float drawVariableY3;
	public float drawVariableY4;
	public float drawVariableY5;
	
	public JavaSprite[] effects;
	
	public int elixirItem;
	
	public JavaSprite[] enemies;
	
	public float fgX;
	
	public JavaSprite foregroundImage;
	
	public int gamesPlayed;
	
	public int[] inGameStats;
	
	public int[] items;
	
	public int kibetesDodged;
	public int kills;
	
	public JavaSprite layerOne;
	public JavaSprite layerTwo;
	
	public JavaSprite layerZero;
	
	public JavaSprite layerThree;
	public JavaSprite layerFour;
	public JavaSprite layerFive;
	public JavaSprite layerSix;
	public JavaSprite layerSeven;
	public JavaSprite layerEight;
	public JavaSprite layerNine;
	public JavaSprite layerTen;
	
	public int lastCheckCowrie;
	
	public int levelDifficulty;
	
	public int limit;
	
	private Context mContext;
	
	public float masaiHealth;
	public int masaiJumps;
	public float masaiPeakX;
	public float masaiPosX;
	public float masaiPosY;
	public float masaiVelX;
	public int kinyagosDodged;
	public int shinpakosDodged;
	public boolean masaiAttack;
	public int masaiState;
	public int masaiRunHitDistance;
	public float masaiAnimationTimer;
	
	public JavaSprite menuBtn;
	
	public String[] menuStrings;
	
	public int nextPlatformResetA;
	public int nextPlatformResetB;
	
	Objects[] obstacleObjects;
	
	public JavaSprite[] obstacles;
	
	public float quake;
	
	public int randomEnemies;
	
	public int pauseTimer;
	
	public JavaSprite plantGUI;
	
	/** Three tracks of 200 tiles each. */
	Objects[] platformObjects;
	
	public int playerCoins;
	
	public int playerScore;
	
	public int powerupDuration;
	public int[] powerupDurations;
	public int powerupType;
	
	public int powerupsCollected;
	
	public JavaSprite[] projectiles;
	
	Objects[] projectileObjects;
	
	public int revives;
	
	public int showDuration;
	
	public int shieldItem;
	public int shieldValue;
	public float shieldY;
	
	public float singleGameTimer;
	
	public int strikeRange;
	
	public boolean thunderStrike;
	
	public Thread timer;
	
	public int velocityY1;
	
	public int voidStart;
	public int voidEnd;
	
	public float masaiMaximumHealth;
	
	public int wafupasDodged;
	
	
	/**
	 * Loads the in-game sprites, resets the run state when a new game begins
	 * and starts the game thread.
	 */
	private void StartGame(){
		Resources res = mContext.getResources();
		
		try {
			powerupDurations = MasaiView.GetPowerups();
			effects = new JavaSprite[9];
			
			for (int i = 0; i < effects.length; ++i) {
				switch (i) {
				case 7:
					effects[i] = new JavaSprite(res, R.drawable.particleburst, 132, 112);
					break;
				case 6:
					effects[i] = new JavaSprite(res, R.drawable.starbustfx, 192, 192);
					break;
				case 5:
					effects[i] = new JavaSprite(res, R.drawable.powerupmeter, 40, 40);
					break;
				case 4:
					effects[i] = new JavaSprite(res, R.drawable.cowriefx, 180, 76);
					break;
				case 3:
					effects[i] = new JavaSprite(res, R.drawable.runexpress, 800, 54);
					break;
				case 2:
					effects[i] = new JavaSprite(res, R.drawable.hornfx, 280, 280);
					break;
				case 1:
					effects[i] = new JavaSprite(res, R.drawable.scoreboosterfx, 232, 81);
					break;
				
				case 8:
					effects[i] = new JavaSprite(res, R.drawable.shield, 120, 200);
					break;
				case 0:
					effects[i] = new JavaSprite(res, R.drawable.thunder, 240, 480);
					// thunder sprites
					break;
				default:
					break;
				}
			}
			
			enemies = new JavaSprite[5];
			
			for (int i = 0; i < enemies.length; ++i) {
				switch (i) {
				case 4:
					enemies[i] = new JavaSprite(res, R.drawable.kizee, 134, 164);
					break;
				case 3:
					enemies[i] = new JavaSprite(res, R.drawable.wafupa, 160, 160);
					break;
				case 2:
					enemies[i] = new JavaSprite(res, R.drawable.kibete, 180, 200);
					break;
				case 1:
					enemies[i] = new JavaSprite(res, R.drawable.kinyago, 116, 126);
					break;
				case 0:
					enemies[i] = new JavaSprite(res, R.drawable.shinpako, 111, 111);
					break;
				default:
					break;
				}
			}
			
			obstacles = new JavaSprite[2];
			
			for (int i = 0; i < obstacles.length; ++i) {
				switch (i) {
				case 1:
					obstacles[i] = new JavaSprite(res, R.drawable.clamp, 100, 53);
					break;
				case 0:
					obstacles[i] = new JavaSprite(res, R.drawable.roadblock, 100, 120);
					break;
				default:
					break;
				}
			}
			
			projectiles = new JavaSprite[2];
			
			for (int i = 0; i < projectiles.length; ++i) {
				switch (i) {
				case 1:
					projectiles[i] = new JavaSprite(res, R.drawable.conjure, 800, 50);
					break;
				case 0:
					projectiles[i] = new JavaSprite(res, R.drawable.skull, 90, 65);
					break;
				default:
					break;
				}
			}
			
			
			// The run state is reset only when GameState is 0; in any other state the kept values
			// stay and only the sprites are reloaded.
			if (TombstoneVars.GameState == 0) {
				Change = 0;
				
				items = new int[4];
				for (int i = 0; i < items.length; i++) {
					switch(i) {
					case 3:
						// Entries 2 and 3 copy values from lower entries, so they depend on the
						// loop filling the indices upward.
						items[i] = items[rand(0, 3)];
						break;
					case 2:
						items[i] = items[rand(0, 2)];
						break;
					case 1:
						items[i] = 50000;
						break;
					case 0:
						items[i] = 10000;
						break;
					}
				}
				
				inGameStats = new int[8];
				for (int i = 0; i < inGameStats.length; i++) {
					inGameStats[i] = 0;
				}
				
				masaiMaximumHealth = 3;
				
				pauseTimer = 0;
				elixirItem = 0;
				shieldItem = 0;
				shieldValue = 0;
				
				// shieldItem and elixirItem were just zeroed, so both tiers are always recomputed
				// here.
				CheckSelectItems();
				
				Highscore = false;
				kibetesDodged = 0;
				kinyagosDodged = 0;
				shinpakosDodged = 0;
				wafupasDodged = 0;
				
				changeBg = false;
				changeTimer = 10000;
				
				coinsCollected = 0;
				collectibleMilestone = 0;
				cowrieMultiplier = 1;
				distanceTravelled = 0;
				deaths = 0;
				gamesPlayed++;
				
				kills = 0;
				
				lastCheckCowrie = 0;
				
				levelDifficulty = 0;
				limit = 4;
				
				playerScore = 0;
				powerupsCollected = 0;
				powerupDuration = 0;
				powerupType = -1;
				
				quake = 0;
				randomEnemies = 0;
				revives = 0;
				
				showDuration = 0;
				singleGameTimer = 0;
				strikeRange = 100;
				thunderStrike = false;
				
				voidStart = 0;
				
				UpdateMultiplier();
				
				masaiAttack = false;
				masaiJumps = 0;
				// This must follow the line that sets masaiMaximumHealth, so that the run starts
				// at the full health of 3.
				masaiHealth = masaiMaximumHealth;
				masaiRunHitDistance = 0;
				masaiPeakX = 0;
				masaiPosX = 200;
				masaiPosY = 268;
				masaiVelX = 320;
				masaiState = 0;
				masaiAnimationTimer = 0;
				
				// This copies the start height, so it must follow the line that sets masaiPosY.
				shieldY = masaiPosY;
	
				bgX = 0;
				bgY = -240;
				
				drawVariableX3 = 0;
				drawVariableY3 = -240;
				
				drawVariableX4 = 0;
				drawVariableY4 = -240;
				
				drawVariableX5 = 0;
				drawVariableY5 = 300;

				// foregroundImage must already be loaded by the previous screen. If it is null,
				// the catch below swallows the error and the game thread is not started.
				fgX = (2 * foregroundImage.getWidth());
				
				nextPlatformResetA = 5000;
				nextPlatformResetB = 10000;
				
				// With limit 4 this places the void from 10000 to 13500.
				voidStart += (limit + 1 - 4) * 10000;
				voidEnd = voidStart + 3500;
				
				/* The Objects */
				platformObjects = new Objects[600];
				collectibleObjects = new Objects[36];
				obstacleObjects = new Objects[9];
				projectileObjects = new Objects[3];
				
				// The arrays above must be allocated first, because this call writes
				// platformObjects and then resets the collectables.
				ResetPlatforms(true, 0, true);
			}

			/* Additional background setups */	
			if(TombstoneVars.PreviousScreen == 14) {
				layerOne = new JavaSprite(res, R.drawable.savannah, 1945, 720);
				layerTwo = new JavaSprite(res, R.drawable.forest, 800, 720);
			}
			
			// Every call starts a new thread that runs this view.
			timer = new Thread(this);
			timer.start();
		} catch(Exception ex) {
		}
	}
	
	/**
	 * Picks the highest shield and elixir tier that is owned or affordable,
	 * unless a tier of 4 or more is already set.
	 */
	public void CheckSelectItems(){
		// Indices 0 to 2 of both arrays are the shield tiers and indices 3 to 5 the elixir tiers.
		int[] itemShop = GetItems();
		int[] buyItems = ItemPrices();

		// A tier of 4 or more is kept as set. Otherwise each later check overrides the earlier
		// ones, so the highest tier that is owned or affordable wins. For example, owning only the
		// second shield with too few coins for the third gives shieldItem 2.
		if (shieldItem < 4) {
			shieldItem = 0;
			
			if( itemShop[0] > 0 ) {
				shieldItem = 1;
			} else if( playerCoins >= buyItems[0] ){
				shieldItem = 1;
			}
			
			if( itemShop[1] > 0 ) {
				shieldItem = 2;
			} else if( playerCoins >= buyItems[1] ){
				shieldItem = 2;
			}
			
			if( itemShop[2] > 0 ) {
				shieldItem = 3;
			} else if( playerCoins >= buyItems[2] ){
				shieldItem = 3;
			}
		}
		
		if (elixirItem < 4) {
			
			elixirItem = 0;
			
			if( itemShop[3] > 0 ) {
				elixirItem = 1;
			} else if( playerCoins >= buyItems[3] ){
				elixirItem = 1;
			}
			
			if( itemShop[4] > 0 ) {
				elixirItem = 2;
			} else if( playerCoins >= buyItems[4] ){
				elixirItem = 2;
			}
			
			if( itemShop[5] > 0 ) {
				elixirItem = 3;
			} else if( playerCoins >= buyItems[5] ){
				elixirItem = 3;
			}
		}
	}
	
	
	/**
	 * Loads the sprites of the item selection overlay.
	 * 
	 * @param _reset
	 * True to also reload the backgrounds and buttons.
	 * @param _res
	 * Resources to load the sprites from.
	 */
	private void SetSelectItems(boolean _reset, Resources _res){
		try {
			layerFive = new JavaSprite(_res, R.drawable.digits, 24, 30);
			
			if (_reset == true) {
				layerSix = new JavaSprite(_res, R.drawable.buyusebg, 90, 161);
				layerSeven = new JavaSprite(_res, R.drawable.items, 58, 86);
				layerNine = new JavaSprite(_res, R.drawable.storebtns, 90, 60);
				layerEight = new JavaSprite(_res, R.drawable.hud, 244, 60);
				
				backBtn = new JavaSprite(_res, R.drawable.elixir, 122, 122);
				menuBtn = new JavaSprite(_res, R.drawable.closebutton, 32, 32);
			}
		} catch (Exception e) {
		}
		
		// This is set outside the try, so the pause applies even when a sprite fails to load.
		pauseTimer = 7000;
	}

	/** 
	 * Sets up the screen shown while no game is running.
	 * 
	 * @param _case
	 * The game state to switch to; 4 shows the screen after a game.
	 */
	public void SetGameNotRunningScreen(int _case){
		Resources res = mContext.getResources();
		
		try {
			ChangeScreen(15);
			
			Loading = true;
			
			SetMessageBox();
			
			pauseTimer = 0;
			shieldItem = 0;
			elixirItem = 0;
			
			// This only drops the reference; a thread that is already running is not stopped by
			// it.
			if (timer != null) {
				timer = null;
			}
			
			// Both early returns leave GameState unchanged. The advert branch clears Loading
			// itself, and SetHintScreen does the same.
			if (_case == 4) {
				if ( changeBg == true ){
					changeBg = false;
					
					if ( advertImage != null ) {
						ChangeScreen(16);
						layerSeven = new JavaSprite(res, R.drawable.closebutton, 32, 32);
						Loading = false;
						return;
					} else {
						SetHintScreen();
						return;
					}
				} else {
					drawVariableX0 = -30;
					drawVariableY0 = 6;
					
					if( Highscore ) {
						drawVariableX0 = 20;
						drawVariableY0 = 30;
					}
				}
			}
			else {
				drawVariableX0 = 10;
				drawVariableY0 = 12;
			}
			
			//---------------------------------------------------------------
			
			drawVariableX1 = 310;
			velocityY1 = 500;
			
			//---------------------------------------------------------------
			
			int no = 4;
			
			if (_case == 4) {
				no = 5;
			}
			
			drawVariableArrayY = new int[no];
			for (int i = 0; i < no; i++) {
				// Rows start at the bottom edge of the 480-high background and are 100 apart; with
				// five rows they sit at 480, 580, 680, 780 and 880.
				drawVariableArrayY[i] = i * 100 + 480;
			}
			
			//---------------------------------------------------------------
			
			backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero = new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
			layerTen = new JavaSprite(res, R.drawable.gamenotrunningtitles, 180, 42);
			layerThree = new JavaSprite(res, R.drawable.line, 390, 16);
			
			if (_case == 4) {
				layerFour = new JavaSprite(res, R.drawable.gamenotrunningbtns, 180, 67);
				layerFive = new JavaSprite(res, R.drawable.gamenotrunningbtns, 180, 67);
				layerSeven = new JavaSprite(res, R.drawable.closebutton, 32, 32);
			} else {
				layerFour = new JavaSprite(res, R.drawable.gamenotrunningbtns, 180, 67);
			}
			
			layerSix = new JavaSprite(res, R.drawable.gamenotrunningicons, 65, 60);
			layerEight = new JavaSprite(res, R.drawable.hud, 244, 60);
			
			foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
			
			if(_case == 4) {
				menuBtn = new JavaSprite(res, R.drawable.menubtn, 132, 114);
			} else {
				menuBtn = new JavaSprite(res, R.drawable.pausebtn, 133, 114);
			}
			
			//---------------------------------------------------------------
			
			SetDailyRewards();
			
			//---------------------------------------------------------------
			
			TombstoneVars.GameState = _case;
			// Loading is cleared only here and in the early returns, so it stays true if an
			// exception is thrown.
			Loading = false;

		} catch (Exception ex) {
			Log.w(getClass().getName(), "SetGameNotRunningScreen Error:" + ex.getMessage());
		}
	}
	
	/**
	 * Sets up the hint screen with the next hint and may ask for a rating.
	 */
	public void SetHintScreen(){
		Resources res = mContext.getResources();
		
		try {
			ChangeScreen(17);
			
			Loading = true;
			
			GarbageCollector();
			
			changeTimer = 0;
			drawVariableX0 = 20;
			drawVariableY0 = 12;
			drawVariableX1 = 310;
			masaiAnimationTimer = 0;
			showDuration = 0;
			
			//------------------------------------------

			backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero = new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
			
			Hint hint = Achievements.NextHint();
			
			layerFive = new JavaSprite(res, hint.image, hint.imageWidth, hint.imageHeight);
			// All three layers share one sprite object.
			layerThree = layerFive;
			layerFour = layerFive;
			
			drawVariableY1 = hint.imageIndex;
			// menuStrings must already hold at least two entries.
			menuStrings[0] = hint.title;
			menuStrings[1] = hint.hint;
			
			layerTen = new JavaSprite(res, R.drawable.underlay, 800, 480);
			foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
			//------------------------------------------
			SetDailyRewards();
			//------------------------------------------
			TombstoneVars.GameState = 4;
			
			// A rating is asked for every fifth game counted by this view, while RateUs is unset
			// and Achievements records no more than 25 games.
			if(RateUs == false && gamesPlayed % 5 == 0 && Achievements.getGamesPlayed() <= 25){
				ConfirmBox = true;
			}
			
			Loading = false;
		} catch (Exception ex) {
			Log.w(getClass().getName(), "SetHintScreen Error:" + ex.getMessage());
		}
	}

	/**
	 * Rebuilds the three platform tracks for one block of 100 tiles, or for the
	 * first two blocks when resetting all, then resets the collectables.
	 * 
	 * @param _resetAll
	 * True to reset all, False to reset individually.  
	 * @param startIndex
	 * The block index where we will start creating random tiles from
	 */
	private void ResetPlatforms(boolean _resetAll, int startIndex, boolean resetObjects){
		// Random draws index this table, so repeated values come up more often; 1 fills 20 of the
		// 42 slots. Edge, empty and landing tiles overwrite these types afterwards.
		int[] arrangePlatformTypes = new int[] { 4, 3, 2, 1, 2, 3, 4, 3, 2, 1, 2, 1, 2, 3, 3,
												 1, 1, 3, 1, 1, 1, 1, 1, 1, 4, 1, 1, 1, 5, 1, 1,
												 5, 1, 1, 5, 6, 5, 1, 6, 1, 5, 6};
		
		int[] limit = new int[] {98, 98, 98};
		
		// startIndex is ignored on a full reset, which always rebuilds blocks 0 and 1.
		int m = startIndex;
		int k = m + 1;
		
		if(_resetAll) {
			m = 0;
			k = 2;
		}

		for (; m < k; m++) {
			int min = 1, max = 3;
			
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					// Track i owns platformObjects[i*200 .. i*200+199], so block m can only be 0
					// or 1.
					limit[i] = m * 100 + 98;
				} else {
					limit[i] = m * 100 + (98 - rand(0, 12));
				}
				
				// Every track fills the whole block of 100 tiles, because limit[0]+2 is always
				// m*100+100. Tracks 1 and 2 only end earlier and so leave more empty tiles. For
				// example, with m=1 on track 0, tile 197 is the edge (7) and tiles 198 and 199 are
				// empty.
				for( int j = m * 100; j < limit[0] + 2; j++ ) {
					platformObjects[i * 200 + j] = new Objects(0, 400 - i * 140, arrangePlatformTypes[rand(0,
							arrangePlatformTypes.length)]);
					
					// the tile before the track's end is marked 7, every tile past it is empty (-1)
					if ( j == limit[i] - 1) {
						platformObjects[i * 200 + j].Type = 7;
					} else if ( j >= limit[i] ) {
						platformObjects[i * 200 + j].Type = -1;
					}
				}
			}
			
			int[] sequence = new int[] { 40, 5, 10 };
			
			for (int j = 0; j < 3; j++) {
				if (j > 0) {
					sequence[j] += rand(0, 6) * 5;
				} else if( _resetAll == false || m > 0) {
					sequence[j] = 0;
				}
				
				int x = sequence[j] + m * 100;
				
				/* Empty the tiles before the track's start */
				if (_resetAll == false || j > 0 || m > 0) {
					for ( int at = m * 100; at < x; at++) {
						platformObjects[j * 200 + at].Type = -1;
					}
				}
				
				if( _resetAll == false || j > 0 || m > 0)
					platformObjects[j * 200 + x].Type = 0;
				
				/* Cut up to four gaps into the track */
				for (int s = 0; s < 4; s++) {
					// Each gap begins a multiple of 4 tiles after the previous landing.
					x += rand(min, max) * 4;
					int y = rand(6, 8);
					if(j == 0)
						y = 5; // fixed length
			
					// A gap may not reach into the last six tiles before the track's end. It is
					// shortened to fit, and if fewer than 4 tiles would remain, the rest of this
					// track's gaps are skipped.
					if(x + y > limit[j] - 6) {
						y = (limit[j] - 6) - x;
						if(y < 4)
							break;
					}
					
					// Tile x becomes the edge (7) before the gap, the tiles up to y-1 are emptied
					// and tile y is the landing (0). For example, on track 0 with x=48 and y=5,
					// tile 48 is the edge, 49 to 52 are empty, 53 is the landing, and the next gap
					// is measured from 54.
					platformObjects[j * 200 + x].Type = 7;
					y += x;
					
					for (x++; x < y; x++) {
						platformObjects[j * 200 + x].Type = -1;
					}
					
					platformObjects[j * 200 + x].Type = 0;
					x++;
				}
			}
		}
		
		if (collectibleObjects != null) {
			for (int ind = 0; ind < collectibleObjects.length; ind++) {
				if (collectibleObjects[ind] != null) {
					float value = collectibleObjects[ind].X;
				}
			}
		}
		
		if (obstacleObjects != null) {
			for (int ig = 0; ig < obstacleObjects.length; ig++) {
				if(obstacleObjects[ig] != null) {
					float value = obstacleObjects[ig].X;
				}
			}
		}
		
		ResetCollectables();
	}

}
