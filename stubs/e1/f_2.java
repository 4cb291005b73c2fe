/* Stand-in for the ads SDK's ad size (ad services are not rebuilt here). */
package e1;

import android.content.Context;

public class f_2
{
	// The standard banner, 320x50 dp; only its height is used here.
	public static final f_2 j = new f_2(50);

	private final int heightDp;

	private f_2(int heightDp)
	{
		this.heightDp = heightDp;
	}

	// The height in pixels at the context's density.
	public int b(Context context)
	{
		return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
	}
}
