/*
 * Loads an 18-row table of tangent, cosine and sine values stored as 16.16 fixed-point ints. A
 * tangent is converted to its cosine and sine by bracketing it between neighbouring table rows.
 * All three lookups share the same linear scan and return the lower row's values, with no
 * interpolation.
 */
import java.io.DataInputStream;
import java.io.IOException;

public class MathTable 
{
    float[][]tableTanCosSin;
   
    
    /**
     * numTanCosSin must be at least 18, since the loops always fill 18 rows. A stored value such
     * as 65536 becomes 1.0f. If a read throws, iTemp keeps its previous value and that value is
     * stored again.
     */
    public MathTable(final int numTanCosSin)
    {
        int p = 0;
        int q = 0;
        int iTemp = 0;
        tableTanCosSin = new float[numTanCosSin][3];
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/tritable.tab"));
        FileReader fileReader = new FileReader(dis);
        for(p=0; p<18; p++)
        {
            for(q=0; q<3; q++){
                try{
                    iTemp = fileReader.readInt();
                }
                catch(IOException ioe)
                {
                    ioe.printStackTrace();
                }
                tableTanCosSin[p][q] = iTemp/65536.0f;
            }
        }   
        try{
            dis.close();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
    
    /**
     * Assumes the tangent column rises row by row. Scans for the first row whose tangent is at
     * most tanValue and below the next row's tangent; the last row's upper bound is 1000000. For
     * example, a value between rows 4 and 5 returns row 4's cosine, and a value below row 0
     * returns -1.
     */
    public float tanToCos(final float tanValue)
    {
        int indexLow = 0;
        int indexHigh = 0;
        float low = tableTanCosSin[0][0];
        float high = tableTanCosSin[1][0];
        indexLow = 0;
        indexHigh = 1;
        while(indexLow  < 18)
        {
            if(indexHigh >= 18){
                low = tableTanCosSin[indexLow][0];
                high = 1000000.0f;
            }
            else{
                low = tableTanCosSin[indexLow][0];
                high = tableTanCosSin[indexHigh][0];
            }
            if(tanValue >= low && tanValue < high){
                return tableTanCosSin[indexLow][1];
            }
            indexLow++;
            indexHigh++;
        }
        return -1.0f;
    }
    
    public float tanToSin(final float tanValue)
    {
        int indexLow = 0;
        int indexHigh = 0;
        float low = tableTanCosSin[0][0];
        float high = tableTanCosSin[1][0];
        indexLow = 0;
        indexHigh = 1;
        while((indexLow) < 18)
        {
            if(indexHigh >= 18){
                low = tableTanCosSin[indexLow][0];
                high = 1000000.0f;
            }
            else{
                low = tableTanCosSin[indexLow][0];
                high = tableTanCosSin[indexHigh][0];
            }
            if(tanValue >= low && tanValue < high){
                return tableTanCosSin[indexLow][2];
            }
            indexLow++;
            indexHigh++;
        }
        return -1.0f;
    }
    
    /**
     * Uses the same bracketing as tanToCos but writes both values into sinCosValue. When no row
     * matches, sinCosValue is left unchanged.
     */
    public void tanToSinCos(final float tanValue, final SinCosValue sinCosValue)
    {
        int indexLow = 0;
        int indexHigh = 0;
        float low = tableTanCosSin[0][0];
        float high = tableTanCosSin[1][0];
        indexLow = 0;
        indexHigh = 1;
        while(indexLow < 18)
        {
            if(indexHigh >= 18){
                low = tableTanCosSin[indexLow][0];
                high = 1000000.0f;
            }
            else{
                low = tableTanCosSin[indexLow][0];
                high = tableTanCosSin[indexHigh][0];
            }
            if(tanValue >= low && tanValue < high){
                sinCosValue.cosValue = tableTanCosSin[indexLow][1];
                sinCosValue.sinValue = tableTanCosSin[indexLow][2];
                return;
            }
            indexLow++;
            indexHigh++;
        }
    }
}
