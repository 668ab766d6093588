/*
 * Holds the program's shared state as public static fields and names the integer codes stored in
 * them: screen ids, sub-state codes and on-screen button ids. There is no logic here, so any class
 * can read or overwrite these fields at any time, and nothing checks that a stored value is one of
 * the listed constants.
 */
package com.dravevia.thenewmasai;

public class TombstoneVars {
    public static int Value = 0;

    /**
     * CurrentScreen and PreviousScreen start at 0, which matches none of the screen constants,
     * whose values run from 1 to 20.
     */
    public static int CurrentScreen = 0;

    public static int PreviousScreen = 0;

    public static int AchievementState = 0;

    public static int CompetitionState = 0;

    /**
     * POWERUPS is declared further down, but as a static final int with a literal value it is a
     * compile-time constant, so this forward reference compiles and yields 1.
     */
    public static int StoreState = TombstoneVars.POWERUPS;

    public static int GameState = TombstoneVars.CASUAL_GAME;

    public static int GameType = TombstoneVars.CASUAL_GAME;

    public static int SelectedJavaSprite = -2;

    public static boolean AttackBtn = false;

    //Major
    public static final int SPLASH_SCREEN = 1;
    public static final int TITLE_SCREEN = 2;
    public static final int MAINMENU_SCREEN = 3;
    public static final int CHALLENGE_SCREEN = 4;
    public static final int LEADERBOARDS_SCREEN = 7;
    public static final int OBJECTIVES_SCREEN = 8;
    public static final int SETTINGS_SCREEN = 9;
    public static final int STATISTICS_SCREEN = 10;
    public static final int STORE_SCREEN = 11;
    public static final int ABOUT_SCREEN = 12;
    public static final int INTRO_SCREEN = 13;
    public static final int INSTRUCTIONS_SCREEN = 14;
    public static final int GAMEPLAY_SCREEN = 15;
    public static final int ADVERT_SCREEN = 16;
    public static final int HINT_SCREEN = 17;
    public static final int COMPETITION_RESULT_SCREEN = 18;
    public static final int PURCHASE_SCREEN = 19;
    public static final int REWARD_SCREEN = 20;

    //Minor
    public static final int BACK_BTN = -1;
    /**
     * Values in this group repeat across constants: CASUAL_GAME, CONFIRM and CHALLENGE are all 0,
     * and POWERUPS, GAME_RUNNING and CONNECTING are all 1. A stored code can only be read against
     * the field it came from.
     */
    public static final int CASUAL_GAME = 0;
    public static final int CONFIRM_PASSWORD = 9;
    public static final int CONFIRM=0;
    public static final int CONNECTING=1;
    public static final int DISPLAY = 1;
    public static final int COMPLETED =3;
    public static final int EMAIL =7;
    public static final int FIRST_NAME =6;
    public static final int GAME_OVER =4;
    public static final int GAME_PAUSED =2;
    public static final int GAME_RUNNING =1;
    public static final int GAME_REVIVE = 3;
    public static final int CHALLENGE_GAME = 2;
    public static final int ITEMS =2;
    public static final int LAST_NAME =5;
    public static final int LOGIN =2;
    public static final int LOADING = 2;
    public static final int MESSAGE =3;
    public static final int PASSWORD =8;
    public static final int PENDING =2;
    public static final int POWERUPS = 1;
    public static final int RESULT =4;
    public static final int SIGNUP =3;
    public static final int TOURNAMENT_GAME =1;
    public static final int USER_MESSAGE =1;
    public static final int VALIDATION_ERROR =4;
    public static final int VISIBLE =4;

    //GUI
    public static final int JUMP_BTN = 26;
    /**
     * The button ids here run from 20 to 28 and overlap the screen codes, for example TON_BTN and
     * REWARD_SCREEN are both 20. Button ids and screen codes therefore cannot be told apart by
     * value alone.
     */
    public static final int DROP_BTN = 27;
    public static final int ROLL_BTN = 28;
    public static final int PAUSE_BTN = 25;
    public static final int CHALLENGE = 0;
    public static final int POSTSCORE_BTN = 24;
    public static final int RESUME_BTN = 22;
    public static final int TON_BTN = 20;
    public static final int TOFF_BTN = 21;
    public static final int PLAYAGAIN_BTN = 23;
}
