/**
 * Holds fixed tables of BulletInfo groups, all filled by init(). The outer index picks a group and
 * the inner array lists that group's entries.
 */
public class BulletInfoMag
{
	/**
	 * There are ten slots but init() fills only 0 to 8, so slot 9 stays null. Every slot is null
	 * until init() has run.
	 */
	BulletInfo[][] listBulletActionGrp = new BulletInfo[10][];
	/**
	 * Returns the stored group array itself, not a copy, so a write into it changes the table for
	 * every later caller. A null slot comes back as null with no check, so callers must test for
	 * it. An index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	public BulletInfo[] getBulletActionGrp(int indexBulletActionGrp)
	{
		return listBulletActionGrp[indexBulletActionGrp];
	}
	/**
	 * Builds every group from scratch with new BulletInfo objects. Calling it again replaces slots
	 * 0 to 8, while arrays handed out earlier keep their old objects. Every entry passes (short)1
	 * and false as its fourth and fifth arguments. Each group array is sized to exactly the
	 * entries written into it. Within every group, entries appear in non-decreasing order of the
	 * first argument, so index order and first-argument order agree.
	 */
	public void init()
	{

// Group 0 is the smallest group: one aim entry whose first argument is 0.
listBulletActionGrp[0]=new BulletInfo[1];
// Uses the nine-argument overload, which ends in an aim speed rate and three floats. Most other entries use
// the eleven-argument overload, which ends in six floats.
listBulletActionGrp[0][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 0.0f, 0.0f);


// Group 1 repeats one normal entry four times, 200 apart in the first argument (0, 200, 400, 600).
// The factor 0.005f*2 is a constant expression, so each entry receives 0.01f. The last three
// floats are -1.0, 0 and 0.
listBulletActionGrp[1]=new BulletInfo[4];
// The sixth and seventh floats are zero here, as in every entry of groups 1, 2 and 3.
listBulletActionGrp[1][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[1][1]=new BulletInfo(200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[1][2]=new BulletInfo(400, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[1][3]=new BulletInfo(600, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 0.0f, 0.0f);

// Group 2 is three batches of three entries, at first arguments 0, 500 and 1000. Each batch uses
// the same three trailing pairs: (-1.5, 0), (1, -2) and (1, 2). All of them use 0.005f*4, which is
// 0.02f, twice group 1's factor.
listBulletActionGrp[2]=new BulletInfo[9];
listBulletActionGrp[2][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, -1.5f, 0.0f, 0.0f);
listBulletActionGrp[2][1]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, 1.0f, -2.0f, 0.0f);
listBulletActionGrp[2][2]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, 1.0f, 2.0f, 0.0f);
listBulletActionGrp[2][3]=new BulletInfo(500, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, -1.5f, 0.0f, 0.0f);
listBulletActionGrp[2][4]=new BulletInfo(500, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, 1.0f, -2.0f, 0.0f);
listBulletActionGrp[2][5]=new BulletInfo(500, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, 1.0f, 2.0f, 0.0f);
// In this last batch the order changes. The (1, -2) pair comes first and (-1.5, 0) second, so
// indices 6 and 7 do not line up with indices 0 and 1 or 3 and 4 when read by position.
listBulletActionGrp[2][6]=new BulletInfo(1000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, 1.0f, -2.0f, 0.0f);
listBulletActionGrp[2][7]=new BulletInfo(1000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, -1.5f, 0.0f, 0.0f);
listBulletActionGrp[2][8]=new BulletInfo(1000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*4, 1.0f, 2.0f, 0.0f);

// Group 3 has twelve entries 200 apart, with first argument 200 times the index (0 to 2200). The
// ninth and tenth floats walk a circle of radius 2 in 30-degree steps, counterclockwise from (2,
// 0). For example, (1.732, 1.0) gives 1.732 squared plus 1, about 3 plus 1 = 4, so the radius is
// 2. The value 1.732 is the square root of 3 rounded to three places.
listBulletActionGrp[3]=new BulletInfo[12];
listBulletActionGrp[3][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 2.0f, 0.0f, 0.0f);
listBulletActionGrp[3][1]=new BulletInfo(200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, 1.0f, 0.0f);
listBulletActionGrp[3][2]=new BulletInfo(400, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, 1.732f, 0.0f);
// Index 3 reaches the quarter turn at (0, 2), and index 6 below reaches the half turn at (-2, 0).
listBulletActionGrp[3][3]=new BulletInfo(600, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, 2.0f, 0.0f);
listBulletActionGrp[3][4]=new BulletInfo(800, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 1.732f, 0.0f);
listBulletActionGrp[3][5]=new BulletInfo(1000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, 1.0f, 0.0f);
listBulletActionGrp[3][6]=new BulletInfo(1200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -2.0f, 0.0f, 0.0f);
listBulletActionGrp[3][7]=new BulletInfo(1400, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, -1.0f, 0.0f);
listBulletActionGrp[3][8]=new BulletInfo(1600, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, -1.732f, 0.0f);
listBulletActionGrp[3][9]=new BulletInfo(1800, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, -2.0f, 0.0f);
listBulletActionGrp[3][10]=new BulletInfo(2000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, -1.732f, 0.0f);
// This last step sits at 330 degrees. One more step would land back on index 0's (2, 0), so the
// circle is closed without a duplicate point.
listBulletActionGrp[3][11]=new BulletInfo(2200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, -1.0f, 0.0f);

// Group 4 has eleven entries 100 apart from 0 to 1000. All three trailing floats are zero, and the
// factor is 0.005f*4, which is 0.02f. The sixth and seventh floats cycle with period five through
// (0, 0), (0.001, 0), (0, 0.001), (-0.001, 0) and (0, -0.001). Index k uses step k mod 5, so
// indices 5 and 10 repeat index 0's zero pair.
listBulletActionGrp[4]=new BulletInfo[11];
listBulletActionGrp[4][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][1]=new BulletInfo(100, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][2]=new BulletInfo(200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][3]=new BulletInfo(300, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, -0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][4]=new BulletInfo(400, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, -0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
// Index 5 restarts the five-step cycle, since 5 mod 5 is 0.
listBulletActionGrp[4][5]=new BulletInfo(500, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][6]=new BulletInfo(600, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][7]=new BulletInfo(700, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][8]=new BulletInfo(800, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, -0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][9]=new BulletInfo(900, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, -0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[4][10]=new BulletInfo(1000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_00, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);

// Group 5 joins three patterns in 28 entries. Indices 0 to 11 are group 3's twelve circle points,
// indices 12 to 22 follow the five-step cycle, and indices 23 to 27 are aim entries.
listBulletActionGrp[5]=new BulletInfo[28];
// Unlike group 3, the first argument has no spacing here. All twelve points share 0, use model
// BM_ENEMY_01 and keep the 0.005f*2 factor.
listBulletActionGrp[5][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 2.0f, 0.0f, 0.0f);
listBulletActionGrp[5][1]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, 1.0f, 0.0f);
listBulletActionGrp[5][2]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, 1.732f, 0.0f);
listBulletActionGrp[5][3]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, 2.0f, 0.0f);
listBulletActionGrp[5][4]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 1.732f, 0.0f);
listBulletActionGrp[5][5]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, 1.0f, 0.0f);
listBulletActionGrp[5][6]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -2.0f, 0.0f, 0.0f);
listBulletActionGrp[5][7]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, -1.0f, 0.0f);
listBulletActionGrp[5][8]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, -1.732f, 0.0f);
listBulletActionGrp[5][9]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, -2.0f, 0.0f);
listBulletActionGrp[5][10]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, -1.732f, 0.0f);
listBulletActionGrp[5][11]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, -1.0f, 0.0f);
// Same pattern as group 4, but with model BM_ENEMY_02 instead of BM_ENEMY_00: 3000 plus 100 per
// step.
listBulletActionGrp[5][12]=new BulletInfo(3000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
// Index 13 is step 1 of the cycle, (0.001, 0). Index 12 above holds step 0, so index 12 + k uses
// step k mod 5.
listBulletActionGrp[5][13]=new BulletInfo(3100, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][14]=new BulletInfo(3200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][15]=new BulletInfo(3300, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, -0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][16]=new BulletInfo(3400, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, -0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][17]=new BulletInfo(3500, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][18]=new BulletInfo(3600, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][19]=new BulletInfo(3700, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][20]=new BulletInfo(3800, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, -0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[5][21]=new BulletInfo(3900, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, -0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
// The run ends at index 22 with the third zero pair, just as group 4 ends at index 10.
listBulletActionGrp[5][22]=new BulletInfo(4000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);

// Five aim entries built like group 0's single entry, 500 apart from 7000 to 9000. They start 3000
// after the preceding run ends at 4000.
listBulletActionGrp[5][23]=new BulletInfo(7000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[5][24]=new BulletInfo(7500, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[5][25]=new BulletInfo(8000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[5][26]=new BulletInfo(8500, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[5][27]=new BulletInfo(9000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 0.0f, 0.0f);

// Group 6 has 46 entries. Indices 0 to 23 all have first argument 0 and form two twelve-point
// circles of radius 2, both counterclockwise from angle 0. Indices 0 to 11 are centred at (0, -4)
// and indices 12 to 23 at (0, 4). For example, index 2 is (1, -2.268) because -4 + 1.732 = -2.268.
listBulletActionGrp[6]=new BulletInfo[46];
listBulletActionGrp[6][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 2.0f, -4.0f, 0.0f);
listBulletActionGrp[6][1]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, -3.0f, 0.0f);
listBulletActionGrp[6][2]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, -2.268f, 0.0f);
listBulletActionGrp[6][3]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, -2.0f, 0.0f);
listBulletActionGrp[6][4]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, -2.268f, 0.0f);
// Here the offset from the centre (0, -4) is (-1.732, 1), so y is -4 + 1 = -3.
listBulletActionGrp[6][5]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, -3.0f, 0.0f);
listBulletActionGrp[6][6]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -2.0f, -4.0f, 0.0f);
listBulletActionGrp[6][7]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, -5.0f, 0.0f);
listBulletActionGrp[6][8]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, -5.732f, 0.0f);
listBulletActionGrp[6][9]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, -6.0f, 0.0f);
listBulletActionGrp[6][10]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, -5.732f, 0.0f);
listBulletActionGrp[6][11]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, -5.0f, 0.0f);
// The second circle uses the same offsets around (0, 4). Index 14's (1, 5.732), for example, is 4
// + 1.732 on the y side.
listBulletActionGrp[6][12]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 2.0f, 4.0f, 0.0f);
listBulletActionGrp[6][13]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, 5.0f, 0.0f);
listBulletActionGrp[6][14]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, 5.732f, 0.0f);
listBulletActionGrp[6][15]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, 6.0f, 0.0f);
listBulletActionGrp[6][16]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 5.732f, 0.0f);
listBulletActionGrp[6][17]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, 5.0f, 0.0f);
listBulletActionGrp[6][18]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -2.0f, 4.0f, 0.0f);
listBulletActionGrp[6][19]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.732f, 3.0f, 0.0f);
listBulletActionGrp[6][20]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, -1.0f, 2.268f, 0.0f);
listBulletActionGrp[6][21]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 0.0f, 2.0f, 0.0f);
listBulletActionGrp[6][22]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.0f, 2.268f, 0.0f);
listBulletActionGrp[6][23]=new BulletInfo(0, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_01, (short)1, false, 0.0f, 0.0f, 0.005f*2, 1.732f, 3.0f, 0.0f);
// Five lock-on entries, spaced 500 apart from 3000 to 5000. The same five appear
// again from 13000, with the last at 14999.
listBulletActionGrp[6][24]=new BulletInfo(3000, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][25]=new BulletInfo(3500, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][26]=new BulletInfo(4000, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][27]=new BulletInfo(4500, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][28]=new BulletInfo(5000, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);

// Indices 29 to 40 are aim entries 200 apart from 10000 to 12200. They carry group 3's twelve
// circle points. In this nine-argument form, the point sits in the seventh and eighth arguments,
// right after the aim speed rate.
listBulletActionGrp[6][29]=new BulletInfo(10000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 2.0f, 0.0f, 0.0f);
listBulletActionGrp[6][30]=new BulletInfo(10200, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 1.732f, 1.0f, 0.0f);
listBulletActionGrp[6][31]=new BulletInfo(10400, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 1.0f, 1.732f, 0.0f);
listBulletActionGrp[6][32]=new BulletInfo(10600, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 0.0f, 2.0f, 0.0f);
listBulletActionGrp[6][33]=new BulletInfo(10800, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 1.732f, 0.0f);
listBulletActionGrp[6][34]=new BulletInfo(11000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.732f, 1.0f, 0.0f);
listBulletActionGrp[6][35]=new BulletInfo(11200, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -2.0f, 0.0f, 0.0f);
listBulletActionGrp[6][36]=new BulletInfo(11400, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.732f, -1.0f, 0.0f);
listBulletActionGrp[6][37]=new BulletInfo(11600, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, -1.732f, 0.0f);
listBulletActionGrp[6][38]=new BulletInfo(11800, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 0.0f, -2.0f, 0.0f);
// The run ends at 12200, 800 before the second lock-on run begins at 13000.
listBulletActionGrp[6][39]=new BulletInfo(12000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 1.0f, -1.732f, 0.0f);
listBulletActionGrp[6][40]=new BulletInfo(12200, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 1.732f, -1.0f, 0.0f);
// This lock-on run matches indices 24 to 28 in every argument except the first.
listBulletActionGrp[6][41]=new BulletInfo(13000, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][42]=new BulletInfo(13500, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][43]=new BulletInfo(14000, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][44]=new BulletInfo(14500, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);
listBulletActionGrp[6][45]=new BulletInfo(14999, BulletInfo.BULLET_TYPE_LOCK_ON, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.001f, 0.003f, -1.0f, 0.0f, 0.0f);

// Group 7 has 21 entries. The first ten are aim entries 200 apart from 1000 to 2800, using group
// 3's circle points in order. The eleven normal entries after them run the five-step cycle.
listBulletActionGrp[7]=new BulletInfo[21];
listBulletActionGrp[7][0]=new BulletInfo(1000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 2.0f, 0.0f, 0.0f);
listBulletActionGrp[7][1]=new BulletInfo(1200, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 1.732f, 1.0f, 0.0f);
listBulletActionGrp[7][2]=new BulletInfo(1400, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 1.0f, 1.732f, 0.0f);
listBulletActionGrp[7][3]=new BulletInfo(1600, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 0.0f, 2.0f, 0.0f);
listBulletActionGrp[7][4]=new BulletInfo(1800, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, 1.732f, 0.0f);
listBulletActionGrp[7][5]=new BulletInfo(2000, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.732f, 1.0f, 0.0f);
listBulletActionGrp[7][6]=new BulletInfo(2200, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -2.0f, 0.0f, 0.0f);
listBulletActionGrp[7][7]=new BulletInfo(2400, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.732f, -1.0f, 0.0f);
listBulletActionGrp[7][8]=new BulletInfo(2600, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -1.0f, -1.732f, 0.0f);
// The aim run stops here at (0, -2), the 270-degree point. The last two circle points, (1, -1.732)
// and (1.732, -1), are not in this group.
listBulletActionGrp[7][9]=new BulletInfo(2800, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, 0.0f, -2.0f, 0.0f);

// The group-4 pattern again with model BM_ENEMY_02, shifted to run from 6000 to 7000.
listBulletActionGrp[7][10]=new BulletInfo(6000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][11]=new BulletInfo(6100, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][12]=new BulletInfo(6200, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][13]=new BulletInfo(6300, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, -0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][14]=new BulletInfo(6400, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, -0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
// The cycle restarts at index 15 with the zero pair, five entries after index 10.
listBulletActionGrp[7][15]=new BulletInfo(6500, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][16]=new BulletInfo(6600, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][17]=new BulletInfo(6700, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][18]=new BulletInfo(6800, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, -0.001f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);
listBulletActionGrp[7][19]=new BulletInfo(6900, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, -0.001f, 0.005f*4, 0.0f, 0.0f, 0.0f);
// The entry at 7000 is the cycle's third zero pair, matching group 4's index 10.
listBulletActionGrp[7][20]=new BulletInfo(7000, BulletInfo.BULLET_TYPE_NORMAL, GameModule.BM_ENEMY_02, (short)1, false, 0.0f, 0.0f, 0.005f*4, 0.0f, 0.0f, 0.0f);

// Group 8 holds two aim entries that share first argument 0 and differ only in the seventh and
// eighth floats. Their points, (-2, 5) and (-2, -8), do not lie on the radius-2 circle used
// elsewhere.
listBulletActionGrp[8]=new BulletInfo[2];
listBulletActionGrp[8][0]=new BulletInfo(0, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -2.0f, 5.0f, 0.0f);
// All indices from 0 to 8 are now filled, and slot 9 is left untouched.
listBulletActionGrp[8][1]=new BulletInfo(0, BulletInfo.BULLET_TYPE_AIM, GameModule.BM_ENEMY_00, (short)1, false, BulletInfo.BULLET_AIM_SPEED_HIGH, -2.0f, -8.0f, 0.0f);

	}
}
