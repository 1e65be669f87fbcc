/*
 * Builds eight flat, textured, alpha-blended quads as M3G Mesh objects, one for each version
 * number from 0 to 7. buildLittleObject passes the version to one of eight builder methods. Each
 * builder fills 16-bit positions with z left at 0 and pairs them with 0/1 texture coordinates. It
 * draws the first four vertices as one triangle strip, loads a PNG from /res/bg, and sets a
 * compositing mode that ignores the depth buffer. The builders share no state: every call
 * allocates new buffers and reloads its image.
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

public class LittleObjectBuilder 
{
    /**
     * Returns null for any version outside 0 to 7, so callers must check the result before adding
     * it to a scene. Each call builds a new Mesh and reloads its image. For example, version 3
     * yields an 8 by 10 unit quad textured with littleObject03.png.
     */
    public static Mesh buildLittleObject(int version) 
    {
        Mesh mshRet;
 
        switch(version)
        {
            case 0:
                mshRet = buildLittleObject00();
                break;
            case 1:
                mshRet = buildLittleObject01();
                break;
            case 2:
                mshRet = buildLittleObject02();
                break;
            case 3:
                mshRet = buildLittleObject03();
                break;
            case 4: 
                mshRet = buildLittleObject04();
                break;
            case 5: 
                mshRet = buildLittleObject05();
                break;
            case 6: 
                mshRet = buildLittleObject06();
                break;
            case 7:
                mshRet = buildLittleObject07();
                break;
            default:
                mshRet = null;
        }         
        return mshRet;
    }
    
    /**
     * Builds a 3 by 3 unit square: stored positions of ±3, scaled by 0.5, put the corners at ±1.5
     * in x and y.
     */
    public static Mesh buildLittleObject00()
    {
        
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        // Each vertex takes three consecutive shorts (x, y, z). The z entries are never written
        // and stay 0, so the shape lies in the z = 0 plane. The first four vertices are (3,3),
        // (-3,3), (3,-3) and (-3,-3): top-right, top-left, bottom-right and bottom-left.
        vertexData[0] = 3;
        vertexData[1] = 3;
        
        vertexData[3] = -3;
        vertexData[4] = 3;

        vertexData[6] = 3;
        vertexData[7] = -3;

        vertexData[9] = -3;
        vertexData[10] = -3;

        // Vertices 4 to 7 repeat the same corners in the order top-left, top-right, bottom-left,
        // bottom-right.
        vertexData[12] = -3;
        vertexData[13] = 3;

        vertexData[15] = 3;
        vertexData[16] = 3;

        vertexData[18] = -3;
        vertexData[19] = -3;

        vertexData[21] = 3;
        vertexData[22] = -3;

        // 24 shorts divided by 3 components gives 8 vertices. Component size 2 selects 16-bit
        // storage, which matches the short[] passed to set; that array must supply at least 8 × 3
        // values.
        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        // Two bytes per vertex (s, t), each 0 or 1. In M3G, t = 0 is the top row of the image. So
        // vertex 0 (top-right) gets (1,0), vertex 1 gets (0,0), vertex 2 gets (1,1) and vertex 3
        // gets (0,1), which shows the image upright and unmirrored across the quad.
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        // 8 texture coordinate pairs with 1-byte components; the byte array is sized 16 = 8 × 2 to
        // match.
        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        // Scale 0.5 with no bias halves every stored position, so a stored 3 renders at 1.5.
        // Texture coordinates use scale 1.0, so the 0/1 bytes map straight to the image edges.
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        // One strip of length 4 starting at index 0 draws vertices 0 to 3 as triangles (0,1,2) and
        // (1,2,3), which together cover the quad.
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        // If loading fails, the stack trace is printed and image stays null. Image2D's constructor
        // rejects a null image with a NullPointerException, so a missing resource still ends the
        // build with an exception.
        try{
            image = Image.createImage("/res/bg/littleObject00.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        // RGBA keeps the PNG's alpha channel for the blending set below. Texture2D requires the
        // image's width and height to be powers of two and throws IllegalArgumentException
        // otherwise.
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        // With depth test and depth write off, the quad is drawn over whatever is already in the
        // frame and never hides later geometry, so drawing order alone decides overlap. ALPHA
        // blending mixes each texel with the background according to its alpha.
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        // Binds the positions, texture coordinates, single strip and appearance into one submesh.
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Same steps as buildLittleObject00, but with positions of ±5: a 5 by 5 unit square after the
     * 0.5 scale, textured with littleObject01.png.
     */
    public static Mesh buildLittleObject01()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 5;
        vertexData[1] = 5;
        
        vertexData[3] = -5;
        vertexData[4] = 5;

        vertexData[6] = 5;
        vertexData[7] = -5;

        vertexData[9] = -5;
        vertexData[10] = -5;

        vertexData[12] = -5;
        vertexData[13] = 5;

        vertexData[15] = 5;
        vertexData[16] = 5;

        vertexData[18] = -5;
        vertexData[19] = -5;

        vertexData[21] = 5;
        vertexData[22] = -5;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        // The texture coordinates repeat those of buildLittleObject00 and do not depend on the
        // quad's size, so the whole image always spans the quad.
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        // Halving the stored ±5 puts the corners at ±2.5.
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            // A failed load leaves image null, and the Image2D constructor below then throws.
            image = Image.createImage("/res/bg/littleObject01.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Geometry, texture coordinates and compositing are identical to buildLittleObject01; only the
     * image resource differs, so both objects appear as 5 by 5 unit squares.
     */
    public static Mesh buildLittleObject02()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 5;
        vertexData[1] = 5;
        
        vertexData[3] = -5;
        vertexData[4] = 5;

        vertexData[6] = 5;
        vertexData[7] = -5;

        vertexData[9] = -5;
        vertexData[10] = -5;

        vertexData[12] = -5;
        vertexData[13] = 5;

        vertexData[15] = 5;
        vertexData[16] = 5;

        vertexData[18] = -5;
        vertexData[19] = -5;

        vertexData[21] = 5;
        vertexData[22] = -5;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            image = Image.createImage("/res/bg/littleObject02.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Builds an 8 by 10 unit rectangle. The 0/1 texture coordinates stretch the whole image over
     * it regardless of the image's own aspect ratio.
     */
    public static Mesh buildLittleObject03()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 8;
        vertexData[1] = 10;
        
        vertexData[3] = -8;
        vertexData[4] = 10;

        vertexData[6] = 8;
        vertexData[7] = -10;

        vertexData[9] = -8;
        vertexData[10] = -10;

        vertexData[12] = -8;
        vertexData[13] = 10;

        vertexData[15] = 8;
        vertexData[16] = 10;

        vertexData[18] = -8;
        vertexData[19] = -10;

        vertexData[21] = 8;
        vertexData[22] = -10;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        // With the 0.5 scale, the stored ±8 and ±10 land at ±4 and ±5.
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            image = Image.createImage("/res/bg/littleObject03.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Builds a quadrilateral, not a rectangle. After halving, vertex 0 sits at (12,30), vertex 1
     * at (-6,12), vertex 2 at (12,-30) and vertex 3 at (-12,-30), so the shape spans 24 by 60
     * units with its top-left corner pulled inward and down.
     */
    public static Mesh buildLittleObject04()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 24;
        vertexData[1] = 60;
        
        // Only vertex 1 breaks the rectangle. Triangle (0,1,2) is no longer half of a rectangle,
        // so each triangle maps the corner-to-corner texture with a different affine stretch, and
        // the image bends along the shared edge from vertex 1 to vertex 2.
        vertexData[3] = -12;
        vertexData[4] = 24;

        vertexData[6] = 24;
        vertexData[7] = -60;

        vertexData[9] = -24;
        vertexData[10] = -60;

        vertexData[12] = -24;
        vertexData[13] = 60;

        vertexData[15] = 12;
        vertexData[16] = 24;

        vertexData[18] = -24;
        vertexData[19] = -60;

        vertexData[21] = 24;
        vertexData[22] = -60;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        // The 0.5 scale turns the stored 24 and 60 into the 12 and 30 quoted above.
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            image = Image.createImage("/res/bg/littleObject04.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Same 24 by 60 unit quadrilateral as buildLittleObject04; only littleObject05.png differs.
     */
    public static Mesh buildLittleObject05()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 24;
        vertexData[1] = 60;
        
        vertexData[3] = -12;
        vertexData[4] = 24;

        vertexData[6] = 24;
        vertexData[7] = -60;

        vertexData[9] = -24;
        vertexData[10] = -60;

        vertexData[12] = -24;
        vertexData[13] = 60;

        vertexData[15] = 12;
        vertexData[16] = 24;

        vertexData[18] = -24;
        vertexData[19] = -60;

        vertexData[21] = 24;
        vertexData[22] = -60;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            // The image is loaded as-is and its alpha is used for blending, so transparent pixels
            // let the background show through the quadrilateral.
            image = Image.createImage("/res/bg/littleObject05.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Builds a 4 by 6 unit rectangle: ±4 and ±6 are halved to ±2 and ±3.
     */
    public static Mesh buildLittleObject06()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 4;
        vertexData[1] = 6;
        
        vertexData[3] = -4;
        vertexData[4] = 6;

        vertexData[6] = 4;
        vertexData[7] = -6;

        vertexData[9] = -4;
        vertexData[10] = -6;

        vertexData[12] = -4;
        vertexData[13] = 6;

        vertexData[15] = 4;
        vertexData[16] = 6;

        vertexData[18] = -4;
        vertexData[19] = -6;

        vertexData[21] = 4;
        vertexData[22] = -6;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            // Loaded from littleObject06.png. A failed load leaves image null, and the Image2D
            // constructor then throws.
            image = Image.createImage("/res/bg/littleObject06.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;
    }
    
    /**
     * Builds a narrow 5 by 25 unit rectangle: ±5 and ±25 are halved to ±2.5 and ±12.5.
     */
    public static Mesh buildLittleObject07()
    {
        //VertexArray array and buffer
        short[] vertexData = new short[24];
        vertexData[0] = 5;
        vertexData[1] = 25;
        
        vertexData[3] = -5;
        vertexData[4] = 25;

        vertexData[6] = 5;
        vertexData[7] = -25;

        vertexData[9] = -5;
        vertexData[10] = -25;

        vertexData[12] = -5;
        vertexData[13] = 25;

        vertexData[15] = 5;
        vertexData[16] = 25;

        vertexData[18] = -5;
        vertexData[19] = -25;

        vertexData[21] = 5;
        vertexData[22] = -25;

        VertexArray vertArray =
        new VertexArray(vertexData.length / 3, 3, 2);
        vertArray.set(0, vertexData.length / 3, vertexData);
        
         // texture coordinates
        byte[] texData = new byte[16];
        texData[0] = 1;

        texData[4] = 1;
        texData[5] = 1;

        texData[7] = 1;

        texData[8] = 1;

        texData[12] = 1;
        texData[13] = 1;

        texData[15] = 1;

        VertexArray texArray =
        new VertexArray(texData.length/2, 2, 1);
        texArray.set(0, texData.length/2, texData);

        VertexBuffer vb = new VertexBuffer();
        // The same 0.5 position scale and 1.0 texture scale as every other builder, so the stored
        // values above set the size directly.
        vb.setPositions(vertArray,0.5f, null);
        vb.setTexCoords(0,texArray,1.0f, null);

        //IndexBuffer array
        int[] stripLen = {4};
        IndexBuffer ib = new
        TriangleStripArray(0, stripLen);  
        
        // setup image, texture, and appearance
        Image image = null;
        try{
            image = Image.createImage("/res/bg/littleObject07.png");
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        Image2D image2D = new Image2D(
        Image2D.RGBA, image);
        Texture2D texture = new Texture2D(image2D);
        Appearance appearance = new Appearance();
        appearance.setTexture(0, texture);
        
        CompositingMode cm = new CompositingMode();
        cm.setDepthTestEnable(false);
        cm.setDepthWriteEnable(false);
        cm.setBlending(CompositingMode.ALPHA);
        // Each builder creates its own CompositingMode and Appearance, so changing one object's
        // blending never affects another.
        appearance.setCompositingMode(cm);
        
        Mesh mshRet = new Mesh(vb, ib, appearance);
        return mshRet;

    }
}
