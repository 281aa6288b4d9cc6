/*
 * Robolectric tests drive TOC and webscreen inside the test process. Helpers start a webscreen
 * from an Intent, fetch its WebView, read the last URL it loaded and fake a horizontal swipe.
 * Tests cover the launcher entry, page URLs built from PAGE plus the page number, the swipe
 * distance and end-of-range toasts, and both menu items.
 */
package de.dorvetro.khltestorthochiru;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String PAGE = "file:///android_asset/Text/fachtext";

	static webscreen start(Intent intent) {
		return Robolectric.buildActivity(webscreen.class, intent).setup().get();
	}

	static webscreen page(int n) {
		// Page counts are {n, 3} to match the three-row list, so page 3 is the last.
		return start(new Intent().putExtra(webscreen.URL, "file").putExtra("numbers", new int[] {n, 3}));
	}

	static WebView shown(Activity a) {
		// The WebView is taken to be child 0 of the content frame.
		return (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String loaded(Activity a) {
		return shadowOf(shown(a)).getLastLoadedUrl();
	}

	/**
	 * Both events are at y=100 and only x differs. Returns the WebView's result for the up event,
	 * which the tests read as whether the swipe turned the page.
	 */
	static boolean swipe(Activity a, float fromX, float toX) {
		WebView w = shown(a);
		w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		return w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test public void startOpensChosenPage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		TOC toc = Robolectric.buildActivity(TOC.class, launch).setup().get();
		assertEquals(TOC.class.getName(), launch.getComponent().getClassName());
		ListView list = toc.getListView();
		assertEquals(3, list.getCount());
		list.performItemClick(null, 1, 1);
		webscreen w = start(shadowOf(toc).getNextStartedActivity());
		assertEquals(PAGE + "2.xhtml", loaded(w));
		// Opening the asset checks that the loaded URL names a file packaged in the app.
		w.getAssets().open("Text/fachtext2.xhtml").close();
	}

	@Test public void showsWebAddress() {
		webscreen w = start(new Intent().putExtra(webscreen.URL, "https://example.org/"));
		assertEquals("https://example.org/", loaded(w));
		assertTrue(shown(w).getSettings().getBuiltInZoomControls());
	}

	@Test public void swipeLeftShowsNextPage() {
		webscreen w = page(1);
		// Moving 150 pixels left is far enough to turn forward.
		assertTrue(swipe(w, 400, 250));
		assertEquals(PAGE + "2.xhtml", loaded(w));
	}

	@Test public void swipeStopsAtEndsAndNeedsDistance() {
		webscreen w = page(1);
		swipe(w, 250, 400);
		assertEquals("Erste Seite", ShadowToast.getTextOfLatestToast());
		assertEquals(PAGE + "1.xhtml", loaded(w));
		// An 80-pixel move is too short, so it is not handled and the page stays.
		assertFalse(swipe(w, 400, 320));
		assertEquals(PAGE + "1.xhtml", loaded(w));
		w = page(3);
		swipe(w, 400, 250);
		assertEquals("Letzte Seite", ShadowToast.getTextOfLatestToast());
		assertEquals(PAGE + "3.xhtml", loaded(w));
	}

	@Test public void menuInhaltOpensToc() {
		webscreen w = page(1);
		shadowOf(w).clickMenuItem(R.id.Inhalt);
		assertEquals(TOC.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}

	@Test public void menuBeendenEndsProcess() {
		webscreen w = page(1);
		shadowOf(w).clickMenuItem(R.id.Beenden);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
