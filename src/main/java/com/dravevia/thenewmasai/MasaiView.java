/*
 * Runs a side-scrolling runner game and its menu screens on one SurfaceView, keeps progress in
 * string-valued SharedPreferences, and sends account, leaderboard and score requests whose results
 * come back through the listener methods. surfaceCreated leads to GameActivated, which restores
 * the saved screen, game state and daily-reward state and then starts or resumes the MasaiThread.
 * Touches go to TouchInput, and each Set...Screen method calls ChangeScreen, releases sprites
 * through GarbageCollector and loads the ones it draws. During a run, UpdateMasai, CheckCollision,
 * UpdateEnemies and UpdateCoins advance the shared position, score and object pools,
 * ResetPlatforms and ResetCollectables rebuild the track and its spawns as Masai moves, and a
 * Thread created by StartGame loops in run() to switch backgrounds and enemy mixes. Screen ids and
 * game state live in the static TombstoneVars fields, and StoreVariables and GameDeactivated write
 * keys that LoadVariables and GameActivated read back.
 */
package com.dravevia.thenewmasai;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.DraveviaResponse;
import com.dravevia.json.model.EmailOnly;
import com.dravevia.json.model.ForgotPasswordResponse;
import com.dravevia.json.model.LeaderboardRequest;
import com.dravevia.json.model.LeaderboardResponse;
import com.dravevia.json.model.Leaderboards;
import com.dravevia.json.model.Login;
import com.dravevia.json.model.LoginResponse;
import com.dravevia.json.model.Opponents;
import com.dravevia.json.model.PostScoreRequest;
import com.dravevia.json.model.Register;
import com.dravevia.json.model.RegisterResponse;
import com.dravevia.json.model.Scores;
import com.dravevia.json.model.StatsResponse;
import com.dravevia.json.network.HttpClient;
import com.dravevia.json.operations.ForgotPasswordOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LeaderboardOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;
import com.dravevia.json.threads.ForgotPasswordThread;
import com.dravevia.json.threads.LeaderboardThread;
import com.dravevia.json.threads.LoginThread;
import com.dravevia.json.threads.PostScoreThread;
import com.dravevia.json.threads.RegisterThread;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Game surface view that also receives the network operation callbacks. The running and
 * deactivated flags are guarded by this object's monitor through their synchronized accessors.
 * The view serves every screen: each Set...Screen method picks a screen through ChangeScreen and
 * reloads the shared sprite fields, so a field such as layerNine holds a different image on each
 * screen.
 */
public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback, RegisterOperation.RegisterListener, ForgotPasswordOperation.ForgotPasswordListener, GameStatsOperation.GameStatsListener, LoginOperation.LoginListener, PostScoreOperation.PostScoreListener, LeaderboardOperation.LeaderboardListener, HttpPostGetOperation.HttpPostGetListener {

    /**
     * Source of resources, the audio service and the extra preferences file read by getPhoneID;
     * every screen setup and sound call goes through it.
     */
    private Context mContext;

    /**
     * Wall-clock time in milliseconds when the view was built; GameActivated compares the stored
     * reward date with it and bases a first reward date on it.
     */
    public long msTime;

    public static int DeviceWidth, DeviceHeight;

    private SurfaceHolder holder;
    /**
     * Created and started once by GameActivated; SetMessageBox writes its loadingVariable, so
     * screen setup needs it to exist first.
     */
    public MasaiThread thread;
    public boolean isRunning;

    /**
     * Key used both inside Settings and as the name of a separate private preferences file in
     * getPhoneID.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * Process-wide preferences behind GetValue and AddValueCommit; every stored value, numbers and
     * booleans included, is kept as a string here, and it must be assigned before the first of
     * those calls.
     */
    public static SharedPreferences Settings;

    /**
     * PlayerID starts null and only PlayerName gets the empty string; LoadContent and the login
     * callbacks replace both, and the back handling reads an empty PlayerID as logged out.
     */
    public static String PlayerID, PlayerName = "";

    /**
     * Background thread started by StartGame that runs run() on this view to switch backgrounds
     * during a game.
     */
    public Thread timer;

    public int cowrie, figure;

    public MasaiActivity masaiActivity;

    /**
     * Sent unchanged as game_code in each register, login, password, leaderboard and score
     * request.
     */
    public static String GameCode = "7E60D8DF24";
    /**
     * Compared case-insensitively with response_version in VerifyVersion; a mismatch raises the
     * update prompt.
     */
    public static String Version = "3.0.0";

    /**
     * When non-null, a finished run that passed a background change goes to the advert screen
     * instead of the hint screen.
     */
    JavaSprite advertImage;
    public JavaSprite coinGUI, controlsBtn, masaiAnimation, effectGUI, foregroundImage, backgroundImage, backgroundImage2;
    public JavaSprite lifeGUI, hud, powerupGUI, plantGUI, totemGUI, menuBtn, backBtn, runPath;
    public JavaSprite layerZero, layerOne, layerTwo, layerThree, layerFour, layerFive, layerSix, layerSeven, layerEight, layerNine, layerTen, layerEleven, layerTwelve, layerThirteen;
    /**
     * Arrays filled by StartGame; projectiles is indexed by a projectile's Type, 0 for the skull
     * and 1 for the conjure sprite, so those Type values must stay 0 and 1.
     */
    public JavaSprite[] effects, enemies, loadingAnim, obstacles, projectiles;

    public int playerCoins, gameDuration, gamesPlayed, counter, highScore, kills, highestKills = 0, totalKills, pauseTimer;
    public int playerScore;

    /**
     * menuStrings has 20 slots shared by all screens: form inputs in the low slots, error and
     * status messages from slot 10 up, the leaderboard rank in slot 0 and the update prompt in 18
     * and 19.
     */
    public String[] menuStrings, labelStrings;

    /**
     * Pool of four obstacle or enemy type codes that ResetCollectables draws from; StartGame and
     * ChangeBackground rebuild it, and StoreVariables saves it under the Enemies keys.
     */
    public int[] items;

    public boolean isDeactivated;

    /**
     * One flag per achievement row on the objectives screen, set by SetAchievementStrings to
     * whether that achievement is completed.
     */
    public boolean selected[];

    /**
     * Powerup type indexes: they select the active power in powerupType, the pickup counter in
     * inGameStats[0..3] and the upgrade level in powerupDurations. COWRIES is the collectible Type
     * of a coin.
     */
    public static final int WRATH = 0;
    public static final int DOUBLER = 1;
    public static final int MAGNET = 2;
    public static final int BEAD = 3;
    public static final int COWRIES = 10;

    /**
     * Obstacle and enemy type codes stored in Objects.Type; codes below 50000 are traps (rock,
     * clamp) and those from 50000 up are enemies. The update code compares against the same
     * literal numbers, so a value changed here must be changed there too.
     */
    public static final int ROCK = 0;
    public static final int CLAMP = 10000;
    public static final int PLANE = 20000;
    public static final int WALL_SPIKE = 30000;
    public static final int SHINPAKO = 50000;
    public static final int KINYAGO = 60000;
    public static final int KIBETE = 70000;
    public static final int WAFUPA = 80000;
    public static final int KIZEE = 90000;

    /**
     * The physics below uses literals that match these: 500 for jump deceleration and fall
     * acceleration, 480 for the fall-off depth, and 132 for the distance from Masai's Y down to
     * his feet.
     */
    public static final int GRAVITY = 500;
    public static final int GROUND = 480;
    public static final int KILL_ZONE = 800;
    public static final int MAXIMUM_VELOCITY = 500;
    public static final int MASAI_WIDTH = 100;
    public static final int MASAI_HEIGHT = 132;

    /**
     * changeTimer is a millisecond counter that UpdateCoins wraps at 2000 and that several screens
     * preset; magnitude is the screen-shake strength, lowered by 0.2 per update until it goes
     * below zero.
     */
    public float changeTimer, magnitude;
    /**
     * Set by ChangeBackground once Masai is 510 units into the current void and cleared at voidEnd
     * so the next void can trigger again; at game over it also decides whether the advert or hint
     * screen follows.
     */
    public boolean changeBg;

    public char copyright = '\u00A9';

    /**
     * Number of obstacle slots ResetCollectables keeps; it clears the rest and then draws the next
     * value from limit-4 up to limit-1.
     */
    public int randomEnemies;

    public static final int METER = 300;
    /**
     * Masai state values; the update code compares masaiState with the literals 0 to 5, and the
     * main menu sets -1, outside this range.
     */
    public static final int MASAI_RUNNING = 0;
    public static final int MASAI_ASCENDING = 1;
    public static final int MASAI_DESCENDING = 2;
    public static final int MASAI_FALL = 3;
    public static final int MASAI_ROLLING = 4;
    public static final int MASAI_DEAD = 5;
    public int masaiState;
    /**
     * masaiPeakX is the X where the latest roll, attack or death slide started and is the base of
     * their 200-unit and 600-unit distance checks; masaiPeakY is the height a jump rises to. Y
     * grows downwards, so rising lowers masaiPosY.
     */
    public float masaiPosX, masaiPosY, masaiVelX, masaiVelY, masaiPeakX, masaiPeakY; //Masai Coordinate(s)
    /**
     * masaiJumps counts jumps for the JUMP achievement; masaiRunHitDistance holds the distance at
     * the first collision of a run and keeps it, since it is only set while zero or below.
     */
    public int masaiJumps, masaiRunHitDistance;

    /**
     * Eight per-run counters: powerup pickups in 0 to 3 and enemy kills in 4 to 7; highscoreStats
     * and overallStats use the same layout.
     */
    public int[] inGameStats;
    public int[] highscoreStats;
    public int[] overallStats;
    /**
     * Upgrade level per powerup during a run, or item counts on the store's item page;
     * CheckCollision turns the level into a duration.
     */
    public int[] powerupDurations;
    /**
     * cowrieMultiplier grows with each coin picked right after the previous one and scales its
     * score; coinsCollected is added to the stored coins when the run is closed out.
     */
    public int obstaclesDodged, cowrieMultiplier, doublerscollected, magnetscollected, coinsCollected;
    public int wrathscollected, powerupsCollected, collectibleMilestone;

    /**
     * IsPostScore tells a score post from a plain leaderboard fetch; Mute true means no music, and
     * SoundManager reapplies it.
     */
    public static boolean IsPostScore, Mute;

    public int beadscollected;

    public int kinyagos, kinyagosDodged;

    public int shinpakos, shinpakosDodged;

    public int wafupas, wafupasDodged;

    public int kizees;

    public int planesDodged, kibetes, kibetesDodged, lastCheckCowrie;

    public int clampsDodged;

    /**
     * powerupType is -1 with no power and 0 to 3 while one is active; powerupDuration counts down
     * in milliseconds; multiplier is the achievement level plus one and scales the distance score;
     * strikeRange is the reach of the last thunder strike.
     */
    public int powerupType, powerupDuration, multiplier, strikeRange;

    /**
     * Set when a password reset is requested and cleared when the login screen opens.
     */
    public boolean thunderStrike;

    /**
     * tilePos is reset to 0 by the settings and story screens, and CheckAchievements reads 1 to 3
     * as the shield tier used; showDuration cycles from 0 to 200 ms while Masai blinks after a
     * hit.
     */
    public int level, levelDifficulty, tilePos, showDuration;

    /**
     * limit sets how many enemies each respawn keeps and how often powerups appear;
     * ChangeBackground raises it by one up to 10.
     */
    public int limit, rewardValue;

    /**
     * singleGameTimer is the run length UpdateGameStatistics compares with the best;
     * distanceTravelled grows by one per movement update.
     */
    public float singleGameTimer, distanceTravelled;
    public int totalDistanceTravelled, highestDistanceTravelled;

    public float rotationAngle;

    //Achievement
    public int achievementLevel, nextAchievement;

    /**
     * leaderboard stays null from a request until ProcessResults stores the response rows.
     */
    public Opponents opponent;
    public Opponents[] opponents;
    public Leaderboards[] leaderboard;
    /**
     * drawVariableArrayY holds row offsets that screen setups start at y 480 and below, 100 apart;
     * CheckAchievements writes completed indexes into drawVariableArrayX.
     */
    public int[] drawVariableArrayX, drawVariableArrayY;
    /**
     * Per-screen scratch values for layout and animation whose meaning changes with the screen; X6
     * and Y6 hold the start and the change of the coin count animation.
     */
    public float drawVariableX0, drawVariableX1, drawVariableX2, drawVariableX3, drawVariableX4, drawVariableX5, drawVariableX6;
    public float drawVariableY0, drawVariableY1, drawVariableY2, drawVariableY3, drawVariableY4, drawVariableY5, drawVariableY6;
    public float masaiAnimationTimer;

    /**
     * velocityX1 keeps the run speed from the moment of death; velocityY1 is a layout value that
     * screens preset, such as 500, 40 or 0.
     */
    public int velocityX1, velocityY1;

    public LanderAlpha landerAlpha;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    /**
     * Static UI flags: ConfirmBox, MessageBox and Connecting are dialogs the back handling closes
     * one at a time in that order, Loading makes back presses do nothing while a screen is built,
     * and Transition also marks a running coin count animation.
     */
    public static boolean SoundFx = true, RateUs, Loading, Transition, ConfirmBox, MessageBox, DailyRewards, Highscore, Connecting;

    public static String Debug1 = "", Debug2 = "";

    /**
     * dailyRewardState is 0 (nothing pending), 1 (reward box due) or 2, stored under the key fgY;
     * bgX, bgY and fgX are background and foreground scroll offsets.
     */
    public float dailyRewardState, bgX, bgY, fgX;

    /**
     * Stream id returned by the last soundPool.play, so ReleaseSound can stop that effect.
     */
    int currentEffect = 0;

    /**
     * Id of the looping sound, -1 when none; StopLoopSound keeps it on a stop-all so
     * ResumeLoopSound can restart it.
     */
    int currentLoop = -1;

    /**
     * End of the spawn window in ResetCollectables, 4000 units past Masai.
     */
    int maxLength;
    public int color1 = Color.rgb(106, 67, 41);
    public int color2 = Color.rgb(252, 248, 105);
    public int color3 = Color.rgb(155, 0, 0);
    public int darkGreen = Color.rgb(0, 100, 0);

    /**
     * On the challenge screen 1 means the login form and 2 the signup form, so back presses from a
     * result message reopen the same form; GameDeactivated stores it.
     */
    public static int CurrentGamePlayBG = 0;
    /**
     * Chooses which background ChangeBackground switches to next; 0 leads to the forest setup and
     * 1 back to the savannah, each flipping the value.
     */
    public static int Change = 0;

    public boolean busy;

    /**
     * Date the next daily reward becomes due, saved as Date.toString() text and parsed back with
     * the matching pattern.
     */
    public Date dateTime;
    /**
     * Object pools: platformObjects holds three tracks of 200 tiles of 50 units (index track*200 +
     * tile), collectibleObjects three tracks of three groups of four coins, obstacleObjects three
     * per track, and projectileObjects three slots where null means free.
     */
    Objects[] platformObjects, collectibleObjects, obstacleObjects, projectileObjects;

    /**
     * True from an attack until Masai lands, or drops, more than 200 units past the point where
     * the attack started.
     */
    public boolean masaiAttack;

    /**
     * quake is the shake offset that magnitude drives; shieldY is the shield sprite height, which
     * eases toward Masai's Y.
     */
    public float quake, shieldY;

    /**
     * shieldValue is the damage the shield absorbs before it reaches health; shieldItem and
     * elixirItem are the shop tiers 0 to 3 chosen by CheckSelectItems.
     */
    public int shieldValue, shieldItem, elixirItem;

    private SharedPreferences.Editor editor;

    /**
     * masaiHealth is a float counted in whole hits from masaiMaximumHealth, 3 in a new game; at
     * zero or below Masai dies.
     */
    public int deaths, revives;
    public float masaiHealth, masaiMaximumHealth;

    /**
     * nextPlatformResetA and B are world X thresholds for rebuilding track blocks 0 and 1;
     * voidStart and voidEnd bound the stretch that triggers ChangeBackground; span holds the
     * reward date compared with launch time.
     */
    public int nextPlatformResetA, nextPlatformResetB, oddNumber, voidStart, voidEnd, span;

    ForgotPasswordResponse forgotPasswordResponse;
    LoginResponse loginResponse;
    PostScoreRequest postScoreRequest;
    public RegisterResponse registerResponse;

    /**
     * Created in LoadContent; rand() and the shake code need it.
     */
    private Random random;

    // =========================================================================//

    public MasaiView(Context context, AttributeSet attris) {
        // Registers the holder callback, takes input focus and marks the view running on screen 1;
        // preferences, sprites and the game thread come later through LoadContent and
        // GameActivated.
        super(context, attris);
        holder = getHolder();
        holder.addCallback(this);
        mContext = context;
        setFocusable(true);
        setDeactivated(false);
        setRunning(true);
        TombstoneVars.CurrentScreen = 1;
        msTime = System.currentTimeMillis();
        Log.w(getClass().getName(), "View Created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    /**
     * Each new surface resumes the game through GameActivated, which also starts the game thread
     * the first time.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.w(getClass().getName(), "Surface Created");
        GameActivated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Returns the stored text, or the empty string for a missing key, so callers check length()
     * before parsing.
     */
    public static String GetValue(String _name) {
        String n = "";
        if (Settings.contains(_name)) {
            n = Settings.getString(_name, "");
        }
        return n;
    }

    /**
     * An empty or missing value gives 0; any other text that is not an integer throws
     * NumberFormatException.
     */
    public static int GetValueInt(String _name) {
        String _n = GetValue(_name);
        int n = 0;
        if (_n.length() > 0) {
            n = Integer.parseInt(_n);
        }
        return n;
    }

    /**
     * Stores integers as decimal text, keeping every preference a string for GetValue.
     */
    public static void AddValueCommit(String _name, int _value) {
        AddValueCommit(_name, "" + _value);
    }

    /**
     * Each call opens its own editor and commits synchronously, so a method that saves many
     * values, such as StoreVariables, writes them one at a time.
     */
    public static void AddValueCommit(String _name, String _value) {
        SharedPreferences.Editor _editor = Settings.edit();
        if (Settings.contains(_name)) {
            _editor.remove(_name);
        }
        _editor.putString(_name, _value);
        _editor.commit();
    }

    /**
     * Stages the value on the shared editor field without writing it; it reaches storage only when
     * that editor is committed, so editor must already be open.
     */
    private void AddValue(String _name, String _value) {
        if (Settings.contains(_name)) {
            editor.remove(_name);
        }
        editor.putString(_name, _value);
    }

    public synchronized void setRunning(boolean _b) {
        isRunning = _b;
    }

    public synchronized boolean getRunning() {
        return isRunning;
    }

    public synchronized void setDeactivated(boolean _b) {
        isDeactivated = _b;
    }

    public synchronized boolean getDeactivated() {
        return isDeactivated;
    }

    // Reuses a stored player id, otherwise generates a random one and stores it
    public synchronized void getPhoneID() {
        // Looks in Settings first, then in a separate private preferences file of the same name;
        // only when both lack an id is a random UUID made and written to Settings, where the next
        // call finds it.
        String _phoneID = GetValue(PREF_UNIQUE_ID);
        if (_phoneID.length() == 0) {
            SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            PlayerID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (PlayerID == null) {
                PlayerID = UUID.randomUUID().toString();
                editor = Settings.edit();
                AddValueCommit(PREF_UNIQUE_ID, PlayerID);
                editor.commit();
            }
        } else {
            PlayerID = _phoneID;
        }
        Log.w(getClass().getName(), PlayerID);
    }

    public static Date ModifyDate(Date _dateTime, int _days) {
        // Shifts by whole days in milliseconds; the 1000L makes the product long, so one day adds
        // 86,400,000 ms and large day counts do not overflow int.
        long time = _dateTime.getTime();
        time += _days * 1000L * 60 * 60 * 24;
        return new Date(time);
    }

    public void StoreVariables() {
        // Saves the in-progress run under each field's name; LoadVariables reads the same keys, so
        // a key renamed here must be renamed there. Floats and booleans go through string
        // concatenation, whose text parseFloat and parseBoolean accept.
        AddValueCommit("bgX", "" + bgX);
        AddValueCommit("bgY", "" + bgY);
        AddValueCommit("fgX", "" + fgX);
        AddValueCommit("bgX", "" + bgX);
        AddValueCommit("changeBg", "" + changeBg);
        AddValueCommit("coinsCollected", "" + coinsCollected);
        AddValueCommit("collectibleMilestone", "" + collectibleMilestone);
        AddValueCommit("cowrieMultiplier", "" + cowrieMultiplier);
        AddValueCommit("deaths", "" + deaths);
        AddValueCommit("distanceTravelled", "" + distanceTravelled);
        AddValueCommit("kills", "" + kills);
        AddValueCommit("lastCheckCowrie", "" + lastCheckCowrie);
        AddValueCommit("level", "" + level);
        AddValueCommit("levelDifficulty", "" + levelDifficulty);
        AddValueCommit("limit", "" + limit);
        AddValueCommit("magnitude", "" + magnitude);
        AddValueCommit("masaiAttack", "" + masaiAttack);
        AddValueCommit("masaiHealth", "" + masaiHealth);
        AddValueCommit("masaiMaximumHealth", "" + masaiMaximumHealth);
        AddValueCommit("masaiPeakX", "" + masaiPeakX);
        AddValueCommit("masaiPeakY", "" + masaiPeakY);
        AddValueCommit("masaiPosX", "" + masaiPosX);
        AddValueCommit("masaiPosY", "" + masaiPosY);
        AddValueCommit("masaiVelX", "" + masaiVelX);
        AddValueCommit("masaiVelY", "" + masaiVelY);
        AddValueCommit("masaiState", "" + masaiState);
        AddValueCommit("nextPlatformResetA", "" + nextPlatformResetA);
        AddValueCommit("nextPlatformResetB", "" + nextPlatformResetB);
        AddValueCommit("oddNumber", "" + oddNumber);
        AddValueCommit("pauseTimer", "" + pauseTimer);
        AddValueCommit("playerScore", "" + playerScore);
        AddValueCommit("quake", "" + quake);
        AddValueCommit("randomEnemies", "" + randomEnemies);
        AddValueCommit("revives", "" + revives);
        AddValueCommit("shieldValue", "" + shieldValue);
        AddValueCommit("shieldY", "" + shieldY);
        AddValueCommit("showDuration", "" + showDuration);
        AddValueCommit("singleGameTimer", "" + singleGameTimer);
        AddValueCommit("velocityX1", "" + velocityX1);
        AddValueCommit("voidEnd", "" + voidEnd);
        AddValueCommit("voidStart", "" + voidStart);
        AddValueCommit("drawVariableX0", "" + drawVariableX0);
        AddValueCommit("drawVariableY0", "" + drawVariableY0);
        AddValueCommit("drawVariableX1", "" + drawVariableX1);
        AddValueCommit("drawVariableY1", "" + drawVariableY1);
        AddValueCommit("drawVariableX2", "" + drawVariableX2);
        AddValueCommit("drawVariableY2", "" + drawVariableY2);
        AddValueCommit("drawVariableX3", "" + drawVariableX3);
        AddValueCommit("drawVariableY3", "" + drawVariableY3);
        AddValueCommit("drawVariableX4", "" + drawVariableX4);
        AddValueCommit("drawVariableY4", "" + drawVariableY4);
        AddValueCommit("drawVariableX5", "" + drawVariableX5);
        AddValueCommit("drawVariableY5", "" + drawVariableY5);
        AddValueCommit("drawVariableX6", "" + drawVariableX6);
        AddValueCommit("drawVariableY6", "" + drawVariableY6);

        // Player id and name are saved with the run so a resumed game keeps the account.
        StorePlayerVariables();

        // The stats arrays are written with a fixed length of 8, so they must already hold at
        // least 8 entries.
        for (int i = 0; i < 8; i++) {
            AddValueCommit("inGameStats" + i, "" + inGameStats[i]);
        }

        for (int i = 0; i < 8; i++) {
            AddValueCommit("highscoreStats" + i, "" + highscoreStats[i]);
        }

        for (int i = 0; i < 8; i++) {
            AddValueCommit("overallStats" + i, "" + overallStats[i]);
        }

        // The enemy pool goes under the Enemies prefix, which LoadVariables reads back into a
        // four-entry array.
        for (int i = 0; i < items.length; i++) {
            AddValueCommit("Enemies" + i, "" + items[i]);
        }

        // Static dialog and screen flags are saved as well, so a resumed game reopens the same
        // dialog.
        AddValueCommit("Change", "" + Change);
        AddValueCommit("ConfirmBox", "" + ConfirmBox);
        AddValueCommit("CurrentGamePlayBG", "" + CurrentGamePlayBG);
        AddValueCommit("Highscore", "" + Highscore);
        AddValueCommit("MessageBox", "" + MessageBox);
        AddValueCommit("Transition", "" + Transition);

        AddValueCommit("changeTimer", "" + changeTimer);
        AddValueCommit("counter", "" + counter);
        AddValueCommit("gameDuration", "" + gameDuration);
        // The gamesPlayed key holds the total from Achievements, not this view's per-session
        // gamesPlayed field.
        AddValueCommit("gamesPlayed", "" + Achievements.getGamesPlayed());
        AddValueCommit("highestKills", "" + highestKills);
        AddValueCommit("highestDistanceTravelled", "" + highestDistanceTravelled);
        AddValueCommit("highScore", "" + highScore);
        AddValueCommit("masaiAnimationTimer", "" + masaiAnimationTimer);
        AddValueCommit("multiplier", "" + multiplier);
        AddValueCommit("playerCoins", "" + playerCoins);
        AddValueCommit("powerupDuration", "" + powerupDuration);
        AddValueCommit("powerupType", "" + powerupType);
        AddValueCommit("rewardValue", "" + rewardValue);
        AddValueCommit("tilePos", "" + tilePos);
        AddValueCommit("totalDistanceTravelled", "" + totalDistanceTravelled);

    }

    public void StorePlayerVariables() {
        AddValueCommit("PlayerID", "" + PlayerID);
        AddValueCommit("PlayerName", "" + PlayerName);
    }

    public void StoreDailyRewards() {
        // dateTime must be set; its toString text is later parsed in GameActivated, and the reward
        // state goes under the fgY key.
        AddValueCommit("dateTime", "" + dateTime.toString());
        AddValueCommit("fgY", "" + dailyRewardState);
        AddValueCommit("rewardValue", "" + rewardValue);
    }

	

	
	// Level Data
	
	
	
	
	

	
	
	// General Use Variables
	
	
	
	
	
	// Showing powerup duration 
	
	// Back Ground
	
	// Animating GUI
	
	// Shield
	
	// Dialog and screen state flags
	
	
	// Drawing Optimization
	
	
	// Game progress
	
	
	

	
	

	// Drawing Optimization
	

	

	
	// Storing listings or gamestats arrays
	
	
	
	// Sprite References
	
	
	// Main Sprite References
	
	
	// Enemy Sprite References
	
	// Using Extra Level Sprites
	
	
	
	// Arrays For Drawing Optimization

	// Drawing Optimization
	

	
	/**
	 * Stops and releases the mediaPlayer used for background music
	 * and stops the current sound effect. The mediaPlayer is null
	 * by default. */
	public void ReleaseSound() {
		// With no player, stop() throws and the catch skips release, leaving mediaPlayer null, so
		// a second call does nothing further.
		try {
   		 mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
   	 	}
   	 	catch (Exception e) { }
   	 	
		try {
       	// Stops only the stream saved in currentEffect, the most recent effect.
       	if (soundPool != null) {
       		soundPool.stop(currentEffect);
       	}
       } 
		catch (Exception e) { }
	}
	
	/**
	 * The argument replaces Mute; callers pass Mute itself to reapply the current setting, which
	 * releases the music when muted and otherwise restarts the track ResumeSound picks for the
	 * current screen and state.
	 */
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
	
	/**
	 * Only one music track exists at a time: the previous player is stopped and released before a
	 * new one is created.
	 */
	void PlaySound(int _sound, boolean _repeat) {
		// If the mediaPlayer is already playing something, stop it
		// and then free up the resources because these will not
		// be used in the app again.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {				
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			
			mediaPlayer = null;
		}
		
    	// Load the sound file
        try {
           	// If create returns null, setLooping throws, the catch swallows it and no music plays
           	// until the next call.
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
		if (soundPool != null) {
			// The stream id is kept so ReleaseSound can stop this effect.
			currentEffect = soundPool.play(effect, volume, volume, 1, 0, 1f);
		}
	}
	
	void StopLoopSound(boolean _stopAll, int _indexToStop) {		
		// Now stop any previously played sounds
		if (soundPool != null) {
			 boolean okStop = false;
	            
			 // A targeted stop acts only when the index matches the current loop and then forgets
			 // it; a stop-all stops the loop but keeps currentLoop for ResumeLoopSound.
			 if (currentLoop == _indexToStop) {
				 okStop = true;
			 }
			 
			 if (_stopAll || okStop) {
				 soundPool.stop(currentLoop);
				 if (!_stopAll) {
					 currentLoop = -1;
				 }
			}
		}
	}
	
	void ResumeLoopSound() {
		// Restarts the remembered loop, or stops any loop when none is remembered.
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
	
	/**
	 * Chooses music by screen and state: the intro once on the splash screen; in a running game
	 * the death track once when Masai is dead or out of health, otherwise the looping run theme;
	 * everywhere else the looping menu theme.
	 */
	void ResumeSound() {
		// Resume as stopped
		if (Mute == false) {
			if (TombstoneVars.CurrentScreen == TombstoneVars.SPLASH_SCREEN) {
				PlaySound(R.raw.kuluyaintro, false);
			}
			else if (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN) {				
				if (TombstoneVars.GameState == TombstoneVars.GAME_RUNNING) {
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
		// Most fields are parsed straight from GetValue, so a missing key gives an empty string
		// and a NumberFormatException that reaches the caller; only values read through
		// CheckForNullValue or a length check fall back to 0. It therefore needs a full set
		// written by StoreVariables first.
		String preference = "";
		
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
		shieldY = CheckForNullValue(shieldY, "shieldY");
		showDuration = Integer.parseInt(GetValue("showDuration"));
		singleGameTimer = Float.parseFloat(GetValue("singleGameTimer"));
		velocityX1 = Integer.parseInt(GetValue("velocityX1"));
		voidEnd = Integer.parseInt(GetValue("voidEnd"));
		voidStart = Integer.parseInt(GetValue("voidStart"));
				
		// Load game stats in play
		inGameStats = new int[8];
		// inGameStats is replaced, but highscoreStats and overallStats are written in place and
		// must already exist, as LoadContent creates them.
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
		
		// items is rebuilt with four entries, matching a pool stored with four.
		items = new int[4];
		for (int i=0; i<items.length; i++) {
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
		// Each object pool is restored only when its first entry's Type key exists; otherwise the
		// arrays already in memory stay as they are.
		preference = GetValue("collectibleObjects0.Type");
		if (preference.length() > 0) {
			int type = -1;
			collectibleObjects = new Objects[36];
			for (int j=0; j<collectibleObjects.length; j++) {
				type = Integer.parseInt(GetValue("collectibleObjects" + j + ".Type"));
				float x = Float.parseFloat(GetValue("collectibleObjects" + j + ".X"));
				float y = Float.parseFloat(GetValue("collectibleObjects" + j + ".Y"));
				int originY = Integer.parseInt(GetValue("collectibleObjects" + j + ".OriginY"));
				int framerate = Integer.parseInt(GetValue("collectibleObjects" + j + ".Framerate"));
				int thunder = Integer.parseInt(GetValue("collectibleObjects" + j + ".Thunder"));
				boolean action = Boolean.parseBoolean(GetValue("collectibleObjects" + j + ".Action"));
				boolean hit = Boolean.parseBoolean(GetValue("collectibleObjects" + j + ".Hit"));
				
				// Values go to the eight-argument constructor in x, y, type, originY, framerate,
				// thunder, action, hit order.
				collectibleObjects[j] = new Objects(x, y, type, originY, framerate, thunder, action, hit);
			}
		}
		preference = GetValue("obstacleObjects0.Type");
		if (preference.length() > 0) {
			int type = -1;
			obstacleObjects = new Objects[9];
			for (int j=0; j<obstacleObjects.length; j++) {
				type = Integer.parseInt(GetValue("obstacleObjects" + j + ".Type"));
				float x = Float.parseFloat(GetValue("obstacleObjects" + j + ".X"));
				float y = Float.parseFloat(GetValue("obstacleObjects" + j + ".Y"));
				int originY = Integer.parseInt(GetValue("obstacleObjects" + j + ".OriginY"));
				int framerate = Integer.parseInt(GetValue("obstacleObjects" + j + ".Framerate"));
				int thunder = Integer.parseInt(GetValue("obstacleObjects" + j + ".Thunder"));
				boolean action = Boolean.parseBoolean(GetValue("obstacleObjects" + j + ".Action"));
				boolean hit = Boolean.parseBoolean(GetValue("obstacleObjects" + j + ".Hit"));
				
				obstacleObjects[j] = new Objects(x, y, type, originY, framerate, thunder, action, hit);
			}
		}
		// Platform tiles use a flat key pattern such as platformObjType12 rather than the dotted
		// one of the other pools, and all 600 tiles must be present once the first one is.
		preference = GetValue("platformObjType0");
		if (preference.length() > 0) {
			int type = -1;
			platformObjects = new Objects[600];
			for (int j=0; j<platformObjects.length; j++) {
				type = Integer.parseInt(GetValue("platformObjType" + j));
				float x = Float.parseFloat(GetValue("platformObjX" + j));
				float y = Float.parseFloat(GetValue("platformObjY" + j));
				int originY = Integer.parseInt(GetValue("platformObjOriginY" + j));
				int framerate = Integer.parseInt(GetValue("platformObjFramerate" + j));
				int thunder = Integer.parseInt(GetValue("platformObjThunder" + j));
				boolean action = Boolean.parseBoolean(GetValue("platformObjAction" + j));
				boolean hit = Boolean.parseBoolean(GetValue("platformObjHit" + j));
				
				platformObjects[j] = new Objects(x, y, type, originY, framerate, thunder, action, hit);
			}
		}
		// Projectile slots are always rebuilt; a slot without a stored Type, or with Type -1,
		// stays null, which the spawning code treats as free.
		projectileObjects = new Objects[3];
		for (int j=0; j<projectileObjects.length; j++) {
			int parsedType = -1;
			preference = GetValue("projectileObjects" + j + ".Type");
			if (preference.length() > 0) {
				parsedType = Integer.parseInt(preference);
			}
			
			if (preference.length() > 0 && parsedType != -1) {
				int type = Integer.parseInt(GetValue("projectileObjects" + j + ".Type"));
				float x = Float.parseFloat(GetValue("projectileObjects" + j + ".X"));
				float y = Float.parseFloat(GetValue("projectileObjects" + j + ".Y"));
				int originY = Integer.parseInt(GetValue("projectileObjects" + j + ".OriginY"));
				int framerate = Integer.parseInt(GetValue("projectileObjects" + j + ".Framerate"));
				int thunder = Integer.parseInt(GetValue("projectileObjects" + j + ".Thunder"));
				boolean action = Boolean.parseBoolean(GetValue("projectileObjects" + j + ".Action"));
				boolean hit = Boolean.parseBoolean(GetValue("projectileObjects" + j + ".Hit"));
				
				projectileObjects[j] = new Objects(x, y, type, originY, framerate, thunder, action, hit);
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
		// These statistics may have been cleared to empty text by ResetGameStats, so they fall
		// back to 0 instead of failing.
		gameDuration = (int) CheckForNullValue(gameDuration, "gameDuration");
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

	private float CheckForNullValue(float _var, String _val) {
		return CheckForNullValue(_var, _val, 0);
	}

	private float CheckForNullValue(float _var, String _val, float _default) {
		// Reads the stored float under _val, or returns _default (0 in the two-argument form) when
		// the key is missing or empty.
		String result = GetValue(_val);
		if (result.length() > 0) {
			return Float.parseFloat(result);
		}
		
		/* The stored value is empty so use the default */
		return _default;
	}
	
	/* Drops the references to the game sprites */
	private void GarbageCollector() {
		// Called from SetMessageBox and SetGameplayScreen after ChangeScreen, so the test below
		// sees the screen being entered. backgroundImage, foregroundImage, loadingAnim and
		// landerAlpha are not dropped here and carry into the next screen.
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
		
		// layerTwo and layerOne are dropped only when leaving screen 14 for another screen than
		// the run, which keeps them as its backgrounds; on other screens they stay loaded along
		// with backgroundImage.
		if (TombstoneVars.PreviousScreen == TombstoneVars.INSTRUCTIONS_SCREEN && TombstoneVars.CurrentScreen != TombstoneVars.GAMEPLAY_SCREEN) {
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
		
		// The sprite arrays are replaced with new arrays of the sizes StartGame fills, so no
		// reference to the old sprites remains in them.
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
			// Sets up session-wide state once: flags, LanderAlpha, the Random behind rand(), the
			// stored player id and name, 20 empty menu strings, zeroed stats arrays and the stored
			// coin count through UpdatePlayerCoins(0, false). Any exception is only logged, so the
			// steps after the failing one are skipped.
			Log.w(getClass().getName(), "A");
						
			Transition = true;
			Loading = false;
					
			landerAlpha = new LanderAlpha(res);
				
			random = new Random();
			Keypad.SelectedChar = 'K';
			PlayerName = GetValue("PlayerName");
			
			PlayerID = GetValue("PlayerID");
			
			drawVariableArrayY = new int[5];
						
			// Menu strings
			menuStrings = new String[20];
			// Empty strings let the form checks call length() on every slot.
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
			
			// rewardValue is 0 here unless set earlier, so the reward date and state are saved;
			// this needs dateTime, which GameActivated sets.
			if (rewardValue == 0) {
				StoreDailyRewards();			
			}
			
			// Applies the saved mute setting and starts the music for the current screen.
			SoundManager(Mute);
			
			Log.w(getClass().getName(), "Loaded Content");	
		}
		catch (Exception e) {
			Log.w(getClass().getName(), "LoadContent Error:" + e.getMessage());
		}
	}

	/**
	 * Without animation it adds _coins to the stored count rather than to playerCoins, clamps at 0
	 * and commits; a stored 250 with -300 gives 0. With animation nothing is stored here: the
	 * current playerCoins and the change go to drawVariableX6 and drawVariableY6, and AnimateCoins
	 * counts toward their sum and commits it.
	 */
	public void UpdatePlayerCoins(int _coins, boolean _animate) {		
		int coinsKept = 0;
		String preference = GetValue("playerCoins");
		if (preference.length() > 0) {
			coinsKept = Integer.parseInt(preference);
		}
		
		if (_animate == false) {
			playerCoins = coinsKept + _coins;
			if (playerCoins <= 0) playerCoins = 0;
			
			AddValueCommit("playerCoins", "" + playerCoins);
		}
		else {
			Transition = _animate;
			drawVariableX6 = playerCoins;
			drawVariableY6 = _coins;
		}
	}

	public void Tombstone() {
		// Saves state first; GameDeactivated turns a running casual game into GAME_PAUSED, so the
		// check below then rebuilds the pause screen for it.
		GameDeactivated();
		
		int _pauseScreen = TombstoneVars.CurrentScreen;
		if (_pauseScreen == TombstoneVars.GAMEPLAY_SCREEN && TombstoneVars.GameState == TombstoneVars.GAME_PAUSED)
			SetGameNotRunningScreen(TombstoneVars.GAME_PAUSED);
	}

	
	//helper
	
	
	
	
	//usrmessageboxes
	
	//visuals
	
	//masai variables
	
	//Gameplay
	
	//AUDIO SETTINGS
	
	//Master Page Layers
	//
	
	
	//Date Variables
	
	private void GameActivated()
	{
		
		try{
			// SelectedJavaSprite -2 clears any highlighted button; screen, previous screen and
			// game state come from the keys GameDeactivated writes, with 0 when they are absent.
			TombstoneVars.SelectedJavaSprite = -2;
			String stat = GetValue("TombstoneVars.CurrentScreen");
				if (stat.length() > 0)
				{
					TombstoneVars.CurrentScreen = Integer.parseInt(stat);
				}
				else 
				{
					TombstoneVars.CurrentScreen = 0;
				}
			stat = GetValue("TombstoneVars.PreviousScreen");
				if (stat.length() > 0)
				{
					TombstoneVars.PreviousScreen = Integer.parseInt(stat);
				}	
			//STATE
			stat = GetValue("TombstoneVars.GameState");
				if (stat.length() > 0)
				{
					TombstoneVars.GameState = Integer.parseInt(stat);
				}
				else 
				{
					TombstoneVars.GameState = 0;
				}
			//Daily reward state (0, 1 or 2)
			stat = GetValue("fgY");
			if (stat.length()>0)
			{
				dailyRewardState = Float.parseFloat(stat);
			}
			// The stored reward date is Date.toString() text, so it is parsed with that pattern in
			// the US locale; unreadable text throws ParseException, which the outer catch logs,
			// and the thread setup below is then skipped.
			stat = GetValue("dateTime");
			if (stat.length()>0)
			{
				dateTime = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(stat);
				// compareTo gives 1 when the reward date is after this launch, 0 when equal to the
				// millisecond and -1 when it has passed.
				span = dateTime.compareTo(new Date(msTime));
					// Date still ahead: state 0 raises the reward box and moves to 1 with
					// rewardValue reset; state 1 moves to 2; state 2 stays.
					if(span>0)
					{
						if(dailyRewardState==0)
						{
							DailyRewards = true;
							dailyRewardState=1;
							rewardValue = 0;
							StoreDailyRewards();
						} else if (dailyRewardState==1)
						{
							dailyRewardState=2;
							StoreDailyRewards();
						}
					} else {
						if(span==0)
						{
							// These two tests are sequential, not else-if. A state of 1 or 2 is
							// reset to 0 and then falls into the second test, so on an equal date
							// this branch always ends with dailyRewardState = 1 and the reward box raised.
							if(dailyRewardState==2||dailyRewardState==1)
							{
								dailyRewardState=0;
							}
							if(dailyRewardState==0)
							{
								DailyRewards = true;
								dailyRewardState=1;
								gamesPlayed = 0;
							}
						} else {
							// Date passed: state 2 moves the date one day past the stored date,
							// not past now, and drops to 0; a state of 0, including one just
							// dropped, then raises the box and moves to 1. State 2 with
							// yesterday's date ends as state 1 dated today. State 1 is left alone.
							if(dailyRewardState==2)
							{
								dateTime = ModifyDate(dateTime, 1);
								dailyRewardState=0;
								StoreDailyRewards();
							}
							if(dailyRewardState==0)
							{
								DailyRewards = true;
								dailyRewardState=1;
								rewardValue = 0;
								StoreDailyRewards();
							}
						}
					}
			} else {
				// No stored date: the first reward is due one day after this launch. Nothing is
				// saved here; LoadContent's StoreDailyRewards writes it while rewardValue is 0.
				dateTime = ModifyDate(new Date(msTime), 1);
				rewardValue = 0;
				dailyRewardState = 0;
			}
			
			Log.w(getClass().getName(), "Before Thread "  + stat);	
			
			setKeepScreenOn(true);
			
			// First activation only: the screen is forced to 1, replacing the value restored
			// above, and the game thread is created and started.
			if (thread == null) 
			{
				TombstoneVars.CurrentScreen = 1;
				if (thread == null)
				{
					Log.w(getClass().getName(), "Starting thread");
					thread = new MasaiThread(holder, mContext, this);
					thread.start();
				}
			} 
			else 
			{
				// Later activations reuse the running thread, since a Java Thread can be started
				// only once; its mLastTime is set to now and the view marked active again.
				thread.mLastTime = System.currentTimeMillis();
				setDeactivated(false);
			}
		} catch (Exception e)
		{
			Log.w(getClass().getName(), "Game activated Error:" + e.getMessage());
		} finally {
			// Runs even after an error, committing the editor and leaving the field open for
			// AddValue.
			editor = Settings.edit();
			editor.commit();
		}
	}
	
	private void GameDeactivated()
	{
		
		try{
		
			// The run itself is saved only during a revive or in a running casual game, and a
			// running game is marked paused so it comes back on the pause screen.
			editor = Settings.edit();
			
			if (TombstoneVars.GameState == TombstoneVars.GAME_REVIVE || (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN && TombstoneVars.GameType == TombstoneVars.CASUAL_GAME))
			{
				if (TombstoneVars.GameState == TombstoneVars.GAME_REVIVE || TombstoneVars.GameState == TombstoneVars.GAME_RUNNING)
				{
					StoreVariables();
				}
				if (TombstoneVars.GameState == TombstoneVars.GAME_RUNNING)
				{
					TombstoneVars.GameState = TombstoneVars.GAME_PAUSED;
				}
			}
			
			// On the challenge screen past state 4, the open form (1 login, 2 signup) is saved so
			// it can be reopened.
			if (TombstoneVars.CurrentScreen == TombstoneVars.CHALLENGE_SCREEN && TombstoneVars.CompetitionState>=5)
			{
				AddValueCommit("CurrentGamePlayBG", ""+CurrentGamePlayBG);
			}
			
			// Reward state, rating, sound and mute settings are saved on every deactivation.
			AddValueCommit("fgY", "" + dailyRewardState);
			AddValueCommit("RateUs", ""+RateUs);
			AddValueCommit("SoundFx", ""+SoundFx);
			AddValueCommit("AudioManagerMute", ""+Mute);
		
			// Screen and state ids are saved only for screen ids of 3 and up, so leaving from a
			// lower screen keeps whatever GameActivated will find from last time.
			if (TombstoneVars.CurrentScreen >= 3)
			{
				AddValueCommit("TombstoneVars.CurrentScreen", ""+TombstoneVars.CurrentScreen);
				AddValueCommit("TombstoneVars.PreviousScreen", ""+TombstoneVars.PreviousScreen);
				AddValueCommit("TombstoneVars.GameState", ""+TombstoneVars.GameState);
				AddValueCommit("TombstoneVars.AchievementState", ""+TombstoneVars.AchievementState);
				AddValueCommit("TombstoneVars.CompetitionState", ""+TombstoneVars.CompetitionState);
				AddValueCommit("TombstoneVars.StoreState", ""+TombstoneVars.StoreState);
				if ( timer != null) { timer = null; }
			}	
			
			editor.commit();
			// Reached only when every save above succeeds; exceptions are swallowed without
			// logging.
			setDeactivated(true);
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * Handles the back key and returns false on every navigation path; nothing happens while
	 * Loading is set.
	 */
	public boolean ReturnToPreviousScreen()
	{
	//If Loading Screen Busy ignore return button
		
		if (!Loading)
		{
			// Dialogs close first, one per press, in the order confirm, message, connecting (left
			// open on the challenge screen); each ternary turns the true flag false. Only with no
			// dialog open does navigation happen, by GameState 0 for the menu screens and
			// otherwise by the current screen.
			if (ConfirmBox) { ConfirmBox = ConfirmBox ? false : true; }
				else if (MessageBox) { MessageBox = MessageBox ? false : true; }
					else if (Connecting && TombstoneVars.CurrentScreen != TombstoneVars.CHALLENGE_SCREEN) { Connecting = Connecting ? false : true; }
					else if (TombstoneVars.GameState == 0) 
					{
						// Screen ids 0 to 3 end the whole process after storing a marker value.
						if (TombstoneVars.CurrentScreen <= 3)
							{
								AddValueCommit("TombstoneVars.Value", "1");
								setRunning(false);
								System.exit(0);
								return true;
							}
						else if (TombstoneVars.CurrentScreen == TombstoneVars.INTRO_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.INSTRUCTIONS_SCREEN)
							{
								SetMainMenuScreen();
							}
						else if (TombstoneVars.CurrentScreen == TombstoneVars.CHALLENGE_SCREEN)
							{
								// Challenge screen outside a game: state 0 does nothing, 1
								// (competition menu) returns to settings or the main menu
								// depending on where it came from, the login and signup forms
								// return to the competition menu, 4 goes to the main menu, and any
								// other state reopens the form named by CurrentGamePlayBG without
								// clearing its fields.
								switch(TombstoneVars.CompetitionState)
								{
									case 0:
										//Do Nothing
										break;
									case 1:
										if (TombstoneVars.PreviousScreen == TombstoneVars.SETTINGS_SCREEN) {
											SetSettingsScreen();
										} else {
											SetMainMenuScreen();
										}
										break;
									case TombstoneVars.LOGIN:
										SetCompetitionScreen();
										break;
									case TombstoneVars.SIGNUP:
										SetCompetitionScreen();
										break;
									case 4:
										SetMainMenuScreen();
										break;
									default:
										if (CurrentGamePlayBG == 1) {
											SetLoginScreen(false);
											Transition = false;
										} 
										else if (CurrentGamePlayBG == 2) {
											SetSignUpScreen(false);
											Transition = false;
										}
										break;
								}
							}
						else if (TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.LEADERBOARDS_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.STORE_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.SETTINGS_SCREEN)
						{
							SetMainMenuScreen();
						}
						else if (TombstoneVars.CurrentScreen == TombstoneVars.STATISTICS_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.ABOUT_SCREEN)
						{
							SetSettingsScreen();
						}
					}
				  else if (TombstoneVars.CurrentScreen == TombstoneVars.GAMEPLAY_SCREEN)
					{
					
						switch(TombstoneVars.GameState)
						{
							// Back during a run pauses it after saving the run for the resume
							// path, unless the start countdown pauseTimer is still above 0.
							case TombstoneVars.GAME_RUNNING:
							{
								if (pauseTimer > 0 ) {
									//Do Nothing
								} else {
									StoreVariables();
									SetGameNotRunningScreen(TombstoneVars.GAME_PAUSED);
								}
							}break;
							case TombstoneVars.GAME_PAUSED:
							{
								// Resume: the saved run is loaded and the gameplay screen rebuilt
								// with a 3000 ms countdown. GameState is still paused, so
								// StartGame keeps the loaded values instead of starting over.
								LoadVariables();
								SetGameplayScreen(3000);
							}break;
							case TombstoneVars.GAME_OVER:
							{
								SetMainMenuScreen();
							}break;
							
						}
					} 
					else if (TombstoneVars.CurrentScreen == TombstoneVars.REWARD_SCREEN)
					{
						if (TombstoneVars.GameState != TombstoneVars.GAME_RUNNING)
						{
							SetGameNotRunningScreen(TombstoneVars.GAME_OVER);
						}
					}
					else if (TombstoneVars.CurrentScreen == TombstoneVars.ADVERT_SCREEN)
					{
						SetHintScreen();
					}
					else if (TombstoneVars.CurrentScreen == TombstoneVars.HINT_SCREEN)
					{
						UpdatePlayerCoins(coinsCollected, false);
						UpdateGameStatistics();
						CurrentGamePlayBG = 0;
						if (TombstoneVars.GameState != TombstoneVars.GAME_RUNNING)
						{
							SetGameNotRunningScreen(TombstoneVars.GAME_OVER);
						}
					} 
					else if (TombstoneVars.CurrentScreen == TombstoneVars.CHALLENGE_SCREEN)
					{
					switch(TombstoneVars.CompetitionState)
						{
							case 0:
								//Do Nothing
								break;
							case 1:
								if (TombstoneVars.PreviousScreen == TombstoneVars.SETTINGS_SCREEN) {
									SetSettingsScreen();
								} else {
									SetGameNotRunningScreen(TombstoneVars.GameState);
								}
								break;
							case TombstoneVars.LOGIN:
								// An empty PlayerID means nobody is logged in, so the competition
								// menu opens; otherwise settings.
								if (PlayerID.length() == 0) {
									SetCompetitionScreen();
								} else {
									SetSettingsScreen();
								}
								break;
							case TombstoneVars.SIGNUP:
								if (PlayerID.length() == 0) {
									SetCompetitionScreen();
								} else {
									SetSettingsScreen();
								}
								break;
							case 4:
									SetMainMenuScreen();
								break;
							default:
								if (CurrentGamePlayBG == 1) {
									SetLoginScreen(false);
									Transition = false;
								} 
								else if (CurrentGamePlayBG == 2) {
									SetSignUpScreen(false);
									Transition = false;
								}
								break;
						}
					}  
				else if (TombstoneVars.CurrentScreen == TombstoneVars.LEADERBOARDS_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.STORE_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.SETTINGS_SCREEN)
				{
					if (TombstoneVars.GameState != TombstoneVars.GAME_RUNNING)
					{
						SetGameNotRunningScreen(TombstoneVars.GameState);
					}
				}
				else if (TombstoneVars.CurrentScreen == TombstoneVars.STATISTICS_SCREEN || TombstoneVars.CurrentScreen == TombstoneVars.ABOUT_SCREEN)
				{
					SetSettingsScreen();
				}
				else if (TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN)
				{
				
					// Back on the objectives screen during a revive gives up the revive: the game
					// ends with changeBg set, so SetGameNotRunningScreen moves on to the advert or
					// hint screen, and SoundManager then plays the menu theme.
					if (TombstoneVars.GameState == TombstoneVars.GAME_REVIVE)
					{
						changeBg = true;
						TombstoneVars.GameState = TombstoneVars.GAME_OVER;
						SetGameNotRunningScreen(TombstoneVars.GameState);
						SoundManager(Mute);
					} else {
						SetGameNotRunningScreen(TombstoneVars.GameState);
					}
				} 
				
			} else {
				//Do Nothing
			}
		return false;
	}
	

	public void SetMessageBox()
	{
		Resources res = mContext.getResources();
		try
		{
		
		// Releases the previous screen's sprites, then loads the dialog sprites shared by all
		// screens; loadingAnim is built only once and GarbageCollector leaves it in place. Screens
		// call this after ChangeScreen so GarbageCollector sees the new screen.
		GarbageCollector();
		
		//Sprite Loading Helpers
		if (loadingAnim == null)
		{
			loadingAnim = new JavaSprite[6];
			loadingAnim[0] = new JavaSprite(res, R.drawable.screenbg, 800, 480);
			loadingAnim[1] = new JavaSprite(res, R.drawable.grass, 800, 112);
			loadingAnim[2] = new JavaSprite(res, R.drawable.underlay, 800, 480);
			loadingAnim[3] = new JavaSprite(res, R.drawable.messagebox,460,271);
			loadingAnim[4] = new JavaSprite(res, R.drawable.subtitles,204,44);
			loadingAnim[5] = new JavaSprite(res, R.drawable.connecting, 164, 184);
		}
		
			foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
			coinGUI = new JavaSprite(res, R.drawable.cowrie, 30, 30);
			layerEleven = new JavaSprite(res, R.drawable.smallbtn, 90, 75);
			layerTwelve = new JavaSprite(res, R.drawable.btntxt, 50, 30);
			layerThirteen = new JavaSprite(res, R.drawable.subtitles,204,44);

			// Needs the game thread from GameActivated; without it the exception is logged here
			// and the caller's own setup continues.
			thread.loadingVariable = 0;
		} catch(Exception e)
		{
			Log.w(getClass().getName(), "SetMessageBox Error:" + e.getMessage());
		}
	}
	
	public void SetMainMenuScreen()
	{
		Resources res = mContext.getResources();
		try
		{
		// Loading stays true while sprites are replaced so back presses are ignored; ChangeScreen
		// runs before SetMessageBox so the sprite release sees the new screen, and game,
		// achievement and competition states are reset.
		Loading = true;
		ChangeScreen(TombstoneVars.MAINMENU_SCREEN);
		TombstoneVars.GameState = 0;
		TombstoneVars.AchievementState = 0;
		TombstoneVars.CompetitionState = 0;
		TombstoneVars.StoreState = TombstoneVars.POWERUPS;
		SetMessageBox();
		//Initialise Helper Positional Variables
		masaiPosX = 0;
		masaiVelX = 200;
		drawVariableArrayY = new int[5];
		for (int i = 0; i < 5; i++)
		{
			// Five rows start at y 480 to 880, at and below the bottom of the 480-high screen.
			drawVariableArrayY[i] = 480 + (i*100);
		}
		
			if (timer != null) { timer = null; }
			backgroundImage = new JavaSprite(res, R.drawable.mainmenubg, 800, 480);
			layerFour = new JavaSprite(res, R.drawable.star, 800, 800);
			layerFive = new JavaSprite(res, R.drawable.masailogo, 421, 185);
			// -1 matches none of the run states.
			masaiState = -1;
			//MASAI RUN
			backBtn = new JavaSprite(res, R.drawable.masaiidleanimationlow, 640, 410);
			
			layerOne = new JavaSprite(res, R.drawable.playbtn, 140, 100);
			layerTwo = new JavaSprite(res, R.drawable.competebtn, 140, 100);
			layerEight = new JavaSprite(res, R.drawable.hud, 244, 60);
			
			menuBtn = new JavaSprite(res, R.drawable.menubtn, 132, 114);
			
			SetDailyRewards();
		
			Loading = false;
		
			
			velocityY1 = 500;
			
			// Music restarts only on arrival from the splash screen; other arrivals keep the
			// current track.
			if (TombstoneVars.PreviousScreen == TombstoneVars.SPLASH_SCREEN) { SoundManager(Mute); }
		} catch(Exception e)
		{
			Log.w(getClass().getName(), "SetMainMenuScreen Error:" + e.getMessage());
		}
	}

public void ChangeScreen(int _nextScreen)
{
	// Reloading the current screen changes nothing, so PreviousScreen still names the screen
	// before it and back navigation keeps working.
	if (TombstoneVars.CurrentScreen != _nextScreen) 
	{
		TombstoneVars.SelectedJavaSprite = -2;
		TombstoneVars.PreviousScreen = TombstoneVars.CurrentScreen;
		TombstoneVars.CurrentScreen = _nextScreen; 
	}
}

public void SetDailyRewards()
{
	Resources res = mContext.getResources();
	try
	{
		// Loads the daily reward dialog into hud, lifeGUI and runPath, fields other screens use
		// for different images, so every screen that calls this can show the dialog.
		hud = new JavaSprite(res, R.drawable.storebtns, 90, 60);
		lifeGUI = new JavaSprite(res, R.drawable.btntxt, 50, 30);
		runPath = new JavaSprite(res,R.drawable.dailyrewards, 800, 225);
	} catch (Exception e)
	{
		Log.w(getClass().getName(), "SetDailyRewards Error:" + e.getMessage());
	}
	
}

String NumberString (int _number)
{
	// Walks the digits from the right and puts a comma before each new group of three: 1234567
	// becomes 1,234,567 and 999 stays 999.
	String convertedNumber = "";
	String numString = "" + _number;
	int i = numString.length()-1;
	int counter = 0;
	while (i>=0)
	{
		if (counter !=0 && counter % 3 == 0) 
		{
			convertedNumber = "," + convertedNumber; 
		}
		convertedNumber = numString.toCharArray()[i] + convertedNumber;
		counter++;
		i--;
	}
	
	return convertedNumber;
}

public void SetSettingsScreen() {
	Resources res = mContext.getResources();
	try
	{
		// tilePos is reset here; CheckAchievements later reads it as the shield tier used.
		Loading = true;
		ChangeScreen(TombstoneVars.SETTINGS_SCREEN);
		SetMessageBox();
		drawVariableX0 = 20;
		drawVariableY0 = 12;
		drawVariableX1 = 310;
		tilePos = 0;
		
		backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
		plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
		layerZero = new JavaSprite(res, R.drawable.menuoptionstitle,400,150);
		layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
		layerFour = new JavaSprite(res, R.drawable.engravement, 260, 70);
		
		layerThree = new JavaSprite(res, R.drawable.settingsoptions, 150, 50);
		backBtn = new JavaSprite(res, R.drawable.backbtn, 150, 120);
		foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
		menuBtn = new JavaSprite(res, R.drawable.menubtn, 132, 114);
		SetDailyRewards();
		Loading = false;
		
	} catch (Exception e) {
		Log.w(getClass().getName(), "SetSettingsScreen Error:" + e.getMessage());
		}
}

public void SetCompetitionScreen()
{
	Resources res = mContext.getResources();
	try
	{
		Loading = true;
		ChangeScreen(TombstoneVars.CHALLENGE_SCREEN);
		// State 1 marks the competition menu, which the back handling uses to return to settings
		// or the main menu.
		TombstoneVars.CompetitionState = 1;
		SetMessageBox();
		
		Transition = true;
		MessageBox = false;
		drawVariableX0 = 10;
		drawVariableY0 = 12;
		drawVariableX1 = 310;
		backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
		plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
		layerZero = new JavaSprite(res, R.drawable.menuoptionstitle,400,150);
		layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
		layerFour = new JavaSprite(res, R.drawable.engravement, 260, 70);
		layerThree = new JavaSprite(res, R.drawable.btnlabels, 162, 34);
		backBtn = new JavaSprite(res, R.drawable.backbtn, 150, 120);
		foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
		menuBtn = new JavaSprite(res, R.drawable.menubtn, 132, 114);
		SetDailyRewards();
		Loading = false;
		
	} catch (Exception e)
	{
		Log.w(getClass().getName(), "SetCompetitionScreen Error:" + e.getMessage());
	}
}

public void SetSignUpScreen(boolean _resetAllFields)
{
	Resources res = mContext.getResources();
	try
	{
		ChangeScreen(TombstoneVars.CHALLENGE_SCREEN);
		TombstoneVars.CompetitionState = TombstoneVars.SIGNUP;
		// CurrentGamePlayBG 2 marks the signup form so the back handling can reopen it after a
		// result message; the five labels pair with the fields VerifySignUp checks in menuStrings
		// 0 to 4.
		CurrentGamePlayBG = 2;
		Loading = true;
		SetMessageBox();
		drawVariableX0 = 10;
		drawVariableY0 = 12;
		drawVariableX1 = 310;
		
		labelStrings = new String[5];
		labelStrings[0] = "Last name";
		labelStrings[1] = "First name";
		labelStrings[2] = "Email";
		labelStrings[3] = "Password";
		labelStrings[4] = "Confirm";
		if (_resetAllFields) 
			{
			// Only input slots 0 to 9 are cleared; messages from slot 10 up stay until the next
			// VerifySignUp clears them.
			for (int i = 0; i < 10; i++)
			{
				menuStrings[i] = "";
			}
			}
		backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
		plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
		layerZero = new JavaSprite(res, R.drawable.menuoptionstitle,400,150);
		layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
		// 264/3 and 132/3 give 88 by 44, the frame size the login screen also uses for this
		// sprite.
		layerSix = new JavaSprite(res, R.drawable.competetitles, 264/3, 132/3);
		layerThree = new JavaSprite(res, R.drawable.textfield, 315, 38);
		layerFour = new JavaSprite(res, R.drawable.engravement, 260, 70);
		layerFive = new JavaSprite(res, R.drawable.btnlabels, 162, 34);
		backBtn = new JavaSprite(res, R.drawable.backbtn, 150, 120);
		foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
		SetDailyRewards();
		Loading = false;
		
	} catch (Exception e)
	{
		Log.w(getClass().getName(), "SetSignupScreen Error:" + e.getMessage());
	}
}

		
	
	
	
		
	
	
	

	
	
	
	// All Coordinates
		
	
	
	
	public void SetLoginScreen(boolean _resetAllFields)
	{
		Resources res	=	mContext.getResources();
		
		try
		{	
			
			Loading	=	true;
			
			ChangeScreen(TombstoneVars.CHALLENGE_SCREEN);
			
			// CurrentGamePlayBG 1 marks the login form; the login state itself is set only after
			// all sprites load, so a failed load leaves the previous state.
			CurrentGamePlayBG = 1;
			
	    	SetMessageBox();
	    	
	    	drawVariableX0	=	10;
	    	drawVariableY0	=	12;	    	
	    	drawVariableX1	=	310;
	    	// Leaves the password reset mode set by ForgotPasswordOperation.
	    	thunderStrike		=	false;
	    	
	    	if(_resetAllFields)
	    	{
		    	for (int i = 0; i < 10; i++)
		        {
		        	menuStrings[i]	=	"";
		        }
	    	}
	    	
	    	labelStrings	=	new String[2];
	    	
	    	// VerifyLogin reads the email from menuStrings[2] and the password from
	    	// menuStrings[3].
	    	labelStrings[0]	=	"Email";
	    	labelStrings[1]	=	"Password";
		    		    	    	
	        backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
	        plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
	        layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
	        layerNine			=	new JavaSprite(res, R.drawable.rock, 468, 500);
	        layerSix			=	new JavaSprite(res, R.drawable.competetitles, 88, 44);
	        layerThree			=	new JavaSprite(res, R.drawable.textfield, 315, 38);
	        layerFour			=	new JavaSprite(res, R.drawable.engravement, 260, 70);
	        layerFive			=	new JavaSprite(res, R.drawable.btnlabels, 162, 34);
	        backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
	    	foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
	    	
	    	SetDailyRewards();     
	    	
	    	TombstoneVars.CompetitionState	=	TombstoneVars.LOGIN;
	    	Loading	=	false;
	    	
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetLoginScreen Error:" + e.getMessage());
		}
	}
	
	public void SetEditScreen(boolean _resetAllFields)
	{
		Resources res	=	mContext.getResources();
		
		try
		{	
			
			Loading	=	true;
			
			// CompetitionState is left as it was, so the back handling treats this screen by the
			// previous state.
			ChangeScreen(TombstoneVars.CHALLENGE_SCREEN);
			
	    	SetMessageBox();
	    	
	    	drawVariableX0	=	10;
	    	drawVariableY0	=	0;	    	
	    	drawVariableX1	=	310;
		    		    	    	    	
	        backgroundImage			=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
	        plantGUI				=	new JavaSprite(res, R.drawable.star, 800, 800);
	        layerZero				=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
	        layerNine				=	new JavaSprite(res, R.drawable.textbox, 503, 65);
	        backBtn					=	new JavaSprite(res, R.drawable.smallbtn, 90, 75);
	        layerSeven				=	new JavaSprite(res, R.drawable.btntxt, 50, 30);
	        layerThree				=	new JavaSprite(res, R.drawable.underlay, 800, 480);
	        layerFour				=	new JavaSprite(res, R.drawable.buttons1, 240, 60);
	        layerFive				=	new JavaSprite(res, R.drawable.buttons2, 120, 60);
	        layerSix				=	new JavaSprite(res, R.drawable.buttons3, 80, 60);
	    	
	    	SetDailyRewards();  
	    	
	    	if(_resetAllFields)
			{
				for (int i = 0; i < 10; i++)
				{
					menuStrings[i]	=	"";
				}
			}
	    	
	    	Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetEditScreen Error:" + e.getMessage());
		}
	}
	
	public void SetCreditsScreen()
	{
		Resources res	=	mContext.getResources();
		
		try 
		{			
			// This screen does not call SetMessageBox, so the previous screen's sprites are not
			// released and stay loaded beside these.
			ChangeScreen(TombstoneVars.ABOUT_SCREEN);
			Loading	=	true;
			velocityY1			=	0;			
			backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerNine			=	new JavaSprite(res, R.drawable.rock, 468, 500);
			layerTen			=	new JavaSprite(res, R.drawable.underlay, 800, 480);
			backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
			foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
			SetDailyRewards();			
			Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetCreditsScreen Error:" + e.getMessage());
		}
	}
	
	public void SetStatisticsScreen()
	{
		Resources res	=	mContext.getResources();
		
		try 
		{
			Loading	=	true;
			// Stored statistics and the multiplier are refreshed before the screen draws them;
			// like the credits screen it keeps the previous sprites.
			ChangeScreen(TombstoneVars.STATISTICS_SCREEN);						
			LoadGameStatistics();
			UpdateMultiplier();
			backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerNine			=	new JavaSprite(res, R.drawable.rock, 468, 500);
			layerFive			=	new JavaSprite(res, R.drawable.gamenotrunningtitles, 180, 42);
			layerThree			=	new JavaSprite(res, R.drawable.line, 390, 16);
			layerFour			=	new JavaSprite(res, R.drawable.gamenotrunningicons, 65, 60);
			layerTen			=	new JavaSprite(res, R.drawable.underlay, 800, 480);
			backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
			foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
			SetDailyRewards();			
			Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetStatisticsScreen Error:" + e.getMessage());
		}
	}
	
	public void SetStoreScreen(int _case)
	{	
		Resources res	=	mContext.getResources();
		
		try
		{			
			Loading		=	true;
			Transition	=	false;
			ChangeScreen(TombstoneVars.STORE_SCREEN);
			SetMessageBox();
			
			// The powerups and items pages differ in layout offset and in what powerupDurations
			// holds: upgrade levels or item counts.
			changeTimer	=	10000;
			
			if(_case==TombstoneVars.POWERUPS)
				drawVariableX0	=	20;
			else
				drawVariableX0	=	0;
	    	
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
	    	
	    	powerupType	=	0;
	    	powerupDuration		=	0;
	    	
	    	if(_case==TombstoneVars.POWERUPS)
	    		powerupDurations	=	GetPowerups();
	    	else
	    		powerupDurations	=	GetItems();	    	
	    	
	    	backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
	    	plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
	    	layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
	    	// On this screen the rock sprite is kept in controlsBtn, while layerNine shows the
	    	// items.
	    	controlsBtn			=	new JavaSprite(res, R.drawable.rock, 468, 500);
	    	layerTen			=	new JavaSprite(res, R.drawable.powerupnames, 187, 44);
	    	layerThree			=	new JavaSprite(res, R.drawable.line, 390, 16);
	    	layerFour			=	new JavaSprite(res, R.drawable.powerupicons, 80, 91);
	    	layerFive			=	new JavaSprite(res, R.drawable.dots, 35, 10);
	    	layerSix			=	new JavaSprite(res, R.drawable.engravement, 260, 70);
	    	layerSeven			=	new JavaSprite(res, R.drawable.cowrie, 30, 30);
	    	layerNine			=	new JavaSprite(res, R.drawable.items, 58, 86);
	    	totemGUI			=	new JavaSprite(res, R.drawable.storebtns, 90, 60);
	    	effectGUI			=	new JavaSprite(res, R.drawable.starbustfx, 192, 192);
	    	backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
	    	layerEight			=	new JavaSprite(res, R.drawable.hud, 244, 60);
	    	foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
	    	menuBtn				= 	new JavaSprite(res, R.drawable.menubtn, 132, 114);
	    	SetDailyRewards();
	    	
	    	// StoreState is set last, after the sprites for that page have loaded.
	    	TombstoneVars.StoreState	=	_case;
	    	Loading	=	false;
	    	
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetStoreScreen Error:" + e.getMessage());
		}
	}
	
	public void SetLeaderboardScreen()
	{
		Resources res	=	mContext.getResources();
		
		try 
		{			
			Loading	=	true;
			
			ChangeScreen(TombstoneVars.LEADERBOARDS_SCREEN);
			SetMessageBox();
			
			drawVariableX0	=	20;
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
	    	
	    	// All 20 menu strings are cleared, including the rank slot ProcessResults fills and
	    	// the message slots.
	    	for (int i = 0 ; i<menuStrings.length; i++)
	    	{
	    		menuStrings[i]	=	"";	    		
	    	}
	    	
			backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);				
			layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerNine			=	new JavaSprite(res, R.drawable.rock, 468, 500);	
			layerThree			=	new JavaSprite(res, R.drawable.line, 390, 16);
			backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
			foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
			menuBtn				= 	new JavaSprite(res, R.drawable.menubtn, 132, 114);
	    	
	    	Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetLeaderboardScreen Error:" + e.getMessage());
		}
	}
	
	public void SetAchievementsScreen(int _state,int _xStart)
	{
		Resources res	=	mContext.getResources();
		
		try 
		{			
			Loading	=	true;
			Transition	=	false;
			ChangeScreen(TombstoneVars.OBJECTIVES_SCREEN);
			SetMessageBox();
			UpdateMultiplier();
			Achievements.GetAchievements();
			
			// Six flags, one per achievement row.
			selected	=	new boolean[6];
			
			Debug1	=	"No Value";
			
			drawVariableX0	=	10;
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
    		// _xStart shifts the panel; 480 from AnimateCoins gives 570.
    		drawVariableX2	=	90 + _xStart;
    		
    		velocityX1		=	(int) drawVariableX1;
    		velocityY1		=	40;
			
			achievementLevel	=	Achievements.getAchievementLevel();
			    	
	    	for (int i = 0 ; i<menuStrings.length; i++)
	    	{
	    		menuStrings[i]	=	"";	    		
	    	}	    	
	    		    		    		    	
	    	// The current level's achievements fill menuStrings from 0; when a lower level exists
	    	// its achievements fill the slots from 6.
	    	SetAchievementStrings(achievementLevel,0);
	    	
	    	if(achievementLevel>0)
	    	{
	    		SetAchievementStrings( achievementLevel-1,6);	    		
	    	}
	    	
			backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);			
			layerNine			=	new JavaSprite(res, R.drawable.rock, 468, 500);			
			layerTen			=	new JavaSprite(res, R.drawable.letters, 192, 34);
			layerThree			=	new JavaSprite(res, R.drawable.digits, 24, 30);		
			layerFour			=	new JavaSprite(res, R.drawable.line, 390, 16);
			layerFive			=	new JavaSprite(res, R.drawable.lockunlock, 90, 70);			
			layerSix			=	new JavaSprite(res, R.drawable.cowrie, 30, 30);
			backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
	    	layerEight			=	new JavaSprite(res, R.drawable.hud, 244, 60);
	    	foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
	    	menuBtn				= 	new JavaSprite(res, R.drawable.menubtn, 132, 114);
	    	
	    	SetDailyRewards();
	    	
	    	// AchievementState is set last from _state; callers pass 0 to 4 for the different
	    	// panels.
	    	TombstoneVars.AchievementState	=	_state;
	    			    		    	
			Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetAchievementsScreen Error:" + e.getMessage());
		}
	}
	
	void SetAchievementStrings(int _level,int _indexStart)
	{
    	// Each achievement takes two slots from _indexStart, description then status, so with
    	// _indexStart 6 the third achievement uses 10 and 11. Score, revive, jump, coin, distance
    	// and run-distance kinds show their best value; the others show what is left, so value 10
    	// with completedValue 4 reads 6 remaining.
    	Achievements[] _achievements	=	Achievements.GetAchievements(_level);
    	
    	for(int i = 0;i<_achievements.length;i++)
    	{
    		selected[i]	=	false;
    		menuStrings[_indexStart+i*2]	=	_achievements[i].description;
    		
    		if(_achievements[i].isCompleted())
    		{
    			menuStrings[_indexStart+i*2+1] =	"completed";
    			selected[i]	=	_achievements[i].isCompleted();
    		}
    		else
    		{
    			if(_achievements[i].type	==	Achievements.SCORE 	||
				_achievements[i].type	==	Achievements.USE_REVIVE||
				_achievements[i].type	==	Achievements.JUMP		||
				_achievements[i].type	==	Achievements.COLLECT_COWRIES||
				_achievements[i].type	==	Achievements.DISTANCE||
				_achievements[i].type	==	Achievements.RUN_DISTANCE)
		    	{
		    		menuStrings[_indexStart+i*2+1]	=	NumberString(_achievements[i].completedValue)+" is best";
		    	}
    			else
    			{
					menuStrings[_indexStart+i*2+1]		=	NumberString(_achievements[i].value-_achievements[i].completedValue	)+" remaining";
    			}
    		}
    	}
	}
	
	public void SetStoryScreen()
	{
		Resources res	=	mContext.getResources();
		
		try 
		{			
			// layerOne and layerTwo hold the rock and story panels here, and counter,
			// masaiAnimationTimer and tilePos reset the story's animation values.
			ChangeScreen(TombstoneVars.INTRO_SCREEN);
			Loading	=	true;
			SetMessageBox();
			Transition	=	false;
			drawVariableX0	=	20;
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
	    	drawVariableY2	=	500;
	    	drawVariableX4	=	285f;
			CurrentGamePlayBG	=	1;
			counter				=	15;
			masaiAnimationTimer	=	0;
			tilePos				=	0;
			backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerOne			=	new JavaSprite(res, R.drawable.rock, 468, 500);
			layerTwo			=	new JavaSprite(res, R.drawable.story, 362, 225);	
			layerThree			=	new JavaSprite(res, R.drawable.skipbtn, 70, 50);
			layerFour			=	new JavaSprite(res, R.drawable.controls, 70, 80);
			backBtn				=	new JavaSprite(res, R.drawable.backbtn, 150, 120);
			SetDailyRewards();			
			foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
			menuBtn				= 	new JavaSprite(res, R.drawable.menubtn, 132, 114);
	    	
			Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetStoryScreen Error:" + e.getMessage());
		}
	}
	
	public void SetInstructionsScreen()
	{
		Resources res	=	mContext.getResources();
		
		try 
		{			
			// layerOne holds the instructions image; when a game starts from here GarbageCollector
			// keeps layerOne and layerTwo and StartGame replaces them with the two run
			// backgrounds.
			ChangeScreen(TombstoneVars.INSTRUCTIONS_SCREEN);
			Loading	=	true;
			drawVariableX0	=	0;		
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
	    	masaiAnimationTimer	=	0;
			SetMessageBox();
	    	backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);    	
			plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerOne			=	new JavaSprite(res, R.drawable.instruction, 468, 500);
			foregroundImage		=	new JavaSprite(res, R.drawable.grass, 800, 112);
			SetDailyRewards();
			Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetInstructions Error:" + e.getMessage());
		}
	}
	
	
	public void SetGameplayScreen(int _timer)
	{
		Resources res	=	mContext.getResources();
		
		try 
		{
			Loading	=	true;
			// GarbageCollector is called directly rather than through SetMessageBox, so the dialog
			// sprites are not reloaded before the run sprites.
			ChangeScreen(TombstoneVars.GAMEPLAY_SCREEN);
			GarbageCollector();
	    	layerFour	    =	new JavaSprite(res, R.drawable.overlay, 800, 480);
			
			plantGUI		=	new JavaSprite(res, R.drawable.plant, 250, 480);
			totemGUI		=	new JavaSprite(res, R.drawable.totems, 125, 360);
			runPath			=	new JavaSprite(res, R.drawable.runpath, 50, 70);
			lifeGUI			=	new JavaSprite(res, R.drawable.life, 36, 39);
			powerupGUI		=	new JavaSprite(res, R.drawable.powerups, 60, 60);
			effectGUI		=	new JavaSprite(res, R.drawable.powerupsduration, 26, 25);
			layerThirteen	=	new JavaSprite(res, R.drawable.underlay, 800, 480);
	    	hud				=	new JavaSprite(res, R.drawable.hud, 244, 60);
	    	controlsBtn		=	new JavaSprite(res, R.drawable.controls, 70, 80);
	    	masaiAnimation	=	new JavaSprite(res, R.drawable.masaispritesheet, 170, 170);
	    	coinGUI			=	new JavaSprite(res, R.drawable.cowrie, 30, 30);
	    	foregroundImage	=	new JavaSprite(res, R.drawable.foreground, 902, 196);
	    	
	    	// SetSelectItems sets pauseTimer to 7000, and the assignment after it replaces that
	    	// with _timer.
	    	SetSelectItems(true,res);
			pauseTimer		=	_timer;
			layerFive		=	new JavaSprite(res, R.drawable.countdown, 62, 100);
	    	
			// StartGame runs while GameState still holds its old value: 0 starts a new run, any
			// other value keeps the restored one.
			StartGame();		
						        
			TombstoneVars.GameState	=	TombstoneVars.GAME_RUNNING;
			TombstoneVars.GameType	=	TombstoneVars.CASUAL_GAME;
			
			Loading	=	false;
			
			// With GameState now running, SoundManager picks the run theme.
			SoundManager(Mute);
			
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetGameplay Error:" + e.getMessage());
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/** Three tracks of 200 tiles each. */
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Loads the in-game sprites, resets the run state when a new game begins
	 * and starts the game thread.
	 */
	private void StartGame(){
		Resources res = mContext.getResources();
		
		try {
			// Upgrade levels are read fresh on each start, so purchases made since the last run
			// count.
			powerupDurations = MasaiView.GetPowerups();
			// Each index always gets the same resource, from thunder at 0 to shield at 8, and the
			// switch fixes that mapping.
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
			
			// Enemy sprites by index: 0 shinpako, 1 kinyago, 2 kibete, 3 wafupa, 4 kizee, the same
			// order as the 50000 to 90000 codes.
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
			
			// Obstacle sprites: 0 for the rock code 0 and 1 for the clamp code 10000.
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
			
			
			// GameState 0 means a new run; a resumed run keeps its loaded values and only reloads
			// sprites.
			if (TombstoneVars.GameState == 0) {
				Change = 0;
				
				// Slots fill in ascending order, so slot 2 copies slot 0 or 1 and slot 3 one of
				// slots 0 to 2; the starting pool holds only clamps and shinpakos.
				items = new int[4];
				for (int i = 0; i < items.length; i++) {
					switch(i) {
					case 3:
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
				
				// When a shield or elixir tier can be used, SetSelectItems(false) reloads the
				// digits and sets pauseTimer to 7000 for the item choice.
				CheckSelectItems();
				if (shieldItem > 0 || elixirItem > 0)
					SetSelectItems(false, res);
				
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
				// With limit 4 the early respawns keep at most 0 to 3 enemies, and a powerup
				// appears every second respawn.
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
				masaiHealth = masaiMaximumHealth;
				masaiRunHitDistance = 0;
				masaiPeakX = 0;
				// Masai starts at Y 268 so his feet, 132 lower, rest at 400, the height of track
				// 0.
				masaiPosX = 200;
				masaiPosY = 268;
				masaiVelX = 320;
				masaiState = 0;
				masaiAnimationTimer = 0;
				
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
				// the catch below logs the error and the game thread is not started.
				fgX = (2 * foregroundImage.getWidth());
				
				// Tiles repeat every 10000 units: block 0 covers X 0 to 4999 of each lap and block
				// 1 covers 5000 to 9999. Block 0 is rebuilt once Masai is 200 past 5000, ready for
				// the next lap, and block 1 once he is 200 past 10000.
				nextPlatformResetA = 5000;
				nextPlatformResetB = 10000;
				
				// With limit 4 the first void starts at 10000 and ends at 13500.
				voidStart += (limit + 1 - 4) * 10000;
				voidEnd = voidStart + 3500;
				
				/* The Objects */
				platformObjects = new Objects[600];
				// The pools must exist before ResetPlatforms, because its ResetCollectables call
				// fills collectibleObjects and obstacleObjects in place.
				collectibleObjects = new Objects[36];
				obstacleObjects = new Objects[9];
				projectileObjects = new Objects[3];
				
				// Builds both blocks of all three tracks and the first coins and enemies.
				ResetPlatforms(true, 0, true);
			}

			/* Additional background setups */	
			if(TombstoneVars.PreviousScreen == TombstoneVars.INSTRUCTIONS_SCREEN) {
				layerOne = new JavaSprite(res, R.drawable.savannah, 1945, 720);
				layerTwo = new JavaSprite(res, R.drawable.forest, 800, 720);
			}
			
			// Starts the background-change thread; a new one is created on every start.
			timer = new Thread(this);
			timer.start();
		} catch(Exception ex) {
			Log.w(getClass().getName(), "StartGame Error:" + ex.getMessage());
		}
	}
	
	/**
	 * Picks the highest shield and elixir tier that is owned or affordable,
	 * unless a tier of 4 or more is already set.
	 */
	public void CheckSelectItems(){
		// Tiers are tested from cheapest to dearest and each success overwrites the last, so the
		// result is the highest tier owned or affordable. With 1100 coins and nothing owned,
		// shield becomes 2 (500 and 1000 affordable, 1500 not) and elixir 2 (300 and 600, not
		// 1200). Items 0 to 2 are shields and 3 to 5 elixirs.
		int[] itemShop = GetItems();
		int[] buyItems = ItemPrices();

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
			Log.w(getClass().getName(), "SetSelectItems Error:" + e.getMessage());
		}
		
		// Set outside the try, so the 7000 ms item choice window starts even when a sprite fails
		// to load.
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
			// Builds both the pause and the game over screens; ChangeScreen keeps PreviousScreen
			// when already on gameplay. GameState is set to _case only at the end, so a failed
			// sprite load leaves the old state.
			ChangeScreen(TombstoneVars.GAMEPLAY_SCREEN);
			
			Loading = true;
			
			SetMessageBox();
			
			// Clearing pauseTimer and the item tiers ends any countdown or item choice in
			// progress.
			pauseTimer = 0;
			shieldItem = 0;
			elixirItem = 0;
			
			if (timer != null) {
				timer = null;
			}
			
			if (_case == TombstoneVars.GAME_OVER) {
				// A run that passed a background change ends on the advert or hint screen; both
				// paths return before GameState is set, and the advert path leaves it unchanged.
				if ( changeBg == true ){
					changeBg = false;
					
					if ( advertImage != null ) {
						ChangeScreen(TombstoneVars.ADVERT_SCREEN);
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
			
			int rowCount = 4;
			
			// Game over shows five rows and the pause screen four, 100 apart from y 480.
			if (_case == TombstoneVars.GAME_OVER) {
				rowCount = 5;
			}
			
			drawVariableArrayY = new int[rowCount];
			for (int i = 0; i < rowCount; i++) {
				drawVariableArrayY[i] = i * 100 + 480;
			}
			
			//---------------------------------------------------------------
			
			backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
			plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
			layerZero = new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
			layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
			layerTen = new JavaSprite(res, R.drawable.gamenotrunningtitles, 180, 42);
			layerThree = new JavaSprite(res, R.drawable.line, 390, 16);
			
			if (_case == TombstoneVars.GAME_OVER) {
				layerFour = new JavaSprite(res, R.drawable.gamenotrunningbtns, 180, 67);
				layerFive = new JavaSprite(res, R.drawable.gamenotrunningbtns, 180, 67);
				layerSeven = new JavaSprite(res, R.drawable.closebutton, 32, 32);
			} else {
				layerFour = new JavaSprite(res, R.drawable.gamenotrunningbtns, 180, 67);
			}
			
			layerSix = new JavaSprite(res, R.drawable.gamenotrunningicons, 65, 60);
			layerEight = new JavaSprite(res, R.drawable.hud, 244, 60);
			
			foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
			
			if(_case == TombstoneVars.GAME_OVER) {
				menuBtn = new JavaSprite(res, R.drawable.menubtn, 132, 114);
			} else {
				menuBtn = new JavaSprite(res, R.drawable.pausebtn, 133, 114);
			}
			
			//---------------------------------------------------------------
			
			SetDailyRewards();
			
			// A reward still pending (state 1) opens the message box on the game over screen.
			if (_case == TombstoneVars.GAME_OVER && dailyRewardState == 1) {
				MessageBox = true;
			}
			
			//---------------------------------------------------------------
			
			TombstoneVars.GameState = _case;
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
			ChangeScreen(TombstoneVars.HINT_SCREEN);
			
			Loading = true;
			
			SetMessageBox();
			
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
			
			// The same hint sprite goes into layerThree, layerFour and layerFive, and
			// drawVariableY1 picks its frame.
			Hint hint = Achievements.NextHint();
			
			layerFive = new JavaSprite(res, hint.image, hint.imageWidth, hint.imageHeight);
			layerThree = layerFive;
			layerFour = layerFive;
			
			drawVariableY1 = hint.imageIndex;
			menuStrings[0] = hint.title;
			menuStrings[1] = hint.hint;
			
			layerTen = new JavaSprite(res, R.drawable.underlay, 800, 480);
			foregroundImage = new JavaSprite(res, R.drawable.grass, 800, 112);
			//------------------------------------------
			SetDailyRewards();
			//------------------------------------------
			TombstoneVars.GameState = TombstoneVars.GAME_OVER;
			
			// Asks for a rating when not yet rated, when this session's game count is a multiple
			// of 5 (0 included) and the stored total is at most 25.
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
		// Tile types are drawn by random index, so repeated entries weigh the draw and 1 is the
		// most frequent; 0 and 7 are absent here and mark track starts and ends below.
		int[] arrangePlatformTypes = new int[] { 4, 3, 2, 1, 2, 3, 4, 3, 2, 1, 2, 1, 2, 3, 3,
												 1, 1, 3, 1, 1, 1, 1, 1, 1, 4, 1, 1, 1, 5, 1, 1,
												 5, 1, 1, 5, 6, 5, 1, 6, 1, 5, 6};
		
		// Shadows the field limit; it holds each track's end tile within the block.
		int[] limit = new int[] {98, 98, 98};
		
		int m = startIndex;
		int k = m + 1;
		
		// A full reset builds blocks 0 and 1; otherwise only block startIndex, 0 or 1, is rebuilt.
		if(_resetAll) {
			m = 0;
			k = 2;
		}

		for (; m < k; m++) {
			int min = 1, max = 3;
			
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					// Track 0 ends at tile 98 of the block; tracks 1 and 2 end 0 to 11 tiles
					// earlier, since rand(0, 12) gives 0 to 11.
					limit[i] = m * 100 + 98;
				} else {
					limit[i] = m * 100 + (98 - rand(0, 12));
				}
				
				// The loop runs to limit[0] + 2, the block's last tile, so every track's block is
				// fully rewritten; track i sits at Y 400, 260 or 120.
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
			
			// Start offsets: track 0 at tile 40 on the first build and at 0 later; tracks 1 and 2
			// at 5 and 10 plus 0 to 25 in steps of 5.
			int[] sequence = new int[] { 40, 5, 10 };
			
			for (int j = 0; j < 3; j++) {
				if (j > 0) {
					sequence[j] += rand(0, 6) * 5;
				} else if( _resetAll == false || m > 0) {
					sequence[j] = 0;
				}
				
				// x is the track's start tile in this block. Emptying and start marking are
				// skipped only for track 0 of block 0 on a full build, so the opening track is
				// solid from tile 0 where Masai starts.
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
					// Each gap starts 4 or 8 tiles past the last landing tile. With gap length y,
					// tile x becomes the end edge (7), the next y-1 tiles are emptied and the one
					// after becomes a start edge (0): track 0 at x = 40 gives edge 44, empty 45 to
					// 48 and landing 49. Tracks 1 and 2 use 6 or 7, so 5 or 6 empty tiles.
					x += rand(min, max) * 4;
					int y = rand(6, 8);
					if(j == 0)
						y = 5; // fixed length
			
					// A gap that would come within 6 tiles of the track's end is shortened, and
					// when fewer than 4 tiles remain no more gaps are cut.
					if(x + y > limit[j] - 6) {
						y = (limit[j] - 6) - x;
						if(y < 4)
							break;
					}
					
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
		
		// Every rebuild also respawns the coins and enemies ahead of Masai.
		ResetCollectables();
	}


	
	
	void ResetCollectables()
	{
		// Counts rebuilds toward the next powerup and empties every coin and obstacle slot, so
		// spawns still ahead of Masai are replaced.
		collectibleMilestone++;
		int i;
		for(i = 0; i < obstacleObjects.length; i++)
		{
			obstacleObjects[i] = new Objects(0, 0, -1);
		}
		for(i = 0; i < collectibleObjects.length; i++)
		{
			collectibleObjects[i] = new Objects(0, 0, -1);
		}
		int[] locations = new int[3*3];
		int j, k;
		for(i = 0; i < 3; i++)
		{
			// The first group starts 700 plus 0 to 900 units ahead of Masai on track 0, plus 300
			// to 900 on track 1 and 600 to 900 on track 2; all spawns stay within 4000 units.
			int xStart = (int) (masaiPosX + 700 + rand(i, 4)*300);
			maxLength = (int) masaiPosX + 4000;
			for(j = 0; j < 3 && xStart < maxLength; j++)
			{
				for(k = 0; k < 4; k++)
				{
					// World X maps to a tile by (x % 10000) / 50 plus the track's 200 offset;
					// coins skip forward over empty tiles and sit 50 above the track, 50 apart.
					while(platformObjects[(xStart%10000)/50+(i*200)].Type == -1)
					{
						xStart += 50;
					}
					if(xStart >= maxLength - 50)
					{
						break;
					}
					// Coin slot i*12 + j*4 + k: track, group, coin.
					collectibleObjects[i*12+j*4+k] = new Objects(xStart, 350-(i*140), 10);
					xStart += 50;
				}
				if(xStart >= maxLength)
				{
					break;
				}
				// Places the group's obstacle 100 to 400 units on, moves it off gaps and edge
				// tiles, and retries when any track has already used that X.
				while(true)
				{
					xStart += rand(1, 5)*100;
					int num = (xStart%10000)/50+(i*200);
					// Moves past gaps and past spots where this tile or either of the two before
					// it is Type 0, then steps back until the next tile is solid. The neighbours
					// wrap within the row's 10000 units, as num does.
					while((platformObjects[num].Type == -1 || platformObjects[((xStart-50)%10000)/50+(i*200)].Type == 0 || platformObjects[((xStart-100)%10000)/50+(i*200)].Type == 0 || platformObjects[num].Type == 0))
					{
						xStart += 50;
						num = (xStart%10000)/50+(i*200);
					}
					num = (xStart%10000)/50+(i*200);
					while(platformObjects[((xStart+50)%10000)/50+(i*200)].Type == -1)
					{
						xStart -= 50;
						num = (xStart%10000)/50+(i*200);
					}
					if(indexOf(locations, xStart) > -1)
					{
						continue;
					}
					locations[i*3+j] = xStart;
					break;
				}
				// Track 0 redraws until it gets a type other than the clamp, so the pool must hold
				// at least one non-clamp type.
				int enemy = items[rand(0, 4)];
				while(i == 0 && enemy == 10000)
				{
					enemy = items[rand(0, 4)];
				}
				int xSpace = 0;
				int ySpace = 0;
				// Kibete is placed 80 units earlier and the clamp 140 lower than other obstacles.
				if(enemy == 70000)
				{
					xSpace = -80;
				}
				if(enemy == 10000)
				{
					ySpace = 140;
				}
				if(xStart + xSpace < maxLength)
				{
					obstacleObjects[i*3+j] = new Objects(xStart + xSpace, 310-(i*140) + ySpace, enemy);
					// The next group starts 200 to 400 units past the obstacle.
					xStart += rand(2, 5)*100;
				}
				else
				{
					break;
				}
			}
		}
		// Every limit/2 rebuilds one coin becomes a powerup: powerIndex is 3, 7 up to 31, the last
		// coin of a group. Type 0 is excluded while no enemies are kept, and then limit grows by
		// 2; randomEnemies is 0 only in a new run or while limit is at most 4.
		if(collectibleMilestone >= limit/2)
		{
			int powerIndex = rand(1, 9)*4-1;
			int poweruptype = rand(0, 4);
			if(randomEnemies == 0)
			{
				poweruptype = rand(1, 4);
			}
			collectibleObjects[powerIndex].Type = poweruptype;
			collectibleMilestone = 0;
			
			if(randomEnemies == 0)
			{
				limit += 2;
			}
		}
		
		// Keeps randomEnemies slots by clearing the others at distinct random indexes; the first
		// respawn of a run, with randomEnemies 0, keeps none. The next count is drawn from limit-4
		// to limit-1, and with limit at most 10 it stays within the nine slots.
		int numberOfEnemiesToRemove = obstacleObjects.length - randomEnemies;
		boolean[] removed = new boolean[obstacleObjects.length];
		for(k = 0; k < numberOfEnemiesToRemove; k++)
		{
			int indexToRemove;
			do
			{
				indexToRemove= rand(0, obstacleObjects.length);
			}
			while(removed[indexToRemove]);
			removed[indexToRemove] = true;
			
			obstacleObjects[indexToRemove].Type = -1;
		}
		randomEnemies = rand(limit-4, limit);
	}
	
	public void UpdateEnemies(double _gameTime)
	{
		int i;
		for(i = 0; i < obstacleObjects.length; i++)
		{
			if(obstacleObjects[i].Type != -1)
			{
				int top, bottom, left, right;
				
				// Hit box is 80 by 100, inset 10 right and 20 down from the enemy's position.
				top = (int) obstacleObjects[i].Y + 20;
				bottom = top + 100;
				left = (int) obstacleObjects[i].X + 10;
				right = left + 80;
				
				// Enemies more than 200 units behind are removed; one still in its live phase
				// (Framerate under 600, 1200, 1200 or 1800 by type) adds to that type's counter.
				if(obstacleObjects[i].X - masaiPosX < -200 && obstacleObjects[i].Type >= 50000)
				{
					switch(obstacleObjects[i].Type)
					{
					case 50000: if(obstacleObjects[i].Framerate < 600) shinpakos++; break;
					case 60000: if(obstacleObjects[i].Framerate < 1200) kinyagos++; break;
					case 70000: if(obstacleObjects[i].Framerate < 1200) kibetes++; break;
					case 80000: if(obstacleObjects[i].Framerate < 1800) wafupas++; break;
					}
					obstacleObjects[i].Type = -1;
				}
				
				// An attack reaches live enemies 50 to 150 units ahead and within 60 units of
				// Masai's height, during the first 200 units after it started.
				if((masaiAttack) && (masaiPosX - masaiPeakX <= 200) && (obstacleObjects[i].Type >= 50000) && (obstacleObjects[i].X - masaiPosX >= 50) && (obstacleObjects[i].X - masaiPosX <= 150))
				{
					switch(obstacleObjects[i].Type)
					{
					case 50000: if(obstacleObjects[i].Framerate < 600 && Math.abs(obstacleObjects[i].Y - masaiPosY) < 60) UpdateEnemyStats(0, i); break;
					case 60000: if(obstacleObjects[i].Framerate < 1200 && Math.abs(obstacleObjects[i].Y - masaiPosY) < 60) UpdateEnemyStats(1, i); break;
					case 70000: if(obstacleObjects[i].Framerate < 1200 && Math.abs(obstacleObjects[i].Y - masaiPosY) < 60) UpdateEnemyStats(2, i); break;
					case 80000: if(obstacleObjects[i].Framerate < 1800 && Math.abs(obstacleObjects[i].Y - masaiPosY) < 60) UpdateEnemyStats(3, i); break;
					}
				}
				
				if(Collision(left, top, right, bottom))
				{
					// While invulnerable, touching a live enemy kills it, and a kizee jumps to the
					// end of its attack cycle, so it is removed on the next update.
					if(Invunerable())
					{						
						switch(obstacleObjects[i].Type)
						{
						case 50000: if(obstacleObjects[i].Framerate < 600) UpdateEnemyStats(0, i); break;
						case 60000: if(obstacleObjects[i].Framerate < 1200) UpdateEnemyStats(1, i); break;
						case 70000: if(obstacleObjects[i].Framerate < 1200) UpdateEnemyStats(2, i); break;
						case 80000: if(obstacleObjects[i].Framerate < 1800) UpdateEnemyStats(3, i); break;
						case 90000: if(obstacleObjects[i].Framerate < 1200) { obstacleObjects[i].Action = true; obstacleObjects[i].Framerate = 1800; } break;
						}
					}
					else if(obstacleObjects[i].Type >= 50000 && !obstacleObjects[i].Hit)
					{
						// Each enemy hurts Masai once. Rolling past the four ground enemies counts
						// as a dodge; a kizee hurts unless Masai is jumping or falling.
						obstacleObjects[i].Hit = true;
						
						if(obstacleObjects[i].Type < 90000)
						{
							if(masaiState != 4)
							{
								switch(obstacleObjects[i].Type)
								{
									case 50000: if(obstacleObjects[i].Framerate < 600) DecrementLife(1); break;
									case 60000: if(obstacleObjects[i].Framerate < 1200) DecrementLife(1); break;
									case 70000: if(obstacleObjects[i].Framerate < 1200) DecrementLife(1); break;
									case 80000: if(obstacleObjects[i].Framerate < 1800) DecrementLife(1); break;
								}
							}
							else
							{
								switch(obstacleObjects[i].Type)
								{
								case 50000: shinpakosDodged++; break;
								case 60000: kinyagosDodged++; break;
								case 70000: kibetesDodged++; break;
								case 80000: wafupasDodged++; break;
								}
								if(masaiRunHitDistance <= 0)
								{
									masaiRunHitDistance = (int) distanceTravelled;
								}
							}
						}
						else if(obstacleObjects[i].Type == 90000 && (obstacleObjects[i].Framerate < 1200) && (masaiState != 1 && masaiState != 2))
						{
							DecrementLife(1);
						}
					}
					else if(obstacleObjects[i].Type < 50000 && (!obstacleObjects[i].Hit))
					{
						// A rock takes all of Masai's maximum health even while rolling; a clamp
						// does so only when he is not rolling. Hit is set either way so the trap
						// acts once.
						if(obstacleObjects[i].Type == 0)
						{
							DecrementLife((int)masaiMaximumHealth);
							if(masaiRunHitDistance <= 0)
							{
								masaiRunHitDistance = (int) distanceTravelled;
							}
						}
						else if(obstacleObjects[i].Type == 10000 && masaiState != 4)
						{
							DecrementLife((int)masaiMaximumHealth);
							if(masaiRunHitDistance <= 0)
							{
								masaiRunHitDistance = (int) distanceTravelled;
							}
						}
						obstacleObjects[i].Hit = true;
					}
				}
				
				// AI
				if(obstacleObjects[i].Type < 50000)
				{
					// Rock animation loops Framerate from 0 up to 500.
					if(obstacleObjects[i].Type == 0)
					{
						obstacleObjects[i].Framerate += (int)(1200*_gameTime);
						if(obstacleObjects[i].Framerate >= 500)
						{
							obstacleObjects[i].Framerate = 0;
						}
					}
					else if((obstacleObjects[i].Type == 10000) && (!obstacleObjects[i].Hit))
					{
						// A clamp idles on a 600 cycle until Action is set, then holds frame 0.
						if(!obstacleObjects[i].Action)
						{
							// Idle	
							obstacleObjects[i].Framerate += (int)(1200*_gameTime);
							if(obstacleObjects[i].Framerate >= 600)
							{
								obstacleObjects[i].Framerate = 0;
							}
							if(masaiPosX - obstacleObjects[i].X <= 120)
							{
								obstacleObjects[i].Action = !obstacleObjects[i].Action;
							}
						}
						else
						{
							// Attack
							obstacleObjects[i].Framerate = 0;
						}
					}
				}
				// Wrath strikes every live enemy in the pool. strikeRange follows distance in
				// 100-unit bands: an enemy 250 ahead gives 280, one over 600 ahead keeps 880 and
				// one behind gives -20, and the last enemy processed sets the final value.
				if(WrathOfEngai() && obstacleObjects[i].Type >= 50000)
				{
					strikeRange = 880;
					if((obstacleObjects[i].X - masaiPosX > 500) && (obstacleObjects[i].X - masaiPosX <= 600))
					{
						strikeRange = 580;
					}
					else if((obstacleObjects[i].X - masaiPosX > 400) && (obstacleObjects[i].X - masaiPosX <= 500))
					{
						strikeRange = 480;
					}
					else if((obstacleObjects[i].X - masaiPosX > 300) && (obstacleObjects[i].X - masaiPosX <= 400))
					{
						strikeRange = 380;
					}
					else if((obstacleObjects[i].X - masaiPosX > 200) && (obstacleObjects[i].X - masaiPosX <= 300))
					{
						strikeRange = 280;
					}
					else if((obstacleObjects[i].X - masaiPosX > 100) && (obstacleObjects[i].X - masaiPosX <= 200))
					{
						strikeRange = 180;
					}
					else if((obstacleObjects[i].X - masaiPosX > 0) && (obstacleObjects[i].X - masaiPosX <= 100))
					{
						strikeRange = 80;
					}
					else if(masaiPosX > obstacleObjects[i].X)
					{
						strikeRange = -20;
					}
					
					// Each struck enemy gets a 600 ms thunder timer, counted down at 1000 per
					// second below.
					if(obstacleObjects[i].Type == 50000 && obstacleObjects[i].Framerate < 600)
					{
						UpdateEnemyStats(0, i);
						obstacleObjects[i].Thunder = 600;
					}
					else if(obstacleObjects[i].Type == 60000 && obstacleObjects[i].Framerate < 1200)
					{
						UpdateEnemyStats(1, i);
						obstacleObjects[i].Thunder = 600;
					}
					else if(obstacleObjects[i].Type == 70000 && obstacleObjects[i].Framerate < 1200)
					{
						UpdateEnemyStats(2, i);
						obstacleObjects[i].Thunder = 600;
					}
					else if(obstacleObjects[i].Type == 80000 && obstacleObjects[i].Framerate < 1800)
					{
						UpdateEnemyStats(3, i);
						obstacleObjects[i].Thunder = 600;
					}
					else if(obstacleObjects[i].Type == 90000 && obstacleObjects[i].Framerate < 1200)
					{
						obstacleObjects[i].Action = true;
						obstacleObjects[i].Framerate = 1200;
						obstacleObjects[i].Thunder = 600;
					}
				}
				
				if(obstacleObjects[i].Thunder > 0)
				{
					obstacleObjects[i].Thunder -= (int)(1000*(float)_gameTime);
				}
				
				// Advanced enemies
				if(obstacleObjects[i].Type == 90000)
				{
					// Kizee cycle in Framerate: beyond 650 units it holds 1800; closer it winds
					// down to 1200, drops to 0, rises to 600 and starts attacking. The attack
					// spits at 700, falls to 0, rises to 600 again, jumps to 1200 and is removed
					// at 1800.
					if(!obstacleObjects[i].Action)
					{
						// Idle
						if(obstacleObjects[i].X - masaiPosX > 650)
						{
							obstacleObjects[i].Framerate = 1800;
						}
						else if(obstacleObjects[i].Framerate >= 1200)
						{
							// Decompress
							obstacleObjects[i].Framerate -= (int)(1200*_gameTime);
							if(obstacleObjects[i].Framerate <= 1200)
							{
								obstacleObjects[i].Framerate = 0;
							}
						}
						else
						{
							// Compress
							obstacleObjects[i].Framerate += (int)(1200*_gameTime);
							if(obstacleObjects[i].Framerate >= 600)
							{
								obstacleObjects[i].Action = true;
								obstacleObjects[i].Framerate = 600;
							}
						}
					}
					else
					{
						if(obstacleObjects[i].Action)
						{
							// Attack
							if(obstacleObjects[i].Framerate < 600)
							{
								// Compress
								obstacleObjects[i].Framerate += (int)(900*_gameTime);
								if(obstacleObjects[i].Framerate >= 600)
								{
									obstacleObjects[i].Framerate = 1200;
								}
							}
							else if(obstacleObjects[i].Framerate >= 600 && obstacleObjects[i].Framerate < 1200)
							{
								// Spit Out
								obstacleObjects[i].Framerate += (int)(900*_gameTime);
								if(obstacleObjects[i].Framerate >= 700)
								{
									boolean created = false;
									for(int j = 0; j < projectileObjects.length; j++)
									{
										if(projectileObjects[j] == null && !created)
										{
											created = true;
											// The conjure sprite is 800 wide, so X + 60 - 400
											// centres it on the kizee's X + 60; only the first
											// free slot receives it.
											projectileObjects[j] = new Objects((int) (obstacleObjects[i].X + 60 - 400), (int) (obstacleObjects[i].Y + 94), 1);
										}
									}
									if(obstacleObjects[i].Framerate >= 600)
									{
										obstacleObjects[i].Framerate = 0;
									}
								}
							}
							else if(obstacleObjects[i].Framerate >= 1200)
							{
								// Accordion
								obstacleObjects[i].Framerate += (int)(1200*_gameTime);
								if(obstacleObjects[i].Framerate >= 1800)
								{
									obstacleObjects[i].Type = -1;
								}
							}
						}
					}
				}
				else
				{
					// Ground enemies idle below 600 and strike by jumping to 600: kinyago when 50
					// to 150 ahead at Masai's height, kibete when 0 to 150 ahead, wafupa when up
					// to 550 ahead at any height.
					if(obstacleObjects[i].Framerate < 600)
					{
						// Accordion
						obstacleObjects[i].Framerate += (int)(1500*_gameTime);
						if(obstacleObjects[i].Framerate >= 600)
						{
							obstacleObjects[i].Framerate = 0;
						}
						if(obstacleObjects[i].Type == 50000 && (obstacleObjects[i].X - masaiPosX <= 200) && obstacleObjects[i].X - masaiPosX > 100)
						{
							// Strike
						}
						else if((obstacleObjects[i].Type == 60000) && Math.abs(obstacleObjects[i].Y - masaiPosY) < 60)
						{
							if(obstacleObjects[i].X - masaiPosX > 50 && obstacleObjects[i].X - masaiPosX < 150 && !obstacleObjects[i].Hit)
							{
								// Strike
								obstacleObjects[i].Framerate = 600;
							}
						}
						else if(obstacleObjects[i].Type == 70000)
						{
							if(obstacleObjects[i].X > masaiPosX && obstacleObjects[i].X - masaiPosX < 150 && !obstacleObjects[i].Hit)
							{
								// Strike
								obstacleObjects[i].Framerate = 600;
							}
						}
						else if((obstacleObjects[i].Type == 80000) && obstacleObjects[i].X > masaiPosX && obstacleObjects[i].X - masaiPosX <= 550)
						{
							// Strike
							obstacleObjects[i].Framerate = 600;
						}
					}
					else
					{
						// Strike and Disappear
						if(obstacleObjects[i].Type == 50000)
						{
							// A struck shinpako runs from 600 to 1200 and is removed.
							obstacleObjects[i].Framerate += (int)(1200*_gameTime);
							if(obstacleObjects[i].Framerate >= 1200)
							{
								obstacleObjects[i].Type = -1;
							}
						}
						else if(obstacleObjects[i].Type == 60000)
						{
							// Kinyago returns to idle at 1050 after a strike; from 1200, set by a
							// kill, it runs to 1800 and is removed.
							if(obstacleObjects[i].Framerate >= 600 && obstacleObjects[i].Framerate < 1200)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								if(obstacleObjects[i].Framerate >= 1050)
								{
									obstacleObjects[i].Framerate = 0;
								}
							}
							else if(obstacleObjects[i].Framerate >= 1200)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								if(obstacleObjects[i].Framerate >= 1800)
								{
									obstacleObjects[i].Type = -1;
								}
							}
						}
						else if(obstacleObjects[i].Type == 70000)
						{
							// Kibete returns to idle at 1200 after a strike, and after a kill runs
							// from 1200 to 1800 before removal.
							if(obstacleObjects[i].Framerate >= 600 && obstacleObjects[i].Framerate < 1200)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								if(obstacleObjects[i].Framerate >= 1200)
								{
									obstacleObjects[i].Framerate = 0;
								}
							}
							else if(obstacleObjects[i].Framerate >= 1200)
							{
								obstacleObjects[i].Framerate += (int)(1200*_gameTime);
								if(obstacleObjects[i].Framerate >= 1800)
								{
									obstacleObjects[i].Type = -1;
								}
							}
						}
						else if(obstacleObjects[i].Type == 80000)
						{
							// Wafupa throws a skull at 1050 into the first free projectile slot,
							// then loops between 1200 and 1800, so it still counts as live; a kill
							// sets 1800 and it is removed at 2400.
							if(obstacleObjects[i].Framerate >= 600 && obstacleObjects[i].Framerate < 1200)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								if(obstacleObjects[i].Framerate >= 1050)
								{
									obstacleObjects[i].Framerate = 1200;
									boolean created = false;
									for(int j = 0; j < projectileObjects.length; j++)
									{
										if(projectileObjects[j] == null && !created)
										{
											created = true;
											projectileObjects[j] = new Objects((int) (obstacleObjects[i].X - 50), (int) (obstacleObjects[i].Y + 30), 0);
										}
									}
								}
							}
							else if(obstacleObjects[i].Framerate >= 1200 && obstacleObjects[i].Framerate < 1800)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								if(obstacleObjects[i].Framerate >= 1800)
								{
									obstacleObjects[i].Framerate = 1200;
								}
							}
							else if(obstacleObjects[i].Framerate >= 1800)
							{
								obstacleObjects[i].Framerate += (int)(1200*_gameTime);
								if(obstacleObjects[i].Framerate >= 2400)
								{
									obstacleObjects[i].Type = -1;
								}
							}
						}
					}
				}
			}
		}
		
		
		for(i = 0; i < projectileObjects.length; i++)
		{
			if(projectileObjects[i] != null)
			{
				// A conjure lasts until Framerate reaches 400 at 600 per second, about two thirds
				// of a second; a skull flies left at 300 per second and is dropped 600 units
				// behind Masai. Nulling the slot frees it for the spawners.
				if(projectileObjects[i].Type == 1)
				{
					projectileObjects[i].Framerate += (int)(600*_gameTime);
					if(projectileObjects[i].Framerate >= 400)
					{
						projectileObjects[i].Type = -1;
						projectileObjects[i] = null;
						continue;
					}
				}
				else if(projectileObjects[i].Type == 0)
				{
					projectileObjects[i].X -= (int)(300*_gameTime);
					if(projectileObjects[i].X < masaiPosX && masaiPosX - projectileObjects[i].X > 600)
					{
						projectileObjects[i].Type = -1;
						projectileObjects[i] = null;
						continue;
					}
				}
				if(!Invunerable() && !projectileObjects[i].Hit)
				{
					int oWidth, oHeight, left, right, top, bottom;
					
					// The sprite at the projectile's Type gives its size; a conjure is anchored at
					// its bottom, a skull at its top.
					oWidth = projectiles[projectileObjects[i].Type].getWidth();
					left = (int) projectileObjects[i].X;
					right = left + oWidth;
					
					oHeight = projectiles[projectileObjects[i].Type].getHeight();
					if(projectileObjects[i].Type == 0)
					{
						top = (int) projectileObjects[i].Y;
					}
					else
					{
						top = (int) projectileObjects[i].Y - oHeight;
					}
					bottom = top + oHeight;
					
					if(Collision(left, top, right, bottom) && (masaiState != 4))
					{
						DecrementLife(1);
						// Hit turns from false to true, so each projectile damages once.
						projectileObjects[i].Hit = !projectileObjects[i].Hit;
					}
				}
			}
		}
	}

	


	
	// inGameStats: 	powerups - 0 to 3
	//					enemies - shinpako-4,kinyago-5,kibete-6,wafupa-7
	
	
	// form inputs (0-4) and error messages (10 and up)
	
	
	



	/* Updates the kill stats and score for a defeated enemy */
	private void UpdateEnemyStats(int _enemy, int _index)
	{
		// A kill moves Framerate to the type's death phase and adds 300, 400, 500 or 700 points,
		// doubled by the score booster; inGameStats 4 to 7 count the kill.
		int times = 1;
		if (ScoreBooster())
			times = 2;
		switch (_enemy)
		{
			case 0:
				obstacleObjects[_index].Framerate = 600;
				shinpakos++;
				playerScore += times * 300;
				break;
			case 1:
				obstacleObjects[_index].Framerate = 1200;
				kinyagos++;
				playerScore += times * 400;
				break;
			case 2:
				obstacleObjects[_index].Framerate = 1200;
				kibetes++;
				playerScore += times * 500;
				break;
			case 3:
				obstacleObjects[_index].Framerate = 1800;
				wafupas++;
				playerScore += times * 700;
				break;
			default:
				break;
		}
		if (_enemy != 4)
		{
			inGameStats[_enemy + 4]++;
			kills++;
		}
	}
	
	public boolean Collision( float px, float py, float pwidth, float pheight ) 
	{
		
		// Masai's box starts 60 below his Y and is 80 by 40. Whenever the coordinates differ, the
		// width and height arguments cancel out of both tests, which reduce to |px - mx| < 80 and
		// |py - my| < 40; callers pass right and bottom edges in those slots. An object 70 ahead
		// and 30 below the box top collides.
		int mx = (int)masaiPosX;
		int my = (int)masaiPosY + 60;
		int mwidth = 80;
		int mheight = 40;
		
		float cx, cy, cwidth, cheight;
		cx = (px > mx) ? mx : px;
		cy = (py > my) ? my : py;
		cwidth = (px > mx) ? px : mx;
		cheight = (py > my) ? py : my;
		
		float aWidth, bWidth, aHeight, bHeight;
		aWidth = (cx < cwidth) ? mwidth : pwidth;
		aHeight = (cy < cheight) ? mheight : pheight;
		bWidth = (cx < cwidth) ? pwidth : mwidth;
		bHeight = (cy < cheight) ? pheight : mheight;
		
		if ( ( cwidth + bWidth / 2.0f - ( cx + aWidth / 2.0f ) ) < ( aWidth / 2.0f + bWidth / 2.0f ))
		{
			if ( ( cheight + bHeight / 2.0f - ( cy + aHeight / 2.0f ) ) < ( aHeight / 2.0f + bHeight / 2.0f ))
			{
				return true;
			}
		}
		return false;
	}
	
	/*
	 * Advances the coin animation timer and rotation
	 */
	public void UpdateCoins( double _gameTime)
	{
		// changeTimer cycles 0 to 2000 ms; the angle turns one radian per second and is kept
		// within one turn.
		changeTimer +=  (float)_gameTime*1000;
		if ( changeTimer >= 2000.0f )
			changeTimer = 0.0f;
		
		rotationAngle += (float)_gameTime * 1f;
        final float circle = (float)Math.PI * 2.0f;
        rotationAngle = rotationAngle % circle;
	}

	/** Method to update Masai */
	public void UpdateMasai(double _gameTime)
	{
		// Masai Animation
		if ( masaiAnimationTimer > 0 )
		{
			// After a hit without a shield, masaiAnimationTimer counts down from 2000 ms while
			// showDuration cycles 0 to 200 for blinking; with a shield the timer wraps back to
			// 2000 and keeps running.
			if ( shieldValue <= 0 )
			{		
				masaiAnimationTimer -= (int) (1000*(float)_gameTime);
				showDuration += (int) (1000*(float)_gameTime);
				if ( showDuration > 200 )
					showDuration = 0;
			}
			else
			{
				masaiAnimationTimer -= (int) (1000*(float)_gameTime);
				if ( masaiAnimationTimer < 0 )
					masaiAnimationTimer = 2000;
			}
		}
		else
			showDuration = 0;

		// Masai Movement
		if ( masaiState == 5 )
		{
			// Dead: active powers end. A shake set by a fall runs down by 0.2 per update, about 50
			// updates from 10, and then the revive offer opens; without a shake Masai slides on,
			// slowing by 1 per update, and the offer opens 600 units past where he died.
			if (powerupDuration > 0)
				powerupDuration = 0;
			if ( magnitude > 0 )
			{
				magnitude -= 0.2f;
				quake -= (int)(random.nextDouble() * magnitude - magnitude * 0.5);
				if ( magnitude < 0 )
				{
					SetRevive();
					deaths++;
				}
			}
			else
			{			
				masaiPosX += masaiVelX * (float)_gameTime;
				masaiVelX -= 1;
				CheckLanding(masaiPosY);
				if ( masaiPosX - masaiPeakX > 600 )
				{
					SetRevive();
					deaths++;
				}
			}
		}
		else
		{
			// Masai's Y past 480 means he fell off the tracks: instant death with a shake of 10
			// and the shield cleared.
			if ( masaiPosY > 320 + 160 )
			{
				velocityX1 = (int)masaiVelX;
				if (shieldValue > 0)
					shieldValue = 0;
				magnitude = 10;
				masaiHealth = 0;
				SoundManager(Mute);
				masaiState = 5;
			}
			else
			{
				masaiPosX += masaiVelX * (float)_gameTime;
				float prevYpos = masaiPosY;
				if ( magnitude > 0 )
				{
					magnitude -= 0.2f;
					quake -= (int)(random.nextDouble() * magnitude - magnitude * 0.5);
					if ( magnitude < 0 )
					{
						magnitude = 0;
						quake = 0;
					}
				}
				if ( masaiState == 0 ) // Running
				{
					// Running re-checks the tile underfoot, and the shield sprite eases toward
					// Masai's height at half his vertical speed.
					CheckLanding(masaiPosY);
					if (shieldY > masaiPosY)
					{
						shieldY -= (masaiVelY * (float)_gameTime)/2;
						if (shieldY <= masaiPosY)
							shieldY = masaiPosY;
					}
					else if (shieldY < masaiPosY)
					{
						shieldY += (masaiVelY * (float)_gameTime)/2;
						if (shieldY >= masaiPosY)
							shieldY = masaiPosY;
					}
				}
				else if (masaiState == 1) // Jumping
				{
					// Rising: speed starts at 420 and drops by 500 per second; above the peak, 160
					// over the take-off height, he falls starting at 440.
					masaiPosY -= masaiVelY * (float)_gameTime;
					shieldY -= (float)(masaiVelY * (float)_gameTime * 0.7);
					
					if ( masaiPosY < masaiPeakY )
					{
						masaiState = 2;
						masaiVelY = 440;
					}
					else
					{
						masaiVelY -= 500 * (float)_gameTime;
					}
				}
				else
				{
					if ( masaiState == 2 ) // Falling
					{
						// Falling speeds up by 500 per second; passing the previous Y lets
						// CheckLanding catch a tile crossed between updates.
						masaiPosY += masaiVelY * (float)_gameTime;
						shieldY += (float)(masaiVelY * (float)_gameTime * 0.7);
						masaiVelY += 500 * (float)_gameTime;
						CheckLanding(prevYpos);
					}
					else if ( masaiState == 4 ) // Rolling
					{
						// A roll lasts 200 units.
						if ( ( masaiPosX - masaiPeakX ) > 200 )
							masaiState = 0;
						CheckLanding(prevYpos);
					}
				}
				// Reset platforms that Masai has passed
				if ( nextPlatformResetA < masaiPosX - 200 )
				{
					// A block is rebuilt once Masai is 200 past its threshold, and the threshold
					// then moves a full 10000-unit lap on.
					nextPlatformResetA += 10000;
					ResetPlatforms(false,0,true);
				}
				if ( nextPlatformResetB < masaiPosX - 200 )
				{
					nextPlatformResetB += 10000;
					ResetPlatforms(false,1,true);
				}
				if ( masaiPosX >= voidEnd )
				{
					// The next void starts (limit - 3) * 10000 later, 30000 with limit 6; speed
					// rises by 40 per void until it reaches 600.
					voidStart += (limit + 1 - 4) * 10000;
					voidEnd = voidStart + 3500;
					if ( masaiVelX < 600 )
					{
						masaiVelX += 40;
					}
					changeBg = false;
				}
				// Adds 1 per update while masaiPosX is non-zero.
				distanceTravelled += masaiPosX / masaiPosX;	
				int times = 1;
				if (ScoreBooster())
					times = 2;
				// Distance score is multiplier × elapsed seconds × speed/8 × 10, added twice with
				// the score booster; multiplier 1, speed 320 and 0.02 s give 8 points.
				for ( int i = 0; i < times; i++ )
					playerScore += (int)(multiplier * (float)_gameTime * (masaiVelX/8) * 10);
			}
		}
	}
	// Called after Masai dies
	private void SetRevive()
	{
		// Reloads the digit sprite and sets the 7000 ms pauseTimer, cut to 1000 ms when the coins
		// cannot pay the revive price of 200 doubled per earlier revive (200, 400, 800).
		SetSelectItems(false, mContext.getResources());
		if (playerCoins < 200 * Math.pow(2, revives))
			pauseTimer = 1000;
		changeTimer = 0;
		TombstoneVars.GameState = TombstoneVars.GAME_REVIVE;
	}
	
	/*
	 * Check if Masai is currently on the floor
	 */
	private void CheckLanding(float _prevVal) 
	{
		// Samples the tiles under Masai's feet at X + 44 and X + 89; X 10230 gives tiles 5 and 6.
		// Tracks are tried in index order from track 0 at Y 400.
		int start = (int)(((masaiPosX + 44)% 10000) / 50);
		int end = (int)(((masaiPosX + 89)% 10000 )/ 50);
		
		int[] interval;
		interval = new int[2];
		interval[0] = start;
		interval[1] = end;
		
		boolean isFound = false;

		for ( int i = 0; i < 3; i++ )
		{
			if (isFound)
				break;

			for ( int j = 0; j < interval.length; j++ )
			{
				int index = interval[j] + (i * 200);
				float _masaiPreviousHeight = _prevVal + 132;
				float _masaiHeight = masaiPosY + 132;

				// Lands when the feet, 132 below Y, moved from above the platform to on or below
				// it. A running Masai passes the same Y twice, which works because landing stores
				// exactly Y - 132.
				if (_masaiPreviousHeight <= platformObjects[index].Y && _masaiHeight >= platformObjects[index].Y)
				{
					// An expired power is cleared on touching a solid tile; without a shield, not
					// while blinking.
					if (shieldValue > 0)
					{
						if (platformObjects[index].Type != -1 && powerupDuration <= 0)
							powerupType = -1;
					}
					else
					{
						if (platformObjects[index].Type != -1 && powerupDuration <= 0 && masaiAnimationTimer <= 0)
							powerupType = -1;
					}
					// while invincible, land on the top platform row
					if ((Invunerable() || powerupType == 3) && i == 0)
					{
						masaiPosY = platformObjects[index].Y - 132;
						if (masaiState != 4)
							masaiState = 0;
						isFound = true;
						break;
					}
					else if ( platformObjects[index].Type != -1 )
					{
						// A solid tile stops the fall; with no health left Masai switches to the
						// dead state, while a roll keeps going.
						if ( ( masaiState != 4 ) && masaiHealth > 0)
						{
							masaiState = 0;
							if ( masaiAttack && ( masaiPosX - masaiPeakX > 200 ) )
								masaiAttack = false;
						}
						else if (masaiHealth <= 0)
							masaiState = 5;
							
						masaiPosY = platformObjects[index].Y - 132;
						isFound = true;
						break;
					}
				}
			}
		}
		// No tile under a running, rolling or dead Masai starts a fall at speed 400.
		if ( isFound == false && ( masaiState == 0 || masaiState == 4 || masaiState == 5 ))
		{
			masaiState = 2;
			masaiVelY = 400;
		}
	}

	/** Method to let Masai drop 10 px */
	public void MasaiDrop()
	{		
		// Works only while running higher than track 0's standing height of 268; moving 10 down
		// takes the feet off the tile so the next landing check starts a fall.
		if ( masaiState == 0 && masaiPosY < 268 )
		{
			masaiPosY += 10;
			if ( ( masaiPosX - masaiPeakX ) > 200 )
				masaiAttack = false;
		}
	}

	/*
	 * Damages the shield or Masai's health
	 */
	public void DecrementLife(int _val)
	{
		// A shield takes the damage first and may go below zero; otherwise damage lands only
		// outside the 2000 ms blink. At zero health Masai slides from his current X at speed 500,
		// with his old speed kept in velocityX1, and the music changes; otherwise the blink
		// starts, so health 3 hit by 1 leaves 2.
		if ( shieldValue > 0 )
		{
			shieldValue -= _val;
		}
		else
		{
			if ( masaiAnimationTimer <= 0 )
			{
				masaiHealth -= _val;
				if(masaiHealth <= 0)
				{
					velocityX1 = (int)masaiVelX;
					masaiVelX = 500;
					masaiPeakX = masaiPosX;
					SoundManager(Mute);
					masaiState = 5;
				}
				else
					masaiAnimationTimer = 2000;
			}
		}
	}

	/* Method to perform Masai's jump */
	public void MasaiJump()
	{	
		// Allowed from running or rolling; the peak is 160 above the take-off Y, and masaiJumps
		// feeds the JUMP achievement.
		if ( masaiState == 0 || masaiState == 4 )
		{
			masaiVelY = 420;
			masaiPeakY = masaiPosY - 160;
			masaiState = 1; // Jumping Up
						
			int [] jumps = new int[5];
			jumps[1] = 1;
			jumps[3] = 2;
			int randomSound = jumps[rand(0,jumps.length)];
			masaiJumps ++;
		}
	}

	/* Method to make Masai roll */
	public void MasaiRoll()
	{
		// Only from running, not during an attack or while invulnerable; masaiPeakX marks the
		// start of the 200-unit roll.
		if ( ! Invunerable() && masaiState == 0 && ! masaiAttack )
		{
			masaiPeakX = masaiPosX;
			masaiState = 4; // Rolling
		}
	}

	/* Method to cause the Attack */
	public void MasaiAttack()
	{
		// Needs 200 units since the last roll, attack or death point, a cooldown measured in
		// distance.
		if ( ! Invunerable() && ! masaiAttack && ( masaiPosX - masaiPeakX ) > 200 && masaiState != 5 )
		{
			masaiPeakX = masaiPosX;
			masaiAttack = true;
		}
	}	

	/**
	 * Function to update the collision handler 
	 * and stats for the collectible objects(coins and powerups)
	 * @param _gameTimer
	 */
	public void CheckCollision(double _gameTimer)
	{
		// Counts the power down; an expired invulnerability (type 3) stays until CheckLanding
		// clears it on solid ground.
		if (powerupDuration > 0)
		{
			powerupDuration -= (int)(1000 * (float)_gameTimer);
			if (powerupDuration < 0 && powerupType != 3)
			{
				powerupType = -1;
			}
		}

		int temp = (int)masaiPosX - 100000;

		// Collectibles Updater
		for (int i =0; i < collectibleObjects.length; i++)
		{
			int _type = collectibleObjects[i].Type;
			if (_type == -1) 
				continue;
			
			/* Do the Thunder Strikes */
			if (collectibleObjects[i].Thunder > 0)
				collectibleObjects[i].Thunder -= (int)(1000 * (float)_gameTimer);
			// The horn pulls coins within 600 units toward X + 50, Y + 70 at twice Masai's run
			// speed across and his run speed vertically; a coin already moved off its original
			// height keeps being pulled after the horn ends.
			if (HornCall() || collectibleObjects[i].OriginY != collectibleObjects[i].Y)
			{
				// pull nearby coins towards Masai
				if (_type == 10 && Math.abs(collectibleObjects[i].X - masaiPosX) > -200  && Math.abs(collectibleObjects[i].X - masaiPosX) <= 600 )
				{						
					if (collectibleObjects[i].X < masaiPosX + 50)
					{
						collectibleObjects[i].X += 2 * (masaiVelX * (float)_gameTimer);
						if (collectibleObjects[i].X > masaiPosX + 50)
							collectibleObjects[i].X = masaiPosX + 50;
					}
					else
					{
						collectibleObjects[i].X -= 2 * (masaiVelX * (float)_gameTimer);
						if (collectibleObjects[i].X < masaiPosX + 50)
							collectibleObjects[i].X = masaiPosX + 50;
					}

					if (collectibleObjects[i].Y < masaiPosY + 70)
					{
						collectibleObjects[i].Y += masaiVelX * (float)_gameTimer;
						if (collectibleObjects[i].Y > masaiPosY + 70)
							collectibleObjects[i].Y = masaiPosY + 70;
					}
					else
					{
						collectibleObjects[i].Y -= masaiVelX * (float)_gameTimer;
						if (collectibleObjects[i].Y < masaiPosY + 70)
							collectibleObjects[i].Y = masaiPosY + 70;
					}
				}
			}

			// Collectible box is 36 by 36.
			int top = (int)collectibleObjects[i].Y;
			int bottom = (int)collectibleObjects[i].Y + 36;
			int left = (int)collectibleObjects[i].X;
			int right = (int)collectibleObjects[i].X + 36;

			if (Collision(left,top,right,bottom) && collectibleObjects[i].Hit == false)
			{
				if (_type == 10)
				{
					// The multiplier grows by one per coin and drops back to 1 when this coin's
					// slot is more than one past the last pickup's, as in going from slot 5 to
					// slot 8. Each coin scores 30 times the multiplier, doubled by the score
					// booster.
					cowrieMultiplier++;
					if ((i - lastCheckCowrie) > 1)
						cowrieMultiplier = 1;
					coinsCollected++;
					collectibleObjects[i].Thunder = 210;
					int times = 1;
					if (ScoreBooster())
						times = 2;
					playerScore += times * 30 * cowrieMultiplier;
				}			
				else
				{
					if (masaiHealth > 0)
					{
						// A power lasts (level × 3 + 6) seconds, so level 0 gives 6000 ms and
						// level 2 gives 12000 ms, matching PowerupDurations; with no health
						// nothing is collected.
						powerupType = _type;
						powerupDuration = (powerupDurations[powerupType] * 3 + 6) * 1000;
						inGameStats[powerupType]++;
						collectibleObjects[i].Thunder = 550;
					}
				}
				// Powerups also update lastCheckCowrie, so they take part in the coin chain test.
				lastCheckCowrie = i;
				collectibleObjects[i].Hit = true;
			}
		}
	}

	/**** OTHER TASKS ****/

	/* Verify SignUp, if fine call SignUp */
	public void VerifySignUp()
	{
		// clear previous error messages
		for ( int i=10; i<menuStrings.length; i++ )
			menuStrings[i] = "";
		// Errors go to slot 10 plus the field's index so each field shows its own message; the
		// loop above also empties the update prompt in 18 and 19. Any error opens the message box,
		// and only a clean form is sent.
		boolean error = false;

		if ( menuStrings[0].length() == 0 )
		{	//error
			menuStrings[10] = "Last name required";
			error = true;
		}

		if ( menuStrings[1].length() == 0 )
		{	//error
			menuStrings[11] = "First name required";
			error = true;
		}

		if ( menuStrings[2].length() == 0 )
		{	//error
			menuStrings[12] = "Email required";
			error = true;
		}
		else
			//Validate email
			if ( menuStrings[2].length() > 100 )
			{ //error
				menuStrings[12] = "Email too long";
				error = true;
			}
			else
				if ( ! DraveviaVariables.validateEmailIDA( menuStrings[2] ) )
				{	//error
					menuStrings[12] = "Invalid Email supplied";
					error = true;
				}

		// Passwords need 8 or more characters and must equal the confirm field.
		if ( menuStrings[3].length() < 8 )
		{	//error
			menuStrings[13] = "Password minimum of 8 characters";
			error = true;
		}
		else
			if ( ! ( menuStrings[3].equals(menuStrings[4]) ) )
			{	//error
				menuStrings[13] = "Confirm doesnt match";
				error = true;
			}

		if ( error )
			MessageBox = true;
		else
			RegisterOperation();
	}

	// Function to Create Json data object for Signup
	private void RegisterOperation()
	{
		// Connecting must still be true when the response arrives, since the callbacks ignore
		// results otherwise; the email is lowercased and this view goes to a new thread as the
		// listener.
		Connecting = true;
		Register temp = new Register();
		temp.game_code = GameCode;
		temp.last_name = menuStrings[0];
		temp.first_name = menuStrings[1];
		temp.email_address = menuStrings[2].toLowerCase();
		temp.password = menuStrings[3];

		RegisterThread signupThread = new RegisterThread(this,temp);
		signupThread.start();
	}

	/* Verify Login, if fine call Login */
	public void VerifyLogin()
	{
		// clear previous error messages
		for ( int i=10; i<menuStrings.length; i++ )
			menuStrings[i] = "";
		// Email errors go to slot 10 and password errors to 11.
		boolean error = false;
		if ( menuStrings[2].length() == 0 )
		{	//error
			menuStrings[10] = "Email required";
			error = true;
		}
		else
			if ( menuStrings[2].length() > 100 )
			{	//error
				menuStrings[10] = "Email too long";
				error = true;
			}
			else
				//Validate email
				if ( ! DraveviaVariables.validateEmailIDA( menuStrings[2] ) )
				{	//error
					menuStrings[10] = "Invalid Email supplied";
					error = true;
				}

		if ( menuStrings[3].length() < 8 )
		{	//error
			menuStrings[11] = "Password minimum of 8 characters";
			error = true;
		}

		if ( error )
			MessageBox = true;
		else
			LoginOperation();
	}

	//	Function to Create Json data object for Login
	private void LoginOperation()
	{
		Connecting = true;
		Login temp = new Login();
		temp.game_code = GameCode;
		temp.email_address = menuStrings[2].toLowerCase();
		temp.password = menuStrings[3];

		LoginThread loginThread = new LoginThread(this,temp);
		loginThread.start();
	}

	/* Verify ForgotPassword, if fine call ForgotPassword */
	public void VerifyForgotPassword()
	{
		// clear previous error messages
		for ( int i=10; i<menuStrings.length; i++ )
			menuStrings[i] = "";

		boolean error = false;
		if ( menuStrings[2].length() == 0 )
		{	//error
			menuStrings[10] = "Email required";
			error = true;
		}
		else
			if ( menuStrings[2].length() > 100 )
			{	//error
				menuStrings[10] = "Email too long";
				error = true;
			}
			else
				//Validate email
				if ( ! DraveviaVariables.validateEmailIDA( menuStrings[2] ) )
				{	//error
					menuStrings[10] = "Invalid Email supplied";
					error = true;
				}

		if ( error )
			MessageBox = true;
		else
			ForgotPasswordOperation();
	}

	// Function to Create Json data object for ForgotPassword
	void ForgotPasswordOperation()
	{
		// Clears the password field and sets the password reset mode flag before the request.
		thunderStrike = true;
		Connecting = true;
		menuStrings[3] = "";
		EmailOnly temp = new EmailOnly();
		temp.email_address = menuStrings[2].toLowerCase();
		temp.game_code = GameCode;
		
		ForgotPasswordThread forgotPasswordThread = new ForgotPasswordThread(this,temp);
		forgotPasswordThread.start();
	}

	// Function to request leaderBoardList
	public void LeaderboardOperation()
	{
		// IsPostScore false marks a plain fetch, and leaderboard stays null until ProcessResults
		// fills it; the request's email field carries PlayerID.
		Connecting = true;
		IsPostScore = false;
		leaderboard = null;
		LeaderboardRequest temp = new LeaderboardRequest();
		temp.email_address = PlayerID;
		temp.game_code = GameCode;

		LeaderboardThread leaderboarThread = new LeaderboardThread(this,temp);
		leaderboarThread.start();
	}

	//	Post player score
	void PostScoreOperation()
	{
		// GameType 0, 1 or 2 picks SINGLE, TOURNAMENT or CHALLENGE, and the opponent id stays
		// empty without an opponent; the answer is handled like a leaderboard fetch.
		Connecting = true;
		IsPostScore = true;
		leaderboard = null;
		menuStrings[3] = "";
		
		Scores[] scores = new Scores[1];
		String [] gameTypes = {"SINGLE","TOURNAMENT","CHALLENGE"};
		String opponentID = "";
		if (opponent != null)
			opponentID = opponent.user_id;
		scores[0] = new Scores();
		scores[0].game_score = playerScore;
		scores[0].game_play_duration = gameDuration;
		scores[0].contest_type = gameTypes[TombstoneVars.GameType];
		scores[0].opponent_user_id = opponentID;
		postScoreRequest = new PostScoreRequest(GameCode,PlayerID,scores);
		PostScoreThread postScoreThread = new PostScoreThread(this,postScoreRequest);
		postScoreThread.start();
	}





	public void VerifyVersion(DraveviaResponse kwDraveviaResponse)
	{
		// A null response is skipped. A version other than Version keeps Connecting true and opens
		// the confirm box with the update prompt.
		if (kwDraveviaResponse != null
				&& !kwDraveviaResponse.response_version.equalsIgnoreCase(Version))
		{
			System.out
					.println("Not version:" + kwDraveviaResponse.response_version);
			ConfirmBox = true;
			Connecting = true;
			menuStrings[18] = "A new version of Masai is available in the market. ";
			menuStrings[19] = "Update to version "
					+ kwDraveviaResponse.response_version + " ?";
		}
	}

	/**
	 * Counts the displayed coins toward the target drawVariableX6 + drawVariableY6, one step per
	 * call, each step a thirtieth of the change and at least one coin. For example, X6 = 100 and
	 * Y6 = 300 give steps of 10, so the target of 400 is reached after 30 calls.
	 */
	public void AnimateCoins()
	{
		if (drawVariableY6 > 0)
		{
			if (playerCoins < (int) (drawVariableX6 + drawVariableY6))
			{
				playerCoins += Math.max(1, (int) (drawVariableY6 / 30));

				if (playerCoins >= (drawVariableX6 + drawVariableY6))
				{
					playerCoins = (int) (drawVariableX6 + drawVariableY6);
					if (playerCoins <= 0)
					{
						playerCoins = 0;
					}
					AddValueCommit("playerCoins", "" + playerCoins);
					// Flips Transition, which UpdatePlayerCoins set true, to end the animation.
					Transition = (Transition == false);

					// On the objectives screen, reaching the target refreshes the achievement
					// level and reopens the panel with state 2 shifted by 480.
					if (TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN)
					{
						Achievements.updateAchievementLevel();
						SetAchievementsScreen(2, 480);
					}
				}
			}
		}
		else
		{
			// Counting down, each step is a thirtieth of the change and at least one coin, and it
			// runs only while the target is 0 or more; Y6 = -300 gives steps of 10.
			if (playerCoins > (drawVariableX6 + drawVariableY6)
					&& (drawVariableX6 + drawVariableY6) >= 0)
			{
				playerCoins += Math.min(-1, (int) (drawVariableY6 / 30));

				if (playerCoins <= (drawVariableX6 + drawVariableY6))
				{
					playerCoins = (int) (drawVariableX6 + drawVariableY6);
					if (playerCoins <= 0)
					{
						playerCoins = 0;
					}
					AddValueCommit("playerCoins", "" + playerCoins);
					Transition = (Transition == false);
				}
			}
		}

	}

	public void CheckAchievements()
	{
		// Checks the current level's achievements against this run and clears powerupDuration so
		// no power stays active. The first one newly completed opens panel state 4, records its
		// index in drawVariableArrayX and ends the call.
		Achievements[] achiements = Achievements.GetAchievements();
		int levelAch = Achievements.getAchievementLevel();

		powerupDuration = 0;

		if (TombstoneVars.CurrentScreen == TombstoneVars.OBJECTIVES_SCREEN
				&& TombstoneVars.AchievementState == 3)
			nextAchievement = 3;

		for (int i = 0; i < achiements.length; i++)
		{
			// Finished or already checked achievements are skipped.
			if (achiements[i].isCompleted() || achiements[i].isChecked())
				continue;

			// Best-value kinds (score, distance, jumps, coins, revives, run distance) update only
			// on a new best; the other kinds pass this run's count.
			if (achiements[i].type == Achievements.SCORE)
			{
				if (playerScore >= achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue(playerScore);
			}
			else if (achiements[i].type == Achievements.DISTANCE)
			{
				if (distanceTravelled >= achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue((int) distanceTravelled);
			}
			else if (achiements[i].type == Achievements.JUMP)
			{
				if (masaiJumps >= achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue(masaiJumps);
			}
			else if (achiements[i].type == Achievements.PLAYS)
			{
				achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.COLLECT_COWRIES)
			{
				if (coinsCollected >= achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue(coinsCollected);
			}
			else if (achiements[i].type == Achievements.COLLECT_BEAD)
			{
				achiements[i].updateCompletedValue(inGameStats[3]);
			}
			else if (achiements[i].type == Achievements.COLLECT_BOOSTER)
			{
				achiements[i].updateCompletedValue(inGameStats[1]);
			}
			else if (achiements[i].type == Achievements.COLLECT_ENGAI)
			{
				achiements[i].updateCompletedValue(inGameStats[0]);
			}
			else if (achiements[i].type == Achievements.COLLECT_HORN)
			{
				achiements[i].updateCompletedValue(inGameStats[2]);
			}
			else if (achiements[i].type == Achievements.EVADE_CLAMP)
			{
				achiements[i].updateCompletedValue(clampsDodged);
			}
			else if (achiements[i].type == Achievements.EVADE_KIBETE)
			{
				achiements[i].updateCompletedValue(kibetesDodged);
			}
			else if (achiements[i].type == Achievements.EVADE_KINYAGO)
			{
				achiements[i].updateCompletedValue(kinyagosDodged);
			}
			else if (achiements[i].type == Achievements.EVADE_SHINPAKO)
			{
				achiements[i].updateCompletedValue(shinpakosDodged);
			}
			else if (achiements[i].type == Achievements.EVADE_WAFUPA)
			{
				achiements[i].updateCompletedValue(wafupasDodged);
			}
			else if (achiements[i].type == Achievements.KILL_ENEMIES)
			{
				achiements[i].updateCompletedValue(inGameStats[4]
						+ inGameStats[5] + inGameStats[6] + inGameStats[7]);
			}
			else if (achiements[i].type == Achievements.KILL_KIBETE)
			{
				achiements[i].updateCompletedValue(inGameStats[6]);
			}
			else if (achiements[i].type == Achievements.KILL_KINYAGO)
			{
				achiements[i].updateCompletedValue(inGameStats[5]);
			}
			else if (achiements[i].type == Achievements.KILL_SHINPAKO)
			{
				achiements[i].updateCompletedValue(inGameStats[4]);
			}
			else if (achiements[i].type == Achievements.KILL_WAFUPA)
			{
				achiements[i].updateCompletedValue(inGameStats[7]);
			}
			else if (achiements[i].type == Achievements.UPGRADE_BEAD
					|| achiements[i].type == Achievements.UPGRADE_BOOSTER
					|| achiements[i].type == Achievements.UPGRADE_ENGAI
					|| achiements[i].type == Achievements.UPGRADE_HORN)
			{
				int[] powerups = MasaiView.GetPowerups();
				int reqPower = achiements[i].value;
				// type - 20 serves as the powerup index, so these four types need the values 20 to
				// 23 in powerup order.
				if (powerups[(achiements[i].type - 20)] >= reqPower)
					achiements[i].updateCompletedValue(reqPower);
			}
			else if (achiements[i].type == Achievements.UPGRADE_ANYLEVEL)
			{
				int[] powerups = MasaiView.GetPowerups();
				int levelUp = 0;
				int reqPower = achiements[i].value;
				for (int j = 0; j < powerups.length; j++)
				{
					if (powerups[j] >= reqPower)
						levelUp++;
				}
				// Any powerup at the required level completes it.
				if (levelUp > 0)
					achiements[i].updateCompletedValue(achiements[i].value);
			}
			else if (achiements[i].type == Achievements.USE_ELIXIR1)
			{
				// Elixir tiers are recognised by the maximum health they leave: 4, 5 or 6.
				if (masaiMaximumHealth == 4.0F)
					achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.USE_ELIXIR2)
			{
				if (masaiMaximumHealth == 5.0F)
					achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.USE_ELIXIR3)
			{
				if (masaiMaximumHealth == 6.0F)
					achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.USE_REVIVE)
			{
				if (revives > achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue(revives);
			}
			else if (achiements[i].type == Achievements.USE_SHIELD1)
			{
				// Shield tiers are read from tilePos 1 to 3.
				if (tilePos == 1)
					achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.USE_SHIELD2)
			{
				if (tilePos == 2)
					achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.USE_SHIELD3)
			{
				if (tilePos == 3)
					achiements[i].updateCompletedValue(1);
			}
			else if (achiements[i].type == Achievements.TOTAL_DISTANCE)
			{
				achiements[i].updateCompletedValue((int) distanceTravelled);
			}
			else if (achiements[i].type == Achievements.TOTAL_POWERUPS)
			{
				achiements[i]
						.updateCompletedValue(inGameStats[0] + inGameStats[1]
								+ inGameStats[2] + inGameStats[3]);
			}
			else if (achiements[i].type == Achievements.TOTAL_DEATHS)
			{
				achiements[i].updateCompletedValue(deaths);
			}
			else if (achiements[i].type == Achievements.RUN_DISTANCE)
			{
				if (masaiRunHitDistance >= achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue(masaiRunHitDistance);
			}

			if (achiements[i].isCompleted())
			{
				SetAchievementsScreen(4, 0);
				drawVariableArrayX[i] = i;
				return;
			}
		}

		int numFulfilled = 0;
		for (int i = 0; i < achiements.length; i++)
		{
			if (achiements[i].isCompleted())
				numFulfilled++;
		}

		// Three completed achievements below level 14 open the level-up panel with a message;
		// otherwise the panel state depends on nextAchievement, set to 3 above when the objectives
		// screen is in state 3.
		if (numFulfilled == 3 && levelAch < 14)
		{
			SetAchievementsScreen(1, 0);
			MessageBox = true;
			return;
		}

		if (nextAchievement == 3)
			SetAchievementsScreen(0, 0);
		else
			SetAchievementsScreen(1, 0);
	}

	public void CompleteAchievement(int achievementNo)
	{
		// Marks one achievement done by giving it its full value, opens panel state 3 and keeps
		// the index in drawVariableX1 and velocityY1.
		Achievements[] achiements = Achievements.GetAchievements();
		achiements[achievementNo]
				.updateCompletedValue(achiements[achievementNo].value);
		SetAchievementsScreen(3, 0);
		drawVariableX1 = achievementNo;
		velocityY1 = achievementNo;
	}

	public JavaSprite GetJavaSprite(int spriteCode)
	{
		// Maps a button code to the sprite field that currently draws it; codes 1 to 11 are the
		// layer fields, and unknown codes get the message box sprite, which needs loadingAnim.
		switch (spriteCode)
		{
		case TombstoneVars.BACK_BTN:
			return backBtn;
		case 1:
			return layerOne;
		case 2:
			return layerTwo;
		case 3:
			return layerThree;
		case 4:
			return layerFour;
		case 5:
			return layerFive;
		case 6:
			return layerSix;
		case 7:
			return layerSeven;
		case 8:
			return layerEight;
		case 9:
			return layerNine;
		case 10:
			return layerTen;
		case 11:
			return layerEleven;
		case 12:
			return totemGUI;
		case TombstoneVars.RESUME_BTN:
			return layerFour;
		case TombstoneVars.PLAYAGAIN_BTN:
			return layerFour;
		case TombstoneVars.POSTSCORE_BTN:
			return layerFive;
		default:
			return loadingAnim[3];
		}
	}

	public LanderAlpha GetLanderAlpha()
	{
		return landerAlpha;
	}

	public String[] GetMenuStings()
	{
		return menuStrings;
	}

	public static int[] GetPowerups()
	{
		// Upgrade level per powerup from the Powerups keys; a missing or cleared key counts as 0.
		int[] powers = new int[4];
		for (int i = 0; i < powers.length; i++)
		{
			String storedPower = GetValue("Powerups" + i);
			if (storedPower.length() > 0)
			{
				powers[i] = Integer.parseInt(storedPower.toString());
			}
			else
			{
				powers[i] = 0;
			}
		}
		return powers;
	}

	public static int[] UnlockPowerup(int powerupNumber, int duration)
	{
		// duration is the current level; one more is stored and the refreshed levels returned.
		AddValueCommit("Powerups" + powerupNumber, (duration + 1) + "");
		return GetPowerups();
	}

	public static int[] PowerupDurations()
	{
		int[] durations =
		{ 6000, 9000, 12000, 15000, 18000 };
		return durations;
	}

	public static int[] CurrentPowerupPrices()
	{
		int[] currentPrices;
		int[] prices;
		int[] powers;
		powers = GetPowerups();

		currentPrices = new int[powers.length];
		prices = PowerupPrices();

		// The next upgrade costs the price at the current level, so level 2 costs 6000; from level
		// 4 there is none, and Integer.MAX_VALUE keeps it unaffordable.
		for (int j = 0; j < currentPrices.length; j++)
		{
			if (powers[j] < prices.length)
				currentPrices[j] = prices[powers[j]];
			else
				currentPrices[j] = Integer.MAX_VALUE;
		}

		return currentPrices;
	}

	public static int[] PowerupPrices()
	{
		int[] prices =
		{ 1000, 3000, 6000, 9000 };
		return prices;
	}

	public int[] GetItems()
	{
		// Six item counts, shields 0 to 2 and elixirs 3 to 5, from the Items keys; missing counts
		// are 0.
		int[] store = new int[6];
		for (int i = 0; i < store.length; i++)
		{
			String storedItem = GetValue("Items" + i);
			if (storedItem.length() > 0)
			{
				store[i] = Integer.parseInt(storedItem.toString());
			}
			else
			{
				store[i] = 0;
			}
		}
		return store;
	}

	public int[] ItemPrices()
	{
		int[] prices =
		{ 500, 1000, 1500, 300, 600, 1200 };
		return prices;
	}

	public int[] AddItem(int itemNumber, int quantity)
	{
		// quantity is the current count; one more is stored.
		AddValueCommit("Items" + itemNumber, (quantity + 1) + "");
		return GetItems();
	}

	public int[] UseItem(int itemNumber, int quantity)
	{
		// quantity is the current count; one less is stored.
		AddValueCommit("Items" + itemNumber, (quantity - 1) + "");
		return GetItems();
	}

	public void UpdateGameStatistics()
	{
		// Adds a game, keeps bests (setting Highscore on a new high score), adds this run to the
		// totals and then saves everything through StoreVariables.
		Achievements.setGamesPlayed(Achievements.getGamesPlayed() + 1);

		if (distanceTravelled > highestDistanceTravelled)
			highestDistanceTravelled = (int) distanceTravelled;

		if (kills > highestKills)
			highestKills = kills;

		if (playerScore > highScore)
		{
			// Set High Score
			highScore = playerScore;
			Highscore = true;
		}

		if (singleGameTimer > gameDuration)
			gameDuration = (int) singleGameTimer;

		for (int i = 0; i < 8; i++)
		{
			if (inGameStats[i] > highscoreStats[i])
				highscoreStats[i] = inGameStats[i];
			overallStats[i] += inGameStats[i];
		}

		StoreVariables();
	}

	public void ResetGameStats()
	{
		gamesPlayed = 0;
		// The huge negative change clamps the stored coins to 0. Keys are set to empty text rather
		// than removed, which the readers treat as 0.
		Achievements.resetAchievements();
		UpdatePlayerCoins(-900000000, false);
		AddValueCommit("dateTime", "");
		AddValueCommit("fgY", "");
		AddValueCommit("gamesPlayed", "");
		AddValueCommit("highestKills", "");
		AddValueCommit("highestDistanceTravelled", "");
		AddValueCommit("highScore", "");
		AddValueCommit("totalDistanceTravelled", "");
		AddValueCommit("gameDuration", "");

		for (int i = 0; i < 4; i++)
		{
			AddValueCommit("Powerups" + i, "");
		}
		for (int i = 0; i < 6; i++)
		{
			AddValueCommit("Items" + i, "");
		}
		for (int i = 0; i < 8; i++)
		{
			AddValueCommit("highscoreStats" + i, "");
			AddValueCommit("overallStats" + i, "");
		}

		UpdateMultiplier();
	}

	public void LoadGameStatistics()
	{
		// Reads the stored bests and totals with 0 for missing or cleared values; highscoreStats
		// and overallStats must already exist.
		gameDuration = (int) CheckForNullValue(gameDuration, "gameDuration");
		Achievements.setGamesPlayed((int) CheckForNullValue(
				Achievements.getGamesPlayed(), "gamesPlayed"));
		highestKills = (int) CheckForNullValue(highestKills, "highestKills");
		highestDistanceTravelled = (int) CheckForNullValue(
				highestDistanceTravelled, "highestDistanceTravelled");
		highScore = (int) CheckForNullValue(highScore, "highScore");
		totalDistanceTravelled = (int) CheckForNullValue(
				totalDistanceTravelled, "totalDistanceTravelled");

		for (int i = 0; i < 8; i++)
		{
			String v = GetValue("highscoreStats" + i);
			if (v.length() > 0)
				highscoreStats[i] = Integer.parseInt(v);
			else
				highscoreStats[i] = 0;

			v = GetValue("overallStats" + i);
			if (v.length() > 0)
				overallStats[i] = Integer.parseInt(v);
			else
				overallStats[i] = 0;
		}
	}

	public void UpdateMultiplier()
	{
		// The distance score multiplier is the achievement level plus one, read after
		// GetAchievements.
		Achievements.GetAchievements();
		multiplier = Achievements.getAchievementLevel() + 1;
	}

	public boolean HornCall()
	{
		// Each power test needs time left and the matching type: 0 wrath, 1 score booster, 2 horn,
		// 3 invulnerability.
		boolean horncall = false;
		if (powerupDuration > 0 && powerupType == 2)
			horncall = true;
		return horncall;
	}

	public boolean Invunerable()
	{
		boolean invinsible = false;
		if (powerupDuration > 0 && powerupType == 3)
			invinsible = true;
		return invinsible;
	}

	public boolean ScoreBooster()
	{
		boolean boost = false;
		if (powerupDuration > 0 && powerupType == 1)
			boost = true;
		return boost;
	}

	public boolean WrathOfEngai()
	{
		boolean wrath = false;
		if (powerupDuration > 0 && powerupType == 0)
			wrath = true;
		return wrath;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only press and release are forwarded; other actions are consumed without effect and
		// errors are logged.
		int what = event.getAction();

		try
		{
			if (what == MotionEvent.ACTION_DOWN)
			{
				TouchInput.ProcessTouchDown(event, what, this);
			}
			else if (what == MotionEvent.ACTION_UP)
			{
				TouchInput.ProcessTouchRelease(event, this);
			}
		}
		catch (Exception e)
		{
			Log.d(this.getClass().getName(), "Touch Error:" + e.getMessage());
		}
		return true;
	}

	@Override
	public void registerReceived(RegisterResponse registerResponse)
	{
		// Results are ignored unless a request is pending. An existing email or other error shows
		// a message; success keeps the response and, with auto login, stores the new id and name.
		// The message box opens either way.
		if (Connecting)
		{
			try
			{
				if (registerResponse != null)
				{
					if (registerResponse.error_occurred
							&& registerResponse.user_already_exists)
					{
						menuStrings[10] = "Email already exists. If this is you then login or use remember password";
					}
					else if (registerResponse.error_occurred)
					{
						menuStrings[10] = registerResponse.error_message;
					}
					else
					{
						this.registerResponse = registerResponse;
						menuStrings[10] = "Profile successfully created";
						if (registerResponse.auto_login)
						{
							PlayerID = registerResponse.user_id;
							PlayerName = registerResponse.full_name;
							StorePlayerVariables();
						}
					}
				}
				else
				{
					DisplayNetworkMessage();
				}
			}
			catch (Exception ex)
			{
			}
			finally
			{
				MessageBox = true;
				VerifyVersion(registerResponse);
			}
		}
	}

	@Override
	public void loginReceived(LoginResponse loginResponse)
	{
		if (Connecting)
		{
			try
			{
				// A successful login stores the returned id and full name at once.
				if (loginResponse != null)
				{
					if (loginResponse.error_occurred)
					{
						menuStrings[10] = loginResponse.error_message;
					}
					else
					{
						this.loginResponse = loginResponse;
						menuStrings[10] = "Login successfull";
						PlayerID = loginResponse.user_id;
						PlayerName = loginResponse.full_name;
						StorePlayerVariables();
					}
				}
				else
				{
					DisplayNetworkMessage();
				}
			}
			catch (Exception ex)
			{
			}
			finally
			{
				MessageBox = true;
				VerifyVersion(loginResponse);
				System.out.println(menuStrings[10]);
			}
		}
	}

	@Override
	public void forgotPasswordReceived(
			ForgotPasswordResponse forgotPasswordResponse)
	{
		if (Connecting)
		{
			try
			{
				// Shows the server's error or success message.
				if (forgotPasswordResponse != null)
				{
					if (forgotPasswordResponse.error_occurred)
					{
						menuStrings[10] = forgotPasswordResponse.error_message;
					}
					else
					{
						menuStrings[10] = forgotPasswordResponse.success_message;
					}
				}
				else
				{
					DisplayNetworkMessage();
				}
			}
			catch (Exception ex)
			{
			}
			finally
			{
				MessageBox = true;
				VerifyVersion(forgotPasswordResponse);
			}
		}
	}

	@Override
	public void leaderboardReceived(LeaderboardResponse leaderboardResponse)
	{
		ProcessResults(leaderboardResponse);
	}

	public void ProcessResults(LeaderboardResponse leaderboardResponse)
	{
		if (Connecting)
		{
			// Only a successful result ends the connection and closes the dialogs; errors and
			// network failures keep Connecting and show the message. The current user's rank goes
			// to menuStrings[0].
			boolean keepConnecting = true;
			System.out.println("Processing result");
			try
			{
				if (leaderboardResponse != null)
				{
					if (leaderboardResponse.error_occurred)
					{
						menuStrings[10] = leaderboardResponse.error_message;
					}
					else
					{
						keepConnecting = false;
						leaderboard = leaderboardResponse.leaderboards;
						for (int i = 0; i < leaderboard.length; i++)
						{
							if (leaderboard[i].is_current_user)
							{
								menuStrings[0] = leaderboard[i].rank;
							}
						}
					}
				}
				else
				{
					DisplayNetworkMessage();
				}
			}
			catch (Exception ex)
			{

			}
			finally
			{
				if (keepConnecting)
					MessageBox = true;
				else
				{
					Connecting = false;
					MessageBox = false;
					ConfirmBox = false;
				}
				VerifyVersion(leaderboardResponse);
			}
		}
	}


	
	public void DisplayNetworkMessage ()
	{
		// HttpClient.allowed false means network use is not permitted, which gets its own message.
		if (!HttpClient.allowed)
    	{
			menuStrings[10] = "Please allow 'Masai' to connect to the internet. You might need to restart app.";
    	}
		else
		{
			menuStrings[10] = "Internet or server currently unavailable";
		}
	}
	
	public int rand(int _minimum, int _maximum)
	{
	// Returns from _minimum up to but not including _maximum, so rand(1, 3) gives 1 or 2; _maximum
	// must exceed _minimum, and LoadContent must have created random.
	return random.nextInt(_maximum-_minimum)+_minimum;
	}
	
	int randomInteger ()
	{	
		return Math.abs(random.nextInt() * Integer.MAX_VALUE / 4);
	}
	
	public static int indexOf(int [] _array, int _value)
	{
		// First index holding _value, or -1.
		int number = -1;
		for (int i=0;i<_array.length;i++)
			{
				if (_array[i] == _value)
				{
					number = i;
					break;
				}
			}
		return number;
	}
	
	@Override
	public void run() 
	{
		// Runs on the thread StartGame creates, calling ChangeBackground over and over without
		// pause; an error only moves on to the next pass.
		while (true)
		{
			try
			{
				ChangeBackground(Change);
			}
			catch (Exception ex)
			{
				continue;
			}
		}
	}
	
	// Once Masai passes the void, switch to the other background and set up its items
	private void ChangeBackground(int _bg)
	{
		try
		{
			// Fires once per void, when Masai is more than 510 units past voidStart; changeBg
			// blocks repeats until UpdateMasai clears it at voidEnd.
			if (masaiPosX > voidStart + 510 && changeBg==false)
		{
			changeBg = true;
			
			if (_bg == 0)
			{
				Log.w("Forest","Running");
				mContext.getResources();
				
				bgX = 0;
		        bgY = 0;
		        drawVariableX3 = 0;
				drawVariableY3 = -240;
				drawVariableX4 = 0;
			 	drawVariableY4 = -240;
			 	drawVariableX5 = 0;
			 	drawVariableY5 = -240;
				// Difficulty rises only on the switch to the forest, so every second switch.
				levelDifficulty++;
				
				// Enemy pool per difficulty; where slot 3 copies one of slots 0 to 2, that type's
				// chance doubles.
				items = new int[4];			
				for(int i=0;i<items.length;i++)
				{								
					if (levelDifficulty == 1)
					{
						switch (i)
						{
						case 0:
							items[i] = 10000;
							break;
						case 1:
							items[i] = 50000;
							break;
						case 2:
							items[i] = 60000;
							break;
						case 3:
							items[i] = items[rand(0,3)];
							break;
						}
					}
					else if (levelDifficulty == 2)
					{
						switch (i)
						{
						case 0:
							items[i] = 0;
							break;
						case 1:
							items[i] = 50000;
							break;
						case 2:
							items[i] = 60000;
							break;
						case 3:
							items[i] = 70000;
							break;
						}
					}
					else if (levelDifficulty == 3)
					{
						switch (i)
						{
						case 0:
							items[i] = 10000;
							break;
						case 1:
							items[i] = 60000;
							break;
						case 2:
							items[i] = 80000;
							break;
						case 3:
							items[i] = items[rand(0,3)];
							break;
						}
					}
					else if (levelDifficulty >= 4)
					{
						// From difficulty 4 the trap is a clamp or a rock and the minion a
						// shinpako or kinyago.
						int[] traps = {10000, 0};
						int[] minion = {50000, 60000};
						
						switch (i)
						{
						case 0:
							items[i] = traps[rand(0,2)];
							break;
						case 1:
							items[i] = 80000;
							break;
						case 2:
							items[i] = minion[rand(0,2)];
							break;
						case 3:
							items[i] = 70000;
							break;
						}
					}
				}						
				Change = 1;
			}
			else if (_bg == 1)
			{
				Log.w("Savannah","Running");
				bgX = 0;
		        bgY = -240;
				drawVariableX3 = 0;
				drawVariableY3 = -240;
				drawVariableX4 = 0;
			 	drawVariableY4 = -240;
			 	drawVariableX5 = 0;
			 	drawVariableY5 = 300;
			 	
				items = new int[4];			
				for(int i=0;i<items.length;i++)
				{								
					if (levelDifficulty == 1)
					{
						switch (i)
						{
						case 0:
							items[i] = 10000;
							break;
						case 1:
							items[i] = 60000;
							break;
						case 2:
							items[i] = 70000;
							break;
						case 3:
							items[i] = items[rand(0,3)];
							break;
						}
					}
					else if (levelDifficulty == 2)
					{
						switch (i)
						{
						case 0:
							items[i] = 0;
							break;
						case 1:
							items[i] = 70000;
							break;
						case 2:
							items[i] = 80000;
							break;
						case 3:
							items[i] = 10000;
							break;
						}
					}
					else if (levelDifficulty == 3)
					{
						switch (i)
						{
						case 0:
							items[i] = 10000;
							break;
						case 1:
							items[i] = 80000;
							break;
						case 2:
							items[i] = 90000;
							break;
						case 3:
							items[i] = items[rand(0,3)];
							break;
						}
					}
					else if (levelDifficulty >= 4)
					{
						int[] traps = {10000, 0};
						int[] minion = {50000, 60000};
						
						switch (i)
						{
						case 0:
							items[i] = traps[rand(0,2)];
							break;
						case 1:
							items[i] = 90000;
							break;
						case 2:
							items[i] = minion[rand(0,2)];
							break;
						case 3:
							items[i] = items[rand(0,3)];
							break;
						}
					} 
				} 
				
				Change = 0;
			}	
			// Each switch raises limit by one, capped at 10, so more enemies are kept and powerups
			// come less often.
			limit++;
			if (limit > 10)
			{
				limit = 10;
			}
		}
		}
		catch (Exception ex)
		{
			Log.w(getClass().getName(), "timer Thread Error:" + ex.getMessage());
		}
	}

	@Override
	public void postScoreReceived(LeaderboardResponse postScoreResponse)
	{
		// A score post answers with a leaderboard and is handled like a fetch.
		ProcessResults(postScoreResponse);
	}

	@Override
	public void httpPostGetReceived(String response) 
	{
	}	
	@Override
	public void gameStatsReceived(StatsResponse statsResponse) 
	{
	}
}
