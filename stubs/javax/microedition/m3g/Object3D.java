/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

public abstract class Object3D implements Cloneable {

	/**
	 * A new object of the same class that holds the same references.
	 */
	public Object3D duplicate() {
		try {
			return (Object3D) clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e.toString());
		}
	}
}
