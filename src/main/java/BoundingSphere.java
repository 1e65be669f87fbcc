import javax.microedition.m3g.Transform;

//class to manage the bounding sphere
public class BoundingSphere{
	float x;	//absolute position x in world of sphere
	float y;	//absolute position y in world of sphere
	float z;	//absolute position z in world of sphere
	float r;	//radius of sphere
	/**
	 * Applied to the centre in isCollided; both spheres need a non-null transform before that
	 * test.
	 */
	Transform trfBS;
	
	//init an empty sphere
	public BoundingSphere(){
		x = 0f;	//absolute position x in world of sphere
		y = 0f;	//absolute position y in world of sphere
		z = 0f;	//absolute position z in world of sphere
		trfBS = null;
	}
	
	//init a sphere without world transformation
	public BoundingSphere(float x, float y, float z, float r){
		this.x = x;	//absolute position x in world of sphere
		this.y = y;	//absolute position y in world of sphere
		this.z = z;	//absolute position z in world of sphere
		this.r = r;
		trfBS = null;
	}
	
	//init a sphere combine with world transformation
	public BoundingSphere(float x, float y, float z, float r, Transform trfBS){
		//absolute position in world without world transformation
		this.x = x;
		this.y = y;
		this.z = z;
		
		this.r = r;
		this.trfBS = trfBS;
	}
	
	//check if this sphere collide with another sphere or not
	public boolean isCollided(BoundingSphere dest){
		//variable temp
		float[] vertSrc = {x, y, z, 1f};
		// w = 1 so the transform's translation moves the centre.
		float[] vertDest = {dest.x, dest.y, dest.z, 1f};
		
		float difX = 0f;
		float difY = 0f;
		float difZ = 0f;
		float plusR = 0f;
		
		//get position of spheres in world
		trfBS.transform(vertSrc);
		dest.trfBS.transform(vertDest);
		
		//process to check collision
		difX = vertSrc[0] - vertDest[0];
		difY = vertSrc[1] - vertDest[1];
		difZ = vertSrc[2] - vertDest[2];
		plusR = this.r + dest.r;
		
		// Squared distance against squared radius sum avoids a square root; touching counts.
		// Example: offset (3,4,0) gives 25, radii 2 and 3 give 25, so collided.
		if( (difX * difX) + (difY * difY)  + (difZ * difZ) <= plusR * plusR ){
			return true;
		}
		else{
			return false;
		}
	}
	
	public void setTrfBS(Transform trfBS){
		this.trfBS = trfBS;
	}
}
