/*
 * Builds and shows the app's dialogs on the Activity taken from the ValueStructure: yes/no/cancel
 * confirmations that pass the choice on to ValueStructure and its party object, a reusable text
 * panel whose buttons send text and key messages through VS.SendMessage, and a file-name dialog
 * that exports a backup file. The confirmation methods keep their builder in ADB, and every button
 * handler shown sets it back to null. The text panel is built on the first call to
 * SendTextInputDialog and reused after that, with editFlg shared between its listeners.
 * ExportDialog builds its dialog only while ExDL is null, and its OK, Cancel and back paths set
 * ExDL to null again. Recycle drops the stored dialogs and widgets.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

/*
 * Air HID 
 */
public class Dialogs {

	/**
	 * Builder for the confirmation dialog on screen; each show method replaces it with a new
	 * builder and each button handler sets it to null.
	 */
	private AlertDialog.Builder ADB = null;
	/**
	 * Text-input dialog, built once by SendTextInputDialog and reused while non-null; setting it
	 * to null in Recycle makes the next call build it again.
	 */
	private Dialog DL = null;
	private LinearLayout lLay = null;
	private EditText etxt = null;
	private Button snd = null;
	private Button clr = null;
	private ImageButton mic = null;
	private Button fsh = null;
	private Button entr = null;
	private Button bs = null;
	private Button del = null;
	private Button ltab = null;
	private Button rtab = null;
	private Button right = null;
	private Button left = null;
	private Button up = null;
	private Button down = null;
	private Button select = null;
	private Button copy = null;
	private Button paste = null;
	
	/**
	 * False while the edit text holds the prompt string; the first touch or key press clears the
	 * prompt and sets it true, and Send does nothing while it is false.
	 */
	private boolean editFlg = false;

	private View inputView = null;

	/**
	 * Pause passed to VS.sleep between each key message and its matching "_UP" message, and after
	 * each text send.
	 */
	private final int sTime = 30;
	
	private Activity AC;
	private ValueStructure VS;
	private LanguageTranslation LTrans;
	
	/**
	 * Export dialog and its two layout helpers; non-null ExDL means an export dialog is open, so
	 * another ExportDialog call does nothing.
	 */
	private Dialog ExDL = null;
	private UIMaker ExUIM = null;
	private UIMaker ExUIMbtn = null;

	// コンストラクタ
	public Dialogs(ValueStructure vs){
		// The Activity and the translation helper are read once here, so every dialog is built on
		// the Activity vs held when this object was made.
		AC =  vs.getActivity();
		VS = vs;
		LTrans = VS.getLTrans();
	}

	// 簡易メッセージダイアログ
	public void showDialog(String title, String text){
		// A new builder is made on each call and replaces any earlier one held in ADB.
		this.ADB = new AlertDialog.Builder(this.AC);
		this.ADB.setTitle(title);
		this.ADB.setMessage(text);
		this.ADB.setPositiveButton("OK",   
							new DialogInterface.OnClickListener() {
                                public void onClick(
                                		DialogInterface dialog,
                                		int whichButton) {
                                	// OKが押されたとき
                                	Dialogs.this.AC.setResult(Activity.RESULT_OK);
									Dialogs.this.ADB = null;
                                }
                            });

		this.ADB.create();
        // show() creates and displays the dialog; the OK handler only sets the result and drops
        // the builder.
        this.ADB.show();
	}

	// OriginalEditView終了時ダイアログ
	public void OriginalEditView_CloseDialog(String title, String text){
		this.ADB = new AlertDialog.Builder(this.AC);
		this.ADB.setTitle(title);
		this.ADB.setMessage(text);
		// Yes saves the touch areas and leaves edit mode, then destroys and recycles the current
		// original view and builds a new one from VS, so the new view is made after the save. It
		// then switches to menu 4 and refreshes the view.
		this.ADB.setPositiveButton(this.LTrans.getYesLabel(),
							new DialogInterface.OnClickListener() {
                                public void onClick(
                                		DialogInterface dialog,
                                		int whichButton) {
                                	// Yesが押されたとき
                                	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                                	Dialogs.this.VS.getParty().getOriginalEditView().TouchAreaSave();
                                	Dialogs.this.VS.getParty().getOriginalEditView().setEditFLG(false);
                                	Dialogs.this.VS.getParty().getOriginalView().CommandDestroy();
                                	Dialogs.this.VS.getParty().getOriginalView().Recycle();
                                	Dialogs.this.VS.getParty().setOriginalView(Dialogs.this.VS);
                                	Dialogs.this.VS.setMenu(4);
                                	Dialogs.this.VS.setView();
									Dialogs.this.ADB = null;
                                }
                            });
		// No skips the save: it leaves edit mode, replaces the edit view with a new one built from
		// VS, and goes to menu 4, so unsaved edits are dropped.
		this.ADB.setNeutralButton(this.LTrans.getNoLabel(),
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// Noが押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                    	Dialogs.this.VS.getParty().getOriginalEditView().setEditFLG(false);
                    	Dialogs.this.VS.getParty().setOriginalEditView(Dialogs.this.VS);
                    	Dialogs.this.VS.setMenu(4);
                    	Dialogs.this.VS.setView();
						Dialogs.this.ADB = null;
                    }
                });
		// Cancel only sets RESULT_CANCELED, and nothing in the view is changed, so editing goes
		// on.
		this.ADB.setNegativeButton(this.LTrans.getCancelLabel(),   
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// Cancelが押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_CANCELED);
						Dialogs.this.ADB = null;
                    }
                });

		this.ADB.create();
        this.ADB.show();
	}

	// OriginalEditView編集モード切替時ダイアログ
	public void OriginalEditView_ChangeDialog(String title, String text){
		this.ADB = new AlertDialog.Builder(this.AC);
		this.ADB.setTitle(title);
		this.ADB.setMessage(text);
		// Same steps as the Yes path of OriginalEditView_CloseDialog, but edit mode is turned off
		// before TouchAreaSave runs here, and the target is menu 5.
		this.ADB.setPositiveButton(this.LTrans.getYesLabel(),
							new DialogInterface.OnClickListener() {
                                public void onClick(
                                		DialogInterface dialog,
                                		int whichButton) {
                                	// Yesが押されたとき
                                	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                                	Dialogs.this.VS.getParty().getOriginalEditView().setEditFLG(false);
                                	Dialogs.this.VS.getParty().getOriginalEditView().TouchAreaSave();
                                	Dialogs.this.VS.getParty().getOriginalView().CommandDestroy();
                                	Dialogs.this.VS.getParty().getOriginalView().Recycle();
                                	Dialogs.this.VS.getParty().setOriginalView(Dialogs.this.VS);
                                	Dialogs.this.VS.setMenu(5);
                                	Dialogs.this.VS.setView();
									Dialogs.this.ADB = null;
                                }
                            });
		// No replaces the edit view with a new one from VS without saving, then goes to menu 5;
		// unlike the close dialog, setEditFLG(false) is not called first.
		this.ADB.setNeutralButton(this.LTrans.getNoLabel(),
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// Noが押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                    	Dialogs.this.VS.getParty().setOriginalEditView(Dialogs.this.VS);
                    	Dialogs.this.VS.setMenu(5);
                    	Dialogs.this.VS.setView();
						Dialogs.this.ADB = null;
                    }
                });
		this.ADB.setNegativeButton(this.LTrans.getCancelLabel(),   
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// Cancelが押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_CANCELED);
						Dialogs.this.ADB = null;
                    }
                });

		this.ADB.create();
        this.ADB.show();
	}

	// URL送信ダイアログ
	public void SendURLDialog(String title, String text, final String url){
		this.ADB = new AlertDialog.Builder(this.AC);
		this.ADB.setTitle(title);
		this.ADB.setMessage(text);
		// Yes passes the url string to SendMessage unchanged.
		this.ADB.setPositiveButton(this.LTrans.getYesLabel(),
							new DialogInterface.OnClickListener() {
                                public void onClick(
                                		DialogInterface dialog,
                                		int whichButton) {
                                	// Yesが押されたとき
                                	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                                	Dialogs.this.VS.SendMessage( url );
									Dialogs.this.ADB = null;
                                }
                            });
		this.ADB.setNeutralButton(this.LTrans.getNoLabel(),
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// Noが押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                    	Dialogs.this.VS.startIntent(Intent.ACTION_VIEW, url.substring(4, url.length()));
						Dialogs.this.ADB = null;
                    }
                });
		this.ADB.setNegativeButton(this.LTrans.getCancelLabel(),   
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// Cancelが押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_CANCELED);
						Dialogs.this.ADB = null;
                    }
                });

		this.ADB.create();
        this.ADB.show();
	}

	// Wi-Fi設定ダイアログ
	public void WiFiSettingDialog(String title, String text){
		this.ADB = new AlertDialog.Builder(this.AC);
		this.ADB.setTitle(title);
		this.ADB.setMessage(text);
		// Yes opens the system Wi-Fi settings screen and sets the Wi-Fi setting flag to true.
		this.ADB.setPositiveButton(this.LTrans.getYesLabel(),
							new DialogInterface.OnClickListener() {
                                public void onClick(
                                		DialogInterface dialog,
                                		int whichButton) {
                                	// Yes押されたとき
                                	Dialogs.this.AC.setResult(Activity.RESULT_OK);
                                	Dialogs.this.VS.startIntent(Settings.ACTION_WIFI_SETTINGS);
									Dialogs.this.ADB = null;
									Dialogs.this.VS.setWiFiSettingFLG(true);
                                }
                            });
		// No puts the setting layout back on the Activity and sets the flag to false.
		this.ADB.setNeutralButton(this.LTrans.getNoLabel(),
				new DialogInterface.OnClickListener() {
                    public void onClick(
                    		DialogInterface dialog,
                    		int whichButton) {
                    	// No押されたとき
                    	Dialogs.this.AC.setResult(Activity.RESULT_OK);
						Dialogs.this.ADB = null;
						Dialogs.this.AC.setContentView(Dialogs.this.VS.getParty().getSettingLayout());
						Dialogs.this.VS.setWiFiSettingFLG(false);
                    }
                });
		// The back key takes the same steps as No, but it does not call setResult.
		this.ADB.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
                // Backキーを直接押されたとき
				Dialogs.this.ADB = null;
                Dialogs.this.AC.setContentView(Dialogs.this.VS.getParty().getSettingLayout());
                Dialogs.this.VS.setWiFiSettingFLG(false);
			}
			});
		this.ADB.create();
        this.ADB.show();
	}



	/*
	 * クライアント側に任意の文字列を送信するためのダイアログです。
	 * 
	 */
	public void SendTextInputDialog(){
		// Builds the panel only on the first call (or after Recycle); later calls skip to the
		// prompt check and show the same dialog with its text kept.
		if ( ! (this.DL != null) ) {
			DL = new Dialog( AC );		    
		    LayoutInflater factory = LayoutInflater.from(VS.getContext());
			// Uses the height when the display is horizontal and the width otherwise; 320 or more
			// picks dialog_input, while a value such as 240 picks dialog_input_200.
			if( VS.isDisplayHorizontal() ){
			    if( 320 <= VS.getdisHeight() ){
			    	inputView = factory.inflate(R.layout.dialog_input, null);
			    } else {
			    	inputView = factory.inflate(R.layout.dialog_input_200, null);
			    }
			} else {
			    if( 320 <= VS.getdisWidth() ){
			    	inputView = factory.inflate(R.layout.dialog_input, null);
			    } else {
			    	inputView = factory.inflate(R.layout.dialog_input_200, null);
			    }
			}
			
			// Must run before DL.setContentView further down, since Android rejects window
			// features requested after content is set.
			DL.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.lLay = (LinearLayout)inputView.findViewById(R.id.dialog_linearlayout);
			this.etxt = (EditText)inputView.findViewById(R.id.dialog_edittext);
			this.snd = (Button)inputView.findViewById(R.id.dialog_button_send);
			this.clr = (Button)inputView.findViewById(R.id.dialog_button_clear);
			this.fsh = (Button)inputView.findViewById(R.id.dialog_button_finish);
			// The finish label is padded with two spaces on each side.
			fsh.setText("  "+VS.getContext().getResources().getString(R.string.INPUT_DIALOG_END)+"  ");
			entr = (Button)inputView.findViewById(R.id.dialog_button1);
			bs = (Button)inputView.findViewById(R.id.dialog_button2);
			del = (Button)inputView.findViewById(R.id.dialog_button3);
			ltab = (Button)inputView.findViewById(R.id.dialog_button4);
			up = (Button)inputView.findViewById(R.id.dialog_button5);
			rtab = (Button)inputView.findViewById(R.id.dialog_button6);
			left = (Button)inputView.findViewById(R.id.dialog_button7);
			down = (Button)inputView.findViewById(R.id.dialog_button8);
			right = (Button)inputView.findViewById(R.id.dialog_button9);
			select = (Button)inputView.findViewById(R.id.dialog_button10);
			copy = (Button)inputView.findViewById(R.id.dialog_button11);
			paste = (Button)inputView.findViewById(R.id.dialog_button12);

			// Making the layout focusable lets the requestFocus after show land on it instead of
			// the edit text.
			lLay.setFocusable(true);  
			lLay.setFocusableInTouchMode(true);
	
			// テキストボックスが押された場合の処理
			if(this.etxt != null) { 
				// The first touch after the prompt is shown clears it; returning false lets the
				// EditText still handle the touch, placing the cursor and raising the keyboard.
				this.etxt.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if( !Dialogs.this.editFlg ){
							Dialogs.this.etxt.setText("");
							Dialogs.this.editFlg = true;
						}
						return false;
					}
				} );
				
				// Only ACTION_DOWN is checked, so one key press clears the prompt once; returning
				// false lets the key still reach the text.
				this.etxt.setOnKeyListener(new OnKeyListener(){
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// event.getAction()が KeyEvent.ACTION_DOWN のときのみ処理させる
				    	if(event.getAction() == KeyEvent.ACTION_DOWN ){
							if( !Dialogs.this.editFlg ){
								Dialogs.this.etxt.setText("");
								Dialogs.this.editFlg = true;
							}
						}
						return false;
					}
				} );

				// 入力文字数を800文字までに制限する
				this.etxt.addTextChangedListener(new TextWatcher(){
					boolean max = false;
					@Override
					public void afterTextChanged(Editable s) {
						// Over 800 characters the text is cut to its first 800 characters. For
						// example, pasting into an empty field to reach 805 keeps characters 0 to
						// 799. This setText runs this listener again, and that nested pass turns
						// the 800-character text red.
						if( 800 < Dialogs.this.etxt.getText().toString().length() ){
							Dialogs.this.etxt.setText( Dialogs.this.etxt.getText().toString().substring(0,800) );
							Dialogs.this.etxt.setSelection(800);
						}
						// Exactly 800 is allowed, but it counts as full and is shown red. The max
						// flag makes the switch back to black happen once, on the first drop below
						// 800.
						if( 800 <= Dialogs.this.etxt.getText().toString().length() ) {
							max = true;
							Dialogs.this.etxt.setTextColor(Color.RED);
						} else if( max ) {
							max = false;
							Dialogs.this.etxt.setTextColor(Color.BLACK);
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}
				});
			}
			// sendボタンを押した場合の処理
			if(this.snd != null) { 
				// Send works only once the text is the user's (editFlg) and its length is 1 to
				// 800; the text is wrapped as "txt." plus text plus '/', so "abc" becomes
				// "txt.abc/".
				this.snd.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if( Dialogs.this.etxt != null && Dialogs.this.editFlg ) {
							if(Dialogs.this.etxt.getText().toString().length() > 0 && Dialogs.this.etxt.getText().toString().length() <= 800 ){
								Dialogs.this.VS.SendMessage( "txt."+Dialogs.this.etxt.getText().toString()+'/' );
								Dialogs.this.VS.sleep(sTime);
							}
						}
					}
				});
			}
			// delete(clear)ボタンを押した場合の処理
			if(this.clr != null) { 
				this.clr.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if( Dialogs.this.etxt != null ) {
							// Clear empties the field but leaves editFlg as it is; an empty field
							// is then ignored by Send and is given the prompt again on the next
							// SendTextInputDialog call.
							Dialogs.this.etxt.setText("");
						}
					}
				});
			}
			// microphoneボタンを押した場合の処理
			if(this.mic != null) { 
				mic.setImageResource(android.R.drawable.ic_btn_speak_now);
				this.mic.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Dialogs.this.VS.startRecognizer(null);
					}
				});
			}
			// finishボタンを押した場合の処理
			if(this.fsh != null) { 
				this.fsh.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Finish only dismisses; DL is kept, so the next call shows the same panel
						// with its text.
						if( Dialogs.this.DL != null ) Dialogs.this.DL.dismiss();
					}
				});
			}
	
			// Each key button sends a press message, pauses for sTime, then sends the same message
			// with "_UP" added; Enter sends "cmd.13" and then "cmd.13_UP".
			entr.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
	    			Dialogs.this.VS.SendMessage( "cmd.13" );
	    			Dialogs.this.VS.sleep(sTime);
	    			Dialogs.this.VS.SendMessage( "cmd.13" + "_UP" );
	            } 
	        }); 
			
			bs.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
	    			Dialogs.this.VS.SendMessage( "cmd.8" );
	    			Dialogs.this.VS.sleep(sTime);
	    			Dialogs.this.VS.SendMessage( "cmd.8" + "_UP" );
	            } 
	        });
	
			del.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
						Dialogs.this.VS.SendMessage( "cmd.46" );
						Dialogs.this.VS.sleep(sTime);
						Dialogs.this.VS.SendMessage( "cmd.46" + "_UP" );
	            } 
	        }); 
	 
	
			// Left-tab sends the same code as the right-tab button with "_SHIFT" added, giving
			// "cmd.9_SHIFT" and then "cmd.9_SHIFT_UP".
			ltab.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.9"+"_SHIFT" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.9"+"_SHIFT" + "_UP" );
	            } 
	        }); 
			
			up.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.38" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.38" + "_UP" );
	            } 
	        }); 
			
			rtab.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.9" );	// KEYCODE_TAB: U+0009
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.9" + "_UP" );
	            } 
	        }); 			
	
			left.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.37" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.37" + "_UP" );
	            } 
	        }); 
			
			down.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.40" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.40" + "_UP" );
	            } 
	        }); 
			
			right.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.39" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.39" + "_UP" );
	            } 
	        });
			
			// Select, copy and paste add "_CTRL" before the "_UP" suffix, for example
			// "cmd.67_CTRL" and then "cmd.67_CTRL_UP".
			select.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.65"+"_CTRL" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.65"+"_CTRL" + "_UP" );
	            } 
	        }); 
	
			copy.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.67"+"_CTRL" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.67"+"_CTRL" + "_UP" );
	            } 
	        }); 
	
			paste.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) { 
					Dialogs.this.VS.SendMessage( "cmd.86"+"_CTRL" );
					Dialogs.this.VS.sleep(sTime);
					Dialogs.this.VS.SendMessage( "cmd.86"+"_CTRL" + "_UP" );
	            } 
	        }); 
			
			
			// The content is set after every widget is found and every listener is attached.
			DL.setContentView(inputView);
	   	}
		// Runs on every call: an empty field gets the prompt string and editFlg is reset so the
		// next touch clears it; text left from an earlier opening is kept along with its flag.
		if( etxt.getText().toString().length() == 0 ){
			etxt.setText(VS.getContext().getResources().getText(R.string.INPUT_DIALOG_EDIT_TEXT).toString());
			editFlg = false;
		}

		DL.show();
		// Focus is requested after show so it goes to the layout and not to the edit text.
		lLay.requestFocus();

	}


	/**
	 * Returns null before the first SendTextInputDialog call and after Recycle.
	 */
	public EditText getDialogEditText(){
		return this.etxt;
	}
	
	public boolean isDialogEdited(){
		return this.editFlg;
	}
	
	/**
	 * Marks the text as the user's, so Send accepts it and the next touch or key press no longer
	 * clears it.
	 */
	public void setDialogEdited(){
		this.editFlg = true;
	}


	// エクスポート名入力ダイアログ
	public void ExportDialog() {
		// Builds and shows a dialog only when none is open; while ExDL is non-null the call does
		// nothing.
		if (!(this.ExDL != null)) {
			this.ExDL = new Dialog(this.AC);
			this.ExDL.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.ExUIM = new UIMaker(this.AC);
			this.ExUIM.setLinearLayout();
			this.ExUIM.setOrientation_VERTICAL();
			this.ExUIM.setParams_FW();
			this.ExUIM.add_TextView(VS.getContext().getResources()
					.getString(R.string.LABEL_FILENAME)
					+ ":");
			this.ExUIM.setParams_FW();
			this.ExUIM.add_EditText("");
			this.ExUIM.getEditText(1).setInputType(InputType.TYPE_CLASS_TEXT);
			// The watcher below uses ExUIMbtn, which is set further down; this works because the
			// watcher only runs on text changes made after the dialog is shown.
			this.ExUIM.getEditText(1).setWidth(200);
			// ファイル名が空のときはOKボタンを無効にする
			this.ExUIM.getEditText(1).addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					if (Dialogs.this.ExUIM.getEditText(1).getText().toString()
							.length() > 0) {
						if (!Dialogs.this.ExUIMbtn.getButton(0).isEnabled()) {
							Dialogs.this.ExUIMbtn.getButton(0).setEnabled(true);
						}
					} else {
						Dialogs.this.ExUIMbtn.getButton(0).setEnabled(false);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
			});

			this.ExUIMbtn = new UIMaker(this.AC);
			this.ExUIMbtn.setLinearLayout();
			this.ExUIMbtn.setOrientation_HORIZONTAL();
			this.ExUIMbtn.setParams_WW();
			this.ExUIMbtn.add_Button("   "
					+ VS.getContext().getResources()
							.getString(R.string.BUTTON_OK) + "    ");
			this.ExUIMbtn.setParams_WW();
			this.ExUIMbtn.add_Button(" "
					+ VS.getContext().getResources()
							.getString(R.string.BUTTON_CANCEL) + " ");
			// OK starts disabled because the name field starts empty.
			this.ExUIMbtn.getButton(0).setEnabled(false);
			this.ExUIMbtn.getButton(0).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View arg0) { 
							String fname = Dialogs.this.ExUIM.getEditText(1)
									.getText().toString();
							// The backup folder under the SD card path is created, with any
							// missing parents, before the file name is chosen.
							File backup = new File(SDCardStatus
									.getSDCardPath()
									+ "/AirHID/backup");
							if (!backup.exists()) {
								backup.mkdirs();
							}
							backup = new File(backup.getPath() + "/" + fname
									+ ".ahx");
							// 同名ファイルがあれば連番を付ける
							if (backup.exists()) {
								for (int i = 1;; i++) {
									backup = new File(SDCardStatus
											.getSDCardPath()
											+ "/AirHID/backup/"
											+ fname
											+ "("
											+ i
											+ ").ahx");
									if (!backup.exists()) {
										break;
									}
								}
							}
							// Exports the current original view to the chosen path, then shows
							// that full path in a long toast.
							Dialogs.this.VS.getParty().getOriginalView()
									.Export(backup.getPath());
							Dialogs.this.VS.toast(backup.getPath(),
									Toast.LENGTH_LONG);
							// Dismisses the dialog, recycles both layout helpers and clears all
							// three fields, so the next ExportDialog call builds everything again.
							Dialogs.this.ExDL.dismiss();
							Dialogs.this.ExUIM.Recycle();
							Dialogs.this.ExUIMbtn.Recycle();
							Dialogs.this.ExUIM = null;
							Dialogs.this.ExUIMbtn = null;
							Dialogs.this.ExDL = null;
						}
					});
			// Cancel dismisses and recycles, but it sets only ExDL to null; the next ExportDialog
			// call replaces both helper fields.
			this.ExUIMbtn.getButton(1).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View arg0) {
							Dialogs.this.ExDL.dismiss();
							Dialogs.this.ExUIM.Recycle();
							Dialogs.this.ExUIMbtn.Recycle();
							Dialogs.this.ExDL = null;
						}
					});

			// The back key takes the same steps as Cancel.
			this.ExDL.setOnCancelListener(new DialogInterface.OnCancelListener(){
		        public void onCancel( DialogInterface dialog ){
					Dialogs.this.ExDL.dismiss();
					Dialogs.this.ExUIM.Recycle();
					Dialogs.this.ExUIMbtn.Recycle();
					Dialogs.this.ExDL = null;
		        } 
		    }); 
			// The button row is nested under the label and name field, and that outer layout
			// becomes the dialog content.
			this.ExUIM.add_ChildLinearLayout(ExUIMbtn.getLinearLayout());
			this.ExDL.setContentView(this.ExUIM.getLinearLayout());
			this.ExDL.show();
		}
	}	


	/**
	 * Drops the dialog references without dismissing them; because DL and ExDL become null, the
	 * next SendTextInputDialog or ExportDialog call builds a new dialog.
	 */
	public void Recycle(){
		this.ADB = null;
		this.DL = null;
		this.ExDL = null;
		
		// Each widget's drawing cache is released before its reference is cleared; fields that are
		// still null are skipped.
		if(this.etxt != null) {
			this.etxt.destroyDrawingCache();
			this.etxt = null;
		}
		if(this.snd != null) {
			this.snd.destroyDrawingCache();
			this.snd = null;
		}
		if(this.clr != null) {
			this.clr.destroyDrawingCache();
			this.clr = null;
		}
		if(this.mic != null) {
			this.mic.destroyDrawingCache();
			this.mic = null;
		}
		if(this.fsh != null) {
			this.fsh.destroyDrawingCache();
			this.fsh = null;
		}
		if(this.entr != null) {
			this.entr.destroyDrawingCache();
			this.entr = null;
		}
		if(this.bs != null) {
			this.bs.destroyDrawingCache();
			this.bs = null;
		}
		if(this.del != null) {
			this.del.destroyDrawingCache();
			this.del = null;
		}
		if(this.ltab != null) {
			this.ltab.destroyDrawingCache();
			this.ltab = null;
		}
		if(this.rtab != null) {
			this.rtab.destroyDrawingCache();
			this.rtab = null;
		}
		if(this.right != null) {
			this.right.destroyDrawingCache();
			this.right = null;
		}
		if(this.left != null) {
			this.left.destroyDrawingCache();
			this.left = null;
		}
		if(this.up != null) {
			this.up.destroyDrawingCache();
			this.up = null;
		}
		if(this.down != null) {
			this.down.destroyDrawingCache();
			this.down = null;
		}
		if(this.select != null) {
			this.select.destroyDrawingCache();
			this.select = null;
		}
		if(this.copy != null) {
			this.copy.destroyDrawingCache();
			this.copy = null;
		}
		if(this.paste != null) {
			this.paste.destroyDrawingCache();
			this.paste = null;
		}

		// The layout's children are removed before the reference is dropped.
		if(this.lLay != null){
			lLay.destroyDrawingCache();
			this.lLay.removeAllViewsInLayout();
			this.lLay.removeAllViews();
			this.lLay.removeCallbacks(null);
			this.lLay.removeView(this.lLay);
			this.lLay = null;
		}
		
	}

}
