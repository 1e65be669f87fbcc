/*
 * Checks when spheres count as touching, once each centre has been moved into the world by its
 * transform. A Movable made from several spheres counts as hit when any one of its spheres touches
 * the other unit. Each transform is built by the at helper, which is a single translation.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.m3g.Transform;

import org.junit.Test;

/**
 * BoundingSphere places both centres in the world through their transforms before comparing.
 */
public class CollisionTest {

	private static Transform at(float x, float y, float z) {
		Transform t = new Transform();
		t.postTranslate(x, y, z);
		return t;
	}

	@Test
	public void touchingSpheresCollide() {
		// The distance from (0, 0, 0) to (3, 4, 0) is exactly 5, which equals the sum of the radii
		// 2 + 3, so touching counts as a hit; moving to y 4.01 makes the gap just over 5.
		BoundingSphere a = new BoundingSphere(0, 0, 0, 2, at(0, 0, 0));
		assertTrue(a.isCollided(new BoundingSphere(0, 0, 0, 3, at(3, 4, 0))));
		assertFalse(a.isCollided(new BoundingSphere(0, 0, 0, 3, at(3, 4.01f, 0))));
		// The local centre (-3, 0, 0) moved by (3, 4, 0) lands at (0, 4, 0), which is 4 from a.
		assertTrue(a.isCollided(new BoundingSphere(-3, 0, 0, 3, at(3, 4, 0))));
	}

	@Test
	public void anOffCentreSphereTurnsWithItsUnit() {
		Transform turned = at(5, 0, 0);
		// The offset (2, 0, 0) is rotated by 90° about z to (0, 2, 0) and then translated, so the
		// wing sits at (5, 2, 0). (5, 2.9, 0) is 0.9 away from it and (7, 0, 0) is about 2.83
		// away.
		turned.postRotate(90, 0, 0, 1);
		BoundingSphere wing = new BoundingSphere(2, 0, 0, 0.5f, turned);
		assertTrue(wing.isCollided(new BoundingSphere(0, 0, 0, 0.5f, at(5, 2.9f, 0))));
		assertFalse(wing.isCollided(new BoundingSphere(0, 0, 0, 0.5f, at(7, 0, 0))));
	}

	@Test
	public void groupsCollideWhenAnyPairDoes() {
		BoundingSphere[] spheres = {new BoundingSphere(-10, 0, 0, 1), new BoundingSphere(10, 0, 0, 1)};
		Movable ship = new Movable(0, 0, 0, null, spheres);
		// The bullet is √2 ≈ 1.41 from the sphere at x 10, which is under the summed radius of
		// 1.5; a bullet at the origin sits in the gap between the two spheres.
		Movable bullet = new Movable(11, 0, 1, null, 0.5f);
		assertTrue(ship.isCollided(bullet));
		assertTrue(bullet.isCollided(ship));
		assertFalse(ship.isCollided(new Movable(0, 0, 0, null, 0.5f)));

		ship.reset();
		ship.setR(1);
		assertFalse("a reset group keeps one sphere at its origin", ship.isCollided(bullet));
		// After the reset the ship's only sphere has radius 1 at the origin, so (0, 0, 1) lies
		// within 1.5 of it.
		assertTrue(ship.isCollided(new Movable(0, 0, 1, null, 0.5f)));
	}
}
