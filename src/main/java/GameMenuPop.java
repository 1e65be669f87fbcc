/*
 * Runs a two-choice pause popup. Left and right move the cursor between 0 and 1, and fire closes
 * the popup by setting state to INACTIVE; choice 1 also switches the game to the main menu. After
 * either choice it starts or stops the background player to match the music flag the caller passes
 * in. Drawing paints the frame and both choices, then a highlight over the chosen one.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;

public class GameMenuPop {
	int selected;
	Image[]imgPop;
	
	int state;
	
	public static final int MAX_CONTENT = 2;
	
	public static final int ACTIVE = 1;
	public static final int INACTIVE = 2;
	
	public GameMenuPop(){
		imgPop = new Image[5];
		try {			
			imgPop[0] = Image.createImage("/res/ui/pop_menu/pop_01.png");
			imgPop[1] = Image.createImage("/res/ui/pop_menu/pop_02.png");
			imgPop[2] = Image.createImage("/res/ui/pop_menu/pop_03.png");
			imgPop[3] = Image.createImage("/res/ui/pop_menu/pop_04.png");
			imgPop[4] = Image.createImage("/res/ui/pop_menu/pop_05.png");
		} catch (IOException ioe){
			ioe.printStackTrace();
		}		
		selected = 0;
		state = INACTIVE;
	}
	
	public void update(short msSPF, int keyState, GameState gameState, boolean fMusicOn,Player pMusicBg){
		handleInput(keyState, gameState, fMusicOn, pMusicBg);
	}
	
	public void handleInput(int keyState, GameState gameState, boolean fMusicOn,Player pMusicBg){
		// Right from 1 gives 2, which is clamped back to 1, so the cursor never wraps.
		if ((keyState & GameCanvas.RIGHT_PRESSED) != 0) {
			selected++;
			if (selected >= MAX_CONTENT)
				selected = 1;
		} else if ((keyState & GameCanvas.LEFT_PRESSED) != 0){
			selected--;
			if (selected < 0)
				selected = 0;
		} else if ((keyState & GameCanvas.FIRE_PRESSED) != 0){
			if (selected == 0){
				state = INACTIVE;
				selected = 0;
			} else if (selected == 1) {
				state = INACTIVE;
				gameState.setGameState(GameState.GAME_STATE_MAIN_MENU);
				selected = 0;
			}
			// This runs on every fire press, whatever the choice, and player failures are ignored.
			if (pMusicBg != null){
				if(fMusicOn){
					try {
						pMusicBg.start();//play again
					} catch (Exception e){}
				} else {
					try {
						pMusicBg.stop();
					} catch (Exception e){}
				}
			}
		}
	}
	
	/**
	 * The highlight image goes last, at the same spot as the chosen entry, so it covers that
	 * entry.
	 */
	public void drawGameMenuPop(Graphics g){
		g.drawImage(imgPop[4], 6, 2, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgPop[1], 9, 5, Graphics.TOP|Graphics.LEFT);	
		g.drawImage(imgPop[3], 21, 5, Graphics.TOP|Graphics.LEFT);
		if (selected == 0)
			g.drawImage(imgPop[0], 9, 5, Graphics.TOP|Graphics.LEFT);
		else if (selected == 1)
			g.drawImage(imgPop[2], 21, 5, Graphics.TOP|Graphics.LEFT);
	}
	
	public int getState(){
		return state;
	}
	
	public void setState(int newState){
		state = newState;
	}
}
