/* Stand-in for the phone's M3G renderer (javax.microedition.m3g, JSR 184), which no registry serves: it keeps what is set and draws nothing. */
package javax.microedition.m3g;

/**
 * The renderer itself is not rebuilt: binding, clearing and rendering draw nothing.
 */
public class Graphics3D {
	private static Graphics3D instance;

	private Object target;
	private Camera camera;
	private Transform cameraTransform;

	public static synchronized Graphics3D getInstance() {
		if (instance == null)
			instance = new Graphics3D();
		return instance;
	}

	public void bindTarget(Object target) {
		this.target = target;
	}

	public void releaseTarget() {
		target = null;
	}

	public void clear(Background background) {
	}

	public void render(Node node, Transform transform) {
	}

	public void setCamera(Camera camera, Transform transform) {
		this.camera = camera;
		cameraTransform = transform;
	}
}
