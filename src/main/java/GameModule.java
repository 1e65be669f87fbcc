/*
 * Runs the game as a single frame-driven object. updateGM picks the work for the current
 * GameState, updatePlaying moves every pooled object, gameLogicControl advances the stage and
 * death state machine, and drawGameModule renders the result through M3G and the 2D Graphics.
 * Enemies, bullets, rockets, blasts, items and text items live in fixed pools built by initGame
 * and are reused by scanning for an inactive slot, so play never allocates them. Construction only
 * sets up the camera and loading state, and the heavy loading happens on the first updateGM call.
 * Settings and a first-run flag are kept in record stores, and a looping MIDI player gives
 * background music.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Implementing PlayerListener lets playerUpdate receive device events from the background music
 * player that loadMusic registers.
 */
public class GameModule implements PlayerListener {
	/**
	 * Used to change the input period for each game state and to swap the shown display while
	 * loading.
	 */
	MyCanvas myCanvas;

	Graphics3D g3d;
	Graphics g;
	private Camera cam;
	private Background bg;

	Runtime runTime;
	
	/**
	 * Milliseconds of play since the stage began, advanced in updatePlaying and cleared by
	 * clearStage and on death. The event manager receives it each frame, and the start banner
	 * shows while it is below START_STAY.
	 */
	long msWorldTime;
	
	GamePlayer gamePlayer;
	
	/**
	 * Pool of 20 GameUnit objects created in initGame, shared by ordinary enemies and bosses. A
	 * slot is free when its unit state is Movable.US_INACTIVE.
	 */
	Vector listEnemy;
	/**
	 * Each sizeList field holds the fixed pool length set in initGame and is the loop bound
	 * wherever that pool is walked.
	 */
	int sizeListEnemy;
	
	Vector listBulletEnemy;
	int sizeListBulletEnemy;
	
	/**
	 * Holds the enemies currently locked for rockets. Unlike the pools it starts empty and grows
	 * and shrinks, so code reads its size() rather than a cached count.
	 */
	Vector listLockingEnemy;
	/**
	 * The most locks allowed at once (5), not the current count.
	 */
	int sizeListLockingEnemy;
	
	Vector listRocketBulletEnemy;
	int sizeListRocketBulletEnemy;
	
	Vector listBulletPlayer;
	int sizeListBulletPlayer;

	Vector listRocketBulletPlayer;
	int sizeListRocketBulletPlayer;
	
	Vector listBlast;
	int sizeListBlast;
	
	Vector listItem;
	int sizeListItem;
	
	Vector listTextItem;
	int sizeListTextItem;
	
	BulletInfoMag bulletInfoMag;
	
	Mesh mshGround;
	Mesh mshLittleObject00;
	Mesh mshLittleObject01;
	Mesh mshLittleObject02;
	Mesh mshLittleObject03;
	Mesh mshLittleObject04;
	Mesh mshLittleObject05;
	Mesh mshLittleObject06;
	Mesh mshLittleObject07;
	
	Mesh mshGamePlayer;
	Mesh mshEnemy00;
	Mesh mshEnemy01;
	Mesh mshEnemy02;
	Mesh mshEnemy03;
	Mesh mshEnemy04;
	Mesh mshEnemy05;
	
	Mesh mshBullet;
	Mesh mshBoost;
	
	Mesh mshBulletEnemy_00;
	Mesh mshBulletEnemy_01;
	Mesh mshBulletEnemy_02;
	
	Mesh mshItemLife;
	Mesh mshItemPower;
	Mesh mshItemMoney;
	Mesh mshItemAmmo;
	
	Mesh mshAimCross;
	Mesh mshRocketBulletPlayer;
	Mesh mshRocketBulletEnemy;
	
	Mesh mshBlast00;
	Mesh mshBlast01;
	
	Sprite3D s3dTextItemPower;
	Sprite3D s3dTextItemLife;
	Sprite3D s3dTextItemMoney;
	Sprite3D s3dTextItemAmmo;
	
	/**
	 * Each array is one animation, a frame sequence handed to a wakeUp call; the enemy bullet 02
	 * array is the same array object as the enemy rocket array.
	 */
	Image2D img2dBlast00[];
	Image2D img2dBlast01[];
	Image2D img2dBoost[];
	Image2D img2dAimCross[];
	Image2D img2dLockCross[];
	Image2D img2dRocketBulletPlayer[];
	Image2D img2dRocketBulletEnemy[];
	Image2D img2dPower[];
	Image2D img2dLife[];
	Image2D img2dMoney[];
	Image2D img2dAmmo[];
	Image2D img2dEnemyBullet00[];
	Image2D img2dEnemyBullet01[];
	Image2D img2dEnemyBullet02[];
	
	GameState gameState;
	
	BackgroundMag backgroundMag;
	Image imgSky;
	
	EventManager eventManager;
	
	
	GameMenu gameMenu;
	GamePlayInfo gamePlayInfo;
	GameRecordMag gameRecordMag;
	NameDrawer nameDrawer;
	GameOver gameOver;
	
	/**
	 * Bosses are found by GUID in postMessage when their spawn event arrives; gameLogicControl
	 * watches them to end each stage.
	 */
	GameUnit boss01 = null;
	GameUnit boss02 = null;
	GameUnit boss03 = null;
	
	Player pMusicBg;
	VolumeControl vcMusicBg;
	
	/**
	 * The stage state machine value, using the STAGE_STATE constants. It is written by postMessage
	 * when a boss appears and by gameLogicControl for every other move.
	 */
	int stageState;
	/**
	 * Set to 1, 2 or 3 when a stage loads.
	 */
	int currentStage;
	
	Image2D img2dGround;
	
	/**
	 * Time spent showing the end banner after a boss falls, and the wait before moving on (set to
	 * START_STAY, 2000 ms).
	 */
	int msTimeCounterEndStay;
	int msPeriodEndStay;
	
	GameMenuPop gameMenuPop;
	/**
	 * Accumulates frame time so handleInput runs once per msPeriodInput (39 ms) while playing.
	 */
	int msTimeCounterInput;
	int msPeriodInput;
	
	/**
	 * Time since the player died, and the 2000 ms wait before the game over screen.
	 */
	int msTimeCounterDeadStay;
	int msPeriodDeadStay;
	
	Image imgPopMenu[];
	Image imgStage[];
	PrintedWord prwStart;
	PrintedWord prwEnd;
	
	/**
	 * The score captured when the run ends, handed to the game over screen because the player's
	 * own score is reset.
	 */
	int currentScore;
	
	float xBossDead = 0;
	float yBossDead = 0;
	float zBossDead = 0;
	
	/**
	 * Time spent in the current boss phase. After msBossPeriod (60000 ms) the boss is blasted and
	 * destroyed.
	 */
	int msTimeCounterBoss;
	int msBossPeriod;
	
	/**
	 * True until the first loading frame has run, so updateLoading does its work only once.
	 */
	boolean fFirstFrameOfLoad;
	LoadingCanvas loadingCanvas;
	
	/**
	 * Runs the loading canvas while initGame blocks the update thread.
	 */
	Thread threadLoading;
	
	
	// GameUnit的Type ID
	public static final int TID_ENEMY		= 0x01;
	/**
	 * Type IDs arrive as the typeID argument of postMessage. Each of the three boss IDs also fills
	 * a boss slot and moves stageState into that boss phase.
	 */
	public static final int TID_BOSS_01 	= 0x02;
	public static final int TID_BOSS_02 	= 0x03;
	public static final int TID_BOSS_03 	= 0x04;
	public static final int TID_BOSS_04 	= 0x05;
	
	

	// event
	public static final byte NID_ENEMY   = 0x01;
	
    /**
     * Model type IDs come from spawn events and choose, through the choose methods, the mesh, HP,
     * hit radius, contact damage and score of a unit. IDs 06 to 11 reuse the little object meshes.
     */
    public static final byte GUM_ENEMY_00    = 0x00;
    public static final byte GUM_ENEMY_01    = 0x01;
    public static final byte GUM_ENEMY_02    = 0x02;
	public static final byte GUM_ENEMY_03    = 0x03;
	public static final byte GUM_ENEMY_04    = 0x04;
	public static final byte GUM_ENEMY_05    = 0x05;
	
	public static final byte GUM_ENEMY_06    = 0x06;
    public static final byte GUM_ENEMY_07    = 0x07;
    public static final byte GUM_ENEMY_08    = 0x08;
    public static final byte GUM_ENEMY_09    = 0x09;
    public static final byte GUM_ENEMY_10    = 0x0A;
    public static final byte GUM_ENEMY_11    = 0x0B;
    public static final byte GUM_ENEMY_12    = 0x0C;
    public static final byte GUM_ENEMY_13    = 0x0D;

	/**
	 * Bullet model IDs select the enemy bullet mesh and frame sequence in chooseMshBulletEnemy and
	 * chooseImg2dSequences.
	 */
	public static final byte BM_ENEMY_00    = 0x00;
    public static final byte BM_ENEMY_01    = 0x01;
    public static final byte BM_ENEMY_02    = 0x02;
    public static final byte BM_ENEMY_03    = 0x03;
    public static final byte BM_ENEMY_04    = 0x04;
	
	/**
	 * The start states are transient and load a stage on the next gameLogicControl call. The boss
	 * states last until the boss is gone. The end states show the end banner, and PLAYER_DEAD
	 * waits before game over.
	 */
	public static final int STAGE_STATE_NONE		= 0x00;
	public static final int STAGE_STATE_START_01	= 0x01;
	public static final int STAGE_STATE_BOSS_01		= 0x02;
	public static final int STAGE_STATE_END_01		= 0x03;
	public static final int STAGE_STATE_START_02	= 0x04;
	public static final int STAGE_STATE_BOSS_02		= 0x05;
	public static final int STAGE_STATE_END_02		= 0x06;
	public static final int STAGE_STATE_START_03	= 0x07;
	public static final int STAGE_STATE_BOSS_03		= 0x08;
	public static final int STAGE_STATE_END_03		= 0x09;
	public static final int STAGE_STATE_PLAYER_DEAD	= 0x0A;
	
	
	/**
	 * In milliseconds: how long the start banner shows, and the value reused for the end and death
	 * waits.
	 */
	public static final int START_STAY = 2000;
	public static final int LOGO_STAY = 1000;
	public static final int SM_SENDED_STAY = 3000;
	
	/**
	 * Milliseconds a pickup label passed to wakeUpTextItem stays up.
	 */
	public static final int TEXT_ITEM_STAY_PERIOD = 2000;
    
    /**
     * The record store whose emptiness marks the first run of the game (see isFirstLoad and
     * markRunned).
     */
    public static final String STR_NAME_DB = "FirstLoad";
    /**
     * The record store holding the two-byte settings record read by loadGameSetting and written by
     * saveGameSetting.
     */
    public static final String STR_GAME_SETTING = "GameSetting";
    
    /**
     * Copy of the last key state given to updateGM, shown only by drawInfo.
     */
    int tempKeyState = 0;
    
    public GameModule(	Graphics g,
				Graphics3D g3d,
				int screenWidth,
				int screenHeight,
				MyCanvas myCanvas
    ){
		// Only the camera, loading state and loading thread are built here. Everything else waits
		// for the first updateGM call, which runs updateLoading.
		initPreGame(g,
					g3d,
					screenWidth,
					screenHeight,
					myCanvas);
    }
    
    /**
     * Called once per frame with the frame time in milliseconds and the key bits, and always
     * returns true. gameLogicControl runs after the state work whenever the pop menu exists and is
     * closed.
     */
    public boolean updateGM(short msSPF, int keyState){
    	tempKeyState = keyState;
    	
	    // GAME_STATE_START_GAME has no case here. Only gameLogicControl below acts on it, turning
	    // it into playing and loading stage 1.
	    switch(gameState.getGameState()){
	        case GameState.GAME_STATE_PLAYING:
	        	if(gameMenuPop.getState() == GameMenuPop.ACTIVE){
	        		
	        		// Each state hands its own input period to the canvas: 500 for the pop menu, 0
	        		// while playing, 800 for the main menu and 1000 for game over.
	        		myCanvas.setInputPeriod(500);
	        		// While the pop menu is open, play is frozen and only the menu updates.
	        		gameMenuPop.update(msSPF, keyState, gameState, gameMenu.isMusicOn(), pMusicBg);
	        	}
	        	else if(gameMenuPop.getState() == GameMenuPop.INACTIVE){
	        		myCanvas.setInputPeriod(0);
	        		
	        		updatePlaying(msSPF,keyState);
	        		
	        		// Input is sampled on its own clock. At 20 ms frames the counter reads 20 and
	        		// then 40, so handleInput runs every second frame and the counter restarts
	        		// from 0.
	        		msTimeCounterInput += msSPF;
	        		if(msTimeCounterInput >= msPeriodInput){
	        			msTimeCounterInput = 0;
	        			handleInput(keyState);
	        		}
	        	}
	        	
	            break;
	        case GameState.GAME_STATE_MAIN_MENU:
	        	myCanvas.setInputPeriod(800);
	            updateMainMenuing(msSPF, keyState, gameState, pMusicBg);
	            break;
	        case GameState.GAME_STATE_GAME_OVER:
	        	myCanvas.setInputPeriod(1000);
	            updateGameOvering( msSPF,keyState, gameState, gameMenu);
	            break;
	        case GameState.GAME_STATE_LOADING:
	        	updateLoading();
	        	break;
	    }
	    
	    // gameMenuPop is created in initGame, which runs during the first loading frame. Without
	    // the null check, a frame before that would fail here. The INACTIVE check keeps stage
	    // logic frozen while the pop menu is open.
	    if(gameMenuPop != null
	    	&& gameMenuPop.getState() == GameMenuPop.INACTIVE)
	    	gameLogicControl(msSPF);
	    
	    
	    // There is no failure path; the result is always true.
	    return true;
    }
    
    /**
     * GAME_D opens the pop menu and stops the music. A failure to stop is ignored so that
     * input handling never throws.
     */
    public void handleInput(int keyState){
    	if((keyState & GameCanvas.GAME_D_PRESSED) != 0){
    		gameMenuPop.setState(GameMenuPop.ACTIVE);
    		
    		// The music player may be null if loadMusic has not run or failed, so stop is only
    		// tried when one exists.
    		if(pMusicBg != null){
    			try{
    				pMusicBg.stop();
    			} catch(Exception e){
    				
    			}
    		}
    	}
    }
    
    /**
     * This runs only once, on the first loading frame. The steps must stay in this order. The
     * loading thread and canvas come up before the long initGame call. The state becomes the main
     * menu before loadMusic, whose start check reads isRunning and gameMenuPop. The display
     * switches back only after everything is loaded.
     */
    public void updateLoading(){
    	if(fFirstFrameOfLoad){
    		fFirstFrameOfLoad = false;
    		
    		// A Thread can be started only once, which is another reason this block is guarded by
    		// fFirstFrameOfLoad.
    		threadLoading.start();
    		myCanvas.changeDisplay(loadingCanvas);
    		
    		initGame();
    		gameState.setGameState(GameState.GAME_STATE_MAIN_MENU);
    		
    		loadingCanvas.setLoadingState(false);    		
			loadMusic();
    		
    		myCanvas.changeDisplay(myCanvas);
    		
    		// Dropping the loading canvas after the display switches back releases it for
    		// collection; the flag above keeps it from being used again.
    		loadingCanvas = null;
    	}
    }
    
    
    /**
     * One frame of play: it advances world time, fires, moves every pool, tests collisions, feeds
     * the event manager and updates the background, the HUD and the banners. Inactive pool members
     * are still updated here, so each update method must handle its own inactive state.
     */
    public boolean updatePlaying(short msSPF, int keyState){
    	int i = 0;

		// World time grows only while playing with the pop menu closed, so the event timeline
		// pauses with the menu.
		msWorldTime += msSPF;
		
		/**************************************************
		 *						Update
		***************************************************/	
		
		gamePlayer.updateGP(msSPF, keyState);
		
		// A dead player cannot fire, but enemies keep firing and moving during the death wait.
		if(stageState != STAGE_STATE_PLAYER_DEAD)
			fireGamePlayer();
		fireEnemy();
		
		// Everything moves before the collision test, so hits are judged on this frame's
		// positions. The event manager runs after collisions, so a unit spawned this frame is
		// first tested on the next frame.
		for(i = 0; i < sizeListEnemy; i++)
			((GameUnit)listEnemy.elementAt(i)).updateGU( msSPF);
		
        // Walking backward keeps removal safe: removeElementAt shifts later elements down, and a
        // forward walk would skip the element after each removed one.
        for(i = listLockingEnemy.size() - 1; i >= 0; i--)
        	if(((GameUnit)listLockingEnemy.elementAt(i)).getUnitState() == Movable.US_INACTIVE)
        		listLockingEnemy.removeElementAt(i);
		
		// Pool loops use the cached sizeList counts; the pools never change length after initGame,
		// so these equal size().
		for(i = 0; i < sizeListBulletPlayer; i++)
			((Bullet)listBulletPlayer.elementAt(i)).updateB( msSPF);

		for(i = 0; i < sizeListRocketBulletPlayer; i++)
			((RocketBullet)listRocketBulletPlayer.elementAt(i)).updateRB( msSPF);
		
		for(i = 0; i < sizeListBulletEnemy; i++)
			((Bullet)listBulletEnemy.elementAt(i)).updateB( msSPF);
		
		for(i = 0; i < sizeListRocketBulletEnemy; i++)
			((RocketBullet)listRocketBulletEnemy.elementAt(i)).updateRB( msSPF);
		
		for(i = 0; i < sizeListBlast; i++)
			((Blast)listBlast.elementAt(i)).updateBlast(msSPF);
		
		for(i = 0; i < sizeListItem; i++)
			((Item)listItem.elementAt(i)).updateItem(msSPF);
		
		for(i = 0; i < sizeListTextItem; i++)
			((TextItem)listTextItem.elementAt(i)).update(msSPF);
	
		/**************************************************
		 *					Calculate Collision
		***************************************************/
		if( stageState != STAGE_STATE_PLAYER_DEAD
			&& stageState != STAGE_STATE_END_01
			&& stageState != STAGE_STATE_END_02
			&& stageState != STAGE_STATE_END_03)
			collisionDetected();
		
		/**************************************************
		 *					Update Event Manager
		***************************************************/
		eventManager.updateEM( msWorldTime);
		
		/**************************************************
		 *					Update Background
		***************************************************/
		backgroundMag.updateBgMag( msSPF, keyState);
		
		/**************************************************
		 *					Update Info. board
		***************************************************/
		gamePlayInfo.updateGamePlayInfo( msSPF, gamePlayer.getPowerRate(),
												gamePlayer.getLife(),
												gamePlayer.getHP(),
												gamePlayer.getNumRocket(),
												gamePlayer.getScore(),
												gamePlayer.isHited());
		

		/**************************************************
		 *					Update Start
		***************************************************/
		if(msWorldTime < START_STAY)
			prwStart.update(msSPF);
		
		/**************************************************
		 *					Update End
		***************************************************/
		if( stageState == STAGE_STATE_END_01
			|| stageState == STAGE_STATE_END_02
			|| stageState == STAGE_STATE_END_03)
			prwEnd.update(msSPF);


		// Always true; callers get no signal from the result.
		return true;
	}
	/**************************************************
	 *					Update Menuing
	***************************************************/
    public void updateMainMenuing(short msSPF, int keyState, GameState gameState, Player pMusicBg){
		// The menu receives the music player so it can start or stop the music itself.
		gameMenu.updateMenu( msSPF, keyState, gameState, pMusicBg);		
	}
	/**************************************************
	 *					Update GameOvering
	***************************************************/
	public void updateGameOvering( short msSPF, int keyState, GameState gameState, GameMenu gameMenu){
		// currentScore, not the player's score, is shown, because the player has already been
		// fully reset by the time game over is reached.
		gameOver.updateGameOver( msSPF, keyState, gameState, currentScore, gameMenu);
	}
	
	/**
	 * Routes an event from the event manager either to spawning (a new-unit event) or to the
	 * existing units with a matching GUID. A null event is ignored.
	 */
	public void postMessage(int guID, int typeID, EventGame eg){
		if(eg == null) return;
		
		int i = 0;
		// getName returns the class name with its package. These classes sit in the default
		// package, which is why it equals the plain name below.
		String strEventName = eg.getClass().getName();
		GameUnit guBuffer = null;

		if(strEventName.equals("EventNewGameUnit"))	//NID Event
		{
            // A boss spawn wakes a pooled unit and then finds it again by GUID to keep it as the
            // stage's boss. It also moves stageState to that boss phase, which gameLogicControl
            // then watches. TID_BOSS_04 does nothing.
            switch(typeID){
	            case TID_ENEMY:
					wakeUpGameUnit(guID, (EventNewGameUnit)eg);
	            	break;
	            case TID_BOSS_01:
					wakeUpGameUnit(guID, (EventNewGameUnit)eg);
					
					// Finds the unit just woken by its GUID; the first match wins.
					for(i = 0;i < sizeListEnemy;i++){
						guBuffer = (GameUnit)listEnemy.elementAt(i);
						if(guBuffer.getGUID() == guID){
							boss01 = guBuffer;
							break;
						}
					}
						
					stageState = STAGE_STATE_BOSS_01;
	            	break;
	            case TID_BOSS_02:
					wakeUpGameUnit(guID, (EventNewGameUnit)eg);
					
					for(i = 0;i < sizeListEnemy;i++){
						guBuffer = (GameUnit)listEnemy.elementAt(i);
						if(guBuffer.getGUID() == guID){
							boss02 = guBuffer;
							break;
						}
					}
							
					stageState = STAGE_STATE_BOSS_02;
	            	break;
	            case TID_BOSS_03:
					wakeUpGameUnit(guID, (EventNewGameUnit)eg);
					
					for(i = 0;i < sizeListEnemy;i++){
						guBuffer = (GameUnit)listEnemy.elementAt(i);
						if(guBuffer.getGUID() == guID){
							boss03 = guBuffer;
							break;
						}
					}
							
					stageState = STAGE_STATE_BOSS_03;
	            	break;
	            case TID_BOSS_04:
	            	break;
            }
		}
		else
        {
            // Every active or inactive enemy whose GUID matches receives the event, with no early
            // break, so duplicate GUIDs all get it. Boss IDs take the same path as ordinary
            // enemies.
            switch(typeID){
	            case TID_ENEMY:
	            case TID_BOSS_01:
	            case TID_BOSS_02:
	            case TID_BOSS_03:
					for(i = 0;i < sizeListEnemy;i++){
						guBuffer = (GameUnit)listEnemy.elementAt(i);
						if(guBuffer.getGUID() == guID)
							guBuffer.postEvent(eg);
					}
	            	break;
	            case TID_BOSS_04:
	            	break;
            }			
		}
	}
	
	/**
	 * Takes the first inactive unit whose wakeUp accepts the spawn, building it from the event's
	 * position, rotation, model tables and bullet script. If every slot is busy or refuses, the
	 * spawn is dropped without notice.
	 */
	public void wakeUpGameUnit(int guID, EventNewGameUnit engu){
		int i = 0;
		GameUnit guBuffer = null;

		for(i = 0; i < sizeListEnemy; i++){
			guBuffer = (GameUnit)listEnemy.elementAt(i);
			// wakeUp returns a boolean, and a refusal moves the search on to the next inactive
			// slot rather than giving up.
			if( guBuffer.getUnitState() == Movable.US_INACTIVE)
				if(guBuffer.wakeUp(	guID,
									chooseEnemyModel(engu.modelType),
									engu.x,
									engu.y,
									engu.z,
									engu.angle,
									engu.axisX,
									engu.axisY,
									engu.axisZ,
									chooseBoundingSphereR(engu.modelType),
									chooseHpEnemy(engu.modelType),
									bulletInfoMag.getBulletActionGrp(engu.bulletScript),
									GameUnit.FC_DISABLE,
									engu.msFirePeriod,
									engu.itemType,
									chooseHitDamage(engu.modelType),
									chooseScoreEnemy(engu.modelType),
									img2dLockCross))
				return;
		}
	}	

	/**
	 * Takes the first inactive bullet and drops the shot if the pool of 50 is full. Player bullets
	 * get no image sequence and 500 in the frame-period slot.
	 */
	public void wakeUpBulletPlayer(short damage, float x, float y, float z, Node nodeBullet, float speedBulletX, float speedBulletY, float speedBulletZ){
		Bullet bulletBuffer = null;
		for(int i = 0; i < sizeListBulletPlayer; i++){
			bulletBuffer = (Bullet)listBulletPlayer.elementAt(i);
			if(bulletBuffer.getUnitState() == Movable.US_INACTIVE){
				// The return value of wakeUp is not checked; the first inactive slot is always
				// used.
				bulletBuffer.wakeUp( damage, x, y, z, nodeBullet, null, 500, speedBulletX, speedBulletY , speedBulletZ);
				return;
			}
		}
	}

	/**
	 * Same first-free-slot search over the 10 player rockets. lockedTarget is the enemy the rocket
	 * follows.
	 */
	public void wakeUpRocketBulletPlayer(	short damage,
									Movable lockedTarget,
									float x,
									float y,
									float z,
									Node nodeBullet,
									Image2D[] img2dRocketBullet,
									float speedX,
									float speedY,
									float speedZ){
		RocketBullet rocketBulletBuffer = null;
		for(int i = 0; i < sizeListRocketBulletPlayer; i++){
			rocketBulletBuffer = (RocketBullet)listRocketBulletPlayer.elementAt(i);
			if(rocketBulletBuffer.getUnitState() == Movable.US_INACTIVE){
				rocketBulletBuffer.wakeUp( damage, lockedTarget, x, y, z, nodeBullet, img2dRocketBullet, speedX, speedY, speedZ);
				return;
			}
		}
	}
	
	/**
	 * Enemy bullets share a pool of 50 with the same first-free rule; a full pool silently drops
	 * the shot.
	 */
	public void wakeUpBulletEnemy(	short damage, float x, float y, float z, Node nodeBullet, Image2D[] img2dSequences, int msFramePeriod, float speedX, float speedY, float speedZ){
		Bullet bulletBuffer = null;
		for(int i = 0; i < sizeListBulletEnemy; i++){
			bulletBuffer = (Bullet)listBulletEnemy.elementAt(i);
			if(bulletBuffer.getUnitState() == Movable.US_INACTIVE){
				bulletBuffer.wakeUp( damage, x, y, z, nodeBullet, img2dSequences, msFramePeriod, speedX, speedY, speedZ);
				return;
			}
		}
	}
	
	public void wakeUpRocketBulletEnemy(	short damage,
									Movable lockedTarget,
									float x,
									float y,
									float z,
									Node nodeBullet,
									Image2D[] img2dRocketBullet,
									float speedX,
									float speedY,
									float speedZ
									){
		RocketBullet rocketBulletBuffer = null;
		for(int i = 0; i < sizeListRocketBulletEnemy; i++){
			rocketBulletBuffer = (RocketBullet)listRocketBulletEnemy.elementAt(i);
			if(rocketBulletBuffer.getUnitState() == Movable.US_INACTIVE){
				rocketBulletBuffer.wakeUp( damage, lockedTarget, x, y, z, nodeBullet, img2dRocketBullet, speedX, speedY, speedZ);
				return;
			}
		}
	}
	/**
	 * Blasts, like units, keep scanning when a slot's wakeUp returns false.
	 */
	public void wakeUpBlast(float x, float y, float z, Mesh mshBlast, Image2D[] img2dBlast, short blastPeriod){
		int i = 0;
		Blast blastBuffer = null;
		for(i = 0; i < sizeListBlast; i++){
			blastBuffer = (Blast)listBlast.elementAt(i);
			if(blastBuffer.getUnitState() == Movable.US_INACTIVE)
				if(blastBuffer.wakeUp( x, y, z, mshBlast, img2dBlast, blastPeriod))
					return;
		}
	}
	
	public void wakeUpBlastBoss(){

	}
	
	/**
	 * Drops are lost if all 10 item slots are in use.
	 */
	public void wakeUpItem(byte itemTypeID, float x, float y, float z, Node nodeItem, Image2D[] img2dSequences, float r){
		int i = 0;
		Item itemBuffer = null;
		for(i = 0; i < sizeListItem; i++){
			itemBuffer = (Item)listItem.elementAt(i);
			if(itemBuffer.getUnitState() == Movable.US_INACTIVE)
				if(itemBuffer.wakeUp( itemTypeID, x, y, z, nodeItem, img2dSequences, r))
					return;
		}
	}
	
	/**
	 * Only 5 labels can be up at once, and a sixth pickup in that window shows no label.
	 */
	public void wakeUpTextItem(Sprite3D s3dTextItem, float x, float y, float z, int msStayPeriod){
		int i = 0;
		TextItem textItemBuffer = null;
		for(i = 0; i < sizeListTextItem; i++){
			textItemBuffer = (TextItem)listTextItem.elementAt(i);
			if(textItemBuffer.getUnitState() == Movable.US_INACTIVE)
				if(textItemBuffer.wakeUp( s3dTextItem, x, y, z, msStayPeriod))
					return;
		}
	}
	
	/**
	 * Player bullets and rockets are tested against every active enemy. Enemy bullets, rockets and
	 * bodies are tested against the player only when the player is not flagged as hit. Item pickup
	 * runs last on every call.
	 */
	public void collisionDetected(){
		int i = 0, j = 0;
		Bullet	bBuffer = null;
		GameUnit guBuffer = null;

		// Each hit goes through procHitEnemy, which applies damage and destroys the bullet.
		for(i = 0; i < sizeListBulletPlayer; i++){
			bBuffer = (Bullet)listBulletPlayer.elementAt(i);
			if(bBuffer.getUnitState() != Movable.US_INACTIVE){
				for(j = 0; j < sizeListEnemy; j++){
					guBuffer = (GameUnit)listEnemy.elementAt(j);
					if(guBuffer.getUnitState() != Movable.US_INACTIVE)
						if(bBuffer.isCollided(guBuffer))
							procHitEnemy(guBuffer, bBuffer);
				}
			}
		}
		
		RocketBullet rbBuffer = null;
		for(i = 0; i < sizeListRocketBulletPlayer; i++){
			rbBuffer = (RocketBullet)listRocketBulletPlayer.elementAt(i);
			if(rbBuffer.getUnitState() != Movable.US_INACTIVE){
				for(j = 0; j < sizeListEnemy; j++){
					guBuffer = (GameUnit)listEnemy.elementAt(j);
					if(guBuffer.getUnitState() != Movable.US_INACTIVE)
						if(rbBuffer.isCollided(guBuffer))
							procHitEnemy(guBuffer, rbBuffer);
				}
			}
		}				

		// While the hit flag stays set, enemy fire and bodies are not checked against the player
		// on later calls, so damage lands at most once per cleared flag. Within this call the
		// loops keep running after a hit.
		if(gamePlayer.isHited() == false){
			for(i = 0; i < sizeListBulletEnemy; i++){
				bBuffer = (Bullet)listBulletEnemy.elementAt(i);
				if(bBuffer.getUnitState() != Movable.US_INACTIVE)
					if(bBuffer.isCollided(gamePlayer))
						procHitGamePlayer(bBuffer);
			}
			for(i = 0; i < sizeListRocketBulletEnemy; i++){
				rbBuffer = (RocketBullet)listRocketBulletEnemy.elementAt(i);
				if(rbBuffer.getUnitState() != Movable.US_INACTIVE)
					if(rbBuffer.isCollided(gamePlayer))
						procHitGamePlayer(rbBuffer);
			}
			for(i = 0; i < sizeListEnemy; i++){
				guBuffer = (GameUnit)listEnemy.elementAt(i);
				if(guBuffer.getUnitState() != Movable.US_INACTIVE)
					if(guBuffer.isCollided(gamePlayer)){
						// Models with zero contact damage (06, 10, 11) do not hurt on contact and
						// only raise the enemy-hit flag. For example, in hard mode with 10 HP, two
						// contacts with a model 04 unit (5 damage each) bring HP to 0 and mark the
						// player dead.
						if(guBuffer.getHitDamage() > 0){
							gamePlayer.setHited(true);
							gamePlayer.changeHP((short)(-guBuffer.getHitDamage()));
							if(gamePlayer.getHP() <= 0){
								gamePlayer.setGPS(GamePlayer.GPS_DEAD);
							}
						}
						else
							gamePlayer.setEnemyHited(true);
					}
			}
		}
		
		// Items are picked up even on frames where the hit flag made the checks above skip.
		pickUpItems();
	}
	
	/**
	 * An item that touches the player is consumed whatever its type. If its bonus cannot apply
	 * (power at PR_2, HP full, rockets at the cap), it pays 2000 score and shows the money label
	 * instead.
	 */
	public void pickUpItems(){
		int i = 0;
		Item itemBuffer = null;
		
		for(i = 0; i < sizeListItem; i++){
			itemBuffer = (Item)listItem.elementAt(i);
			if(itemBuffer.getUnitState() != Movable.US_INACTIVE && itemBuffer.isCollided(gamePlayer)){
				// Power below PR_2 goes up one step, so two power items take a fresh player from
				// PR_0 to PR_2.
				if(itemBuffer.getItemTypeID() == Item.ITID_POWER){
					if(gamePlayer.getPowerRate() < GamePlayer.PR_2){
						gamePlayer.powerUp();
						wakeUpTextItem(s3dTextItemPower, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
					}
					else{
						gamePlayer.changeScore(2000);
						wakeUpTextItem(s3dTextItemMoney, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
					}
				}
				else if(itemBuffer.getItemTypeID() == Item.ITID_LIFE){
					// Heals 30 only when HP is below max. At full HP the item turns into 2000
					// score.
					if(gamePlayer.getHP() < gamePlayer.getMaxHp()){
						gamePlayer.changeHP((short)30);
						wakeUpTextItem(s3dTextItemLife, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
					}
					else{
						gamePlayer.changeScore(2000);
						wakeUpTextItem(s3dTextItemMoney, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
					}
				}
				else if(itemBuffer.getItemTypeID() == Item.ITID_MONEY){
					gamePlayer.changeScore(2000);
					wakeUpTextItem(s3dTextItemMoney, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
				}
				else if(itemBuffer.getItemTypeID() == Item.ITID_AMMO){
					// changeNumRocket clamps to the cap, so 18 rockets become 20.
					if(gamePlayer.getNumRocket() < GamePlayer.MAX_NUM_ROCKET){
						gamePlayer.changeNumRocket(5);
						wakeUpTextItem(s3dTextItemAmmo, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
					}
					else{
						gamePlayer.changeScore(2000);
						wakeUpTextItem(s3dTextItemMoney, gamePlayer.getX(),gamePlayer.getY(), gamePlayer.getZ(), TEXT_ITEM_STAY_PERIOD);
					}
				}
				
				// Destroyed inside the loop, so the same item cannot be collected twice.
				itemBuffer.destroyImmediately();
			}
				
		}
	}
	
	/**
	 * Shoots the power-rate bullet pattern when the player fires, adds new rocket locks, and on a
	 * rocket command launches one rocket per lock for as long as rockets remain.
	 */
	public void fireGamePlayer(){
		int i = 0;

		// PR_0 fires one bullet, PR_1 two at Y−1 and Y+1, and PR_2 three at Y−1, Y and Y+1. All
		// move at −0.06 on Z, away from the camera.
		if(gamePlayer.isFire() == GamePlayer.IF_YES)
			switch(gamePlayer.getPowerRate()){
			case GamePlayer.PR_0:
				wakeUpBulletPlayer((short)1, gamePlayer.getX(), gamePlayer.getY(), gamePlayer.getZ(), mshBullet, 0, 0, -0.06f);
				break;
			case GamePlayer.PR_1:
				wakeUpBulletPlayer((short)1, gamePlayer.getX(), gamePlayer.getY() - 1, gamePlayer.getZ(), mshBullet, 0, 0, -0.06f);
				wakeUpBulletPlayer((short)1, gamePlayer.getX(), gamePlayer.getY() + 1, gamePlayer.getZ(), mshBullet, 0, 0, -0.06f);
				break;
			case GamePlayer.PR_2:
				wakeUpBulletPlayer((short)1, gamePlayer.getX(), gamePlayer.getY() - 1, gamePlayer.getZ(), mshBullet, 0, 0, -0.06f);
				wakeUpBulletPlayer((short)1, gamePlayer.getX(), gamePlayer.getY(), gamePlayer.getZ(), mshBullet, 0, 0, -0.06f);
				wakeUpBulletPlayer((short)1, gamePlayer.getX(), gamePlayer.getY() + 1, gamePlayer.getZ(), mshBullet, 0, 0, -0.06f);
				break;
			}
		
		GameUnit guBuffer = null;
		
		// Locking runs only while fewer than sizeListLockingEnemy (5) enemies are held. It stops
		// scanning as soon as five are held or the player can no longer fire a rocket, so locks
		// never outnumber what the player is allowed to launch at that moment.
		if(listLockingEnemy.size() < sizeListLockingEnemy)
			for(i = 0; i < sizeListEnemy; i++){
				if(gamePlayer.canFireRocket() && listLockingEnemy.size() < sizeListLockingEnemy){
					guBuffer = (GameUnit)listEnemy.elementAt(i);
					if(guBuffer.getUnitState() != Movable.US_INACTIVE && guBuffer.isLocking() == false)
						if(gamePlayer.isLockOn(guBuffer)){
							guBuffer.lockOn();
							listLockingEnemy.addElement(guBuffer);
						}
				}
				else
					break;
			}
		
		guBuffer = null;
		
		float STEP_Y = 1;
		float START_Y;
		// The rockets are centred on the player's Y with a spacing of 1. For 3 locks at Y=0,
		// START_Y = 0 + (2 × −1)/2 = −1, so rockets leave at −1, 0 and 1. For 4 locks they leave
		// at −1.5, −0.5, 0.5 and 1.5.
		int rocketLockedNum = listLockingEnemy.size();
		
		// rockets are spread evenly around the player's Y position
		START_Y = gamePlayer.getY() + ((rocketLockedNum - 1) * (-STEP_Y)/2);
		
		// Each rocket costs one from the player's count, unlocks its target and homes on it. If
		// rockets run out, the loop stops early.
		if(gamePlayer.isFireRocket()){
			for(i = 0; i < rocketLockedNum; i++){
				if(gamePlayer.canFireRocket()){
					gamePlayer.changeNumRocket(-1);
					guBuffer = (GameUnit)listLockingEnemy.elementAt(i);
					guBuffer.unlock();
					wakeUpRocketBulletPlayer(	(short)10,
												guBuffer,
												gamePlayer.getX(),
												START_Y + STEP_Y * i,
												gamePlayer.getZ(),
												mshRocketBulletPlayer,
												img2dRocketBulletPlayer,
												0.007f,
												0.007f,
												-0.05f);
				}
				else
					break;
			}
		
			// The lock list is emptied after a launch whether or not every lock got a rocket.
			listLockingEnemy.removeAllElements();
		}
	}
	
	/**
	 * Enemy fire comes from each active unit's bullet script. A normal bullet uses the script's
	 * speed, an aimed bullet gets its speed from TraceBullet, and a lock-on bullet becomes a
	 * rocket that follows the player.
	 */
	public void fireEnemy(){
		int i = 0;
		GameUnit guBuffer = null;
		BulletInfo biBuffer = null;
		// One Speed object is created per call and reused by every aimed shot in the loop.
		Speed speedEnemy = new Speed();
		
		for(i = 0; i < sizeListEnemy; i++){
			guBuffer = (GameUnit)listEnemy.elementAt(i);
			if(guBuffer.getUnitState() != Movable.US_INACTIVE){

				// getCurrentBulletAction is drained until it returns null, so all shots due for a
				// unit this frame are spawned in the same call.
				while((biBuffer = guBuffer.getCurrentBulletAction()) != null){
					switch(biBuffer.bulletType){
						case BulletInfo.BULLET_TYPE_NORMAL:
							wakeUpBulletEnemy(	biBuffer.damage,
												guBuffer.getX() + biBuffer.offsetX,
												guBuffer.getY() + biBuffer.offsetY,
												guBuffer.getZ() + biBuffer.offsetZ,
												chooseMshBulletEnemy( biBuffer.bulletModel),
												chooseImg2dSequences( biBuffer.bulletModel),
												100,
												biBuffer.speedX,
												biBuffer.speedY,
												biBuffer.speedZ);
							break;
						case BulletInfo.BULLET_TYPE_AIM:
							// The speed is computed from the unit's own position to the player's
							// position, using the action's msHitTime. The spawn point, though,
							// adds the action's offsets.
							TraceBullet.calculateSpeedXYZ(	speedEnemy,
															biBuffer.msHitTime,
															guBuffer.getX(),
															guBuffer.getY(),
															guBuffer.getZ(),
															gamePlayer.getX(),
															gamePlayer.getY(),
															gamePlayer.getZ());
							wakeUpBulletEnemy(	biBuffer.damage,
												guBuffer.getX() + biBuffer.offsetX,
												guBuffer.getY() + biBuffer.offsetY,
												guBuffer.getZ() + biBuffer.offsetZ,
												chooseMshBulletEnemy( biBuffer.bulletModel),
												chooseImg2dSequences( biBuffer.bulletModel),
												100,
												speedEnemy.speedX,
												speedEnemy.speedY,
												speedEnemy.speedZ);
							break;
						// Enemy rockets always take the player as their target.
						case BulletInfo.BULLET_TYPE_LOCK_ON:
							wakeUpRocketBulletEnemy(	biBuffer.damage,
														gamePlayer,
														guBuffer.getX() + biBuffer.offsetX,
														guBuffer.getY() + biBuffer.offsetY,
														guBuffer.getZ() + biBuffer.offsetZ,
														chooseMshBulletEnemy( biBuffer.bulletModel),
														chooseImg2dSequences( biBuffer.bulletModel),
														biBuffer.speedX,
														biBuffer.speedY,
														biBuffer.speedZ);
							break;
					}
				}
			}
		}
	}
	
	
    /**
     * Maps a model ID to its mesh: 00 to 05 use the enemy and boss meshes, and 06 to 11 use little
     * object meshes 02 to 07. Any other ID gives null.
     */
    public Node chooseEnemyModel(byte modelID){
        switch(modelID){
            case  GUM_ENEMY_00:
                return mshEnemy00;
            case  GUM_ENEMY_01:
                return mshEnemy01;
            case  GUM_ENEMY_02:
                return mshEnemy02;
            case  GUM_ENEMY_03:
                return mshEnemy03;
            case  GUM_ENEMY_04:
                return mshEnemy04;
			case  GUM_ENEMY_05:
                return mshEnemy05;
            case  GUM_ENEMY_06:
                return mshLittleObject02;
            case  GUM_ENEMY_07:
                return mshLittleObject03;
            case  GUM_ENEMY_08:
                return mshLittleObject04;
            case  GUM_ENEMY_09:
                return mshLittleObject05;
            case  GUM_ENEMY_10:
                return mshLittleObject06;
            case  GUM_ENEMY_11:
                return mshLittleObject07;
            default:
                return null;
        }
    }
    
    /**
     * Only models 00 to 02 have a mesh; any other ID gives null.
     */
    public Mesh chooseMshBulletEnemy(byte modelType){
        switch(modelType){
            case BM_ENEMY_00:
                return mshBulletEnemy_00;
            case BM_ENEMY_01:
                return mshBulletEnemy_01;
            case BM_ENEMY_02:
                return mshBulletEnemy_02;
            default:
                return null;
        }
    }
    /**
     * Models 00 to 02 have their own frame sequences, and 03 maps to the enemy rocket frames. Any
     * other ID gives null.
     */
    public Image2D[] chooseImg2dSequences(byte bulletModel){
        switch(bulletModel){
            case BM_ENEMY_00:
                return img2dEnemyBullet00;
            case BM_ENEMY_01:
                return img2dEnemyBullet01;
            case BM_ENEMY_02:
            	return img2dEnemyBullet02;
            case BM_ENEMY_03:
            	return img2dRocketBulletEnemy;
            default:
                return null;
        }
    }
    
    /**
     * Mesh for a dropped item type, or null for a type with no mesh.
     */
    public Mesh chooseMshItem(byte itemTypeID){
        switch(itemTypeID){
            case Item.ITID_POWER:
                return mshItemPower;
            case Item.ITID_LIFE:
                return mshItemLife;
            case Item.ITID_MONEY:
                return mshItemMoney;
            case Item.ITID_AMMO:
                return mshItemAmmo;
            default:
                return null;
        }
    }
    
    /**
     * Starting HP per model; unknown IDs give −1. For example, a model 02 unit (5 HP) takes five
     * player bullets of damage 1, and a model 03 boss (300 HP) takes 30 rockets of damage 10.
     */
    public short chooseHpEnemy(byte guModelType){
        switch(guModelType){
        	case GUM_ENEMY_00:
                return 1;
        	case GUM_ENEMY_01:
                return 2;
        	case GUM_ENEMY_02:
                return 5;
            case GUM_ENEMY_03:
            	return 300;
            case GUM_ENEMY_04:
                return 350;
            case GUM_ENEMY_05:
                return 400;
            case GUM_ENEMY_06:
                return 1;
            case GUM_ENEMY_07:
                return 10;
            case GUM_ENEMY_08:
                return 10;
            case GUM_ENEMY_09:
                return 10;
            case GUM_ENEMY_10:
                return 2;
            case GUM_ENEMY_11:
                return 3;
            default:
                return -1;
        }
    }
    
    /**
     * Score paid to the player when a unit of this model is destroyed by a hit; unknown IDs give
     * −1.
     */
    public int chooseScoreEnemy(byte guModelType){
        switch(guModelType){
            case GUM_ENEMY_00:
                return 100;
            case GUM_ENEMY_01:
                return 400;
            case GUM_ENEMY_02:
                return 800;
            case GUM_ENEMY_03:
                return 15000;
            case GUM_ENEMY_04:
                return 20000;
            case GUM_ENEMY_05:
                return 30000;
            case GUM_ENEMY_06:
                return 200;
            case GUM_ENEMY_07:
                return 100;
            case GUM_ENEMY_08:
                return 100;
            case GUM_ENEMY_09:
                return 500;
            case GUM_ENEMY_10:
                return 800;
            case GUM_ENEMY_11:
                return 2000;
            default:
                return -1;
        }
    }
    

    /**
     * Bounding-sphere radius passed to wakeUp for collision tests; unknown IDs give −1.
     */
    public float chooseBoundingSphereR(byte guModelType){
        switch(guModelType){
            case GUM_ENEMY_00:
                return 2.0f;
            case GUM_ENEMY_01:
                return 2.5f;
            case GUM_ENEMY_02:
                return 2.5f;
            case GUM_ENEMY_03:
                return 4.0f;

            case GUM_ENEMY_04:
                return 3.5f;
            case GUM_ENEMY_05:
                return 4.0f;
            case GUM_ENEMY_06:
                return 4.0f;
            case GUM_ENEMY_07:
                return 4.0f;
            case GUM_ENEMY_08:
                return 4.0f;
            case GUM_ENEMY_09:
                return 4.0f;
            case GUM_ENEMY_10:
                return 4.0f;
            case GUM_ENEMY_11:
                return 4.0f;
            default:
                return -1.0f;
        }
    }
	/**
	 * Frame sequence for a dropped item type, or null for a type with none.
	 */
	public Image2D[] chooseImg2dItem(byte itemTypeID){
        switch(itemTypeID){
            case Item.ITID_POWER:
                return img2dPower;
            case Item.ITID_LIFE:
                return img2dLife;
            case Item.ITID_MONEY:
                return img2dMoney;
            case Item.ITID_AMMO:
                return img2dAmmo;
            default:
                return null;
        }
	}
	
	/**
	 * Damage dealt to the player on body contact. Zero marks a harmless unit (see
	 * collisionDetected), and −1 is for unknown IDs.
	 */
	public short chooseHitDamage(byte modelID){
		switch(modelID){
			case GUM_ENEMY_00:
				return 1;
			case GUM_ENEMY_01:
				return 1;
			case GUM_ENEMY_02:
				return 1;
			case GUM_ENEMY_03:
				return 3;
				
			case GUM_ENEMY_04:
				return 5;
			case GUM_ENEMY_05:
				return 3;
			case GUM_ENEMY_06:
				return 0;
			case GUM_ENEMY_07:
				return 1;
			case GUM_ENEMY_08:
				return 1;
			case GUM_ENEMY_09:
				return 1;
			case GUM_ENEMY_10:
				return 0;
			case GUM_ENEMY_11:
				return 0;
			default :
				return -1;
		}
	}
	
	/**
	 * Subtracts the bullet's damage from the enemy. A survivor gets the 3-frame small blast; a
	 * kill gets the 10-frame blast, pays its score, spawns its drop and frees its slot. The bullet
	 * is destroyed in both cases. For example, a model 01 enemy with 2 HP survives the first
	 * bullet at 1 HP and dies to the second, paying 400.
	 */
	public void procHitEnemy(GameUnit guEnemy, Bullet bullet){
		guEnemy.changeHP((short)-bullet.getDamage());
		
		// HP is checked after the change, so a hit that leaves exactly 0 counts as a kill.
		if(guEnemy.getHP() > 0)
			wakeUpBlast(	guEnemy.getX(),
							guEnemy.getY(),
							guEnemy.getZ(),
							mshBlast00,
							img2dBlast00,
							(short)40);
		else{
			wakeUpBlast(	guEnemy.getX(),
							guEnemy.getY(),
							guEnemy.getZ(),
							mshBlast00,
							img2dBlast01,
							(short)40);
			
			gamePlayer.changeScore(guEnemy.getScore());
			
			
			// Units spawned with no drop item leave nothing behind.
			if(guEnemy.getDropItemID() != Item.ITID_NONE){
				wakeUpItem(	guEnemy.getDropItemID(),
							guEnemy.getX(),
							guEnemy.getY(),
							guEnemy.getZ(),
							chooseMshItem(guEnemy.getDropItemID()),
							chooseImg2dItem(guEnemy.getDropItemID()),
							1.0f);
				
			}
			
			guEnemy.destroyImmediately();
		}
		
		// Destroyed after the blast and score steps so the bullet cannot hit again.
		bullet.destroyImmediately();
	}
	
	/**
	 * The same steps as the bullet overload. A rocket deals 10 in fireGamePlayer, so it kills any
	 * unit with 10 HP or less in one hit.
	 */
	public void procHitEnemy(GameUnit guEnemy, RocketBullet rocketBullet){
		guEnemy.changeHP((short)-rocketBullet.getDamage());
		
		if(guEnemy.getHP() > 0)
			wakeUpBlast(	guEnemy.getX(),
							guEnemy.getY(),
							guEnemy.getZ(),
							mshBlast00,
							img2dBlast00,
							(short)40);
		else{
			wakeUpBlast(	guEnemy.getX(),
							guEnemy.getY(),
							guEnemy.getZ(),
							mshBlast00,
							img2dBlast01,
							(short)40);

			gamePlayer.changeScore(guEnemy.getScore());

			if(guEnemy.getDropItemID() != Item.ITID_NONE)
				wakeUpItem(	guEnemy.getDropItemID(),
							guEnemy.getX(),
							guEnemy.getY(),
							guEnemy.getZ(),
							chooseMshItem(guEnemy.getDropItemID()),
							chooseImg2dItem(guEnemy.getDropItemID()),
							1.0f);
			
			guEnemy.destroyImmediately();
		}
		
		rocketBullet.destroyImmediately();
	}

	/**
	 * Sets the hit flag first so that, on later calls, collisionDetected skips further checks
	 * against the player. The blast appears where the bullet was, not on the player.
	 */
	public void procHitGamePlayer(Bullet bullet){
		gamePlayer.setHited(true);
		
		wakeUpBlast(	bullet.getX(),
						bullet.getY(),
						bullet.getZ(),
						mshBlast00,
						img2dBlast00,
						(short)40);
		
		// Reaching 0 or less marks the player dead here. gameLogicControl then sees HP at or below
		// 0 and starts the death wait.
		gamePlayer.changeHP((short)-bullet.getDamage());
		if(gamePlayer.getHP() <=0){
			gamePlayer.setGPS(GamePlayer.GPS_DEAD);
		}
		
		bullet.destroyImmediately();
	}

	public void procHitGamePlayer(RocketBullet rocketBullet){
		gamePlayer.setHited(true);
		
		wakeUpBlast(	rocketBullet.getX(),
						rocketBullet.getY(),
						rocketBullet.getZ(),
						mshBlast00,
						img2dBlast00,
						(short)40);

		gamePlayer.changeHP((short)-rocketBullet.getDamage());
		if(gamePlayer.getHP() <=0){
			gamePlayer.setGPS(GamePlayer.GPS_DEAD);
		}
		
		rocketBullet.destroyImmediately();
	}


    /*****************************************
    *               Draw
    *****************************************/

    public void drawGameModule(){ 
		// The whole target is cleared to opaque black every frame before any state draws, so a
		// state with no case below shows a black screen.
		g3d.bindTarget(g);
		g3d.clear(bg);	//background clear!
		g3d.releaseTarget();
			
        // Both the loading and start-game states draw nothing beyond the cleared background.
        switch(gameState.getGameState())
        {
            case GameState.GAME_STATE_PLAYING:
                drawGamePlaying();
				gamePlayInfo.drawGamePlayInfo(g);
				if(gameMenuPop.getState() == GameMenuPop.ACTIVE)
					gameMenuPop.drawGameMenuPop(g);
				else{
					// These two images form the pop-menu hint shown while playing.
					g.drawImage(imgPopMenu[0], 7, 2, Graphics.TOP|Graphics.LEFT);
					g.drawImage(imgPopMenu[1], 9, 5, Graphics.TOP|Graphics.LEFT);
				}
                break;
            case GameState.GAME_STATE_MAIN_MENU:
                gameMenu.drawMenu(g, gameRecordMag, nameDrawer);               
                break;
            case GameState.GAME_STATE_GAME_OVER:
            	gameOver.drawGameOver(g);
                break;
        }
    }
    /**
     * Draws in layers: the two ground passes, the sky image, the little objects, the enemies with
     * their lock marks, the bullets and rockets of both sides, blasts, items, labels, the player,
     * and finally the banner. Only units whose state is US_ACTIVE are drawn.
     */
    public void drawGamePlaying(){
		int i = 0;
		
		g3d.bindTarget(g);
		
		// The same background node is drawn twice with the two transforms that backgroundMag
		// provides.
		g3d.render(backgroundMag.getNodeBackgroundMag(), backgroundMag.getTrfFirst());
		g3d.render(backgroundMag.getNodeBackgroundMag(), backgroundMag.getTrfSecond());
		
		// The sky is placed at the Y offset backgroundMag gives it, so it scrolls on that value.
		g.drawImage(backgroundMag.getImgSky(),
						0,
            			backgroundMag.getYSky(),
            			Graphics.LEFT|Graphics.TOP);
		

		for(i = 0;i < backgroundMag.littleObject.length;i++)
			if(backgroundMag.littleObject[i].getUnitState() == Movable.US_ACTIVE)
				g3d.render(backgroundMag.littleObject[i].getNode(), backgroundMag.littleObject[i].getTrfWorld());
		

		GameUnit gu = null;
		for(i = 0; i < sizeListEnemy; i++){
			gu = (GameUnit)listEnemy.elementAt(i);
			if(gu != null && gu.getUnitState() == Movable.US_ACTIVE){
				g3d.render(gu.getNode(), gu.getTrfWorld());
				// A locked enemy also gets its lock-cross mesh, drawn with its own transform.
				if(gu.isLocking()){
					g3d.render(gu.getMeshLockCross(), gu.getTrfLockCross());
				}
			}
		}
		
		Bullet bl = null;
		for(i = 0; i < sizeListBulletPlayer; i++){
			bl = (Bullet)listBulletPlayer.elementAt(i);
			if(bl != null && bl.getUnitState() == Movable.US_ACTIVE)
				g3d.render(bl.getNode(), bl.getTrfWorld());
		}
		
		RocketBullet rb = null;
		for(i = 0; i < sizeListRocketBulletPlayer; i++){
			rb = (RocketBullet)listRocketBulletPlayer.elementAt(i);
			if(rb != null && rb.getUnitState() == Movable.US_ACTIVE)
				g3d.render(rb.getNode(), rb.getTrfWorld());
		}
		
		for(i = 0; i < sizeListBulletEnemy; i++){
			bl = (Bullet)listBulletEnemy.elementAt(i);
			if(bl != null && bl.getUnitState() == Movable.US_ACTIVE)
				g3d.render(bl.getNode(), bl.getTrfWorld());
		}
		
		for(i = 0; i < sizeListRocketBulletEnemy; i++){
			rb = (RocketBullet)listRocketBulletEnemy.elementAt(i);
			if(rb != null && rb.getUnitState() == Movable.US_ACTIVE)
				g3d.render(rb.getNode(), rb.getTrfWorld());
		}
		
		Blast blastBuffer = null;
		for(i = 0; i < sizeListBlast; i++){
			blastBuffer = (Blast)listBlast.elementAt(i);
			if(blastBuffer != null && blastBuffer.getUnitState() == Movable.US_ACTIVE)
				g3d.render(blastBuffer.getNode(), blastBuffer.getTrfWorld());
		}
		
		Item itemBuffer = null;
		for(i = 0; i < sizeListItem; i++){
			itemBuffer = (Item)listItem.elementAt(i);
			if(itemBuffer != null && itemBuffer.getUnitState() == Movable.US_ACTIVE)
				g3d.render(itemBuffer.getNode(), itemBuffer.getTrfWorld());
		}
		
		TextItem textItemBuffer = null;
		for(i = 0; i < sizeListTextItem; i++){
			textItemBuffer = (TextItem)listTextItem.elementAt(i);
			// Labels draw only while their own drawing flag is set, in addition to being active.
			if(textItemBuffer != null && textItemBuffer.getUnitState() == Movable.US_ACTIVE && textItemBuffer.isDrawing())
				g3d.render(textItemBuffer.getNode(), textItemBuffer.getTrfWorld());
		}
		
		// A dead player is set to US_INACTIVE by gameLogicControl, so the ship, boost and aim
		// cross all disappear.
		if(gamePlayer.getUnitState() == Movable.US_ACTIVE)
		{
			g3d.render(gamePlayer.getNode(), gamePlayer.getTrfWorld());
			g3d.render(gamePlayer.getMshBoost(), gamePlayer.getTrfBoost());
			g3d.render(gamePlayer.getMshAimCross(), gamePlayer.getTrfAimCross());	
		}
				
		// The end banner takes precedence. The start banner shows only in the first START_STAY ms
		// of a stage.
		if( stageState == STAGE_STATE_END_01
			|| stageState == STAGE_STATE_END_02
			|| stageState == STAGE_STATE_END_03)
			drawEndStage();
		else if(msWorldTime < START_STAY)
			drawStartStage();
		
		g3d.releaseTarget();
    }
    
	/**
	 * Debug overlay in red: world time in whole seconds, free and total heap in KB, and the music
	 * player's state with the last key bits.
	 */
	public void drawInfo(){
		g.setColor(255, 0, 0);
		g.drawString("Time:"+msWorldTime/1000, 5, 0, Graphics.TOP|Graphics.LEFT);
		// Runtime reports bytes, and dividing by 1024 gives KB.
		g.drawString("Memory:"+(runTime.freeMemory()/1024)+" / "+(runTime.totalMemory()/1024), 5, 20, Graphics.TOP|Graphics.LEFT);
		
		if(pMusicBg != null){
			g.drawString("state:"+(pMusicBg.getState())+" Key:"+(tempKeyState), 5, 40, Graphics.TOP|Graphics.LEFT);
		}
	}
	
	/**
	 * Banners are drawn with the 2D Graphics at a fixed point (99, 170).
	 */
	public void drawStartStage(){
		prwStart.draw(g, 99, 170, Graphics.TOP|Graphics.LEFT);
	}
	
	public void drawEndStage(){
		prwEnd.draw(g, 99, 170, Graphics.TOP|Graphics.LEFT);
	}
	
	/*****************************************
	*				Logic Control
	****************************************/
	public void gameLogicControl(short msSPF){
		// Detects death once: when HP hits 0 or below while playing, it hides the player, saves
		// the score and enters PLAYER_DEAD. The stageState test keeps this from firing again
		// during the wait.
		if(gameState.getGameState() == GameState.GAME_STATE_PLAYING && stageState != STAGE_STATE_PLAYER_DEAD && gamePlayer.getHP() <= 0){
			gamePlayer.setUnitState(Movable.US_INACTIVE);
			gameOver.resetPrintedWord();
			currentScore = gamePlayer.getScore();
			stageState = STAGE_STATE_PLAYER_DEAD;
		}
		
		// After msPeriodDeadStay (2000 ms) of waiting, the game switches to game over, choosing
		// the top-record screen from the score.
		if(stageState == STAGE_STATE_PLAYER_DEAD){		
			msTimeCounterDeadStay += msSPF;
			
			if(msTimeCounterDeadStay >= msPeriodDeadStay){
				msTimeCounterDeadStay = 0;

				stageState = STAGE_STATE_NONE;
				
				// isTopRecord reads the player's score before reset and resetFully below clear it.
				// Moving those calls above would judge a cleared score.
				gameState.setGameState(GameState.GAME_STATE_GAME_OVER);
				
				//Game Over
				if(gameRecordMag.isTopRecord(gamePlayer.getScore()))
					gameOver.setGameOverState(GameOver.GAME_OVER_STATE_TOP);
				else
					gameOver.setGameOverState(GameOver.GAME_OVER_STATE_NORMAL);
				
				// All pools and events are cleared and the player is reset for the next run. World
				// time is zeroed so the start banner is ready.
				reset();
				gamePlayer.resetFully();
				msWorldTime = 0;
			}
		}
		
		// The start-game state begins a new run. It switches to playing and schedules STAGE_STATE_START_01,
		// which the block below turns into a full reset and a load of stage 1 in this same call.
		if(gameState.getGameState() == GameState.GAME_STATE_START_GAME){
			gameState.setGameState(GameState.GAME_STATE_PLAYING);
			stageState = STAGE_STATE_START_01;
		}
		
		// A cleared stage lingers for msPeriodEndStay (2000 ms) with the end banner. Then it
		// either schedules the next stage or, after stage 3, goes to game over in the top-end
		// state for a top record and the end state otherwise.
		if(stageState == STAGE_STATE_END_01 || stageState == STAGE_STATE_END_02 || stageState == STAGE_STATE_END_03){
			// The counter is zeroed once it passes, so the next stage's end wait starts fresh.
			msTimeCounterEndStay += msSPF;
			if(msTimeCounterEndStay >= msPeriodEndStay){
				msTimeCounterEndStay = 0;
				
				switch(stageState){
				case STAGE_STATE_END_01:
					stageState = STAGE_STATE_START_02;
					break;
				case STAGE_STATE_END_02:
					stageState = STAGE_STATE_START_03;
					break;
				case STAGE_STATE_END_03:
					stageState = STAGE_STATE_NONE;
					gameState.setGameState(GameState.GAME_STATE_GAME_OVER);
					
					//Game Over
					gameOver.resetPrintedWord();
					currentScore = gamePlayer.getScore();
					if(gameRecordMag.isTopRecord(gamePlayer.getScore()))
						gameOver.setGameOverState(GameOver.GAME_OVER_STATE_TOP_END);
					else
						gameOver.setGameOverState(GameOver.GAME_OVER_STATE_END);
					break;	
				}
			}			
		}
		else if(stageState == STAGE_STATE_START_01 || stageState == STAGE_STATE_START_02 || stageState == STAGE_STATE_START_03){
			// This branch sits in an else-if after the end states. A START_02 or START_03 set by
			// the end wait therefore loads one call later, while START_01 set from start-game
			// loads in the same call.
			switch(stageState){
			case STAGE_STATE_START_01:
				// Starting stage 1 is a full new run: it clears pools and events, fully resets the
				// player, then runs clearStage and loadStage.
				reset();
	            gamePlayer.resetFully();
				// clearStage is given the stage being left. For a new run that is 3, and all three
				// of its cases do the same player reset and rocket refill.
				clearStage(3);
				loadStage(1);
				// Going back to NONE leaves the stage running until a boss spawn event moves it
				// into a boss phase.
				stageState = STAGE_STATE_NONE;
				currentStage = 1;
				break;
			case STAGE_STATE_START_02:
				reset();
				clearStage(1);
				loadStage(2);
				stageState = STAGE_STATE_NONE;
				currentStage = 2;
				break;
			case STAGE_STATE_START_03:
				reset();
				clearStage(2);
				loadStage(3);
				stageState = STAGE_STATE_NONE;
				currentStage = 3;
				break;
			}
		}
		else if(stageState == STAGE_STATE_BOSS_01 || stageState == STAGE_STATE_BOSS_02 || stageState == STAGE_STATE_BOSS_03){
			switch(stageState){
			case STAGE_STATE_BOSS_01:
				// Once the boss reports US_INACTIVE, the stage ends. Until then the boss timer
				// runs, and at 60000 ms the boss gets a small blast and is destroyed without
				// paying its score.
				if(boss01.getUnitState() == Movable.US_INACTIVE){
					stageState = STAGE_STATE_END_01;
				}
				else{									
					// The counter is shared by all three bosses and is zeroed by reset at each
					// stage start.
					msTimeCounterBoss += msSPF;
					
					if(msTimeCounterBoss >= msBossPeriod){
						msTimeCounterBoss = 0;
						wakeUpBlast(	boss01.getX(),
										boss01.getY(),
										boss01.getZ(),
										mshBlast00,
										img2dBlast00,
										(short)40);
						
						boss01.destroyImmediately();
					}
					
				}
				break;
			case STAGE_STATE_BOSS_02:
				if(boss02.getUnitState() == Movable.US_INACTIVE){
					stageState = STAGE_STATE_END_02;
				}
				else{									
					msTimeCounterBoss += msSPF;
					if(msTimeCounterBoss >= msBossPeriod){
						msTimeCounterBoss = 0;
						wakeUpBlast(	boss02.getX(),
										boss02.getY(),
										boss02.getZ(),
										mshBlast00,
										img2dBlast00,
										(short)40);
						
						boss02.destroyImmediately();
					}
				}
				break;
			case STAGE_STATE_BOSS_03:
				if(boss03.getUnitState() == Movable.US_INACTIVE){
					stageState = STAGE_STATE_END_03;
				}
				else{									
					msTimeCounterBoss += msSPF;
					if(msTimeCounterBoss >= msBossPeriod){
						msTimeCounterBoss = 0;
						wakeUpBlast(	boss03.getX(),
										boss03.getY(),
										boss03.getZ(),
										mshBlast00,
										img2dBlast00,
										(short)40);
						
						boss03.destroyImmediately();
					}
				}
				break;
			}
		}
	}
	
    /**
     * Frees every pooled object, empties the lock list, resets the labels and the event manager,
     * and zeroes the boss timer. The player, world time and stage state are left for the caller.
     */
    public void reset(){
		int i = 0;

		for(i = 0; i < sizeListEnemy; i++)
			((GameUnit)listEnemy.elementAt(i)).destroyImmediately();
		
		// The locks are cleared with the enemies so no rocket can be launched at a freed slot.
		listLockingEnemy.removeAllElements();
		
		for(i = 0; i < sizeListBulletPlayer; i++)
			((Bullet)listBulletPlayer.elementAt(i)).destroyImmediately();
		
		for(i = 0; i < sizeListRocketBulletPlayer; i++)
			((RocketBullet)listRocketBulletPlayer.elementAt(i)).destroyImmediately();
		
		for(i = 0; i < sizeListBulletEnemy; i++)
			((Bullet)listBulletEnemy.elementAt(i)).destroyImmediately();
		
		for(i = 0; i < sizeListRocketBulletEnemy; i++)
			((RocketBullet)listRocketBulletEnemy.elementAt(i)).destroyImmediately();
		
		for(i = 0; i < sizeListBlast; i++)
			((Blast)listBlast.elementAt(i)).destroyImmediately();
		
		for(i = 0; i < sizeListItem; i++)
			((Item)listItem.elementAt(i)).destroyImmediately();
		
		// Labels are reset with their own reset method rather than destroyImmediately.
		for(i = 0; i < sizeListTextItem; i++)
			((TextItem)listTextItem.elementAt(i)).reset();
		
		// The event timeline restarts, so the next loadListWorld begins from its first event.
		eventManager.reset();
		
        
        msTimeCounterBoss = 0;
    }
	
	
    
	/**
	 * Stores the graphics objects, sets up a fixed perspective camera and a black background, and
	 * puts the game in the loading state with a loading thread ready but not started.
	 */
	public void initPreGame(	Graphics g,
						Graphics3D g3d,
						int screenWidth,
						int screenHeight,
						MyCanvas myCanvas
	){
		
		
		this.g = g;
		this.g3d = g3d;
		this.myCanvas = myCanvas;
		
		Transform transform = new Transform();
		cam = new Camera();
		
		// The 30° field of view uses the screen aspect, computed in float so that a 240 × 320
		// screen gives 0.75 rather than the 0 of integer division. Near and far planes are 0.1 and
		// 1000.
		cam.setPerspective(30, (float)screenWidth / screenHeight, 0.1f, 1000);
		// An M3G camera looks down its negative Z axis, so placing it at z = 45 points it back at
		// the origin. Player bullets moving along −Z travel away from it.
		transform.postTranslate(0, 0, 45);
		this.g3d.setCamera(cam, transform);
		bg = new Background();
        // ARGB with full alpha and zero colour gives opaque black.
        bg.setColor(0xff000000);

		runTime = Runtime.getRuntime();
		
        gameState = new GameState();
        // The loading state makes the first updateGM call run updateLoading, which builds everything
        // initGame creates.
        gameState.setGameState(GameState.GAME_STATE_LOADING);
		stageState = STAGE_STATE_NONE;
		
		// Makes the first loading frame build the game, and only that frame.
		fFirstFrameOfLoad = true;
		
		loadingCanvas = new LoadingCanvas();
		
		// The thread is created here but started by updateLoading.
		threadLoading = new Thread(loadingCanvas);
	}
	
	
	/**
	 * Builds every pool to its fixed size, the bullet and event scripts, the records, meshes and
	 * images, the player, the HUD and the banners, and the background. It then loads the saved
	 * settings. Runs once, from updateLoading.
	 */
	public void initGame(){
		int i = 0;
		msWorldTime = 0;
		
		// Each pool is filled with fresh objects now so that wakeUp never has to allocate during
		// play.
		listEnemy = new Vector(20);
		sizeListEnemy = 20;
		for(i = 0; i < sizeListEnemy; i++)
			listEnemy.addElement(new GameUnit());
		
		// Only the capacity is set; no units are added, because the list holds references to
		// enemies in listEnemy.
		listLockingEnemy = new Vector(5);
		sizeListLockingEnemy = 5;
		
		listBulletPlayer = new Vector(50);
		sizeListBulletPlayer = 50;
		for(i = 0; i < sizeListBulletPlayer; i++)
			listBulletPlayer.addElement(new Bullet());
		
		listRocketBulletPlayer = new Vector(10);
		sizeListRocketBulletPlayer = 10;
		for(i = 0; i < sizeListRocketBulletPlayer; i++)
			listRocketBulletPlayer.addElement(new RocketBullet());
		
		listBulletEnemy = new Vector(50);
		sizeListBulletEnemy = 50;
		for(i = 0; i < sizeListBulletEnemy; i++)
			listBulletEnemy.addElement(new Bullet());
		
		listRocketBulletEnemy = new Vector(50);
		sizeListRocketBulletEnemy = 50;
		for(i = 0; i < sizeListRocketBulletEnemy; i++)
			listRocketBulletEnemy.addElement(new RocketBullet());
		
		listBlast = new Vector(50);
		sizeListBlast = 50;
		for(i = 0; i < sizeListBlast; i++)
			listBlast.addElement(new Blast());
		
		listItem = new Vector(10);
		sizeListItem = 10;
		for(i = 0; i < sizeListItem; i++)
			listItem.addElement(new Item());
		
		listTextItem = new Vector(5);
		sizeListTextItem = 5;
		for(i = 0; i < sizeListTextItem; i++)
			listTextItem.addElement(new TextItem());
				
		bulletInfoMag = new BulletInfoMag();
		bulletInfoMag.init();
		gameMenu = new GameMenu();
		// The event manager keeps a reference back to this module, and it reaches postMessage
		// through that reference.
		eventManager = new EventManager(this, 1500, 40);
		// The first argument is the key that action groups are stored under. File names do not
		// follow the keys (0x09 loads A90, 0x1B loads A50), and keys 0x1C and 0x1D get no group.
		eventManager.loadActionGroup(0x00, "/res/script/A00.jsb");
		eventManager.loadActionGroup(0x01, "/res/script/A01.jsb");
		eventManager.loadActionGroup(0x02, "/res/script/A02.jsb");
		eventManager.loadActionGroup(0x03, "/res/script/A03.jsb");
		eventManager.loadActionGroup(0x04, "/res/script/A04.jsb");
		eventManager.loadActionGroup(0x05, "/res/script/A05.jsb");
		eventManager.loadActionGroup(0x06, "/res/script/A06.jsb");
		eventManager.loadActionGroup(0x07, "/res/script/A07.jsb");		
		eventManager.loadActionGroup(0x08, "/res/script/A08.jsb");
		eventManager.loadActionGroup(0x09, "/res/script/A90.jsb");
		eventManager.loadActionGroup(0x0A, "/res/script/A10.jsb");
		eventManager.loadActionGroup(0x0B, "/res/script/A11.jsb");
		eventManager.loadActionGroup(0x0C, "/res/script/A12.jsb");
		eventManager.loadActionGroup(0x0D, "/res/script/A13.jsb");
		eventManager.loadActionGroup(0x0E, "/res/script/A14.jsb");
		eventManager.loadActionGroup(0x0F, "/res/script/A15.jsb");
		
		eventManager.loadActionGroup(0x10, "/res/script/A16.jsb");
		eventManager.loadActionGroup(0x11, "/res/script/A17.jsb");
		eventManager.loadActionGroup(0x12, "/res/script/A18.jsb");
		eventManager.loadActionGroup(0x13, "/res/script/A19.jsb");
		
		eventManager.loadActionGroup(0x14, "/res/script/A20.jsb");
		eventManager.loadActionGroup(0x15, "/res/script/A21.jsb");
		eventManager.loadActionGroup(0x16, "/res/script/A22.jsb");
		
		eventManager.loadActionGroup(0x17, "/res/script/A23.jsb");
		eventManager.loadActionGroup(0x18, "/res/script/A24.jsb");
		eventManager.loadActionGroup(0x19, "/res/script/A25.jsb");
		eventManager.loadActionGroup(0x1A, "/res/script/A91.jsb");
		eventManager.loadActionGroup(0x1B, "/res/script/A50.jsb");
		
		eventManager.loadActionGroup(0x1E, "/res/script/A92.jsb");
		eventManager.loadActionGroup(0x1F, "/res/script/A93.jsb");
		eventManager.loadActionGroup(0x20, "/res/script/A94.jsb");
		eventManager.loadActionGroup(0x21, "/res/script/A95.jsb");
		
		
		
		// The records must be ready before the game over screen and the HUD below, both of which
		// read from them.
		gameRecordMag = new GameRecordMag(5, "GameRecord");
		gameRecordMag.init();
		
		nameDrawer = new NameDrawer();
		
		gameOver = new GameOver(3, nameDrawer, gameRecordMag);
		
		// An IOException skips every later assignment in this block, and the player is created
		// near its end.
		try{
			mshGamePlayer = MeshBuilder.buildMesh(	"/res/plane/hero.vtx",
											"/res/plane/hero.idx",
											"/res/plane/hero.txc",
											"/res/plane/hero.png");
			mshBullet = BulletBuilder.buildBullet(BulletBuilder.BULLET_TYPE_PLAYER);
			
			mshRocketBulletPlayer = BulletBuilder.buildBullet(BulletBuilder.BULLET_TYPE_ROCKET_PLAYER);
			
			mshBulletEnemy_00 = BulletBuilder.buildBullet(BulletBuilder.BULLET_TYPE_ENEMY_00);
			mshBulletEnemy_01 = BulletBuilder.buildBullet(BulletBuilder.BULLET_TYPE_ENEMY_01);
			mshBulletEnemy_02 = BulletBuilder.buildBullet(BulletBuilder.BULLET_TYPE_ENEMY_02);
			
			mshRocketBulletEnemy = BulletBuilder.buildBullet(BulletBuilder.BULLET_TYPE_ENEMY_00);
			
			mshBlast00 = BlastBuilder.buildBlast();

			img2dEnemyBullet00 = new Image2D[4];
			img2dEnemyBullet00[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_00_00.png"));
			img2dEnemyBullet00[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_00_01.png"));
			img2dEnemyBullet00[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_00_02.png"));
			img2dEnemyBullet00[3] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_00_03.png"));
			
			img2dEnemyBullet01 = new Image2D[3];
			img2dEnemyBullet01[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_01_00.png"));
			img2dEnemyBullet01[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_01_01.png"));
			img2dEnemyBullet01[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/eb_01_02.png"));
			
			img2dRocketBulletEnemy = new Image2D[4];
			img2dRocketBulletEnemy[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/erb_00_00.png"));
			img2dRocketBulletEnemy[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/erb_00_01.png"));
			img2dRocketBulletEnemy[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/erb_00_02.png"));
			img2dRocketBulletEnemy[3] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/erb_00_03.png"));
			
			// Enemy bullet 02 reuses the enemy rocket frames as the very same array object, not a
			// copy.
			img2dEnemyBullet02 = img2dRocketBulletEnemy;
			
						
			mshItemPower = ItemBuilder.buildItem(Item.ITID_POWER);
			mshItemLife = ItemBuilder.buildItem(Item.ITID_LIFE);
			mshItemMoney = ItemBuilder.buildItem(Item.ITID_MONEY);
			mshItemAmmo = ItemBuilder.buildItem(Item.ITID_AMMO);

			s3dTextItemPower = TextItemBuilder.buildTextItem(Item.ITID_POWER);
			s3dTextItemLife = TextItemBuilder.buildTextItem(Item.ITID_LIFE);
			s3dTextItemMoney = TextItemBuilder.buildTextItem(Item.ITID_MONEY);
			s3dTextItemAmmo = TextItemBuilder.buildTextItem(Item.ITID_AMMO);
			
			mshAimCross = AimCrossBuilder.buildAimCross(AimCrossBuilder.AIM_CROSS_TYPE_CROSS);
			
			img2dBlast00 = new Image2D[3];
			img2dBlast00[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_00_00.png"));
			img2dBlast00[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_00_01.png"));
			img2dBlast00[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_00_02.png"));
			
			img2dBlast01 = new Image2D[10];
			img2dBlast01[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_00.png"));
			img2dBlast01[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_01.png"));
			img2dBlast01[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_02.png"));
			img2dBlast01[3] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_03.png"));
			img2dBlast01[4] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_04.png"));
			img2dBlast01[5] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_05.png"));
			img2dBlast01[6] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_06.png"));
			img2dBlast01[7] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_07.png"));
			img2dBlast01[8] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_08.png"));
			img2dBlast01[9] = new Image2D(Image2D.RGBA, Image.createImage("/res/blast/b_01_09.png"));
			
			img2dBoost = new Image2D[2];
			img2dBoost[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/boost/boost_00_0.png"));
			img2dBoost[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/boost/boost_00_1.png"));
			
			img2dAimCross = new Image2D[2];
			img2dAimCross[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/aim_cross/000.png"));
			img2dAimCross[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/aim_cross/001.png"));

			img2dLockCross = new Image2D[3];
			img2dLockCross[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/aim_cross/lock_cross_00.png"));
			img2dLockCross[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/aim_cross/lock_cross_01.png"));
			img2dLockCross[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/aim_cross/lock_cross_02.png"));
			
			img2dRocketBulletPlayer = new Image2D[4];
			img2dRocketBulletPlayer[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/r_00_00.png"));
			img2dRocketBulletPlayer[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/r_00_01.png"));
			img2dRocketBulletPlayer[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/r_00_02.png"));
			img2dRocketBulletPlayer[3] = new Image2D(Image2D.RGBA, Image.createImage("/res/bullet/r_00_03.png"));
			
			img2dPower = new Image2D[3];
			img2dPower[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/power_00.png"));
			img2dPower[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/power_01.png"));
			img2dPower[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/power_02.png"));
			
			img2dLife = new Image2D[3];
			img2dLife[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/life_00.png"));
			img2dLife[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/life_01.png"));
			img2dLife[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/life_02.png"));
			
			img2dMoney = new Image2D[3];
			img2dMoney[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/money_00.png"));
			img2dMoney[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/money_01.png"));
			img2dMoney[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/money_02.png"));
			
			img2dAmmo = new Image2D[3];
			img2dAmmo[0] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/ammo_00.png"));
			img2dAmmo[1] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/ammo_01.png"));
			img2dAmmo[2] = new Image2D(Image2D.RGBA, Image.createImage("/res/item/ammo_02.png"));
			
			mshEnemy00 = MeshBuilder.buildMesh(	"/res/plane/enemy00.vtx",
												"/res/plane/enemy00.idx",
												"/res/plane/enemy00.txc",
												"/res/plane/enemy00.png");
			mshEnemy01 = MeshBuilder.buildMesh(	"/res/plane/enemy01.vtx",
												"/res/plane/enemy01.idx",
												"/res/plane/enemy01.txc",
												"/res/plane/enemy01.png");
			mshEnemy02 = MeshBuilder.buildMesh(	"/res/plane/enemy02.vtx",
												"/res/plane/enemy02.idx",
												"/res/plane/enemy02.txc",
												"/res/plane/enemy02.png");
			
			imgPopMenu = new Image[2];
			imgPopMenu[0] = Image.createImage("/res/ui/pop_menu/pop_06.png");
			imgPopMenu[1] = Image.createImage("/res/ui/pop_menu/pop_00.png");
			
			imgStage = new Image[11];
			imgStage[0] = Image.createImage("/res/ui/stage/00.png");
			imgStage[1] = Image.createImage("/res/ui/stage/01.png");
			imgStage[2] = Image.createImage("/res/ui/stage/02.png");
			imgStage[3] = Image.createImage("/res/ui/stage/03.png");
			imgStage[4] = Image.createImage("/res/ui/stage/04.png");
			imgStage[5] = Image.createImage("/res/ui/stage/05.png");
			imgStage[6] = Image.createImage("/res/ui/stage/06.png");
			imgStage[7] = Image.createImage("/res/ui/stage/07.png");
			imgStage[8] = Image.createImage("/res/ui/stage/08.png");
			imgStage[9] = Image.createImage("/res/ui/stage/09.png");
			imgStage[10] = Image.createImage("/res/ui/stage/10.png");
			
			mshBoost = BoostBuilder.buildBoost();
			// The player is built only after its mesh, boost and aim-cross resources above exist.
			gamePlayer = new GamePlayer(	mshGamePlayer,
											0.01f,
											0.1f,
											img2dBoost,
											mshBoost,
											mshAimCross,
											img2dAimCross);
			// These HP values last only until loadStage sets HP by difficulty.
			gamePlayer.setMaxHp((short)10);
			gamePlayer.setHP((short)10);
			gamePlayer.changeNumRocket(100);
		}
		catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		// The HUD starts from the player's max HP and the first record's score as the high score.
		gamePlayInfo = new GamePlayInfo( gamePlayer.getMaxHp(), gameRecordMag.getGameRecord(0).record);
		
		gameMenuPop = new GameMenuPop();
		msTimeCounterInput = 0;
		// 39 ms between input samples while playing (see updateGM).
		msPeriodInput = 39;
		msTimeCounterEndStay = 0;
		// The end and death waits share the 2000 ms of START_STAY.
		msPeriodEndStay = START_STAY;
		msTimeCounterDeadStay = 0;
		msPeriodDeadStay = START_STAY;
		stageState = STAGE_STATE_NONE;
		currentStage = 0;
				
		// The start banner gets only its flash image here. Its word images are set per stage in
		// loadStage.
		prwStart = new PrintedWord(300, 400, 20);
		prwStart.setImgFlash( imgStage[6]);
		
		prwEnd = new PrintedWord(300, 400, 20);
		// The end banner uses stage images 7 to 10 as its words and image 6 as its flash, the same
		// flash as the start banner.
		Image[] imgEnd = {imgStage[7], imgStage[8], imgStage[9], imgStage[10]};
		prwEnd.setImgFlash(imgStage[6]);
		prwEnd.setImgWord(imgEnd);
		
		currentScore = 0;
        
		msTimeCounterBoss = 0;
        // A boss phase lasts at most 60000 ms before the boss is removed.
        msBossPeriod = 60000;
		
		

		/********************************
		*			Build Backgound Info.
		********************************/
		try{
			// The stage 1 ground and sky are built here. loadStage replaces the ground texture and
			// sky for later stages.
			mshGround = MeshBuilder.buildMesh(	"/res/bg/ground.vtx",
												"/res/bg/ground.idx",
												"/res/bg/ground.txc",
												"/res/bg/sand.png");
			
			mshLittleObject00 = LittleObjectBuilder.buildLittleObject(0);
			
			mshLittleObject01 = LittleObjectBuilder.buildLittleObject(1);
				
			mshLittleObject02 = LittleObjectBuilder.buildLittleObject(2);
			
			mshLittleObject03 = LittleObjectBuilder.buildLittleObject(3);
			
            mshLittleObject06 = LittleObjectBuilder.buildLittleObject(6);
            
            mshLittleObject07 = LittleObjectBuilder.buildLittleObject(7);
			imgSky = Image.createImage("/res/bg/sky_00.png");
		
			mshEnemy03 = MeshBuilder.buildMesh(	"/res/plane/enemy03.vtx",
												"/res/plane/enemy03.idx",
												"/res/plane/enemy03.txc",
												"/res/plane/enemy03.png");
			
			mshEnemy04 = MeshBuilder.buildMesh(	"/res/plane/boss_02.vtx",
												"/res/plane/boss_02.idx",
												"/res/plane/boss_02.txc",
												"/res/plane/boss_02.png");
			mshEnemy05 = MeshBuilder.buildMesh(	"/res/plane/boss_03.vtx",
												"/res/plane/boss_03.idx",
												"/res/plane/boss_03.txc",
												"/res/plane/boss_03.png");
		}
		catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		// The background starts with little object 00 and the value 0.03. loadStage changes the
		// sky, texture and little object for each stage.
		backgroundMag = new BackgroundMag(	mshGround,
											mshLittleObject00,
											imgSky,
											0.03f );
		
		// 跟RecordStore游戏设定相关的都动作
		loadGameSetting();
	}
	
	/**
	 * Sets a stage's look, its event script, the start banner's words and the player HP for the
	 * chosen difficulty. Stage 1 also updates the HUD high score. Numbers other than 1 to 3 do
	 * nothing.
	 */
	public void loadStage(int stage){
		
		switch(stage){
		case 1:
			
			try{
				// Ground images are wrapped as RGB, without alpha, before becoming the background
				// texture.
				img2dGround = new Image2D( Image2D.RGB, Image.createImage("/res/bg/sand.png"));
				imgSky = Image.createImage("/res/bg/sky_00.png");
			}
			catch(IOException ioe){
				ioe.printStackTrace();
			}
			backgroundMag.changeImgSky(imgSky);
			backgroundMag.changeTexture(img2dGround);
			backgroundMag.changeLittleObject(mshLittleObject00);
			// Loads the timeline whose events, run against msWorldTime, spawn the stage's units
			// and bosses through postMessage.
			eventManager.loadListWorld("/res/script/mapScript_m01.jsb");
			
			// Start Word
			Image[] imgTemp_01 = {imgStage[0],imgStage[1],imgStage[5]};
			// The start banner reads image 0, then the stage number image, then image 5.
			prwStart.setImgWord(imgTemp_01);
			prwStart.resetIndexWord();
			
			// Game setting
			if(gameMenu.isHardMode()){
				// Every stage refills HP to the difficulty's maximum: 10 in hard mode and 20
				// otherwise. The HUD max is kept the same.
				gamePlayer.setMaxHp((short)10);
				gamePlayer.setHP((short)10);
				gamePlayInfo.setMaxHp( 10);
			}
			else{
				gamePlayer.setMaxHp((short)20);
				gamePlayer.setHP((short)20);
				gamePlayInfo.setMaxHp( 20);
			}
			// Stage 1 only refreshes the HUD high score from the records.
			gamePlayInfo.setHighScore(gameRecordMag.getTopRecord());
			
			// Reset
			prwStart.resetIndexWord();
			prwEnd.resetIndexWord();
			
			break;
			
		case 2:
			// Stage 2 swaps the ground to the ocean texture and a second sky and uses little
			// object 01.
			eventManager.loadListWorld("/res/script/mapScript_m02.jsb");
			try{
				img2dGround = new Image2D( Image2D.RGB, Image.createImage("/res/bg/ocean.png"));
				imgSky = Image.createImage("/res/bg/sky_01.png");
			}
			catch(IOException ioe){
				ioe.printStackTrace();
			}
			backgroundMag.changeImgSky(imgSky);
			backgroundMag.changeTexture(img2dGround);
			backgroundMag.changeLittleObject(mshLittleObject01);
			
			// Start Word
			Image[] imgTemp_02 = {imgStage[0],imgStage[2],imgStage[5]};
			
			// Stage setting
			if(gameMenu.isHardMode()){
				gamePlayer.setMaxHp((short)10);
				gamePlayer.setHP((short)10);
				gamePlayInfo.setMaxHp( 10);
			}
			else{
				gamePlayer.setMaxHp((short)20);
				gamePlayer.setHP((short)20);
				gamePlayInfo.setMaxHp( 20);
			}
			
			prwStart.setImgWord(imgTemp_02);
			prwStart.resetIndexWord();
			
			// Reset
			prwEnd.resetIndexWord();
			break;
			
		case 3:
			// Stage 3 changes only the event script, the banner and HP; the background stays as
			// stage 2 left it.
			eventManager.loadListWorld("/res/script/mapScript_m03.jsb");
			
			// Start Word
			Image[] imgTemp_03 = {imgStage[0],imgStage[3],imgStage[5]};
			
			// Stage setting
			if(gameMenu.isHardMode()){
				gamePlayer.setMaxHp((short)10);
				gamePlayer.setHP((short)10);
				gamePlayInfo.setMaxHp( 10);
			}
			else{
				gamePlayer.setMaxHp((short)20);
				gamePlayer.setHP((short)20);
				gamePlayInfo.setMaxHp( 20);
			}

			prwStart.setImgWord( imgTemp_03);
			prwStart.resetIndexWord();
			
			// Reset
			prwEnd.resetIndexWord();
			break;
		}
		
		
	}
	
	/**
	 * Resets the player and refills rockets up to the cap, then resets the background's little
	 * objects. The stage argument picks a case, but all three cases do the same thing.
	 */
	public void clearStage(int stage){
		// Zeroing world time restarts both the event timeline and the start banner's 2000 ms
		// window.
		msWorldTime = 0;
		switch(stage){
		case 1:
			gamePlayer.reset();
			// changeNumRocket adds and clamps to GamePlayer.MAX_NUM_ROCKET, so this fills the rockets
			// up to that cap.
			gamePlayer.changeNumRocket(100);
			break;
		case 2:
			gamePlayer.reset();
			gamePlayer.changeNumRocket(100);
			break;
		case 3:
			gamePlayer.reset();
			gamePlayer.changeNumRocket(100);
			break;
		}
		
		// The background manager is null before initGame builds it, so this line is guarded.
		if( backgroundMag != null)
			backgroundMag.resetLittleObject();
	}
    
    
    /**
     * Reports the active flag that setActiveState stores in the game state. Music start checks use
     * it.
     */
    public boolean isRunning(){
        return gameState.isActive();
    }
    
    public boolean isDestroyed(){
        if(gameState.getGameState() == GameState.GAME_STATE_DESTROYED)
            return true;
        else
            return false;
    }
    
    /**
     * Opens the store with create set to true, so a missing store is made empty and reads as a
     * first load. Any record store error also returns true.
     */
    public boolean isFirstLoad(){
        RecordStore db = null;
        
        try{
            db = RecordStore.openRecordStore(STR_NAME_DB, true);
            
            if(db.getNumRecords() < 1){
                db.closeRecordStore();
                return true;
            }
            else{
                db.closeRecordStore();
                return false;
            }
            
        }catch(RecordStoreNotFoundException rsnfe){
            rsnfe.printStackTrace();
        }catch(RecordStoreFullException rsfe){
            rsfe.printStackTrace();
        }catch(RecordStoreException rse){
            rse.printStackTrace();
        }
        
        // Reached only after an exception, so failures count as a first load.
        return true;
    }
    
    /**
     * Writes a single one-byte record only when the store is empty, so repeated calls keep exactly
     * one record and later isFirstLoad calls return false.
     */
    public void markRunned(){
        RecordStore db = null;
        byte[] buffer;
        
        try{
            db = RecordStore.openRecordStore(STR_NAME_DB, true);
            
            if(db.getNumRecords() < 1){
                buffer = new byte[1];
                buffer[0] = 1;
                db.addRecord(buffer, 0, buffer.length);
            }
            db.closeRecordStore();
            
        }catch(RecordStoreNotFoundException rsnfe){
            rsnfe.printStackTrace();
        }catch(RecordStoreFullException rsfe){
            rsfe.printStackTrace();
        }catch(RecordStoreException rse){
            rse.printStackTrace();
        }
    }
    
    /**
     * Stores the flag that isRunning reports, which gates the music start in loadMusic and
     * playerUpdate.
     */
    public void setActiveState(boolean fActive){
        gameState.setActiveState( fActive);
    }
    
    /**
     *	读取游戏设定,gameMenu尚未产生时不做任何事
     *	若没有记录,写入预设值
     */
    public void loadGameSetting(){
    	
    	if(gameMenu == null)
    		return;
    	
        RecordStore db = null;
        
        byte[] defaultSetting = new byte[2];	// 0:预设为不困难 1:预设为音乐开
		defaultSetting[1] = 1;
        byte[] aSetting = defaultSetting;	
        
        try{
            db = RecordStore.openRecordStore(STR_GAME_SETTING, true);
            if(db.getNumRecords() < 1){
                
            	db.addRecord(aSetting, 0, aSetting.length);
            }
            else{
            	// In a record store the first record added gets ID 1, so this reads the settings
            	// record created on an earlier run.
            	aSetting = db.getRecord(1);
        	}
            db.closeRecordStore();
        } catch(Exception e){
            e.printStackTrace();
        }
		
		// Byte 0 is 1 for hard mode, and byte 1 is 1 for music on. Any other value means off.
		if(aSetting[0] == 1)
	        gameMenu.setHardState( true);
	    else
	        gameMenu.setHardState( false);
		
		if(aSetting[1] == 1)
	        gameMenu.setMusicState( true);
	    else
	        gameMenu.setMusicState( false);
    }
    
    /**
     * Packs the menu's hard-mode and music flags into the same two-byte layout that
     * loadGameSetting reads.
     */
    public void saveGameSetting(){
    	
    	if(gameMenu == null)
    		return;
        
        RecordStore db = null;
        
        byte[] aSetting = new byte[2];
		
		if(gameMenu.isHardMode())
			aSetting[0] = 1;
		else
			aSetting[0] = 0;
		
		if(gameMenu.isMusicOn())
			aSetting[1] = 1;
		else
			aSetting[1] = 0;
        
        try{
            db = RecordStore.openRecordStore(STR_GAME_SETTING, true);
            // setRecord overwrites record 1, which loadGameSetting creates on the first run. If it
            // is missing, setRecord throws and the error is only printed.
            db.setRecord(1, aSetting, 0, aSetting.length);
            db.closeRecordStore();
        } catch(Exception e){
            e.printStackTrace();
        }    
    }

    /**
     * True when the game state asks for the game to be set up again.
     */
    public boolean isReInit(){
        if(gameState.getGameState() == GameState.GAME_STATE_REINIT)
            return true;
        else
            return false;
    }
	
	/**
	 * Stops and closes the music player and drops the references. Any failure, including having no
	 * player, is swallowed.
	 */
	public void destroyMusic(){
        try{
            pMusicBg.stop();
            pMusicBg.close();
            pMusicBg = null;
            vcMusicBg = null;
        }catch(Exception e){
        }
	}
	
	/**
	 * Creates a MIDI player from a resource, realizes and prefetches it, sets volume to the
	 * maximum of 100, loops it, and registers this module for its events. Playback starts only if
	 * music is on, the game is active and the pop menu is closed.
	 */
	public void loadMusic(){
		
        try{
            InputStream isMid =  getClass().getResourceAsStream("/res/music/kof.mid");
            pMusicBg = Manager.createPlayer(isMid, "audio/midi");
    
            pMusicBg.realize();
            pMusicBg.prefetch();
            
            // VolumeControl levels run from 0 to 100.
            vcMusicBg = (VolumeControl)pMusicBg.getControl("VolumeControl");
            vcMusicBg.setLevel(100);
            // A loop count of −1 repeats the track until the player is stopped.
            pMusicBg.setLoopCount( -1);
            // Registering here is what makes playerUpdate receive device events from this player.
            pMusicBg.addPlayerListener( this);
        } catch(IOException ioe) {
            ioe.printStackTrace();
        } catch(MediaException me) {
            me.printStackTrace();
        }
		
        // These are the same three conditions as the restart in playerUpdate, so the music never
        // starts over an open pop menu.
        if(gameMenu.isMusicOn() && isRunning() && gameMenuPop.getState() == GameMenuPop.INACTIVE){
			try{
				pMusicBg.start();
			}catch(Exception e){
				
			}
		}
	}
	
    /**
     * Stops the music when the device is taken away and restarts it, under the loadMusic
     * conditions, when the device comes back. All errors are swallowed.
     */
    public void playerUpdate(Player player, String event, Object eventData){
		try{
			// These strings are the standard device events of the media API; any other event is
			// ignored.
			if("deviceUnavailable".equals(event)){
				player.stop();
			}
			else if("deviceAvailable".equals(event)){
				if(gameMenu.isMusicOn() && isRunning() && gameMenuPop.getState() == GameMenuPop.INACTIVE)
					pMusicBg.start();
			}
			
		}catch(Exception e){
			
		}
        return;
    }
}
