/*
 * Loads 38 glyph images plus a flash image, and draws names and scores as columns of glyphs that
 * rise 9 pixels per glyph.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NameDrawer {
	Image[] imgName;
	Image imgFlash;
	public NameDrawer(){
		imgName = new Image[38];
		String strBase = "/res/ui/char/";
		int i=0;
		try{
			for(i=0;i<10;i++){
				// Indices below 10 get a leading zero, so these files are 00.png to 09.png.
				imgName[i] = Image.createImage(strBase + "0"+ i +".png");
			}
			for(i=10;i<38;i++){
				imgName[i] = Image.createImage(strBase + i +".png");
			}
			imgFlash = Image.createImage("/res/ui/char/flash.png");
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
	}
	public void drawName(Graphics g, byte name[], int x, int y){
		int i=0,yOffset=0;
		// A name is always three glyph indices, each drawn 9 pixels above the one before.
		for(i=0;i<3;i++){
			g.drawImage(imgName[name[i]],x,y+yOffset,Graphics.TOP|Graphics.LEFT);
			yOffset -= 9;
		}
	}
	public void drawName(Graphics g, int indexName, int x, int y, int anchor){
		g.drawImage(imgName[indexName],x, y, anchor);
	}
	public void drawScore(Graphics g,int score,int x,int y){
		int i=0;
		int scoreTemp = score;
		int div = 10000000;
		int yOffset=0;
		for(i=0;i<8;i++){
			// Digits are taken most significant first over eight places, so 1234 draws
			// 0,0,0,0,1,2,3,4.
			g.drawImage(imgName[scoreTemp/div],x,y+yOffset,Graphics.TOP|Graphics.LEFT);
			yOffset -= 9;
			scoreTemp %= div;
			div /= 10;
		}
	}
	
	public void drawFlash(Graphics g,int x,int y,int anchor){
		g.drawImage(imgFlash, x, y, anchor);
	}
}
