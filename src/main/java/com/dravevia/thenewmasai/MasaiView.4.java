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

/**
 * The view serving every screen: each Set...Screen method picks a screen through ChangeScreen and
 * reloads the shared sprite fields, so a field such as layerNine holds a different image on each
 * screen.
 */
public class MasaiView extends SurfaceView implements Runnable, RegisterOperation.RegisterListener, LoginOperation.LoginListener, PostScoreOperation.PostScoreListener, LeaderboardOperation.LeaderboardListener, HttpPostGetOperation.HttpPostGetListener, SurfaceHolder.Callback, GameStatsOperation.GameStatsListener, ForgotPasswordOperation.ForgotPasswordListener
{
	/**
	 * Static, so this and the other static flags are shared by every instance and keep their value
	 * across screen changes.
	 */
	public static boolean Mute 		= false;
		
	public boolean[] selected;
	
	public String[] menuStrings;
	public String[] labelStrings;
	
	public int[] powerupDurations;
	
	public static int CurrentGamePlayBG	=	0;
		
	public float changeTimer;
	public static boolean Transition	=	false;
	
	public int achievementLevel;
	
	public int tilePos;
	
	private Context mContext;

	public JavaSprite backgroundImage;
	public JavaSprite foregroundImage;
	public JavaSprite plantGUI;
	public JavaSprite totemGUI;
	public JavaSprite runPath;
	public JavaSprite lifeGUI;
	public JavaSprite powerupGUI;
	public JavaSprite masaiAnimation;
	public JavaSprite effectGUI;
	public JavaSprite backBtn;
	public JavaSprite menuBtn;
	public JavaSprite controlsBtn;
	public JavaSprite hud;
	public JavaSprite coinGUI;
	
	public JavaSprite layerZero;
	public JavaSprite layerOne;
	public JavaSprite layerTwo;
	public JavaSprite layerThree;
	public JavaSprite layerFour;
	public JavaSprite layerFive;
	public JavaSprite layerSix;
	public JavaSprite layerSeven;
	public JavaSprite layerEight;
	public JavaSprite layerNine;
	public JavaSprite layerTen;
	public JavaSprite layerThirteen;
	
	public int pauseTimer;
	public static boolean Loading	=	false;
	
	// All Coordinates
		
	public float drawVariableX0,drawVariableY0;
	public float drawVariableX1;
	public static String Debug1	=	"";
	public float drawVariableY2;
	public float drawVariableX4;
	public float drawVariableX2;
	public int velocityX1,velocityY1,	powerupDuration;
	public int counter;
	public int powerupType;
	
	public float masaiAnimationTimer;
	
	public boolean thunderStrike;
	
	public void SetLoginScreen(boolean _resetAllFields)
	{
		// Taken outside the try, so a failure fetching resources is not caught by the handler
		// below.
		Resources res	=	mContext.getResources();
		
		// The catch only logs, so an exception after Loading is set true leaves it true.
		try
		{	
			
			Loading	=	true;
			
			ChangeScreen(4);
			
			CurrentGamePlayBG = 1;
			
	    	SetMessageBox();
	    	
	    	drawVariableX0	=	10;
	    	drawVariableY0	=	12;	    	
	    	drawVariableX1	=	310;
	    	thunderStrike		=	false;
	    	
	    	if(_resetAllFields)
	    	{
		    	// Clears only indices 0 to 9, so menuStrings must hold at least 10 entries; the
		    	// leaderboard and achievement screens clear the whole array instead.
		    	for (int i = 0; i < 10; i++)
		        {
		        	menuStrings[i]	=	"";
		        }
	    	}
	    	
	    	// A fresh two-entry array replaces any earlier labels each time this screen is built.
	    	labelStrings	=	new String[2];
	    	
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
	    	
	    	// Set only after the sprites load, so a failed load leaves CompetitionState unchanged.
	    	TombstoneVars.CompetitionState	=	2;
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
			
			ChangeScreen(4);
			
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
	    	
	    	// Unlike the login screen, this clears the fields after the sprites and rewards are
	    	// set up.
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
			// This screen changes screens before raising Loading, unlike most of the others.
			ChangeScreen(12);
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
			ChangeScreen(10);						
			// Statistics and the multiplier are loaded before the sprites, so they are ready when
			// the screen draws.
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
			ChangeScreen(11);
			SetMessageBox();
			
			changeTimer	=	10000;
			
			// A _case of 1 selects the powerup store; any other value selects the item store, with
			// a zero offset.
			if(_case==1)
				drawVariableX0	=	20;
			else
				drawVariableX0	=	0;
	    	
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
	    	
	    	powerupType	=	0;
	    	powerupDuration		=	0;
	    	
	    	// The same test as above decides whether durations come from the powerups or the
	    	// items.
	    	if(_case==1)
	    		powerupDurations	=	GetPowerups();
	    	else
	    		powerupDurations	=	GetItems();	    	
	    	
	    	backgroundImage		=	new JavaSprite(res, R.drawable.screenbg, 800, 480);
	    	plantGUI			=	new JavaSprite(res, R.drawable.star, 800, 800);
	    	layerZero			=	new JavaSprite(res, R.drawable.menuoptionstitle, 400, 150);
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
	    	
	    	// Records the raw _case, so StoreState is 1 for powerups and the passed value
	    	// otherwise.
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
			
			ChangeScreen(7);
			SetMessageBox();
			
			drawVariableX0	=	20;
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
	    	
	    	// Clears every entry, whatever the array length.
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
			ChangeScreen(8);
			SetMessageBox();
			UpdateMultiplier();
			Achievements.GetAchievements();
			
			// Six flags, one per achievement index i filled in by SetAchievementStrings.
			selected	=	new boolean[6];
			
			Debug1	=	"No Value";
			
			drawVariableX0	=	10;
	    	drawVariableY0	=	12;
	    	drawVariableX1	=	310;
    		// The caller's _xStart shifts this coordinate; a _xStart of 20 gives 110.
    		drawVariableX2	=	90 + _xStart;
    		
    		// Copies 310 as an int.
    		velocityX1		=	(int) drawVariableX1;
    		velocityY1		=	40;
			
			achievementLevel	=	Achievements.getAchievementLevel();
			    	
	    	for (int i = 0 ; i<menuStrings.length; i++)
	    	{
	    		menuStrings[i]	=	"";	    		
	    	}	    	
	    		    		    		    	
	    	// The current level fills menuStrings from index 0.
	    	SetAchievementStrings(achievementLevel,0);
	    	
	    	// The previous level is shown only when one exists, so level - 1 is never negative. It
	    	// starts at index 6, so the current level fills at most six slots (three achievements)
	    	// before the two overlap.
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
	    	
	    	TombstoneVars.AchievementState	=	_state;
	    			    		    	
			Loading	=	false;
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetAchievementsScreen Error:" + e.getMessage());
		}
	}
	
	/**
	 * Writes two strings per achievement: the description at _indexStart + 2i and the status at
	 * _indexStart + 2i + 1. For example, with _indexStart 6 and i 2 these are indices 10 and 11,
	 * so menuStrings must be long enough for the highest index.
	 */
	void SetAchievementStrings(int _level,int _indexStart)
	{
    	Achievements[] _achievements	=	Achievements.GetAchievements(_level);
    	
    	for(int i = 0;i<_achievements.length;i++)
    	{
    		// selected is indexed by i alone, so a second call with _indexStart 6 overwrites the
    		// flags set by the first call.
    		selected[i]	=	false;
    		menuStrings[_indexStart+i*2]	=	_achievements[i].description;
    		
    		if(_achievements[i].isCompleted())
    		{
    			menuStrings[_indexStart+i*2+1] =	"completed";
    			// Only reached when isCompleted() is true, so the flag is always true here.
    			selected[i]	=	_achievements[i].isCompleted();
    		}
    		else
    		{
    			// These types track a best value, so the status shows completedValue rather than a
    			// countdown.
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
					// Other types count down. For example, a value of 50 with completedValue 20
					// shows NumberString(30) followed by " remaining".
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
			// ChangeScreen runs before Loading is raised here.
			ChangeScreen(13);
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
			// Rewards are set up before the last two sprites, which makes this the only screen
			// that loads sprites after SetDailyRewards.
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
			ChangeScreen(14);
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
			ChangeScreen(15);
			// The caller's _timer is kept as pauseTimer before any gameplay sprites are built.
			pauseTimer		=	_timer;
			// Runs before the gameplay sprites are allocated.
			GarbageCollector();
	    	layerFour	    =	new JavaSprite(res, R.drawable.overlay, 800, 480);
			layerFive		=	new JavaSprite(res, R.drawable.countdown, 62, 100);
			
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
	    	
	    	// Items are selected after all sprites exist and before StartGame.
	    	SetSelectItems(true,res);
	    	
			StartGame();		
						        
			// The game state and type are set only after StartGame returns without throwing.
			TombstoneVars.GameState	=	1;
			TombstoneVars.GameType	=	0;
			
			Loading	=	false;
			
			// Sound is applied with the shared Mute flag after Loading is cleared.
			SoundManager(Mute);
			
		}
		catch (Exception e)
		{
	        Log.w(getClass().getName(), "SetGameplay Error:" + e.getMessage());
		}
	}	
}
