import java.io.DataInputStream;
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

/**
 * Builds textured triangle meshes from little endian 16-bit vertex, index and texture coordinate resources.
 */
public class MeshBuilder {
	//scale and bias used to dequantize the 16-bit positions and texture coordinates
	private static float scaleVert = 0.0014648661f;
	private static float[] biasVert = {0.00073243305f,0.00073243305f,0.00073243305f};
	/**
	 * A texture coordinate short s scales by this factor, so 32767 gives about 1.0.
	 */
	private static float scaleTexCoords = 0.000030518044f;
	private static float[] biasTexCoords = {0.000015259022f,0.000015259022f,0f};
	/**
	 * Builds an opaque textured mesh whose every three indices form one separate triangle.
	 */
	public static Mesh buildMesh(String uriVertexFile,String uriIndexFile,String uriTexCoordsFile,String uriTextureFile)throws IOException{
		//create the file reader
		DataInputStream ids = null;
		
		//the buffer for the mesh
		VertexBuffer vbMesh = null;
		IndexBuffer ibMesh = null;
		Appearance apprMesh = null;
		Mesh mesh = null;
		
		byte firstByte = 0;
		byte secondByte = 0;
		
		int i=0;
		
		 //create the vertex array
		int lenVert = 0;
		
		//look up the MeshBuilder class to load resources through it
		Class clsTemp = null;
		try{
			// Resources load through this class, so it must keep this exact unqualified name; if
			// the lookup fails, clsTemp stays null and the first resource read throws.
			clsTemp = Class.forName("MeshBuilder");
		}catch(ClassNotFoundException cnfe){
			cnfe.printStackTrace();
		}
		short[] aVert;
		
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriVertexFile));
			// Every value is two bytes, so the count is half the available byte length and an odd
			// trailing byte is never read.
			lenVert = ids.available() / 2;
			aVert = new short[lenVert];
			for(i=0;i<lenVert;i++){
				firstByte = ids.readByte();
				secondByte = ids.readByte();
				// The low byte is masked so it is not sign-extended, and the high byte carries the
				// sign; bytes 0x34, 0x12 give 0x1234.
				aVert[i] = (short)((firstByte & 0xff) | (secondByte << 8)); //short type, little endian
			}
		}finally{
			ids.close();
		}
		// Each vertex has three 2-byte components, so the file must hold a multiple of three
		// shorts; any leftover shorts are not used.
		VertexArray vaVert = new VertexArray(lenVert/3,3,2);
		vaVert.set(0,lenVert/3,aVert);
		//create the index array
		int lenIndex = 0;
		int[] aIndex;
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriIndexFile));
			lenIndex = ids.available() / 2;
			aIndex = new int[lenIndex];
			for(i=0;i<lenIndex;i++){
            	firstByte = ids.readByte();
				secondByte = ids.readByte();
            	// The high byte is sign-extended here, so an index only stays non-negative below
            	// 32768.
            	aIndex[i] = (firstByte & 0xff) | (secondByte << 8); //short type, little endian
			}
		}finally{
			ids.close();
		}
		//the array decribes the number of indices in each strip
		int lenAStripLength = lenIndex / 3;
		int[] aStripLength = new int[lenAStripLength];
		for(i=0;i<lenAStripLength;i++){
			aStripLength[i] = 3;
		}
	
		//read the texture part
		int lenTexCoords = 0;
		short[] aTexCoords;
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriTexCoordsFile));
			lenTexCoords = ids.available() / 2;
			aTexCoords = new short[lenTexCoords];
			for(i=0;i<lenTexCoords;i++){
            	firstByte = ids.readByte();
				secondByte = ids.readByte();
				aTexCoords[i] = (short)((firstByte & 0xff) | (secondByte << 8)); //short type, little endian
			}
		}finally{
			ids.close();
		}
		//create the texture coordinate array
		VertexArray vaTexCoords = new VertexArray(lenTexCoords/2,2,2);
		vaTexCoords.set(0,lenTexCoords/2,aTexCoords);
		
		Image img = Image.createImage(uriTextureFile);
		// RGB format gives the texture no alpha channel; M3G requires power-of-two image
		// dimensions for a Texture2D.
		Image2D img2D = new Image2D(Image2D.RGB,img);
		Texture2D t2d = new Texture2D(img2D);
		
//		 create buffers and mesh
		vbMesh = new VertexBuffer();
		vbMesh.setPositions(vaVert,scaleVert,biasVert);
		vbMesh.setTexCoords(0,vaTexCoords,scaleTexCoords,biasTexCoords);
		
		ibMesh = new TriangleStripArray(aIndex, aStripLength);
		
		apprMesh = new Appearance(); 
		apprMesh.setTexture(0, t2d);
		
		mesh = new Mesh(vbMesh, ibMesh, apprMesh);
		
		return mesh;
	}
	
	/**
	 * Same as buildMesh, with ALPHA_ADD blending added to the appearance.
	 */
	public static Mesh buildMeshAlphaAdd(String uriVertexFile,String uriIndexFile,String uriTexCoordsFile,String uriTextureFile)throws IOException{
		//create the file reader
		DataInputStream ids = null;
		
		//the buffer for the mesh
		VertexBuffer vbMesh = null;
		IndexBuffer ibMesh = null;
		Appearance apprMesh = null;
		Mesh mesh = null;
		
		byte firstByte = 0;
		byte secondByte = 0;
		
		int i=0;
		
		 //create the vertex array
		int lenVert = 0;
		
		//look up the MeshBuilder class to load resources through it
		Class clsTemp = null;
		try{
			clsTemp = Class.forName("MeshBuilder");
		}catch(ClassNotFoundException cnfe){
			cnfe.printStackTrace();
		}
		short[] aVert;
		
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriVertexFile));
			lenVert = ids.available() / 2;
			aVert = new short[lenVert];
			for(i=0;i<lenVert;i++){
				firstByte = ids.readByte();
				secondByte = ids.readByte();
				aVert[i] = (short)((firstByte & 0xff) | (secondByte << 8)); //short type, little endian
			}
		}finally{
			ids.close();
		}
		VertexArray vaVert = new VertexArray(lenVert/3,3,2);
		vaVert.set(0,lenVert/3,aVert);
		//create the index array
		int lenIndex = 0;
		int[] aIndex;
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriIndexFile));
			lenIndex = ids.available() / 2;
			aIndex = new int[lenIndex];
			for(i=0;i<lenIndex;i++){
            	firstByte = ids.readByte();
				secondByte = ids.readByte();
            	aIndex[i] = (firstByte & 0xff) | (secondByte << 8); //short type, little endian
			}
		}finally{
			ids.close();
		}
		//the array decribes the number of indices in each strip
		int lenAStripLength = lenIndex / 3;
		int[] aStripLength = new int[lenAStripLength];
		for(i=0;i<lenAStripLength;i++){
			aStripLength[i] = 3;
		}
	
		//read the texture part
		int lenTexCoords = 0;
		short[] aTexCoords;
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriTexCoordsFile));
			lenTexCoords = ids.available() / 2;
			aTexCoords = new short[lenTexCoords];
			for(i=0;i<lenTexCoords;i++){
            	firstByte = ids.readByte();
				secondByte = ids.readByte();
				aTexCoords[i] = (short)((firstByte & 0xff) | (secondByte << 8)); //short type, little endian
			}
		}finally{
			ids.close();
		}
		//create the texture coordinate array
		VertexArray vaTexCoords = new VertexArray(lenTexCoords/2,2,2);
		vaTexCoords.set(0,lenTexCoords/2,aTexCoords);
		
		Image img = Image.createImage(uriTextureFile);
		Image2D img2D = new Image2D(Image2D.RGB,img);
		Texture2D t2d = new Texture2D(img2D);
		
//		 create buffers and mesh
		vbMesh = new VertexBuffer();
		vbMesh.setPositions(vaVert,scaleVert,biasVert);
		vbMesh.setTexCoords(0,vaTexCoords,scaleTexCoords,biasTexCoords);
		
		ibMesh = new TriangleStripArray(aIndex, aStripLength);
		
		apprMesh = new Appearance(); 
		apprMesh.setTexture(0, t2d);
		
		CompositingMode cm = new CompositingMode();
		//blending property is ALPHA_ADD
		cm.setBlending(CompositingMode.ALPHA_ADD);
		apprMesh.setCompositingMode(cm);
		
		mesh = new Mesh(vbMesh, ibMesh, apprMesh);
		
		return mesh;
	}
	
	/**
	 * Same as buildMesh, with an RGBA texture and ALPHA blending added to the appearance.
	 */
	public static Mesh buildMeshAlpha(String uriVertexFile,String uriIndexFile,String uriTexCoordsFile,String uriTextureFile)throws IOException{
		//create the file reader
		DataInputStream ids = null;
		
		//the buffer for the mesh
		VertexBuffer vbMesh = null;
		IndexBuffer ibMesh = null;
		Appearance apprMesh = null;
		Mesh mesh = null;
		
		byte firstByte = 0;
		byte secondByte = 0;
		
		int i=0;
		
		 //create the vertex array
		int lenVert = 0;
		
		//look up the MeshBuilder class to load resources through it
		Class clsTemp = null;
		try{
			clsTemp = Class.forName("MeshBuilder");
		}catch(ClassNotFoundException cnfe){
			cnfe.printStackTrace();
		}
		short[] aVert;
		
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriVertexFile));
			lenVert = ids.available() / 2;
			aVert = new short[lenVert];
			for(i=0;i<lenVert;i++){
				firstByte = ids.readByte();
				secondByte = ids.readByte();
				aVert[i] = (short)((firstByte & 0xff) | (secondByte << 8)); //short type, little endian
			}
		}finally{
			ids.close();
		}
		VertexArray vaVert = new VertexArray(lenVert/3,3,2);
		vaVert.set(0,lenVert/3,aVert);
		//create the index array
		int lenIndex = 0;
		int[] aIndex;
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriIndexFile));
			lenIndex = ids.available() / 2;
			aIndex = new int[lenIndex];
			for(i=0;i<lenIndex;i++){
            	firstByte = ids.readByte();
				secondByte = ids.readByte();
            	aIndex[i] = (firstByte & 0xff) | (secondByte << 8); //short type, little endian
			}
		}finally{
			ids.close();
		}
		//the array decribes the number of indices in each strip
		int lenAStripLength = lenIndex / 3;
		int[] aStripLength = new int[lenAStripLength];
		for(i=0;i<lenAStripLength;i++){
			aStripLength[i] = 3;
		}
	
		//read the texture part
		int lenTexCoords = 0;
		short[] aTexCoords;
		try{
			ids = new DataInputStream(clsTemp.getResourceAsStream(uriTexCoordsFile));
			lenTexCoords = ids.available() / 2;
			aTexCoords = new short[lenTexCoords];
			for(i=0;i<lenTexCoords;i++){
            	firstByte = ids.readByte();
				secondByte = ids.readByte();
				aTexCoords[i] = (short)((firstByte & 0xff) | (secondByte << 8)); //short type, little endian
			}
		}finally{
			ids.close();
		}
		//create the texture coordinate array
		VertexArray vaTexCoords = new VertexArray(lenTexCoords/2,2,2);
		vaTexCoords.set(0,lenTexCoords/2,aTexCoords);
		
		Image img = Image.createImage(uriTextureFile);
		Image2D img2D = new Image2D(Image2D.RGBA,img);
		Texture2D t2d = new Texture2D(img2D);
		
//		 create buffers and mesh
		vbMesh = new VertexBuffer();
		vbMesh.setPositions(vaVert,scaleVert,biasVert);
		vbMesh.setTexCoords(0,vaTexCoords,scaleTexCoords,biasTexCoords);
		
		ibMesh = new TriangleStripArray(aIndex, aStripLength);
		
		apprMesh = new Appearance(); 
		apprMesh.setTexture(0, t2d);
		
		CompositingMode cm = new CompositingMode();
		//blending property is ALPHA
		cm.setBlending(CompositingMode.ALPHA);
		apprMesh.setCompositingMode(cm);
		
		mesh = new Mesh(vbMesh, ibMesh, apprMesh);
		
		return mesh;
	}

}
