/*
 * Manages three achievement slots per level and a rotating set of hints, saving progress through
 * MasaiView.AddValueCommit and reading it with GetValueInt under string keys. GetAchievements
 * builds the current level's three Achievements from parallel tables. Each constructor reloads the
 * saved progress for its slot, and updateCompletedValue or updateCrossCheckedValue write new
 * progress back and raise the completed or checked flag. Progress keys are named by slot position
 * 0 to 2, not by achievement, so updateAchievementLevel clears them when the level advances.
 * NextHint draws hints without repeating any until all have appeared, keeping its history in a
 * static array.
 */
package com.dravevia.thenewmasai;

import android.util.Log;

import java.util.Random;

public class Achievements {
	/**
	 * Type codes stored in type. updateCompletedValue treats SCORE, DISTANCE, RUN_DISTANCE and
	 * COLLECT_COWRIES as per-game figures that replace progress, and every other code as a count
	 * that accumulates.
	 */
	public static int SCORE = 0,
	DISTANCE=1,
	JUMP=2,
	PLAYS=3,
	COLLECT_COWRIES=4,
	COLLECT_ENGAI=5,
	COLLECT_BOOSTER=6,
	COLLECT_HORN=7,
	COLLECT_BEAD=8,
	EVADE_CLAMP=9,
	EVADE_SHINPAKO=10,
	EVADE_KINYAGO=11,
	EVADE_KIBETE=12,
	EVADE_WAFUPA=13,
	KILL_ENEMIES=14,
	KILL_SHINPAKO=15,
	KILL_KINYAGO=16,
	KILL_KIBETE=17,
	KILL_WAFUPA=18,
	UPGRADE_ANYLEVEL=19,
	UPGRADE_ENGAI=20,
	UPGRADE_BOOSTER=21,
	UPGRADE_HORN=22,
	UPGRADE_BEAD=23,
	USE_REVIVE=24,
	USE_SHIELD1=25,
	USE_SHIELD2=26,
	USE_SHIELD3=27,
	USE_ELIXIR1=28,
	USE_ELIXIR2=29,
	USE_ELIXIR3=30,
	TOTAL_POWERUPS=31,
	TOTAL_DISTANCE=32,
	TOTAL_DEATHS=33,
	RUN_DISTANCE=34;
	
	public String description;
	/**
	 * index is the slot position 0 to 2 that names the saved keys, value is the target progress
	 * must reach, and type is one of the codes above.
	 */
	public int index,value, type;
	/**
	 * Within an instance these flags only ever turn true; a new instance recomputes them from the
	 * saved values.
	 */
	private boolean completed;
	private boolean crossChecked;
	/**
	 * Loaded from "achievementChecked"+index and "achievement"+index respectively, and each is
	 * compared with value using >=.
	 */
	int checkedValue;
	int completedValue;
	public String title;
	/**
	 * Cache of the last level read or written; getAchievementLevel reloads it from storage on
	 * every call.
	 */
	private static int achievementLevel=0;
	
	/**
	 * Restores the saved state of slot i. For example, a saved progress of 60 against v = 50 marks
	 * it completed at once. The checks compare against the parameter v because this.value is
	 * assigned only afterwards.
	 */
	public Achievements(int i, String m,int v, int t)
	{
		index = i;
		description = m;
		getCompletedValue();
		System.out.println("index="+index+", completedValue="+completedValue);
		if(completedValue >= v)
		{
			completed = true;
		}
		
		getCrossCheckedValue();
		if(checkedValue >= v)
		{
			crossChecked = true;
		}
		this.value = v;
		type = t;
	}
	
	public boolean isCompleted()
	{
		return completed;
	}
	
	public boolean isChecked()
	{
		return crossChecked;
	}
	
	/**
	 * Only a value that reaches the target changes checkedValue, and then it is capped at the
	 * target. For example, with target 30, a value of 45 stores 30, while a value of 12 re-saves
	 * whatever checkedValue was loaded.
	 */
	public void updateCrossCheckedValue(int value)
	{
		if(value>=this.value)
			checkedValue = this.value;
		MasaiView.AddValueCommit("achievementChecked"+index, "" + checkedValue);
		updateCrossChecked();
	}
	
	public void updateCrossChecked()
	{
		if(checkedValue>=value)
		{
			crossChecked = true;
		}
	}
	
	/**
	 * Zeroes the checked counters of the three slot keys; instances already built keep their
	 * in-memory flags until they are rebuilt.
	 */
	public static void ResetCrossCheckedValue()
	{
		for(int i =0; i<3; i++)
		{
			MasaiView.AddValueCommit("achievementChecked"+i, "0");
		}
	}
	
	public int getCrossCheckedValue()
	{
		checkedValue = MasaiView.GetValueInt("achievementChecked"+index);
		return checkedValue;
	}
	
	
	/**
	 * Per-game types overwrite progress with the latest figure, and the rest add to the running
	 * count. For example, PLAYS with 3 saved and a call with 1 stores 4, while SCORE with 15000
	 * saved and a call with 12000 stores 12000.
	 */
	public void updateCompletedValue(int value)
	{
		if(type==SCORE||type==DISTANCE||type==RUN_DISTANCE||type==COLLECT_COWRIES)
			completedValue = value;
		else
			completedValue+=value;
		// Saved under the slot key, so whichever achievement occupies this slot next starts from
		// this number unless updateAchievementLevel or resetAchievements clears it.
		MasaiView.AddValueCommit("achievement"+index, completedValue);
		updateAchievement();
	}
	
	/**
	 * Never clears completed, so a later lower SCORE figure does not undo a completion already
	 * reached.
	 */
	public void updateAchievement()
	{
		if(completedValue>=value)
		{
			completed=true;
		}
	}
	
	public int getCompletedValue()
	{
		completedValue = MasaiView.GetValueInt("achievement"+index);
		return completedValue;
	}
	
	/**
	 * Zeroes the three slot progress keys and overwrites the saved level; the checked counters are
	 * left to ResetCrossCheckedValue.
	 */
	public static void resetAchievements()
	{
		for(int i = 0; i<3; i++)
			MasaiView.AddValueCommit("achievement"+i, 0);
		MasaiView.AddValueCommit("achievementLevel","");
	}
	
	/**
	 * Caps the result at 15 because updateAchievementLevel keeps incrementing past it.
	 * GetAchievements then caps at 14, so a stored 17 gives 15 here and still selects entries 42
	 * to 44.
	 */
	public static int getAchievementLevel()
	{
		achievementLevel = MasaiView.GetValueInt("achievementLevel");	
		if(achievementLevel>15)
			achievementLevel=15;
		return achievementLevel;
	}
	
	/**
	 * Advances to the next set of three, so a stored 4 becomes 5. The slot progress keys are then
	 * zeroed because the new set shares them by position. Checked counters are not reset here.
	 */
	public static void updateAchievementLevel()
	{
		int l = getAchievementLevel();
		l+=1;
		
		MasaiView.AddValueCommit("achievementLevel", l);
		achievementLevel = l;
		
		//reset current level achievements
		for(int i = 0; i<3; i++)
			MasaiView.AddValueCommit("achievement"+i, 0);
	}
	
	/**
	 * This and the following accessors each read or write one saved integer under a fixed key,
	 * with no caching or range checks.
	 */
	public static int getlevel()
	{
		return MasaiView.GetValueInt("level");
	}
	
	public static void setLevel(int v)
	{
		MasaiView.AddValueCommit("level", v);
	}
	
	public static int getGamesPlayed()
	{
		return MasaiView.GetValueInt("gamesPlayed");
	}
	
	public static void setGamesPlayed(int v)
	{		
		MasaiView.AddValueCommit("gamesPlayed", v);
	}
	
	public static int getHighestScore()
	{
		return MasaiView.GetValueInt("highestScore");
	}
	
	public static void setHighestScore(int v)
	{		
		MasaiView.AddValueCommit("highestScore", v);
	}
	
	public static int getHighestDistance()
	{
		return MasaiView.GetValueInt("highestDistance");
	}
	
	public static void setHighestDistance(int v)
	{
		MasaiView.AddValueCommit("highestDistance", v);
	}

	public static int getTotalDistance()
	{
		return MasaiView.GetValueInt("totalDistance");
	}
	
	public static void setTotalDistance(int v)
	{
		MasaiView.AddValueCommit("totalDistance", v);
	}
	
	public static int getTotalCoins()
	{
		return MasaiView.GetValueInt("totalCoins");
	}
	
	public static void setTotalCoins(int v)
	{		
		MasaiView.AddValueCommit("totalCoins", v);
	}
	
	public static int getSingleCoins()
	{
		return MasaiView.GetValueInt("singleCoins");
	}
	
	public static void setSingleCoins(int v)
	{
		MasaiView.AddValueCommit("singleCoins", v);		
	}
	
	public static int getTotalMagnet()
	{
		return MasaiView.GetValueInt("totalMagnet");
	}
	
	public static void setTotalMagnet(int v)
	{
		MasaiView.AddValueCommit("totalMagnet", v);				
	}
	
	public static int getSingleMagnet()
	{
		return MasaiView.GetValueInt("singleMagnet");
	}
	
	public static void setSingleMagnet(int v)
	{
		MasaiView.AddValueCommit("singleMagnet", v);
	}
	
	public static int getTotalSiren()
	{
		return MasaiView.GetValueInt("totalSiren");
	}
	
	public static void setTotalSiren(int v)
	{		
		MasaiView.AddValueCommit("totalSiren", v);
	}
	
	public static int getSingleSiren()
	{
		return MasaiView.GetValueInt("singleSiren");
	}
	
	public static void setSingleSiren(int v)
	{
		MasaiView.AddValueCommit("singleSiren", v);		
	}
	
	public static int getTotalGuard()
	{
		return MasaiView.GetValueInt("totalGuard");
	}
	
	public static void setTotalGuard(int v)
	{		
		MasaiView.AddValueCommit("totalGuard", v);
	}
	
	public static int getSingleGuard()
	{
		return MasaiView.GetValueInt("singleGuard");
	}
	
	public static void setSingleGuard(int v)
	{
		MasaiView.AddValueCommit("singleGuard", v);				
	}
	
	public static void setTotalMoneyBag(int v)
	{
		MasaiView.AddValueCommit("totalMoneyBag", v);
	}
		
	public static int getTotalMoneyBag()
	{
		return MasaiView.GetValueInt("totalMoneyBag");
	}
	
	public static void setSingleMoneyBag(int v)
	{
		MasaiView.AddValueCommit("singleMoneyBag", v);		
	}
	
	public static int getSingleMoneyBag()
	{
		return MasaiView.GetValueInt("singleMoneyBag");
	}
	
	public static void setNextTicket(int v)
	{
		MasaiView.AddValueCommit("nextTicket", v);
	}
		
	public static int getNextTicket()
	{
		return MasaiView.GetValueInt("nextTicket");
	}
	
	public static Achievements[] GetAchievements()
	{
		return GetAchievements(getAchievementLevel());
	}
	
	/**
	 * Levels above 14 keep returning the last set. l must be 0 or more, since a negative l gives a
	 * negative table index.
	 */
	public static Achievements[] GetAchievements(int l)
	{
		//check for level
		if(l>14)
			l=14;
		
		// msgs, types and values are parallel tables of 45 entries. Entry k of each describes one
		// achievement, and each run of three consecutive entries forms one level.
		String msgs [] =	{ "COLLECT 50 COWRIES IN A SINGLE GAME.",
				      "SCORE 20,000 IN A SINGLE GAME.",
				      "PLAY 5 GAMES.",
				      
				      "RUN A DISTANCE OF 2,500 METRES.",
				      "JUMP 30 TIMES IN A SINGLE GAME.",
				      "USE LEVEL 1 SHIELD.",
				      
				      "KILL 30 ENEMIES.",
				      "USE REVIVE TWICE IN A SINGLE GAME.",
				      "COVER A DISTANCE OF 20,000 METRES.",
				      
				      "USE LEVEL 1 ELIXIR OF LIFE THREE TIMES",
				      "DIE 7 TIMES",
				      "UPGRADE ANYPOWER UP TO LEVEL 1.",

				      
				      "EVADE 10 SHINPAKOS",
				      "COLLECT 8 HORN CALLS",
				      "PLAY 15 GAMES.",
				      
				      "SCORE 700,000 IN A SINGLE GAME.",
				      "USE LEVEL 2 ELIXIR OF LIFE SIX TIMES.",
				      "KILL 20 KINYAGOS.",
				      
				      "DON'T GET HIT FOR 1,000 METERES.",
				      "COLLECT 400 COWRIES IN A SINGLE GAME.",
				      "UPGRADE SCORE BOOSTER TO LEVEL 2.",
				      
				      "JUMP 75 TIMES.",
				      "KILL 25 SHINPAKOS.",
				      "COLLECT 15 WRATH OF ENGAI.",
				      
				      "EVADE 20 KIBETES",
				      "KILL 50 ENEMIES.",
				      "COLLECT 20 SCORE BOOSTERS.",
				      
				      "RUN A DISTANCE OF 12,500 METRES",
				      "EVADE 15 CLAMPS.",
				      "USE LEVEL 2 SHIELD 8 TIMES.",
				      
				      "DON'T GET HIT FOR 3,000 METERES.",
				      "DIE 20 TIMES.",
				      "UPGRADE WRATH OF ENGAI TO LEVEL 2.",
				      
				      "USE LEVEL 3 SHIELD 5 TIMES..",
				      "COLLECT 30 SHANGA BEADS.",
				      "KILL 50 KINYAGOS.",
				      
				      "UPGRADE SHANGA BEAD TO LEVEL 3.",
				      "COVER A DISTANCE OF 75,000 METRES.",
				      "SCORE 1,000,000 IN A SINGLE GAME.",

				      "PLAY 30 GAMES.",
				      "USE LEVEL 3 ELIXIR OF LIFE FIVE TIMES.",
				      "UPGRADE HORN CALL TO LEVEL 3.",
				      
				      "KILL 50 WAFUPAS.",
				      "USE REVIVE 8 TIMES IN A SINGLE GAME.",
				      "COLLECT 750 COWRIES IN A SINGLE GAME.",

				      
	};
	// Editing one of these tables without the other two shifts the type or target of every later
	// achievement.
	int [] types = {COLLECT_COWRIES,SCORE, PLAYS, DISTANCE,
				JUMP, USE_SHIELD1, KILL_ENEMIES, 
				USE_REVIVE, TOTAL_DISTANCE, USE_ELIXIR1, 
				TOTAL_DEATHS, UPGRADE_ANYLEVEL,
				
				EVADE_SHINPAKO, COLLECT_HORN, PLAYS, 
				SCORE,
				USE_ELIXIR2, KILL_KINYAGO,
				RUN_DISTANCE, COLLECT_COWRIES, UPGRADE_BOOSTER,
				
				JUMP, KILL_SHINPAKO, COLLECT_ENGAI,
				EVADE_KIBETE, KILL_ENEMIES, COLLECT_BOOSTER,
				DISTANCE, EVADE_CLAMP, USE_SHIELD2,
				RUN_DISTANCE, TOTAL_DEATHS, UPGRADE_ENGAI,
				
				USE_SHIELD3, COLLECT_BEAD, KILL_KINYAGO,
				UPGRADE_BEAD, TOTAL_DISTANCE, SCORE,
				PLAYS, USE_ELIXIR3, UPGRADE_HORN,
				KILL_WAFUPA, USE_REVIVE, COLLECT_COWRIES },
	
	values={50, 20000, 5, 2500, 
				30, 1, 30, 
				2, 20000, 3, 
				7, 1, 10, 
				
				8, 15, 700000, 
				6, 20, 1000,
				400, 2, 75,
				
				25, 15, 20,
				50, 20, 12500,
				
				15, 8, 3000,
				20, 2, 5, 
				
				30, 50, 3,
				75000, 1000000, 30,
				
				5, 3, 50,
				8, 750 }; 
		
		// Level 3 gives firstEntry = 9, so entries 9, 10 and 11 fill slots 0, 1 and 2.
		int firstEntry = l*3;
		Achievements slots[] = new Achievements[3];
		for(int i=0;i<3;i++)
		{
			// For example, level 0, slot 1 gets "SCORE 20,000 IN A SINGLE GAME.", target 20000 and
			// type SCORE. Slot i always gets index i, whatever the level.
			slots[i] = new Achievements(i,msgs[i+firstEntry],values[i+firstEntry], types[i+firstEntry]);
		}
		
		return slots;
	}
	
	/**
	 * Hint indices shown in the current cycle, one cell per hint, with -1 marking an unused cell.
	 * Being static, it persists across calls for the life of the class.
	 */
	private static int [] lastHintIndex;
	/**
	 * Returns a new Hint filled from six parallel 19-entry tables (text, drawable, image index,
	 * width, height and title) at a random position not yet used in this cycle.
	 */
	public static Hint NextHint()
	{
		Hint h = new Hint();
		String hints[] = {
				//0
				"Be careful of clamps. They are tricky and only attack when close enough.", 
				//1
				"Watch out for roadblocks. The spikes around them contains a poison that glitters. Avoid at all costs as contack with them is sure to lead to instant death.",
				//2
				"A fierce evil minion created by Kizee, he hunts the forbidden borders in search of anything that moves. Avoid contact with him.",
				//3
				"Blind as a bat, Kinyago can still sense the faintest smell of anything living. Watch out for his outstretched arm.",
				//4
				"Kibete, the lord-of-the-rocks. A slave master in the evil forest sent to guard the walls of the forbidden border. He smashes to powder what ever crosses his path with his club, even his minions.",
				//5
				"Wafupa... The Un-dead. Once a pirate of the open seas and Captain of the Nile, is now a prisoner of Kizee. He was given a second chance to hunt the forest for enemies of Kizee. Beware of flying skulls.",
				//6
				"Mistress of the Night, Queen of the dark world, Kizee is fierce, ruthless and rules with an iron staff which contains the souls of the damned. She is responsible for capturing the Masai warriors and the one who kept Leboo the 13th Masai warrior in an infinite loop. Physical attacks have no effect on her.",
				//p7
				"powerupgrade. ",
				//p8
				"powerupgrade. ",
				//p9
				"powerupgrade. ",
				//p10
				"powerupgrade. ",
				//i11
				"Protects masai from taking damage during collision with obstacle or enemies. Shield level determines how long shield will last.",
				//i12
				"Provides masai with extra life or lives. Different elixir levels have extended effect on masai health ",
				//i13
				"Use a revive to resurrect masai when dead. No limit to the amount of revives to use.",
				//i14
				"Press to go to achievements screen. Complete a set of achievemnt to increase multiplier and also retrieve reward.",
				//i15
				"Press to go to the store. Purchase items or upgrade powerups in this screen.",
				//i16
				"Press to go to settings screen. Enable / Disable sound and music, view statistics or credits, reset game and login to post score in this screen.",
				//i17
				"Shuffle between powerups(Upgrade powerups to improve chance of getting higher scores) and items(Purchase various items of different levels to increase lifetime of run).",
				//e18
				"Kill enenmies to score extra points. Enemie points varies from enemy to enemy.",
		};
		
		int images[] = {
				R.drawable.clamp,
				R.drawable.roadblock,
				R.drawable.shinpako,
				R.drawable.kinyago,
				R.drawable.kibete,
				R.drawable.wafupa,
				R.drawable.kizee,
				R.drawable.powerups,
				R.drawable.powerups,
				R.drawable.powerups,
				R.drawable.powerups,
				R.drawable.items,
				R.drawable.items,
				R.drawable.elixir,
				R.drawable.menubtn,
				R.drawable.menubtn,
				R.drawable.menubtn,
				R.drawable.storebtns,
				R.drawable.gamenotrunningicons,
		};
		
		// Copied unchanged into imageIndex. Positions 7 to 10 hold 0 to 3, which the power-up
		// branch below uses as the row of its description table.
		int imageIndices[] = {
				20,21,-1,-1,-1,-1,
				-1,0,1,2,3,-3,
				-2,4,5,7,8,10,9,
				
		};
		
		// Per-hint width and height, copied as they are into the Hint.
		int [] imgW = {100, 100, 111, 116, 180, 160, 134, 60, 60, 60, 60, 174, 174,  122, 132, 132, 132, 90, 260};
		int [] imgH = {53, 120, 111, 126, 200, 160, 164, 60, 60, 60, 60,  86, 86, 122, 114, 114, 114, 60, 60 };
		
		String titles[] = {
				"CLAMP",
				"ROAD BLOCK",
				"SHINPAKO",
				"KINYAGO",
				"KIBETE",
				"WAFUPA",
				"KIZEE",
				"WRATH OF ENGAI",
				"SCORE BOOSTER",
				"HORN CALL",
				"SHANGA BEADS",
				"SHIELD",
				"ELIXIR OF LIFE",
				"REVIVE",
				"ACHIEVEMENTS",
				"STORE",
				"SETTINGS",
				"POWERUPS / ITEMS",
				"ENENMIES",
		};
		//initiate or reset history if it exists
		if(lastHintIndex == null)
		{
			lastHintIndex = new int[hints.length];
			for(int i=0; i<lastHintIndex.length; i++)
				lastHintIndex[i] = -1;
		}
		else if(!contains(lastHintIndex,-1))
		{
			//keep the most recent hint so it is not shown twice in a row
			int last = lastHintIndex[lastHintIndex.length-1];
			
			//reset if has been filled before
			for(int i=0; i<lastHintIndex.length; i++)
				lastHintIndex[i] = -1;
			
			// Cells fill from left to right, so the last cell holds the newest draw. With 19
			// hints, if hint 6 was shown last, the next draw chooses among the other 18.
			lastHintIndex[0] = last;
		}
		//check if it has been drawn from before
		int indexDrawn;
		Random rand = new Random();
		// Redraws until the index is absent from the history. The loop can end because the history
		// always has a free cell here, so fewer than 19 indices are recorded and at least one
		// remains.
		do 
		{
			 indexDrawn = Math.abs(rand.nextInt() * Integer.MAX_VALUE) % hints.length;
		}
	    while (contains(lastHintIndex, indexDrawn));
		
		Log.w("Achievements","Exited do loop");
		//update h
		h.hint = hints[indexDrawn];
		h.image = images[indexDrawn];
	
		h.imageHeight = imgH[indexDrawn];
		h.imageIndex = imageIndices[indexDrawn];
		h.imageWidth = imgW[indexDrawn];
		h.title = titles[indexDrawn];
		
		// Records the draw in the first unused cell, which keeps the draws in order for the
		// full-cycle handling above.
		for(int i=0; i<lastHintIndex.length; i++)
		{
			if(lastHintIndex[i] == -1)
			{
				lastHintIndex[i] = indexDrawn;
				break;
			}
		}
		
		//format hint
		if(h.hint.equalsIgnoreCase("powerdesc"))
		{
			int [] powerups = MasaiView.GetPowerups();
			
			String powerdesc[][] = 
				{
					//0
					//coin magnet
					{"Collect magnet to pull coins towards your keke for 4 secs.",
					"Collect magnet to pull coins towards your keke for 8 secs.",
					"Collect magnet to pull coins towards your keke for 12 secs.",
					"Collect magnet to double and pull coins towards your keke for 12 secs.",
					"Collect magnet to double and pull coins towards your keke for 16 secs.",},
					//1
					//siren
					{"Collect the siren to clear the center lane for 4 secs.",
					"Collect the siren to clear the center lane for 8 secs.",
					"Collect the siren to clear the center lane for 12 secs.",
					"Collect the siren to double coins and clear the center lane for 12 secs.",
					"Collect the siren to double coins and clear the center lane for 16 secs.",},
					//2
					//monkey guard
					{"Collect guard to protect your keke from a hit for 4 secs.",
					"Collect guard to protect your keke from a hit for 8 secs.",
					"Collect guard to protect your keke from a hit for 12 secs.",
					"Collect guard to double coins and protect a keke from one hit for 12 secs.",
					"Collect guard to double coins and protect a keke from one hit for 16 secs.",},

					//3
					//bag of money
					{"Collect bag of money worth 50 coins.",
					"Collect bag of money worth 100 coins.",
					"Collect bag of money worth 150 coins.",
					"Collect bag of money worth 200 coins.",
					"Collect bag of money worth 250 coins.",},

				};
			//row = powerup index, column = that powerup's current level
			h.hint = powerdesc[h.imageIndex][powerups[h.imageIndex]];
		}
		else if(h.hint.equalsIgnoreCase("powerupgrade. "))
		{
			// Hints 7 to 10 are placeholders, replaced here by the description for the player's
			// current level of that power-up.
			int [] pups = MasaiView.GetPowerups();
			
			//each level extends the duration by 3 secs
			String powerdesc[][] = { 
					//0
					{"Collect and enemies will suffer the wrath of engai(god of masai) for 6 secs.",
					"Collect and enemies will suffer the wrath of engai(god of masai) for 9 secs.",
					"Collect and enemies will suffer the wrath of engai(god of masai) for 12 secs.",
					"Collect and enemies will suffer the wrath of engai(god of masai) for 15 secs.",
					"Collect and enemies will suffer the wrath of engai(god of masai) for 18 secs.",},
					//1
					{"Collect and all points(cowrie points, kill points and distance points) are doubled for 6 secs.",
					"Collect and all points(cowrie points, kill points and distance points) are doubled for 9 secs.",
					"Collect and all points(cowrie points, kill points and distance points) are doubled for 12 secs.",
					"Collect and all points(cowrie points, kill points and distance points) are doubled for 15 secs.",
					"Collect and all points(cowrie points, kill points and distance points) are doubled for 18 secs.",},
					//2,
					{"Collect and attract cowries towards masai for 6 secs.",
					"Collect and attract cowries towards masai for 9 secs.",
					"Collect and attract cowries towards masai for 12 secs.",
					"Collect and attract cowries towards masai for 15 secs.",
					"Collect and attract cowries towards masai for 18 secs.",},
					//3,
					//shanga bead
					{"Collect and masai becomes invulnerable for 6 secs",
					"Collect and masai becomes invulnerable for 9 secs",
					"Collect and masai becomes invulnerable for 12 secs",
					"Collect and masai becomes invulnerable for 15 secs",
					"Collect and masai becomes invulnerable for 18 secs.",},
					
			}; // length of 4
			
			// For example, hint 8 has imageIndex 1; if pups[1] is 2, the text becomes the
			// 12-second score-doubling line. Levels must lie between 0 and 4, the five columns of
			// each row.
			h.hint = powerdesc[h.imageIndex][pups[h.imageIndex]];
		}
		
		
		return h;
	}
	
	/**
	 * Linear scan for value. NextHint uses it both to detect a full history (no -1 left) and to
	 * reject repeated draws.
	 */
	public static boolean contains(int[] arr, int value)
	{
		boolean found=false;
		for(int i =0; i<arr.length; i++)
		{
			if(arr[i] == value)
			{
				found = true;
				break;
			}
		}
		
		return found;
	}
	
	/**
	 * Case-insensitive match. Every element must be non-null because equalsIgnoreCase is called on
	 * it, and an empty array gives false.
	 */
	public static boolean contains(String[] arr, String value)
	{
		boolean found=false;
		for(int i =0; i<arr.length; i++)
		{
			if(arr[i].equalsIgnoreCase(value))
			{
				found = true;
				break;
			}
		}
		
		return found;
	}
	
	/**
	 * Index of the first match, or -1 when value is absent or the array is empty.
	 */
	public static int indexOf(int[] arr, int value)
	{
		int index=-1;
		for(int i =0; i<arr.length; i++)
		{
			if(arr[i]==value)
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Same as above but case-insensitive, with the same non-null requirement on the elements.
	 */
	public static int indexOf(String[] arr, String value)
	{
		int index=-1;
		for(int i =0; i<arr.length; i++)
		{
			if(arr[i].equalsIgnoreCase(value))
			{
				index= i;
				break;
			}
		}
		
		return index;
	}
}
