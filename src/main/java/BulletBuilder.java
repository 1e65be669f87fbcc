/*
 * Builds M3G meshes for bullets: buildBullet maps a type constant to one builder and returns null
 * for any other value. Every builder makes a flat square in the z = 0 plane from eight vertices
 * drawn as two four-vertex triangle strips with opposite winding, one for each face, alpha-blended
 * with depth testing and writing off. Only the player bullet loads a texture here; the enemy and
 * rocket meshes leave their appearance without one, so a texture must be set elsewhere, as
 * Bullet.wakeUp does on a duplicated appearance when given an image sequence.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

//class to build bullet meshes
public class BulletBuilder {
	/**
	 * Type ids matched by buildBullet, one per builder method below.
	 */
	public static final int BULLET_TYPE_PLAYER = 1;
	public static final int BULLET_TYPE_ENEMY_00 = 2;
	public static final int BULLET_TYPE_ENEMY_01 = 3;
	public static final int BULLET_TYPE_ENEMY_02 = 4;
	public static final int BULLET_TYPE_ROCKET_PLAYER = 5;	//rocket bullet of player
	
	//build a bullet Mesh
	public static Mesh buildBullet(int bulletType){
		// Each call builds a fresh Mesh with its own buffers and appearance, so meshes from
		// separate calls share none of these objects.
		if(bulletType == BULLET_TYPE_PLAYER)
		{
			return buildBulletPlayer();
		}
		else if(bulletType == BULLET_TYPE_ENEMY_00)
		{
			return buildBulletEnemy_00();
		}
		else if(bulletType == BULLET_TYPE_ENEMY_01)
		{
			return buildBulletEnemy_01();
		}
		else if(bulletType == BULLET_TYPE_ENEMY_02)
		{
			return buildBulletEnemy_02();
		}
		else if(bulletType == BULLET_TYPE_ROCKET_PLAYER)
		{
			return buildRocketBulletPlayer();
		}
		else
			return null;
	}
	
	public static Mesh buildBulletPlayer(){
		// The first four corners form the front strip; the last four are the same square with x
		// swapped in each pair, which reverses the winding so the back strip faces the other way.
		short[] vert = {1, 1, 0, -1, 1, 0, 1, -1, 0, -1, -1, 0, -1, 1, 0, 1, 1, 0, -1, -1, 0, 1, -1, 0,};
		// Eight vertices of three components each, stored as 2-byte values to match the short
		// array.
		VertexArray vertArray = new VertexArray(vert.length/3, 3, 2);
		vertArray.set(0, vert.length/3, vert);
		
		// In the front strip x = 1 takes s = 1 and y = 1 takes t = 0, so vertex (1,1) maps to
		// (1,0); the back strip reuses this list on its x-swapped corners, so s runs the other way
		// and the image reads the same from behind.
		byte[] tex = {
				1, 0,
				0, 0,
				1, 1,
				0, 1,
				1, 0,
				0, 0,
				1, 1,
				0, 1,
		};
		VertexArray texArray = new VertexArray(tex.length / 2, 2, 1);
		texArray.set(0, tex.length / 2, tex);
		
		VertexBuffer vb = new VertexBuffer();
		// Scale 0.5 halves the short positions, so corners at plus or minus 1 end at plus or minus
		// 0.5 and the square is one unit wide; a null bias leaves it centred on the origin.
		vb.setPositions(vertArray, 0.5f, null);
		// Scale 1.0 keeps the 0 and 1 byte coordinates as they are, so the texture covers the
		// whole square once.
		vb.setTexCoords(0, texArray, 1.0f, null);
		
		int[] stripLen = {4, 4};
		// With first index 0 and strips of 4 and 4, the strips use implicit indices 0 to 3 and 4
		// to 7, giving two triangles each.
		IndexBuffer ib = new TriangleStripArray(
				0,
				stripLen				
				);
		
		//add appearance for bullet
		Image img = null;
		try
		{
			img = Image.createImage("/res/bullet/b_player_01.png");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		// RGBA keeps the PNG's alpha channel, which the ALPHA blending below uses to let the
		// background show through transparent pixels.
		Image2D image2D = new Image2D(Image2D.RGBA, img);
		Texture2D texture = new Texture2D(image2D);
		
		Appearance appearance = new Appearance();
		appearance.setTexture(0, texture);
		
		//compositing mode for appearance of bullet
		CompositingMode cm = new CompositingMode();
		// With depth test and write off, the quad is drawn over everything already rendered and
		// never hides later draws, so drawing order decides what covers it.
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);
		
		Mesh mshRet = new Mesh(vb, ib, appearance);
		return mshRet;
	}
	
	public static Mesh buildBulletEnemy_00(){
		// Geometry and compositing match the player bullet, but no texture is set on the
		// appearance.
		short[] vert = {1, 1, 0, -1, 1, 0, 1, -1, 0, -1, -1, 0, -1, 1, 0, 1, 1, 0, -1, -1, 0, 1, -1, 0,};
		VertexArray vertArray = new VertexArray(vert.length/3, 3, 2);
		vertArray.set(0, vert.length/3, vert);
		
		byte[] tex = {
				1, 0,
				0, 0,
				1, 1,
				0, 1,
				1, 0,
				0, 0,
				1, 1,
				0, 1,
		};
		VertexArray texArray = new VertexArray(tex.length / 2, 2, 1);
		texArray.set(0, tex.length / 2, tex);
		
		VertexBuffer vb = new VertexBuffer();
		vb.setPositions(vertArray, 0.5f, null);
		vb.setTexCoords(0, texArray, 1.0f, null);
		
		int[] stripLen = {4, 4};
		IndexBuffer ib = new TriangleStripArray(
					0,
					stripLen
					);
		
		//add appearance for bullet
		Appearance appearance = new Appearance();
		//compositing mode for appearance of bullet
		CompositingMode cm = new CompositingMode();
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);
		
		Mesh mshRet = new Mesh(vb, ib, appearance);
		return mshRet;
	}
	
	public static Mesh buildBulletEnemy_01(){
		short[] vert = {1, 1, 0, -1, 1, 0, 1, -1, 0, -1, -1, 0, -1, 1, 0, 1, 1, 0, -1, -1, 0, 1, -1, 0,};
		VertexArray vertArray = new VertexArray(vert.length/3, 3, 2);
		vertArray.set(0, vert.length/3, vert);
		
		byte[] tex = {
				1, 0,
				0, 0,
				1, 1,
				0, 1,
				1, 0,
				0, 0,
				1, 1,
				0, 1,
		};
		VertexArray texArray = new VertexArray(tex.length / 2, 2, 1);
		texArray.set(0, tex.length / 2, tex);
		
		VertexBuffer vb = new VertexBuffer();
		vb.setPositions(vertArray, 0.5f, null);
		vb.setTexCoords(0, texArray, 1.0f, null);
		
		int[] stripLen = {4, 4};
		IndexBuffer ib = new TriangleStripArray(
					0,
					stripLen
					);
		
		//add appearance for bullet
		Appearance appearance = new Appearance();
		//compositing mode for appearance of bullet
		CompositingMode cm = new CompositingMode();
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);
		
		Mesh mshRet = new Mesh(vb, ib, appearance);
		return mshRet;
	}
	
	public static Mesh buildBulletEnemy_02(){
		short[] vert = {1, 1, 0, -1, 1, 0, 1, -1, 0, -1, -1, 0, -1, 1, 0, 1, 1, 0, -1, -1, 0, 1, -1, 0,};
		VertexArray vertArray = new VertexArray(vert.length/3, 3, 2);
		vertArray.set(0, vert.length/3, vert);
		
		byte[] tex = {
				1, 0,
				0, 0,
				1, 1,
				0, 1,
				1, 0,
				0, 0,
				1, 1,
				0, 1,
		};
		VertexArray texArray = new VertexArray(tex.length / 2, 2, 1);
		texArray.set(0, tex.length / 2, tex);
		
		VertexBuffer vb = new VertexBuffer();
		vb.setPositions(vertArray, 0.5f, null);
		vb.setTexCoords(0, texArray, 1.0f, null);
		
		int[] stripLen = {4, 4};
		IndexBuffer ib = new TriangleStripArray(
					0,
					stripLen
					);
		
		//add appearance for bullet
		Appearance appearance = new Appearance();
		//compositing mode for appearance of bullet
		CompositingMode cm = new CompositingMode();
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);
		
		Mesh mshRet = new Mesh(vb, ib, appearance);
		return mshRet;
	}
	
	//build rocket bullet of player
	public static Mesh buildRocketBulletPlayer(){
		// Corners at plus or minus 2 under the same 0.5 scale give a square two units wide, twice
		// the size of the other bullets.
		short[] vert = {2, 2, 0, -2, 2, 0, 2, -2, 0, -2, -2, 0, -2, 2, 0, 2, 2, 0, -2, -2, 0, 2, -2, 0,};
		VertexArray vertArray = new VertexArray(vert.length/3, 3, 2);
		vertArray.set(0, vert.length/3, vert);
		
		byte[] tex = {
				1, 0,
				0, 0,
				1, 1,
				0, 1,
				1, 0,
				0, 0,
				1, 1,
				0, 1,
		};
		VertexArray texArray = new VertexArray(tex.length / 2, 2, 1);
		texArray.set(0, tex.length / 2, tex);
		
		VertexBuffer vb = new VertexBuffer();
		vb.setPositions(vertArray, 0.5f, null);
		vb.setTexCoords(0, texArray, 1.0f, null);
		
		int[] stripLen = {4, 4};
		IndexBuffer ib = new TriangleStripArray(
				0,
				stripLen				
				);
		
		//add appearance for bullet
		Appearance appearance = new Appearance();
		
		//compositing mode for appearance of bullet
		CompositingMode cm = new CompositingMode();
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);
		
		Mesh mshRet = new Mesh(vb, ib, appearance);
		return mshRet;
	}
	
}
