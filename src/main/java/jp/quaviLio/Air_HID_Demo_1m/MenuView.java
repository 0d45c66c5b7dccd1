/*
 * Draws a menu screen into an offscreen bitmap and copies that bitmap to the screen in onDraw.
 * onSizeChanged allocates the bitmap, scales five icon drawables to the screen size and fills the
 * key table with hit rectangles. The first onDraw after creation or a resize places the channel
 * text and loads both image ads and the text ad through ViewDraw(9). On touch, ACTION_DOWN records
 * the pressed region in pushFLG and tints it. ACTION_UP acts only if the finger lifts inside that
 * same region, then repaints without the tint and clears pushFLG. bmpCanvas, txtPaint's text size
 * and the rectangle arrays are shared by all drawing and hit-testing methods.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Pattern;

public class MenuView extends View {
	/**
	 * Values 0–4, 7 and 8 are both press codes for pushFLG and row indices into key; 55, 66, 77
	 * and 88 are only press codes and never index key.
	 */
	public int FLG_KEYBOARD = 0;
	public int FLG_MOUSE = 1;
	public int FLG_TENKEY = 2;
	public int FLG_SETTING = 3;
	public int FLG_DRAW = 4;
	public int FLG_KEYBOARD_MODE = 7;
	public int FLG_MOUSE_MODE = 8;
	public int FLG_TEXT = 55;
	public int FLG_IMAGE1 = 66;
	public int FLG_IMAGE2 = 77;
	public int FLG_CHANNEL = 88;	
	/**
	 * ATV is created on the first text-ad draw. AIV and AIV2 stay null unless VS reports internet
	 * enabled, and setAdsImage and DrawAdImage skip null ones.
	 */
	private AdTextView ATV = null;
	private AdImageView AIV = null;
	private AdImageView AIV2 = null;
	private String[] getTextAds =null;
	/**
	 * Slot i of ReSizeImage pairs with row i of IMG_AdKey; every rectangle array here is ordered
	 * left, top, right, bottom.
	 */
	private Bitmap[] ReSizeImage = new Bitmap[2];
	private String[] URLsplit =null;
	private String[] POSsplit =null;
	/**
	 * Replaced by the array ATV.getTouchArea() returns each time a text ad is drawn.
	 */
	private int[] TXT_AdKey = new int[4];
	private int[][] IMG_AdKey = new int[2][4];
	private int[] CH_Key = new int[4];
	private int x,y;
	private Bitmap bmp = null;
	private Canvas bmpCanvas = null;
	private Bitmap ImageStor = null;
	private Bitmap reSizeKeyBordImage = null;
	private Bitmap reSizeMouseImage = null;
	private Bitmap reSizeTenKeyImage = null;
	private Bitmap reSizeSettingImage = null;
	private Bitmap reDrawKeyImage = null;
	/**
	 * Rows 0–4 hold the five icons and rows 7–8 the two mode toggles; rows 5 and 6 are filled with
	 * -1 by onSizeChanged.
	 */
	private int[][] key =new int[9][4];
	/**
	 * True means the next onDraw must do the full load; onSizeChanged sets it true and onDraw sets
	 * it false once done.
	 */
	private boolean FirstMenuViewFLG = true;
	private float[] CornerRadii = null;
	private GradientDrawable grad = null;
	private Rect mRect = null;
	/**
	 * -1 means no press is pending; otherwise it holds the press code from ACTION_DOWN until
	 * ACTION_UP handles it.
	 */
	private int pushFLG = -1;
	private int disWidth,disHeight;
	/**
	 * Indexed by VS.getKeyBoardMode(), which the touch handler cycles through 0–3; mouseModeText
	 * is indexed by mouse mode 0 or 1.
	 */
	private String[] keyModeText = {"75Key","56Key","51Key","46Key"};
	private String[] mouseModeText = {"","+"};
	private ValueStructure VS;
	private LanguageTranslation LTrans;
	private Paint txtPaint;
	private Paint touchPaint;
	private Matrix matrix;
	private float RatioX,RatioY;
	/**
	 * Returns the backing bitmap itself, which keeps changing as the menu is redrawn.
	 */
	public Bitmap getViewImage()
	{
		return bmp;
	}
		
	/**
	 * Only the ad views are fetched from VS here; sizes and images wait for onSizeChanged because
	 * they depend on the view's dimensions.
	 */
	public MenuView(ValueStructure myVS){ 
		super(myVS.getContext());
		setFocusable(true);
		setFocusableInTouchMode(true);
		VS = myVS;
		if(VS.isInetEnabled())
		{
			AIV = VS.getAdImageView();
			AIV2 = VS.getAdImageView2();
		}
		LTrans = VS.getLTrans();
		txtPaint = new Paint();
		txtPaint.setARGB(255, 255, 255, 255);
		// White text with a blue shadow is the default look, which DrawBasicImage restores after
		// its temporary changes.
		txtPaint.setShadowLayer(2,2,2,Color.BLUE);
		txtPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD_ITALIC));
		txtPaint.setAntiAlias(true);
		touchPaint = new Paint();
		touchPaint.setStyle(Paint.Style.FILL);
		touchPaint.setAntiAlias(true);			
		touchPaint.setARGB(120, 255, 255, 40);			
	}
	
	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh ){
		super.onSizeChanged(w, h, oldw, oldh);
		disWidth = w;
		disHeight = h;
		// A fresh Matrix on each resize keeps postScale from compounding with the previous size's
		// scale.
		matrix = new Matrix();
		// The backing bitmap is allocated on the first size change and again when the size
		// changes; the canvas is rebuilt over it every time.
		if(bmp == null || bmp.getWidth() != w || bmp.getHeight() != h)
		{
			bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		}
		bmpCanvas = new Canvas(bmp);
		bmpCanvas.drawColor(Color.WHITE);			
		// Example, 1280x800: RatioX = (1280/7.5)/480 ≈ 0.356 and RatioY = (800/7.5)/320 ≈ 0.333,
		// so each axis is scaled on its own.
		if(disHeight <= disWidth)
		{//縦横比率計算(タブレット・縦)
			RatioX = (float) (disWidth / 7.5) / 480;
			RatioY = (float) (disHeight / 7.5) / 320;
		}
		else
		{//縦横比率計算(スマホ・横)
			// disWidth/6 is integer division, e.g. 720/6 = 120, 120/480 = 0.25; both axes use this
			// one ratio, so the icons keep their aspect ratio.
			RatioX = disWidth / 6 / 480.0F;
			RatioY = disWidth / 6 / 480.0F;				
		}
		if(disHeight <= disWidth)
		{//タブレット・縦	
	    	// Example: w = 1280 gives 1280/38 = 33 by integer division, so text size 33.
	    	txtPaint.setTextSize((int)Math.floor(w/38));
		}
		// A square view is handled only by the branch above, since this test is strict.
		if(disWidth < disHeight)
		{//スマホ・横
	    	txtPaint.setTextSize((int)Math.floor(h/38));
		}	
		matrix.postScale(RatioX, RatioY);
		Resources r = getResources(); 
		
		// Each drawable is decoded, copied through the scale matrix with filtering, and its
		// full-size source recycled at once, so one unscaled bitmap is held at a time.
		ImageStor = BitmapFactory.decodeResource(r,R.drawable.h_keybord);
		reSizeKeyBordImage = Bitmap.createBitmap(ImageStor, 0, 0, ImageStor.getWidth(), ImageStor.getHeight(), matrix, true);
		ImageStor.recycle();
		ImageStor = null;			
		
		ImageStor = BitmapFactory.decodeResource(r,R.drawable.h_mouse);
		reSizeMouseImage = Bitmap.createBitmap(ImageStor, 0, 0, ImageStor.getWidth(), ImageStor.getHeight(), matrix, true);
		ImageStor.recycle();
		ImageStor = null;			
		
		ImageStor = BitmapFactory.decodeResource(r,R.drawable.h_tenkey);
		reSizeTenKeyImage = Bitmap.createBitmap(ImageStor, 0, 0, ImageStor.getWidth(), ImageStor.getHeight(), matrix, true);
		ImageStor.recycle();
		ImageStor = null;			
		
		ImageStor = BitmapFactory.decodeResource(r,R.drawable.h_setting);
		reSizeSettingImage = Bitmap.createBitmap(ImageStor, 0, 0, ImageStor.getWidth(), ImageStor.getHeight(), matrix, true);
		ImageStor.recycle();
		ImageStor = null;			

		ImageStor = BitmapFactory.decodeResource(r,R.drawable.h_draw);
		reDrawKeyImage = Bitmap.createBitmap(ImageStor, 0, 0, ImageStor.getWidth(), ImageStor.getHeight(), matrix, true);
		ImageStor.recycle();
		ImageStor = null;			
		System.gc();
		
		//キーの領域設定
		if(disHeight <= disWidth)
		{//タブレット・縦
			//KeyBoard
			key[FLG_KEYBOARD][0] = (disWidth / 38) * 4;
			key[FLG_KEYBOARD][1] = (int)((disHeight / 22) * 10 - (txtPaint.getTextSize()/2));
			key[FLG_KEYBOARD][2] = key[FLG_KEYBOARD][0] + reSizeKeyBordImage.getWidth() ;
			key[FLG_KEYBOARD][3] = key[FLG_KEYBOARD][1] + reSizeKeyBordImage.getHeight();
			//Mouse				
			key[FLG_MOUSE][0] = ((disWidth / 38) * 17) + (disWidth / 38/2);
			key[FLG_MOUSE][1] = (disHeight / 22) * 3;
			key[FLG_MOUSE][2] = key[1][0] + reSizeMouseImage.getWidth() ;
			key[FLG_MOUSE][3] = key[1][1] + reSizeMouseImage.getHeight();			
			//TenKey
			key[FLG_TENKEY][0] = (disWidth / 38) * 30;
			key[FLG_TENKEY][1] = (disHeight / 22) * 9;
			key[FLG_TENKEY][2] = key[FLG_TENKEY][0] + reSizeTenKeyImage.getWidth();
			key[FLG_TENKEY][3] = key[FLG_TENKEY][1] + reSizeTenKeyImage.getHeight();
			//Setting
			key[FLG_SETTING][0] = ((disWidth / 38) * 17) + (disWidth / 38/2);
			key[FLG_SETTING][1] = (int)((disHeight / 22) * 10 - txtPaint.getTextSize());
			key[FLG_SETTING][2] = key[FLG_SETTING][0] + reSizeSettingImage.getWidth();
			key[FLG_SETTING][3] = key[FLG_SETTING][1] + reSizeSettingImage.getHeight();
			//Draw				
			key[FLG_DRAW][0] = ((disWidth / 38) * 17) + (disWidth / 38/2);
			key[FLG_DRAW][1] = (disHeight / 22) * 16;
			key[FLG_DRAW][2] = key[FLG_DRAW][0] + reDrawKeyImage.getWidth();
			key[FLG_DRAW][3] = key[FLG_DRAW][1] + reDrawKeyImage.getHeight();
			
			//広告、チャンネル
			key[5][0] = -1;
			key[5][1] = -1;
			key[5][2] = -1;
			key[5][3] = -1;
			key[6][0] = -1;
			key[6][1] = -1;
			key[6][2] = -1;
			key[6][3] = -1;
			
			//キーボードモード
			key[FLG_KEYBOARD_MODE][0] = key[FLG_KEYBOARD][2]+10;
			key[FLG_KEYBOARD_MODE][1] = key[FLG_KEYBOARD][1];
			key[FLG_KEYBOARD_MODE][2] = key[FLG_KEYBOARD_MODE][0] + (int)(txtPaint.getTextSize()*2);
			key[FLG_KEYBOARD_MODE][3] = key[FLG_KEYBOARD][3];			
			//マウスモード
			key[FLG_MOUSE_MODE][0] = key[FLG_MOUSE][2]+10;
			key[FLG_MOUSE_MODE][1] = key[FLG_MOUSE][1];
			key[FLG_MOUSE_MODE][2] = key[FLG_MOUSE_MODE][0] + (int)(txtPaint.getTextSize()*2);
			key[FLG_MOUSE_MODE][3] = key[FLG_MOUSE][3];			
			
		}
		else
		{//縦横時
			//KeyBoard 
			key[FLG_KEYBOARD][0] = (disWidth / 22) * 2;
			key[FLG_KEYBOARD][1] = (disHeight / 38) * 19;
			key[FLG_KEYBOARD][2] = key[FLG_KEYBOARD][0] + reSizeKeyBordImage.getWidth() ;
			key[FLG_KEYBOARD][3] = key[FLG_KEYBOARD][1] + reSizeKeyBordImage.getHeight();
			//Mouse
			key[FLG_MOUSE][0] = (disWidth / 22) * 10;
			key[FLG_MOUSE][1] = (disHeight / 38) * 8;
			key[FLG_MOUSE][2] = key[FLG_MOUSE][0] + reSizeMouseImage.getWidth() ;
			key[FLG_MOUSE][3] = key[FLG_MOUSE][1] + reSizeMouseImage.getHeight();			
			//TenKey
			key[FLG_TENKEY][0] = (disWidth / 22) * 17;
			key[FLG_TENKEY][1] = (disHeight / 38) * 19;
			key[FLG_TENKEY][2] = key[FLG_TENKEY][0] + reSizeTenKeyImage.getWidth();
			key[FLG_TENKEY][3] = key[FLG_TENKEY][1] + reSizeTenKeyImage.getHeight();
			//Setting
			key[FLG_SETTING][0] = (disWidth / 22) * 10;
			key[FLG_SETTING][1] = (disHeight / 38) * 19;
			key[FLG_SETTING][2] = key[FLG_SETTING][0] + reSizeSettingImage.getWidth();
			key[FLG_SETTING][3] = key[FLG_SETTING][1] + reSizeSettingImage.getHeight();
			//Draw	
			key[FLG_DRAW][0] = (disWidth / 22) * 10;
			key[FLG_DRAW][1] = (disHeight / 38) * 29;
			key[FLG_DRAW][2] = key[FLG_DRAW][0] + reDrawKeyImage.getWidth();
			key[FLG_DRAW][3] = key[FLG_DRAW][1] + reDrawKeyImage.getHeight();
			
			//広告、チャンネル
			key[5][0] = -1;
			key[5][1] = -1;
			key[5][2] = -1;
			key[5][3] = -1;
			key[6][0] = -1;
			key[6][1] = -1;
			key[6][2] = -1;
			key[6][3] = -1;
			

			//キーボードモード
			key[FLG_KEYBOARD_MODE][0] = key[FLG_KEYBOARD][2]+10;
			key[FLG_KEYBOARD_MODE][1] = key[FLG_KEYBOARD][1];
			key[FLG_KEYBOARD_MODE][2] = key[FLG_KEYBOARD_MODE][0] + (int)(txtPaint.getTextSize()*2);
			key[FLG_KEYBOARD_MODE][3] = key[FLG_KEYBOARD][3];			
			//マウスモード
			key[FLG_MOUSE_MODE][0] = key[FLG_MOUSE][2]+10;
			key[FLG_MOUSE_MODE][1] = key[FLG_MOUSE][1];
			key[FLG_MOUSE_MODE][2] = key[FLG_MOUSE_MODE][0] + (int)(txtPaint.getTextSize()*2);
			key[FLG_MOUSE_MODE][3] = key[FLG_MOUSE][3];			
		}		
		// Leaves the flag true, so the next onDraw reruns setCh_View and ViewDraw(9) against the
		// new size.
		if(FirstMenuViewFLG == false)
		{
			FirstMenuViewFLG = true;			
		}			
	}		
	@Override
	protected void onDraw(Canvas canvas) {
		// The full load happens here rather than in onSizeChanged, so channel and ad placement use
		// the text size and dimensions just computed.
		if(FirstMenuViewFLG == true)
		{		
			setCh_View();
			ViewDraw(9);
			FirstMenuViewFLG = false;			
		}
		// onDraw only copies the bitmap; all painting goes to bmpCanvas in other methods.
		canvas.drawBitmap(bmp, 0, 0, null);	
	}
	/**
	 * Order matters: the gradient covers the whole view, so it comes first, and the channel text
	 * goes last so it sits on top. sw chooses which ads are reloaded before drawing.
	 */
	public void ViewDraw(int sw)
	{
		DrawBackGroundGradient();
		setAdSwitch(sw);
		DrawAdText(bmpCanvas,txtPaint.getTextSize());
		DrawAdImage(bmpCanvas);
		DrawBasicImage();	
		DrawCh_View();		
	}
	/**
	 * Does nothing until the first onDraw has run, because that pass will call ViewDraw(9) itself.
	 */
	public void ViewReDraw(int sw)
	{
		if(FirstMenuViewFLG == false)
		{
			ViewDraw(sw);
			invalidate();					
		}
	}
		
	/**
	 * sw 0 reloads image ad 1, sw 1 image ad 2, and sw 9 both plus the text ads from VS; other
	 * values reload nothing.
	 */
	public void setAdSwitch(int sw)
	{
		switch(sw)
		{
		case 0:
			setAdsImage(AIV,sw);
			break;
		case 1:
			setAdsImage(AIV2,sw);
			break;
		case 9://Ad Load
			setAdsImage(AIV,0);
			setAdsImage(AIV2,1);			
			getTextAds = VS.getAds();
			break;
		}			
	}
	
	@Override 
	public boolean onTouchEvent(MotionEvent e){
		// Stored in fields because isTouchDown, isTouchUP and the inline region tests read x and
		// y.
		x = (int)e.getX();
		y = (int)e.getY();
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			// A new down is ignored while an earlier press is still pending.
			if(pushFLG == -1)
			{
				// Where regions overlap, the order decides: icons, mode toggles, channel text,
				// image ad 1, image ad 2, then the text ad.
				if(isTouchDown(FLG_KEYBOARD) == true)
				{
					pushFLG = FLG_KEYBOARD;
					TouchActionView(pushFLG);
				}
				else if(isTouchDown(FLG_MOUSE) == true)
				{
					pushFLG = FLG_MOUSE;
					TouchActionView(pushFLG);
				}
				else if(isTouchDown(FLG_TENKEY) == true)
				{
					pushFLG = FLG_TENKEY;
					TouchActionView(pushFLG);
				}
				else if(isTouchDown(FLG_SETTING) == true)
				{
					pushFLG = FLG_SETTING;
					TouchActionView(pushFLG);
				}
				else if(isTouchDown(FLG_DRAW) == true)
				{
					pushFLG = FLG_DRAW;
					TouchActionView(pushFLG);
				}
				else if(isTouchDown(FLG_KEYBOARD_MODE) == true)
				{
					pushFLG = FLG_KEYBOARD_MODE;
					TouchActionView(pushFLG);
				}
				else if(isTouchDown(FLG_MOUSE_MODE) == true)
				{
					pushFLG = FLG_MOUSE_MODE;
					TouchActionView(pushFLG);
				}				
				else if((CH_Key[0] <= x) & (CH_Key[1] - (int)txtPaint.getTextSize() <= y) & (x <= CH_Key[2]) & (y <= CH_Key[3]+ (int)txtPaint.getTextSize()))
				{
					pushFLG = FLG_CHANNEL;
					bmpCanvas.drawRect(CH_Key[0], CH_Key[1], CH_Key[2], CH_Key[3] , touchPaint);
				}
				else if((IMG_AdKey[0][0] <= x) & (IMG_AdKey[0][1] <= y) & (x <= IMG_AdKey[0][2]) & (y <= IMG_AdKey[0][3]))
				{
					// An image ad can be pressed only if its link URL is over 8 characters;
					// otherwise pushFLG stays -1 and nothing is tinted.
					if(8 < AIV.getAdLinkURL().length())
					{
						pushFLG = FLG_IMAGE1;
						bmpCanvas.drawRect(IMG_AdKey[0][0], IMG_AdKey[0][1], IMG_AdKey[0][2], IMG_AdKey[0][3] , touchPaint);			
					}
				}
				else if((IMG_AdKey[1][0] <= x) & (IMG_AdKey[1][1] <= y) & (x <= IMG_AdKey[1][2]) & (y <= IMG_AdKey[1][3]))
				{	
					if(8 < AIV2.getAdLinkURL().length())
					{
						pushFLG = FLG_IMAGE2;
						bmpCanvas.drawRect(IMG_AdKey[1][0], IMG_AdKey[1][1], IMG_AdKey[1][2], IMG_AdKey[1][3] , touchPaint );
					}
				}
				else if((TXT_AdKey[0] <= x) & (TXT_AdKey[1] - (int)txtPaint.getTextSize() <= y) & (x <= TXT_AdKey[2]) & (y <= TXT_AdKey[3]))
				{
					if(getTextAds != null)
					{
						if(8 < getTextAds[1].length())
						{
							pushFLG = FLG_TEXT;
							bmpCanvas.drawRect(TXT_AdKey[0], TXT_AdKey[1], TXT_AdKey[2], TXT_AdKey[3] , touchPaint);			
						}					
					}
				}
				// Repaint only when a region was tinted.
				if(pushFLG != -1)
				{
					invalidate();//OnDrawの呼び出し	
				}	
			}				
			break;
		case MotionEvent.ACTION_UP:
			// Each test also requires pushFLG to match, so lifting outside the pressed region does
			// nothing but clear the tint below.
			if(pushFLG != -1)
			{
				if(isTouchUP(FLG_KEYBOARD) == true)
				{
					// Menu numbers: keyboard 1, mouse 2, ten-key 3, settings 0, draw 5; setView
					// then switches screens.
					VS.setMenu(1);
					VS.setView();							
				}
				else if(isTouchUP(FLG_MOUSE) == true)
				{
					VS.setMenu(2);
					VS.setView();														
				}				
				else if(isTouchUP(FLG_TENKEY) == true)
				{
					VS.setMenu(3);
					VS.setView();										
				}					
				else if(isTouchUP(FLG_SETTING) == true)
				{
					VS.setMenu(0);
					VS.setView();										
				}					
				else if(isTouchUP(FLG_DRAW) == true)
				{
					VS.setMenu(5);
					VS.setView();										
				}									
				else if(isTouchUP(FLG_KEYBOARD_MODE) == true)
				{//ＫＢモード
					// Cycles 0→1→2→3→0, matching the four entries of keyModeText; the setting is
					// saved before the keyboard view is rebuilt.
					switch(VS.getKeyBoardMode())
					{
					case 0:
						VS.setKeyBoardMode(1);
						break;
					case 1:
						VS.setKeyBoardMode(2);
						break;
					case 2:
						VS.setKeyBoardMode(3);
						break;
					case 3:
						VS.setKeyBoardMode(0);
						break;
					}		
					VS.SaveSettings();
					VS.getParty().setKeyBoardView(VS);					
				}				
				else if(isTouchUP(FLG_MOUSE_MODE) == true)
				{//マウスモード
					// Toggles between 0 and 1, recycling the current mouse view before building
					// the other one.
					switch(VS.getMouseMode())
					{
					case 0:
						VS.setMouseMode(1);
						VS.getParty().MouseViewRecycle();				
						VS.getParty().setMouseView2(VS);
						break;
					case 1:
						VS.setMouseMode(0);					
						VS.getParty().MouseViewRecycle2();				
						VS.getParty().setMouseView(VS);
						break;
					}		
					VS.SaveSettings();
				}														
				else if((CH_Key[0] <= x) & (CH_Key[1] - (int)txtPaint.getTextSize() <= y) & (x <= CH_Key[2]) & (y <= CH_Key[3]+ (int)txtPaint.getTextSize()) & (pushFLG == FLG_CHANNEL))
				{//チャンネルView
					LinkAction(VS.getCh_View().getViewURL());
				}else if((TXT_AdKey[0] <= x) & (TXT_AdKey[1] - (int)txtPaint.getTextSize() <= y) & (x <= TXT_AdKey[2]) & (y <= TXT_AdKey[3])& (pushFLG == FLG_TEXT))
				{//Ad_Text
					LinkAction(getTextAds[1]);						
				}
				else if((IMG_AdKey[0][0] <= x) & (IMG_AdKey[0][1] <= y) & (x <= IMG_AdKey[0][2]) & (y <= IMG_AdKey[0][3]) & (pushFLG == FLG_IMAGE1))
				{//Ad_Image1
					LinkAction(AIV.getAdLinkURL());
				}
				else if((IMG_AdKey[1][0] <= x) & (IMG_AdKey[1][1] <= y) & (x <= IMG_AdKey[1][2]) & (y <= IMG_AdKey[1][3]) & (pushFLG == FLG_IMAGE2))
				{//Ad_Image2
					LinkAction(AIV2.getAdLinkURL());						
				}
				// Repaints without setAdSwitch, so the same ads stay and only the tint disappears.
				// pushFLG is reset after LinkAction, which still reads it to choose a web-view
				// layout.
				if(pushFLG != -1)
				{
					DrawBackGroundGradient();
					DrawAdText(bmpCanvas,txtPaint.getTextSize());
					DrawAdImage(bmpCanvas);
					DrawBasicImage();							
					DrawCh_View();
					pushFLG = -1;
					invalidate();//OnDrawの呼び出し										
				}
			}
			break;
		}						
		return true;
	}
	/**
	 * Covers rectangle i with the translucent yellow touch paint (alpha 120).
	 */
	private void TouchActionView(int i)
	{
		bmpCanvas.drawRect(key[i][0],key[i][1], key[i][2], key[i][3], touchPaint);
	}
	
	/**
	 * Bounds are inclusive on all four sides.
	 */
	private boolean isTouchDown(int i)
	{
		return (key[i][0] <= x) & (key[i][1] <= y) & (x <= key[i][2]) & (y <= key[i][3]);
	}
	
	/**
	 * Also requires that region i is the one pressed on ACTION_DOWN.
	 */
	private boolean isTouchUP(int i)
	{
		return (key[i][0] <= x) & (key[i][1] <= y) & (x <= key[i][2]) & (y <= key[i][3]) & (pushFLG == i);
	}
	
	/**
	 * Dispatches on prefix; null or strings of 4 characters or fewer do nothing. "wbv_" is cut off
	 * and the rest shown in the in-app web view chosen by pushFLG; "wbv2_" does the same after
	 * enabling alert mode; "url." opens the send-URL dialog with the whole string; "http" opens an
	 * external ACTION_VIEW. Any other prefix is ignored.
	 */
	public void LinkAction(String s)
	{//リンク処理
		if(s == null)
		{
		}
		else
		{
			if(4 < s.length())
			{
				if(s.startsWith("wbv_") == true)
				{//アプリ内WebViewで表示
					// Example: "wbv_page" loads "page"; "wbv2_…" does not match this branch,
					// because its fourth character is '2', not '_'.
					VS.getParty().getWebViewLayoutSwitch(pushFLG).setWebViewLayout(s.substring(4,s.length()));
					VS.setView();					
				}
				else if(s.startsWith("wbv2_") == true)
				{//アプリ内WebViewで表示(Chromeアラート表示有効)
					VS.getParty().getWebViewLayoutSwitch(pushFLG).setChromeClientAlertMode(true);
					VS.getParty().getWebViewLayoutSwitch(pushFLG).setWebViewLayout(s.substring(5,s.length()));
					VS.setView();					
				}				
				else if(s.startsWith("url.") == true)
				{//URL送信ダイアログ表示
					VS.getDialog().SendURLDialog(LTrans.getDialogTitle5(), LTrans.getDialogMessage5(), s);
				}							
				else if(s.startsWith("http") == true)
				{//ブラウザで表示
					VS.getActivity().startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse(s) ) );
				}				
			}
		}
	}
	
	/**
	 * The radii array is built on the first call and reused later, so later arguments do not
	 * change it; the only caller passes zeros.
	 */
	public void setCornerRadii(GradientDrawable grad,float LT,float RT,float LB,float RB)
	{//角丸設定
		if(CornerRadii == null)
		{
			CornerRadii = new float[]{LT,LT, RT,RT, LB,LB, RB,RB};
		}
		grad.setCornerRadii(CornerRadii);
	}
	
	/**
	 * The rectangle and the black-white-black gradient are created on the first call and reused
	 * afterward.
	 */
	public void DrawBackGroundGradient()
	{
		if(mRect == null)
		{
			mRect = new Rect(0, 0, disWidth, disHeight);
		}	
		if(grad == null)
		{
			grad = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
			      new int[] {Color.BLACK,Color.WHITE,Color.BLACK});
		}
		grad.setBounds(mRect);
		grad.setGradientType(GradientDrawable.LINEAR_GRADIENT);					
		setCornerRadii(grad,0,0,0,0);					
		grad.draw(bmpCanvas);
	}
	
	/**
	 * Each icon is drawn at its rectangle's top-left, and its label sits one text size below an
	 * icon's bottom edge.
	 */
	public void DrawBasicImage()
	{//基本アイコン描画
		bmpCanvas.drawBitmap(reSizeKeyBordImage, key[0][0], key[0][1], null);
		bmpCanvas.drawBitmap(reSizeMouseImage, key[1][0], key[1][1], null);		
		bmpCanvas.drawBitmap(reSizeTenKeyImage, key[2][0], key[2][1], null);
		bmpCanvas.drawBitmap(reSizeSettingImage, key[3][0], key[3][1], null);
		bmpCanvas.drawBitmap(reDrawKeyImage, key[4][0], key[4][1], null);	

		bmpCanvas.drawText(LTrans.getMenuLabel1(),key[0][0], key[2][3] + txtPaint.getTextSize(), txtPaint);
		bmpCanvas.drawText(LTrans.getMenuLabel2(),key[1][0], key[1][3] + txtPaint.getTextSize(), txtPaint);
		bmpCanvas.drawText(LTrans.getMenuLabel3(),key[2][0], key[2][3] + txtPaint.getTextSize(), txtPaint);
		if(LTrans.isJapanese())
		{
			// Japanese labels are moved right by a quarter of the icon width; other languages use
			// no shift for label 4 and a fifth for label 5.
			bmpCanvas.drawText(LTrans.getMenuLabel4(),key[3][0] + ((key[3][2] - key[3][0]) / 4), key[2][3] + txtPaint.getTextSize(), txtPaint);
			bmpCanvas.drawText(LTrans.getMenuLabel5(),key[4][0] + ((key[4][2] - key[4][0]) / 4), key[4][3] + txtPaint.getTextSize(), txtPaint);
		}else{
			bmpCanvas.drawText(LTrans.getMenuLabel4(),key[3][0] , key[2][3] + txtPaint.getTextSize(), txtPaint);
			bmpCanvas.drawText(LTrans.getMenuLabel5(),key[4][0] + ((key[4][2] - key[4][0]) / 5), key[4][3] + txtPaint.getTextSize(), txtPaint);
		}
		// The mode captions are drawn in white with a black shadow, the ≫ arrows in blue and
		// centered vertically in their toggle areas, and the paint is then set back to white with
		// a blue shadow for later drawing.
		txtPaint.setColor(Color.WHITE);
		txtPaint.setShadowLayer(2,2,2,Color.BLACK);
		bmpCanvas.drawText(keyModeText[VS.getKeyBoardMode()],key[0][0] + 2, key[0][1] + txtPaint.getTextSize(), txtPaint);
		bmpCanvas.drawText(mouseModeText[VS.getMouseMode()],key[1][0] + 2, key[1][1] + txtPaint.getTextSize(), txtPaint);
		txtPaint.setARGB(255, 0, 0, 255);		
		bmpCanvas.drawText("  ≫",key[7][0],key[7][1] +((key[7][3] - key[7][1]) / 2), txtPaint);
		txtPaint.setARGB(255, 255, 255, 255);		
		txtPaint.setShadowLayer(2,2,2,Color.BLUE);
		
		txtPaint.setARGB(255, 0, 0, 255);		
		bmpCanvas.drawText("  ≫",key[8][0],key[8][1] +((key[8][3] - key[8][1]) / 2), txtPaint);
		txtPaint.setARGB(255, 255, 255, 255);		
		txtPaint.setShadowLayer(2,2,2,Color.BLUE);
	}
	
	/**
	 * getTextAds[0] holds a 10-character colour literal read by Long.decode, a separator at index
	 * 10, and the ad text from index 11; e.g. "0xFFFFFFFF" decodes to a long whose intValue is -1,
	 * opaque white.
	 */
	public void DrawAdText(Canvas bmpCanvas,float e)
	{//広告テキスト描画
		if(getTextAds != null)
		{
			if(ATV == null)
			{
				ATV = new AdTextView();
			}
			ATV.setText(getTextAds[0].substring(11,getTextAds[0].length()));			
			// Keeps size e if characters × e fits the width, otherwise uses width/characters; e.g.
			// 40 characters at 33 is 1320 ≥ 1280, so the size becomes 1280/40 = 32.
			if(getTextAds[0].substring(11,getTextAds[0].length()).length() * e < disWidth )
			{
				ATV.setTextSize(e);
			}else{
				ATV.setTextSize(disWidth / getTextAds[0].substring(11,getTextAds[0].length()).length());				
			}
			ATV.setAntiAlias(true);
			ATV.setTextColor(Long.decode(getTextAds[0].substring(0,10)).intValue());
			ATV.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD_ITALIC));
			// The baseline is e/3 above the bottom edge.
			ATV.setLayoutParams(0, disHeight - (int)e / 3);
			ATV.addView(bmpCanvas);
			// The text ad's hit area is read back from ATV after drawing, so it matches the text
			// just placed.
			TXT_AdKey = ATV.getTouchArea();
		}
	}	
	
	/**
	 * Both orientations draw at the same IMG_AdKey position computed by setAdsImage.
	 */
	public void DrawAdImage(Canvas bmpCanvas)
	{//広告イメージ描画
		if(AIV != null)
		{
			if(ReSizeImage[0] != null)
			{
				if(disHeight <= disWidth)
				{//タブレット・縦
					bmpCanvas.drawBitmap(ReSizeImage[0],IMG_AdKey[0][0],IMG_AdKey[0][1],null);
				}
				else
				{//スマホ・横
					bmpCanvas.drawBitmap(ReSizeImage[0],IMG_AdKey[0][0],IMG_AdKey[0][1],null);
				}
			}
		}	
		
		if(AIV2 != null)
		{
			if(ReSizeImage[1] != null)
			{
				if(disHeight <= disWidth)
				{//タブレット・縦
					bmpCanvas.drawBitmap(ReSizeImage[1],IMG_AdKey[1][0],IMG_AdKey[1][1],null);
				}
				else
				{//スマホ・横
					bmpCanvas.drawBitmap(ReSizeImage[1],IMG_AdKey[1][0],IMG_AdKey[1][1],null);
				}
			}
		}	
	}
	
	public void setAds(String[] a)
	{
		getTextAds = a;
	}
	
	/**
	 * Clears the slot, then picks a random ad. If no scaled image is available, the slot stays
	 * null and IMG_AdKey row i keeps its earlier values. A tab in the image URL means the part
	 * before the first tab holds six comma-separated integers for placement.
	 */
	public void setAdsImage(AdImageView aiv,int i)
	{//広告イメージセット
		if(aiv !=null)
		{
			ReSizeImage[i] = null;
			aiv.setRandomAds();
			if(aiv.getReSizedAdImage() !=null)
			{			
				if(-1 != (aiv.getAdImageURL().indexOf("\t")))
				{//広告イメージURLにTabが含まれる場合、配置座標を変更
					URLsplit = aiv.getAdImageURL().split("\t");
					POSsplit = URLsplit[0].split(",");
				}
				else
				{
					URLsplit = null;
					POSsplit = null;					
				}
				if((URLsplit == null) & (POSsplit == null))
				{//URLにtab区切りが無い場合
					ReSizeImage[i] = aiv.getReSizedAdImage();		
					if(ReSizeImage[i] != null)
					{
						switch(i)
						{
						case 0:
							// Default placement puts ad 1 at the top-right with a 1 px margin;
							// e.g. width 1280 and a 200x100 image give left 1079, top 1, right
							// 1279, bottom 101. Ad 2 goes at the top-left.
							IMG_AdKey[i][0] = disWidth -  ReSizeImage[i].getWidth() - 1;
							IMG_AdKey[i][1] =  1;
							IMG_AdKey[i][2] =  IMG_AdKey[i][0]+ ReSizeImage[i].getWidth();
							IMG_AdKey[i][3] = ReSizeImage[i].getHeight()+ 1;
							break;
						case 1:
							IMG_AdKey[i][0] = 1;
							IMG_AdKey[i][1] =   1;
							IMG_AdKey[i][2] =  IMG_AdKey[1][0] + ReSizeImage[1].getWidth();
							IMG_AdKey[i][3] =  ReSizeImage[1].getHeight()+1;
							break;
						}
					}
					else
					{//初期化
						IMG_AdKey[i][0] = -1;
						IMG_AdKey[i][1] = -1;
						IMG_AdKey[i][2] = -1;
						IMG_AdKey[i][3] = -1;
					}
				}
				else
				{//URL先頭項目: 横幅分割数,横配置位置,横位置調整座標,縦幅分割数,縦配置位置,縦位置調整座標
					ReSizeImage[i] = aiv.getReSizedAdImage();	
					if(ReSizeImage[i] != null)
					{
						// Grid placement: e.g. "4,3,10,2,1,0" at 1280x800 gives left 1280/4*3+10 =
						// 970 and top 800/2*1+0 = 400.
						IMG_AdKey[i][0] = ((disWidth / Integer.valueOf(POSsplit[0]))* Integer.valueOf(POSsplit[1])) + Integer.valueOf(POSsplit[2]);
						IMG_AdKey[i][1] = ((disHeight / Integer.valueOf(POSsplit[3]))* Integer.valueOf(POSsplit[4])) + Integer.valueOf(POSsplit[5]);
						IMG_AdKey[i][2] =  IMG_AdKey[i][0] + ReSizeImage[i].getWidth();
						IMG_AdKey[i][3] =  IMG_AdKey[i][1] + ReSizeImage[i].getHeight();	
					}
					else
					{//初期化
						IMG_AdKey[i][0] = -1;
						IMG_AdKey[i][1] = -1;
						IMG_AdKey[i][2] = -1;
						IMG_AdKey[i][3] = -1;							
					}
				}
			}
			else
			{//広告イメージがロードされていない場合
			}
		}
	}
	
	/**
	 * Lays out the channel text by the number of info fields. Two fields place it at (2,2) with
	 * text from field 0. Four fields read left and baseline from fields 0 and 1, with text from
	 * field 2. Eight to thirteen fields use the same grid scheme as image ads, with text from
	 * field 6. Any other count leaves CH_Key unchanged. Width is the character count from
	 * getClickTextLength times the text size.
	 */
	public void setCh_View()
	{//チャンネル画像
		Ch_View CHV = VS.getCh_View();
		if(CHV != null)
		{//チャンネル
			if(CHV.getChInfo() !=null)
			{
				CHV.setTextSize(txtPaint.getTextSize());							
				switch(CHV.getChInfo().length)
				{
				case 2:
					CH_Key[0] = 2;//left
					CH_Key[1] = 2;//top
					CH_Key[2] = CH_Key[0] +(int)(getClickTextLength(CHV.getChInfo()[0]) * (txtPaint.getTextSize()));
					CH_Key[3] = CH_Key[1] + (int)txtPaint.getTextSize();//bottom
					break;
				case 4://left,top指定
					CH_Key[0] = Integer.valueOf(CHV.getChInfo()[0]);//left
					// Subtracting one text height makes the given y the bottom edge, which
					// DrawCh_View passes as the text position.
					CH_Key[1] = Integer.valueOf(CHV.getChInfo()[1]) - (int)txtPaint.getTextSize();//top
					CH_Key[2] = CH_Key[0] +(int)(getClickTextLength(CHV.getChInfo()[2]) * (txtPaint.getTextSize()));
					CH_Key[3] = CH_Key[1] + (int)txtPaint.getTextSize();//bottom
					break;
				default://8--13
					if((8 <= CHV.getChInfo().length) & (CHV.getChInfo().length <= 13))
					{
						CH_Key[0] = ((disWidth / Integer.valueOf(CHV.getChInfo()[0]))* Integer.valueOf(CHV.getChInfo()[1])) + Integer.valueOf(CHV.getChInfo()[2]);
						CH_Key[1] = ((disHeight / Integer.valueOf(CHV.getChInfo()[3]))* Integer.valueOf(CHV.getChInfo()[4])) + Integer.valueOf(CHV.getChInfo()[5]) - (int)txtPaint.getTextSize();
						CH_Key[2] = CH_Key[0] +(int)(getClickTextLength(CHV.getChInfo()[6]) * (txtPaint.getTextSize()));
						CH_Key[3] = CH_Key[1] + (int)txtPaint.getTextSize();//bottom
					}
					break;
				}				
			}		
		}		
	}
	
	/**
	 * Draws at CH_Key's left and bottom, matching how setCh_View derived the top.
	 */
	public void DrawCh_View()
	{
		if(VS.getCh_View() != null)
		{
			VS.getCh_View().drawText(bmpCanvas, CH_Key[0], CH_Key[3]);
		}		
	}
	/**
	 * Counts characters that match the ASCII set as half-width and all others as full-width; null
	 * gives 0.
	 */
	public  float getClickTextLength(String text) 
	{// テキストの全角換算長を取得	
		int hankaku = 0;			
		if(text != null)
		{
			for (int i = 0; i < text.length(); i++) 
			{
				if (Pattern.compile("[A-Za-z0-9 !\"#'@+*/<>(){},.!?#$%&=~^|_-]").matcher(String.valueOf(text.charAt(i))).matches()) 
				{
					hankaku++;
				}
			}
			// Integer division and a fixed +1: "AB日本" gives 4 − 2 + (2/2 + 1) = 4, and "日本" gives
			// 2 − 0 + 1 = 3.
			return (text.length() - hankaku + ((hankaku / 2)+1)); // 半角は全角の半分として数える
		}
		else
		{
			return 0;	
		}
	}
		
	/**
	 * Recycles the backing bitmap and the five scaled icons, skipping any already recycled, then
	 * drops references.
	 */
	public void Recycle()
	{
		if(bmp != null)
		{
			if(bmp.isRecycled()==false)
			{
				bmp.recycle();
			}
		}
		if(reSizeKeyBordImage != null)
		{
			if(reSizeKeyBordImage.isRecycled()==false)
			{
				reSizeKeyBordImage.recycle();
			}
		}
		if(reSizeMouseImage != null)
		{
			if(reSizeMouseImage.isRecycled()==false)
			{
				reSizeMouseImage.recycle();
			}
		}
		if(reSizeTenKeyImage != null)
		{
			if(reSizeTenKeyImage.isRecycled()==false)
			{
				reSizeTenKeyImage.recycle();
			}
		}
		if(reSizeSettingImage != null)
		{
			if(reSizeSettingImage.isRecycled()==false)
			{
				reSizeSettingImage.recycle();
			}
		}
		if(reDrawKeyImage != null)
		{
			if(reDrawKeyImage.isRecycled()==false)
			{
				reDrawKeyImage.recycle();
			}
		}
		if(ATV != null)
		{
			ATV.Recycle();
			ATV = null;
		}		
		// txtPaint, bmpCanvas and keyModeText become null, so no drawing or touch handling may run
		// on this view afterward.
		getTextAds =null;
		ReSizeImage =null;
		URLsplit =null;
		POSsplit = null;
		bmp = null;
		bmpCanvas = null;
		reSizeKeyBordImage = null;
		reSizeMouseImage  = null;
		reSizeTenKeyImage  = null;
		reSizeSettingImage  = null;
		reDrawKeyImage  = null;
		txtPaint = null;
		touchPaint = null;
		LTrans =null;
		CornerRadii = null;
		grad = null;
		mRect = null;
		matrix = null;
		keyModeText = null;
		destroyDrawingCache();					
	}
}
