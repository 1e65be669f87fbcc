/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Texture2D extends Object3D {
	private Image2D image;

	public Texture2D(Image2D image) {
		setImage(image);
	}

	public void setImage(Image2D image) {
		if (image == null)
			throw new NullPointerException("image");
		this.image = image;
	}

	public Image2D getImage() {
		return image;
	}
}
