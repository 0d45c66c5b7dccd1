/*
 * Robolectric tests of the setting screen, driving its form through child indices: the address at
 * 2, the port at 4, the theme spinner at 6, a check box at 10, and the button row at 11 with
 * search at 0 and OK at 1. After pressing OK, a test runs the posted UI work and then checks the
 * settings file, the latest dialog's title and which view is showing. Changing the order of the
 * form's children means changing these indices.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Jobs 2, 3 and 19: the setting screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingLayoutTest {
	/**
	 * The settings file sits in the app's files directory, under the name SettingInfo gives it.
	 */
	private static File settingsFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), SettingInfo.SettingFileName);
	}

	private static LinearLayout form(Air_HID1_1 ac) {
		return (LinearLayout) ((SettingLayout) Host.content(ac)).getChildAt(0);
	}

	/**
	 * The port is written as decimal text, as a user would type it.
	 */
	private static void enter(LinearLayout form, String address, int port) {
		((android.widget.EditText) form.getChildAt(2)).setText(address);
		((android.widget.EditText) form.getChildAt(4)).setText(String.valueOf(port));
	}

	private static void ok(LinearLayout form) {
		((LinearLayout) form.getChildAt(11)).getChildAt(1).performClick();
		// Idling runs the work posted by the click, so dialogs and view changes exist before the
		// test checks them.
		Host.idle();
	}

	@Test
	public void okSavesTheAddressAndKeysReachThePc() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start();
			LinearLayout form = form(ac);
			enter(form, "127.0.0.1", pc.port());
			ok(form);

			String saved = new String(Files.readAllBytes(settingsFile().toPath()));
			assertTrue(saved.contains("#ServerAddress:=127.0.0.1"));
			assertTrue(saved.contains("#ServerPort:=" + pc.port()));
			assertEquals("Setting", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			assertTrue(Host.content(ac) instanceof MenuView);

			Host.menu(ac, 1);
			KeyBoardView kb = (KeyBoardView) Host.content(ac);
			// keyOf gives the key's rectangle, and the touch lands 2 px inside its top-left
			// corner.
			int[] key = Host.keyOf(kb, "cmd.65");
			Host.touch(kb, MotionEvent.ACTION_DOWN, key[0] + 2, key[1] + 2);
			assertEquals("cmd.65", pc.next());
			Host.touch(kb, MotionEvent.ACTION_UP, key[0] + 2, key[1] + 2);
			pc.expect("cmd.65_UP");

			Host.menu(ac, 0);
			form = form(ac);
			((android.widget.CheckBox) form.getChildAt(10)).toggle();
			ok(form);
			// Toggling the box and pressing OK both saves "#Menu:=4" and finishes the activity.
			assertTrue(ac.isFinishing());
			assertTrue(new String(Files.readAllBytes(settingsFile().toPath())).contains("#Menu:=4"));
		}
	}

	@Test
	public void shortAddressShowsTheErrorAndSavesNothing() {
		Air_HID1_1 ac = Host.start();
		LinearLayout form = form(ac);
		((android.widget.EditText) form.getChildAt(2)).setText("1.1.1.1");
		ok(form);
		assertEquals("Address error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(settingsFile().exists());
		assertTrue(Host.content(ac) instanceof SettingLayout);
	}

	@Test
	public void searchOffersTheHostThatAnswersAndFillsTheAddress() throws Exception {
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wm).setConnectionInfo(info);
		// Port 0 takes any free port, bound to loopback only, with a backlog of 50.
		try (ServerSocket receiver = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			Thread answer = new Thread(() -> {
				try (Socket s = receiver.accept()) {
					// The receiver reads the request and then replies with a line holding
					// "andReceiver".
					s.getInputStream().read(new byte[64]);
					OutputStream out = s.getOutputStream();
					out.write("andReceiver\n".getBytes());
					out.flush();
				} catch (Exception e) { }
			});
			answer.start();
			Air_HID1_1 ac = Host.start();
			LinearLayout form = form(ac);
			((android.widget.EditText) form.getChildAt(4)).setText(String.valueOf(receiver.getLocalPort()));
			((LinearLayout) form.getChildAt(11)).getChildAt(0).performClick();
			AlertDialog list = null;
			// The search answers off the main thread, so the test polls for a list dialog every
			// 100 ms, for up to 10 s.
			for (int i = 0; i < 100 && list == null; i++) {
				Thread.sleep(100);
				Host.idle();
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d.getListView() != null) list = d;
			}
			assertNotNull("no host offered", list);
			// Exactly one host answered, so the list has one entry.
			assertEquals(1, list.getListView().getCount());
			shadowOf(list).clickOnItem(0);
			assertEquals("127.0.0.1", ((android.widget.EditText) form.getChildAt(2)).getText().toString());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chosenThemeColoursTheViews() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start();
			LinearLayout form = form(ac);
			enter(form, "127.0.0.1", pc.port());
			((android.widget.Spinner) form.getChildAt(6)).setSelection(17);
			ok(form);
			assertEquals(ColorConf.HANA, Host.vs(ac).getThemecolor());
			Host.menu(ac, 3);
			TenKeyView tenKey = (TenKeyView) Host.content(ac);
			assertEquals(Color.rgb(180, 100, 255), tenKey.getViewImage().getPixel(0, 0));
		}
	}
}
