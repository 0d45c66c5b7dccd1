/*
 * Switches the activity's content to the screen named by VS's menu value, fetching each view from
 * the ViewParty held by VS. The input screens also play a shared opening animation, which is built
 * on the first AnimationView call and then reused.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.io.File;

public class ViewSetter {
	
	AnimationSet	set = null;
	AlphaAnimation	alpha = null;
	RotateAnimation rotate = null;
	ScaleAnimation	scale = null;
	TranslateAnimation	translate = null;
	
	
	/**
	 * Menus 1 to 5 save settings before switching, while 0, 6 to 9 and the web codes switch
	 * without saving. A menu value not listed here changes nothing.
	 */
	public void ViewSetting(ValueStructure VS){	
		switch(VS.getMenu()){
		case 0:
			VS.setContentView(VS.getParty().getSettingLayout());
			break;
		case 4:
			VS.SaveSettings();
			VS.setContentView(VS.getParty().getMenuView());
			VS.getParty().getMenuView().requestFocus();
			break;
		case 1:
			VS.SaveSettings();
			VS.setContentView(VS.getParty().getKeybordView());
			VS.getParty().getKeybordView().requestFocus();
			AnimationView(VS.getParty().getKeybordView());
			break;
		case 2:
			VS.SaveSettings();
			// Mouse mode picks between the two mouse views; any mode other than 0 or 1 shows
			// nothing, although the settings have already been saved.
			switch(VS.getMouseMode()){
			case 0:
				VS.setContentView(VS.getParty().getMouseView());
				VS.getParty().getMouseView().requestFocus();
				AnimationView(VS.getParty().getMouseView());
				break;
			case 1:
				VS.setContentView(VS.getParty().getMouseView2().getView());
				VS.getParty().getMouseView2().getView().requestFocus();
				AnimationView(VS.getParty().getMouseView2().getView());
				break;
			}

			break;
		case 3:
			VS.SaveSettings();
			VS.setContentView(VS.getParty().getTenKeyView());
			VS.getParty().getTenKeyView().requestFocus();	
			AnimationView(VS.getParty().getTenKeyView());
			break;
		case 5:
			VS.SaveSettings();
			VS.setContentView(VS.getParty().getOriginalView());
			VS.getParty().getOriginalView().requestFocus();	
			AnimationView(VS.getParty().getOriginalView());
			break;
		case 6:
			VS.setContentView(VS.getParty().getOriginalEditView());
			VS.getParty().getOriginalEditView().requestFocus();	
			break;
		case 7:
			VS.setContentView(VS.getParty().getOriginalLayout().getOriginalLayout());
			break;
		case 8:
			VS.setContentView(VS.getParty().getOriginalKeyLayout());
			break;
		case 9:
			// バックアップフォルダがあればそこを開き、なければSDカードの直下を開く
			File backup = new File(SDCardStatus.getSDCardPath() + "/AirHID/backup/");
			// getSDCardViewer uses the path only when it builds a viewer, so the folder chosen
			// here takes effect only if no viewer exists yet.
			if(backup.exists()){
				VS.setContentView(VS.getParty().getSDCardViewer(VS,backup.getPath()));
			}else{
				VS.setContentView(VS.getParty().getSDCardViewer(VS,SDCardStatus.getSDCardPath()));
			}
			break;
		case 55:
			VS.setContentView(VS.getParty().getTextAdViewLayout());
			VS.getParty().getTextAdViewLayout().requestFocus();
			break;
		case 66:
			VS.setContentView(VS.getParty().getImageAdViewLayout());
			VS.getParty().getImageAdViewLayout().requestFocus();
			break;
		case 77:
			VS.setContentView(VS.getParty().getImageAdViewLayout2());
			VS.getParty().getImageAdViewLayout2().requestFocus();
			break;
		case 88:
			VS.setContentView(VS.getParty().getCh_ViewLayout());
			VS.getParty().getCh_ViewLayout().requestFocus();
			break;
		case 20:
			// Recycling first makes getAdPageView build a fresh instance. The page is then shown
			// through showAdPage instead of setContentView.
			VS.getParty().AdPageViewRecycle();
			VS.getParty().getAdPageView().showAdPage();
			break;
		}
	}
	
	/**
	 * On the first call the set gets only rotate and scale, and a 100 ms duration applied to the
	 * whole set. Later calls reuse that set unchanged, so alpha or translate join only if their
	 * setters are called while the set exists.
	 */
	public void AnimationView(View v){	
		if(set == null){
		setAnimationSet();
		setRotateAnimation();
		setScaleAnimation();
		set.setDuration(100);
		}
		v.startAnimation(set);
	}
	
	/**
	 * Replaces the set with an empty one that shares one interpolator, dropping animations added
	 * earlier. AnimationView will not refill it, because the set is no longer null.
	 */
	public void setAnimationSet(){
		set = null;
		set = new AnimationSet(true);
    }
	public void setAlphaAnimation(){
		if(set != null){
			alpha = null;
			alpha = new AlphaAnimation(0.9f, 0.2f);
			set.addAnimation(alpha);
		}
	}
	/**
	 * A full turn about the absolute pixel point (50, 25) of the view.
	 */
	public void setRotateAnimation(){
		if(set != null){
			rotate = null;
			rotate = new RotateAnimation(0, 360,50,25);
			set.addAnimation(rotate);
		}
	}
	/**
	 * Grows from 10% to full size on both axes about the view's top-left corner, which is the
	 * default pivot.
	 */
	public void setScaleAnimation(){
		if(set != null){
			scale = null;
			scale = new ScaleAnimation(0.1f,1.0f,0.1f,1.0f);
			set.addAnimation(scale);
		}
	}
	/**
	 * Slides in from 50 px right and 200 px down to the view's resting place.
	 */
	public void setTranslateAnimation(){
		if(set != null){
		translate = null;
		translate = new TranslateAnimation(50 ,0,200, 0);
		set.addAnimation(translate);
		}
	}
	
	
	public AnimationSet getAnimationSet(){
		return set;
	}
	public AlphaAnimation getAlphaAnimation(){
		return alpha;
	}
	public RotateAnimation getRotateAnimation(){
		return rotate;
	}
	public ScaleAnimation getScaleAnimation(){
		return scale;
	}
	public TranslateAnimation getTranslateAnimation(){
		return translate;
	}
	
}
