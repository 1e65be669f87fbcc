/**
 * Action event holding an angle, a three-byte axis and a time; the constructor takes angle first
 * and time last.
 */
public class EventRotate extends EventGame {
	short angle;
	short sTime;
	byte axisX;
	byte axisY;
	byte axisZ;
	
	public EventRotate(short angle, byte axisX, byte axisY, byte axisZ, short sTime){
		super(EventGame.EID_ROTATE);
		this.angle = angle;
		this.axisX = axisX;
		this.axisY = axisY;
		this.axisZ = axisZ;
		this.sTime = sTime;
		
	}
}
