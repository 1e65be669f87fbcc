/*
 * Runs the game loop on its own thread: each pass waits for the FPS controller, samples keys,
 * updates and draws the game module, then flushes the off-screen buffer. When the module reports
 * it is destroyed, the MIDlet is destroyed and its destruction is notified. The remaining methods
 * forward to the module or the MIDlet, or start and stop the background music player.
 */
import gameTK.FPSController;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Graphics3D;

public class MyCanvas extends GameCanvas implements Runnable{
	
	MainMIDlet gameMidlet;
	private FPSController fpsController;
	
	GameModule gameModule;
	Runtime runTime;
	
	short msSPF = 70;
	
	//time counter for getting key input
	int msInputCounter = 0;
	int msInputPeriod = 0;
	
	//cache for the key states
	int keyStates = 0;
	
	Display display;
	
	public MyCanvas(MainMIDlet gameMidlet) {
		// Passing true suppresses key events for game keys, so getKeyStates is the input path.
		super(true);
		this.gameMidlet = gameMidlet;
		setFullScreenMode(true);
		fpsController = new FPSController(100);
		fpsController.setSPFOverflow(100L);
		gameModule = new GameModule(getGraphics(),Graphics3D.getInstance(),getWidth(),getHeight(), this);
		
		runTime = Runtime.getRuntime();
	}
	public void run() {
		while(gameModule.isRunning()){
			// gives a sleep for the unnecessary swap or draw
			fpsController.waitNextFrame();
			
			//collect the keyStates regularly
			msInputCounter += msSPF;
			// The counter grows by msSPF per frame, not by measured time; with a period of 0 keys
			// are read every frame, and with 200 they are read every third frame (70, 140, 210).
			// Frames in between pass 0.
			if(msInputCounter > msInputPeriod){
				msInputCounter = 0;
				keyStates = getKeyStates();
			}else{
				keyStates = 0;
			}
			
			gameModule.updateGM(msSPF,keyStates);
			
			gameModule.drawGameModule();
			flushGraphics();
			if(gameModule.isDestroyed()){
				gameMidlet.destroyApp(true);
				gameMidlet.notifyDestroyed();
			}
		}
		
		
	}
	
	public void setInputPeriod(int msNewPeriod){
		msInputPeriod = msNewPeriod;
	}
	
	public void setActiveState(boolean fActive){
		gameModule.setActiveState(fActive);
	}
	public void changeDisplay(Displayable displayable){
		gameMidlet.changeDisplay(displayable);
	}
	public void saveGameSetting(){
		gameModule.saveGameSetting();
	}
	public void resumeMusic(){
		// Music restarts only when the menu exists, music is switched on, a player exists, the
		// pop-up menu is inactive and the game is running; player exceptions are ignored.
		if(gameModule.gameMenu!=null && gameModule.gameMenu.isMusicOn() && gameModule.pMusicBg!=null && gameModule.gameMenuPop.getState() == GameMenuPop.INACTIVE && gameModule.isRunning()){
			try{gameModule.pMusicBg.start();}catch(Exception e){}
		}
	}
	public void pauseMusic(){
		if(gameModule.vcMusicBg != null){
			try{gameModule.pMusicBg.stop();}catch(Exception e){}
		}
		
	}
}
