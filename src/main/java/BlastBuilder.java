/*
 * Builds the blast quad: ±8 raw corners scaled by 0.5 give a square eight world units across. It
 * is made of two triangle strips of opposite winding with 0/1 texture coordinates. No texture is
 * attached, so a user must put one on appearance 0, as Blast.wakeUp does on its own copy. Blending
 * is additive, and depth is neither tested nor written.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public class BlastBuilder {
	public static Mesh buildBlast() {
		final short LENGTH_UNIT = 8;

        // Vertex array
        short[] vertData = new short[24];
        vertData[0] = LENGTH_UNIT; vertData[1] = LENGTH_UNIT;
        vertData[3] = -LENGTH_UNIT; vertData[4] = LENGTH_UNIT;
        vertData[6] = LENGTH_UNIT; vertData[7] = -LENGTH_UNIT;
        vertData[9] = -LENGTH_UNIT; vertData[10] = -LENGTH_UNIT;

        // The second strip repeats the corners with each pair swapped, reversing the winding so
        // one strip faces each side.
        vertData[12] = -LENGTH_UNIT; vertData[13] = LENGTH_UNIT;
        vertData[15] = LENGTH_UNIT; vertData[16] = LENGTH_UNIT;
        vertData[18] = -LENGTH_UNIT; vertData[19] = -LENGTH_UNIT;
        vertData[21] = LENGTH_UNIT; vertData[22] = -LENGTH_UNIT;

        // 8 vertices of 3 short components, z left at zero.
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
        
        // Eight vertices in two strips of four starting at index 0.
        int[] stripLen = {4, 4};
        IndexBuffer ib = new TriangleStripArray(0, stripLen);
		
		// Appearance
		Appearance appearance = new Appearance();
		
		CompositingMode cm = new CompositingMode();
		// A blast is drawn whatever lies in front of it, and it hides nothing drawn after it.
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		// ALPHA_ADD adds the alpha-weighted colour to what is behind, so blasts only brighten the
		// scene.
		cm.setBlending(CompositingMode.ALPHA_ADD);
		
		appearance.setCompositingMode(cm);

        Mesh mshRet = new Mesh(vb, ib, appearance);
        
        return mshRet;
	}	
	
}
