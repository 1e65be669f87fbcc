/*
 * Each test starts from a fresh stage 1 and then calls GameModule and GamePlayer methods directly
 * instead of playing through frames. Items are created on the plane and picked up at once, and
 * enemies come from hand-built EventNewGameUnit messages. Expected values are scores, HP, rocket
 * counts and bounds, traced from known starting values such as 20 HP and 20 rockets.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Texture2D;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules a stage rests on: items and their caps, the player's shots and rocket locks, the
 * plane's bounds, HP and fire toggle, stage HP by mode, and the boss time limit.
 */
public class PlayRulesTest {
	Harness h;
	GameModule gm;
	GamePlayer player;

	@Before
	public void startStage() throws Exception {
		h = Harness.start();
		gm = h.gm;
		h.startGame();
		player = gm.gamePlayer;
	}

	/**
	 * Wakes an item of the given type at the plane's own position, then picks it up in the same
	 * call.
	 */
	private void take(int itemType) {
		gm.wakeUpItem((byte) itemType, player.getX(), player.getY(), player.getZ(), gm.chooseMshItem((byte) itemType),
				gm.chooseImg2dItem((byte) itemType), 1f);
		gm.pickUpItems();
	}

	@Test
	public void itemsPastTheirCapTurnIntoScore() {
		take(1);
		take(1);
		// Power stops at 2, so the third power item scores 2000 instead.
		assertEquals(2, player.getPowerRate());
		assertEquals(0, player.getScore());
		take(1);
		assertEquals(2000, player.getScore());

		// An HP item taken at full HP scores 2000. At 15 HP, the same item brings HP back to 20
		// without scoring.
		take(2);
		assertEquals(4000, player.getScore());
		player.changeHP((short) -5);
		take(2);
		assertEquals(20, player.getHP());
		assertEquals(4000, player.getScore());

		// Rocket items follow the same rule: 2000 at the cap of 20, and a refill back to 20 after
		// three are spent.
		take(4);
		assertEquals(6000, player.getScore());
		player.changeNumRocket(-3);
		take(4);
		assertEquals(20, player.getNumRocket());

		// Item type 3 also scores 2000 at this point.
		take(3);
		assertEquals(8000, player.getScore());
		// Every picked-up item is put back to sleep.
		for (int i = 0; i < gm.sizeListItem; i++)
			assertEquals(0, ((Item) gm.listItem.elementAt(i)).getUnitState());
	}

	private int activeShots() {
		int n = 0;
		for (int i = 0; i < gm.sizeListBulletPlayer; i++)
			if (((Bullet) gm.listBulletPlayer.elementAt(i)).getUnitState() != 0)
				n++;
		return n;
	}

	@Test
	public void shotsFollowThePowerRateOnlyWhileFireIsOn() {
		// The fire request is set but fireState is still off, so no shot leaves.
		player.fIsFire = GamePlayer.IF_YES;
		gm.fireGamePlayer();
		assertEquals("fire starts off", 0, activeShots());
		player.fireState = GamePlayer.FS_ON;
		// reset clears the shots between rounds, so power rates 0, 1 and 2 give 1, 2 and 3 shots.
		for (int rate = 0; rate < 3; rate++) {
			gm.reset();
			gm.fireGamePlayer();
			assertEquals(rate + 1, activeShots());
			player.powerUp();
		}
		Bullet upper = (Bullet) gm.listBulletPlayer.elementAt(2);
		// The third shot flies one unit above the plane.
		assertEquals(player.getY() + 1, upper.getY(), 0.001f);
	}

	private GameUnit spawn(int guID, int x, int y, int z) {
		// Takes x, y and z as script bytes and returns the enemy woken with that GUID.
		gm.wakeUpGameUnit(guID, new EventNewGameUnit((byte) 0, (byte) 1, (short) 1000, (byte) 0, (byte) x, (byte) y,
				(byte) z, (short) 0, (byte) 0, (byte) 0, (byte) 1));
		for (int i = 0; i < gm.sizeListEnemy; i++) {
			GameUnit unit = (GameUnit) gm.listEnemy.elementAt(i);
			if (unit.getGUID() == guID)
				return unit;
		}
		throw new AssertionError("no unit " + guID);
	}

	@Test
	public void rocketsLockOnlyInFrontOfThePlaneWhileFewerThanFiveAreHeld() {
		// the plane starts at x 3, y 0
		GameUnit near = spawn(1, 4, -1, -20);
		GameUnit wide = spawn(2, 5, 0, -20);
		GameUnit close = spawn(3, 3, 0, 1);
		// Four more enemies straight ahead fill the lock list to five, together with near.
		for (int i = 10; i < 14; i++)
			spawn(i, 3, 0, -20);
		gm.fireGamePlayer();
		assertTrue(near.isLocking());
		assertFalse(wide.isLocking());
		assertFalse(close.isLocking());
		assertEquals(5, gm.listLockingEnemy.size());
		// A sixth enemy is not locked while five are held.
		GameUnit late = spawn(20, 3, 0, -20);
		gm.fireGamePlayer();
		assertFalse(late.isLocking());

		// 20 − 18 leaves two rockets. GAME_A fires them, and the lock list is cleared even though
		// five were locked.
		player.changeNumRocket(-18);
		player.updateGP((short) 70, Harness.GAME_A);
		gm.fireGamePlayer();
		assertEquals(0, player.getNumRocket());
		assertEquals("the list empties even when rockets run out", 0, gm.listLockingEnemy.size());
		assertFalse(near.isLocking());
		int rockets = 0;
		for (int i = 0; i < gm.sizeListRocketBulletPlayer; i++)
			if (((RocketBullet) gm.listRocketBulletPlayer.elementAt(i)).getUnitState() != 0)
				rockets++;
		assertEquals(2, rockets);
		// With no rockets left, no new locks are taken.
		gm.fireGamePlayer();
		assertEquals("no rockets, no locks", 0, gm.listLockingEnemy.size());
	}

	private static Texture2D texture(Movable unit) {
		return ((Mesh) unit.getNode()).getAppearance(0).getTexture(0);
	}

	@Test
	public void blastsAndAnimatedShotsKeepTheirOwnFrames() {
		// The first blast, advanced one frame, shows frame 1 of img2dBlast01. The second blast
		// starts at frame 0 of its own sequence. The shared mesh keeps its texture, so each blast
		// draws from a texture of its own.
		Texture2D sharedBlast = gm.mshBlast00.getAppearance(0).getTexture(0);
		gm.wakeUpBlast(0, 0, -10, gm.mshBlast00, gm.img2dBlast01, (short) 40);
		Blast first = (Blast) gm.listBlast.elementAt(0);
		first.updateBlast((short) 70);
		gm.wakeUpBlast(1, 0, -10, gm.mshBlast00, gm.img2dBlast00, (short) 40);
		Blast second = (Blast) gm.listBlast.elementAt(1);
		assertSame(gm.img2dBlast01[1], texture(first).getImage());
		assertSame(gm.img2dBlast00[0], texture(second).getImage());
		assertSame(sharedBlast, gm.mshBlast00.getAppearance(0).getTexture(0));

		Mesh shot = gm.chooseMshBulletEnemy(GameModule.BM_ENEMY_00);
		Texture2D sharedShot = shot.getAppearance(0).getTexture(0);
		// Likewise, an animated enemy shot leaves the template mesh's texture untouched.
		gm.wakeUpBulletEnemy((short) 1, 0, 0, -10, shot, gm.chooseImg2dSequences(GameModule.BM_ENEMY_01), 100, 0, 0, 0);
		assertSame(sharedShot, shot.getAppearance(0).getTexture(0));
	}

	@Test
	public void thePlaneStopsOneStepPastEachBound() {
		// Forty frames in each direction. The last horizontal move is RIGHT and the last vertical
		// move is DOWN, so the plane ends just past MAX_X_PLUS and MAX_Y_MINUS by at most 0.7.
		int[] keys = {Harness.LEFT, Harness.RIGHT, Harness.UP, Harness.DOWN};
		for (int k = 0; k < keys.length; k++)
			for (int i = 0; i < 40; i++)
				player.updateGP((short) 70, keys[k]);
		assertTrue(player.getX() > GamePlayer.MAX_X_PLUS && player.getX() <= GamePlayer.MAX_X_PLUS + 0.7f);
		assertTrue(player.getY() < GamePlayer.MAX_Y_MINUS && player.getY() >= GamePlayer.MAX_Y_MINUS - 0.7f);
	}

	@Test
	public void hpNeverPassesTheMaximumButMayFallBelowZero() {
		// setHP(50) is clamped to 20, and −25 then gives −5. HP has no lower clamp, and the +30
		// afterwards is clamped back to 20.
		player.setHP((short) 50);
		assertEquals(20, player.getHP());
		player.changeHP((short) -25);
		assertEquals(-5, player.getHP());
		player.changeHP((short) 30);
		assertEquals(20, player.getHP());
	}

	@Test
	public void fireToggleActsOncePerRepeatPeriod() {
		// Holding GAME_B toggles fire on the 8th frame of 70 ms and again on the 16th frame, even
		// though that frame has no key pressed. A single tap followed by seven empty frames still
		// toggles.
		player.reset();
		for (int i = 0; i < 7; i++)
			player.updateGP((short) 70, Harness.GAME_B);
		assertEquals(GamePlayer.FS_OFF, player.fireState);
		player.updateGP((short) 70, Harness.GAME_B);
		assertEquals(GamePlayer.FS_ON, player.fireState);
		for (int i = 0; i < 7; i++)
			player.updateGP((short) 70, Harness.GAME_B);
		assertEquals(GamePlayer.FS_ON, player.fireState);
		player.updateGP((short) 70, 0);
		assertEquals("a held key toggles again", GamePlayer.FS_OFF, player.fireState);

		player.updateGP((short) 70, Harness.GAME_B);
		for (int i = 0; i < 7; i++)
			player.updateGP((short) 70, 0);
		assertEquals("a tap is kept until the period ends", GamePlayer.FS_ON, player.fireState);
	}

	@Test
	public void hardModeGivesTenHpAndNormalTwenty() {
		// In hard mode, loading a stage sets max HP to 10 for both the plane and the HUD; normal
		// mode sets 20.
		gm.gameMenu.setHardState(true);
		gm.loadStage(2);
		assertEquals(10, player.getMaxHp());
		assertEquals(10, player.getHP());
		assertEquals(10, gm.gamePlayInfo.maxHp);
		gm.gameMenu.setHardState(false);
		gm.loadStage(3);
		assertEquals(20, player.getMaxHp());
		assertEquals(20, gm.gamePlayInfo.maxHp);
	}

	@Test
	public void aBossLeftAliveForSixtySecondsEndsTheStage() {
		// The boss message with GUID 998 puts the stage into BOSS_01.
		gm.postMessage(998, GameModule.TID_BOSS_01, new EventNewGameUnit((byte) 3, (byte) 2, (short) 2000, (byte) 0,
				(byte) 3, (byte) 0, (byte) -40, (short) 0, (byte) 0, (byte) 0, (byte) 1));
		assertEquals(GameModule.STAGE_STATE_BOSS_01, gm.stageState);
		// A short holds at most 32767, so 60 s is fed in parts. At 59999 ms the boss is still up,
		// and at 60000 ms it is gone.
		gm.gameLogicControl((short) 30000);
		gm.gameLogicControl((short) 29999);
		assertEquals(1, gm.boss01.getUnitState());
		gm.gameLogicControl((short) 1);
		assertEquals(0, gm.boss01.getUnitState());
		// On the next frame the stage ends, and 2000 ms later it moves to START_02. One more frame
		// loads stage 2.
		gm.gameLogicControl((short) 70);
		assertEquals(GameModule.STAGE_STATE_END_01, gm.stageState);
		gm.gameLogicControl((short) 1000);
		gm.gameLogicControl((short) 1000);
		assertEquals(GameModule.STAGE_STATE_START_02, gm.stageState);
		gm.gameLogicControl((short) 70);
		assertEquals(2, gm.currentStage);
		assertEquals(GameModule.STAGE_STATE_NONE, gm.stageState);
	}
}
