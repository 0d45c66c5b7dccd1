/*
 * Builds an Android view tree in code. A setXLayout call chooses one root layout (linear, relative
 * or frame), a setParams_ call chooses its layout params, and each add_ method creates a widget,
 * gives it the next sequential id and appends it through addView. In relative mode, addView
 * anchors every view after the first to the view with the previous id, using the current rule, so
 * the order of add_ calls fixes the order on screen. Children are found again by their child index
 * and a check on their class name, and the Recycle methods empty and detach the layouts. The id
 * counter, the mode, the rule and the params are shared by every add.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;

public class UIMaker{
	
	/**
	 * Collects buttons from add_RadioButton until add_RadioGroup puts the group into the layout
	 * and resets this to null.
	 */
	private RadioGroup radioGroup = null; 
	private TabHost tabhost = null;
	private HorizontalScrollView horizontalscrollview;
	private ScrollView scrollview;
	private FrameLayout framelayout;
	private LinearLayout linearlayout;
	private RelativeLayout relativelayout;
	private RelativeLayout.LayoutParams Re_param;
	private LinearLayout.LayoutParams Li_param;
	private FrameLayout.LayoutParams Fr_param;
	/**
	 * 0 linear, 1 relative, 2 frame; the switches that read it have no branch for any other value.
	 */
	private int layoutMode = 0;
	/**
	 * Next id to hand out. It starts at 1 and is raised by every add, including radio buttons,
	 * which go into the group rather than the layout.
	 */
	private int id = 1;
	/**
	 * Read only in relative mode, where it relates each new view to the one added just before it.
	 */
	private int Rule = RelativeLayout.BELOW;
	private Context context;
	private final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final int FILL_PARENT = ViewGroup.LayoutParams.FILL_PARENT;
	
	public UIMaker(Context c){
		
		context = c;
	}
	
	/**
	 * A later setXLayout call switches the mode but does not touch the layout object made earlier;
	 * getLayout then returns only the new one.
	 */
	public void setLinearLayout(){
		
		linearlayout = new LinearLayout(context);
		layoutMode = 0;
	}

	public void setRelativeLayout(){
		
		relativelayout = new RelativeLayout(context);
		layoutMode = 1;
	}

	public void setFrameLayout(){
		
		framelayout = new FrameLayout(context);
		layoutMode = 2;
	}

	public void setRule(int rule){
		Rule = rule;
	}

	public void setRule_BELOW(){
		Rule = RelativeLayout.BELOW;
	}

	public void setRule_ABOVE(){
		Rule = RelativeLayout.ABOVE;
	}

	public void setRule_ALIGN_BOTTOM(){
		Rule = RelativeLayout.ALIGN_BOTTOM;
	}

	public void setRule_ALIGN_LEFT(){
		Rule = RelativeLayout.ALIGN_LEFT;
	}

	public void setRule_ALIGN_RIGHT(){
		Rule = RelativeLayout.ALIGN_RIGHT;
	}

	public void setRule_ALIGN_TOP(){
		Rule = RelativeLayout.ALIGN_TOP;
	}

	public int getRule() {
		return Rule;
	}

	/**
	 * Created on the first call around the layout that is current then; later calls return the
	 * same scroll view even if the mode has changed since.
	 */
	public ScrollView getScrollView() {

		if(scrollview == null){
			
			scrollview = new ScrollView(context);
			
			switch(layoutMode){
			
				case 0:
					scrollview.addView(linearlayout);
					break;
				case 1:
					scrollview.addView(relativelayout);
					break;
				case 2:
					scrollview.addView(framelayout);
					break;
			}
		}
		
		return scrollview;
	}

	/**
	 * Wraps lazily like getScrollView. Calling both for the same layout would give it two parents,
	 * which Android rejects.
	 */
	public HorizontalScrollView getHorizontalScrollView() {

		if(horizontalscrollview == null){
			
			horizontalscrollview = new HorizontalScrollView(context);
			
			switch(layoutMode){
			
			case 0:
				horizontalscrollview.addView(linearlayout);
				break;
			case 1:
				horizontalscrollview.addView(relativelayout);
				break;
			case 2:
				horizontalscrollview.addView(framelayout);
				break;
			}
		}
		
		return horizontalscrollview;
	}
	
	/**
	 * layoutMode starts at 0, so before any setXLayout call this returns the still-null
	 * linearlayout.
	 */
	public ViewGroup getLayout() {
		
		ViewGroup layout;
		
		switch(layoutMode){
		
		case 0:
			layout = linearlayout;
			break;
		case 1:
			layout = relativelayout;
			break;
		case 2:
			layout = framelayout;
			break;
		default:
			layout = null;
			break;
		}

		return layout;
	}
	
	public LinearLayout getLinearLayout() {
		
		if(layoutMode == 0){
			return linearlayout;
		}
		
		return null;
	}

	public RelativeLayout getRelativeLayout() {
		
		if(layoutMode == 1){
			return relativelayout;
		}
		
		return null;
	}

	public FrameLayout getFrameLayout() {
		
		if(layoutMode == 2){
			return framelayout;
		}
		
		return null;
	}
	
	/**
	 * Valid only in linear mode; in other modes getLinearLayout returns null and this call throws.
	 */
	public void setOrientation(int ori){
		getLinearLayout().setOrientation(ori);
	}
	
	public void setOrientation_HORIZONTAL(){
		getLinearLayout().setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public void setOrientation_VERTICAL(){
		getLinearLayout().setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * The letters give width, then height: F is FILL_PARENT, W is WRAP_CONTENT. One setParams_
	 * call must follow the setXLayout call and come before the first add, because addView takes
	 * its params from getParams.
	 */
	public void setParams_FW(){
		
		switch(layoutMode){
		
		case 0:
			Li_param = new LinearLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			break;
		case 1:
			Re_param = new RelativeLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			break;
		case 2:
			Fr_param = new FrameLayout.LayoutParams(FILL_PARENT,WRAP_CONTENT);
			break;
		}
	}

	public void setParams_WF(){
		
		switch(layoutMode){
		
		case 0:
			Li_param = new LinearLayout.LayoutParams(WRAP_CONTENT,FILL_PARENT);
			break;
		case 1:
			Re_param = new RelativeLayout.LayoutParams(WRAP_CONTENT,FILL_PARENT);
			break;
		case 2:
			Fr_param = new FrameLayout.LayoutParams(WRAP_CONTENT,FILL_PARENT);
			break;
		}
	}

	public void setParams_FF(){
		
		switch(layoutMode){
		
		case 0:
			Li_param = new LinearLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			break;
		case 1:
			Re_param = new RelativeLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			break;
		case 2:
			Fr_param = new FrameLayout.LayoutParams(FILL_PARENT,FILL_PARENT);
			break;
		}

	}

	public void setParams_WW(){
		
		switch(layoutMode){
		
		case 0:
			Li_param = new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
			break;
		case 1:
			Re_param = new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
			break;
		case 2:
			Fr_param = new FrameLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
			break;
		}

	}

	/**
	 * Returns only the params built for the current mode; params built under another mode are kept
	 * but never returned.
	 */
	public ViewGroup.LayoutParams getParams() {
		
		ViewGroup.LayoutParams param = null;
		
		switch(layoutMode){
		
		case 0:
			param = Li_param;
			break;
		case 1:
			param = Re_param;
			break;
		case 2:
			param = Fr_param;
			break;
		}

		return param;
	}

	// The child's type is checked by the class name in its toString()
	public Button getButton(int id) {
		
		// id here is the child index, counted from 0, not the id handed out by add. The test is a
		// substring match, so any child whose toString contains the word passes.
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("Button"))){
			
			return (Button)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public TextView getTextView(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("TextView"))){
			
			return (TextView)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public EditText getEditText(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("EditText"))){
			
			return (EditText)getLayout().getChildAt(id);
		}

		return null;
	}

	public Spinner getSpinner(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("Spinner"))){
			
			return (Spinner)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public RadioButton getRadioButton(int group_id,int button_id) {
		
		// The group is found by its child index in the layout, and the button by its index inside
		// that group.
		if((getRadioGroup(group_id)!=null) && (getRadioGroup(group_id).getChildAt(button_id)!=null) && (-1 < getRadioGroup(group_id).getChildAt(button_id).toString().indexOf("RadioButton"))){
			
			return (RadioButton)getRadioGroup(group_id).getChildAt(button_id);
		}
		
		return null;
	}

	public RadioGroup getRadioGroup(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("RadioGroup"))){
			
			return (RadioGroup)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public CheckBox getCheckBox(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("CheckBox"))){
			
			return (CheckBox)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public ListView getListView(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("ListView"))){
			
			return (ListView)getLayout().getChildAt(id);
		}
		
		return null;
	}
	
	public WebView getWebView(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("WebView"))){
			
			return (WebView)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public ImageView getImageView(int id) {
		
		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("ImageView"))){
			
			return (ImageView)getLayout().getChildAt(id);
		}
		
		return null;
	}
	
	public VideoView getVideoView(int id) {

		if((getLayout().getChildAt(id)!=null) && (-1 < getLayout().getChildAt(id).toString().indexOf("VideoView"))){
			
			return (VideoView)getLayout().getChildAt(id);
		}
		
		return null;
	}
	
	/**
	 * Gives any child with no type check, or null for an index past the last child.
	 */
	public View getView(int id) {
		
		return getLayout().getChildAt(id);
	}
	
	
	public com.admob.android.ads.AdView getAdMobView(int id) {
		
		// This test uses getClass().toString(), which yields "class " followed by the
		// package-qualified name, so the full name is matched. getGoogleAdMobView below works the
		// same way.
		if((getLayout().getChildAt(id) != null) && (-1 < getLayout().getChildAt(id).getClass().toString().indexOf("com.admob.android.ads.AdView"))){
			
			return (com.admob.android.ads.AdView)getLayout().getChildAt(id);
		}
		
		return null;
	}

	public com.google.ads.AdView getGoogleAdMobView(int id) {
		
		if((getLayout().getChildAt(id) != null) && (-1 < getLayout().getChildAt(id).getClass().toString().indexOf("com.google.ads.AdView"))){
			
			return (com.google.ads.AdView)getLayout().getChildAt(id);
		}
		
		return null;
	}
	
	public int getCurrentID(){
		
		return id;
	}
	
	/**
	 * Returns the child index of the first Button whose text equals n, or -1. The loop runs up to
	 * id, which can exceed the child count because radio buttons also take ids; getChildAt gives
	 * null there and those indexes are skipped. Example: after a TextView and a Button "OK", id is
	 * 3, so indexes 0 to 2 are checked and "OK" gives 1.
	 */
	public int getButtonID(String n){
		
		boolean flg = false;
		int i=1;
		
		for(i=0;i<id;i++)
		{
			if((getButton(i) != null) && (getButton(i).getText().equals(n)))
			{
				flg = true;
				break;
			}
		}
		
		if(!flg)i = -1;

		return i;
	}

	public void add_TextView(String label){
		
		TextView  textview = new TextView(context);
		
		if(label != null){
			
			textview.setText(label);
			
		}else{
			
			textview.setText("");
		}
		
		textview.setId(id);
		addView(textview);
	}

	public void add_EditText(String label){
		
		EditText  edittext = new EditText(context);
		edittext.setId(id);
		// A null label leaves the field empty.
		if(label != null)edittext.setText(label);
		addView(edittext);
	}

	public void add_Button(String label){

		Button btn = new Button(context);
		btn.setText(label);
		btn.setId(id);
		addView(btn);
	}

	public void add_Spinner(String[] list,int def){

		Spinner  spinner = new Spinner(context);
		spinner.setId(id);
		// Each item is drawn with R.layout.row1; def is the index of the item selected at start.
		ArrayAdapter<String> MSarrayAdapter = new ArrayAdapter<String>(context, R.layout.row1, list);
		spinner.setAdapter(MSarrayAdapter);
		spinner.setSelection(def);
		addView(spinner);
	}

	public void add_ListView(String[] list){
		
		ListView listview = new ListView(context);
		listview.setId(id);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.row2,list);
		listview.setAdapter(adapter);
		addView(listview);
	}

	public void add_CheckBox(String label,boolean flg){
		
		CheckBox  checkbox = new CheckBox(context);
		checkbox.setText(label);
		checkbox.setId(id);
		checkbox.setChecked(flg);
		addView(checkbox);
	}

	/**
	 * Goes into the pending group, not the layout, but still takes an id so that add_RadioGroup
	 * can check a button by it.
	 */
	public void add_RadioButton(String label){
		
		RadioButton  radiobutton = new RadioButton(context);
		radiobutton.setText(label);
		radiobutton.setId(id);
		if(radioGroup == null){
			radioGroup = new RadioGroup(context);
		}
		
		radioGroup.addView(radiobutton);
		
		// Raised here directly because addView, which raises it for every other add, is not
		// called.
		id++;
	}

	/**
	 * At least one add_RadioButton must come first, or radioGroup is null. Example: buttons with
	 * ids 3, 4 and 5, then add_RadioGroup(3,5,4), checks button 4, and the group itself takes id
	 * 6. A check_id outside the range leaves no button checked.
	 */
	public void add_RadioGroup(int start_id, int end_id,int check_id){
		
		if((start_id <= check_id) && (check_id <= end_id)){
			
			radioGroup.check(check_id);
		}
		
		radioGroup.setId(id);
		addView(radioGroup);
		// Cleared so that the next add_RadioButton starts a new group.
		radioGroup = null;
	}

	public void add_WebView(String url){
		
		WebView webview = new WebView(context);
		webview.loadUrl(url);
		webview.setId(id);
		addView(webview);
	}

	public void add_ImageView(Bitmap bmp){
		
		ImageView image = new ImageView(context);
		image.setImageBitmap(bmp);
		image.setId(id);
		addView(image);
	}

	public void add_VideoView(String path){
		
		VideoView video = new VideoView(context);
		video.setVideoPath(path);
		
		MediaController mc = new MediaController(context);
		mc.setMediaPlayer(video);
		video.setMediaController(mc);
		video.setId(id);
		addView(video);
	}

	public void add_setView(View v){
		
		v.setId(id);
		addView(v);
	}
	
	/**
	 * The touch listener sets vs to true on ACTION_DOWN and to false on ACTION_MOVE, so after a
	 * tap with no drag it stays true. Returning false lets the WebView still scroll and follow
	 * clicks. A ChromeClient is attached only when vs.getServerAddress() is longer than seven
	 * characters.
	 */
	public void add_AdWebView(final ValueStructure vs,String url){
		
		WebView webview = new WebView(context);
		
		webview.setOnTouchListener(
				new View.OnTouchListener(){
				        
					@Override
					public boolean onTouch(View v,MotionEvent event) {
						
						if (event.getAction() == MotionEvent.ACTION_DOWN) { 
							vs.setWvAction(true);
						}
										
						if (event.getAction() == MotionEvent.ACTION_MOVE) { 
							vs.setWvAction(false);
						}
						return false;
					}
				}
		);
		
		webview.setFocusable(true);
	    webview.setFocusableInTouchMode(true);
		webview.setId(id);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings s = webview.getSettings();
		s.setJavaScriptEnabled(true);
		if(7 < vs.getServerAddress().length()){webview.setWebChromeClient(new ChromeClient(vs));}
		webview.setWebViewClient(new WebClient(vs));
		webview.loadUrl(url);
		addView(webview);
	}
	
	/**
	 * Same as the two-argument form, except that handler is also passed to the WebClient.
	 */
	public void add_AdWebView(final ValueStructure vs,String url,Handler handler){
		
		WebView webview = new WebView(context);
		
		webview.setOnTouchListener(
				new View.OnTouchListener(){
				        
					@Override
					public boolean onTouch(View v,MotionEvent event) {
						
						if (event.getAction() == MotionEvent.ACTION_DOWN) { 
							vs.setWvAction(true);
						}
										
						if (event.getAction() == MotionEvent.ACTION_MOVE) { 
							vs.setWvAction(false);
						}
						return false;
					}
				}
		);
		
		webview.setFocusable(true);
	    webview.setFocusableInTouchMode(true);
		webview.setId(id);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings s = webview.getSettings();
		s.setJavaScriptEnabled(true);
		if(7 < vs.getServerAddress().length()){webview.setWebChromeClient(new ChromeClient(vs));}
		webview.setWebViewClient(new WebClient(vs,handler));
		webview.loadUrl(url);
		addView(webview);
	}
	
	/**
	 * Same as the handler form, but pages are handled by WebClientAds instead of WebClient.
	 */
	public void add_AdWebView_tp(final ValueStructure vs,String url,Handler handler){
		
		WebView webview = new WebView(context);
		
		webview.setOnTouchListener(
				new View.OnTouchListener(){
				        
					@Override
					public boolean onTouch(View v,MotionEvent event) {
						
						if (event.getAction() == MotionEvent.ACTION_DOWN) { 
							vs.setWvAction(true);
						}
										
						if (event.getAction() == MotionEvent.ACTION_MOVE) { 
							vs.setWvAction(false);
						}
						return false;
					}
				}
		);
		
		webview.setFocusable(true);
	    webview.setFocusableInTouchMode(true);
		webview.setId(id);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings s = webview.getSettings();
		s.setJavaScriptEnabled(true);
		if(7 < vs.getServerAddress().length()){webview.setWebChromeClient(new ChromeClient(vs));}
		webview.setWebViewClient(new WebClientAds(vs,handler));
		webview.loadUrl(url);
		addView(webview);
	}
	
	/**
	 * getParams must not be null here, so a setParams_ call must come first. Each setParams_ call
	 * builds a new object, so views added earlier keep the params they were given. Example in
	 * relative mode with rule BELOW: when id is 3, the view goes below the view with id 2. The
	 * first view, id 1, has nothing before it and takes the params with no rule. id is raised at
	 * the end so that the next view refers to this one.
	 */
	public void addView(View view){
		
		if(1 < id){
			switch(layoutMode){
			
			case 0:
				getLayout().addView(view, getParams());
				break;
			case 1:
				// Each view gets its own copy, so the rule stays with the view it is meant for.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(getParams());
				param.addRule(getRule(),id-1);
				getLayout().addView(view, param);
				break;
			case 2:
				getLayout().addView(view, getParams());
				break;
			}
		}else{
			switch(layoutMode){
				
			case 0:
				getLayout().addView(view, getParams());
				break;
			case 1:
				getLayout().addView(view, getParams());
				break;
			case 2:
				getLayout().addView(view, getParams());
				break;
			}
		}
		id++;
	}

	public void add_ChildRelativeLayout(RelativeLayout layout){
		addView(layout);
	}
	
	public void add_ChildLinearLayout(LinearLayout layout){
		addView(layout);
	}
	
	public void add_ChildView(View view){
		addView(view);
	}
	
	/**
	 * A fresh ad is requested before the view is placed in the layout.
	 */
	public void add_AdMobView(Activity ac){
		
		com.admob.android.ads.AdView adView = new com.admob.android.ads.AdView(ac);
		adView.setVisibility(View.VISIBLE);
		adView.setId(id);
		adView.requestFreshAd();
		addView(adView);
	}
	
	public void add_AdMobView(Activity ac, AdSize adsize){
		
		com.google.ads.AdView adView = new com.google.ads.AdView(ac, adsize, "YOUR_ADMOB_PUBLISHER_ID");
	    adView.setId(id);
		adView.loadAd(new AdRequest());
		addView(adView);
	}
	
	/**
	 * Always uses the BANNER size; the other overloads take the size as an argument.
	 */
	public void add_AdMobView(Activity ac, String publisher){
		
		com.google.ads.AdView adView = new com.google.ads.AdView(ac, AdSize.BANNER, publisher);
	    adView.setId(id);
		adView.loadAd(new AdRequest());
		addView(adView);
	}

	public void add_AdMobView(Activity ac, AdSize adsize, String publisher){
		
		com.google.ads.AdView adView = new com.google.ads.AdView(ac, adsize, publisher);
	    adView.setId(id);
		adView.loadAd(new AdRequest());
		addView(adView);
	}

	public TabHost getTabHost(){
		
		return tabhost;
	}
	
	/**
	 * Creates a TabHost with a vertical tab row over a content frame and calls setup so tabs can
	 * be added. The host is kept for add_Tab and getTabHost but is never added to the layout.
	 */
	public void add_TabHost(){
		
		tabhost = new TabHost(context);
		// setup looks up the tab row and the content frame by these ids.
		LinearLayout tablayout = new LinearLayout(context);
		tablayout.setOrientation(LinearLayout.VERTICAL);
		TabWidget tabwidget = new TabWidget(context);
		tabwidget.setId(android.R.id.tabs);
		tablayout.addView(tabwidget);
		FrameLayout tabcontent = new FrameLayout(context);
		tabcontent.setId(android.R.id.tabcontent);
		tablayout.addView(tabcontent);
		tabhost.addView(tablayout);
	    tabhost.setup();
	}

	/**
	 * Does nothing until add_TabHost has run. space is the tab's tag and title its label. view_id
	 * must name a view the TabHost can find under its content frame.
	 */
	public void add_Tab(String space,String title,int view_id,View v){

		if(tabhost!=null){
			TabHost.TabSpec tab = tabhost.newTabSpec(space);
			tab.setIndicator(title);
			tab.setContent(view_id);
			tabhost.addTab(tab);
		}
	}

	/**
	 * Loading is stopped and both clients are dropped before destroy, so no page callback reaches
	 * them during teardown; destroy comes last because the WebView must not be used after it.
	 */
	public void RecycleWebView(WebView v){
		
		if(v!=null){
			
			v.stopLoading();
			v.setWebChromeClient(null);
			v.setWebViewClient(null);
			v.clearHistory();
			v.destroyDrawingCache();
			v.removeAllViewsInLayout();
			v.removeAllViews();
			v.removeCallbacks(null);
			v.removeView(v);
			v.destroy();
		}
	}
	
	public void RecycleGoogleAdMobView(com.google.ads.AdView v){
		
		if(v!=null){
			
			v.stopLoading();
			v.destroyDrawingCache();
			v.removeAllViewsInLayout();
			v.removeAllViews();
			v.removeCallbacks(null);
			v.removeView(v);
		}
	}
	
	public void RecycleAdMobView(com.admob.android.ads.AdView v){
		
		if(v!=null){
			
			v.destroyDrawingCache();
			v.removeAllViewsInLayout();
			v.removeAllViews();
			v.removeCallbacks(null);
			v.removeView(v);
		}
	}
	
	/**
	 * The layout is emptied and then detached from its parent when that parent is a ViewGroup.
	 */
	public void RecycleLayout(ViewGroup v){
		
		if(v!=null){
			
			//ディスプレイビットマップ削除
			v.destroyDrawingCache();

			//View全無効化
			v.removeAllViewsInLayout();
			v.removeAllViews();
			v.removeCallbacks(null);
			
			if(v.getParent() instanceof ViewGroup) ((ViewGroup)v.getParent()).removeView(v);
		}
	}
	
	/**
	 * Each layout is emptied and detached from its parent, such as the scroll view wrapping it,
	 * before the scroll views are cleared, and then every reference is dropped. The id counter,
	 * mode and rule are not reset, so a new setXLayout and setParams_ call is needed, and
	 * numbering goes on from where it stopped.
	 */
	public void Recycle() {
		
		RecycleLayout(relativelayout);
		relativelayout=null;
		RecycleLayout(linearlayout);
		linearlayout=null;
		RecycleLayout(scrollview);
		scrollview=null;
		RecycleLayout(horizontalscrollview);
		horizontalscrollview=null;
		RecycleLayout(framelayout);
		framelayout=null;
		radioGroup = null; 
		tabhost = null;
		Re_param = null;
		Li_param = null;
		Fr_param = null;
	}
}
