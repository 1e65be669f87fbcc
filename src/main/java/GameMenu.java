/*
 * Drives a game's front-end menu as a small state machine over menuState, with a main carousel,
 * options, records, credits and help screens. The caller runs updateMenu each frame. It advances
 * the timers and the main-menu scroll animation, and it passes the key bits to handleInput only
 * while no animation runs. drawMenu then paints the screen for the current state. Images live in
 * imgMenu, a jagged array: rows 2 to 5 match the option, record, credit and help state constants,
 * and rows 0 and 1 hold the carousel items and the flashing triangles. The caller reads the chosen
 * option flags back through isHardMode and isMusicOn.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;

public class GameMenu {
	/**
	 * Row r holds the images of one screen; the constructor fills most slots, and loadHelp fills
	 * help slots 1 to 6 on demand.
	 */
	Image[][]  	imgMenu;
	int 		menuState;
	/**
	 * Index of the highlighted item: 0 to 5 on the main carousel, or 0 or 1 in options (hard-mode
	 * column, music column).
	 */
	int 		selected;
	/**
	 * Carousel index saved when a sub-screen opens; GAME_B copies it back into selected, so the
	 * main menu shows the same item again.
	 */
	int			preSelected;
	/**
	 * One of the ANIMATING_ constants; any value other than ANIMATING_NONE keeps updateMenu from
	 * handling input.
	 */
	int			animating;
	/**
	 * Scroll speed in pixels per second, combined with the millisecond counter in updateScrolling.
	 */
	int			speedScrolling;
	/**
	 * Pixels the carousel still has to slide; each move sets it to HEIGHT_MAIN_CONTENT and it
	 * counts down to zero or below.
	 */
	int 	   	offsetMainContent;
	boolean 	optionHard;
	boolean		optionMusic;
	/**
	 * Milliseconds gathered since the last scroll step of at least one pixel.
	 */
	int			timeCounterScrolling;
	int			indexTriangle;
	/**
	 * Triangle flash timing: milliseconds since the last frame change, and the period after which
	 * indexTriangle advances.
	 */
	int			timeCounterFlashTriangle;
	int			periodFlashTriangle;
	Image[]		imgTitle;
	Image		imgBack;
	int 		pageHelp;
	
	/**
	 * Milliseconds of menu updates since construction or the last game start; start-game is
	 * accepted only once this exceeds 1000.
	 */
	int msTimeCounterStart = 0;
	
	public static final int MENU_STATE_MAIN 	= 1;
	public static final int MENU_STATE_OPTION 	= 2;
	public static final int MENU_STATE_RECORD 	= 3;
	public static final int MENU_STATE_CREDIT 	= 4;
	public static final int MENU_STATE_HELP 	= 5;

	public static final int ANIMATING_NONE				= 0;
	public static final int ANIMATING_MAIN_SCROLLING_LEFT	= 1;
	public static final int ANIMATING_MAIN_SCROLLING_RIGHT	= 2;
	
	/**
	 * The carousel shows one item inside a 17 by 58 clip window at (189, 136), and its height is
	 * also the distance each scroll covers.
	 */
	public static final int MAX_MAIN_CONTENT 			= 6;
	public static final int X_TL_MAIN_CONTENT			= 189;
	public static final int Y_TL_MAIN_CONTENT			= 136;
	public static final int WIDTH_MAIN_CONTENT			= 17;
	public static final int HEIGHT_MAIN_CONTENT			= 58;

	public static final int MAX_FRAME_OF_FLASH_TRIANGLE = 2;

	/**
	 * Anchor from which the option, credit and help screens, and the corner image on the record
	 * screen, place their images.
	 */
	public static final int X_TL_OPTION_HEAD			= 67;
	public static final int Y_TL_OPTION_HEAD			= 290;

	public static final int X_TL_RECORD_HEAD			= 62;
	public static final int Y_TL_RECORD_HEAD			= 290;
	
	public GameMenu(){
		
		menuState				= MENU_STATE_MAIN;
		selected 				= 0;
		preSelected				= 0;
		animating				= ANIMATING_NONE;
		speedScrolling			= 150;
		offsetMainContent		= 0;
		optionHard				= false;
		optionMusic				= true;
		timeCounterScrolling	= 0;
		indexTriangle			= 0;
		timeCounterFlashTriangle= 0;
		periodFlashTriangle		= 500;
		pageHelp = 0;
		
		// Six rows, index 0 to 5, so the option, record, credit and help constants can index their
		// own rows directly.
		imgMenu = new Image[MENU_STATE_HELP+1][];
		
		// Any IOException ends this block at the failing image, so every later slot stays null and
		// the stack trace is only printed.
		try{
				imgBack = Image.createImage("/res/ui/option/back.png");
				/**
				 * menu main
				 */
				//state index = 0
				//load main content
				imgMenu[0] = new Image[MAX_MAIN_CONTENT];
				imgMenu[0][0] = Image.createImage("/res/ui/main_menu/00_00.png");
				imgMenu[0][1] = Image.createImage("/res/ui/main_menu/00_01.png");
				imgMenu[0][2] = Image.createImage("/res/ui/main_menu/00_02.png");
				imgMenu[0][3] = Image.createImage("/res/ui/main_menu/00_03.png");				
				imgMenu[0][4] = Image.createImage("/res/ui/main_menu/00_04.png");			
				imgMenu[0][5] = Image.createImage("/res/ui/main_menu/00_05.png");			

					
				//state index = 1
				//load triangle
				imgMenu[1] = new Image[4];
				imgMenu[1][0] = Image.createImage("/res/ui/main_menu/01_00.png");
				imgMenu[1][1] = Image.createImage("/res/ui/main_menu/01_01.png");
				imgMenu[1][2] = Image.createImage("/res/ui/main_menu/01_02.png");
				imgMenu[1][3] = Image.createImage("/res/ui/main_menu/01_03.png");

				/**
				 * menu option
				 */
				//state index = 2
				//load option content
				imgMenu[2] = new Image[22];
				imgMenu[2][0] = Image.createImage("/res/ui/option/02_00.png");
				imgMenu[2][1] = Image.createImage("/res/ui/option/02_01.png");
				imgMenu[2][2] = Image.createImage("/res/ui/option/02_02.png");
				imgMenu[2][3] = Image.createImage("/res/ui/option/02_03.png");				
				imgMenu[2][4] = Image.createImage("/res/ui/option/02_04.png");			
				imgMenu[2][5] = Image.createImage("/res/ui/option/02_05.png");
								
				imgMenu[2][6] = Image.createImage("/res/ui/option/02_06.png");
				imgMenu[2][7] = Image.createImage("/res/ui/option/02_07.png");
				imgMenu[2][8] = Image.createImage("/res/ui/option/02_08.png");
				imgMenu[2][9] = Image.createImage("/res/ui/option/02_09.png");				
				imgMenu[2][10] = Image.createImage("/res/ui/option/02_10.png");			
				
				imgMenu[2][11] = Image.createImage("/res/ui/option/02_11.png");
				imgMenu[2][12] = Image.createImage("/res/ui/option/02_12.png");
				imgMenu[2][13] = Image.createImage("/res/ui/option/02_13.png");
				imgMenu[2][14] = Image.createImage("/res/ui/option/02_14.png");
				
				imgMenu[2][15] = Image.createImage("/res/ui/option/l_hardMode.png");
				imgMenu[2][16] = Image.createImage("/res/ui/option/l_music.png");
				imgMenu[2][17] = Image.createImage("/res/ui/option/l_easy.png");
				imgMenu[2][18] = Image.createImage("/res/ui/option/l_hard.png");
				imgMenu[2][19] = Image.createImage("/res/ui/option/l_on.png");				
				imgMenu[2][20] = Image.createImage("/res/ui/option/l_off.png");

				imgMenu[2][21] = Image.createImage("/res/ui/option/l_return.png");
				
				/**
				 * menu record
				 */
				//state index = 3
				//load record content
				imgMenu[3] = new Image[8];
				imgMenu[3][0] = Image.createImage("/res/ui/record/03_00.png");
				imgMenu[3][1] = Image.createImage("/res/ui/record/03_01.png");
				imgMenu[3][2] = Image.createImage("/res/ui/record/03_02.png");
				imgMenu[3][3] = Image.createImage("/res/ui/record/03_03.png");				
				imgMenu[3][4] = Image.createImage("/res/ui/record/03_04.png");
				imgMenu[3][5] = Image.createImage("/res/ui/record/03_05.png");
				imgMenu[3][6] = Image.createImage("/res/ui/record/03_06.png");	
				imgMenu[3][7] = Image.createImage("/res/ui/record/03_07.png");				
				
				
				/**
				 * Title
				 */
				//load title
				imgTitle = new Image[1];
				imgTitle[0] = Image.createImage("/res/logo/00.png");
				
				/**
				 * menu credit
				 */
				//state index = 4
				//load credit content
				imgMenu[4] = new Image[3];
				imgMenu[4][0] = Image.createImage("/res/ui/credit/04_00.png");
				imgMenu[4][1] = Image.createImage("/res/ui/credit/04_01.png");
				imgMenu[4][2] = Image.createImage("/res/ui/credit/04_02.png");
				
				/**
				 * menu help
				 */
				//state index = 5
				//load help content
				imgMenu[5] = new Image[9];
				imgMenu[5][0] = Image.createImage("/res/ui/help/05_00.png");
				imgMenu[5][6] = Image.createImage("/res/ui/help/05_06.png");
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Per-frame entry point: msSPF is the frame time in milliseconds and keyState is the
	 * pressed-key bit mask. The state update runs before input, so a scroll that ends on this call
	 * already lets the same call's keys through. The start counter grows after input, so the start
	 * check sees the total from before this frame.
	 */
	public void updateMenu(short msSPF, int keyState, GameState gameState,Player pMusicBg){
		
		switch (this.menuState){
		case MENU_STATE_MAIN:
			this.updateMenuMain(msSPF);
			break;
		case MENU_STATE_OPTION:
			this.updateMenuOption(msSPF);
			break;
		case MENU_STATE_RECORD:
			this.updateMenuRecord(msSPF);
			break;
		case MENU_STATE_CREDIT:
			this.updateMenuCredit(msSPF);
			break;
		}
		
		if (this.animating == ANIMATING_NONE){
			this.handleInput(keyState, gameState,pMusicBg);
		}
		
		msTimeCounterStart += msSPF;
	}

	/**
	 * The triangle flashes the whole time the main screen is shown; scrolling advances only while
	 * a move is running.
	 */
	public void updateMenuMain(short msSPF){
		updateTriangle(msSPF);
		if (this.animating != ANIMATING_NONE){
			updateScrolling(msSPF);
		}
	}

	public void updateMenuOption(short msSPF){
	}

	public void updateMenuRecord(short msSPF) {
	}
	
	public void updateMenuCredit(short msSPF) {
	}
	
	public void updateMenuHelping(short msSPF) {
	}

	/**
	 * Converts elapsed time into whole pixels. With speed 150 and a 50 ms frame, 150 * 50 / 1000 =
	 * 7 pixels per frame, so a 58-pixel move takes 9 frames (58 - 63 = -5) and the next call ends
	 * it. Frames too short for one pixel (under 7 ms here) add up in the counter, which resets
	 * only after a step of at least one pixel.
	 */
	public void updateScrolling(short msSPF){
		// The end check comes first, so animating is cleared one update after the offset reaches
		// zero or goes below it.
		if (offsetMainContent <= 0){
			animating = ANIMATING_NONE;
			return;
		}

		int pixelScroll = 0;
		timeCounterScrolling += msSPF;
		pixelScroll = (speedScrolling * timeCounterScrolling)/1000;
		if (pixelScroll >= 1){
			timeCounterScrolling = 0;
		}

		offsetMainContent -= pixelScroll;
	}

	/**
	 * With the 500 ms period the index toggles 0, 1, 0 and so on; a 100 ms frame gives one change
	 * every 5 updates. Any time beyond the period is dropped when the counter resets.
	 */
	public void updateTriangle(short msSPF){
		timeCounterFlashTriangle += msSPF;
		if (timeCounterFlashTriangle >= periodFlashTriangle){
			timeCounterFlashTriangle = 0;
			indexTriangle++;
			if (indexTriangle >= MAX_FRAME_OF_FLASH_TRIANGLE){
				indexTriangle = 0;
			}
		}
	}

	/**
	 * keyState is a bit mask, so when several keys are down the first matching branch of the
	 * current screen wins. Sub-screens return to the main menu on GAME_B.
	 */
	public void handleInput(int keyState, GameState gameState,Player pMusicBg){
		if (keyState == 0)
			return;

		switch (this.menuState){
			case MENU_STATE_MAIN:
				if ((keyState & GameCanvas.DOWN_PRESSED) != 0){
					// DOWN steps backwards with wrap (0 becomes 5) and starts a 58-pixel scroll to
					// the right.
					if (selected <= 0){
						selected = 5;
					} else {
						selected--;
					}
					animating = ANIMATING_MAIN_SCROLLING_RIGHT;
					offsetMainContent = HEIGHT_MAIN_CONTENT;
				} else if ((keyState & GameCanvas.UP_PRESSED) != 0){
					// UP steps forward with wrap (5 becomes 0) and starts a scroll to the left.
					if (selected >= 5){
						selected = 0;
					} else {
						selected++;
					}
					animating = ANIMATING_MAIN_SCROLLING_LEFT;
					offsetMainContent = HEIGHT_MAIN_CONTENT;
				} else if ((keyState & GameCanvas.FIRE_PRESSED) != 0) {
					switch (selected){
					case 0:
						// Presses made before more than 1000 ms of menu updates have passed do
						// nothing.
						if (msTimeCounterStart > 1000){
							msTimeCounterStart = 0;
							// Each sub-screen entry saves the carousel item in preSelected and
							// reuses selected, from 0, as that screen's cursor.
							this.preSelected = this.selected;
							selected = 0;
							gameState.setGameState(GameState.GAME_STATE_START_GAME);
						}
						break;

					case 1:
						this.preSelected = this.selected;
						selected = 0;
						this.menuState = MENU_STATE_OPTION;
						break;

					case 2:
						this.preSelected = this.selected;
						selected = 0;
						this.menuState = MENU_STATE_RECORD;
						break;
						
					case 3:
						this.preSelected = this.selected;
						selected = 0;
						this.menuState = MENU_STATE_CREDIT;
						break;
					case 4:
						this.preSelected = this.selected;
						selected = 0;
						this.menuState = MENU_STATE_HELP;
						break;
						
					case 5:
						gameState.setGameState(GameState.GAME_STATE_DESTROYED);
						break;

					default:
						System.out.println("error");
						break;
					}
				}
				break;
			case MENU_STATE_OPTION:
				// Left and right move between the two columns, clamped to 0 and 1 without wrap.
				if ((keyState & GameCanvas.RIGHT_PRESSED) != 0) {
					selected++;
					if (selected > 1){
						selected = 1;
					}
				} else if ((keyState & GameCanvas.LEFT_PRESSED) != 0){
					selected--;
					if (selected < 0){
						selected = 0;
					}
				} else if ((keyState & GameCanvas.DOWN_PRESSED) != 0) {
					switch (selected){
					case 0:
						optionHard = false;
						break;
					case 1:
						optionMusic = true;
						if (pMusicBg != null){
							try {
								pMusicBg.start();//play again
							} catch (Exception e){}
						}
						break;
					}
				} else if ((keyState & GameCanvas.UP_PRESSED) != 0) {
					switch (selected){
					case 0:
						optionHard = true;
						break;
					case 1:
						optionMusic = false;
						//stop music
						if (pMusicBg != null){
							try {
								pMusicBg.stop();
							} catch (Exception e){}
						}
						break;
					}
				} else if ((keyState & GameCanvas.GAME_B_PRESSED) != 0){
					selected = preSelected;
					menuState = MENU_STATE_MAIN;
				}
				
				break;
			
			case MENU_STATE_RECORD:
				if ((keyState & GameCanvas.GAME_B_PRESSED) != 0){
					selected = preSelected;
					menuState = MENU_STATE_MAIN;
				}
				break;
				
			case MENU_STATE_CREDIT:
				if ((keyState & GameCanvas.GAME_B_PRESSED) != 0){
					selected = preSelected;
					menuState = MENU_STATE_MAIN;
				}
				break;
			case MENU_STATE_HELP:		
				if ((keyState & GameCanvas.GAME_B_PRESSED) != 0){
					selected = preSelected;
					menuState = MENU_STATE_MAIN;
				}
		}
	}

	/**
	 * The background is drawn first so the state content paints over it; gameRecordMag and
	 * nameDrawer are used only by the record screen.
	 */
	public void drawMenu(Graphics g, GameRecordMag gameRecordMag, NameDrawer nameDrawer){
		switch (this.menuState){
		case MENU_STATE_MAIN:
			
			this.drawBgMain(g);
			this.drawTriangle(g);
			this.drawMainContent(g);
			break;
		case MENU_STATE_OPTION:
			this.drawBgOther(g);
			this.drawOptionContent(g);
			break;
		case MENU_STATE_RECORD:
			this.drawBgOther(g);
			this.drawRecord(g, gameRecordMag, nameDrawer);
			break;
		case MENU_STATE_CREDIT:
			this.drawBgOther(g);
			this.drawCredit(g);
			break;
		case MENU_STATE_HELP:
			this.drawBgOther(g);
			this.drawHelp(g);
			break;			
		}
	}

	public void drawBgMain(Graphics g){
		g.setColor(255,255,255);
		g.drawImage(imgTitle[0], 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	
	public void drawBgOther(Graphics g){
		g.setColor(255,255,255);
		g.drawImage(imgBack, 0, 0, Graphics.TOP|Graphics.LEFT);			
	}

	/**
	 * In the focused column the labels switch to their other images, and each flag chooses which
	 * value images appear.
	 */
	public void drawOptionContent(Graphics g){
		
		// Every position below is an offset from the option heading.
		g.drawImage(imgMenu[2][0], X_TL_OPTION_HEAD, Y_TL_OPTION_HEAD, Graphics.TOP|Graphics.LEFT);

		//vertical word
		if (selected == 0) {
			g.drawImage(imgMenu[2][15], X_TL_OPTION_HEAD - 9, Y_TL_OPTION_HEAD - 124, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][2], X_TL_OPTION_HEAD + 9, Y_TL_OPTION_HEAD - 112, Graphics.TOP|Graphics.LEFT);		
		} else {
			g.drawImage(imgMenu[2][1], X_TL_OPTION_HEAD + 9, Y_TL_OPTION_HEAD - 112, Graphics.TOP|Graphics.LEFT);
		}
		if (selected == 1){
			g.drawImage(imgMenu[2][16], X_TL_OPTION_HEAD + 41, Y_TL_OPTION_HEAD - 124, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][4], X_TL_OPTION_HEAD + 59, Y_TL_OPTION_HEAD - 112, Graphics.TOP|Graphics.LEFT);
		} else {
			g.drawImage(imgMenu[2][3], X_TL_OPTION_HEAD + 59, Y_TL_OPTION_HEAD - 112, Graphics.TOP|Graphics.LEFT);
		}		
		
		//horizontal word
		if (optionHard){
			g.drawImage(imgMenu[2][18], X_TL_OPTION_HEAD - 6, Y_TL_OPTION_HEAD - 236, Graphics.TOP|Graphics.LEFT);		
			g.drawImage(imgMenu[2][7], X_TL_OPTION_HEAD + 9, Y_TL_OPTION_HEAD - 161, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][10], X_TL_OPTION_HEAD + 9, Y_TL_OPTION_HEAD - 215, Graphics.TOP|Graphics.LEFT);
		} else {
			g.drawImage(imgMenu[2][17], X_TL_OPTION_HEAD - 6, Y_TL_OPTION_HEAD - 181, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][8], X_TL_OPTION_HEAD + 9, Y_TL_OPTION_HEAD - 161, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][9], X_TL_OPTION_HEAD + 9, Y_TL_OPTION_HEAD - 215, Graphics.TOP|Graphics.LEFT);
		}
		
		if (optionMusic){
			g.drawImage(imgMenu[2][19], X_TL_OPTION_HEAD + 45, Y_TL_OPTION_HEAD - 181, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][12], X_TL_OPTION_HEAD + 59, Y_TL_OPTION_HEAD - 161, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][13], X_TL_OPTION_HEAD + 59, Y_TL_OPTION_HEAD - 215, Graphics.TOP|Graphics.LEFT);
		} else {
			g.drawImage(imgMenu[2][20], X_TL_OPTION_HEAD + 44, Y_TL_OPTION_HEAD - 236, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][11], X_TL_OPTION_HEAD + 59, Y_TL_OPTION_HEAD - 161, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[2][14], X_TL_OPTION_HEAD + 59, Y_TL_OPTION_HEAD - 215, Graphics.TOP|Graphics.LEFT);
		}
		
		
		g.drawImage(imgMenu[2][5], X_TL_OPTION_HEAD + 151, Y_TL_OPTION_HEAD - 259, Graphics.TOP|Graphics.LEFT);
	}

	/**
	 * Frame 0 draws slots 0 and 2, and frame 1 draws slots 1 and 3, each at its own coordinates;
	 * any other index draws nothing.
	 */
	public void drawTriangle(Graphics g){
		if (indexTriangle == 0){
			g.drawImage(imgMenu[1][indexTriangle], 180, 189, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[1][indexTriangle + 2], 180, 93, Graphics.TOP|Graphics.LEFT);
		} else if (indexTriangle == 1) {
			g.drawImage(imgMenu[1][indexTriangle], 189, 199, Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgMenu[1][indexTriangle + 2], 189, 104, Graphics.TOP|Graphics.LEFT);
		}
	}

	/**
	 * Only what falls inside the clip window shows. In a left scroll the new item comes in from
	 * above while the previous one (selected - 1, wrapping to 5) moves down out of view. In a
	 * right scroll the new item rises from below while the old one (selected + 1, wrapping to 0)
	 * leaves at the top. Example: a right scroll at offset 58 draws the new item at y 194, just
	 * under the window, and the old one at 136.
	 */
	public void drawMainContent(Graphics g){
		int widthClip = g.getClipWidth();
		int heightClip = g.getClipHeight();
		g.setClip(X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT, WIDTH_MAIN_CONTENT, HEIGHT_MAIN_CONTENT);
		if (animating == ANIMATING_NONE){
			g.drawImage(imgMenu[0][selected], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT, Graphics.TOP|Graphics.LEFT);
		} else if (animating == ANIMATING_MAIN_SCROLLING_LEFT) {
			g.drawImage(imgMenu[0][selected], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT - offsetMainContent, Graphics.TOP|Graphics.LEFT);
			if (selected <= 0){
				g.drawImage(imgMenu[0][MAX_MAIN_CONTENT - 1], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT + HEIGHT_MAIN_CONTENT - offsetMainContent, Graphics.TOP|Graphics.LEFT);
			} else {
				g.drawImage(imgMenu[0][selected - 1], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT + HEIGHT_MAIN_CONTENT - offsetMainContent, Graphics.TOP|Graphics.LEFT);
			}
		} else if (animating == ANIMATING_MAIN_SCROLLING_RIGHT) {
			g.drawImage(imgMenu[0][selected], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT + offsetMainContent, Graphics.TOP|Graphics.LEFT);
			if (selected >= 5){
				g.drawImage(imgMenu[0][0], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT - (HEIGHT_MAIN_CONTENT - offsetMainContent), Graphics.TOP|Graphics.LEFT);
			} else {
				g.drawImage(imgMenu[0][selected + 1], X_TL_MAIN_CONTENT, Y_TL_MAIN_CONTENT - (HEIGHT_MAIN_CONTENT - offsetMainContent), Graphics.TOP|Graphics.LEFT);
			}
		}
		// Restores a clip at the origin with the saved width and height.
		g.setClip(0, 0, widthClip, heightClip);
	}

	/**
	 * Draws the heading and three row labels, then one column per stored record, 20 pixels apart
	 * from x 47, showing its rank from 1, its name and its score. For example, the third column
	 * sits at x 87 and its text at x 90. getGameRecord must return a record for every index below
	 * getMaxSize.
	 */
	public void drawRecord(Graphics g, GameRecordMag gameRecordMag, NameDrawer nameDrawer) {
		int i = 0;
		int xOffset = 0;
		
		g.drawImage(imgMenu[3][1], X_TL_RECORD_HEAD, Y_TL_RECORD_HEAD, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[3][3], X_TL_RECORD_HEAD - 34, Y_TL_RECORD_HEAD - 79, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[3][4], X_TL_RECORD_HEAD - 34, Y_TL_RECORD_HEAD - 143, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[3][5], X_TL_RECORD_HEAD - 34, Y_TL_RECORD_HEAD - 207, Graphics.TOP|Graphics.LEFT);
		
		xOffset = 0;
		for (i = 0; i < gameRecordMag.getMaxSize(); i++){
			g.drawImage(imgMenu[3][0], 47 + xOffset, Y_TL_RECORD_HEAD - 80, Graphics.TOP|Graphics.LEFT);
			
			//Draw index
			nameDrawer.drawName(g, i+1, 47 + xOffset + 3, Y_TL_RECORD_HEAD - 73, Graphics.TOP|Graphics.LEFT);	
			
			//Draw name
			nameDrawer.drawName(g, gameRecordMag.getGameRecord(i).name, 47 + xOffset + 3, Y_TL_RECORD_HEAD - 125);
			
			//Draw score
			nameDrawer.drawScore(g, gameRecordMag.getGameRecord(i).record, 47 + xOffset + 3, Y_TL_RECORD_HEAD - 170);
			
			xOffset += 20;
		}	
		// This is the same corner spot where the option screen draws slot 5.
		g.drawImage(imgMenu[2][6], X_TL_OPTION_HEAD + 151, Y_TL_OPTION_HEAD - 259, Graphics.TOP|Graphics.LEFT);
	}
	
	public void drawCredit(Graphics g){
		g.drawImage(imgMenu[4][0], X_TL_OPTION_HEAD + 1, Y_TL_OPTION_HEAD - 2, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[4][1], X_TL_OPTION_HEAD - 42, Y_TL_OPTION_HEAD - 238, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[4][2], X_TL_OPTION_HEAD + 151, Y_TL_OPTION_HEAD - 259, Graphics.TOP|Graphics.LEFT);
	}

	public void drawHelp(Graphics g) {	
		g.drawImage(imgMenu[5][0], X_TL_OPTION_HEAD + 21, Y_TL_OPTION_HEAD - 5, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[5][6], X_TL_OPTION_HEAD - 43, Y_TL_OPTION_HEAD - 233, Graphics.TOP|Graphics.LEFT);
		g.drawImage(imgMenu[2][6], X_TL_OPTION_HEAD + 151, Y_TL_OPTION_HEAD - 259, Graphics.TOP|Graphics.LEFT);		
	}

	public boolean isHardMode() {
		return optionHard;
	}

	public boolean isMusicOn() {
		return optionMusic;
	}

	public int getMenuState() {
		return menuState;
	}
	
	public void setMenuState(int newState) {
		menuState = newState;
	}

	public void setHardState(boolean fHardState) {
		optionHard = fHardState;
	}

	public void setMusicState(boolean fMusicState) {
		optionMusic = fMusicState;
	}

	/**
	 * Loads the image slots for one help page: 0 fills slot 1, 1 fills slots 2 and 3, 2 fills slot
	 * 4, 3 fills slot 5, and 4 reloads slot 6; any other number does nothing. A failed load prints
	 * its trace and leaves that slot, and any later slot in the same case, unchanged.
	 */
	public void loadHelp(int numPage) {
		switch (numPage) {
		case 0:
			try {
				imgMenu[5][1] = Image.createImage("/res/ui/help/05_01.png");				
			} catch (IOException ioe){
				ioe.printStackTrace();
			}
			break;
			
		case 1:
			try {
				imgMenu[5][2] = Image.createImage("/res/ui/help/05_02.png");
				imgMenu[5][3] = Image.createImage("/res/ui/help/05_03.png");
			} catch (IOException ioe){
				ioe.printStackTrace();
			}
			break;
			
		case 2:
			try {
				imgMenu[5][4] = Image.createImage("/res/ui/help/05_04.png");
			} catch (IOException ioe){
				ioe.printStackTrace();
			}
			break;
			
		case 3:
			try {
				imgMenu[5][5] = Image.createImage("/res/ui/help/05_05.png");
			} catch (IOException ioe){
				ioe.printStackTrace();
			}
			break;
			
		case 4:
			try {
				imgMenu[5][6] = Image.createImage("/res/ui/help/05_06.png");
			} catch (IOException ioe){
				ioe.printStackTrace();
			}
			break;
		}		
	}

	/**
	 * Drops help slots 1 to 6, keeps slot 0, and asks the runtime to collect; drawHelp needs slot
	 * 6, which loadHelp(4) loads again.
	 */
	public void releaseHelp() {
		imgMenu[5][1] = null;
		imgMenu[5][2] = null;
		imgMenu[5][3] = null;
		imgMenu[5][4] = null;
		imgMenu[5][5] = null;
		imgMenu[5][6] = null;
		System.gc();		
	}

	/**
	 * Reloads the three credit images that releaseCredit drops; a failure stops at the failing
	 * image.
	 */
	public void loadCredit() {
		try {
			imgMenu[4][0] = Image.createImage("/res/ui/credit/04_00.png");
			imgMenu[4][1] = Image.createImage("/res/ui/credit/04_01.png");
			imgMenu[4][2] = Image.createImage("/res/ui/credit/04_02.png");			
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
	}

	public void releaseCredit() {
		imgMenu[4][0] = null;
		imgMenu[4][1] = null;
		imgMenu[4][2] = null;
		System.gc();		
	}
}
