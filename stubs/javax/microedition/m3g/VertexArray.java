/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class VertexArray extends Object3D {
	private int numComponents;
	private int componentSize;
	private short[] values;

	public VertexArray(int numVertices, int numComponents, int componentSize) {
		this.numComponents = numComponents;
		this.componentSize = componentSize;
		values = new short[numVertices * numComponents];
	}

	public void set(int firstVertex, int numVertices, short[] values) {
		if (componentSize != 2)
			throw new IllegalStateException("component size " + componentSize);
		for (int i = 0; i < numVertices * numComponents; i++)
			this.values[firstVertex * numComponents + i] = values[i];
	}

	public void set(int firstVertex, int numVertices, byte[] values) {
		if (componentSize != 1)
			throw new IllegalStateException("component size " + componentSize);
		for (int i = 0; i < numVertices * numComponents; i++)
			this.values[firstVertex * numComponents + i] = values[i];
	}
}
