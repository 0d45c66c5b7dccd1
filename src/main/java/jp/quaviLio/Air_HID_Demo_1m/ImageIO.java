/*
 * Loads bitmaps from local paths or HTTP/HTTPS URLs, draws them onto a Canvas, and saves or copies
 * them as JPEG or PNG. The latest bitmap, movie, connection and input streams stay in fields, so
 * the getters, getHttpResponseCode and getImageFromURL_Cancel act on whatever the last load left.
 * The SaveToFile overloads chain from file name to FileOutputStream to BufferedOutputStream, and
 * the innermost one compresses and closes. Failures are swallowed and reported as false, null or
 * -1.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/***********************************************************
 * 画像入出力クラス
 **********************************************************/
public class ImageIO{

	//メンバ変数
	private HttpURLConnection http;		// htpp接続インスタンス
	/**
	 * Set by getImageFromURL and getMovieFromURL and kept after they return, so
	 * getImageFromURL_Cancel can close them; each new fetch overwrites them.
	 */
	private InputStream in;
	private BufferedInputStream bis;
	private Bitmap tmp;					// 画像データ格納ビットマップインスタンス
	private Movie mov;		//動画
	
	//static
	public final static CompressFormat PNG = Bitmap.CompressFormat.PNG;		//PNG用Format
	public final static CompressFormat JPEG = Bitmap.CompressFormat.JPEG;	//JPEG用Format

	
	
	/**
	 * Bitmapを返す
	 * @return Bitmap
	 */
	public Bitmap getLoadBitmap() { return tmp;	}
	
	/**
	 * Movieを返す
	 * @return Movie
	 */
	public Movie getLoadMovie() { return mov;	}
	
	/**
	 * 引数で指定されたファイルまたは画像URLを呼び出しCanvasの 指定座標へ描写し、成功時にtrueを戻す
	 * @param bmpCanvas 描写先Canvasインスタンス 
	 * @param filename ファイル名または画像ファイルのURL
	 * @param left 配置x座標(左上)
	 * @param top 配置y座標(左上)
	 * @return true:描写成功, false:描写失敗
	 */
	public boolean LoadFromFile(Canvas bmpCanvas, String filename, 
															float left, float top) {
		// Cleared first so a failed load both returns false and leaves getLoadBitmap returning
		// null rather than an older image.
		tmp = null;
		try {
			if(bmpCanvas != null && filename != null){
				if(-1 != filename.indexOf(HTTP) || -1 != filename.indexOf(HTTPS)){
					getImageFromURL(filename);
				}else{
					File f = new File(filename);
					if(f.exists()){
						tmp = BitmapFactory.decodeFile(filename);
					}else{}
				}
				//描写処理
				if(null != tmp){
					bmpCanvas.drawBitmap(tmp, left, top, null);
					return true;
				}else{/* nothing */}
			}else{/* nothing */}
		} catch (Exception e) {
		} finally {}
		return false;
	}

	/**
	 * Bitmapを指定されたファイルに保存する(ファイル生成)
	 * @param filename ファイル名
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean SaveToFile(Bitmap bmp, String filename) {
		try {
			if(bmp != null && filename != null){
				// The new stream is handed to the next overload, which closes it on every path; if
				// opening it throws, false is returned.
				return SaveToFile(bmp, new FileOutputStream(filename));
			}else{
			}
		} catch (Exception e) {
		} finally {}
		return false;
	}
	
	/**
	 * 指定されたファイルをもとに出力ストリームを送る
	 * @param fos 指定ファイルの出力ストリーム
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean SaveToFile(Bitmap bmp, FileOutputStream fos) {
		try {
			if(bmp != null && fos != null){
				// Closing the BufferedOutputStream in the inner overload also closes fos, so
				// closing fos again here and in finally has no further effect.
				boolean saved = SaveToFile(bmp, new BufferedOutputStream(fos));
				fos.close();
				return saved;
			}else{
			}
		} catch (Exception e) {
		} finally {
			try {
				if(fos != null){
					fos.close();
				}else{	}
			} catch (IOException e) { }
		}
		return false;
	}
	/**
	 * 指定されたバッファリング出力ストリームをもとにJPEG(品質100)の圧縮をかけて保存する
	 * @param bmp ビットマップデータ
	 * @param bos バッファリング出力ストリーム
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean SaveToFile(Bitmap bmp, BufferedOutputStream bos) {
		try {
			if(bmp != null && bos != null){
				//圧縮処理
				boolean saved = bmp.compress(JPEG, 100, bos);
				//ストリームクローズ
				bos.flush();
				// Flush and close run before the compress result is returned; even when compress
				// reports false, the output file has already been created by the FileOutputStream.
				bos.close();
				return saved;
			}else{
			}
		} catch (Exception e) {
		} finally {
			try {
				if(bos != null){
					bos.close();
				}else{}
			} catch (IOException e) { }
		}
		return false;
	}

	/**
	 * Bitmapを指定されたファイルに保存する(ファイル生成)
	 * @param filename ファイル名
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean SaveToFile(Bitmap bmp, String filename, CompressFormat format) {
		try {
			if(bmp != null && filename != null){
				// Same chain as the JPEG path, but the caller's format is carried down to
				// compress, always at quality 100.
				return SaveToFile(bmp, new FileOutputStream(filename), format);
			}else{
			}
		} catch (Exception e) {
		} finally {}
		return false;
	}
	
	/**
	 * 指定されたファイルをもとに出力ストリームを送る
	 * @param fos 指定ファイルの出力ストリーム
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean SaveToFile(Bitmap bmp, FileOutputStream fos, CompressFormat format) {
		try {
			if(bmp != null && fos != null){
				boolean saved = SaveToFile(bmp, new BufferedOutputStream(fos), format);
				fos.close();
				return saved;
			}else{
			}
		} catch (Exception e) {
		} finally {
			try {
				if(fos != null){
					fos.close();
				}else{	}
			} catch (IOException e) { }
		}
		return false;
	}
	/**
	 * 指定されたバッファリング出力ストリームをもとに指定Formatの圧縮(品質100)をかけて保存する
	 * @param bmp ビットマップデータ
	 * @param bos バッファリング出力ストリーム
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean SaveToFile(Bitmap bmp, BufferedOutputStream bos, CompressFormat format) {
		try {
			if(bmp != null && bos != null){
				//圧縮処理
				boolean saved = bmp.compress(format, 100, bos);
				//ストリームクローズ
				bos.flush();
				bos.close();
				return saved;
			}else{
			}
		} catch (Exception e) {
		} finally {
			try {
				if(bos != null){
					bos.close();
				}else{}
			} catch (IOException e) { }
		}
		return false;
	}
	
	/**
	 * イメージファイルを別パス(別ファイル)にコピーする
	 * @param LoadPath 読み込みファイルパス
	 * @param SavePath 保存ファイルパス
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean BitMapCopy(String LoadPath,String SavePath) {
		tmp = null;
		try {
			//有効判定
			File f = new File(LoadPath);
			if(f.exists()){
				// The output format follows the source extension, so copying "photo.JPG" writes
				// JPEG; a path with neither a PNG nor a JPEG extension returns false before
				// anything is decoded.
				CompressFormat Format = FormatCheck(LoadPath);
				//Fomat判定
				if(null == Format){ return false; }else{ /* nothing */ }
				//ビットマップ展開(LoadPath->Bitmap)
				tmp = BitmapFactory.decodeFile(LoadPath);
				//Bitmapを保存
				boolean saved = SaveToFile(tmp,SavePath,Format);
				//ビットマップメモリ解放
				tmp.recycle();
				// Reached only if recycle succeeded; when decodeFile returns null, SaveToFile
				// returns false and the recycle call then throws, so the catch turns it into
				// false.
				return saved;
			}else{
			}
		} catch (Exception e) {
		} finally {
		}
		return false;
	}
	/**
	 * イメージファイルを指定のフォーマットで別パス(別ファイル)にコピーする
	 * @param LoadPath 読み込みファイルパス
	 * @param SavePath 保存ファイルパス
	 * @param format (PNG or JPEG)
	 * @return 成功時:true, 失敗時:false
	 */
	public boolean BitMapCopy(String LoadPath,String SavePath,CompressFormat format) {
		// Unlike the two-argument copy, no extension check is made: the caller's format decides,
		// so a PNG source can be written as JPEG.
		tmp = null;
		try {
			//有効判定
			File f = new File(LoadPath);
			if(f.exists()){
				//ビットマップ展開(LoadPath->Bitmap)
				tmp = BitmapFactory.decodeFile(LoadPath);
				//Bitmapを保存
				boolean saved = SaveToFile(tmp,SavePath,format);
				//ビットマップメモリ解放
				tmp.recycle();
				return saved;
			}else{
			}
		} catch (Exception e) {
		} finally {
		}
		return false;
	}
	
	
	/**
	 * 指定のHTTP/HTTPSのURLから画像を取得しtmpに格納します
	 * 取得できたイメージはgetLoadBitmapメソッドで取得して下さい
	 * @param location URL
	 * @return true:成功, false:失敗
	 */
	public boolean getImageFromURL(String location){
		// All shared fields are cleared first so a failed or rejected URL leaves tmp null and the
		// return value false.
		http = null;
		in = null;
		tmp = null;
		bis = null;
		// URLから画像を取得する//
		if(null != location && (location.startsWith(HTTP) || location.startsWith(HTTPS))){
			// httpプロトコルとして通信、HTTPURLConnectionを生成する //
			URL url = null;
			try {url = new URL(location);}catch(Exception e){ tmp = null; }
			if(null != url){
					try {
						http = (HttpURLConnection)url.openConnection();					// httpに接続をセット
						http.setRequestMethod("GET");	// ヘッダに送るメソッドをセット
						// Connecting may take up to 1000 ms and reading the body up to 10000 ms
						// before an exception ends the attempt with tmp null.
						http.setConnectTimeout(1000);								// タイムアウト時間を指定（１０００＝１秒）
						http.setReadTimeout(10000);								// データの書き込み読み込み時間制限
						http.connect();													// 送信され要求をだす				
						in = http.getInputStream();										// GETメソッドに対する実行から取得
						bis = new BufferedInputStream(in);								 // 速い入力コンストラクタ
						tmp = BitmapFactory.decodeStream(bis);							// ビットマップの生成
					} catch (Exception e) {
						// An exception at any step leaves tmp null; the finally below closes both
						// streams and disconnects in every case, though the fields keep
						// referencing them.
						tmp = null;
					} finally {
						/* インプットストリームを閉じる */
						try { if( in != null){ in.close();}else{} if( bis != null){ bis.close();}else{}} catch (Exception e) {}
						/* コネクションを切る */
						if( http != null){ http.disconnect(); }else{}
					}
			}else{
			}
		}else{
		}
		// Success means only that BitmapFactory produced a bitmap; an HTTP error status surfaces
		// as an exception from getInputStream and gives false.
		return ((null == tmp) ? false : true);
	}
	
	/**
	 * 指定のHTTP/HTTPSのURLから動画を取得しmovに格納します
	 * 取得できた動画はgetLoadMovieメソッドで取得して下さい
	 * @param location URL
	 * @return true:成功, false:失敗
	 */
	public boolean getMovieFromURL(String location){
		http = null;
		in = null;
		mov = null;
		bis = null;
		// URLから動画を取得する//
		if(null != location && (location.startsWith(HTTP) || location.startsWith(HTTPS))){
			// httpプロトコルとして通信、HTTPURLConnectionを生成する //
			URL url = null;
			try {url = new URL(location);}catch(Exception e){ mov = null; }
			if(null != url){
					try {
						http = (HttpURLConnection)url.openConnection();					// httpに接続をセット
						http.setRequestMethod("GET");	// ヘッダに送るメソッドをセット
						http.setConnectTimeout(1000);								// タイムアウト時間を指定（１０００＝１秒）
						http.setReadTimeout(10000);								// データの書き込み読み込み時間制限
						http.connect();													// 送信され要求をだす				
						in = http.getInputStream();										// GETメソッドに対する実行から取得
						bis = new BufferedInputStream(in);								 // 速い入力コンストラクタ
						mov = Movie.decodeStream(bis);							// 動画の生成
					} catch (Exception e) {
						mov = null;
					} finally {
						/* インプットストリームを閉じる */
						try { if( in != null){ in.close();}else{} if( bis != null){ bis.close();}else{}} catch (Exception e) {}
						/* コネクションを切る */
						if( http != null){ http.disconnect(); }else{}
					}
			}else{
			}
		}else{
		}
		return ((null == mov) ? false : true);
	}

	/**
	 * HTTP/HTTPS接続時の停止処理
	 */
	public void getImageFromURL_Cancel(){
		/* インプットストリームを閉じる */
		try { if(in != null){
				// Uses the streams and connection saved by the latest getImageFromURL or
				// getMovieFromURL; any IOException from closing is ignored.
				in.close();
			}else{/* nothing */}
			if( bis != null){
				bis.close();
			}else{/* nothing */}
		}catch (IOException e) {/* nothing */}
		/* コネクションを切る */
		if(http != null){
			http.disconnect();
		}else{/* nothing */}
	}
	
	/**
	 * HttpURLConnectionインスタンスを返す
	 * @return HttpURLConnectionインスタンス
	 */
	public HttpURLConnection getHttpURLConnection() {
		return http;
	}
	
	/**
	 * HTTP/HTTPSのレスポンスコードを返す
	 * @return HTTP/HTTPSのレスポンスコード
	 */
	public int getHttpResponseCode() {
		try {
			// Returns -1 when no connection was ever stored or when reading the status throws an
			// IOException.
			if(null != http){
				//レスポンス返却
				return http.getResponseCode();
			}else{							}
		/* 例外処理(何もしない) */
		} catch (IOException e) {		}
		//無効なレスポンスコード
		return -1;
	}
	
	/**
	 * パスからフォーマットタイプを確認し、判別した種類を返す.
	 * @param path ファイルパス
	 * @return PNG:PNG, JPEG:JPEG, null:無効
	 */
	public CompressFormat FormatCheck(String path) {
		// Searches for the extension anywhere in the path and tests PNG first, so "a.png.jpg"
		// gives PNG; mixed-case extensions such as ".Png" give null.
		if(null != path){
				//PNG判定
			if(-1 == path.indexOf(".png") && -1 == path.indexOf(".PNG")){
				//JPEG判定
				if(-1 == path.indexOf(".jpg") && 
				   -1 == path.indexOf(".JPG") &&
				   -1 == path.indexOf(".jpeg") &&
				   -1 == path.indexOf(".JPEG")){
					//PNGでもJPEGでもない
				}else{
					return JPEG;
				}
				
			}else{
				return PNG;
			}
		}else{/* nothing */}
		return null;
	}
	
	/**
	 * Bitmapのメモリ開放をする
	 */
	public void Recycle() {
		// Skips a null or already recycled bitmap, so calling it after BitMapCopy, which recycles
		// tmp itself, does nothing.
		if(null != tmp && false == tmp.isRecycled()){ tmp.recycle(); }else{}
	}
	
	//通信設定
	public final static int CONNECT_TIMEOUT = 50;	//コネクションタイムアウト時間(msec)
	public final static int READ_TIMEOUT = 100;		//Readタイムアウト時間(msec)
	/**
	 * Prefixes checked by LoadFromFile to choose the URL path and by the fetch methods to accept a
	 * location.
	 */
	public final static String HTTP = "http://";	//HTTP認識文字列
	public final static String HTTPS = "https://";	//HTTPS認識文字列
}
