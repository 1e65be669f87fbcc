/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Image2D extends Object3D {
	public static final int RGB = 99;
	public static final int RGBA = 100;

	private int format;
	private Object image;

	/**
	 * image is the javax.microedition.lcdui.Image to take the pixels from.
	 */
	public Image2D(int format, Object image) {
		if (image == null)
			throw new NullPointerException("image");
		if (format != RGB && format != RGBA)
			throw new IllegalArgumentException("format " + format);
		this.format = format;
		this.image = image;
	}
}
