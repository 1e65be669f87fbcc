/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public class Appearance extends Object3D {
	private Texture2D[] textures = new Texture2D[2];
	private CompositingMode compositingMode;

	public void setTexture(int index, Texture2D texture) {
		textures[index] = texture;
	}

	public Texture2D getTexture(int index) {
		return textures[index];
	}

	public void setCompositingMode(CompositingMode compositingMode) {
		this.compositingMode = compositingMode;
	}

	/**
	 * The copy holds the same textures in texture slots of its own.
	 */
	public Object3D duplicate() {
		Appearance copy = (Appearance) super.duplicate();
		copy.textures = (Texture2D[]) textures.clone();
		return copy;
	}
}
