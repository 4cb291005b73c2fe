/* Stand-in for the ads SDK's banner listener (ad services are not rebuilt here). */
package e1;

public class b_2
{
	public void m()
	{
	}

	public void q()
	{
	}
}
