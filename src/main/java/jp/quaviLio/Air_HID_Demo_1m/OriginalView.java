/*
 * Draws an on-screen keyboard with a built-in touchpad into an off-screen bitmap and turns touches
 * into command strings sent through VS.SendMessage. onSizeChanged makes the bitmap and loads the
 * key rectangles. The next onDraw paints every key and label once, and later draws only copy the
 * bitmap, with presses repainting just the touched key. onTouchEvent sends each down, move and up
 * either to the key array or to the mouse region, which MouseAreaCreate splits into pad, left
 * button, right button, scroll strip and hold button. pushFLG, x, y, oldX, oldY and the many flags
 * are shared by all these handlers, so the order of calls inside one event matters.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Array;
import java.util.Timer;
import java.util.TimerTask;

public class OriginalView extends View{

	/* 	最大ボタン数を変数化　	*/
	private static int MAXKEY = 128;


	/* 特殊処理系　番外編			*/
	private static final String SHIFT = "cmd.16" , CTRL = "cmd.17" , ALT = "cmd.18" , WIN = "cmd.524" , _SHIFT = "_SHIFT" , _CTRL = "_CTRL" , _ALT = "_ALT";
	/**
	 * MOUSEVIEW marks the key whose rectangle becomes the touchpad, TEXTSEND marks the key that
	 * opens the text dialog on release, and BR splits a text key's label into two lines.
	 */
	private static final String MOUSEVIEW = "MOUSEVIEW" ,TEXTSEND = "TEXTSEND" ,BR = "\n";
	/**
	 * Outgoing messages: a button press adds _DOWN to its base and a release adds _UP, and pointer
	 * motion is POS followed by "dx,dy".
	 */
	public static final String
	_UP = "_UP" , _DOWN="_DOWN",
	LeftButton = "clk.1" , LeftButton_DOWN = "clk.1"+_DOWN , LeftButton_UP = "clk.1"+_UP,
	RightButton = "clk.2" , RightButton_DOWN = "clk.2"+_DOWN , RightButton_UP = "clk.2" +_UP,
	SCROLL_UP = "clk.3"+_UP , SCROLL_DOWN = "clk.3"+_DOWN,
	POS = "pos." ;

	/* マウス用処理系				*/
	private int oldX = -1 , oldY = -1;				//以前のポイント
	/**
	 * Where the last pad touch went down or came up; MouseAction_DOWN compares a new touch against
	 * it to detect a second tap.
	 */
	private int TouchPointX = -1 , TouchPointY = -1 ;
	/**
	 * MouseAreaCreate replaces this with 3% of the pad's longer side, never less than 1.
	 */
	private int Acceleration = 15 ; //この移動量を超えるとマウス速度倍率を掛けて移動させる
	private int scrollCount = 0 ;//送信済みのスクロール回数
	private int scrCnt = 0; //フリック時に送るスクロール回数のカウント
	/**
	 * Event time of the last short tap that pressed the left button; -1 until one happens, which
	 * keeps the 250 ms drag test false.
	 */
	private long MouseTouchUPTime = -1;
	/**
	 * hl_textSize is the HOLD label size, where 0 skips the label; dragArea is the half-width of
	 * the square a second tap must land in to start a drag.
	 */
	private int hl_textSize = 0 ,dragArea = 0;
	/**
	 * Each tap replaces this with a new Timer, so it only refers to the latest tap's timer.
	 */
	private Timer dst;	//ドラッグ解除用タイマー

	/* マウス処理系フラグ　			*/
	private boolean LclickFLG = false 		, RclickFLG = false 	,
					HoldclickFLG = false 		, HoldFLG = false 	,
					LHoldFLG = false 			, RHoldFLG = false ,
					TouchFLG = false 			, scrollFLG = false 	,
					scrollTouchFLG = false  	, ScrollUpDownFLG = false ,
					DragFLG = false				, MoveFLG = false;

	/*	マウス領域のポジションを保管する	*/
	private int MouseKeyPosition = -1	, ShiftArrayPosition = -1 , CtrlArrayPosition = -1,
				AltArrayPosition = -1 , WinArrayPosition = -1;	//マウスや特殊処理のポジションをあらかじめ確保

	/* 					ビットマップ用				*/
	private Bitmap bmp = null;
	/**
	 * Every drawing method paints through this canvas into bmp; onDraw only copies bmp to the
	 * screen.
	 */
	private Canvas bmpCanvas = null;

	/* 					画面サイズ用					*/
	private int x = 0 , y = 0;					//X軸、Y軸ポイント
	/**
	 * Set in onSizeChanged; comparing them chooses the landscape or portrait shading rules.
	 */
	private int disWidth , disHeight ;		// 画面の長さ
	/**
	 * Key loops run with i <= KeyCount; it is -1 when the first key row is the terminator, and
	 * then no key is ever hit or labelled.
	 */
	private int  KeyCount ;					// 最後のキーの添字

	/* 					特殊系処理					*/
	private int shiftFLG = -1 , ctrlFLG = -1 , altFLG = -1 , winFLG = -1 ;
	/**
	 * Counts move events on the scroll strip; scrollSwitcher sends one scroll for every three
	 * counts.
	 */
	private int scrollFLG_Count ;
	/**
	 * thrFLG holds the last result of VS.KeyInputThread_Run and is cleared when the thread is
	 * ended; FirstKeyViewFLG makes the next onDraw rebuild the whole keyboard image.
	 */
	private boolean thrFLG = false ,FirstKeyViewFLG = true;
	/**
	 * shadow is the ring counter shared by all shading loops and shadowRate is its step; pushFLG
	 * is the index of the held key, MouseKeyPosition while the pad owns the touch, or -9 when
	 * nothing is held.
	 */
	private int shadowRate = 1 , shadow , pushFLG = -9 ;

	/*					キーテキスト系				*/
	private int i ;
	/**
	 * Each row is {left, top, right, bottom}; the first row whose right and bottom are both 0 ends
	 * the list.
	 */
	private int[][] key = null ;						//キーデータ一覧
	/**
	 * KeyText[0] is a key's main label and KeyText[1] its second label; KeyTextList is the lookup
	 * table indexed by command position.
	 */
	private String[][] KeyText = null ,KeyTextList;		//キーに表示するテキスト
	private String[] cmd = null;						//キーボードの文字情報
	/**
	 * Per key: "0" means a command key labelled from the table, "1" means no label, and anything
	 * else is literal text drawn as the label.
	 */
	private String[] txtFLG = null;						//キーが文字入力用かどうかを判断する

	/**
	 * Rows use the same {left, top, right, bottom} order as key. The -1 defaults make the x <=
	 * Mouse[2][2] test fail, so no touch reaches the mouse code before layout.
	 */
	private int[][] Mouse = {{-1,-1,-1,-1}, {-1,-1,-1,-1}, {-1,-1,-1,-1}, {-1,-1,-1,-1}, {-1,-1,-1,-1}};//マウスエリア {全体、左クリック、右クリック、スクロール、ロック}

	/*					その他の変数					*/
	private ColorConf colorconf ;
	/**
	 * Length of the longer label line, used by KeyTextView to choose the font size.
	 */
	int Strlength  = 0;
	private Paint shadowPaint , txtPaint;
	private RectF rectf = new RectF();
	private ValueStructure VS;
	private FileIO IO;




	/**
	 * Loads the command and text arrays at construction; key rectangles depend on the view size,
	 * so they wait for onSizeChanged.
	 */
	public OriginalView(ValueStructure VS) {
		super(VS.getContext());

		this.setFocusable(true); 	//タッチを有効化
		this.setFocusableInTouchMode(true);

		this.VS = VS ;
		IO = new FileIO();
		// Label table from the key-array helper; onDraw indexes it by each command's position.
		KeyTextList = VS.getKeyArrayCreate().getAllTextArray10();
		cmd = IO.getCommandArray(VS);
		txtFLG = IO.getTextArray(VS);
		colorconf = VS.getColorConf();
		txtPaint = colorconf.getTextColor();

		txtPaint.setAntiAlias( true ) ;
	}



	/*====================================================*/
	public Bitmap getViewImage(){

		// Returns the live bitmap itself, which stays null until the first onSizeChanged.
		return bmp;
	}

	/*====================================================*/
	@Override
	protected void onDraw(Canvas canvas) {

		// Runs after every size change: draws key shading, builds labels from cmd and txtFLG,
		// draws the labels, then clears the flag so later draws only copy the bitmap.
		if( FirstKeyViewFLG ){

			KeysView();

			/*=============表示文字の設定===============*/
			for( i = 0 ; i <= KeyCount ; i++){
				if( KeyText == null ){
					// Allocated once at 2 x MAXKEY and reused on later rebuilds.
					KeyText = (String[][])Array.newInstance(String.class ,2 ,MAXKEY);
				}

				if(txtFLG[i].equals("0")){
					// A command containing "_" is labelled by the part before the first
					// underscore; for example "abc_SHIFT" uses the labels for "abc".
					if(-1 < cmd[i].indexOf("_")){
						KeyText[0][i] = KeyTextList[0][ VS.getKeyArrayCreate().getAllCommandArrayPosition( cmd[i].substring(0 , cmd[i].indexOf("_"))) ] ;
						KeyText[1][i] = KeyTextList[1][ VS.getKeyArrayCreate().getAllCommandArrayPosition( cmd[i].substring(0 , cmd[i].indexOf("_"))) ] ;
					}else if(cmd[i].equals(TEXTSEND)){
						KeyText[0][i] = "▼";
						KeyText[1][i] = "" ;
					}else{//通常処理
						KeyText[0][i] = KeyTextList[0][VS.getKeyArrayCreate().getAllCommandArrayPosition(cmd[i])] ;		//cmdに対応する名前を取得
						KeyText[1][i] = KeyTextList[1][VS.getKeyArrayCreate().getAllCommandArrayPosition(cmd[i])] ;		//cmdに対応する名前を取得
					}
				}else if(txtFLG[i].equals("1")){
					KeyText[0][i] = "" ;
					KeyText[1][i] = "" ;
				}else{//テキスト用//テキストの改行チェック
					// A text label with a newline is split into two lines, and the second line
					// gets a "#"+BR prefix so KeyTextView can recognise it; "AB\nCD" becomes "AB"
					// and "#\nCD".
					if( -1 != txtFLG[i].indexOf(BR) ){
						KeyText[0][i] = txtFLG[i].substring(0 , txtFLG[i].indexOf(BR));
						KeyText[1][i] = "#"+BR+txtFLG[i].substring(txtFLG[i].indexOf(BR)+1 , txtFLG[i].length());
					}else{
						KeyText[0][i] = txtFLG[i];
						KeyText[1][i] = "" ;
					}
				}
			}
			KeyTextView();
			FirstKeyViewFLG = false;
		}
		// Runs on every draw, including the first one, after the bitmap has been updated.
		canvas.drawBitmap(bmp, 0, 0, null);
	}

	/*====================================================*/

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Saved in fields because the helper methods read x and y rather than the event.
		x = (int)event.getX();//タッチの軸を保存
		y = (int)event.getY();

		/*			マウス投射画面以外のタッチの場合		*/
		/*						クリック処理			*/
		if( event.getAction() == MotionEvent.ACTION_DOWN ){													//タッチ開始

			// Outer box from the pad's top-left to the right button's bottom-right, which covers
			// the pad plus the button row under it.
			if( Mouse[0][0] <= x && Mouse[0][1] <= y &&x <= Mouse[2][2] && y <= Mouse[2][3] ){

				// Inner box is the pad itself, with exclusive right and bottom edges; any other
				// point in the outer box lies in the button row.
				if( Mouse[0][0] <= x & Mouse[0][1] <= y & x < Mouse[0][2] & y < Mouse[0][3]){//タッチポイントがマウスエリア内だったらボタン捜査の処理を行わない場合
					//マウス動作の処理
					if( pushFLG == -9 ){
						// Pad input starts only when no key is already held.
						MouseAction_DOWN(event);
					}
				}else{//マウス動作以外の処理（外枠部分の鍵判定処理）
					if( LeftAction_DOWN(event) ){			//左クリックの処理

					}else if( RightAction_DOWN(event) ){	//右クリックの処理

					}else if( LockAction_DOWN(event) ){


					}
				}
				// Kept as the reference point for move deltas and scroll flicks.
				oldX = x;
				oldY = y;
			}else{//マウス領域以外の画面タッチ時はこっち
				if( pushFLG == -9 ){
					// The first key whose rectangle contains the point wins, so at shared edges
					// the lower index takes the touch; the pad key itself is skipped.
					for( i = 0 ; i <= KeyCount ; i++){
						if( key[i][0] <= x & key[i][1] <= y & x <= key[i][2] & y <= key[i][3] & MouseKeyPosition != i ){
							pushFLG = i;
							ClickCommandSet( thrFLG , pushFLG ) ;
							break;
						}
					}
				}
			}
			/*======================================================*/
			/*				スクリーンから指が離れた時					*/
		}else if( event.getAction() == MotionEvent.ACTION_UP  ){

			// A release inside the pad only counts as a pad release when the pad owns the touch.
			if( Mouse[0][0] <= x && Mouse[0][1] <= y &&x <= Mouse[2][2] && y <= Mouse[2][3] ){

				if( Mouse[0][0] <= x & Mouse[0][1] <= y & x < Mouse[0][2] & y < Mouse[0][3]){
					if( pushFLG == MouseKeyPosition) {//タッチポイントがマウスエリア内だったらボタン捜査の処理を行わない場合
						MouseAction_UP(event);
					}

				}
				/*				マウス画面上で発動する有効タッチ処理一覧					*/

				if( LeftAction_UP(event) ){

					// Whichever of the three release checks matches first ends the touch tracking;
					// the others are not tried.
					if( TouchFLG ){
						TouchFLG = false;
					}
				}else if( RightAction_UP(event) ){
					if( TouchFLG ){
						TouchFLG = false;
					}
				}else if( LockAction_UP(event) ){
					if( TouchFLG ){
						TouchFLG = false;
					}
				}

				// Every release in the mouse area resets pushFLG to -9 and ends any drag or
				// scroll.
				MouseProcessClear();
				oldX = x;
				oldY = y;
			}else{
				// A held key is released wherever the finger comes up; only TEXTSEND checks that
				// the finger is still on the key.
				if( pushFLG != -9 ){
					//クリック状態解除
					ClickUpCommandSet(thrFLG , pushFLG);

				}
			}
			/*======================================================*/
			/*							画面タッチ中の時					*/
		}else if( event.getAction() == MotionEvent.ACTION_MOVE ){

			//マウスエリア上だった場合マウスの処理にうつる
			if( Mouse[0][0] <= x && Mouse[0][1] <= y &&x <= Mouse[2][2] && y <= Mouse[2][3] ){

				// Moves in the mouse area are handled only when no key is held or the pad already
				// owns the touch.
				if( pushFLG == -9 || pushFLG == MouseKeyPosition) {

					// With TouchFLG set the finger is tracking the pointer; without it the finger
					// slid in from a button, so ButtonAction_Move decides what happens to the
					// pressed buttons.
					if( Mouse[0][0] <= x & Mouse[0][1] <= y & x < Mouse[0][2] & y < Mouse[0][3]){
						//マウス動作の処理
						if( TouchFLG ){
							MoveFLG = true;//動いてる
							MouseAction_MOVE(event);
						}else{
							ButtonAction_Move(event);
							this.invalidate();
						}
					}
				}else{

					// The finger slid from a key into the mouse area: the key is released and the
					// touch moves to the pad.
					ClickUpCommandSet(thrFLG , pushFLG);
					TouchFLG = true;
					pushFLG = MouseKeyPosition;

				}
				oldX = x;
				oldY = y;

				//マウスエリア以外だった場合
			}else{
				// Leaving the mouse area while the pad owns the touch: buttons are released only
				// if the previous point lay in the button row, and then the pad state is cleared.
				if( pushFLG == MouseKeyPosition ){
					//UP判定は直前のpushFLGが該当マウス領域だった時の処理
					if( Mouse[1][0] <= oldX && Mouse[1][1] <= oldY &&oldX <= Mouse[2][2] && oldY <= Mouse[2][3] ){
						ButtonClickUP();
					}

					MouseProcessClear();
				}

			}
		}
		//マウス移動中でなければ再描画する
		if(!MoveFLG){
			// Redraws are skipped while the pointer is moving, so pointer deltas do not each
			// trigger a redraw.
			this.invalidate() ;//再描写指示
		}

		// Consuming every event keeps the following move and up events coming to this view.
		return true;
	}

	/*====================================================*/
	public void MouseProcessClear(){

		// A drag ends with a left-button release before its flag is cleared.
		if( DragFLG ){
			LeftClickAction_UP();
		}

		pushFLG = -9;
		MoveFLG = false ;

		DragFLG = false ;
		scrollFLG = false;
		scrollTouchFLG = false;
		scrollCount = 0;
		scrollFLG_Count = 0;

		// The origin is reset only when no pointer tracking is still active.
		if( !TouchFLG ){
			oldX = 0;
			oldY = 0;
		}
	}

	/*====================================================*/

	public void KeysView(){//キーの表示
		/*							キーの表示						*/
		/*							横向きの場合					*/
		if( disHeight > disWidth ){
		}else if( disHeight <= disWidth ){

			// Landscape branch (width >= height). Each normal key gets nested rounded rectangles,
			// each one inset by one more pixel with colour value 5*shadow+110. The rings stop at
			// half the key height or once the value would reach 255; for example, a 40 px tall key
			// gets rings 1 to 20 with values 115 to 210.
			for(  i = 0 ; i < MAXKEY ; i++ ){
				//座標が未設定のキーで終了
				if((key[i][2] == 0) & (key[i][3] == 0) ){
					break;
				}else{
					// The touchpad key gets the mouse layout instead of key shading, and its index
					// is saved.
					if( cmd[i].equals(MOUSEVIEW)){
						MouseAreaCreate(key[i][0] , key[i][1] , key[i][2] , key[i][3]);
						BackColorView();		//マウスの背景色
						LeftButtonView();		//マウスボタン
						RightButtonView();		//マウスボタン
						LockButtonView();		//マウスボタン

						MouseKeyPosition = i ;	//マウスボタンよりマウスポジション保存
					}else{
						/*					その他のボタンの場合				*/
						shadow = 1;
						while( shadow <= (key[i][3] - key[i][1])/2 && shadow*5+110 < 255) {
							shadowPaint = colorconf.getKeyColor( shadow * 5 + 110 );
							rectf.set(key[i][0] + shadow , key[i][1] + shadow , key[i][2] - shadow , key[i][3] - shadow);
							bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
							shadow += shadowRate;
						}
					}
				}
			}

		}

		/*							縦向きの場合						*/
		if( disWidth < disHeight ){
			// Portrait branch: same as landscape, but ring depth is limited by half the key width
			// and colours start at base 100.
			for( i = 0 ; i < MAXKEY ; i++ ){
				if( (key[i][2]==0) && (key[i][3]==0)){
					break;
				}else{
					if( cmd[i].equals(MOUSEVIEW)){

						MouseAreaCreate(key[i][0] , key[i][1] , key[i][2] , key[i][3]);
						BackColorView();		//マウスの背景色
						LeftButtonView();		//マウスボタン
						RightButtonView();		//マウスボタン
						LockButtonView();		//マウスボタン

						MouseKeyPosition = i ;	//マウスボタンよりマウスポジション保存
					}else{

						shadow = 1;
						/*				その他のボタンの場合				*/
						while( shadow <= (key[i][2] - key[i][0])/2 && shadow*5+100 < 255){
							shadowPaint = colorconf.getKeyColor( shadow * 5 + 100 );
							rectf.set(key[i][0] + shadow , key[i][1] + shadow , key[i][2] - shadow , key[i][3] - shadow);
							bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
							shadow += shadowRate;
						}
					}
				}
			}
		}
		// i stopped at the terminator row or at MAXKEY, so KeyCount is the last real key index.
		KeyCount = i-1;
	}

	/*====================================================*/

	public void MouseAreaCreate( int ix , int iy , int ixx , int iyy ){

		// Splits the key rectangle. For example, with (0,0,400,160), one eighth of the height is
		// 20: pad 0,0,400,140; left button 0,141,174,160; right button 226,141,400,160; scroll
		// strip 364,0,400,140 (right 1/11); hold button 175,141,225,160 (the gap between the two
		// buttons).
		Mouse[0][0] = ix;
		Mouse[0][1] = iy;
		Mouse[0][2] = ixx ;
		Mouse[0][3] = iyy - ((iyy-iy)/8);

		Mouse[1][0] = ix;
		Mouse[1][1] = iyy - ((iyy-iy)/8) + 1;
		Mouse[1][2] = ((ixx-ix)/2) - ((((ixx-ix)/2)/8))-1 + ix;
		Mouse[1][3] = iyy ;

		Mouse[2][0] = ((ixx-ix)/2) + (((ixx-ix)/2)/8)+1+ix;
		Mouse[2][1] = iyy - ((iyy-iy)/8)+1;
		Mouse[2][2] = ixx ;
		Mouse[2][3] = iyy ;

		Mouse[3][0] = ixx - ((ixx-ix)/11);
		Mouse[3][1] = iy;
		Mouse[3][2] = ixx;
		Mouse[3][3] = iyy - ((iyy-iy)/8);

		Mouse[4][0] = Mouse[1][2] + 1 ;
		Mouse[4][1] = Mouse[1][1] ;
		Mouse[4][2] = Mouse[2][0] - 1 ;
		Mouse[4][3] = iyy ;

		// Taken from the key-array helper, then limited below for very thin pads.
		dragArea = VS.getKeyArrayCreate().getDragArea(disWidth , disHeight);

		// Wide pad: with width 400, Acceleration is 12 and the HOLD text is one third of the hold
		// height ((160-141)/3 = 6). A tall pad uses its height for Acceleration and one fifth of
		// the hold width for the text.
		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){
			Acceleration = (int)(((Mouse[0][2]-Mouse[0][0])*0.03));
			if(Acceleration < 1 ){
				Acceleration = 1;
			}
			// When the pad is 8 px or thinner, dragArea is capped to that thickness.
			if(Mouse[0][3]-Mouse[0][1] <= 8 ){
				dragArea = Mouse[0][3]-Mouse[0][1];
			}

			hl_textSize = (Mouse[4][3] - Mouse[4][1])/3 ;
			// A text size of 0 turns off the HOLD label in DrawLockButtonText.
			if( hl_textSize < 1 ){
				hl_textSize = 0;
			}
		}else{
			Acceleration = (int)(((Mouse[0][3]-Mouse[0][1])*0.03));
			if(Acceleration < 1 ){
				Acceleration = 1;
			}
			if(Mouse[0][2]-Mouse[0][0] <= 8 ){
				dragArea = Mouse[0][2]-Mouse[0][0];
			}

			hl_textSize = (Mouse[4][2] - Mouse[4][0])/5 ;

			if( hl_textSize < 1 ){
				hl_textSize = 0;
			}
		}


	}

	/*====================================================*/

	public void BackColorView(){


		/*						マウス背景を塗り潰し				*/
		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){//横長の場合
			// Pad border: up to 10 nested rectangles (fewer when the pad is thinner than 10 px)
			// with colour value 20*shadow+30; tall pads below use 15*shadow+30.
			if( Mouse[0][3] - Mouse[0][1] < 10 ){
				shadow = 1;
				while( shadow < Mouse[0][3] - Mouse[0][1]){
					shadowPaint = colorconf.getKeyColor(shadow*20+30);
					bmpCanvas.drawRect(Mouse[0][0]+shadow , Mouse[0][1]+shadow , Mouse[0][2]-shadow , Mouse[0][3]-shadow , shadowPaint);
					shadow += shadowRate;
				}
			}else{
				shadow = 1;
				while( shadow <= 10){
					shadowPaint = colorconf.getKeyColor(shadow*20+30);
					bmpCanvas.drawRect(Mouse[0][0]+shadow , Mouse[0][1]+shadow , Mouse[0][2]-shadow , Mouse[0][3]-shadow , shadowPaint);
					shadow += shadowRate;
				}
			}
		}
		if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){//縦長の場合

			if( Mouse[0][2] - Mouse[0][0] < 10 ){
				shadow = 1;
				while( shadow < Mouse[0][2] - Mouse[0][0]){
					shadowPaint = colorconf.getKeyColor(shadow*15+30);
					bmpCanvas.drawRect(Mouse[0][0]+shadow , Mouse[0][1]+shadow , Mouse[0][2]-shadow , Mouse[0][3]-shadow , shadowPaint);
					shadow += shadowRate;
				}
			}else{
				shadow = 1;
				while( shadow <= 10){
					shadowPaint = colorconf.getKeyColor(shadow*15+30);
					bmpCanvas.drawRect(Mouse[0][0]+shadow , Mouse[0][1]+shadow , Mouse[0][2]-shadow , Mouse[0][3]-shadow , shadowPaint);
					shadow += shadowRate;
				}
			}
		}
		// Fills the whole button row from the left button's left edge to the right button's right
		// edge, including the hold gap, before the buttons are drawn on top.
		shadowPaint.setColor( colorconf.getMouseBackGroundColor() );
		bmpCanvas.drawRect(Mouse[1][0] , Mouse[1][1] , Mouse[2][2] , Mouse[2][3] , shadowPaint);
	}

	/*====================================================*/

	public void LeftButtonView(){
		/*					マウス左ボタンの表示				*/

		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){
			// Released look for a wide layout: rings down to half the button height with values
			// 12*shadow, so a 19 px button gets 9 rings valued 12 to 108. The tall layout uses 0.8
			// of the height and 10*shadow.
			shadow = 1;
			while( shadow <= (Mouse[1][3] - Mouse[1][1])/2){
				shadowPaint = colorconf.getKeyColor(shadow*12);
				rectf.set(Mouse[1][0]+shadow , Mouse[1][1]+shadow , Mouse[1][2]-shadow , Mouse[1][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}else if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){

			shadow = 1;
			while( shadow <= (Mouse[1][3] - Mouse[1][1])*0.8){
				shadowPaint = colorconf.getKeyColor(shadow*10);
				rectf.set(Mouse[1][0]+shadow , Mouse[1][1]+shadow , Mouse[1][2]-shadow , Mouse[1][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}

	}

	/*====================================================*/

	public void RightButtonView(){
		/*					マウス右ボタンの表示				*/

		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){
				// Same released look as the left button, applied to the right button rectangle.
				shadow = 1;
				while( shadow <= (Mouse[2][3] - Mouse[2][1])/2 ){
					shadowPaint = colorconf.getKeyColor(shadow*12);
					rectf.set(Mouse[2][0]+shadow , Mouse[2][1]+shadow , Mouse[2][2]-shadow  ,Mouse[2][3]-shadow);
					bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
					shadow += shadowRate;
				}
		}else if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){

			shadow = 1;
			while( shadow <= (Mouse[2][3] - Mouse[2][1])*0.8){
				shadowPaint = colorconf.getKeyColor(shadow*10);
				rectf.set(Mouse[2][0]+shadow , Mouse[2][1]+shadow , Mouse[2][2]-shadow , Mouse[2][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}

	}

	/*====================================================*/

	public void LockButtonView(){
		/*						ロックボタンの表示				*/

		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){
				// Same released look applied to the hold button, followed by its label.
				shadow = 1;
				while( shadow <= (Mouse[4][3] - Mouse[4][1])/2 ){
					shadowPaint = colorconf.getKeyColor(shadow*12);
					rectf.set(Mouse[4][0]+shadow , Mouse[4][1]+shadow , Mouse[4][2]-shadow  ,Mouse[4][3]-shadow);
					bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
					shadow += shadowRate;
				}
		}else if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){
			shadow = 1;
			while( shadow <= (Mouse[4][3] - Mouse[4][1])*0.8){
				shadowPaint = colorconf.getKeyColor(shadow*10);
				rectf.set(Mouse[4][0]+shadow , Mouse[4][1]+shadow , Mouse[4][2]-shadow , Mouse[4][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}

		DrawLockButtonText();

	}

	/* ====================================================*/
	public void LeftClickButtonView(){

		// Pressed look: the area is cleared first, then shallow rings (one sixth of the height)
		// with falling values 100-2*shadow. Tall layouts use 10% of the height and 70-shadow.
		shadowPaint.setColor( colorconf.getMouseBackGroundColor() );
		bmpCanvas.drawRect(Mouse[1][0] , Mouse[1][1] , Mouse[1][2] , Mouse[1][3] ,shadowPaint);

		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){
			shadow = 1;
			while( shadow <= (Mouse[1][3] - Mouse[1][1])/6){
				shadowPaint = colorconf.getKeyColor(100-shadow*2);
				rectf.set(Mouse[1][0]+shadow , Mouse[1][1]+shadow , Mouse[1][2]-shadow , Mouse[1][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}else if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){

			shadow = 1;
			while( shadow <= (Mouse[1][3] - Mouse[1][1]) * 0.1){
				shadowPaint = colorconf.getKeyColor(70-shadow);
				rectf.set(Mouse[1][0]+shadow , Mouse[1][1]+shadow , Mouse[1][2]-shadow , Mouse[1][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}

	}

	/* ====================================================*/
	public void RightClickButtonView(){


		// Pressed right button, drawn with the same rules as LeftClickButtonView.
		shadowPaint.setColor( colorconf.getMouseBackGroundColor() );
		bmpCanvas.drawRect(Mouse[2][0] , Mouse[2][1] , Mouse[2][2] ,Mouse[2][3] ,shadowPaint);

		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){

			shadow = 1;
			while( shadow <= (Mouse[2][3] - Mouse[2][1])/6){
				shadowPaint = colorconf.getKeyColor(100-shadow*2);
				rectf.set(Mouse[2][0]+shadow , Mouse[2][1]+shadow , Mouse[2][2]-shadow , Mouse[2][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}else if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){

			shadow = 1;
			while( shadow <= (Mouse[2][3] - Mouse[2][1]) * 0.1){
				shadowPaint = colorconf.getKeyColor(70-shadow);
				rectf.set(Mouse[2][0]+shadow , Mouse[2][1]+shadow , Mouse[2][2]-shadow , Mouse[2][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}
	}

	/* ====================================================*/
	public void LockClickButtonView(){

		// Pressed hold button uses base value 200 so it looks different from the pressed mouse
		// buttons; the label is redrawn because the fill covers it.
		shadowPaint.setColor( colorconf.getMouseBackGroundColor() );
		bmpCanvas.drawRect(Mouse[4][0] , Mouse[4][1] , Mouse[4][2] ,Mouse[4][3] ,shadowPaint);

		if( Mouse[0][3] - Mouse[0][1] <= Mouse[0][2] - Mouse[0][0] ){

			shadow = 1;
			while( shadow <= (Mouse[4][3] - Mouse[4][1])/6){
				shadowPaint = colorconf.getKeyColor(200-shadow*2);
				rectf.set(Mouse[4][0]+shadow , Mouse[4][1]+shadow , Mouse[4][2]-shadow , Mouse[4][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}else if( Mouse[0][2] - Mouse[0][0] < Mouse[0][3] - Mouse[0][1] ){

			shadow = 1;
			while( shadow <= (Mouse[4][3] - Mouse[4][1]) * 0.1){
				shadowPaint = colorconf.getKeyColor(200-shadow);
				rectf.set(Mouse[4][0]+shadow , Mouse[4][1]+shadow , Mouse[4][2]-shadow , Mouse[4][3]-shadow);
				bmpCanvas.drawRoundRect(rectf, 7, 7, shadowPaint);
				shadow += shadowRate;
			}
		}
		DrawLockButtonText();
	}

	public void DrawLockButtonText(){
		if( hl_textSize != 0 ){
			txtPaint.setTextSize(hl_textSize);
			// Draws the text a quarter of the way across, with the baseline at the vertical middle
			// of the hold button.
			bmpCanvas.drawText("HOLD" , (Mouse[4][2] - Mouse[4][0])/4 + Mouse[4][0], (Mouse[4][3] - Mouse[4][1])/2 + Mouse[4][1], txtPaint);
		}
	}

	/*====================================================*/

	public void KeyTextView(){

		//キーの表示範囲計算用
		for(  i = 0 ; i < MAXKEY ; i++){

			// Labels are drawn only for keys up to KeyCount; keys 10 px or smaller on either side
			// stay unlabelled.
			if (KeyCount < i){
				break;
			}

			/*					キーのテキストを表示					*/
			/*					キーの表示可能範囲チェック				*/
			if( 10 < key[i][3] - key[i][1] && 10 < key[i][2] - key[i][0] ){

				//サイズ一致させるための文字列改行チェック
				if( KeyText[0][i] != null ){
					if( !KeyText[0][i].equals("") ){

						// For two-line labels the longer line sets the size, so "AB" with "#\nCDE"
						// gives Strlength 3; the 2 skips the "#" and newline prefix.
						if(-1 < KeyText[1][i].indexOf("#"+BR)){// 改行マーク以降の文字列を保留
							if(KeyText[1][i].substring(2 , KeyText[1][i].length()).length() < KeyText[0][i].length()){
								Strlength = KeyText[0][i].length();

							}else{
								Strlength = KeyText[1][i].length() - 2;
							}
						}else{
							Strlength = KeyText[0][i].length();
						}

						//縦だかヨコだか判定
						if( key[i][3] - key[i][1] <= key[i][2] - key[i][0] ){	//ヨコの場合の処理

							// Wide keys: up to 3 characters use height/4. Longer labels that would
							// overflow at height/3 per character shrink to (width/5)*4/Strlength,
							// and the rest use height/3. A 100x40 key gives size 13 for "ENTER",
							// but a 10-character label gives 8. All of this is integer arithmetic.
							if( Strlength <= 3 ){
								txtPaint.setTextSize( (key[i][3]-key[i][1])/4 );
							}else if((key[i][2] - key[i][0])  < ((key[i][3] - key[i][1])/3)* Strlength){
								txtPaint.setTextSize( ((key[i][2]-key[i][0])/5)*4/Strlength );
							}else{
								txtPaint.setTextSize( (key[i][3]-key[i][1])/3 );
							}
						}else{	//タテの場合の処理
							// Tall keys size labels from their width only.
							if( Strlength <= 3 ){
								txtPaint.setTextSize( (key[i][2]-key[i][0])/4 );
							}else{
								txtPaint.setTextSize( ((key[i][2]-key[i][0])/5)*4/Strlength );
							}
						}
						// The TEXTSEND glyph is shifted left by half the text size from the key's
						// centre; other labels start one fifth of the way in, with the baseline at
						// mid-height.
						if( cmd[i].equals(TEXTSEND) ){
							bmpCanvas.drawText(KeyText[0][i], (((key[i][2]-key[i][0])/2) + key[i][0]) - (txtPaint.getTextSize()/2), ((key[i][3]-key[i][1])/2) + key[i][1], txtPaint);
						}else{
							bmpCanvas.drawText(KeyText[0][i], (((key[i][2]-key[i][0])/5) + key[i][0]) , ((key[i][3]-key[i][1])/2) + key[i][1], txtPaint);
						}
					}
				}
				//小さいキーの表示
				if( KeyText[1][i] != null ){
					if( !KeyText[1][i].equals("") ){

						if(-1 < KeyText[1][i].indexOf("#"+BR)){// 改行マーク以降の文字列を保留
							// The second line of a text label is drawn one text size below the
							// first; a table's secondary label is drawn starting at the key's
							// horizontal centre.
							bmpCanvas.drawText(KeyText[1][i].substring(2 , KeyText[1][i].length()), (((key[i][2]-key[i][0])/5) + key[i][0]) , ((key[i][3]-key[i][1])/2) + key[i][1]+txtPaint.getTextSize(), txtPaint);
						}else{
							bmpCanvas.drawText(KeyText[1][i], (((key[i][2]-key[i][0])/2) + key[i][0]) , ((key[i][3]-key[i][1])/2) + key[i][1] , txtPaint);
						}
					}
				}
			}
		}
	}

	/*====================================================*/
	public void KeyTextView(int i){

			/*					キーのテキストを表示					*/
			/*					キーの表示可能範囲チェック				*/
			if( 10 < key[i][3] - key[i][1] && 10 < key[i][2] - key[i][0] ){
				//サイズ一致させるための文字列改行チェック
				if( KeyText[0][i] != null ){
					// Single-key version used when a press or release repaints one key. The
					// parameter hides the shared field i, so a running scan loop is not disturbed.
					// It needs KeyText already built by onDraw, and it applies the same sizing
					// rules as the full pass.
					if( !KeyText[0][i].equals("") ){
						if(-1 < KeyText[1][i].indexOf("#"+BR)){// 改行マーク以降の文字列を保留

							if(KeyText[1][i].substring(2 , KeyText[1][i].length()).length() < KeyText[0][i].length()){
								Strlength = KeyText[0][i].length();
							}else{
								Strlength = KeyText[1][i].length() - 2;
							}
						}else{
							Strlength = KeyText[0][i].length();
						}
						//縦だかヨコだか判定
						if( key[i][3] - key[i][1] <= key[i][2] - key[i][0] ){//ヨコの場合の処理

							if( Strlength <= 3 ){
								txtPaint.setTextSize( (key[i][3]-key[i][1])/4 );
							}else  if((key[i][2] - key[i][0])  < ((key[i][3] - key[i][1])/3)* Strlength){
								txtPaint.setTextSize( ((key[i][2]-key[i][0])/5)*4/Strlength );
							}else{
								txtPaint.setTextSize( (key[i][3]-key[i][1])/3 );
							}
						}else{//タテの場合の処理
							if( Strlength <= 3 ){
								txtPaint.setTextSize( (key[i][2]-key[i][0])/4 );
							}else{
								txtPaint.setTextSize( ((key[i][2]-key[i][0])/5)*4/Strlength );
							}
						}

						if( cmd[i].equals(TEXTSEND) ){
							bmpCanvas.drawText(KeyText[0][i], (((key[i][2]-key[i][0])/2) + key[i][0]) - (txtPaint.getTextSize()/2), ((key[i][3]-key[i][1])/2) + key[i][1], txtPaint);
						}else{
							bmpCanvas.drawText(KeyText[0][i], (((key[i][2]-key[i][0])/5) + key[i][0]) , ((key[i][3]-key[i][1])/2) + key[i][1], txtPaint);
						}
					}
				}

				if( KeyText[1][i] != null ){
					if( !KeyText[1][i].equals("") ){

						// For a "#\n" prefixed label the newline sits at index 1, so this test
						// picks the two-line layout.
						if(KeyText[1][i].indexOf(BR) > 0){// '#'の文字列を省く
							bmpCanvas.drawText(KeyText[1][i].substring(2 , KeyText[1][i].length()), (((key[i][2]-key[i][0])/5) + key[i][0]) , ((key[i][3]-key[i][1])/2) + key[i][1]+txtPaint.getTextSize(), txtPaint);
						}else{
							bmpCanvas.drawText(KeyText[1][i], (((key[i][2]-key[i][0])/2) + key[i][0]) , ((key[i][3]-key[i][1])/2) + key[i][1] , txtPaint);
						}
					}
				}
			}
	}

	/*====================================================*/

	public void KeyClickView(int pushFLG){

		// The pressed fill covers the label, so the label is drawn again afterwards.
		KeyClickButtonView(pushFLG);
		KeyTextView(pushFLG);
	}

	/*====================================================*/

	public void KeyUpView(int pushFLG){

		// Restores the released shading and then redraws the label.
		KeyUpButtonView(pushFLG);
		KeyTextView(pushFLG);
	}

	/*====================================================*/

	public void KeyClickButtonView( int pshFLG ){
		/*					横画面キー背景色塗り		*/
		if(disHeight <= disWidth){

			// Both orientation branches draw one pressed fill, value 220, inset by 1 px.
			shadowPaint = colorconf.getKeyColor(220);
			rectf.set(key[pshFLG][0] + 1,key[pshFLG][1] + 1 , key[pshFLG][2] - 1 ,key[pshFLG][3] - 1);
			bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
		}
		/*					縦画面キー背景色塗り	*/
		if(disWidth < disHeight){
			shadowPaint = colorconf.getKeyColor(220);
			rectf.set(key[pshFLG][0] + 1,key[pshFLG][1] + 1 , key[pshFLG][2] - 1 ,key[pshFLG][3] - 1);
			bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
		}
	}

	/*====================================================*/

	public void KeyUpButtonView( int pshFLG ){
		/*				   横画面キー背景色塗り（色クリア）		*/
		shadowPaint.setColor( colorconf.getBackGroundColor() );
		// Uses exactly the same ring rules as KeysView for the current orientation, so a released
		// key matches keys that were never touched.
		if(disHeight <= disWidth){

			shadow = 1;
			while( shadow <= (key[pshFLG][3] - key[pshFLG][1])/2 && shadow*5+110 < 255) {
				shadowPaint = colorconf.getKeyColor( shadow * 5 + 110 );
				rectf.set(key[pshFLG][0] + shadow , key[pshFLG][1] + shadow , key[pshFLG][2] - shadow , key[pshFLG][3] - shadow);
				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow += shadowRate;
			}
		}
		/*					縦画面キー背景色塗り（色クリア）*/
		if(disWidth < disHeight){

			shadow = 1;
			while( shadow <= (key[pshFLG][2] - key[pshFLG][0])/2 && shadow*5+100 < 255){
				shadowPaint = colorconf.getKeyColor( shadow * 5 + 100 );
				rectf.set(key[pshFLG][0] + shadow , key[pshFLG][1] + shadow , key[pshFLG][2] - shadow , key[pshFLG][3] - shadow);
				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow += shadowRate;
			}
		}
	}

	public void cmdCheckButtonColoring(int pushFLG){

		// Latched-modifier look: ring values start at 230 and fall by 10 per ring (11 in
		// portrait), never below 50. For example, landscape ring 19 would give 40 and uses 50
		// instead. The label is then redrawn.
		if(disHeight <= disWidth){
			shadow = 1;
			while( shadow <= (key[pushFLG][3] - key[pushFLG][1])/2 ){

				if( 50 <= 230-shadow*10 ){
					shadowPaint = colorconf.getKeyColor(230-shadow*10);
				}else{
					shadowPaint = colorconf.getKeyColor(50);
				}
				rectf.set(key[pushFLG][0] + shadow , key[pushFLG][1] + shadow , key[pushFLG][2] - shadow , key[pushFLG][3] - shadow);
				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow += shadowRate;
			}
		}

		if(disWidth < disHeight){

			shadow = 1;
			while( shadow <= (key[pushFLG][2] - key[pushFLG][0])/2 ){
				if( 50 <= 230-shadow*11 ){
					shadowPaint = colorconf.getKeyColor(230-shadow*11);
				}else{
					shadowPaint = colorconf.getKeyColor(50);
				}
				rectf.set(key[pushFLG][0] + shadow , key[pushFLG][1] + shadow , key[pushFLG][2] - shadow , key[pushFLG][3] - shadow);
				bmpCanvas.drawRoundRect(rectf, 5, 5, shadowPaint);
				shadow += shadowRate;
			}
		}
		KeyTextView( pushFLG );
	}

	/*====================================================*/

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		// The sizes are saved first because KeysView and MouseAreaCreate read them during the next
		// onDraw.
		disWidth = w;
		disHeight = h;
		// Stops any running key-input thread first, which also repaints the held key using the old
		// key array before it is replaced.
		KeyInputThreadDestroy();

		// bmp is made on the first call and again when the size changes.
		if(bmp == null || bmp.getWidth() != w || bmp.getHeight() != h){
			bmp = Bitmap.createBitmap(w , h , Bitmap.Config.ARGB_8888 );
		}

		// A new canvas is made even when the bitmap is reused, so bmpCanvas always targets the
		// current bmp.
		bmpCanvas = new Canvas(bmp);

		// The background goes down before the keys are shaded on top of it in onDraw.
		colorconf.DrawBackGroundColor(bmpCanvas, w, h);
		// Key rectangles are reloaded for the new size, and the next draw draws the keys again.
		key = IO.getTouchAreaArray( VS , w , h );
		FirstKeyViewFLG = true;
	}

	/*====================================================*/

	public void ClickCommandSet( boolean thrflg , int pflg){
		/*		like ESC or DEL etc.. にかかわる処理たち		*/

		/*		SHIFT、CTRL、ALT、WINキーが押されたとき			*/
		if( (cmd[pflg].equals(SHIFT) || cmd[pflg].equals(CTRL) || cmd[pflg].equals(ALT) || cmd[pflg].equals(WIN)) ){

			// Modifiers toggle: the first touch latches the key (stores its index, paints the
			// latched look, sends the base command), and a touch on the same key sends _UP and
			// repaints it. A second key with the same command touched while latched matches no
			// branch and does nothing.
			if( (cmd[pflg].equals(SHIFT) && shiftFLG == -1) ){
				shiftFLG = pflg;
				ShiftArrayPosition = shiftFLG;
				//同色化
				cmdCheckButtonColoring(pflg);
				VS.SendMessage(SHIFT);
			}else if( cmd[pflg].equals(SHIFT) && pflg == shiftFLG ){

				shiftFLG = -1;
				VS.SendMessage(SHIFT+_UP);
				KeyUpView(pflg);
			}else if( (cmd[pflg].equals(CTRL) && ctrlFLG == -1) ){
				ctrlFLG = pflg;
				CtrlArrayPosition = ctrlFLG;
				cmdCheckButtonColoring(pflg);
				VS.SendMessage(CTRL);
			}else if( cmd[pflg].equals(CTRL) && pflg == ctrlFLG ){

				ctrlFLG = -1;
				VS.SendMessage(CTRL+_UP);
				KeyUpView(pflg);
			}else if( (cmd[pflg].equals(ALT) && altFLG == -1) ){
				altFLG = pflg;
				AltArrayPosition = altFLG;
				cmdCheckButtonColoring(pflg);
				VS.SendMessage(ALT);
			}else if( cmd[pflg].equals(ALT) && pflg == altFLG ){
				altFLG = -1;
				VS.SendMessage(ALT+_UP);
				KeyUpView(pflg);
			}else if( (cmd[pflg].equals(WIN) && winFLG == -1) ){
				winFLG = pflg;
				WinArrayPosition = winFLG;
				cmdCheckButtonColoring(pflg);
				VS.SendMessage(WIN);
			}else if( cmd[pflg].equals(WIN) && pflg == winFLG ){
				winFLG = -1;
				VS.SendMessage(WIN+_UP);
				KeyUpView(pflg);
			}
		}else{
			/*					通常キーのタッチクリック				*/
			KeyClickView(pflg);

			//テキスト入力キー以外はスレッド処理
			if( !cmd[pflg].equals(TEXTSEND) ){
				// Normal keys show the pressed look, then ThreadSwitcher gets thrFLG, where false
				// starts the repeat thread; TEXTSEND is left out because it acts only on release.
				ThreadSwitcher( thrflg , pflg );
			}
		}

	}

	/*====================================================*/

	public void ClickUpCommandSet( boolean thrflg , int pflg ){

		/*				SHIFT、CTRL、ALT、WINキーは何もしない			*/
		if( (cmd[pflg].equals(SHIFT) || cmd[pflg].equals(CTRL) || cmd[pflg].equals(ALT) || cmd[pflg].equals(WIN)) ){
		}else{
			//テキスト入力タッチの処理
			if( cmd[pflg].equals(TEXTSEND) ){
				// The text dialog opens only if the finger comes up still inside the TEXTSEND key.
				KeyUpView(pflg);

				if( key[pflg][0] <= x && key[pflg][1] <= y &&x <= key[pflg][2] && y <= key[pflg][3] ){
					VS.getDialog().SendTextInputDialog();
				}
			}else{

				/*					通常キーのUP用のタッチクリック					*/
				KeyUpView(pflg);

				// With thrFLG true, ThreadSwitcher ends the repeat thread; commands of 4
				// characters or fewer are skipped.
				if( cmd[pflg] != null ){
					if( 4 < cmd[pflg].length() ){
						if( cmd[pflg].substring(0 , 4).equals("cmd.") ){	//通常入力の処理
							// A "cmd." command carrying _SHIFT, _CTRL or _ALT while a modifier is
							// latched ends its thread through the overload, which passes the
							// latched key indices.
							if( (-1 < cmd[pflg].indexOf(_SHIFT) || -1 < cmd[pflg].indexOf(_CTRL) || -1 < cmd[pflg].indexOf(_ALT))  ){

								if( shiftFLG == -1 && ctrlFLG == -1  && altFLG == -1 ){
									ThreadSwitcher( thrflg , pflg );
								}else{
									ThreadSwitcher( thrflg , pflg , shiftFLG , ctrlFLG , altFLG);
								}
							}else{
								ThreadSwitcher( thrflg , pflg );
							}
						}else{
							ThreadSwitcher( thrflg , pflg );
						}
					}
				}
			}
		}
		// Every release clears the held key, modifiers included.
		pushFLG = -9;
	}

	/*====================================================*/
	public void ThreadSwitcher( boolean FLG , int pushflg ){

		// Acts only while VS.getMenu() returns 5; otherwise nothing starts or stops.
		if ( VS.getMenu() == 5 ) {
			if( !FLG ){
				if( cmd[pushflg] != null ){
					if( 4 < cmd[pushflg].length() ){
						// thrFLG takes whatever KeyInputThread_Run returns, so a later release
						// knows whether there is a thread to end.
						thrFLG = VS.KeyInputThread_Run(cmd[pushflg]);
					}
				}
			}else if( FLG ){
				VS.KeyInputThread_End();
				thrFLG = false;
			}
		}
	}
	/*====================================================*/

	public void ThreadSwitcher( boolean FLG , int pushflg , int shift , int ctrl , int alt){
		if ( VS.getMenu() == 5 ) {
			if( !FLG ){
				if( cmd[pushflg] != null ){
					if( 4 < cmd[pushflg].length() ){
						thrFLG = VS.KeyInputThread_Run(cmd[pushflg]);
					}
				}
			}else if( FLG ){
				// Ends the thread through the thread object itself, passing the latched modifier
				// indices (-1 where none is held).
				VS.getKeyInputThread().end(shift, ctrl, alt);
				thrFLG = false;
			}
		}

	}

	/*====================================================*/

	public void KeyInputThreadDestroy(){

		// Only acts when a thread was flagged as started; pushFLG must then still be the held
		// key's index, because it is repainted.
		if(thrFLG){

			VS.KeyInputThread_End();//スレッドをKeyInputThread_Endからクローズしてもらう。
			thrFLG = false;
			KeyUpView(pushFLG);
		}

	}

	/*====================================================*/

	public void ControlCommandClear(){
		/*			コントロールコマンド系の情報をクリアする		*/
		if( -1 < shiftFLG ){
			// Each latched modifier is unlatched, its key repainted at the remembered position,
			// and its _UP sent.
			shiftFLG = -1;
			KeyUpView(ShiftArrayPosition);
			VS.SendMessage(SHIFT+_UP);
		}
		if( -1 < ctrlFLG ){
			ctrlFLG = -1;
			KeyUpView(CtrlArrayPosition);
			VS.SendMessage(CTRL+_UP);
		}
		if( -1 < altFLG ){
			altFLG = -1;
			KeyUpView(AltArrayPosition);
			VS.SendMessage(ALT+_UP);
		}
		if( -1 < winFLG ){
			winFLG = -1;
			KeyUpView(WinArrayPosition);
			VS.SendMessage(WIN+_UP);
		}
	}

	/*====================================================*/

	public void MouseViewClear(){

		// Pressed or held buttons are released unless hold mode is on; after that, every touch,
		// drag, scroll and click flag is reset.
		if( !HoldFLG ){//キープフラグの状態を確認する
			LeftButtonClickUP();
			RightButtonClickUP();
		}

		if( DragFLG ){
			LeftClickAction_UP();
		}

		pushFLG = -9;
		TouchFLG = false;

		DragFLG = false ;
		scrollFLG = false;
		scrollTouchFLG = false;

		LclickFLG = false;
		RclickFLG = false;

		scrollCount = 0 ;
		scrollFLG_Count = 0 ;

		oldX = 0;
		oldY = 0;
	}

	/*====================================================*/
	//左クリックのビュー処理
	public void LeftClickView(){

		LeftClickButtonView();
	}
	//右クリックのビュー処理
	public void RightClickView(){

		RightClickButtonView();
	}
	//ロックボタンのビュー処理
	public void LockClickView(){

		LockClickButtonView();
	}

	/*====================================================*/
	public boolean LeftAction_DOWN(MotionEvent event){

		if( TouchFLG ){
			TouchFLG = false;
		}
		// Accepted only inside the left button and when it is not already pressed. A button held
		// from earlier is still down on the receiving side, so only the flag is set and no second
		// DOWN is sent. Returning true stops the caller from checking the right and hold buttons.
		if( Mouse[1][0] <= x & Mouse[1][1] <= y & x <= Mouse[1][2] & y <= Mouse[1][3] & !LclickFLG){

			if( !LHoldFLG ){
				LeftClickView();
				LeftClickAction_DOWN();
				LclickFLG = true;
			}else {
				LclickFLG = true;
			}

			pushFLG = MouseKeyPosition;

			return true;
		}

		return false;
	}

	/*====================================================*/
	public boolean LeftAction_UP(MotionEvent event){

		// Outside hold mode, every button is released. In hold mode, lifting a freshly pressed
		// left button turns it into a held one that stays down, and lifting it while already held
		// sends UP; a pressed right button is released either way.
		if( Mouse[1][0] <= x & Mouse[1][1] <= y & x <= Mouse[1][2] & y <= Mouse[1][3]){
			if( !HoldFLG ){
				ButtonClickUP();
			}else{
				if( LclickFLG ){
					if( !LHoldFLG ){
						LHoldFLG = true;
						LclickFLG = false;
					}else{//ダブルクリック時の対応
						LeftButtonClickUP();
					}
				}
				if( RclickFLG){
					RightButtonClickUP();
				}
			}

			return true;
		}
		return false;
	}

	/*====================================================*/

	public boolean RightAction_DOWN(MotionEvent event){

		if( TouchFLG ){
			TouchFLG = false;
		}

		// Mirrors LeftAction_DOWN for the right button.
		if( Mouse[2][0] <= x & Mouse[2][1] <= y & x <= Mouse[2][2] & y <= Mouse[2][3] & !RclickFLG){
			if(!RHoldFLG ){
				RightClickView();
				RightClickAction_DOWN();
				RclickFLG = true;
			}else{
				RclickFLG = true;
			}

			pushFLG = MouseKeyPosition;

			return true;
		}

		return false;
	}

	/*====================================================*/

	public boolean RightAction_UP(MotionEvent event){

		// Mirrors LeftAction_UP, with the left and right roles swapped.
		if( Mouse[2][0] <= x & Mouse[2][1] <= y & x <= Mouse[2][2] & y <= Mouse[2][3]){

			if( !HoldFLG ){
				ButtonClickUP();
			}else{
				if(RclickFLG){
					if( !RHoldFLG ){
						RHoldFLG = true;
						RclickFLG = false;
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
	}

	/*====================================================*/
	//ロックボタンのタッチ処理
	public boolean LockAction_DOWN(MotionEvent event){

		if( TouchFLG ){
			TouchFLG = false;
		}

		// Paints the pressed look unless hold mode is already on, and records that the hold button
		// itself was pressed.
		if( Mouse[4][0] <= x & Mouse[4][1] <= y & x <= Mouse[4][2] & y <= Mouse[4][3]){

			if( !HoldFLG ){
				LockClickView();
			}
			pushFLG = MouseKeyPosition;
			HoldclickFLG = true;
			return true;
		}
		return false;
	}

	/*====================================================*/
	//ロックボタンのタッチ処理
	public boolean LockAction_UP(MotionEvent event){

		if( Mouse[4][0] <= x & Mouse[4][1] <= y & x <= Mouse[4][2] & y <= Mouse[4][3]){

			// A press and release on the hold button toggles hold mode; turning it off repaints
			// the button and releases every button. A release here after pressing elsewhere only
			// lets go of any pressed mouse button.
			if(HoldclickFLG){
				if( !HoldFLG ){
					HoldFLG = true;
				}else{
					LockButtonView();
					ButtonClickUP();

					HoldFLG = false;
				}
				HoldclickFLG = false ;
			}else{
				if( LclickFLG ){
					LeftButtonClickUP();
				}
				if( RclickFLG ){
					RightButtonClickUP();
				}
			}

			return true;
		}
		return false;
	}

	/*====================================================*/

	public void ButtonAction_Move(MotionEvent event){

		// The finger slid from the button row into the pad. In hold mode, pressed buttons become
		// held so dragging keeps them down; when a button is pressed without hold mode, all
		// buttons are released. The pad then takes over pointer tracking.
		if( Mouse[0][0] <= x  & Mouse[0][1] <= y & x < Mouse[0][2] & y < Mouse[0][3]){

			if( (!LclickFLG && !RclickFLG && !HoldclickFLG) || HoldFLG ){
				//ロック中は押下中のボタンを保持状態にする
				if( LclickFLG ){
					LHoldFLG = true;
					LclickFLG = false;
				}
				if( RclickFLG ){
					RHoldFLG = true;
					RclickFLG = false;
				}
			}else{
				ButtonClickUP();
			}
			TouchFLG = true;
			pushFLG = MouseKeyPosition;
		}
	}

	/*====================================================*/
	//マウスの指離し処理
	public void ButtonClickUP(){

		LeftButtonClickUP();
		RightButtonClickUP();
		LockButtonClickUP();
	}

	/*====================================================*/
	//左クリックの指離し処理
	public void LeftButtonClickUP(){

		// Does nothing unless the left button is pressed or held, so repeated calls send at most
		// one UP.
		if( LclickFLG  || LHoldFLG ){
			LeftClickAction_UP();
			LeftButtonView();
			LclickFLG = false;
			LHoldFLG = false;
		}
	}

	/*====================================================*/
	//右クリックの指離し処理
	public void RightButtonClickUP(){

		if( RclickFLG || RHoldFLG ){
			RightClickAction_UP();
			RightButtonView();
			RclickFLG = false;
			RHoldFLG = false;
		}
	}

	/*====================================================*/
	//ロッククリックの指離し処理
	public void LockButtonClickUP(){

		// Restores the released hold-button look and turns hold mode off.
		if( HoldclickFLG || HoldFLG ){
			LockButtonView();
			HoldFLG = false;
			HoldclickFLG = false;
		}
	}

	/*====================================================*/

	/*						マウス処理一覧					*/

	public void MouseAction_MOVE(MotionEvent event){


		// Scroll detection runs first so mouseAction can skip pointer motion while scrolling;
		// scrollSwitchOFF then resets scrolling if the finger has left the strip.
		scrollSwitcher();
		mouseAction();
		scrollSwitchOFF();


	}

	public void MouseAction_DOWN(MotionEvent event){

		// A touch counts as a second tap when it comes within 250 ms of the last tap and lands
		// strictly inside the dragArea square around it. For example, with a last tap at (100,100)
		// and dragArea 10, x and y must each be between 91 and 109. The pending timer is cancelled
		// so the left button pressed by the tap stays down for the drag.
		pushFLG = MouseKeyPosition ;
		TouchFLG = true ;
		//同じポイントで0.25秒以内にタッチをした場合Drag処理へ移行する。（解除は指を離す）
		if( 250 > event.getDownTime() - MouseTouchUPTime &&
				TouchPointX - dragArea < x &  x < TouchPointX + dragArea & TouchPointY - dragArea < y & y < TouchPointY + dragArea ){

			//ドラッグ解除タイマーを中止する
			if( dst != null ){
				dst.cancel();
			}
			DragFLG = true;
		}

		//タッチポイントがスクロールエリアの範囲だった場合処理を行う
		if(    Mouse[3][0] <= x & Mouse[3][1] <= y & x <= Mouse[3][2] & y <= Mouse[3][3] ){

			//スクロールのフラグをtrueに。
			scrollTouchFLG = true;
		}

		// Saved so MouseAction_UP and the next down can compare against it.
		TouchPointX = x;
		TouchPointY = y;
	}

	public void MouseAction_UP(MotionEvent event){

		TouchFLG = false;

		//指が離れた時のマウスクリック処理
		if(    event.getEventTime() - event.getDownTime() < 200 ){

			// A touch shorter than 200 ms with no mouse button active counts as a tap.
			if( !LclickFLG && !LHoldFLG && !RclickFLG && !RHoldFLG ){

				//ダブルクリックだったら処理（ドラッグフラグの初期化
				if( dst != null && DragFLG){
					// A quick tap right after a tap: release, press and release again with 20 ms
					// pauses, which makes a double click.
					LeftClickAction_UP();
					VS.sleep(20);
					LeftClickAction_DOWN();
					VS.sleep(20);
					LeftClickAction_UP();

					DragFLG = false;
				}else{
					LeftClickAction_DOWN();

					// A new Timer is made for each tap. dragStopTask cancels its own timer once it
					// fires, and MouseAction_DOWN cancels the one in dst when a drag starts.
					dst = new Timer();
					dst.schedule(new dragStopTask(dst), 250);

					// Remembered so the next touch can test the 250 ms drag window.
					MouseTouchUPTime = event.getEventTime();
				}

			}else{//クリック中だったらUP処理をかける
				// A short touch while buttons are pressed or held releases them instead of
				// tapping.
				LeftButtonClickUP();
				RightButtonClickUP();
				this.invalidate();
			}
		}

		// A drag ends with a left release when the finger lifts; the double-click path has already
		// cleared the flag, so it is not released twice.
		if( DragFLG ){
			LeftClickAction_UP();
			DragFLG = false;
		}

		TouchPointX = x;
		TouchPointY = y;

	}
	/*====================================================*/
	//マウスのスクロール処理
	public void scrollSwitcher(){

		//スクロール処理コントロール

		//タッチポイントがスクロールエリアだった時の処理
		if(scrollTouchFLG &&
			Mouse[3][0] <= x & Mouse[3][1] <= y & x <= Mouse[3][2] & y <= Mouse[3][3]){

			//前の座標がエリア内にある場合のみフリック判定を行う
			if(Mouse[3][0] <= oldX & Mouse[3][1] <= oldY & oldX <= Mouse[3][2] & oldY <= Mouse[3][3]){

				//タッチされた座標がある程度離れていた場合、上か下にフリック動作をしたと判断し、離れた量に応じてスクロールを行う
				if( y - oldY >= 70 ){
					// A flick is a jump of 70 px or more between two move events inside the strip,
					// and sends one scroll per full 70 px; a downward jump of 150 px sends 2
					// SCROLL_DOWN. An upward flick also primes the counters so the paced scrolling
					// below carries on in the same direction.
					for( scrCnt = 0 ; scrCnt < (y - oldY)/70 ; scrCnt++){
						VS.SendMessage(SCROLL_DOWN);
					}
					scrollFLG = true;
					ScrollUpDownFLG = false;
				}else if( oldY - y >= 70 ){
					for( scrCnt = 0 ; scrCnt < (oldY - y)/70 ; scrCnt++){
						VS.SendMessage(SCROLL_UP);
					}
					scrollFLG = true;
					ScrollUpDownFLG = true;
					scrollFLG_Count = 3;
					scrollCount = 1;
				}
			}

			//スクロールフラグの処理
			if( !scrollFLG ){//すでに動作が起こっているならしない
				// Slow dragging: scrolling starts after three move events in the strip, in the
				// direction of the latest movement.
				scrollFLG_Count++;
				//三回移動すればフラグがたつ
				if( scrollFLG_Count >= 3 ){
					//スクロールフラグをtrueに
					scrollFLG = true;
					//スクロールの方向を判断する
					if( oldY < y ){
						ScrollUpDownFLG = false;
					}
					if( y < oldY ){
						ScrollUpDownFLG = true;
					}
				}
			}

			//スクロールフラグがtrueの時
			if( scrollFLG ){

				//タッチ動作を３カウントにつき一度マウススクロールを繰り出す
				if( scrollCount < scrollFLG_Count/3 ){

					if( !ScrollUpDownFLG ){
						VS.SendMessage(SCROLL_DOWN);
					}
					if( ScrollUpDownFLG ){
						VS.SendMessage(SCROLL_UP);
					}
					// Paced scrolling sends one scroll each time the count of moves passes another
					// multiple of 3. From count 3 with none sent, it sends; moves then raise the
					// count to 4, 5 and 6 before the next send. The direction is checked again on
					// the moves that send nothing.
					scrollCount++;

				}else{
					//スクロールの方向を判断する
					if( oldY < y ){
						ScrollUpDownFLG = false;
					}
					if( y < oldY ){
						ScrollUpDownFLG = true;
					}
					scrollFLG_Count++;
				}
			}
		}
	}

	//スクロールエリア以外の画面に指が侵入したとき、スクロールのスイッチをOFFにし、フラグ類を初期化
	public void scrollSwitchOFF(){

		// Moving into the pad to the left of the strip, above the strip's bottom, stops an active
		// scroll so pointer motion resumes.
		if( Mouse[0][0] <= x & Mouse[0][1] <= y & x < Mouse[3][0] & y < Mouse[3][3] ){
			if( scrollFLG ){
				scrollFLG = false;
				scrollTouchFLG = false;
				scrollCount = 0 ;
				scrollFLG_Count = 0 ;
			}
		}
	}

	public void mouseAction(){

		//スクロールでないなら
		if( !scrollFLG ){

			//マウスの移動量が固定値以下ならそのまま動かす
			if( Acceleration >= x - oldX && Acceleration >= y - oldY && x - oldX >= -(Acceleration) && y - oldY >= -(Acceleration) ){
				// Deltas within plus or minus Acceleration on both axes are sent as they are. If
				// either axis goes past it, both are multiplied by VS.getMouseSpeed(). With
				// Acceleration 12, (5,-3) is sent raw, but (20,4) is scaled.
				VS.SendMessage( POS + String.valueOf(x-oldX) + "," + String.valueOf(y-oldY) );

				//移動量が一定値を超える場合はマウス速度倍率を掛ける
			}else{
				VS.SendMessage( POS + String.valueOf((x-oldX)*VS.getMouseSpeed()) + "," + String.valueOf((y-oldY)*VS.getMouseSpeed()));
			}
		}
	}

	//左ボタンを押す
	public void LeftClickAction_DOWN( ){
		VS.SendMessage(LeftButton_DOWN);
	}
	//左ボタンを離す
	public void LeftClickAction_UP( ){
		VS.SendMessage(LeftButton_UP);
	}
	//右ボタンを押す
	public void RightClickAction_DOWN(){
		VS.SendMessage(RightButton_DOWN);
	}
	//右ボタンを離す
	public void RightClickAction_UP(){
		VS.SendMessage(RightButton_UP);
	}

	/*====================================================*/
	public class dragStopTask extends TimerTask{
		private Timer timer;
		public dragStopTask(Timer timer){ this.timer = timer; }
		@Override
		public void run(){

			// Runs on the Timer's own thread rather than the UI thread, and sends the left release
			// that finishes a single tap.
			LeftClickAction_UP();
			timer.cancel();
		}
	}

	/*====================================================*/
	public void CommandDestroy(){

		// The thread is stopped first while pushFLG still names the held key, because
		// MouseViewClear later sets it to -9. Mouse buttons are released here even in hold mode.
		KeyInputThreadDestroy();
		//特殊処理系即時クリア
		ControlCommandClear( );
		//マウス全般クリア
		LeftButtonClickUP();
		RightButtonClickUP();

		MouseViewClear( );
	}

	/*====================================================*/
	//ファイルの書き出し機能
	public void Export(String fPath){

		try{
			// Needs bmp to exist, because the layout is written together with the current bitmap
			// size.
			IO.Export(fPath,
					key , bmp.getWidth() , bmp.getHeight(),
					cmd , txtFLG);
		}catch(Exception e){

		}
	}

	/*====================================================*/
	//ファイル読み込み機能
	public boolean Import(String fPath){

		try{
			// On success, the imported rectangles, commands and texts replace the current ones and
			// are saved for the current size. All presses are released, and the views are rebuilt
			// through VS. A failed import or any exception shows a toast and returns false.
			if( !IO.Import( fPath , bmp.getWidth() , bmp.getHeight() )){
				VS.toast( VS.getContext().getResources().getString(R.string.ErrorMESSAGE3), 1);
				return false;
			}else{
				key = IO.getTouchAreaArray();
				cmd = IO.getCommandArray();
				txtFLG = IO.getTextArray();

				IO.SaveTouchAreaArray( VS , key , bmp.getWidth() , bmp.getHeight() );//画面タッチ座標の保存
				IO.SaveCommandArray( VS , cmd);
				IO.SaveTextArray( VS , txtFLG);

				CommandDestroy();//キーを押下解除

				VS.getParty().OriginalViewRecycle();
				VS.setMenu( 5 );
				VS.setView();
				VS.getParty().OriginalEditViewRecycle( );
			}

		}catch(Exception e){
			VS.toast( VS.getContext().getResources().getString(R.string.ErrorMESSAGE1) , 1);
			return false;
		}

		return true;
	}
	/*====================================================*/

	public void Recycle(){

		// Stops the pending tap timer and frees the bitmap. Afterwards the view has no arrays, so
		// it must not draw or receive touches again.
		if( dst != null ){
			dst.cancel();
			dst = null;
		}

		if( bmp != null ){
			if( !bmp.isRecycled() ){
				bmp.recycle();
			}
		}

		IO = null;
		bmp = null;
		bmpCanvas = null;
		key = null ;
		KeyText = null;
		KeyTextList = null;
		cmd = null;
		txtFLG = null;
		Mouse = null ;
		txtPaint = null ;
		shadowPaint = null ;
		rectf = null;
		this.destroyDrawingCache();//描画キャッシュの破棄
	}
}
