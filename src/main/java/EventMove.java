/**
 * Action event holding byte coordinates x, y, z and a short time.
 */
public class EventMove extends EventGame {
	byte x;
	byte y;
	byte z;
	short sTime;
	public EventMove (byte x, byte y, byte z, short sTime){
		super(EventGame.EID_MOVE);
		this.x = x;
		this.y = y;
		this.z = z;
		this.sTime = sTime;
	}
}
