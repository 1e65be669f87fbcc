/*
 * Runs each player-facing job from start-up to exit. Most tests use Harness.start, which stops the
 * MIDlet's loop, and then drive frames by hand with step and turn. Tests about exit and pausing
 * keep the real loop running and press keys through the emulator instead. Settings and scores are
 * checked both in memory and in the host's record stores after a relaunch.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.GameCanvasKeyAccess;
import org.microemu.MIDletBridge;

/**
 * One test for each job of shared/JOBS.md, through MainMIDlet, MyCanvas and GameModule.
 */
public class JobsTest {

	@Test
	public void startLoadsEverythingThenShowsTheMenuWithMusic() throws Exception {
		Harness h = Harness.start();
		GameModule gm = h.gm;
		assertEquals(GameState.GAME_STATE_MAIN_MENU, gm.gameState.getGameState());
		// The menu can show before the loading thread has finished its last pass, so the test
		// gives the thread a moment before checking it.
		gm.threadLoading.join(1000);
		assertFalse("the loading animation ends", gm.threadLoading.isAlive());
		assertNotNull(gm.gamePlayer);
		assertNotNull(gm.mshGround);
		assertNotNull(gm.vcMusicBg);
		assertEquals(Player.STARTED, gm.pMusicBg.getState());
	}

	@Test
	public void mainMenuCarouselWrapsBothWays() throws Exception {
		Harness h = Harness.start();
		GameMenu menu = h.gm.gameMenu;
		h.step(Harness.DOWN);
		// DOWN from the first item wraps back to index 5 and starts a scroll to the right.
		assertEquals(5, menu.selected);
		assertEquals(GameMenu.ANIMATING_MAIN_SCROLLING_RIGHT, menu.animating);
		h.step(Harness.UP);
		assertEquals("keys wait for the scroll", 5, menu.selected);
		// Eight empty frames are enough for a scroll to finish, the same count Harness.turn waits.
		h.steps(8, 0);
		assertEquals(GameMenu.ANIMATING_NONE, menu.animating);
		h.step(Harness.UP);
		// UP from index 5 wraps forward to 0.
		assertEquals(0, menu.selected);
		assertEquals(GameMenu.ANIMATING_MAIN_SCROLLING_LEFT, menu.animating);
		int triangle = menu.indexTriangle;
		h.steps(8, 0);
		// The triangle marker moves while the carousel scrolls.
		assertTrue(menu.indexTriangle != triangle);
	}

	@Test
	public void optionsSetHardModeAndMusicAndSurviveANewStart() throws Exception {
		Harness h = Harness.start();
		GameModule gm = h.gm;
		// One UP turn selects item 1, and FIRE on it opens the options screen.
		h.turn(Harness.UP);
		h.step(Harness.FIRE);
		assertEquals(GameMenu.MENU_STATE_OPTION, gm.gameMenu.getMenuState());
		h.step(Harness.UP);
		// On the options screen, UP toggles the setting under the cursor; here it turns hard mode
		// on.
		assertTrue(gm.gameMenu.isHardMode());
		h.step(Harness.RIGHT);
		h.step(Harness.UP);
		assertFalse(gm.gameMenu.isMusicOn());
		// Turning music off leaves the player PREFETCHED rather than closing it, so DOWN can start
		// it again straight away.
		assertEquals(Player.PREFETCHED, gm.pMusicBg.getState());
		h.step(Harness.DOWN);
		assertEquals(Player.STARTED, gm.pMusicBg.getState());
		// The final UP leaves music off, and that is the state the relaunch must restore.
		h.step(Harness.UP);
		h.step(Harness.GAME_B);
		assertEquals(GameMenu.MENU_STATE_MAIN, gm.gameMenu.getMenuState());
		// GAME_B goes back to the main menu with the options item still selected.
		assertEquals(1, gm.gameMenu.selected);

		h.midlet.destroyApp(true);
		// clearStores is false, so the new start reads the settings saved when the MIDlet was
		// destroyed.
		GameModule next = Harness.launch(false, true).gm;
		assertTrue(next.gameMenu.isHardMode());
		assertFalse(next.gameMenu.isMusicOn());
		assertEquals(Player.PREFETCHED, next.pMusicBg.getState());
	}

	@Test
	public void recordsScreenShowsTheStoredScores() throws Exception {
		Harness.start().midlet.destroyApp(true);
		RecordStore db = RecordStore.openRecordStore("GameRecord", true);
		// Glyphs 1, 2 and 3, then the score in little-endian order: 0x10 + 0x27·256 = 10000.
		byte[] top = {1, 2, 3, 0x10, 0x27, 0, 0};
		db.setRecord(1, top, 0, top.length);
		db.closeRecordStore();

		Harness h = Harness.launch(false, true);
		GameMenu menu = h.gm.gameMenu;
		// Two UP turns select index 2, which is the records item.
		h.turn(Harness.UP);
		h.turn(Harness.UP);
		h.step(Harness.FIRE);
		assertEquals(GameMenu.MENU_STATE_RECORD, menu.getMenuState());
		assertEquals(10000, h.gm.gameRecordMag.getGameRecord(0).record);
		assertEquals(3, h.gm.gameRecordMag.getGameRecord(0).name[2]);
		h.step(Harness.GAME_B);
		assertEquals(GameMenu.MENU_STATE_MAIN, menu.getMenuState());
		// Leaving the records screen returns to the item it was opened from.
		assertEquals(2, menu.selected);
	}

	@Test
	public void creditAndHelpOpenAndGameBReturns() throws Exception {
		Harness h = Harness.start();
		GameMenu menu = h.gm.gameMenu;
		// Three turns reach the credit item at index 3, and one more turn reaches help at index 4.
		for (int i = 0; i < 3; i++)
			h.turn(Harness.UP);
		h.step(Harness.FIRE);
		assertEquals(GameMenu.MENU_STATE_CREDIT, menu.getMenuState());
		h.step(Harness.GAME_B);
		assertEquals(GameMenu.MENU_STATE_MAIN, menu.getMenuState());
		h.turn(Harness.UP);
		h.step(Harness.FIRE);
		assertEquals(GameMenu.MENU_STATE_HELP, menu.getMenuState());
		h.step(Harness.GAME_B);
		assertEquals(GameMenu.MENU_STATE_MAIN, menu.getMenuState());
		assertEquals(4, menu.selected);
	}

	@Test
	public void exitDestroysTheMidletAndSavesTheSettings() throws Exception {
		// The loop is kept running, so the keys below are read by the MIDlet's own thread rather
		// than by step.
		Harness h = Harness.launch(true, false);
		h.gm.gameMenu.setMusicState(false);
		// DOWN from index 0 wraps to index 5, and FIRE there exits.
		press(h, Harness.DOWN);
		waitFor(h, 5);
		press(h, Harness.FIRE);
		long deadline = System.currentTimeMillis() + 5000;
		// The test waits until the host has replaced the MIDlet and the old loop thread has
		// parked, for at most 5 s.
		while ((MIDletBridge.getCurrentMIDlet() == h.midlet || h.loopThread().getState() != Thread.State.WAITING)
				&& System.currentTimeMillis() < deadline)
			Thread.sleep(5);
		assertEquals(GameState.GAME_STATE_DESTROYED, h.gm.gameState.getGameState());
		assertNotSame(h.midlet, MIDletBridge.getCurrentMIDlet());
		byte[] setting = Harness.readRecord("GameSetting", 1);
		// Byte 0 of the settings record is hard mode and byte 1 is music; music was switched off
		// before exit.
		assertEquals(0, setting[0]);
		assertEquals(0, setting[1]);
	}

	/** A key pressed and released on the phone's keypad, as the host reports it to GameCanvas. */
	private static void press(Harness h, int bit) {
		GameCanvasKeyAccess keys = MIDletBridge.getGameCanvasKeyAccess(h.canvas);
		// A GameCanvas key bit is 1 << game action, so the position of the bit gives the action
		// back; for example FIRE 0x100 gives 8.
		int gameAction = Integer.numberOfTrailingZeros(bit);
		keys.recordKeyPressed(h.canvas, gameAction);
		keys.recordKeyReleased(h.canvas, gameAction);
	}

	/**
	 * Polls for up to 5 s until the menu rests on the wanted index with no scroll running.
	 */
	private static void waitFor(Harness h, int selected) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while ((h.gm.gameMenu.selected != selected || h.gm.gameMenu.animating != GameMenu.ANIMATING_NONE)
				&& System.currentTimeMillis() < deadline)
			Thread.sleep(5);
		assertEquals(selected, h.gm.gameMenu.selected);
	}

	@Test
	public void aStagePlays() throws Exception {
		Harness h = Harness.start();
		GameModule gm = h.gm;
		GamePlayer player = gm.gamePlayer;
		h.startGame();
		assertEquals(GameState.GAME_STATE_PLAYING, gm.gameState.getGameState());
		assertEquals(1, gm.currentStage);
		// Stage 1 in normal mode starts with 20 HP and 20 rockets.
		assertEquals(20, player.getHP());
		assertEquals(20, player.getNumRocket());

		// the first enemy comes at the plane: a locked rocket shoots it down
		int frames = 0;
		while (gm.listLockingEnemy.size() == 0 && frames++ < 40)
			h.step(0);
		assertEquals(1, h.activeEnemies());
		// GAME_A spends one rocket on the single locked enemy and clears the lock list.
		h.step(Harness.GAME_A);
		assertEquals(19, player.getNumRocket());
		assertEquals(0, gm.listLockingEnemy.size());
		while (player.getScore() == 0 && frames++ < 80)
			h.step(0);
		// Shooting down this first enemy scores 800.
		assertEquals(800, player.getScore());
		assertEquals(0, h.activeEnemies());

		// its power item drifts to the plane
		while (player.getPowerRate() == 0 && frames++ < 200)
			h.step(0);
		assertEquals(1, player.getPowerRate());
		// Once the item is taken, the first text item is awake (state 1).
		assertTrue(((TextItem) gm.listTextItem.elementAt(0)).getUnitState() == 1);

		// auto fire shoots the next one down; its shots cost the plane HP
		h.step(Harness.GAME_B);
		while (player.getScore() == 800 && frames++ < 300)
			h.step(0);
		assertEquals(GamePlayer.FS_ON, player.fireState);
		// The second enemy adds 100, bringing the score from 800 to 900.
		assertEquals(900, player.getScore());
		assertTrue(player.getHP() < 20);
		// The HUD's hp mirrors the plane's HP.
		assertEquals(player.getHP(), gm.gamePlayInfo.hp);
		assertTrue(gm.prwStart.isPrintEnd());

		// the plane moves and keeps to its bounds
		h.steps(20, Harness.LEFT);
		// Twenty frames of LEFT leave x past MAX_X_MINUS by less than one unit.
		assertTrue(player.getX() < GamePlayer.MAX_X_MINUS && player.getX() > GamePlayer.MAX_X_MINUS - 1);
		h.steps(20, Harness.UP);
		// Twenty frames of UP leave y past MAX_Y_PLUS by the same margin.
		assertTrue(player.getY() > GamePlayer.MAX_Y_PLUS && player.getY() < GamePlayer.MAX_Y_PLUS + 1);
	}

	@Test
	public void stagesFollowEachOtherToTheEndScreen() throws Exception {
		Harness h = Harness.start();
		GameModule gm = h.gm;
		h.startGame();
		int stage = 0;
		boolean bossSeen = false;
		// At most 3000 frames run; the loop stops as soon as the game leaves PLAYING.
		for (int frames = 0; gm.gameState.getGameState() == GameState.GAME_STATE_PLAYING && frames < 3000; frames++) {
			if (gm.currentStage != stage) {
				// Stages must come one at a time, 1, 2 and then 3.
				assertEquals(stage + 1, gm.currentStage);
				stage = gm.currentStage;
				// out of the bosses' way
				h.steps(14, Harness.UP);
			}
			bossSeen |= gm.stageState == GameModule.STAGE_STATE_BOSS_03;
			if (stage == 2)
				assertSame(gm.mshLittleObject01, gm.backgroundMag.mshLittleObject);
			h.step(0);
			// For each of the five scenery objects, the origin is pushed through its world
			// transform, and the drawn z must equal its logical z while it is active.
			for (int i = 0; i < 5; i++) {
				Movable scenery = gm.backgroundMag.littleObject[i];
				float[] drawn = {0, 0, 0, 1};
				scenery.getTrfWorld().transform(drawn);
				if (scenery.getUnitState() != 0)
					assertEquals("scenery drawn where it is", scenery.getZ(), drawn[2], 0.01f);
			}
		}
		assertEquals(3, stage);
		assertTrue(bossSeen);
		// After stage 3 the game over screen shows its END state, and FIRE returns to the main
		// menu.
		assertEquals(GameState.GAME_STATE_GAME_OVER, gm.gameState.getGameState());
		assertEquals(GameOver.GAME_OVER_STATE_END, gm.gameOver.getGameOverState());
		h.step(Harness.FIRE);
		assertEquals(GameState.GAME_STATE_MAIN_MENU, gm.gameState.getGameState());
	}

	@Test
	public void deathAsksForANameAndSavesTheRecord() throws Exception {
		Harness h = Harness.start();
		GameModule gm = h.gm;
		h.startGame();
		// With automatic fire on, the plane keeps losing HP until it dies; the wait is capped at
		// 1000 frames.
		h.step(Harness.GAME_B);
		int frames = 0;
		while (gm.stageState != GameModule.STAGE_STATE_PLAYER_DEAD && frames++ < 1000)
			h.step(0);
		int score = gm.gamePlayer.getScore();
		assertTrue(score > 0);
		assertEquals(0, gm.gamePlayer.getUnitState());
		// The plane stays in PLAYING for 27 frames after death, and the 2 frames after that switch
		// to game over. The TOP state follows because the score beats the empty table.
		h.steps(27, 0);
		assertEquals(GameState.GAME_STATE_PLAYING, gm.gameState.getGameState());
		h.steps(2, 0);
		assertEquals(GameState.GAME_STATE_GAME_OVER, gm.gameState.getGameState());
		assertEquals(GameOver.GAME_OVER_STATE_TOP, gm.gameOver.getGameOverState());

		h.step(Harness.FIRE);
		h.step(Harness.RIGHT);
		// The keys pressed before the word has finished printing are not applied in the way that
		// ends the screen, and the first glyph reads 10 at this point.
		assertEquals("keys wait for the printed word", GameState.GAME_STATE_GAME_OVER, gm.gameState.getGameState());
		assertEquals(10, gm.gameOver.name[0]);
		while (!gm.gameOver.prwGameOver.isPrintEnd() && frames++ < 1100)
			h.step(0);
		h.step(Harness.RIGHT);
		h.step(Harness.UP);
		h.step(Harness.LEFT);
		h.step(Harness.FIRE);
		// After the name is entered, FIRE saves the record and opens the records screen of the
		// main menu.
		assertEquals(GameState.GAME_STATE_MAIN_MENU, gm.gameState.getGameState());
		assertEquals(GameMenu.MENU_STATE_RECORD, gm.gameMenu.getMenuState());
		byte[] top = Harness.readRecord("GameRecord", 1);
		// The stored glyphs are 11, 9 and 10.
		assertEquals(11, top[0]);
		assertEquals(9, top[1]);
		assertEquals(10, top[2]);
		// The score is rebuilt from bytes 3 to 6 low byte first; only the top byte keeps its sign.
		assertEquals(score, (top[3] & 0xff) | (top[4] & 0xff) << 8 | (top[5] & 0xff) << 16 | top[6] << 24);
	}

	@Test
	public void pauseMenuStopsPlayAndQuitsToTheMenu() throws Exception {
		Harness h = Harness.start();
		GameModule gm = h.gm;
		h.startGame();
		h.step(Harness.GAME_D);
		// GAME_D opens the pause menu, which pauses the music and freezes msWorldTime.
		assertEquals(GameMenuPop.ACTIVE, gm.gameMenuPop.getState());
		assertEquals(Player.PREFETCHED, gm.pMusicBg.getState());
		long time = gm.msWorldTime;
		h.steps(5, 0);
		assertEquals(time, gm.msWorldTime);
		// FIRE on the pause menu's first item resumes play: the music starts again and world time
		// runs on the next frame.
		h.step(Harness.FIRE);
		assertEquals(GameMenuPop.INACTIVE, gm.gameMenuPop.getState());
		assertEquals(Player.STARTED, gm.pMusicBg.getState());
		h.step(0);
		assertTrue(gm.msWorldTime > time);

		// In the pause menu, RIGHT then FIRE quits to the main menu, where music plays.
		h.step(Harness.GAME_D);
		h.step(Harness.RIGHT);
		h.step(Harness.FIRE);
		assertEquals(GameState.GAME_STATE_MAIN_MENU, gm.gameState.getGameState());
		assertEquals(Player.STARTED, gm.pMusicBg.getState());
	}

	@Test
	public void pauseAppAndStartAppStopAndRestartOneLoop() throws Exception {
		// The loop is left running so that pauseApp has a real thread to end.
		Harness h = Harness.launch(true, false);
		Thread first = h.loopThread();
		// pauseApp ends the loop thread and leaves the music PREFETCHED.
		h.midlet.pauseApp();
		first.join(5000);
		assertFalse(first.isAlive());
		assertEquals(Player.PREFETCHED, h.gm.pMusicBg.getState());

		// startApp starts a new loop thread, and the menu's time counter moves again within 200
		// ms.
		h.midlet.startApp();
		Thread second = h.loopThread();
		assertTrue(second.isAlive());
		assertEquals(Player.STARTED, h.gm.pMusicBg.getState());
		int menuTime = h.gm.gameMenu.msTimeCounterStart;
		Thread.sleep(200);
		assertTrue(h.gm.gameMenu.msTimeCounterStart > menuTime);
		// A second startApp while running keeps the same thread instead of starting another.
		h.midlet.startApp();
		assertSame(second, h.loopThread());
		h.stopLoop();
	}
}
