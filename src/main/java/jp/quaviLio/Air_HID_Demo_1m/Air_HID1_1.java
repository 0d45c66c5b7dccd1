/*
 * Main activity that builds a ValueStructure (VS) and delegates to it: views, translated labels,
 * dialogs, key handling and the socket connection. onCreate builds VS through setValue. onResume
 * then chooses between the setting screen, a Wi-Fi dialog and the main view, and opens the socket
 * that onPause closes again. The options menu and its handlers switch VS between menu values 4, 5,
 * 6 and 9 and call setView after each change. Key events are routed by the current menu value, and
 * speech-recognition results are written into the dialog text field that VS owns.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

public class Air_HID1_1 extends Activity {
	/**
	 * Replaced on every setValue call. The old instance is recycled first, and VPT and LTrans are
	 * then re-read from the new one.
	 */
	private ValueStructure VS = null;				// 構造体
	private ViewParty VPT = null;					// 構造体
	private LanguageTranslation LTrans;				// 言語翻訳クラス
	/**
	 * True until the end of the first onResume. It lets onResume tell the first display apart from
	 * a return to the activity.
	 */
	private boolean FirstViewFLG = true;			// 初回表示フラグ
	
	// Option Menu ID
	private final int MENU_ID_MENU1 = Menu.FIRST + 1;
	/**
	 * All IDs are distinct offsets from Menu.FIRST, so the switch in onOptionsItemSelected can
	 * tell every top-level and submenu item apart.
	 */
	private final int MENU_ID_MENU2 = Menu.FIRST + 2;
	private final int MENU_ID_MENU3 = Menu.FIRST + 3;
	private final int MENU_ID_MENU4 = Menu.FIRST + 4;
	private final int MENU_ID_MENU5 = Menu.FIRST + 5;
	private final int MENU_ID_MENU6 = Menu.FIRST + 6;
	private SubMenu SubMenu = null;
	
	// Sub Option Menu ID
	private final int SUBMENU_ID_MENU1 = Menu.FIRST + 10;
	private final int SUBMENU_ID_MENU2 = Menu.FIRST + 20;
	private final int SUBMENU_ID_MENU3 = Menu.FIRST + 30;
	private final int SUBMENU_ID_MENU4 = Menu.FIRST + 40;
	
	private final int SUBMENU_ID_MENU21 = Menu.FIRST + 100;
	private final int SUBMENU_ID_MENU22 = Menu.FIRST + 101;
	private SubMenu SubMenuIO = null;
	
    //#############################################################################
    // 各種設定、関数
    //#############################################################################
	
	// 各クラスの値を設定
	public void setValue(){
		// Recycling the previous instance before replacing it means only one ValueStructure is
		// alive at a time.
		if(this.VS != null){
			this.VS.Recycle();
			this.VS = null;
		}
		// ValueStructureのインスタンスを生成
		this.VS = new ValueStructure();
		// ValueStructureクラスの初期化
		this.VS.setStructure(this, this);
		// ViewPartyクラスの取得
		this.VPT = this.VS.getParty();
		// 言語翻訳クラスの取得
		this.LTrans = this.VS.getLTrans();
    }
    //###################################################################
	
    // アプリケーションが起動したときに呼ばれる
	@Override
	public void onCreate(Bundle savedInstanceState){
		// setValue runs before FullScreen because FullScreen reads and writes values on VS.
		super.onCreate(savedInstanceState);
		// タイトルバーを非表示にする
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // アプリがフォアグランドの間は常にスクリーンオンにする
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // 各クラスの値を設定
        this.setValue();
        
        // Window全画面にする
		this.FullScreen(this, VS);
	}
	//###################################################################
	
	// 画面に表示されたときに呼ばれる
	@Override
	public void onStart() {
		super.onStart();
		/* 何もしない。onResumeにまかせる。*/
    }
    //###################################################################
	
	// 可視状態を得たときに呼ばれる
	@Override
    public void onResume() {
        super.onResume();
        
	        // ドメイン、ディレクトリ入力画面が表示されない場合
	        if(!this.VS.isFirstSetting() && !this.VS.getServerAddress().equals("")){
	        	// After the ad time is over, the view is switched to menu 20 only if it is not
	        	// already there. On a later resume, the layout and VS are rebuilt before that
	        	// switch.
	        	if(this.VS.isAdtimeOver()){
	        		// 広告タイム表示を行わない場合
		        	if(this.VS.getMenu() != 20){
		        		// 最初のView以外の場合はビューを作り直す
		        		if(!this.FirstViewFLG){
		        			// コンテントビューを設定
		    	        	this.setContentView(R.layout.main);
		        			// 各クラスの値を設定
		    		        this.setValue();
		        		}
						// タッチキーボードモードの値をセット
		        		this.VS.setMenu(20);
						this.VS.setView();
	        		}
	        	}else{
			        // While the ad time is not over, setView runs only on the first display, so a
			        // return to the activity keeps the current view.
			        if(this.FirstViewFLG){ this.VS.setView(); }
	        	}
	            // Socket通信を開始する
	            this.VS.SocketConnectOpen();
	            // The socket is reopened on every resume because onPause closes it. An initial
	            // "pos." message is sent once it is open.
	            this.VS.SendMessage("pos.0,0");
	            
		    // 前回設定完了後、再起動状態でドメイン、ディレクトリ入力画面が表示される場合
	        }else if(this.VS.isFirstSetting()){
				// On the first display, the setting layout appears only if Wi-Fi is enabled.
				// Otherwise the Wi-Fi dialog is shown instead.
				if(this.FirstViewFLG){
					if(this.VS.isWiFiEnabled()){
						// 設定画面を表示する
			        	this.setContentView(this.VPT.getSettingLayout());
					}else{
						this.VS.getDialog().WiFiSettingDialog(
								LTrans.getWiFiDialogTitle(), LTrans.getWiFiDialogMessage());
					}
				}else{
					// 設定画面に戻ったか。
					if(this.VS.isWiFiSettingView()){
						// 変数初期化をする
			        	if(this.VS.getAdList() == null){ this.setValue(); }
			        	
						// WiFiが接続されていた場合
		    	        if(this.VS.isWiFiEnabled()){
				        	// 設定画面を表示する
				        	this.setContentView(this.VPT.getSettingLayout());
				        	// WiFi接続をしたかどうかのフラグをセットする
				        	this.VS.setWiFiSettingFLG(false);
		    	        // WiFiが接続されていない場合
		    	        }else{
		    	        	// Wi-Fi is still off after returning from the Wi-Fi setting view, so
		    	        	// the dialog is shown again and the flag stays set.
		    	        	this.VS.getDialog().WiFiSettingDialog(
		    	        			LTrans.getWiFiDialogTitle(), LTrans.getWiFiDialogMessage());
						}
					}
				}
	        }else if(this.VS.getServerAddress().equals("")){
				// 設定画面を表示する
				this.setContentView(this.VPT.getSettingLayout());
	        }
	        // Cleared after every branch, so all later resumes take the non-first paths. Ad images
	        // are fetched on every resume, whichever branch ran.
	        this.FirstViewFLG = false;
	        
	        // 広告イメージが存在する場合、ネットから取得
	        this.VS.ImageAdsDownLoad();
    }
	//###################################################################
	
	// 状態の保存は行わない
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    }
	//###################################################################
	
	// 状態の復元は行わない
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }
	//###################################################################
	
	// Options MenuのHW Buttonが押されたときに呼ばれる
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		return super.onCreateOptionsMenu(menu);
    }
	//#################################################################################################################################
	
	// Options Menuにメニュー項目を追加(表示の度に呼ばれる)
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		// The menu is cleared and rebuilt on each display. For any menu value other than 5 or 6 it
		// stays empty, but true is still returned.
		super.onPrepareOptionsMenu(menu);
		
		// Menuデータの初期化を行う
		menu.clear();
		
		if(this.VS.getMenu() != 5 &&
				this.VS.getMenu() != 6){
			return true;
		}
		
		// Menu 5 offers the switch into key setting plus a file submenu for import and export.
		if(this.VS.getMenu() == 5){
			menu.add(Menu.NONE, MENU_ID_MENU1, Menu.NONE, LTrans.getMenuKeySetLabel1());
			
			this.SubMenuIO = menu.addSubMenu(Menu.NONE, MENU_ID_MENU6, Menu.NONE, LTrans.getMenuKeySetLabel_FILE());
			this.SubMenuIO.add(0, SUBMENU_ID_MENU21, Menu.NONE, LTrans.getMenuKeySetLabel_IMPORT());
			this.SubMenuIO.add(0, SUBMENU_ID_MENU22, Menu.NONE, LTrans.getMenuKeySetLabel_EXPORT());
		}
		// Menu 6 offers: end key setting, a keyboard submenu with four layouts, save and reset.
		// Both menus then get the discard-and-exit item.
		if(this.VS.getMenu() == 6){
			// キーセッティングを終了する
			menu.add(Menu.NONE, MENU_ID_MENU1, Menu.NONE, LTrans.getMenuKeySetLabel5());
			// キーボード呼び出し
			this.SubMenu = menu.addSubMenu(Menu.NONE, MENU_ID_MENU5, Menu.NONE, LTrans.getMenuKeySetLabel6());
			this.SubMenu.add(Menu.NONE, this.SUBMENU_ID_MENU1, Menu.NONE, LTrans.getMenuKeySetLabel7() + " : 75Key");
			this.SubMenu.add(Menu.NONE, this.SUBMENU_ID_MENU2, Menu.NONE, LTrans.getMenuKeySetLabel7() + " : 56Key");
			this.SubMenu.add(Menu.NONE, this.SUBMENU_ID_MENU3, Menu.NONE, LTrans.getMenuKeySetLabel7() + " : 51Key");
			this.SubMenu.add(Menu.NONE, this.SUBMENU_ID_MENU4, Menu.NONE, LTrans.getMenuKeySetLabel7() + " : 46Key");
			// 設定保存
			menu.add(Menu.NONE, MENU_ID_MENU3, Menu.NONE, LTrans.getMenuKeySetLabel3());
			// Reset
			menu.add(Menu.NONE, MENU_ID_MENU2, Menu.NONE, LTrans.getMenuKeySetLabel2());
		}
		// 設定無視して終了
		menu.add(Menu.NONE, MENU_ID_MENU4, Menu.NONE, LTrans.getMenuKeySetLabel4());
		
		return true;
	}
	//#################################################################################################################################
	
	// Options Menu内のOption Itemボタンがタッチされた時に呼ばれる
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// The super result is kept only for IDs the switch does not handle. Every handled case
		// returns true.
		boolean ret = super.onOptionsItemSelected(item);
		
		switch(item.getItemId()){
			// MENU_ID_MENU1 toggles between menu 5 and menu 6. Leaving 6 with unsaved edits opens
			// the change dialog instead of switching.
			case MENU_ID_MENU1:	// キーセッティングメニューを終了して元の画面へ戻る 又は 終了ダイアログを表示
				if(this.VS.getMenu() != 6){
					this.VS.setMenu(6);
					this.VS.setView();
				}else{
					if(this.VPT.getOriginalEditView().getEditFLG()){
						// 変更が加えられている場合のみ、Dialogを表示(保存、設定無視、終了)
						this.VS.getDialog().OriginalEditView_ChangeDialog(
								LTrans.getDialogTitle4(), LTrans.getDialogMessage4());
					}else{
						this.VS.setMenu(5);
						this.VS.setView();
					}
				}
				ret = true;
				break;
			case MENU_ID_MENU2:	// クリア
				// 現在設定されている編集データを消去する
				this.VPT.getOriginalEditView().TouchAreaClear();
				ret = true;
				break;
			// Saving destroys and recycles the current original view. A new one is then built from
			// VS through setOriginalView.
			case MENU_ID_MENU3:	// 設定保存
				// 現在設定されている編集データを保存し、キー配列ウィンドウを閉じる
				this.VPT.getOriginalEditView().TouchAreaSave();
				this.VPT.getOriginalView().CommandDestroy();
				this.VPT.getOriginalView().Recycle();
				this.VPT.setOriginalView(this.VS);
				ret = true;
				break;
			case MENU_ID_MENU4:	// 設定無視して終了
				// 現在設定されている編集データを破棄して終了する
				if(this.VPT.getOriginalEditView().getEditFLG()){
					// 変更が加えられている場合のみ、Dialogを表示
					this.VS.getDialog().OriginalEditView_CloseDialog(
							LTrans.getDialogTitle4(), LTrans.getDialogMessage4());
				}else{
					this.VS.setMenu(4);
					this.VS.setView();
				}
				ret = true;
				break;
			// LoadKeyBoard indexes 0 to 3 match the submenu labels 75, 56, 51 and 46 keys in that
			// order.
			case SUBMENU_ID_MENU1:	// 75Key キーボード呼び出し
				this.VPT.getOriginalEditView().LoadKeyBoard(0);
				ret = true;
				break;
			case SUBMENU_ID_MENU2:	// 56Key キーボード呼び出し
				this.VPT.getOriginalEditView().LoadKeyBoard(1);
				ret = true;
				break;
			case SUBMENU_ID_MENU3:	// 51Key キーボード呼び出し
				this.VPT.getOriginalEditView().LoadKeyBoard(2);
				ret = true;
				break;
			case SUBMENU_ID_MENU4:	// 46Key キーボード呼び出し
				this.VPT.getOriginalEditView().LoadKeyBoard(3);
				ret = true;
				break;
			// Import switches to menu 9 only when SDCardStatus reports a card. Otherwise a toast
			// is shown and the menu stays as it is.
			case SUBMENU_ID_MENU21:	// sdcardのsettingファイルを読み込む
				// sdcardを認識出来るか。
				if(SDCardStatus.hasSDCard()){
					this.VS.setMenu(9);
					this.VS.setView();
				}else{
					this.VS.showToast(this.getResources().getString(R.string.TOAST_SDCARD_NOT_FOUND));
				}
				ret = true;
				break;
			case SUBMENU_ID_MENU22:	// sdcardのsettingファイルを書き出す
				// sdcardを認識出来るか
				if(SDCardStatus.hasSDCard()){
					this.VS.getDialog().ExportDialog();
				}else{
					this.VS.showToast(this.getResources().getString(R.string.TOAST_SDCARD_NOT_FOUND));
				}
				ret = true;
				break;
		}
		return ret;
	}
	//#################################################################################################################################
	
    //#############################################################################
    // 各種ダイアログ
    //#############################################################################
	
    // ドメイン名登録完了ダイアログ
	public void SettingSuccess(){ this.VS.getDialog().showDialog(LTrans.getDialogTitle1(), LTrans.getDialogMessage1()); }
	//###################################################################
	
	// 使用期限を越えた時に呼ばれるダイアログ
	public void UsedOverDialogShow(){ this.VS.getDialog().showDialog(LTrans.getDialogTitle2(), LTrans.getDialogMessage2()); }
	//###################################################################
	
	// ドメインアドレスに問題があった時に呼ばれるダイアログ
	public void IPAddressError(){ this.VS.getDialog().showDialog(LTrans.getDialogTitle3(), LTrans.getDialogMessage3()); }
	//###################################################################
	
	// 読み込みできなかったらダイアログ表示
	public void LoadError(){ this.VS.getDialog().showDialog(LTrans.getErrorTitle1(), LTrans.getErrorMessage1()); }
	//###################################################################
	
	//#############################################################################
	// Life Cycle
	//#############################################################################
	
	// アプリがTerminateされなければ、Window全体が隠されたとき呼ばれる
	@Override
	public void onPause() {
		// Skipped during first setting, when no socket or edit objects are active. Otherwise edit
		// objects are destroyed, key-down state is cleared and the socket is closed.
		super.onPause();
		// 画面を隠すときに何かする場合は、ここへ。
		if(!this.VS.isFirstSetting()){
			// Editモードオブジェクトを削除
			this.VPT.CommandDestroy();
			// キーの押下状態を開放する
			this.VS.getOnKeyAction().DownKeyClear();
			// Socket通信を閉じる
			this.VS.SocketConnectClose();
		}
	}
	//###################################################################
	
	// プロセスが閉じる前にしたい事を定義
	@Override
	public void onDestroy(){
		super.onDestroy();
		// VS is null after this, so nothing may use it once onDestroy has run.
		this.VS.Recycle();
		this.VS = null;
		
		System.gc();
	}
	//###################################################################
	
	// onActivityResult実装
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only request code 0 with RESULT_OK and a non-null Intent is handled. Any other result
		// goes straight to super.
		if(requestCode == 0 && resultCode == RESULT_OK && data != null){
			StringBuilder sb = new StringBuilder();
			ArrayList<String> results;
			
			results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if(results != null){
				// All candidate strings are joined with no separator. For example, ["hello",
				// "hallo"] becomes "hellohallo".
				for(int i=0; i < results.size(); i++){
					sb.append(results.get(i));
				}
				
				// 認識された結果を表示する
				if(sb != null && sb.length() > 0){
					// ダイアログ表示後、最初の音声入力の場合は、入力された文字列を置換する。
					if(!this.VS.getDialog().isDialogEdited()){
						// The first voice input after the dialog opens replaces the whole text and
						// marks the dialog as edited.
						this.VS.getDialog().getDialogEditText().setText(sb.toString());
						// 変更が加えられたことを意味する変数trueにする
						this.VS.getDialog().setDialogEdited();
					}else{
						// Later inputs are inserted at the selection start, so existing text
						// around the cursor is kept.
						this.VS.getDialog().getDialogEditText().getText().insert(
								this.VS.getDialog().getDialogEditText().getSelectionStart(), sb.toString());
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//###################################################################
	
	// FullScreen表示にする関数
	public void FullScreen(Activity ac, ValueStructure vs){
		// Only a full-screen value of 1 applies the flags. The display width and height are
		// recorded in vs only in that case.
		if(vs.getFullScreen() == 1){
			// Window全画面にする
			ac.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ac.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vs.setdisWidth(this.getWindowManager().getDefaultDisplay().getWidth());
			vs.setdisHeight(this.getWindowManager().getDefaultDisplay().getHeight());
		}
	}
	//###################################################################
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent){
		// Menu 1 uses the keyboard-mode handler. Its result is returned directly and
		// super.onKeyDown is never called. onKeyUp uses the same test, so down and up events reach
		// matching handlers.
		return (this.VS.getMenu() != 1 ?
				this.VS.getOnKeyAction().onKeyDown(keyCode, keyevent) :
				this.VS.getOnKeyAction().onKeyDown_KeyboardMode(keyCode, keyevent));
	}
	//###################################################################
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyevent){
		// Must use the same menu test as onKeyDown, or a key pressed in one mode could be released
		// in the other handler.
		return (this.VS.getMenu() != 1 ?
				this.VS.getOnKeyAction().onKeyUp(keyCode, keyevent) :
				this.VS.getOnKeyAction().onKeyUp_KeyboardMode(keyCode, keyevent));
	}
	//###################################################################
}
