package gameTK;

/**
 * Frame pacer: waitNextFrame sleeps what is left of the frame's 1000/fps ms, so a fast loop holds
 * to the given frames per second.
 */
public class FPSController {
	long msSPF;
	long msSPFOverflow;
	
	//time the current frame began
	long msFrameBegin;
	
	public FPSController(int fps){
		msSPF = 1000 / fps;
		msSPFOverflow = msSPF;
		msFrameBegin = 0;
	}
	
	/**
	 * A frame that runs later than this restarts the schedule from now instead of rushing the
	 * following frames to catch up.
	 */
	public void setSPFOverflow(long msSPFOverflow){
		this.msSPFOverflow = msSPFOverflow;
	}
	
	public void waitNextFrame(){
		long msNow = System.currentTimeMillis();
		long msLeft = msFrameBegin + msSPF - msNow;
		
		if(msLeft > 0){
			try{
				Thread.sleep(msLeft);
			}catch(InterruptedException ie){
			}
			msFrameBegin += msSPF;
		}
		else if(-msLeft > msSPFOverflow){
			msFrameBegin = msNow;
		}
		else{
			msFrameBegin += msSPF;
		}
	}
}
