/*
 * Holds a movable unit's position, scene node, speed and active or inactive state, and places its
 * bounding sphere group at that position. Each constructor that takes coordinates builds a
 * translation from x, y and z, multiplies it into the world transform and hands the world
 * transform to setTrfBSG. reset clears the sphere group, the state, the position, the node, all
 * three transforms and the speed so the object can be reused.
 */
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

public class Movable extends BoundingSphereGrp{
	Node nodeUnit;
	Transform trfWorld;
	Transform trfT; //translation Transform
	Transform trfR; //rotation Transform
	
	float x,y,z;
	Speed speed;
	/**
	 * Units start inactive, and reset puts them back to US_INACTIVE.
	 */
	byte unitState = US_INACTIVE;
	public static final byte US_ACTIVE = 1;
	public static final byte US_INACTIVE = 0;
	
	public Movable(){
		x = 0;
		y = 0;
		z = 0;
		trfWorld = new Transform();
		trfT = new Transform();
		trfR = new Transform();
		nodeUnit = null;
		speed = new Speed();
		
//		update the transform of the sphere
		setTrfBSG(trfWorld);
	}
	
	public Movable(float x,float y,float z,Node nodeUnit){
		this.x = x;
		this.y = y;
		this.z = z;
		trfWorld = new Transform();
		trfT = new Transform();
		trfR = new Transform();
		this.nodeUnit = nodeUnit;
		speed = new Speed();

		// trfWorld is still identity here, so after the multiply it holds only the translation;
		// for example (1,2,3) gives a world transform that moves by 1, 2 and 3.
		trfT.postTranslate(x,y,z);
		trfWorld.postMultiply(trfT);
		
//		update the transform of the sphere
		setTrfBSG(trfWorld);
	}
	
	public Movable(float x,float y,float z,Node nodeUnit,float r){
		super(r);
		this.x = x;
		this.y = y;
		this.z = z;
		trfWorld = new Transform();
		trfT = new Transform();
		trfR = new Transform();
		this.nodeUnit = nodeUnit;
		speed = new Speed();

		trfT.postTranslate(x,y,z);
		trfWorld.postMultiply(trfT);
		
//		update the transform of the sphere
		setTrfBSG(trfWorld);
	}

	public Movable(float x,float y,float z,Node nodeUnit,BoundingSphere[] bsUnits){
		super(bsUnits);
		this.x = x;
		this.y = y;
		this.z = z;
		trfWorld = new Transform();
		trfT = new Transform();
		trfR = new Transform();
		this.nodeUnit = nodeUnit;
		speed = new Speed();

		trfT.postTranslate(x,y,z);
		trfWorld.postMultiply(trfT);

//		update the transform of the sphere
		setTrfBSG(trfWorld);
	}
	
	public Node getNode(){
		return nodeUnit;
	}
	public Transform getTrfWorld(){
		return trfWorld;
	}
	public float getX(){
		return x;
	}
	public float getY(){
		return y;
	}
	public float getZ(){
		return z;
	}
	public float getVelocity(){
		return speed.velocity;
	}
	public float getSpeedX(){
		return speed.speedX;
	}
	public float getSpeedY(){
		return speed.speedY;
	}
	public float getSpeedZ(){
		return speed.speedZ;
	}
	public void setVelocity(float velocity){
		speed.velocity = velocity;
	}
	public void setSpeedX(float speedX){
		speed.speedX = speedX;
	}
	public void setSpeedY(float speedY){
		speed.speedY = speedY;
	}
	public void setSpeedZ(float speedZ){
		speed.speedZ = speedZ;
	}
	public byte getUnitState(){
		return unitState;
	}
	public void setUnitState(byte unitState){
		this.unitState = unitState;
	}
	public void reset(){
		//reset BSGroup
		super.resetBSG();
		// The group is pointed again at trfWorld, the same object that is set to identity a few
		// steps below.
		setTrfBSG(trfWorld);
		//reset Movable member
		unitState = US_INACTIVE;
		x = 0;
		y = 0;
		z = 0;
		nodeUnit = null;
		trfWorld.setIdentity();
		trfT.setIdentity();
		trfR.setIdentity();
		speed.reset();
	}
}
