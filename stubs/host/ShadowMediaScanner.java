/*
 * Stand-in for the device's media scanner under Robolectric, whose own shadow never completes a
 * scan: listed in robolectric.properties, it completes each scan at once with the file's Uri.
 */
package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner
{
	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
								   MediaScannerConnection.OnScanCompletedListener callback)
	{
		for (String path : paths)
		{
			callback.onScanCompleted(path, Uri.fromFile(new File(path)));
		}
	}
}
