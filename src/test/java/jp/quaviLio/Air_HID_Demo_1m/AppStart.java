/*
 * Starts the launcher activity once under Robolectric with native graphics. It prints the class of
 * the content view and whether a dialog is showing, then writes the whole window as a PNG for
 * inspection.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric is this app's Android host. It starts the launcher
 * activity Air_HID1_1, prints the screen shown and saves the window as target/start.png.
 * Not a test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Air_HID1_1 ac = Robolectric.buildActivity(Air_HID1_1.class).setup().get();
		View content = ((ViewGroup) ac.findViewById(android.R.id.content)).getChildAt(0);
		// Only a showing dialog is reported, since a dismissed one can still be the latest.
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Air_HID1_1 shows: " + (content == null ? "nothing" : content.getClass().getSimpleName())
				+ (dialog != null && dialog.isShowing() ? " with a dialog" : ""));
		View root = ac.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the image covers the whole window.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window saved: target/start.png");
	}
}
