/*
 * Scrolls scenery toward +z: two copies of a background segment, plus left and right walls in the
 * walled variant. Each advances by speed times the frame's milliseconds and jumps back when it
 * reaches z 59. A pool of five Movable slots is woken on a timer at a random height; each slides
 * with the scenery and is freed near the camera. A sky y offset is moved by the up and down key
 * bits. updateBgMag changes only coordinates, and each getTrf method rebuilds its cached Transform
 * from them, so call the getters after the update each frame.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;

public class BackgroundMag {
	
	Node nodeBackground;
	Node nodeWallLeft;
	Node nodeWallRight;
	
	float xFirst;
	float yFirst;
	float zFirst;
	
	float xSecond;
	float ySecond;
	float zSecond;

	float xLeftWallFirst;
	float yLeftWallFirst;
	float zLeftWallFirst;
	
	float xLeftWallSecond;
	float yLeftWallSecond;
	float zLeftWallSecond;
	
	float xRightWallFirst;
	float yRightWallFirst;
	float zRightWallFirst;
	
	float xRightWallSecond;
	float yRightWallSecond;
	float zRightWallSecond;
	
	/**
	 * Each Transform is reused: its getter resets it to identity and re-applies the current
	 * position.
	 */
	Transform trfWorldFirst;
	Transform trfWorldSecond;
	
	Transform trfWorldLeftFirst;
	Transform trfWorldLeftSecond;
	
	Transform trfWorldRightFirst;
	Transform trfWorldRightSecond;
	
	/**
	 * Distance moved along +z per millisecond.
	 */
	float speed;
	
	Mesh mshLittleObject;
	Image imgSky;
	/**
	 * Fixed pool of five slots; an inactive slot is free for wakeUpObject.
	 */
	Movable[] littleObject;
	
	// for random to wake up little object
	int msWakeUpTimeCounter;
	int msWakeUpPeriod;
	Random random;
	
	int ySky;
	public static final int Y_MAX_OFFSET = 30;

	/**
	 * Sky and little-object variant: no walls, so the wall nodes and wall transforms stay null.
	 */
	public BackgroundMag(Node nodeBackground, Mesh mshLittleObject, Image imgSky, float speed) {
		this.nodeBackground = nodeBackground;
		
		this.mshLittleObject = mshLittleObject;
		
		xFirst = 5;
		yFirst = 0;
		// With a non-negative speed, zFirst at 60 already meets the wrap test at 59, so the first
		// update sends this segment to -90.
		zFirst = 60;
		
		xSecond = 5;
		ySecond = 0;
		zSecond = -15;
		
		trfWorldFirst = new Transform();
		trfWorldSecond = new Transform();
		
		trfWorldFirst.postTranslate(xFirst, yFirst, zFirst);
		trfWorldSecond.postTranslate(xSecond, ySecond, zSecond);
		
		this.speed = speed;
		
		littleObject = new Movable[5];
		for (int i = 0; i < littleObject.length; i++) {
			littleObject[i] = new Movable();
		}
		
		msWakeUpTimeCounter = 0;
		msWakeUpPeriod = 700;
		random = new Random();
		
		this.imgSky = imgSky;
		ySky = -15;
	}
	
	/**
	 * Walled variant: no little-object mesh or sky image, and ySky keeps its default of 0.
	 */
	public BackgroundMag(Node nodeBackground, Node nodeWallLeft, Node nodeWallRight, float speed) {
		this.nodeBackground = nodeBackground;
		this.nodeWallLeft = nodeWallLeft;
		this.nodeWallRight = nodeWallRight;
		
		xFirst = 5;
		yFirst = 0;
		zFirst = 57;
		
		xSecond = 5;
		ySecond = 0;
		zSecond = -70;
		
		xLeftWallFirst = -9;
		yLeftWallFirst = 2;
		zLeftWallFirst = 0;
		
		xLeftWallSecond = -9;
		yLeftWallSecond = 2;
		zLeftWallSecond = -49.5f;
		
		xRightWallFirst = 9;
		yRightWallFirst = 2;
		zRightWallFirst = 0;
		
		xRightWallSecond = 9;
		yRightWallSecond = 2;
		zRightWallSecond = -49.5f;
		
		trfWorldFirst = new Transform();
		trfWorldSecond = new Transform();
		
		trfWorldLeftFirst = new Transform();
		trfWorldLeftSecond = new Transform();
		
		trfWorldRightFirst = new Transform();
		trfWorldRightSecond = new Transform();
		
		trfWorldFirst.postTranslate(xFirst, yFirst, zFirst);
		trfWorldSecond.postTranslate(xSecond, ySecond, zSecond);
		
		trfWorldLeftFirst.postTranslate(xLeftWallFirst, yLeftWallFirst, zLeftWallFirst);
		trfWorldLeftSecond.postTranslate(xLeftWallSecond, yLeftWallSecond, zLeftWallSecond);
		
		trfWorldRightFirst.postTranslate(xRightWallFirst, yRightWallFirst, zRightWallFirst);
		trfWorldRightSecond.postTranslate(xRightWallSecond, yRightWallSecond, zRightWallSecond);
		
		littleObject = new Movable[5];
		for (int i = 0; i < littleObject.length; i++) {
			littleObject[i] = new Movable();
		}
		
		msWakeUpTimeCounter = 0;
		msWakeUpPeriod = 5000;
		this.speed = speed;
		
		random = new Random();
	}
	
	public Transform getTrfFirst() {
		trfWorldFirst.setIdentity();
		trfWorldFirst.postTranslate(xFirst, yFirst, zFirst);
		
		return trfWorldFirst;
	}
	
	public Transform getTrfSecond() {
		trfWorldSecond.setIdentity();
		trfWorldSecond.postTranslate(xSecond, ySecond, zSecond);
		
		return trfWorldSecond;
	}
	
	public Transform getTrfLeftFirst() {
		trfWorldLeftFirst.setIdentity();
		trfWorldLeftFirst.postTranslate(xLeftWallFirst, yLeftWallFirst, zLeftWallFirst);		
				
		return trfWorldLeftFirst;
	}
	
	public Transform getTrfLeftSecond() {
		trfWorldLeftSecond.setIdentity();
		trfWorldLeftSecond.postTranslate(xLeftWallSecond, yLeftWallSecond, zLeftWallSecond);
				
		return trfWorldLeftSecond;
	}
	
	public Transform getTrfRightFirst() {
		trfWorldRightFirst.setIdentity();
		trfWorldRightFirst.postTranslate(xRightWallFirst, yRightWallFirst, zRightWallFirst);
		// Post-multiplied, so the half turn about z acts in the wall's own frame: local x and y
		// are negated before the wall is placed at x 9.
		trfWorldRightFirst.postRotate(180, 0, 0, 1);
		
		return trfWorldRightFirst;
	}
	
	public Transform getTrfRightSecond() {
		trfWorldRightSecond.setIdentity();
		trfWorldRightSecond.postTranslate(xRightWallSecond, yRightWallSecond, zRightWallSecond);
		trfWorldRightSecond.postRotate(180, 0, 0, 1);
		
		return trfWorldRightSecond;
	}
	
	public Node getNodeBackgroundMag() {
		return nodeBackground;
	}
	
	public Node getNodeWallLeft() {
		return nodeWallLeft;
	}
	
	public Node getNodeWallRight() {
		return nodeWallRight;
	}
	
	/**
	 * Only one sky direction applies per call, and UP takes precedence. Steps of 2 from
	 * -15 stop at -1 going up and at -31 going down.
	 */
	public void updateBgMag(short msSPF, int keyState) {	
		// Example: speed 0.01 and 50 ms give incZ 0.5, so a segment at 58.7 moves to 59.2 and
		// wraps on this call.
		float incZ = (speed * msSPF);
		
		zFirst +=  incZ;
		zSecond += incZ;
		
		zLeftWallFirst += incZ;
		zLeftWallSecond += incZ;
		
		zRightWallFirst += incZ;
		zRightWallSecond += incZ;
		
		// A wrap also puts that segment's two walls at -59, whatever their z was.
		if (zFirst >= 59) {
			zFirst = -90;
			
			zLeftWallFirst = -59;
			zRightWallFirst = -59;
		}
		
		if (zSecond >= 59) {
			zSecond = -90;
			
			zLeftWallSecond = -59;
			zRightWallSecond = -59;
		}
		
		// update little object
		for (int i = 0; i < littleObject.length; i++) {
			if (littleObject[i].getUnitState() == Movable.US_ACTIVE) {					
				littleObject[i].z += incZ;
				// The step is appended to the slot's own translation and trfWorld is rebuilt from
				// it, keeping the transform in step with z.
				littleObject[i].trfT.postTranslate(0, 0, incZ);
				littleObject[i].trfWorld.setIdentity();				
				littleObject[i].trfWorld.postMultiply(littleObject[i].trfT);
				
				// Objects woken at z -40 are freed after 80 units; at incZ 0.5 that takes 160
				// updates.
				if (littleObject[i].z >= 40) {
					littleObject[i].reset();
				}
			}
		}
		
		// Random to wake up little object
		msWakeUpTimeCounter += msSPF;
		if (msWakeUpTimeCounter >= msWakeUpPeriod) {
			msWakeUpTimeCounter = 0;
			
			int yTemp;
			// Reseeded from the clock each time. nextInt can be negative and % keeps the sign, so
			// yTemp lies in -14..14.
			random.setSeed(System.currentTimeMillis());
			yTemp = random.nextInt() % 15;
			
			// Wakes at most one object per period, at x 6 and z -40; if all five slots are active,
			// nothing happens.
			wakeUpObject(mshLittleObject, 6, yTemp, -40);
		}
		
		// update sky's y
		if ((keyState & GameCanvas.UP_PRESSED) != 0) {
			// ySky must be < -2
			if (ySky < -2) {
				ySky += 2;
			}
		} else if ((keyState & GameCanvas.DOWN_PRESSED) != 0) {
			// ySky must be > -Y_MAX_OFFSET
			if (ySky > -Y_MAX_OFFSET) {
				ySky -= 2;
			}
		}
	}
	
	/**
	 * Swaps the image inside the existing texture of appearance 0, so the background mesh must
	 * already carry a texture there.
	 */
	public void changeTexture(Image2D imgTexture) {
		((Mesh)nodeBackground).getAppearance(0).getTexture(0).setImage(imgTexture);
	}
	
	public void changeLittleObject(Mesh mshLittleObject) {
		this.mshLittleObject = mshLittleObject;
	}
	
	public void changeImgSky(Image imgSky) {
		this.imgSky = imgSky;
	}
	
	/**
	 * Claims only the first inactive slot. trfT is post-translated without being reset first, so
	 * the position is added to whatever that transform already holds.
	 */
	public void wakeUpObject(Mesh mshLittleObject, float x, float y, float z) {
		for (int i = 0; i < littleObject.length; i++) {
			if (littleObject[i].getUnitState() == Movable.US_INACTIVE) {
				littleObject[i].unitState = Movable.US_ACTIVE;				
				littleObject[i].nodeUnit = mshLittleObject;
				
				littleObject[i].x = x;
				littleObject[i].y = y;
				littleObject[i].z = z;
				
				littleObject[i].trfT.postTranslate(x, y, z);
				littleObject[i].trfWorld.setIdentity();				
				littleObject[i].trfWorld.postMultiply(littleObject[i].trfT);
				
				break;
			}			
		}
	}

	public Image getImgSky() {
		return imgSky;
	}

	public int getYSky() {
		return ySky;
	}

	/**
	 * Frees every slot and clears its position and transforms.
	 */
	public void resetLittleObject() {
		for (int i = 0; i < littleObject.length; i++) {
			if (littleObject[i] != null) {
				littleObject[i].reset();
			}
		}
	}
}
