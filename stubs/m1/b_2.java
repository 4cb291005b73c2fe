/* Stand-in for the ads SDK's interstitial load callback (ad services are not rebuilt here). */
package m1;

import e1.k_2;

public interface b_2
{
	void a(k_2 error);

	void b(a_2 interstitialAd);
}
