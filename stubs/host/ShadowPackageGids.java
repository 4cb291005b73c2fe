/*
 * Stand-in for Android's answer to getPackageGids under Robolectric, which answers for any name:
 * listed in robolectric.properties, it throws NameNotFoundException for a package that the
 * package manager does not know, as Android does.
 */
package host;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPackageGids extends ShadowApplicationPackageManager
{
	@Override
	@Implementation
	protected int[] getPackageGids(String packageName) throws PackageManager.NameNotFoundException
	{
		return getPackageInfo(packageName, 0).gids;
	}
}
