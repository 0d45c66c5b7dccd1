/*
 * Probes one host, named by appending cnt to the nwip prefix, on its own thread with a 2000 ms
 * timeout; a reply containing "andReceiver" posts cnt to the handler.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.os.Handler;

public class IP_Connector extends Thread {
private Handler handler;
private String nwip;
private int cnt ;
private int port;

public IP_Connector(
		String nwip,
		int cnt ,
		int port,
		Handler handler
		){
	this.nwip = nwip;
	this.cnt = cnt;
	this.port = port;
	this.handler = handler;
}

@Override
public void run() {
	
	/* 接続オブジェクトインスタンス(テキスト送信) */
	SocketConnect sc = new SocketConnect(false);
	
	/* タイムアウトを2000msecに変更 */
	sc.setTimeOut(2000);
	
	/* 送信(ホスト,ポート) */
	sc.SendMessage(nwip + cnt ,port,"from:" + "airhid");
	
	/* レスポンスが有るか確認 */
	if(null == sc.getResponseMessage()){
	//接続できなかった場合はnull判定	
	}else{
		/* 正常なレスポンスか確認 */
		if( false == (sc.getResponseMessage().indexOf("andReceiver") > -1) ){
		}else{
		/* アプリがインストールされていた */
			handler.sendEmptyMessage(cnt);
		}
	}
	// The last address, 255, also posts 999 as a completion signal, whether or not that host
	// replied.
	if(cnt == 255){
		//IP取得完了
		handler.sendEmptyMessage(999);
	}else{
		/* nothing */
	}
}

}
