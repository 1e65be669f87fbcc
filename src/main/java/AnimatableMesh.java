/*
 * Cycles the texture on a mesh's first appearance through a sequence of Image2D frames, one frame
 * per period of accumulated milliseconds. The constructor installs frame 0 in a new Texture2D so
 * animate only has to swap images.
 */
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Texture2D;

public class AnimatableMesh {
	
	Mesh mshAnimatableObj;
	Image2D[] img2dSequences;
	int msAnimateTimeCounter;
	int msFramePeriod;
	int indexFrame;
	int stateUpdate;

	// Return value definitions of animate(int) method
	public static final int STATE_UPDATE_ERROR = -1;
	public static final int STATE_UPDATE_NORMAL = 1;
	public static final int STATE_UPDATE_REACH_END = 2;
	
	public AnimatableMesh(Mesh mshAnimatableObj, Image2D[] img2dSequences, int msFramePeriod) {
		this.mshAnimatableObj = mshAnimatableObj;
		this.img2dSequences = img2dSequences;
		
		this.mshAnimatableObj.getAppearance(0).setTexture(0, new Texture2D(img2dSequences[0]));
		
		msAnimateTimeCounter = 0;
		this.msFramePeriod = msFramePeriod;
		indexFrame = 0;
	}
	
	/**
	 * Returns STATE_UPDATE_ERROR on every call that does not reach the period, NORMAL when it
	 * advances a frame, and REACH_END when it wraps to frame 0.
	 */
	public int animate(int msSPF) {
		int ret = STATE_UPDATE_ERROR;
		
		msAnimateTimeCounter += msSPF;	
		if (msAnimateTimeCounter >= msFramePeriod) {
			// Leftover time is dropped: with period 100, a counter of 95 plus 16 gives 111 and
			// restarts at 0, not 11.
			msAnimateTimeCounter = 0;
			
			// next frame, img texture
			indexFrame++;
			if (indexFrame >= img2dSequences.length) {				
				indexFrame = 0;
				
				ret = STATE_UPDATE_REACH_END;
			} else {
				ret = STATE_UPDATE_NORMAL;
			}
			
			mshAnimatableObj.getAppearance(0).getTexture(0).setImage(img2dSequences[indexFrame]);
		}
		
		return ret;
	}
}
