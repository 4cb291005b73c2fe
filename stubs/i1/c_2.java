/* Stand-in for the ads SDK's initialisation listener (ad services are not rebuilt here). */
package i1;

public interface c_2
{
	void a(b_2 initializationStatus);
}
