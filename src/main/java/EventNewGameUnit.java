/**
 * msFirePeriod: how long between fires
 */
public class EventNewGameUnit extends EventGame {
	byte modelType;
	byte bulletScript;
	short msFirePeriod;
	byte itemType;
	byte x; 
	byte y;
	byte z;
	short angle;
	byte axisX;
	byte axisY;
	byte axisZ;
	
	/**
	 * loadListWorld reads these eleven arguments from the map script in exactly this order, so
	 * reordering them changes the file format.
	 */
	public EventNewGameUnit(
			byte modelType, byte bulletScript, short msFirePeriod,
			byte itemType, byte x, byte y, byte z, short angle,
			byte axisX, byte axisY, byte axisZ){
		// Fixed id; the map script record does not carry it.
		super(EventGame.EID_NEW_GAME_UNIT);
		this.modelType = modelType;
		this.bulletScript = bulletScript;
		this.msFirePeriod = msFirePeriod;
		this.itemType = itemType;
		this.x = x;
		this.y = y;
		this.z = z;
		this.angle = angle;
		this.axisX = axisX;
		this.axisY = axisY;
		this.axisZ = axisZ;
		
	}
}
