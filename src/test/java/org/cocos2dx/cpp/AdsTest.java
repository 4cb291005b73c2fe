/*
 * Exercises the activity's banner and interstitial calls under Robolectric after launching the app
 * the way its launcher entry would. The banner test checks visibility toggling and the banner
 * height as a share of the screen, and the interstitial test checks that an ad on screen blocks a
 * second show until its dismissal lets the next one load.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	AppActivity app;

	@Before
	public void launch() throws Exception
	{
		Start.launch();
		app = (AppActivity)AppActivity.cppCall();
		// Runs what the launch posted to the main looper, so queued work such as an ad load has
		// finished before each test begins.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerStartsHiddenAndIsShownAndHidden()
	{
		assertTrue(app.isBannerHidden());
		app.showBanner();
		assertFalse(app.isBannerHidden());
		app.hideBanner();
		assertTrue(app.isBannerHidden());

		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		// The 50 dp banner height is rounded to pixels and divided by the screen height: at
		// density 2 on a 1000-pixel-tall screen, 100 / 1000 = 0.1.
		assertEquals(Math.round(50 * metrics.density) / (float)metrics.heightPixels,
				app.getAdmobBannerHPercent(), 1e-6);
	}

	@Test
	public void interstitialIsShownAndTheNextLoadsOnDismissal()
	{
		app.showAdmobInter();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());

		// Shown and not yet dismissed: no ad is ready, so nothing more is shown.
		app.showAdmobInter();
		assertSame(first, ShadowDialog.getLatestDialog());
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag(app.CAT_TAG);
		assertEquals("admob inter: The interstitial ad wasn't ready yet.", log.get(log.size() - 1).msg);

		first.dismiss();
		// Dismissal asks for the next ad, whose load arrives through the main looper, so the
		// looper must be idled before showing again.
		shadowOf(Looper.getMainLooper()).idle();
		app.showAdmobInter();
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
