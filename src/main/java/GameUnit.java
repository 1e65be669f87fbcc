/*
 * Drives one game unit: wakeUp fills an inactive unit with its position, hit points, firing script
 * and lock-cross frames, and updateGU then advances it on each frame. Each update executes the
 * event at the head of a bounded queue, which moves, rotates, toggles firing or destroys the unit,
 * and then advances a fire timer and the lock-cross texture animation. Moves and rotations are
 * spread over several frames, so their progress lives in shared counters that destroyCurrentEvent
 * zeroes whenever an event finishes. getCurrentBulletAction is polled to release timed bullets one
 * at a time. procEventDestroy clears the unit through reset and empties its script.
 */
import java.util.Vector;

import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;

public class GameUnit extends Movable{
	// Game Unit data
	int		guID= 0;
	/**
	 * Scripted events waiting to run, oldest first; only the head is processed per update, and
	 * postEvent caps the size at MAX_EVENT.
	 */
	Vector	eventQueue= new Vector(40);
	short	hp= 0;
	byte	fFireCtrl= 0;
	byte	fIsFire;
	/**
	 * Length of one firing cycle in ms; when the fire timer reaches it, the bullet script restarts
	 * from its first entry.
	 */
	short	msFirePeriod= 0;
	byte	dropItemID= 0;
	short	hitDamage= 0;
	int		score= 0;
	/**
	 * Timed bullets for one firing cycle, needed in ascending msTimeFire order because
	 * getCurrentBulletAction only looks at the entry at indexBulletActionGrp.
	 */
	BulletInfo[] bulletActionGrp= null;
	boolean	fLocking= false;
	Mesh	mshLockCross;
	Image2D[]	img2dLockCross;
	
    // Event processing data
    float	xMoved, yMoved, zMoved, angleRotated;
    /**
     * Milliseconds elapsed in the current firing cycle; bullets whose msTimeFire it has reached
     * are released.
     */
    int		msFireTimeCounter= 0;
	/**
	 * Next entry of bulletActionGrp to release; it restarts at 0 with each new firing cycle.
	 */
	int		indexBulletActionGrp;
    short	msLockTimeCounter;
    short	msLockOnPeriod;
    /**
     * Current frame in img2dLockCross, wrapping back to 0 after the last one.
     */
    short	indexLockCross;
    
    // Constants
    public static final byte GUTID_NONE= 0;
    public static final byte	GUTID_POWER= 1;
    public static final byte	GUTID_LIFE = 2;
    
    public static final byte IF_YES= 1, IF_NO = 0;
    public static final byte FC_ENABLE= 1, FC_DISABLE= 0;
    
    /**
     * Added to a finished axis's progress on zero-time events so that the float >= completion
     * checks cannot fall just short.
     */
    private static final float GAP= 0.1f;		// Gap of floating point compare
    public static final byte	BT_NONE		= 0;
    public static final byte	BT_NORMAL	= 1;
    public static final byte	BT_AIM		= 2;
	public static final byte	BT_LOCK_ON	= 3;
	
    /**
     * Queue capacity; postEvent refuses events beyond this count.
     */
    public static final int MAX_EVENT		= 40;
    
    // C'tor
	public GameUnit(){
    	
        // Event procession data
    	//// Movement data
    	xMoved= 0;
    	yMoved= 0;
    	zMoved= 0;
    	angleRotated= 0;
    	
    	//// FIRE data
    	fIsFire= IF_NO;
    	indexBulletActionGrp= 0;
    	
    	//// LOCKING data
    	mshLockCross= AimCrossBuilder.buildAimCross(AimCrossBuilder.AIM_CROSS_TYPE_LOCK_ON);
    	// Frames stay null until wakeUp supplies them, and updateGU needs them once the unit is
    	// active.
    	img2dLockCross= null;
    	msLockTimeCounter= 0;
    	msLockOnPeriod= 100;	// 100 ms --> 10 picture/sec
    	indexLockCross= 0;
    }
    
	/*********************************************************************************
	 *                           public methods
	 ********************************************************************************/

    //// Per-frame update of this unit
    public void updateGU(short msSPF) {
    	// Inactive units do nothing: no events, timers or animation.
    	if (unitState == US_INACTIVE)
    		return;
    	
    	// Only the head event advances, by one frame's worth of msSPF.
    	procCurrentEvent(msSPF);
    	
    	msFireTimeCounter+= msSPF;
    	// Example: msFirePeriod 500 with 50 ms frames sets fIsFire on every tenth update and
    	// restarts the bullet script; on all other updates fIsFire is IF_NO, so firing is a
    	// one-frame pulse.
    	if (msFireTimeCounter>= this.msFirePeriod){
    		msFireTimeCounter= 0;
    		indexBulletActionGrp= 0;
    		fIsFire= IF_YES;
    	}
    	else
    		fIsFire= IF_NO;
    	
    	msLockTimeCounter+= msSPF;
    	// With msLockOnPeriod 100 and 50 ms frames, the cross image changes on every second
    	// update.
    	if (msLockTimeCounter >= msLockOnPeriod){
    		// Next image of animation
    		msLockTimeCounter= 0;
    		indexLockCross++;
    		if (indexLockCross >= img2dLockCross.length)
    			indexLockCross= 0;
    		
    		// Put image to mesh
    		mshLockCross.getAppearance(0).getTexture(0).setImage(img2dLockCross[indexLockCross]);
    	}
    }
    
    public int getGUID(){
    	return guID;
    }
    
    public byte getDropItemID(){
    	return dropItemID;
    }
    
    // Checking fire function
    public byte isFire(){
    	// A disabled unit reports no fire, even on the frame its timer fires.
    	if (fFireCtrl == FC_DISABLE)
    		return IF_NO;
    	else
    		return fIsFire;
    }
    
    // Checking object is locked by other units
    public boolean isLocking(){
    	return fLocking;
    }
    
    // Locked by gun region
    public void lockOn(){
    	fLocking= true;
    }
    
    // Unlock to face gun region
    public void unlock(){
    	fLocking= false;
    }
    
    // Lock on cross mesh
    public Mesh getMeshLockCross(){
    	return mshLockCross;
    }
    
    // Transformation of locking cross
    public Transform getTrfLockCross(){
    	// The cross is drawn with the unit's own world transform, so it follows every move and
    	// rotation.
    	return trfWorld;
    }
    
    //// returns Current bullet action on each ms from begin.
    public BulletInfo getCurrentBulletAction(){
    	BulletInfo	retBulletInfo= null;
    	
    	// No bullet is returned when firing is disabled, when there is no script, or when every
    	// entry of this cycle was already released.
    	if (fFireCtrl == FC_DISABLE || bulletActionGrp== null ||
    			indexBulletActionGrp >= bulletActionGrp.length)			retBulletInfo= null;
    	else{
    		// Releases at most one entry per call, so a caller must keep calling until null to get
    		// every entry due in the same frame. Example: with times {0, 200} and the counter at
    		// 0, the first call returns entry 0, and later calls return null until the counter
    		// reaches 200. Entries at or beyond msFirePeriod are never reached because the counter
    		// restarts first.
    		if (bulletActionGrp[indexBulletActionGrp].msTimeFire <= msFireTimeCounter){
    			retBulletInfo= bulletActionGrp[indexBulletActionGrp];
    			indexBulletActionGrp++;
    		}
    	}
    	
    	return retBulletInfo;
    }
    
    // Changes hit points and returns the new value
    public short changeHP(short hpChanged){
    	// A negative value applies damage; for example, hp 10 with -3 gives 7. The short sum wraps
    	// on overflow and is not clamped at zero.
    	this.hp+= hpChanged;
    	return this.hp;
    }
    
    public int getScore(){ return score; }
    
    public short getHitDamage(){ return hitDamage; }
    
    public short getHP(){
    	return hp;
    }
    
    // Get a equivalent waken GameUnit.
    public boolean wakeUp(int guID, Node nodeGameUnit, float x, float y, float z, float angle, float axisX, float axisY, float axisZ,
    		float r, short hp,
    		BulletInfo[] bulletActionGrp, byte fFireCtrl, short msFirePeriod, byte dropItemID, short hitDamage, int score,
    		Image2D[] img2dLockCross){
    	boolean retVal= false;
    	
    	// An active unit is left untouched, and false is returned.
    	if (this.unitState == US_INACTIVE){
    		this.unitState = US_ACTIVE;
    		this.guID= guID;
    		retVal= true;
    		
    		////// Append 3D node
    		this.nodeUnit= nodeGameUnit;
    		
    		//// Move object to position
    		this.x= x;
    		this.y= y;
    		this.z= z;
    		//// Move to point and rotate as parameters
    		this.trfT.postTranslate(x, y, z);
    		this.trfR.postRotate(angle, axisX, axisY, axisZ);
    		this.trfWorld.postMultiply(trfT);
    		this.trfWorld.postMultiply(trfR);
    		
    		//// Radius from center of object
    		listBoundingSphere[0].r= r;
    		
    		//// Locking status
    		this.fLocking= false;
    		
    		//// Game rule
    		this.hp= hp;
    		this.bulletActionGrp= bulletActionGrp;
    		this.fFireCtrl= fFireCtrl;
    		this.msFirePeriod= msFirePeriod;
    		this.dropItemID= dropItemID;
    		this.hitDamage= hitDamage;
    		this.score= score;
    		
            // Event processing data
            //// Fire data
        	fIsFire= IF_NO;
        	
            //// Locking data
        	mshLockCross.getAppearance(0).setTexture(0, new Texture2D(img2dLockCross[0]));
        	this.img2dLockCross= img2dLockCross;
        	msLockTimeCounter= 0;
        	msLockOnPeriod= 100;	// 100 ms --> 10 picture/sec
        	indexLockCross= 0;
        	
        	//// Movement data
        	xMoved= 0;
        	yMoved= 0;
        	zMoved= 0;
        	angleRotated= 0;
        	msFireTimeCounter= 0;
        	indexBulletActionGrp= 0;
    	}
    	
    	return retVal;
    }
    
    //// Destructor
    public void destroyImmediately(){
    	// Clears the unit at once, without waiting for an EventDestroy to reach the queue head.
    	procEventDestroy();
    }
    
	/********************************************************************************
	 *                          Episode methods
	 ********************************************************************************/

    //// Queues an event for scripting moving of this unit
    public boolean postEvent(EventGame event){
    	boolean retVal= false;
    	
    	// Returns false and drops the event when MAX_EVENT events are already queued.
    	if (eventQueue.size() < MAX_EVENT){
        	eventQueue.addElement(event);
        	retVal= true;
    	}
    	
    	return retVal;
    }
    
    //// Processes the event at the head of the queue, dispatching by class name
    public void procCurrentEvent(short msSPF){
    	
    	if (eventQueue.size() <= 0) return;
    	
    	Object event= eventQueue.firstElement();
    	// getName gives the package-qualified name, so dispatch matches only these exact
    	// default-package classes; subclasses and any other type fall to the last branch and are
    	// discarded, so they cannot block the queue.
    	String strEventName= event.getClass().getName();
    	
    	// A destroy event needs no separate removal because procEventDestroy empties the whole
    	// queue.
    	if (strEventName.equals("EventDestroy"))
    		procEventDestroy();
    	else if (strEventName.equals("EventMove"))
    		this.procEventMove((EventMove)event, msSPF);
    	else if (strEventName.equals("EventRotate"))
    		this.procEventRotate((EventRotate)event, msSPF);
    	else if (strEventName.equals("EventMoveAndRotate"))
    		this.procEventMoveAndRotate((EventMoveAndRotate)event, msSPF);
    	else if (strEventName.equals("EventFireCtrl"))
    		this.procEventFireCtrl((EventFireCtrl)event);
    	else
    		this.destroyCurrentEvent();
    }
    
    public void procEventMove(EventMove em, short msSPF){
    	float	incX= 0.0f, incY= 0.0f, incZ= 0.0f;
    	
    	// An axis with target 0 is skipped and already counts as done. With sTime 0 the full
    	// offset is applied at once; otherwise the step is x/(sTime*1000)*msSPF, so x 2, sTime 1
    	// and msSPF 50 move 0.1 per update and finish in 20 updates. The last step is not clamped
    	// to the target.
    	if (this.xMoved < Math.abs(em.x)){
    		if (em.sTime == 0){
    			this.xMoved= Math.abs(em.x) + GAP;
    			incX= em.x;
    			x+= incX;
    		}
    		else{
    			incX= (float)em.x/(em.sTime*1000) * msSPF;
    			// Subtracting a negative step keeps progress positive for negative targets, so one
    			// >= check against abs works for both directions.
    			if (em.x < 0)	this.xMoved-= incX;	else this.xMoved+= incX;
    			x+= incX;
    		}
    	}
    	
    	if (this.yMoved < Math.abs(em.y)){
    		if (em.sTime == 0){
    			this.yMoved= Math.abs(em.y) + GAP;
    			incY= em.y;
    			y+= incY;
    		}
    		else{
    			incY= (float)em.y/(em.sTime*1000) * msSPF;
    			if (em.y < 0)	this.yMoved-= incY;	else this.yMoved+= incY;
    			y+= incY;
    		}
    	}
    	
    	if (this.zMoved < Math.abs(em.z)){
    		if (em.sTime == 0){
    			this.zMoved= Math.abs(em.z) + GAP;
    			incZ= em.z;
    			z+= incZ;
    		}
    		else{
    			incZ= (float)em.z/(em.sTime*1000) * msSPF;
    			if (em.z < 0)	this.zMoved-= incZ;	else this.zMoved+= incZ;
    			z+= incZ;
    		}
    	}
    	
    	// Movement processing
    	this.trfT.postTranslate(incX, incY, incZ);
    	
		// The world transform is rebuilt from scratch as trfT then trfR, so the unit rotates about
		// its own origin wherever it has moved.
		this.trfWorld.setIdentity();
		this.trfWorld.postMultiply(trfT);
		this.trfWorld.postMultiply(trfR);
    	
    	// If complete an action, remove it
    	if ((this.xMoved >= Math.abs(em.x)) && (this.yMoved >= Math.abs(em.y)) && (this.zMoved >= Math.abs(em.z)))
    		this.destroyCurrentEvent();
    }
    
    public void procEventRotate(EventRotate er, short msSPF){
    	float	incA= 0.0f;
    	
    	// Follows the same timing rule as movement: sTime 0 turns the whole angle at once;
    	// otherwise the unit turns angle/(sTime*1000)*msSPF degrees per update about the event's
    	// axis.
    	if (this.angleRotated < Math.abs(er.angle)){
    		if (er.sTime == 0){
    			this.angleRotated= Math.abs(er.angle) + GAP;
    			this.trfR.postRotate(er.angle, er.axisX, er.axisY, er.axisZ);
    		}
    		else{
    			incA= (float)er.angle/(er.sTime*1000) * msSPF;
    			if (er.angle < 0)	this.angleRotated-= incA;	else this.angleRotated+= incA;
    			this.trfR.postRotate(incA, er.axisX, er.axisY, er.axisZ);
    		}
    	}
    	
    	this.trfWorld.setIdentity();
    	this.trfWorld.postMultiply(trfT);
    	this.trfWorld.postMultiply(trfR);
    	
    	// If complete an action, remove it
    	if (this.angleRotated >= Math.abs(er.angle))
    		this.destroyCurrentEvent();
    }
    
    //// Moves and rotates at the same time
    public void procEventMoveAndRotate(EventMoveAndRotate emar, short msSPF){
    	float	incX= 0.0f, incY= 0.0f, incZ= 0.0f;
    	float	incA= 0.0f;
    	
    	if (this.xMoved < Math.abs(emar.x)){
    		// Movement follows sTimeMove and rotation follows sTimeRotate, so the two parts may
    		// finish on different updates; a finished part stops stepping while the event waits
    		// for the other.
    		if (emar.sTimeMove == 0){
    			this.xMoved= Math.abs(emar.x) + GAP;
    			incX= emar.x;
    			x+= incX;
    		}
    		else{
    			incX= (float)emar.x/(emar.sTimeMove*1000) * msSPF;
    			if (emar.x < 0)	this.xMoved-= incX;	else this.xMoved+= incX;
    			x+= incX;
    		}
    	}
    	
    	if (this.yMoved < Math.abs(emar.y)){
    		if (emar.sTimeMove == 0){
    			this.yMoved= Math.abs(emar.y) + GAP;
    			incY= emar.y;
    			y+= incY;
    		}
    		else{
    			incY= (float)emar.y/(emar.sTimeMove*1000) * msSPF;
    			if (emar.y < 0)	this.yMoved-= incY;	else this.yMoved+= incY;
    			y+= incY;
    		}
    	}
    	
    	if (this.zMoved < Math.abs(emar.z)){
    		if (emar.sTimeMove == 0){
    			this.zMoved= Math.abs(emar.z) + GAP;
    			incZ= emar.z;
    			z+= incZ;
    		}
    		else{
    			incZ= (float)emar.z/(emar.sTimeMove*1000) * msSPF;
    			if (emar.z < 0)	this.zMoved-= incZ;	else this.zMoved+= incZ;
    			z+= incZ;
    		}
    	}
    	
    	// Rotating processing
    	if (this.angleRotated < Math.abs(emar.angle)){
    		if (emar.sTimeRotate == 0){
    			this.angleRotated= Math.abs(emar.angle) + GAP;
    			this.trfR.postRotate(emar.angle, emar.axisX, emar.axisY, emar.axisZ);
    		}
    		else{
    			incA= (float)emar.angle/(emar.sTimeRotate*1000) * msSPF;
    			if (emar.angle < 0)	this.angleRotated-= incA;	else this.angleRotated+= incA;
    			this.trfR.postRotate(incA, emar.axisX, emar.axisY, emar.axisZ);
    		}
    	}
    	
    	// Movement processing
    	this.trfT.postTranslate(incX, incY, incZ);
    	this.trfWorld.setIdentity();
    	this.trfWorld.postMultiply(trfT);
    	this.trfWorld.postMultiply(trfR);
    	
    	// If complete an action, remove it
    	if ( (this.xMoved >= Math.abs(emar.x)) && (this.yMoved >= Math.abs(emar.y)) && (this.zMoved >= Math.abs(emar.z))
    			&& (this.angleRotated >= Math.abs(emar.angle)) )
    		this.destroyCurrentEvent();
    }
    
    public void procEventFireCtrl(EventFireCtrl efc){
    	// Takes effect immediately and lasts until another EventFireCtrl arrives; the event is
    	// removed in the same update.
    	this.fFireCtrl= efc.fFireState;
    	this.destroyCurrentEvent();			// Remove this event from queue
    }
    
    public void procEventDestroy(){
    	// The inherited reset runs first, then this class's own state is cleared, and emptying the
    	// queue drops any remaining script.
    	this.reset();
    	
    	this.guID= 0;
    	this.eventQueue.removeAllElements();
    	xMoved= 0;
    	yMoved= 0;
    	zMoved= 0;
    	angleRotated= 0;
    	
    	fIsFire= IF_NO;
        msFireTimeCounter= 0;
        bulletActionGrp= null;
        indexBulletActionGrp= 0;
    }
    
    //// Removes the head event and resets movement progress
    public void destroyCurrentEvent(){
    	// Does nothing on an empty queue.
    	if (eventQueue.size() < 1) return;
    	
    	eventQueue.removeElementAt(0);
    	
    	// The progress counters belong to the head event, so they must restart at 0 for the next
    	// one.
    	xMoved= 0;
    	yMoved= 0;
    	zMoved= 0;
    	angleRotated= 0;
    }
}
