/**
 * Holds a scalar velocity and its x, y, z components; the components start at zero unless given,
 * and reset zeroes all four.
 */
public class Speed {

	float velocity;
	float speedX, speedY, speedZ;
	
	public Speed()
	{
		velocity = 0.0f;
		speedX = speedY = speedZ = 0.0f;
	}
	
	public Speed(float velocity)
	{
		this.velocity = velocity;
		speedX = speedY = speedZ = 0.0f;
	}
	
	public Speed(float velocity , float speedX , float speedY , float speedZ)
	{
		this.velocity = velocity;
		this.speedX = speedX;
		this.speedY = speedY;
		this.speedZ = speedZ;
	}
	
	public void reset()
	{
		velocity = speedX = speedY = speedZ = 0;
	}
	
}
