/*
 * Keeps at most one live instance of each screen the app can show, all built from one shared
 * ValueStructure. Get methods create a view on first use, set methods recycle any existing
 * instance before building a new one, and each Recycle method runs the view's own Recycle and
 * clears the field so the next get rebuilds it. Bulk methods rebuild or release groups of screens.
 * CommandDestroy halts input in whichever views exist without releasing them.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.widget.ScrollView;

public class ViewParty {
	/**
	 * Shared state passed to every view constructor and used by the getters when they build
	 * lazily; getWebViewLayoutSwitch writes its menu value and CommandDestroy reads it.
	 */
	private ValueStructure VS = null;

	// View群
	private KeyBoardView keybordview = null;
	private TenKeyView tenkeyview = null;
	private MouseView mouseview = null;
	private MouseView2 mouseview2 = null;
	private SettingLayout settinglayout= null;
	private MenuView menuview= null;
	private OriginalView originalview= null;
	private OriginalEditView originaleditview= null;
	
	// ScrollView群
	private OriginalLayout originallayout = null;
	private OriginalKeyLayout originalkeylayout = null;
	
	// WebView群
	private WebViewLayout txtad_viewlayout = null;
	private WebViewLayout imgad_viewlayout = null;
	private WebViewLayout imgad2_viewlayout = null;
	private WebViewLayout ch_viewlayout = null;
	
	private SDCardViewer sdcardviewer = null;
	private AdPageView adpageview = null;
	
	public ViewParty(ValueStructure vs){
		VS = vs;
	}
	
	/**
	 * Rebuilds the keyboard, ten-key, mouse, menu, original and original-edit views, recycling any
	 * that exist; mouse view 2, settings, the layouts and the web views stay as they are.
	 */
	public void setViewParty(ValueStructure vs){
		VS = vs;
		
		setKeyBoardView(VS);
		setTenKeyView(VS);
		setMouseView(VS);
		setMenuView(VS);
		setOriginalView(VS);
		setOriginalEditView(VS);
	}
	
	/**
	 * Same eager rebuild as setViewParty except the menu view, which keeps its current instance.
	 */
	public void setFunctionViewParty(ValueStructure vs){
		VS = vs;
		
		setKeyBoardView(VS);
		setMouseView(VS);
		setTenKeyView(VS);
		setOriginalView(VS);
		setOriginalEditView(VS);
	}
	
	/**
	 * The old instance's Recycle runs before the field is overwritten; each set method below
	 * follows this pattern.
	 */
	public void setKeyBoardView(ValueStructure vs){
		if(keybordview != null)	KeybordViewRecycle();
		keybordview = new KeyBoardView(vs);
	}
	public void setMouseView(ValueStructure vs){
		if(mouseview != null)	MouseViewRecycle();
		mouseview = new MouseView(vs);
	}
	public void setMouseView2(ValueStructure vs){
		if(mouseview2 != null)	MouseViewRecycle2();
		mouseview2 = new MouseView2(vs);
	}
	public void setTenKeyView(ValueStructure vs){
		if(tenkeyview != null)	TenKeyViewRecycle();
		tenkeyview = new TenKeyView(vs);
	}
	public void setMenuView(ValueStructure vs){
		if(menuview != null)	MenuViewRecycle();
		menuview = new MenuView(vs);
	}
	
	public void setSettingLayout(ValueStructure vs){
		if(settinglayout != null)	SettingLayoutRecycle();
		settinglayout = new SettingLayout(vs);
	}
	
	public void setOriginalEditView(ValueStructure vs){
		if(originaleditview != null)	OriginalEditViewRecycle();
		originaleditview = new OriginalEditView(vs);
	}
	public void setOriginalView(ValueStructure vs){
		if(originalview != null)	OriginalViewRecycle();
		originalview = new OriginalView(vs);
	}
	public void setOriginalLayout(ValueStructure vs){
		if(originallayout != null)	OriginalLayoutRecycle();
		originallayout = new OriginalLayout(vs);
	}
	public void setOriginalKeyLayout(ValueStructure vs){
		if(originalkeylayout != null)	OriginalKeyLayoutRecycle();
		originalkeylayout = new OriginalKeyLayout(vs);
	}
	
	public void setTextAdViewLayout(ValueStructure vs){
		if(txtad_viewlayout != null)	TextAdViewLayoutRecycle();
		txtad_viewlayout = new WebViewLayout(vs);
	}
	public void setImageAdViewLayout(ValueStructure vs){
		if(imgad_viewlayout != null)	ImageAdViewLayoutRecycle();
		imgad_viewlayout = new WebViewLayout(vs);
	}
	public void setImageAdViewLayout2(ValueStructure vs){
		if(imgad2_viewlayout != null)	ImageAdViewLayoutRecycle2();
		imgad2_viewlayout = new WebViewLayout(vs);
	}
	public void setCh_ViewLayout(ValueStructure vs){
		if(ch_viewlayout != null)	Ch_ViewLayoutRecycle();
		ch_viewlayout = new WebViewLayout(vs);
	}
	public void setAdPageViewLayout(ValueStructure vs){
		if(adpageview != null)	AdPageViewRecycle();	
		adpageview = new AdPageView(vs);
	}
	
	public void setSDCardViewer(ValueStructure vs,String path){
		if(sdcardviewer != null)	SDCardViewerRecycle();
		sdcardviewer = new SDCardViewer(vs,path);
	}
	
/**
 * Builds with the stored VS only while the field is null, so repeated calls return the same
 * instance until a Recycle clears it.
 */
public KeyBoardView getKeybordView(){
		if(keybordview == null)	setKeyBoardView(VS);
		return keybordview;
	}
	public TenKeyView getTenKeyView(){
		if(tenkeyview == null)	setTenKeyView(VS);
		return tenkeyview;
	}
	public MouseView getMouseView(){
		if(mouseview == null)	setMouseView(VS);
		return mouseview;
	}
	public MouseView2 getMouseView2(){
		if(mouseview2 == null)	setMouseView2(VS);
		return mouseview2;
	}
	public MenuView getMenuView(){
		if(menuview == null)	setMenuView(VS);
		return menuview;
	}
	public OriginalView getOriginalView(){
		if(originalview == null)	setOriginalView(VS);
		return originalview;
	}
	public OriginalEditView getOriginalEditView(){
		if(originaleditview == null)	setOriginalEditView(VS);
		return originaleditview;
	}
	/**
	 * Unlike most getters this always rebuilds, recycling the previous settings layout first, so
	 * any earlier reference has already been recycled.
	 */
	public ScrollView getSettingLayout(){
		setSettingLayout(VS);
		return settinglayout;
	}
	public OriginalLayout getOriginalLayout(){
		if(originallayout == null)	setOriginalLayout(VS);
		return originallayout;
	}
	/**
	 * Also rebuilds on every call, like getSettingLayout.
	 */
	public ScrollView getOriginalKeyLayout(){
		setOriginalKeyLayout(VS);
		return originalkeylayout;
	}
	public WebViewLayout getTextAdViewLayout(){
		if(txtad_viewlayout == null)	setTextAdViewLayout(VS);
		return txtad_viewlayout;
	}
	public WebViewLayout getImageAdViewLayout(){
		if(imgad_viewlayout == null)	setImageAdViewLayout(VS);
		return imgad_viewlayout;
	}
	public WebViewLayout getImageAdViewLayout2(){
		if(imgad2_viewlayout == null)	setImageAdViewLayout2(VS);
		return imgad2_viewlayout;
	}
	public WebViewLayout getCh_ViewLayout(){
		if(ch_viewlayout == null)	setCh_ViewLayout(VS);
		return ch_viewlayout;
	}
	public AdPageView getAdPageView(){
		if(adpageview == null)	setAdPageViewLayout(VS);
		return adpageview;
	}
	
	/**
	 * vs and path are used only when no viewer exists; after that the existing viewer is returned
	 * whatever path is passed, so another folder needs SDCardViewerRecycle first.
	 */
	public SDCardViewer getSDCardViewer(ValueStructure vs,String path){
		if(sdcardviewer == null)	setSDCardViewer(vs, path);
		return sdcardviewer;
	}
	
	/**
	 * For 55, 66, 77 or 88 the code is stored as the menu in VS and the matching layout is
	 * returned, built if needed; for example 77 gives the second image layout. Any other value
	 * leaves the menu unchanged and returns null.
	 */
	public WebViewLayout getWebViewLayoutSwitch(int sw){
		WebViewLayout ret = null;
		switch(sw){
		case 55:
			VS.setMenu(sw);
			ret = getTextAdViewLayout();
			break;
		case 66:
			VS.setMenu(sw);
			ret = getImageAdViewLayout();
			break;
		case 77:
			VS.setMenu(sw);
			ret = getImageAdViewLayout2();
			break;
		case 88:
			VS.setMenu(sw);
			ret = getCh_ViewLayout();
			break;
		}
		return ret;
	}
	
	/**
	 * Releases the input and editing screens and the SD card viewer, but keeps the menu, settings
	 * layout, the four web layouts and the ad page.
	 */
	public void FunctionViewRecycle(){
		KeybordViewRecycle();
		TenKeyViewRecycle();
		MouseViewRecycle();
		MouseViewRecycle2();
		OriginalViewRecycle();
		OriginalEditViewRecycle();
		OriginalKeyLayoutRecycle();
		OriginalLayoutRecycle();
		SDCardViewerRecycle();
	}
	
	/**
	 * Each recycler skips null fields, so views never built, or a second call, cause no further
	 * Recycle calls.
	 */
	public void AllRecycle(){
		KeybordViewRecycle();
		TenKeyViewRecycle();
		MouseViewRecycle();
		MouseViewRecycle2();
		MenuViewRecycle();
		OriginalViewRecycle();
		OriginalEditViewRecycle();
		SettingLayoutRecycle();
		OriginalKeyLayoutRecycle();
		OriginalLayoutRecycle();
		SDCardViewerRecycle();
		
		TextAdViewLayoutRecycle();
		ImageAdViewLayoutRecycle();
		ImageAdViewLayoutRecycle2();
		Ch_ViewLayoutRecycle();
		AdPageViewRecycle();
	}
	
	/**
	 * Keeps only the view matching menu among keyboard (1), mouse (2), ten-key (3) and menu (4)
	 * and releases the other three; Refresh(2) keeps the mouse view. Any other value releases all
	 * four, and views outside these four are untouched.
	 */
	public void Refresh(int menu){
		if(menu != 1){
			KeybordViewRecycle();
		}
		if(menu != 2){
			MouseViewRecycle();
		}
		if(menu != 3){
			TenKeyViewRecycle();
		}	
		if(menu != 4){
			MenuViewRecycle();
		}
	}
	
	/**
	 * The null check makes a second call do nothing; the cleared field makes the next getter build
	 * a new instance.
	 */
	public void KeybordViewRecycle(){
		if(keybordview != null){
			keybordview.Recycle();
			keybordview = null;
		}
	}
	public void TenKeyViewRecycle(){
		if(tenkeyview != null){
			tenkeyview.Recycle();
			tenkeyview = null;
		}
	}
	public void MouseViewRecycle(){
		if(mouseview != null){
			mouseview.Recycle();
			mouseview = null;
		}
	}
	public void MouseViewRecycle2(){
		if(mouseview2 != null){
			mouseview2.Recycle();
			mouseview2 = null;
		}
	}
	public void MenuViewRecycle(){
		if(menuview != null){
			menuview.Recycle();
			menuview = null;
		}
	}
	public void SettingLayoutRecycle(){
		if(settinglayout != null){
			settinglayout.Recycle();
			settinglayout = null;
		}
	}
	public void OriginalViewRecycle(){
		if(originalview != null){
			originalview.Recycle();
			originalview = null;
		}
	}
	public void OriginalEditViewRecycle(){
		if(originaleditview != null){
			originaleditview.Recycle();
			originaleditview = null;
		}
	}
	public void OriginalKeyLayoutRecycle(){
		if(originalkeylayout != null){
			originalkeylayout.Recycle();
			originalkeylayout = null;
		}
	}
	public void OriginalLayoutRecycle(){
		if(originallayout != null){
			originallayout.Recycle();
			originallayout = null;
		}
	}
	public void TextAdViewLayoutRecycle(){
		if(txtad_viewlayout != null){
			txtad_viewlayout.Recycle();
			txtad_viewlayout = null;
		}
	}
	public void ImageAdViewLayoutRecycle(){
		if(imgad_viewlayout != null){
			imgad_viewlayout.Recycle();
			imgad_viewlayout = null;
		}
	}
	public void ImageAdViewLayoutRecycle2(){
		if(imgad2_viewlayout != null){
			imgad2_viewlayout.Recycle();
			imgad2_viewlayout = null;
		}
	}
	public void Ch_ViewLayoutRecycle(){
		if(ch_viewlayout != null){
			ch_viewlayout.Recycle();
			ch_viewlayout = null;
		}
	}
	public void AdPageViewRecycle(){
		if(adpageview != null){
			adpageview.Recycle();
			adpageview = null;
		}
	}
	
	public void SDCardViewerRecycle(){
		if(sdcardviewer != null){
			sdcardviewer.Recycle();
			sdcardviewer = null;
		}
	}
	
	/**
	 * Acts only on views that already exist and creates none.
	 */
	public void CommandDestroy(){
		// This unbraced if governs only the next if, so the settings layout is released only when
		// the menu is non-zero, isWiFiEnabled is false and isInetEnabled is true.
		if((VS.getMenu() != 0 && !VS.isWiFiEnabled() && VS.isInetEnabled()))
			if(settinglayout != null)	SettingLayoutRecycle();
		if(keybordview != null){
			keybordview.KeyInputThreadDestroy();
			keybordview.ControlCommandClear();
		}
		if(tenkeyview != null)	tenkeyview.KeyInputThreadDestroy();
		if(originalview != null)	originalview.CommandDestroy();
		// The left and right button-up handlers run before the mouse view is cleared.
		if(mouseview != null){
			mouseview.LeftButtonClickUP();
			mouseview.RightButtonClickUP();
			mouseview.MouseViewClear();
		}
	}
	
}
