/* Stand-in for the ads SDK's initialisation status (ad services are not rebuilt here). */
package i1;

public class b_2
{
}
