/*
 * Turns an integer key code into a "cmd."-prefixed string carrying a different number, the form
 * KeyInputThread treats as a command. It sends that string as a press and appends "_UP" for the
 * release. A "_SHIFT" suffix is what KeyInputThread looks for before it also sends "cmd.16" after
 * the release, when end was given a shift flag.
 */
package jp.quaviLio.Air_HID_Demo_1m;

public class KeyCodeConverter {
	 /**
	  * Every path assigns keyStr, so the result is never null. Codes not listed fall to default
	  * and keep their own number, e.g. 100 gives "cmd.100".
	  */
	 public String And_TO_Win(int keycode)
	 {
		 String keyStr = null;
		 switch(keycode)
		 {
		 case 17:
			 keyStr = "cmd."+"186"+"_SHIFT";
		 	 break;
		 case 81:
			 keyStr = "cmd."+"187"+"_SHIFT";
			 break;
		 // Codes 7 through 16 map in order to 48 through 57, an offset of 41: 7 gives "cmd.48" and
		 // 16 gives "cmd.57".
		 case 7:
			 keyStr = "cmd."+"48";
			 break;
		 case 8:
			 keyStr = "cmd."+"49";
			 break;
		 case 9:
			 keyStr = "cmd."+"50";
			 break;
		 case 10:
			 keyStr = "cmd."+"51";
			 break;
		 case 11:
			 keyStr = "cmd."+"52";
			 break;
		 case 12:
			 keyStr = "cmd."+"53";
			 break;
		 case 13:
			 keyStr = "cmd."+"54";
			 break;
		 case 14:
			 keyStr = "cmd."+"55";
			 break;
		 case 15:
			 keyStr = "cmd."+"56";
			 break;
		 case 16:
			 keyStr = "cmd."+"57";
			 break;
		 // The suffix separates entries that share a number, e.g. 18 gives "cmd.51_SHIFT" while 10
		 // gives plain "cmd.51".
		 case 18:
			 keyStr = "cmd."+"51"+"_SHIFT";
			 break;
		 case 69:
			 keyStr = "cmd."+"189";
			 break;
		 case 70:
			 keyStr = "cmd."+"189"+"_SHIFT";
			 break;
		 case 74:
			 keyStr = "cmd."+"187";
			 break;
		 case 56:
			 keyStr = "cmd."+"190";
			 break;
		 case 55:
			 keyStr = "cmd."+"188";
			 break;
		 case 76:
			 keyStr = "cmd."+"191";
			 break;
		 case 66://reterun
			 keyStr = "cmd."+"13";
			 break;
		 case 77:
			 keyStr = "cmd."+"192";
			 break;
		 case 75://accent
			 keyStr = "cmd."+"55"+"_SHIFT";
			 break;
		 case 71:
			 keyStr = "cmd."+"219";
			 break;
		 case 73:
			 keyStr = "cmd."+"220";
			 break;
		 case 72:
			 keyStr = "cmd."+"221";
			 break;
		 case 67:
			 keyStr = "cmd."+"8";
			 break;
		 // Stacked labels share one result, so 59 and 60 both give "cmd.16".
		 case 59:
		 case 60:
			 keyStr = "cmd."+"16";
			 break;
		 case 57:
		 case 58:
			 keyStr = "cmd."+"18";
			 break;
		 case 21:
			 keyStr = "cmd."+"37";
			 break;
		 case 22:
			 keyStr = "cmd."+"39";
			 break;
		 case 19:
			 keyStr = "cmd."+"38";
			 break;
		 case 20:
			 keyStr = "cmd."+"40";
			 break;
		 // Codes 29 through 54 map to 65 through 90 by adding 36, e.g. 29 gives "cmd.65". 46 is
		 // listed here apart from its neighbours but follows the same offset.
		 case 46:
			 keyStr = "cmd."+"82";
			 break;
		 case 29:
			 keyStr = "cmd."+"65";
			 break;
		 case 30:
			 keyStr = "cmd."+"66";
			 break;
		 case 31:
			 keyStr = "cmd."+"67";
			 break;
		 case 32:
			 keyStr = "cmd."+"68";
			 break;
		 case 33:
			 keyStr = "cmd."+"69";
			 break;
		 case 34:
			 keyStr = "cmd."+"70";
			 break;
		 case 35:
			 keyStr = "cmd."+"71";
			 break;
		 case 36:
			 keyStr = "cmd."+"72";
			 break;
		 case 37:
			 keyStr = "cmd."+"73";
			 break;
		 case 38:
			 keyStr = "cmd."+"74";
			 break;
		 case 39:
			 keyStr = "cmd."+"75";
			 break;
		 case 40:
			 keyStr = "cmd."+"76";
			 break;
		 case 41:
			 keyStr = "cmd."+"77";
			 break;
		 case 42:
			 keyStr = "cmd."+"78";
			 break;
		 case 43:
			 keyStr = "cmd."+"79";
			 break;
		 case 44:
			 keyStr = "cmd."+"80";
			 break;
		 case 45:
			 keyStr = "cmd."+"81";
			 break;
		 case 47:
			 keyStr = "cmd."+"83";
			 break;
		 case 48:
			 keyStr = "cmd."+"84";
			 break;
		 case 49:
			 keyStr = "cmd."+"85";
			 break;
		 case 50:
			 keyStr = "cmd."+"86";
			 break;
		 case 51:
			 keyStr = "cmd."+"87";
			 break;
		 case 52:
			 keyStr = "cmd."+"88";
			 break;
		 case 53:
			 keyStr = "cmd."+"89";
			 break;
		 case 54:
			 keyStr = "cmd."+"90";
			 break;
		 case 27:
			 keyStr = "cmd."+"42";
			 break;
		 case 61:
			 keyStr = "cmd."+"9";
			 break;
		 case 62:
			 keyStr = "cmd."+"32";
			 break;
		 default:
			 keyStr = "cmd."+ keycode;
			 break;
		 }
		return keyStr;
	 }
}
