/*
 * Shared helpers for the Robolectric tests. Pc receives, on loopback, the datagrams the app sends
 * to its server address. settings writes the saved-settings file before start, so each test
 * chooses the PC port, the opening menu and the ad time. start builds the activity and runs the
 * main looper until idle. content, touch and tap run the looper after each step, so whatever the
 * app posted has happened before the next assertion.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/** Test helpers: a loopback UDP "PC", saved settings, starting the app, touches. */
final class Host {
	/** The PC receiver: a UDP listener on loopback. */
	static final class Pc implements AutoCloseable {
		final DatagramSocket socket;

		Pc() throws Exception {
			// Port 0 picks a free port, and settings writes it so the app sends to this socket.
			socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
			// A 3 s timeout makes next throw SocketTimeoutException, which tests use to prove
			// nothing was sent.
			socket.setSoTimeout(3000);
		}

		int port() { return socket.getLocalPort(); }

		/** The next datagram's text; fails after 3 s without one. */
		String next() throws Exception {
			DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
			socket.receive(p);
			return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
		}

		/** Skips datagrams until one equals text. */
		void expect(String text) throws Exception {
			// Loops until a match. If the text never comes, next times out and the test fails.
			for (String s = next(); !s.equals(text); s = next()) { }
		}

		@Override public void close() { socket.close(); }
	}

	/** Settings.cnf as the setting screen writes it, for the PC on this machine. */
	static void settings(int port, int menu, long adTime, int keyboardMode, int mouseMode) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = c.openFileOutput(SettingInfo.SettingFileName, Context.MODE_PRIVATE)) {
			// One "#Key:=value" entry per line. Ad time 0 makes the ad page due and the current
			// time keeps it away. Keyboard and mouse mode choose the screen variants.
			out.write(("#ServerAddress:=127.0.0.1\n#ServerPort:=" + port + "\n#ThemeColor:=4\n#MouseSpeed:=3\n"
					+ "#ViewButton:=1\n#FullScreen:=1\n#KeyBoardMode:=" + keyboardMode + "\n#MouseMode:=" + mouseMode
					+ "\n#Menu:=" + menu + "\n#AdView:=" + adTime + "\n#UserID:=ENG-1").getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Saved settings whose ad page is not due, then the app started on menu. */
	static Air_HID1_1 start(Pc pc, int menu) throws Exception {
		// The current time as ad time keeps the ad page from showing.
		settings(pc.port(), menu, System.currentTimeMillis(), 0, 0);
		return start();
	}

	static Air_HID1_1 start() {
		Air_HID1_1 ac = Robolectric.buildActivity(Air_HID1_1.class).setup().get();
		// Runs what onCreate and setup posted to the main looper.
		idle();
		return ac;
	}

	static ValueStructure vs(Activity ac) { return (ValueStructure) field(ac, "VS"); }

	/** The view on screen, drawn once as the screen would. */
	static View content(Activity ac) {
		idle();
		View v = ((ViewGroup) ac.findViewById(android.R.id.content)).getChildAt(0);
		// A width of 0 means the view is not laid out yet, so nothing is drawn.
		if (v != null && v.getWidth() > 0) {
			v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		return v;
	}

	static void menu(Activity ac, int menu) {
		vs(ac).setMenu(menu);
		vs(ac).setView();
		idle();
	}

	/** The area {left, top, right, bottom} of command's key on the 75-key layout drawn on board. */
	static int[] keyOf(View board, String command) {
		KeyArrayCreate kac = new KeyArrayCreate();
		kac.setKeyBoardMode(0);
		int i = java.util.Arrays.asList(kac.getKeyBoardCommandArray()).indexOf(command);
		// Mode 0 gives the 75-key layout, where a command's index in the command list is its index
		// in the area list. An unknown command gives -1 and an out-of-bounds error.
		return kac.getKeyBoardArray(board.getWidth(), board.getHeight())[i];
	}

	static Object field(Object o, String name) {
		try {
			// Walks up the class chain, so private fields of superclasses are found too. Past
			// Object it rethrows, and the caller gets an AssertionError.
			for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(o);
				} catch (NoSuchFieldException e) {
					if (c.getSuperclass() == null) throw e;
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Kept between calls so MOVE and UP events carry the down time of the gesture they follow.
	 */
	private static long downTime;

	/** One touch event; the events after a down belong to its gesture. */
	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = t;
		MotionEvent e = MotionEvent.obtain(downTime, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		// Lets handlers posted by the touch run before the caller checks anything.
		idle();
	}

	/** A touch down and up at the middle of the area {left, top, right, bottom}. */
	static void tap(View v, int[] area) {
		// E.g. area {10, 20, 30, 40} taps at (20, 30); a zero-size area {x, y, x, y} taps exactly
		// at (x, y).
		touch(v, MotionEvent.ACTION_DOWN, (area[0] + area[2]) / 2f, (area[1] + area[3]) / 2f);
		touch(v, MotionEvent.ACTION_UP, (area[0] + area[2]) / 2f, (area[1] + area[3]) / 2f);
	}

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/** Lets time pass on the app's clock. */
	static void passTime(int ms) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)); }
}
