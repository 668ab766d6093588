package com.dravevia.thenewmasai;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.model.ForgotPasswordResponse;
import com.dravevia.json.model.Leaderboards;
import com.dravevia.json.model.LoginResponse;
import com.dravevia.json.model.Opponents;
import com.dravevia.json.model.PostScoreRequest;
import com.dravevia.json.model.RegisterResponse;
import com.dravevia.json.operations.ForgotPasswordOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LeaderboardOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * Game surface view that also receives the network operation callbacks. The running and
 * deactivated flags are guarded by this object's monitor through their synchronized accessors.
 */
public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback, RegisterOperation.RegisterListener, ForgotPasswordOperation.ForgotPasswordListener, GameStatsOperation.GameStatsListener, LoginOperation.LoginListener, PostScoreOperation.PostScoreListener, LeaderboardOperation.LeaderboardListener, HttpPostGetOperation.HttpPostGetListener {

    private Context mContext;

    public long msTime;

    public static int DeviceWidth, DeviceHeight;

    private SurfaceHolder holder;
    public MasaiThread thread;
    public boolean isRunning;

    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    public static SharedPreferences Settings;

    /**
     * Only PlayerName starts as the empty string. PlayerID stays null until getPhoneID runs.
     */
    public static String PlayerID, PlayerName = "";

    public Thread timer;

    public int cowrie, figure;

    public MasaiActivity masaiActivity;

    public static String GameCode = "7E60D8DF24";
    public static String Version = "3.0.0";

    JavaSprite advertImage;
    public JavaSprite coinGUI, controlsBtn, masaiAnimation, effectGUI, foregroundImage, backgroundImage, backgroundImage2;
    public JavaSprite lifeGUI, hud, powerupGUI, plantGUI, totemGUI, menuBtn, backBtn, runPath;
    public JavaSprite layerZero, layerOne, layerTwo, layerThree, layerFour, layerFive, layerSix, layerSeven, layerEight, layerNine, layerTen, layerEleven, layerTwelve, layerThirteen;
    public JavaSprite[] effects, enemies, loadingAnim, obstacles, projectiles;

    public int playerCoins, gameDuration, gamesPlayed, counter, highScore, kills, highestKills = 0, totalKills, pauseTimer;
    public int playerScore;

    public String[] menuStrings, labelStrings;

    public int[] items;

    public boolean isDeactivated;

    public boolean selected[];

    public static final int WRATH = 0;
    public static final int DOUBLER = 1;
    public static final int MAGNET = 2;
    public static final int BEAD = 3;
    public static final int COWRIES = 10;

    public static final int ROCK = 0;
    public static final int CLAMP = 10000;
    public static final int PLANE = 20000;
    public static final int WALL_SPIKE = 30000;
    public static final int SHINPAKO = 50000;
    public static final int KINYAGO = 60000;
    public static final int KIBETE = 70000;
    public static final int WAFUPA = 80000;
    public static final int KIZEE = 90000;

    public static final int GRAVITY = 500;
    public static final int GROUND = 480;
    public static final int KILL_ZONE = 800;
    public static final int MAXIMUM_VELOCITY = 500;
    public static final int MASAI_WIDTH = 100;
    public static final int MASAI_HEIGHT = 132;

    public float changeTimer, magnitude;
    public boolean changeBg;

    public char copyright = '\u00A9';

    public int randomEnemies;

    public static final int METER = 300;
    public static final int MASAI_RUNNING = 0;
    public static final int MASAI_ASCENDING = 1;
    public static final int MASAI_DESCENDING = 2;
    public static final int MASAI_FALL = 3;
    public static final int MASAI_ROLLING = 4;
    public static final int MASAI_DEAD = 5;
    public int masaiState;
    public float masaiPosX, masaiPosY, masaiVelX, masaiVelY, masaiPeakX, masaiPeakY; //Masai Coordinate(s)
    public int masaiJumps, masaiRunHitDistance;

    public int[] inGameStats;
    public int[] highscoreStats;
    public int[] overallStats;
    public int[] powerupDurations;
    public int obstaclesDodged, cowrieMultiplier, doublerscollected, magnetscollected, coinsCollected;
    public int wrathscollected, powerupsCollected, collectibleMilestone;

    public static boolean IsPostScore, Mute;

    public int beadscollected;

    public int kinyagos, kinyagosDodged;

    public int shinpakos, shinpakosDodged;

    public int wafupas, wafupasDodged;

    public int kizees;

    public int planesDodged, kibetes, kibetesDodged, lastCheckCowrie;

    public int clampsDodged;

    public int powerupType, powerupDuration, multiplier, strikeRange;

    public boolean thunderStrike;

    public int level, levelDifficulty, tilePos, showDuration;

    public int limit, rewardValue;

    public float singleGameTimer, distanceTravelled;
    public int totalDistanceTravelled, highestDistanceTravelled;

    public float rotationAngle;

    //Achievement
    public int achievementLevel, nextAchievement;

    public Opponents opponent;
    public Opponents[] opponents;
    public Leaderboards[] leaderboard;
    public int[] drawVariableArrayX, drawVariableArrayY;
    public float drawVariableX0, drawVariableX1, drawVariableX2, drawVariableX3, drawVariableX4, drawVariableX5, drawVariableX6;
    public float drawVariableY0, drawVariableY1, drawVariableY2, drawVariableY3, drawVariableY4, drawVariableY5, drawVariableY6;
    public float masaiAnimationTimer;

    public int velocityX1, velocityY1;

    public LanderAlpha landerAlpha;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    public static boolean SoundFx = true, RateUs, Loading, Transition, ConfirmBox, MessageBox, DailyRewards, Highscore, Connecting;

    public static String Debug1 = "", Debug2 = "";

    public float fgY, bgX, bgY, fgX;

    int currentEffect = 0;

    int currentLoop = -1;

    int maxLength;
    public int color1 = Color.rgb(106, 67, 41);
    public int color2 = Color.rgb(252, 248, 105);
    public int color3 = Color.rgb(155, 0, 0);
    public int darkGreen = Color.rgb(0, 100, 0);

    public static int CurrentGamePlayBG = 0;
    public static int Change = 0;

    public boolean busy;

    public Date dateTime;
    Objects[] platformObjects, collectibleObjects, obstacleObjects, projectileObjects;

    public boolean masaiAttack;

    public float quake, shieldY;

    public int shieldValue, shieldItem, elixirItem;

    private SharedPreferences.Editor editor;

    public int deaths, revives;
    public float masaiHealth, masaiMaximumHealth;

    public int nextPlatformResetA, nextPlatformResetB, oddNumber, voidStart, voidEnd, span;

    ForgotPasswordResponse forgotPasswordResponse;
    LoginResponse loginResponse;
    PostScoreRequest postScoreRequest;
    public RegisterResponse registerResponse;

    private Random random;

    // =========================================================================//

    public MasaiView(Context context, AttributeSet attris) {
        // Drawing waits for surfaceCreated. Here the view only marks itself running and records
        // its creation time in msTime.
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
    public void surfaceChanged(SurfaceHolder surfaceHolder, int x, int y, int z) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.w(getClass().getName(), "Surface Created");
        // Android calls this each time the surface is created again, for example after returning
        // from the background, so GameActivated can run more than once for the same view.
        GameActivated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Returns "" when the key is absent, so callers cannot tell a missing key from a stored empty
     * string. Settings must be non-null before any of these static helpers are called.
     */
    public static String GetValue(String _name) {
        String n = "";
        if (Settings.contains(_name)) {
            n = Settings.getString(_name, "");
        }
        return n;
    }

    /**
     * Missing or empty values read as 0. Integer.parseInt throws NumberFormatException on any
     * non-integer text. Values written from float or boolean fields, such as "3.5" or "true", must
     * not be read through this method.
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
     * Every value is kept as a decimal string, never as a preference int, so it must be read back
     * through GetValue or GetValueInt.
     */
    public static void AddValueCommit(String _name, int _value) {
        AddValueCommit(_name, "" + _value);
    }

    /**
     * Each call opens its own editor and commits it synchronously, writing to disk once per key.
     * The boolean returned by commit is ignored.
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
     * Writes into the shared editor field, which must already have come from Settings.edit().
     * Nothing is persisted until that editor is committed.
     */
    private void AddValue(String _name, String _value) {
        if (Settings.contains(_name)) {
            editor.remove(_name);
        }
        editor.putString(_name, _value);
    }

    /**
     * Synchronized so the flag written on one thread is seen by the thread polling getRunning.
     */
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
        // Lookup order: first the PREF_UNIQUE_ID key in Settings, then a separate preferences file
        // of the same name. An id found only in that file is used but not copied into Settings.
        String _phoneID = "";
        _phoneID = GetValue(PREF_UNIQUE_ID);
        if (_phoneID.length() == 0) {
            SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            PlayerID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (PlayerID == null) {
                // A fresh id is generated only when neither store holds one, and it is saved to
                // Settings so later launches reuse it.
                PlayerID = UUID.randomUUID().toString();
                // Leaves editor pointing at a Settings editor, which AddValue depends on.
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
        long time = _dateTime.getTime();
        // The 1000L makes the product a long, so large day counts do not overflow int. For
        // example, 1 day adds 86,400,000 ms and -2 days subtracts 172,800,000 ms.
        time += _days * 1000L * 60 * 60 * 24;
        Date dateTime = new Date(time);
        return dateTime;
    }

    /**
     * Saves the current run as text under fixed key names, one commit per key. Floats and booleans
     * become strings such as "12.5" or "false".
     */
    public void StoreVariables() {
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

        StorePlayerVariables();

        // inGameStats, highscoreStats and overallStats must each hold at least 8 entries, or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            AddValueCommit("inGameStats" + i, "" + inGameStats[i]);
        }

        for (int i = 0; i < 8; i++) {
            AddValueCommit("highscoreStats" + i, "" + highscoreStats[i]);
        }

        for (int i = 0; i < 8; i++) {
            AddValueCommit("overallStats" + i, "" + overallStats[i]);
        }

        // items is saved under the key prefix "Enemies", giving keys "Enemies0", "Enemies1" and so
        // on.
        for (int i = 0; i < items.length; i++) {
            AddValueCommit("Enemies" + i, "" + items[i]);
        }

        AddValueCommit("Change", "" + Change);
        AddValueCommit("ConfirmBox", "" + ConfirmBox);
        AddValueCommit("CurrentGamePlayBG", "" + CurrentGamePlayBG);
        AddValueCommit("Highscore", "" + Highscore);
        AddValueCommit("MessageBox", "" + MessageBox);
        AddValueCommit("Transition", "" + Transition);

        AddValueCommit("changeTimer", "" + changeTimer);
        AddValueCommit("counter", "" + counter);
        AddValueCommit("gameDuration", "" + gameDuration);
        // The stored gamesPlayed comes from Achievements, not from this view's gamesPlayed field.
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
        // A null PlayerID is saved as the literal text "null" by string concatenation.
        AddValueCommit("PlayerID", "" + PlayerID);
        AddValueCommit("PlayerName", "" + PlayerName);
    }

    public void StoreDailyRewards() {
        // dateTime must be non-null. Date.toString uses the default time zone and a fixed English
        // layout, so reading it back means parsing that exact format.
        AddValueCommit("dateTime", "" + dateTime.toString());
        AddValueCommit("fgY", "" + fgY);
        AddValueCommit("rewardValue", "" + rewardValue);
    }

}
