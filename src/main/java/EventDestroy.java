/**
 * A game event whose id is fixed to EventGame.EID_DESTROY.
 */
public class EventDestroy extends EventGame {
	public EventDestroy(){
		super(EventGame.EID_DESTROY);
	}
}
