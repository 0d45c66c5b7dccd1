/*
 * Translates Android key events into text messages sent through VS.SendMessage, with the behaviour
 * chosen by the current menu mode held in VS. The generic onKeyDown and onKeyUp forward converted
 * key codes, adding "_UP" on release. The keyboard-mode pair instead turns the D-pad into cursor
 * moves and some keys into left or right click press and release. DownKeyCode and the two click
 * flags record what is still held, so DownKeyClear can send the matching releases.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.view.KeyEvent;

/**
 * onKeyAction.java
 *
 * キーイベントを処理するクラス
 */
public class onKeyAction {
	
	private ValueStructure VS = null;
	private ViewParty VPT = null;
	private KeyCodeConverter KCC = null;
	
	
	/**
	 * -1 means no key is held; any other value is the Android key code whose release message is
	 * still pending.
	 */
	private int DownKeyCode = -1;		// 押したままのキーコードを保持
	/**
	 * Counts arrow-key events in keyboard mode since the last arrow release, and decides when the
	 * cursor step grows.
	 */
	private int keyLongPushCount = 0;	// キーの長押し中の判定
	
	
	private boolean LeftClickFLG = false;	// 左クリック中
	private boolean RightClickFLG = false;	// 右クリック中
	
	public static final String _DOWN = "_DOWN";		// 下げる
	public static final String _UP = "_UP";			// 上げる
	public static final String LeftClickButton = "clk.1";	// 左クリック
	public static final String RightClickButton = "clk.2";// 右クリック
	
	
	
	/**
	 * onKeyAction
	 * @param Data		// 構造体オブジェクト
	 */
	public onKeyAction(ValueStructure Data){
		VS = Data;
		VPT = VS.getParty();
		KCC = VS.getKeyCodeConverter();
	}
	
	/**
	 * メニューを閉じる動作を行う
	 */
	public void CommandClearSwitch(){
		// Modes 0, 4, 6 and any unlisted value need no cleanup; mode 5 stops both key input and
		// mouse state.
		switch(VS.getMenu()){
		case 0:	return;
			
		case 1:	// キーボードモード
			VS.getParty().getKeybordView().KeyInputThreadDestroy();
			return;
			
		case 2:	// マウスモード
			VS.getParty().getMouseView().MouseViewClear();
			return;
			
		case 3:	// テンキーモード
			VS.getParty().getTenKeyView().KeyInputThreadDestroy();
			return;
			
		case 4:
			return;
			
		case 5:	//カメラモード
			VS.getParty().getOriginalView().KeyInputThreadDestroy();
			VS.getParty().getOriginalView().MouseViewClear();
			return;
			
		case 6:
			return;
		}
	}
	
	
	/**
	 * 動作中のフラグ、スレッドをすべて破棄
	 */
	public void DownKeyClear(){
		// Each release is sent only while its press is still recorded, and the record is then
		// reset, so a second call sends nothing.
		if(DownKeyCode != -1){
			VS.SendMessage(KCC.And_TO_Win(DownKeyCode)+ _UP);	//押しっぱなしのキーを離す
			DownKeyCode = -1;
		}
		
		if(LeftClickFLG == true){
			VS.SendMessage(LeftClickButton + _UP);				// 左クリックを離す
			LeftClickFLG = false;
		}
		
		if(RightClickFLG == true){
			VS.SendMessage(RightClickButton + _UP);				// 右クリックを離す
			RightClickFLG = false;
		}
	}
	
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:		//メニューキー (メニュー画面に遷移)
			// Modes 5 and 6 always clear their mode and open the options menu.
			if(VS.getMenu() == 5 || VS.getMenu() == 6){
				CommandClearSwitch(); 		//モードコマンドの削除 
				VS.getActivity().openOptionsMenu();
			}
			else if(VS.getMenu() <= 4 || VS.getMenu() >= 55){	// 5～54 のモードでは何もしない
				if(VS.isFirstSetting() == false){
					CommandClearSwitch(); 		//モードコマンドの削除 
					VPT.getMenuView().ViewReDraw(9);
					// Mode 0 is checked before setMenu(4) overwrites it.
					if(VS.getMenu() == 0) VS.getParty().SettingLayoutRecycle();
					VS.setMenu(4);
					VS.setView();
				}
			}
			break;
		case KeyEvent.KEYCODE_BACK:		//戻るボタン
			VS.getActivity().finish();
			break;
		case KeyEvent.KEYCODE_SEARCH:	//SEARCHボタン
		case KeyEvent.KEYCODE_HOME:		//ホームボタン
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:	//ここのキーに当てられている機能動作を防止
		case KeyEvent.KEYCODE_DPAD_CENTER:	//これはジョイスティックの場合もある
		case KeyEvent.KEYCODE_VOLUME_DOWN:	//音量キー
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_CLEAR:
			// These keys are consumed without sending anything, so their normal function does not
			// run.
			return true;
		default:
			// Only modes 1 to 5 send keys. DownKeyCode keeps just the last press, so with two keys
			// held DownKeyClear releases only the later one.
			if((VS.getMenu() < 6) && (VS.getMenu() != 0)){
				VS.SendMessage(KCC.And_TO_Win(keyCode));		//押したらキーコードを送信
				DownKeyCode = keyCode;
			}
		}
		return true;
	}
	
	
	
	public boolean onKeyUp(int keyCode, KeyEvent event){
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_CLEAR:
			break;
		
		default:
			if((VS.getMenu() < 6) && (VS.getMenu() != 0)){
				 //離したらキーコードを送信
				VS.SendMessage(KCC.And_TO_Win(keyCode)+ _UP);
				// The record is cleared whatever key was released, even if another key is still
				// down.
				DownKeyCode = -1;
			}
		}
		return true;
	}
	
	
	public boolean onKeyDown_KeyboardMode(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// マウスカーソルを上下左右に移動させる
		case KeyEvent.KEYCODE_DPAD_UP:
			// The first ten events move 5 units each. From the eleventh, with mouse speed 3, the
			// step is 3 * 8 = 24, giving "pos.0,-24".
			if (keyLongPushCount < 10) {
				VS.SendMessage("pos.0,-5");
				keyLongPushCount += 1;
			} else {
				VS.SendMessage("pos.0,-" + VS.getMouseSpeed() * 8);
			}
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (keyLongPushCount < 10) {
				VS.SendMessage("pos.0,5");
				keyLongPushCount += 1;
			} else {
				VS.SendMessage("pos.0," + VS.getMouseSpeed() * 8);
			}
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (keyLongPushCount < 10) {
				VS.SendMessage("pos.-5,0");
				keyLongPushCount += 1;
			} else {
				VS.SendMessage("pos.-" + VS.getMouseSpeed() * 8 + ",0");
			}
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (keyLongPushCount < 10) {
				VS.SendMessage("pos.5,0");
				keyLongPushCount += 1;
			} else {
				VS.SendMessage("pos." + VS.getMouseSpeed() * 8 + ",0");
			}
			break;

		// 正方形の所を押すと右クリック、丸の所を押すと左クリックになる キーの種類
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_SPACE:
			// The flag stops key repeat from sending a second press before the release.
			if (LeftClickFLG == false) {
				VS.SendMessage(LeftClickButton + _DOWN);
				LeftClickFLG = true;
			}
			break;

		case KeyEvent.KEYCODE_ALT_LEFT:
		case KeyEvent.KEYCODE_ALT_RIGHT:
		case KeyEvent.KEYCODE_SHIFT_LEFT:
		case KeyEvent.KEYCODE_SHIFT_RIGHT:
			if (RightClickFLG == false) {
				VS.SendMessage(RightClickButton + _DOWN);
				RightClickFLG = true;
			}
			break;

		// The camera key is forwarded like a normal key and recorded, so DownKeyClear can release
		// it.
		case KeyEvent.KEYCODE_CAMERA:
			VS.SendMessage(KCC.And_TO_Win(keyCode));
			DownKeyCode = keyCode;
			break;

		case KeyEvent.KEYCODE_BACK:
			VS.getActivity().finish();
			break;

		// Unlike onKeyDown, this goes to menu 4 without checking the first-setting state or the
		// current mode.
		case KeyEvent.KEYCODE_MENU:
			CommandClearSwitch();
			VS.getParty().getMenuView().ViewReDraw(9);
			VS.setMenu(4);
			VS.setView();
			break;

		default:
			break;
		}
		return true;
	}
	
	
	public boolean onKeyUp_KeyboardMode(int keyCode , KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Resetting the counter makes the next arrow press start again with small steps.
			keyLongPushCount = 0;
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_SPACE:
			if (LeftClickFLG == true) {
				VS.SendMessage(LeftClickButton + _UP);
				LeftClickFLG = false;
			}
			break;

		case KeyEvent.KEYCODE_ALT_LEFT:
		case KeyEvent.KEYCODE_ALT_RIGHT:
		case KeyEvent.KEYCODE_SHIFT_LEFT:
		case KeyEvent.KEYCODE_SHIFT_RIGHT:
			if (RightClickFLG == true) {
				VS.SendMessage(RightClickButton + _UP);
				RightClickFLG = false;
			}
			break;

		case KeyEvent.KEYCODE_CAMERA:
			VS.SendMessage(KCC.And_TO_Win(keyCode)+ _UP);
			DownKeyCode = -1;
			break;

		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_BACK:
			break;

		default:
			break;
		}
		return true;
	}
	

}
