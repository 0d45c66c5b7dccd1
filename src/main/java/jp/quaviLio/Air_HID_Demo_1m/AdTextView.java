/*
 * Holds a text ad: it loads a flat list of alternating ad and link strings from a URL, picks one
 * ad-link pair at random, and draws one line of text at a baseline position on a caller's canvas.
 * The Paint is created lazily, so the style setters, addView and getTouchArea can be called in any
 * order. getTouchArea reports the box of the current text so a touch can be matched to the drawn
 * ad.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Random;

// テキスト広告の取得と描画を行うクラス
public class AdTextView {
	private String[] AdList = null;		// 広告リスト(広告, リンク, 広告, リンク, …)
	private String text = "";			// 描画するテキスト
	private Paint txtPaint = null;		// テキスト描画クラス
	private int x, y;					// 描画位置(yはベースライン)
	
	public AdTextView(){}
	//##################################################################################################
	
	// URLから広告リストを読み込む(読み込み終了まで戻らない)
	public boolean setDefaultAds(String url){
		AdImageDataDownLoadThread loader = new AdImageDataDownLoadThread(url);
		loader.setDefaultAdsURL(url);
		// 空行は広告なしとする
		this.AdList = (loader.setAdList() && 0 < loader.getAdList()[0].length()) ? loader.getAdList() : null;
		return this.AdList != null;
	}
	//##################################################################################################
	
	// 広告リストを取得する(読み込めなかった場合はnull)
	public String[] getAdList(){ return this.AdList; }
	//##################################################################################################
	
	// 広告とリンクの組を一つ無作為に選ぶ
	public String[] getRandomAds(){
		// Fewer than two entries means no complete pair. The check also keeps nextInt from
		// receiving zero, which would throw.
		if(this.AdList == null || this.AdList.length < 2) return null;
		// Picks an even index so an ad and its link stay together. With 4 entries, nextInt(2)
		// gives 0 or 1, so i is 0 or 2 and the pair is (0,1) or (2,3). With an odd length the last
		// entry is never chosen.
		int i = new Random().nextInt(this.AdList.length / 2) * 2;
		return new String[]{ this.AdList[i], this.AdList[i + 1] };
	}
	//##################################################################################################
	
	// テキスト描画クラスを生成
	public void setTextPaint(){
		// The default paint is opaque white; setTextColor overrides it afterwards.
		if(this.txtPaint == null){
			this.txtPaint = new Paint();
			this.txtPaint.setARGB(255, 255, 255, 255);
		}
	}
	//##################################################################################################
	
	public void setText(String text){ this.text = text; }
	public void setTextSize(float tSize){ this.setTextPaint(); this.txtPaint.setTextSize(tSize); }
	public void setAntiAlias(boolean aa){ this.setTextPaint(); this.txtPaint.setAntiAlias(aa); }
	public void setTextColor(int color){ this.setTextPaint(); this.txtPaint.setColor(color); }
	public void setTypeface(Typeface typeface){ this.setTextPaint(); this.txtPaint.setTypeface(typeface); }
	public void setLayoutParams(int x, int y){ this.x = x; this.y = y; }
	//##################################################################################################
	
	// 与えられたキャンバスにテキストを描画する
	public void addView(Canvas canvas){
		this.setTextPaint();
		canvas.drawText(this.text, this.x, this.y, this.txtPaint);
	}
	//##################################################################################################
	
	// 描画したテキストの領域 {left, top, right, bottom}
	public int[] getTouchArea(){
		this.setTextPaint();
		Paint.FontMetrics fm = this.txtPaint.getFontMetrics();
		// Font ascent is negative, so y + ascent lies above the baseline. With x 10, y 100, ascent
		// -20, descent 5 and text width 50, the area is {10, 80, 60, 105}.
		return new int[]{ this.x, this.y + (int)fm.ascent,
				this.x + (int)this.txtPaint.measureText(this.text), this.y + (int)fm.descent };
	}
	//##################################################################################################
	
	public void Recycle(){
		// Afterwards the list is gone, and the next style call, draw or touch-area call recreates
		// a default white paint.
		this.AdList = null;
		this.text = "";
		this.txtPaint = null;
	}
	//##################################################################################################
}
