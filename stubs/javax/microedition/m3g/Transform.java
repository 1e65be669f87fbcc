/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

/**
 * A 4x4 matrix, row-major. The post operations multiply on the right, as M3G defines them.
 */
public class Transform {
	private float[] m = new float[16];

	public Transform() {
		setIdentity();
	}

	public Transform(Transform transform) {
		set(transform);
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++)
			m[i] = (i % 5 == 0) ? 1f : 0f;
	}

	public void set(Transform transform) {
		System.arraycopy(transform.m, 0, m, 0, 16);
	}

	public void postMultiply(Transform transform) {
		float[] a = new float[16];
		System.arraycopy(m, 0, a, 0, 16);
		float[] b = transform.m;
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				m[row * 4 + col] = a[row * 4] * b[col] + a[row * 4 + 1] * b[4 + col]
						+ a[row * 4 + 2] * b[8 + col] + a[row * 4 + 3] * b[12 + col];
	}

	public void postTranslate(float tx, float ty, float tz) {
		Transform t = new Transform();
		t.m[3] = tx;
		t.m[7] = ty;
		t.m[11] = tz;
		postMultiply(t);
	}

	/**
	 * Rotates angle degrees counter-clockwise about the axis (ax, ay, az).
	 */
	public void postRotate(float angle, float ax, float ay, float az) {
		if (angle == 0)
			return;
		float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		if (len == 0)
			throw new IllegalArgumentException("zero rotation axis");
		float x = ax / len, y = ay / len, z = az / len;
		double rad = Math.toRadians(angle);
		float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1 - c;
		Transform r = new Transform();
		r.m[0] = t * x * x + c;     r.m[1] = t * x * y - s * z; r.m[2] = t * x * z + s * y;
		r.m[4] = t * x * y + s * z; r.m[5] = t * y * y + c;     r.m[6] = t * y * z - s * x;
		r.m[8] = t * x * z - s * y; r.m[9] = t * y * z + s * x; r.m[10] = t * z * z + c;
		postMultiply(r);
	}

	/**
	 * Multiplies each 4-element (x, y, z, w) vector of the array by this matrix, in place.
	 */
	public void transform(float[] vectors) {
		if (vectors.length % 4 != 0)
			throw new IllegalArgumentException("length " + vectors.length);
		for (int v = 0; v < vectors.length; v += 4) {
			float x = vectors[v], y = vectors[v + 1], z = vectors[v + 2], w = vectors[v + 3];
			for (int row = 0; row < 4; row++)
				vectors[v + row] = m[row * 4] * x + m[row * 4 + 1] * y + m[row * 4 + 2] * z + m[row * 4 + 3] * w;
		}
	}
}
