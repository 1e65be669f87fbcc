/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Camera extends Node {
	private float fovy;
	private float aspectRatio;
	private float near;
	private float far;

	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
		this.fovy = fovy;
		this.aspectRatio = aspectRatio;
		this.near = near;
		this.far = far;
	}
}
