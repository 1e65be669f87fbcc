/**
 * Base class for every game event, holding the one-byte id that marks its subtype; each subclass
 * constructor passes one of the constants below, and loadActionGroup switches on the same values.
 */
public abstract class EventGame {
	private byte eventID;

	public static final byte EID_NEW_GAME_UNIT = 1; //EventNewGameUnit
	public static final byte EID_DESTROY = 2;       //EventDestroy
	public static final byte EID_FIRE_CTRL = 3;     //EventFireCtrl
	public static final byte EID_MOVE = 4;          //EventMove
	public static final byte EID_ROTATE = 5;        //EventRotate
	public static final byte EID_MOVE_AND_ROTATE = 6;   //EventMoveAndRotate
	
	public EventGame(byte eventID) {
		this.eventID = eventID;
	}
	

}
