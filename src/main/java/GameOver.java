/*
 * Runs the end-of-game screen, which is driven each frame by updateGameOver and then drawGameOver.
 * updateGameOver first applies input, then advances a 300 ms blink toggle and both printed words,
 * and finally sets fPrintEnd from the word that the current state shows. In the NORMAL and END
 * states FIRE returns to the main menu. In the TOP states, once the word has finished printing,
 * the arrow keys edit a three-glyph name and FIRE stores it with the score. resetPrintedWord
 * restarts both words before the screen is shown again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * End-of-game screen. In the two TOP states the player edits a three-glyph name that is saved with
 * the score. In the other states FIRE is the only input.
 */
public class GameOver {
	/**
	 * Cursor over name, kept in 0..2 by wrapping in handleInput.
	 */
	int indexCurrentNameChar;
	int maxNameChar;
	int indexAlpha;
	/**
	 * Glyph indices being edited; each one starts at 10 and stays within 0..37.
	 */
	byte[] name;
	int score;
	NameDrawer nameDrawer;
	GameRecordMag gameRecordMag;
	
	/**
	 * Chooses which word is printed and whether name entry is active.
	 */
	int gameOverState;
	
	/**
	 * Accumulates frame time so fFlash flips every msFlashPeriod milliseconds.
	 */
	int msFlashTimeCounter;
	int msFlashPeriod;
	boolean fFlash;
	
	Image[] imgGameOver;
	
	PrintedWord prwGameOver;
	PrintedWord prwTheEnd;
	
	/**
	 * True once the current state's word has finished printing; it gates both the name panel and
	 * name input.
	 */
	boolean fPrintEnd;
	
	public final static int X_TL_NAME = 110;
	public final static int Y_TL_NAME = 140;
	
	public final static int GAME_OVER_STATE_TOP = 1;
	public final static int GAME_OVER_STATE_NORMAL = 2;
	public final static int GAME_OVER_STATE_END = 3;
	public final static int GAME_OVER_STATE_TOP_END = 4;
	
	public GameOver(int maxNameChar, NameDrawer nameDrawer, GameRecordMag gameRecordMag) {
		
		this.maxNameChar = maxNameChar;
		
		indexCurrentNameChar = 0;
		indexAlpha = 0;
		
		// name characters are glyph indices 0..37 for the NameDrawer
		name = new byte[3];
		this.name[0] = 10;
		this.name[1] = 10;
		this.name[2] = 10;
		
		this.nameDrawer = nameDrawer;
		this.gameRecordMag = gameRecordMag;
		
		gameOverState = GAME_OVER_STATE_NORMAL;
		
		try {
			// Layout: 0-3 are the end word frames, 4-7 the game over frames, 8 the flash image
			// that both words share, and 9-10 the name panel images.
			imgGameOver = new Image[11];
			imgGameOver[0] = Image.createImage("/res/ui/gameover/00.png");
			imgGameOver[1] = Image.createImage("/res/ui/gameover/01.png");
			imgGameOver[2] = Image.createImage("/res/ui/gameover/02.png");
			imgGameOver[3] = Image.createImage("/res/ui/gameover/03.png");
			imgGameOver[4] = Image.createImage("/res/ui/gameover/04.png");
			imgGameOver[5] = Image.createImage("/res/ui/gameover/05.png");
			imgGameOver[6] = Image.createImage("/res/ui/gameover/06.png");
			imgGameOver[7] = Image.createImage("/res/ui/gameover/07.png");
			imgGameOver[8] = Image.createImage("/res/ui/gameover/08.png");
			imgGameOver[9] = Image.createImage("/res/ui/gameover/09.png");
			imgGameOver[10] = Image.createImage("/res/ui/gameover/10.png");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
		
		prwGameOver = new PrintedWord(500,700,20);
		Image[] imgOver = new Image[4];
		imgOver[0] = imgGameOver[4];
		imgOver[1] = imgGameOver[5];
		imgOver[2] = imgGameOver[6];
		imgOver[3] = imgGameOver[7];
		prwGameOver.setImgFlash(imgGameOver[8]);
		prwGameOver.setImgWord(imgOver);
		
		prwTheEnd = new PrintedWord(500,700,20);
		Image[] imgTheEnd = new Image[4];
		imgTheEnd[0] = imgGameOver[0];
		imgTheEnd[1] = imgGameOver[1];
		imgTheEnd[2] = imgGameOver[2];
		imgTheEnd[3] = imgGameOver[3];
		prwTheEnd.setImgFlash(imgGameOver[8]);
		prwTheEnd.setImgWord(imgTheEnd);
		
		msFlashTimeCounter = 0;
		msFlashPeriod = 300;
		fFlash = true;
		fPrintEnd = false; 
	}
	
	public void updateGameOver(short msSPF, int keyState, GameState gameState, int currentScore, GameMenu gameMenu) {
		handleInput(keyState, gameState, currentScore, gameMenu);
		msFlashTimeCounter += msSPF;
		// The counter resets to zero, so time past the period is dropped; with msSPF 50 the flag
		// flips every 6 frames, which is 300 ms.
		if (msFlashTimeCounter >= msFlashPeriod)
		{
			msFlashTimeCounter = 0;
			fFlash = fFlash ? false : true;
		}
		prwGameOver.update(msSPF);
		prwTheEnd.update(msSPF);
		// Each state follows its own word. This is the value drawGameOver and the next frame's
		// handleInput see.
		if (gameOverState == GAME_OVER_STATE_NORMAL ||
			gameOverState == GAME_OVER_STATE_TOP)
			if (prwGameOver.isPrintEnd() == true)
				fPrintEnd = true;
			else fPrintEnd = false;
		else if (gameOverState == GAME_OVER_STATE_END ||
				 gameOverState == GAME_OVER_STATE_TOP_END)
			if (prwTheEnd.isPrintEnd() == true)
				fPrintEnd = true;
			else fPrintEnd = false;
	}
	
	/**
	 * Only one key acts per call, because the else-if chain gives LEFT, RIGHT, DOWN, UP and FIRE
	 * priority in that order. A held key acts again on every call, so a held arrow moves once per
	 * frame.
	 */
	public void handleInput(int keyState, GameState gameState, int currentScore, GameMenu gameMenu) {
		if (gameOverState == GAME_OVER_STATE_TOP ||
				gameOverState == GAME_OVER_STATE_TOP_END)
		{
			// fPrintEnd still holds the previous update's value here, so keys pressed while the
			// word prints are ignored.
			if (fPrintEnd == true)
			{
				if ( (keyState & GameCanvas.LEFT_PRESSED) != 0 )
				{
					// LEFT on glyph 0 gives -1, which wraps to 37; RIGHT on 37 gives 38, which
					// wraps to 0.
					name[indexCurrentNameChar]--;
					if (name[indexCurrentNameChar] < 0)
						name[indexCurrentNameChar] = 37;
				}
				else if ( (keyState & GameCanvas.RIGHT_PRESSED) != 0 )
				{
					name[indexCurrentNameChar]++;
					if (name[indexCurrentNameChar] > 37)
						name[indexCurrentNameChar] = 0;
				}
				else if ( (keyState & GameCanvas.DOWN_PRESSED) != 0 ) 
				{
					// DOWN lowers the index because glyph 0 is drawn lowest on screen; from 0 it
					// wraps to 2.
					indexCurrentNameChar--;
					if (indexCurrentNameChar < 0)
						indexCurrentNameChar = 2;
				}
				else if ( (keyState & GameCanvas.UP_PRESSED) != 0 )
				{
					indexCurrentNameChar++;
					if (indexCurrentNameChar > 2)
						indexCurrentNameChar = 0;
				}
				else if ( (keyState & GameCanvas.FIRE_PRESSED) != 0)
				{
					// The record is updated before saving so the stored data holds the new name;
					// the menu then opens on the record screen.
					gameRecordMag.updateNewRecord(name, currentScore);
					gameRecordMag.saveGameRecord();
					
					gameState.setGameState(GameState.GAME_STATE_MAIN_MENU);
					gameMenu.setMenuState(GameMenu.MENU_STATE_RECORD);
				}
			}
		}
		else 
		{
			if ( (keyState & GameCanvas.FIRE_PRESSED) != 0 )
			{
				// Leaving by FIRE here records no score.
				gameState.setGameState(GameState.GAME_STATE_MAIN_MENU);
			}
		}
	}
	
	public void drawGameOver(Graphics g) {
		if (gameOverState == GAME_OVER_STATE_TOP ||
			gameOverState == GAME_OVER_STATE_TOP_END)
		{
			if (fPrintEnd == true)
			{
				// The name panel appears only once the word has finished printing.
				g.drawImage(imgGameOver[9], X_TL_NAME - 20, Y_TL_NAME - 50,Graphics.TOP|Graphics.LEFT);
				g.drawImage(imgGameOver[10], X_TL_NAME, Y_TL_NAME + 10,Graphics.TOP|Graphics.LEFT);
				// offset steps by -8, so glyph 0 is drawn at y 140, glyph 1 at 132 and glyph 2 at
				// 124.
				int i,offset = 0;
				for (i = 0; i < 3; ++i)
				{
					if (indexCurrentNameChar == i)
					{
						// The selected glyph always gets the marker, but the glyph itself is drawn
						// only while fFlash is true, so it blinks every 300 ms.
						nameDrawer.drawFlash(g,X_TL_NAME + 5,Y_TL_NAME + offset + 1,Graphics.TOP|Graphics.LEFT);
						if (fFlash == true)
							nameDrawer.drawName(g,name[i],X_TL_NAME,Y_TL_NAME + offset,Graphics.TOP|Graphics.LEFT);
					}
					else
						nameDrawer.drawName(g,name[i],X_TL_NAME,Y_TL_NAME + offset,Graphics.TOP|Graphics.LEFT);
					offset -= 8;
				}
			}
		} 
		// In the TOP states the word is drawn only until it finishes, and the name panel then
		// replaces it; NORMAL and END keep the word on screen.
		if (gameOverState == GAME_OVER_STATE_NORMAL)
		{
			prwGameOver.draw(g, 98, 190, Graphics.TOP|Graphics.LEFT);
		}
		else if (gameOverState == GAME_OVER_STATE_TOP)
		{
			if (fPrintEnd == false)
			{
				prwGameOver.draw(g, 98, 190, Graphics.TOP|Graphics.LEFT);
			}
		}
		else if (gameOverState == GAME_OVER_STATE_END)
		{
			prwTheEnd.draw(g, 98, 190, Graphics.TOP|Graphics.LEFT);
		}
		else if (gameOverState == GAME_OVER_STATE_TOP_END)
		{
			if (fPrintEnd == false)
			{
				prwTheEnd.draw(g, 98, 190, Graphics.TOP|Graphics.LEFT);
			}
		}
			
	}
	
	public int getGameOverState() {
		return gameOverState;
	}
	
	public void setGameOverState(int newGameOverState) {
		// Only the state changes here; call resetPrintedWord as well so the new state's word
		// prints from its start.
		gameOverState = newGameOverState;
	}
	
	public void resetPrintedWord() {
		// Clearing the flag hides the name panel and blocks name input until the word has printed
		// again.
		fPrintEnd = false;
		prwGameOver.resetIndexWord();
		prwTheEnd.resetIndexWord();
	}
}
