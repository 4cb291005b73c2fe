/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity with
 * the members that AppActivity calls. It draws no game.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
	private static Context sContext;

	public static Context getContext()
	{
		return sContext;
	}

	// The engine hides the navigation buttons when this is true; the stand-in has none to hide.
	public void setEnableVirtualButton(boolean value)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The engine's onCreate also loads native libraries and builds its GL view; this one only
		// keeps the context.
		super.onCreate(savedInstanceState);
		sContext = this;
	}
}
