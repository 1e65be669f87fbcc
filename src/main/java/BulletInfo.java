//class to store info about bullet which support for launching bullet
public class BulletInfo {
	byte bulletType;		//type of bullet (none, normal, aim, lock on)
	byte bulletModel;		//model of bullet
	short damage;			//damage of bullet
	boolean bCanDestroy;	//true if this bullet can be blocked and get damage by Player
	int msTimeFire;			//time to fire bullet (millisecond)
	
	short msHitTime;		//time of bullet to hit Player (for aim bullet. (-1 if not hit Player))
	
	float speedX;			//speed move of bullet on axis x
	float speedY;			//speed move of bullet on axis y
	float speedZ;			//speed move of bullet on axis z
	
	float offsetX;			//offset relative to pivot on axis x
	float offsetY;			//offset relative to pivot on axis y
	float offsetZ;			//offset relative to pivot on axis z
	
	public final static byte BULLET_TYPE_NONE = 0;
	public final static byte BULLET_TYPE_NORMAL = 1;		//normal bullet. move with a specified direction in space
	public final static byte BULLET_TYPE_AIM = 2;			//aim bullet
	public final static byte BULLET_TYPE_LOCK_ON = 3;		//lock on bullet
	
	public final static byte BULLET_AIM_SPEED_LOW = 0;
	public final static byte BULLET_AIM_SPEED_MIDDLE = 1;
	public final static byte BULLET_AIM_SPEED_HIGH = 2;
	
	
	//constructor for normal and lock on bullet. input is speed of bullet
	public BulletInfo(int msTimeFire, byte bulletType, byte bulletModel, short damage, boolean bCanDestroy , float speedX, float speedY, float speedZ, float offsetX, float offsetY, float offsetZ ){
		this.msTimeFire = msTimeFire;
		this.bulletType = bulletType;
		this.bulletModel = bulletModel;
		this.damage = damage;
		this.bCanDestroy = bCanDestroy;
		// -1 marks that this bullet has no aim hit time.
		this.msHitTime = -1;
		
		this.speedX = speedX;
		this.speedY = speedY;
		this.speedZ = speedZ;
		//if the type of bullet is lock on, all 3 speed values are not negative
		if(bulletType == BULLET_TYPE_LOCK_ON){
			this.speedX = Math.abs(this.speedX);
			this.speedY = Math.abs(this.speedY);
			this.speedZ = Math.abs(this.speedZ);
		}
		
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}
	
	//constructor for aim bullet. input is speed rate of hitting Player
	public BulletInfo(int msTimeFire, byte bulletType, byte bulletModel, short damage, boolean bCanDestroy , byte bulletAimSpeedRate, float offsetX, float offsetY, float offsetZ ){
		this.msTimeFire = msTimeFire;
		this.bulletType = bulletType;
		this.bulletModel = bulletModel;
		this.damage = damage;
		this.bCanDestroy = bCanDestroy;
		
		// Faster rate means shorter hit time: low 3000 ms, middle 2000, high 1000. Any other rate
		// leaves msHitTime at 0.
		switch(bulletAimSpeedRate)
		{
			case BULLET_AIM_SPEED_LOW:
				this.msHitTime = 3000;
			break;
			case BULLET_AIM_SPEED_MIDDLE:
				this.msHitTime = 2000;
			break;
			case BULLET_AIM_SPEED_HIGH:
				this.msHitTime = 1000;
			break;
		}
		
		// Speeds stay zero; only msHitTime describes an aim bullet's motion.
		this.speedX = 0;
		this.speedY = 0;
		this.speedZ = 0;
		
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}
}
