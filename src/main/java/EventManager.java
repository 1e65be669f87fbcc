/*
 * Schedules timed game events and hands them to the game module. Action groups are template event
 * lists read from sprite scripts by loadActionGroup. loadListWorld then reads a map script of unit
 * spawns and group references and appends each to one queue as an EventWorld. updateEM, called
 * with the current world time, posts due events from the front of the queue with a message type
 * chosen by GUID. Groups must be loaded before any map script or postActionGroup call that names
 * them, because a group's events are appended when it is posted.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class EventManager {

	/**
	 * Pending events in release order; only the head is checked, so an entry waits behind earlier
	 * ones even if its own time has passed.
	 */
	Vector listWorld;
	/**
	 * One template list per action group id; a slot stays null until loadActionGroup or
	 * testInitActionGrp fills it.
	 */
	Vector[] listActionGroup;
	GameModule gameModule;
	
	public EventManager(GameModule gameModule, int sizeWorld, int numActionGroup){
		this.gameModule = gameModule;
		
		listWorld = new Vector(sizeWorld);
		listActionGroup = new Vector[numActionGroup];
	}
	
	/**
	 * Posts and removes events from the front while their time is at or before msWorldTime. E.g.
	 * queued times 2000, 2000, 3000 with msWorldTime 2500 post the first two and leave the 3000
	 * entry queued.
	 */
	public void updateEM(long msWorldTime){
		if(listWorld.size() <= 0){
			return; //empty
		}
		EventWorld egBuffer = (EventWorld)listWorld.firstElement();
		while(egBuffer.msWorldTime <= msWorldTime){
			egBuffer = (EventWorld)listWorld.firstElement();
			
			
			// special GUIDs get their own message types
			if(egBuffer.effectiveGUID == 998){
				gameModule.postMessage(egBuffer.effectiveGUID, 
						GameModule.TID_BOSS_01, egBuffer.eventGame);
			}else if(egBuffer.effectiveGUID == 999){
				gameModule.postMessage(egBuffer.effectiveGUID, 
						GameModule.TID_BOSS_02, egBuffer.eventGame);
			}else if(egBuffer.effectiveGUID == 1000){
				gameModule.postMessage(egBuffer.effectiveGUID, 
						GameModule.TID_BOSS_03, egBuffer.eventGame);
			}else{
				gameModule.postMessage(egBuffer.effectiveGUID, 
						GameModule.TID_ENEMY, egBuffer.eventGame);
			}
			
			listWorld.removeElementAt(0);
			if(listWorld.size() <= 0){
				return; //empty
			}
			egBuffer = (EventWorld)listWorld.firstElement();
		}
	}
	
	public void AddActionGroup(int actGrpID){
		
	}
	
	/**
	 * Queues the group's templates in order at msWorldTime for guID, then a closing EventDestroy;
	 * the template objects themselves are queued, so every post of a group shares them.
	 */
	public void postActionGroup(int guID, int actGrpID, int msWorldTime){
		int numAction = listActionGroup[actGrpID].size();
		int i = 0;
		for(i = 0; i < numAction; i++){
			listWorld.addElement(new EventWorld(msWorldTime, guID, 
					(EventGame)listActionGroup[actGrpID].elementAt(i)));
		}
		listWorld.addElement(new EventWorld(msWorldTime, guID, 
				new EventDestroy()));
	}
	
	/**
	 * The script starts with a record count; each record then opens with a command byte, and
	 * unknown commands read nothing more.
	 */
	public void loadListWorld(String uriMapScript){
		int numEventWorld  = 0;
		byte idCmd = -1;
		int i = 0;
		int msWorldTimeBuffer = 0; 
		DataInputStream dis = null;
		try{
			dis = new DataInputStream(this.getClass().getResourceAsStream(uriMapScript));
			FileReader fr = new FileReader(dis);
			
			numEventWorld = fr.readInt();
			
			for(i = 0; i < numEventWorld; i++){
				idCmd = fr.readByte();
				switch(idCmd){
				case (byte)0x01:
					// Spawn times are stored as deltas and summed, so deltas 500 then 300 give
					// times 500 and 800. Arguments are evaluated left to right, so the reads
					// follow the record layout: GUID int, then unit fields in constructor order.
					msWorldTimeBuffer += fr.readInt();
					listWorld.addElement(new EventWorld(
						msWorldTimeBuffer,
						fr.readInt(),
						new EventNewGameUnit(
								fr.readByte(),
								fr.readByte(),
								fr.readShort(),
								fr.readByte(),
								fr.readByte(),
								fr.readByte(),
								fr.readByte(),
								fr.readShort(),
								fr.readByte(),
								fr.readByte(),
								fr.readByte())));
					break;
				case (byte)0x02:
					int guID = fr.readInt();
					int actGrpID = fr.readByte();
					// Group events are queued at time 0, so they go out as soon as everything
					// ahead of them has been posted.
					postActionGroup(guID, actGrpID, 0);
					break;
				default:
				}
			}	
		}catch(IOException ioe){
			
			// Prints the index of the record being read when the stream failed; records already
			// added stay queued.
			System.out.println(i);
			ioe.printStackTrace();
		}finally{
			close(dis);
		}
	}
	
	/**
	 * Each action record is an id byte followed by fields in constructor parameter order; loading
	 * replaces any earlier list for actGrpID.
	 */
	public void loadActionGroup(int actGrpID, String uriSpriteScript){
		int numAction  = 0;
		byte idActionBuffer = -1;
		int i = 0;
		DataInputStream dis = null;
		try{
			dis = new DataInputStream(this.getClass().getResourceAsStream(uriSpriteScript));
			FileReader fr = new FileReader(dis);
			
			numAction = fr.readInt();
			listActionGroup[actGrpID] = new Vector(numAction);
			for(i = 0; i < numAction; i++){
				idActionBuffer = fr.readByte();
				switch(idActionBuffer){
				case EventGame.EID_FIRE_CTRL:
					listActionGroup[actGrpID].addElement(
							new EventFireCtrl(
								fr.readByte()));
						break;
				case EventGame.EID_MOVE:
					listActionGroup[actGrpID].addElement(
							new EventMove(
								fr.readByte(),
								fr.readByte(),
								fr.readByte(),
								fr.readShort()));
						break;
				case EventGame.EID_ROTATE:
					listActionGroup[actGrpID].addElement(
							new EventRotate(
								fr.readShort(),
								fr.readByte(),
								fr.readByte(),
								fr.readByte(),
								fr.readShort()));
						break;
				case EventGame.EID_MOVE_AND_ROTATE:
					listActionGroup[actGrpID].addElement(
							new EventMoveAndRotate(
								fr.readByte(),
								fr.readByte(),
								fr.readByte(),
								fr.readShort(),
								fr.readShort(),
								fr.readByte(),
								fr.readByte(),
								fr.readByte(),
								fr.readShort()));
						break;
				default:
					System.out.println("Invalid ID_ACTION");
				}
			}	
		}catch(IOException ioe){
			ioe.printStackTrace();
		}finally{
			close(dis);
		}
	}
	
	//closes a script stream; a failed close is only printed
	private static void close(DataInputStream dis){
		try{
			if(dis != null)
				dis.close();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Clears only pending world events; loaded action groups stay.
	 */
	public void reset(){
		listWorld.removeAllElements();
	}
	
	
	public void testInitActionGrp(){
		listActionGroup[0] = new Vector(2);
		listActionGroup[0].addElement(new EventMoveAndRotate((byte)0, (byte)0, (byte)0,
				(short)2, (short)2880, (byte)1, (byte)0, (byte)0,(short)2));
		listActionGroup[0].addElement(new EventMoveAndRotate((byte)0, (byte)0, (byte)50,
				(short)2, (short)1440, (byte)1, (byte)0, (byte)0,(short)2));
		
	}
	
	/**
	 * Spawns unit 1 at 2000 ms and queues group 0 for it at the same time, so group 0 must be set
	 * first, e.g. by testInitActionGrp.
	 */
	public void testPlane(){
		listWorld.addElement(
				new EventWorld(2000, 1,
						new EventNewGameUnit((byte)1, (byte)0, (short)1000, 
								(byte)0, (byte)0, (byte)0, (byte)0, (short)0, 
								(byte)0, (byte)0, (byte)0)));
		postActionGroup(1, 0, 2000);
	}
	
	
	/**
	 * Loads 27 groups, ids 0 to 26, before the map script that refers to them; numActionGroup must
	 * be at least 27.
	 */
	public void test(){
		loadActionGroup(0, "/res/script/A99.jsb");
		loadActionGroup(1, "/res/script/A01.jsb");
		loadActionGroup(2, "/res/script/A02.jsb");
		loadActionGroup(3, "/res/script/A03.jsb");
		loadActionGroup(4, "/res/script/A04.jsb");
		loadActionGroup(5, "/res/script/A05.jsb");
		loadActionGroup(6, "/res/script/A06.jsb");
		loadActionGroup(7, "/res/script/A07.jsb");
		loadActionGroup(8, "/res/script/A08.jsb");
		loadActionGroup(9, "/res/script/A90.jsb");
		loadActionGroup(10, "/res/script/A10.jsb");
		loadActionGroup(11, "/res/script/A11.jsb");
		loadActionGroup(12, "/res/script/A12.jsb");
		loadActionGroup(13, "/res/script/A13.jsb");
		loadActionGroup(14, "/res/script/A14.jsb");
		loadActionGroup(15, "/res/script/A15.jsb");
		loadActionGroup(16, "/res/script/A16.jsb");
		loadActionGroup(17, "/res/script/A17.jsb");
		loadActionGroup(18, "/res/script/A18.jsb");
		loadActionGroup(19, "/res/script/A19.jsb");
		loadActionGroup(20, "/res/script/A20.jsb");
		loadActionGroup(21, "/res/script/A21.jsb");
		loadActionGroup(22, "/res/script/A22.jsb");
		loadActionGroup(23, "/res/script/A23.jsb");
		loadActionGroup(24, "/res/script/A24.jsb");
		loadActionGroup(25, "/res/script/A25.jsb");
		loadActionGroup(26, "/res/script/A91.jsb");
		
		loadListWorld("/res/script/mapScript.jsb");
		
	}
}
