package com.dravevia.thenewmasai;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback, LoginOperation.LoginListener, RegisterOperation.RegisterListener, ForgotPasswordOperation.ForgotPasswordListener, LeaderboardOperation.LeaderboardListener, PostScoreOperation.PostScoreListener, GameStatsOperation.GameStatsListener, HttpPostGetOperation.HttpPostGetListener {
	
	//helper
	public JavaSprite [] loadingAnim;
	public MasaiThread thread;
	
	public Thread timer;
	private SurfaceHolder holder = getHolder();
	private Context mContext;
	
	public static String PlayerID;
	public int span;
	public int gamesPlayed;
	public Date dateTime;
	public float fgY;
	
	public static int CurrentGamePlayBG = 0;
	
	//usrmessageboxes
	public static boolean MessageBox = false;
	public static boolean ConfirmBox = false;
	public static boolean Loading = false;
	public static boolean Connecting = false;
	public static boolean DailyRewards = false;
	public static boolean RateUs = false;
	public static boolean Transition = false;
	public boolean changeBg;
	
	//visuals
	public int tilePos;
	
	//masai variables
	public float masaiVelX;
	public float masaiPosX;
	public int velocityY1;
	public int masaiState;
	
	//Gameplay
	public int pauseTimer;
	public int coinsCollected;
	
	//AUDIO SETTINGS
	private SharedPreferences.Editor editor;
	public static SharedPreferences Settings;
	public static boolean SoundFx = true;
	public static boolean Mute = false;
	
	//Master Page Layers
	public JavaSprite backgroundImage;
	public JavaSprite layerOne;
	public JavaSprite layerTwo;
	public JavaSprite layerThree;
	public JavaSprite layerFour;
	public JavaSprite layerFive;
	public JavaSprite layerSix;
	public JavaSprite layerEight;
	public JavaSprite layerNine;
	public JavaSprite layerZero;
	public JavaSprite layerEleven;
	public JavaSprite layerTwelve;
	public JavaSprite layerThirteen;
	//
	public JavaSprite runPath;
	public JavaSprite backBtn;
	public JavaSprite menuBtn;
	
	public JavaSprite plantGUI;
	public JavaSprite coinGUI;
	public JavaSprite lifeGUI;
	public JavaSprite hud;
	public JavaSprite foregroundImage;
	
	//Date Variables
	public long msTime;
	public int rewardValue;
	public String[] labelStrings;
	public String[] menuStrings;
	public int[] drawVariableArrayY;
	public float drawVariableY0;
	public float drawVariableX0;
	public float drawVariableX1;
	
	private void GameActivated()
	{
		
		try{
			TombstoneVars.SelectedJavaSprite = -2;
			String stat = GetValue("TombstoneVars.CurrentScreen");
				// GetValue must not return null. An empty string means no stored value.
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
				fgY = Float.parseFloat(stat);
			}
			stat = GetValue("dateTime");
			if (stat.length()>0)
			{
				// This pattern matches the text Date.toString() produces, so a date stored as
				// ""+date reads back here. A parse or number-format failure anywhere in this try
				// skips the remaining steps, thread start included, and only the finally block
				// runs.
				SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
				dateTime = sdf.parse(stat);
				// compareTo gives a positive span when the stored date is after msTime, 0 when
				// equal and negative when earlier.
				span = dateTime.compareTo(new Date(msTime));
					if(span>0)
					{
						if(fgY==0)
						{
							DailyRewards = true;
							fgY=1;
							rewardValue = 0;
							StoreDailyRewards();
						} else if (fgY==1)
						{
							fgY=2;
							StoreDailyRewards();
						}
					} else {
						if(span==0)
						{
							// These two tests are sequential, not else-if. A state of 1 or 2 is
							// reset to 0 and then falls into the second test, so on an equal date
							// this branch always ends with fgY = 1 and the reward box raised.
							if(fgY==2||fgY==1)
							{
								fgY=0;
							}
							if(fgY==0)
							{
								DailyRewards = true;
								fgY=1;
								gamesPlayed = 0;
							}
						} else {
							// The stored date is before msTime. State 2 moves the date on and
							// drops to 0, which the next test turns straight into 1 with a reward.
							// State 1 passes both tests unchanged.
							if(fgY==2)
							{
								dateTime = ModifyDate(dateTime, 1);
								fgY=0;
								StoreDailyRewards();
							}
							if(fgY==0)
							{
								DailyRewards = true;
								fgY=1;
								rewardValue = 0;
								StoreDailyRewards();
							}
						}
					}
			} else {
				// With no stored date, the date is seeded and the state starts at 0 with no reward
				// shown.
				dateTime = ModifyDate(new Date(msTime), 1);
				rewardValue = 0;
				fgY = 0;
			}
			
			Log.w(getClass().getName(), "Before Thread "  + stat);	
			
			setKeepScreenOn(true);
			
			if (thread == null) 
			{
				// The start screen 1 overrides any screen just restored, but only when the thread
				// is first created.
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
				thread.mLastTime = System.currentTimeMillis();
				setDeactivated(false);
			}
		} catch (Exception e)
		{
			Log.w(getClass().getName(), "Game activated Error:" + e.getMessage());
		} finally {
			// Settings must already be set. This finally block sits outside the try, so a failure
			// here is not caught.
			editor = Settings.edit();
			editor.commit();
		}
	}
	
	private void GameDeactivated()
	{
		
		try{
		
			editor = Settings.edit();
			
			if (TombstoneVars.GameState == 3 || (TombstoneVars.CurrentScreen == 15 && TombstoneVars.GameType == 0))
			{
				if (TombstoneVars.GameState == 3 || TombstoneVars.GameState == 1)
				{
					StoreVariables();
				}
				if (TombstoneVars.GameState == 1)
				{
					// A running game (state 1) is saved as state 2. The back handler on screen 15
					// treats state 2 as resume: it reloads the stored variables and restarts
					// gameplay.
					TombstoneVars.GameState = 2;
				}
			}
			
			if (TombstoneVars.CurrentScreen == 4 && TombstoneVars.CompetitionState>=5)
			{
				AddValueCommit("CurrentGamePlayBG", ""+CurrentGamePlayBG);
			}
			
			AddValueCommit("fgY", "" + fgY);
			AddValueCommit("RateUs", ""+RateUs);
			AddValueCommit("SoundFx", ""+SoundFx);
			AddValueCommit("AudioManagerMute", ""+Mute);
		
			// Screens below 3 are never written, so after a restart from them GameActivated reads
			// whatever was stored earlier, or falls back to 0.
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
			setDeactivated(true);
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * Handles the back key and returns true only on the exit path. Overlays close first, in order:
	 * confirm box, message box, connecting (except on screen 4). Only then does navigation go by
	 * GameState and screen. Nothing happens while Loading is set.
	 */
	public boolean ReturnToPreviousScreen()
	{
	//If Loading Screen Busy ignore return button
		
		if (!Loading)
		{
			if (ConfirmBox) { ConfirmBox = ConfirmBox ? false : true; }
				else if (MessageBox) { MessageBox = MessageBox ? false : true; }
					else if (Connecting && TombstoneVars.CurrentScreen != 4) { Connecting = Connecting ? false : true; }
					else if (TombstoneVars.GameState == 0) 
					{
						if (TombstoneVars.CurrentScreen <= 3)
							{
								// The value is committed before the process ends, since
								// System.exit does not return.
								AddValueCommit("TombstoneVars.Value", "1");
								setRunning(false);
								System.exit(0);
								return true;
							}
						else if (TombstoneVars.CurrentScreen == 13 || TombstoneVars.CurrentScreen == 14)
							{
								SetMainMenuScreen();
							}
						else if (TombstoneVars.CurrentScreen == 4)
							{
								switch(TombstoneVars.CompetitionState)
								{
									case 0:
										//Do Nothing
										break;
									case 1:
										if (TombstoneVars.PreviousScreen == 9) {
											SetSettingsScreen();
										} else {
											SetMainMenuScreen();
										}
										break;
									case 2:
										SetCompetitionScreen();
										break;
									case 3:
										SetCompetitionScreen();
										break;
									case 4:
										SetMainMenuScreen();
										break;
									// Competition states 5 and above return to the form recorded
									// in CurrentGamePlayBG (1 login, 2 sign-up) without resetting
									// its fields.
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
						else if (TombstoneVars.CurrentScreen == 8 || TombstoneVars.CurrentScreen == 7 || TombstoneVars.CurrentScreen == 11 || TombstoneVars.CurrentScreen == 9)
						{
							SetMainMenuScreen();
						}
						else if (TombstoneVars.CurrentScreen == 10 || TombstoneVars.CurrentScreen == 12)
						{
							SetSettingsScreen();
						}
					}
				  else if (TombstoneVars.CurrentScreen == 15)
					{
					
						switch(TombstoneVars.GameState)
						{
							case 1:
							{
								// Back is ignored while the pause countdown is still running.
								if (pauseTimer > 0 ) {
									//Do Nothing
								} else {
									StoreVariables();
									SetGameNotRunningScreen(2);
								}
							}break;
							case 2:
							{
								LoadVariables();
								SetGameplayScreen(3000);
							}break;
							case 4:
							{
								SetMainMenuScreen();
							}break;
							
						}
					} 
					else if (TombstoneVars.CurrentScreen == 20)
					{
						if (TombstoneVars.GameState != 1)
						{
							SetGameNotRunningScreen(4);
						}
					}
					else if (TombstoneVars.CurrentScreen == 16)
					{
						SetHintScreen();
					}
					else if (TombstoneVars.CurrentScreen == 17)
					{
						// Coins and statistics are recorded on every back press here, even when
						// GameState 1 keeps the screen in place.
						UpdatePlayerCoins(coinsCollected, false);
						UpdateGameStatistics();
						CurrentGamePlayBG = 0;
						if (TombstoneVars.GameState != 1)
						{
							SetGameNotRunningScreen(4);
						}
					} 
					else if (TombstoneVars.CurrentScreen == 4)
					{
					switch(TombstoneVars.CompetitionState)
						{
							case 0:
								//Do Nothing
								break;
							case 1:
								if (TombstoneVars.PreviousScreen == 9) {
									SetSettingsScreen();
								} else {
									SetGameNotRunningScreen(TombstoneVars.GameState);
								}
								break;
							case 2:
								// PlayerID must not be null here. Empty goes back to the
								// competition screen; otherwise back leads to settings.
								if (PlayerID.length() == 0) {
									SetCompetitionScreen();
								} else {
									SetSettingsScreen();
								}
								break;
							case 3:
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
				else if (TombstoneVars.CurrentScreen == 7 || TombstoneVars.CurrentScreen == 11 || TombstoneVars.CurrentScreen == 9)
				{
					if (TombstoneVars.GameState != 1)
					{
						SetGameNotRunningScreen(TombstoneVars.GameState);
					}
				}
				else if (TombstoneVars.CurrentScreen == 10 || TombstoneVars.CurrentScreen == 12)
				{
					SetSettingsScreen();
				}
				else if (TombstoneVars.CurrentScreen == 8)
				{
				
					if (TombstoneVars.GameState == 3)
					{
						// State 3 becomes 4 before the screen changes, so the not-running screen
						// gets the updated state.
						changeBg = true;
						TombstoneVars.GameState = 4;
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
	

	/**
	 * The loading sprites are built once and reused by every screen. The other sprites here are
	 * rebuilt on each call. thread must already exist, or the failure is only logged.
	 */
	public void SetMessageBox()
	{
		Resources res = mContext.getResources();
		try
		{
		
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
		// Loading is raised first so the back key is ignored while sprites load. If an exception
		// occurs it stays raised.
		Loading = true;
		ChangeScreen(3);
		TombstoneVars.GameState = 0;
		TombstoneVars.AchievementState = 0;
		TombstoneVars.CompetitionState = 0;
		TombstoneVars.StoreState = 1;
		SetMessageBox();
		//Initialise Helper Positional Variables
		masaiPosX = 0;
		masaiVelX = 200;
		drawVariableArrayY = new int[5];
		for (int i = 0; i < 5; i++)
		{
			// Rows start below the 480-pixel screen height: 480, 580, 680, 780, 880.
			drawVariableArrayY[i] = 480 + (i*100);
		}
		
			if (timer != null) { timer = null; }
			backgroundImage = new JavaSprite(res, R.drawable.mainmenubg, 800, 480);
			layerFour = new JavaSprite(res, R.drawable.star, 800, 800);
			layerFive = new JavaSprite(res, R.drawable.masailogo, 421, 185);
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
			
			// The check runs after ChangeScreen(3), so it sees the screen left. Audio is set up
			// only when coming from the start screen 1.
			if (TombstoneVars.PreviousScreen == 1) { SoundManager(Mute); }
		} catch(Exception e)
		{
			Log.w(getClass().getName(), "SetMainMenuScreen Error:" + e.getMessage());
		}
	}

public void ChangeScreen(int _nextScreen)
{
	// Switching to the current screen is a no-op, so PreviousScreen never ends up equal to
	// CurrentScreen through this path.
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
		hud = new JavaSprite(res, R.drawable.storebtns, 90, 60);
		lifeGUI = new JavaSprite(res, R.drawable.btntxt, 50, 30);
		runPath = new JavaSprite(res,R.drawable.dailyrewards, 800, 225);
	} catch (Exception e)
	{
		Log.w(getClass().getName(), "SetDailyRewards Error:" + e.getMessage());
	}
	
}

/**
 * Inserts a comma before every third character from the right, for example 1234567 gives
 * "1,234,567" and 999 gives "999".
 */
String NumberString (int _number)
{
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
	
	return (String)convertedNumber;
}

public void SetSettingsScreen() {
	Resources res = mContext.getResources();
	try
	{
		Loading = true;
		ChangeScreen(9);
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
		ChangeScreen(4);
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
		ChangeScreen(4);
		TombstoneVars.CompetitionState = 3;
		// Records the sign-up form so a back press from a later competition state returns here.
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
			// menuStrings must already hold at least 10 entries when a reset is requested.
			for (int i = 0; i < 10; i++)
			{
				menuStrings[i] = "";
			}
			}
		backgroundImage = new JavaSprite(res, R.drawable.screenbg, 800, 480);
		plantGUI = new JavaSprite(res, R.drawable.star, 800, 800);
		layerZero = new JavaSprite(res, R.drawable.menuoptionstitle,400,150);
		layerNine = new JavaSprite(res, R.drawable.rock, 468, 500);
		// Integer division gives an 88 by 44 frame.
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

}
