/*
 * Shows one randomly chosen downloaded ad image. setDefaultAds starts an
 * AdImageDataDownLoadThread, passing it this view's current matrix and handler. When the thread
 * finishes, it messages the handler, and setRandomAds then copies one loaded bitmap and its link
 * and image URLs into this view. Call setAdMatrix, and setHandler for the two-argument overload,
 * before setDefaultAds. Recycle cancels the thread before freeing bitmaps.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;

import java.util.Random;

public class AdImageView extends AdTextView {

	/**
	 * Thread modes: mode 1 sends handler message 1 even when no image loaded; mode 2 sends message
	 * 2 only when at least one did.
	 */
	public static char IMAGE_DATA1=1;
	public static char IMAGE_DATA2=2;
	
	private String AdImageURL;
	private String AdLinkURL;
	
	private AdImageDataDownLoadThread ADThr=null;
	private Handler handler=null;
	private Bitmap AdImage=null;
	private Bitmap reSizeAdImage=null;
	private Matrix ADmatrix=null;
	private int key[]=null;

	public boolean setDefaultAds(String tmpurl, char mode) {	
		ADThr =new AdImageDataDownLoadThread(tmpurl);
		ADThr.setAdMode(mode);
		// The matrix is captured now, so a later setAdMatrix does not affect this download.
		ADThr.setAdMatrix(ADmatrix);
		if(handler!=null)	ADThr.setHandler(handler);
		ADThr.start();
		return true;
	}
	public boolean setDefaultAds(String tmpurl, char mode, Handler handler) {	
		this.handler = handler;
		ADThr =new AdImageDataDownLoadThread(tmpurl);
		ADThr.setAdMode(mode);
		ADThr.setAdMatrix(ADmatrix);
		ADThr.setHandler(this.handler);
		ADThr.start();
		return true;
	}
	
	/**
	 * Requires setDefaultAds first, since ADThr is null until then.
	 */
	public String[] getAdList() {
		return ADThr.getAdList();
	}

	public boolean setRandomAds() {
		// getAdListBitmap stays null until the thread finishes, so no ad is picked while loading.
		if(ADThr!=null && ADThr.getAdListBitmap()!=null && 0<ADThr.getAdCount()){	
			Random rnd=new Random();
			// Slots below getAdCount hold only images that loaded; a cancelled load may have none.
			int ran=rnd.nextInt(ADThr.getAdCount());
			if(ADThr.getAdListBitmap()[ran]!=null){
				// The bitmap is shared with the thread's array, so ADThr.Recycle can free it.
				reSizeAdImage=ADThr.getAdListBitmap()[ran];
				AdLinkURL=ADThr.getAdLinkURL()[ran];
				AdImageURL=ADThr.getAdImageURL()[ran];
				return true;
			}
			
		}
		// Nothing is ready; the result is still true, so callers see this through
		// getReSizedAdImage returning null.
		reSizeAdImage=null;
		AdLinkURL=null;
		AdImageURL=null;
		return true;
	}

	
	public String getAdLinkURL(){
		return AdLinkURL;
	}

	public String getAdImageURL(){
		return AdImageURL;
	}
	
	public void LoadAdImageFromURL_Cancel(){
		if (ADThr!=null) ADThr.end();
	}

	public void setAdMatrix(Matrix mtrx){
		this.ADmatrix=mtrx;
    }
	
	public void setHandler(Handler handler) {
		this.handler=handler;
	}
	
	public void setAdImageKey(int x_,int y_,int _x,int _y) {
		key=new int[4];
		key[0]=x_;
		key[1]=y_;
		key[2]=_x;
		key[3]=_y;
	}
	
	/**
	 * Ignores width and height and returns the bounds from setAdImageKey, or null if none were
	 * set.
	 */
	public int[] getAdImageKey(int width,int height) {
		return key;
	}
	
	public Bitmap getAdImage(){
		if(AdImage!=null && AdImage.isRecycled()) AdImage=null;
		return AdImage;
    }

	public Bitmap getReSizedAdImage(){
		if(reSizeAdImage!=null && reSizeAdImage.isRecycled()) reSizeAdImage=null;
		return reSizeAdImage;
	}

	/**
	 * Cancelling first stops the thread before its bitmaps are freed, and the isRecycled checks
	 * skip bitmaps ADThr.Recycle already freed.
	 */
	public void Recycle(){
		LoadAdImageFromURL_Cancel();
		if(ADThr!=null) ADThr.Recycle();
		if (AdImage!=null && !AdImage.isRecycled()) AdImage.recycle();
		if (reSizeAdImage!=null && !reSizeAdImage.isRecycled())	reSizeAdImage.recycle();
	}
}
