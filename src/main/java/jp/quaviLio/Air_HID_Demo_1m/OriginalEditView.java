/*
 * Lets the user draw rectangular touch areas on a white bitmap, move existing ones by dragging,
 * delete them, and open a per-area edit screen with a quick tap. Each area is a KeyPoint row of
 * left, top, right and bottom pixels, with cmd and txt entries at the same index, and KeyCount
 * tracks how many rows are in use. onSizeChanged loads or rescales the areas and resets the
 * bitmap; the next onDraw counts the loaded rows once, and after that it only copies the bitmap to
 * the screen. Touch handlers and menu methods paint straight into bmpCanvas and then call
 * invalidate. pushFLG keeps the last pressed area for the command and text accessors and for
 * delete, and EditFLG marks unsaved changes until TouchAreaSave writes them through FileIO.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * All drawing goes into the private bitmap, not onDraw's canvas, so areas drawn earlier stay until
 * a handler fills the bitmap with white again.
 */
public class OriginalEditView extends View {/*------ボタン位置編集パネル*/
	private Bitmap bmp=null;// ビットマップイメージ
	private Canvas bmpCanvas;//ビットマップ(キャンバス)
	private Paint RectPaint,LinePaint;//ペイントをセットする変数
    /**
     * x,y hold the press point and, while an area is dragged, the last finger position; m,n hold
     * the opposite corner of a new area; i is one loop index shared by every method.
     */
    private int x,y,//スタート地点
				m,n,//ゴール地点
				Xspread,Yspread,//感覚
				i,
				disWidth,disHeight;//現在の端末の解像度を知る。（指が範囲から外れた場合0にしたり、解像度を超えた場合はその値までにするなどの処理に使う）
    private boolean FirstLoadFLG=true,//最初にローディングする場合に使用する
    				EditFLG=false,//編集したかどうか調べるかんすう
    				CreatedFLG=false,//タッチダウンしたときと、ドラッグしたときに、そのエリア作成済みかどうか調べるための変数
    				MaxKeyFLG=false;//最大数のボタン確保してかどうか確認フラグ
    private static int MAXKEY=128;//生成可能なボタンの最大数
	/**
	 * A row whose right or bottom value is zero ends the list when onDraw counts the rows.
	 */
	private int[][] KeyPoint=new int[MAXKEY][4];//タッチエリアの場所や大きさの座標を保存
	private int[] MovePoint=new int[4];//移動させるエリア座標用
	private FileIO TAIO;//タッチエリアやコマンドを読み書きするためのクラス
	private String[] cmd=new String[MAXKEY],//タッチエリアごとのコマンド
					txt=new String[MAXKEY];//テキスト表示をするかしないかの配列
	/**
	 * When all MAXKEY rows are used, this is held at MAXKEY-1 and MaxKeyFLG is set, so in that
	 * state the last used row is KeyCount itself.
	 */
	private int KeyCount=0;//監視しなくてはならないボタンの数(タッチエリアの数)
    private RectF rectf;//四角を作る
    private ValueStructure VS;//値を格納しにいきする場合
    private long dTime;//タッチダウンから次のタッチアップまでの時間//動作の挙動を設定する
    /**
     * Stays set after the finger lifts, so setCommand, getCommand, the text flag methods and
     * TouchAreaDelete act on the last pressed area.
     */
    private int pushFLG=0;//タッチダウンしたエリアの番号
    public OriginalEditView(ValueStructure VS){
	    super(VS.getContext());
	    this.VS=VS;
	    this.setFocusable(true);
		setFocusableInTouchMode(true);
		FirstSet();
	}
	/**
	 * Reads commands and text flags from storage here; area coordinates are read later in
	 * onSizeChanged, because they are scaled to the view's size. LinePaint draws gray borders and
	 * RectPaint fills a translucent cyan highlight.
	 */
	@SuppressWarnings("static-access")
	private void FirstSet() {
		x=0;
		y=0;
		TAIO=new FileIO();
		cmd=TAIO.getCommandArray(VS);//まず保存されていたコマンドを読み出す。
		txt=TAIO.getTextArray(VS);
		//Paintのセット
		LinePaint = new Paint();
		//線を描写に設定
		LinePaint.setStyle(Paint.Style.STROKE);
		//線の太さ
		LinePaint.setStrokeWidth(2);
		//【重要】スムージングをおこなう(円や線など角の部分を滑らかにする)
		LinePaint.setAntiAlias(true);
		LinePaint.setARGB(255,50,50,50);//グレーにする
		RectPaint=new Paint();
		RectPaint.setARGB(125,153,255,255);
		rectf=new RectF();
	}
	/**
	 * Saved areas are reloaded scaled to the new size; unsaved areas are kept and scaled instead.
	 * The bitmap is made at the new size, and the next onDraw counts and draws the areas again.
	 */
	@Override protected void onSizeChanged(int w,int h,int oldw,int oldh){
		disWidth=w;
		disHeight=h;
		// Unsaved edits are scaled in memory with integer math: a left edge of 100 going from
		// width 480 to 800 becomes 100*800/480 = 166. Otherwise the saved areas are read again at
		// the new size.
		if(EditFLG && 0<oldw && 0<oldh){
			for(i=0;i<MAXKEY;i++){
				KeyPoint[i][0]=KeyPoint[i][0]*w/oldw;
				KeyPoint[i][1]=KeyPoint[i][1]*h/oldh;
				KeyPoint[i][2]=KeyPoint[i][2]*w/oldw;
				KeyPoint[i][3]=KeyPoint[i][3]*h/oldh;
			}
		}else KeyPoint=TAIO.getTouchAreaArray(VS,w,h);//現在の解像度に合わせて保存済みのタッチエリア座標を読み出す。
		// The bitmap is reused only when its size already matches the view; it is cleared either
		// way.
		if(bmp==null || bmp.getWidth()!=w || bmp.getHeight()!=h){
			bmp=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_4444);
		}
		//ビットマップに描画するキャンバスを作成し、白で塗りつぶす
		bmpCanvas=new Canvas(bmp);
		bmpCanvas.drawColor(Color.WHITE);
		// Setting KeyCount to zero and FirstLoadFLG to true makes the next onDraw count and draw
		// the rows again.
		KeyCount=0;
		MaxKeyFLG=false;
		FirstLoadFLG=true;
	}
	@Override protected void onDraw(Canvas canvas){
		if(FirstLoadFLG){//最初に読み込むときのみ通る
			// Counts rows from index 0 and stops at the first empty row. If rows 0 to 2 are filled
			// and row 3 is zero, KeyCount becomes 3.
			while(KeyCount<MAXKEY){
				if(KeyPoint[KeyCount][2]!=0 && KeyPoint[KeyCount][3]!=0){
					bmpCanvas.drawRect(KeyPoint[KeyCount][0],KeyPoint[KeyCount][1],KeyPoint[KeyCount][2],KeyPoint[KeyCount][3],LinePaint);
					KeyCount++;
				}else{
					break;
				}
			}
			// A completely full array leaves KeyCount at 127 with MaxKeyFLG set.
			if(MAXKEY==KeyCount){MaxKeyFLG=true;KeyCount--;}
			FirstLoadFLG=false;
		}
		canvas.drawBitmap(bmp,0,0,null);
	}
	@Override public boolean onTouchEvent(MotionEvent event){
		// Records the press point and tests areas in index order with inclusive edges; the first
		// area that contains the point becomes pushFLG, its press time is saved, and it gets a
		// highlight inset by 2 pixels.
		if(event.getAction()==event.ACTION_DOWN){//最初にタッチしたとき
			x=(int)event.getX();
			y=(int)event.getY();
			CreatedFLG=false;
			if(KeyCount>0){
				i=0;
				while(i<KeyCount){
					if(i<=(MAXKEY-1)){
						if(KeyPoint[i][0]<=x && KeyPoint[i][1]<=y && x<=KeyPoint[i][2] && y<=KeyPoint[i][3]){
							CreatedFLG=true;
							pushFLG=i;
							dTime=System.currentTimeMillis();
							rectf.set(KeyPoint[i][0]+2, KeyPoint[i][1]+2, KeyPoint[i][2]-2, KeyPoint[i][3]-2);
			            	bmpCanvas.drawRect(rectf,RectPaint);
							break;
						}
					}
					i++;
				}
			}
		}else if(event.getAction()==event.ACTION_MOVE){//指が動いたとき　チェックする箇所
			// The press missed every area, so a rubber-band outline of a new area is drawn from
			// the press point to the finger.
			if(!CreatedFLG){
				// The outline is redrawn only when both coordinates differ from the press point,
				// so a purely horizontal or vertical move leaves the bitmap unchanged.
				if(x!=(int)event.getX() && y!=(int)event.getY()){
					bmpCanvas.drawColor(Color.WHITE);//全消去
					if(KeyCount>0){
						i=0;
						while(i<KeyCount){
							if(i<=(MAXKEY-1)){
								bmpCanvas.drawRect(KeyPoint[i][0],KeyPoint[i][1],KeyPoint[i][2],KeyPoint[i][3], LinePaint);//描写
							}
							i++;
						}
					}//既存のエリア描写
					//ドラッグ中の枠を画面内に収めて描写
					if(0<= (int)event.getX() && 0<= (int)event.getY()){
						if((int)event.getX()<=disWidth && (int)event.getY()<=disHeight){
							bmpCanvas.drawRect(x, y, (int)event.getX(), (int)event.getY(), LinePaint);
						}else if(disWidth<(int)event.getX() && (int)event.getY()<=disHeight){
							bmpCanvas.drawRect(x, y, disWidth, (int)event.getY(), LinePaint);
						}else if((int)event.getX()<=disWidth && disHeight<(int)event.getY()){
							bmpCanvas.drawRect(x, y, (int)event.getX(), disHeight, LinePaint);
						}else if(disWidth<(int)event.getX() && disHeight<(int)event.getY()){
							bmpCanvas.drawRect(x, y, disWidth, disHeight, LinePaint);
						}
					}else{
						if((int)event.getX()<0 && 0<=(int)event.getY()){
							bmpCanvas.drawRect(x, y, 0, (int)event.getY(), LinePaint);
						}
						if(0<=(int)event.getX() && (int)event.getY()<0){
							bmpCanvas.drawRect(x, y, (int)event.getX(), 0, LinePaint);
						}
						if((int)event.getX()<0 && (int)event.getY()<0){
							bmpCanvas.drawRect(x, y, 0, 0, LinePaint);
						}
							
					}
				}
			}else if(CreatedFLG){
				// CreatedFLG is reused here as a collision flag for this event; it is set back to
				// true at the end so later MOVE and UP events still count as a drag.
				CreatedFLG=false;
				Xspread=(int)event.getX()-x;
				Yspread=(int)event.getY()-y;
				// Any offset of at least one pixel on either axis moves the area.
				if(Xspread>=1 || Xspread<=-1 || Yspread>=1 || Yspread<=-1){
					MovePoint[0]=KeyPoint[pushFLG][0]+Xspread;//左上ｘ
					MovePoint[2]=KeyPoint[pushFLG][2]+Xspread;//右下ｘ
					MovePoint[1]=KeyPoint[pushFLG][1]+Yspread;//左上ｙ
					MovePoint[3]=KeyPoint[pushFLG][3]+Yspread;//右下ｙ
					// Moving x,y to the finger makes each MOVE shift the area by the offset since
					// the previous event, not since the press.
					x=(int)event.getX();//ドラッグした前後の座標を保存
					y=(int)event.getY();
					i=0;
					// Tests the moved rectangle against every other area for corner containment
					// and overlap; the first match cancels the move for this event.
					while(i<KeyCount){
						if(i!=pushFLG){
							if(KeyPoint[i][0]<=MovePoint[2] && KeyPoint[i][1]<=MovePoint[3] && MovePoint[2]<=KeyPoint[i][2] && MovePoint[3]<=KeyPoint[i][3]){
								CreatedFLG=true;
								break;
							}//救い配置　左上から右下の位置が他のエリアがある場合
							if(KeyPoint[i][0]<=MovePoint[0] && KeyPoint[i][1]<=MovePoint[1] && MovePoint[0]<=KeyPoint[i][2] && MovePoint[1]<=KeyPoint[i][3]){
								CreatedFLG=true;
								break;
							}//左上ｘｙが他エリアの中に入っている場合
							if(MovePoint[0]<=KeyPoint[i][0] && MovePoint[1]<=KeyPoint[i][1] && KeyPoint[i][0]<=MovePoint[2] && KeyPoint[i][1]<=MovePoint[3]){
								CreatedFLG=true;
								break;
							}//既存のエリアが移動している枠の中に存在する
							if(MovePoint[0]<=KeyPoint[i][0] && MovePoint[1]<=KeyPoint[i][3] && KeyPoint[i][0]<=MovePoint[2] && KeyPoint[i][3]<=MovePoint[3]){
								CreatedFLG=true;
								break;
							}//既存のエリア左下ｘｙが移動している枠の中に存在する
							if(MovePoint[0]<=KeyPoint[i][2] && MovePoint[1]<=KeyPoint[i][1] && KeyPoint[i][2]<=MovePoint[2] && KeyPoint[i][1]<=MovePoint[3]){
								CreatedFLG=true;
								break;
							}//既存のエリア右上ｘｙが移動している枠の中に存在する
							if(MovePoint[0]<=KeyPoint[i][2] && MovePoint[1]<=KeyPoint[i][3] && KeyPoint[i][2]<=MovePoint[2] && KeyPoint[i][3]<=MovePoint[3]){
								CreatedFLG=true;
								break;
							}//既存のエリア右下ｘｙが移動している枠の中に存在する
							if(MovePoint[0]<=KeyPoint[i][0] && MovePoint[1]<=KeyPoint[i][1] && KeyPoint[i][2]<=MovePoint[2] && KeyPoint[i][3]<=MovePoint[3]){
								CreatedFLG=true;
								break;
							}//移動している枠の中に存在する既存のエリア
							if(KeyPoint[i][0]<=MovePoint[0] && MovePoint[1]<=KeyPoint[i][1] && MovePoint[2]<=KeyPoint[i][2] && KeyPoint[i][1]<=MovePoint[3]){
								CreatedFLG=true;
								break;
							}//移動している枠の中に既存のエリアが入っている
							if(MovePoint[0]<=KeyPoint[i][0] && KeyPoint[i][1]<=MovePoint[1] && KeyPoint[i][0]<=MovePoint[2] && MovePoint[3]<=KeyPoint[i][3]){
								CreatedFLG=true;
								break;
							}//移動している枠の中に既存のエリアが入っている
							if(KeyPoint[i][0]<=MovePoint[0] && KeyPoint[i][1]<=MovePoint[1] && MovePoint[2]<=KeyPoint[i][2] && MovePoint[3]<=KeyPoint[i][3]){
							}//既存のエリアの中に移動している枠が入っている
						}
						i++;
					}
					if(!CreatedFLG){
						// A move that stays inside the view is applied directly.
						if(MovePoint[0]>=0 && MovePoint[1]>=0 && disWidth>=MovePoint[2] && disHeight>=MovePoint[3]){//移動しても問題なければ・・
							KeyPoint[pushFLG][0]=MovePoint[0];
							KeyPoint[pushFLG][1]=MovePoint[1];
							KeyPoint[pushFLG][2]=MovePoint[2];
							KeyPoint[pushFLG][3]=MovePoint[3];
						}else {
							// Clamping uses the area's old position, which keeps its size: an area
							// spanning 10..110 pushed past the left edge becomes 0..100.
							if(MovePoint[0]<0){
								KeyPoint[pushFLG][2]=KeyPoint[pushFLG][2]-KeyPoint[pushFLG][0];
								KeyPoint[pushFLG][0]=0;
							}
							if(MovePoint[1]<0){
								KeyPoint[pushFLG][3]=KeyPoint[pushFLG][3]-KeyPoint[pushFLG][1];
								KeyPoint[pushFLG][1]=0;
							}
							// Past the right edge, the area is placed so its right side sits at
							// disWidth and its old width is kept.
							if(disWidth<MovePoint[2]){
								KeyPoint[pushFLG][0]=disWidth-(KeyPoint[pushFLG][2]-KeyPoint[pushFLG][0]);
								KeyPoint[pushFLG][2]=disWidth;
							}
							if(disHeight<MovePoint[3]){
								KeyPoint[pushFLG][1]=disHeight-(KeyPoint[pushFLG][3]-KeyPoint[pushFLG][1]);
								KeyPoint[pushFLG][3]=disHeight;
							}
						}
						// Redraws every area and highlights the moved one at its new position.
						EditFLG=true;
						bmpCanvas.drawColor(Color.WHITE);//全消去
						if(KeyCount>0){
							i=0;
							while(i<KeyCount){
								if(i<=(MAXKEY-1)){
									bmpCanvas.drawRect(KeyPoint[i][0],KeyPoint[i][1],KeyPoint[i][2],KeyPoint[i][3], LinePaint);
									if(i==pushFLG){
										rectf.set(KeyPoint[i][0]+2, KeyPoint[i][1]+2, KeyPoint[i][2]-2, KeyPoint[i][3]-2);
						            	bmpCanvas.drawRect(rectf,RectPaint);
									}
								}//移動目的地に描写
								i++;
							}
						}
					}
				}
				CreatedFLG=true;
			}
		}else if(event.getAction()==event.ACTION_UP){//指を離したとき
			// A release strictly inside the pressed area within 250 ms of the press switches to
			// menu 7 and the edit layout. The time is measured from the press, so a short drag
			// released inside the area also qualifies.
			if(CreatedFLG){//既存のエリアをタッチしていた場合
				if(KeyCount>0){
					i=0;
					//同じエリアを短時間で離した場合は編集画面に切り替える
					while(i<KeyCount){
						if(i<=(MAXKEY-1)){
							if(KeyPoint[i][0]<(int)event.getX() && KeyPoint[i][1]<(int)event.getY() && (int)event.getX()<KeyPoint[i][2] && (int)event.getY()<KeyPoint[i][3]){
								if((System.currentTimeMillis()-dTime)<250){
									if(i==pushFLG){
										VS.setMenu(7);
						        		VS.setContentView(VS.getParty().getOriginalLayout().getOriginalLayout());
									}
								}
							}
						}
						i++;
					}
				}
				// Fills the highlight with opaque white, then restores the translucent cyan for
				// the next highlight.
				rectf.set(KeyPoint[pushFLG][0]+2, KeyPoint[pushFLG][1]+2, KeyPoint[pushFLG][2]-2, KeyPoint[pushFLG][3]-2);
            	RectPaint.setARGB(255,255,255,255);
            	bmpCanvas.drawRect(rectf,RectPaint);//囲いを書くがこれを書かなかった場合、次回の作成の際に囲いが白く残って消うせずに残っているため、これで消しておく
            	RectPaint.setARGB(125,153,255,255);
			}else if(!CreatedFLG){//新しいエリアを作成する場合
				// A new area needs movement on both axes.
				if(x-(int)event.getX()!=0 && y-(int)event.getY()!=0){
					// If either axis moved 2 pixels or less, the outline is erased and nothing is
					// created. A press at (100,100) released at (101,300) gives dx=-1, so the
					// outline is discarded.
					if(2>=x-(int)event.getX() && x-(int)event.getX()>=-2 || 2>=y-(int)event.getY() && y-(int)event.getY()>=-2){
						bmpCanvas.drawColor(Color.WHITE);//全消去
						i=0;
						while(i<KeyCount){
							if(i<=(MAXKEY-1)){
								bmpCanvas.drawRect(KeyPoint[i][0],KeyPoint[i][1],KeyPoint[i][2],KeyPoint[i][3], LinePaint);
							}
							i++;
						}
					}else{
						//最後の場所からすたーと場所しか取れないので、左上がある場合とそうでない場合を、タブルチェックして適宜専用する事
						if(x<(int)event.getX() && y<(int)event.getY()){
							m=(int)event.getX();
							n=(int)event.getY();
						}if((int)event.getX()<x && (int)event.getY()<y){
							m=x;
							n=y;
							x=(int)event.getX();
							y=(int)event.getY();
						}if(x<(int)event.getX() && (int)event.getY()<y){
							m=(int)event.getX();
							n=y;
							y=(int)event.getY();
						}if((int)event.getX()<x && y<(int)event.getY()){
							m=x;
							n=(int)event.getY();
							x=(int)event.getX();
						}
						//選択エリアが端末の解像度を越えてる場合
						if(x<0){x=0;}if(y<0){y=0;}
						if(disWidth<m){m=disWidth;}if(disHeight<n){n=disHeight;}

						//既存のエリアが存在する場合は生成しないし、表示しない。
						if(KeyCount>0){
							i=0;
							while(i<KeyCount){
								if(KeyPoint[i][0]<=m && KeyPoint[i][1]<=n && m<=KeyPoint[i][2] && n<=KeyPoint[i][3]){
									CreatedFLG=true;//救い配置　左上から右下の位置が他のエリアがある場合
								}else if(KeyPoint[i][0]<=x && KeyPoint[i][1]<=y && x<=KeyPoint[i][2] && y<=KeyPoint[i][3]){
									CreatedFLG=true;//左上ｘｙが他エリアの中に入っている場合
								}else if(x<=KeyPoint[i][0] && y<=KeyPoint[i][1] && KeyPoint[i][0]<=m && KeyPoint[i][1]<=n){
									CreatedFLG=true;//既存のエリアが移動している枠の中に存在する
								}else if(x<=KeyPoint[i][0] && y<=KeyPoint[i][3] && KeyPoint[i][0]<=m && KeyPoint[i][3]<=n){
									CreatedFLG=true;//既存のエリア左下ｘｙが移動している枠の中に存在する
								}else if(x<=KeyPoint[i][2] && y<=KeyPoint[i][1] && KeyPoint[i][2]<=m && KeyPoint[i][1]<=n){
									CreatedFLG=true;//既存のエリア右上ｘｙが移動している枠の中に存在する
								}else if(x<=KeyPoint[i][2] && y<=KeyPoint[i][3] && KeyPoint[i][2]<=m && KeyPoint[i][3]<=n){
									CreatedFLG=true;//既存のエリア右下ｘｙが移動している枠の中に存在する
								}else if(x<=KeyPoint[i][0] && y<=KeyPoint[i][1] && KeyPoint[i][2]<=m && KeyPoint[i][3]<=n){
									CreatedFLG=true;//移動している枠の中に存在する既存のエリア
								}else if(KeyPoint[i][0]<=x && y<=KeyPoint[i][1] && m<=KeyPoint[i][2] && KeyPoint[i][1]<=n){
									CreatedFLG=true;//移動している枠の中に既存のエリアが入っている
								}else if(x<=KeyPoint[i][0] && KeyPoint[i][1]<=y && KeyPoint[i][0]<=m && n<=KeyPoint[i][3]){
									CreatedFLG=true;//移動している枠の中に既存のエリアが入っている
								}
								i++;
							}
							
							if(CreatedFLG || MaxKeyFLG){
								//作成済みのエリアが表示されている可能性があるため、見えなくして再度描写する
								bmpCanvas.drawColor(Color.WHITE);//全消去
								i=0;
								while(i<KeyCount){
									if(i<=(MAXKEY-1)){
										bmpCanvas.drawRect(KeyPoint[i][0],KeyPoint[i][1],KeyPoint[i][2],KeyPoint[i][3],LinePaint);
									}//作成済みのエリアが画面上に映っているが表で保存されている位置に作成済み
									i++;
								}
							}
						}
						// The new area is appended at index KeyCount. Reaching MAXKEY sets
						// MaxKeyFLG, which blocks further areas until one is deleted or the layout
						// is cleared or reloaded.
						if(!CreatedFLG && x < m && y < n && !MaxKeyFLG){
							KeyPoint[KeyCount][0]=x;//現在生成されているボタンの数の場所から保存
							KeyPoint[KeyCount][1]=y;
							KeyPoint[KeyCount][2]=m;
							KeyPoint[KeyCount][3]=n;
							KeyCount++;
							if(MAXKEY==KeyCount){
								MaxKeyFLG=true;
								KeyCount--;		
							}
							EditFLG=true;
						}
					}
				}
			}
		}
		// Returning true keeps the MOVE and UP events of the gesture coming to this view.
		invalidate();
		return true;
	}
	/*---セーブ時に呼び出される---変数のタッチエリアとコマンドと表示を保存する。
	 */
	public void TouchAreaSave() {
		try{
			TAIO.SaveTouchAreaArray(VS,KeyPoint,disWidth,disHeight);//解像度でばらけるので、解像度を渡す
			TAIO.SaveCommandArray(VS,cmd);//コマンドも保存しなければ意味がない
			TAIO.SaveTextArray(VS,txt);//テキスト表示のフラグも保存する
			EditFLG=false;//ファイルを保存したら保存可能かどうかチェックするフラグを折る。
		}catch(Exception e){
			VS.getDialog().showDialog(VS.getLTrans().getErrorTitle2(),VS.getLTrans().getErrorMessage2());
		}
	}
	/*リトライ*/
	public void TouchAreaClear() {
		KeyPoint=new int[MAXKEY][4];
		cmd=new String[MAXKEY];
		txt=new String[MAXKEY];
		KeyCount=0;
		MaxKeyFLG=false;
		EditFLG=true;
		bmpCanvas.drawColor(Color.WHITE);
		invalidate();
	}
	/*--デフォルトキーボードレイアウトをユーザーが選んだ場合、それをメニューから呼び出せる*/
	public void LoadKeyBoard(int BOARDMODE){
		KeyArrayCreate KAC=new KeyArrayCreate();
		KAC.setKeyBoardMode(BOARDMODE);
		KeyPoint=new int[MAXKEY][4];
		cmd=new String[MAXKEY];
		txt=new String[MAXKEY];
		KeyPoint=KAC.getKeyBoardArray(disWidth,disHeight);
		cmd=KAC.getKeyBoardCommandArray();
		KeyCount=0;
		MaxKeyFLG=false;
		EditFLG=true;
		FirstLoadFLG=true;
		bmpCanvas.drawColor(Color.WHITE);
		invalidate();
	}
	/*--削除(選択中のエリアとコマンドテキストを削除する。)
	 */
	public void TouchAreaDelete(){
		// pushFLG must name an area: past the last one (a second delete without a new touch)
		// there is nothing to delete.
		if(KeyCount>0 && (pushFLG<KeyCount || MaxKeyFLG)){
			if(KeyCount==1){
				KeyPoint=new int[MAXKEY][4];
				cmd=new String[MAXKEY];
				txt=new String[MAXKEY];
				KeyCount=0;
				bmpCanvas.drawColor(Color.WHITE);
			}else{
				// pushFLG can equal KeyCount only when the array is full, and then it names the
				// last row, so only that row is cleared.
				if(pushFLG==KeyCount){
					//そのまま最後から１つを削除
					KeyPoint[pushFLG][0]=0;
					KeyPoint[pushFLG][1]=0;
					KeyPoint[pushFLG][2]=0;
					KeyPoint[pushFLG][3]=0;
					cmd[pushFLG]="";
					txt[pushFLG]="0";
				}else{
					//後ろのエリアを1つずつ前に詰める
					i=pushFLG;
					while(i<=KeyCount){
						if(i!=KeyCount){
							KeyPoint[i][0]=KeyPoint[i+1][0];
							KeyPoint[i][1]=KeyPoint[i+1][1];
							KeyPoint[i][2]=KeyPoint[i+1][2];
							KeyPoint[i][3]=KeyPoint[i+1][3];
							cmd[i]=cmd[i+1];
							txt[i]=txt[i+1];
						}
						if(i==KeyCount){
							KeyPoint[i][0]=0;
							KeyPoint[i][1]=0;
							KeyPoint[i][2]=0;
							KeyPoint[i][3]=0;
							cmd[i]="";
							txt[i]="0";
						}
						i++;
					}
				}
				// In the full state, KeyCount already indexes the last row, so clearing MaxKeyFLG
				// alone leaves it as the correct count.
				if(MaxKeyFLG){
					MaxKeyFLG=false;
				}else{
					KeyCount--;
				}//最大個数を1つさげる
				bmpCanvas.drawColor(Color.WHITE);
				i=0;
				while(i<KeyCount){
					bmpCanvas.drawRect(KeyPoint[i][0], KeyPoint[i][1], KeyPoint[i][2], KeyPoint[i][3], LinePaint);
					i++;
				}
			}
		}
		EditFLG=true;
		invalidate();
	}
	/**
	 * Gives callers the canvas of the editor's bitmap, so anything they draw shows on the next
	 * invalidate.
	 */
	public Canvas getbmpCanvas(){
		return bmpCanvas;
	}
	public void setEditFLG(boolean eflg){
		EditFLG=eflg;
	}
	public boolean getEditFLG(){
		return EditFLG;
	}
	/**
	 * Writes to the last pressed area; the text flag setter below does the same.
	 */
	public void setCommand(String cmdStr){
		cmd[pushFLG]=cmdStr;
	}
	/**
	 * A null or empty command is returned as a single tab.
	 */
	public String getCommand(){
		String str; 
		if(cmd[pushFLG]==null){//nullの場合を考慮する
			str="\t";//nullはTABを指定することで回避
		}else if(cmd[pushFLG].length()==0 || cmd[pushFLG].equals("")){//未使用のコマンドの場合もTABで表示
			str="\t";
		}else{
			str=cmd[pushFLG];
		}
		return str;
	}
	public String[] getCommandArray(){
		return cmd;
	}
	public String getTextShowFLG(){
		return txt[pushFLG];
	}
	/*---テキスト表示のフラグを指定するメソッド---*/
	public void setTextShowFLG(String text){
		txt[pushFLG]=text;
	}
	/*---リサイクルメソッド---*/
	public void Recycle(){
		if(bmp!=null){
			if(!bmp.isRecycled()){
				bmp.recycle();
			}
		}
		TAIO=null;
		bmp=null;
		bmpCanvas=null;
		LinePaint=null;
		RectPaint=null;
		rectf=null;
		KeyPoint=null;
		MovePoint=null;
		cmd=null;
		txt=null;
		destroyDrawingCache(); 
	}
}
