/*
 * Builds a scrolling form that edits the command of the touch area held by OriginalEditView. The
 * form has a key list, a text show/hide choice, and yes/no choices for Shift, Ctrl, Alt and Win,
 * with back, confirm and cancel buttons between two ad banners. The constructor fills the form at
 * once from the area's current command, which is "cmd." plus a key code, optionally followed by
 * suffixes such as "_SHIFT". A selection listener and SpinnerLock keep the modifier choices
 * consistent with the chosen key. onClick writes the rebuilt command back, switches the menu
 * through ValueStructure and then calls Recycle, which drops both UIMaker instances.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class OriginalKeyLayout extends ScrollView implements View.OnClickListener{

	/**
	 * UIM holds the whole form in a vertical layout, and UIM_btn holds only the three buttons in a
	 * horizontal row that is nested into UIM near the end. Views are fetched back by number: 2 for
	 * the key list, 4 for text show/hide, and 6, 8, 10 and 12 for Shift, Ctrl, Alt and Win.
	 */
	private UIMaker UIM = null,
					UIM_btn = null;

	// 言語変換
	private LanguageTranslation LTrans;
	// 構造体
	private ValueStructure VS;
	// その他
	private OriginalEditView OEV;
	/**
	 * cmd and KeyText are parallel arrays from KeyArrayCreate: the key list shows KeyText, and the
	 * same position in cmd gives the command string. The listener treats position 0 as no key.
	 */
	private String[] KeyText, cmd, KeyShowHide = new String[2], YesNo = new String[2];
	
	/**
	 * Marks a key command; every check below compares the first four characters of the command
	 * with it.
	 */
	private final static String KEY_HEADER  = "cmd.";
	
	private static String SHIFT  = KEY_HEADER + "16";	// 16:Shift
	private static String CTRL  = KEY_HEADER + "17";	// 17:Ctrl
	private static String ALT  = KEY_HEADER + "18";		// 18:alt
	private static String WIN  = KEY_HEADER + "524";	// 524:Win
	
	/**
	 * Suffixes are appended to the key command for each modifier set to yes; for example "cmd.65"
	 * with Shift and Alt becomes "cmd.65_SHIFT_ALT".
	 */
	private static String _SHIFT  = "_SHIFT";
	private static String _CTRL  = "_CTRL";
	private static String _ALT  = "_ALT";
	private static String _WIN  = "_WIN";
	
	// コンストラクタ
	public OriginalKeyLayout(Context context) {
		super(context);
	}
	/**
	 * The party's OriginalEditView must already exist, because setKeySetLayout reads its command
	 * and flags while building the form.
	 */
	public OriginalKeyLayout(ValueStructure vs) {
		super(vs.getContext());
		// 構造体代入
		this.VS = vs;
		
		// タッチエリア用
		this.OEV = VS.getParty().getOriginalEditView();
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		// 実行
		setKeySetLayout();
	}

	// レイアウト設定
	public void setKeySetLayout(){
		
		UIM = new UIMaker(VS.getContext());
		UIM_btn = new UIMaker(VS.getContext());
		
		// 配置場所設定
		UIM.setLinearLayout();
		UIM.setOrientation_VERTICAL();
		UIM_btn.setLinearLayout();
		UIM_btn.setOrientation_HORIZONTAL();
		
		// リソースロード
		LTrans = VS.getLTrans();
		cmd = VS.getKeyArrayCreate().getAllCommandArray();
		KeyText = VS.getKeyArrayCreate().getAllTextArray();
		KeyShowHide[0] = LTrans.getKeySetSpinner1();
		KeyShowHide[1] = LTrans.getKeySetSpinner2();
		YesNo[0] = LTrans.getKeySetSpinner3();
		YesNo[1] = LTrans.getKeySetSpinner4();
		
		// ------------- ↓コンテンツ↓ -------------
		// 広告バナー【上】
		UIM.setParams_FW();
		// If setAdView returns false, a fallback from setAdResourcesSwitch takes the banner's
		// place; the lower banner works the same way.
		if(!AdPageView.setAdView(VS, UIM, 0, "I_ad", 4,
				3, null)){ AdPageView.setAdResourcesSwitch(VS, UIM, "S", null);}
		// キー選択
		UIM.setParams_FW();
		UIM.add_TextView(LTrans.getKeySetLabel1());
		// リスト
		UIM.setParams_FW();
		// Preselects the key list. For a "cmd." command longer than four characters, the part
		// before the first underscore is looked up, so "cmd.65_SHIFT" selects the entry for
		// "cmd.65". Any other command, or none, selects position 0.
		if(OEV.getCommand() != null){
			if(4 < OEV.getCommand().length()){
				if(OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
					if(OEV.getCommand().indexOf("_")>0){
						UIM.add_Spinner(KeyText, new KeyArrayCreate().
															getAllCommandArrayPosition(OEV.getCommand().substring(0, OEV.getCommand().indexOf("_"))));
					}else{
						UIM.add_Spinner(KeyText, new KeyArrayCreate().getAllCommandArrayPosition(OEV.getCommand()));
					}
				}else{
					UIM.add_Spinner(KeyText, 0);
				}
			}else{
				UIM.add_Spinner(KeyText, 0);
			}
		}else{
			UIM.add_Spinner(KeyText, 0);
		}
		
		// リスト不許可
		if(UIM.getSpinner(2) != null){
			// Keeps the text show and modifier spinners in step with the chosen key.
			UIM.getSpinner(2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				// キー選択時
				 @Override
				 public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
					 
					// リスト不許可設定
					if(OEV.getCommand().equals("\t")){
						SpinnerLock(true);
						
					}else if(4 <= OEV.getCommand().length()){
						if(!OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
							SpinnerLock(true);
						}
					}
					
					// Position 0 means no key: every lower spinner goes back to its first choice,
					// and all five are disabled.
					if(index == 0){
						UIM.getSpinner(4).setSelection(0);
						UIM.getSpinner(6).setSelection(0);
						UIM.getSpinner(8).setSelection(0);
						UIM.getSpinner(10).setSelection(0);
						UIM.getSpinner(12).setSelection(0);
										
						SpinnerLock(false);
					}else if(cmd[index].equals(SHIFT)){
						SpinnerLock(6);
					}else if(cmd[index].equals(CTRL)){
						SpinnerLock(8);
					}else if(cmd[index].equals(ALT)){
						SpinnerLock(10);
					}else if(cmd[index].equals(WIN)){
						SpinnerLock(12);
					}else{
						UIM.getSpinner(4).setEnabled(true);
						UIM.getSpinner(6).setEnabled(true);
						UIM.getSpinner(8).setEnabled(true);
						UIM.getSpinner(10).setEnabled(true);
						UIM.getSpinner(12).setEnabled(true);
					}
				 }

				 @Override
				 public void onNothingSelected(AdapterView<?> adapterView) {}
			});
		}
		// テキスト表示フラグ設定
		UIM.setParams_FW();
		UIM.add_TextView(LTrans.getKeySetLabel2());
		UIM.setParams_FW();
		// A text show flag of "1" selects the second entry; "0", any other value or null selects
		// the first.
		if(OEV.getTextShowFLG() != null){
			if(OEV.getTextShowFLG().equals("0")){
				UIM.add_Spinner(KeyShowHide, 0);
			}else if(OEV.getTextShowFLG().equals("1")){
				UIM.add_Spinner(KeyShowHide, 1);
			}else{
				UIM.add_Spinner(KeyShowHide, 0);
			}
		}else{
			UIM.add_Spinner(KeyShowHide, 0);
		}
		// SHIFT
		UIM.setParams_FW();
		UIM.add_TextView(LTrans.getKeySetLabel3());
		UIM.setParams_FW();
		// Each modifier spinner starts at yes (1) only for a "cmd." command that contains its
		// suffix after the first character. For example, "cmd.65_CTRL" sets Ctrl to yes and leaves
		// Shift, Alt and Win at no.
		if(OEV.getCommand() != null){
			if(4 <= OEV.getCommand().length()){
				if(OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
					if((OEV.getCommand().indexOf(_SHIFT)) > 0){
						UIM.add_Spinner(YesNo, 1);
					}else{
						UIM.add_Spinner(YesNo, 0);
					}
				}else{
					UIM.add_Spinner(YesNo, 0);
				}
			}else{
				UIM.add_Spinner(YesNo, 0);
			}
		}else{
			UIM.add_Spinner(YesNo, 0);
		}
		// Ctrl
		UIM.setParams_FW();
		UIM.add_TextView(LTrans.getKeySetLabel4());
		UIM.setParams_FW();
		if(OEV.getCommand() != null){
			if(4 <= OEV.getCommand().length()){
				if(OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
					if((OEV.getCommand().indexOf(_CTRL)) > 0){
						UIM.add_Spinner(YesNo, 1);
					}else{
						UIM.add_Spinner(YesNo, 0);
					}
				}else{
					UIM.add_Spinner(YesNo, 0);
				}
			}else{
				UIM.add_Spinner(YesNo, 0);
			}
		}else{
			UIM.add_Spinner(YesNo, 0);
		}
		// Alt
		UIM.setParams_FW();
		UIM.add_TextView(LTrans.getKeySetLabel5());
		UIM.setParams_FW();
		if(OEV.getCommand() != null){
			if(4 <= OEV.getCommand().length()){
				if(OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
					if((OEV.getCommand().indexOf(_ALT)) > 0){
						UIM.add_Spinner(YesNo, 1);
					}else{
						UIM.add_Spinner(YesNo, 0);
					}
				}else{
					UIM.add_Spinner(YesNo, 0);
				}
			}else{
				UIM.add_Spinner(YesNo, 0);
			}
		}else{
			UIM.add_Spinner(YesNo, 0);
		}
		// Win
		UIM.setParams_FW();
		UIM.add_TextView("Win");
		UIM.setParams_FW();
		if(OEV.getCommand() != null){
			if(4 <= OEV.getCommand().length()){
				if(OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
					if((OEV.getCommand().indexOf(_WIN)) > 0){
						UIM.add_Spinner(YesNo, 1);
					}else{
						UIM.add_Spinner(YesNo, 0);
					}
				}else{
					UIM.add_Spinner(YesNo, 0);
				}
			}else{
				UIM.add_Spinner(YesNo, 0);
			}
		}else{
			UIM.add_Spinner(YesNo, 0);
		}

		// ボタン
		// 戻る
		UIM_btn.setParams_WW();
		UIM_btn.add_Button("<<" + LTrans.getBackLabel());
		if(UIM_btn.getButton(0) != null){
			UIM_btn.getButton(0).setOnClickListener(this);
		}
		// 決定
		UIM_btn.setParams_WW();
		UIM_btn.add_Button(LTrans.getKeySetLabel6());
		if(UIM_btn.getButton(1) != null){
			UIM_btn.getButton(1).setOnClickListener(this);
		}
		// キャンセル
		UIM_btn.setParams_WW();
		UIM_btn.add_Button(LTrans.getKeySetLabel7());
		if(UIM_btn.getButton(2) != null){
			UIM_btn.getButton(2).setOnClickListener(this);
		}
		// ボタンの幅
		UIM_btn.getButton(0).setWidth(VS.getdisWidth() / 3 - 1);
		UIM_btn.getButton(1).setWidth(VS.getdisWidth() / 3 - 1);
		UIM_btn.getButton(2).setWidth(VS.getdisWidth() / 3);
		
		// The button row is nested into the main layout here, between the Win spinner and the
		// lower banner.
		UIM.add_ChildLinearLayout(UIM_btn.getLinearLayout());
		
		// 広告バナー【下】
		UIM.setParams_FW();
		if(!AdPageView.setAdView(VS, UIM, 14, "J_ad", 2,
				1, null)){ AdPageView.setAdResourcesSwitch(VS, UIM, "W", null);}
		
		// Sets the starting enabled state once all spinners exist. For a "cmd." command, the text
		// show spinner is enabled. If the command also contains the Shift, Ctrl, Alt or Win key
		// command, checked in that order with only the first match used, that modifier's own
		// spinner is disabled. Otherwise all five are disabled.
		if(OEV.getCommand() != null){
			if(4 <= OEV.getCommand().length()){
				if(OEV.getCommand().substring(0, 4).equals(KEY_HEADER)){
					UIM.getSpinner(4).setEnabled(true);
					if(OEV.getCommand().indexOf(SHIFT) != -1){
						UIM.getSpinner(6).setEnabled(false);
					}else if(OEV.getCommand().indexOf(CTRL) != -1){
						UIM.getSpinner(8).setEnabled(false);
					}else if(OEV.getCommand().indexOf(ALT) != -1){
						UIM.getSpinner(10).setEnabled(false);
					}else if(OEV.getCommand().indexOf(WIN) != -1){
						UIM.getSpinner(12).setEnabled(false);
					}
				}else{
					SpinnerLock(false);
				}
			}else{
				SpinnerLock(false);
			}
		}else{
			SpinnerLock(false);
		}
		
		// Attaches the finished form as this ScrollView's content.
		addView(UIM.getLayout());
		
	}
	
	// 指定スピナーを未選択に戻してロック
	public void SpinnerLock(int num){
		
		UIM.getSpinner(num).setSelection(0);
		UIM.getSpinner(4).setEnabled(true);
		UIM.getSpinner(6).setEnabled(true);
		UIM.getSpinner(8).setEnabled(true);
		UIM.getSpinner(10).setEnabled(true);
		UIM.getSpinner(12).setEnabled(true);
		UIM.getSpinner(num).setEnabled(false);	
	}
	// 全スピナーの有効・無効を一括設定
	public void SpinnerLock(boolean flg){
		UIM.getSpinner(4).setEnabled(flg);
		UIM.getSpinner(6).setEnabled(flg);
		UIM.getSpinner(8).setEnabled(flg);
		UIM.getSpinner(10).setEnabled(flg);
		UIM.getSpinner(12).setEnabled(flg);
	}

	// 処理
	@Override
	public void onClick(View in_v) {
		
		String tmp = "";
		
		// 決定ボタン
		if(in_v == UIM_btn.getButton(1)){

			// The base command is the cmd entry at the key list's position. Suffixes are then
			// added in the fixed order Shift, Ctrl, Alt, Win, where position 1 means yes.
			// setCommand is called after each step, so the edit view ends with the full string.
			tmp = cmd[UIM.getSpinner(2).getSelectedItemPosition()];
			
			// コマンド設定
			OEV.setCommand(tmp);
			if(UIM.getSpinner(6).getSelectedItemPosition() == 1){
				tmp += _SHIFT;
				OEV.setCommand(tmp);
			}
			if(UIM.getSpinner(8).getSelectedItemPosition() == 1){
				tmp += _CTRL;
				OEV.setCommand(tmp);
			}
			if(UIM.getSpinner(10).getSelectedItemPosition() == 1){
				tmp += _ALT;
				OEV.setCommand(tmp);
			}
			if(UIM.getSpinner(12).getSelectedItemPosition() == 1){
				tmp += _WIN;
				OEV.setCommand(tmp);
			}
			
			OEV.setEditFLG(true);
			// テキスト表示フラグ設定
			switch(UIM.getSpinner(4).getSelectedItemPosition()){
				case 0:
					OEV.setTextShowFLG("0");
					break;
				case 1:
					OEV.setTextShowFLG("1");
					break;
			}
			
			// メニュー切替
			VS.setMenu(6);
			VS.setView();
		}
		
		// 戻るボタン
		if(in_v == UIM_btn.getButton(0)){
			
			// メニュー切替
			VS.setMenu(7);
			VS.setView();
			
		}

		// キャンセルボタン
		if(in_v == UIM_btn.getButton(2)){

			// メニュー切替
			VS.setMenu(6);
			VS.setView();
			
		}
		
		// After this call UIM and UIM_btn are null, so this instance cannot handle the form again.
		Recycle();
	}

	// 解放
	public void Recycle(){
		
		if(UIM_btn != null){
			if(UIM_btn.getButton(0) != null){ UIM_btn.getButton(0).destroyDrawingCache(); }
			if(UIM_btn.getButton(1) != null){ UIM_btn.getButton(1).destroyDrawingCache(); }
			if(UIM_btn.getButton(2) != null){ UIM_btn.getButton(2).destroyDrawingCache(); }
			if(UIM_btn.getLinearLayout() != null){ UIM_btn.RecycleLayout(UIM_btn.getLinearLayout()); }
			UIM_btn.Recycle();
			UIM_btn = null;
		}
		
		if(UIM != null){
			if(UIM.getTextView(1) != null){ UIM.getTextView(1).destroyDrawingCache(); }
			if(UIM.getSpinner(2) != null){ UIM.getSpinner(2).destroyDrawingCache(); }
			if(UIM.getTextView(3) != null){ UIM.getTextView(3).destroyDrawingCache(); }
			if(UIM.getSpinner(4) != null){ UIM.getSpinner(4).destroyDrawingCache(); }
			if(UIM.getTextView(5) != null){ UIM.getTextView(5).destroyDrawingCache(); }
			if(UIM.getSpinner(6) != null){ UIM.getSpinner(6).destroyDrawingCache(); }
			if(UIM.getTextView(7) != null){ UIM.getTextView(7).destroyDrawingCache(); }
			if(UIM.getSpinner(8) != null){ UIM.getSpinner(8).destroyDrawingCache(); }
			if(UIM.getTextView(9) != null){ UIM.getTextView(9).destroyDrawingCache(); }
			if(UIM.getSpinner(10) != null){ UIM.getSpinner(10).destroyDrawingCache(); }
			if(UIM.getTextView(11) != null){ UIM.getTextView(11).destroyDrawingCache(); }
			if(UIM.getSpinner(12) != null){ UIM.getSpinner(12).destroyDrawingCache(); }
			if(UIM.getWebView(0) != null){ UIM.RecycleWebView(UIM.getWebView(0)); }
			if(UIM.getWebView(14) != null){ UIM.RecycleWebView(UIM.getWebView(14)); }
			if(UIM.getGoogleAdMobView(0) != null){ UIM.RecycleGoogleAdMobView(UIM.getGoogleAdMobView(0)); }
			if(UIM.getGoogleAdMobView(14) != null){ UIM.RecycleGoogleAdMobView(UIM.getGoogleAdMobView(14)); }
			
			
			UIM.Recycle();
			UIM.RecycleLayout(this);
			UIM = null;
		}
		
		KeyText = null;
		cmd = null;		
		KeyShowHide = null;
		YesNo = null;
	}
	
}
