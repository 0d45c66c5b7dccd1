/*
 * Robolectric tests covering the app's helper classes: the key-code mapping, the keyboard layouts,
 * key repeat, the mouse pad, saved and exported key files, UDP sending, UI building, intents, web
 * views, bitmap resizing and image copying. Tests that need a receiving PC open a Host.Pc in
 * try-with-resources. They read each datagram with next(), and a SocketTimeoutException from
 * next() is how a test shows that nothing more was sent. Each test builds its own objects, and the
 * only things they share are the files written under the app's files and cache directories.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.SocketTimeoutException;

/** The rules the jobs rest on, grouped by part. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void keyCodeConverterMapsLettersDigitsAndShiftedKeys() {
		KeyCodeConverter kcc = new KeyCodeConverter();
		// These are Windows virtual-key numbers: A gives 65, Z gives 90, the digit 0 gives 48 and
		// Enter gives 13.
		assertEquals("cmd.65", kcc.And_TO_Win(KeyEvent.KEYCODE_A));
		assertEquals("cmd.90", kcc.And_TO_Win(KeyEvent.KEYCODE_Z));
		assertEquals("cmd.48", kcc.And_TO_Win(KeyEvent.KEYCODE_0));
		assertEquals("cmd.13", kcc.And_TO_Win(KeyEvent.KEYCODE_ENTER));
		// '#' is sent as the '3' key (51) with a _SHIFT suffix, because on a US layout '#' is
		// Shift+3.
		assertEquals("cmd.51_SHIFT", kcc.And_TO_Win(KeyEvent.KEYCODE_POUND));
		// The right-hand shift key folds into the generic shift code, 16.
		assertEquals("cmd.16", kcc.And_TO_Win(KeyEvent.KEYCODE_SHIFT_RIGHT));
		// The test expects an Android code of 100 to come back as cmd.100, the raw number itself.
		assertEquals("cmd.100", kcc.And_TO_Win(100));
	}

	@Test
	public void keyArrayCreateHasTheKeysOfEachLayout() {
		KeyArrayCreate kac = new KeyArrayCreate();
		// These are the expected key counts for modes 0 to 3, in order.
		int[] counts = {75, 56, 51, 46};
		for (int mode = 0; mode < 4; mode++) {
			kac.setKeyBoardMode(mode);
			assertEquals(counts[mode], kac.getKeyCount());
			String[] cmd = kac.getKeyBoardCommandArray();
			// Each row is a rectangle of {left, top, right, bottom} for a 480x320 view, so the
			// check below asks for a positive width and height.
			int[][] keys = kac.getKeyBoardArray(480, 320);
			for (int i = 0; i < counts[mode]; i++) {
				// The message "mode:index" tells which key of which layout failed.
				assertTrue(mode + ":" + i, cmd[i] != null && cmd[i].startsWith("cmd."));
				assertTrue(mode + ":" + i, keys[i][0] < keys[i][2] && keys[i][1] < keys[i][3]);
			}
		}
	}

	@Test
	public void keyInputThreadRepeatsWhileHeldThenReleases() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			SocketConnect sc = new SocketConnect("127.0.0.1", pc.port(), true);
			sc.UDP_SocketOpen();
			KeyInputThread held = new KeyInputThread(sc, "cmd.65");
			held.start();
			assertEquals("cmd.65", pc.next());
			assertEquals("cmd.65", pc.next());	// after 625 ms
			assertEquals("cmd.65", pc.next());	// then every 25 ms
			// Repeats can still be in flight at this point, unlike for the tap below, which is why
			// the release is checked with expect instead of next.
			held.end();
			pc.expect("cmd.65_UP");

			KeyInputThread tap = new KeyInputThread(sc, "cmd.66");
			tap.start();
			assertEquals("cmd.66", pc.next());
			tap.end();
			// The tap is released before the repeat delay, so the release follows the single press
			// directly.
			assertEquals("cmd.66_UP", pc.next());
			tap.join(2000);
			// These threads are never started, so calling end() on them must send no release.
			new KeyInputThread("127.0.0.1", pc.port(), "cmd.67").end();
			new KeyInputThread(sc, "cmd.68").end();
			// The test passes only if next() times out, meaning no datagram arrived after the last
			// release.
			try {
				fail("more after the release: " + pc.next());
			} catch (SocketTimeoutException expected) { }
		}
	}

	@Test
	public void mousePadScalesLongMovesAndScrollsOnTheStrip() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 2);
			MouseView mouse = (MouseView) Host.content(ac);
			Host.touch(mouse, MotionEvent.ACTION_DOWN, 100, 100);
			Host.touch(mouse, MotionEvent.ACTION_MOVE, 140, 100);
			// A 40 px move to the right becomes 120 after scaling, and the unchanged y gives 0.
			pc.expect("pos.120,0");	// past the acceleration threshold: times mouse speed 3
			// Waiting here keeps the release from counting as a tap, as the check at the end of
			// this test relies on.
			Host.passTime(300);
			Host.touch(mouse, MotionEvent.ACTION_UP, 140, 100);

			// Row 3 of mousePoint is taken as the scroll strip's rectangle, {left, top, right,
			// bottom}.
			int[][] p = (int[][]) Host.field(mouse, "mousePoint");
			int x = (p[3][0] + p[3][2]) / 2;
			Host.touch(mouse, MotionEvent.ACTION_DOWN, x, p[3][1] + 2);
			// The finger moves down the strip's middle in 2 px steps, from top+4 to top+10, four
			// moves in all.
			for (int y = p[3][1] + 4; y < p[3][1] + 12; y += 2) Host.touch(mouse, MotionEvent.ACTION_MOVE, x, y);
			pc.expect("clk.3_DOWN");
			Host.passTime(300);
			Host.touch(mouse, MotionEvent.ACTION_UP, x, p[3][1] + 12);

			Host.touch(mouse, MotionEvent.ACTION_DOWN, 150, 150);
			Host.passTime(300);	// a press this long is no tap
			Host.touch(mouse, MotionEvent.ACTION_UP, 150, 150);
			try {
				fail("a long press sent " + pc.next());
			} catch (SocketTimeoutException expected) { }
		}
	}

	@Test
	public void fileIoSavesLoadsAndChecksExportFiles() throws Exception {
		Air_HID1_1 ac = Host.start();
		ValueStructure vs = Host.vs(ac);
		FileIO io = new FileIO();
		// Every slot gets a value so that AllSave has a command and a text for each of the MAXKEY
		// keys.
		String[] cmd = new String[FileIO.MAXKEY];
		String[] txt = new String[FileIO.MAXKEY];
		for (int i = 0; i < FileIO.MAXKEY; i++) { cmd[i] = "\t"; txt[i] = "0"; }
		cmd[0] = "cmd.65";
		// The line break checks that multi-line labels survive the round trip.
		txt[0] = "A\nB";
		int[][] area = new int[FileIO.MAXKEY][4];
		area[0] = new int[] {10, 20, 110, 70};
		io.AllSave(vs, area, 200, 100, cmd, txt);
		FileIO back = new FileIO();
		// The data was saved for a 200x100 screen and is read back for 400x200, so every
		// coordinate doubles: {10,20,110,70} becomes {20,40,220,140}.
		assertArrayEquals(new int[] {20, 40, 220, 140}, back.getTouchAreaArray(vs, 400, 200)[0]);
		assertEquals("cmd.65", back.getCommandArray(vs)[0]);
		assertEquals("A\nB", back.getTextArray(vs)[0]);

		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t.ahx");
		io.Export(f.getPath(), area, 200, 100, cmd, txt);
		// The import uses the same 200x100 size, so the area comes back unscaled.
		assertTrue(back.Import(f.getPath(), 200, 100));
		assertArrayEquals(area[0], back.getTouchAreaArray()[0]);
		// Slot 0 is emptied to all zeros and its key is moved to slot 1, and the last text is made
		// empty.
		area[1] = area[0];
		area[0] = new int[4];
		txt[FileIO.MAXKEY - 1] = "";
		io.Export(f.getPath(), area, 200, 100, cmd, txt);
		assertTrue(back.Import(f.getPath(), 200, 100));
		// After the import, the key is found in slot 0, so the empty slot ahead of it was not kept
		// in its place.
		assertArrayEquals(area[1], back.getTouchAreaArray()[0]);
		// Only this tag-and-version prefix is accepted, and the part after "<header>" is returned;
		// any other version or tag gives null.
		assertEquals("abc", io.ImportFileCheck("ahx\t3<header>abc"));
		assertNull(io.ImportFileCheck("ahx\t4<header>abc"));
		assertNull(io.ImportFileCheck("xyz\t3<header>abc"));

		area[0] = area[1];
		area[1] = new int[4];
		// This label ends in a line break; the check below only needs menu 5 to build its view
		// without failing.
		txt[0] = "A\n";
		io.AllSave(vs, area, 200, 100, cmd, txt);
		vs.getParty().OriginalViewRecycle();
		Host.menu(ac, 5);
		assertTrue(Host.content(ac) instanceof OriginalView);	// drawn with the label whose line break ends it
	}

	@Test
	public void socketConnectSendsUdpToTheSetAddress() throws Exception {
		// A second receiver shows which address each send actually used.
		try (Host.Pc pc = new Host.Pc(); Host.Pc other = new Host.Pc()) {
			SocketConnect sc = new SocketConnect();
			sc.setInetSocketAddress("127.0.0.1", other.port());
			sc.SendMessage("first");	// no socket open yet
			assertEquals("first", other.next());
			sc.SendMessage("127.0.0.1", pc.port(), "addressed");	// beside the open socket
			assertEquals("addressed", pc.next());
			sc.setInetSocketAddress("127.0.0.1", pc.port());
			// Non-ASCII text has to arrive unchanged.
			sc.SendMessage("txt.日本/");
			assertEquals("txt.日本/", pc.next());
		}
	}

	@Test
	public void uiMakerKeepsRelativeRulesApartAndBuildsRadioGroups() {
		UIMaker ui = new UIMaker(Host.start());
		ui.setRelativeLayout();
		ui.setParams_WW();
		ui.add_Button("A");
		ui.add_Button("B");
		// In RelativeLayout, 0 means the rule is unset. The first button must stay unanchored
		// after the second is added, which would fail if both buttons shared one LayoutParams
		// object.
		assertEquals(0, ((RelativeLayout.LayoutParams) ui.getView(0).getLayoutParams()).getRule(RelativeLayout.BELOW));
		assertEquals(1, ((RelativeLayout.LayoutParams) ui.getView(1).getLayoutParams()).getRule(RelativeLayout.BELOW));
		// getButtonID returns the button's index among the added views, here 0.
		assertEquals(0, ui.getButtonID("A"));
		ui.add_RadioButton("x");
		ui.add_RadioGroup(0, 0, -1);
		ui.add_RadioButton("y");
		ui.add_RadioGroup(0, 0, -1);
		// The view list is A, B, group(x), group(y), so index 3 is the second group, and its first
		// button is y. Each group therefore takes only the buttons added since the previous group.
		assertEquals("y", ui.getRadioButton(3, 0).getText().toString());
	}

	@Test
	public void intentManagerKeepsTheResourceBesideItsType() {
		Air_HID1_1 ac = Host.start();
		IntentManager im = new IntentManager(ac);
		// In Android, setData clears the type and setType clears the data, so both values
		// surviving shows they were set together.
		im.startIntent(Intent.ACTION_VIEW, "http://a.example/a.png", "image/png");
		Intent started = shadowOf(ac).getNextStartedActivity();
		assertEquals("http://a.example/a.png", started.getDataString());
		assertEquals("image/png", started.getType());
		im.startActivity("p.example", "p.example.A", Intent.ACTION_VIEW, "http://a.example/b.png", "image/png", "k", "v");
		assertEquals("http://a.example/b.png", shadowOf(ac).getNextStartedActivity().getDataString());
	}

	@Test
	public void webPagesGetNoAppObjectAndStayOnTheirPage() {
		Air_HID1_1 ac = Host.start();
		UIMaker ui = new UIMaker(ac);
		ui.setLinearLayout();
		ui.setParams_WW();
		ui.add_AdWebView(Host.vs(ac), "about:blank");
		// The ad page must get no JavaScript interface named "jsif".
		assertNull(shadowOf(ui.getWebView(0)).getJavascriptInterface("jsif"));

		WebView page = new WebView(ac);
		WebClient client = new WebClient(Host.vs(ac));
		client.onPageFinished(page, "http://a.example/");
		client.onLoadResource(page, "http://a.example/late.png");
		// A null last URL means that neither callback called loadUrl on the page.
		assertNull(shadowOf(page).getLastLoadedUrl());

		// This layout has no ValueStructure; the test passes if a tap on it does not throw.
		WebViewLayout bare = new WebViewLayout(ac, "about:blank");
		Host.touch(bare, MotionEvent.ACTION_DOWN, 5, 5);
		Host.touch(bare, MotionEvent.ACTION_UP, 5, 5);
	}

	@Test
	public void viewsRemakeTheirBitmapAtANewSize() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			for (int menu = 1; menu <= 5; menu++) {
				android.view.View v = Host.content(Host.start(pc, menu));
				// Halving the width forces a new layout, and the view's bitmap must be remade to
				// the new width.
				v.layout(0, 0, v.getWidth() / 2, v.getHeight());
				assertEquals("menu " + menu, v.getWidth(), ((android.graphics.Bitmap) Host.field(v, "bmp")).getWidth());
			}
			Air_HID1_1 ac = Host.start(pc, 5);
			shadowOf(ac).clickMenuItem(2);	// edit
			OriginalEditView edit = (OriginalEditView) Host.content(ac);
			edit.LoadKeyBoard(0);	// unsaved
			Host.content(ac);
			// Row 10's right edge is read before and after halving, so that 301 would become 150.
			int right = ((int[][]) Host.field(edit, "KeyPoint"))[10][2];
			edit.layout(0, 0, edit.getWidth() / 2, edit.getHeight());
			// The tolerance of 1 allows for integer rounding when the edge is scaled.
			assertEquals(right / 2, ((int[][]) Host.field(edit, "KeyPoint"))[10][2], 1);
		}
	}

	@Test
	public void imageCopyReportsAFailedSave() throws Exception {
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
		ImageIO io = new ImageIO();
		assertTrue(io.SaveToFile(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), png.getPath(), ImageIO.PNG));
		// Both copy overloads must return false when the target directory does not exist.
		assertFalse(io.BitMapCopy(png.getPath(), png.getParent() + "/missing/b.png"));
		assertFalse(io.BitMapCopy(png.getPath(), png.getParent() + "/missing/b.png", ImageIO.PNG));
	}
}
