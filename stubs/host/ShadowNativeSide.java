/*
 * Stand-in for the engine's native side, which is not rebuilt here: a Robolectric shadow of
 * AppActivity, listed in robolectric.properties, that receives the activity's native callbacks.
 * It keeps one line a call in calls, so a run can read them, and prints it.
 */
package host;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(AppActivity.class)
public class ShadowNativeSide extends ShadowActivity
{
	public static final List<String> calls = new ArrayList<>();

	private static void receive(String call)
	{
		calls.add(call);
		System.out.println("native side: " + call);
	}

	@Implementation
	protected static void nativeShareComplete()
	{
		receive("nativeShareComplete");
	}

	@Implementation
	protected static void nativeSaveImageGalleryComplete(String path)
	{
		receive("nativeSaveImageGalleryComplete " + path);
	}

	@Implementation
	protected static void nativeSelectColor(int color)
	{
		receive("nativeSelectColor " + color);
	}
}
