/*
 * WebChromeClient that turns JavaScript alert() calls into app commands instead of showing them.
 * onJsAlert reads the first four characters of the message and chooses an action. It either sends
 * the message over the VS socket, loads a page in the same WebView, switches the VS menu, controls
 * the ad page's skip button, or opens the text with a VIEW intent. Every alert is confirmed, so
 * the page's script continues and no native alert appears. When the alert setting is on, "url."
 * messages go through dialogShow first.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChromeClient extends WebChromeClient {
	// 構造体用変数
	private ValueStructure VS;
	// クエリー文字列にアラートダイアログを付けるか
	private boolean Alert_ON_or_OFF = true;
	
	// コンストラクタ
	public ChromeClient(ValueStructure VS){ this.VS = VS; }
	//################################################################################
	
	// コンストラクタ
	public ChromeClient(ValueStructure VS, boolean enable){
		// enable sets whether "url." messages ask for confirmation before sending. The
		// single-argument constructor leaves it true.
		this.VS = VS;
		this.Alert_ON_or_OFF = enable;
	}
	//################################################################################
	
	// クエリー文字列にアラートダイアログを付けるかどうか設定する
	public void setAlert(boolean enable){ this.Alert_ON_or_OFF = enable; }
	//################################################################################
	
	@Override
	public boolean onJsAlert(WebView view, final String url, final String msg, JsResult result){
		
		// Only messages longer than 4 characters are dispatched. A bare prefix such as "pos." is
		// just confirmed, and so is any message when VS is null.
		if(this.VS != null && msg != null && 4 < msg.length()){
			// 0～3までの文字を切り取る
			String msgSub = msg.substring(0, 4);
			
			// "url."の場合、設定に応じて確認ダイアログを表示するか、そのまま送信する
			if(msgSub.equals("url.")){
				if(this.Alert_ON_or_OFF){
					this.dialogShow(view, msg);
				}else{
					this.VS.SendMessage(msg);
				}
			}else if(msgSub.equals("pos.")){	// "pos."の場合
				this.VS.SendMessage(msg);
			}else if(msgSub.equals("cmd.")){	// "cmd."の場合
				this.VS.SendMessage(msg);
			}else if(msgSub.equals("clk.")){	// "clk."の場合
				this.VS.SendMessage(msg);
			}else if(msgSub.equals("ctr.")){	// "ctr."の場合
				this.VS.SendMessage(msg);
			}else if(msgSub.equals("txt.")){	// "txt."の場合
				this.VS.SendMessage(msg);
			}else if(msgSub.equals("lnk.")){	// "lnk."の場合
				// "lnk." loads the rest of the message in the same WebView. "mnu." needs the rest
				// to parse as an integer menu value, for example "mnu.5" selects menu 5.
				view.loadUrl(msg.substring(4, msg.length()));
			}else if(msgSub.equals("mnu.")){	// "mnu."の場合
				this.VS.setMenu(Integer.valueOf(msg.substring(4, msg.length())));
				this.VS.setView();
			}else if(msg.equals("adskip")){
				// 広告のスキップボタンタグ
				// 広告表示時刻を記録する
				this.VS.setAdViewTime(System.currentTimeMillis());
				this.VS.setMenu(4);
				this.VS.setView();
			}else if(msg.startsWith("adbtn")){
				// adpage ボタンエリアの操作
				// enable:ボタンClickEnable notenable:ボタンClickNotEnable
				// visible:ボタン表示 invisible:ボタン非表示
				if(-1 < msg.indexOf("_enable")){
					// "_enable" is tested before "_notenable", which is safe because "_notenable"
					// does not contain "_enable". The same holds for "_visible" and "_invisible".
					this.VS.getParty().getAdPageView().SkipButton_Enable();
				}else if(-1 < msg.indexOf("_notenable")){
					this.VS.getParty().getAdPageView().SkipButton_notEnable();
				}else if(-1 < msg.indexOf("_visible")){
					this.VS.getParty().getAdPageView().SkipButton_VISIBLE();
				}else if(-1 < msg.indexOf("_invisible")){
					this.VS.getParty().getAdPageView().SkipButton_INVISIBLE();
				}
			}else{
				// Any message with an unknown prefix is passed whole as the data of a VIEW intent.
				this.VS.startIntent("android.intent.action.VIEW", msg);
			}
		}
		
		// アラートを閉じる
		result.confirm();
		
		return true;
	}
	//################################################################################
	
	// ダイアログ表示
	private void dialogShow(WebView view, String msg){
		// Yes sends the full message, No opens the message without its 4-character "url." prefix
		// through a VIEW intent, and Cancel does nothing.
		final String message = msg;
		
		// ダイアログの生成
        AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
        // 各種ダイアログの設定
        dialog.setTitle(this.VS.getLTrans().getDialogTitle5());
        dialog.setMessage(this.VS.getLTrans().getDialogMessage5());
        
        // Yes , No , Cancelボタン時のイベント
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.VS.getLTrans().getYesLabel(),
        	new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialoginterface, int i) {
					// メッセージを送信
					VS.SendMessage(message);
				}
			}
		);
		
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, this.VS.getLTrans().getNoLabel(),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialoginterface, int i) {
					VS.startIntent("android.intent.action.VIEW", message.substring(4, message.length()));
				}
			}
		);
		
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.VS.getLTrans().getCancelLabel(),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialoginterface, int i) {
					// Do Nothing
				}
			}
		);
		
		dialog.show();
	}
	//################################################################################
}
