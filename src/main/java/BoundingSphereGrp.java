import javax.microedition.m3g.Transform;

//class to manage the bounding sphere group
public class BoundingSphereGrp {
	BoundingSphere[] listBoundingSphere;

	//init an empty sphere group
	public BoundingSphereGrp(){
		// One zero-radius sphere rather than an empty array.
		listBoundingSphere = new BoundingSphere[1];
		listBoundingSphere[0] = new BoundingSphere();
	}

	//init a sphere group with only one sphere
	public BoundingSphereGrp(float r){
		listBoundingSphere = new BoundingSphere[1];
		listBoundingSphere[0] = new BoundingSphere();
		listBoundingSphere[0].r = r;
	}

	/**
	 * Keeps the given array itself, so later changes by the caller show here.
	 */
	public BoundingSphereGrp(BoundingSphere[] listBoundingSphere){
		this.listBoundingSphere = listBoundingSphere;
	}

	//check if this sphere group collide with another sphere group or not
	public boolean isCollided(BoundingSphereGrp dest){
		int i = 0;
		int j = 0;
		int numBSSrc = listBoundingSphere.length;
		int numBSDest = dest.listBoundingSphere.length;
		// Tests every pair, up to numBSSrc × numBSDest checks, and stops at the first hit.
		for(i = 0; i < numBSSrc; i++)
		{
			for(j = 0; j < numBSDest; j++){
				if( listBoundingSphere[i].isCollided(dest.listBoundingSphere[j]) )
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * All spheres in the group share the same transform.
	 */
	public void setTrfBSG(Transform trfBSG){
		int i = 0;
		int numBS = listBoundingSphere.length;
		for(i = 0; i < numBS; i++){
			listBoundingSphere[i].setTrfBS(trfBSG);
		}
	}
	
	public void setR(float r){
		int i = 0;
		int numBS = listBoundingSphere.length;
		for(i = 0; i < numBS; i++){
			listBoundingSphere[i].r = r;
		}
	}
	
	/**
	 * Afterwards the group holds only slot 0's sphere, zeroed.
	 */
	public void resetBSG(){
		int numBS = listBoundingSphere.length;
		
		// An empty array gets one new sphere, which already has zero fields.
		if(numBS <= 0){
			listBoundingSphere = new BoundingSphere[1];
			listBoundingSphere[0] = new BoundingSphere();
		}
		
		if(numBS > 0){
			listBoundingSphere[0].x = 0.0f;
			listBoundingSphere[0].y = 0.0f;
			listBoundingSphere[0].z = 0.0f;
			listBoundingSphere[0].r = 0.0f;
		}
		
		// a new one-slot array, so no null slot is left and a caller's array stays whole
		if(numBS > 1){
			listBoundingSphere = new BoundingSphere[]{listBoundingSphere[0]};
		}
		
	}
}
