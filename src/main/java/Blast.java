/*
 * A pooled explosion. wakeUp claims an inactive Blast and gives it private copies of the mesh and
 * appearance, with frame 0 as the texture. updateBlast then steps through the frames on a timer.
 * Passing the last frame returns the blast to inactive through destroyImmediately, which does the
 * same steps as reset.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;

public class Blast extends Movable {
	
	Image2D[] img2dBlastSequence;
	short msBlastPeriod;
	short msBlastTimeCounter;
	byte indexBlast;

	public Blast() {		
		super();
		
		img2dBlastSequence = null;
		msBlastPeriod = 0;
		msBlastTimeCounter = 0;
		indexBlast = 0;
	}
	
	public void updateBlast(short msSPF) {
		if (unitState == US_INACTIVE)
			return;
				
		msBlastTimeCounter += msSPF;	
		if (msBlastTimeCounter >= msBlastPeriod) {
			msBlastTimeCounter = 0;
			
			// next frame, img texture
			indexBlast++;
			// Example: 4 frames, period 50 and 25 ms per call advance a frame every second call,
			// and the eighth call frees the blast.
			if (indexBlast >= img2dBlastSequence.length) {
				// reset this blast
				destroyImmediately();
				indexBlast = 0;
				
				return;
			}
			
			((Mesh)nodeUnit).getAppearance(0).getTexture(0).setImage(img2dBlastSequence[indexBlast]);
		}
	}
	
	public boolean wakeUp(float x, float y, float z, Mesh mshBlast, Image2D[] img2dBlastSequence, short msBlastPeriod) {
		// An active blast is left untouched and the call returns false.
		if (unitState == US_INACTIVE) {
			unitState = US_ACTIVE;
			
			this.x = x;
			this.y = y;
			this.z = z;
			
			// The position is appended to the existing trfT and trfWorld rather than replacing
			// them.
			trfT.postTranslate(x, y, z);
			trfWorld.postMultiply(trfT);
			
			this.img2dBlastSequence = img2dBlastSequence;
			// The duplicate still refers to the original's Appearance, so that is duplicated too;
			// otherwise every blast sharing mshBlast would show the same frame.
			nodeUnit = (Node)mshBlast.duplicate();
			((Mesh)nodeUnit).setAppearance(0, (Appearance)((Mesh)nodeUnit).getAppearance(0).duplicate());
			((Mesh)nodeUnit).getAppearance(0).setTexture(0, new Texture2D(img2dBlastSequence[0]));
			
			this.msBlastPeriod = msBlastPeriod;
			msBlastTimeCounter = 0;
			indexBlast = 0;
			
			// Success
			return true;
		}		
		
		// Fail to wake up
		return false;
	}	
	
	public void destroyImmediately() {
		super.reset();
		
		img2dBlastSequence = null;
		msBlastPeriod = 0;
		msBlastTimeCounter = 0;
		indexBlast = 0;
	}
	
	public void reset() {
		super.reset();
		
		img2dBlastSequence = null;
		msBlastPeriod = 0;
		msBlastTimeCounter = 0;
		indexBlast = 0;
	}
}
