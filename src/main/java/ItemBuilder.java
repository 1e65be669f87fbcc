import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/**
 * Builds the flat, alpha-blended item quads. The texture is attached later by the caller.
 */
public class ItemBuilder {
	public static Mesh buildItem(byte itemType){
		// Any other type, including ITID_NONE, yields null.
		switch(itemType){
		case Item.ITID_POWER:
			return buildItemPower();
		case Item.ITID_LIFE:
			return buildItemLife();
		case Item.ITID_MONEY:
			return buildItemMoney();
		case Item.ITID_AMMO:
			return buildItemAmmo();
		default:
			return null;
		}
	}

	/**
	 * Two unit quads in the z = 0 plane. v1 to v4 and v5 to v8 have opposite winding, so one quad
	 * faces each way and the item shows from both sides.
	 */
	public static Mesh buildItemPower(){
    	//// Build vertices array for ItemPower
    	short[] vertexCoords= new short[24];
    	//// v1
      vertexCoords[0]= 1;	vertexCoords[1]= 1;
      //// v2
      vertexCoords[3]= -1;	vertexCoords[4]= 1;
      ////v3
      vertexCoords[6]= 1;	vertexCoords[7]= -1;
      ////v4
      vertexCoords[9]= -1;	vertexCoords[10]= -1;
      ////v5
      vertexCoords[12]= -1;	vertexCoords[13]= 1;
      ////v6
      vertexCoords[15]= 1;	vertexCoords[16]= 1;
    	////v7
    	vertexCoords[18]= -1;	vertexCoords[19]= -1;
    	////v8
    	vertexCoords[21]= 1;	vertexCoords[22]= -1;
    		
    	// 8 vertices of 3 short components; the z entries stay 0.
    	VertexArray	vertArray= new VertexArray(vertexCoords.length/3, 3, 2);
    	vertArray.set(0, vertexCoords.length/3, vertexCoords);
    	
    	//// texture coord
    	byte[] tex= new byte[16];
    	//// v1
    	tex[0]= 1;	tex[1]= 0;
    	//// v3
    	tex[4]= 1;	tex[5]= 1;
    	//// v4, v5
    	tex[7]= 1;	tex[8]= 1;
    	//// v7
    	tex[12]= 1;	tex[13]= 1;
    	//// v8
    	tex[15]= 1;
    
    	// Per-vertex (s,t): v1 (1,0), v2 (0,0), v3 (1,1), v4 (0,1). v5 to v8 swap s left to right,
    	// mirroring the back quad so the image reads the same from behind.
    	VertexArray	texArray= new VertexArray(tex.length/2, 2, 1);
    	texArray.set(0, tex.length/2, tex);
    	
    	VertexBuffer	vb= new VertexBuffer();
    	// Scale 0.5 turns the +/-1 corners into +/-0.5, making each quad 1 unit wide.
    	vb.setPositions(vertArray, 0.5f, null);
    	vb.setTexCoords(0, texArray, 1.0f, null);
    	
    	////...............Index buffer
    	int[] stripLen= new int[2];
    	stripLen[0]= 4;		stripLen[1]= 4;
    
    	// Implicit indices 0 to 7, split into two strips of 4, each strip being 2 triangles.
    	IndexBuffer	ib= new TriangleStripArray(0, stripLen);
    	
    	////..........Appearance. Texture2D will be added later
    	Appearance	appearance= new Appearance();
    	
    	////..........CompositingMode. We set transparent mode here.
    	CompositingMode	cm= new CompositingMode();
    	// With depth test and writes off, transparent texels never hide what lies behind. Overlap
    	// depends only on draw order.
    	cm.setDepthTestEnable(false);
    	cm.setDepthWriteEnable(false);
    	cm.setBlending(CompositingMode.ALPHA);
    	appearance.setCompositingMode(cm);
    
    	//// build item mesh
    	Mesh	mshRet= new Mesh(vb, ib, appearance);
    	
    	return mshRet;
    }
	
	/**
	 * Same geometry and blending as buildItemPower.
	 */
	public static Mesh buildItemLife(){
    	//// Build vertices array for ItemLife
    	short[] vertexCoords= new short[24];
    	//// v1
      vertexCoords[0]= 1;	vertexCoords[1]= 1;
      //// v2
      vertexCoords[3]= -1;	vertexCoords[4]= 1;
      ////v3
      vertexCoords[6]= 1;	vertexCoords[7]= -1;
      ////v4
      vertexCoords[9]= -1;	vertexCoords[10]= -1;
      ////v5
      vertexCoords[12]= -1;	vertexCoords[13]= 1;
      ////v6
      vertexCoords[15]= 1;	vertexCoords[16]= 1;
    	////v7
    	vertexCoords[18]= -1;	vertexCoords[19]= -1;
    	////v8
    	vertexCoords[21]= 1;	vertexCoords[22]= -1;
    		
    	VertexArray	vertArray= new VertexArray(vertexCoords.length/3, 3, 2);
    	vertArray.set(0, vertexCoords.length/3, vertexCoords);
    	
    	//// texture coord
    	byte[] tex= new byte[16];
    	//// v1
    	tex[0]= 1;	tex[1]= 0;
    	//// v3
    	tex[4]= 1;	tex[5]= 1;
    	//// v4, v5
    	tex[7]= 1;	tex[8]= 1;
    	//// v7
    	tex[12]= 1;	tex[13]= 1;
    	//// v8
    	tex[15]= 1;
    
    	VertexArray	texArray= new VertexArray(tex.length/2, 2, 1);
    	texArray.set(0, tex.length/2, tex);
    	
    	VertexBuffer	vb= new VertexBuffer();
    	vb.setPositions(vertArray, 0.5f, null);
    	vb.setTexCoords(0, texArray, 1.0f, null);
    	
    	////...............Index buffer
    	int[] stripLen= new int[2];
    	stripLen[0]= 4;		stripLen[1]= 4;
    
    	IndexBuffer	ib= new TriangleStripArray(0, stripLen);
    	
    	////..........Appearance. Texture2D will be added later
    	Appearance	appearance= new Appearance();
    	
    	////..........CompositingMode. We set transparent mode here.
    	CompositingMode	cm= new CompositingMode();
    	cm.setDepthTestEnable(false);
    	cm.setDepthWriteEnable(false);
    	cm.setBlending(CompositingMode.ALPHA);
    	appearance.setCompositingMode(cm);
    
    	//// build item mesh
    	Mesh	mshRet= new Mesh(vb, ib, appearance);
    	
    	return mshRet;
    }
	
	/**
	 * Same geometry and blending as buildItemPower.
	 */
	public static Mesh buildItemMoney(){
    	//// Build vertices array for ItemMoney
    	short[] vertexCoords= new short[24];
    	//// v1
      vertexCoords[0]= 1;	vertexCoords[1]= 1;
      //// v2
      vertexCoords[3]= -1;	vertexCoords[4]= 1;
      ////v3
      vertexCoords[6]= 1;	vertexCoords[7]= -1;
      ////v4
      vertexCoords[9]= -1;	vertexCoords[10]= -1;
      ////v5
      vertexCoords[12]= -1;	vertexCoords[13]= 1;
      ////v6
      vertexCoords[15]= 1;	vertexCoords[16]= 1;
    	////v7
    	vertexCoords[18]= -1;	vertexCoords[19]= -1;
    	////v8
    	vertexCoords[21]= 1;	vertexCoords[22]= -1;
    		
    	VertexArray	vertArray= new VertexArray(vertexCoords.length/3, 3, 2);
    	vertArray.set(0, vertexCoords.length/3, vertexCoords);
    	
    	//// texture coord
    	byte[] tex= new byte[16];
    	//// v1
    	tex[0]= 1;	tex[1]= 0;
    	//// v3
    	tex[4]= 1;	tex[5]= 1;
    	//// v4, v5
    	tex[7]= 1;	tex[8]= 1;
    	//// v7
    	tex[12]= 1;	tex[13]= 1;
    	//// v8
    	tex[15]= 1;
    
    	VertexArray	texArray= new VertexArray(tex.length/2, 2, 1);
    	texArray.set(0, tex.length/2, tex);
    	
    	VertexBuffer	vb= new VertexBuffer();
    	vb.setPositions(vertArray, 0.5f, null);
    	vb.setTexCoords(0, texArray, 1.0f, null);
    	
    	////...............Index buffer
    	int[] stripLen= new int[2];
    	stripLen[0]= 4;		stripLen[1]= 4;
    
    	IndexBuffer	ib= new TriangleStripArray(0, stripLen);
    	
    	////..........Appearance. Texture2D will be added later
    	Appearance	appearance= new Appearance();
    	
    	////..........CompositingMode. We set transparent mode here.
    	CompositingMode	cm= new CompositingMode();
    	cm.setDepthTestEnable(false);
    	cm.setDepthWriteEnable(false);
    	cm.setBlending(CompositingMode.ALPHA);
    	appearance.setCompositingMode(cm);
    
    	//// build item mesh
    	Mesh	mshRet= new Mesh(vb, ib, appearance);
    	
    	return mshRet;
    }
	
	/**
	 * Same geometry and blending as buildItemPower.
	 */
	public static Mesh buildItemAmmo(){
    	//// Build vertices array for ItemAmmo
    	short[] vertexCoords= new short[24];
    	//// v1
      vertexCoords[0]= 1;	vertexCoords[1]= 1;
      //// v2
      vertexCoords[3]= -1;	vertexCoords[4]= 1;
      ////v3
      vertexCoords[6]= 1;	vertexCoords[7]= -1;
      ////v4
      vertexCoords[9]= -1;	vertexCoords[10]= -1;
      ////v5
      vertexCoords[12]= -1;	vertexCoords[13]= 1;
      ////v6
      vertexCoords[15]= 1;	vertexCoords[16]= 1;
    	////v7
    	vertexCoords[18]= -1;	vertexCoords[19]= -1;
    	////v8
    	vertexCoords[21]= 1;	vertexCoords[22]= -1;
    		
    	VertexArray	vertArray= new VertexArray(vertexCoords.length/3, 3, 2);
    	vertArray.set(0, vertexCoords.length/3, vertexCoords);
    	
    	//// texture coord
    	byte[] tex= new byte[16];
    	//// v1
    	tex[0]= 1;	tex[1]= 0;
    	//// v3
    	tex[4]= 1;	tex[5]= 1;
    	//// v4, v5
    	tex[7]= 1;	tex[8]= 1;
    	//// v7
    	tex[12]= 1;	tex[13]= 1;
    	//// v8
    	tex[15]= 1;
    
    	VertexArray	texArray= new VertexArray(tex.length/2, 2, 1);
    	texArray.set(0, tex.length/2, tex);
    	
    	VertexBuffer	vb= new VertexBuffer();
    	vb.setPositions(vertArray, 0.5f, null);
    	vb.setTexCoords(0, texArray, 1.0f, null);
    	
    	////...............Index buffer
    	int[] stripLen= new int[2];
    	stripLen[0]= 4;		stripLen[1]= 4;
    
    	IndexBuffer	ib= new TriangleStripArray(0, stripLen);
    	
    	////..........Appearance. Texture2D will be added later
    	Appearance	appearance= new Appearance();
    	
    	////..........CompositingMode. We set transparent mode here.
    	CompositingMode	cm= new CompositingMode();
    	cm.setDepthTestEnable(false);
    	cm.setDepthWriteEnable(false);
    	cm.setBlending(CompositingMode.ALPHA);
    	appearance.setCompositingMode(cm);
    
    	//// build item mesh
    	Mesh	mshRet= new Mesh(vb, ib, appearance);
    	
    	return mshRet;
    }
}
