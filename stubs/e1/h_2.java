/*
 * Stand-in for the ads SDK's banner view (ad services are not rebuilt here): it fetches no ad.
 * Once loaded it is a plain solid bar of its ad size's height, seen when shown.
 */
package e1;

import android.content.Context;
import android.view.View;

public class h_2 extends View
{
	private f_2 adSize;

	public h_2(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(f_2 adSize)
	{
		this.adSize = adSize;
	}

	public void setAdListener(b_2 listener)
	{
	}

	public void b(e_2 request)
	{
		setBackgroundColor(0xFF2E7D32);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), adSize.b(getContext()));
	}
}
