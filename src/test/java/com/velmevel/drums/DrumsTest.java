/*
 * Tests the Drums activity under Robolectric. Each test starts from a freshly set-up activity with
 * the main looper idled. It then drives the activity through lifecycle calls, configuration
 * changes, injected window insets, key and touch events or menu selection, and checks views,
 * started intents, dialogs and the ad banner. Helpers find the banner's AdView and read raw
 * resources so that dialog texts can be compared with their sources. Some tests change
 * Robolectric's qualifiers or network state before building a second activity, to see how startup
 * reacts.
 */
package com.velmevel.drums;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static com.velmevel.drums.Screen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity: its screen, tempo, menu, ads, rotation, splash and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DrumsTest {
	/**
	 * Kept so a test can pause, resume, rotate and destroy the same activity.
	 */
	private ActivityController<Drums> _controller;
	private Drums _drums;

	@Before
	public void start()
	{
		_controller = Robolectric.buildActivity(Drums.class).setup();
		_drums = _controller.get();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Returns null unless the banner layout has exactly one child, which is then taken to be the
	 * AdView.
	 */
	private AdView adView()
	{
		LinearLayout banner = _drums.admobParentView();
		return banner.getChildCount() == 1 ? (AdView) banner.getChildAt(0) : null;
	}

	/**
	 * Reads a raw resource whole and trimmed, as AboutDlg does. Unlike AboutDlg it lets a read
	 * failure or an empty resource throw, so a broken resource fails the test.
	 */
	private String raw(int id) throws Exception
	{
		try (InputStream in = _drums.getResources().openRawResource(id))
		{
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
		}
	}

	@Test
	public void theDrumScreenFillsTheWindowKeptOnAndClearOfTheBars()
	{
		DrumsView view = _drums.drumsView();
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		assertEquals(_drums.mainView().getWidth(), view.getWidth());
		assertEquals(View.GONE, _drums.splashView().getVisibility());
		// The play button's bottom and the tap button's right edge stay inside the view, so those
		// controls are not clipped.
		assertTrue(view._playBtn._rect.bottom <= view.getHeight() && view._tapBtn._rect.right <= view.getWidth());
		assertTrue((_drums.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// System bar insets of 60 on top and 40 at the bottom must become the main view's padding,
		// which keeps the drum screen clear of the bars.
		WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
				.setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 60, 0, 40)).build();
		ViewCompat.dispatchApplyWindowInsets(_drums.mainView(), insets);
		assertEquals(60, _drums.mainView().getPaddingTop());
		assertEquals(40, _drums.mainView().getPaddingBottom());
	}

	@Test
	public void theTempoIsKeptAcrossRestarts() throws Exception
	{
		assertEquals(120, _drums.drumsView()._bpm, 0.01);
		// 0.6π is 0.3 of a turn, and at BpmSelector's 100 BPM per turn that adds 30, taking 120 to
		// 150.
		Screen.turnDial(_drums, 0.6 * Math.PI);
		assertEquals(150, _drums.drumsView()._bpm, 0.01);
		// A fully destroyed and rebuilt activity shows that the tempo comes back from stored
		// state, not from the old instance.
		_controller.pause().stop().destroy();

		Drums again = Robolectric.buildActivity(Drums.class).setup().get();
		assertEquals(150, again.drumsView()._bpm, 0.01);
	}

	@Test
	public void theMenuOpensAbout() throws Exception
	{
		// The PopupMenu only supplies an empty Menu for the activity to fill; it is never shown.
		Menu menu = new PopupMenu(_drums, _drums.drumsView()).getMenu();
		assertTrue(_drums.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		MenuItem about = menu.findItem(R.id.menu_about);
		assertEquals("About", about.getTitle().toString());
		_drums.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, about);
		// Idling runs any work the selection posted before the latest dialog is looked up.
		shadowOf(getMainLooper()).idle();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AboutDlg && dialog.isShowing());
		assertEquals(_drums.getString(R.string.abouttitle), shadowOf(dialog).getTitle().toString());
		assertEquals(raw(R.raw.about1), ((TextView) dialog.findViewById(R.id.info_text1)).getText().toString());
		assertEquals(raw(R.raw.about2), ((TextView) dialog.findViewById(R.id.info_text2)).getText().toString());
	}

	@Test
	public void theBannerFollowsTheActivityAndIsRebuiltOnRotation()
	{
		AdView ad = adView();
		assertEquals(View.VISIBLE, _drums.admobParentView().getVisibility());
		assertTrue(ad.getHeight() > 0);
		// The banner's top in the parent is its own top plus the banner layout's top, and the drum
		// view must end above it.
		assertTrue(_drums.drumsView().getBottom() <= ad.getTop() + _drums.admobParentView().getTop());
		_controller.pause();
		assertTrue(ad.isPaused());
		_controller.resume();
		assertFalse(ad.isPaused());

		// Adding land to the qualifiers and passing the new configuration rotates the activity.
		// The old AdView must then be destroyed and a new one placed in the banner.
		RuntimeEnvironment.setQualifiers("+land");
		_controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
		shadowOf(getMainLooper()).idle();
		assertTrue(ad.isDestroyed());
		assertNotSame(ad, adView());
		DrumsView view = _drums.drumsView();
		assertTrue(view.getWidth() > view.getHeight());
		assertTrue(view._playBtn._rect.bottom <= view.getHeight() && view._tapBtn._rect.right <= view.getWidth());

		AdView rotated = adView();
		// The banner built after rotation must also be destroyed along with the activity.
		_controller.pause().stop().destroy();
		assertTrue(rotated.isDestroyed());
	}

	@Test
	public void noNetworkNoAd()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, startup creates no AdView and hides the banner layout.
		shadowOf(cm).setActiveNetworkInfo(null);
		Drums offline = Robolectric.buildActivity(Drums.class).setup().get();
		assertEquals(0, offline.admobParentView().getChildCount());
		assertEquals(View.GONE, offline.admobParentView().getVisibility());
	}

	@Test
	public void theSplashHidesOnATapOpensItsLinksAndTakesBack()
	{
		SplashView splash = _drums.splashView();
		splash.setVisibility(View.VISIBLE);
		shadowOf(getMainLooper()).idle();
		// Robolectric lays the splash out but draws nothing; the link's extent is set when drawn.
		splash.draw(new Canvas(Bitmap.createBitmap(splash.getWidth(), splash.getHeight(), Bitmap.Config.ARGB_8888)));

		int h = splash.getHeight();
		// A press and release near the bottom-left corner hits the label link, whose extent was
		// set by the draw above.
		touch(_drums, splash, MotionEvent.ACTION_DOWN, 5, h - 5);
		touch(_drums, splash, MotionEvent.ACTION_UP, 5, h - 5);
		assertEquals("http://music-label.example/", shadowOf(_drums).getNextStartedActivity().getData().toString());

		Screen.tap(_drums, splash, splash._likeButton._rect);
		Intent like = shadowOf(_drums).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, like.getAction());
		assertEquals("https://www.facebook.com/example-page/", like.getData().toString());
		// Opening a link leaves the splash showing; only the later tap at the centre hides it.
		assertEquals(View.VISIBLE, splash.getVisibility());

		touch(_drums, splash, MotionEvent.ACTION_DOWN, splash.getWidth() / 2f, h / 2f);
		touch(_drums, splash, MotionEvent.ACTION_UP, splash.getWidth() / 2f, h / 2f);
		assertEquals(View.GONE, splash.getVisibility());

		splash.setVisibility(View.VISIBLE);
		// While the splash shows, Back is consumed to hide it and the activity keeps running. A
		// second Back, with the splash gone, finishes the activity.
		assertTrue(_drums.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		_drums.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
		assertEquals(View.GONE, splash.getVisibility());
		assertFalse(_drums.isFinishing());

		_drums.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		_drums.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(_drums.isFinishing());
	}

	@Test
	public void thePopupShowsItsPageWithJavaScript()
	{
		PopupDlg popup = new PopupDlg(_drums);
		popup.show();
		WebView web = popup.webView();
		assertTrue(popup.isShowing());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("https://apps.example/newapps/popup.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void theActivitysOtherCalls()
	{
		// The default qualifiers give a phone; a 600dp-wide screen counts as a tablet.
		assertFalse(_drums.isTablet());
		RuntimeEnvironment.setQualifiers("w600dp-h960dp-mdpi");
		assertTrue(Robolectric.buildActivity(Drums.class).setup().get().isTablet());

		Configuration config = new Configuration();
		config.setLocale(Locale.GERMANY);
		// A German locale counts as an EU user and a US locale does not. French with no country
		// set is not counted either.
		assertTrue(_drums.isUserEU(_drums.createConfigurationContext(config)));
		config.setLocale(Locale.US);
		assertFalse(_drums.isUserEU(_drums.createConfigurationContext(config)));
		config.setLocale(Locale.FRENCH);
		assertFalse(_drums.isUserEU(_drums.createConfigurationContext(config)));

		// Hiding the ad both hides the banner layout and pauses the AdView, and showing it
		// reverses both.
		_drums.hideAd();
		assertEquals(View.GONE, _drums.admobParentView().getVisibility());
		assertTrue(adView().isPaused());
		_drums.showAd();
		assertEquals(View.VISIBLE, _drums.admobParentView().getVisibility());
		assertFalse(adView().isPaused());

		// getKaboom starts an activity for a market URI with another app's details page.
		_drums.getKaboom();
		assertEquals("market://details?id=com.velmevel.drumpads", shadowOf(_drums).getNextStartedActivity().getData().toString());
	}
}
