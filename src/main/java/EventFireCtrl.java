/**
 * Action event carrying a single fire-state byte, tagged EID_FIRE_CTRL.
 */
public class EventFireCtrl extends EventGame {
	byte fFireState;
	public EventFireCtrl(byte fFireState){
		super(EventGame.EID_FIRE_CTRL);
		this.fFireState = fFireState;
	}
}
