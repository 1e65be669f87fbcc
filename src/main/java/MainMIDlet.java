/*
 * Starts the game by showing either the loading canvas or the main canvas, and runs MyCanvas as a
 * Runnable on its own thread. Pause and destroy are forwarded to MyCanvas for music, activity
 * state and saved settings.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet 
{
        private MyCanvas myCanvas = new MyCanvas(this);
        
	private Thread thread;
	private Display myDisplay;
	
	public MainMIDlet() 
	{
            super();
	}

	public void startApp() 
	{
            myDisplay = Display.getDisplay(this);
            
            if(myCanvas.gameModule.gameState.getGameState() == GameState.GAME_STATE_LOADING)
            {
                //show for loading process
                myDisplay.setCurrent(myCanvas.gameModule.loadingCanvas); 
            }
            else{
                myDisplay.setCurrent(myCanvas);
            }
            
            myCanvas.setActiveState(true);
            myCanvas.resumeMusic();
            
            // startApp runs again after a pause, so a new thread is created only when none exists
            // or the previous one has finished, which keeps a single thread on myCanvas.
            if(thread != null){
                if(thread.isAlive() == false)
                {
                    thread = new Thread(myCanvas);
                    thread.start();
                }
            }
            else{
                thread = new Thread(myCanvas);
		thread.start();
            }
	}

	public void pauseApp() 
	{
            myCanvas.setActiveState(false);
            myCanvas.pauseMusic();
            notifyPaused();
	}

	public void destroyApp(boolean unconditional) 
	{            
            if(myCanvas != null)
            {
                myCanvas.saveGameSetting();
            }
	}
	
	public void changeDisplay(final Displayable displayable)
	{
		myDisplay.setCurrent(displayable);
	}
}
