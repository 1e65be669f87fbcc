/*
 * Pooled homing projectile: wakeUp activates an inactive instance, updateRB advances it once per
 * frame by the elapsed milliseconds, and destroyImmediately returns it to the inactive state.
 * Motion is a short fixed drift after launch, then x and y steering toward the locked target while
 * z runs at its own speed; trfWorld is rebuilt from trfT and trfR after each move.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;

public class RocketBullet extends Movable
{

	short damage = 1;
	Movable lockedTarget = null;
	
	short msStayTimeCounter = 0;
	short msStayPeriod = 400;
	
	short msAnimateTimeCounter;
	short msAnimatePeriod;
	byte indexAnimate;
	Image2D img2dRocketBullet[];
	
	public boolean wakeUp(short damage , Movable lockedTarget,
			    float x , float y , float z , 
			    Node nodeBullet , Image2D img2dBullet[] ,
			    float speedX , float speedY , float speedZ
       			     )
	{
		// An active rocket is left untouched and false is returned.
		if(unitState == US_INACTIVE)
		{
			unitState = US_ACTIVE;
			
			this.damage = damage;
			this.lockedTarget = lockedTarget;
			
			this.x = x;
			this.y = y;
			this.z = z;
			
			/*
			 * initial the Transform that will be used to
			 * control this RocketBullet object.  
			 */
			trfT.setIdentity();
			trfR.setIdentity();
			trfWorld.setIdentity();
			trfT.postTranslate(x, y, z);
			trfWorld.postMultiply(trfT);
			
			if(img2dBullet == null)
			{
				this.nodeUnit = nodeBullet;
				img2dRocketBullet = null;
			}
			else
			{
				// The node and its appearance are both duplicated and given a new Texture2D, so
				// the setImage calls in updateRB change only this copy.
				this.nodeUnit = (Node)nodeBullet.duplicate();
				((Mesh)this.nodeUnit).setAppearance(0, (Appearance)((Mesh)this.nodeUnit).getAppearance(0).duplicate());
				((Mesh)this.nodeUnit).getAppearance(0).setTexture(0, new Texture2D(img2dBullet[0]));
				this.img2dRocketBullet = img2dBullet;
			}
			
			this.msAnimateTimeCounter = 0;
			this.msAnimatePeriod = 200;
			this.indexAnimate = 0;
			
			this.setSpeedX(speedX);
			this.setSpeedY(speedY);
			this.setSpeedZ(speedZ);
			
			this.msStayTimeCounter = 0;
			this.msStayPeriod = 400;
			
			return true;
		}
		return false;
	}
	
	public void updateRB(short msSPF)
	{
		float incX = 0.0f , incY = 0.0f , incZ = 0.0f;
		
		if(unitState == US_INACTIVE)
		{
			return;
		}
		if(img2dRocketBullet != null)
		{
			msAnimateTimeCounter += msSPF;
			// Leftover time is dropped, so at msSPF 50 the frame changes every fourth update,
			// wrapping back to 0 after the last image.
			if(msAnimateTimeCounter >= msAnimatePeriod)
			{
				msAnimateTimeCounter = 0;
				indexAnimate++;
				if(indexAnimate >= img2dRocketBullet.length)
				{
					indexAnimate = 0;
				}
				((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dRocketBullet[indexAnimate]);
			}
		}
		
		// At msSPF 50 each launch update adds 0.15 to x and 0.5 to z, and counter values 0 through
		// 400 give nine such updates.
		if(msStayTimeCounter <= msStayPeriod)
		{
			//在msStayPeriod时间内进行发射后的延时
			msStayTimeCounter += msSPF;
			
			incX += 0.003f * msSPF;
			incZ += 0.010f * msSPF;
			x += incX;
			z += incZ;
			/*
			 * control this bullet object move.
			 */
			trfT.postTranslate(incX, incY, incZ);
			trfWorld.setIdentity();
			trfWorld.postMultiply(trfT);
			trfWorld.postMultiply(trfR);
		}
		else
		{
			//此处为RocketBullet延时结束后，进行追踪锁定的enemy的动作
			
			//determine the incX:
			if(Math.abs(x - lockedTarget.getX()) < 0.5)
			{
				// x and y stop stepping once within 0.5 of the target, otherwise step speed times
				// msSPF toward it; lockedTarget must be non-null here.
				incX = 0;
			}
			else if(lockedTarget.getX() < this.x)
			{
				incX = -(this.getSpeedX() * msSPF);
			}
			else
			{
				incX = this.getSpeedX() * msSPF;
			}
			//determine the incY:
			if(Math.abs(y - lockedTarget.getY()) < 0.5)
			{
				incY = 0;
			}
			else if(lockedTarget.getY() < y)
			{
				incY = -(this.getSpeedY() * msSPF);
			}
			else
			{
				incY = this.getSpeedY() * msSPF;
			}
			//determine the incZ
			incZ = this.getSpeedZ() * msSPF;
			
			//check if exceed  :
			x += incX;
			// Leaving the box of x and y in [-15, 15] and z in [-50, 15] destroys the rocket
			// before later axes or the transform are updated.
			if((x < -15) || (x > 15))
			{
				this.destroyImmediately();
				return;
			}
			y += incY;
			if((y < -15) || (y > 15))
			{
				this.destroyImmediately();
				return;
			}
			z += incZ;
			if((z < -50) || (z > 15))
			{
				this.destroyImmediately();
				return;
			}
			
			//move this rocket bullet:
			trfT.postTranslate(incX, incY, incZ);
			trfWorld.setIdentity();
			trfWorld.postMultiply(trfT);
			trfWorld.postMultiply(trfR);
		}
	}

	/**
	 * wakeUp reassigns the animation period, stay counter and frames, so the values left here do
	 * not carry over.
	 */
	public void destroyImmediately()
	{
		this.reset();
		
		this.damage = 1;
		this.lockedTarget = null;
		
		this.nodeUnit = null;
		this.msAnimateTimeCounter = 0;
		this.msAnimatePeriod = 50;
		this.indexAnimate = 0;
		
	}
	
	public short getDamage()
	{
		return damage;
	}

}
