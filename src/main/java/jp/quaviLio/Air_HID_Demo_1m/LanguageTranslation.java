/*
 * Wraps an Android Context and exposes each localized string resource the app shows through its
 * own getter, so screens ask this object for text instead of reading R.string themselves. Every
 * getter takes the same path: get the Context's Resources, call getText with a fixed id, and
 * convert the result to String. Nothing is cached, so every call goes back to Resources. The
 * LANGUAGE resource also serves as a language tag, which isJapanese and isEnglish compare against
 * the codes declared here.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Context;

public class LanguageTranslation{

	/**
	 * The only state. It is set once in the constructor and dereferenced by every getter, so a
	 * null Context makes each call throw NullPointerException instead of returning a default
	 * string.
	 */
	private Context context = null;

	/**
	 * Does no lookups itself. Strings are resolved lazily, one resource read per getter call, so
	 * construction is cheap and any resource problem shows up only when a getter runs.
	 */
	public LanguageTranslation( Context context ){
		this.context = context;
	}

	//R.string.LOCALIZE値(文字列)を取得
	public String getLocalize(){ return context.getResources().getText( R.string.LOCALIZE ).toString(); }
	//言語特定(現時点では特定用に利用可能)
public static final String DEF = "DEF";    //デフォルト
/**
 * These codes are matched with String.equals, so a LANGUAGE resource value must equal one of them
 * exactly, case included, to be identified. DEF gets no special handling in this class.
 */
public static final String ENG = "ENG";    //英語
	public static final String DE = "DE";	   //ドイツ語
	public static final String ZHCH = "ZHCH";	   //簡体字中国語
	public static final String FR = "FR";	   //フランス語
	public static final String IT = "IT";	   //イタリア語
	/**
	 * The only code the methods here test against, in isJapanese and isEnglish. Changing its text
	 * changes which LANGUAGE value counts as Japanese.
	 */
	public static final String JP = "JP";	   //日本語
	public static final String KO = "KO";	   //韓国語
	public static final String NL = "NL";	   //オランダ語
	public static final String PL = "PL";	   //ポーランド
	public static final String RU = "RU";	   //ロシア

	//R.string.LANGUAGE値(文字列)を取得
	public String getLanguage(){ return context.getResources().getText( R.string.LANGUAGE ).toString(); }
	/**
	 * Reads LANGUAGE directly instead of through getLanguage, with the same result. The match is
	 * exact, so "JP" gives true but "jp" or "JP " gives false.
	 */
	public boolean isJapanese(){ return context.getResources().getText( R.string.LANGUAGE ).toString().equals(JP); }
	/**
	 * Defined as the negation of the JP test, not as a match on ENG. With LANGUAGE set to "DE" or
	 * "DEF", isJapanese returns false and this returns true, so for any one resource value exactly
	 * one of the two methods is true.
	 */
	public boolean isEnglish(){ return !context.getResources().getText( R.string.LANGUAGE ).toString().equals(JP); }
	//R.string.AdTextFileName値(文字列)を取得
	public String getLocalizeFilename(){ return context.getResources().getText( R.string.AdTextFileName ).toString(); }


	// 汎用文章
	public String getYesLabel(){ return context.getResources().getText( R.string.BUTTON_YES ).toString(); }
	/**
	 * getText returns a CharSequence that can carry styling spans from the resource. toString
	 * keeps only the characters, so styling defined in the resource does not reach callers of any
	 * getter here.
	 */
	public String getNoLabel(){ return context.getResources().getText( R.string.BUTTON_NO ).toString(); }
	/**
	 * Each call resolves against the Resources of the stored Context at that moment, so the text
	 * follows whatever configuration that Context currently has.
	 */
	public String getBackLabel(){ return context.getResources().getText( R.string.BUTTON_BACK ).toString(); }
	public String getCancelLabel(){ return context.getResources().getText( R.string.BUTTON_CANCEL ).toString(); }

	// MENU のラベル
	public String getMenuLabel1(){ return context.getResources().getText( R.string.MENU_LABEL1 ).toString(); } //マウス
	/**
	 * The number in each menu getter name matches the number in its MENU_LABEL resource id, one to
	 * one, from 1 to 7.
	 */
	public String getMenuLabel2(){ return context.getResources().getText( R.string.MENU_LABEL2 ).toString(); } //テンキー
	public String getMenuLabel3(){ return context.getResources().getText( R.string.MENU_LABEL3 ).toString(); } //セットキー
	public String getMenuLabel4(){ return context.getResources().getText( R.string.MENU_LABEL4 ).toString(); } //テキスト入力
	public String getMenuLabel5(){ return context.getResources().getText( R.string.MENU_LABEL5 ).toString(); } //ファイル転送
	public String getMenuLabel6(){ return context.getResources().getText( R.string.MENU_LABEL6 ).toString(); } //メニュー（戻る）
	public String getMenuLabel7(){ return context.getResources().getText( R.string.MENU_LABEL7 ).toString(); } //ゲーム
	/**
	 * Kept with the menu labels because its id carries the MENU_LABEL prefix, but it is reached by
	 * a named getter instead of a number.
	 */
	public String getWiFiNotEnabled(){ return context.getResources().getText( R.string.MENU_LABEL_WIFI_NOT_ENABLED ).toString(); } //Wi-Fi がオフになっています。

	// MENU2 (セットキーメニュー) のラベル
	public String getMenuKeySetLabel1(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL1 ).toString(); } //ア
	/**
	 * Keyset labels follow the same one-to-one numbering, MENU_KEYSET_LABEL1 through
	 * MENU_KEYSET_LABEL8.
	 */
	public String getMenuKeySetLabel2(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL2 ).toString(); } //カ
	public String getMenuKeySetLabel3(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL3 ).toString(); } //サ
	public String getMenuKeySetLabel4(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL4 ).toString(); } //タ
	public String getMenuKeySetLabel5(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL5 ).toString(); } //ナ
	public String getMenuKeySetLabel6(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL6 ).toString(); } //ハ
	public String getMenuKeySetLabel7(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL7 ).toString(); } //マ
	public String getMenuKeySetLabel8(){ return context.getResources().getText( R.string.MENU_KEYSET_LABEL8 ).toString(); } //ヤ

	/**
	 * Unlike the numbered keyset labels, this getter and the two after it read ids with no number.
	 * IMPORT and EXPORT come from the SUBMENU_KEYSET prefix, not MENU_KEYSET.
	 */
	public String getMenuKeySetLabel_FILE(){ return context.getResources().getText( R.string.MENU_KEYSET_FILE ).toString(); } // ファイル
	public String getMenuKeySetLabel_IMPORT(){ return context.getResources().getText( R.string.SUBMENU_KEYSET_IMPORT ).toString(); } // インポート
	public String getMenuKeySetLabel_EXPORT(){ return context.getResources().getText( R.string.SUBMENU_KEYSET_EXPORT ).toString(); } // エクスポート

	// マウス画面 のラベル
	public String getLabel1(){ return context.getResources().getText( R.string.LABEL1 ).toString(); } //左
	/**
	 * LABEL1 through LABEL12 map one to one to getLabel1 through getLabel12, and the trailing
	 * notes record what each one shows.
	 */
	public String getLabel2(){ return context.getResources().getText( R.string.LABEL2 ).toString(); } //ドラッグ
	public String getLabel3(){ return context.getResources().getText( R.string.LABEL3 ).toString(); } //右
	public String getLabel4(){ return context.getResources().getText( R.string.LABEL4 ).toString(); } //!
	public String getLabel5(){ return context.getResources().getText( R.string.LABEL5 ).toString(); } //?
	public String getLabel6(){ return context.getResources().getText( R.string.LABEL6 ).toString(); } //全
	public String getLabel7(){ return context.getResources().getText( R.string.LABEL7 ).toString(); } //無変換
	public String getLabel8(){ return context.getResources().getText( R.string.LABEL8 ).toString(); } //かな
	public String getLabel9(){ return context.getResources().getText( R.string.LABEL9 ).toString(); } //半輝
	public String getLabel10(){ return context.getResources().getText( R.string.LABEL10 ).toString(); } //決定
	public String getLabel11(){ return context.getResources().getText( R.string.LABEL11 ).toString(); } //著作権
	public String getLabel12(){ return context.getResources().getText( R.string.LABEL12 ).toString(); } //☞ボタン点滅中

	// Advertisement・マニュアル 表示文字列
	public String getAdLabel1(){ return context.getResources().getText( R.string.AD_LABEL1 ).toString(); }
	/**
	 * AD_LABEL1 through AD_LABEL4 are read the same way, and their wording comes entirely from the
	 * resource files.
	 */
	public String getAdLabel2(){ return context.getResources().getText( R.string.AD_LABEL2 ).toString(); }
	public String getAdLabel3(){ return context.getResources().getText( R.string.AD_LABEL3 ).toString(); }
	public String getAdLabel4(){ return context.getResources().getText( R.string.AD_LABEL4 ).toString(); }

	// キーボード配列 ポップアップウインドウ タイトル
	public String getDialogTitle1(){ return context.getResources().getText( R.string.DialogTitle1 ).toString(); }
	/**
	 * Titles 1 to 6 pair by number with getDialogMessage1 to 6 below, using the ids DialogTitleN
	 * and DialogMESSAGEN. A seventh dialog needs a resource of each name plus a getter here.
	 */
	public String getDialogTitle2(){ return context.getResources().getText( R.string.DialogTitle2 ).toString(); }
	public String getDialogTitle3(){ return context.getResources().getText( R.string.DialogTitle3 ).toString(); }
	public String getDialogTitle4(){ return context.getResources().getText( R.string.DialogTitle4 ).toString(); }
	public String getDialogTitle5(){ return context.getResources().getText( R.string.DialogTitle5 ).toString(); }
	public String getDialogTitle6(){ return context.getResources().getText( R.string.DialogTitle6 ).toString(); }

	// キーボード配列 ポップアップウインドウ 文章
	public String getDialogMessage1(){ return context.getResources().getText( R.string.DialogMESSAGE1 ).toString(); }
	/**
	 * The message ids spell MESSAGE in capitals, unlike the mixed-case title ids, which matters
	 * when searching the resource files.
	 */
	public String getDialogMessage2(){ return context.getResources().getText( R.string.DialogMESSAGE2 ).toString(); }
	public String getDialogMessage3(){ return context.getResources().getText( R.string.DialogMESSAGE3 ).toString(); }
	public String getDialogMessage4(){ return context.getResources().getText( R.string.DialogMESSAGE4 ).toString(); }
	public String getDialogMessage5(){ return context.getResources().getText( R.string.DialogMESSAGE5 ).toString(); }
	public String getDialogMessage6(){ return context.getResources().getText( R.string.DialogMESSAGE6 ).toString(); }

	// プログレスダイアログ 文章
	public String getProgressDialogMessage1(){ return context.getResources().getText( R.string.PrgDialogMESSAGE1 ).toString(); }

	// リスト選択ダイアログ タイトル
	public String getSelectDialogTitle1(){ return context.getResources().getText( R.string.SelectDialogTitle1 ).toString(); }
	/**
	 * Only two list-selection titles exist. A third list dialog needs a new SelectDialogTitle
	 * resource and a getter added here.
	 */
	public String getSelectDialogTitle2(){ return context.getResources().getText( R.string.SelectDialogTitle2 ).toString(); }

	// WiFi注意換気ダイアログ
	public String getWiFiDialogTitle(){ return context.getResources().getText( R.string.WiFiDialogTitle ).toString(); }
	public String getWiFiDialogMessage(){ return context.getResources().getText( R.string.WiFiDialogMESSAGE ).toString(); }

	// エラー文
	public String getErrorTitle1(){ return context.getResources().getText( R.string.ErrorTitle1 ).toString(); }
	/**
	 * Error title n goes with error message n, through the ids ErrorTitleN and ErrorMESSAGEN with
	 * matching numbers.
	 */
	public String getErrorMessage1(){ return context.getResources().getText( R.string.ErrorMESSAGE1 ).toString(); }

	public String getErrorTitle2(){ return context.getResources().getText( R.string.ErrorTitle2 ).toString(); }
	public String getErrorMessage2(){ return context.getResources().getText( R.string.ErrorMESSAGE2 ).toString(); }

	// エレメントラベル オリジナルキーセット
	public String getOriginalLabel1(){ return context.getResources().getText( R.string.Original_Label1 ).toString(); }
	/**
	 * Original_Label1 through Original_Label7 map by number to these seven getters.
	 */
	public String getOriginalLabel2(){ return context.getResources().getText( R.string.Original_Label2 ).toString(); }
	public String getOriginalLabel3(){ return context.getResources().getText( R.string.Original_Label3 ).toString(); }
	public String getOriginalLabel4(){ return context.getResources().getText( R.string.Original_Label4 ).toString(); }
	public String getOriginalLabel5(){ return context.getResources().getText( R.string.Original_Label5 ).toString(); }
	public String getOriginalLabel6(){ return context.getResources().getText( R.string.Original_Label6 ).toString(); }
	public String getOriginalLabel7(){ return context.getResources().getText( R.string.Original_Label7 ).toString(); }

	// エレメントラベル セットキー画面
	public String getKeySetLabel1(){ return context.getResources().getText( R.string.KeySet_Label1 ).toString(); }
	/**
	 * KeySet_Label1 through KeySet_Label8 are separate resources from the MENU_KEYSET labels
	 * above, even though both groups have eight entries.
	 */
	public String getKeySetLabel2(){ return context.getResources().getText( R.string.KeySet_Label2 ).toString(); }
	public String getKeySetLabel3(){ return context.getResources().getText( R.string.KeySet_Label3 ).toString(); }
	public String getKeySetLabel4(){ return context.getResources().getText( R.string.KeySet_Label4 ).toString(); }
	public String getKeySetLabel5(){ return context.getResources().getText( R.string.KeySet_Label5 ).toString(); }
	public String getKeySetLabel6(){ return context.getResources().getText( R.string.KeySet_Label6 ).toString(); }
	public String getKeySetLabel7(){ return context.getResources().getText( R.string.KeySet_Label7 ).toString(); }
	public String getKeySetLabel8(){ return context.getResources().getText( R.string.KeySet_Label8 ).toString(); }

	// スピナーリスト セットキー画面
	public String getKeySetSpinner1(){ return context.getResources().getText( R.string.KeySet_Spinner1 ).toString(); }
	/**
	 * Four spinner entries, each returned as a single string, so any list for the spinner has to
	 * be assembled from these calls elsewhere.
	 */
	public String getKeySetSpinner2(){ return context.getResources().getText( R.string.KeySet_Spinner2 ).toString(); }
	public String getKeySetSpinner3(){ return context.getResources().getText( R.string.KeySet_Spinner3 ).toString(); }
	public String getKeySetSpinner4(){ return context.getResources().getText( R.string.KeySet_Spinner4 ).toString(); }

	// エレメントラベル テキスト入力画面
	public String getSendTextLabel1(){ return context.getResources().getText( R.string.SEND_TEXT_LABEL1 ).toString(); }
	/**
	 * SEND_TEXT_LABEL1 through SEND_TEXT_LABEL4 map by number to these getters.
	 */
	public String getSendTextLabel2(){ return context.getResources().getText( R.string.SEND_TEXT_LABEL2 ).toString(); }
	public String getSendTextLabel3(){ return context.getResources().getText( R.string.SEND_TEXT_LABEL3 ).toString(); }
	public String getSendTextLabel4(){ return context.getResources().getText( R.string.SEND_TEXT_LABEL4 ).toString(); }

	// エレメントラベル テキスト・URL送信画面
	public String getSendURLLabel1(){ return context.getResources().getText( R.string.SEND_URL_LABEL1 ).toString(); }//URLを既定のブラウザで開く
	public String getSendSkypeLabel1(){ return context.getResources().getText( R.string.SEND_SKYPE_LABEL1 ).toString(); }

	// テキスト・URL送信画面 ポップアップウインドウ タイトル・文章
	public String getSendTextDialogTitle1(){ return context.getResources().getText( R.string.SEND_TEXT_DialogTitle1 ).toString(); } //キーボードのかな入力を優先する
	/**
	 * Dialog getters come in pairs: a Title and a Message with the same prefix and number belong
	 * to one dialog.
	 */
	public String getSendTextDialogMessage1(){ return context.getResources().getText( R.string.SEND_TEXT_DialogMessage1 ).toString(); }
	public String getSendTextDialogTitle2(){ return context.getResources().getText( R.string.SEND_TEXT_DialogTitle2 ).toString(); }
	public String getSendTextDialogMessage2(){ return context.getResources().getText( R.string.SEND_TEXT_DialogMessage2 ).toString(); }
	public String getSendURLDialogTitle1(){ return context.getResources().getText( R.string.SEND_URL_DialogTitle1 ).toString(); }
	public String getSendURLDialogMessage1(){ return context.getResources().getText( R.string.SEND_URL_DialogMessage1 ).toString(); }
	public String getSendSkypeDialogTitle1(){ return context.getResources().getText( R.string.SEND_SKYPE_DialogTitle1 ).toString(); }
	public String getSendSkypeDialogMessage1(){ return context.getResources().getText( R.string.SEND_SKYPE_DialogMessage1 ).toString(); }

	// ファイル転送画面 戻る・送信・中断
	public String getSendFile_Back(){ return context.getResources().getText( R.string.SEND_FILE_BACK ).toString(); }
	/**
	 * Back, send and cancel read SEND_FILE ids, which are separate from the general BUTTON_BACK
	 * and BUTTON_CANCEL, so the file transfer screen can word them differently.
	 */
	public String getSendFile_Send(){ return context.getResources().getText( R.string.SEND_FILE_SEND ).toString(); }
	public String getSendFile_Cancel(){ return context.getResources().getText( R.string.SEND_FILE_CANCEL ).toString(); }

	// ファイル転送画面 ステータス
	public String getSendFile_Status_Sunccess(){ return context.getResources().getText( R.string.SEND_FILE_STATUS_SUCCESS ).toString(); }
	/**
	 * One getter per transfer outcome. The choice between success, failure, cancel, no connection
	 * and timeout is made elsewhere, and this class only supplies the text.
	 */
	public String getSendFile_Status_Failure(){ return context.getResources().getText( R.string.SEND_FILE_STATUS_FAILURE ).toString(); }
	public String getSendFile_Status_Cancel(){ return context.getResources().getText( R.string.SEND_FILE_STATUS_CANCEL ).toString(); }
	public String getSendFile_Status_NotConnect(){ return context.getResources().getText( R.string.SEND_FILE_STATUS_NOTCONNECT ).toString(); }
	public String getSendFile_Status_TimeOut(){ return context.getResources().getText( R.string.SEND_FILE_STATUS_TIMEOUT ).toString(); }

	// ファイル転送画面 ダイアログ
	public String getSendFile_DialogLabel_File(){ return context.getResources().getText( R.string.SEND_FILE_DIALOG_LABEL_FILE ).toString(); }
	/**
	 * Each label is a fixed resource string with no format arguments, so any file name or progress
	 * figure has to be combined with it by the caller.
	 */
	public String getSendFile_DialogLabel_Connecting(){ return context.getResources().getText( R.string.SEND_FILE_DIALOG_LABEL_CONNECTING ).toString(); }
	public String getSendFile_DialogLabel_Sending(){ return context.getResources().getText( R.string.SEND_FILE_DIALOG_LABEL_SENDING ).toString(); }

	// トースト
	public String getTost_Label_Not_Mic(){ return context.getResources().getText( R.string.TOST_MESSAGE_NOT_MIC ).toString(); }

}
