/*
 * Reveals an array of word images one at a time. update advances indexCurrentWord once every
 * msNextWordPeriod ms and toggles the flash flag every msFlashPeriod ms. draw stacks words 0 to
 * the current index upward by interval pixels and adds the flash image above them while the flag
 * is set. setImgWord must be called before update, draw or isPrintEnd, since they all read
 * imgWord.length. resetIndexWord restarts the timers and the index.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PrintedWord {
	int msFlashTimeCounter = 0;
	int msFlashPeriod = 0;
	boolean fFlash = false;
	
	int msNextWordTimeCounter = 0;
	int msNextWordPeriod = 0;
	int indexCurrentWord = 0;
	
	Image imgFlash = null;
	Image[] imgWord = null;
	
	int interval = 0;
	
	public PrintedWord(){}
	
	public PrintedWord(int msFlashPeriod,int msNextWordPeriod,int interval){
		this.msFlashPeriod = msFlashPeriod;
		this.msNextWordPeriod = msNextWordPeriod;
		this.interval = interval;
	}
	
	public void setFlashPeriod(int msFlashPeriod){
		this.msFlashPeriod = msFlashPeriod;
	}
	public void setNextWordPeriod(int msNextWordPeriod){
		this.msNextWordPeriod = msNextWordPeriod;
	}
	public void setImgFlash(Image imgFlash){
		this.imgFlash = imgFlash;
	}
	public void setImgWord(Image[] imgWord){
		this.imgWord = imgWord;
	}
	public void setInterval(int interval){
		this.interval = interval;
	}
	public void update(int msSPF){
		// Once every word is shown, flashing stops and both timers freeze.
		if(indexCurrentWord >= imgWord.length){
			fFlash  = false;
			return;
		}
			
		msFlashTimeCounter += msSPF;
		if(msFlashTimeCounter >= msFlashPeriod){
			msFlashTimeCounter = 0;
			fFlash = !fFlash;
		}
		
		//update index
		if(indexCurrentWord < imgWord.length){
			msNextWordTimeCounter += msSPF;
			if(msNextWordTimeCounter >= msNextWordPeriod){
				msNextWordTimeCounter = 0;
				indexCurrentWord++;
			}
		}
		
//		from the last word on, stop flashing
		if(indexCurrentWord >= imgWord.length-1){
			fFlash = false;
		}
	}
	public void draw(Graphics g,int x,int y,int anchor){
		int i=0,yOffset=0;
		for(i=0;i<=indexCurrentWord;i++){
			// After the final step the index equals imgWord.length, so that value is skipped to
			// stay inside the array.
			if(i != imgWord.length){
				g.drawImage(imgWord[i],x,y-yOffset, anchor);
				yOffset += interval;
			}
		}
		//draw the flash image after the printed words while flashing
		if(fFlash){
			g.drawImage(imgFlash, x,y-yOffset,anchor);
		}
	}
	
	public boolean isPrintEnd(){
		if(indexCurrentWord >= imgWord.length)
			return true;
		return false;
	}
	
	public void resetIndexWord(){
		msFlashTimeCounter = 0;
		msNextWordTimeCounter = 0;
		indexCurrentWord = 0;
	}
}
