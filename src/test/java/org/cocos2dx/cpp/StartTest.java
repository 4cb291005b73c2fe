/*
 * Checks the launch path: the activity that Start.launch builds from the manifest's launcher entry
 * is the one the native side reaches through cppCall. It also checks that a second instance which
 * is not the task root does not replace it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launchedActivityIsWhatTheNativeSideReaches() throws Exception
	{
		Activity activity = Start.launch();

		assertSame(activity, AppActivity.cppCall());
		assertEquals("1.0", ((AppActivity)activity).getAppVersion());
		assertEquals(1, ((AppActivity)activity).getAppVersionNum());
	}

	@Test
	public void secondInstanceThatIsNotTaskRootStopsEarly() throws Exception
	{
		Activity first = Start.launch();
		ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
		// This must be set before setup, because onCreate runs inside setup.
		shadowOf(second.get()).setIsTaskRoot(false);
		second.setup();

		assertSame(first, AppActivity.cppCall());
		// The second instance reports version 0 rather than the launched instance's 1, showing
		// that it stopped early.
		assertEquals(0, second.get().getAppVersionNum());
	}

	@Test
	public void factsForTheNativeSide() throws Exception
	{
		AppActivity app = (AppActivity)Start.launch();

		assertEquals(Build.VERSION.SDK_INT, app.getSDKInt());
		// The SDK level matches the one Robolectric runs, and the bundle id is the same package
		// that isInstallApp finds installed.
		assertEquals("com.bigwave.leekwallpaper", app.getBundleId());
	}
}
