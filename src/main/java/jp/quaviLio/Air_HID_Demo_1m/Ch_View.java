/*
 * Background download thread that fetches one text resource through TextDataDownLoadThread, splits
 * it on "<BR>" into fields and draws one field onto a Canvas. The caller sets the URL and optional
 * Handler, then starts the thread. When run accepts the data, it fills chInfo and sends message 3
 * to the Handler. drawText then picks the text, colour, shadow, underline and typeface from chInfo
 * according to its length. All styling goes into one shared Paint that is created lazily.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;

import java.net.MalformedURLException;
import java.net.URL;

// TextDataDownLoadThreadを継承した、テキスト取得スレッドクラス
public final class Ch_View extends TextDataDownLoadThread {
	/**
	 * Null until run accepts a split of 2, 4 or 8 to 13 fields, and null again after Recycle.
	 */
	private String[] chInfo = null;	// テキストデータのチャネル内容変数
	
	private Handler handler = null;	// スレッド完了後のHandlerクラスインターフェース
	/**
	 * One Paint is reused across draws, so a shadow, underline or typeface set by one drawText
	 * call stays in effect for later calls.
	 */
	private Paint txtPaint = null;	// テキスト描画クラス
	
	public Ch_View(String URL_address){
		// On a malformed address the exception is ignored and super.url keeps whatever value it
		// already had.
		try{
			super.url = new URL(URL_address);
		}catch(MalformedURLException e){
			// URLが不正な場合は何もしない
		}
	}
	//##################################################################################################
	
	public Ch_View(String URL_address, Handler handler){
		// Same as the single-argument constructor, but also sets the Handler that run notifies on
		// success.
		try{
			super.url = new URL(URL_address);
		}catch(MalformedURLException e){
			// URLが不正な場合は何もしない
		}
		this.handler = handler;
	}
	//##################################################################################################
	
	// スレッド完了後に呼ばれるHandlerクラスインターフェースを設定する
	public void setHandler(Handler handler){ this.handler = handler; }
	//##################################################################################################
	
	// テキスト描画クラスを生成
	public void setTextPaint(){
		// Created only once, as an opaque white, bold-italic, sans-serif, anti-aliased paint. The
		// other setters, except setTextSize, use txtPaint directly, so this or setTextSize must
		// run first.
		if(this.txtPaint == null){
			this.txtPaint = new Paint();
			this.txtPaint.setARGB(255, 255, 255, 255);
			this.txtPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
			this.txtPaint.setAntiAlias(true);
		}
	}
	//##################################################################################################
	
	// テキスト描画クラスを設定する
	public void setTextPaint(Paint tPaint){ this.txtPaint = tPaint;  }
	//##################################################################################################
	
	// フォントサイズを設定する
	public void setTextSize(float tSize){ this.setTextPaint(); this.txtPaint.setTextSize(tSize); }
	//##################################################################################################
	
	// フォントカラーを設定する
	public void setTextColor(int color){ this.txtPaint.setColor(color); }
	//##################################################################################################
	
	// フォントカラーを設定する
	public void setTextColor(int alpha, int red, int green, int blue){
		// Each channel is passed to Color.argb, which packs four 0 to 255 values into one int.
		this.txtPaint.setColor(Color.argb(alpha, red, green, blue));
	}
	//##################################################################################################
	
	// テキストにアンダーラインが表示されるかどうかを設定する
	public void setUnderlineText(boolean flg){ this.txtPaint.setUnderlineText(flg); }
	//##################################################################################################
	
	// アンチエイリアスを使用するか
	public void setAntiAlias(boolean aa){ this.txtPaint.setAntiAlias(aa); }
	//##################################################################################################
	
	// フォントを設定する
	public void setTypeface(Typeface typeface){ this.txtPaint.setTypeface(typeface); }
	//##################################################################################################
	
	// チャネル内容を取得する
	public String[] getChInfo(){ return this.chInfo; }
	//##################################################################################################
	
	// テキスト表示後のURLを取得する
	public String getViewURL(){ return this.chInfo[this.chInfo.length-1]; }
	//##################################################################################################
	
	// txtPaint情報を取得する
	public Paint getTextPaint(){ return this.txtPaint; }
	//##################################################################################################
	
	// 与えられたキャンバスにテキストを描画する
	public Canvas drawText(Canvas canvas, int x, int y){
		// drawText does nothing before a successful download or after Recycle. The text baseline
		// is drawn 2 pixels above y in every case.
		if(this.chInfo != null){
			this.setTextPaint();
			
			// The field count selects the layout. 2 fields draw field 0, 4 fields draw field 2,
			// and 8 to 13 fields draw field 6, with extra fields adding styling.
			switch(this.chInfo.length){
				case 2:
					canvas.drawText(this.chInfo[0], x, y-2, this.txtPaint);
					break;
				case 4:
					canvas.drawText(this.chInfo[2], x, y-2, this.txtPaint);
					break;
				case 8:
					canvas.drawText(this.chInfo[6], x, y-2, this.txtPaint);
					break;
				case 9:
					// The colour is decoded as a long and then cast to int, so values above
					// 0x7FFFFFFF still work. For example, 0xFFFF0000 becomes 4294901760 and then
					// -65536.
					this.setTextColor((int)(long)Long.decode(this.chInfo[7]));
					canvas.drawText(this.chInfo[6], x, y-2, this.txtPaint);
					break;
				case 10:
					this.setTextColor((int)(long)Long.decode(this.chInfo[7]));
					// Field 8 is either a "0x" colour for a 2-pixel shadow offset by 2,2, or
					// exactly "underline=true". Any other value adds no effect.
					if(this.chInfo[8].startsWith("0x")){
						this.txtPaint.setShadowLayer(2, 2, 2, (int)(long)Long.decode(this.chInfo[8]));
					}else if(this.chInfo[8].equals("underline=true")){
						this.txtPaint.setUnderlineText(true);
					}
					canvas.drawText(this.chInfo[6], x, y-2, this.txtPaint);
					break;
				case 11:
					this.setTextColor((int)(long)Long.decode(this.chInfo[7]));
					
					if(this.chInfo[8].startsWith("0x")){
						// テキストシャドー
						this.txtPaint.setShadowLayer(2, 2, 2, (int)(long)Long.decode(this.chInfo[8]));
					}else if(this.chInfo[8].equals("underline=true")){
						// アンダーラインをつける
						this.txtPaint.setUnderlineText(true);
					}
					// With 11 fields, field 9 gets the same shadow-or-underline test. A second
					// shadow replaces the first, because setShadowLayer keeps only one.
					if(this.chInfo[9].startsWith("0x")){
						this.txtPaint.setShadowLayer(2, 2, 2, (int)(long)Long.decode(this.chInfo[9]));
					}else if(this.chInfo[9].equals("underline=true")){
						// アンダーラインをつける
						this.txtPaint.setUnderlineText(true);
					}
					canvas.drawText(this.chInfo[6], x, y-2, this.txtPaint);
					break;
				case 12:
					this.setTextColor((int)(long)Long.decode(this.chInfo[7]));
					if(this.chInfo[8].startsWith("0x")){
						// テキストシャドー
						this.txtPaint.setShadowLayer(2, 2, 2, (int)(long)Long.decode(this.chInfo[8]));
					}else if(this.chInfo[8].equals("underline=true")){
						// アンダーラインをつける
						this.txtPaint.setUnderlineText(true);
					}
					// With 12 fields, field 9 names a base typeface and field 10 must parse as the
					// integer style for Typeface.create. An unknown name leaves the typeface
					// unchanged.
					if(this.chInfo[9].equals("DEFAULT")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.DEFAULT, Integer.valueOf(this.chInfo[10])));
					}else if(this.chInfo[9].equals("DEFAULT_BOLD")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.DEFAULT_BOLD, Integer.valueOf(this.chInfo[10])));
					}else if(this.chInfo[9].equals("MONOSPACE")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.MONOSPACE, Integer.valueOf(this.chInfo[10])));
					}else if(this.chInfo[9].equals("SANS_SERIF")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.SANS_SERIF, Integer.valueOf(this.chInfo[10])));
					}else if(this.chInfo[9].equals("SERIF")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.SERIF, Integer.valueOf(this.chInfo[10])));
					}
					canvas.drawText(this.chInfo[6], x, y-2, this.txtPaint);
					break;
				case 13:
					this.setTextColor((int)(long)Long.decode(this.chInfo[7]));
					if(this.chInfo[8].startsWith("0x")){
						// テキストシャドー
						this.txtPaint.setShadowLayer(2, 2, 2, (int)(long)Long.decode(this.chInfo[8]));
					}else if(this.chInfo[8].equals("underline=true")){
						// アンダーラインをつける
						this.txtPaint.setUnderlineText(true);
					}
					// With 13 fields, field 9 is a second shadow-or-underline value, and the
					// typeface name and style move to fields 10 and 11.
					if(this.chInfo[9].startsWith("0x")){
						// テキストシャドー
						this.txtPaint.setShadowLayer(2, 2, 2, (int)(long)Long.decode(this.chInfo[9]));
					}else if(this.chInfo[9].equals("underline=true")){
						// アンダーラインをつける
						this.txtPaint.setUnderlineText(true);
					}
					if(this.chInfo[10].equals("DEFAULT")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.DEFAULT, Integer.valueOf(this.chInfo[11])));
					}else if(this.chInfo[10].equals("DEFAULT_BOLD")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.DEFAULT_BOLD, Integer.valueOf(this.chInfo[11])));
					}else if(this.chInfo[10].equals("MONOSPACE")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.MONOSPACE, Integer.valueOf(this.chInfo[11])));
					}else if(this.chInfo[10].equals("SANS_SERIF")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.SANS_SERIF, Integer.valueOf(this.chInfo[11])));
					}else if(this.chInfo[10].equals("SERIF")){
						this.txtPaint.setTypeface(
								Typeface.create(Typeface.SERIF, Integer.valueOf(this.chInfo[11])));
					}
					canvas.drawText(this.chInfo[6], x, y-2, this.txtPaint);
					break;
			}
		}
		return canvas;
	}
	//##################################################################################################
	
	@Override
	public void run(){
		// Timeouts are set before super.run so the download uses 5 seconds to connect and 10
		// seconds to read.
		super.setConnectTimeOut(5000);
		super.setReadTimeOut(10000);
		
		super.run();
		
		// 取得したテキストを「<BR>」で分割する
		if(super.line != null){
			// "a<BR>b" splits into 2 fields and "a<BR>b<BR>c" into 3. Any count other than 2, 4 or
			// 8 to 13 resets chInfo to null.
			this.chInfo = super.line.split("<BR>");
			// 不正なデータの場合は、nullをかえす。
			if((this.chInfo.length != 2) & (this.chInfo.length != 4) &
				!(8 <= this.chInfo.length && this.chInfo.length <= 13)){
				this.chInfo = null;
			}
		}
		
		// 取得に成功した場合はHandlerへ通知する
		if(this.handler != null){
			// The Handler is notified only when chInfo was accepted. A failed or rejected download
			// sends nothing.
			if(this.chInfo != null){ this.handler.sendEmptyMessage(3); }
		}
	}
	//##################################################################################################
	
	@Override
	public void Recycle(){
		// Clears the parsed fields and the paint as well, so a later drawText draws nothing until
		// run succeeds again.
		super.Recycle();
		this.chInfo = null;
		this.txtPaint = null;
	}
	//##################################################################################################
}
