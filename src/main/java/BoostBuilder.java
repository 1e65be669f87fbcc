/*
 * Builds the boost sprite: a two-sided square of ±3 raw units, three world units across after the
 * 0.5 position scale. It is textured with a PNG loaded from resources. The sprite is composited
 * additively with depth testing and writing off. Each call reloads the image and creates new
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

public class BoostBuilder {	
	public static Mesh buildBoost() {
		final short LENGTH_UNIT = 3;

        // Vertex array
        short[] vertData = new short[24];
        // First strip corners are (3,3), (-3,3), (3,-3), (-3,-3) with z left at zero; the second
        // strip repeats them pairwise swapped for the opposite face.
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
        // On the first strip s runs from 0 at x -3 to 1 at x 3, and t from 0 at the top edge to 1
        // at the bottom.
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
        // Halves the raw ±3 positions to ±1.5 with no bias.
        vb.setPositions(vertArray, 0.5f, null);
        vb.setTexCoords(0, texArray, 1.0f, null);
        
        // Eight vertices in two strips of four starting at index 0.
        int[] stripLen = {4, 4};
        IndexBuffer ib = new TriangleStripArray(0, stripLen);
        
        Image image = null;
        try {
			// A failed load is only printed, and image stays null when Image2D is built below.
			image = Image.createImage("/res/boost/boost_00_0.png");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		Image2D image2D = new Image2D(Image2D.RGBA, image);
		Texture2D texture = new Texture2D(image2D);
		
		// Appearance
		Appearance appearance = new Appearance();
		appearance.setTexture(0, texture);
		
		CompositingMode cm = new CompositingMode();
		// ALPHA_ADD adds the texel colour weighted by its alpha, so the boost only brightens what
		// lies behind it.
		cm.setBlending(CompositingMode.ALPHA_ADD);
		
		// With depth test and write off, the sprite is never hidden by nearer geometry and never
		// hides later draws.
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		
		appearance.setCompositingMode(cm);

        Mesh mshRet = new Mesh(vb, ib, appearance);
        
        return mshRet;
	}
}
