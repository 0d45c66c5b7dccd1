package jp.quaviLio.Air_HID_Demo_1m;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AirHIDのファイル入出力クラス.</br>
 * バイト配列取得そしてStringにて処理する.</br></br>
 */
public class FileIO {
	private final String AES_KEY =  "AES_KEY_16_BYTES"; //AES共通鍵
	public final static String TA_FILE_NAME = "TouchArea.cnf";		//配列ファイル名
	public final static String TC_FILE_NAME = "TouchCommand.cnf";	//行動ファイル名
	public final static String TX_FILE_NAME = "TextLabel.cnf";		//テキストファイル名
	public final static String TAB = "\t";
	public final static String BR = "<\uff97\u8543\uff64\u0001\uff61\uff97\uff67>";
	public final static int MAXKEY = 128;			//タッチ位置登録数
	
	private FileInputStream input;	//入力ストリーム
	private File file;				//ファイルパス
	private String path;			//ファイルパス
	private int i;					//ループ用カウンター
	private String readString;		//File読込後文字列格納用
	private byte[] readBytes;
	private String[] txtStr;
	private String[] areaStr;		//タッチ位置保存スペース
	private String[] keyStr;		//keyコードスペース
	private String[] cmd;			//コマンドスペース
	private float[][] key;			//タッチ位置値格納用(floatVal)
	private int[][] intkey;			//タッチ位置値格納用(intVal)
	private StringBuffer KeyStrbuff = new StringBuffer(10000);
	/**
	 * タッチエリア格納用配列を取得します.</br>
	 * ファイル読み取りで取得したfloat値配列を画面サイズに応じてintに変更します.</br></hr>
	 * @return タッチエリア
	 */
	public int[][] getTouchAreaArray() {
		return intkey;
	}
	
	/**
	 * タッチエリアファイルを読み込み格納用配列に格納します.</br>
	 * 比率は0<=key<=1</hr>
	 * @param smg 構造体
	 * @return タッチエリア
	 */
	public float[][] getTouchAreaArray(ValueStructure smg) {
		path = smg.getOriginalKeyPath() + TA_FILE_NAME;	//ファイルパス取得
		file = new File(path);	//Fileオブジェクト生成

		key = new float[MAXKEY][4]; //keyデータ格納スペース
		areaStr = new String[MAXKEY];	//areaString
		
		try {
			//対象ファイルが存在したら実行
			if(file.exists()) {
	    		input = new FileInputStream(path);		//ファイルストリーム取得
	    		readBytes = new byte[input.available()];//バイト読み取り領域確保
		    	input.read(readBytes);					//読み取り実行
		    	readString = new String(readBytes);   	//Read結果格納
		    	areaStr = readString.split(BR);	//配列スプリット(keyごと)	
		    	
		    	//null check
		    	if( 0 == areaStr.length){ return key; }else{/* nothing */}
		    	
		    	//Key値確定
				for(i=0; i<MAXKEY; i++) {
					if( null == areaStr[i]){ break; }else{/* nothing */}
					keyStr = areaStr[i].split(",");//配列スプリット(Key値)
					
					key[i][0] = Float.valueOf(keyStr[0]); //左上x座標
					key[i][1] = Float.valueOf(keyStr[1]); //左上y座標
					key[i][2] = Float.valueOf(keyStr[2]); //タッチエリア幅
					key[i][3] = Float.valueOf(keyStr[3]); //タッチエリア幅
		        }
			}else{
				/* nothing */
			}
			
		} catch (Exception e) {
		//エラー処理
		} finally {
		//クローズ
			InputClose();
		}
		
		return key;
	}
	
	/**
	 * タッチエリアファイルを読み込み画面サイズに比例した値をセットし配列に格納します.</br>
	 * keyファイルから読み取った値をfloat変換し、画面サイズ応じた比率をかけてint値にする.</br></hr>
	 * @param smg 構造体
	 * @param w 画面サイズ横
	 * @param h 画面サイズ縦
	 * @return タッチエリア
	 */
	public int[][] getTouchAreaArray(ValueStructure smg,int w,int h) {
		path = smg.getOriginalKeyPath() + TA_FILE_NAME;	//ファイルパス取得
		file = new File(path);	//Fileオブジェクト生成

		intkey = new int[MAXKEY][4]; //keyデータ格納スペース
		
		try {
			//対象ファイルが存在したら実行
			if(file.exists()) {
	    		input = new FileInputStream(path);				//ファイルストリーム取得
	    		readBytes = new byte[input.available()];			//バイト読み取り領域確保
		    	input.read(readBytes);								//読み取り実行
		    	readString = new String(readBytes);   				//Read結果格納
		    	areaStr = readString.split(BR);	//配列スプリット(keyごと)	
		    	
		    	//null check
		    	if( 0 == areaStr.length){ return intkey; }else{/* nothing */}
		    	
		    	//Key値確定
				for(i=0; i<MAXKEY; i++) {
					if(i == areaStr.length || null == areaStr[i]){ break; }else{/* nothing */}
					
					keyStr = areaStr[i].split(",");//配列スプリット(Key座標値)					
					
					//座標値設定
					intkey[i][0] = (int)Math.floor(Float.valueOf(keyStr[0]) * w); //左上x座標
					intkey[i][1] = (int)Math.floor(Float.valueOf(keyStr[1]) * h); //左上y座標
					intkey[i][2] = (int)Math.ceil(Float.valueOf(keyStr[2]) * w); //タッチエリア幅
					intkey[i][3] = (int)Math.ceil(Float.valueOf(keyStr[3]) * h); //タッチエリア幅
		        }
			}else{
				/* nothing */
			}
			
		} catch (Exception e) {
		//エラー処理
		} finally {
		//クローズ
			InputClose();
		}
		
		return intkey;
	}
	
	/**
	 * 画面サイズに応じたタッチエリア座標をファイルに保存します.</br></hr>
	 * @param smg 構造体
	 * @param area タッチエリア
	 * @param w 画面サイズ横
	 * @param h 画面サイズ縦
	 * @throws IOException
	 */
	public void SaveTouchAreaArray(ValueStructure smg ,int[][] area ,int w ,int h) throws IOException {
		path = smg.getOriginalKeyPath() + TA_FILE_NAME;
		
		FileOutputStream      out = null;	// ストリーム
		OutputStreamWriter    osw = null;	// writer
		
		//ストリームライン生成
		out = new FileOutputStream(path);						//ファイルストリーム生成(上書可)
		osw = new OutputStreamWriter(out, "UTF-8");	//ファイルストリーム(osw)生成
		
		//TouchAreaの比率文字列を取得し書き込む
		osw.write(makeTouchAreaData(area,w,h));
		osw.flush();	//流し込み
		osw.close();	//クローズ
		out.close();	//クローズ
	}
        
        public String makeTouchAreaData(int[][] area ,int w ,int h) {
                KeyStrbuff.delete(0,KeyStrbuff.length());
		
		//TouchAreaの比率文字列を作成する
		for(i=0; i<MAXKEY; i++) {
			if(area[i][2] == 0 || area[i][3] == 0){
				//座標不正
			}else{
				if(0 != KeyStrbuff.length()){
					   KeyStrbuff.append(BR);//区切り
				}else{/* nothing */}
				//座標設定
				KeyStrbuff.append((float)(area[i][0]) / w + "," + (float)(area[i][1]) / h //タッチエリア座標
					+ "," + (float)(area[i][2]) / w + "," + (float)(area[i][3]) / h); //タッチエリアサイズ					
			}
		}
		
                return KeyStrbuff.toString();
        }
	
	/**
	 * ファイルから読み取ったコマンド文字列をコマンド配列に格納します.</br></br>
	 * @return コマンド配列
	 */
	public String[] getCommandArray() {
		return cmd;
	}
	
	/**
	 * コマンドファイルを読み込み格納用配列に格納します.</br>
	 * ファイルが無かったら「\t」をセットします.</hr>
	 * @param smg 構造体
	 * @return コマンド配列
	 */
	public String[] getCommandArray(ValueStructure smg) {
		path = smg.getOriginalKeyPath() + TC_FILE_NAME;	//ファイルパス取得
		file = new File(path);	//Fileオブジェクト生成

		cmd = new String[MAXKEY];	//keyデータ格納スペース
		
		try {
			//対象ファイルが存在したら実行
			if(file.exists()) {
	    		input = new FileInputStream(path);		//ファイルストリーム取得
	    		readBytes = new byte[input.available()];//バイト読み取り領域確保
		    	input.read(readBytes);					//読み取り実行
		    	readString = new String(readBytes);   	//Read結果格納
		    	cmd = readString.split(BR);	//配列スプリット(keyごと)
			}else {
				for(i=0; i<MAXKEY; i++) {
					cmd[i] = TAB;
				}
			}
			
		} catch (Exception e) {
		//エラー処理
		} finally {
		//クローズ
			InputClose();
		}
		
		return cmd;
	}
	
	/**
	 * 指定のコマンド文字列配列をコマンドファイルに保存します.</br></hr>
	 * @param smg 構造体
	 * @param cmdStr コマンド文字列保存配列
	 */
	public void SaveCommandArray(ValueStructure smg ,String[] cmdStr) throws Exception {
		path = smg.getOriginalKeyPath() + TC_FILE_NAME;
		
		FileOutputStream      out = null;	// ストリーム
		OutputStreamWriter    osw = null;	// writer
		
		//ストリームライン生成
		out = new FileOutputStream(path);						//ファイルストリーム生成(上書可)
		osw = new OutputStreamWriter(out, "UTF-8");	//ファイルストリーム(osw)生成
		
		//コマンド文字列を取得し書き込む
		osw.write(makeCommandDate(cmdStr));
		osw.flush();	//流し込み
		osw.close();	//クローズ
		out.close();	//クローズ
	}
        
        public String makeCommandDate(String[] cmdStr) throws Exception {
                KeyStrbuff.delete(0,KeyStrbuff.length());
		
		//行動文字列を作成する
		for(i=0; i<MAXKEY; i++) {
			if(i != 0){
				KeyStrbuff.append(BR);
			}else{/* nothing */}
			
			if( null == cmdStr[i] || 0 == cmdStr[i].length() || true == cmdStr[i].equals(TAB)){
				KeyStrbuff.append(TAB); // "\t"
			}else{

				KeyStrbuff.append(cmdStr[i]);
			}
		}
                return KeyStrbuff.toString();
        }
	
	
	/**
	 * テキスト文字列配列を返します.</br></br>
	 * @return テキスト配列
	 */
	public String[] getTextArray() {
		return txtStr;
	}
	
	/**
	 * テキストファイルを読み込み格納用配列に格納します.</br>
	 * @param smg 構造体
	 * @return テキスト配列
	 */
	public String[] getTextArray(ValueStructure smg) {
		path = smg.getOriginalKeyPath() + TX_FILE_NAME;	//ファイルパス取得
		file = new File(path);	//Fileオブジェクト生成
		
		txtStr = new String[MAXKEY];	//keyデータ格納スペース
		
		try {
			//対象ファイルが存在したら実行
			if(file.exists()) {
	    		input = new FileInputStream(path);		//ファイルストリーム取得
	    		readBytes = new byte[input.available()];//バイト読み取り領域確保
		    	input.read(readBytes);					//読み取り実行
		    	readString = new String(readBytes);   	//Read結果格納
		    	txtStr = readString.split(BR, -1);	//配列スプリット(keyごと)		    	
			}
			
		} catch (Exception e) {
		//エラー処理
		} finally {
		//クローズ				
			InputClose();
		}
		
		return txtStr;
	}	
		
	/**
	 * 入力ストリームをクローズする
	 */
	public void InputClose(){
		try {
		    if(input != null) {
		        input.close();
		        input			= null;
		    }else{}
		} catch (IOException e) {/* nothing */}		
	}
	
	/**
	 * 指定のテキスト文字列配列をテキストファイルに保存します.</br></hr>
	 * @param smg 構造体
	 * @param texts 保存テキスト文字列配列
	 */
	public void SaveTextArray(ValueStructure smg ,String[] texts) throws Exception {
		path = smg.getOriginalKeyPath() + TX_FILE_NAME;
		
		FileOutputStream      out = null;	// ストリーム
		OutputStreamWriter    osw = null;	// writer
		
		//ストリームライン生成
		out = new FileOutputStream(path);						//ファイルストリーム生成(上書可)
		osw = new OutputStreamWriter(out, "UTF-8");	//ファイルストリーム(osw)生成
		
		//テキストの文字列を取得し書き込む
		osw.write(makeTextData(texts));
		osw.flush();	//流し込み
		osw.close();	//クローズ
		out.close();	//クローズ
	}/* SaveTextArray */
        
        public String makeTextData(String[] texts) throws Exception {
                KeyStrbuff.delete(0,KeyStrbuff.length());
		
		//テキストの文字列を作成する
		for(i=0; i<MAXKEY; i++) {
			if(i != 0){
				KeyStrbuff.append(BR);
			}else{/* nothing */}
			
			if( null == texts[i]){
				KeyStrbuff.append("0");
			}else{
				KeyStrbuff.append(texts[i]);
			}
		}
                return KeyStrbuff.toString();
        }
	
	/**
	 * AirHIDで扱うファイルを一括保存する.</br></hr>
	 * @param smg 構造体
	 * @param area タッチエリア
	 * @param w 画面サイズ横
	 * @param h 画面サイズ縦
	 * @param cmd コマンド群
	 * @param txt テキスト群
	 */
	public void AllSave(ValueStructure smg ,int[][] area ,int w ,int h,String[] cmd ,String[] txt) throws Exception {
		//タッチエリア保存
		SaveTouchAreaArray(smg,area,w,h);
		
		//コマンド保存
		SaveCommandArray(smg,cmd);
		
		//テキスト保存
		SaveTextArray(smg,txt);
	}
	
	/**
	 * AES暗号で ahxファイルを出力する.</br></hr>
	 * @param fPath 出力ファイルパス
	 * @param area タッチエリア
	 * @param w 画面サイズ横
	 * @param h 画面サイズ縦
	 * @param cmd コマンド群
	 * @param txt テキスト群
	 */
	public void Export(String fPath ,int[][] area ,int w ,int h,String[] cmd ,String[] txt) throws Exception {
		FileOutputStream fos = new FileOutputStream(fPath);

                String touchAreaData = makeTouchAreaData( area,w,h) ;
                String commandData = makeCommandDate( cmd) ;
                String textData = makeTextData( txt) ;
                //exportデータ生成
                String export = touchAreaData + "<separator>" + commandData + "<separator>" + textData ; 

                /* ファイルヘッダー */
                String header = "ahx" + TAB + export.length();

                fos.write(encrypt(AES_KEY,(header + "<header>" + export)));

                fos.flush();
                fos.close();
        }
	
	
	/**
	 * AES暗号で ahxファイルを読み込む.</br></hr>
	 * @param fPath 読み込みファイルパス
	 * @param w 画面サイズ横
	 * @param h 画面サイズ縦
	 * @return true:読み込み成功, false:不正データ
	 */
	public boolean Import(String fPath,int w,int h) throws Exception {
		FileInputStream fis = new FileInputStream(fPath);
		/* バイト読み取り領域確保 */
		byte[] importData = new byte[fis.available()];
		/* 読み取り実行 */
		fis.read(importData, 0, fis.available());
		fis.close();

                String importString = decrypt(AES_KEY,importData);
		
		importString = ImportFileCheck(importString);
		
		String importSep[] = {} ;
		
		/* 読み込み確認判定 */
		if(null == importString){ return false; }
		else {
			/* ファイル構成判定 */
			importSep = importString.split("<separator>");
			
			Pattern p_numeral = Pattern.compile("[0-9<\uff97\u8543\uff64\u0001\uff61\uff97\uff67>.,]+");
			Matcher m_numeral = p_numeral.matcher(importSep[0]);
			/* keyデータ確認 */
			if( false == m_numeral.matches()){ return false; }
			
			areaStr = importSep[0].split(BR);	//配列スプリット(keyごと)	
			cmd = importSep[1].split(BR, -1);	//配列スプリット(keyごと)	
			/* コマンドデータ確認 */
			if( MAXKEY != cmd.length){ return false; }
			txtStr = importSep[2].split(BR, -1);	//配列スプリット(keyごと)
			/* テキストデータ確認 */
			if( MAXKEY != txtStr.length){ return false; }
		}
		
		intkey = new int[MAXKEY][4]; //keyデータ格納スペース
		
		//null check
		if( 0 == areaStr.length){ return true; }else{/* nothing */}
		    	
		//Key値確定
		for(i=0; i<MAXKEY; i++) {
			if(i == areaStr.length || null == areaStr[i]){ break; }else{/* nothing */}
			keyStr = areaStr[i].split(",");//配列スプリット(Key値)
					
			//座標値設定
			intkey[i][0] = (int)Math.floor(Float.valueOf(keyStr[0]) * w); //左上x座標
			intkey[i][1] = (int)Math.floor(Float.valueOf(keyStr[1]) * h); //左上y座標
			intkey[i][2] = (int)Math.ceil(Float.valueOf(keyStr[2]) * w); //タッチエリア幅
			intkey[i][3] = (int)Math.ceil(Float.valueOf(keyStr[3]) * h); //タッチエリア幅
		}
		
		return true;
	}
	
	/**
	 * ahx解凍ファイルの確認を行う.</br></hr>
	 * @param importData ahx解凍ファイル文字列
	 * @return 読み込みデータ {null:不正データ/other:データ受け渡し}
	 */
	public String ImportFileCheck(String importData){
		String chkStrData[] = {} ;
		String sizeStrData;
		
		chkStrData = importData.split("<header>");
		
		/* ヘッダーチェック */
		if( 2 != chkStrData.length){ return null; }
		if( !chkStrData[0].startsWith("ahx" + TAB)){ return null; }
		/* 構造確認 */
		Pattern p_numeral = Pattern.compile("[0-9]+");//正規表現数値チェック
		Matcher m_numeral = p_numeral.matcher(chkStrData[0].substring(chkStrData[0].indexOf(TAB) + 1, chkStrData[0].length()));
		/* ファイル容量記載チェック */
		if( false == m_numeral.matches()){ return null; }
		/* データ容量チェック */
		sizeStrData = chkStrData[0].substring(chkStrData[0].indexOf(TAB) + 1 ,chkStrData[0].length());
		if( Integer.valueOf(sizeStrData) != chkStrData[1].length()){ return null; }
		
		return chkStrData[1];
	}

	
	/**
	 * AES暗号を行う.</br>
	 * <docDetail>
	 * @param key 暗鍵(本暗号は128ビット=16バイト)
	 * @param text 平文
	 * @return 暗号文字列 
	 * @throws Exception 例外
	 */
	public static byte[] encrypt(String key ,String text) throws Exception {
		byte[] raw = key.getBytes(); //鍵をバイト配列に
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES"); //鍵オブジェクト作成
		Cipher cipher = Cipher.getInstance("AES"); //Cipherオブジェクト作成
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec); //暗号化モードで初期化
		byte[] encrypted = cipher.doFinal(text.getBytes());
		return encrypted;

	}
	
	/**
	 * AES復号化を行う.</br>
	 * <docDetail>
	 * @param key 暗鍵(本暗号は128ビット=16バイト)
	 * @param encrypted 暗号化データ
	 * @return 復号化文字列 
	 * @throws Exception 例外
	 */
	public static String decrypt(String key, byte[] encrypted) throws Exception {
		byte[] raw = key.getBytes(); //鍵をバイト配列に
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES"); //鍵オブジェクト作成
		Cipher cipher = Cipher.getInstance("AES"); //Cipherオブジェクト作成
		cipher.init(Cipher.DECRYPT_MODE, skeySpec); //復号化モードで初期化
		byte[] decrypted = cipher.doFinal(encrypted); //復号化
		return new String(decrypted);
	}
}
