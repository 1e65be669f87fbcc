/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
	public static final int ALPHA = 64;
	public static final int ALPHA_ADD = 65;

	private int blending;
	private boolean depthTestEnable = true;
	private boolean depthWriteEnable = true;

	public void setBlending(int blending) {
		this.blending = blending;
	}

	public void setDepthTestEnable(boolean enable) {
		depthTestEnable = enable;
	}

	public void setDepthWriteEnable(boolean enable) {
		depthWriteEnable = enable;
	}
}
