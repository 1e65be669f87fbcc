/**
 * Aims bullets by filling a Speed's components: the planar versions split velocity along the
 * direction to the player using a shared tangent-to-sine/cosine table, and calculateSpeedXYZ
 * instead sizes each component so the bullet arrives in a given time.
 */
public class TraceBullet {
		
	static MathTable mathTable = new MathTable(18);

    public static void calculateSpeedXZ(Speed speedBullet , 
    								float xBullet , float zBullet , 
    								float xPlayer , float zPlayer)
    {
    	float deltaX = xPlayer - xBullet;
    	float deltaZ = zPlayer - zBullet;
    	
    	// Deltas smaller than 0.1 in size are pushed to 0.1 with their sign kept, so the tangent
    	// below never divides by zero and the quadrant is always known; for example, deltaX 0.02
    	// becomes 0.1.
    	if(deltaX >= 0 && deltaX < 0.1f)
    	{
    		deltaX = 0.1f;
    	}
    	else if(deltaX > -0.1f && deltaX < 0)
    	{
    		deltaX = -0.1f;
    	}
    	
    	if(deltaZ >= 0 && deltaZ < 0.1f)
    	{
    		deltaZ = 0.1f;
    	}
    	else if(deltaZ > -0.1f && deltaZ < 0)
    	{
    		deltaZ = -0.1f;
    	}
    	
    	float tanValue = Math.abs(deltaZ / deltaX);
    	SinCosValue valueSinCos = new SinCosValue();
    	
    	mathTable.tanToSinCos(tanValue, valueSinCos);
    	// tanValue is non-negative, so signs are restored per quadrant; for example, deltaX 2 and
    	// deltaZ -3 flip only the sine, making speedZ negative.
    	if(deltaX > 0 && deltaZ > 0)
    	{
    		//do nothing.
    	}
    	else if(deltaX < 0 && deltaZ > 0)
    	{
    		valueSinCos.cosValue = -valueSinCos.cosValue;
    	}
    	else if(deltaX < 0 && deltaZ < 0)
    	{
    		valueSinCos.cosValue = -valueSinCos.cosValue;
    		valueSinCos.sinValue = -valueSinCos.sinValue;
    	}
    	else if(deltaX > 0 && deltaZ < 0)
    	{
    		valueSinCos.sinValue = -valueSinCos.sinValue;
    	}
    	
    	speedBullet.speedX = speedBullet.velocity * valueSinCos.cosValue;
        speedBullet.speedZ = speedBullet.velocity * valueSinCos.sinValue;
    }
    
    static public void calculateSpeedXY(Speed speedBullet , 
    								float xBullet , float yBullet , 
    								float xPlayer , float yPlayer)
    {
    	float deltaX = xPlayer - xBullet;
    	float deltaY = yPlayer - yBullet;
    	
    	if(deltaX >= 0 && deltaX < 0.1f)
    	{
    		deltaX = 0.1f;
    	}
    	else if(deltaX > -0.1f && deltaX < 0)
    	{
    		deltaX = -0.1f;
    	}
    	
    	if(deltaY >= 0 && deltaY < 0.1f)
    	{
    		deltaY = 0.1f;
    	}
    	else if(deltaY > -0.1f && deltaY < 0)
    	{
    		deltaY = -0.1f;
    	}
    	
    	float tanValue = Math.abs(deltaY / deltaX);
    	SinCosValue valueSinCos = new SinCosValue();
    	
    	mathTable.tanToSinCos(tanValue, valueSinCos);
    	
    	// Same sign restoration as calculateSpeedXZ, written as independent tests.
    	if(deltaX < 0)
    	{
    		valueSinCos.cosValue = -valueSinCos.cosValue;
    	}
    	if(deltaY < 0)
    	{
    		valueSinCos.sinValue = -valueSinCos.sinValue;
    	}
    	
    	speedBullet.speedX = speedBullet.velocity * valueSinCos.cosValue;
        speedBullet.speedY = speedBullet.velocity * valueSinCos.sinValue;
    }
    
    
    public static void calculateSpeedXYZ(Speed speedBullet , int msTimeHit ,
    								float xBullet , float yBullet , float zBullet ,
    								float xPlayer , float yPlayer , float zPlayer)
    {
    	float deltaX = xPlayer - xBullet;
    	float deltaY = yPlayer - yBullet;
    	float deltaZ = zPlayer - zBullet;
    	
    	// Float division: a delta of 6 over 2000 ms gives 0.003 per ms; velocity is not used here.
    	speedBullet.speedX = deltaX / msTimeHit;
    	speedBullet.speedY = deltaY / msTimeHit;
    	speedBullet.speedZ = deltaZ / msTimeHit;
    }
    
}
