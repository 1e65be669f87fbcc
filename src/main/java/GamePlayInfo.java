/*
 * Draws the in-game status panel: an hp bar, power marks, a two-digit rocket count, the high and
 * current scores, and a blinking head while the player is hit. The game pushes fresh values
 * through updateGamePlayInfo each frame, and drawGamePlayInfo then paints them. setHighScore and
 * setMaxHp change the values kept between frames. Numbers are drawn as digit images stepped 8
 * pixels upward, so each value reads along a vertical column.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GamePlayInfo {
	Image imgBg;
	Image imgHpFront;
	Image imgPowerFront;
	Image imgPower;
	Image imgScoreWord;
	Image[] imgNumber;
	Image[] imgHead;
	Image imgCircle;
	
	/**
	 * Divisor in drawHp, used to scale hp onto the bar height.
	 */
	int maxHp;
	int powerRate;
	int life;
	int hp;
	int numRocket;
	int currentScore;
	int highScore;
	
	boolean fHited;
	int msFlashTimeCounter;
	int msFlashPeriod;
	/**
	 * Current frame of imgHead, cycling through 0..3.
	 */
	int indexHead;
	
	public final static int X_TL_HP = 8;
	public final static int Y_TL_HP = 154;
	public final static int WIDTH_HP = 10;
	public final static int HEIGHT_HP = 123;

	
	public GamePlayInfo(int maxHp, int highScore) {
		int i = 0;
		String strBase = "/res/main/";
		try {
			imgBg = Image.createImage("/res/main/bg.png");
			imgHpFront = Image.createImage("/res/main/hpfront.png");
			imgPowerFront = Image.createImage("/res/main/powerfront.png");
			imgPower = Image.createImage("/res/main/power.png");
			imgScoreWord = Image.createImage("/res/main/scoreWord.png");
			imgNumber = new Image[10];
			for (i = 0; i < 10; ++i)
				imgNumber[i] = Image.createImage(strBase + i + ".png");
			imgHead = new Image[4];
			imgHead[0] = Image.createImage("/res/main/head_00.png");
			imgHead[1] = Image.createImage("/res/main/head_01.png");
			imgHead[2] = Image.createImage("/res/main/head_02.png");
			imgHead[3] = Image.createImage("/res/main/head_03.png");
			imgCircle = Image.createImage("/res/main/circle.png");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		this.maxHp = maxHp;
		powerRate = 0;
		life = 0;
		hp = 0;
		currentScore = 0;
		this.highScore = highScore;
		
		fHited = false;
		msFlashTimeCounter = 0;
		msFlashPeriod = 100;
		indexHead = 0;
	}
	
	public void updateGamePlayInfo(short msSPF, 
					  			   int powerRate, 
					  			   int life, 
					  			   int hp, 
					  			   int numRocket, 
					  			   int currentScore,
					  			   boolean fHited) {
		this.powerRate = powerRate;
		this.life = life;
		this.hp = hp;
		this.numRocket = numRocket;
		this.currentScore = currentScore;
		this.fHited = fHited;
		// The counter advances only while hit. Otherwise counter and frame keep their values, so
		// the animation resumes from the same frame, changing every 100 ms.
		if (this.fHited == true)
		{
			msFlashTimeCounter += msSPF;
			if (msFlashTimeCounter >= msFlashPeriod)
			{
				msFlashTimeCounter = 0;
				indexHead++;
				if (indexHead >= imgHead.length)
					indexHead = 0;
			}
		}
	}
	
	public void drawGamePlayInfo(Graphics g) {
		int i = 0;
		int yOffsetPower = 0;
		g.drawImage(imgBg,2,153,Graphics.TOP|Graphics.LEFT);
		drawHp(g);
		// One power mark is drawn per powerRate unit, each 10 pixels above the last, starting at y
		// 235.
		for (i = 0, yOffsetPower = 0; i < powerRate; i++)
		{
			g.drawImage(imgPower,19,235 + yOffsetPower,Graphics.TOP|Graphics.LEFT);
			yOffsetPower -= 10;
		}
		drawNumRocket(g,numRocket,19,170);
		g.drawImage(imgScoreWord,7,104,Graphics.TOP|Graphics.LEFT);
		drawScore(g,highScore,8,95);
		drawScore(g,currentScore,22,95);
		if (fHited == true)
		{
			g.drawImage(imgHead[indexHead],4,282,Graphics.TOP|Graphics.LEFT);
			g.drawImage(imgCircle,2,281,Graphics.TOP|Graphics.LEFT);
		}
	}
	
	public void drawHp(Graphics g) {
		// clip the hp bar so only the remaining fraction is shown
		int yClipOffset = HEIGHT_HP * (maxHp - hp) / maxHp;
		int widthTemp = g.getClipWidth();
		int heightTemp = g.getClipHeight();
		g.setClip(X_TL_HP, Y_TL_HP + yClipOffset, WIDTH_HP, HEIGHT_HP);
		g.drawImage(imgHpFront, X_TL_HP, Y_TL_HP, Graphics.TOP|Graphics.LEFT);
		// Restores a clip of the saved size, anchored at the origin.
		g.setClip(0, 0, widthTemp, heightTemp);
	}
	
	public void drawScore(Graphics g, int score, int x, int y) {
		int i = 0;
		int scoreTemp = score;
		// Always draws 8 digits with leading zeros, so 1234 gives 0,0,0,0,1,2,3,4. score must lie
		// in 0..99999999 so that each quotient indexes imgNumber.
		int div = 10000000;
		int yOffset = 0;
		for (i = 0; i < 8; i++)
		{
			g.drawImage(imgNumber[scoreTemp/div],x,y + yOffset,Graphics.TOP|Graphics.LEFT);
			yOffset -= 8;
			scoreTemp %= div;
			div /= 10;
		}
	}
	
	public void drawNumRocket(Graphics g, int numRocket, int x, int y) {
		int i = 0;
		int numRocketTemp = numRocket;
		// Two digits, so 7 is drawn as 0 then 7; numRocket must lie in 0..99.
		int div = 10;
		int yOffset = 0;
		for (i = 0; i < 2; i++)
		{
			g.drawImage(imgNumber[numRocketTemp/div],x,y + yOffset,Graphics.TOP|Graphics.LEFT);
			yOffset -= 8;
			numRocketTemp %= div;
			div /= 10;
		}
	}
	
	public void setHighScore(int newHighScore) {
		highScore = newHighScore;
	}
	
	public void setMaxHp(int maxHp) {
		this.maxHp = maxHp;
	}
}
