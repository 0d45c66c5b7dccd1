/*
 * Builds a screen as a vertical LinearLayout. Its top row is a full-width horizontal layout
 * holding one "▼" button, and below it sits the mouse view taken from VS.getParty(). The
 * constructor builds everything at once and getView hands out the outer layout. Recycle tears both
 * layouts down and sets UIM to null, so getView must not be called after it.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.view.View;
import android.widget.LinearLayout;

public class MouseView2 {

	private ValueStructure VS = null;
	private UIMaker UIM = null;
	private UIMaker UIM2 = null;

	//========================================================================================
	//	クラス
	//========================================================================================

	//========================================================================================
	//  コンストラクタ
	//========================================================================================
	/**
	 * Constructor
	 * @param _VS
	 */
	public MouseView2( ValueStructure _VS ){
		VS = _VS;
		setView();
	}


	/**
	 * viewを生成する
	 */
	public void setView(){
		//=============================================
		//			UIMaker
		//=============================================
		UIM = new UIMaker( VS.getContext() );
		// Two builders are used because each one supplies a single layout here: UIM the outer
		// column and UIM2 the button row.
		UIM2 = new UIMaker( VS.getContext() );

		//=============================================
		//			生成
		//=============================================
		UIM.setLinearLayout();
		UIM.setOrientation_VERTICAL();
		UIM2.setLinearLayout();
		UIM2.setOrientation_HORIZONTAL();
		UIM2.setParams_FW();


		UIM2.add_Button( "▼" );
		// Index 0 is the button just added, the only one UIM2 receives. A click opens the
		// text-input dialog through VS.
		UIM2.getButton(0).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){ VS.getDialog().SendTextInputDialog(); }
		});

		UIM.setParams_FW();
		UIM.add_ChildLinearLayout( UIM2.getLinearLayout() );

		UIM.setParams_FW();
		UIM.add_setView( VS.getParty().getMouseView() );
	}


	/**
	 * viewを返す
	 */
	public LinearLayout getView(){
		return UIM.getLinearLayout();
	}


	/**
	 * ボタンのヒープを開放、オブジェクトの再利用
	 * Activityのpause時、またはonDestoryから呼び出すのが望ましい。
	 */
	public void Recycle(){
		//=============================================
		//			リサイクル
		//=============================================
		if( UIM2 != null ){
			if(UIM2.getButton(0) != null ){ UIM2.getButton(0).destroyDrawingCache(); }
			UIM2.getLinearLayout().removeAllViews();
			UIM2.Recycle();
			// Setting both fields to null makes a second Recycle call skip these blocks.
			UIM2 = null;
		}

		if( UIM != null ){
			if(UIM.getLinearLayout() != null ){ UIM.getLinearLayout().destroyDrawingCache(); }
			UIM.getLinearLayout().removeAllViews();
			UIM.Recycle();
			UIM = null;
		}
	}


}
