/*
 * Builds the settings form inside a scroll view from two UIMaker builders: a vertical one for the
 * fields and ad slots, and a horizontal one for the Search and OK buttons nested into it. Search
 * starts 255 IP_Connector threads, one per host number; the handler gathers their answers into
 * Hosts until the end code arrives, then offers them for the address field. Save checks address
 * and port, copies every field into ValueStructure, reconnects and saves, then either restarts the
 * activity for a full-screen change or shows menu 4. Views are read back by their fixed add-order
 * indexes, so adding or removing a view shifts every later index.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Setting screen (menu 0). UIM numbers its views in add order: ad 0, address label/field 1-2,
 * port 3-4, theme 5-6, mouse speed 7-8, view buttons 9, full screen 10, buttons 11, ad 12.
 */
public class SettingLayout extends ScrollView implements View.OnClickListener {

	private UIMaker UIM = null,
					UIM_btn = null;
	// 構造体
	private ValueStructure VS;
	// 言語変換
	private LanguageTranslation LTrans;
	// 検索
	private ProgressDialog PD = null;
	private ArrayList<String> Hosts = new ArrayList<String>();
	private String NetWorkAddress = null;
	
	// ColorConfのテーマ (0～16, 30～32)
	private static final String[] THEME = {"Aozora", "Sakura", "Uguisu", "Kurenai", "Hagane",
		"Murasaki", "Ginsetu", "Koori", "Shinryoku", "Masamune", "Shikkoku", "Hotaru", "Chikurin",
		"Shinkai", "Hinata", "Sumire", "Zakuro", "Hana", "Hatune", "Kabuki"};
	private static final String[] SPEED = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
	
	// コンストラクタ
	public SettingLayout(ValueStructure vs) {
		super(vs.getContext());
		this.VS = vs;
		this.LTrans = VS.getLTrans();
		
		UIM = new UIMaker(VS.getContext());
		UIM_btn = new UIMaker(VS.getContext());
		UIM.setLinearLayout();
		UIM.setOrientation_VERTICAL();
		UIM_btn.setLinearLayout();
		UIM_btn.setOrientation_HORIZONTAL();
		
		// 広告バナー【上】
		UIM.setParams_FW();
		if(!AdPageView.setAdView(VS, UIM, 0, "E_ad", 10,
				9, null)){ AdPageView.setAdResourcesSwitch(VS, UIM, "S", null);}
		// PCのアドレス
		UIM.setParams_FW();
		UIM.add_TextView("PC address");
		UIM.setParams_FW();
		UIM.add_EditText(VS.getServerAddress());
		// ポート
		UIM.setParams_FW();
		UIM.add_TextView("Port");
		UIM.setParams_FW();
		UIM.add_EditText(String.valueOf(VS.getServerPort()));
		// Numeric keyboard for the port; getPort still catches text that does not parse.
		UIM.getEditText(4).setInputType(InputType.TYPE_CLASS_NUMBER);
		// テーマ
		UIM.setParams_FW();
		UIM.add_TextView("Theme");
		UIM.setParams_FW();
		// Theme values 30 to 32 follow 0 to 16 in the list, so 30 maps to index 17 and 32 to index
		// 19. Save reverses this mapping.
		UIM.add_Spinner(THEME, VS.getThemecolor() < 30 ? VS.getThemecolor() : VS.getThemecolor() - 13);
		// マウス速度
		UIM.setParams_FW();
		UIM.add_TextView("Mouse speed");
		UIM.setParams_FW();
		// Mouse speeds 1 to 10 sit at spinner indexes 0 to 9.
		UIM.add_Spinner(SPEED, VS.getMouseSpeed() - 1);
		// 表示切替ボタン、全画面
		UIM.setParams_FW();
		UIM.add_CheckBox("View buttons", VS.getViewButton() == 1);
		UIM.setParams_FW();
		UIM.add_CheckBox("Full screen", VS.getFullScreen() == 1);
		
		// ボタン (検索、決定)
		UIM_btn.setParams_WW();
		UIM_btn.add_Button("Search");
		UIM_btn.getButton(0).setOnClickListener(this);
		UIM_btn.setParams_WW();
		UIM_btn.add_Button(VS.getContext().getResources().getString(R.string.BUTTON_OK));
		UIM_btn.getButton(1).setOnClickListener(this);
		// The whole button row becomes one child at index 11, so the lower ad slot is index 12.
		UIM.add_ChildLinearLayout(UIM_btn.getLinearLayout());
		
		// 広告バナー【下】
		UIM.setParams_FW();
		if(!AdPageView.setAdView(VS, UIM, 12, "F_ad", 8,
				7, null)){ AdPageView.setAdResourcesSwitch(VS, UIM, "W", null);}
		
		addView(UIM.getLayout());
	}
	
	// 処理
	@Override
	public void onClick(View in_v) {
		// Both checks compare identity with the buttons of UIM_btn, whose indexes 0 and 1 are
		// separate from UIM's numbering.
		if(in_v == UIM_btn.getButton(0)) Search();
		if(in_v == UIM_btn.getButton(1)) Save();
	}
	
	// 同じネットワーク内のPC(1～255)を探す
	public void Search(){
		// Clears the results of a previous search so only hosts answering this one are listed.
		Hosts.clear();
		NetWorkAddress = VS.getWiFiNetWorkAddress();
		PD = new ProgressDialog(VS.getActivity());
		PD.setMessage(LTrans.getProgressDialogMessage1());
		PD.show();
		// One thread per host number from 1 to 255, each given the port as entered. If the field
		// does not parse, the port is -1.
		for(int n = 1; n <= 255; n++){
			new IP_Connector(NetWorkAddress, n, getPort(), handler).start();
		}
	}
	
	// IP_Connectorからの通知: 応答したホスト番号、999で検索終了
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			if(msg.what != 999){
				// Each answer adds one entry built by appending the host number to NetWorkAddress.
				// The list is shown only after 999 arrives.
				Hosts.add(NetWorkAddress + msg.what);
				return;
			}
			// PD was created in Search before any thread started, so it exists when 999 arrives.
			PD.dismiss();
			if(Hosts.isEmpty()){
				VS.getDialog().showDialog(LTrans.getSelectDialogTitle2(), "");
				return;
			}
			final String[] list = Hosts.toArray(new String[0]);
			new AlertDialog.Builder(VS.getActivity())
				.setTitle(LTrans.getSelectDialogTitle1())
				.setItems(list, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Guards against the form having been recycled while the list was open.
						// Picking an entry only fills the address field and saves nothing.
						if(UIM != null) UIM.getEditText(2).setText(list[which]);
					}
				}).show();
		}
	};
	
	// 入力されたポート番号 (数字でなければ-1)
	private int getPort(){
		try{
			// Blank or non-numeric text, or a number beyond int range, ends in -1, which Save
			// rejects.
			return Integer.valueOf(UIM.getEditText(4).getText().toString());
		}catch(NumberFormatException e){
			return -1;
		}
	}
	
	// 設定を保存してメニューへ
	public void Save(){
		String address = UIM.getEditText(2).getText().toString();
		int port = getPort();
		// SocketConnectは8文字以上のアドレスしか受け付けない
		if(address.length() <= 7 || port < 0 || 65535 < port){
			((Air_HID1_1)VS.getActivity()).IPAddressError();
			return;
		}
		// Read before the checkbox value is copied, so the old and new full-screen values can be
		// compared below.
		int fullscreen = VS.getFullScreen();
		int theme = UIM.getSpinner(6).getSelectedItemPosition();
		VS.setServerAddress(address);
		VS.setServerPort(port);
		// Inverse of the constructor mapping: index 17 becomes 30 and index 19 becomes 32.
		VS.setThemecolor(theme < 17 ? theme : theme + 13);
		VS.setMouseSpeed(UIM.getSpinner(8).getSelectedItemPosition() + 1);
		VS.setViewButton(UIM.getCheckBox(9).isChecked() ? 1 : 0);
		VS.setFullScreen(UIM.getCheckBox(10).isChecked() ? 1 : 0);
		// Address and port must already be stored when the socket address is rebuilt and the
		// connection reopened.
		VS.setInetSocketAddress();
		VS.SocketConnectOpen();
		VS.setFirstSettingFLG(false);
		// Menu 4 is set before SaveSettings so the saved file reopens on the menu.
		VS.setMenu(4);
		VS.SaveSettings();
		// 作成済みの画面に新しいテーマ、ボタン表示を反映させる
		VS.getParty().FunctionViewRecycle();
		// 全画面はonCreateでのみ反映される
		if(fullscreen != VS.getFullScreen()){
			// Returns without SettingSuccess or setView; the restarted activity shows the screen
			// itself.
			VS.ReStartActivity();
			return;
		}
		((Air_HID1_1)VS.getActivity()).SettingSuccess();
		VS.setView();
	}
	
	// 解放
	public void Recycle(){
		// The button builder goes first, then both ad web views, then the main builder and its
		// layout. Nulling UIM also disables the search list's click handler.
		if(UIM_btn != null){
			UIM_btn.Recycle();
			UIM_btn = null;
		}
		if(UIM != null){
			if(UIM.getWebView(0) != null){ UIM.RecycleWebView(UIM.getWebView(0)); }
			if(UIM.getWebView(12) != null){ UIM.RecycleWebView(UIM.getWebView(12)); }
			UIM.Recycle();
			UIM.RecycleLayout(this);
			UIM = null;
		}
	}
}
