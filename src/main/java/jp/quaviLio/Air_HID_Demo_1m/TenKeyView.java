/*
 * Draws a ten-key keypad into an off-screen bitmap and turns touches on it into key commands sent
 * through the shared ValueStructure. onSizeChanged builds the bitmap and the key rectangles.
 * onDraw paints the whole panel once after each size change and otherwise only copies the bitmap.
 * The touch handlers repaint single keys into that bitmap. A press starts a key input thread with
 * the command for the current Num layer and key index, and the release ends it, with thrFLG
 * tracking whether one is running. Releasing on the same left or right move key that was pressed
 * switches the menu.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class TenKeyView extends View {

	/**
	 * Backing image that holds everything drawn; bmpCanvas draws into it and onDraw copies it to
	 * the screen.
	 */
	private Bitmap bmp = null;
	private Canvas bmpCanvas;
	private ColorConf colorconf;

	private ValueStructure VS;

	private int shadowRate = 1;

	/**
	 * True means the next onDraw repaints the full panel; onSizeChanged sets it and onDraw clears
	 * it.
	 */
	private boolean FirstTenKeyViewFLG = true;

	private int disWidth;
	private int disHeight;

	/**
	 * Rows 0 and 1 are the left and right move key rectangles as {left, top, right, bottom}.
	 */
	private int[][] ViewMoveKey = null;

	/**
	 * Layer index 0 or 1, flipped by key 0; it selects the row of cmd and the lamp colors.
	 */
	private int Num;
	/**
	 * One {left, top, right, bottom} rectangle per key, rebuilt on every size change; index 0 is
	 * the Num lock key.
	 */
	private int key[][] = null;
	private String KeyText[][] = null;
	private String cmd[][] = null;

	private int Textcnt, retu, shadow, lampSize;

	private int textSize, mv_textSize;
	private Paint txtPaint, shadowPaint, MoveKeyColor, MoveTextColor;
	private RectF rectf = new RectF();

	/**
	 * x and y hold the last touch point; plx..pry hold the pressed key's rectangle; pushFLG is -1
	 * for the left move key, -2 for the right one, or the key index.
	 */
	private int x, y, plx, ply, prx, pry, pushFLG;
	/**
	 * True while a key input thread started by a press is running; ThreadSwitcher reads it to
	 * choose between starting and ending one.
	 */
	private boolean thrFLG;

	/**
	 * Label and command tables are loaded once here, while key rectangles wait for the first size
	 * change.
	 */
	public TenKeyView(ValueStructure vs) {
		super(vs.getContext());

		// フォーカス機能付加
		setFocusable(true);
		setFocusableInTouchMode(true);

		VS= vs;
		KeyText= VS.getKeyArrayCreate().TenKeyTextArray();
		cmd= VS.getKeyArrayCreate().TenKeycommandArray();

		Num= 0;
		x= 0;
		y= 0;
		plx= 0;
		ply= 0;
		prx= 0;
		pry= 0;
		pushFLG= 0;
		thrFLG= false;
		colorconf= VS.getColorConf();
		txtPaint= colorconf.getTextColor();
		txtPaint.setAntiAlias(true);
		MoveKeyColor= colorconf.getMoveKeyColor(VS.getThemecolor());
		MoveTextColor= colorconf.getMoveTextKeyColor(VS.getThemecolor());
	}

	public Bitmap getViewImage() {
		return bmp;
	}

	/* ビットマップ生成・キャンバスの設定 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Ends a thread still held from a press and repaints that key before the bitmap and
		// rectangles are replaced.
		KeyInputThreadDestroy();
		// The bitmap is created when none exists (the first size change or after Recycle()) or
		// when the size changes.
		if(bmp==null || bmp.getWidth()!=w || bmp.getHeight()!=h) bmp= Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// A new canvas is made every time because the bitmap may have been replaced above.
		bmpCanvas= new Canvas(bmp);
		//一旦キャンバスを背景色で上書き(描き直し対応策）
		bmpCanvas.drawColor(colorconf.getBackGroundColor());

		disWidth= w;
		disHeight= h;

		key= VS.getKeyArrayCreate().TenKeyArray(w, h);

		/* 文字・ライン設定 */
		if (h <= w) {
			//横レイアウト
			textSize= (int)Math.floor(h/14);
			// h/14 is integer division, so floor changes nothing; for h=720 this gives textSize 51
			// and mv_textSize 32.
			mv_textSize= (int)Math.floor(h/22);
			lampSize= (int)(disWidth*0.02);
		} else {
			//縦レイアウト
			textSize= (int)Math.floor(w/16);
			mv_textSize= (int)Math.floor(w/30);
			lampSize= (int)(disHeight*0.02);
		}

		// The move key rectangles come from one of two tables, chosen by the view-button setting.
		if (VS.getViewButton()==1) ViewMoveKey= VS.getKeyArrayCreate().ViewMoveKeyArray(disWidth, disHeight);
		else ViewMoveKey= VS.getKeyArrayCreate().ViewMoveKeyArray_NULL(disWidth, disHeight);

		if (!FirstTenKeyViewFLG) FirstTenKeyViewFLG= true;
	}

	/* 描画 */
	protected void onDraw(Canvas canvas) {
		// Full repaint: key faces first, then the lamp and labels on top, and the move keys last.
		if (FirstTenKeyViewFLG) {
			//キーordキーパネルを新規描画
			TenKeys();
			NumLockLampView();
			TenKeyTextView();
			MoveKeyView(3);  //左右の移動キーを描画する
			FirstTenKeyViewFLG= false;
		}
		canvas.drawBitmap(bmp, 0, 0, null);
	}

	/* タッチイベント */
	public boolean onTouchEvent( MotionEvent event ) {
		// Stored in fields because ButtonClickSwitcher hit-tests against these values, not its own
		// event.
		x= (int)event.getX();
		y= (int)event.getY();

		switch( event.getAction() ) {
		//タッチパネルにタッチしたときの処理
		case MotionEvent.ACTION_DOWN:

			//左移動ボタン
			if(		((ViewMoveKey[0][0] <= x ? 1 : 0) & (ViewMoveKey[0][1] <= y ? 1 : 0) & (x <= ViewMoveKey[0][2] ? 1 : 0) & (y <= ViewMoveKey[0][3] ? 1 : 0)) != 0){
				// A press on a move key only records which one; the menu switch waits for the
				// release.
				pushFLG= -1;
				break;
			}
			///右移動ボタン
			if(		((ViewMoveKey[1][0] <= x ? 1 : 0) & (ViewMoveKey[1][1] <= y ? 1 : 0) & (x <= ViewMoveKey[1][2] ? 1 : 0) & (y <= ViewMoveKey[1][3] ? 1 : 0)) != 0){
				pushFLG= -2;
				break;
			}

			// 押したところの判定
			for(int i= 0; i < key.length; i++) {
				if( ((key[i][0] <= x ?1:0) & (key[i][1] <= y ?1:0) & (x <= key[i][2] ?1:0) & (y <= key[i][3] ?1:0)) != 0){
					plx= key[i][0];
					ply= key[i][1];
					prx= key[i][2];
					pry= key[i][3];
					pushFLG= i;

					//Numロック切り替え
					if (i==0) {
						if (Num==0) Num= 1;
						else Num= 0;
					}

					//クリックコマンド送信
					ClickCommandSet(thrFLG, pushFLG);
				}
			}
		break;

			//タッチ画面から離れたときの処理
			case MotionEvent.ACTION_UP:

				//左移動ボタン
				if(		((ViewMoveKey[0][0] <= x ? 1 : 0) & (ViewMoveKey[0][1] <= y ? 1 : 0) & (x <= ViewMoveKey[0][2] ? 1 : 0) & (y <= ViewMoveKey[0][3] ? 1 : 0)) != 0){
					// If the press began on a key, that key is released first; the menu changes
					// only if the press also began on this move key.
					if (pushFLG>=0) ClickUpCommandSet(thrFLG, pushFLG);
					if (pushFLG==-1) {
						VS.setMenu(1);
						VS.setView();
					}
					break;
				}
				//右移動ボタン
				if(		((ViewMoveKey[1][0] <= x ? 1 : 0) & (ViewMoveKey[1][1] <= y ? 1 : 0) & (x <= ViewMoveKey[1][2] ? 1 : 0) & (y <= ViewMoveKey[1][3] ? 1 : 0)) != 0){
					if (pushFLG>=0) ClickUpCommandSet(thrFLG, pushFLG);
					if (pushFLG==-2) {
						VS.setMenu(2);
						VS.setView();
					}
					break;
				}

				//アップコマンド送信
				if( ((pushFLG!=-1 ?1:0) & (pushFLG!=-2 ?1:0)) != 0) ClickUpCommandSet(thrFLG, pushFLG);

			break;
		}

		// Always invalidates, because any press or release may have redrawn part of the bitmap.
		invalidate();
		return true;
	}

	/**
	 * Paints each of the first 24 keys as nested rounded rectangles shrinking one pixel per step,
	 * passing 80+5*shadow to getKeyColor. Steps stop at half the key height or once that value
	 * passes 230; for a 40-pixel key, shadow runs 1..20 with values 85..180.
	 */
	public void TenKeys() {
		retu= 0;
		Textcnt= 0;

		//横レイアウト
		if (disHeight <= disWidth) {
			for(retu= 0; retu < 24; retu++) {

				shadow= 1;
				while (shadow <= (key[retu][3]-key[retu][1])/2) {
					shadowPaint= colorconf.getKeyColor(80+(5*shadow) );
					if (80+(5*shadow) > 230) break;
					rectf.set(key[retu][0] + shadow, key[retu][1] + shadow, key[retu][2] - shadow, key[retu][3] - shadow);
					bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
					shadow += shadowRate;
				}

			}
		}
		//縦レイアウト
		if (disWidth < disHeight) {
			for(retu= 0; retu < 24; retu++) {

				shadow= 1;
				while (shadow <= (key[retu][3]-key[retu][1])/2) {
					shadowPaint= colorconf.getKeyColor(80+(5*shadow) );
					if (80+(5*shadow) > 230) break;
					rectf.set(key[retu][0] + shadow, key[retu][1] + shadow, key[retu][2] - shadow, key[retu][3] - shadow);
					bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
					shadow += shadowRate;
				}

			}
		}

	}

	/**
	 * 1 draws the left move key, 2 the right one, and 3 both; the arrow baseline sits two thirds
	 * down the key.
	 */
	public void MoveKeyView(int i){
		switch(i){
		case 1://左移動キー
			rectf.set(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			MoveTextColor.setTextSize(mv_textSize);
			bmpCanvas.drawText("<", 1, ViewMoveKey[0][1]+((ViewMoveKey[0][3]-ViewMoveKey[0][1])/3)*2, MoveTextColor);
			break;
		case 2://右移動キー
			rectf.set(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			MoveTextColor.setTextSize(mv_textSize);
			bmpCanvas.drawText(">", ViewMoveKey[1][2]-MoveTextColor.getTextSize()/2-1, ViewMoveKey[1][1]+((ViewMoveKey[1][3]-ViewMoveKey[1][1])/3)*2, MoveTextColor);
			break;
		case 3://two moveKey
			rectf.set(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			rectf.set(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			MoveTextColor.setTextSize(mv_textSize);
			bmpCanvas.drawText("<", 1, ViewMoveKey[0][1]+((ViewMoveKey[0][3]-ViewMoveKey[0][1])/3)*2, MoveTextColor);
			bmpCanvas.drawText(">", ViewMoveKey[1][2]-MoveTextColor.getTextSize()/2-1, ViewMoveKey[1][1]+((ViewMoveKey[1][3]-ViewMoveKey[1][1])/3)*2, MoveTextColor);
			break;
		}
	}

	/**
	 * Draws every key label with its x at the key's horizontal midpoint and its baseline at half
	 * height, plus a half-size sublabel at three quarters when one exists. Keys 0, 3, 11 and 19
	 * use their own offsets.
	 */
	public void TenKeyTextView() {
		txtPaint.setTextSize(textSize);
		for(retu= 0; retu < 24; retu++) {

			if ((retu!=0) && (retu!=3) && (retu!=11) && (retu!=19)){
				bmpCanvas.drawText(KeyText[0][retu], ((key[retu][2]-key[retu][0])/2)+key[retu][0], ((key[retu][3]-key[retu][1])/4)*2+key[retu][1], txtPaint);
				if (!KeyText[1][retu].equals("")) {
					// txtPaint is shared, so the size is restored after each sublabel.
					txtPaint.setTextSize(textSize/2);
					bmpCanvas.drawText(KeyText[1][retu], ((key[retu][2]-key[retu][0])/2)+key[retu][0], ((key[retu][3]-key[retu][1])/4)*3+key[retu][1], txtPaint);
					txtPaint.setTextSize(textSize);
				}
			} else {

				switch(retu) {
				case 0:
					//TextSize
					txtPaint.setTextSize(textSize/5*3);

					//Num
					bmpCanvas.drawText(KeyText[0][retu], ((key[retu][2]-key[retu][0])/3)+key[retu][0], ((key[retu][3]-key[retu][1])/4)*2+key[retu][1], txtPaint);

					//NumLock
					bmpCanvas.drawText(KeyText[1][retu], ((key[retu][2]-key[retu][0])/3)+key[retu][0], ((key[retu][3]-key[retu][1])/4)*3+key[retu][1], txtPaint);

					//TextSize元に戻す
					txtPaint.setTextSize(textSize);
					break;
				case 3:
					bmpCanvas.drawText(KeyText[0][retu], ((key[retu][2]-key[retu][0])/4)+key[retu][0], ((key[retu][3]-key[retu][1])/3)*2+key[retu][1], txtPaint);
					break;
				case 11:
					bmpCanvas.drawText(KeyText[0][retu], ((key[retu][2]-key[retu][0])/2)+key[retu][0], ((key[retu][3]-key[retu][1])/2)+key[retu][1], txtPaint);
					break;
				case 19:
					bmpCanvas.drawText(KeyText[0][retu], ((key[retu][2]-key[retu][0])/4)+key[retu][0], ((key[retu][3]-key[retu][1])/4)*2+key[retu][1], txtPaint);
					break;
				}
			}
			Textcnt += 1;
		}

	}

	/**
	 * Single-key version of the label drawing, used after a press or release repaints that key's
	 * face.
	 */
	public void TenKeyTextView(int i) {
		txtPaint.setTextSize(textSize);

		if ((i!=0) && (i!=3) && (i!=11) && (i!=19)){
			bmpCanvas.drawText(KeyText[0][i], ((key[i][2]-key[i][0])/2)+key[i][0], ((key[i][3]-key[i][1])/4)*2+key[i][1], txtPaint);
			if (!KeyText[1][i].equals("")) {
				txtPaint.setTextSize(textSize/2);
				bmpCanvas.drawText(KeyText[1][i], ((key[i][2]-key[i][0])/2)+key[i][0], ((key[i][3]-key[i][1])/4)*3+key[i][1], txtPaint);
				txtPaint.setTextSize(textSize);
			}
		} else {
			switch(i){
			case 0:
				//TextSize
				txtPaint.setTextSize(textSize/5*3);

				//Num
				bmpCanvas.drawText(KeyText[0][i], ((key[i][2]-key[i][0])/3)+key[i][0], ((key[i][3]-key[i][1])/4)*2+key[i][1], txtPaint);

				//NumLock
				bmpCanvas.drawText(KeyText[1][i], ((key[i][2]-key[i][0])/3)+key[i][0], ((key[i][3]-key[i][1])/4)*3+key[i][1], txtPaint);

				//TextSize元に戻す
				txtPaint.setTextSize(textSize);
				break;
			case 3:
				bmpCanvas.drawText(KeyText[0][i], ((key[i][2]-key[i][0])/4)+key[i][0], ((key[i][3]-key[i][1])/3)*2+key[i][1], txtPaint);
				break;
			case 11:
				bmpCanvas.drawText(KeyText[0][i], ((key[i][2]-key[i][0])/2)+key[i][0], ((key[i][3]-key[i][1])/2)+key[i][1], txtPaint);
				break;
			case 19:
				bmpCanvas.drawText(KeyText[0][i], ((key[i][2]-key[i][0])/4)+key[i][0], ((key[i][3]-key[i][1])/4)*2+key[i][1], txtPaint);
				break;
			}
		}
	}

	/**
	 * Draws the Num lamp as circles centred 15 pixels in from key 0's top-left corner. The radius
	 * is 10-shadow for shadow 1..lampSize, with a green-tinted ramp for Num 0 and a grey ramp
	 * otherwise. It relies on shadowPaint having been assigned by an earlier drawing call.
	 */
	public void NumLockLampView() {
		if(Num==0) {
			shadow= 1;
			while (shadow <= lampSize) {
				shadowPaint.setARGB(255, 150+(shadow*10), 255, 150+(shadow*10));
				bmpCanvas.drawCircle(key[0][0]+15, key[0][1]+15, 10-shadow, shadowPaint);
				shadow += shadowRate;
			}
		} else {
			shadow= 1;
			while (shadow <= lampSize) {
				shadowPaint.setARGB(255, 0+(shadow*25), 0+(shadow*25), 0+(shadow*25));
				bmpCanvas.drawCircle(key[0][0]+15, key[0][1]+15, 10-shadow, shadowPaint);
				shadow += shadowRate;
			}
		}


	}

	/**
	 * Repaints the pressed face and its label, then the lamp when key 0 was pressed so the new Num
	 * state shows.
	 */
	public void TenKeyClickView(int i) {
		TenKeyClickButtonView();
		TenKeyTextView(i);
		if (pushFLG==0) NumLockLampView();
	}

	public void TenKeyUpView(int i) {
		TenKeyUpButtonView();
		TenKeyTextView(i);
		if (pushFLG==0) NumLockLampView();
	}

	/**
	 * The pressed look is one flat rounded rectangle using key color 220, inset one pixel into the
	 * stored rectangle.
	 */
	public void TenKeyClickButtonView() {
		/* ボタン表示 */
		shadowPaint.setColor(colorconf.getBackGroundColor());
		if (pushFLG==20) bmpCanvas.drawRect(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3], shadowPaint);
		if (pushFLG==19) bmpCanvas.drawRect(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3], shadowPaint);

		//横レイアウト
		if (disHeight <= disWidth) {
			shadowPaint= colorconf.getKeyColor(220);
			rectf.set(plx + 1, ply + 1, prx - 1, pry - 1);

			bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
		}
		//縦レイアウト
		if (disWidth < disHeight) {
			shadowPaint= colorconf.getKeyColor(220);
			rectf.set(plx + 1, ply + 1, prx - 1, pry - 1);
			bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
		}

		if (pushFLG==20) MoveKeyView(1);
		if (pushFLG==19) MoveKeyView(2);
	}

	/**
	 * Restores the raised gradient: landscape steps up to half the key height and portrait up to
	 * half its width, stopping once the color value reaches 230.
	 */
	public void TenKeyUpButtonView() {
		/* ボタン再表示 */
		shadowPaint.setColor(colorconf.getBackGroundColor());
		if (pushFLG==20) bmpCanvas.drawRect(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3], shadowPaint);
		if (pushFLG==19) bmpCanvas.drawRect(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3], shadowPaint);

		//横レイアウト
		if (disHeight <= disWidth) {
			shadow= 1;
			while (shadow <= (pry-ply)/2) {
				shadowPaint= colorconf.getKeyColor(80+(5*shadow) );
				if (80+(5*shadow) >= 230) break;
				rectf.set(plx + shadow, ply + shadow, prx - shadow, pry - shadow);

				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow += shadowRate;
			}
		}
		//縦レイアウト
		if (disWidth < disHeight) {
			shadow= 1;
			while (shadow <= (prx-plx)/2) {
				shadowPaint= colorconf.getKeyColor(80+(5*shadow) );
				if (80+(5*shadow) >= 230) break;
				rectf.set(plx + shadow, ply + shadow, prx - shadow, pry - shadow);

				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow += shadowRate;
			}
		}

		if (pushFLG==20) MoveKeyView(1);
		if (pushFLG==19) MoveKeyView(2);
	}

	/**
	 * Same hit test as onTouchEvent, but it uses the x and y saved there, stops at the first
	 * matching key and ignores the move keys.
	 */
	public void ButtonClickSwitcher(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			//アップコマンド送信
			if( ((pushFLG!=-1 ?1:0) & (pushFLG!=-2 ?1:0)) != 0) ClickUpCommandSet(thrFLG, pushFLG);

		} else if(event.getAction() == MotionEvent.ACTION_DOWN) {

			// 押したところの判定
			for(int i= 0; i < key.length; i++) {
				if( ((key[i][0] <= x ?1:0) & (key[i][1] <= y ?1:0) & (x <= key[i][2] ?1:0) & (y <= key[i][3] ?1:0)) != 0){
					plx= key[i][0];
					ply= key[i][1];
					prx= key[i][2];
					pry= key[i][3];
					pushFLG= i;

					//Numロック切り替え
					if (i==0) {
						if (Num==0) Num= 1;
						else Num= 0;
					}

					//クリックコマンド送信
					ClickCommandSet(thrFLG, pushFLG);
					break;
				}
			}
		}
	}

	/**
	 * The thread is switched before the repaint; with thrflg false this starts a thread.
	 */
	public void ClickCommandSet(boolean thrflg, int pflg) {
		ThreadSwitcher(thrflg, pflg);
		TenKeyClickView(pflg);
	}

	public void ClickUpCommandSet(boolean thrflg, int pflg) {
		// A release only ends a running thread, so one that pressed no key starts nothing.
		if (thrflg) ThreadSwitcher(thrflg, pflg);
		TenKeyUpView(pflg);
	}

	public void ThreadSwitcher(boolean FLG, int pushflg) {
		// テンキー画面表示中のみキー入力スレッドを操作する
		if (VS.getMenu()==3) {
			if (!FLG) {
				thrFLG= VS.KeyInputThread_Run(cmd[Num][pushflg]);

			}
			if (FLG) {
				VS.KeyInputThread_End();
				thrFLG= false;
			}
		}
	}

	/**
	 * Ends a running key thread and redraws the held key released, so no key stays drawn pressed.
	 */
	public void KeyInputThreadDestroy() {
		if (thrFLG) {
			VS.KeyInputThread_End();
			thrFLG= false;
			TenKeyUpView(pushFLG);
		}
	}

	/**
	 * Ends any running thread, recycles the bitmap and drops the tables, paints and rectangles.
	 */
	public void Recycle() {
		KeyInputThreadDestroy();
		if(bmp!=null) {
			if (!bmp.isRecycled()) bmp.recycle();
		}
		bmp= null;
		bmpCanvas= null;
		KeyText= null;
		cmd= null;
		txtPaint= null;
		shadowPaint= null;
		rectf= null;
		MoveKeyColor= null;
		MoveTextColor= null;
		ViewMoveKey= null;
		key= null;
		destroyDrawingCache();
	}
}
