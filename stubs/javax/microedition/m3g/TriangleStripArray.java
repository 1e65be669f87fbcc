/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
	private int[] indices;
	private int[] stripLengths;

	/**
	 * Implicit indices firstIndex, firstIndex + 1, ... over all strips.
	 */
	public TriangleStripArray(int firstIndex, int[] stripLengths) {
		int count = 0;
		for (int i = 0; i < stripLengths.length; i++)
			count += stripLengths[i];
		indices = new int[count];
		for (int i = 0; i < count; i++)
			indices[i] = firstIndex + i;
		this.stripLengths = stripLengths;
	}

	public TriangleStripArray(int[] indices, int[] stripLengths) {
		this.indices = indices;
		this.stripLengths = stripLengths;
	}
}
