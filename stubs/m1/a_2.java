/*
 * Stand-in for the ads SDK's interstitial (ad services are not rebuilt here): it fetches no ad.
 * Loading always succeeds; shown, it is a plain full-screen colour that a tap dismisses.
 */
package m1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import e1.e_2;
import e1.j_2;

public class a_2
{
	private j_2 callback;

	public static void a(Context context, String adUnitId, e_2 request, final b_2 loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				loadCallback.b(new a_2());
			}
		});
	}

	public void b(j_2 callback)
	{
		this.callback = callback;
	}

	public void d(Activity activity)
	{
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View view = new View(activity);
		view.setBackgroundColor(0xFF1565C0);
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface d)
			{
				callback.b();
			}
		});
		dialog.show();
		callback.e();
	}
}
