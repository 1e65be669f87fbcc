/*
 * Uses a separate "Scores" store of five GameRecordMag entries to check ordering, persistence and
 * rebuilding, and reads the game's own settings store. Each record is seven bytes: three name
 * glyphs followed by a little-endian score.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/**
 * The high-score table and the settings, kept in the host's record stores.
 */
public class RecordTest {
	GameModule gm;

	@Before
	public void start() throws Exception {
		gm = Harness.start().gm;
	}

	private static byte[] name(int glyph) {
		return new byte[] {(byte) glyph, (byte) glyph, (byte) glyph};
	}

	@Test
	public void newScoresKeepTheTableDescendingWithTiesAfterTheOlder() {
		GameRecordMag records = new GameRecordMag(5, "Scores");
		records.init();
		records.updateNewRecord(name(1), 300);
		records.updateNewRecord(name(2), 500);
		records.updateNewRecord(name(3), 100);
		records.updateNewRecord(name(4), 300);
		// Sorted descending, with the later 300 (glyph 4) placed after the older one (glyph 1).
		// The fifth slot keeps an empty record of 0.
		int[] scores = {500, 300, 300, 100, 0};
		int[] glyphs = {2, 1, 4, 3, 0};
		for (int i = 0; i < 5; i++) {
			assertEquals(scores[i], records.getGameRecord(i).record);
			assertEquals(glyphs[i], records.getGameRecord(i).name[0]);
		}
		assertFalse(records.isTopRecord(0));
		assertTrue(records.isTopRecord(1));
		// The first 50 displaces the empty 0. The second 50 only ties with it and stays out.
		records.updateNewRecord(name(5), 50);
		records.updateNewRecord(name(6), 50);
		assertEquals(50, records.getGameRecord(4).record);
		assertEquals("an equal fifth score does not enter", 5, records.getGameRecord(4).name[0]);
		assertEquals(500, records.getTopRecord());
	}

	@Test
	public void theTableSurvivesTheRecordStore() {
		GameRecordMag records = new GameRecordMag(5, "Scores");
		records.init();
		records.updateNewRecord(name(7), 70000);
		// 0x1234567 needs all four score bytes, so the round trip checks each one.
		records.updateNewRecord(name(8), 0x1234567);
		records.saveGameRecord();

		GameRecordMag read = new GameRecordMag(5, "Scores");
		read.init();
		assertEquals(0x1234567, read.getGameRecord(0).record);
		assertEquals(8, read.getGameRecord(0).name[2]);
		assertEquals(70000, read.getGameRecord(1).record);
	}

	@Test
	public void aStoreWithTooFewRecordsStartsAgainEmpty() throws Exception {
		RecordStore db = RecordStore.openRecordStore("Scores", true);
		// A store holding one record instead of five is rebuilt as five zeroed seven-byte records.
		byte[] full = {1, 1, 1, 9, 0, 0, 0};
		db.addRecord(full, 0, full.length);
		db.closeRecordStore();

		GameRecordMag records = new GameRecordMag(5, "Scores");
		records.init();
		assertEquals(0, records.getGameRecord(0).record);
		db = RecordStore.openRecordStore("Scores", false);
		assertEquals(5, db.getNumRecords());
		assertArrayEquals(new byte[7], db.getRecord(1));
		db.closeRecordStore();
	}

	@Test
	public void anEmptySettingStoreGivesNormalModeWithMusic() throws Exception {
		assertFalse(gm.gameMenu.isHardMode());
		assertTrue(gm.gameMenu.isMusicOn());
		// The new settings record is {hard mode 0, music 1}.
		assertArrayEquals(new byte[] {0, 1}, Harness.readRecord("GameSetting", 1));
	}
}
