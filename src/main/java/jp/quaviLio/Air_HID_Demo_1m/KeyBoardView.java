/*
 * Draws an on-screen keyboard into an off-screen bitmap and turns touches on its keys into
 * commands sent through a ValueStructure. onSizeChanged builds the bitmap, the key rectangles, the
 * text sizes and the two view-move key rectangles. The next onDraw paints all keys, labels and
 * move keys once, and later draws only copy the bitmap. A touch-down hit-tests the move keys and
 * then each key, repaints a pressed key, and either latches a modifier (Shift, Ctrl, Alt) or
 * starts the key-input thread; a touch-up repaints the key and ends the thread. The redraw helpers
 * read the pressed key's bounds from plx/ply/prx/pry and its index from pushFLG, so those must be
 * set before a helper runs.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class KeyBoardView extends View{
	/**
	 * Off-screen image holding the whole drawn keyboard; it is recreated only when the view size
	 * changes, and onDraw copies it to the screen.
	 */
	private Bitmap bmp = null;
	private Canvas bmpCanvas;
	
	/**
	 * View size from onSizeChanged; comparing height with width picks the landscape or portrait
	 * shading rules in every gradient loop.
	 */
	private int disWidth;
	private int disHeight;
	/**
	 * Index into cmd and KeyText, reset in KeysView and advanced in step with retu by
	 * KeyTextView(), so the label pass depends on KeysView running first.
	 */
	private int Textcnt;
	private int retu;
	/**
	 * Inset in pixels of the current nested rectangle in the gradient loops; it also feeds the
	 * colour value.
	 */
	private int shadow;
	private int textSize_L;
	private int textSize_M;
	private int textSize_S;
	
	private int x;
	private int y;
	/**
	 * Bounds of the key being pressed, copied from key[] on touch-down or in ControlCommandClear;
	 * every press, release and latch redraw paints at these coordinates.
	 */
	private int plx;
	private int ply;
	private int prx;
	private int pry;
	/**
	 * Index of the pressed key, or -1 for the left move key and -2 for the right one.
	 */
	private int pushFLG;
	/**
	 * Index of the latched Shift key, or -1 when Shift is not latched; ctrlFLG and altFLG work the
	 * same way.
	 */
	private int shiftFLG = -1;
	private int ctrlFLG = -1;
	private int altFLG = -1;
	/**
	 * True when the next onDraw must paint the full keyboard; onSizeChanged sets it again after
	 * rebuilding the geometry.
	 */
	private boolean FirstKeyViewFLG = true;
	/**
	 * True while the key-input thread runs, as reported by VS.KeyInputThread_Run; it decides
	 * whether a release ends the thread.
	 */
	private boolean thrFLG;
	
	private int shadowRate = 1;
	
	/**
	 * Two rows, [0] for the left move key and [1] for the right one, each as {left, top, right,
	 * bottom}.
	 */
	private int[][] ViewMoveKey = null;
	/**
	 * One row per key as {left, top, right, bottom}; the row index matches the index into cmd and
	 * the columns of KeyText.
	 */
	private int[][] key = null;
	/**
	 * Row 0 is the main label and row 1 a second label drawn further right; an empty string in row
	 * 1 means no second label.
	 */
	private String[][] KeyText = null;
	private String[] cmd = null;
	private Paint shadowPaint;
	private Paint txtPaint;
	/**
	 * A single rectangle reused by every rounded-rect draw.
	 */
	private RectF rectf = new RectF();
	private Paint MoveKeyColor;
	private Paint MoveTextColor;
	
	public static final String SHIFT = "cmd.16";
	public static final String CTRL = "cmd.17";
	public static final String ALT = "cmd.18";
	/**
	 * Appended to a modifier command to form its release message, e.g. SHIFT + _UP.
	 */
	public static final String _DOWN = "_DOWN";
	public static final String _UP = "_UP";
	
	
	private KeyArrayCreate KAC;
	private ColorConf colorconf;
	private ValueStructure VS;
	
	/**
	 * Takes the context and all collaborators from the ValueStructure; the keyboard mode is
	 * applied to KAC before the text and command arrays are fetched from it.
	 */
	public KeyBoardView(ValueStructure vs){
		super(vs.getContext());
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		VS = vs;
		
		x = 0;
		y = 0;
		plx = 0;
		ply = 0;
		prx = 0;
		pry = 0;
		pushFLG = 0;
		thrFLG = false;
		
		KAC = VS.getKeyArrayCreate();
		KAC.setKeyBoardMode(VS.getKeyBoardMode());
		KeyText = KAC.getKeyBoardTextArray();
		cmd = KAC.getKeyBoardCommandArray();
		
		colorconf = VS.getColorConf();
		txtPaint = colorconf.getTextColor();
		txtPaint.setAntiAlias(true);
		MoveKeyColor = colorconf.getMoveKeyColor(VS.getThemecolor());
		MoveTextColor = colorconf.getMoveTextKeyColor(VS.getThemecolor());

	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		/* キーが描かれていない時に描く */
		if (FirstKeyViewFLG){
			// Order matters: key faces first, then labels over them, then both move keys (3) on
			// top, so the move keys cover any key beneath them.
			KeysView();
			KeyTextView();
			MoveKeyView(3);
			FirstKeyViewFLG = false;
		}
		/* 生成したキーのBitmapを描く */
		canvas.drawBitmap(bmp, 0, 0, null);

    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
    	// Coordinates are truncated to whole pixels to match the int key rectangles.
    	x = (int)event.getX();
    	y = (int)event.getY();
    	
    	switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN :				
			// Move keys are tested before ordinary keys, so a touch on a move key that lies over a
			// key never presses that key.
			if ((ViewMoveKey[0][0] <= x)
					& (ViewMoveKey[0][1] <= y)
					& (x <= ViewMoveKey[0][2]) & (y <= ViewMoveKey[0][3])) {
				this.pushFLG = -1;
				break;
			}

			if ((ViewMoveKey[1][0] <= x)
					& (ViewMoveKey[1][1] <= y)
					& (x <=ViewMoveKey[1][2]) & (y <= ViewMoveKey[1][3])) {
				this.pushFLG = -2;
				break;
			}
			
			// Every key is scanned with no early exit; each hit stores its bounds and index and
			// fires its command.
			for (int cnt = 0; cnt < KAC.getKeyCount(); cnt++) {
				if ((key[cnt][0] <= x)
						& (key[cnt][1] <= y)
						& (x <= key[cnt][2])
						& (y <= key[cnt][3])) {
					plx = key[cnt][0];
					ply = key[cnt][1];
					prx = key[cnt][2];
					pry = key[cnt][3];
					this.pushFLG = cnt;
					ClickCommandSet(thrFLG, pushFLG);
				}
			}
			break;
			
		// On release over a move key, any pressed key is released first; the view switch happens
		// only if the press also began on that same move key.
		case MotionEvent.ACTION_UP:
			if ((ViewMoveKey[0][0] <= x)
				& (ViewMoveKey[0][1] <= y)
				& (x <= ViewMoveKey[0][2])
				& (y <= ViewMoveKey[0][3])) {
				if (pushFLG >= 0) {
					ClickUpCommandSet(thrFLG, pushFLG);
				}
				if (pushFLG == -1){
					VS.setMenu(3);
					VS.setView();
				}
				break;
			}
			
			if ((ViewMoveKey[1][0] <= x)
				& (ViewMoveKey[1][1] <= y)
				& (x <= ViewMoveKey[1][2])
				& (y <= ViewMoveKey[1][3])
			) {
				if (pushFLG >= 0) {
					ClickUpCommandSet(thrFLG, pushFLG);
				}
				if (pushFLG == -2){
					VS.setMenu(2);
					VS.setView();
				}
				break;
			}
				
			// Release anywhere else releases the pressed key, including releases outside every
			// key.
			if ((pushFLG != -1)
					&(pushFLG != -2)) {
				ClickUpCommandSet(thrFLG, pushFLG);
			}
			break;
    	}
    	// Any handled action, including moves, requests a redraw so the updated bitmap reaches the
    	// screen.
    	invalidate();
    	
        return true;
	};
	
	/**
	 * Paints each key as nested rounded rectangles, each inset one pixel further with a higher
	 * colour value. Landscape starts at 115 (shadow 1) and stops after 230 (shadow 24) or at half
	 * the key height; a key 30 high stops at shadow 15, value 185. Portrait starts at 105, reaches
	 * 230 at shadow 26 and is bounded by half the width.
	 */
	public void KeysView() {
		retu = 0;
	    Textcnt = 0;
		if (disHeight <= disWidth) {
			retu = 0;
			while (retu < KAC.getKeyCount()) {
				shadow = 1;
				while (shadow <= (key[retu][3] - key[retu][1]) / 2) {
					if ((shadow * 5 + 110) <= 230) {
						shadowPaint = colorconf.getKeyColor(shadow * 5 + 110);
						rectf.set(key[retu][0] + shadow, key[retu][1] + shadow,
								key[retu][2] - shadow, key[retu][3] - shadow);
						bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
						shadow = shadow + shadowRate;
					} else {
						break;
					}
				}
				retu = retu + 1;
			}
        }
		
		if (disWidth < disHeight) {
			retu = 0;
			while (retu < KAC.getKeyCount()) {
				shadow = 1;
				while (shadow <= (key[retu][2] - key[retu][0]) / 2) {
					if ((shadow * 5 + 100) <= 230) {
						shadowPaint = colorconf.getKeyColor(shadow * 5 + 100);
						rectf.set(key[retu][0] + shadow, key[retu][1] + shadow,
								key[retu][2] - shadow, key[retu][3] - shadow);
						bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
						shadow = shadow + shadowRate;
					} else {
						break;
					}
				}
				retu = retu + 1;
			}
		}

	}
	
	/**
	 * Label x is left plus a quarter of the width and the baseline is the vertical middle; e.g.
	 * key {40,100,120,160} puts text at (60,130). Some commands use the medium or small size,
	 * which is reset to large afterwards so the next key starts from the large size.
	 */
	public void KeyTextView() {
		txtPaint.setTextSize(textSize_L);
		retu = 0;
		while (retu < KAC.getKeyCount()) {
			if (cmd[Textcnt].equals("cmd.36")) {
				txtPaint.setTextSize(textSize_M);
				bmpCanvas.drawText(KeyText[0][Textcnt], (((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
								(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				txtPaint.setTextSize(textSize_L);
			}else if (cmd[Textcnt].equals("cmd.9")) {
				txtPaint.setTextSize(textSize_M);
				bmpCanvas.drawText(KeyText[0][Textcnt], (((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
						(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				txtPaint.setTextSize(textSize_L);
			} else if (cmd[Textcnt].equals(SHIFT)) {
				txtPaint.setTextSize(textSize_S);
				bmpCanvas.drawText(KeyText[0][Textcnt],
				(((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
				(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				txtPaint.setTextSize(textSize_L);
			} else if (cmd[Textcnt].equals(CTRL)) {
				txtPaint.setTextSize(textSize_S);
				bmpCanvas.drawText(KeyText[0][Textcnt],
				(((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
				(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				txtPaint.setTextSize(textSize_L);
			} else if (cmd[Textcnt].equals(ALT)) {
				txtPaint.setTextSize(textSize_S);
				bmpCanvas.drawText(KeyText[0][Textcnt],
				(((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
				(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				txtPaint.setTextSize(textSize_L);
			} else if (cmd[Textcnt].equals("cmd.25")) {
				txtPaint.setTextSize(textSize_S);
				bmpCanvas.drawText(KeyText[0][Textcnt],
				(((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
				(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				txtPaint.setTextSize(textSize_L);
			} else if (cmd[Textcnt].equals("cmd.13")) {
				// This command is the only one placed at a sixth of the width instead of a
				// quarter, and it keeps the large size.
				bmpCanvas.drawText(KeyText[0][Textcnt],
				(((key[retu][2] - key[retu][0]) / 6) + key[retu][0]),
				(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
			} else {
				bmpCanvas.drawText(KeyText[0][Textcnt],
					(((key[retu][2] - key[retu][0]) / 4) + key[retu][0]),
					(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				// The second label goes at twice the quarter width from the left edge, e.g. x = 80
				// for the key above.
				if (!KeyText[1][Textcnt].equals("")) {
					bmpCanvas.drawText(KeyText[1][Textcnt],
					(((key[retu][2] - key[retu][0]) / 4) * 2 + key[retu][0]),
					(((key[retu][3] - key[retu][1]) / 2) + key[retu][1]), txtPaint);
				}
			}
			Textcnt = Textcnt + 1;
			retu = retu + 1;
		}
	}
	
	/**
	 * Same placement rules as the full label pass, for one key index; used after a key face is
	 * repainted, because that repaint covers the old label.
	 */
	public void KeyTextView(int Pushcode) {
		// キーのテキストViewを変更
		txtPaint.setTextSize(textSize_L);
		if (cmd[Pushcode].equals("cmd.36")) {
			txtPaint.setTextSize(textSize_M);
			bmpCanvas.drawText(KeyText[0][Pushcode],(((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
								(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			txtPaint.setTextSize(textSize_L);
		} else if (cmd[Pushcode].equals("cmd.9")) {
			txtPaint.setTextSize(textSize_M);
			bmpCanvas.drawText(KeyText[0][Pushcode], (((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
					(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			txtPaint.setTextSize(textSize_L);
		} else if (cmd[Pushcode].equals(SHIFT)) {
			txtPaint.setTextSize(textSize_S);
			bmpCanvas.drawText(KeyText[0][Pushcode],
			(((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
			(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			txtPaint.setTextSize(textSize_L);
		} else if (cmd[Pushcode].equals(CTRL)) {
			txtPaint.setTextSize(textSize_S);
			bmpCanvas.drawText(KeyText[0][Pushcode],
			(((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
			(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			txtPaint.setTextSize(textSize_L);
		} else if (cmd[Pushcode].equals(ALT)) {
			txtPaint.setTextSize(textSize_S);
			bmpCanvas.drawText(KeyText[0][Pushcode],
			(((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
			(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			txtPaint.setTextSize(textSize_L);
		} else if (cmd[Pushcode].equals("cmd.25")) {
			txtPaint.setTextSize(textSize_S);
			bmpCanvas.drawText(KeyText[0][Pushcode],
			(((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
			(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			txtPaint.setTextSize(textSize_L);
		} else if (cmd[Pushcode].equals("cmd.13")) {
			bmpCanvas.drawText(KeyText[0][Pushcode],
			(((key[Pushcode][2] - key[Pushcode][0]) / 6) + key[Pushcode][0]),
			(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
		} else {
			bmpCanvas.drawText(KeyText[0][Pushcode],
					(((key[Pushcode][2] - key[Pushcode][0]) / 4) + key[Pushcode][0]),
							(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			if (!KeyText[1][Pushcode].equals("")) {
				bmpCanvas.drawText(KeyText[1][Pushcode],
						(((key[Pushcode][2] - key[Pushcode][0]) / 4) * 2 + key[Pushcode][0]),
								(((key[Pushcode][3] - key[Pushcode][1]) / 2) + key[Pushcode][1]), txtPaint);
			}
		}
	}
	
	
	/**
	 * The parameter shadows the key field; 1 draws the left move key, 2 the right one and 3 both.
	 * Glyph baselines sit two thirds down the rectangle, e.g. top 100, bottom 160 gives 100 +
	 * 60/3*2 = 140; "<" starts at x = 1 and ">" ends about half a text size before the right edge.
	 */
	public void MoveKeyView(int key) {

		switch (key) {
		case 1:
			rectf.set(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			MoveTextColor.setTextSize(textSize_L);
			bmpCanvas.drawText("<", 1,
					(ViewMoveKey[0][1] + (((ViewMoveKey[0][3] - ViewMoveKey[0][1]) / 3 * 2))), MoveTextColor);

			break;
			
		case 2:
			rectf.set(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			MoveTextColor.setTextSize(textSize_L);
			bmpCanvas.drawText(">", ViewMoveKey[1][2] - MoveTextColor.getTextSize() / 2 - 1,
					(ViewMoveKey[1][1] + (((ViewMoveKey[1][3]- ViewMoveKey[1][1]) / 3 * 2))), MoveTextColor);

			break;
			
		case 3:
			rectf.set(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			rectf.set(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3]);
			bmpCanvas.drawRoundRect(rectf, 5, 5, MoveKeyColor);
			MoveTextColor.setTextSize(textSize_L);
			bmpCanvas.drawText("<", 1, (ViewMoveKey[0][1]
							+ (((ViewMoveKey[0][3] - ViewMoveKey[0][1]) / 3 * 2))), MoveTextColor);
			bmpCanvas.drawText(">", ViewMoveKey[1][2] 
					- MoveTextColor.getTextSize()/2 - 1,
					(ViewMoveKey[1][1] 
							+ (((ViewMoveKey[1][3] - ViewMoveKey[1][1]) / 3 * 2))), MoveTextColor);
			break;
			
		}
	}
	
	/**
	 * Modifiers get the darkening latched gradient; other keys get the flat pressed face, and
	 * their label is drawn here while cmdCheckButtonColoring draws its own.
	 */
	public void KeyClickView(int pushKey){
		
		if (cmd[pushKey].equals(SHIFT)
				|| cmd[pushKey].equals(CTRL)
				|| cmd[pushKey].equals(ALT)) {
			cmdCheckButtonColoring();
		}else{
			KeyClickButtonView();
			KeyTextView(pushKey);
		}
	}
	
	/**
	 * Restores the normal gradient for the key at plx..pry, then redraws its label over it.
	 */
	public void KeyUpView(int pushKey){
		KeyUpButtonView();
		KeyTextView(pushKey);
	}
	
	 /**
	  * Does nothing before the geometry exists or when a move key is pressed. The two overlap
	  * tests check whether the pressed key strictly contains the left move key's top-right corner
	  * or the right move key's top-left corner; those areas are cleared to background, the flat
	  * face (value 220, inset 1) is drawn, and the move keys are repainted on top.
	  */
	 public void KeyClickButtonView() {
		if ((key != null) && (ViewMoveKey != null)) {
			if ((pushFLG >= 0)) {
				shadowPaint.setColor(colorconf.getBackGroundColor());
				if ((key[pushFLG][0] < ViewMoveKey[0][2])
						&& (key[pushFLG][1] < ViewMoveKey[0][1])
						&& (ViewMoveKey[0][2] < key[pushFLG][2])
						&& (ViewMoveKey[0][1] < key[pushFLG][3])) {
					bmpCanvas.drawRect(ViewMoveKey[0][0], ViewMoveKey[0][1],
							ViewMoveKey[0][2], ViewMoveKey[0][3], shadowPaint);
				}

				if ((key[pushFLG][0] < ViewMoveKey[1][0])
						&& (key[pushFLG][1] < ViewMoveKey[1][1])
						&& (ViewMoveKey[1][0] < key[pushFLG][2])
						&& (ViewMoveKey[1][1] < key[pushFLG][3])) {
					bmpCanvas.drawRect(ViewMoveKey[1][0], ViewMoveKey[1][1],
							ViewMoveKey[1][2], ViewMoveKey[1][3], shadowPaint);
				}

				if (disHeight <= disWidth) {
					shadowPaint = colorconf.getKeyColor(220);
					rectf.set(plx + 1, ply + 1, prx - 1, pry - 1);
					bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				}
	  
				if (disWidth < disHeight) {
					shadowPaint = colorconf.getKeyColor(220);
					rectf.set(plx + 1, ply + 1, prx - 1, pry - 1);
					bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				}
				if ((key[pushFLG][0] < ViewMoveKey[0][2])
						&& (key[pushFLG][1] < ViewMoveKey[0][1])
						&& (ViewMoveKey[0][2] < key[pushFLG][2])
						&& (ViewMoveKey[0][1] < key[pushFLG][3])) {
					MoveKeyView(1);
				}

				if ((key[pushFLG][0] < ViewMoveKey[1][0])	 
						&& (key[pushFLG][1] < ViewMoveKey[1][1])
						&& (ViewMoveKey[1][0] < key[pushFLG][2])
						&& (ViewMoveKey[1][1] < key[pushFLG][3])) {
					MoveKeyView(2);
				}
			}
		}
	}
	
	 /**
	  * Same overlap handling as the press view, but rebuilds the same gradient KeysView uses, for
	  * the one key at plx..pry.
	  */
	 public void KeyUpButtonView() {
		if ((key != null) && (ViewMoveKey != null)) {
			if ((pushFLG >= 0)) {
				shadowPaint.setColor(colorconf.getBackGroundColor());
				if ((key[pushFLG][0] < ViewMoveKey[0][2])
						&& (key[pushFLG][1] < ViewMoveKey[0][1])
						&& (ViewMoveKey[0][2] < key[pushFLG][2])
						&& (ViewMoveKey[0][1] < key[pushFLG][3])) {
					bmpCanvas.drawRect(ViewMoveKey[0][0], ViewMoveKey[0][1], 
							ViewMoveKey[0][2], ViewMoveKey[0][3], shadowPaint);
				}

				if ((key[pushFLG][0] < ViewMoveKey[1][0])
						&& (key[pushFLG][1] < ViewMoveKey[1][1])
						&& (ViewMoveKey[1][0] < key[pushFLG][2])
						&& (ViewMoveKey[1][1] < key[pushFLG][3])) {
					bmpCanvas.drawRect(ViewMoveKey[1][0], ViewMoveKey[1][1],ViewMoveKey[1][2], ViewMoveKey[1][3], shadowPaint);
				}

				if (disHeight <= disWidth) {
					shadow = 1;
					while (shadow <= (pry - ply) / 2) {
						if ((shadow * 5 + 110) <= 230) {
							shadowPaint = colorconf.getKeyColor(shadow * 5 + 110);
							rectf.set(plx + shadow, ply + shadow, prx - shadow, pry - shadow);
							bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
							shadow = shadow + shadowRate;
						} else {
							break;
						}
					}
				}
	  
				if (disWidth < disHeight) {
					shadow = 1;
					while (shadow <= (prx - plx) / 2) {
						if ((shadow * 5 + 100) <= 230) {
							shadowPaint = colorconf.getKeyColor(shadow * 5 + 100);
							rectf.set(plx + shadow, ply + shadow, prx - shadow, pry - shadow);
							bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
							shadow = shadow + shadowRate;
						} else {
							break;
						}
					}
				}
				if ((key[pushFLG][0] < ViewMoveKey[0][2])
						&& (key[pushFLG][1] < ViewMoveKey[0][1])
						&& (ViewMoveKey[0][2] < key[pushFLG][2])
						&& (ViewMoveKey[0][1] < key[pushFLG][3])) {
					MoveKeyView(1);
				}

				if ((key[pushFLG][0] < ViewMoveKey[1][0])
						&& (key[pushFLG][1] < ViewMoveKey[1][1])
						&& (ViewMoveKey[1][0] < key[pushFLG][2])
						&& (ViewMoveKey[1][1] < key[pushFLG][3])) {
					MoveKeyView(2);
				}
			}
		}
	}
	
	/**
	 * Latched modifiers darken inward: landscape uses 230 - 10*shadow (shadow 1 gives 220, shadow
	 * 18 gives 50) and portrait 230 - 11*shadow; any lower value is held at 50. Unlike the other
	 * gradients there is no early break, so rings run to half the key height or width.
	 */
	public void cmdCheckButtonColoring() {

		if ((key[pushFLG][0] < ViewMoveKey[0][2])
				&& (key[pushFLG][1] < ViewMoveKey[0][1])
				&& (ViewMoveKey[0][2] < key[pushFLG][2])
				&& (ViewMoveKey[0][1] < key[pushFLG][3])) {
			bmpCanvas.drawRect(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2],
					ViewMoveKey[0][3], shadowPaint);
		}

		if ((key[pushFLG][0] < ViewMoveKey[1][0])
				&& (key[pushFLG][1] < ViewMoveKey[1][1])
				&& (ViewMoveKey[1][0] < key[pushFLG][2])
				&& (ViewMoveKey[1][1] < key[pushFLG][3])) {
			bmpCanvas.drawRect(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2],
					ViewMoveKey[1][3], shadowPaint);
		}
	  
		if (disHeight <= disWidth) {
			shadow = 1;
			while (shadow <= (pry - ply) / 2) {
				if((230 - (shadow * 10)) >= 50){
					shadowPaint = colorconf.getKeyColor(230 - (shadow * 10));
				}else{
					shadowPaint = colorconf.getKeyColor(50);
				}
				rectf.set(plx + shadow, ply + shadow, prx - shadow, pry - shadow);
				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow = shadow + shadowRate;
			}
		}

		if (disWidth < disHeight) {
			shadow = 1;
			while (shadow <= (prx - plx) / 2) {
				if((230 - (shadow * 11)) >= 50){
					shadowPaint = colorconf.getKeyColor(230 - (shadow * 11));
				}else{
					shadowPaint = colorconf.getKeyColor(50);
				}
				rectf.set(plx + shadow, ply + shadow, prx - shadow, pry - shadow);
				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow = shadow + shadowRate;
			}
		}
		
		KeyTextView(pushFLG);

		if ((key[pushFLG][0] < ViewMoveKey[0][2])
				&& (key[pushFLG][1] < ViewMoveKey[0][1])
				&& (ViewMoveKey[0][2] < key[pushFLG][2])
				&& (ViewMoveKey[0][1] < key[pushFLG][3])) {
			MoveKeyView(1);
		}

		if ((key[pushFLG][0] < ViewMoveKey[1][0]) 
				&& (key[pushFLG][1] < ViewMoveKey[1][1])
				&& (ViewMoveKey[1][0] < key[pushFLG][2])
				&& (ViewMoveKey[1][1] < key[pushFLG][3])) {
			MoveKeyView(2);
		}
	}
	
	/********************************************************
	 * ビューの大きさが表示されたタイミングで呼ばれる。
	 * ここで大きさに対応した色と大きさの設定も行う
	 ********************************************************/
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		disWidth = w;
		disHeight = h;
		
		// A running thread is ended and its key repainted using the old bounds, before the key
		// geometry below is replaced.
		KeyInputThreadDestroy();
		
		 /* 生成したキーを保存するBitmapをつくる */
		if (bmp == null || bmp.getWidth() != w || bmp.getHeight() != h) {
        	this.bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		
		// A fresh canvas and a full background fill wipe the old keys, so the next onDraw must
		// repaint them.
		bmpCanvas = new Canvas(bmp);
		colorconf.DrawBackGroundColor(bmpCanvas, w, h);

		/* キーを作る */
		key = KAC.getKeyBoardArray(w, h);

		// Large text is width/30 in portrait and height/22 in landscape, with medium at 70% and
		// small at 60%; e.g. height 660 gives 30, 21 and 18.
		if (w < h) {
			textSize_L = (int)Math.floor( w / 30);
			textSize_M = (int)Math.floor(textSize_L * 0.7);
			textSize_S = (int)Math.floor(textSize_L * 0.6);
		}
	  
		if (h <= w) {
			textSize_L = (int)Math.floor( h / 22);
			textSize_M = (int)Math.floor(textSize_L * 0.7);
			textSize_S = (int)Math.floor(textSize_L * 0.6);
		}
		
		/* 画面移動キーを作る */
		if(VS.getViewButton() == 1){
			ViewMoveKey = KAC.ViewMoveKeyArray(disWidth, disHeight);
		}else{
			ViewMoveKey = KAC.ViewMoveKeyArray_NULL(disWidth, disHeight);
		}
		if (!FirstKeyViewFLG){
			FirstKeyViewFLG = true;
		}
	}
	
	
	/**
	 * Modifier keys toggle: a press while unlatched latches that key, draws it dark and sends the
	 * command; a press on the same latched key clears it, sends the _UP message and restores it. A
	 * second key with the same command does nothing while the first is latched. Other keys draw
	 * pressed and go to ThreadSwitcher, which starts the thread when none runs.
	 */
	public void ClickCommandSet(boolean thrflg, int pflg){
		if (cmd[pflg].equals(SHIFT)){
			if (cmd[pflg].equals(SHIFT) & shiftFLG == -1) {
				shiftFLG = pflg;
				KeyClickView(pflg);
				VS.SendMessage(SHIFT);

			} else if (cmd[pflg].equals(SHIFT) & pflg == shiftFLG) {
				shiftFLG = -1;
				VS.SendMessage(SHIFT + _UP);
				KeyUpView(pflg);
			}
		}else if (cmd[pflg].equals(CTRL)){
			if (cmd[pflg].equals(CTRL) & ctrlFLG == -1) {
				ctrlFLG = pflg;
				KeyClickView(pflg);
				VS.SendMessage(CTRL);

			} else if (cmd[pflg].equals(CTRL) & pflg == ctrlFLG) {
				ctrlFLG = -1;
				VS.SendMessage(CTRL + _UP);
				KeyUpView(pflg);
			}
		}else if (cmd[pflg].equals(ALT)){
			if (cmd[pflg].equals(ALT) & altFLG == -1) {
				altFLG = pflg;
				KeyClickView(pflg);
				VS.SendMessage(ALT);

			} else if (cmd[pflg].equals(ALT) & pflg == altFLG) {
				altFLG = -1;
				VS.SendMessage(ALT + _UP);
				KeyUpView(pflg);
			}
		}else{
			KeyClickView(pflg);
			ThreadSwitcher(thrflg, pflg);
		}
	}
	
	public void ClickUpCommandSet(boolean thrflg, int pflg){
		// A modifier's release is ignored; only a second press clears its latch. A release only
		// ends a running thread, so one that pressed no key starts nothing.
		if ((!cmd[pflg].equals(SHIFT)) & (!cmd[pflg].equals(CTRL)) & (!cmd[pflg].equals(ALT))){
			KeyUpView(pflg);
			if (thrflg) ThreadSwitcher(thrflg, pflg);
		}
	}
	
    /**
     * Acts only in menu 1. A false flag starts the thread for the key's command and records
     * whether it started; a true flag ends it and clears the record.
     */
    public void ThreadSwitcher(boolean FLG, int pushflg){

		if (VS.getMenu() == 1) {
			if (FLG == false) {
				thrFLG = VS.KeyInputThread_Run(cmd[pushflg]);
			}

			if (FLG) {
				VS.KeyInputThread_End();
				thrFLG = false;
			}
		}
	}
	
   /**
    * Text sizes are computed in onSizeChanged and stay 0 until it has run.
    */
   public int getTextSize_L() {
		return textSize_L;
	}
	
	public int getTextSize_M() {
		return textSize_M;
	}
	
	public int getTextSize_S() {
		return textSize_S;
	}
	
	/**
	 * Repaints the key at pushFLG as released, so pushFLG and the bounds must still describe the
	 * key that started the thread.
	 */
	public void KeyInputThreadDestroy(){
		if (thrFLG){
			VS.KeyInputThread_End();
			thrFLG = false;
			KeyUpView(pushFLG);
		}
	}
	
	/**
	 * For each latched modifier, its bounds and index are loaded first because KeyUpView draws at
	 * plx..pry and pushFLG; then the latch is cleared and the release message sent. The key array
	 * must still exist whenever a latch is set.
	 */
	public void ControlCommandClear(){
		if (-1 < shiftFLG) {
			plx = key[shiftFLG][0];
			ply = key[shiftFLG][1];
			prx = key[shiftFLG][2];
			pry = key[shiftFLG][3];
			pushFLG = shiftFLG;

			KeyUpView(pushFLG);
			shiftFLG = -1;
			VS.SendMessage(SHIFT + _UP);
		}

		if (-1 < ctrlFLG) {
			plx = key[ctrlFLG][0];
			ply = key[ctrlFLG][1];
			prx = key[ctrlFLG][2];
			pry = key[ctrlFLG][3];
			pushFLG = ctrlFLG;

			KeyUpView(pushFLG);
			ctrlFLG = -1;
			VS.SendMessage(CTRL + _UP);
		}

		if (-1 < altFLG) {
			plx = key[altFLG][0];
			ply = key[altFLG][1];
			prx = key[altFLG][2];
			pry = key[altFLG][3];
			pushFLG = altFLG;

			KeyUpView(pushFLG);
			altFLG = -1;
			VS.SendMessage(ALT + _UP);
		}
	}
	
	public Bitmap getViewImage(){
		return this.bmp;
	}
	
	/**
	 * The thread stop and the modifier clear come first because both draw into bmp and read key;
	 * only afterwards are the bitmap released and the references dropped.
	 */
	public void Recycle(){
		KeyInputThreadDestroy();
		ControlCommandClear();

		if((bmp!=null)&&!bmp.isRecycled()){
			bmp.recycle();
		}
		bmp = null;
		bmpCanvas = null;
		KeyText = null;
		cmd = null;
		txtPaint = null;
		shadowPaint = null;
		rectf = null;
		MoveKeyColor = null;
		MoveTextColor = null;
		ViewMoveKey = null;
		key = null;
		
		this.destroyDrawingCache();
	}
}
