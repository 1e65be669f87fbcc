/**
 * Destroy event, with no fields of its own.
 */
public class EventDestroy extends EventGame {
	public EventDestroy(){
		// Every instance passes the fixed byte 2 to EventGame.
		super((byte) 2);
	}
}
