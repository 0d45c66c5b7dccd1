/*
 * Holds the app's shared state: activity and context, stored settings, screen size, file paths,
 * helper objects and network addresses, and hands itself to the helpers it builds so they can
 * reach one another through it. setStructure must run first: it restores settings from the
 * settings file or sets first-run defaults, measures the display to build the ad image scaling
 * matrix, builds the query strings for the ad and channel URLs, and starts the text ad and channel
 * downloads. The handler field is passed to the image ad and channel loaders, and its messages
 * redraw the menu view and start the second image ad load. Key input goes through a socket object
 * made at setup or on demand, and Recycle releases the helpers and clears the references at the
 * end.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Most getters return the field as it stands, but getColorConf, getKeyArrayCreate,
 * getKeyCodeConverter, getAdImageView and getAdImageView2 create their helper on first call
 * instead.
 */
public class ValueStructure {
	//--Activity----------------------------------------
	private Activity StrActivity;					// Activity shown on screen
	/**
	 * Set in setStructure from the activity's default display; the setdis setters overwrite them
	 * but do not recompute RatioX, RatioY or AdMatrix.
	 */
	private Context StrContext;						// Activity Context
	private int disWidth;							// Screen width
	private int disHeight;							// Screen height
	//--Activity Setting-------------------------------
	private String serverAddress;					// IP Address
	private int serverPort;							// Port number
	private int themecolor;							// Theme Color
	private int mousespeed;							// Mouse Speed
	/**
	 * Holds one of the view constants below; a first run starts at SETTING.
	 */
	private int menu;								// Save the previous menu
	private int viewbutton;							// Show the optional buttons
	private int fullscreen;							// Full Screen
	private int keybdmode;							// Keyboard Mode
	private int mousemode;							// Mouse Mode
	/**
	 * Millisecond timestamp compared with System.currentTimeMillis in getAdtimeGap; 0 on a first
	 * run, which makes the gap the whole time since the epoch.
	 */
	private long adViewTime;						// Ad Display Time
	private String uid;								// User ID
	/**
	 * 21600 seconds; compared with getAdtimeGap, which is also in seconds.
	 */
	private int adTime_6h = (60 * 60) * 6;			// 6 hours in seconds
	public final int SETTING = 0;					// Setting Menu View
	public final int KEYBORD = 1;					// Keyboard View
	public final int MOUSE = 2;						// Mouse View
	public final int TENKEY = 3;					// 10key View
	public final int MENU = 4;						// Menu View
	public final int DRAW = 5;						// Draw Key View
	public final int DRAW_EDIT = 6;					// Draw Key Edit View
	public final int DRAW_LAYOUT = 7;				// Draw Layout View
	public final int DRAW_KEY_LAYOUT = 8;			// Draw Key on Layout View
	public final int DRAW_SD_CARD = 9;				// Select Layout View(SD Card)
	public final int ADPAGE = 20;					// Advertisement Page
	//-------ADWebView Setting-------
	public final int AD_WEB_TEXT = 55;				// ADWebView ID
	public final int AD_WEB_IMG1 = 66;				// ADWebView ID
	public final int AD_WEB_IMG2 = 77;				// ADWebView ID
	public final int AD_WEB_CH = 88;				// ADWebView ID
	public final String FS = File.separator;	// File separator [ "/" or "\"] 
	//-------------------------------
	private Matrix AdMatrix;						// Advertisement Image Matrix
	private float RatioX;							// Screen Size X Ratio
	private float RatioY;							// Screen Size Y Ratio
	//--Class------------------------------------------
	private SettingInfo SI = null;					// Setting Info class
	private Dialogs dialog = null;					// Dialogs class
	private ViewParty viewparty;					// ViewParty class
	private ViewSetter vSetter;						// ViewSetter class
	private AdTextView ADT = null;					// Advertisement Text class
	private AdImageView AIV = null;					// AdImageView class
	private AdImageView AIV2 = null;				// AdImageView class(another AD)
	private SocketConnect SOCONN = null;			// SocketConnect class
	private LanguageTranslation LTrans = null;		// LanguageTranslation class
	private KeyArrayCreate KAC = null;				// KeyArrayCreate class
	private ColorConf colorconf = null;				// ColorConf class
	private KeyCodeConverter KCC = null;			// KeyCodeConverter class
	private Ch_View CHV = null;						// Ch_View class
	private onKeyAction OKA = null;					// Key & Touch Driver class
	private IntentManager ITM = null;				// Intent Manager class
	//--Thread----------------------------------------
	private KeyInputThread KIthr = null;			// KeyInputThread class(KeyThreadClient)
	//--boolean----------------------------------------
	private boolean FinishFLG = false;				// true to End the program
	private boolean FirstSettingFLG = true;			// true if the first time setting
	private boolean InetConnection = false;			// true to connect to the Internet
	private boolean ImageAdsDownLoadFLG = false;	// true to complete loading Image Ads
	private boolean WiFiSettingFLG = false;			// true to Wi-Fi Setting View
	//--String & other---------------------------------
	private String AppPath;							// App Data Path
	private String SettingFilePath;					// Setting Infomation Path
	private File SettingFile;						// Setting File
	private File OriginalKeyDir;					// Draw Key Path
	private String DrawKeyPath;						// Draw Key Path
	private String OriginalKeyPath;					// Draw Key Path
	private WifiManager wifiManager;				// WiFi Manager
	private WifiInfo wifiInfo;						// WiFi Info
	private String WiFi_IPAddress = null;			// WiFi IP Address
	private String WiFi_NetWorkAddress = null;		// WiFi NetWork Address
	/**
	 * setStructure appends the language code to these in place, so each further call on the same
	 * instance appends it again.
	 */
	private String Servlet_Type1 = "&type=1&lng=";	// Servlet Type
	private String Servlet_Type2 = "&type=2&lng=";	// Servlet Type
	/**
	 * These bases end in "?", and setStructure appends the device status query and a servlet type
	 * to each.
	 */
	private String ADS_SITE = "http://1.latest.remote-app.example/sv_textad?";	// Text Ads URL
	private String IMG_ADS_URL = "http://2.latest.remote-app.example/sv_imagead?";	// Image Ads URL
	private String IMG_ADS_URL2 = "http://3.latest.remote-app.example/sv_imagead?";	// Top Image Ads URL
	private String chURL = "http://4.latest.remote-app.example/sv_channel?";	// Channel Info URL
	/**
	 * Last Wi-Fi state read by getWiFiStatus or isWiFiEnabled; 0 until one of them reads it.
	 */
	private int WiFiStatus;							// WiFi Status (Enabled or Disabled)
	private ArrayList<String> ProcessList = null;	// Process List
	/**
	 * Query string of device and setting values built once in setStructure and shared by all four
	 * URLs.
	 */
	private StringBuffer Servlet_DevicesStatus;		// Devices Status
	/**
	 * Event kept for tapper, which uses it when no event is passed.
	 */
	private MotionEvent me = null;					// MotionEvent
	private boolean wvAction = false;				// WebView Action
	
	//##################ValueStructureセット##################
	public void setStructure(Activity ac, Context c){
		StrActivity = ac;
		StrContext = c;
		LTrans = new LanguageTranslation(c);		// Create Language Translation class
		dialog = new Dialogs(this);					// Create Dialog class
		this.setWiFiManager();
		// The trailing slash lets file and folder names be joined on directly.
		AppPath = c.getFilesDir().getPath() + "/";
		SettingFilePath = AppPath + SettingInfo.SettingFileName;
		SettingFile = new File(SettingFilePath);
		DrawKeyPath = AppPath + "DrawKeys" + "/";		// Linux
		OriginalKeyPath = DrawKeyPath + "original1" + "/";
		OriginalKeyDir = new File(OriginalKeyPath);
		// mkdirs also creates the DrawKeys parent folder; its result is not checked.
		if(!OriginalKeyDir.exists()) OriginalKeyDir.mkdirs();
		SI = new SettingInfo();
		// Only the existence of the settings file decides between restoring settings and first-run
		// defaults.
		FirstSettingFLG = !SettingFile.exists();
		if(!FirstSettingFLG){
			//---2回目以降の設定---
			SI.SettingRead(c);						// Loads setting information
			serverAddress = SI.getIP();				// Restore IP Address
			serverPort = SI.getPort();				// Restore Port number
			themecolor = SI.getThemeColor();		// Restore Theme Color
			mousespeed = SI.getMouseSpeed();		// Restore Mouse Speed
			menu = SI.getActiveMenu();				// Restore the previous menu
			viewbutton = SI.getViewButtonFLG();		// Restore the display of option buttons
			fullscreen = SI.getFullScreenFLG();		// Restore the setting of full screen
			keybdmode = SI.getKeyBoardMode();		// Restore Keyboard Mode
			mousemode = SI.getMouseMode();			// Restore Mouse Mode
			adViewTime = SI.getAdViewTime();		// Restore Ad Display Time
			uid = SI.getUserID();					// Load User ID
			if(uid == null){						// If there is no User ID, create unique User ID
				uid = LTrans.getLanguage() + "-" + String.valueOf(System.currentTimeMillis());
			}
			// The socket is built only on later runs; on a first run SOCONN stays null until
			// setInetSocketAddress creates one.
			SOCONN = new SocketConnect(serverAddress, serverPort, true);
		}else{
			//---1回目の設定---
			serverAddress = "";						// Keep IP Address empty
			serverPort = 13246;						// Port number default 13246
			themecolor = 4;							// Theme Color default
			mousespeed = 3;
			menu = SETTING;							// Show Setting for first time only
 			viewbutton = 1;							// View button is displayed
 			fullscreen = 1;
 			adViewTime = 0;							// Ad Display Time 
 			keybdmode = 0;
			mousemode = 1;
			uid = LTrans.getLanguage() + "-" + String.valueOf(System.currentTimeMillis());
		}
		// Both values are in pixels of the default display at setup time.
		disWidth = StrActivity.getWindowManager().getDefaultDisplay().getWidth();
		disHeight = StrActivity.getWindowManager().getDefaultDisplay().getHeight();
		//---Get Ad Image Ratio---
		if(disHeight <= disWidth){
			// Landscape
			// 480 320
			// 800 480
			if(fullscreen == 1){
				// The integer division runs before the float cast: on an 800x480 full screen,
				// 800/6 = 133 gives 133/480 ≈ 0.277 and 480/6 = 80 gives 80/320 = 0.25.
				RatioX = (float)(disWidth / 6) / 480;
				RatioY = (float)(disHeight / 6) / 320;
			}else{
				RatioX = (float)(disWidth / 6) / 480;
				// The 0.84375 factor makes this double arithmetic with no truncation: 480 *
				// 0.84375 = 405, 405/6 = 67.5, and 67.5/320 ≈ 0.211.
				RatioY = (float)(disHeight * 0.84375 / 6) / 320;
			}
		}else{
			// Portrait
			RatioX = (float)(disWidth / 5) / 480;
			RatioY = (float)(disWidth / 5) / 480;
		}
		AdMatrix = new Matrix();
		// Only when both ratios are under 0.5 are they doubled: the 800x480 full-screen case
		// scales by 0.555 and 0.5, and the 480 wide portrait case by 0.4.
		if(RatioX < 0.5 && RatioY < 0.5){
			AdMatrix.postScale(RatioX * 2, RatioY * 2);
		}else{
			AdMatrix.postScale(RatioX, RatioY);
		}
		// These helpers are built after settings, screen size and the matrix are set, and each
		// gets this instance or the activity.
		viewparty = new ViewParty(this);
		vSetter = new ViewSetter();
		OKA = new onKeyAction(this);
		ITM = new IntentManager(ac);
		//---Devices Status---
		Servlet_DevicesStatus = new StringBuffer();
		Servlet_DevicesStatus.append("ver=").append(this.getAppVersion()).append("&disw=").append(disWidth).append("&dish=").append(disHeight).append("&ori=").append(StrContext.getResources().getConfiguration().orientation)
		.append("&color=").append(themecolor).append("&full=").append(fullscreen).append("&msp=").append(mousespeed).append("&vbtn=").append(viewbutton).append("&kbd=").append(keybdmode).append("&mmd=").append(mousemode).append("&advt=").append((System.currentTimeMillis() - adViewTime))
		.append("&d=").append(Calendar.getInstance().get(Calendar.DATE)).append("&h=").append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)).append("&m=").append(Calendar.getInstance().get(Calendar.MINUTE));
		// Type1 goes on the text ad, channel and first image ad URLs, and Type2 only on the second
		// image ad URL.
		Servlet_Type1 += LTrans.getLanguage();
		Servlet_Type2 += LTrans.getLanguage();
		ADS_SITE += Servlet_DevicesStatus + Servlet_Type1;
		chURL += Servlet_DevicesStatus + Servlet_Type1;
		IMG_ADS_URL += Servlet_DevicesStatus + Servlet_Type1;
		IMG_ADS_URL2 += Servlet_DevicesStatus + Servlet_Type2;
		// The downloads start last because they need the finished URLs and the WiFi manager.
		this.AdsDownLoad();
		this.ChDownLoad();
	}
	//=== For Input MotionEvent ===
	public MotionEvent getMotionEvent(){
		return me;
	}
	public void setMotionEvent(MotionEvent e){
		me = e;
	}
	//=== Ad Time ===
	public int getAdtimeRate(){
		return adTime_6h;
	}
	/**
	 * Whole seconds since adViewTime, cast to int; a stored time ahead of the clock gives a
	 * negative gap.
	 */
	public int getAdtimeGap(){
		return (int)((System.currentTimeMillis() - this.getAdViewTime()) / 1000);
	}
	/**
	 * True when more than six hours have passed or the clock is behind the stored time; the clock
	 * is read once per getAdtimeGap call.
	 */
	public boolean isAdtimeOver(){
		return (adTime_6h < getAdtimeGap()) || (getAdtimeGap() < 0);
	}
	//=== Download Advertisement ===
	public void AdsDownLoad(){
		if(FirstSettingFLG && this.isOnLine() || !FirstSettingFLG && this.isWiFiEnabled()){
			ADT = new AdTextView();
			ADT.setDefaultAds(ADS_SITE);
			if(ADT.getAdList() != null) this.setInetConnection(true);
			else this.setInetConnection(false);
		}else{
			this.setInetConnection(false);
		}
		
	}
	/**
	 * The flag is set before the Wi-Fi check, so this runs its body at most once per instance even
	 * when Wi-Fi was off.
	 */
	public void ImageAdsDownLoad(){
		if(!ImageAdsDownLoadFLG){
			ImageAdsDownLoadFLG = true;
			if(this.isWiFiEnabled() && this.getAdImageView() != null){
				getAdImageView().setAdMatrix(AdMatrix);
				// The handler passed here gets message 1 in the handler below, which starts the
				// second image ad load.
				getAdImageView().setDefaultAds(IMG_ADS_URL, AdImageView.IMAGE_DATA1, handler);
			}
		}
	}
	//=== Download Channel Information ===
	public void ChDownLoad(){
		if(CHV == null && this.isWiFiEnabled()){
			CHV = new Ch_View(chURL, handler);
			CHV.start();
		}
	}
	public void setOrientation(){
		this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}
	public void setOrientation(int orientation){
		this.getActivity().setRequestedOrientation(orientation);
	}
	public void setContentView(View v){
		StrActivity.setContentView(v);
	}
	public void setActivity(Activity ac){
		StrActivity = ac;
	}
	public void setContext(Context c){
		StrContext = c;
	}
	public void setdisWidth(int w){
		disWidth = w;
	}
	public void setdisHeight(int h){
		disHeight = h;
	}
	public void setServerAddress(String add){
		serverAddress = add;
	}
	public void setServerPort(int port){
		serverPort = port;
	}
	public void setThemecolor(int color){
		themecolor = color;
	}
	public void setMouseSpeed(int ms){
		mousespeed = ms;
	}
	public void setMenu(int m){
		menu = m;
	}
	public void setViewButton(int btn){
		viewbutton = btn;
	}
	public void setLTrans(Context context){
		LTrans = new LanguageTranslation(context);
	}
	public void setFullScreen(int fllscrn){
		fullscreen = fllscrn;
	}
	public void setKeyBoardMode(int mode){
		keybdmode = mode;
	}
	public void setMouseMode(int mode){
		mousemode = mode;
	}
	public void setAdViewTime(long ad){
		adViewTime = ad;
	}
	public void setUserID(String id){
		uid = id;
	}
	/**
	 * Both parameters are ignored; only this instance is passed on.
	 */
	public void setParty(Activity ac, Context c){
		viewparty.setViewParty(this);
	}
	/**
	 * Builds the thread without starting it; KeyInputThread_Run builds and starts one.
	 */
	public void setKeyInputThread(String SendCmd){
		KIthr = new KeyInputThread(SOCONN, SendCmd);
	}
	public void setFirstSettingFLG(boolean flg){
		FirstSettingFLG = flg;
	}
	public void setOriginalKeyPath(String path){
		OriginalKeyPath = path;
	}
	public void setWiFiSettingFLG(boolean flg){
		WiFiSettingFLG = flg;
	}
	/**
	 * Refreshes the manager and connection info on every call and returns true whenever the
	 * service exists, whatever the Wi-Fi state.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	public boolean setWiFiManager(){
		this.wifiManager = (WifiManager)getContext().getSystemService(Context.WIFI_SERVICE);
		boolean bln = false;
		if(this.wifiManager != null){
			wifiInfo = wifiManager.getConnectionInfo();
				bln = true;
		}
		return bln;
	}
	/**
	 * Needs ADT from AdsDownLoad and a menu view to exist.
	 */
	public void setAds(LanguageTranslation lang){
		ADT.setDefaultAds(lang.getLocalizeFilename());
		viewparty.getMenuView().setAds(ADT.getRandomAds());
	}
	public void setAdImageView(AdImageView aiv){
		AIV = aiv;
	}
	public void setAdImageView2(AdImageView aiv2){
		AIV2 = aiv2;
	}
	public void setView(){
		vSetter.ViewSetting(this);
 	}
	public void setInetConnection(boolean flg){
		InetConnection = flg;
	}
	//-----GetMethod-----
	public Activity getActivity(){
		return StrActivity;
	}
	public Context getContext(){
		return StrContext;
	}
	public onKeyAction getOnKeyAction(){
		return OKA;
	}
	/**
	 * Returns null when the package lookup fails, which then reads "ver=null" in the device status
	 * query.
	 */
	public String getAppVersion(){
		String s = null;
		try {
			PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
			s = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return s;
	}
	public String getAppPath(){
		return AppPath;
	}
	public int getdisWidth(){
		return disWidth;
	}
	public int getdisHeight(){
		return disHeight;
	}
	public String getSettingFilePath(){
		return SettingFilePath;
	}
	public File getSettingFile(){
		return SettingFile;
	}
	public String getServerAddress(){
		return serverAddress;
	}
	public int getServerPort(){
		return serverPort;
	}
	public int getThemecolor(){
		return themecolor;
	}
	public int getMouseSpeed(){
		return mousespeed;
	}
	public int getMenu(){
		return menu;
	}
	public int getViewButton(){
		return viewbutton;
	}
	public LanguageTranslation getLTrans(){
		return LTrans;
	}
	public int getFullScreen(){
		return fullscreen;
	}
	public int getKeyBoardMode(){
		return keybdmode;
	}
	public int getMouseMode(){
		return mousemode;
	}
	public long getAdViewTime(){
		return adViewTime;
	}
	public String getUserID(){
		return uid;
	}
	public ViewParty getParty(){
		return viewparty;
	}
	public ViewSetter getViewSetter(){
		return vSetter;
	}
	public KeyInputThread getKeyInputThread(){
		return KIthr;
	}
	public boolean isFirstSetting(){
		return FirstSettingFLG;
	}
	public boolean isWiFiSettingView(){
		return WiFiSettingFLG;
	}
	public Dialogs getDialog(){
		return dialog;
	}
	public SettingInfo getSettingInfo(){
		return SI;
	}
	/**
	 * Re-applies themecolor on each call, so a theme change takes effect on the next get.
	 */
	public ColorConf getColorConf(){
		if(colorconf == null) colorconf = new ColorConf();
		colorconf.setKeyColor(themecolor);
		return colorconf;
	}
	public KeyArrayCreate getKeyArrayCreate(){
		if(KAC == null) KAC = new KeyArrayCreate();
		return KAC;
	}
	public KeyCodeConverter getKeyCodeConverter(){
		if(KCC == null) KCC = new KeyCodeConverter();
		return KCC;
	}
	public String getOriginalPath(){
		return DrawKeyPath;
	}
	public String getOriginalKeyPath(){
		return OriginalKeyPath;
	}
	public String[] getAds(){
		return ADT != null ? ADT.getRandomAds() : null;
	}
	public String[] getAdList(){
		return ADT != null ? ADT.getAdList() : null;
	}
	/**
	 * Creates a view on demand, so this never returns null, even after Recycle or
	 * setAdImageView(null).
	 */
	public AdImageView getAdImageView(){
		if(AIV == null) AIV = new AdImageView();
		return AIV;
	}
	public AdImageView getAdImageView2(){
		if(AIV2 == null) AIV2 = new AdImageView();
		return AIV2;
	}
	public Ch_View getCh_View(){
		return CHV;
	}
	public String getServlet_DevicesStatus(){
		return Servlet_DevicesStatus.toString();
	}
	public boolean isInetEnabled(){
		return InetConnection;
	}
	public WifiManager getWiFiManager(){
		return wifiManager;
	}
	/**
	 * Returns the cached value, or 0 if never read, when the WiFi service is unavailable.
	 */
	public int getWiFiStatus(){
		if(this.setWiFiManager()){
			this.WiFiStatus = getWiFiManager().getWifiState();
		}
		return this.WiFiStatus;
	}
	/**
	 * Also caches the state in WiFiStatus and refreshes wifiInfo, which getWiFiIPAddress then
	 * reads.
	 */
	public boolean isWiFiEnabled(){
		return this.setWiFiManager() && (this.WiFiStatus = wifiManager.getWifiState()) == WifiManager.WIFI_STATE_ENABLED;
	}
	public boolean SaveSettings(){
		if(SI == null) SI = new SettingInfo();
		return SI.SaveSettings(this);
	}
	public String getWiFiIPAddress(){
		if(isWiFiEnabled()){
			int ipAddress = wifiInfo.getIpAddress();
			WiFi_IPAddress = ((ipAddress >> 0) & 0xFF) + "." +
          					 ((ipAddress >> 8) & 0xFF) + "." +
          					 ((ipAddress >> 16) & 0xFF) + "." +
          					 ((ipAddress >> 24) & 0xFF);
			return WiFi_IPAddress;
		}else{
			return null;
		}
	}
	/**
	 * Only the first three octets with a trailing dot, such as "192.168.1.", so a caller can
	 * append a host number.
	 */
	public String getWiFiNetWorkAddress(){
		if(this.isWiFiEnabled()){
			int ipAddress = wifiInfo.getIpAddress();
			WiFi_NetWorkAddress = ((ipAddress >> 0) & 0xFF) + "." +
          					 	  ((ipAddress >> 8) & 0xFF) + "." +
          					 	  ((ipAddress >> 16) & 0xFF) + ".";
			return WiFi_NetWorkAddress;	
		}else{
			return null;
		}
	}
	/**
	 * False when there is no active network.
	 */
	public boolean isOnLine(){
		ConnectivityManager cm = (ConnectivityManager) StrContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    return ni != null ? cm.getActiveNetworkInfo().isConnected() : false;
	}
	/**
	 * Each call makes and starts a new thread and replaces the stored one without ending it.
	 */
	public boolean KeyInputThread_Run(String SendCmd){
		KIthr = new KeyInputThread(SOCONN, SendCmd);
		KIthr.start();
		return true;
	}
	/**
	 * Requires a prior KeyInputThread_Run or setKeyInputThread, since KIthr is used without a null
	 * check.
	 */
	public void KeyInputThread_End(){
		KIthr.end();
		// Wake a repeating thread and wait for its last "_UP", so that it is sent before the socket closes.
		KIthr.interrupt();
		try{ KIthr.join(); }catch(InterruptedException e){}
		KIthr = null;
	}
	//----- Process -----
	public void setProcess(){
		exec("ps");
	}
	public String[] getProcessList(){
		return ProcessList != null ? ProcessList.toArray(new String[0]) : null;
	}
	public ArrayList<String> getProcessArrayList(){
		return ProcessList;
	}
	/**
	 * Takes characters 10 to 15 of a ps line and strips spaces; a line shorter than 16 characters
	 * throws StringIndexOutOfBoundsException.
	 */
	public String getPID(String prs){
		return prs.substring(10,16).replaceAll(" ", "");
	}
	/**
	 * Each call replaces the list; on IOException it stays empty or partly filled, and only
	 * standard output is read.
	 */
	public void exec(String command){
		ProcessList = new ArrayList<String>();
		try{
			Process process = Runtime.getRuntime().exec(command);
			BufferedReader isr = new BufferedReader(new InputStreamReader(process.getInputStream()));
			while(true){
				String line = isr.readLine();
				if(line == null) break;
				ProcessList.add(line);
			}
			isr.close();return;
		}catch(IOException e){}
	}
	public int getProcessListSize(){
		return ProcessList != null ? ProcessList.size() : 0;
	}
	/**
	 * An index out of range throws; "" is returned only when no list exists.
	 */
	public String getProcessListValue(int index){
		return this.ProcessList != null ? ProcessList.get(index) : "";
	}
	//-----------------------
	public boolean isDisplayVertical(){	// Portrait
		return !this.isDisplayHorizontal();
	}
	public boolean isDisplayHorizontal(){	// Landscape
		return disHeight <= disWidth;
	}
	//--<IntentManager>---------------------------------------------------------------
	public IntentManager getIntentManager(){
		return ITM;
	}
	/**
	 * Rebinds the manager to the current StrActivity, such as after setActivity.
	 */
	public void setIntentManager(){
		ITM = null;
		ITM = new IntentManager(StrActivity);
	}
	/**
	 * These delegate to ITM, which Recycle sets to null, so they need a live instance.
	 */
	public Intent getIntent(){
		return ITM.getIntent(); 
	}
	public void startIntent(String action){
		ITM.startIntent(action);
	}
	public void startIntent(String action, String uri){
		ITM.startIntent(action, uri);
	}
	public void startIntent(String action, String uri, String type){
		ITM.startIntent(action, uri, type);
	}
	public void startIntent(String action, String uri, String ex1_ac, String ex1_val){
		ITM.startIntent(action, uri, ex1_ac, ex1_val);
	}
	public void startIntent(String action, String uri, String type, String ex1_ac, String ex1_val){
		ITM.startIntent(action, uri, type, ex1_ac, ex1_val);
	}
	public void startActivity(Class<?> cls){
		ITM.startActivity(cls);
	}
	public void startActivity(String pkg, String cls){
		ITM.startActivity(pkg, cls);
	}
	//--------------------------------------------------------------------------------
	public void toast(String text){
		Toast.makeText(StrContext, text, Toast.LENGTH_LONG).show();
	}
	public void toast(String text, int duration){
		Toast.makeText(StrContext, text, duration).show();
	}
	/**
	 * Needs SOCONN, which a first run gets only from setInetSocketAddress.
	 */
	public void SendMessage(String msg){
		SOCONN.SendMessage(msg);
	}
	/**
	 * The no-argument socket is created here when setStructure skipped it.
	 */
	public void setInetSocketAddress(){
		if(SOCONN == null) SOCONN = new SocketConnect();
		SOCONN.setInetSocketAddress(this.getServerAddress(), this.getServerPort());
	}
	public void setInetSocketAddress(String ip, int port){
		if(SOCONN == null) SOCONN = new SocketConnect();
		SOCONN.setInetSocketAddress(ip, port);
	}
	public void SocketConnectOpen(){
		if(SOCONN != null)SOCONN.UDP_SocketOpen();
	}
	public void SocketConnectClose(){
		if(SOCONN != null)SOCONN.SocketClose();
	}
	public SocketConnect getSocketConnect(){
		return SOCONN;
	}
	public void setFinishFlag(){
		FinishFLG = true;
	}
	public boolean isFinish(){
		return FinishFLG;
	}
	/**
	 * Finishes the current activity before starting Air_HID1_1 through the intent manager.
	 */
	public void ReStartActivity(){
		this.getActivity().finish();
		this.startActivity(Air_HID1_1.class);
	}
	/**
	 * Returns false if interrupted before the time ran out.
	 */
	public boolean sleep(long time){
		boolean bool = false;
		try{
			Thread.sleep(time);
			bool = true;
		}catch(InterruptedException e){}
		return bool;
	}
	public Matrix getAdMatrix(){
		return AdMatrix;
	}
	public String getAdTextURL(){
		return ADS_SITE;
	}
	public String getAdImageURL(){
		return IMG_ADS_URL;
	}
	public String getAdImageURL2(){
		return IMG_ADS_URL2;
	}
	public String getChURL(){
		return chURL;
	}
	/**
	 * Request code 0 is what the activity's result callback receives; without a speech recognizer
	 * a toast is shown.
	 */
	public void startRecognizer(String msg){
		try {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			if(msg != null)  intent.putExtra(RecognizerIntent.EXTRA_PROMPT, msg);
			getActivity().startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			toast(this.getLTrans().getTost_Label_Not_Mic());
		}
	}
	/**
	 * Sends a tap at x, y to the view, but only when the event's action is ACTION_UP and x and y
	 * are below the view's width and height; negative values pass the check.
	 */
	public void tapper(View view, MotionEvent event, float x, float y){
		MotionEvent me;
		if(event == null)	me = this.getMotionEvent();
		else 				me = event;
		if(view != null && me != null && x < view.getWidth() && y < view.getHeight()){
			if(me.getAction() == MotionEvent.ACTION_UP){
				// The same event object is reused: a sample at x, y with zero pressure is added,
				// its action switched to DOWN and sent, then after 30 ms switched back to UP and
				// sent again, on the calling thread.
				me.addBatch(System.nanoTime(), x, y, 0, 0, 0);
				me.setAction(MotionEvent.ACTION_DOWN);
				view.onTouchEvent(me);
				this.sleep(30);
				me.addBatch(System.nanoTime(), x, y, 0, 0, 0);
				me.setAction(MotionEvent.ACTION_UP);
				view.onTouchEvent(me);
			}	
		}
	}
	public void setWvAction(boolean action){
		wvAction = action;
	}
	public boolean isWvAction(){
		return wvAction;
	}
	public void showToast(String msg){
		Toast.makeText(StrContext, msg , Toast.LENGTH_LONG).show();
	}
	public void showToast(String msg, int span){
		Toast.makeText(StrContext, msg , span).show();
	}
	/**
	 * Shows a custom view in place of the usual text toast.
	 */
	public void showToast(View view){
		Toast toast = new Toast(StrContext);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
	}
	/**
	 * Helpers with their own Recycle are released before being cleared; afterwards methods that
	 * use SOCONN, ITM or LTrans fail, while the lazy getters build new helpers. KIthr is only
	 * cleared here; KeyInputThread_End ends the thread.
	 */
	public void Recycle(){
		if(ADT != null){ ADT.Recycle(); ADT = null;}
		if(AIV != null){ AIV.Recycle(); AIV = null;}
		if(AIV2 != null){ AIV2.Recycle(); AIV2 = null;}
		if(CHV != null){ CHV.Recycle(); CHV = null;}
		if(SOCONN != null){ SOCONN.Recycle(); SOCONN = null;}
		if(colorconf != null){ colorconf.Recycle(); colorconf = null;}
		if(viewparty != null){ viewparty.AllRecycle(); viewparty = null;}
		if(Servlet_DevicesStatus != null){
			Servlet_DevicesStatus.delete(0, Servlet_DevicesStatus.length());
			Servlet_DevicesStatus = null;
		}
		if(ProcessList != null){
			ProcessList.clear();
			ProcessList = null;
		}
		if(dialog != null){
			dialog.Recycle();
			dialog = null;
		}
		ITM = null;
		OKA = null;
		serverAddress = null;
		vSetter = null;
		SI = null;
		LTrans = null;
		KAC = null;
		KCC = null;
		KIthr = null;
		AppPath = null;
		SettingFilePath = null;
		SettingFile = null;
		DrawKeyPath = null;
		OriginalKeyPath = null;
		OriginalKeyDir = null;
		uid = null;
		wifiManager = null;
		wifiInfo = null;
		WiFi_IPAddress = null;
		WiFi_NetWorkAddress = null;
		AdMatrix = null;
		Servlet_Type1 = null;
		Servlet_Type2 = null;
		ADS_SITE = null;
		chURL = null;
		IMG_ADS_URL = null;
		IMG_ADS_URL2 = null;
	}
	/**
	 * Built as a field initializer, so it is bound to the looper of the thread that constructs
	 * this object; each case does nothing when the party or its menu view is gone, as after
	 * Recycle.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				if(getParty() != null && getParty().getMenuView() != null){
					getParty().getMenuView().ViewReDraw(0);
					// Always true, since getAdImageView2 creates a view on demand; the handler is
					// set first because this setDefaultAds takes no handler argument.
					if(getAdImageView2() != null){
						getAdImageView2().setAdMatrix(AdMatrix);
						getAdImageView2().setHandler(handler);
						getAdImageView2().setDefaultAds(IMG_ADS_URL2, AdImageView.IMAGE_DATA2);
					}
				}break;
			case 2:
				if(getParty() != null && getParty().getMenuView() != null){
					getParty().getMenuView().ViewReDraw(1);
				}break;
			// Attaches the channel view to the menu before redrawing it with 99.
			case 3:
				if(getParty() != null && getParty().getMenuView() != null){
					getParty().getMenuView().setCh_View();
					getParty().getMenuView().ViewReDraw(99);
				}break;
			}
		}
	};
}
