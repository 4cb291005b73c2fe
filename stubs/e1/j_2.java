/* Stand-in for the ads SDK's full-screen callback (ad services are not rebuilt here). */
package e1;

public interface j_2
{
	// The ad was dismissed.
	void b();

	// The ad was shown.
	void e();
}
