/*
 * Builds a text sprite for an item ID by loading its PNG resource, returning null for an unknown
 * ID or a failed load.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;

public class TextItemBuilder {
	
	public static Sprite3D buildTextItem(byte itemID)
	{
		Image image = null;
		try
		{
			switch(itemID)
			{
			case Item.ITID_POWER:
				image = Image.createImage("/res/item/text_power.png");
				break;
			case Item.ITID_LIFE:
				image = Image.createImage("/res/item/text_life.png");
				break;
			case Item.ITID_MONEY:
				image = Image.createImage("/res/item/text_money.png");
				break;
				
			case Item.ITID_AMMO:
				image = Image.createImage("/res/item/text_ammo.png");
				break;
			default :
				return null;
			}
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			return null;
		}
		
		// Depth test and depth write are off and alpha blending is on, so the label draws over
		// scene geometry with transparent pixels; the unscaled Sprite3D keeps its image's pixel
		// size at any distance.
		Image2D image2D = new Image2D(Image2D.RGBA , image);
		Appearance appearance = new Appearance();
		CompositingMode cm = new CompositingMode();
		cm.setDepthTestEnable(false);
		cm.setDepthWriteEnable(false);
		cm.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(cm);
		
		Sprite3D s3dRet = new Sprite3D(false , image2D , appearance);
		
		return s3dRet;
	}
	
}
