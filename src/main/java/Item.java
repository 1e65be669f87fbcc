/*
 * Runs a collectible item that drifts along +z on each update and clears itself once past z 15.
 * wakeUp fills an inactive item with its type, position, collision radius and optional texture
 * frames, giving animated items their own copy of the mesh and appearance. reset and
 * destroyImmediately return the type to ITID_NONE.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;

public class Item extends AnimateMovable {
	byte	itemTypeID= 0;
	
	// Item type constants
	public static final byte ITID_NONE= GameUnit.GUTID_NONE;
	/**
	 * The first item ids reuse GameUnit's drop ids, so a unit's dropItemID maps directly onto an
	 * item type.
	 */
	public static final byte ITID_POWER= GameUnit.GUTID_POWER;
	public static final byte ITID_LIFE= GameUnit.GUTID_LIFE;
	public static final byte ITID_MONEY= 3;
	public static final byte ITID_AMMO= 4;
	
	public void updateItem(short msSPF){
		// Example: msSPF 50 moves the item 0.5 per update; starting at z 0, it passes 15 after 31
		// updates and is cleared on the following one.
		if (this.z > 15){
			this.destroyImmediately();
			return;
		}
		
    	float	incZ= 0.0f;
    	incZ= (0.01f) * msSPF;
    	this.z+= incZ;
    	this.trfT.postTranslate(0.0f, 0.0f, incZ);
    	// The world transform is rebuilt from the translation alone, so the rotation set in wakeUp
    	// does not reach it here.
    	this.trfWorld.setIdentity();
    	this.trfWorld.postMultiply(this.trfT);
    	
    	this.animate(msSPF);
	}
	
	public boolean wakeUp(byte itemTypeID, float x, float y, float z, Node nodeItem, Image2D[] img2dSequences, float r){
		boolean retVal= false;
		
		if (this.unitState == US_INACTIVE){
			this.unitState = US_ACTIVE;
			
			this.itemTypeID= itemTypeID;
			
			// Transformation
			this.x= x;
			this.y= y;
			this.z= z;
    		//// Move to point and rotate as parameters
    		this.trfT.postTranslate(x, y, z);
    		this.trfR.postRotate(90, 0, 0, 1);
    		this.trfWorld.postMultiply(trfT);
    		
    		// Appending
			this.nodeUnit= nodeItem;
			
			// Collision
			this.listBoundingSphere[0].r= r;
			
			this.img2dSequences= img2dSequences;
			msFramePeriod= 300;
			
	    	// Add image sequences & ... if availible
	    	if (img2dSequences== null){
				// Appending
				this.nodeUnit= nodeItem;
	    		this.img2dSequences= null;			// No image sequences
	    	}
	    	else{
		    	// Copy node so each item has its own texture
				this.nodeUnit= (Node)nodeItem.duplicate();
				((Mesh)this.nodeUnit).setAppearance(0, (Appearance)((Mesh)this.nodeUnit).getAppearance(0).duplicate());
				// Setup first image of the sequence
				((Mesh)this.nodeUnit).getAppearance(0).setTexture(0, new Texture2D(img2dSequences[0]));
				this.img2dSequences= img2dSequences;
	    	}
			
			retVal= true;
		}
		
		return retVal;
	}
	
	public void destroyImmediately(){
		super.reset();
		itemTypeID= ITID_NONE;
	}

	public void reset(){
		super.reset();
		itemTypeID= ITID_NONE;
	}

	public int getItemTypeID(){
		return itemTypeID;
	}
}
