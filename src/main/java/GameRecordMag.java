/*
 * Keeps a fixed-size high-score table in memory and stores it in an MIDP record store, one 7-byte
 * record per entry under record ids 1 to maxSize. init must run before saveGameRecord, because it
 * creates the records when too few exist and setRecord can only overwrite existing ids.
 * updateNewRecord keeps the list in descending order, so index 0 holds the best score and the last
 * index the lowest.
 */
import javax.microedition.rms.RecordStore;

public class GameRecordMag
{

	GameRecord[] listGameRecord;
	int maxSize;
	
	//name of the record store
	String strGameDB;
	
	public GameRecordMag(int maxSize,String strGameDB)
	{
		int i = 0;
		this.maxSize = maxSize;
		listGameRecord = new GameRecord[this.maxSize];
		for(i=0;i<maxSize;i++)
		{
			listGameRecord[i] = new GameRecord();
		}
		this.strGameDB = strGameDB;
	}
	
	public void init()
	{
		RecordStore db = null;
		int i = 0;
		byte aRead[] = null;
		byte first = 0;
        byte second = 0;
        byte third = 0;
        byte fourth = 0;
		try
		{
			db = RecordStore.openRecordStore(strGameDB, true);
			// A store with fewer than maxSize records is deleted and refilled with all-zero
			// records, so the ids run 1 to maxSize; the in-memory list keeps what the constructor
			// made.
			if (db.getNumRecords()<maxSize)
			{
				//recreate the store with empty records
				db.closeRecordStore();
				RecordStore.deleteRecordStore(strGameDB);
				db = RecordStore.openRecordStore(strGameDB, true);
				
				//3 name bytes + 4 score bytes
				byte[] buffer = new byte[7];
				for(i=0;i<maxSize;i++)
				{
					db.addRecord(buffer, 0, buffer.length);
				}
				db.closeRecordStore();
			}
			else
			{
				for(i=1;i<maxSize+1;i++)
				{
					aRead = db.getRecord(i);
					// Records of any other length are skipped and keep their in-memory values.
					if(aRead.length == 7)
					{
						listGameRecord[i-1].name[0] = aRead[0];
						listGameRecord[i-1].name[1] = aRead[1];
						listGameRecord[i-1].name[2] = aRead[2];
						
						//score stored little-endian
						first = aRead[3];
						second = aRead[4];
						third = aRead[5];
						fourth = aRead[6];
						// Masking undoes byte sign extension. For example, bytes 0x40, 0x0D, 0x03,
						// 0x00 give 0x30D40, which is 200000.
						listGameRecord[i-1].record = first & 0xFF |
                                                   	 second << 8 & 0xFF00 |
                                                   	 third << 16 & 0xFF0000 |
                                                   	 fourth << 24 & 0xFF000000;
					}
				}
				db.closeRecordStore();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//insert a new record keeping the list sorted in descending order
	public void updateNewRecord(byte[] newName,int newRecord)
	{
		int i = 0;
		int j = 0;
		for(i=0;i<maxSize;i++)
		{
			// The strict comparison places a new score after equal ones, e.g. 300 into [500, 300,
			// 100] gives [500, 300, 300]. A score no higher than the last entry is not inserted.
			if(listGameRecord[i].record < newRecord)
			{
				for(j=maxSize-1;j>i;j--)
				{
					listGameRecord[j] = listGameRecord[j-1];
				}
				
				// A fresh object is needed because after the shift, slots i and i+1 hold the same
				// reference.
				listGameRecord[i] = new GameRecord();
				listGameRecord[i].record = newRecord;
				listGameRecord[i].name[0] = newName[0];
				listGameRecord[i].name[1] = newName[1];
				listGameRecord[i].name[2] = newName[2];
				
				return;
			}
		}
	}
	
	public void saveGameRecord()
	{
		RecordStore db = null;
		int i = 0;
		byte[] aWrote = new byte[7];
		try
		{
			db = RecordStore.openRecordStore(strGameDB, true);
			
			for(i=0;i<maxSize;i++)
			{
				aWrote[0] = listGameRecord[i].name[0];
				aWrote[1] = listGameRecord[i].name[1];
				aWrote[2] = listGameRecord[i].name[2];
				aWrote[3] = (byte)(listGameRecord[i].record & 0xFF);
				aWrote[4] = (byte)(listGameRecord[i].record >> 8 & 0xFF);
				aWrote[5] = (byte)(listGameRecord[i].record >> 16 & 0xFF);
				aWrote[6] = (byte)(listGameRecord[i].record >> 24 & 0xFF);
				
				db.setRecord(i+1, aWrote, 0, aWrote.length);
			}
			db.closeRecordStore();
		}catch(Exception e)
		{
			e.printStackTrace();
			// a failed write leaves the store open
			try
			{
				if(db != null)
					db.closeRecordStore();
			}catch(Exception ce)
			{
			}
		}
	}
	
	public int getMaxSize()
	{
		return maxSize;
	}
	
	public GameRecord getGameRecord(int index)
	{
		return listGameRecord[index];
	}
	
	public boolean isTopRecord(int record)
	{
		// Uses the same strict test as updateNewRecord, so any score accepted here will be
		// inserted.
		if(record>listGameRecord[maxSize-1].record)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public int getTopRecord()
	{
		return listGameRecord[0].record;
	}
	
	public void test()
	{	
		byte[] name = {10,11,12};
		updateNewRecord(name, 200000);
		saveGameRecord();
		
		init();
	
		printAllGameRecord();
	}
	public void printAllGameRecord()
	{
		int i = 0;
		System.out.println(maxSize);
		for(i=0;i<maxSize;i++)
		{
			listGameRecord[i].printGameRecord();
		}
	}
}
