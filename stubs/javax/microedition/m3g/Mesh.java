/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Mesh extends Node {
	private VertexBuffer vertices;
	private IndexBuffer submesh;
	private Appearance appearance;

	public Mesh(VertexBuffer vertices, IndexBuffer submesh, Appearance appearance) {
		this.vertices = vertices;
		this.submesh = submesh;
		this.appearance = appearance;
	}

	/**
	 * One submesh only, so index 0 is the only valid one.
	 */
	public Appearance getAppearance(int index) {
		if (index != 0)
			throw new IndexOutOfBoundsException("submesh " + index);
		return appearance;
	}

	public void setAppearance(int index, Appearance appearance) {
		if (index != 0)
			throw new IndexOutOfBoundsException("submesh " + index);
		this.appearance = appearance;
	}
}
