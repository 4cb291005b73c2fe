/*
 * Checks the activity's outward links: opening web pages, asking whether a package is installed,
 * sharing the app, composing the inquiry mail and showing the exit alert. Each of these leaves an
 * intent, a toast or a dialog that Robolectric records, and the tests read those back.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest
{
	AppActivity app;

	@Before
	public void launch() throws Exception
	{
		Start.launch();
		app = (AppActivity)AppActivity.cppCall();
	}

	@Test
	public void openUrlStartsAViewIntent()
	{
		app.openURL("https://example.com/page");

		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The URL reaches the intent's data unchanged.
		assertEquals("https://example.com/page", view.getDataString());
	}

	@Test
	public void openUrlErrorsShowTheirToasts()
	{
		app.openURL("not a url");
		assertNull(shadowOf(app).getNextStartedActivity());
		// The toast texts begin with a space, and the comparison is exact.
		assertEquals(" This is not a valid link", ShadowToast.getTextOfLatestToast());

		// With this set, starting an activity that nothing resolves throws, as on a device with no
		// browser, and that brings the second toast.
		shadowOf(app.getApplication()).checkActivities(true);
		app.openURL("https://example.com/page");
		assertEquals(" You don't have any browser to open web page", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void isInstallAppKnowsOnlyInstalledPackages()
	{
		// The app's own package is known to the package manager; a made-up name is not.
		assertTrue(app.isInstallApp("com.bigwave.leekwallpaper"));
		assertFalse(app.isInstallApp("com.example.absent"));
	}

	@Test
	public void shareAppSendsTheTextWithTheStoreLink()
	{
		app.shareApp("Try it!");

		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared text is the caller's words, one space, then the store link.
		assertEquals("Try it! https://play.google.com/store/apps/details?id=com.bigwave.leekwallpaper",
				chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sendEmailOpensTheInquiryMailOrSaysThereIsNoMailApp() throws Exception
	{
		// sendEmail is private, so it is reached by reflection; renaming it or changing its
		// parameter makes getDeclaredMethod throw.
		Method sendEmail = AppActivity.class.getDeclaredMethod("sendEmail", String.class);
		sendEmail.setAccessible(true);
		sendEmail.invoke(app, "");
		// Nothing resolves a message/rfc822 send yet, so no mail is started and a toast explains
		// why.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());

		ResolveInfo mailApp = new ResolveInfo();
		mailApp.activityInfo = new ActivityInfo();
		mailApp.activityInfo.packageName = "com.example.mail";
		mailApp.activityInfo.name = "com.example.mail.Compose";
		// Now one mail app answers that send, so the compose intent is started.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mailApp);
		sendEmail.invoke(app, "");

		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals("message/rfc822", mail.getType());
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Leek Wallpaper Inquiry Mail", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body begins with the version name and code, 1.0 and 1, followed by the device model.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("App version :1.0(1)\nmodel:"));
	}

	@Test
	public void exitAlertOffersMoreAppsCancelAndOk()
	{
		// Each showExitAlert builds a new dialog, so the latest one is fetched again after every
		// call.
		app.showExitAlert("Exit", "Leave?", "Yes", "No");
		AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(alert).getTitle());
		assertEquals("Leave?", shadowOf(alert).getMessage());

		// The neutral button opens the developer's store page.
		click(alert, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				shadowOf(app).getNextStartedActivity().getDataString());

		app.showExitAlert("Exit", "Leave?", "Yes", "No");
		alert = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		// The negative button only closes the alert, while the positive one below finishes the
		// activity and kills the process.
		click(alert, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(alert.isShowing());
		assertFalse(app.isFinishing());

		app.showExitAlert("Exit", "Leave?", "Yes", "No");
		click((AlertDialog)ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(app.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	void click(AlertDialog alert, int button)
	{
		alert.getButton(button).performClick();
		// Idling runs what the click posted to the main looper before the checks that follow.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
