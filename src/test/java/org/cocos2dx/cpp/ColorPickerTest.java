/*
 * Opens the activity's colour picker and drives its sliders and buttons, checking that only the
 * positive button sends the packed colour to the native side, as host.ShadowNativeSide records it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import host.ShadowNativeSide;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest
{
	AlertDialog picker;

	@Before
	public void openPicker() throws Exception
	{
		// The calls list is static and outlives each test, so it is emptied before the launch can
		// add anything.
		ShadowNativeSide.calls.clear();
		Start.launch();
		((AppActivity)AppActivity.cppCall()).addColorPicker();
		picker = (AlertDialog)ShadowAlertDialog.getLatestDialog();
	}

	void setSlider(String channel, int value)
	{
		ArrayList<View> found = new ArrayList<>();
		// Each slider carries its channel name as its content description, and that is how it is
		// found; get(0) throws when no slider has the name, such as alpha when the picker shows
		// none.
		picker.getWindow().getDecorView().findViewsWithText(found, channel,
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		((SeekBar)found.get(0)).setProgress(value);
	}

	void click(int button)
	{
		picker.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chosenColourReachesTheNativeSide()
	{
		assertTrue(picker.isShowing());
		assertEquals("Choose", picker.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		setSlider("alpha", 0x80);
		setSlider("red", 0x12);
		setSlider("green", 0x34);
		setSlider("blue", 0x56);
		click(DialogInterface.BUTTON_POSITIVE);

		// The picker packs alpha, red, green and blue from the high byte down, so these sliders
		// give 0x80123456. With alpha at 0x80 the sign bit is set, so the recorded text is that
		// int's negative decimal form.
		assertEquals(List.of("nativeSelectColor " + 0x80123456), ShadowNativeSide.calls);
	}

	@Test
	public void cancelSendsNothing()
	{
		assertEquals("Cancel", picker.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		setSlider("red", 0x12);
		click(DialogInterface.BUTTON_NEGATIVE);

		assertTrue(ShadowNativeSide.calls.isEmpty());
		// The negative button is given no listener, yet the dialog still closes.
		assertFalse(picker.isShowing());
	}
}
