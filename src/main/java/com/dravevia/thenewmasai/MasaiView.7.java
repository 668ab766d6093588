package com.dravevia.thenewmasai;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.EmailOnly;
import com.dravevia.json.model.LeaderboardRequest;
import com.dravevia.json.model.Leaderboards;
import com.dravevia.json.model.Login;
import com.dravevia.json.model.Opponents;
import com.dravevia.json.model.PostScoreRequest;
import com.dravevia.json.model.Register;
import com.dravevia.json.model.Scores;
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
import java.util.Random;

/*
 * Game View class
 */
public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback,
		ForgotPasswordOperation.ForgotPasswordListener, GameStatsOperation.GameStatsListener,
		HttpPostGetOperation.HttpPostGetListener, LeaderboardOperation.LeaderboardListener,
		LoginOperation.LoginListener, PostScoreOperation.PostScoreListener, RegisterOperation.RegisterListener
{
	public static String 	 GameCode 		  = "GAME_CODE_PLACEHOLDER";
	public static String 	 PlayerID;
	public static boolean 	 Connecting 	  = false;
	public static boolean 	 IsPostScore;
	public static boolean 	 MessageBox 	  = false;
	public static boolean    Mute			  = false;
	
	public boolean changeBg,thunderStrike;

	public float changeTimer,rotationAngle,magnitude,quake;

	// Masai Stats
	public int  masaiJumps,nextPlatformResetA,nextPlatformResetB,masaiState,
				showDuration,shieldValue,velocityX1,powerupType,limit,revives;
	public float	masaiAnimationTimer,masaiVelX, masaiVelY, masaiPosX, masaiPosY, masaiHealth, masaiPeakY, masaiPeakX,distanceTravelled,shieldY;
	public boolean 	masaiAttack;
	
	// inGameStats: 	powerups - 0 to 3
	//					enemies - shinpako-4,kinyago-5,kibete-6,wafupa-7
	public int	inGameStats[];
	
	public int powerupDuration,lastCheckCowrie,cowrieMultiplier;
	public int powerupDurations[];
	
	// form inputs (0-4) and error messages (10 and up)
	public String menuStrings[];
	
	private Context mContext;
	
	public int kills,deaths,pauseTimer;
	
	Objects obstacleObjects[],collectibleObjects[],platformObjects[];

	private Random random;
	public int voidStart,voidEnd,multiplier,playerCoins,playerScore,gameDuration,shinpakos,kinyagos,kibetes,wafupas,coinsCollected;

	PostScoreRequest postScoreRequest;
	public Leaderboards leaderboard[];
	public Opponents opponent;

	/* Updates the kill stats and score for a defeated enemy */
	private void UpdateEnemyStats(int _enemy, int _index)
	{
		int times = 1;
		// ScoreBooster doubles every score award.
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
		// Enemy types 0..3 map to inGameStats 4..7. Type 4 adds no stat and no kill.
		if (_enemy != 4)
		{
			inGameStats[_enemy + 4]++;
			kills++;
		}
	}
	
	public boolean Collision( float px, float py, float pwidth, float pheight ) 
	{
		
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
		
		// Treats the arguments as left, top, width and height, and Masai as an 80x40 box 60 px
		// below his Y. The boxes overlap when the distance between centres is under half their
		// summed size on both axes.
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
		// The timer wraps every 2000 ms, and the angle advances 1 rad/s and wraps at 2π.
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
			if ( shieldValue <= 0 )
			{		
				// Without a shield this counts down the 2000 ms hit blink, and showDuration cycles
				// through 0..200 ms to time the flashing.
				masaiAnimationTimer -= (int) (1000*(float)_gameTime);
				showDuration += (int) (1000*(float)_gameTime);
				if ( showDuration > 200 )
					showDuration = 0;
			}
			else
			{
				masaiAnimationTimer -= (int) (1000*(float)_gameTime);
				// With a shield up the timer loops back to 2000 instead of ending.
				if ( masaiAnimationTimer < 0 )
					masaiAnimationTimer = 2000;
			}
		}
		else
			showDuration = 0;

		// Masai Movement
		if ( masaiState == 5 )
		{
			if (powerupDuration > 0)
				powerupDuration = 0;
			if ( magnitude > 0 )
			{
				magnitude -= 0.2f;
				quake -= (float)(int)(random.nextDouble() * magnitude - magnitude * 0.5);
				if ( magnitude < 0 )
				{
					SetRevive();
					deaths++;
				}
			}
			else
			{			
				// A death from damage slides Masai forward at a speed that drops by 1 each update.
				// The revive screen opens once he is 600 px past where he died.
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
			// Falling below y 480 kills Masai and starts a quake of magnitude 10. At 0.2 per
			// update it runs out after about 50 updates, and then the revive screen opens.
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
					quake -= (float)(int)(random.nextDouble() * magnitude - magnitude * 0.5);
					if ( magnitude < 0 )
					{
						magnitude = 0;
						quake = 0;
					}
				}
				if ( masaiState == 0 ) // Running
				{
					CheckLanding(masaiPosY);
					if (shieldY > masaiPosY)
					{
						shieldY -= (float)(masaiVelY * (float)_gameTime)/2;
						if (shieldY <= masaiPosY)
							shieldY = masaiPosY;
					}
					else if (shieldY < masaiPosY)
					{
						shieldY += (float)(masaiVelY * (float)_gameTime)/2;
						if (shieldY >= masaiPosY)
							shieldY = masaiPosY;
					}
				}
				else if (masaiState == 1) // Jumping
				{
					masaiPosY -= masaiVelY * (float)_gameTime;
					// The shield moves at 0.7 of Masai's speed, so it trails him. While running it
					// closes the gap at half his vertical speed.
					shieldY -= (float)(masaiVelY * (float)_gameTime * 0.7);
					
					// Above the peak Masai falls at 440 px/s, gaining 500 px/s each second.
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
						masaiPosY += masaiVelY * (float)_gameTime;
						shieldY += (float)(masaiVelY * (float)_gameTime * 0.7);
						masaiVelY += 500 * (float)_gameTime;
						CheckLanding(prevYpos);
					}
					else if ( masaiState == 4 ) // Rolling
					{
						if ( ( masaiPosX - masaiPeakX ) > 200 )
							masaiState = 0;
						CheckLanding(prevYpos);
					}
				}
				// Reset platforms that Masai has passed
				if ( nextPlatformResetA < masaiPosX - 200 )
				{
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
					// Each time Masai clears the current void, the next one starts (limit - 3) *
					// 10000 px further on and is 3500 px long; with limit 5 it moves 20000 px
					// ahead.
					voidStart += (limit + 1 - 4) * 10000;
					voidEnd = voidStart + 3500;
					if ( masaiVelX < 600 )
					{
						masaiVelX += 40;
					}
					changeBg = false;
				}
				distanceTravelled += masaiPosX / masaiPosX;	
				int times = 1;
				if (ScoreBooster())
					times = 2;
				for ( int i = 0; i < times; i++ )
					playerScore += (int)((float)multiplier * (float)_gameTime * (masaiVelX/8) * 10);
			}
		}
	}
	// Called after Masai dies
	private void SetRevive()
	{
		Resources res= mContext.getResources();
		SetSelectItems(false, res);
		// The revive price doubles with each revive: 200, 400, 800 coins.
		if (playerCoins < 200 * Math.pow(2, revives))
			pauseTimer = 1000;
		changeTimer = 0;
		TombstoneVars.GameState = 3;
	}
	
	/*
	 * Check if Masai is currently on the floor
	 */
	private void CheckLanding(float _prevVal) 
	{
		// Platforms sit in 50 px columns that repeat every 10000 px, so a column is 0..199; the
		// two probes cover Masai's feet from x+44 to x+89. At masaiPosX 12345 this gives columns
		// 47 and 48.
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
				// Three rows of 200 columns each, top row first, so platformObjects needs at least
				// 600 entries.
				int index = interval[j] + (i * 200);
				float _masaiPreviousHeight = _prevVal + 132;
				float _masaiHeight = masaiPosY + 132;

				// Lands only when the feet (Y + 132) crossed the platform top between the previous
				// and current position, so a platform passed from below is ignored.
				if (_masaiPreviousHeight <= ((Objects)platformObjects[index]).Y && _masaiHeight >= ((Objects)platformObjects[index]).Y)
				{
					if (shieldValue > 0)
					{
						if (((Objects)platformObjects[index]).Type != -1 && powerupDuration <= 0)
							powerupType = -1;
					}
					else
					{
						if (((Objects)platformObjects[index]).Type != -1 && powerupDuration <= 0 && masaiAnimationTimer <= 0)
							powerupType = -1;
					}
					// while invincible, land on the top platform row
					if ((Invunerable() || powerupType == 3) && i == 0)
					{
						masaiPosY = ((Objects)platformObjects[index]).Y - 132;
						if (masaiState != 4)
							masaiState = 0;
						isFound = true;
						break;
					}
					else if ( ((Objects)platformObjects[index]).Type != -1 )
					{
						if ( ( masaiState != 4 ) && masaiHealth > 0)
						{
							masaiState = 0;
							if ( masaiAttack && ( masaiPosX - masaiPeakX > 200 ) )
								masaiAttack = false;
						}
						else if (masaiHealth <= 0)
							masaiState = 5;
							
						masaiPosY = ((Objects)platformObjects[index]).Y - 132;
						isFound = true;
						break;
					}
				}
			}
		}
		// Nothing under a running, rolling or dying Masai starts a fall at 400 px/s.
		if ( isFound == false && ( masaiState == 0 || masaiState == 4 || masaiState == 5 ))
		{
			masaiState = 2;
			masaiVelY = 400;
		}
	}

	/** Method to let Masai drop 10 px */
	public void MasaiDrop()
	{		
		// Only while running, and only above y 268.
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
		// The shield takes all the damage and can go below zero. The blink timer gives immunity
		// only when there is no shield.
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
					// The current speed is saved in velocityX1 before the death slide sets 500.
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
		if ( masaiState == 0 || masaiState == 4 )
		{
			// Start upward at 420 px/s and switch to falling 160 px above the take-off height.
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
		if ( ! Invunerable() && masaiState == 0 && ! masaiAttack )
		{
			masaiPeakX = masaiPosX;
			masaiState = 4; // Rolling
		}
	}

	/* Method to cause the Attack */
	public void MasaiAttack()
	{
		// Attack and roll share masaiPeakX, so a new attack needs 200 px since the last roll or
		// attack began.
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
		if (powerupDuration > 0)
		{
			powerupDuration -= (int)(1000 * (float)_gameTimer);
			// Powerup 3 is not cleared here when its time runs out.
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
			// Once a coin has left its OriginY it keeps following Masai after the horn ends.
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
						if (collectibleObjects[i].X < masaiPosX)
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

			int tt = (int)collectibleObjects[i].Y;
			int th = (int)collectibleObjects[i].Y + 36;
			int tx = (int)collectibleObjects[i].X;
			int tw = (int)collectibleObjects[i].X + 36;

			if (Collision(tx,tt,tw,th) && collectibleObjects[i].Hit == false)
			{
				if (_type == 10)
				{
					cowrieMultiplier++;
					// The multiplier keeps growing only while coins are taken at neighbouring
					// indices. With the last coin at index 1, taking 4, 5 and 6 scores 30, 60 and
					// 90.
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
					// Powerup types index powerupDurations and inGameStats, so they must stay
					// within 0..3.
					if (masaiHealth > 0)
					{
						powerupType = _type;
						int tp = powerupDurations[powerupType];
						// Duration in ms grows with the stored level: level 0 gives 6000, level 2
						// gives 12000.
						powerupDuration = (tp * 3 + 6) * 1000;
						inGameStats[powerupType]++;
						collectibleObjects[i].Thunder = 550;
					}
				}
				lastCheckCowrie = i;
				// Hit stops the same item from scoring again on later frames.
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
		// Error slots 10..13 match fields 0..3 one to one.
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

		if ( menuStrings[3].length() < 8 )
		{	//error
			menuStrings[13] = "Password minimum of 8 characters";
			error = true;
		}
		else
			if ( ! ( menuStrings[3].equalsIgnoreCase(menuStrings[4]) ) )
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
		// Connecting is set before the request thread starts.
		Connecting = true;
		Register temp = new Register();
		temp.game_code = GameCode;
		temp.last_name = menuStrings[0];
		temp.first_name = menuStrings[1];
		// Email is sent in lower case.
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
		thunderStrike = true;
		Connecting = true;
		// Clears the password field before the request.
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
		Connecting = true;
		IsPostScore = false;
		// The old list is dropped so the response alone fills it.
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
		Connecting = true;
		IsPostScore = true;
		leaderboard = null;
		menuStrings[3] = "";
		
		Scores[] scores = new Scores[1];
		String [] gameTypes = {"SINGLE","TOURNAMENT","CHALLENGE"};
		// Without an opponent, an empty ID is sent.
		String opponentID = "";
		if (opponent != null)
			opponentID = opponent.user_id;
		scores[0] = new Scores();
		scores[0].game_score = playerScore;
		scores[0].game_play_duration = gameDuration;
		// GameType must be 0..2 to index gameTypes.
		scores[0].contest_type = gameTypes[TombstoneVars.GameType];
		scores[0].opponent_user_id = opponentID;
		postScoreRequest = new PostScoreRequest(GameCode,PlayerID,scores);
		PostScoreThread postScoreThread = new PostScoreThread(this,postScoreRequest);
		postScoreThread.start();
	}
}
