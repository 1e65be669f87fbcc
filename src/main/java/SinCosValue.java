/**
 * Holds a sine and cosine pair, defaulting to angle zero.
 */
public class SinCosValue {
	 
	float sinValue;
	float cosValue;
		
	public SinCosValue()
	{
		sinValue = 0;
		cosValue = 1;
	}
	
	public SinCosValue(float sin , float cos)
	{
		sinValue = sin;
		cosValue = cos;
	}
	
}
