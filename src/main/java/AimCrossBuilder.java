/*
 * Builds square aim-marker meshes for M3G, chosen by a byte type code. Each builder packs eight
 * vertices into two four-vertex triangle strips over the same square. The second strip lists the
 * corners pairwise swapped, so its winding is opposite. The short coordinates are scaled by 0.5.
 * The cross marker loads a PNG texture and alpha-blends it, while the lock-on marker gets no
 * texture and turns off depth testing and writing. Every call creates a fresh mesh and fresh
 * buffers.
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

public class AimCrossBuilder {
	public static final byte AIM_CROSS_TYPE_CROSS = 1;
	public static final byte AIM_CROSS_TYPE_LOCK_ON = 2;
	
	/**
	 * Any code other than the two constants returns null, so callers must check the result.
	 */
	public static Mesh buildAimCross(byte aimCrossType) {
		switch (aimCrossType) {
		case AIM_CROSS_TYPE_CROSS:
			return buildAimCrossCross();		
		case AIM_CROSS_TYPE_LOCK_ON:
			return buildAimCrossLockOn();
		default:
			return null;
		}
	}
	
	public static Mesh buildAimCrossCross() {
		// Half-width in raw units; with the 0.5 position scale the square spans -1.5 to 1.5, three
		// world units across.
		final short LENGTH_UNIT = 3;

        // Vertex array
        short[] vertData = new short[24];
        // Three shorts per vertex, with the z slots left at the array default of zero. The first
        // strip's corners are (3,3), (-3,3), (3,-3), (-3,-3).
        vertData[0] = LENGTH_UNIT; vertData[1] = LENGTH_UNIT;
        vertData[3] = -LENGTH_UNIT; vertData[4] = LENGTH_UNIT;
        vertData[6] = LENGTH_UNIT; vertData[7] = -LENGTH_UNIT;
        vertData[9] = -LENGTH_UNIT; vertData[10] = -LENGTH_UNIT;

        // The second strip swaps each pair, giving (-3,3), (3,3), (-3,-3), (3,-3) and the opposite
        // winding, so one strip faces each side of the square.
        vertData[12] = -LENGTH_UNIT; vertData[13] = LENGTH_UNIT;
        vertData[15] = LENGTH_UNIT; vertData[16] = LENGTH_UNIT;
        vertData[18] = -LENGTH_UNIT; vertData[19] = -LENGTH_UNIT;
        vertData[21] = LENGTH_UNIT; vertData[22] = -LENGTH_UNIT;

        // 8 vertices of 3 components, 2 bytes per component to match the short data.
        VertexArray vertArray = new VertexArray(vertData.length / 3, 3, 2);
        vertArray.set(0, vertData.length / 3, vertData);

        // Texture coordinates
        byte[] texData = new byte[16];
        // Both strips get the same (s,t) sequence, so against x the second strip's texture runs
        // the other way.
        texData[0] = 1; texData[1] = 0;
        texData[2] = 0; texData[3] = 0;
        texData[4] = 1; texData[5] = 1;
        texData[6] = 0; texData[7] = 1;
        texData[8] = 1; texData[9] = 0;
        texData[10] = 0; texData[11] = 0;
        texData[12] = 1; texData[13] = 1;
        texData[14] = 0; texData[15] = 1;

        VertexArray texArray = new VertexArray(texData.length / 2, 2, 1);
        texArray.set(0, texData.length / 2, texData);

        // Vertex buffer	        
        VertexBuffer vb = new VertexBuffer();
        // Halves every position; the null bias leaves the square centred on the origin.
        vb.setPositions(vertArray, 0.5f, null);
        vb.setTexCoords(0, texArray, 1.0f, null);
        
        // Two strips of four, starting at vertex 0, use all eight vertices.
        int[] stripLen = {4, 4};
        IndexBuffer ib = new TriangleStripArray(0, stripLen);
        
        Image image = null;
        try {
			// A failed load is only printed, and image stays null when it reaches the next line.
			image = Image.createImage("/res/aim_cross/000.png");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		Image2D image2D = new Image2D(Image2D.RGBA, image);
		Texture2D texture = new Texture2D(image2D);
		
		// Appearance
		Appearance appearance = new Appearance();
		appearance.setTexture(0, texture);
		
		CompositingMode cm = new CompositingMode();
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);

        Mesh mshRet = new Mesh(vb, ib, appearance);
        
        return mshRet;
	}
	
	public static Mesh buildAimCrossLockOn() {
		// Half-width 4 raw units, so four world units across after the 0.5 scale.
		final short LENGTH_UNIT = 4;

        // Vertex array
        short[] vertData = new short[24];
        vertData[0] = LENGTH_UNIT; vertData[1] = LENGTH_UNIT;
        vertData[3] = -LENGTH_UNIT; vertData[4] = LENGTH_UNIT;
        vertData[6] = LENGTH_UNIT; vertData[7] = -LENGTH_UNIT;
        vertData[9] = -LENGTH_UNIT; vertData[10] = -LENGTH_UNIT;

        vertData[12] = -LENGTH_UNIT; vertData[13] = LENGTH_UNIT;
        vertData[15] = LENGTH_UNIT; vertData[16] = LENGTH_UNIT;
        vertData[18] = -LENGTH_UNIT; vertData[19] = -LENGTH_UNIT;
        vertData[21] = LENGTH_UNIT; vertData[22] = -LENGTH_UNIT;

        VertexArray vertArray = new VertexArray(vertData.length / 3, 3, 2);
        vertArray.set(0, vertData.length / 3, vertData);

        // Texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1; texData[1] = 0;
        texData[2] = 0; texData[3] = 0;
        texData[4] = 1; texData[5] = 1;
        texData[6] = 0; texData[7] = 1;
        texData[8] = 1; texData[9] = 0;
        texData[10] = 0; texData[11] = 0;
        texData[12] = 1; texData[13] = 1;
        texData[14] = 0; texData[15] = 1;

        VertexArray texArray = new VertexArray(texData.length / 2, 2, 1);
        texArray.set(0, texData.length / 2, texData);

        // Vertex buffer	        
        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(vertArray, 0.5f, null);
        vb.setTexCoords(0, texArray, 1.0f, null);
        
        int[] stripLen = {4, 4};
        IndexBuffer ib = new TriangleStripArray(0, stripLen);	
	
		// Appearance
		Appearance appearance = new Appearance();		
		
		CompositingMode cm = new CompositingMode();
		// With no depth test or write, the marker is drawn over scene geometry at any depth and
		// blocks nothing drawn later; no texture is set on this appearance.
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		
		appearance.setCompositingMode(cm);
		
        Mesh mshRet = new Mesh(vb, ib, appearance);
        
        return mshRet;
	}
}
