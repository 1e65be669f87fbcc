/**
 * Holds the current game state as one of the GAME_STATE_ constants, starting at
 * GAME_STATE_INACTIVE, plus an active flag that starts true. setGameState stores any int without
 * checking it. The flag is volatile, so a change made on one thread is visible to another thread
 * that reads isActive.
 */
public class GameState 
{
	int currentGameState;
	
	volatile boolean fActive;

	public static final int GAME_STATE_INACTIVE = 0;
	public static final int GAME_STATE_PLAYING = 1;
	public static final int GAME_STATE_OPENING = 2;
	public static final int GAME_STATE_MAIN_MENU = 3;
	public static final int GAME_STATE_GAME_OVER = 4;
	public static final int GAME_STATE_START_GAME = 5;
	public static final int GAME_STATE_LOGO = 6;
	public static final int GAME_STATE_DESTROYED = 7;
	public static final int GAME_STATE_SM_SENDING = 8;
	public static final int GAME_STATE_FRONT_PAGE = 9;
	public static final int GAME_STATE_SM_SENDED = 10;
	public static final int GAME_STATE_LOADING = 11;
	public static final int GAME_STATE_REINIT = 12;

	public GameState()
	{
		currentGameState = GAME_STATE_INACTIVE;
		fActive = true;
	}	
	
	public void setGameState(int newGameState)
	{
		currentGameState = newGameState;
	}
	
	public int getGameState()
	{
		return currentGameState;
	}
	
	public boolean isActive()
	{
		return fActive;
	}
	
	public void setActiveState(boolean fActive)
	{
		this.fActive = fActive;
	}
	
	
}
