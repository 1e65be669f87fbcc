import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;

//class for bullet
public class Bullet extends AnimateMovable {
	short damage = 1;
	/*----------------------------------------------------------------------------------------------------------------*/
	//update position of bullet and move it on screen
	public void updateB(short msSPF){
		float incX = 0.0f;
		float incY = 0.0f;
		float incZ = 0.0f;
		
		if(unitState == US_INACTIVE)
			return;
		
		// Example: speed 0.01 per ms at 50 ms per frame gives 0.5 units per frame.
		incX = getSpeedX() * msSPF; 
		incY = getSpeedY() * msSPF;
		incZ = getSpeedZ() * msSPF;
		
		//nếu bị đạn bắn ra khỏi vùng hoạt động sẽ bị clear
		x += incX;
		// Each axis is checked right after it moves, so a bullet out on x is not moved on y or z.
		if(x < -15.0f || x > 15.0f)
		{
			destroyImmediately();
			return;
		}
		
		y += incY; 
		if(y < -15.0f || y > 15.0f)
		{
			destroyImmediately();
			return;
		}
		
		z += incZ; 
		if(z < -50.0f || z > 20.0f)
		{
			destroyImmediately();
			return;
		}
		
		// trfT accumulates the translation; trfWorld is rebuilt each frame as trfT then trfR.
		trfT.postTranslate(incX, incY, incZ);
		trfWorld.setIdentity();
		trfWorld.postMultiply(trfT);
		trfWorld.postMultiply(trfR);
		
		animate(msSPF);
	}
	
	//wake up bullet moving only on z axis
	public boolean wakeUp(short damage, float x, float y, float z, Node nodeBullet, float speedZ)
	{
		// Only an idle bullet (state 0) accepts a wake; false means it is already in flight.
		if(unitState == US_INACTIVE)
		{
			this.damage = damage;
			this.x = x; this.y = y; this.z = z;
			
			//set position for Bullet
			trfT.setIdentity();
			trfR.setIdentity();
			trfWorld.setIdentity();
			trfT.postTranslate(x, y, z);
			trfWorld.postMultiply(trfT);
			
			nodeUnit = nodeBullet;
			unitState = US_ACTIVE;
			setSpeedZ(speedZ);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean wakeUp(short damage, float x, float y, float z, Node nodeBullet, Image2D[] img2dSequences, int msFramePeriod, float speedX, float speedY, float speedZ)
	{
		if(unitState == US_INACTIVE)
		{
			this.damage = damage;
			this.unitState = US_ACTIVE;
			
			this.x = x; this.y = y; this.z = z;
			//set position for Bullet
			trfT.setIdentity();
			trfR.setIdentity();
			trfWorld.setIdentity();
			trfT.postTranslate(x, y, z);
			trfWorld.postMultiply(trfT);
			
			nodeUnit = nodeBullet;
			// With a sequence the node and its appearance are duplicated, so setting its texture
			// leaves the shared node unchanged; this expects a Mesh and at least one image.
			if(img2dSequences == null)
			{
				nodeUnit = nodeBullet;
				this.img2dSequences = null;
			}
			else
			{
				nodeUnit = (Node)nodeBullet.duplicate();
				((Mesh)nodeUnit).setAppearance(0, (Appearance)((Mesh)nodeUnit).getAppearance(0).duplicate());
				((Mesh)nodeUnit).getAppearance(0).setTexture(0, new Texture2D(img2dSequences[0]));
				this.img2dSequences = img2dSequences;
			}
			this.msFramePeriod = msFramePeriod;
			
			setSpeedX(speedX);
			setSpeedY(speedY);
			setSpeedZ(speedZ);
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//wake up bullet without y axis direction
	public boolean wakeUp(short damage, float x, float y, float z, Node nodeBullet, float speedX, float speedZ){
		if(unitState == US_INACTIVE)
		{
			this.damage = damage;
			this.x = x; this.y = y; this.z = z;
			
			//set position for Bullet
			trfT.setIdentity();
			trfR.setIdentity();
			trfWorld.setIdentity();
			trfT.postTranslate(x, y, z);
			trfWorld.postMultiply(trfT);
			
			nodeUnit = nodeBullet;
			unitState = US_ACTIVE;
			setSpeedX(speedX);
			setSpeedZ(speedZ);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public short getDamage(){ return damage; }
	
	/**
	 * Damage goes back to its default of 1.
	 */
	public void destroyImmediately(){
		reset();
		damage = 1;
	}
}
