package com.dravevia.thenewmasai;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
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
import java.util.Random;

public class MasaiView extends SurfaceView implements SurfaceHolder.Callback, Runnable, HttpPostGetOperation.HttpPostGetListener, LoginOperation.LoginListener, RegisterOperation.RegisterListener, ForgotPasswordOperation.ForgotPasswordListener, LeaderboardOperation.LeaderboardListener, PostScoreOperation.PostScoreListener, GameStatsOperation.GameStatsListener {
	
	public int counter;

	private Context mContext;
	
	// Level Data
	public int limit;
	public int oddNumber;
	public int levelDifficulty;
	public int randomEnemies;
	
	public int tilePos;
	/**
	 * Stream ID returned by the last soundPool.play call, used to stop that effect.
	 */
	int currentEffect = 0;
	/**
	 * Holds the SoundPool stream of the running loop, or -1 when no loop is running.
	 */
	int currentLoop = -1;
	
	public float changeTimer;
	
	public boolean changeBg;
	
	public int powerupDuration;
	public int powerupType;
	
	public int playerCoins;

	public int rewardValue;
	
	public static int CurrentGamePlayBG = 0;
	
	// General Use Variables
	public float singleGameTimer;
	public int collectibleMilestone;
	public int cowrieMultiplier;
	public int gameDuration;
	public int gamesPlayed;
	
	public int highestKills = 0;
	
	public int highestDistanceTravelled;
	public int highScore;
	
	public static String PlayerID;
	public static String PlayerName = "";
	
	public float magnitude;
	public float quake;
	
	// Showing powerup duration 
	public int showDuration;
	
	// Back Ground
	public float bgX, bgY, fgX;
	
	// Animating GUI
	public static int Change;
	
	// Shield
	public int shieldValue;
	public float shieldY;
	
	// Dialog and screen state flags
	public static boolean ConfirmBox = false;
	public static boolean Highscore = false;
	public static boolean Loading = false;
	public static boolean MessageBox = false;
	public static boolean Mute = false;
	
	public static boolean Transition = false;
	
	// Drawing Optimization
	public float drawVariableX2, drawVariableY2;
	public float drawVariableX3, drawVariableY3, drawVariableX1, drawVariableY1, drawVariableX0, drawVariableY0;
	
	public int nextPlatformResetA;
	public int nextPlatformResetB;
	
	// Game progress
	public int coinsCollected;
	public int deaths;
	public int kills;
	public int lastCheckCowrie;
	
	public float masaiPosX;
	public float masaiPosY;
	public float masaiPeakX;
	public float masaiPeakY;
	public float masaiVelX;
	public float masaiVelY;
	
	public float distanceTravelled;
	
	public int totalDistanceTravelled;	

	public float masaiMaximumHealth;
	
	
	public int velocityX1;
	public int voidStart;
	public int voidEnd;

	// Drawing Optimization
	public float drawVariableX4, drawVariableY4, drawVariableX5, drawVariableY5, drawVariableX6, drawVariableY6;
	public int[] drawVariableArrayY;
	
	public int playerScore;
	public int revives;
	public int masaiState;

	
	public float masaiHealth;
	public float masaiAnimationTimer;

	public String[] menuStrings;
	
	// Storing listings or gamestats arrays
	public int[] inGameStats;
	public int[] highscoreStats;
	public int[] overallStats;
	
	public int[] items;
	
	private Random random;
	
	// Sprite References
	public JavaSprite backgroundImage;
	public JavaSprite backgroundImage2;
	public JavaSprite backBtn;
	public JavaSprite menuBtn;
	public JavaSprite controlsBtn;
	
	public JavaSprite runPath;
	
	// Main Sprite References
	public JavaSprite masaiAnimation;
	public JavaSprite powerupGUI;
	public JavaSprite totemGUI;
	public JavaSprite lifeGUI;
	public JavaSprite plantGUI;
	public JavaSprite effectGUI;
	public JavaSprite coinGUI;
	
	public JavaSprite layerZero;
	public JavaSprite layerOne;
	public JavaSprite layerTwo;
	public JavaSprite layerThree;
	public JavaSprite layerFour;
	public JavaSprite layerFive;
	public JavaSprite layerSix;
	public JavaSprite layerSeven;
	public JavaSprite hud;
	
	// Enemy Sprite References
	public JavaSprite[] enemies;
	public JavaSprite[] projectiles;
	public JavaSprite[] effects;
	
	// Using Extra Level Sprites
	public JavaSprite[] obstacles;
	
	public JavaSprite layerTen;
	public JavaSprite layerEleven;
	public JavaSprite layerTwelve;	
	public JavaSprite layerThirteen;
	public JavaSprite layerNine;
	public JavaSprite layerEight;
	
	
	// Arrays For Drawing Optimization
	Objects[] collectibleObjects;
	Objects[] obstacleObjects;

	// Drawing Optimization
	Objects[] platformObjects;
	Objects[] projectileObjects;
	
	public LanderAlpha landerAlpha;

	private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
	
	/**
	 * Stops and releases the mediaPlayer used for background music
	 * and stops the current sound effect. The mediaPlayer is null
	 * by default. */
	public void ReleaseSound() {
		try {
   		 mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
   	 	}
   	 	catch (Exception e) { }
   	 	
		// Kept in a separate try so a failure stopping the music still lets the current effect be
		// stopped.
		try {
       	if (soundPool != null) {
       		soundPool.stop(currentEffect);
       	}
       } 
		catch (Exception e) { }
	}
	
	protected void SoundManager(boolean _sound) {
		// See if the user does not want the app to play sound effects
		Mute = _sound;
		if (Mute == true) {
			ReleaseSound();
		}
		else {
			ResumeSound();
		}
	}
	
	void PlaySound(int _sound, boolean _repeat) {
		// If the mediaPlayer is already playing something, stop it
		// and then free up the resources because these will not
		// be used in the app again.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {				
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			
			mediaPlayer = null;
		}
		
    	// Load the sound file
        try {
           	// MediaPlayer.create returns null when the resource cannot be prepared; the following
           	// calls then throw, the catch absorbs it and mediaPlayer stays null.
           	mediaPlayer = MediaPlayer.create(mContext, _sound);
           	mediaPlayer.setLooping(_repeat);
           	mediaPlayer.start();
        }
        catch (Exception e) { }
	}
	
	void PlayEffect(int effect) {
		AudioManager mgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC); 
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		float volume = streamVolumeMax;
        
		// Play this sound effect
        currentEffect = soundPool.play(effect, volume, volume, 1, 0, 1f);
	}
	
	void StopLoopSound(boolean _stopAll, int _indexToStop) {		
		// Now stop any previously played sounds
		if (soundPool != null) {
			 boolean okStop = false;
	            
			 if (currentLoop == _indexToStop) {
				 okStop = true;
			 }
			 
			 // Stopping everything keeps currentLoop so ResumeLoopSound can restart it later; only
			 // a targeted stop clears it to -1.
			 if (_stopAll || okStop) {
				 soundPool.stop(currentLoop);
				 if (!_stopAll) {
					 currentLoop = -1;
				 }
			}
		}
	}
	
	void ResumeLoopSound() {
		// A currentLoop of -1 means no loop was running, so every loop stream is stopped instead
		// of resumed.
		if (currentLoop != -1) {
			PlayLoopSound(currentLoop);
		}
		else {
			StopLoopSound(true, -1);		
		}
	}
	
	void PlayLoopSound(int index) {		
		// Get current volume
		AudioManager mgrLoop = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
		float streamVolumeCurrentLoop = mgrLoop.getStreamVolume(AudioManager.STREAM_MUSIC); 
		float streamVolumeMaxLoop = mgrLoop.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		float volumeLoop = streamVolumeCurrentLoop / streamVolumeMaxLoop;
	}
	
	void ResumeSound() {
		// Resume as stopped
		if (Mute == false) {
			if (TombstoneVars.CurrentScreen == 1) {
				// Screen 1 plays the intro once, without looping; every other screen loops a
				// theme.
				PlaySound(R.raw.kuluyaintro, false);
			}
			else if (TombstoneVars.CurrentScreen == 15) {				
				if (TombstoneVars.GameState == 1) {
					// On the screen 15 with GameState 1, zero health or masaiState 5 plays the
					// fall tune once; otherwise the in-game theme loops.
					if (masaiHealth <= 0 || masaiState == 5) {
						PlaySound(R.raw.masaifalltodeath, false);
					}
					else {
						PlaySound(R.raw.masaitheme2, true);
					}
				}
				else {
					PlaySound(R.raw.masaitheme, true);
				}
			}
			else {
				PlaySound(R.raw.masaitheme, true);
			}
		}
	}	
	
	/**
	 * Restores the game state from the stored values if the
	 * player returns to the app after leaving without returning
	 * to the main menu.
	 */
	public void LoadVariables() {
		String preference = "";
		
		// These keys are parsed without a length check, so each must hold a parsable value; an
		// empty one makes parseInt or parseFloat throw out of this method and leaves later fields
		// unrestored.
		bgX = Float.parseFloat(GetValue("bgX"));
		bgY = Float.parseFloat(GetValue("bgY"));
		changeBg = Boolean.parseBoolean(GetValue("changeBg"));
		changeTimer = Float.parseFloat(GetValue("changeTimer"));
		coinsCollected = Integer.parseInt(GetValue("coinsCollected"));
		collectibleMilestone = Integer.parseInt(GetValue("collectibleMilestone"));
		cowrieMultiplier = Integer.parseInt(GetValue("cowrieMultiplier"));
		deaths = Integer.parseInt(GetValue("deaths"));
		distanceTravelled = Float.parseFloat(GetValue("distanceTravelled"));
		fgX = Float.parseFloat(GetValue("fgX"));
		kills = Integer.parseInt(GetValue("kills"));
		lastCheckCowrie = Integer.parseInt(GetValue("lastCheckCowrie"));
		levelDifficulty = Integer.parseInt(GetValue("levelDifficulty"));
		limit = Integer.parseInt(GetValue("limit"));
		magnitude = Float.parseFloat(GetValue("magnitude"));
		masaiHealth = Float.parseFloat(GetValue("masaiHealth"));
		masaiMaximumHealth = Float.parseFloat(GetValue("masaiMaximumHealth"));
		masaiPeakX = Float.parseFloat(GetValue("masaiPeakX"));
		masaiPeakY = Float.parseFloat(GetValue("masaiPeakY"));
		masaiPosX = Float.parseFloat(GetValue("masaiPosX"));
		masaiPosY = Float.parseFloat(GetValue("masaiPosY"));
		masaiVelX = Float.parseFloat(GetValue("masaiVelX"));
		masaiVelY = Float.parseFloat(GetValue("masaiVelY"));
		masaiState = Integer.parseInt(GetValue("masaiState"));
		nextPlatformResetA = Integer.parseInt(GetValue("nextPlatformResetA"));
		nextPlatformResetB = Integer.parseInt(GetValue("nextPlatformResetB"));
		oddNumber = Integer.parseInt(GetValue("oddNumber"));
		playerScore = Integer.parseInt(GetValue("playerScore"));
		quake = Float.parseFloat(GetValue("quake"));
		randomEnemies = Integer.parseInt(GetValue("randomEnemies"));
		revives = Integer.parseInt(GetValue("revives"));
		shieldValue = Integer.parseInt(GetValue("shieldValue"));
		// The stored value is cast to int before landing in a float, so a fractional shield
		// position is truncated, e.g. 3.75 comes back as 3.0.
		shieldY = (int) CheckForNullValue(shieldY, "shieldY");
		showDuration = Integer.parseInt(GetValue("showDuration"));
		singleGameTimer = Float.parseFloat(GetValue("singleGameTimer"));
		velocityX1 = Integer.parseInt(GetValue("velocityX1"));
		voidEnd = Integer.parseInt(GetValue("voidEnd"));
		voidStart = Integer.parseInt(GetValue("voidStart"));
				
		// Load game stats in play
		inGameStats = new int[8];
		for (int i=0; i<inGameStats.length; i++) {
			inGameStats[i] = Integer.parseInt(GetValue("inGameStats" + i));
		}
		
		// Load highscore and overall stats arrays
		for (int i=0; i<8; i++) {
			// Highscore status
			preference = GetValue("highscoreStats" + i);
			if (preference.length() > 0) {
				highscoreStats[i] = Integer.parseInt(preference);
			}
			else {
				highscoreStats[i] = 0;
			}
			// Overall status
			preference = GetValue("overallStats" + i);
			if (preference.length() > 0) {
				overallStats[i] = Integer.parseInt(preference);
			}
			else {
				overallStats[i] = 0;
			}
		}
		
		items = new int[4];
		for (int i=0; i<items.length; i++) {
			// Item counts are stored under the "Enemies" key prefix.
			items[i] = Integer.parseInt(GetValue("Enemies" + i));
		}
		
		// Used to optimize drawing of some sprites
		drawVariableX0 = Float.parseFloat(GetValue("drawVariableX0"));
		drawVariableY0 = Float.parseFloat(GetValue("drawVariableY0"));
		
		drawVariableX1 = Float.parseFloat(GetValue("drawVariableX1"));
		drawVariableY1 = Float.parseFloat(GetValue("drawVariableY1"));
		
		drawVariableX2 = Float.parseFloat(GetValue("drawVariableX2"));
		drawVariableY2 = Float.parseFloat(GetValue("drawVariableY2"));
			
		drawVariableX3 = Float.parseFloat(GetValue("drawVariableX3"));
		drawVariableY3 = Float.parseFloat(GetValue("drawVariableY3"));
		
		drawVariableX4 = Float.parseFloat(GetValue("drawVariableX4"));
		drawVariableY4 = Float.parseFloat(GetValue("drawVariableY4"));
		
		drawVariableX5 = Float.parseFloat(GetValue("drawVariableX5"));
		drawVariableY5 = Float.parseFloat(GetValue("drawVariableY5"));
		
		drawVariableX6 = Float.parseFloat(GetValue("drawVariableX6"));
		drawVariableY6 = Float.parseFloat(GetValue("drawVariableY6"));
		
		// Load the stored game objects
		preference = "";
		// Each object array is rebuilt only when its first Type key is present; otherwise the
		// array from before this call is kept as it was.
		preference = GetValue("collectibleObjects0.Type");
		if (preference.length() > 0) {
			int acheck = -1;
			// The size must match the number of entries saved, since every index up to it is
			// parsed unguarded.
			collectibleObjects = new Objects[36];
			for (int j=0; j<collectibleObjects.length; j++) {
				acheck = Integer.parseInt(GetValue("collectibleObjects" + j + ".Type"));
				float x = Float.parseFloat(GetValue("collectibleObjects" + j + ".X"));
				float y = Float.parseFloat(GetValue("collectibleObjects" + j + ".Y"));
				int originY = Integer.parseInt(GetValue("collectibleObjects" + j + ".OriginY"));
				int framerate = Integer.parseInt(GetValue("collectibleObjects" + j + ".Framerate"));
				int thunder = Integer.parseInt(GetValue("collectibleObjects" + j + ".Thunder"));
				boolean action = Boolean.parseBoolean(GetValue("collectibleObjects" + j + ".Action"));
				boolean hit = Boolean.parseBoolean(GetValue("collectibleObjects" + j + ".Hit"));
				
				collectibleObjects[j] = new Objects(x, y, acheck, originY, framerate, thunder, action, hit);
			}
		}
		preference = GetValue("obstacleObjects0.Type");
		if (preference.length() > 0) {
			int acheck = -1;
			obstacleObjects = new Objects[9];
			for (int j=0; j<obstacleObjects.length; j++) {
				acheck = Integer.parseInt(GetValue("obstacleObjects" + j + ".Type"));
				float x = Float.parseFloat(GetValue("obstacleObjects" + j + ".X"));
				float y = Float.parseFloat(GetValue("obstacleObjects" + j + ".Y"));
				int originY = Integer.parseInt(GetValue("obstacleObjects" + j + ".OriginY"));
				int framerate = Integer.parseInt(GetValue("obstacleObjects" + j + ".Framerate"));
				int thunder = Integer.parseInt(GetValue("obstacleObjects" + j + ".Thunder"));
				boolean action = Boolean.parseBoolean(GetValue("obstacleObjects" + j + ".Action"));
				boolean hit = Boolean.parseBoolean(GetValue("obstacleObjects" + j + ".Hit"));
				
				obstacleObjects[j] = new Objects(x, y, acheck, originY, framerate, thunder, action, hit);
			}
		}
		// Platform keys use a flat form such as "platformObjX12", unlike the dotted
		// "collectibleObjects12.X" used above.
		preference = GetValue("platformObjType0");
		if (preference.length() > 0) {
			int acheck = -1;
			platformObjects = new Objects[600];
			for (int j=0; j<platformObjects.length; j++) {
				acheck = Integer.parseInt(GetValue("platformObjType" + j));
				float x = Float.parseFloat(GetValue("platformObjX" + j));
				float y = Float.parseFloat(GetValue("platformObjY" + j));
				int originY = Integer.parseInt(GetValue("platformObjOriginY" + j));
				int framerate = Integer.parseInt(GetValue("platformObjFramerate" + j));
				int thunder = Integer.parseInt(GetValue("platformObjThunder" + j));
				boolean action = Boolean.parseBoolean(GetValue("platformObjAction" + j));
				boolean hit = Boolean.parseBoolean(GetValue("platformObjHit" + j));
				
				platformObjects[j] = new Objects(x, y, acheck, originY, framerate, thunder, action, hit);
			}
		}
		// This array is always replaced, and a slot whose stored Type is empty or -1 stays null,
		// so readers must expect null projectiles.
		projectileObjects = new Objects[3];
		for (int j=0; j<projectileObjects.length; j++) {
			int parsedType = -1;
			preference = GetValue("projectileObjects" + j + ".Type");
			if (preference.length() > 0) {
				parsedType = Integer.parseInt(preference);
			}
			
			if (preference.length() > 0 && parsedType != -1) {
				int acheck = Integer.parseInt(GetValue("projectileObjects" + j + ".Type"));
				float x = Float.parseFloat(GetValue("projectileObjects" + j + ".X"));
				float y = Float.parseFloat(GetValue("projectileObjects" + j + ".Y"));
				int originY = Integer.parseInt(GetValue("projectileObjects" + j + ".OriginY"));
				int framerate = Integer.parseInt(GetValue("projectileObjects" + j + ".Framerate"));
				int thunder = Integer.parseInt(GetValue("projectileObjects" + j + ".Thunder"));
				boolean action = Boolean.parseBoolean(GetValue("projectileObjects" + j + ".Action"));
				boolean hit = Boolean.parseBoolean(GetValue("projectileObjects" + j + ".Hit"));
				
				projectileObjects[j] = new Objects(x, y, acheck, originY, framerate, thunder, action, hit);
			}
		}
		
		CurrentGamePlayBG = Integer.parseInt(GetValue("CurrentGamePlayBG"));
		Change = Integer.parseInt(GetValue("Change"));
		ConfirmBox = Boolean.parseBoolean(GetValue("ConfirmBox"));
		Highscore = Boolean.parseBoolean(GetValue("Highscore"));
		MessageBox = Boolean.parseBoolean(GetValue("MessageBox"));
		Transition = Boolean.parseBoolean(GetValue("Transition"));
		changeTimer = Float.parseFloat(GetValue("changeTimer"));
		counter = Integer.parseInt(GetValue("counter"));
		// CheckForNullValue only reads the stored key, and the int cast drops any fraction, e.g. a
		// stored "12.7" gives 12; an empty value gives 0.
		gameDuration = (int) CheckForNullValue(gameDuration, "gameDuration");
		// The games-played total lives in Achievements, not in the gamesPlayed field.
		Achievements.setGamesPlayed((int) CheckForNullValue(Achievements.getGamesPlayed(), "gamesPlayed"));
		highestKills = (int) CheckForNullValue(highestKills, "highestKills");
		highestDistanceTravelled = (int) CheckForNullValue(highestDistanceTravelled, "highestDistanceTravelled");
		highScore = (int) CheckForNullValue(highScore, "highScore");
		masaiAnimationTimer = Float.parseFloat(GetValue("masaiAnimationTimer"));
		powerupDuration = Integer.parseInt(GetValue("powerupDuration"));
		powerupType = Integer.parseInt(GetValue("powerupType"));
		tilePos = Integer.parseInt(GetValue("tilePos"));
		totalDistanceTravelled = (int) CheckForNullValue(totalDistanceTravelled, "totalDistanceTravelled");
	}

	/**
	 * Returns the stored float for key _val, or 0 when the stored value is empty.
	 */
	private float CheckForNullValue(float _var, String _val) {
		return CheckForNullValue(_var, _val, 0);
	}

	/**
	 * Returns the parsed stored value, or _default when the stored string is empty.
	 */
	private float CheckForNullValue(float _var, String _val, float _default) {
		String result = GetValue(_val);
		if (result.length() > 0) {
			return Float.parseFloat(result);
		}
		
		/* The stored value is empty so use the default */
		return _default;
	}
	
	/* Drops the references to the game sprites */
	private void GarbageCollector() {
		int i;
		
		backBtn = null;
		runPath = null;
		hud = null;
		
		backgroundImage2 = null;
		
		masaiAnimation = null;
		
		layerSeven = null;
		layerSix = null;
		layerFive = null;
		layerFour = null;
		layerThree = null;
		layerZero = null;
		
		// layerTwo and layerOne are dropped only when leaving screen 14; on other screens they
		// stay loaded along with backgroundImage.
		if (TombstoneVars.PreviousScreen == 14) {
			layerTwo = null;
			layerOne = null;
		}
		
		
		layerThirteen = null;
		layerTwelve = null;
		layerEleven = null;
		layerTen = null;
		layerNine = null;
		layerEight = null;
		
		menuBtn = null;
		controlsBtn = null;
		
		totemGUI = null;
		powerupGUI = null;
		
		plantGUI = null;		
		lifeGUI = null;
		effectGUI = null;
		coinGUI = null;
		
		// Each array is replaced by a fresh one of the same size filled with nulls, 9 effects, 5
		// enemies, 2 obstacles and 2 projectiles.
		effects = new JavaSprite[9];
		for (i=0; i<effects.length; i++) {
			effects[i] = null;
		}
		
		enemies = new JavaSprite[5];
		for (i=0; i<enemies.length; i++) {
			enemies[i] = null;
		}
		
		obstacles = new JavaSprite[2];		
		for (i=0; i<obstacles.length; i++) {
			obstacles[i] = null;
		}
		projectiles = new JavaSprite[2];		
		for (i=0; i<projectiles.length; i++) {
			projectiles[i] = null;
		}
	}

	public void LoadContent() {		
		Resources res = mContext.getResources();
		
		// Actual initialization 
		try {
			Log.w(getClass().getName(), "A");
						
			// Starts a transition with loading cleared before any content is created.
			Transition = true;
			Loading = false;
					
			landerAlpha = new LanderAlpha(res);
				
			random = new Random();
			Keypad.SelectedChar = 'K';
			String name = GetValue("PlayerName");
			PlayerName = name;
			
			PlayerID = GetValue("PlayerID");
			
			drawVariableArrayY = new int[5];
						
			// Menu strings
			menuStrings = new String[20];
			for (int i=0; i<menuStrings.length; i++) {
				menuStrings[i] = "";
			}
			
			// Load in game stats arrays
			inGameStats = new int[8];
			for (int i=0; i<inGameStats.length; i++) {
				inGameStats[i] = 0;
			}
			highscoreStats = new int[8];
			for (int i=0; i<highscoreStats.length; i++) {
				highscoreStats[i] = 0;
			}
			overallStats = new int[8];
			for (int i=0; i<overallStats.length; i++) {
				overallStats[i] = 0;
			}
						
			backgroundImage = new JavaSprite(res, R.drawable.splashbg, 800, 480);
			menuBtn = new JavaSprite(res, R.drawable.menubtn, 132, 114);
							
			// Load the stored coin count
			UpdatePlayerCoins(0, false);
			
			gamesPlayed = 0;
			
			// Daily rewards are stored only while no reward value is set.
			if (rewardValue == 0) {
				StoreDailyRewards();			
			}
			
			// Reapplies the current mute flag, releasing sound when muted and starting the
			// screen's music otherwise.
			SoundManager(Mute);
			
			Log.w(getClass().getName(), "Loaded Content");	
		}
		catch (Exception e) {
			Log.w(getClass().getName(), e.getMessage());
		}
	}

	public void UpdatePlayerCoins(int _coins, boolean _animate) {		
		int coinsKept = 0;
		// The new total is based on the stored count, not on the playerCoins field, so an unsaved
		// field value is overwritten.
		String preference = GetValue("playerCoins");
		if (preference.length() > 0) {
			coinsKept = Integer.parseInt(preference);
		}
		
		if (_animate == false) {
			playerCoins = coinsKept + _coins;
			// The total never goes below zero, e.g. 120 stored and -150 passed gives 0, which is
			// then committed.
			if (playerCoins <= 0) playerCoins = 0;
			
			AddValueCommit("playerCoins", "" + playerCoins);
		}
		else {
			// The animated path saves nothing; it records the current count in drawVariableX6 and
			// the change in drawVariableY6 for drawing.
			Transition = _animate;
			drawVariableX6 = playerCoins;
			drawVariableY6 = _coins;
		}
	}

	public void Tombstone() {
		// Deactivation runs before the current screen is read.
		GameDeactivated();
		
		int _pauseScreen = TombstoneVars.CurrentScreen;
	}
}
