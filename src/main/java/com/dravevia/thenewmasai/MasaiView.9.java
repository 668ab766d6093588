package com.dravevia.thenewmasai;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.model.LeaderboardResponse;
import com.dravevia.json.model.StatsResponse;
import com.dravevia.json.network.HttpClient;
import com.dravevia.json.operations.ForgotPasswordOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LeaderboardOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;
import java.util.Random;

public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback, LoginOperation.LoginListener, PostScoreOperation.PostScoreListener, RegisterOperation.RegisterListener, ForgotPasswordOperation.ForgotPasswordListener, GameStatsOperation.GameStatsListener, LeaderboardOperation.LeaderboardListener, HttpPostGetOperation.HttpPostGetListener {

	public String[] menuStrings;
	public int levelDifficulty, voidStart;
	private Random random;//Used to create random numbers
	public int[] items;
	private Context mContext;
	public static int Change = 0; //Selects the next background: 0 forest, 1 savannah.
	public boolean changeBg;
	public int limit;
	public float masaiPosX;
	public float bgX, bgY, drawVariableX3, drawVariableY3, drawVariableX4, drawVariableY4, drawVariableX5, drawVariableY5;
	
	public void DisplayNetworkMessage ()
	{
		if (!HttpClient.allowed)
    	{
			// menuStrings must have at least 11 entries.
			menuStrings[10] = "Please allow 'Masai' to connect to the internet. You might need to restart app.";
    	}
		else
		{
			menuStrings[10] = "Internet or server currently unavailable";
		}
	}
	
	/**
	 * Returns a value from _minimum up to but not including _maximum. _maximum must be greater
	 * than _minimum, or nextInt throws.
	 */
	public int rand(int _minimum, int _maximum)
	{
	int theRand = random.nextInt(_maximum-_minimum)+_minimum;
	return theRand;
	}
	
	int randomInteger ()
	{	
		int negate = Math.abs(random.nextInt() * Integer.MAX_VALUE / 4);	
		return negate;
	}
	
	/**
	 * Returns the index of the first match, or -1 if the value is absent or the array is empty.
	 */
	public static int indexOf(int [] _array, int _value)
	{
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
		// Polls for the background switch without pause. An exception skips to the next pass
		// instead of ending the thread.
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
			// Switches only after Masai is more than 510 past voidStart. The changeBg latch stops
			// the switch from repeating on each polling pass.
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
				// Difficulty rises only on the forest branch, so a forest and the savannah after
				// it share one level.
				levelDifficulty++;
				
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
							// rand(0,3) picks slot 0, 1 or 2, so the last item repeats one of the
							// three set earlier in this loop. It depends on the loop filling slots
							// in order.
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
						int[] traps = {10000, 0};
						int[] minion = {50000, 60000};
						
						switch (i)
						{
						case 0:
							// rand(0,2) gives 0 or 1, so either entry of the two-element array can
							// be chosen.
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
				// The next switch builds the savannah, so the backgrounds alternate.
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
			 	
				// If levelDifficulty is below 1, no branch matches and all four items stay 0.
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
			limit++;
			// Caps limit at 10 however many switches happen.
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
