/*
 * Drives the ad code through the running app under Robolectric. It covers the ad page and its skip
 * button, the offline text in each ad slot, the text ad list and its two kinds of link, a channel
 * line opening the web view, and cancelling an image load. Ad servers are small JDK HttpServer
 * instances on loopback and the PC is Host.Pc, so every network effect can be checked locally.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Jobs 4 and 6: the ad page, the ad slots and the text ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdTest {
	/**
	 * Four entries forming two ad-link pairs. Each ad starts with an 11-character colour prefix
	 * such as "0xFFFF0000:", and the second link carries the "url." prefix.
	 */
	private static final String TWO_ADS = "0xFFFF0000:First ad<BR>http://a.example/<BR>0xFF0000FF:Second ad<BR>url.http://b.example/";

	/** An ad server on this machine answering path with one line. */
	private static HttpServer serve(int port, String path, String line) throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress. The menu tests
		// pass 80 because they expect the app to ask for /sv_textad and /sv_channel there.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext(path, exchange -> {
			byte[] body = line.getBytes(StandardCharsets.UTF_8);
			// Sending the exact body length avoids a chunked response.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
		});
		server.start();
		return server;
	}

	private static void alert(ValueStructure vs, String msg) {
		// Sends msg the way a page's JavaScript alert would. The JsResult listener does nothing
		// because no page waits for the answer.
		new ChromeClient(vs).onJsAlert(null, "", msg, new JsResult(r -> { }));
	}

	private static String savedSettings() throws Exception {
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), SettingInfo.SettingFileName).toPath()));
	}

	@Test
	public void adPageShowsWhenDueAndSkipStoresTheAdTime() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			// Menu 4 with ad time 0 makes the ad page due at start, so the first screen is the ad
			// page.
			Host.settings(pc.port(), 4, 0, 0, 0);
			Air_HID1_1 ac = Host.start();
			LinearLayout page = (LinearLayout) ((ScrollView) Host.content(ac)).getChildAt(0);
			// Index 3 is the skip button in the ad page's add order.
			Button skip = (Button) page.getChildAt(3);
			assertTrue(skip.isEnabled());
			alert(Host.vs(ac), "adbtn_notenable");
			assertFalse(skip.isEnabled());
			alert(Host.vs(ac), "adbtn_enable");

			long before = System.currentTimeMillis();
			skip.performClick();
			assertTrue(Host.content(ac) instanceof MenuView);
			String saved = savedSettings();
			// Takes the text after "#AdView:=" (9 characters) up to the end of that line and
			// parses the stored time.
			long adTime = Long.parseLong(saved.substring(saved.indexOf("#AdView:=") + 9, saved.indexOf('\n', saved.indexOf("#AdView:="))));
			assertTrue(adTime >= before);

			// With the fresh ad time saved, a new start goes straight to the menu.
			assertTrue(Host.content(Host.start()) instanceof MenuView);
		}
	}

	@Test
	public void offlineScreensGetOneLocalTextAtEachAdSlot() {
		// No settings are written, so the app starts on the setting screen. Offline, every ad slot
		// holds the local text.
		Air_HID1_1 ac = Host.start();
		LinearLayout setting = (LinearLayout) ((ScrollView) Host.content(ac)).getChildAt(0);
		// 13 children, because each ad slot counts as one child, matching SettingLayout's index
		// list.
		assertEquals(13, setting.getChildCount());
		LinearLayout original = (LinearLayout) Host.vs(ac).getParty().getOriginalLayout().getOriginalLayout().getChildAt(0);
		assertEquals(7, original.getChildCount());
		// Checks slots 0 and 12 of the setting screen and slots 0 and 6 of the original layout.
		for (android.view.View slot : new android.view.View[] {setting.getChildAt(0), setting.getChildAt(12), original.getChildAt(0), original.getChildAt(6)}) {
			assertEquals("Air HID", ((TextView) slot).getText().toString());
		}
	}

	@Test
	public void textAdListLoadsAndPicksOnePair() throws Exception {
		HttpServer server = serve(0, "/ads", TWO_ADS);
		try {
			AdTextView adt = new AdTextView();
			assertTrue(adt.setDefaultAds("http://127.0.0.1:" + server.getAddress().getPort() + "/ads"));
			assertEquals(4, adt.getAdList().length);
			String[] ad = adt.getRandomAds();
			// substring(11) drops the colour prefix, and joining ad and link checks that the
			// chosen pair stayed together.
			assertTrue(Arrays.asList("First ad|http://a.example/", "Second ad|url.http://b.example/").contains(ad[0].substring(11) + "|" + ad[1]));
		} finally {
			server.stop(0);
		}
		AdTextView none = new AdTextView();
		// Nothing listens on port 1, so loading fails and both the list and the random pick are
		// null.
		assertFalse(none.setDefaultAds("http://127.0.0.1:1/ads"));
		assertNull(none.getAdList());
		assertNull(none.getRandomAds());
	}

	@Test
	public void menuDrawsTheTextAdAndItsLinksRun() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			HttpServer server = serve(80, "/sv_textad", "0xFFFF0000:A red text ad<BR>url.http://b.example/");
			try {
				Air_HID1_1 ac = Host.start(pc, 4);
				assertTrue(Host.vs(ac).isInetEnabled());
				MenuView menu = (MenuView) Host.content(ac);
				Bitmap screen = menu.getViewImage();
				boolean red = false;
				// Scans the bottom 20 rows for a strongly red pixel, drawn in the colour given by
				// the ad's prefix.
				for (int y = screen.getHeight() - 20; y < screen.getHeight(); y++)
					for (int x = 0; x < screen.getWidth(); x++) {
						int p = screen.getPixel(x, y);
						red |= Color.red(p) > 150 && Color.green(p) < 80 && Color.blue(p) < 80;
					}
				assertTrue("no red text at the bottom", red);

				// A "url." link asks first in a dialog titled "URL". Confirming sends the link
				// text to the PC as one datagram.
				Host.tap(menu, (int[]) Host.field(menu, "TXT_AdKey"));
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals("URL", shadowOf(dialog).getTitle().toString());
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				Host.idle();
				pc.expect("url.http://b.example/");
			} finally {
				server.stop(0);
			}
			server = serve(80, "/sv_textad", "0xFFFF0000:A red text ad<BR>http://a.example/");
			try {
				Air_HID1_1 ac = Host.start(pc, 4);
				MenuView menu = (MenuView) Host.content(ac);
				Host.tap(menu, (int[]) Host.field(menu, "TXT_AdKey"));
				// A plain http link instead starts an ACTION_VIEW intent with the link as its
				// data.
				Intent view = shadowOf(ac).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, view.getAction());
				assertEquals("http://a.example/", view.getDataString());
			} finally {
				server.stop(0);
			}
		}
	}

	@Test
	public void channelLineOpensItsPageInTheWebView() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			HttpServer server = serve(80, "/sv_channel", "Channel news<BR>wbv_http://127.0.0.1:1/page");
			try {
				Air_HID1_1 ac = Host.start(pc, 4);
				// Waits up to 5 s (50 × 100 ms) for the channel line to load in the background.
				for (int i = 0; i < 50 && Host.vs(ac).getCh_View().getChInfo() == null; i++) Thread.sleep(100);
				MenuView menu = (MenuView) Host.content(ac);
				Host.tap(menu, (int[]) Host.field(menu, "CH_Key"));
				// A "wbv_" link switches to menu 88, the in-app web view.
				assertEquals(88, Host.vs(ac).getMenu());
				assertTrue(Host.content(ac) instanceof WebViewLayout);
			} finally {
				server.stop(0);
			}
		}
	}

	@Test
	public void cancelledImageLoadPicksNoAd() throws Exception {
		java.util.concurrent.CountDownLatch asked = new java.util.concurrent.CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/list", exchange -> {
			byte[] body = (base + "/image.png<BR>http://a.example/").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
		});
		// Signals that the image was requested, then stalls 1 s before answering 404, so the
		// cancel lands mid-download.
		server.createContext("/image.png", exchange -> {
			asked.countDown();
			try { Thread.sleep(1000); } catch (InterruptedException e) { }
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		// A thread pool lets the stalled image handler run without blocking other requests.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		try {
			AdImageView images = new AdImageView();
			images.setDefaultAds(base + "/list", AdImageView.IMAGE_DATA1);
			assertTrue(asked.await(10, java.util.concurrent.TimeUnit.SECONDS));
			images.LoadAdImageFromURL_Cancel();
			((Thread) Host.field(images, "ADThr")).join(5000);
			assertTrue(images.setRandomAds());
			// After the cancel an ad is still chosen from the list, but it has no image.
			assertNull(images.getReSizedAdImage());
		} finally {
			server.stop(0);
		}
	}
}
