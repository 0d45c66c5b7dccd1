/*
 * Supplies the data for an on-screen keyboard in four layouts of 75, 56, 51 and 46 keys: for each
 * key a command string, one or two label strings, and a pixel rectangle scaled to a given width
 * and height. The mode field, set through setKeyBoardMode, chooses which layout the four
 * dispatching getters return, and each getter builds a fresh array on every call. The command,
 * text and position arrays of one layout share key indices, so entry i of each describes the same
 * key, and a caller should stop at getKeyCount() because later slots are null, zero or absent. A
 * separate 83-entry table from getAllCommandArray, with matching labels from getAllTextArray and
 * getAllTextArray10, lets getAllCommandArrayPosition turn a command string back into an index
 * through a lazily cached copy. Further helpers compute rectangles for a 24-slot numeric keypad,
 * five pointer regions and two corner squares, plus a drag size, all from the same width and
 * height.
 */
package jp.quaviLio.Air_HID_Demo_1m;

public class KeyArrayCreate {

	/*	変数	*/
	private int mode = 0;
	
	/*	KyboardModeを変えるメソッド	*/
	public void setKeyBoardMode(int m){
		// Any int is stored. The values 0 to 3 select the 75, 56, 51 and 46 key layouts, and every
		// other value falls into the default branches, which use the 75 key layout. Nothing is
		// cached per mode, so the next getter call already reflects the new value. Arrays fetched
		// before the change keep the old layout and must not be mixed with ones fetched after it.
		mode = m;
	}
	
	
	
	/*	キーの数を返すメソッド	*/
	public int getKeyCount(){
		// The count equals the number of filled entries in the layout's command, text and position
		// arrays, so it is the bound for loops over them; for example mode 2 gives 51, covering
		// indices 0 to 50.
		int ret = 0;
		switch(mode){
		case 0:
			ret = KeyCount_75;
			break;
		case 1:
			ret = KeyCount_56;
			break;
		case 2:
			ret = KeyCount_51;
			break;
		case 3:
			ret = KeyCount_46;
			break;
		// Out-of-range modes, such as -1 or 4, report 75 to stay in step with the other getters,
		// which also fall back to the 75 key layout.
		default:
			ret = KeyCount_75;
			break;
		}
		return ret;
	}
	
	
	/*	キーコマンドを配列で返すメソッド	*/
	public String[] getKeyBoardCommandArray(){
		// The returned array always has 128 slots. Only the first getKeyCount() slots hold a
		// command such as "cmd.81", and the rest are null, so a caller that walks the whole array
		// must skip nulls.
		String[] strKeyCommand = null;
		switch(mode){
		case 0:
			strKeyCommand = CommandArray_75Key();
			break;
		case 1:
			strKeyCommand = CommandArray_56Key();
			break;
		case 2:
			strKeyCommand = CommandArray_51Key();
			break;
		case 3:
			strKeyCommand = CommandArray_46Key();
			break;
		default:
			strKeyCommand = CommandArray_75Key();
			break;
		}
		return strKeyCommand;
	}
	
	
	/*	ボタンの文字を返すメソッド	*/
	public String[][] getKeyBoardTextArray(){
		// Row 0 holds the main label and row 1 a second label, or an empty string, for each key.
		// The 75 key array is exactly 75 columns long, while the other layouts allocate 128
		// columns with null beyond their key count. Reading past getKeyCount() therefore throws in
		// one mode and yields null in the others.
		String[][] strKeyText = null;
		switch(mode){
		case 0:
			strKeyText = TextArray_75Key();
			break;
		case 1:
			strKeyText = TextArray_56Key();
			break;
		case 2:
			strKeyText = TextArray_51Key();
			break;
		case 3:
			strKeyText = TextArray_46Key();
			break;
		default:
			strKeyText = TextArray_75Key();
			break;
		}
		
		return strKeyText;
		
	}
	
	
	
	/*	Keyのポジションを返すメソッド	*/
	public int[][] getKeyBoardArray(int w,int h){
		// Each row is a rectangle [left, top, right, bottom] in pixels inside a w by h area,
		// computed with integer division; rows past the key count stay at zero. The array is
		// rebuilt from w and h on each call, so a caller must ask again after the view size
		// changes.
		int[][] strKey = null;
		switch(mode){
		case 0:
			strKey = KeyBoardArray_75Key(w,h);
			break;
		case 1:
			strKey = KeyBoardArray_56Key(w,h);
			break;
		case 2:
			strKey = KeyBoardArray_51Key(w,h);
			break;
		case 3:
			strKey = KeyBoardArray_46Key(w,h);
			break;
		default:
			strKey = KeyBoardArray_75Key(w,h);
			break;
		}
		return strKey;
		
	}
	
	
/*****************************************************************************************/
	/****************************キーボードのポジションを変える*******************************/
	
	public static final int KeyCount_75 = 75;
	/**
	 * Each count matches the rows the corresponding KeyBoardArray method fills: 75 is five rows of
	 * 13 plus a bottom row of 10, 56 is four rows of 12 plus 8, 51 is four of 11 plus 7, and 46 is
	 * four of 10 plus 6.
	 */
	public static final int KeyCount_56 = 56;
	public static final int KeyCount_51 = 51;
	public static final int KeyCount_46 = 46;
	
/*****************************************************************************************/
	/****************************アルファベット*********************************************/
	public static final String buttonA = "cmd.65";
	/**
	 * Every command is the CMD prefix followed by a decimal number. The letters use consecutive
	 * numbers from cmd.65 for A to cmd.90 for Z, so the order of these constants follows the
	 * alphabet.
	 */
	public static final String buttonB = "cmd.66";
	public static final String buttonC = "cmd.67";
	public static final String buttonD = "cmd.68";
	public static final String buttonE = "cmd.69";
	public static final String buttonF = "cmd.70";
	public static final String buttonG = "cmd.71";
	public static final String buttonH = "cmd.72";
	public static final String buttonI = "cmd.73";
	public static final String buttonJ = "cmd.74";
	public static final String buttonK = "cmd.75";
	public static final String buttonL = "cmd.76";
	public static final String buttonM = "cmd.77";
	public static final String buttonN = "cmd.78";
	public static final String buttonO = "cmd.79";
	public static final String buttonP = "cmd.80";
	public static final String buttonQ = "cmd.81";
	public static final String buttonR = "cmd.82";
	public static final String buttonS = "cmd.83";
	public static final String buttonT = "cmd.84";
	public static final String buttonU = "cmd.85";
	public static final String buttonV = "cmd.86";
	public static final String buttonW = "cmd.87";
	public static final String buttonX = "cmd.88";
	public static final String buttonY = "cmd.89";
	public static final String buttonZ = "cmd.90";
/*****************************************************************************************/
	/************************************数字の文字列************************************/
	public static final String button1 = "cmd.49";
	/**
	 * The digit numbers run consecutively from button0 at cmd.48 to button9 at cmd.57, even though
	 * button0 is declared last here and sits after button9 in every key table.
	 */
	public static final String button2 = "cmd.50";
	public static final String button3 = "cmd.51";
	public static final String button4 = "cmd.52";
	public static final String button5 = "cmd.53";
	public static final String button6 = "cmd.54";
	public static final String button7 = "cmd.55";
	public static final String button8 = "cmd.56";
	public static final String button9 = "cmd.57";
	public static final String button0 = "cmd.48";
/*****************************************************************************************/
	/************************************テンキーの文字列************************************/
	public static final String buttonT0 = "cmd.96";
	/**
	 * The keypad commands in TenKeycommandArray are written as string literals equal to these
	 * values; for example "cmd.103" equals buttonT7 and is placed under the label "7".
	 */
	public static final String buttonT1 = "cmd.97";
	public static final String buttonT2 = "cmd.98";
	public static final String buttonT3 = "cmd.99";
	public static final String buttonT4 = "cmd.100";
	public static final String buttonT5 = "cmd.101";
	public static final String buttonT6 = "cmd.102";
	public static final String buttonT7 = "cmd.103";
	public static final String buttonT8 = "cmd.104";
	public static final String buttonT9 = "cmd.105";
	public static final String buttonT10 = "cmd.106";
	public static final String buttonT11 = "cmd.107";
	public static final String buttonT13 = "cmd.109";
	public static final String buttonT14 = "cmd.110";
	public static final String buttonT15 = "cmd.111";
/*****************************************************************************************/
	/************************************ファンクションキーの文字列************************/
	public static final String buttonF1 = "cmd.112";
	/**
	 * F1 to F12 use twelve consecutive numbers, cmd.112 to cmd.123, and appear in that order at
	 * indices 37 to 48 of getAllCommandArray and at indices 0 to 11 of the 75 key layout.
	 */
	public static final String buttonF2 = "cmd.113";
	public static final String buttonF3 = "cmd.114";
	public static final String buttonF4 = "cmd.115";
	public static final String buttonF5 = "cmd.116";
	public static final String buttonF6 = "cmd.117";
	public static final String buttonF7 = "cmd.118";
	public static final String buttonF8 = "cmd.119";
	public static final String buttonF9 = "cmd.120";
	public static final String buttonF10 = "cmd.121";
	public static final String buttonF11 = "cmd.122";
	public static final String buttonF12 = "cmd.123";
/*****************************************************************************************/
	/**********************************特殊なキー************************************/
	public static final String buttonBS = "cmd.8";
	/**
	 * Keys without a printable character. Several of them, such as buttonSHIFT, buttonCTRL and
	 * buttonIME, also appear as ordinary keys in the layout tables, stored there the same way as
	 * letters.
	 */
	public static final String buttonDELETE = "cmd.46";
	public static final String buttonHOME = "cmd.36";
	public static final String buttonEND = "cmd.35";
	public static final String buttonPAGEUP = "cmd.33";
	public static final String buttonPAGEDOWN = "cmd.34";
	public static final String buttonTAB = "cmd.9";
	public static final String buttonSHIFT = "cmd.16";
	public static final String buttonCTRL = "cmd.17";
	public static final String buttonALT = "cmd.18";
	public static final String buttonIME = "cmd.25";
	public static final String buttonSPACE = "cmd.32";
	public static final String buttonENTER = "cmd.13";
	public static final String buttonLEFT = "cmd.37";
	public static final String buttonRIGHT = "cmd.39";
	public static final String buttonUP = "cmd.38";
	public static final String buttonDOWN = "cmd.40";
	public static final String buttonESC = "cmd.27";
	public static final String buttonCAPSLOCK = "cmd.20";
	public static final String buttonNUMLOCK = "cmd.144";
	public static final String buttonINSERT = "cmd.45";
	public static final String buttonWIN = "cmd.524";
	public static final String buttonPRINTSCREEN = "cmd.42";
/*****************************************************************************************/
	/**********************************記号系*********************************************/
	public static final String buttonMin = "cmd.189";//-
	/**
	 * The trailing notes give the characters printed on each key, and the label tables show the
	 * same key under their own characters. For example, buttonSls appears with "/" as its main
	 * label and " ?" as its second label, and buttonOM4 appears with "^" and "~".
	 */
	public static final String buttonCrn = "cmd.186";//;;
	public static final String buttonCnm = "cmd.188";//,<
	public static final String buttonDot = "cmd.190";//.>
	public static final String buttonSls = "cmd.191";//?実際は/
	public static final String buttonAtt = "cmd.192";//~
	public static final String buttonOM1 = "cmd.219";//{[
	public static final String buttonOM2 = "cmd.220";//|\
	public static final String buttonOM3 = "cmd.221";//}]
	public static final String buttonOM4 = "cmd.222";//'"
	public static final String buttonSCr = "cmd.187";//+;
	public static final String buttonOM5 = "cmd.223";//~
	
	/**
	 * Every button constant begins with this prefix, followed by a decimal number.
	 */
	public static final String CMD = "cmd.";//cmd用の頭文字
	
	
/*****************************************************************************************/
	public static final String _DOWN = "_DOWN";
	/**
	 * Suffixes for appending to a command string. TenKeycommandArray appends _SHIFT, so
	 * button8+_SHIFT becomes "cmd.56_SHIFT".
	 */
	public static final String _UP = "_UP";
	public static final String _SHIFT = "_SHIFT";
	public static final String _CTRL = "_CTRL";
	public static final String _ALT = "_ALT";
	public static final String _WIN = "_WIN";
	
/*****************************************************************************************/
	private String[] StrAllCommandArray = null;
	
	
/*****************************************************************************************/
	/**********************************KeyCommandを配列に********************************/
	public String[] getAllCommandArray(){
		// Slots 0 to 82 are filled and slots 83 to 127 stay null; getAllCommandArrayPosition
		// relies on that first null to end its search. The index order matches getAllTextArray and
		// getAllTextArray10, so index 60 is buttonSPACE here and "Space" in both label tables.
		String[] cmd = new String[128];
		
		// Index 0 holds an empty command, whose label in getAllTextArray is all tabs, so a lookup
		// that returns 0 points at an entry with no key behind it.
		cmd[0] = "";
		
		cmd[1] = buttonA;
		cmd[2] = buttonB;
		cmd[3] = buttonC;
		cmd[4] = buttonD;
		cmd[5] = buttonE;
		cmd[6] = buttonF;
		cmd[7] = buttonG;
		cmd[8] = buttonH;
		cmd[9] = buttonI;
		cmd[10] = buttonJ;
		cmd[11] = buttonK;
		cmd[12] = buttonL;
		cmd[13] = buttonM;
		cmd[14] = buttonN;
		cmd[15] = buttonO;
		cmd[16] = buttonP;
		cmd[17] = buttonQ;
		cmd[18] = buttonR;
		cmd[19] = buttonS;
		cmd[20] = buttonT;
		cmd[21] = buttonU;
		cmd[22] = buttonV;
		cmd[23] = buttonW;
		cmd[24] = buttonX;
		cmd[25] = buttonY;
		cmd[26] = buttonZ;
		
		cmd[27] = button1;
		cmd[28] = button2;
		cmd[29] = button3;
		cmd[30] = button4;
		cmd[31] = button5;
		cmd[32] = button6;
		cmd[33] = button7;
		cmd[34] = button8;
		cmd[35] = button9;
		cmd[36] = button0;
		
		cmd[37] = buttonF1;
		cmd[38] = buttonF2;
		cmd[39] = buttonF3;
		cmd[40] = buttonF4;
		cmd[41] = buttonF5;
		cmd[42] = buttonF6;
		cmd[43] = buttonF7;
		cmd[44] = buttonF8;
		cmd[45] = buttonF9;
		cmd[46] = buttonF10;
		cmd[47] = buttonF11;
		cmd[48] = buttonF12;
		
		cmd[49] = buttonBS;
		cmd[50] = buttonDELETE;
		cmd[51] = buttonHOME;
		cmd[52] = buttonEND;
		cmd[53] = buttonPAGEUP;
		cmd[54] = buttonPAGEDOWN;
		cmd[55] = buttonTAB;
		
		cmd[56] = buttonSHIFT;
		cmd[57] = buttonCTRL;
		cmd[58] = buttonALT;
		cmd[59] = buttonIME;
		cmd[60] = buttonSPACE;
		cmd[61] = buttonENTER;
		cmd[62] = buttonLEFT;
		cmd[63] = buttonRIGHT;
		cmd[64] = buttonUP;
		cmd[65] = buttonDOWN;
		
		// The inline notes name the symbol of each key and match row 0 of getAllTextArray10 at the
		// same index; for example, index 72 holds buttonSCr, with main label ";" and second label
		// "+".
		cmd[66] = buttonMin;// - 
		cmd[67] = buttonOM4;// ^
		cmd[68] = buttonAtt;// @
		cmd[69] = buttonOM1;// [
		cmd[70] = buttonOM3;// ]
		cmd[71] = buttonOM2;// \
		cmd[72] = buttonSCr;// ;
		cmd[73] = buttonCrn;// :
		cmd[74] = buttonCnm;// ,
		cmd[75] = buttonDot;// .
		cmd[76] = buttonSls;// /
		cmd[77] = buttonOM5;// \
		
		// The last five filled slots end at index 82, which is why both label tables are 83
		// entries long. Adding a command here requires a label at the same index in
		// getAllTextArray and in getAllTextArray10.
		cmd[78] = buttonPRINTSCREEN;
		cmd[79] = buttonESC;
		cmd[80] = buttonCAPSLOCK;
		cmd[81] = buttonINSERT;
		cmd[82] = buttonWIN;
		
		return cmd;
	}
	
	/*	CommandArrayの位置を返すメソッド	*/
	public int getAllCommandArrayPosition(String Command){
		// The table is built once per instance on the first lookup and then reused, since
		// getAllCommandArray allocates a new 128-slot array on every call.
		if(StrAllCommandArray == null){
			StrAllCommandArray = getAllCommandArray();
		}
		
		int i=0;
		// A linear scan from index 0 that stops at the first match or at the first null slot,
		// which is index 83. Command must not be null, because its equals method is called. When
		// several slots match, the first one wins.
		while((StrAllCommandArray[i] != null)&&( Command.equals(StrAllCommandArray[i]) != true)){
			i++;
		}
		// Reaching a null slot means no match, and the index is reset to 0, the same value that
		// the empty command at index 0 returns. For example, "cmd.65" gives 1 and "cmd.13" gives
		// 61, while "cmd.56_SHIFT" runs to index 83 and comes back as 0.
		if(StrAllCommandArray[i] == null){
			i=0;
		}
		return i;
	}	
	
/*****************************************************************************************/
	
	/**********************FireText用　KeyText*********************************************/
	public String[]  getAllTextArray(){
		String[]KeyText = null;
		
		// One label per index of getAllCommandArray, 83 in all, each padded with two tabs before
		// and three tabs after the visible text; index 0 is six tabs for the empty command.
		// Keeping this order in step with getAllCommandArray is what lets a looked-up position
		// select the right label.
		KeyText = new String[]{
				"\t\t\t\t\t\t",
				"\t\tA\t\t\t",
				"\t\tB\t\t\t",
				"\t\tC\t\t\t",
				"\t\tD\t\t\t",
				"\t\tE\t\t\t",
				"\t\tF\t\t\t",
				"\t\tG\t\t\t",
				"\t\tH\t\t\t",
				"\t\tI\t\t\t",
				"\t\tJ\t\t\t",
				"\t\tK\t\t\t",
				"\t\tL\t\t\t",
				"\t\tM\t\t\t",
				"\t\tN\t\t\t",
				"\t\tO\t\t\t",
				"\t\tP\t\t\t",
				"\t\tQ\t\t\t",
				"\t\tR\t\t\t",
				"\t\tS\t\t\t",
				"\t\tT\t\t\t",
				"\t\tU\t\t\t",
				"\t\tV\t\t\t",
				"\t\tW\t\t\t",
				"\t\tX\t\t\t",
				"\t\tY\t\t\t",
				"\t\tZ\t\t\t",
				"\t\t1\t\t\t",
				"\t\t2\t\t\t",
				"\t\t3\t\t\t",
				"\t\t4\t\t\t",
				"\t\t5\t\t\t",
				"\t\t6\t\t\t",
				"\t\t7\t\t\t",
				"\t\t8\t\t\t",
				"\t\t9\t\t\t",
				"\t\t0\t\t\t",
				"\t\tF1\t\t\t",
				"\t\tF2\t\t\t",
				"\t\tF3\t\t\t",
				"\t\tF4\t\t\t",
				"\t\tF5\t\t\t",
				"\t\tF6\t\t\t",
				"\t\tF7\t\t\t",
				"\t\tF8\t\t\t",
				"\t\tF9\t\t\t",
				"\t\tF10\t\t\t",
				"\t\tF11\t\t\t",
				"\t\tF12\t\t\t",
				"\t\t<BS\t\t\t",
				"\t\tDel\t\t\t",
				"\t\tHome\t\t\t",
				"\t\tEnd\t\t\t",
				"\t\tPage Up\t\t\t",
				"\t\tPage Down\t\t\t",
				"\t\tTab\t\t\t",
				"\t\tShift\t\t\t",
				"\t\tCtrl\t\t\t",
				"\t\tAlt\t\t\t",
				"\t\ta/あ\t\t\t",
				"\t\tSpace\t\t\t",
				"\t\tEnter\t\t\t",
				"\t\t←\t\t\t",
				"\t\t→\t\t\t",
				"\t\t  ↑\t\t\t",
				"\t\t  ↓\t\t\t",
				"\t\t-\t\t\t",
				"\t\t^\t\t\t",
				"\t\t@\t\t\t",
				"\t\t[\t\t\t",
				"\t\t]\t\t\t",
				"\t\t￥\t\t\t",
				"\t\t;\t\t\t",
				"\t\t:\t\t\t",
				"\t\t,\t\t\t",
				"\t\t.\t\t\t",
				"\t\t/\t\t\t",
				"\t\t＼\t\t\t",
				"\t\tPrint Screen\t\t\t",
				"\t\tEsc\t\t\t",
				"\t\tCaps Lock\t\t\t",
				"\t\tInsert\t\t\t",
				"\t\tWin\t\t\t"
				
			};
		
		
		return KeyText;
	}

/*****************************************************************************************/

	/**********************10行μのKeyText[2][83]**********************************************/
	public String[][] getAllTextArray10(){
		// Uses the same 83 indices as getAllCommandArray, split into two rows: row 0 is the main
		// label and row 1 a second label or an empty string. Unlike getAllTextArray there is no
		// tab padding, and long names are divided across the two rows.
		String[][] KeyText = new String[2][83];
	
		KeyText[0][0] = "";
		KeyText[0][1] =  "A";
		KeyText[0][2] =  "B";
		KeyText[0][3] =  "C";
		KeyText[0][4] =  "D";
		KeyText[0][5] =  "E";
		KeyText[0][6] =  "F";
		KeyText[0][7] =  "G";
		KeyText[0][8] =  "H";
		KeyText[0][9] =  "I";
		KeyText[0][10] = "J";
		KeyText[0][11] = "K";
		KeyText[0][12] = "L";
		KeyText[0][13] = "M";
		KeyText[0][14] = "N";
		KeyText[0][15] = "O";
		KeyText[0][16] = "P";
		KeyText[0][17] = "Q";
		KeyText[0][18] = "R";
		KeyText[0][19] = "S";
		KeyText[0][20] = "T";
		KeyText[0][21] = "U";
		KeyText[0][22] = "V";
		KeyText[0][23] = "W";
		KeyText[0][24] = "X";
		KeyText[0][25] = "Y";
		KeyText[0][26] = "Z";
		
		KeyText[0][27] = "1";
		KeyText[0][28] = "2";
		KeyText[0][29] = "3";
		KeyText[0][30] = "4";
		KeyText[0][31] = "5";
		KeyText[0][32] = "6";
		KeyText[0][33] = "7";
		KeyText[0][34] = "8";
		KeyText[0][35] = "9";
		KeyText[0][36] = "0";
		
		KeyText[0][37] = "F1";
		KeyText[0][38] = "F2";
		KeyText[0][39] = "F3";
		KeyText[0][40] = "F4";
		KeyText[0][41] = "F5";
		KeyText[0][42] = "F6";
		KeyText[0][43] = "F7";
		KeyText[0][44] = "F8";
		KeyText[0][45] = "F9";
		KeyText[0][46] = "F10";
		KeyText[0][47] = "F11";
		KeyText[0][48] = "F12";
		
		KeyText[0][49] = "<BS";
		KeyText[0][50] = "Del";
		KeyText[0][51] = "Home";
		KeyText[0][52] = "End";
		// Two-word keys are split: indices 53 and 54 both read "Page" in row 0 and get "#\nUp" and
		// "#\nDown" in row 1, strings that begin with "#" and a line break. Indices 78 and 80 use
		// the same form for "Print Screen" and "Caps Lock".
		KeyText[0][53] = "Page";
		KeyText[0][54] = "Page";
		KeyText[0][55] = "Tab";
		
		KeyText[0][56] = "Shift";
		KeyText[0][57] = "Ctrl";
		KeyText[0][58] = "Alt";
		KeyText[0][59] = "a/あ";
		KeyText[0][60] = "Space";
		KeyText[0][61] = "Enter";
		
		KeyText[0][62] = "←";
		KeyText[0][63] = "→";
		KeyText[0][64] = "↑";
		KeyText[0][65] = "↓";

		KeyText[0][66] = "-";
		KeyText[0][67] = "^";
		KeyText[0][68] = "@";
		KeyText[0][69] = "[";
		KeyText[0][70] = "]";
		KeyText[0][71] = "￥";
		KeyText[0][72] = ";";
		KeyText[0][73] = ":";

		KeyText[0][74] = ",";
		KeyText[0][75] = ".";
		KeyText[0][76] = "/";
		KeyText[0][77] = "＼";

		KeyText[0][78] = "Print";
		KeyText[0][79] = "Esc";
		KeyText[0][80] = "Caps";

		KeyText[0][81] = "Insert";
		KeyText[0][82] = "Win";
	
		KeyText[1][0] =  "";
		
		KeyText[1][1] =  "";
		KeyText[1][2] =  "";
		KeyText[1][3] =  "";
		KeyText[1][4] =  "";
		KeyText[1][5] =  "";
		KeyText[1][6] =  "";
		KeyText[1][7] =  "";
		KeyText[1][8] =  "";
		KeyText[1][9] =  "";
		KeyText[1][10] = "";
		KeyText[1][11] = "";
		KeyText[1][12] = "";
		KeyText[1][13] = "";
		KeyText[1][14] = "";
		KeyText[1][15] = "";
		KeyText[1][16] = "";
		KeyText[1][17] = "";
		KeyText[1][18] = "";
		KeyText[1][19] = "";
		KeyText[1][20] = "";
		KeyText[1][21] = "";
		KeyText[1][22] = "";
		KeyText[1][23] = "";
		KeyText[1][24] = "";
		KeyText[1][25] = "";
		KeyText[1][26] = "";
		
		// For the digit keys, row 1 holds the character printed above the digit. Some entries
		// carry a leading space, such as " !", and "0" has no second character, giving an empty
		// string.
		KeyText[1][27] = " !";
		KeyText[1][28] = " \"";
		KeyText[1][29] = " #";
		KeyText[1][30] = " $";
		KeyText[1][31] = "%";
		KeyText[1][32] = "&";
		KeyText[1][33] = " '";
		KeyText[1][34] = " (";
		KeyText[1][35] = " )";
		KeyText[1][36] = "";
		
		KeyText[1][37] = "";
		KeyText[1][38] = "";
		KeyText[1][39] = "";
		KeyText[1][40] = "";
		KeyText[1][41] = "";
		KeyText[1][42] = "";
		KeyText[1][43] = "";
		KeyText[1][44] = "";
		KeyText[1][45] = "";
		KeyText[1][46] = "";
		KeyText[1][47] = "";
		KeyText[1][48] = "";
		
		KeyText[1][49] = "";
		KeyText[1][50] = "";
		KeyText[1][51] = "";
		KeyText[1][52] = "";
		KeyText[1][53] = "#\nUp";
		KeyText[1][54] = "#\nDown";
		KeyText[1][55] = "";
		
		KeyText[1][56] = "";
		KeyText[1][57] = "";
		KeyText[1][58] = "";
		KeyText[1][59] = "";
		KeyText[1][60] = "";
		KeyText[1][61] = "";
		
		KeyText[1][62] = "";
		KeyText[1][63] = "";
		KeyText[1][64] = "";
		KeyText[1][65] = "";

		// The symbol keys likewise get their second character in row 1, for example "-" with "="
		// and "@" with "  `"; the leading spaces in these strings are part of the stored value.
		KeyText[1][66] = "=";
		KeyText[1][67] = "~";
		KeyText[1][68] = "  `";
		KeyText[1][69] = " {";
		KeyText[1][70] = " }";
		KeyText[1][71] = " |";
		
		KeyText[1][72] = "+";
		KeyText[1][73] = "*";

		KeyText[1][74] = "<";
		KeyText[1][75] = ">";
		KeyText[1][76] = " ?";
		KeyText[1][77] = "";

		KeyText[1][78] = "#\nScreen";
		KeyText[1][79] = "";
		KeyText[1][80] = "#\nLock";

		KeyText[1][81] = "";
		KeyText[1][82] = "";
		
		return KeyText;
	}
	
/*****************************************************************************************/
	
	/**********************Key data[128][4]****************************************************/
	
	public int[][] KeyBoardArray_75Key(int w,int h){
		// Lays the 75 keys on a grid of 13 columns and 6 rows. With cw = w/13 and rh = h/6, the
		// key in column c and row r spans left cw*c - cw + 1, top rh*r - rh + 1, right cw*c and
		// bottom rh*r, so neighbouring keys do not share an edge pixel. For w = 1000 and h = 600,
		// cw is 76 and rh is 100, so key[1] is 77, 0, 152, 100. Index k runs row by row from the
		// top left, in the same order as the label and command tables.
		int[][] key = new int[128][4];
		//1
		key[0][0] = (w/13)*1-w/13;
		key[0][1] = 0;
		key[0][2] = w/13*1;
		key[0][3] = (h/6)*1;

		key[1][0] = (w/13)*2-w/13+1;
		key[1][1] = 0;
		key[1][2] = w/13*2;
		key[1][3] = (h/6)*1;

		key[2][0] = (w/13)*3-w/13+1;
		key[2][1] = 0;
		key[2][2] = w/13*3;
		key[2][3] = (h/6)*1;

		key[3][0] = (w/13)*4-w/13+1;
		key[3][1] = 0;
		key[3][2] = w/13*4;
		key[3][3] = (h/6)*1;

		key[4][0] = (w/13)*5-w/13+1;
		key[4][1] = 0;
		key[4][2] = w/13*5;
		key[4][3] = (h/6)*1;

		key[5][0] = (w/13)*6-w/13+1;
		key[5][1] = 0;
		key[5][2] = w/13*6;
		key[5][3] = (h/6)*1;

		key[6][0] = (w/13)*7-w/13+1;
		key[6][1] = 0;
		key[6][2] = w/13*7;
		key[6][3] = (h/6)*1;

		key[7][0] = (w/13)*8-w/13+1;
		key[7][1] = 0;
		key[7][2] = w/13*8;
		key[7][3] = (h/6)*1;

		key[8][0] = (w/13)*9-w/13+1;
		key[8][1] = 0;
		key[8][2] = w/13*9;
		key[8][3] = (h/6)*1;

		key[9][0] = (w/13)*10-w/13+1;
		key[9][1] = 0;
		key[9][2] = w/13*10;
		key[9][3] = (h/6)*1;

		key[10][0] = (w/13)*11-w/13+1;
		key[10][1] = 0;
		key[10][2] = w/13*11;
		key[10][3] = (h/6)*1;

		key[11][0] = (w/13)*12-w/13+1;
		key[11][1] = 0;
		key[11][2] = w/13*12;
		key[11][3] = (h/6)*1;
		
		// The last key in each full row ends at w rather than at cw*13, taking up the remainder of
		// the integer division. With w = 1000 it spans 913 to 1000, 88 pixels wide against 76 for
		// the other keys. If w is below 13, cw is 0, so every left edge becomes 0 or 1 and every
		// right edge 0, except in this last column, which ends at w.
		key[12][0] = (w/13)*13-w/13+1;
		key[12][1] = 0;
		key[12][2] = w;
		key[12][3] = (h/6)*1;
		//2
		key[13][0] = (w/13)*1-w/13;
		key[13][1] = (h/6)*2-h/6+1;
		key[13][2] = w/13*1;
		key[13][3] = (h/6)*2;

		key[14][0] = (w/13)*2-w/13+1;
		key[14][1] = (h/6)*2-h/6+1;
		key[14][2] = w/13*2;
		key[14][3] = (h/6)*2;

		key[15][0] = (w/13)*3-w/13+1;
		key[15][1] = (h/6)*2-h/6+1;
		key[15][2] = w/13*3;
		key[15][3] = (h/6)*2;

		key[16][0] = (w/13)*4-w/13+1;
		key[16][1] = (h/6)*2-h/6+1;
		key[16][2] = w/13*4;
		key[16][3] = (h/6)*2;

		key[17][0] = (w/13)*5-w/13+1;
		key[17][1] = (h/6)*2-h/6+1;
		key[17][2] = w/13*5;
		key[17][3] = (h/6)*2;

		key[18][0] = (w/13)*6-w/13+1;
		key[18][1] = (h/6)*2-h/6+1;
		key[18][2] = w/13*6;
		key[18][3] = (h/6)*2;

		key[19][0] = (w/13)*7-w/13+1;
		key[19][1] = (h/6)*2-h/6+1;
		key[19][2] = w/13*7;
		key[19][3] = (h/6)*2;

		key[20][0] = (w/13)*8-w/13+1;
		key[20][1] = (h/6)*2-h/6+1;
		key[20][2] = w/13*8;
		key[20][3] = (h/6)*2;

		key[21][0] = (w/13)*9-w/13+1;
		key[21][1] = (h/6)*2-h/6+1;
		key[21][2] = w/13*9;
		key[21][3] = (h/6)*2;

		key[22][0] = (w/13)*10-w/13+1;
		key[22][1] = (h/6)*2-h/6+1;
		key[22][2] = w/13*10;
		key[22][3] = (h/6)*2;

		key[23][0] = (w/13)*11-w/13+1;
		key[23][1] = (h/6)*2-h/6+1;
		key[23][2] = w/13*11;
		key[23][3] = (h/6)*2;

		key[24][0] = (w/13)*12-w/13+1;
		key[24][1] = (h/6)*2-h/6+1;
		key[24][2] = w/13*12;
		key[24][3] = (h/6)*2;
		
		key[25][0] = (w/13)*13-w/13+1;
		key[25][1] = (h/6)*2-h/6+1;
		key[25][2] = w;
		key[25][3] = (h/6)*2;
		//3
		key[26][0] = (w/13)*1-w/13;
		key[26][1] = (h/6)*3-h/6+1;
		key[26][2] = w/13*1;
		key[26][3] = (h/6)*3;

		key[27][0] = (w/13)*2-w/13+1;
		key[27][1] = (h/6)*3-h/6+1;
		key[27][2] = w/13*2;
		key[27][3] = (h/6)*3;

		key[28][0] = (w/13)*3-w/13+1;
		key[28][1] = (h/6)*3-h/6+1;
		key[28][2] = w/13*3;
		key[28][3] = (h/6)*3;

		key[29][0] = (w/13)*4-w/13+1;
		key[29][1] = (h/6)*3-h/6+1;
		key[29][2] = w/13*4;
		key[29][3] = (h/6)*3;

		key[30][0] = (w/13)*5-w/13+1;
		key[30][1] = (h/6)*3-h/6+1;
		key[30][2] = w/13*5;
		key[30][3] = (h/6)*3;

		key[31][0] = (w/13)*6-w/13+1;
		key[31][1] = (h/6)*3-h/6+1;
		key[31][2] = w/13*6;
		key[31][3] = (h/6)*3;

		key[32][0] = (w/13)*7-w/13+1;
		key[32][1] = (h/6)*3-h/6+1;
		key[32][2] = w/13*7;
		key[32][3] = (h/6)*3;

		key[33][0] = (w/13)*8-w/13+1;
		key[33][1] = (h/6)*3-h/6+1;
		key[33][2] = w/13*8;
		key[33][3] = (h/6)*3;

		key[34][0] = (w/13)*9-w/13+1;
		key[34][1] = (h/6)*3-h/6+1;
		key[34][2] = w/13*9;
		key[34][3] = (h/6)*3;

		key[35][0] = (w/13)*10-w/13+1;
		key[35][1] = (h/6)*3-h/6+1;
		key[35][2] = w/13*10;
		key[35][3] = (h/6)*3;

		key[36][0] = (w/13)*11-w/13+1;
		key[36][1] = (h/6)*3-h/6+1;
		key[36][2] = w/13*11;
		key[36][3] = (h/6)*3;

		key[37][0] = (w/13)*12-w/13+1;
		key[37][1] = (h/6)*3-h/6+1;
		key[37][2] = w/13*12;
		key[37][3] = (h/6)*3;
		
		key[38][0] = (w/13)*13-w/13+1;
		key[38][1] = (h/6)*3-h/6+1;
		key[38][2] = w;
		key[38][3] = (h/6)*3;
		//4
		key[39][0] = (w/13)*1-w/13+1;
		key[39][1] = (h/6)*4-h/6+1;
		key[39][2] = w/13*1;
		key[39][3] = (h/6)*4;

		key[40][0] = (w/13)*2-w/13+1;
		key[40][1] = (h/6)*4-h/6+1;
		key[40][2] = w/13*2;
		key[40][3] = (h/6)*4;

		key[41][0] = (w/13)*3-w/13+1;
		key[41][1] = (h/6)*4-h/6+1;
		key[41][2] = w/13*3;
		key[41][3] = (h/6)*4;

		key[42][0] = (w/13)*4-w/13+1;
		key[42][1] = (h/6)*4-h/6+1;
		key[42][2] = w/13*4;
		key[42][3] = (h/6)*4;

		key[43][0] = (w/13)*5-w/13+1;
		key[43][1] = (h/6)*4-h/6+1;
		key[43][2] = w/13*5;
		key[43][3] = (h/6)*4;

		key[44][0] = (w/13)*6-w/13+1;
		key[44][1] = (h/6)*4-h/6+1;
		key[44][2] = w/13*6;
		key[44][3] = (h/6)*4;

		key[45][0] = (w/13)*7-w/13+1;
		key[45][1] = (h/6)*4-h/6+1;
		key[45][2] = w/13*7;
		key[45][3] = (h/6)*4;

		key[46][0] = (w/13)*8-w/13+1;
		key[46][1] = (h/6)*4-h/6+1;
		key[46][2] = w/13*8;
		key[46][3] = (h/6)*4;

		key[47][0] = (w/13)*9-w/13+1;
		key[47][1] = (h/6)*4-h/6+1;
		key[47][2] = w/13*9;
		key[47][3] = (h/6)*4;

		key[48][0] = (w/13)*10-w/13+1;
		key[48][1] = (h/6)*4-h/6+1;
		key[48][2] = w/13*10;
		key[48][3] = (h/6)*4;

		key[49][0] = (w/13)*11-w/13+1;
		key[49][1] = (h/6)*4-h/6+1;
		key[49][2] = w/13*11;
		key[49][3] = (h/6)*4;

		key[50][0] = (w/13)*12-w/13+1;
		key[50][1] = (h/6)*4-h/6+1;
		key[50][2] = w/13*12;
		key[50][3] = (h/6)*4;
		
		key[51][0] = (w/13)*13-w/13+1;
		key[51][1] = (h/6)*4-h/6+1;
		key[51][2] = w;
		key[51][3] = (h/6)*4;
		//5
		key[52][0] = (w/13)*1-w/13;
		key[52][1] = (h/6)*5-h/6+1;
		key[52][2] = w/13*1;
		key[52][3] = (h/6)*5;

		key[53][0] = (w/13)*2-w/13+1;
		key[53][1] = (h/6)*5-h/6+1;
		key[53][2] = w/13*2;
		key[53][3] = (h/6)*5;

		key[54][0] = (w/13)*3-w/13+1;
		key[54][1] = (h/6)*5-h/6+1;
		key[54][2] = w/13*3;
		key[54][3] = (h/6)*5;

		key[55][0] = (w/13)*4-w/13+1;
		key[55][1] = (h/6)*5-h/6+1;
		key[55][2] = w/13*4;
		key[55][3] = (h/6)*5;

		key[56][0] = (w/13)*5-w/13+1;
		key[56][1] = (h/6)*5-h/6+1;
		key[56][2] = w/13*5;
		key[56][3] = (h/6)*5;

		key[57][0] = (w/13)*6-w/13+1;
		key[57][1] = (h/6)*5-h/6+1;
		key[57][2] = w/13*6;
		key[57][3] = (h/6)*5;

		key[58][0] = (w/13)*7-w/13+1;
		key[58][1] = (h/6)*5-h/6+1;
		key[58][2] = w/13*7;
		key[58][3] = (h/6)*5;

		key[59][0] = (w/13)*8-w/13+1;
		key[59][1] = (h/6)*5-h/6+1;
		key[59][2] = w/13*8;
		key[59][3] = (h/6)*5;

		key[60][0] = (w/13)*9-w/13+1;
		key[60][1] = (h/6)*5-h/6+1;
		key[60][2] = w/13*9;
		key[60][3] = (h/6)*5;

		key[61][0] = (w/13)*10-w/13+1;
		key[61][1] = (h/6)*5-h/6+1;
		key[61][2] = w/13*10;
		key[61][3] = (h/6)*5;

		key[62][0] = (w/13)*11-w/13+1;
		key[62][1] = (h/6)*5-h/6+1;
		key[62][2] = w/13*11;
		key[62][3] = (h/6)*5;

		key[63][0] = (w/13)*12-w/13+1;
		key[63][1] = (h/6)*5-h/6+1;
		key[63][2] = w/13*12;
		key[63][3] = (h/6)*5;
		
		key[64][0] = (w/13)*13-w/13+1;
		key[64][1] = (h/6)*5-h/6+1;
		key[64][2] = w;
		key[64][3] = (h/6)*5;
		//6
		key[65][0] = (w/13)*1-w/13;
		key[65][1] = (h/6)*6-h/6+1;
		key[65][2] = w/13*1;
		key[65][3] = (h/6)*6;

		key[66][0] = (w/13)*2-w/13+1;
		key[66][1] = (h/6)*6-h/6+1;
		key[66][2] = w/13*2;
		key[66][3] = (h/6)*6;

		key[67][0] = (w/13)*3-w/13+1;
		key[67][1] = (h/6)*6-h/6+1;
		key[67][2] = w/13*3;
		key[67][3] = (h/6)*6;

		key[68][0] = (w/13)*4-w/13+1;
		key[68][1] = (h/6)*6-h/6+1;
		key[68][2] = w/13*4;
		key[68][3] = (h/6)*6;

		// The bottom row has only 10 entries because key[69], the space key in the command table,
		// runs from column 5 to column 7; with w = 1000 that is 305 to 532.
		key[69][0] = (w/13)*5-w/13+1;
		key[69][1] = (h/6)*6-h/6+1;
		key[69][2] = w/13*7;
		key[69][3] = (h/6)*6;

		// After the wide key the indices continue at column 8, so in this row index and column no
		// longer correspond one to one.
		key[70][0] = (w/13)*8-w/13+1;
		key[70][1] = (h/6)*6-h/6+1;
		key[70][2] = w/13*8;
		key[70][3] = (h/6)*6;

		key[71][0] = (w/13)*9-w/13+1;
		key[71][1] = (h/6)*6-h/6+1;
		key[71][2] = w/13*9;
		key[71][3] = (h/6)*6;

		key[72][0] = (w/13)*10-w/13+1;
		key[72][1] = (h/6)*6-h/6+1;
		key[72][2] = w/13*10;
		key[72][3] = (h/6)*6;
		
		key[73][0] = (w/13)*11-w/13+1;
		key[73][1] = (h/6)*6-h/6+1;
		key[73][2] = w/13*11;
		key[73][3] = (h/6)*6;

		// The last key, Enter in the command table, starts at column 12 and ends at w, covering
		// two columns; with w = 1000 it spans 837 to 1000.
		key[74][0] = (w/13)*12-w/13+1;
		key[74][1] = (h/6)*6-h/6+1;
		key[74][2] = w;
		key[74][3] = (h/6)*6;
		
		// Rows 75 to 127 keep Java's default zeros, so each is an all-zero rectangle at the
		// origin.
		return key;
	}
/*****************************************************************************************/
	public int[][] KeyBoardArray_56Key(int w,int h){
		// Same formula as the 75 key layout, on 12 columns and 5 rows with cw = w/12 and rh = h/5.
		// For w = 1000 and h = 500, cw is 83 and rh is 100, so key[0] is 0, 0, 83, 100 and
		// key[11], ending at w, is 914, 0, 1000, 100.
		int[][] key = new int[128][4];
		//1
		key[0][0] = (w/12)*1-w/12;
		key[0][1] = 0;
		key[0][2] = w/12*1;
		key[0][3] = (h/5)*1;

		key[1][0] = (w/12)*2-w/12+1;
		key[1][1] = 0;
		key[1][2] = w/12*2;
		key[1][3] = (h/5)*1;

		key[2][0] = (w/12)*3-w/12+1;
		key[2][1] = 0;
		key[2][2] = w/12*3;
		key[2][3] = (h/5)*1;

		key[3][0] = (w/12)*4-w/12+1;
		key[3][1] = 0;
		key[3][2] = w/12*4;
		key[3][3] = (h/5)*1;

		key[4][0] = (w/12)*5-w/12+1;
		key[4][1] = 0;
		key[4][2] = w/12*5;
		key[4][3] = (h/5)*1;

		key[5][0] = (w/12)*6-w/12+1;
		key[5][1] = 0;
		key[5][2] = w/12*6;
		key[5][3] = (h/5)*1;

		key[6][0] = (w/12)*7-w/12+1;
		key[6][1] = 0;
		key[6][2] = w/12*7;
		key[6][3] = (h/5)*1;

		key[7][0] = (w/12)*8-w/12+1;
		key[7][1] = 0;
		key[7][2] = w/12*8;
		key[7][3] = (h/5)*1;

		key[8][0] = (w/12)*9-w/12+1;
		key[8][1] = 0;
		key[8][2] = w/12*9;
		key[8][3] = (h/5)*1;

		key[9][0] = (w/12)*10-w/12+1;
		key[9][1] = 0;
		key[9][2] = w/12*10;
		key[9][3] = (h/5)*1;

		key[10][0] = (w/12)*11-w/12+1;
		key[10][1] = 0;
		key[10][2] = w/12*11;
		key[10][3] = (h/5)*1;

		key[11][0] = (w/12)*12-w/12+1;
		key[11][1] = 0;
		key[11][2] = w;
		key[11][3] = (h/5)*1;

		//2
		key[12][0] = (w/12)*1-w/12;
		key[12][1] = (h/5)*2-h/5+1;
		key[12][2] = w/12*1;
		key[12][3] = (h/5)*2;

		key[13][0] = (w/12)*2-w/12+1;
		key[13][1] = (h/5)*2-h/5+1;
		key[13][2] = w/12*2;
		key[13][3] = (h/5)*2;

		key[14][0] = (w/12)*3-w/12+1;
		key[14][1] = (h/5)*2-h/5+1;
		key[14][2] = w/12*3;
		key[14][3] = (h/5)*2;

		key[15][0] = (w/12)*4-w/12+1;
		key[15][1] = (h/5)*2-h/5+1;
		key[15][2] = w/12*4;
		key[15][3] = (h/5)*2;

		key[16][0] = (w/12)*5-w/12+1;
		key[16][1] = (h/5)*2-h/5+1;
		key[16][2] = w/12*5;
		key[16][3] = (h/5)*2;

		key[17][0] = (w/12)*6-w/12+1;
		key[17][1] = (h/5)*2-h/5+1;
		key[17][2] = w/12*6;
		key[17][3] = (h/5)*2;

		key[18][0] = (w/12)*7-w/12+1;
		key[18][1] = (h/5)*2-h/5+1;
		key[18][2] = w/12*7;
		key[18][3] = (h/5)*2;

		key[19][0] = (w/12)*8-w/12+1;
		key[19][1] = (h/5)*2-h/5+1;
		key[19][2] = w/12*8;
		key[19][3] = (h/5)*2;

		key[20][0] = (w/12)*9-w/12+1;
		key[20][1] = (h/5)*2-h/5+1;
		key[20][2] = w/12*9;
		key[20][3] = (h/5)*2;

		key[21][0] = (w/12)*10-w/12+1;
		key[21][1] = (h/5)*2-h/5+1;
		key[21][2] = w/12*10;
		key[21][3] = (h/5)*2;

		key[22][0] = (w/12)*11-w/12+1;
		key[22][1] = (h/5)*2-h/5+1;
		key[22][2] = w/12*11;
		key[22][3] = (h/5)*2;

		key[23][0] = (w/12)*12-w/12+1;
		key[23][1] = (h/5)*2-h/5+1;
		key[23][2] = w;
		key[23][3] = (h/5)*2;
		//3
		key[24][0] = (w/12)*1-w/12;
		key[24][1] = (h/5)*3-h/5+1;
		key[24][2] = w/12*1;
		key[24][3] = (h/5)*3;

		key[25][0] = (w/12)*2-w/12+1;
		key[25][1] = (h/5)*3-h/5+1;
		key[25][2] = w/12*2;
		key[25][3] = (h/5)*3;

		key[26][0] = (w/12)*3-w/12+1;
		key[26][1] = (h/5)*3-h/5+1;
		key[26][2] = w/12*3;
		key[26][3] = (h/5)*3;

		key[27][0] = (w/12)*4-w/12+1;
		key[27][1] = (h/5)*3-h/5+1;
		key[27][2] = w/12*4;
		key[27][3] = (h/5)*3;

		key[28][0] = (w/12)*5-w/12+1;
		key[28][1] = (h/5)*3-h/5+1;
		key[28][2] = w/12*5;
		key[28][3] = (h/5)*3;

		key[29][0] = (w/12)*6-w/12+1;
		key[29][1] = (h/5)*3-h/5+1;
		key[29][2] = w/12*6;
		key[29][3] = (h/5)*3;

		key[30][0] = (w/12)*7-w/12+1;
		key[30][1] = (h/5)*3-h/5+1;
		key[30][2] = w/12*7;
		key[30][3] = (h/5)*3;

		key[31][0] = (w/12)*8-w/12+1;
		key[31][1] = (h/5)*3-h/5+1;
		key[31][2] = w/12*8;
		key[31][3] = (h/5)*3;

		key[32][0] = (w/12)*9-w/12+1;
		key[32][1] = (h/5)*3-h/5+1;
		key[32][2] = w/12*9;
		key[32][3] = (h/5)*3;

		key[33][0] = (w/12)*10-w/12+1;
		key[33][1] = (h/5)*3-h/5+1;
		key[33][2] = w/12*10;
		key[33][3] = (h/5)*3;

		key[34][0] = (w/12)*11-w/12+1;
		key[34][1] = (h/5)*3-h/5+1;
		key[34][2] = w/12*11;
		key[34][3] = (h/5)*3;

		key[35][0] = (w/12)*12-w/12+1;
		key[35][1] = (h/5)*3-h/5+1;
		key[35][2] = w;
		key[35][3] = (h/5)*3;
		//4
		key[36][0] = (w/12)*1-w/12+1;
		key[36][1] = (h/5)*4-h/5+1;
		key[36][2] = w/12*1;
		key[36][3] = (h/5)*4;

		key[37][0] = (w/12)*2-w/12+1;
		key[37][1] = (h/5)*4-h/5+1;
		key[37][2] = w/12*2;
		key[37][3] = (h/5)*4;

		key[38][0] = (w/12)*3-w/12+1;
		key[38][1] = (h/5)*4-h/5+1;
		key[38][2] = w/12*3;
		key[38][3] = (h/5)*4;

		key[39][0] = (w/12)*4-w/12+1;
		key[39][1] = (h/5)*4-h/5+1;
		key[39][2] = w/12*4;
		key[39][3] = (h/5)*4;

		key[40][0] = (w/12)*5-w/12+1;
		key[40][1] = (h/5)*4-h/5+1;
		key[40][2] = w/12*5;
		key[40][3] = (h/5)*4;

		key[41][0] = (w/12)*6-w/12+1;
		key[41][1] = (h/5)*4-h/5+1;
		key[41][2] = w/12*6;
		key[41][3] = (h/5)*4;

		key[42][0] = (w/12)*7-w/12+1;
		key[42][1] = (h/5)*4-h/5+1;
		key[42][2] = w/12*7;
		key[42][3] = (h/5)*4;

		key[43][0] = (w/12)*8-w/12+1;
		key[43][1] = (h/5)*4-h/5+1;
		key[43][2] = w/12*8;
		key[43][3] = (h/5)*4;

		key[44][0] = (w/12)*9-w/12+1;
		key[44][1] = (h/5)*4-h/5+1;
		key[44][2] = w/12*9;
		key[44][3] = (h/5)*4;

		key[45][0] = (w/12)*10-w/12+1;
		key[45][1] = (h/5)*4-h/5+1;
		key[45][2] = w/12*10;
		key[45][3] = (h/5)*4;

		key[46][0] = (w/12)*11-w/12+1;
		key[46][1] = (h/5)*4-h/5+1;
		key[46][2] = w/12*11;
		key[46][3] = (h/5)*4;
		
		key[47][0] = (w/12)*12-w/12+1;
		key[47][1] = (h/5)*4-h/5+1;
		key[47][2] = w;
		key[47][3] = (h/5)*4;
		//5
		key[48][0] = (w/12)*1-w/12;
		key[48][1] = (h/5)*5-h/5+1;
		key[48][2] = w/12*1;
		key[48][3] = (h/5)*5;

		key[49][0] = (w/12)*2-w/12+1;
		key[49][1] = (h/5)*5-h/5+1;
		key[49][2] = w/12*2;
		key[49][3] = (h/5)*5;

		key[50][0] = (w/12)*3-w/12+1;
		key[50][1] = (h/5)*5-h/5+1;
		key[50][2] = w/12*3;
		key[50][3] = (h/5)*5;

		// key[51], the space key in CommandArray_56Key, spans columns 4 to 6; with w = 1000 that
		// is 250 to 498.
		key[51][0] = (w/12)*4-w/12+1;
		key[51][1] = (h/5)*5-h/5+1;
		key[51][2] = w/12*6;
		key[51][3] = (h/5)*5;

		// Index 52 starts at column 7; together with the two wide keys this leaves 8 keys in the
		// bottom row.
		key[52][0] = (w/12)*7-w/12+1;
		key[52][1] = (h/5)*5-h/5+1;
		key[52][2] = w/12*7;
		key[52][3] = (h/5)*5;

		key[53][0] = (w/12)*8-w/12+1;
		key[53][1] = (h/5)*5-h/5+1;
		key[53][2] = w/12*8;
		key[53][3] = (h/5)*5;

		key[54][0] = (w/12)*9-w/12+1;
		key[54][1] = (h/5)*5-h/5+1;
		key[54][2] = w/12*9;
		key[54][3] = (h/5)*5;

		// The Enter key spans columns 10 to 12 and ends at w; with w = 1000 that is 748 to 1000.
		key[55][0] = (w/12)*10-w/12+1;
		key[55][1] = (h/5)*5-h/5+1;
		key[55][2] = w;
		key[55][3] = (h/5)*5;
		
		return key;
	}
	
	
	
/*****************************************************************************************/
	public int[][] KeyBoardArray_51Key(int w,int h){
		// Same formula on 11 columns and 5 rows. For w = 1000 and h = 500, cw is 90, so the last
		// key of a full row, ending at w, spans 901 to 1000 and is ten pixels wider than the
		// others.
		int[][] key = new int[128][4];
		//1
		key[0][0] = (w/11)*1-w/11;
		key[0][1] = 0;
		key[0][2] = w/11*1;
		key[0][3] = (h/5)*1;

		key[1][0] = (w/11)*2-w/11+1;
		key[1][1] = 0;
		key[1][2] = w/11*2;
		key[1][3] = (h/5)*1;

		key[2][0] = (w/11)*3-w/11+1;
		key[2][1] = 0;
		key[2][2] = w/11*3;
		key[2][3] = (h/5)*1;

		key[3][0] = (w/11)*4-w/11+1;
		key[3][1] = 0;
		key[3][2] = w/11*4;
		key[3][3] = (h/5)*1;

		key[4][0] = (w/11)*5-w/11+1;
		key[4][1] = 0;
		key[4][2] = w/11*5;
		key[4][3] = (h/5)*1;

		key[5][0] = (w/11)*6-w/11+1;
		key[5][1] = 0;
		key[5][2] = w/11*6;
		key[5][3] = (h/5)*1;

		key[6][0] = (w/11)*7-w/11+1;
		key[6][1] = 0;
		key[6][2] = w/11*7;
		key[6][3] = (h/5)*1;

		key[7][0] = (w/11)*8-w/11+1;
		key[7][1] = 0;
		key[7][2] = w/11*8;
		key[7][3] = (h/5)*1;

		key[8][0] = (w/11)*9-w/11+1;
		key[8][1] = 0;
		key[8][2] = w/11*9;
		key[8][3] = (h/5)*1;

		key[9][0] = (w/11)*10-w/11+1;
		key[9][1] = 0;
		key[9][2] = w/11*10;
		key[9][3] = (h/5)*1;

		key[10][0] = (w/11)*11-w/11+1;
		key[10][1] = 0;
		key[10][2] = w;
		key[10][3] = (h/5)*1;

		//2
		key[11][0] = (w/11)*1-w/11;
		key[11][1] = (h/5)*2-h/5+1;
		key[11][2] = w/11*1;
		key[11][3] = (h/5)*2;

		key[12][0] = (w/11)*2-w/11+1;
		key[12][1] = (h/5)*2-h/5+1;
		key[12][2] = w/11*2;
		key[12][3] = (h/5)*2;

		key[13][0] = (w/11)*3-w/11+1;
		key[13][1] = (h/5)*2-h/5+1;
		key[13][2] = w/11*3;
		key[13][3] = (h/5)*2;

		key[14][0] = (w/11)*4-w/11+1;
		key[14][1] = (h/5)*2-h/5+1;
		key[14][2] = w/11*4;
		key[14][3] = (h/5)*2;

		key[15][0] = (w/11)*5-w/11+1;
		key[15][1] = (h/5)*2-h/5+1;
		key[15][2] = w/11*5;
		key[15][3] = (h/5)*2;

		key[16][0] = (w/11)*6-w/11+1;
		key[16][1] = (h/5)*2-h/5+1;
		key[16][2] = w/11*6;
		key[16][3] = (h/5)*2;

		key[17][0] = (w/11)*7-w/11+1;
		key[17][1] = (h/5)*2-h/5+1;
		key[17][2] = w/11*7;
		key[17][3] = (h/5)*2;

		key[18][0] = (w/11)*8-w/11+1;
		key[18][1] = (h/5)*2-h/5+1;
		key[18][2] = w/11*8;
		key[18][3] = (h/5)*2;

		key[19][0] = (w/11)*9-w/11+1;
		key[19][1] = (h/5)*2-h/5+1;
		key[19][2] = w/11*9;
		key[19][3] = (h/5)*2;

		key[20][0] = (w/11)*10-w/11+1;
		key[20][1] = (h/5)*2-h/5+1;
		key[20][2] = w/11*10;
		key[20][3] = (h/5)*2;

		key[21][0] = (w/11)*11-w/11+1;
		key[21][1] = (h/5)*2-h/5+1;
		key[21][2] = w;
		key[21][3] = (h/5)*2;
		//3
		key[22][0] = (w/11)*1-w/11;
		key[22][1] = (h/5)*3-h/5+1;
		key[22][2] = w/11*1;
		key[22][3] = (h/5)*3;

		key[23][0] = (w/11)*2-w/11+1;
		key[23][1] = (h/5)*3-h/5+1;
		key[23][2] = w/11*2;
		key[23][3] = (h/5)*3;

		key[24][0] = (w/11)*3-w/11+1;
		key[24][1] = (h/5)*3-h/5+1;
		key[24][2] = w/11*3;
		key[24][3] = (h/5)*3;

		key[25][0] = (w/11)*4-w/11+1;
		key[25][1] = (h/5)*3-h/5+1;
		key[25][2] = w/11*4;
		key[25][3] = (h/5)*3;

		key[26][0] = (w/11)*5-w/11+1;
		key[26][1] = (h/5)*3-h/5+1;
		key[26][2] = w/11*5;
		key[26][3] = (h/5)*3;

		key[27][0] = (w/11)*6-w/11+1;
		key[27][1] = (h/5)*3-h/5+1;
		key[27][2] = w/11*6;
		key[27][3] = (h/5)*3;

		key[28][0] = (w/11)*7-w/11+1;
		key[28][1] = (h/5)*3-h/5+1;
		key[28][2] = w/11*7;
		key[28][3] = (h/5)*3;

		key[29][0] = (w/11)*8-w/11+1;
		key[29][1] = (h/5)*3-h/5+1;
		key[29][2] = w/11*8;
		key[29][3] = (h/5)*3;

		key[30][0] = (w/11)*9-w/11+1;
		key[30][1] = (h/5)*3-h/5+1;
		key[30][2] = w/11*9;
		key[30][3] = (h/5)*3;

		key[31][0] = (w/11)*10-w/11+1;
		key[31][1] = (h/5)*3-h/5+1;
		key[31][2] = w/11*10;
		key[31][3] = (h/5)*3;

		key[32][0] = (w/11)*11-w/11+1;
		key[32][1] = (h/5)*3-h/5+1;
		key[32][2] = w;
		key[32][3] = (h/5)*3;
		//4	
		key[33][0] = (w/11)*1-w/11+1;
		key[33][1] = (h/5)*4-h/5+1;
		key[33][2] = w/11*1;
		key[33][3] = (h/5)*4;

		key[34][0] = (w/11)*2-w/11+1;
		key[34][1] = (h/5)*4-h/5+1;
		key[34][2] = w/11*2;
		key[34][3] = (h/5)*4;

		key[35][0] = (w/11)*3-w/11+1;
		key[35][1] = (h/5)*4-h/5+1;
		key[35][2] = w/11*3;
		key[35][3] = (h/5)*4;

		key[36][0] = (w/11)*4-w/11+1;
		key[36][1] = (h/5)*4-h/5+1;
		key[36][2] = w/11*4;
		key[36][3] = (h/5)*4;

		key[37][0] = (w/11)*5-w/11+1;
		key[37][1] = (h/5)*4-h/5+1;
		key[37][2] = w/11*5;
		key[37][3] = (h/5)*4;

		key[38][0] = (w/11)*6-w/11+1;
		key[38][1] = (h/5)*4-h/5+1;
		key[38][2] = w/11*6;
		key[38][3] = (h/5)*4;

		key[39][0] = (w/11)*7-w/11+1;
		key[39][1] = (h/5)*4-h/5+1;
		key[39][2] = w/11*7;
		key[39][3] = (h/5)*4;

		key[40][0] = (w/11)*8-w/11+1;
		key[40][1] = (h/5)*4-h/5+1;
		key[40][2] = w/11*8;
		key[40][3] = (h/5)*4;

		key[41][0] = (w/11)*9-w/11+1;
		key[41][1] = (h/5)*4-h/5+1;
		key[41][2] = w/11*9;
		key[41][3] = (h/5)*4;

		key[42][0] = (w/11)*10-w/11+1;
		key[42][1] = (h/5)*4-h/5+1;
		key[42][2] = w/11*10;
		key[42][3] = (h/5)*4;

		key[43][0] = (w/11)*11-w/11+1;
		key[43][1] = (h/5)*4-h/5+1;
		key[43][2] = w;
		key[43][3] = (h/5)*4;
		//5	
		key[44][0] = (w/11)*1-w/11;
		key[44][1] = (h/5)*5-h/5+1;
		key[44][2] = w/11*1;
		key[44][3] = (h/5)*5;

		key[45][0] = (w/11)*2-w/11+1;
		key[45][1] = (h/5)*5-h/5+1;
		key[45][2] = w/11*2;
		key[45][3] = (h/5)*5;

		key[46][0] = (w/11)*3-w/11+1;
		key[46][1] = (h/5)*5-h/5+1;
		key[46][2] = w/11*3;
		key[46][3] = (h/5)*5;

		// key[47], the space key in CommandArray_51Key, spans columns 4 to 6; with w = 1000 that
		// is 271 to 540.
		key[47][0] = (w/11)*4-w/11+1;
		key[47][1] = (h/5)*5-h/5+1;
		key[47][2] = w/11*6;
		key[47][3] = (h/5)*5;

		key[48][0] = (w/11)*7-w/11+1;
		key[48][1] = (h/5)*5-h/5+1;
		key[48][2] = w/11*7;
		key[48][3] = (h/5)*5;

		key[49][0] = (w/11)*8-w/11+1;
		key[49][1] = (h/5)*5-h/5+1;
		key[49][2] = w/11*8;
		key[49][3] = (h/5)*5;

		// The Enter key spans columns 9 to 11 and ends at w, 721 to 1000 for w = 1000, so the
		// bottom row holds 7 keys.
		key[50][0] = (w/11)*9-w/11+1;
		key[50][1] = (h/5)*5-h/5+1;
		key[50][2] = w;
		key[50][3] = (h/5)*5;
		
		return key;
	}
	
/*****************************************************************************************/
	public int[][] KeyBoardArray_46Key(int w,int h){
		// Same formula on 10 columns and 5 rows. For w = 1000 and h = 500, both cw and rh are 100
		// and w divides evenly, so the last key of each full row ends exactly at cw*10.
		int[][] key = new int[128][4];
		//1
		key[0][0] = (w/10)*1-w/10;
		key[0][1] = 0;
		key[0][2] = w/10*1;
		key[0][3] = (h/5)*1;

		key[1][0] = (w/10)*2-w/10+1;
		key[1][1] = 0;
		key[1][2] = w/10*2;
		key[1][3] = (h/5)*1;

		key[2][0] = (w/10)*3-w/10+1;
		key[2][1] = 0;
		key[2][2] = w/10*3;
		key[2][3] = (h/5)*1;

		key[3][0] = (w/10)*4-w/10+1;
		key[3][1] = 0;
		key[3][2] = w/10*4;
		key[3][3] = (h/5)*1;

		key[4][0] = (w/10)*5-w/10+1;
		key[4][1] = 0;
		key[4][2] = w/10*5;
		key[4][3] = (h/5)*1;

		key[5][0] = (w/10)*6-w/10+1;
		key[5][1] = 0;
		key[5][2] = w/10*6;
		key[5][3] = (h/5)*1;

		key[6][0] = (w/10)*7-w/10+1;
		key[6][1] = 0;
		key[6][2] = w/10*7;
		key[6][3] = (h/5)*1;

		key[7][0] = (w/10)*8-w/10+1;
		key[7][1] = 0;
		key[7][2] = w/10*8;
		key[7][3] = (h/5)*1;

		key[8][0] = (w/10)*9-w/10+1;
		key[8][1] = 0;
		key[8][2] = w/10*9;
		key[8][3] = (h/5)*1;

		key[9][0] = (w/10)*10-w/10+1;
		key[9][1] = 0;
		key[9][2] = w;
		key[9][3] = (h/5)*1;

		//2
		key[10][0] = (w/10)*1-w/10;
		key[10][1] = (h/5)*2-h/5+1;
		key[10][2] = w/10*1;
		key[10][3] = (h/5)*2;

		key[11][0] = (w/10)*2-w/10+1;
		key[11][1] = (h/5)*2-h/5+1;
		key[11][2] = w/10*2;
		key[11][3] = (h/5)*2;

		key[12][0] = (w/10)*3-w/10+1;
		key[12][1] = (h/5)*2-h/5+1;
		key[12][2] = w/10*3;
		key[12][3] = (h/5)*2;

		key[13][0] = (w/10)*4-w/10+1;
		key[13][1] = (h/5)*2-h/5+1;
		key[13][2] = w/10*4;
		key[13][3] = (h/5)*2;

		key[14][0] = (w/10)*5-w/10+1;
		key[14][1] = (h/5)*2-h/5+1;
		key[14][2] = w/10*5;
		key[14][3] = (h/5)*2;

		key[15][0] = (w/10)*6-w/10+1;
		key[15][1] = (h/5)*2-h/5+1;
		key[15][2] = w/10*6;
		key[15][3] = (h/5)*2;

		key[16][0] = (w/10)*7-w/10+1;
		key[16][1] = (h/5)*2-h/5+1;
		key[16][2] = w/10*7;
		key[16][3] = (h/5)*2;

		key[17][0] = (w/10)*8-w/10+1;
		key[17][1] = (h/5)*2-h/5+1;
		key[17][2] = w/10*8;
		key[17][3] = (h/5)*2;

		key[18][0] = (w/10)*9-w/10+1;
		key[18][1] = (h/5)*2-h/5+1;
		key[18][2] = w/10*9;
		key[18][3] = (h/5)*2;

		key[19][0] = (w/10)*10-w/10+1;
		key[19][1] = (h/5)*2-h/5+1;
		key[19][2] = w;
		key[19][3] = (h/5)*2;
		//3
		key[20][0] = (w/10)*1-w/10;
		key[20][1] = (h/5)*3-h/5+1;
		key[20][2] = w/10*1;
		key[20][3] = (h/5)*3;

		key[21][0] = (w/10)*2-w/10+1;
		key[21][1] = (h/5)*3-h/5+1;
		key[21][2] = w/10*2;
		key[21][3] = (h/5)*3;

		key[22][0] = (w/10)*3-w/10+1;
		key[22][1] = (h/5)*3-h/5+1;
		key[22][2] = w/10*3;
		key[22][3] = (h/5)*3;

		key[23][0] = (w/10)*4-w/10+1;
		key[23][1] = (h/5)*3-h/5+1;
		key[23][2] = w/10*4;
		key[23][3] = (h/5)*3;

		key[24][0] = (w/10)*5-w/10+1;
		key[24][1] = (h/5)*3-h/5+1;
		key[24][2] = w/10*5;
		key[24][3] = (h/5)*3;

		key[25][0] = (w/10)*6-w/10+1;
		key[25][1] = (h/5)*3-h/5+1;
		key[25][2] = w/10*6;
		key[25][3] = (h/5)*3;

		key[26][0] = (w/10)*7-w/10+1;
		key[26][1] = (h/5)*3-h/5+1;
		key[26][2] = w/10*7;
		key[26][3] = (h/5)*3;

		key[27][0] = (w/10)*8-w/10+1;
		key[27][1] = (h/5)*3-h/5+1;
		key[27][2] = w/10*8;
		key[27][3] = (h/5)*3;

		key[28][0] = (w/10)*9-w/10+1;
		key[28][1] = (h/5)*3-h/5+1;
		key[28][2] = w/10*9;
		key[28][3] = (h/5)*3;

		key[29][0] = (w/10)*10-w/10+1;
		key[29][1] = (h/5)*3-h/5+1;
		key[29][2] = w;
		key[29][3] = (h/5)*3;
		//4	
		key[30][0] = (w/10)*1-w/10+1;
		key[30][1] = (h/5)*4-h/5+1;
		key[30][2] = w/10*1;
		key[30][3] = (h/5)*4;

		key[31][0] = (w/10)*2-w/10+1;
		key[31][1] = (h/5)*4-h/5+1;
		key[31][2] = w/10*2;
		key[31][3] = (h/5)*4;

		key[32][0] = (w/10)*3-w/10+1;
		key[32][1] = (h/5)*4-h/5+1;
		key[32][2] = w/10*3;
		key[32][3] = (h/5)*4;

		key[33][0] = (w/10)*4-w/10+1;
		key[33][1] = (h/5)*4-h/5+1;
		key[33][2] = w/10*4;
		key[33][3] = (h/5)*4;

		key[34][0] = (w/10)*5-w/10+1;
		key[34][1] = (h/5)*4-h/5+1;
		key[34][2] = w/10*5;
		key[34][3] = (h/5)*4;

		key[35][0] = (w/10)*6-w/10+1;
		key[35][1] = (h/5)*4-h/5+1;
		key[35][2] = w/10*6;
		key[35][3] = (h/5)*4;

		key[36][0] = (w/10)*7-w/10+1;
		key[36][1] = (h/5)*4-h/5+1;
		key[36][2] = w/10*7;
		key[36][3] = (h/5)*4;

		key[37][0] = (w/10)*8-w/10+1;
		key[37][1] = (h/5)*4-h/5+1;
		key[37][2] = w/10*8;
		key[37][3] = (h/5)*4;

		key[38][0] = (w/10)*9-w/10+1;
		key[38][1] = (h/5)*4-h/5+1;
		key[38][2] = w/10*9;
		key[38][3] = (h/5)*4;

		key[39][0] = (w/10)*10-w/10+1;
		key[39][1] = (h/5)*4-h/5+1;
		key[39][2] = w;
		key[39][3] = (h/5)*4;
		//5	
		key[40][0] = (w/10)*1-w/10;
		key[40][1] = (h/5)*5-h/5+1;
		key[40][2] = w/10*1;
		key[40][3] = (h/5)*5;

		key[41][0] = (w/10)*2-w/10+1;
		key[41][1] = (h/5)*5-h/5+1;
		key[41][2] = w/10*2;
		key[41][3] = (h/5)*5;

		// key[42], the space key in CommandArray_46Key, spans columns 3 to 5; with w = 1000 that
		// is 201 to 500.
		key[42][0] = (w/10)*3-w/10+1;
		key[42][1] = (h/5)*5-h/5+1;
		key[42][2] = w/10*5;
		key[42][3] = (h/5)*5;

		key[43][0] = (w/10)*6-w/10+1;
		key[43][1] = (h/5)*5-h/5+1;
		key[43][2] = w/10*6;
		key[43][3] = (h/5)*5;

		key[44][0] = (w/10)*7-w/10+1;
		key[44][1] = (h/5)*5-h/5+1;
		key[44][2] = w/10*7;
		key[44][3] = (h/5)*5;

		// The Enter key spans columns 8 to 10 and ends at w, 701 to 1000 for w = 1000, leaving 6
		// keys in the bottom row.
		key[45][0] = (w/10)*8-w/10+1;
		key[45][1] = (h/5)*5-h/5+1;
		key[45][2] = w;
		key[45][3] = (h/5)*5;
		
		return key;
	}
	
	
	
/*****************************************************************************************/
	
 	/***************************************pTextArray*****************************************/
	
	
	public String[][] TextArray_75Key(){
		// The label array is exactly 75 columns, one per key, so indices 0 to 74 are valid and
		// anything higher throws, unlike the other layouts, which allocate 128. The index order
		// matches CommandArray_75Key and KeyBoardArray_75Key, starting with the function key row.
		String[][]KeyText = new String[2][75];
		
		KeyText[0][0] =  "F1";
		KeyText[0][1] =  "F2";
		KeyText[0][2] =  "F3";
		KeyText[0][3] =  "F4";
		KeyText[0][4] =  "F5";
		KeyText[0][5] =  "F6";
		KeyText[0][6] =  "F7";
		KeyText[0][7] =  "F8";
		KeyText[0][8] =  "F9";
		KeyText[0][9] =  "F10";
		KeyText[0][10] =  "F11";
		KeyText[0][11] =  "F12";
		KeyText[0][12] = "<BS";
		
		KeyText[0][13] = "1";
		KeyText[0][14] = "2";
		KeyText[0][15] = "3";
		KeyText[0][16] = "4";
		KeyText[0][17] = "5";
		KeyText[0][18] = "6";
		KeyText[0][19] = "7";
		KeyText[0][20] = "8";
		KeyText[0][21] = "9";
		KeyText[0][22] = "0";
		KeyText[0][23] = "-";
		KeyText[0][24] = "^";
		KeyText[0][25] = "Del";
		
		KeyText[0][26] = "Q";
		KeyText[0][27] = "W";
		KeyText[0][28] = "E";
		KeyText[0][29] = "R";
		KeyText[0][30] = "T";

		KeyText[0][31] = "Y";
		KeyText[0][32] = "U";
		KeyText[0][33] = "I";
		KeyText[0][34] = "O";
		KeyText[0][35] = "P";
		
		KeyText[0][36] = "@";
		KeyText[0][37] = "[";
		
		KeyText[0][38] = "￥";
		KeyText[0][39] = "A";
		KeyText[0][40] = "S";
		KeyText[0][41] = "D";
		KeyText[0][42] = "F";
		KeyText[0][43] = "G";
		KeyText[0][44] = "H";
		KeyText[0][45] = "J";
		KeyText[0][46] = "K";
		KeyText[0][47] = "L";
		
		KeyText[0][48] = ";";
		KeyText[0][49] = ":";
		KeyText[0][50] = "]";
		
		// Home here and End two rows lower take the last column of rows 4 and 5, next to the
		// symbol keys.
		KeyText[0][51] = "Home";
		
		KeyText[0][52] = "Tab";
		KeyText[0][53] = "Z";
		KeyText[0][54] = "X";
		KeyText[0][55] = "C";
		KeyText[0][56] = "V";
		KeyText[0][57] = "B";
		KeyText[0][58] = "N";
		KeyText[0][59] = "M";
		
		KeyText[0][60] = ",";
		KeyText[0][61] = ".";
		KeyText[0][62] = "/";
		KeyText[0][63] = "＼";
		
		KeyText[0][64] = "End";
		KeyText[0][65] = "Shift";
		KeyText[0][66] = "Ctrl";
		KeyText[0][67] = "Alt";
		KeyText[0][68] = "a/あ";
		// The space key's main label is two spaces, not a word; other labels such as "  ↑" and "
		// Enter" also keep leading spaces as part of the text.
		KeyText[0][69] = "  ";
		
		KeyText[0][70] = "←";
		KeyText[0][71] = "  ↑";
		KeyText[0][72] = "  ↓";
		KeyText[0][73] = "→";
		KeyText[0][74] = "  Enter";
		
		// Row 1 holds the second label; keys without one get an empty string rather than null, for
		// every index up to 74.
		KeyText[1][0] =  "";
		KeyText[1][1] =  "";
		KeyText[1][2] =  "";
		KeyText[1][3] =  "";
		KeyText[1][4] =  "";
		KeyText[1][5] =  "";
		KeyText[1][6] =  "";
		KeyText[1][7] =  "";
		KeyText[1][8] =  "";
		KeyText[1][9] =  "";
		KeyText[1][10] = "";
		KeyText[1][11] = "";
		KeyText[1][12] = "";
		
		KeyText[1][13] =  " !";
		KeyText[1][14] =  " \"";
		KeyText[1][15] =  " #";
		KeyText[1][16] =  " $";
		KeyText[1][17] =  "%";
		KeyText[1][18] =  "&";
		KeyText[1][19] =  " '";
		KeyText[1][20] =  " (";
		KeyText[1][21] =  " )";
		KeyText[1][22] =  "";
		KeyText[1][23] =  "=";
		KeyText[1][24] =  "~";
		KeyText[1][25] =  "";
		
		KeyText[1][26] = "";
		KeyText[1][27] = "";
		KeyText[1][28] = "";
		KeyText[1][29] = "";
		KeyText[1][30] = "";
		KeyText[1][31] = "";
		KeyText[1][32] = "";
		KeyText[1][33] = "";
		KeyText[1][34] = "";
		KeyText[1][35] = "";
		
		KeyText[1][36] = "  `";
		KeyText[1][37] = " {";
		KeyText[1][38] = " |";
		KeyText[1][39] = "";
		KeyText[1][40] = "";
		KeyText[1][41] = "";
		KeyText[1][42] = "";
		KeyText[1][43] = "";
		KeyText[1][44] = "";
		KeyText[1][45] = "";
		KeyText[1][46] = "";
		KeyText[1][47] = "";
		
		KeyText[1][48] = "+";
		KeyText[1][49] = "*";
		KeyText[1][50] = " }";
		
		KeyText[1][51] = "";
		
		KeyText[1][52] = "";
		KeyText[1][53] = "";
		KeyText[1][54] = "";
		KeyText[1][55] = "";
		KeyText[1][56] = "";
		KeyText[1][57] = "";
		KeyText[1][58] = "";
		KeyText[1][59] = "";
		
		// Comma, period and slash carry "<", ">" and " ?" as second labels, the same pairs that
		// getAllTextArray10 uses for these keys.
		KeyText[1][60] = "<";
		KeyText[1][61] = ">";
		KeyText[1][62] = " ?";
		KeyText[1][63] = "";
		
		KeyText[1][64] = "";
		KeyText[1][65] = "";
		KeyText[1][66] = "";
		KeyText[1][67] = "";
		KeyText[1][68] = "";
		KeyText[1][69] = "";
		
		KeyText[1][70] = "";
		KeyText[1][71] = "";
		KeyText[1][72] = "";
		KeyText[1][73] = "";
		KeyText[1][74] = "";
		
		return KeyText;
	}
/*****************************************************************************************/	
	public String[][] TextArray_56Key(){
		// Allocated with 128 columns though only 56 are filled, so indices 56 and above are null
		// in both rows. The order follows CommandArray_56Key and KeyBoardArray_56Key, row by row.
		String[][] KeyText = new String[2][128];
		
		KeyText[0][0] =  "1";
		KeyText[0][1] = "2";
		KeyText[0][2] = "3";
		KeyText[0][3] = "4";
		KeyText[0][4] = "5";
		KeyText[0][5] = "6";
		KeyText[0][6] = "7";
		KeyText[0][7] = "8";
		KeyText[0][8] = "9";
		KeyText[0][9] = "0";
		KeyText[0][10] = "-";
		// Backspace closes the digit row here, since this layout has no function key row.
		KeyText[0][11] = "<BS";
		
		KeyText[0][12] = "Q";
		KeyText[0][13] = "W";
		KeyText[0][14] = "E";
		KeyText[0][15] = "R";
		KeyText[0][16] = "T";
		KeyText[0][17] = "Y";
		KeyText[0][18] = "U";
		KeyText[0][19] = "I";
		KeyText[0][20] = "O";
		KeyText[0][21] = "P";
		KeyText[0][22] = "@";
		KeyText[0][23] = "Del";
		
		KeyText[0][24] = "A";
		KeyText[0][25] = "S";
		KeyText[0][26] = "D";
		KeyText[0][27] = "F";
		KeyText[0][28] = "G";
		KeyText[0][29] = "H";
		KeyText[0][30] = "J";
		KeyText[0][31] = "K";
		KeyText[0][32] = "L";
		KeyText[0][33] = ";";
		KeyText[0][34] = ":";
		KeyText[0][35] = "Tab";
		
		KeyText[0][36] = "Z";
		KeyText[0][37] = "X";
		KeyText[0][38] = "C";
		KeyText[0][39] = "V";
		KeyText[0][40] = "B";
		KeyText[0][41] = "N";
		KeyText[0][42] = "M";
		// The up arrow at index 43 lies in row 4, column 8, directly above the down arrow at index
		// 53, with the left and right arrows at indices 52 and 54 beside it.
		KeyText[0][43] = "  ↑";
		
		KeyText[0][44] = ",";
		KeyText[0][45] = ".";
		KeyText[0][46] = "/";
		KeyText[0][47] = "a/あ";
		
		KeyText[0][48] = "Shift";
		KeyText[0][49] = "Ctrl";
		KeyText[0][50] = "Alt";
		
		KeyText[0][51] = " ";
		KeyText[0][52] = "←";
		KeyText[0][53] = "  ↓";
		KeyText[0][54] = "→";
		
		KeyText[0][55] = "Enter";
		
		
		// Row 1 gives the shifted characters for the digit row and the symbol keys, and empty
		// strings everywhere else up to index 55.
		KeyText[1][0] =  " !";
		KeyText[1][1] = " \"";
		KeyText[1][2] = " #";
		KeyText[1][3] = " $";
		KeyText[1][4] = "%";
		KeyText[1][5] = "&";
		KeyText[1][6] = " '";
		KeyText[1][7] = " (";
		KeyText[1][8] = " )";
		KeyText[1][9] = "";
		KeyText[1][10] = "=";
		KeyText[1][11] = "";
		
		KeyText[1][12] = "";
		KeyText[1][13] = "";
		KeyText[1][14] = "";
		KeyText[1][15] = "";
		KeyText[1][16] = "";
		KeyText[1][17] = "";
		KeyText[1][18] = "";
		KeyText[1][19] = "";
		KeyText[1][20] = "";
		KeyText[1][21] = "";
		KeyText[1][22] = "  `";
		KeyText[1][23] = "";
		
		KeyText[1][24] = "";
		KeyText[1][25] = "";
		KeyText[1][26] = "";
		KeyText[1][27] = "";
		KeyText[1][28] = "";
		KeyText[1][29] = "";
		KeyText[1][30] = "";
		KeyText[1][31] = "";
		KeyText[1][32] = "";
		KeyText[1][33] = "+";
		KeyText[1][34] = "*";
		KeyText[1][35] = " |";
		
		KeyText[1][36] = "";
		KeyText[1][37] = "";
		KeyText[1][38] = "";
		KeyText[1][39] = "";
		KeyText[1][40] = "";
		KeyText[1][41] = "";
		KeyText[1][42] = "";
		KeyText[1][43] = "";
		
		KeyText[1][44] = "<";
		KeyText[1][45] = ">";
		KeyText[1][46] = " ?";
		KeyText[1][47] = "";
		
		KeyText[1][48] = "";
		KeyText[1][49] = "";
		KeyText[1][50] = "";
		
		KeyText[1][51] = "";
		KeyText[1][52] = "";
		KeyText[1][53] = "";
		KeyText[1][54] = "";
		
		KeyText[1][55] = "";
		
		return KeyText;
	}
	
	
	
/*****************************************************************************************/	
	public String[][] TextArray_51Key(){
		// 128 columns with 51 filled. The third row ends with "/" and "@", and Tab opens the
		// fourth row ahead of Z, matching CommandArray_51Key.
		String[][] KeyText = new String[2][128];
		
		KeyText[0][0] =  "1";
		KeyText[0][1] = "2";
		KeyText[0][2] = "3";
		KeyText[0][3] = "4";
		KeyText[0][4] = "5";
		KeyText[0][5] = "6";
		KeyText[0][6] = "7";
		KeyText[0][7] = "8";
		KeyText[0][8] = "9";
		KeyText[0][9] = "0";
		KeyText[0][10] = "<BS";
		
		KeyText[0][11] = "Q";
		KeyText[0][12] = "W";
		KeyText[0][13] = "E";
		KeyText[0][14] = "R";
		KeyText[0][15] = "T";
		KeyText[0][16] = "Y";
		KeyText[0][17] = "U";
		KeyText[0][18] = "I";
		KeyText[0][19] = "O";
		KeyText[0][20] = "P";
		KeyText[0][21] = "Del";
		
		KeyText[0][22] = "A";
		KeyText[0][23] = "S";
		KeyText[0][24] = "D";
		KeyText[0][25] = "F";
		KeyText[0][26] = "G";
		KeyText[0][27] = "H";
		KeyText[0][28] = "J";
		KeyText[0][29] = "K";
		KeyText[0][30] = "L";
		KeyText[0][31] = "/";
		KeyText[0][32] = "@";
		KeyText[0][33] = "Tab";
		
		KeyText[0][34] = "Z";
		KeyText[0][35] = "X";
		KeyText[0][36] = "C";
		KeyText[0][37] = "V";
		KeyText[0][38] = "B";
		KeyText[0][39] = "N";
		KeyText[0][40] = "M";
		KeyText[0][41] = ";";
		KeyText[0][42] = ":";
		
		KeyText[0][43] = "a/あ";
		
		KeyText[0][44] = "Shift";
		KeyText[0][45] = "Ctrl";
		KeyText[0][46] = "Alt";
		
		KeyText[0][47] = " ";
		
		KeyText[0][48] = ",";
		KeyText[0][49] = ".";
		KeyText[0][50] = "Enter";
		
		
		KeyText[1][0] =  " !";
		KeyText[1][1] = " \"";
		KeyText[1][2] = " #";
		KeyText[1][3] = " $";
		KeyText[1][4] = "%";
		KeyText[1][5] = "&";
		KeyText[1][6] = " '";
		KeyText[1][7] = " (";
		KeyText[1][8] = " )";
		KeyText[1][9] = "";
		KeyText[1][10] = "";
		KeyText[1][11] = "";
		
		KeyText[1][12] = "";
		KeyText[1][13] = "";
		KeyText[1][14] = "";
		KeyText[1][15] = "";
		KeyText[1][16] = "";
		KeyText[1][17] = "";
		KeyText[1][18] = "";
		KeyText[1][19] = "";
		KeyText[1][20] = "";
		KeyText[1][21] = "";
		KeyText[1][22] = "";
		
		KeyText[1][23] = "";
		KeyText[1][24] = "";
		KeyText[1][25] = "";
		KeyText[1][26] = "";
		KeyText[1][27] = "";
		KeyText[1][28] = "";
		KeyText[1][29] = "";
		KeyText[1][30] = "";
		KeyText[1][31] = " ?";
		KeyText[1][32] = "  `";
		KeyText[1][33] = "";
		KeyText[1][34] = "";
		
		KeyText[1][35] = "";
		KeyText[1][36] = "";
		KeyText[1][37] = "";
		KeyText[1][38] = "";
		KeyText[1][39] = "";
		KeyText[1][40] = "";
		KeyText[1][41] = "+";
		KeyText[1][42] = "*";
		
		KeyText[1][43] = "";
		
		KeyText[1][44] = "";
		KeyText[1][45] = "";
		KeyText[1][46] = "";
		
		KeyText[1][47] = "";
		
		KeyText[1][48] = "<";
		KeyText[1][49] = ">";
		KeyText[1][50] = "";
		
		return KeyText;
	}

	
	
	
	
	
/*****************************************************************************************/	
	public String[][] TextArray_46Key(){
		// 128 columns with 46 filled. With only 10 columns, "<BS" closes the third row, ":" opens
		// the fourth row before Z, and "Del" closes it.
		String[][] KeyText = new String[2][128];
		
		KeyText[0][0] =  "1";
		KeyText[0][1] = "2";
		KeyText[0][2] = "3";
		KeyText[0][3] = "4";
		KeyText[0][4] = "5";
		KeyText[0][5] = "6";
		KeyText[0][6] = "7";
		KeyText[0][7] = "8";
		KeyText[0][8] = "9";
		KeyText[0][9] = "0";
		
		KeyText[0][10] = "Q";
		KeyText[0][11] = "W";
		KeyText[0][12] = "E";
		KeyText[0][13] = "R";
		KeyText[0][14] = "T";
		KeyText[0][15] = "Y";
		KeyText[0][16] = "U";
		KeyText[0][17] = "I";
		KeyText[0][18] = "O";
		KeyText[0][19] = "P";
		
		KeyText[0][20] = "A";
		KeyText[0][21] = "S";
		KeyText[0][22] = "D";
		KeyText[0][23] = "F";
		KeyText[0][24] = "G";
		KeyText[0][25] = "H";
		KeyText[0][26] = "J";
		KeyText[0][27] = "K";
		KeyText[0][28] = "L";
		KeyText[0][29] = "<BS";
		
		KeyText[0][30] = ":";
		KeyText[0][31] = "Z";
		KeyText[0][32] = "X";
		KeyText[0][33] = "C";
		KeyText[0][34] = "V";
		KeyText[0][35] = "B";
		KeyText[0][36] = "N";
		KeyText[0][37] = "M";
		KeyText[0][38] = ";";
		KeyText[0][39] = "Del";
		
		KeyText[0][40] = "/";
		KeyText[0][41] = "@";
		KeyText[0][42] = " ";
		KeyText[0][43] = ",";
		KeyText[0][44] = ".";
		KeyText[0][45] = "Enter";
		
		// Row 1 carries the shifted characters for the digit and symbol keys; for ":" at index 30
		// it is "*", and for ";" at index 38 it is "+".
		KeyText[1][0] =  " !";
		KeyText[1][1] = " \"";
		KeyText[1][2] = " #";
		KeyText[1][3] = " $";
		KeyText[1][4] = "%";
		KeyText[1][5] = "&";
		KeyText[1][6] = " '";
		KeyText[1][7] = " (";
		KeyText[1][8] = " )";
		KeyText[1][9] = "";
		
		KeyText[1][10] = "";
		KeyText[1][11] = "";
		KeyText[1][12] = "";
		KeyText[1][13] = "";
		KeyText[1][14] = "";
		KeyText[1][15] = "";
		KeyText[1][16] = "";
		KeyText[1][17] = "";
		KeyText[1][18] = "";
		KeyText[1][19] = "";
		
		KeyText[1][20] = "";
		KeyText[1][21] = "";
		KeyText[1][22] = "";
		KeyText[1][23] = "";
		KeyText[1][24] = "";
		KeyText[1][25] = "";
		KeyText[1][26] = "";
		KeyText[1][27] = "";
		KeyText[1][28] = "";
		KeyText[1][29] = "";
		
		KeyText[1][30] = "*";
		KeyText[1][31] = "";
		KeyText[1][32] = "";
		KeyText[1][33] = "";
		KeyText[1][34] = "";
		KeyText[1][35] = "";
		KeyText[1][36] = "";
		KeyText[1][37] = "";
		KeyText[1][38] = "+";
		KeyText[1][39] = "";
		
		KeyText[1][40] = " ?";
		KeyText[1][41] = "  `";
		KeyText[1][42] = "";
		KeyText[1][43] = "<";
		KeyText[1][44] = ">";
		KeyText[1][45] = "";
		
		return KeyText;
	}

	
	
/*****************************************************************************************/
	
	
	/*****************75Keyの時のコマンド****************************/
	public String[] CommandArray_75Key(){
		// The index order is the one shared with TextArray_75Key and KeyBoardArray_75Key, so
		// cmd[k] belongs to the rectangle key[k] labelled KeyText[0][k]. For example, index 69 is
		// buttonSPACE, whose rectangle spans columns 5 to 7 and whose label is two spaces. Slots
		// 75 to 127 stay null.
		String[] cmd = new String[128];
		cmd[0] = buttonF1;
		cmd[1] = buttonF2;
		cmd[2] = buttonF3;
		cmd[3] = buttonF4;
		cmd[4] = buttonF5;
		cmd[5] = buttonF6;
		cmd[6] = buttonF7;
		cmd[7] = buttonF8;
		cmd[8] = buttonF9; 
		cmd[9] = buttonF10;
		cmd[10] = buttonF11;
		cmd[11] = buttonF12; 
		cmd[12] = buttonBS; 
		
		cmd[13] = button1; 		
		cmd[14] = button2;
		cmd[15] = button3;
		cmd[16] = button4;
		cmd[17] = button5;
		cmd[18] = button6;
		cmd[19] = button7;
		cmd[20] = button8;
		cmd[21] = button9;
		cmd[22] = button0;
		cmd[23] = buttonMin;
		cmd[24] = buttonOM4;
		cmd[25] = buttonDELETE;
		cmd[26] = buttonQ;
		cmd[27] = buttonW;
		cmd[28] = buttonE;
		cmd[29] = buttonR;
		cmd[30] = buttonT;
		cmd[31] = buttonY;
		cmd[32] = buttonU;
		cmd[33] = buttonI;
		cmd[34] = buttonO;
		cmd[35] = buttonP;
		cmd[36] = buttonAtt;
		cmd[37] = buttonOM1;
		cmd[38] = buttonOM2;
		cmd[39] = buttonA;
		cmd[40] = buttonS;
		cmd[41] = buttonD;
		cmd[42] = buttonF;
		cmd[43] = buttonG;
		cmd[44] = buttonH;
		cmd[45] = buttonJ;
		cmd[46] = buttonK;
		cmd[47] = buttonL;
		// buttonSCr and buttonCrn sit where the labels show ";" and ":", and their second labels
		// are "+" and "*".
		cmd[48] = buttonSCr; //;+
		cmd[49] = buttonCrn;//Colon
		cmd[50] = buttonOM3;
		
		cmd[51] = buttonHOME;
		
		cmd[52] = buttonTAB;
		cmd[53] = buttonZ;
		cmd[54] = buttonX;
		cmd[55] = buttonC;
		cmd[56] = buttonV;
		cmd[57] = buttonB;
		cmd[58] = buttonN;
		cmd[59] = buttonM;
		
		cmd[60] = buttonCnm;//Comma
		cmd[61] = buttonDot;
		cmd[62] = buttonSls;
		cmd[63] = buttonOM5;
		
		cmd[64] = buttonEND;
		
		cmd[65] = buttonSHIFT;
		cmd[66] = buttonCTRL;
		cmd[67] = buttonALT;
		cmd[68] = buttonIME;
		cmd[69] = buttonSPACE;
		cmd[70] = buttonLEFT;
		cmd[71] = buttonUP;
		cmd[72] = buttonDOWN;
		cmd[73] = buttonRIGHT;
		cmd[74] = buttonENTER;
		
		return cmd;
	}
	
	/*****************56Keyの時のコマンド****************************/
	public String[] CommandArray_56Key(){
		// In the 56 key order, the digit row ends with minus and backspace, the letter rows end
		// with "@" and Del and with ":" and Tab, and the bottom row holds the arrows and Enter.
		// Slots 56 to 127 are null.
		String[] cmd = new String[128];
		cmd[0] = button1;		
		cmd[1] = button2;
		cmd[2] = button3;
		cmd[3] = button4;
		cmd[4] = button5;
		cmd[5] = button6;
		cmd[6] = button7;
		cmd[7] = button8;
		cmd[8] = button9;
		cmd[9] = button0;
		cmd[10] = buttonMin;
		cmd[11] = buttonBS;
		
		cmd[12] = buttonQ;
		cmd[13] = buttonW;
		cmd[14] = buttonE;
		cmd[15] = buttonR;
		cmd[16] = buttonT;
		cmd[17] = buttonY;
		cmd[18] = buttonU;
		cmd[19] = buttonI;
		cmd[20] = buttonO;
		cmd[21] = buttonP;
		cmd[22] = buttonAtt;
		cmd[23] = buttonDELETE;
		
		cmd[24] = buttonA;
		cmd[25] = buttonS;
		cmd[26] = buttonD;
		cmd[27] = buttonF;
		cmd[28] = buttonG;
		cmd[29] = buttonH;
		cmd[30] = buttonJ;
		cmd[31] = buttonK;
		cmd[32] = buttonL;
		cmd[33] = buttonSCr; //;+
		cmd[34] = buttonCrn;//Colon
		cmd[35] = buttonTAB;
		
		cmd[36] = buttonZ;
		cmd[37] = buttonX;
		cmd[38] = buttonC;
		cmd[39] = buttonV;
		cmd[40] = buttonB;
		cmd[41] = buttonN;
		cmd[42] = buttonM;
		// buttonUP at index 43 falls in row 4, column 8, directly above buttonDOWN at index 53 in
		// row 5, column 8, with buttonLEFT and buttonRIGHT in columns 7 and 9.
		cmd[43] = buttonUP;
		cmd[44] = buttonCnm;//Comma
		cmd[45] = buttonDot;
		cmd[46] = buttonSls;
		cmd[47] = buttonIME;
		
		cmd[48] = buttonSHIFT;
		cmd[49] = buttonCTRL;
		cmd[50] = buttonALT;
		
		cmd[51] = buttonSPACE;
		cmd[52] = buttonLEFT;
		cmd[53] = buttonDOWN;
		cmd[54] = buttonRIGHT;
		cmd[55] = buttonENTER;
		
		return cmd;
	}
	
	
	/*****************51Keyの時のコマンド****************************/
	public String[] CommandArray_51Key(){
		// In the 51 key order, the digit row ends with backspace and the first letter row with
		// Del. Tab at index 33 opens the fourth row, and buttonIME at index 43 closes it. Slots 51
		// to 127 are null.
		String[] cmd = new String[128];
		cmd[0] = button1;		
		cmd[1] = button2;
		cmd[2] = button3;
		cmd[3] = button4;
		cmd[4] = button5;
		cmd[5] = button6;
		cmd[6] = button7;
		cmd[7] = button8;
		cmd[8] = button9;
		cmd[9] = button0;
		cmd[10] = buttonBS;
		
		cmd[11] = buttonQ;
		cmd[12] = buttonW;
		cmd[13] = buttonE;
		cmd[14] = buttonR;
		cmd[15] = buttonT;
		cmd[16] = buttonY;
		cmd[17] = buttonU;
		cmd[18] = buttonI;
		cmd[19] = buttonO;
		cmd[20] = buttonP;
		cmd[21] = buttonDELETE;
		
		
		cmd[22] = buttonA;
		cmd[23] = buttonS;
		cmd[24] = buttonD;
		cmd[25] = buttonF;
		cmd[26] = buttonG;
		cmd[27] = buttonH;
		cmd[28] = buttonJ;
		cmd[29] = buttonK;
		cmd[30] = buttonL;
		cmd[31] = buttonSls;
		cmd[32] = buttonAtt;
		cmd[33] = buttonTAB;
		
		cmd[34] = buttonZ;
		cmd[35] = buttonX;
		cmd[36] = buttonC;
		cmd[37] = buttonV;
		cmd[38] = buttonB;
		cmd[39] = buttonN;
		cmd[40] = buttonM;
		cmd[41] = buttonSCr; //;+
		cmd[42] = buttonCrn;//Colon
		
		cmd[43] = buttonIME;
		
		cmd[44] = buttonSHIFT;
		cmd[45] = buttonCTRL;
		cmd[46] = buttonALT;
		
		cmd[47] = buttonSPACE;
		
		cmd[48] = buttonCnm;//Comma
		cmd[49] = buttonDot;
		
		cmd[50] = buttonENTER;
		
		return cmd;
	}
	
	
	/*****************46Keyの時のコマンド****************************/
	public String[] CommandArray_46Key(){
		// In the 46 key order, backspace closes the third row and buttonDELETE the fourth, and the
		// bottom row starts with slash and "@" before the wide space key. Slots 46 to 127 are
		// null.
		String[] cmd = new String[128];
		cmd[0] = button1;		
		cmd[1] = button2;
		cmd[2] = button3;
		cmd[3] = button4;
		cmd[4] = button5;
		cmd[5] = button6;
		cmd[6] = button7;
		cmd[7] = button8;
		cmd[8] = button9;
		cmd[9] = button0;
		
		cmd[10] = buttonQ;
		cmd[11] = buttonW;
		cmd[12] = buttonE;
		cmd[13] = buttonR;
		cmd[14] = buttonT;
		cmd[15] = buttonY;
		cmd[16] = buttonU;
		cmd[17] = buttonI;
		cmd[18] = buttonO;
		cmd[19] = buttonP;
		
		cmd[20] = buttonA;
		cmd[21] = buttonS;
		cmd[22] = buttonD;
		cmd[23] = buttonF;
		cmd[24] = buttonG;
		cmd[25] = buttonH;
		cmd[26] = buttonJ;
		cmd[27] = buttonK;
		cmd[28] = buttonL;
		cmd[29] = buttonBS;
		
		
		cmd[30] = buttonCrn;//Colon
		cmd[31] = buttonZ;
		cmd[32] = buttonX;
		cmd[33] = buttonC;
		cmd[34] = buttonV;
		cmd[35] = buttonB;
		cmd[36] = buttonN;
		cmd[37] = buttonM;
		cmd[38] = buttonSCr; //;+
		
		cmd[39] = buttonDELETE;
		
		
		cmd[40] = buttonSls;
		cmd[41] = buttonAtt;
		
		
		cmd[42] = buttonSPACE;
		
		cmd[43] = buttonCnm;//Comma
		
		cmd[44] = buttonDot;
		
		cmd[45] = buttonENTER;
		
		return cmd;
	}
	
	
	
	
	
	
	
	
	
/*****************************************************************************************/	
	public int[][] TenKeyArray(int w,int h){
		// A keypad of 4 columns by 6 rows with cw = w/4 and rh = h/6, using the same edge formula
		// as the keyboard layouts but returning only 24 rows. Slots whose area is taken by a
		// neighbouring tall or wide key hold -1 in all four fields, and TenKeyTextArray and
		// TenKeycommandArray have empty labels at those indices. For w = 400 and h = 600, key[1]
		// is 101, 0, 200, 100.
		int[][] key = new int[24][4];
		
		//1
		key[0][0] = (w/4)*1-w/4;
		// In the top row the top edge is 0 for every key, since no 1 is added there.
		key[0][1] = (h/6)*1-h/6;
		key[0][2] = w/4*1;
		key[0][3] = (h/6)*1;

		key[1][0] = (w/4)*2-w/4+1;
		key[1][1] = (h/6)*1-h/6;
		key[1][2] = w/4*2;
		key[1][3] = (h/6)*1;

		key[2][0] = (w/4)*3-w/4+1;
		key[2][1] = (h/6)*1-h/6;
		key[2][2] = w/4*3;
		key[2][3] = (h/6)*1;

		key[3][0] = (w/4)*4-w/4+1;
		key[3][1] = (h/6)*1-h/6;
		key[3][2] = w/4*4;
		key[3][3] = (h/6)*1;


		//2
		key[4][0] = (w/4)*1-w/4;
		key[4][1] = (h/6)*2-h/6+1;
		key[4][2] = w/4*1;
		key[4][3] = (h/6)*2;

		key[5][0] = (w/4)*2-w/4+1;
		key[5][1] = (h/6)*2-h/6+1;
		key[5][2] = w/4*2;
		key[5][3] = (h/6)*2;

		key[6][0] = (w/4)*3-w/4+1;
		key[6][1] = (h/6)*2-h/6+1;
		key[6][2] = w/4*3;
		key[6][3] = (h/6)*2;

		key[7][0] = (w/4)*4-w/4+1;
		key[7][1] = (h/6)*2-h/6+1;
		key[7][2] = w/4*4;
		key[7][3] = (h/6)*2;

		//3
		key[8][0] = (w/4)*1-w/4;
		key[8][1] = (h/6)*3-h/6+1;
		key[8][2] = w/4*1;
		key[8][3] = (h/6)*3;

		key[9][0] = (w/4)*2-w/4+1;
		key[9][1] = (h/6)*3-h/6+1;
		key[9][2] = w/4*2;
		key[9][3] = (h/6)*3;

		key[10][0] = (w/4)*3-w/4+1;
		key[10][1] = (h/6)*3-h/6+1;
		key[10][2] = w/4*3;
		key[10][3] = (h/6)*3;

		key[11][0] = (w/4)*4-w/4+1;
		key[11][1] = (h/6)*3-h/6+1;
		key[11][2] = w/4*4;
		// key[11] ends at the bottom of row 4, so it is two rows tall; for w = 400 and h = 600 it
		// spans 301, 201 to 400, 400, covering the cell that slot 15 leaves as -1.
		key[11][3] = (h/6)*4;

		//4
		key[12][0] = (w/4)*1-w/4;
		key[12][1] = (h/6)*4-h/6+1;
		key[12][2] = w/4*1;
		key[12][3] = (h/6)*4;

		key[13][0] = (w/4)*2-w/4+1;
		key[13][1] = (h/6)*4-h/6+1;
		key[13][2] = w/4*2;
		key[13][3] = (h/6)*4;

		key[14][0] = (w/4)*3-w/4+1;
		key[14][1] = (h/6)*4-h/6+1;
		key[14][2] = w/4*3;
		key[14][3] = (h/6)*4;

		
		//5
		key[15][0] = -1;
		key[15][1] = -1;
		key[15][2] = -1;
		key[15][3] = -1;
		
		key[16][0] = (w/4)*1-w/4;
		key[16][1] = (h/6)*5-h/6+1;
		key[16][2] = w/4*1;
		key[16][3] = (h/6)*5;

		key[17][0] = (w/4)*2-w/4+1;
		key[17][1] = (h/6)*5-h/6+1;
		key[17][2] = w/4*2;
		key[17][3] = (h/6)*5;

		key[18][0] = (w/4)*3-w/4+1;
		key[18][1] = (h/6)*5-h/6+1;
		key[18][2] = w/4*3;
		key[18][3] = (h/6)*5;
		
		key[19][0] = (w/4)*4-w/4+1;
		key[19][1] = (h/6)*5-h/6+1;
		key[19][2] = w/4*4;
		// key[19] extends to rh*6, the full height, so it spans rows 5 and 6; with h = 600 it runs
		// from 401 to 600, and slot 23 in row 6 is left as -1.
		key[19][3] = (h/6)*6;

		//6
		key[20][0] = (w/4)*1-w/4+1;
		key[20][1] = (h/6)*6-h/6+1;
		key[20][2] = w/4*2;
		key[20][3] = (h/6)*6;
		
		key[21][0] = -1;
		key[21][1] = -1;
		key[21][2] = -1;
		key[21][3] = -1;
		

		key[22][0] = (w/4)*3-w/4+1;
		key[22][1] = (h/6)*6-h/6+1;
		key[22][2] = w/4*3;
		key[22][3] = (h/6)*6;
		
		
		
		key[23][0] = -1;
		key[23][1] = -1;
		key[23][2] = -1;
		key[23][3] = -1;
		
		return key;
	}
	
	
	public String[][] TenKeyTextArray(){
		// Labels for the 24 keypad slots, in the same order as TenKeyArray: row 0 is the main
		// label and row 1 the second label. The -1 slots at 15, 21 and 23 get empty strings in
		// both rows.
		String[][]KeyText = new String[2][24];
		 
		KeyText[0][0] =  "Num";
		KeyText[0][1] = "(";
		KeyText[0][2] = ")";
		KeyText[0][3] = "<-BS";

		KeyText[0][4] = "=";
		KeyText[0][5] = "/";
		KeyText[0][6] = "*";
		KeyText[0][7] = "-";

		KeyText[0][8] = "7";
		KeyText[0][9] = "8";
		KeyText[0][10] = "9";
		KeyText[0][11] = "+";

		KeyText[0][12] = "4";
		KeyText[0][13] = "5";
		KeyText[0][14] = "6";
		KeyText[0][15] = "";

		KeyText[0][16] = "1";
		KeyText[0][17] = "2";
		KeyText[0][18] = "3";
		KeyText[0][19] = "Enter";

		KeyText[0][20] = "0";
		KeyText[0][21] = "";
		KeyText[0][22] = ".";
		KeyText[0][23] = "";
		

		// "Num" and "Lock" on slot 0 form one key name across the two rows. Several digit keys,
		// such as 7, 9, 1 and 3, carry navigation names like "Home", "PgUp", "End" and "PgDn" in
		// row 1.
		KeyText[1][0] =  "Lock";
		
		KeyText[1][1] =  "";
		KeyText[1][2] =  "";
		KeyText[1][3] =  "";
		
		KeyText[1][4] =  "";
		KeyText[1][5] =  "";
		KeyText[1][6] =  "";
		KeyText[1][7] =  "";
		
		KeyText[1][8] =  "Home";
		KeyText[1][9] =  "↑";
		KeyText[1][10] = "PgUp";
		KeyText[1][11] =  "";
		
		KeyText[1][12] = "←";
		KeyText[1][13] = "";
		KeyText[1][14] = "→";
		KeyText[1][15] = "";
		
		KeyText[1][16] =  "End";
		KeyText[1][17] =  "↓";
		KeyText[1][18] =  "PgDn";
		KeyText[1][19] =  "";
		
		KeyText[1][20] =  "Ins";
		KeyText[1][21] =  "";
		KeyText[1][22] =  "Del";
		KeyText[1][23] =  "";
		
		

		return KeyText;
	}
	
	public String[][] TenKeycommandArray(){
		// Two parallel command rows for the 24 keypad slots, from which a caller picks row 0 or
		// row 1. The rows hold the same commands for slots 0 to 7, 11 and 19 but differ on the
		// digit slots, where row 1 holds navigation commands such as buttonHOME. Slots 21 and 23
		// are empty strings in both rows.
		String[][] cmd = new String[2][24];
		cmd[0][0] = buttonNUMLOCK;
		// The "(", ")" and "=" slots store a base command with the _SHIFT suffix appended:
		// button8+_SHIFT is "cmd.56_SHIFT", and buttonMin+_SHIFT is "cmd.189_SHIFT".
		cmd[0][1] = button8+_SHIFT;
		cmd[0][2] = button9+_SHIFT;
		cmd[0][3] = buttonBS;
		
		cmd[0][4] = buttonMin+_SHIFT;
		cmd[0][5] = "cmd.111";
		cmd[0][6] = "cmd.106";
		cmd[0][7] = "cmd.109";
		
		// The digit slots use literals equal to the buttonT constants; for example "cmd.103"
		// equals buttonT7 under the label "7", and "cmd.96" equals buttonT0 under "0".
		cmd[0][8] = "cmd.103";
		cmd[0][9] = "cmd.104";
		cmd[0][10] = "cmd.105";
		cmd[0][11] = "cmd.107";
		
		cmd[0][12] = "cmd.100";
		cmd[0][13] = "cmd.101";
		cmd[0][14] = "cmd.102";
		cmd[0][15] = "";
		
		cmd[0][16] = "cmd.97";
		cmd[0][17] = "cmd.98";
		cmd[0][18] = "cmd.99";
		cmd[0][19] = buttonENTER;
		
		cmd[0][20] = "cmd.96";
		cmd[0][21] = "";
		cmd[0][22] = "cmd.110";
		cmd[0][23] = "";
		
		
		// Row 1 repeats row 0 for Num Lock, the brackets, backspace, "=" and the operators at
		// slots 5 to 7, so these commands do not depend on which row is chosen.
		cmd[1][0] = buttonNUMLOCK;
		cmd[1][1] = button8+_SHIFT;
		cmd[1][2] = button9+_SHIFT;
		cmd[1][3] = buttonBS;
		cmd[1][4] = buttonMin+_SHIFT;
		
		cmd[1][5] = "cmd.111";
		cmd[1][6] = "cmd.106";
		cmd[1][7] = "cmd.109";
		
		// In row 1 the digit slots map to the navigation constants named by the second labels; for
		// example slot 8, "Home", maps to buttonHOME and slot 18, "PgDn", to buttonPAGEDOWN.
		cmd[1][8] = buttonHOME;
		cmd[1][9] = buttonUP;
		cmd[1][10] = buttonPAGEUP;
		cmd[1][11] = "cmd.107";
		
		cmd[1][12] = buttonLEFT;
		cmd[1][13] = "cmd.12";
		cmd[1][14] = buttonRIGHT;
		cmd[1][15] = CMD+"";
		
		cmd[1][16] = buttonEND;
		cmd[1][17] = buttonDOWN;
		cmd[1][18] = buttonPAGEDOWN;
		cmd[1][19] = buttonENTER;
		
		cmd[1][20] = buttonINSERT;
		cmd[1][21] = "";
		cmd[1][22] = buttonDELETE;
		cmd[1][23] = "";
		
		return cmd;
	}
	
	public int[][] MouseArray(int w,int h){
		// Five rectangles [left, top, right, bottom] that divide a w by h area: two bottom strips
		// of height h/8 with a gap between them, a large area above the strips, a narrow
		// right-hand column, and the gap itself. For w = 800 and h = 480 the strips start at y =
		// 420, and w/2/8 is 50.
		int[][]mousePoint = new int[5][4];
		
		// Entry 0 runs from x = 2 to just left of the gap, 2 to 349 in the example, and entry 1
		// runs from just right of the gap to w - 1, 451 to 799.
		mousePoint[0][0] = 2;
		mousePoint[0][1] = h-h/8;
		mousePoint[0][2] = w/2-w/2/8-1;
		mousePoint[0][3] = h;
		
		mousePoint[1][0] = w/2+w/2/8+1;
		mousePoint[1][1] = h-h/8;
		mousePoint[1][2] = w-1;
		mousePoint[1][3] = h;
		
		// Entry 2 reuses the right edge of entry 1 and the top of entry 0, so it covers 0, 0 to
		// 799, 420 in the example and must be computed after those two entries.
		mousePoint[2][0] = 0;
		mousePoint[2][1] = 0;
		mousePoint[2][2] = mousePoint[1][2];
		mousePoint[2][3] = mousePoint[0][1];
		
		
		// Entry 3 is a column w/11 wide at the right edge, 728 to 800 by 0 to 419 in the example;
		// it lies inside the area of entry 2, so a point there falls in both rectangles.
		mousePoint[3][0] = w-w/11;
		mousePoint[3][1] = 0;
		mousePoint[3][2] = w;
		mousePoint[3][3] = h-h/8-1;
		
		// Entry 4 fills the gap between the strips, one pixel inside their inner edges: 350 to 450
		// by 420 to 480 in the example.
		mousePoint[4][0] = mousePoint[0][2]+1;
		mousePoint[4][1] = mousePoint[0][1];
		mousePoint[4][2] = mousePoint[1][0]-1;
		mousePoint[4][3] = h;
		
		return mousePoint;
	}
	
	
	/*	画面に表示するキーのpositionを返すメソッド	*/
	public int[][] ViewMoveKeyArray(int w,int h){
		// Two squares in the bottom corners whose side is the shorter of w and h times 0.0625,
		// truncated. For w = 800 and h = 480 the side is 30, giving 0, 450, 30, 480 and 770, 450,
		// 800, 480.
		int[][]mousePoint = new int[4][4];
		// The conditions h <= w and w < h cannot both hold, so exactly one block runs; the blocks
		// differ only in whether h or w is used as the shorter side.
		if(h<=w){
			mousePoint[0][0] = 0;
			mousePoint[0][1] = h-(int)(h * 0.0625);
			mousePoint[0][2] = (int)(h * 0.0625);
			mousePoint[0][3] = h;
			
			mousePoint[1][0] = w - (int)(h * 0.0625);
			mousePoint[1][1] = h-(int)(h * 0.0625);
			mousePoint[1][2] = w;
			mousePoint[1][3] = h;
			
			
			// Entries 2 and 3 are set to all zeros, the same values the new array already holds.
			mousePoint[2][0] = 0;
			mousePoint[2][1] = 0;
			mousePoint[2][2] = 0;
			mousePoint[2][3] = 0;
			
			mousePoint[3][0] = 0;
			mousePoint[3][1] = 0;
			mousePoint[3][2] = 0;
			mousePoint[3][3] = 0;
		}
		
		// For a portrait area such as w = 480 and h = 800 the side is again 30, giving 0, 770, 30,
		// 800 and 450, 770, 480, 800.
		if(w<h){
			mousePoint[0][0] = 0;
			mousePoint[0][1] = h-(int)(w * 0.0625);
			mousePoint[0][2] = (int)(w * 0.0625);
			mousePoint[0][3] = h;
			
			mousePoint[1][0] = w - (int)(w * 0.0625);
			mousePoint[1][1] = h-(int)(w * 0.0625);
			mousePoint[1][2] = w;
			mousePoint[1][3] = h;
			
			
			mousePoint[2][0] = 0;
			mousePoint[2][1] = 0;
			mousePoint[2][2] = 0;
			mousePoint[2][3] = 0;
			
			mousePoint[3][0] = 0;
			mousePoint[3][1] = 0;
			mousePoint[3][2] = 0;
			mousePoint[3][3] = 0;
		}
		
		return mousePoint;
	}
	public int[][] ViewMoveKeyArray_NULL(int w,int h){
		// Has the same 4 by 4 shape as ViewMoveKeyArray, with every coordinate -100, so each
		// rectangle lies outside any area starting at 0; w and h are not read.
		int[][] key = new int[4][4];
		key[0][0] = -100;
		key[0][1] = -100;
		key[0][2] = -100;
		key[0][3] = -100;
		
		key[1][0] = -100;
		key[1][1] = -100;
		key[1][2] = -100;
		key[1][3] = -100;
		
		key[2][0] = -100;
		key[2][1] = -100;
		key[2][2] = -100;
		key[2][3] = -100;
		
		key[3][0] = -100;
		key[3][1] = -100;
		key[3][2] = -100;
		key[3][3] = -100;
		return key;
	}
	
	
	/*	動かす領域を返すメソッド	*/
	public int getDragArea(int w,int h){
		// Uses the shorter side times 0.125, truncated, twice the factor ViewMoveKeyArray uses for
		// its squares; 800 by 480 and 480 by 800 both give 60.
		int dragArea;
		if(h <= w){
			dragArea = (int)(h * 0.125);
		}else{
			dragArea = (int)(w * 0.125);
		}
		return dragArea;
	}
}
