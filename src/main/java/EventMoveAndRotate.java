/**
 * Action event combining the fields of EventMove and EventRotate with separate move and rotate
 * times; loadActionGroup reads them in constructor parameter order, which differs from the field
 * order.
 */
public class EventMoveAndRotate extends EventGame {
	byte x;
	byte y;
	byte z;
	short sTimeMove;
	short angle;
	short sTimeRotate;
	byte axisX;
	byte axisY;
	byte axisZ;
	
	public EventMoveAndRotate (byte x, byte y, byte z, short sTimeMove,
			short angle, byte axisX, byte axisY, byte axisZ, short sTimeRotate){
		super(EventGame.EID_MOVE_AND_ROTATE);
		this.x = x;
		this.y = y;
		this.z = z;
		this.sTimeMove = sTimeMove;
		this.angle = angle;
		this.axisX = axisX;
		this.axisY = axisY;
		this.axisZ = axisZ;
		this.sTimeRotate = sTimeRotate;
	}
}
