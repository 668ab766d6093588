package com.dravevia.thenewmasai;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravevia.http.operation.HttpPostGetOperation;
import com.dravevia.json.operations.ForgotPasswordOperation;
import com.dravevia.json.operations.GameStatsOperation;
import com.dravevia.json.operations.LeaderboardOperation;
import com.dravevia.json.operations.LoginOperation;
import com.dravevia.json.operations.PostScoreOperation;
import com.dravevia.json.operations.RegisterOperation;

public class MasaiView extends SurfaceView implements Runnable, SurfaceHolder.Callback,
        ForgotPasswordOperation.ForgotPasswordListener,
        GameStatsOperation.GameStatsListener,
        HttpPostGetOperation.HttpPostGetListener,
        LeaderboardOperation.LeaderboardListener,
        LoginOperation.LoginListener,
        PostScoreOperation.PostScoreListener,
        RegisterOperation.RegisterListener {

	Objects[] collectibleObjects;
	Objects[] obstacleObjects;
	Objects[] platformObjects;
	Objects[] projectileObjects;
	public JavaSprite[] projectiles;
	public int masaiState;
	public int randomEnemies;
	public int collectibleMilestone;
	public float distanceTravelled;
	public int items[];
	public int shinpakos, kinyagos, kibetes, wafupas;
	public int shinpakosDodged, kinyagosDodged, kibetesDodged, wafupasDodged;
	public int limit;
	public boolean masaiAttack;
	public float masaiMaximumHealth;
	public float masaiPeakX;
	public float masaiPosX;
	public float masaiPosY;
	public int masaiRunHitDistance;
	public int strikeRange;
	
	int maxLength;
	
	void ResetCollectables()
	{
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
			int xStart = (int) (masaiPosX + 700 + rand(i, 4)*300);
			// Obstacles and collectibles are placed no further than 4000 ahead of the player.
			maxLength = (int) masaiPosX + 4000;
			for(j = 0; j < 3 && xStart < maxLength; j++)
			{
				for(k = 0; k < 4; k++)
				{
					// Each row owns 200 platform slots of 50 units, wrapping every 10000 units;
					// e.g. row 1 at xStart 12350 reads slot 2350/50 + 200 = 247. Type -1 marks a
					// gap, so collectibles slide forward onto solid ground.
					while(platformObjects[(xStart%10000)/50+(i*200)].Type == -1)
					{
						xStart += 50;
					}
					if(xStart >= maxLength - 50)
					{
						break;
					}
					// Each row has 12 collectible slots, 4 per group; rows sit 140 units apart
					// vertically.
					collectibleObjects[i*12+j*4+k] = new Objects(xStart, 350-(i*140), 10);
					xStart += 50;
				}
				if(xStart >= maxLength)
				{
					break;
				}
				while(true)
				{
					xStart += rand(1, 5)*100;
					int num = (xStart%10000)/50+(i*200);
					// Moves past gaps and past spots where this tile or either of the two before
					// it is Type 0, then steps back until the next tile is solid.
					while((platformObjects[num].Type == -1 || platformObjects[num-1].Type == 0 || platformObjects[num-2].Type == 0 || platformObjects[num].Type == 0))
					{
						xStart += 50;
						num = (xStart%10000)/50+(i*200);
					}
					num = (xStart%10000)/50+(i*200);
					while(platformObjects[num+1].Type == -1)
					{
						xStart -= 50;
						num = (xStart%10000)/50+(i*200);
					}
					// A position already taken is rejected and a new jump is drawn; unfilled
					// entries of locations stay 0.
					if(indexOf(locations, xStart) > -1)
					{
						continue;
					}
					locations[i*3+j] = xStart;
					break;
				}
				int enemy = items[rand(0, 4)];
				// Row 0 never gets type 10000, which is placed one row lower through ySpace.
				while(i == 0 && enemy == 10000)
				{
					enemy = items[rand(0, 4)];
				}
				int xSpace = 0;
				int ySpace = 0;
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
					xStart += rand(2, 5)*100;
				}
				else
				{
					break;
				}
			}
		}
		if(collectibleMilestone >= limit/2)
		{
			// Always lands on the last slot of a group of four, e.g. 3 gives slot 11.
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
		
		// Blanks random distinct slots until randomEnemies remain. Slots already empty still
		// count, so fewer may survive; a negative count removes nothing.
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
				
				// Hit box is 80 by 100, inset 10 from the left and 20 from the top.
				top = (int) obstacleObjects[i].Y + 20;
				bottom = top + 100;
				left = (int) obstacleObjects[i].X + 10;
				right = left + 80;
				
				// The Framerate bounds (600, 1200, 1200, 1800) separate the live phases from the
				// final removal animation, so only live enemies count when passed or hit.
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
				
				// A melee hit needs the enemy 50 to 150 ahead, within 60 vertically, and the
				// player no more than 200 past masaiPeakX.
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
					if(Invunerable())
					{						
						switch(obstacleObjects[i].Type)
						{
						case 50000: if(obstacleObjects[i].Framerate < 600) UpdateEnemyStats(0, i); break;
						case 60000: if(obstacleObjects[i].Framerate < 1200) UpdateEnemyStats(1, i); break;
						case 70000: if(obstacleObjects[i].Framerate < 1200) UpdateEnemyStats(2, i); break;
						case 80000: if(obstacleObjects[i].Framerate < 1800) UpdateEnemyStats(3, i); break;
						case 90000: if(obstacleObjects[i].Framerate < 1200) obstacleObjects[i].Framerate = 1800; break;
						}
					}
					else if(obstacleObjects[i].Type >= 50000 && !obstacleObjects[i].Hit)
					{
						// Set before damage so one contact hurts only once.
						obstacleObjects[i].Hit = true;
						
						if(obstacleObjects[i].Type < 90000)
						{
							// In state 4 contact counts as a dodge instead of damage.
							// masaiRunHitDistance keeps only the first recorded distance.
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
						// Types 0 and 10000 take the whole maximum health at once; 10000 is
						// ignored in state 4.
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
						// Every other type below 50000 is marked hit without effect.
						obstacleObjects[i].Hit = true;
					}
				}
				
				// AI
				if(obstacleObjects[i].Type < 50000)
				{
					if(obstacleObjects[i].Type == 0)
					{
						// Step sizes are truncated to int each frame; e.g. _gameTime 0.016 adds
						// 19, not 19.2.
						obstacleObjects[i].Framerate += (int)(1200*_gameTime);
						if(obstacleObjects[i].Framerate >= 500)
						{
							obstacleObjects[i].Framerate = 0;
						}
					}
					else if((obstacleObjects[i].Type == 10000) && (!obstacleObjects[i].Hit))
					{
						if(!obstacleObjects[i].Action)
						{
							// Idle	
							obstacleObjects[i].Framerate += (int)(1200*_gameTime);
							if(obstacleObjects[i].Framerate >= 600)
							{
								obstacleObjects[i].Framerate = 0;
							}
							// True whenever the player is less than 120 past it, including while
							// still approaching.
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
				// Kills every live enemy of 50000 or more. strikeRange follows 100-unit distance
				// bands, e.g. 350 ahead gives 380, beyond 600 stays 880, behind gives -20. The
				// last enemy processed sets the final value.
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
					
					if(obstacleObjects[i].Type == 50000 && obstacleObjects[i].Framerate < 600)
					{
						UpdateEnemyStats(0, i);
						// Starts a 600-unit Thunder countdown, drained at 1000 per unit of
						// _gameTime.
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
						// Forces type 90000 straight into its accordion phase.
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
						// This branch runs exactly one projectile per enemy: it enters at 600,
						// spits at 700 and drops to 0, compresses back to 600, then jumps to 1200
						// so the accordion phase removes it at 1800.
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
										// Fills only the first free slot; with none free, no
										// projectile is made.
										if(projectileObjects[j] == null && !created)
										{
											created = true;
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
					if(obstacleObjects[i].Framerate < 600)
					{
						// Accordion
						obstacleObjects[i].Framerate += (int)(1500*_gameTime);
						if(obstacleObjects[i].Framerate >= 600)
						{
							obstacleObjects[i].Framerate = 0;
						}
						// This branch changes nothing, so type 50000 never starts a strike here.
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
							obstacleObjects[i].Framerate += (int)(1200*_gameTime);
							if(obstacleObjects[i].Framerate >= 1200)
							{
								obstacleObjects[i].Type = -1;
							}
						}
						else if(obstacleObjects[i].Type == 60000)
						{
							if(obstacleObjects[i].Framerate >= 600 && obstacleObjects[i].Framerate < 1200)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								// Type 60000 loops back to idle after each strike and can strike
								// again.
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
							if(obstacleObjects[i].Framerate >= 600 && obstacleObjects[i].Framerate < 1200)
							{
								obstacleObjects[i].Framerate += (int)(1500*_gameTime);
								// Fires at 1050, then loops in 1200 to 1800; the removal phase
								// above 1800 is reached only when Framerate is set there
								// elsewhere.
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
		
		
		// Type 1 projectiles vanish once Framerate reaches 400; type 0 ones move left 300 per unit
		// of _gameTime and are freed once more than 600 behind the player. Nulling the slot lets
		// enemies reuse it.
		for(i = 0; i < projectileObjects.length; i++)
		{
			if(projectileObjects[i] != null)
			{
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
					
					// Type doubles as the sprite index, so only 0 and 1 are valid here.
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
						// For type 1, Y is the bottom edge of the box.
						top = (int) projectileObjects[i].Y - oHeight;
					}
					bottom = top + oHeight;
					
					if(Collision(left, top, right, bottom) && (masaiState != 4))
					{
						DecrementLife(1);
						// Hit goes from false to true here, so each projectile damages once.
						projectileObjects[i].Hit = !projectileObjects[i].Hit;
					}
				}
			}
		}
	}

}
