/*
 * Builds a vertical menu of five buttons between two ad banners for editing a touch area held by
 * OriginalEditView. The constructor builds the views once, and getOriginalLayout re-reads the edit
 * view and updates the mouse button before handing out the ScrollView. Each click either writes a
 * command and text show flag into the edit view or deletes the area, and then switches the menu
 * through ValueStructure.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.view.View;
import android.widget.ScrollView;

public final class OriginalLayout implements View.OnClickListener {

	private UIMaker UIM;
	// 構造体
	private ValueStructure VS;
	// その他
	private OriginalEditView OEV;

	
	// レイアウト
	public OriginalLayout(ValueStructure vs){
		// 構造体代入
		this.VS = vs;

		// タッチエリア用
		this.OEV = VS.getParty().getOriginalEditView();
	
		// レイアウト設定
		setOriginalLayout(VS);
	}
	
	// レイアウト設定
	public void setOriginalLayout(ValueStructure vs){

		// Buttons are fetched back by number: 1 key settings, 2 mouse, 3 text send, 4 delete area,
		// 5 the last menu entry; the banners sit at 0 and 6.
		UIM = new UIMaker(VS.getContext());
		
		// 配置場所設定
		UIM.setLinearLayout();
		UIM.setOrientation_VERTICAL();
		
		// コンテンツ
		// 広告バナー【上】
		UIM.setParams_FW();
		if(!AdPageView.setAdView(VS, UIM, 0, "G_ad", 8,
				7, null)){ AdPageView.setAdResourcesSwitch(VS, UIM, "S", null);}
		
		UIM.setParams_FW();
		UIM.add_Button(VS.getLTrans().getOriginalLabel1());
		if(UIM.getButton(1) != null){
			UIM.getButton(1).setOnClickListener(this);
		}
		
		UIM.setParams_FW();
		UIM.add_Button(VS.getLTrans().getOriginalLabel2());
		if(UIM.getButton(2) != null){
			UIM.getButton(2).setOnClickListener(this);
		}
		
		UIM.setParams_FW();
		UIM.add_Button(VS.getLTrans().getOriginalLabel3());
		if(UIM.getButton(3) != null){
			UIM.getButton(3).setOnClickListener(this);
		}
		
		UIM.setParams_FW();
		UIM.add_Button(VS.getLTrans().getOriginalLabel6());
		if(UIM.getButton(4) != null){
			UIM.getButton(4).setOnClickListener(this);
		}
		
		UIM.setParams_FW();
		UIM.add_Button(VS.getLTrans().getOriginalLabel7());
		if(UIM.getButton(5) != null){
			UIM.getButton(5).setOnClickListener(this);
		}
		
		// 広告バナー【下】
		UIM.setParams_FW();
		if(!AdPageView.setAdView(VS, UIM, 6, "H_ad", 6,
				5, null)){ AdPageView.setAdResourcesSwitch(VS, UIM, "W", null);}
		
	}
	
	// スクロールビュー取得
	public ScrollView getOriginalLayout(){
		
		// タッチエリア用
		OEV = VS.getParty().getOriginalEditView();
		
		// マウス操作選択
		MouseButtonEnabled();
		
		return UIM.getScrollView();
	}
	
	// リスナー
	@Override
	public void onClick(View in_v) {
		// Does nothing once Recycle has set UIM to null.
		if(UIM != null){

			// キー設定
			if(UIM.getButton(1) != null && in_v == UIM.getButton(1)){
				VS.setMenu(8);
				VS.setView();
			}
			// マウス操作
			if(UIM.getButton(2) != null && in_v == UIM.getButton(2)){
				// Marks the area as edited, gives it the MOUSEVIEW command with text shown ("1"),
				// and returns to menu 6; text send below does the same with TEXTSEND and "0".
				OEV.setEditFLG(true);
				OEV.setCommand("MOUSEVIEW");
				OEV.setTextShowFLG("1");
				VS.setMenu(6);
				VS.setView();
			}
			// テキスト送信
			if(UIM.getButton(3) != null && in_v == UIM.getButton(3)){
				OEV.setEditFLG(true);
				OEV.setCommand("TEXTSEND");
				OEV.setTextShowFLG("0");
				VS.setMenu(6);
				VS.setView();
			}
			
			// タッチエリア削除
			if(UIM.getButton(4) != null && in_v == UIM.getButton(4)){
				// Deleting also sets the edit flag before switching to menu 6.
				OEV.setEditFLG(true);
				OEV.TouchAreaDelete();
				VS.setMenu(6);
				VS.setView();
			}
			if(UIM.getButton(5) != null && in_v == UIM.getButton(5)){

				// メニュー切替
				VS.setMenu(6);
				VS.setView();
				
			}
		}
	}
	
	// マウスボタン有効・無効
	public void MouseButtonEnabled(){
		// Disables the mouse button as soon as any entry of the command array equals MOUSEVIEW, so
		// a second mouse area can't be chosen here; with no such entry, or a null array, the
		// button is enabled.
		if(OEV.getCommandArray() != null){
			for(int i = 0; i < OEV.getCommandArray().length; i++){
				if(OEV.getCommandArray()[i] != null){
					if(OEV.getCommandArray()[i].equals("MOUSEVIEW")){
						UIM.getButton(2).setEnabled(false);
						return;
					}
				}
			}
		}
		UIM.getButton(2).setEnabled(true);
	}
	
	// 解放
	public void Recycle(){
	
		// Releases the button caches and the banner views at 0 and 6, whichever kind of ad view is
		// present.
		if(UIM != null){
			if(UIM.getButton(1) != null){ UIM.getButton(1).destroyDrawingCache(); }
			if(UIM.getButton(2) != null){ UIM.getButton(2).destroyDrawingCache(); }
			if(UIM.getButton(3) != null){ UIM.getButton(3).destroyDrawingCache(); }
			if(UIM.getButton(4) != null){ UIM.getButton(4).destroyDrawingCache(); }
			if(UIM.getWebView(0) != null){ UIM.RecycleWebView(UIM.getWebView(0)); }
			if(UIM.getWebView(6) != null){ UIM.RecycleWebView(UIM.getWebView(6)); }
			if(UIM.getAdMobView(0) != null){ UIM.RecycleAdMobView(UIM.getAdMobView(0)); }
			if(UIM.getAdMobView(6) != null){ UIM.RecycleAdMobView(UIM.getAdMobView(6)); }
			if(UIM.getGoogleAdMobView(0) != null){ UIM.RecycleGoogleAdMobView(UIM.getGoogleAdMobView(0)); }
			if(UIM.getGoogleAdMobView(6) != null){ UIM.RecycleGoogleAdMobView(UIM.getGoogleAdMobView(6)); }
		
			UIM.Recycle();
			UIM = null;
		}
	}
	
}
