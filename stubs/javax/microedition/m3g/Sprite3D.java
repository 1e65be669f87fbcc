/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Sprite3D extends Node {
	private boolean scaled;
	private Image2D image;
	private Appearance appearance;

	public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
		this.scaled = scaled;
		this.image = image;
		this.appearance = appearance;
	}
}
