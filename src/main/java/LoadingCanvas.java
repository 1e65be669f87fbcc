import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen animation drawn by its own thread until setLoadingState(false) is called;
 * super(true) suppresses key events.
 */
public class LoadingCanvas extends GameCanvas implements Runnable 
{
	Graphics g;	// get object graphics from GameCanvas, to paint every time
	volatile boolean fLoadingState;
	Image imgBg;
	Image[] imgLoading;
	int indexImg;
	int change = 0;
        
	public LoadingCanvas()
	{
		super(true);
		setFullScreenMode(true);
		// Graphics of the GameCanvas off-screen buffer; nothing reaches the screen until
		// flushGraphics.
		g = getGraphics();
		
		// initialize loading state with true
		fLoadingState = true;
		
		try
		{
                    // create image, so we can paint
                    imgBg = Image.createImage("/res/logo/00.png");
                    imgLoading = new Image[2];
                    imgLoading[0] =  Image.createImage("/res/ui/loading/00.png");
                    imgLoading[1] =  Image.createImage("/res/ui/loading/01.png");
		}
		catch(IOException ioe)
		{
                    ioe.printStackTrace();
		}
		indexImg = 0;
	}

	public void run()
	{
            while(fLoadingState)
            {	
                // paint bg loading first because bg will be the first one shown.
                g.drawImage(imgBg, 0, 0, Graphics.TOP|Graphics.LEFT);
                // The two frames alternate on every pass, so with the 50 ms sleep each one shows
                // for about 50 ms.
                g.drawImage(imgLoading[indexImg], 181, 128, Graphics.TOP|Graphics.LEFT);
			
                g.setColor(255,0,0);
			
                // paint / flush graphics, so we can paint
                this.flushGraphics();
			
                indexImg++;
                if(indexImg >= imgLoading.length){
                    indexImg = 0;
                }
			
                try
                {
                    Thread.sleep(50);
                }
                catch(InterruptedException ie)
                {
                    System.out.println(ie);
                }
            }
            	
                // release memory of the loading images
		imgBg = null;
		// Once run returns the images are gone, so this instance cannot run the animation again.
		imgLoading = null;
    }

	// method sets the loading state
	public void setLoadingState(final boolean fLoadingState)
	{
		this.fLoadingState = fLoadingState;
	}
}
