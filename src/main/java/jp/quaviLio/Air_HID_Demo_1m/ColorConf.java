/*
 * Supplies colour themes for a drawing surface as an opaque background colour, an alternate mouse
 * background colour and reusable Paint objects for keys, text and a translucent panel. setKeyColor
 * takes one of the theme constants, stores the theme and its base RGB channels, and prepares four
 * Paint instances. getKeyColor then recolours the key Paint from those stored channels plus an
 * integer argument. The background getters and DrawBackGroundColor map the stored theme to
 * colours, and getShadowRate picks a scale from the longer screen side. All of these read state
 * that setKeyColor wrote, so it must run first, and Recycle must run last because it nulls the
 * paints.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

/**
 * Each instance holds one theme at a time. The four Paint objects are created once and then only
 * mutated, so every getter hands out the same instance and a caller that changes one affects all
 * later drawing.
 */
public class ColorConf {
	
	/**
	 * Theme identifiers passed to setKeyColor and stored in ColorTheme. The numbering jumps from
	 * 16 to 30, so code must compare against these constants rather than assume a contiguous
	 * range.
	 */
	public static final int AOZORA  = 0;
	public static final int SAKURA  = 1;
	public static final int UGUISU  = 2;
	public static final int KURENAI = 3;
	public static final int HAGANE  = 4;
	public static final int MURASAKI= 5;
	public static final int GINSETU = 6;
	public static final int KOORI   = 7;
	public static final int SHINRYOKU = 8;
	public static final int MASAMUNE = 9;
	public static final int SHIKKOKU = 10;
	public static final int HOTARU = 11;
	public static final int CHIKURIN = 12;
	public static final int SHINKAI = 13;
	public static final int HINATA = 14;
	public static final int SUMIRE = 15;
	public static final int ZAKURO = 16;
	public static final int HANA = 30;
	public static final int HATUNE = 31;
	public static final int KABUKI = 32;
	
	/**
	 * Currently selected theme. It starts at 0, which equals AOZORA, until setKeyColor assigns it
	 * in a matching case.
	 */
	private int ColorTheme;
	
	private Paint KeyColor = new Paint();
	private Paint MoveKeyColor = new Paint();
	private Paint txtColor = new Paint();
	private Paint MovetxtColor = new Paint();
	
	/**
	 * Base channels chosen by setKeyColor. getKeyColor offsets these rather than the Paint's
	 * current colour, so repeated calls with different arguments don't accumulate.
	 */
	private int red;
	private int green;
	private int blue;
	/**
	 * Scratch result shared by both background getters; each case overwrites it just before it is
	 * returned.
	 */
	private int BackGroundColor;
	// 背景色の取得
	public int getBackGroundColor(){
		
		// Looks up ColorTheme as last set by setKeyColor. Alpha is 255 in every case, so drawColor
		// with the result fully replaces the canvas contents.
		switch(ColorTheme){
		
		case SAKURA:
			BackGroundColor = Color.argb( 255, 255, 238, 255);
			break;
		case MURASAKI:
			BackGroundColor = Color.argb( 255, 225, 140, 255);
			break;
		case UGUISU:
			BackGroundColor = Color.argb( 255, 220, 255, 196);
			break;
		case AOZORA:
			BackGroundColor = Color.WHITE;
			break;
		case HAGANE:
			BackGroundColor = Color.argb( 255, 210, 210, 210);
			break;
		case KURENAI:
			BackGroundColor = Color.argb( 255, 190, 0, 25);
			break;
		case MASAMUNE:
			BackGroundColor = Color.argb( 255, 10, 16, 163);
			break;
		case SHIKKOKU:
			BackGroundColor = Color.argb( 255, 180, 180, 180);
			break;
		case HOTARU:
			BackGroundColor = Color.argb( 255, 180, 180, 180);
			break;
		case GINSETU:
			BackGroundColor = Color.WHITE;
			break;
		case KOORI:
			BackGroundColor = Color.argb( 255, 238, 255, 255);
			break;
		case SHINRYOKU:
			BackGroundColor = Color.argb( 255, 180, 255, 180);
			break;
		case CHIKURIN:
			BackGroundColor = Color.argb( 255, 180, 255, 180);
			break;
		case SHINKAI:
			BackGroundColor = Color.argb( 255, 0, 0, 99);
			break;
		case HINATA:
			BackGroundColor = Color.argb( 255, 255, 204, 50);
			break;
		case HATUNE:
			BackGroundColor = Color.argb( 255, 11, 192, 163);
			break;
		case SUMIRE:
			BackGroundColor = Color.argb( 255, 235, 225, 255);
			break;
		case ZAKURO:
			BackGroundColor = Color.argb( 255, 255, 204, 204);
			break;
		case HANA:
			BackGroundColor = Color.argb( 255, 180, 100, 255);
			break;
		}
		return BackGroundColor;
	}
	// マウスの背景色の取得
		public int getMouseBackGroundColor(){
			// Uses the same lookup with a separate table. Most themes give near-black (10,10,10),
			// while SHINKAI, HATUNE, SUMIRE and ZAKURO reuse exactly their main background colour.
			switch(ColorTheme){
				
			case SAKURA:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case MURASAKI:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case UGUISU:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case AOZORA:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case HAGANE:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case KURENAI:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case MASAMUNE:
				BackGroundColor = Color.argb( 255, 234, 192, 0);
				break;
			case SHIKKOKU:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case HOTARU:
				BackGroundColor = Color.argb( 255, 255, 255, 25);
				break;
			case GINSETU:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case KOORI:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case SHINRYOKU:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case CHIKURIN:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case SHINKAI:
				BackGroundColor = Color.argb( 255, 0, 0, 99);
				break;
			case HINATA:
				BackGroundColor = Color.argb( 255, 255, 204, 0);
				break;
			case HATUNE:
				BackGroundColor = Color.argb( 255, 11, 192, 163);
				break;
			case SUMIRE:
				BackGroundColor = Color.argb( 255, 235, 225, 255);
				break;
			case ZAKURO:
				BackGroundColor = Color.argb( 255, 255, 204, 204);
				break;
			case HANA:
				BackGroundColor = Color.argb( 255, 10, 10, 10);
				break;
			case KABUKI:
				BackGroundColor = Color.argb( 255, 255, 0, 0);
				break;
			}
			return BackGroundColor;
		}
		
	// キーカラーの取得
	public Paint getKeyColor(int Key_Percent){
		// Rewrites the shared KeyColor from the stored base channels and Key_Percent, then returns
		// it. Each theme decides which channels move and where they stop. Where a case has two
		// ifs, the two tests are complementary, so exactly one setARGB runs.
		switch(ColorTheme){
		
		case AOZORA:
			// Example for AOZORA: base (0,240,255) with Key_Percent 100 gives (100,240,255). Once
			// red plus the argument reaches 230, red is held at 230.
			if(red+Key_Percent<230){
				KeyColor.setARGB( 255, red+Key_Percent, green, blue);
			}
			if(230 <=red+Key_Percent){
				KeyColor.setARGB( 255, 230, green, blue);
			}
			break;
		case MURASAKI:
			if(red+Key_Percent<230){
				KeyColor.setARGB( 255, red+Key_Percent, green, blue+Key_Percent);
			}
			if(230 <=red+Key_Percent){
				KeyColor.setARGB( 255, 235, green, 235);
			}
			break;
		case UGUISU:
			if(red+Key_Percent<230){
				KeyColor.setARGB( 255, red+Key_Percent, green, blue+Key_Percent);
			}
			if(230 <=red+Key_Percent){
				KeyColor.setARGB( 255, 230, 255, 230);
			}
			break;
		case SAKURA:
			if(green+Key_Percent<230){
				KeyColor.setARGB( 255, red, green+Key_Percent, blue);
			}
			if(230 <=green+Key_Percent){
				KeyColor.setARGB( 255, red, 230, blue);
			}
			break;
		case HAGANE:
			if(green+Key_Percent<230){
				KeyColor.setARGB( 255, red+Key_Percent, green+Key_Percent, blue+Key_Percent);
			}
			if(230 <=green+Key_Percent){
				KeyColor.setARGB( 255, 230, 230, 230);
			}
			break;
		case KURENAI:
			if(green+Key_Percent<230){
				KeyColor.setARGB( 255, red+Key_Percent, green, blue);
			}
			if(230 <=green+Key_Percent){
				KeyColor.setARGB( 255, 230, green, blue);
			}
			break;
		case MASAMUNE:
			// MASAMUNE darkens blue as the argument grows. 100 gives 255-130 = 125, while 200
			// gives -5, so the else branch paints black instead of passing a negative channel.
			if(0<=255-Key_Percent*1.3){
				KeyColor.setARGB( 255, 0, 0, (int)(255-Key_Percent*1.3));
			}
			else{
				KeyColor.setARGB( 255, 0, 0, 0);
			}
			break;
		case SHIKKOKU:
			// SHIKKOKU and HOTARU fade from white towards black at 1.5 per unit. 100 gives grey
			// 105, and above 170 the value drops below zero and black is used.
			if(0<=255-Key_Percent*1.5){
				KeyColor.setARGB( 255, (int)(255-Key_Percent*1.5), (int)(255-Key_Percent*1.5), (int)(255-Key_Percent*1.5));
			}
			else{
				KeyColor.setARGB( 255, 0, 0, 0);
			}
			break;
		case HOTARU:
			if(0<=255-Key_Percent*1.5){
				KeyColor.setARGB( 255, (int)(255-Key_Percent*1.5), (int)(255-Key_Percent*1.5), (int)(255-Key_Percent*1.5));
			}
			else{
				KeyColor.setARGB( 255, 0, 0, 0);
			}
			break;
		case GINSETU:
			// GINSETU and KABUKI start from grey 100 and brighten all three channels together. 100
			// gives (200,200,200), and 155 or more reaches pure white.
			if(red+Key_Percent<255){
				KeyColor.setARGB( 255, red+Key_Percent, green+Key_Percent, blue+Key_Percent);
			}
			if(255 <=red+Key_Percent){
				KeyColor.setARGB( 255, 255, 255, 255);
			}
			break;
		case KOORI:
			// KOORI base is (40,80,255), so 100 gives (140,180,255). From 175 upward green would
			// reach 255, and the colour is fixed at (230,255,255).
			if(green+Key_Percent<255){
				KeyColor.setARGB( 255, red+Key_Percent, green+Key_Percent, blue);
			}
			if(255 <=green+Key_Percent){
				KeyColor.setARGB( 255, 230, 255, blue);
			}
			break;
		case SHINRYOKU:
			if(green+Key_Percent<230){
				KeyColor.setARGB( 255, red, green+Key_Percent, blue);
			}
			if(230 <=green+Key_Percent){
				KeyColor.setARGB( 255, red, 230, blue);
			}
			break;
		case CHIKURIN:
			// For CHIKURIN, 100 gives (125,215,125); green uses floating division by 2.5. Once 1.3
			// times the argument exceeds 255, red and blue stay 0 while green keeps falling.
			if(0<=255-Key_Percent*1.3){
				KeyColor.setARGB( 255, (int)(255-Key_Percent*1.3), (int)(255-Key_Percent/2.5), (int)(255-Key_Percent*1.3));
			}
			else{
				KeyColor.setARGB( 255, 0, (int)(255-Key_Percent/2.5),0);
			}
			break;
		case SHINKAI:
			// SHINKAI base blue is 45, so 100 gives blue 145. From 210 onward blue is capped at
			// 255.
			if(blue+Key_Percent<255){
				KeyColor.setARGB( 255, red, green, blue+Key_Percent);
			}
			if(255 <=blue+Key_Percent){
				KeyColor.setARGB( 255, red, green, 255);
			}
			break;
		case ZAKURO:
			// ZAKURO starts from white and drains green and blue together: 100 gives
			// (255,155,155). Past 255 the colour is pure red.
			if(0<=255-Key_Percent){
				KeyColor.setARGB( 255, red, green-Key_Percent, blue-Key_Percent);
			}
			else{
				KeyColor.setARGB( 255, red, 0, 0);
			}
			break;
		case HINATA:
			// HINATA base is (255,255,0), so the argument raises only blue, whitening the yellow
			// up to a cap of 230.
			if(blue+Key_Percent<230){
				KeyColor.setARGB( 255, red, green, blue+Key_Percent);
			}
			if(230 <=blue+Key_Percent){
				KeyColor.setARGB( 255, red, green, 230);
			}
			break;
		case HATUNE:
			if(green+Key_Percent<230){
				KeyColor.setARGB( 255, red+Key_Percent, green+Key_Percent, blue+Key_Percent);
			}
			if(230 <=green+Key_Percent){
				KeyColor.setARGB( 255, 230, 230, 230);
			}
			break;
		case SUMIRE:
			// SUMIRE lowers red and green together while Key_Percent is below 95. From 95 to 255
			// red is pinned at 160 and only green keeps falling. Beyond 255 the colour is fixed at
			// (160,0,255); blue stays at its base 255 throughout.
			if(0<=255-Key_Percent){
				if(160<255-Key_Percent){
					KeyColor.setARGB( 255, red-Key_Percent, green-Key_Percent, blue);
				}
				else{
					KeyColor.setARGB( 255, 160, green-Key_Percent, blue);
				}
			}
			else{
				KeyColor.setARGB( 255, 160, 0, 255);
			}
			break;
		case HANA:
			// HANA uses integer division, so 101 gives green 255-50 = 205. Green bottoms out at 50
			// from 412 upward.
			if(50<=255-Key_Percent/2){
				KeyColor.setARGB( 255, 255, 255-Key_Percent/2, 255);
			}
			else{
				KeyColor.setARGB( 255, 255, 50, 255);
			}
			break;
		case KABUKI:
			if(red+Key_Percent<255){
				KeyColor.setARGB( 255, red+Key_Percent, green+Key_Percent, blue+Key_Percent);
			}
			if(255 <=red+Key_Percent){
				KeyColor.setARGB( 255, 255, 255, 255);
			}
			break;
		
		}
		
		return KeyColor;

	}
	// テキストカラーの取得
	public Paint getTextColor(){
	// Returns the text paint prepared by setKeyColor: bold italic sans-serif, with a visible
	// shadow only after HOTARU or KABUKI was selected.
	return txtColor;
	}
	// 移動パネルのキーカラーの取得
	public Paint getMoveKeyColor(int Key_Percent){
		// Returns the translucent panel paint; its colour is assigned once in setKeyColor rather
		// than computed here.
		return MoveKeyColor;
	}
	// 移動パネルのテキストカラーの取得
	public Paint getMoveTextKeyColor(int complete){
			// Returns the opaque grey (80,80,80) text paint prepared by setKeyColor.
			return MovetxtColor;
		}
	// 配色のセット
	public void setKeyColor(int pram){
		
		// キーカラーを描画したいPaintインスタンス
		KeyColor.setStyle( Paint.Style.FILL);
		// Styles are applied before the switch, so they take effect even when pram matches no
		// theme.
		KeyColor.setAntiAlias( true);
		// 移動パネルのキーカラーを描画したいPaintインスタンス
		MoveKeyColor.setStyle( Paint.Style.FILL);
		MoveKeyColor.setAntiAlias( true);
		// テキストカラーを描画したいPaintインスタンス
		txtColor.setStyle( Paint.Style.FILL);
		txtColor.setAntiAlias( true);
		txtColor.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
		// Radius 0 clears any shadow a previous HOTARU or KABUKI selection added, because txtColor
		// is reused across theme changes.
		txtColor.setShadowLayer(0, 0, 0, Color.WHITE);
		// 移動パネルのテキストカラーを描画したいPaintインスタンス
		MovetxtColor.setStyle( Paint.Style.FILL);
		MovetxtColor.setAntiAlias( true);
		MovetxtColor.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
		
		// An unknown pram matches no case. ColorTheme, the base channels and the key and text
		// colours stay as they were, but the panel colours below are still updated.
		switch(pram){
		
			case SAKURA:
				red  = 255;
				green = 50;
				blue  = 255;
				// ColorTheme is written only inside a matching case; getKeyColor, both background
				// getters and DrawBackGroundColor all read it.
				ColorTheme = SAKURA;
				KeyColor.setARGB( 255, red, green, blue);
				txtColor.setARGB( 255, 115, 110, 128);
				break;
			case MURASAKI:
				red   = 0;
				green = 0;
				blue  = 0;
				ColorTheme = MURASAKI;
				KeyColor.setARGB( 255, red, green, blue);
				txtColor.setARGB( 255, 255, 255, 255);
				break;
		    case UGUISU:
		    	red   = 0;
		    	green = 255;
		    	blue  = 0;
		    	ColorTheme = UGUISU;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 115, 110, 128);
		    	break;
		    case AOZORA:
		    	red   = 0;
		    	green = 240;
		    	blue  = 255;
		    	ColorTheme = AOZORA;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 115, 110, 128);
		    	break;
		    case GINSETU:
		    	red   = 100;
		    	green = 100;
		    	blue  = 100;
		    	ColorTheme = GINSETU;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 115, 110, 128);
		    	break;
		    case HAGANE:
		    	red   = 0;
		    	green = 0;
		    	blue  = 0;
		    	ColorTheme = HAGANE;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 0, 0, 0);
		    	break;
		    case KURENAI:
		    	red   = 0;
		    	green = 0;
		    	blue  = 0;
		    	ColorTheme = KURENAI;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 0, 0, 0);
		    	break;
		    case KOORI:
		    	red   = 40;
		    	green = 80;
		    	blue  = 255;
		    	ColorTheme = KOORI;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 115, 110, 128);
		    	break;
		    case MASAMUNE:
		    	red   = 0;
		    	green = 0;
		    	blue  = 255;
		    	ColorTheme = MASAMUNE;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 234, 192, 0);
		    	break;
		    case SHINKAI:
		    	red   = 0;
		    	green = 0;
		    	blue  = 45;
		    	ColorTheme = SHINKAI;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 115, 110, 128);
		    	break;
		    case SHIKKOKU:
		    	red   = 255;
		    	green = 255;
		    	blue  = 255;
		    	ColorTheme = SHIKKOKU;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 255, 255, 255);
		    	break;
		    case HOTARU:
		    	red   = 255;
		    	green = 255;
		    	blue  = 255;
		    	ColorTheme = HOTARU;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 255, 255, 25);
		    	// HOTARU adds a white shadow of radius 2, offset by (1,1), to its yellow text.
		    	txtColor.setShadowLayer(2, 1, 1, Color.WHITE);
		    	break;
		    case SHINRYOKU:
		    	red   = 0;
		    	green = 0;
		    	blue  = 0;
		    	ColorTheme = SHINRYOKU;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 255, 255, 255);
		    	break;
		    case SUMIRE:
		    	red   = 255;
		    	green = 255;
		    	blue  = 255;
		    	ColorTheme = SUMIRE;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 255, 255, 255);
		    	break;
		    case HINATA:
		    	red   = 255;
		    	green = 255;
		    	blue  = 0;
		    	ColorTheme = HINATA;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 115, 110, 128);
		    	break;
		    case HATUNE:
		    	red   = 0;
		    	green = 0;
		    	blue  = 0;
		    	ColorTheme = HATUNE;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 0, 0, 0);
		    	break;
		    case CHIKURIN:
		    	red   = 0;
		    	green = 255;
		    	blue  = 0;
		    	ColorTheme = CHIKURIN;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 234, 192, 0);
		    	break;
		    case ZAKURO:
		    	red   = 255;
		    	green = 255;
		    	blue  = 255;
		    	ColorTheme = ZAKURO;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 255, 255, 255);
		    	break;
		    case KABUKI:
		    	red   = 100;
		    	green = 100;
		    	blue  = 100;
		    	ColorTheme = KABUKI;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 0, 0, 0);
		    	// KABUKI puts a red shadow behind black text.
		    	txtColor.setShadowLayer(2, 1, 1, Color.RED);
		    	break;
		    case HANA:
		    	red   = 255;
		    	green = 255;
		    	blue  = 255;
		    	ColorTheme = HANA;
		    	KeyColor.setARGB( 255, red, green, blue);
		    	txtColor.setARGB( 255, 255, 255, 255);
		    	break;
		    	
		}
		
		// The panel paint has alpha 120 of 255. AOZORA and KOORI get (255,120,255), and every
		// other value of pram gets (180,255,255).
		if(pram != AOZORA && pram != KOORI){
			MoveKeyColor.setARGB( 120, 180, 255, 255);
		}
		else{
			MoveKeyColor.setARGB( 120, 255, 120, 255);
		}

		// Panel text uses the same opaque grey whatever the theme.
		MovetxtColor.setARGB( 255, 80, 80, 80);
		
		
	}
	
	public Canvas DrawBackGroundColor(Canvas canvas,int mWidth,int mHeight){
		// Every theme except KABUKI fills the canvas with getBackGroundColor. The same canvas
		// reference passed in is returned.
		switch(ColorTheme){
		
		case AOZORA: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case SAKURA: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case HATUNE: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case KOORI: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case CHIKURIN: {
			canvas.drawColor( getBackGroundColor());
		}
		case SHINKAI: {
			canvas.drawColor( getBackGroundColor());
		}
		case HINATA: {
			canvas.drawColor( getBackGroundColor());
		}
		case SUMIRE: {
			canvas.drawColor( getBackGroundColor());
		}
		case ZAKURO: {
			canvas.drawColor( getBackGroundColor());
		}
		case HANA: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case SHIKKOKU: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case HOTARU: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case UGUISU:  {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case KURENAI: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case MASAMUNE:  {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case MURASAKI:  {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case SHINRYOKU: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case KABUKI: {
			// Only this branch uses mWidth and mHeight. It builds a new drawable on each call that
			// sweeps from red at the top-right to black at the bottom-left.
			Rect mRect = new Rect( 0, 0, mWidth, mHeight);
			GradientDrawable grad = new GradientDrawable( GradientDrawable.Orientation.TR_BL, new int[] { Color.RED,Color.BLACK});
			grad.setBounds( mRect);
			grad.setGradientType( GradientDrawable.RECTANGLE);
			// Eight zero radii, one x/y pair per corner, give square corners.
			grad.setCornerRadii( new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });
			grad.draw( canvas);
			break;
		}
		case HAGANE:  {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		case GINSETU: {
			canvas.drawColor( getBackGroundColor());
			break;
		}
		}
		return canvas;
	}
	// 画面サイズ（長い辺）に対する影のレートの取得
	public int getShadowRate(int width,int height){
		// The bands use the longer side: up to 800 gives 1, 801 to 1000 gives 2, 1001 to 1440
		// gives 3, and above 1440 gives 4. For example, 1080 by 1920 uses 1920 and returns 4, and
		// 720 by 1280 uses 1280 and returns 3.
		int rate = 1;
		
		// Exactly one of the two outer tests holds, with ties using width, and the inner bands are
		// disjoint, so at most one assignment replaces the default of 1.
		if(width < height){
			if((800 < height && height <=1000)){
				rate = 2;
			}
			if(1000 < height && height <=1440){
				rate = 3;
			}
			if(1440 < height){
				rate = 4;
			}
		}
		if(height <= width){
			if((800 < width && width <=1000)){
				rate = 2;
			}
			if(1000 < width && width <=1440){
				rate = 3;
			}
			if(1440 < width){
				rate = 4;
			}
		}
		
		return rate;
		
	}
	// ColorConfクラスの破棄
	public void Recycle(){
		// Afterwards every paint getter returns null, and setKeyColor or getKeyColor throws
		// NullPointerException on its first Paint call, so the instance must not be used again.
		KeyColor = null;
		MoveKeyColor = null;
		MovetxtColor = null;
		txtColor = null;
		
	}

}
