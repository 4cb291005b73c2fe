/* Stand-in for the ads SDK's ad request and its builder (ad services are not rebuilt here). */
package e1;

public class e_2
{
	public static class a_2
	{
		public e_2 c()
		{
			return new e_2();
		}
	}
}
