import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts MainMIDlet as its host does (MicroEmulator headless, record stores in memory), waits for
 * the main menu, then stops the MIDlet's own loop so a test can drive frames as MyCanvas.run does.
 */
class Harness {
	static final int UP = 0x2, DOWN = 0x40, LEFT = 0x4, RIGHT = 0x20, FIRE = 0x100;
	static final int GAME_A = 0x200, GAME_B = 0x400, GAME_D = 0x1000;

	private static boolean emulatorStarted;

	MainMIDlet midlet;
	MyCanvas canvas;
	GameModule gm;

	/** A new start with empty record stores. */
	static Harness start() throws Exception {
		return launch(true, true);
	}

	/**
	 * clearStores empties the record stores first; stopLoop ends the MIDlet's game loop once the
	 * menu shows.
	 */
	static Harness launch(boolean clearStores, boolean stopLoop) throws Exception {
		System.setProperty("java.awt.headless", "true");
		if (!emulatorStarted) {
			emulatorStarted = true;
			Headless.main(new String[] {"--appclassloader", "system", "MainMIDlet"});
		} else {
			if (clearStores)
				MIDletBridge.getRecordStoreManager().deleteStores();
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		Harness h = new Harness();
		h.midlet = (MainMIDlet) MIDletBridge.getCurrentMIDlet();
		h.canvas = (MyCanvas) field("myCanvas").get(h.midlet);
		h.gm = h.canvas.gameModule;
		long deadline = System.currentTimeMillis() + 20000;
		while (h.gm.gameState.getGameState() != GameState.GAME_STATE_MAIN_MENU || h.gm.loadingCanvas != null) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("main menu not reached");
			Thread.sleep(5);
		}
		if (stopLoop)
			h.stopLoop();
		return h;
	}

	static Field field(String name) throws Exception {
		Field f = MainMIDlet.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** A record as the game left it in the host's record store. */
	static byte[] readRecord(String store, int id) throws Exception {
		RecordStore db = RecordStore.openRecordStore(store, false);
		byte[] data = db.getRecord(id);
		db.closeRecordStore();
		return data;
	}

	Thread loopThread() throws Exception {
		return (Thread) field("thread").get(midlet);
	}

	void stopLoop() throws Exception {
		canvas.setActiveState(false);
		loopThread().join(5000);
	}

	/** One pass of MyCanvas.run with the given key bits. */
	void step(int keys) {
		gm.updateGM((short) 70, keys);
		gm.drawGameModule();
	}

	void steps(int n, int keys) {
		for (int i = 0; i < n; i++)
			step(keys);
	}

	/** One turn of the main-menu carousel, then the frames its scroll takes. */
	void turn(int key) {
		step(key);
		steps(8, 0);
	}

	/** From the main menu, after its one-second guard, FIRE on the first item starts stage 1. */
	void startGame() {
		steps(15, 0);
		step(FIRE);
		step(0);
	}

	int activeEnemies() {
		int n = 0;
		for (int i = 0; i < gm.sizeListEnemy; i++)
			if (((GameUnit) gm.listEnemy.elementAt(i)).getUnitState() != 0)
				n++;
		return n;
	}
}
