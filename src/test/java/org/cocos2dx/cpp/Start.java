package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: the host launches the manifest's launcher activity, and this prints what the
 * native side reads from it. Run alone: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * Launches whatever the manifest names as launcher, so the tests follow the manifest rather
	 * than a fixed class; setup takes it through create, start and resume.
	 */
	static Activity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Throws ClassCastException if the launcher is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void start() throws Exception
	{
		launch();
		// cppCall is static, so it needs the launched activity created first.
		AppActivity app = (AppActivity)AppActivity.cppCall();
		System.out.println("started " + app.getBundleId() + " " + app.getAppVersion() + " ("
				+ app.getAppVersionNum() + "), SDK " + app.getSDKInt());
	}
}
