/**
 * Queue entry pairing an event with the GUID it is posted for and its world time in milliseconds.
 */
public class EventWorld {
	int effectiveGUID;
	int msWorldTime;
	
	EventGame eventGame;

	public EventWorld(int msWorldTime, int effectiveGUID, EventGame eventGame) {
		this.msWorldTime = msWorldTime;
		this.effectiveGUID = effectiveGUID;
		this.eventGame = eventGame;

	}
}
