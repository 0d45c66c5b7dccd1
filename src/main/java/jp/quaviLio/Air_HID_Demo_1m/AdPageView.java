/*
 * Builds the ad screen as a vertical list inside a scroll view and shows it. The skip button
 * stores the current time and then shows menu 4. The static helpers let every screen fill an ad
 * slot the same way. setAdView adds a web view only when online; otherwise the caller adds the
 * offline text through setAdResourcesSwitch, so each slot always takes exactly one child.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.os.Handler;
import android.view.View;

/**
 * Ad page (menu 20): heading 0, ad 1, note 2, skip button 3. Its static methods place the ad slots
 * of the other screens.
 */
public final class AdPageView implements View.OnClickListener {

	private UIMaker UIM;
	// 構造体
	private ValueStructure VS;
	
	// レイアウト
	public AdPageView(ValueStructure vs){
		this.VS = vs;
		
		UIM = new UIMaker(VS.getContext());
		UIM.setLinearLayout();
		UIM.setOrientation_VERTICAL();
		
		UIM.setParams_FW();
		UIM.add_TextView(VS.getLTrans().getAdLabel1());
		// 広告
		UIM.setParams_FW();
		// Either branch adds exactly one view, which keeps the note at index 2 and the skip button
		// at index 3, as getButton(3) expects.
		if(!setAdView(VS, UIM, 1, "A_ad", 0,
				0, null)){ setAdResourcesSwitch(VS, UIM, "S", null);}
		UIM.setParams_FW();
		UIM.add_TextView(VS.getLTrans().getAdLabel4());
		// スキップボタン
		UIM.setParams_FW();
		UIM.add_Button(VS.getLTrans().getAdLabel2());
		UIM.getButton(3).setOnClickListener(this);
	}
	
	// 広告ページを表示する
	public void showAdPage(){
		VS.setContentView(UIM.getScrollView());
	}
	
	// スキップボタン: 広告表示時刻を記録してメニューへ
	@Override
	public void onClick(View in_v) {
		VS.setAdViewTime(System.currentTimeMillis());
		VS.setMenu(4);
		VS.setView();
	}
	
	/**
	 * As AdTest shows, ChromeClient alerts such as "adbtn_notenable" and "adbtn_enable" reach
	 * these four. They all fail once Recycle has set UIM to null.
	 */
	public void SkipButton_Enable(){ UIM.getButton(3).setEnabled(true); }
	public void SkipButton_notEnable(){ UIM.getButton(3).setEnabled(false); }
	public void SkipButton_VISIBLE(){ UIM.getButton(3).setVisibility(View.VISIBLE); }
	public void SkipButton_INVISIBLE(){ UIM.getButton(3).setVisibility(View.INVISIBLE); }
	
	/**
	 * Online, adds the ad web view for slot and returns true; offline adds nothing and returns
	 * false, and the caller then calls setAdResourcesSwitch.
	 */
	public static boolean setAdView(ValueStructure vs, UIMaker uim, int index, String slot,
			int n1, int n2, Handler handler){
		if(!vs.isInetEnabled()) return false;
		// The slot is appended to the base URL as one more "&slot=" parameter, e.g. slot "A_ad"
		// gives base + "&slot=A_ad".
		uim.add_AdWebView_tp(vs, vs.getAdImageURL2() + "&slot=" + slot, handler);
		return true;
	}
	
	// オフライン時に広告の代わりに置く表示
	public static void setAdResourcesSwitch(ValueStructure vs, UIMaker uim, String type, Handler handler){
		uim.add_TextView(vs.getLTrans().getAdLabel3());
	}
	
	// 解放
	public void Recycle(){
		if(UIM != null){
			if(UIM.getButton(3) != null){ UIM.getButton(3).destroyDrawingCache(); }
			// The web view at index 1 is released before UIM.Recycle. Setting UIM to null
			// afterwards makes a second Recycle call do nothing.
			if(UIM.getWebView(1) != null){ UIM.RecycleWebView(UIM.getWebView(1)); }
			UIM.Recycle();
			UIM = null;
		}
	}
}
