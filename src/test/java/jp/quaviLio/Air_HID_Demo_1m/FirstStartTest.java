/*
 * Checks the first screen on a start with no saved settings. With Wi-Fi on, the setting screen
 * appears directly. With Wi-Fi off, a "Wi-Fi" dialog comes first and its neutral button leads on
 * to the setting screen.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
	@Test
	public void wifiOnShowsSettingScreen() {
		Air_HID1_1 ac = Robolectric.buildActivity(Air_HID1_1.class).setup().get();
		android.view.View content = ac.findViewById(android.R.id.content);
		assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof SettingLayout);
	}

	@Test
	public void wifiOffShowsWifiDialog() {
		ActivityController<Air_HID1_1> c = Robolectric.buildActivity(Air_HID1_1.class);
		WifiManager wm = (WifiManager) c.get().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is switched off before setup runs onCreate, so the start-up check sees it off.
		wm.setWifiEnabled(false);
		c.setup();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertEquals("Wi-Fi", shadowOf(d).getTitle().toString());
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertTrue(Host.content(c.get()) instanceof SettingLayout);
	}
}
