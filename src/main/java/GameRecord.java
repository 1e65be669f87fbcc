/**
 * One entry of the high-score table: a three-glyph name (indices 0..37 for NameDrawer) and its
 * score. A new record is a zeroed name with score 0.
 */
public class GameRecord
{
	byte[] name;
	int record;
	
	public GameRecord()
	{
		name = new byte[3];
		record = 0;
	}
	
	public void printGameRecord()
	{
		System.out.println(name[0] + " " + name[1] + " " + name[2] + " : " + record);
	}
}
