/*
 * A Movable whose mesh texture steps through an Image2D sequence on a millisecond timer, using the
 * inherited nodeUnit, which must be a Mesh with an appearance 0. The sequence may be null; then no
 * texture is set and animate returns STATE_UPDATE_ERROR at once. The no-argument constructor and
 * reset both leave the sequence null and the timing at zero.
 */
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;

public class AnimateMovable extends Movable {
	Image2D[] img2dSequences;
	int msAnimateTimeCounter;
	int msFramePeriod;
	int indexFrame;
	int stateUpdate;

	// Return value definitions of animate(int) method
	public static final int STATE_UPDATE_ERROR = -1;
	public static final int STATE_UPDATE_NORMAL = 1;
	public static final int STATE_UPDATE_REACH_END = 2;
	
	public AnimateMovable() {
		super();
		
		img2dSequences = null;	
		msAnimateTimeCounter = 0;
		msFramePeriod = 0;
		indexFrame = 0;
		
		stateUpdate = STATE_UPDATE_ERROR;
	}
	
	public AnimateMovable(float x, float y, float z, Node nodeUnit, Image2D[] img2dSequences, int msFramePeriod) {
		super(x, y, z, nodeUnit);		
		
		this.img2dSequences = img2dSequences;
		
		// Frame 0 goes into a new Texture2D so later frames can be swapped in with setImage alone.
		if (img2dSequences != null) {
			((Mesh)this.nodeUnit).getAppearance(0).setTexture(0, new Texture2D(img2dSequences[0]));
		}
		
		msAnimateTimeCounter = 0;
		this.msFramePeriod = msFramePeriod;
		indexFrame = 0;
		
		stateUpdate = STATE_UPDATE_ERROR;
	}
	
	public int animate(int msSPF) {
		int ret = STATE_UPDATE_ERROR;
		
		// Without image sequences there is nothing to animate
		if (img2dSequences == null) {
			return ret;
		}
		
		msAnimateTimeCounter += msSPF;	
		// The counter restarts at 0 rather than carrying the overshoot into the next frame.
		if (msAnimateTimeCounter >= msFramePeriod) {
			msAnimateTimeCounter = 0;
			
			// next frame, img texture
			indexFrame++;
			// Stepping past the last frame shows frame 0 again and reports REACH_END for this call
			// only.
			if (indexFrame >= img2dSequences.length) {				
				indexFrame = 0;
				ret = STATE_UPDATE_REACH_END;
			} else {
				ret = STATE_UPDATE_NORMAL;
			}
			
			((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dSequences[indexFrame]);
		}
		
		return ret;
	}
	
	public void reset() {
		super.reset();
		
		img2dSequences = null;	
		msAnimateTimeCounter = 0;
		msFramePeriod = 0;
		indexFrame = 0;
		
		stateUpdate = STATE_UPDATE_ERROR;
	}

}
