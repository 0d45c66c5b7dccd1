package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;

import java.net.MalformedURLException;
import java.net.URL;

public class AdImageDataDownLoadThread extends Thread {
	
	private URL geturl=null;
	
	private Bitmap AdImage=null;
	
	private String AdList[]=null;
	
	private 	Bitmap[] AdListBitmap=null;
	private 	String AdImageURL[];
	private 	String AdLinkURL[];
	
	private String URLsplit=null;

	private char 	AdMode;	
	private int  					AdCount  		=0;
	private Matrix					ADmatrix	=null;
	private volatile boolean ThreadStopFLG=false;
	private Handler handler=null;
	private ImageIO IMG=new ImageIO();	
	private String adListURL;
	
    private volatile boolean AdLoadFinishFLG;

	public AdImageDataDownLoadThread(String adListURL) {
		super();
		this.adListURL=adListURL;
	}
	public synchronized void end(){
		ThreadStopFLG=true;
		if (IMG!=null) {
			IMG.getImageFromURL_Cancel();
			IMG.Recycle();
		}
	}
	@Override
	public void run() {
		AdLoadFinishFLG=false;
		AdImage=null;
		this.setDefaultAdsURL(adListURL);	
		//AD IMAGE LIST LOAD
		this.setAdList();
		if(AdList!=null && AdList.length>0 && AdList.length%2==0){
	    	AdImageURL=new String[AdList.length/2];
	    	AdLinkURL=new String[AdList.length/2];
			AdListBitmap=new Bitmap[AdList.length/2];
			System.gc();
			for(int i=0;i<AdList.length;i+=2){
				if(ThreadStopFLG) break;
				if (this.AdList[i]!=null && 8<this.AdList[i].length() ) {
					if(-1 != this.AdList[i].indexOf("\t")){
						URLsplit=this.AdList[i].split("\t")[1];
					}else{
						URLsplit=this.AdList[i];
					}
					if(this.URLsplit.substring(0, 2).equals("S_")){
						IMG.getImageFromURL(URLsplit.substring(2,URLsplit.length()));
						// end and Recycle on the UI thread wait for this block; after them it stops.
						synchronized(this){
						if(ThreadStopFLG) break;
						if(IMG.getLoadBitmap()!=null){
							AdListBitmap[AdCount]=IMG.getLoadBitmap().copy(Bitmap.Config.ARGB_8888, true);
						}else AdListBitmap[AdCount]=null;
						}
					}else{
						IMG.getImageFromURL(URLsplit);
						synchronized(this){
						if(ThreadStopFLG) break;
						if(IMG.getLoadBitmap()!=null){
							AdImage=IMG.getLoadBitmap().copy(Bitmap.Config.ARGB_8888, true);
							AdListBitmap[AdCount]=Bitmap.createBitmap(AdImage,  0, 0, AdImage.getWidth(), AdImage.getHeight(), ADmatrix, true); 
						}else AdListBitmap[AdCount]=null;
						}
					}
					//画像を取得できた場合のみAdCountに+１
					if(AdListBitmap[AdCount]!=null){	
						AdImageURL[AdCount]=this.AdList[i];
						AdLinkURL[AdCount]=this.AdList[i+1];
						AdCount++;
						Recycle();
						IMG.Recycle();
					}
				}
			}
		}	
    	AdLoadFinishFLG=true;
		if(!ThreadStopFLG){
	    	if(AdCount==0){
	    		AdImageURL=null;
	    		AdLinkURL=null;
	    		AdListBitmap=null;
	    	}else System.gc();	    	
	    	if (handler!=null) {
    			if(AdCount==0){
					switch (AdMode) {
					case '\u0001':
						handler.sendEmptyMessage(1);
						break;
					}
    			}else{
					switch (AdMode) {
					case '\u0001':
						handler.sendEmptyMessage(1);
						break;
					case '\u0002':
						handler.sendEmptyMessage(2);
						break;
					}
    			}
			}
		}
	}
	
	public int getAdCount(){
		return AdCount;
	}

	public void setAdMatrix(float mx_x,float mx_y){
		this.ADmatrix   = new Matrix();
    	this.ADmatrix.postScale(mx_x, mx_y);
    }
	public void setAdMatrix(Matrix matrix){
		this.ADmatrix= matrix;
    }
	
	public Bitmap getAdImage(){
		return this.AdImage;
    }
	
	public String[] getAdList() {
		return this.AdList;
	}

	public Bitmap[] getAdListBitmap() {
		if(AdLoadFinishFLG){
			return this.AdListBitmap;
		}
		else return null;
	}

	public String[] getAdImageURL(){
		if(AdLoadFinishFLG){
			return this.AdImageURL;
		}
		else return null;
	}

	public String[] getAdLinkURL(){
		if(AdLoadFinishFLG){
			return this.AdLinkURL;
		}
		else return null;
	}
	
	public ImageIO getImageIO() {
		return this.IMG;
	}

	public void setAdMode(char mode) {
		this.AdMode=mode;
	}

	public void setHandler(Handler handler) {
		this.handler=handler;
	}
	
	public boolean setDefaultAdsURL(String adListURL) {	
		boolean seturl=false;
		geturl=null;
		try {
			geturl=new URL(adListURL);
			seturl=true;
		} catch (MalformedURLException e) {
			seturl=false;
		}	
		return seturl;
	}
	
	public boolean setAdList() {
		if(geturl!=null){
			String TMPAdList=null;
			TMPAdList = LoadAdDataFromURL(geturl);
			if(TMPAdList!=null && !TMPAdList.equals("NOT")){
				this.AdList=TMPAdList.split("<BR>");
				if(this.AdList.length%2==0 && this.AdList.length>0){
					return true;
				}
			}
		}
		this.AdList=null;
		return false;
	}
	
	public  String LoadAdDataFromURL(URL geturl){
		String Newestline=null;
		AdDataDownloadThread adt=new AdDataDownloadThread(geturl);
		adt.setReadTimeOut(9000);
		adt.start();
		long StartTime=System.currentTimeMillis();
		while(System.currentTimeMillis()-StartTime<10000){
			Newestline=adt.getLine();			
			if(Newestline!=null && Newestline.equals("NOT")){
				try {Thread.sleep(500);}
				catch (InterruptedException e) {
					Newestline=null;
					break;
				}
			}else break;
		}
		adt.Recycle();
		return Newestline;
	}
	
	//メモリの解放
	public synchronized void Recycle(){	
		if (AdImage!=null && !AdImage.isRecycled())AdImage.recycle();
	    if(AdLoadFinishFLG){
	    	//Bitmapデータの解放
			if (AdListBitmap!=null) {		
				for (int i = 0; i < AdCount; i++) {
		    		if(AdListBitmap[i]!=null && !AdListBitmap[i].isRecycled()){
		    			AdListBitmap[i].recycle();
		    			AdListBitmap[i]=null;
		    		}
		    	}
			}
			AdListBitmap=null;
			geturl=null;
			adListURL=null;
			IMG=null;
			AdList=null;
			AdImageURL=null;
			AdLinkURL=null;
			URLsplit=null;
			ADmatrix=null;
		}
	}
}
