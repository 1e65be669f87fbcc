/*
 * Tests aimed bullet speeds and printed words through their visible results. The XZ and XY aims
 * must keep each offset's sign and scale by the Speed value, and the XYZ aim must divide each
 * offset by the hit time. PrintedWord must advance one word per elapsed period.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Aimed shots over the trig table, and the printed stage and game-over words.
 */
public class TraceAndWordTest {

	/**
	 * Aims a Speed of 1 from the origin, so each component is a bare table value.
	 */
	private static Speed aimXZ(float dx, float dz) {
		Speed speed = new Speed(1);
		TraceBullet.calculateSpeedXZ(speed, 0, 0, dx, dz);
		return speed;
	}

	@Test
	public void eachQuadrantKeepsTheSignsOfTheWayToThePlayer() {
		float[][] ways = {{3, 3}, {-3, 3}, {-3, -3}, {3, -3}};
		for (int i = 0; i < ways.length; i++) {
			Speed speed = aimXZ(ways[i][0], ways[i][1]);
			assertEquals(Math.signum(ways[i][0]) * 0.7071f, speed.speedX, 0.001f);
			assertEquals(Math.signum(ways[i][1]) * 0.7071f, speed.speedZ, 0.001f);
		}
		Speed speed = new Speed(2);
		// A tangent of 10 over -1 gives table values rather than the exact ratio, with each scaled
		// by 2.
		TraceBullet.calculateSpeedXY(speed, 0, 0, -1, 10);
		assertEquals(-2 * 0.1736f, speed.speedX, 0.001f);
		assertEquals(2 * 0.9848f, speed.speedY, 0.001f);
	}

	@Test
	public void theTableTakesTheRowAtOrBelowTheTangent() {
		// A tangent of 0.002 lands on the first row, so all of the speed goes along x.
		Speed shallow = aimXZ(10, 0.02f);
		assertEquals(1, shallow.speedX, 0.0001f);
		assertEquals(0, shallow.speedZ, 0.0001f);
		Speed between = aimXZ(10, 2.6f);
		assertEquals(0.9848f, between.speedX, 0.001f);
		// A negative tangent yields -1 from the table.
		assertEquals(-1, TraceBullet.mathTable.tanToCos(-0.5f), 0);
	}

	@Test
	public void aimedShotsReachThePlayerInTheirHitTime() {
		Speed speed = new Speed();
		// The offsets (1-3, 4-0, 10+40) = (-2, 4, 50), divided by 2000, give (-0.001, 0.002,
		// 0.025).
		TraceBullet.calculateSpeedXYZ(speed, 2000, 3, 0, -40, 1, 4, 10);
		assertEquals(-0.001f, speed.speedX, 1e-6f);
		assertEquals(0.002f, speed.speedY, 1e-6f);
		assertEquals(0.025f, speed.speedZ, 1e-6f);
	}

	@Test
	public void wordsAppearOneAPeriodAndTheFlashStopsAtTheLast() {
		PrintedWord word = new PrintedWord(300, 400, 20);
		word.setImgWord(new Image[3]);
		word.update(300);
		assertTrue(word.fFlash);
		assertEquals(0, word.indexCurrentWord);
		// The 300 and 100 add up to 400, which reaches word 1.
		word.update(100);
		assertEquals(1, word.indexCurrentWord);
		word.update(400);
		assertEquals(2, word.indexCurrentWord);
		assertFalse("the flash stops from the last word on", word.fFlash);
		assertFalse(word.isPrintEnd());
		word.update(400);
		assertTrue(word.isPrintEnd());
		word.update(400);
		assertEquals(3, word.indexCurrentWord);
		word.resetIndexWord();
		assertFalse(word.isPrintEnd());
	}
}
