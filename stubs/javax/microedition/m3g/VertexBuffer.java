/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class VertexBuffer extends Object3D {
	private VertexArray positions;
	private float positionScale;
	private float[] positionBias;
	private VertexArray[] texCoords = new VertexArray[2];

	public void setPositions(VertexArray positions, float scale, float[] bias) {
		this.positions = positions;
		positionScale = scale;
		positionBias = bias;
	}

	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
		this.texCoords[index] = texCoords;
	}
}
