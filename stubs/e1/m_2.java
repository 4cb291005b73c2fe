/* Stand-in for the ads SDK's entry point (ad services are not rebuilt here): it starts nothing. */
package e1;

import android.content.Context;

import i1.b_2;
import i1.c_2;

public class m_2
{
	public static void a(Context context, c_2 listener)
	{
		listener.a(new b_2());
	}
}
