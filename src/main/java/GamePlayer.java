/*
 * Models the player's craft: each frame, updateGP turns a key bitmask and the elapsed milliseconds
 * into movement, roll, fire and rocket flags, and drives the boost, aim-cross and hit-flash
 * texture animations. Position is kept both in x, y, z and in the translation trfT, and roll is
 * kept in trfR. Every update rebuilds trfWorld as trfT times trfR, and getTrfBoost and
 * getTrfAimCross then offset that transform. The other methods hold game counters such as hp,
 * score, lives, rockets and power level, while reset and resetFully return the craft to its start
 * position.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

public class GamePlayer extends Movable
{
	
	float speedMove;
	float speedRotate;
	//maximum roll angle while moving up or down
	float angleMax;
	
	int life;
	
	short hp;
	
	//current roll angle
	float angleRotated;
	
	int gpState;
	
	/**
	 * When this is FS_OFF, isFire reports no shot whatever fIsFire holds; the GAME_B key toggles
	 * it.
	 */
	byte fireState;
	
	byte powerRate;
	
	//animation frames of the boost flame
	Image2D[] img2dBoost;
	
	Mesh mshBoost;
	
	Mesh mshAimCross;
	
	//animation frames of the aim cross
	Image2D[] img2dAimCross;

	int score;
	
	/**
	 * Set to IF_YES only on the update in which the fire timer reaches msFirePeriod, and IF_NO on
	 * every other update.
	 */
	byte fIsFire;
	
	short msFireTimeCounter;
	
	short msBoostTimeCounter;
	
	short msFirePeriod;
	
	short msBoostPeriod;
	
	short msAimCrossTimeCounter;
	
	short msAimCrossPeriod;
	

	byte indexBoost;
	
	byte indexAimCross;
	
	/**
	 * fHited and fEnemyHited each start a flashing period; when both are set, fHited wins.
	 */
	boolean fHited;
	
	int msHitedTimeCounter;
	
	int msHitedPeriod;
	
	int msFlashTimeCounter;
	
	int msFlashPeriod;
	
	Image2D[] img2dPlayerTexture;
	
	//0: original texture
	//1: flash texture
	int indexTexture;
	
	boolean fEnemyHited;
	
	int msEnemyHitedTimeCounter;
	
	int msEnemyHitedPeriod;
	
	boolean fIsFireRocket;
	
	//repeat delay for the fire toggle key
	short msRepInputTimeCounter;
	
	short msRepInputPeriod;
	
	int numRocket;
	
	short maxHp;
	
	//last key state containing the fire toggle key
	int bufferKey = 0;
	
	public final static int GPS_ACTIVE = 1;
	public final static int GPS_INACTIVE = 0;
	public final static int GPS_DEAD = -1;
	
	public final static byte FS_ON = 1;
	public final static byte FS_OFF = 0;


	public final static byte IF_YES = 1;
	public final static byte IF_NO = 0;
	
	public final static byte PR_0 = 0;
	public final static byte PR_1 = 1;
	public final static byte PR_2 = 2;
	
	
	public final static int MAX_NUM_ROCKET = 20;
	
	public final static float MAX_X_PLUS = 3.0f;
	public final static float MAX_X_MINUS = -6.0f;
	public final static float MAX_Y_PLUS = 8.0f;
	public final static float MAX_Y_MINUS = -8.0f;
	
	/**
	 * Leaves the meshes and image arrays null and the player inactive; updateGP and reset
	 * dereference them, so those calls need an instance built by the second constructor.
	 */
	public GamePlayer()
	{
		
	   x = MAX_X_PLUS;
	   y = 0.0f;
	   z = 10.0f;
	   hp = 0;
	   speedMove = 0.01f;
	   speedRotate = 0.01f;
	   angleMax = 45f;
	   angleRotated = 0.0f;
	   life = 3;
	   hp = 0;
	   gpState = GPS_INACTIVE;
	   fireState = FS_ON;
	   powerRate = PR_0;
	   img2dBoost =null;
	   mshBoost = null;
	   
	   mshAimCross = null;
	   img2dAimCross = null;
	   
	   score = 0;
	   fIsFire = IF_NO;

	   msFireTimeCounter = 0;
	   msFirePeriod = 100;
	   msBoostPeriod = 10;
	   msAimCrossTimeCounter = 0;
	   msAimCrossPeriod = 0;

	   indexBoost = 0;
	   indexAimCross = 0;
	   
	   fIsFireRocket = false;
	   
	   msRepInputTimeCounter = 0;
	   msRepInputPeriod = 100;
	   
	   numRocket = 0;
	   
	   maxHp  = 10;
	   
	   fHited = false;
	   msHitedTimeCounter = 0;
	   msHitedPeriod = 2000;
	   
	   msFlashTimeCounter = 0;
	   msFlashPeriod = 200;
	   
	   img2dPlayerTexture = null;
	   indexTexture = 0;
	   
	   fEnemyHited = false;
	   msEnemyHitedTimeCounter = 0;
	   msEnemyHitedPeriod = 1000;
   }
	
	/**
	 * nodeGamePlayer must be a Mesh whose appearance 0 has texture 0, because that image is saved
	 * as the unflashed texture. The boost and aim-cross arrays and meshes must be non-null before
	 * updateGP runs.
	 */
	public GamePlayer(Node nodeGamePlayer,
            		   float speedMove,
            		   float speedRotate,
            		   Image2D[] img2dBoost,
            		   Mesh mshBoost,
            		   Mesh mshAimCross,
            		   Image2D[] img2dAimCross
	                 )
	{
	   //start position
	   x = MAX_X_PLUS;
	   y = 0.0f;
	   z = 10.0f;
	   // trfT starts at the spawn point and updateGP later adds per-frame deltas to it, so it must
	   // stay in step with x, y, z.
	   trfT.postTranslate(x, y, z);
	   trfWorld.postMultiply(trfT);
	   
	   nodeUnit = nodeGamePlayer;
       this.speedMove = speedMove;
    
       this.speedRotate = speedRotate;
       angleMax = 45f;
       angleRotated = 0.0f;
       life = 3;
       hp = 0;
       gpState = GPS_ACTIVE;
       // Fire starts off, so shots are flagged only after the first GAME_B toggle.
       fireState = FS_OFF;
       
       powerRate = PR_0;
        
		this.img2dBoost =img2dBoost;
	    this.mshBoost = mshBoost;
	       
	    this.mshAimCross = mshAimCross;
	    this.img2dAimCross = img2dAimCross;
	    
	    score = 0;
	    fIsFire = IF_YES;

	    msFireTimeCounter = 0;
	    msFirePeriod = 100;
	    msBoostPeriod = 10;
	    msAimCrossTimeCounter = 0;
	    msAimCrossPeriod = 100;
	    
	    indexBoost = 0;
	    indexAimCross = 0;
	    
	    listBoundingSphere[0].r = 2.0f;
	    
	    fIsFireRocket = false;
	    
	    msRepInputTimeCounter = 0;
	    // Holding GAME_B toggles fire at most once every 500 ms.
	    msRepInputPeriod = 500;
	    
	   numRocket = 0;
	   
	   maxHp = 10;
	   
	   fHited = false;
	   msHitedTimeCounter = 0;
	   msHitedPeriod = 1000;
	   
	   msFlashTimeCounter = 0;
	   msFlashPeriod = 50;
	   
	   //original texture and flash texture
	   img2dPlayerTexture = new Image2D[2];
	   img2dPlayerTexture[0] = ((Mesh)nodeUnit).getAppearance(0).getTexture(0).getImage();
	   try
	   {
		   // If the flash image fails to load, the exception is printed and slot 1 stays null.
		   img2dPlayerTexture[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/plane/flash.png"));
	   }
	   catch(IOException ioe)
	   {
		   ioe.printStackTrace();
	   }
	   indexTexture = 0;
	   
	   fEnemyHited = false;
	   msEnemyHitedTimeCounter = 0;
	   msEnemyHitedPeriod = 1000;
   }
	
	/**
	 * Call once per frame with the frame time in milliseconds. Speeds are per millisecond, so with
	 * speedMove 0.01 and msSPF 50 the craft moves 0.5 units per frame.
	 */
	public void updateGP(short msSPF,int keyState)
	{
		float incX = 0.0f;
		float incY = 0.0f;
		float incZ = 0.0f;
		
		float incMove = speedMove * msSPF;
		// incAngle is in degrees, the unit postRotate takes; speedRotate 0.01 at 50 ms gives 0.5
		// degrees.
		float incAngle = speedRotate * msSPF;
		
		if((keyState & GameCanvas.UP_PRESSED) != 0)
		{
			// The bound is tested before moving, so y can pass MAX_Y_PLUS by up to one step: 7.8
			// plus 0.5 gives 8.3, after which up presses no longer move it.
			if(y <= MAX_Y_PLUS)
			{
				incY = incMove;
				y += incY;
			}
			//roll until the maximum angle is reached
			if(Math.abs(angleRotated) < angleMax || (angleRotated > 0))
			{
				// The angleRotated > 0 test lets the craft roll back through level from a downward
				// tilt. On the negative side it rolls until past -45, e.g. -44.8 minus 0.5 stops
				// at -45.3.
				trfR.postRotate(-incAngle,0,0,1);
				
				angleRotated -= incAngle;
			}
			
		}
		else if((keyState & GameCanvas.DOWN_PRESSED) != 0)
		{
			if(y >= MAX_Y_MINUS)
			{
				incY = -incMove;
				y -= incMove;
			}
			
			// Mirrors the up case: rolling continues while the tilt is under 45 degrees or still
			// negative.
			if(Math.abs(angleRotated) < angleMax || (angleRotated < 0))
			{
				trfR.postRotate(incAngle,0,0,1);
				
				angleRotated += incAngle;
			}
		}
		else
		{
			//roll back towards level flight
			if(angleRotated > 6.0f)
			{
				// Levelling stops once the angle is within 6 degrees of zero, so the craft rests
				// slightly tilted, e.g. 6.3 minus 0.5 leaves 5.8.
				trfR.postRotate(-incAngle,0,0,1);
				
				angleRotated -= incAngle;
			}
			else if(angleRotated < -6.0f)
			{
				trfR.postRotate(incAngle,0,0,1);
				angleRotated += incAngle;
			}
		}
		
		if((keyState & GameCanvas.LEFT_PRESSED) != 0)
		{
			// x starts at MAX_X_PLUS, so right presses move it at most one step beyond; left
			// presses go down to about MAX_X_MINUS.
			if(x >= MAX_X_MINUS)
			{
				incX = -incMove;
				x += incX;
			}
		}
		else if((keyState & GameCanvas.RIGHT_PRESSED) != 0)
		{
			if(x <= MAX_X_PLUS)
			{
				incX = incMove;
				x += incX;
			}
		}
		
		//the fire toggle key is buffered and applied once per repeat period
		if((keyState & GameCanvas.GAME_B_PRESSED) != 0)
		{
			// The key state is latched, so a press shorter than the repeat period is still acted
			// on at the next check.
			bufferKey = keyState;
		}
		// The counter runs whether or not GAME_B is held, so the first toggle comes anywhere from
		// 0 up to msRepInputPeriod after the press.
		msRepInputTimeCounter += msSPF;
		if(msRepInputTimeCounter >= msRepInputPeriod)
		{
			msRepInputTimeCounter = 0;
			if((bufferKey & GameCanvas.GAME_B_PRESSED) != 0)
			{
				if(fireState == FS_ON)
				{
					fireState = FS_OFF;
				}
				else
				{
					fireState = FS_ON;
				}
				// Clearing the buffer makes one latched press give one toggle; a held key
				// re-latches every frame and toggles again each period.
				bufferKey = 0;
			}
		}
		
		if((keyState & GameCanvas.GAME_A_PRESSED) != 0)
		{
			// Rocket intent simply follows whether GAME_A is down on this frame.
			fIsFireRocket = true;
		}
		else
		{
			fIsFireRocket = false;
		}
		
				
		// Rebuilding trfWorld from identity as translation then rotation makes the roll turn the
		// craft about its own position rather than the world origin.
		trfT.postTranslate(incX,incY,incZ);
		trfWorld.setIdentity();
		trfWorld.postMultiply(trfT);
		trfWorld.postMultiply(trfR);
		
		msFireTimeCounter += msSPF;
		// The counter resets to zero instead of carrying the remainder. With msSPF 60 and a 100 ms
		// period, a shot is flagged every second frame, 120 ms apart.
		if(msFireTimeCounter >= msFirePeriod)
		{
			msFireTimeCounter = 0;
			
			fIsFire = IF_YES;
		}
		else
		{
			fIsFire = IF_NO;
		}
		
		//boost flame animation
		msBoostTimeCounter += msSPF;
		// With msBoostPeriod 10, any frame of at least 10 ms advances the flame by one image,
		// wrapping to index 0 after the last.
		if(msBoostTimeCounter >= msBoostPeriod)
		{
			msBoostTimeCounter = 0;
			indexBoost++;
			if(indexBoost >= img2dBoost.length)
			{
				indexBoost = 0;
			}
			mshBoost.getAppearance(0).getTexture(0).setImage(img2dBoost[indexBoost]);
		}
		
		//aim cross animation
		msAimCrossTimeCounter += msSPF;
		if(msAimCrossTimeCounter >= msAimCrossPeriod)
		{
			msAimCrossTimeCounter = 0;
			
			indexAimCross++;
			if(indexAimCross >= img2dAimCross.length)
			{
				indexAimCross = 0;
			}
			mshAimCross.getAppearance(0).getTexture(0).setImage(img2dAimCross[indexAimCross]);
		}
		
		// A player hit overrides an enemy-hit flash by clearing fEnemyHited and its timer while
		// its own period runs.
		if(fHited)
		{
			msHitedTimeCounter+=msSPF;
			fEnemyHited = false;
			msEnemyHitedTimeCounter = 0;
			
			flashPlayer(msSPF);
			
			if(msHitedTimeCounter>=msHitedPeriod)
			{
				// indexTexture is not reset, so the next flash resumes the alternation from the
				// current index.
				msHitedTimeCounter = 0;
				fHited = false;
				
				//restore the original texture
				((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dPlayerTexture[0]);
			}
		}
		else
		{
			if(fEnemyHited)
			{
				msEnemyHitedTimeCounter += msSPF;
				flashPlayer(msSPF);
				if(msEnemyHitedTimeCounter >= msEnemyHitedPeriod)
				{
					msEnemyHitedTimeCounter = 0;
					fEnemyHited = false;
					
					//restore the original texture
					((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dPlayerTexture[0]);
				}
			}
		}
		
	}
	
	/**
	 * Alternates between the two textures every msFlashPeriod. With 50 ms and 20 ms frames the
	 * counter reaches 60 on the third frame, so the image changes every third frame.
	 */
	public void flashPlayer(short msSPF)
	{
		msFlashTimeCounter += msSPF;
		if(msFlashTimeCounter >= msFlashPeriod)
		{
			msFlashTimeCounter = 0;
			indexTexture++;
			if(indexTexture >= img2dPlayerTexture.length)
			{
				indexTexture = 0;
			}
			((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dPlayerTexture[indexTexture]);
		}
	}
	
	/**
	 * Returns IF_YES only when fire is toggled on and this frame's fire timer has elapsed.
	 */
	public byte isFire()
	{
		if(fireState == FS_OFF)
		{
			return IF_NO;
		}
		else
		{
			return fIsFire;
		}
	}
	
	/**
	 * Kept within PR_0 to PR_2, so powerUp at PR_2 and powerDown at PR_0 change nothing.
	 */
	public void powerUp()
	{
		if(powerRate < PR_2)
			powerRate++;
	}
	
	public void powerDown()
	{
		if(powerRate > PR_0)
			powerRate--;
	}
	
	public byte getPowerRate()
	{
		return powerRate;
	}
	
	public Mesh getMshBoost()
	{
		return mshBoost;
	}
	
	/**
	 * Returns a copy, so the caller can change it without touching trfWorld. The offset is applied
	 * after the world transform, so it lies 3 units along the craft's own z axis and follows its
	 * roll.
	 */
	public Transform getTrfBoost()
	{
		Transform trfRet = new Transform(trfWorld);
		trfRet.postTranslate(0.0f,0.0f,3.0f);
		return trfRet;
	}
	
	public Mesh getMshAimCross()
	{
		return mshAimCross;
	}
	
	/**
	 * Built the same way as the boost transform, but 20 units along the craft's local negative z
	 * axis.
	 */
	public Transform getTrfAimCross()
	{
		Transform trfRet = new Transform(trfWorld);
		trfRet.postTranslate(0.0f,0.0f,-20.0f);
		return trfRet;
	}

	public short getHP()
	{
		return hp;
	}
	
	/**
	 * A value above maxHp is cut to maxHp, e.g. 15 becomes 10 with the default limit.
	 */
	public void setHP(short hp)
	{
		this.hp = hp;
		if(this.hp > maxHp)
			this.hp = maxHp;
	}
	
	/**
	 * Only the upper limit is enforced, so a change larger than the current hp leaves it negative.
	 */
	public void changeHP(short hpChanged)
	{
		hp += hpChanged;
		if(hp > maxHp)
			hp = maxHp;
	}
	
	/**
	 * Lock-on needs the target within 2 units of the craft in both x and y, with target z below
	 * 1.0. A craft at (3, 0) locks a target at (1.5, 1.9, 0.5), but not the same target at z 2.
	 */
	public boolean isLockOn(Movable target)
	{
		if(Math.abs(x - target.getX())<2.0f
		   && Math.abs(y - target.getY())<2.0f
		   && target.getZ()<1.0f)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isFireRocket()
	{
		return fIsFireRocket;
	}
	
	public int getGPS()
	{
		return gpState;
	}
	
	public void setGPS(int gpState)
	{
		this.gpState = gpState;
		
	}
	
	public int getScore()
	{
		return score;
	}
	
	public void changeScore(int scoreChanged)
	{
		score += scoreChanged;
	}
	
	public int getLife()
	{
		return life;
	}
	
	public void changeLife(int lifeChanged)
	{
		life += lifeChanged;
	}
	
	/**
	 * Clamped to 0..MAX_NUM_ROCKET, e.g. 18 plus 5 gives 20 and 2 minus 5 gives 0.
	 */
	public void changeNumRocket(int numRocketChanged)
	{
		numRocket += numRocketChanged;
		if(numRocket<0)
			numRocket = 0;
		else if(numRocket>MAX_NUM_ROCKET)
			numRocket = MAX_NUM_ROCKET;
	}
	
	public int getNumRocket()
	{
		return numRocket;
	}
	
	public boolean canFireRocket()
	{
		if(numRocket>0)
			return true;
		else
			return false;
	}
	
	/**
	 * Restarts the craft at its spawn point with 3 lives and 10 hp but keeps score, power level
	 * and rocket count; resetFully also clears those three.
	 */
	public void reset()
	{
		unitState = US_ACTIVE;
		// All three transforms are cleared before the spawn translation is reapplied, so no roll
		// or drift carries over.
		trfT.setIdentity();
		trfR.setIdentity();
		trfWorld.setIdentity();
		
		x = MAX_X_PLUS;
		y = 0f;
		z = 10.0f;
		
		trfT.postTranslate(x,y,z);
		trfWorld.postMultiply(trfT);
		
		angleRotated = 0.0f;
		life = 3;
		hp = 10;
		gpState = GPS_ACTIVE;

		fireState = FS_OFF;

		fIsFire = IF_YES;

		msFireTimeCounter = 0;
		msAimCrossTimeCounter = 0;

		indexBoost = 0;
		indexAimCross = 0;
		
		fIsFireRocket = false;
		
		msRepInputTimeCounter = 0;
		
		fHited = false;
		msHitedTimeCounter = 0;
		msFlashTimeCounter = 0;
		// The unflashed texture is put back in case the reset came during a flash.
		indexTexture = 0;
		((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dPlayerTexture[0]);
		
		fEnemyHited = false;
		msEnemyHitedTimeCounter = 0;
	}
	
	public void resetFully()
	{
		unitState = US_ACTIVE;
		trfT.setIdentity();
		trfR.setIdentity();
		trfWorld.setIdentity();
		
		x = MAX_X_PLUS;
		y = 0.0f;
		z = 10.0f;
		
		trfT.postTranslate(x,y,z);
		trfWorld.postMultiply(trfT);
		
		angleRotated = 0.0f;
		life = 3;
		hp = 10;
		gpState = GPS_ACTIVE;
		fireState = FS_OFF;
		
		powerRate = PR_0;

		score = 0;

		fIsFire = IF_YES;

		msFireTimeCounter = 0;
		msAimCrossTimeCounter = 0;

		indexBoost = 0;
		indexAimCross = 0;
		
		fIsFireRocket = false;
		
		msRepInputTimeCounter = 0;
		
		numRocket = 0;
		
		fHited = false;
		msHitedTimeCounter = 0;
		msFlashTimeCounter = 0;
		indexTexture = 0;
		((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dPlayerTexture[0]);
		
		fEnemyHited = false;
		msEnemyHitedTimeCounter = 0;
	}
	
	public void setMaxHp(short maxHp)
	{
		this.maxHp = maxHp;
	}
	
	public short getMaxHp()
	{
		return maxHp;
	}
	
	public void setHited(boolean fHited)
	{
		this.fHited = fHited;
	}
	
	public boolean isHited()
	{
		return fHited;
	}
	
	public void setEnemyHited(boolean fEnemyHited)
	{
		this.fEnemyHited = fEnemyHited;
	}
	
	public boolean isEnemyHited()
	{
		return fEnemyHited;
	}
	
}
