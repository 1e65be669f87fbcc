/*
 * Groups a boss out of four GameUnit parts (body, top, left wing, right wing), each addressed by
 * an int id from 1000 to 1003. wakeUp, postEvent and getPart route a call to the one part whose id
 * matches, and any other id reaches no part. updateBoss steps all four parts by the same frame
 * time. drawBoss renders the active parts, placing the top and wings relative to the body's world
 * transform. canHitBody reports true only once the top and both wings are inactive.
 */
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

//class for management with bosses
public class Boss{
	GameUnit bossBody = new GameUnit();	//body of a Boss
	GameUnit bossTop = new GameUnit();
	GameUnit bossWingLeft = new GameUnit();
	GameUnit bossWingRight = new GameUnit();
	
	/**
	 * Part ids passed as guID, partID or idPart to the routing methods; they are compared by value
	 * only, so each must stay distinct.
	 */
	public static final int BOSS_PART_BODY = 1000;
	public static final int BOSS_PART_TOP = 1001;
	public static final int BOSS_PART_WING_LEFT = 1002;
	public static final int BOSS_PART_WING_RIGHT = 1003;
	
	
	//wake up the part of a Boss given by guID
	public boolean wakeUp(int guID, Node nodeGameUnit, float x, float y, float z, float angle, float axisX, float axisY, float axisZ
										, float r, short hp, BulletInfo[] bulletActionGrp, byte fFireCtrl, short msFirePeriod, byte dropItemID, short hitDamage, int score, Image2D[] img2dLockCross)
	{
		switch(guID){
			case Boss.BOSS_PART_BODY:
				bossBody.wakeUp(guID, nodeGameUnit, x, y, z, angle, axisX, axisY, axisZ
						, r, hp, bulletActionGrp, fFireCtrl, msFirePeriod, dropItemID, hitDamage, score, img2dLockCross);
				break;
			case Boss.BOSS_PART_TOP:
				bossTop.wakeUp(guID, nodeGameUnit, x, y, z, angle, axisX, axisY, axisZ
						, r, hp, bulletActionGrp, fFireCtrl, msFirePeriod, dropItemID, hitDamage, score, img2dLockCross);
				break;
			case Boss.BOSS_PART_WING_LEFT:
				bossWingLeft.wakeUp(guID, nodeGameUnit, x, y, z, angle, axisX, axisY, axisZ
						, r, hp, bulletActionGrp, fFireCtrl, msFirePeriod, dropItemID, hitDamage, score, img2dLockCross);
				break;
			case Boss.BOSS_PART_WING_RIGHT:
				bossWingRight.wakeUp(guID, nodeGameUnit, x, y, z, angle, axisX, axisY, axisZ
						, r, hp, bulletActionGrp, fFireCtrl, msFirePeriod, dropItemID, hitDamage, score, img2dLockCross);
				break;
			default:
				break;
		}
		
		// Returns true for every guID, including one that matches no part.
		return true;
	}
	
	public void postEvent(int partID, EventGame eg){
		switch(partID)
		{
			case BOSS_PART_BODY:
				bossBody.postEvent(eg);
				break;
			case BOSS_PART_TOP:
				bossTop.postEvent(eg);
				break;
			case BOSS_PART_WING_LEFT:
				bossWingLeft.postEvent(eg);
				break;
			case BOSS_PART_WING_RIGHT:
				bossWingRight.postEvent(eg);
				break;
			default:
				break;
		}
	}
	
	//update all parts of boss
	public void updateBoss(short msSPF){
		// Each part is stepped with the same msSPF, so all four advance by the same frame time.
		bossBody.updateGU(msSPF);
		bossTop.updateGU(msSPF);
		bossWingLeft.updateGU(msSPF);
		bossWingRight.updateGU(msSPF);
	}
	
	//draw boss parts.
	//draw order: body -> top -> wing left -> wing right.
	public void drawBoss(Graphics3D g3d){
		Transform trfBossBody = bossBody.getTrfWorld();
		Transform trfTemp = new Transform();
		
		//render body
		if(bossBody.getUnitState() != Movable.US_INACTIVE){
			g3d.render(bossBody.getNode(), trfBossBody);
		}
	
		//render top
		trfTemp.setIdentity();
		// The top is drawn with the body's world transform times its own, so its transform acts in
		// the body's space; with pure translations, a body at (0,0,-10) and a top at (0,1,0) put
		// the top at (0,1,-10). The body's transform is used even when the body itself is
		// inactive.
		trfTemp.set(trfBossBody);
		trfTemp.postMultiply(bossTop.getTrfWorld());
		if(bossTop.getUnitState() != Movable.US_INACTIVE){
			g3d.render(bossTop.getNode(), trfTemp);
		}
		
		//render wing left
		trfTemp.setIdentity();
		trfTemp.set(trfBossBody);
		trfTemp.postMultiply(bossWingLeft.getTrfWorld());
		if(bossWingLeft.getUnitState() != Movable.US_INACTIVE){
			g3d.render(bossWingLeft.getNode(), trfTemp);
		}
		
		//render wing right
		trfTemp.setIdentity();
		trfTemp.set(trfBossBody);
		trfTemp.postMultiply(bossWingRight.getTrfWorld());
		if(bossWingRight.getUnitState() != Movable.US_INACTIVE){
			g3d.render(bossWingRight.getNode(), trfTemp);
		}
	}
	
	/**
	 * Returns null for any id other than the four part ids, so callers must check before use.
	 */
	public GameUnit getPart(int idPart){
		switch(idPart)
		{
			case BOSS_PART_BODY:
				return bossBody;
			case BOSS_PART_TOP:
				return bossTop;
			case BOSS_PART_WING_LEFT:
				return bossWingLeft;
			case BOSS_PART_WING_RIGHT:
				return bossWingRight;
			default:
				return null;
		}
	}
	
	//body can be hit only when top and both wings are inactive
	public boolean canHitBody(){
		// For example, with the top and right wing inactive but the left wing still active, this
		// returns false.
		if(	bossTop.getUnitState() == Movable.US_INACTIVE
			&& bossWingLeft.getUnitState() == Movable.US_INACTIVE
			&& bossWingRight.getUnitState() == Movable.US_INACTIVE
		)
		{
			return true;
		}
		else{
			return false;
		}
	}
}
