/*
 * Turns the view into an on-screen touchpad. Moves on the pad become relative "pos.dx,dy"
 * messages, taps and double-taps become left clicks, and a scroll region (layout row 3) sends
 * wheel messages, all through VS.SendMessage. The left, right and HOLD buttons below the pad send
 * button down and up messages, and HOLD mode keeps a button pressed until it is tapped again.
 * Everything is drawn into an offscreen bitmap sized in onSizeChanged. The full layout is painted
 * on the first onDraw after sizing, and touch handlers repaint only the parts that changed before
 * calling invalidate.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class MouseView extends View{
	
	
	/**
	 * Offscreen image of the whole layout. onDraw only copies it to the screen, and every painter
	 * draws into it through bmpCanvas.
	 */
	private Bitmap 		bmp				= null;
	private Canvas 		bmpCanvas;
	
	/**
	 * Point of the last pad press or release. It is the centre of the tap tolerance box in
	 * MouseAction_UP and of the double-tap box in MouseAction_DOWN.
	 */
	private int TouchPointX;
	private int TouchPointY;

	
	/**
	 * Largest per-event move, in pixels on each axis, that is sent unscaled. onSizeChanged
	 * replaces the starting 15 with 3% of the longer side.
	 */
	private int Acceleration		= 15;
	private int disWidth,disHeight;
	private ValueStructure VS;
	/**
	 * x and y are the current touch point. oldX and oldY are the previous event's point, used for
	 * deltas and scroll direction. scrCnt counts wheel messages in a batch.
	 */
	private int x, y, oldX, oldY,scrCnt;
	private int mv_textSize;
	private int shadow;
	private int shadowRate			= 1;
	/**
	 * Scroll throttle: scrollFLG_Count counts move events in the scroll region and scrollCount
	 * counts wheel messages already sent.
	 */
	private int scrollCount,scrollFLG_Count;
	private Paint shadowPaint;
	/**
	 * Timer that releases the left button after a single tap. Once set it stays non-null, and
	 * MouseAction_UP relies on that to recognise a second tap.
	 */
	private Timer dst;

    /**
     * Row 0 is the "<" move key and row 1 the ">" key, each stored as left, top, right, bottom.
     */
    private int[][] ViewMoveKey = new int[4][4];
    /**
     * Rectangles stored as left, top, right, bottom: row 0 is the left button, row 1 the right
     * button, row 3 the scroll region and row 4 the HOLD button. The pad is the area above row 0's
     * top and left of row 1's right edge.
     */
    private int[][] mousePoint	= new int[4][4];

    /**
     * LclickFLG and RclickFLG mark a button pressed in the current touch. LHoldFLG and RHoldFLG
     * mark a button latched down in HOLD mode.
     */
    private boolean LclickFLG	= false;
	private boolean RclickFLG	= false;
	/**
	 * HoldclickFLG marks the HOLD button pressed in this touch. HoldFLG is HOLD mode itself.
	 */
	private boolean HoldclickFLG= false;
	private boolean HoldFLG		= false;
	private boolean LHoldFLG	= false;
	private boolean RHoldFLG	= false;
	/**
	 * Set while the current touch drives the cursor, either because it began on the pad or because
	 * it slid onto the pad from the buttons.
	 */
	private boolean TouchFLG	= false;
	/**
	 * scrollFLG means wheel messages replace cursor moves. scrollTouchFLG means the touch began in
	 * the scroll region. ScrollUpDownFLG is true for up and false for down.
	 */
	private boolean scrollFLG	= false;	
	private boolean scrollTouchFLG	= false;
	private boolean ScrollUpDownFLG	= false;
	/**
	 * Set while the second press of a double-tap holds the left button, so moving drags and
	 * lifting sends the left up.
	 */
	private boolean DragFLG		= false;
	private boolean MoveKeyTouchFLG	= false;
	
	
	/**
	 * When true, the next onDraw repaints the full base layout into the bitmap.
	 */
	private boolean FirstMouseViewFLG	= true;
	
	
	/**
	 * Event time of the last single tap that sent a left down. The starting -1 makes the first
	 * difference huge, so the first press never counts as a double-tap.
	 */
	private long	MouseTouchUPTime	= -1;
	
	private int hl_textSize	= 0;
	/**
	 * Half-width in pixels of the square around the last tap inside which a quick second press
	 * counts as a double-tap.
	 */
	private int dragArea	= 0;
	
	private RectF rectf = new RectF();
	private ColorConf colorconf;
	
	private Paint MoveKeyColor,MoveTextColor;
	
	
    /**
     * Prefix of cursor messages, followed by "dx,dy", for example "pos.10,-5".
     */
    public static final String POS				= "pos.";
    
    /**
     * clk.1 is the left button, clk.2 the right button and clk.3 the wheel. _DOWN or _UP is
     * appended for press and release.
     */
    public static final String LeftButton		= "clk.1";
    public static final String LeftButton_DOWN	= "clk.1_DOWN";
    public static final String LeftButton_UP	= "clk.1_UP";
    public static final String RightButton		= "clk.2";
    public static final String RightButton_DOWN	= "clk.2_DOWN";
    public static final String RightButton_UP	= "clk.2_UP";
    
    public static final String Wheel			= "clk.3";
    public static final String Wheel_DOWN		= "clk.3_DOWN";
    public static final String Wheel_UP			= "clk.3_UP";
    
    public static final String _DOWN			= "_DOWN";
    public static final String _UP				= "_UP";
	
    /**
     * 0 when no move key is pressed, -1 for "<" and -2 for ">". A move key press is taken only
     * while this is 0.
     */
    private int pushFLG;
    
	
	public MouseView(ValueStructure vs) {
		super(vs.getContext());
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		VS	= vs;
		
		x			= 0 ;
		y			= 0;
		oldX 		= 0 ;
		oldY		= 0;
		scrollCount	= 0;
		scrollFLG_Count= 0;
		
		colorconf	= VS.getColorConf();
		colorconf.setKeyColor(VS.getThemecolor());

		MoveKeyColor= colorconf.getMoveKeyColor(VS.getThemecolor());
		MoveTextColor= colorconf.getMoveTextKeyColor(VS.getThemecolor());
	}
	
	
	/**
	 * Returns the live bitmap itself, so later drawing changes it and Recycle recycles it.
	 */
	public Bitmap getViewImage(){
		return bmp;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		disWidth	= w;
		disHeight	= h;
		
		// The bitmap is created the first time and again when the size changes. The canvas is
		// rebuilt every time.
		if(bmp==null || bmp.getWidth()!=w || bmp.getHeight()!=h){
			bmp	= Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		}
		bmpCanvas= new Canvas(bmp);
		
		// Every hit test and painter reads these arrays, so they must be rebuilt for the new size
		// before any drawing.
		mousePoint	= VS.getKeyArrayCreate().MouseArray(disWidth, disHeight);
		dragArea	= VS.getKeyArrayCreate().getDragArea(disWidth, disHeight);
		
		// Portrait example: 1080 by 1920 gives text size 36 and Acceleration 57. The HOLD label
		// size is a fifth of the HOLD button's width.
		if (disWidth < disHeight){
			//縦長
			mv_textSize	= (int)Math.ceil((disWidth/30));
			Acceleration= (int)(disHeight*0.03);
			
			
			hl_textSize	= (mousePoint[4][2] - mousePoint[4][0])/5;	
		}
		// Landscape example: 1920 by 1080 gives text size 49 (1080/22 in integer division) and
		// Acceleration 57. The HOLD label size is a third of the HOLD button's height.
		if (disHeight <= disWidth){
			//横長
			mv_textSize	= (int)Math.ceil(disHeight/22);
			Acceleration= (int)(disWidth*0.03);
			
			
			hl_textSize	= (mousePoint[4][3] - mousePoint[4][1])/3;
		}
		
		if(VS.getViewButton()==1){
			ViewMoveKey	= VS.getKeyArrayCreate().ViewMoveKeyArray(disWidth,disHeight);
		}else{
			ViewMoveKey	= VS.getKeyArrayCreate().ViewMoveKeyArray_NULL(disWidth,disHeight);
		}
		
		if(!FirstMouseViewFLG){
			FirstMouseViewFLG = true;
		}
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		// Only the first draw after sizing paints the base layout. Later draws rely on the
		// handlers having painted their changes already.
		if(FirstMouseViewFLG){
			BasicView();
			FirstMouseViewFLG = false;
		}
		
		canvas.drawBitmap(bmp, 0, 0, null);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	x	= (int)event.getX();
		y	= (int)event.getY();
		
    	// ACTION_MASK strips the pointer index. Only primary down, up and move are handled; any
    	// other action just returns true.
    	switch(event.getAction()& MotionEvent.ACTION_MASK){
    	case MotionEvent.ACTION_DOWN:
    		// A move key hit claims the whole gesture and returns at once, so no pad or button
    		// handling runs.
    		if(VS.getViewButton()==1&&pushFLG==0){
    			if((1==((ViewMoveKey[0][0]<=x?1:0)&(ViewMoveKey[0][1]<=y?1:0)&(x<=ViewMoveKey[0][2]?1:0)&(y<=ViewMoveKey[0][3]?1:0)))){
    				MoveKeyTouchFLG = true;
    				pushFLG = -1;	
    				return true;
    			}

    			if((1==((ViewMoveKey[1][0]<=x?1:0)&(ViewMoveKey[1][1]<=y?1:0)&(x<=ViewMoveKey[1][2]?1:0)&(y<=ViewMoveKey[1][3]?1:0)))){
    				MoveKeyTouchFLG = true;
    				pushFLG = -2;	
    				return true;
    			}
    		}
    		
    		if(!MoveKeyTouchFLG){
	    		// The pad spans x from 0 to the right button's right edge and y from 0 to the left
	    		// button's top. Outside it, the left, right and HOLD buttons are tried in that
	    		// order, and the first hit repaints.
	    		if (1==(((x>=0?1:0)&(y>=0?1:0)&(x<mousePoint[1][2]?1:0)&(y<=mousePoint[0][1]?1:0)))){
	    			MouseAction_DOWN(event);
	    		}else if (LeftAction_DOWN(event)){
	    			invalidate();	//再描画
	    		}else if (RightAction_DOWN(event)){
	    			invalidate();	//再描画
	    		}else if (LockAction_DOWN(event)){
	    			invalidate();	//再描画
	    		}
	    		oldX = x;
	    		oldY = y;
    		}
    		break;
    	case MotionEvent.ACTION_UP:
    		// The menu switches only if the finger lifts on the same key it pressed: key 0 selects
    		// menu 3 and key 1 selects menu 1.
    		if(MoveKeyTouchFLG){
    			if(VS.getViewButton()==1){
    				if((1==((ViewMoveKey[0][0]<=x?1:0)&(ViewMoveKey[0][1]<=y?1:0)&(x<=ViewMoveKey[0][2]?1:0)&(y<=ViewMoveKey[0][3]?1:0)))){
    					if(pushFLG==-1){
    						VS.setMenu(3);
    						VS.setView();
    					}
    				}else if((1==((ViewMoveKey[1][0]<=x?1:0)&(ViewMoveKey[1][1]<=y?1:0)&(x<=ViewMoveKey[1][2]?1:0)&(y<=ViewMoveKey[1][3]?1:0)))){
    					if(pushFLG==-2){
    						VS.setMenu(1);
    						VS.setView();
    					}
    				}
    			}
    		}else if (!MoveKeyTouchFLG){
	    		// Each release handler judges by where the finger lifts, not where it went down.
	    		if(LeftAction_UP(event)){
	    			if(TouchFLG)TouchFLG=false;	//初期化
	    			invalidate();
	    		}else if(RightAction_UP(event)){
	    			if(TouchFLG)TouchFLG=false;	//初期化
	    			invalidate();
	    		}else if(LockAction_UP(event)){
	    			if(TouchFLG)TouchFLG=false;	//初期化
	    			invalidate();
	    		}
	    		
	    		if (1==(((x>=0?1:0)&(y>=0?1:0)&(x<mousePoint[1][2]?1:0)&(y<=mousePoint[0][1]?1:0)))){
	    				MouseAction_UP(event);
	    		}
    		}
    		// Runs on every release, so scroll, drag and move-key state never carries into the
    		// next gesture.
    		MouseProcessClear();
    	
    		break;
    	case MotionEvent.ACTION_MOVE:
    		if(!MoveKeyTouchFLG){
	    		// Here the bottom edge is exclusive, unlike in down and up, so a move exactly on
	    		// the buttons' top line is not a pad move.
	    		if (1==(((x>=0?1:0)&(y>=0?1:0)&(x<mousePoint[1][2]?1:0)&(y<mousePoint[0][1]?1:0)))){
	        		if(TouchFLG){
	        			MouseAction_MOVE(event);
	        		}else if (1==((mousePoint[0][0]<=oldX?1:0)&(mousePoint[0][1]<=oldY?1:0)&(oldX<=mousePoint[1][2]?1:0)&(oldY<=mousePoint[1][3]?1:0))){
	        			ButtonAction_Move(event);
	        			invalidate();
	        		}
	    		}
	    		// Stored after every move, even outside the pad, so each delta covers exactly one
	    		// event.
	    		oldX= x;
	    		oldY= y;
    		}
    		break;
    	}
    	return true;
    }
	
	
	public void MouseProcessClear(){
		// A drag still active here means the finger lifted outside the pad, so the held left
		// button is released now.
		if(DragFLG)LeftClickAction_UP();
		MoveKeyTouchFLG = false;
		pushFLG = 0;
		DragFLG = false;
		
		scrollFLG = false;
		scrollTouchFLG = false;
		scrollCount = 0;
		scrollFLG_Count = 0;
		// The last position is kept while TouchFLG is still set, which happens when a pad touch
		// lifts where no handler clears it.
		if(!TouchFLG){
			oldX = 0;
			oldY = 0;
		}
	}
	
	/**
	 * BackColorView must run first, because shadowPaint, which the button painters call setColor
	 * on, is first assigned inside its loop.
	 */
	public void BasicView(){
			BackColorView();
			LeftButtonView();
			RightButtonView();
			LockButtonView();
			MoveKeyView(3);
	}
	
	/**
	 * The left move key is redrawn after the pressed button so that the key stays on top.
	 */
	public void LeftClickView(){
		LeftClickButtonView();
		MoveKeyView(1);
	}
	public void RightClickView(){
		RightClickButtonView();
		MoveKeyView(2);
	}
	
	public void LockClickView(){
		LockClickButtonView();
	}
	
	/***---ソフトキーの描画---***/

	public void BackColorView(){
		// After the gray fill, nested rectangles inset one pixel each shade the pad. The ring
		// count is the span from the left button's top to the right button's bottom divided by 5,
		// so 200 px gives 40 rings.
		bmpCanvas.drawColor(Color.GRAY);
		
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[1][3]-mousePoint[0][1])/5){
				shadowPaint	= colorconf.getKeyColor(30+shadow*20);
				bmpCanvas.drawRect(0+shadow, 0+shadow, mousePoint[1][2]-shadow, mousePoint[0][1]-shadow, shadowPaint);
				shadow	+= shadowRate;
			}
		}
		
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;

			while(shadow <= (mousePoint[1][3]-mousePoint[0][1])/5){
				shadowPaint	= colorconf.getKeyColor(30+shadow*15);
				bmpCanvas.drawRect(0+shadow, 0+shadow, mousePoint[1][2]-shadow, mousePoint[0][1]-shadow, shadowPaint);
				shadow	+= shadowRate;
			}
		}
	}
	
	public void LeftButtonView(){
		shadowPaint.setColor(colorconf.getMouseBackGroundColor());
		// The fill runs from x 0 to the button's right edge and down to the bottom of the view.
		// Rings then shrink toward the centre: half the button height of them in landscape, 0.8 of
		// it in portrait.
		bmpCanvas.drawRect(0, mousePoint[0][1], mousePoint[0][2], disHeight,shadowPaint);
		
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[0][3]-mousePoint[0][1])/2){
				shadowPaint	= colorconf.getKeyColor(12*shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[0][0]+shadow, mousePoint[0][1]+shadow, mousePoint[0][2]-shadow, mousePoint[0][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[0][3]-mousePoint[0][1])*0.8){
				shadowPaint	= colorconf.getKeyColor(10*shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[0][0]+shadow, mousePoint[0][1]+shadow, mousePoint[0][2]-shadow, mousePoint[0][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
	}
	
	public void RightButtonView(){
		shadowPaint.setColor(colorconf.getMouseBackGroundColor());
		// Same shading as LeftButtonView, but the fill runs from the right button's left edge to
		// the right edge of the view.
		bmpCanvas.drawRect(mousePoint[1][0], mousePoint[1][1], disWidth, mousePoint[1][3],shadowPaint);
		
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[1][3]-mousePoint[1][1])/2){
				shadowPaint	= colorconf.getKeyColor(12*shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[1][0]+shadow, mousePoint[1][1]+shadow, mousePoint[1][2]-shadow, mousePoint[1][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[0][3]-mousePoint[0][1])*0.8){
				shadowPaint	= colorconf.getKeyColor(10*shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[1][0]+shadow, mousePoint[1][1]+shadow, mousePoint[1][2]-shadow, mousePoint[1][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
	}
	
	
	public void LockButtonView(){
		shadowPaint.setColor(colorconf.getMouseBackGroundColor());
		// The fill covers only the HOLD rectangle. The label is drawn last so the rings do not
		// cover it.
		bmpCanvas.drawRect(mousePoint[4][0], mousePoint[4][1], mousePoint[4][2], mousePoint[4][3],shadowPaint);
		
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[4][3]-mousePoint[4][1])/2){
				shadowPaint	= colorconf.getKeyColor(12*shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[4][0]+shadow, mousePoint[4][1]+shadow, mousePoint[4][2]-shadow, mousePoint[4][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[4][3]-mousePoint[4][1])*0.8){
				shadowPaint	= colorconf.getKeyColor(10*shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[4][0]+shadow, mousePoint[4][1]+shadow, mousePoint[4][2]-shadow, mousePoint[4][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
	
		DrawLockButtonText();
	}
	
	public void LeftClickButtonView(){
		// Pressed look: the same fill, then fewer rings (a sixth of the height in landscape, a
		// tenth in portrait) with a colour argument that falls as the rings move inward.
		shadowPaint.setColor(colorconf.getMouseBackGroundColor());
		bmpCanvas.drawRect(0, mousePoint[0][1], mousePoint[0][2], disHeight,shadowPaint);
		
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[0][3]-mousePoint[0][1])/6){
				shadowPaint	= colorconf.getKeyColor(100-shadow*2);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[0][0]+shadow, mousePoint[0][1]+shadow, mousePoint[0][2]-shadow, mousePoint[0][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;
			
			
			while(shadow <= (mousePoint[0][3]-mousePoint[0][1])*0.1){
				shadowPaint	= colorconf.getKeyColor(70-shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[0][0]+shadow, mousePoint[0][1]+shadow, mousePoint[0][2]-shadow, mousePoint[0][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
	}
	
	public void RightClickButtonView(){
		shadowPaint.setColor(colorconf.getMouseBackGroundColor());
		bmpCanvas.drawRect(mousePoint[1][0], mousePoint[1][1], disWidth, mousePoint[1][3],shadowPaint);
		
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[1][3]-mousePoint[1][1])/6){
				shadowPaint	= colorconf.getKeyColor(100-shadow*2);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[1][0]+shadow, mousePoint[1][1]+shadow, mousePoint[1][2]-shadow, mousePoint[1][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[0][3]-mousePoint[0][1])*0.1){
				shadowPaint	= colorconf.getKeyColor(70-shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[1][0]+shadow, mousePoint[1][1]+shadow, mousePoint[1][2]-shadow, mousePoint[1][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
	}
	

	public void LockClickButtonView(){
		// No fill here: rings are painted straight over the idle HOLD image, and then the label is
		// redrawn on top.
		if(disHeight <= disWidth ){	//横長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[4][3]-mousePoint[4][1])/2){
				shadowPaint	= colorconf.getKeyColor(200-shadow*2);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[4][0]+shadow, mousePoint[4][1]+shadow, mousePoint[4][2]-shadow, mousePoint[4][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}
		if(disWidth < disHeight ){	//縦長の場合
			shadow	= 1;
			
			while(shadow <= (mousePoint[4][3]-mousePoint[4][1])/2){
				shadowPaint	= colorconf.getKeyColor(200-shadow);
				
				bmpCanvas.drawRoundRect(new RectF(mousePoint[4][0]+shadow, mousePoint[4][1]+shadow, mousePoint[4][2]-shadow, mousePoint[4][3]-shadow), 7.0f, 7.0f,shadowPaint);
				shadow	+= shadowRate;
			}
		}

		DrawLockButtonText();
	}
	
	public void DrawLockButtonText(){
		// The label starts a quarter of the button's width in from its left edge, with its
		// baseline at the vertical middle.
		colorconf.getTextColor().setTextSize(hl_textSize);
		bmpCanvas.drawText("HOLD", (mousePoint[4][2] - mousePoint[4][0])/4+mousePoint[4][0], (mousePoint[4][3] - mousePoint[4][1])/2+mousePoint[4][1], colorconf.getTextColor());

	}
	
	public void MoveKeyView(int pattern){
		// Pattern 1 draws "<", pattern 2 draws ">" and pattern 3 draws both; any other value draws
		// nothing. Baselines sit two thirds down the key in integer steps, so a 100 px key gives
		// 33*2 = 66.
		switch(pattern){
			case 1:
				rectf.set(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3]);
				
				bmpCanvas.drawRoundRect(rectf, 5.0f, 5.0f, MoveKeyColor);
	
				MoveTextColor.setTextSize(mv_textSize);
				bmpCanvas.drawText("<" , 1, ViewMoveKey[0][1] + (ViewMoveKey[0][3] - ViewMoveKey[0][1])/3*2, MoveTextColor);
				break;
				
			case 2:
				rectf.set(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3]);
				
				bmpCanvas.drawRoundRect(rectf, 5.0f, 5.0f, MoveKeyColor);
	
				MoveTextColor.setTextSize(mv_textSize);
				// ">" sits half a text size plus one pixel in from the key's right edge, while "<"
				// sits at x = 1.
				bmpCanvas.drawText(">" , ViewMoveKey[1][2]-MoveTextColor.getTextSize()/2-1, ViewMoveKey[1][1] + (ViewMoveKey[1][3] - ViewMoveKey[1][1])/3*2, MoveTextColor);
				break;
				
			case 3:
				rectf.set(ViewMoveKey[0][0], ViewMoveKey[0][1], ViewMoveKey[0][2], ViewMoveKey[0][3]);
				
				bmpCanvas.drawRoundRect(rectf, 5.0f, 5.0f, MoveKeyColor);
				
				rectf.set(ViewMoveKey[1][0], ViewMoveKey[1][1], ViewMoveKey[1][2], ViewMoveKey[1][3]);
				
				bmpCanvas.drawRoundRect(rectf, 5.0f, 5.0f, MoveKeyColor);
	
				MoveTextColor.setTextSize(mv_textSize);
				bmpCanvas.drawText("<" , 1, ViewMoveKey[0][1] + (ViewMoveKey[0][3] - ViewMoveKey[0][1])/3*2, MoveTextColor);
				bmpCanvas.drawText(">" , ViewMoveKey[1][2]-MoveTextColor.getTextSize()/2-1, ViewMoveKey[1][1] + (ViewMoveKey[1][3] - ViewMoveKey[1][1])/3*2, MoveTextColor);
				break;
				
			default:
				break;
		}
	}

	/***---タッチイベントの処理---***/
	/***-左クリックイベント-***/
	public boolean LeftAction_DOWN(MotionEvent event){
		// Every down handler clears TouchFLG first, so a touch that starts on a button moves the
		// cursor only after sliding into the pad.
		if (TouchFLG)TouchFLG=false;	//初期化
		
		// If the button is already latched, the press only sets LclickFLG, sends nothing and
		// returns false. The release then unlatches it.
		if ((1==((mousePoint[0][0]<=x?1:0)&(mousePoint[0][1]<=y?1:0)&(x<=mousePoint[0][2]?1:0)&(y<=mousePoint[0][3]?1:0)))){

			if(!LclickFLG){
				if(!LHoldFLG){
					LeftClickView();
					LeftClickAction_DOWN();
					LclickFLG	= true;
					return true;
				}else{
					LclickFLG	= true;
				}
			}
		}
		return false;
	}
	
	public boolean LeftAction_UP(MotionEvent event){
		// Without HOLD mode, any release here releases every button. In HOLD mode, the first
		// release after a press latches the left button, the next press and release unlatches it,
		// and a pressed right button is released.
		if ((1==((mousePoint[0][0]<=x?1:0)&(mousePoint[0][1]<=y?1:0)&(x<=mousePoint[0][2]?1:0)&(y<=mousePoint[0][3]?1:0)))){
			
			if(!HoldFLG){
				ButtonClickUP();
				
			}else{
				if(LclickFLG){
					if(!LHoldFLG){
						LHoldFLG	= true;
						LclickFLG	= false;
					}else{
						LeftButtonClickUP();
					}
				}
				if(RclickFLG){
					RightButtonClickUP();
				}
			}
			return true;
		}
		
		return false;
	}//クリックイベント


	/***-右クリックイベント-***/
	public boolean RightAction_DOWN(MotionEvent event){
		if (TouchFLG)TouchFLG=false;	//初期化
		
		// Mirrors LeftAction_DOWN for the right button's rectangle.
		if ((1==((mousePoint[1][0]<=x?1:0)&(mousePoint[1][1]<=y?1:0)&(x<=mousePoint[1][2]?1:0)&(y<=mousePoint[1][3]?1:0)))){
			if(!RclickFLG){
				if(!RHoldFLG){
					RightClickView();
					RightClickAction_DOWN();
					RclickFLG	= true;
					return true;
				}else{
					RclickFLG	= true;
				}
			}
		}
		return false;	
	}
	
	public boolean RightAction_UP(MotionEvent event){
		// Mirrors LeftAction_UP with the two buttons' roles swapped.
		if ((1==((mousePoint[1][0]<=x?1:0)&(mousePoint[1][1]<=y?1:0)&(x<=mousePoint[1][2]?1:0)&(y<=mousePoint[1][3]?1:0)))){

			if(!HoldFLG){
				ButtonClickUP();
				
			}else{
				if(RclickFLG){
					if(!RHoldFLG){
						RHoldFLG	= true;
						RclickFLG	= false;
					}else{
						RightButtonClickUP();
					}
				}
				if(LclickFLG){
					LeftButtonClickUP();
				}
			}
			return true;
		}
		return false;
	//クリックイベント
	}
	
	/***-HOLDボタンイベント-***/
	public boolean LockAction_DOWN(MotionEvent event){
		if (TouchFLG)TouchFLG=false;	//初期化
		
		// The pressed image is drawn only while HOLD mode is off. HoldclickFLG is set either way
		// so that the release can toggle the mode.
		if ((1==((mousePoint[4][0]<=x?1:0)&(mousePoint[4][1]<=y?1:0)&(x<=mousePoint[4][2]?1:0)&(y<=mousePoint[4][3]?1:0)))){
			if(!HoldFLG){
				LockClickView();
			}
			HoldclickFLG	= true;
			return true;
		}
		return false;	
	}
	
	public boolean LockAction_UP(MotionEvent event){
		if ((1==((mousePoint[4][0]<=x?1:0)&(mousePoint[4][1]<=y?1:0)&(x<=mousePoint[4][2]?1:0)&(y<=mousePoint[4][3]?1:0)))){
			// If the press was on HOLD, the release toggles HOLD mode, and switching it off also
			// releases every button. A finger that pressed elsewhere and lifts on HOLD only
			// releases pressed buttons.
			if(HoldclickFLG){
				if(!HoldFLG){	//HOLDモードに移行
					HoldFLG	= true;
				}else{			//すべてClearされる
					LockButtonView();
					ButtonClickUP();
					HoldFLG	= false;
				}
				HoldclickFLG= false;
			}else{
				if(LclickFLG)LeftButtonClickUP();
				if(RclickFLG)RightButtonClickUP();
			}
			return true;
		}
		return false;
	}

	public void ButtonAction_Move(MotionEvent event){
			// Outside HOLD mode, sliding into the pad cancels any press. In HOLD mode, pressed
			// buttons are latched instead so the cursor can move with them held. Either way, later
			// moves drive the cursor.
			if (1==((x>=0?1:0)&(y>=0?1:0)&(x<mousePoint[1][2]?1:0)&(y<=mousePoint[0][1]?1:0))){
					
				if((LclickFLG||RclickFLG||HoldclickFLG)&&!HoldFLG){
					ButtonClickUP();
				}else{
					if(LclickFLG){
						LHoldFLG = true;
						LclickFLG = false;
					}
					if(RclickFLG){
						RHoldFLG = true;
						RclickFLG = false;
					}
				}
				TouchFLG = true;
			}
	}
	
	/**
	 * Each of the three parts does nothing if its button is inactive.
	 */
	public void ButtonClickUP(){
		LeftButtonClickUP();
		RightButtonClickUP();
		LockButtonClickUP();
	}
	
	/**
	 * Clearing both flags here keeps a second call from sending a duplicate up.
	 */
	public void LeftButtonClickUP(){
		if (LclickFLG||LHoldFLG){
			LeftClickAction_UP();
			LeftButtonView();
			MoveKeyView(1);
			LclickFLG	= false;
			LHoldFLG	= false;
		}
	}
	public void RightButtonClickUP(){
		if (RclickFLG||RHoldFLG){
			RightClickAction_UP();
			RightButtonView();
			MoveKeyView(2);
			RclickFLG	= false;
			RHoldFLG	= false;
		}
	}
	public void LockButtonClickUP(){
		// Only repaints and clears flags; HOLD itself sends no message.
		if (HoldclickFLG||HoldFLG){
			LockButtonView();
			HoldFLG	= false;
			HoldclickFLG= false;
		}
	}
	
	/***-マウスカーソル移動-***/
	public void MouseAction_MOVE(MotionEvent event){
		// Order matters. scrollSwitcher may start scrolling, which makes mouseAction skip this
		// event's cursor move, and scrollSwitchOFF then ends scrolling if the finger has left the
		// region.
		scrollSwitcher();	//スクロールを有効化,無効化
		mouseAction();		//マウスカーソルを動かす
		scrollSwitchOFF();
	}

	public void MouseAction_DOWN(MotionEvent event){
		TouchFLG	= true;
		
		// A press within 250 ms and dragArea of the last single tap cancels that tap's pending
		// release. Its left down stays held, so moving drags.
		if(((event.getDownTime()-MouseTouchUPTime)<250)){
			if((TouchPointX-dragArea<x)&(x<TouchPointX+dragArea)&(TouchPointY-dragArea<y)&(y<TouchPointY+dragArea)){
				if(dst != null) dst.cancel();	//ダブルクリックのタイマーをキャンセル
				DragFLG	= true;
			}
		}
		
		// Starting in the scroll region only arms scrolling; later moves decide whether it starts.
		if ((1==((mousePoint[3][0]<=x?1:0)&(mousePoint[3][1]<=y?1:0)&(x<=mousePoint[3][2]?1:0)&(y<=mousePoint[3][3]?1:0)))){
			scrollTouchFLG	= true;	
		}
		
		TouchPointX	= x;
		TouchPointY	= y;
	}
	
	public void MouseAction_UP(MotionEvent event){	//ダブルクリック制御
		TouchFLG	= false;
		
		// A tap lasts under 200 ms and ends within Acceleration+5 px of its start on each axis. A
		// tap while any button is pressed or latched releases them instead of clicking.
		if(event.getEventTime()-event.getDownTime()<200){	//200ミリ以内
			if((TouchPointX-(Acceleration+5)<x)&(x<TouchPointX+((Acceleration+5)))&(TouchPointY-(Acceleration+5)<y)&(y<TouchPointY+(Acceleration+5))){
				if(LclickFLG||LHoldFLG||RclickFLG||RHoldFLG){
					LeftButtonClickUP();
					RightButtonClickUP();
					invalidate();
				}else{
					// Second tap: the first tap's left down is still held, so up, down, up
					// completes a double-click, with 20 ms between steps.
					if(dst != null && DragFLG == true){
						//0.25秒以内に２度目のタップがあった場合 ダブルクリックする
						LeftClickAction_UP();
						VS.sleep(20);
						LeftClickAction_DOWN();
						VS.sleep(20);
						LeftClickAction_UP();
						DragFLG	= false;
					}else{
						// Single tap: left down now, left up from the timer 250 ms later. That
						// window lets a second press turn it into a drag or double-click.
						LeftClickAction_DOWN();
						dst = new Timer();
						dst.schedule(new dragStopTask(dst), 250);
						MouseTouchUPTime	= event.getEventTime();
					}
				}
			}
		}
		
		// Ends a drag whose second press lasted too long or moved too far to count as a tap.
		if(DragFLG){
			LeftClickAction_UP();	//マウスを離す
			DragFLG	= false;
		}
		
		TouchPointX	= x;
		TouchPointY	= y;
	}
	
	public void scrollSwitcher(){
			if(scrollTouchFLG){		//スクロールモードに入っている時だけ
				// Runs only while the finger is inside the scroll region. The batch branch also
				// needs the previous point inside it.
				if (((mousePoint[3][0]<=x?1:0)&(mousePoint[3][1]<=y?1:0)&(x<=mousePoint[3][2]?1:0)&(y<=mousePoint[3][3]?1:0))==1){
				
					if (((mousePoint[3][0]<=oldX?1:0)&(mousePoint[3][1]<=oldY?1:0)&(oldX<=mousePoint[3][2]?1:0)&(oldY<=mousePoint[3][3]?1:0))==1){
							// A jump of 70 px or more sends one wheel message per full 70 px, so
							// 150 px down gives 2 Wheel_DOWN. The upward batch also sets the
							// counters to 3 and 1.
							if(70<=y-oldY){
							//大きく動いた分をまとめて下スクロール
							scrCnt = 0;
							while(scrCnt < (y-oldY)/70){
								VS.SendMessage(Wheel_DOWN);
								scrCnt++;
							}
							
							scrollFLG	= true;
							ScrollUpDownFLG	= false;
							}else if(70<=oldY-y){
							//大きく動いた分をまとめて上スクロール
							scrCnt = 0;
							while(scrCnt < (oldY-y)/70){
								VS.SendMessage(Wheel_UP);
								scrCnt++;
							}
							
							scrollFLG	= true;
							ScrollUpDownFLG	= true;
							scrollFLG_Count	= 3;
							scrollCount	= 1;
							}
					}
					// Before scrolling starts, each move in the region is counted. On the third,
					// scrolling begins in that move's direction, and the block below sends the
					// first message in the same event.
					if(!scrollFLG){
						scrollFLG_Count++;
						if(3<=scrollFLG_Count){
							scrollFLG = true;
							if(oldY<y){
								ScrollUpDownFLG= false;
							}
							if(y<oldY){
								ScrollUpDownFLG= true;
							}
						}
					}
					if(scrollFLG){
						// Trace: at count 3, scrollCount 0 < 1, so a message is sent. The next
						// three events only update direction and raise the count to 6, and the
						// event after that sends again because 1 < 6/3.
						if(scrollCount < scrollFLG_Count/3){	//3で一回スクロール
							if(!ScrollUpDownFLG)	VS.SendMessage(Wheel_DOWN);	//下スクロール
							if(ScrollUpDownFLG)		VS.SendMessage(Wheel_UP);	//上スクロール
							scrollCount++;
						}else{
							if(oldY<y){
								ScrollUpDownFLG= false;
							}
							if(y<oldY){
								ScrollUpDownFLG= true;
							}
							scrollFLG_Count++;
						}
					}
				}
			}

	}
	
	public void scrollSwitchOFF(){
		// Scrolling ends only when the finger moves left of the region and above its bottom.
		// Clearing scrollTouchFLG keeps it off until a new touch starts in the region.
		if(x>=0&y>=0&x<mousePoint[3][0]&y<mousePoint[3][3]&scrollFLG){	//スクロールを解除
			scrollFLG	= false;
			scrollTouchFLG	= false;
			scrollCount = 0;
			scrollFLG_Count= 0;
		}
	}
	
	
	public void mouseAction(){
		// Moves of at most Acceleration px on both axes are sent as they are. Larger moves are
		// scaled, so with Acceleration 57 and a speed of 2, a move of 60,4 becomes "pos.120,8".
		if(scrollFLG==false){
			if(Acceleration >= (x-oldX) && Acceleration >= (y-oldY)
					&& Acceleration >= -(x-oldX) && Acceleration >= -(y-oldY)){
				VS.SendMessage(POS + String.valueOf(x - oldX) + "," + String.valueOf(y - oldY));
			}else{
				VS.SendMessage(POS + String.valueOf((x - oldX)*VS.getMouseSpeed()) + "," + String.valueOf((y - oldY)*VS.getMouseSpeed()));
			}
		}
	}

	public void LeftClickAction_DOWN(){
		VS.SendMessage(LeftButton_DOWN);
	}
	
	public void LeftClickAction_UP(){
		
		VS.SendMessage(LeftButton_UP);
	}
	public void RightClickAction_DOWN(){
		VS.SendMessage(RightButton_DOWN);
	}
	
	public void RightClickAction_UP(){
		VS.SendMessage(RightButton_UP);
	}
	
	public void MouseViewClear(){
		// In HOLD mode, latched buttons stay down through this reset; otherwise both are released
		// with up messages.
		if(!HoldFLG){
			LeftButtonClickUP();
			RightButtonClickUP();
		}
		if(DragFLG)LeftClickAction_UP();

		MoveKeyTouchFLG	= false;
		pushFLG= 0;
		TouchFLG	= false;
		DragFLG		= false;
		
		scrollFLG 	= false;
		LclickFLG	= false;
		RclickFLG	= false;
		
		scrollCount = 0;
		scrollFLG_Count= 0;
		oldX= 0;
		oldY= 0;
		
	}
	
	public void Recycle(){	//リソースの解放
		// Cancelling first means a pending single-tap release is never sent afterwards.
		if(dst != null){
			dst.cancel();
			dst = null;
		}

		MouseViewClear();
		
		if (bmp!=null&&!bmp.isRecycled()){
			bmp.recycle();
			}
			// The bitmap, canvas, paints and layout arrays end up null, so the view must not be
			// drawn or touched again.
			bmp=null;
			
			bmpCanvas= null;
			shadowPaint= null;
			MoveKeyColor= null;
			MoveTextColor= null;
			rectf= null;
			ViewMoveKey= null;
			mousePoint	= null;
			destroyDrawingCache();
	}
	
	/**
	 * Runs on the Timer's own thread: it sends the left up and cancels its timer, which lets that
	 * thread end.
	 */
	public class dragStopTask extends TimerTask {
		private Timer timer;
		public dragStopTask(Timer timer) { this.timer = timer; }
		@Override
		public void run() {
			LeftClickAction_UP();
			timer.cancel();
		}
	}
}
