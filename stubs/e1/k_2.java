/* Stand-in for the ads SDK's load error (ad services are not rebuilt here). */
package e1;

public class k_2
{
	private final String message;

	public k_2(String message)
	{
		this.message = message;
	}

	public String c()
	{
		return message;
	}
}
