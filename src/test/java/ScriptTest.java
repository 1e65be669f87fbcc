/*
 * Checks EventManager's script loading, including the fields it parses and its world timeline, and
 * the order in which entries are posted to units. The wake-based tests then run single GameUnits
 * frame by frame at 100 ms. They check that each queued event moves or turns the unit over its
 * given seconds and that the world transform follows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import javax.microedition.m3g.Transform;

/**
 * The stage scripts: EventManager's parsing and timing, and how a GameUnit plays the events.
 */
public class ScriptTest {
	GameModule gm;

	@Before
	public void start() throws Exception {
		gm = Harness.start().gm;
	}

	private EventWorld entry(int index) {
		return (EventWorld) gm.eventManager.listWorld.elementAt(index);
	}

	@Test
	public void mapScriptSpawnsAtSummedDelaysEachFollowedByItsActionGroup() {
		EventManager em = gm.eventManager;
		// reset empties the timeline so that only the one script is loaded.
		em.reset();
		em.loadListWorld("/res/script/mapScript_m01.jsb");

		EventWorld spawn = entry(0);
		// The spawn of GUID 1 is due at 1000 ms and carries the parsed unit fields.
		assertEquals(1000, spawn.msWorldTime);
		assertEquals(1, spawn.effectiveGUID);
		EventNewGameUnit engu = (EventNewGameUnit) spawn.eventGame;
		assertEquals(2, engu.modelType);
		assertEquals(1, engu.bulletScript);
		assertEquals(3000, engu.msFirePeriod);
		assertEquals(1, engu.itemType);
		assertEquals(-40, engu.z);
		assertEquals(1, engu.axisZ);
		// After each spawn come that unit's action group entries at time 0, which are the group's
		// own event objects, then an EventDestroy.
		int groupSize = em.listActionGroup[0].size();
		for (int i = 1; i <= groupSize; i++) {
			assertEquals(0, entry(i).msWorldTime);
			assertEquals(1, entry(i).effectiveGUID);
			assertTrue(entry(i).eventGame == em.listActionGroup[0].elementAt(i - 1));
		}
		assertTrue(entry(groupSize + 1).eventGame instanceof EventDestroy);
		// Times add up along the script, so the next spawn falls at 3500.
		assertEquals(3500, entry(groupSize + 2).msWorldTime);
	}

	@Test
	public void dueEntriesArePostedInOrderAndOnlyFromTheHead() {
		EventManager em = gm.eventManager;
		em.reset();
		em.loadListWorld("/res/script/mapScript_m01.jsb");
		int size = em.listWorld.size();
		// At 999 ms the head spawn is not yet due, so the time-0 entries behind it stay queued
		// too.
		em.updateEM(999);
		assertEquals("the action entries at time 0 wait behind the spawn", size, em.listWorld.size());

		// At 1000 ms the spawn and its following entries are posted together. The unit queues the
		// group plus the destroy, and 3500 becomes the new head.
		em.updateEM(1000);
		assertEquals(3500, entry(0).msWorldTime);
		GameUnit unit = (GameUnit) gm.listEnemy.elementAt(0);
		assertEquals(1, unit.getGUID());
		assertEquals(em.listActionGroup[0].size() + 1, unit.eventQueue.size());
		assertTrue(unit.eventQueue.lastElement() instanceof EventDestroy);

		// A far-off time drains the script, and its last entry starts boss 1 as GUID 998.
		em.updateEM(100000);
		assertEquals(0, em.listWorld.size());
		assertEquals(GameModule.STAGE_STATE_BOSS_01, gm.stageState);
		assertEquals(998, gm.boss01.getGUID());
	}

	@Test
	public void actionGroupsHoldEveryActionType() {
		// Group 0x04 holds, in order, fire control, move-and-rotate, rotate and move, with the
		// values parsed from the script.
		java.util.Vector group = gm.eventManager.listActionGroup[0x04];
		assertEquals(4, group.size());
		assertEquals(1, ((EventFireCtrl) group.elementAt(0)).fFireState);
		EventMoveAndRotate emar = (EventMoveAndRotate) group.elementAt(1);
		assertEquals(30, emar.z);
		assertEquals(4, emar.sTimeMove);
		assertEquals(360, emar.angle);
		assertEquals(1, emar.axisZ);
		assertEquals(4, emar.sTimeRotate);
		EventRotate er = (EventRotate) group.elementAt(2);
		assertEquals(180, er.angle);
		assertEquals(1, er.axisY);
		assertEquals(2, er.sTime);
		EventMove em = (EventMove) group.elementAt(3);
		assertEquals(-30, em.z);
		assertEquals(3, em.sTime);
		assertNull(gm.eventManager.listActionGroup[0x1C]);
	}

	@Test
	public void everyGroupTheGameNamesIsLoaded() {
		EventManager em = gm.eventManager;
		// Groups 0 to 0x21 are loaded, except 0x1C and 0x1D.
		for (int id = 0; id <= 0x21; id++)
			assertEquals("group " + id, id == 0x1C || id == 0x1D, em.listActionGroup[id] == null);
		em.reset();
		// After reset, test() fills groups 0 to 26 and puts entries on the timeline.
		em.test();
		for (int id = 0; id <= 26; id++)
			assertTrue("group " + id, em.listActionGroup[id].size() > 0);
		assertTrue(em.listWorld.size() > 0);
	}

	private GameUnit wake() {
		GameUnit unit = new GameUnit();
		// The unit starts at (1, 2, 3) with fire control disabled and bullet group 1.
		assertTrue(unit.wakeUp(5, gm.mshEnemy00, 1, 2, 3, 0, 0, 0, 1, 2f, (short) 3, gm.bulletInfoMag.getBulletActionGrp(1),
				GameUnit.FC_DISABLE, (short) 1000, (byte) 0, (short) 1, 100, gm.img2dLockCross));
		return unit;
	}

	private static float[] world(GameUnit unit, float x, float y, float z) {
		float[] v = {x, y, z, 1};
		unit.getTrfWorld().transform(v);
		return v;
	}

	@Test
	public void moveRunsOverItsSecondsThenGivesWayToTheNextEvent() {
		GameUnit unit = wake();
		// The move of (10, 0, −5) over 2 s takes 20 frames of 100 ms. After the 20th frame the
		// rotate is next, and the unit is at x 1 + 10 = 11, z 3 − 5 = −2.
		unit.postEvent(new EventMove((byte) 10, (byte) 0, (byte) -5, (short) 2));
		unit.postEvent(new EventRotate((short) 90, (byte) 0, (byte) 0, (byte) 1, (short) 1));
		for (int i = 0; i < 19; i++)
			unit.updateGU((short) 100);
		assertTrue(unit.eventQueue.firstElement() instanceof EventMove);
		unit.updateGU((short) 100);
		assertTrue(unit.eventQueue.firstElement() instanceof EventRotate);
		assertEquals(11, unit.getX(), 0.01f);
		assertEquals(-2, unit.getZ(), 0.01f);
		float[] centre = world(unit, 0, 0, 0);
		assertEquals(11, centre[0], 0.01f);
		assertEquals(2, centre[1], 0.01f);
		assertEquals(-2, centre[2], 0.01f);

		// A 90° turn about z over 1 s takes 10 frames. The local nose (1, 0, 0) ends at (11, 3),
		// one unit above the centre.
		for (int i = 0; i < 10; i++)
			unit.updateGU((short) 100);
		assertEquals(0, unit.eventQueue.size());
		float[] nose = world(unit, 1, 0, 0);
		assertEquals(11, nose[0], 0.01f);
		assertEquals(3, nose[1], 0.01f);
	}

	@Test
	public void movesWithNoTimeAreDoneAndDrawnInOneFrameEach() {
		GameUnit unit = wake();
		// Each zero-time event still takes a frame of its own, so two frames give x 1 + 4 = 5 and
		// z 3 − 6 = −3, with the transform matching.
		unit.postEvent(new EventMove((byte) 4, (byte) 0, (byte) 0, (short) 0));
		unit.postEvent(new EventMoveAndRotate((byte) 0, (byte) 0, (byte) -6, (short) 0, (short) 0, (byte) 0, (byte) 0,
				(byte) 1, (short) 0));
		unit.updateGU((short) 100);
		unit.updateGU((short) 100);
		assertEquals(0, unit.eventQueue.size());
		float[] centre = world(unit, 0, 0, 0);
		assertEquals(unit.getX(), centre[0], 0.01f);
		assertEquals(5, centre[0], 0.01f);
		assertEquals(-3, centre[2], 0.01f);
	}

	@Test
	public void fireControlOpensTheBulletGroupAndDestroyFreesTheUnit() {
		GameUnit unit = wake();
		assertNull(unit.getCurrentBulletAction());
		unit.postEvent(new EventFireCtrl(GameUnit.FC_ENABLE));
		unit.postEvent(new EventDestroy());
		// The first frame enables fire, so the first bullet is due at 0 ms; the next one is not
		// due until 200 ms.
		unit.updateGU((short) 100);
		BulletInfo first = unit.getCurrentBulletAction();
		assertNotNull(first);
		assertEquals(0, first.msTimeFire);
		assertNull("the next shot is due at 200 ms", unit.getCurrentBulletAction());
		// The destroy runs within two more frames, putting the unit to sleep with GUID 0 and an
		// empty queue.
		unit.updateGU((short) 100);
		unit.updateGU((short) 100);
		assertEquals(0, unit.getUnitState());
		assertEquals(0, unit.getGUID());
		assertEquals(0, unit.eventQueue.size());
	}
}
