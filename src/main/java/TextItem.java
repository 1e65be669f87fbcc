/*
 * Short-lived flashing text sprite: wakeUp places an inactive item, update runs each frame to
 * drift it left and toggle the isDrawing flag every 200 ms, and after msStayPeriod it resets
 * itself to inactive.
 */
import javax.microedition.m3g.Sprite3D;

public class TextItem extends Movable
{
	//show for msStayPeriod and then disappear.
	int msTimeCounterStayTime = 0;
	int msStayPeriod = 1000;
	
	//flash show and hide 
	boolean stateDraw = false;
	int msTimeCounterFlash = 0;
	int msFlashPeriod = 200;
	
	
	public void update(short msSPF)
	{
		if(unitState == US_INACTIVE)
		{
			return;
		}
		
		msTimeCounterStayTime += msSPF;
		// Expiry is checked before flashing, so at msSPF 50 with 1000 ms the twentieth update
		// resets it, by which point the flag has toggled four times.
		if(msTimeCounterStayTime >= msStayPeriod)
		{
			//disappear and enter into SLEEP state..
			this.reset();
			return;
		}
		
		msTimeCounterFlash += msSPF;
		if(msTimeCounterFlash >= msFlashPeriod)
		{
			msTimeCounterFlash = 0;
			stateDraw = !stateDraw;
		}
		
		// Drifts 0.001 per ms, for example -0.05 in x at msSPF 50.
		float incX = -0.001f * msSPF;
		this.x += incX;
		this.trfT.postTranslate(incX, 0, 0);
		this.trfWorld.setIdentity();
		this.trfWorld.postMultiply(this.trfT);
	}
	
	public boolean wakeUp(Sprite3D s3dTextItem , float x , float y , float z , int msStayPeriod)
	{
		if(unitState == US_INACTIVE)
		{
			this.unitState = US_ACTIVE;
			
			nodeUnit = s3dTextItem;
			
			this.x = x;
			this.y = y;
			this.z = z;
			
			this.trfT.postTranslate(this.x, this.y, this.z);
			this.trfWorld.postMultiply(this.trfT);
			
			msTimeCounterStayTime = 0;
			this.msStayPeriod = msStayPeriod;
			
			return true;
		}
		return false;
	}
	
	public boolean isDrawing()
	{
		return stateDraw;
	}
	
	public void reset()
	{
		super.reset();
		
		msTimeCounterStayTime = 0;
		msStayPeriod = 1000;
		
		//flash show and hide 
		stateDraw = false;
		msTimeCounterFlash = 0;
		msFlashPeriod = 200;
	}
}
