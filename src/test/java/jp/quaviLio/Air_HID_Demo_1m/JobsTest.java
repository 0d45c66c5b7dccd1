/*
 * Runs each user job through the real Air_HID1_1 under Robolectric. It checks the effect on
 * screen, in the saved files, or as datagrams received by Host.Pc. Each test starts the app on a
 * chosen menu through Host.start, then drives it with touches, keys or option-menu clicks.
 * pc.expect skips earlier traffic, pc.next asserts the very next datagram, and a
 * SocketTimeoutException from next proves nothing more was sent.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Jobs 5 and 7-18, each through Air_HID1_1 as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	// Option menu item ids of Air_HID1_1 (Menu.FIRST + n)
	private static final int EDIT = 2, SAVE = 4, LOAD_75 = 11, IMPORT = 101, EXPORT = 102;

	private static void key(Air_HID1_1 ac, int code) {
		// Down then up, as a hardware key press arrives; idle lets the resulting sends finish.
		ac.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		ac.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		Host.idle();
	}

	@Test
	public void mainMenuIconsOpenScreensAndModesCycle() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 4);
			MenuView menu = (MenuView) Host.content(ac);
			int[][] icons = (int[][]) Host.field(menu, "key");
			// Tapping the mode icons moves keyboard and mouse mode from 0 to 1. The new modes are
			// saved at once, as the fresh SettingInfo read shows.
			Host.tap(menu, icons[menu.FLG_KEYBOARD_MODE]);
			Host.tap(menu, icons[menu.FLG_MOUSE_MODE]);
			assertEquals(1, Host.vs(ac).getKeyBoardMode());
			assertEquals(1, Host.vs(ac).getMouseMode());
			SettingInfo saved = new SettingInfo();
			saved.SettingRead(ac);
			assertEquals(1, saved.getKeyBoardMode());
			assertEquals(1, saved.getMouseMode());
			Host.tap(menu, icons[menu.FLG_TENKEY]);
			assertTrue(Host.content(ac) instanceof TenKeyView);
		}
	}

	@Test
	public void keyboardLatchesShiftAndCornerKeySwitchesView() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 1);
			KeyBoardView kb = (KeyBoardView) Host.content(ac);
			int[] shift = Host.keyOf(kb, "cmd.16");
			// Shift latches: the first tap sends only the press, and the second tap sends the
			// release.
			Host.tap(kb, shift);
			pc.expect("cmd.16");
			Host.tap(kb, shift);
			assertEquals("cmd.16_UP", pc.next());
			// On the keyboard, ViewMoveKey[0] switches to the ten-key screen.
			Host.tap(kb, ((int[][]) Host.field(kb, "ViewMoveKey"))[0]);
			assertTrue(Host.content(ac) instanceof TenKeyView);
		}
	}

	/** A point inside no key and no view-switch key, so a touch there presses nothing. */
	private static int[] gap(int w, int h, int[][] keys, int[][] moveKeys) {
		// Scans from the bottom row upward in steps of 2. Bounds are inclusive, so a point on a
		// key's edge counts as inside.
		for (int y = h - 1; y >= 0; y -= 2)
			for (int x = 0; x < w; x += 2) {
				boolean free = true;
				for (int[][] rects : new int[][][] {keys, moveKeys})
					for (int[] k : rects) free &= !(k[0] <= x && k[1] <= y && x <= k[2] && y <= k[3]);
				// A zero-size area, so Host.tap touches exactly this point.
				if (free) return new int[] {x, y, x, y};
			}
		throw new AssertionError("no gap");
	}

	@Test
	public void touchInAGapAfterAKeyStartsNoRepeat() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			KeyBoardView kb = (KeyBoardView) Host.content(Host.start(pc, 1));
			Host.tap(kb, Host.keyOf(kb, "cmd.65"));
			// Waits for the key's release so any later traffic comes from the gap tap alone.
			pc.expect("cmd.65_UP");
			Host.tap(kb, gap(kb.getWidth(), kb.getHeight(), (int[][]) Host.field(kb, "key"), (int[][]) Host.field(kb, "ViewMoveKey")));

			TenKeyView tk = (TenKeyView) Host.content(Host.start(pc, 3));
			int[][] keys = (int[][]) Host.field(tk, "key");
			Host.tap(tk, keys[5]);
			// Ten-key index 5 of command set 0, released on the tap.
			pc.expect(new KeyArrayCreate().TenKeycommandArray()[0][5] + "_UP");
			Host.tap(tk, gap(tk.getWidth(), tk.getHeight(), keys, (int[][]) Host.field(tk, "ViewMoveKey")));
			// Any datagram within the 3 s timeout after the gap tap would mean a repeat had
			// started.
			try {
				fail("still sending " + pc.next());
			} catch (java.net.SocketTimeoutException expected) { }
		}
	}

	@Test
	public void tenKeySendsItsKeyAndNumSendsNumLock() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 3);
			TenKeyView tk = (TenKeyView) Host.content(ac);
			int[][] keys = new KeyArrayCreate().TenKeyArray(tk.getWidth(), tk.getHeight());
			int seven = Arrays.asList(new KeyArrayCreate().TenKeyTextArray()[0]).indexOf("7");
			String cmd = new KeyArrayCreate().TenKeycommandArray()[0][seven];
			// The 2 px offset keeps the touch inside the key's area.
			Host.touch(tk, MotionEvent.ACTION_DOWN, keys[seven][0] + 2, keys[seven][1] + 2);
			pc.expect(cmd);
			Host.touch(tk, MotionEvent.ACTION_UP, keys[seven][0] + 2, keys[seven][1] + 2);
			pc.expect(cmd + "_UP");
			// Key 0 of the ten-key sends Num Lock, cmd.144, on press.
			Host.touch(tk, MotionEvent.ACTION_DOWN, keys[0][0] + 2, keys[0][1] + 2);
			assertEquals("cmd.144", pc.next());
			Host.touch(tk, MotionEvent.ACTION_UP, keys[0][0] + 2, keys[0][1] + 2);
		}
	}

	@Test
	public void mousePadMovesAndTaps() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 2);
			MouseView mouse = (MouseView) Host.content(ac);
			Host.touch(mouse, MotionEvent.ACTION_DOWN, 100, 100);
			Host.touch(mouse, MotionEvent.ACTION_MOVE, 103, 98);
			Host.passTime(300);
			Host.touch(mouse, MotionEvent.ACTION_UP, 103, 98);
			// The move is the difference from (100, 100) to (103, 98).
			pc.expect("pos.3,-2");
			// A quick touch on the pad sends a left click, down then up.
			Host.touch(mouse, MotionEvent.ACTION_DOWN, 150, 150);
			Host.touch(mouse, MotionEvent.ACTION_UP, 150, 150);
			assertEquals("clk.1_DOWN", pc.next());
			assertEquals("clk.1_UP", pc.next());
			int[][] buttons = (int[][]) Host.field(mouse, "mousePoint");
			// mousePoint[1] is the area of the second button, which sends click 2.
			Host.touch(mouse, MotionEvent.ACTION_DOWN, buttons[1][0] + 2, buttons[1][1] + 2);
			Host.touch(mouse, MotionEvent.ACTION_UP, buttons[1][0] + 2, buttons[1][1] + 2);
			assertEquals("clk.2_DOWN", pc.next());
			assertEquals("clk.2_UP", pc.next());
		}
	}

	@Test
	public void textDialogSendsTextAndKeys() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			// Mouse mode 1 makes menu 2 a LinearLayout screen, whose first row's first child opens
			// the text dialog.
			Host.settings(pc.port(), 2, System.currentTimeMillis(), 0, 1);
			Air_HID1_1 ac = Host.start();
			LinearLayout mouse2 = (LinearLayout) Host.content(ac);
			((ViewGroup) mouse2.getChildAt(0)).getChildAt(0).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			EditText text = dialog.findViewById(R.id.dialog_edittext);
			Host.touch(text, MotionEvent.ACTION_DOWN, 5, 5);
			// Sets 800 'a' characters, then 805 'b's; only 800 remain, so the field holds at most
			// 800 characters.
			String full = new String(new char[800]).replace('\0', 'a');
			text.setText(full);
			text.setText("");
			text.setText(full.replace('a', 'b') + "bbbbb");
			assertEquals(full.replace('a', 'b'), text.getText().toString());
			text.setText("hello");
			dialog.findViewById(R.id.dialog_button_send).performClick();
			// Send transmits the text with a "txt." prefix and a trailing "/".
			pc.expect("txt.hello/");
			dialog.findViewById(R.id.dialog_button1).performClick();
			// dialog_button1 sends a press and release of key 13.
			assertEquals("cmd.13", pc.next());
			assertEquals("cmd.13_UP", pc.next());
		}
	}

	@Test
	public void hardwareKeysAreSentAndBackQuits() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 2);
			// On the mouse screen, a hardware A key is sent as key 65.
			key(ac, KeyEvent.KEYCODE_A);
			pc.expect("cmd.65");
			assertEquals("cmd.65_UP", pc.next());
			Host.menu(ac, 1);
			key(ac, KeyEvent.KEYCODE_DPAD_UP);
			// On the keyboard screen, D-pad up moves the pointer 5 units up.
			pc.expect("pos.0,-5");
			// MENU opens the main menu, and BACK finishes the activity.
			key(ac, KeyEvent.KEYCODE_MENU);
			assertTrue(Host.content(ac) instanceof MenuView);
			key(ac, KeyEvent.KEYCODE_BACK);
			assertTrue(ac.isFinishing());
		}
	}

	@Test
	public void drawKeysAreEditedSavedAndSent() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 5);
			shadowOf(ac).clickMenuItem(EDIT);
			OriginalEditView edit = (OriginalEditView) Host.content(ac);
			// Loads the 75-key layout into the editor, so the last area is index 74.
			shadowOf(ac).clickMenuItem(LOAD_75);
			Host.content(ac);
			int[] last = ((int[][]) Host.field(edit, "KeyPoint"))[74];
			Host.touch(edit, MotionEvent.ACTION_DOWN, last[0] + 2, last[1] + 2);
			// The touch selects the last area and the first delete removes it. The second delete
			// finds no area selected, so the count stays 74.
			edit.TouchAreaDelete();
			edit.TouchAreaDelete();	// no area touched since
			assertEquals(74, Host.field(edit, "KeyCount"));
			int[] a = Host.keyOf(edit, "cmd.65");
			Host.tap(edit, a);
			ScrollView areaMenu = (ScrollView) Host.content(ac);
			((LinearLayout) areaMenu.getChildAt(0)).getChildAt(1).performClick();
			LinearLayout keySet = (LinearLayout) ((OriginalKeyLayout) Host.content(ac)).getChildAt(0);
			((android.widget.Spinner) keySet.getChildAt(2)).setSelection(0);
			Host.content(ac);
			((android.widget.Spinner) keySet.getChildAt(2)).setSelection(5);
			Host.content(ac);
			assertTrue(keySet.getChildAt(4).isEnabled());
			// Saving from menu 6 writes the three layout files into the original-key folder.
			Host.menu(ac, 6);
			shadowOf(ac).clickMenuItem(SAVE);
			for (String f : new String[] {FileIO.TA_FILE_NAME, FileIO.TC_FILE_NAME, FileIO.TX_FILE_NAME}) {
				assertTrue(f, new File(Host.vs(ac).getOriginalKeyPath(), f).exists());
			}
			Host.menu(ac, 5);
			OriginalView draw = (OriginalView) Host.content(ac);
			// The saved layout sends the A key from its old position on the draw screen.
			Host.touch(draw, MotionEvent.ACTION_DOWN, a[0] + 3, a[1] + 3);
			pc.expect("cmd.65");
			Host.touch(draw, MotionEvent.ACTION_UP, a[0] + 3, a[1] + 3);
			pc.expect("cmd.65_UP");
		}
	}

	@Test
	public void drawKeyMousePadReleasesEachQuickTap() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 5);
			android.view.View screen = Host.content(ac);
			int w = screen.getWidth(), h = screen.getHeight();
			// Builds a layout of FileIO.MAXKEY slots: slot 0 covers the whole screen as a mouse
			// pad, and the rest hold "\t" commands with zero areas.
			String[] cmd = new String[FileIO.MAXKEY], txt = new String[FileIO.MAXKEY];
			Arrays.fill(cmd, "\t");
			Arrays.fill(txt, "0");
			cmd[0] = "MOUSEVIEW";
			int[][] area = new int[FileIO.MAXKEY][4];
			area[0] = new int[] {0, 0, w, h};
			new FileIO().AllSave(Host.vs(ac), area, w, h, cmd, txt);
			// Recycling makes menu 5 rebuild from the files just saved.
			Host.vs(ac).getParty().OriginalViewRecycle();
			Host.menu(ac, 5);
			OriginalView pad = (OriginalView) Host.content(ac);
			Host.tap(pad, new int[] {10, 10, 10, 10});
			Host.tap(pad, new int[] {w / 2, h / 2, w / 2, h / 2});	// far from the first, before its release is due
			pc.expect("clk.1_DOWN");
			// The second press comes before the first release, yet each press still gets its own
			// release: down, down, up, up.
			for (String sent : new String[] {"clk.1_DOWN", "clk.1_UP", "clk.1_UP"}) assertEquals(sent, pc.next());
		}
	}

	@Test
	public void exportedLayoutImportsBack() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			assertTrue(Host.content(Host.start(pc, 9)) instanceof SDCardViewer);	// restarted on the import screen, no storage
			Air_HID1_1 ac = Host.start(pc, 5);
			shadowOf(ac).clickMenuItem(EXPORT);
			// Export without mounted storage only shows the toast.
			assertEquals("No SD card was found.", ShadowToast.getTextOfLatestToast());

			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			shadowOf(ac).clickMenuItem(EDIT);
			Host.content(ac);
			shadowOf(ac).clickMenuItem(LOAD_75);
			Host.content(ac);
			shadowOf(ac).clickMenuItem(SAVE);
			Host.menu(ac, 5);
			int[][] before = (int[][]) Host.field(Host.content(ac), "key");
			shadowOf(ac).clickMenuItem(EXPORT);
			// In the export dialog, child 1 is the name field and the first child of child 2 is
			// the button that writes the file.
			LinearLayout export = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			((EditText) export.getChildAt(1)).setText("layout");
			((ViewGroup) export.getChildAt(2)).getChildAt(0).performClick();
			// The name gets the ".ahx" extension under AirHID/backup on external storage, and the
			// toast shows the full path.
			File file = new File(Environment.getExternalStorageDirectory(), "AirHID/backup/layout.ahx");
			assertTrue(file.exists());
			assertEquals(file.getPath(), ShadowToast.getTextOfLatestToast());

			// After deleting two layout files and recycling, only the import can bring the keys
			// back.
			new File(Host.vs(ac).getOriginalKeyPath(), FileIO.TA_FILE_NAME).delete();
			new File(Host.vs(ac).getOriginalKeyPath(), FileIO.TC_FILE_NAME).delete();
			Host.vs(ac).getParty().OriginalViewRecycle();
			Host.menu(ac, 5);
			shadowOf(ac).clickMenuItem(IMPORT);
			SDCardViewer viewer = (SDCardViewer) Host.content(ac);
			ListView files = (ListView) ((LinearLayout) viewer.getChildAt(0)).getChildAt(4);
			// Selects the first file; the second child of child 1 then confirms the import and
			// returns to the draw screen.
			shadowOf(files).performItemClick(0);
			((ViewGroup) ((LinearLayout) viewer.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
			OriginalView draw = (OriginalView) Host.content(ac);
			// Area 10 and the A key's command match their values from before the export.
			assertArrayEquals(before[10], ((int[][]) Host.field(draw, "key"))[10]);
			assertEquals("cmd.65", ((String[]) Host.field(draw, "cmd"))[Arrays.asList(new KeyArrayCreate().getKeyBoardCommandArray()).indexOf("cmd.65")]);
		}
	}

	@Test
	public void webViewAlertsReachThePcAndSwitchScreens() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Air_HID1_1 ac = Host.start(pc, 4);
			ChromeClient page = new ChromeClient(Host.vs(ac));
			// Alert text in command form is sent to the PC, while "mnu.3" switches the screen to
			// menu 3, the ten-key.
			page.onJsAlert(null, "", "cmd.65", new JsResult(r -> { }));
			pc.expect("cmd.65");
			page.onJsAlert(null, "", "mnu.3", new JsResult(r -> { }));
			assertTrue(Host.content(ac) instanceof TenKeyView);
		}
	}

	@Test
	public void pauseReleasesHeldKeysAndResumeReconnects() throws Exception {
		try (Host.Pc pc = new Host.Pc()) {
			Host.settings(pc.port(), 1, System.currentTimeMillis(), 0, 0);
			ActivityController<Air_HID1_1> c = Robolectric.buildActivity(Air_HID1_1.class).setup();
			KeyBoardView kb = (KeyBoardView) Host.content(c.get());
			int[] a = Host.keyOf(kb, "cmd.65");
			Host.touch(kb, MotionEvent.ACTION_DOWN, a[0] + 2, a[1] + 2);
			pc.expect("cmd.65");
			pc.expect("cmd.65"); // held past the repeat delay
			// Pausing releases the held key by sending its _UP.
			c.pause();
			pc.expect("cmd.65_UP");
			c.resume();
			// On resume the connection is reopened and a zero move is sent.
			pc.expect("pos.0,0");
		}
	}
}
