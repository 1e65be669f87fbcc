/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Background extends Object3D {
	private int color;

	public void setColor(int ARGB) {
		color = ARGB;
	}
}
