package com.dravevia.thenewmasai;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.model.ForgotPasswordResponse;
import com.dravevia.json.model.DraveviaResponse;
import com.dravevia.json.model.LeaderboardResponse;
import com.dravevia.json.model.Leaderboards;
import com.dravevia.json.model.LoginResponse;
import com.dravevia.json.model.RegisterResponse;
import com.dravevia.json.operations.ForgotPasswordOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LeaderboardOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;

public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback,
		ForgotPasswordOperation.ForgotPasswordListener, GameStatsOperation.GameStatsListener,
		HttpPostGetOperation.HttpPostGetListener, LeaderboardOperation.LeaderboardListener,
		LoginOperation.LoginListener, PostScoreOperation.PostScoreListener, RegisterOperation.RegisterListener
{

	public static String Version = "3.0.0";

	public static boolean ConfirmBox = false;
	public static boolean Connecting = false;
	public static boolean Highscore = false;
	public static boolean MessageBox = false;
	public static boolean Transition = false;

	public int clampsDodged;
	public int coinsCollected;
	public int deaths;
	public int gameDuration;
	public int gamesPlayed;
	public int highScore;
	public int highestDistanceTravelled;
	public int highestKills = 0;
	public int kibetesDodged;
	public int kills;
	public int kinyagosDodged;
	public int masaiJumps;
	public int masaiRunHitDistance;
	public int multiplier;
	public int nextAchievement;
	public int playerCoins;
	public int playerScore;
	public int powerupDuration;
	public int powerupType;
	public int revives;
	public int shinpakosDodged;
	public int tilePos;
	public int totalDistanceTravelled;
	public int wafupasDodged;
	public float distanceTravelled;
	public float drawVariableX1;
	public float drawVariableX6;
	public float drawVariableY6;
	public float masaiMaximumHealth;
	public float singleGameTimer;
	public int velocityY1;
	public int[] drawVariableArrayX;
	public int[] highscoreStats;
	public int[] inGameStats;
	public int[] items;
	public int[] overallStats;
	public JavaSprite[] loadingAnim;
	public JavaSprite backBtn;
	public JavaSprite layerEight;
	public JavaSprite layerEleven;
	public JavaSprite layerFive;
	public JavaSprite layerFour;
	public JavaSprite layerNine;
	public JavaSprite layerOne;
	public JavaSprite layerSeven;
	public JavaSprite layerSix;
	public JavaSprite layerTen;
	public JavaSprite layerThree;
	public JavaSprite layerTwo;
	public JavaSprite totemGUI;
	public LanderAlpha landerAlpha;
	LoginResponse loginResponse;
	public Leaderboards[] leaderboard;
	public RegisterResponse registerResponse;
	public String[] menuStrings;

	/**
	 * A null response is ignored. Otherwise a version string that differs from Version, ignoring
	 * case, opens the update prompt.
	 */
	public void VerifyVersion(DraveviaResponse kwDraveviaResponse)
	{
		if (kwDraveviaResponse != null
				&& !kwDraveviaResponse.response_version.equalsIgnoreCase(Version))
		{
			System.out
					.println("Not version:" + kwDraveviaResponse.response_version);
			ConfirmBox = true;
			// Sets Connecting again, so a close made just before this by ProcessResults is undone
			// when an update is offered.
			Connecting = true;
			menuStrings[18] = "A new version of Masai is available in the market. ";
			menuStrings[19] = "Update to version "
					+ kwDraveviaResponse.response_version + " ?";
		}
	}

	/**
	 * Counts the displayed coins toward the target drawVariableX6 + drawVariableY6, one step per
	 * call, each step a thirtieth of the change. For example, X6 = 100 and Y6 = 300 give steps of
	 * 10, so the target of 400 is reached after 30 calls.
	 */
	public void AnimateCoins()
	{
		if (drawVariableY6 > 0)
		{
			if (playerCoins < (int) (drawVariableX6 + drawVariableY6))
			{
				playerCoins += (int) (drawVariableY6 / 30);

				// The last step can overshoot, so the count is set to the exact target. It is then
				// held at zero or above, stored, and Transition is flipped once.
				if (playerCoins >= (drawVariableX6 + drawVariableY6))
				{
					playerCoins = (int) (drawVariableX6 + drawVariableY6);
					if (playerCoins <= 0)
					{
						playerCoins = 0;
					}
					AddValueCommit("playerCoins", "" + playerCoins);
					Transition = (Transition == false);

					if (TombstoneVars.CurrentScreen == 8)
					{
						Achievements.updateAchievementLevel();
						SetAchievementsScreen(2, 480);
					}
				}
			}
		}
		else
		{
			// A decrease only animates while the target itself is zero or more.
			if (playerCoins > (drawVariableX6 + drawVariableY6)
					&& (drawVariableX6 + drawVariableY6) >= 0)
			{
				playerCoins += (int) (drawVariableY6 / 30);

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

	/**
	 * Updates every achievement that is neither completed nor checked, then picks the achievement
	 * screen. It returns at the first one that becomes completed, so the achievements after it are
	 * not updated in that call.
	 */
	public void CheckAchievements()
	{
		Achievements[] achiements = Achievements.GetAchievements();
		int levelAch = Achievements.getAchievementLevel();

		// Clears any running powerup before the achievement checks.
		powerupDuration = 0;

		if (TombstoneVars.CurrentScreen == 8
				&& TombstoneVars.AchievementState == 3)
			nextAchievement = 3;

		for (int i = 0; i < achiements.length; i++)
		{
			if (achiements[i].isCompleted() || achiements[i].isChecked())
				continue;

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
				// Requires the four UPGRADE_* type values to be consecutive starting at 20, so
				// type - 20 lands in the four powerup slots from GetPowerups.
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
				// Completed when at least one of the four powerups has reached the required level.
				if (levelUp > 0)
					achiements[i].updateCompletedValue(achiements[i].value);
			}
			else if (achiements[i].type == Achievements.USE_ELIXIR1)
			{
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
				// Uses a strict comparison, unlike the score, distance and jump checks, which use
				// greater or equal.
				if (revives > achiements[i].getCompletedValue())
					achiements[i].updateCompletedValue(revives);
			}
			else if (achiements[i].type == Achievements.USE_SHIELD1)
			{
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

		// Exactly three completed achievements below level 14 show screen 1 with a message box.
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

	/**
	 * Forces completion by setting the completed value to the achievement's target value.
	 */
	public void CompleteAchievement(int achievementNo)
	{
		Achievements[] achiements = Achievements.GetAchievements();
		achiements[achievementNo]
				.updateCompletedValue(achiements[achievementNo].value);
		SetAchievementsScreen(3, 0);
		drawVariableX1 = achievementNo;
		velocityY1 = achievementNo;
	}

	/**
	 * Codes 22 and 23 reuse layerFour, and 24 reuses layerFive. Any unmatched code, including 0,
	 * returns loadingAnim[3].
	 */
	public JavaSprite GetJavaSprite(int iShop)
	{
		switch (iShop)
		{
		case -1:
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
		case 22:
			return layerFour;
		case 23:
			return layerFour;
		case 24:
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

	/**
	 * Reads Powerups0 to Powerups3, and an empty stored value counts as level 0. A non-numeric
	 * value makes Integer.parseInt throw.
	 */
	public static int[] GetPowerups()
	{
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

	/**
	 * The caller passes the current level, and the stored level is one higher. For example, level
	 * 2 is stored as 3.
	 */
	public static int[] UnlockPowerup(int powerupNumber, int duration)
	{
		AddValueCommit("Powerups" + powerupNumber, (duration + 1) + "");
		return GetPowerups();
	}

	/**
	 * Five entries cover levels 0 to 4, the levels the four prices allow.
	 */
	public static int[] PowerupDurations()
	{
		int[] durations =
		{ 6000, 9000, 12000, 15000, 18000 };
		return durations;
	}

	/**
	 * Each powerup's next price is looked up by its current level. Level 0 costs 1000 and level 3
	 * costs 9000. Level 4 or above is past the price table, so it gets Integer.MAX_VALUE, which no
	 * balance can reach.
	 */
	public static int[] CurrentPowerupPrices()
	{
		int[] currentPrices;
		int[] prices;
		int[] powers;
		powers = GetPowerups();

		currentPrices = new int[powers.length];
		prices = PowerupPrices();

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

	/**
	 * Reads Items0 to Items5, and an empty value counts as zero.
	 */
	public int[] GetItems()
	{
		int[] store = new int[6];
		for (int i = 0; i < store.length; i++)
		{
			String storedPower = GetValue("Items" + i);
			if (storedPower.length() > 0)
			{
				store[i] = Integer.parseInt(storedPower.toString());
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

	/**
	 * The quantity is the current count, and the stored count is one higher.
	 */
	public int[] AddItem(int itemNumber, int quantity)
	{
		AddValueCommit("Items" + itemNumber, (quantity + 1) + "");
		return GetItems();
	}

	/**
	 * The quantity is the current count, and the stored count is one lower.
	 */
	public int[] UseItem(int itemNumber, int quantity)
	{
		AddValueCommit("Items" + itemNumber, (quantity - 1) + "");
		return GetItems();
	}

	public void UpdateGameStatistics()
	{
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

		// Only the first eight in-game stats are tracked. The high-score entry keeps the best
		// single game, and the overall entry keeps the running total.
		for (int i = 0; i < 8; i++)
		{
			if (inGameStats[i] > highscoreStats[i])
				highscoreStats[i] = inGameStats[i];
			overallStats[i] += inGameStats[i];
		}

		// Called last so the stored values include this game's updates.
		StoreVariables();
	}

	/**
	 * Stored keys are cleared to empty strings, which the readers in this class load as zero.
	 */
	public void ResetGameStats()
	{
		gamesPlayed = 0;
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

		// Runs last so the multiplier reflects the achievement level after the reset.
		UpdateMultiplier();
	}

	public void LoadGameStatistics()
	{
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
		Achievements.GetAchievements();
		// Level 0 gives a multiplier of 1.
		multiplier = Achievements.getAchievementLevel() + 1;
	}

	/**
	 * Each powerup check is true only while time remains on the powerup. Type 0 is WrathOfEngai, 1
	 * is ScoreBooster, 2 is HornCall and 3 is Invunerable.
	 */
	public boolean HornCall()
	{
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

	/**
	 * Only down and up actions are handled. Errors from the handlers are logged and dropped.
	 * Returning true keeps Android sending the rest of each gesture to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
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

	/**
	 * The network callbacks act only while Connecting is set. A null response shows the network
	 * message instead.
	 */
	@Override
	public void registerReceived(RegisterResponse registerResponse)
	{
		if (Connecting)
		{
			try
			{
				if (registerResponse != null)
				{
					// The duplicate-account case is checked before the general error case so it
					// gets its own message.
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

	/**
	 * keepConnecting stays true on an error, a null response or an exception, so the message box
	 * stays up. Only a successful leaderboard closes the dialogs and ends Connecting.
	 */
	public void ProcessResults(LeaderboardResponse leaderboardResponse)
	{
		if (Connecting)
		{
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
							// Stores the current user's rank in menuStrings[0]. If more than one
							// entry is marked as the current user, the last one wins.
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
				// Runs after the dialogs close, so a version mismatch reopens the confirm box.
				VerifyVersion(leaderboardResponse);
			}
		}
	}
}
