/*
 * Checks the activity's picture flows. These include saving a file into DCIM/Wallpaper, asking for
 * the media-images permission through a popup and replaying the action on a grant, sharing a file
 * or raw pixels, and setting wallpapers. Each test launches the app and writes a small temp file,
 * and host.ShadowNativeSide records the native callbacks, which the tests compare against exact
 * lists.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import host.ShadowNativeSide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
	/**
	 * Any short content would do; the tests only check that the gallery copy matches it byte for
	 * byte.
	 */
	static final byte[] PNG = {(byte)0x89, 'P', 'N', 'G'};

	AppActivity app;
	File source;

	@Before
	public void launch() throws Exception
	{
		// The recorded native calls are static, so they are cleared before each launch.
		ShadowNativeSide.calls.clear();
		Start.launch();
		app = (AppActivity)AppActivity.cppCall();
		source = File.createTempFile("shot", ".png");
		source.deleteOnExit();
		Files.write(source.toPath(), PNG);
	}

	void grant()
	{
		shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
	}

	File[] gallery()
	{
		// listFiles returns null when the folder does not exist yet, as before any save, and that
		// case is reported as an empty gallery.
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Wallpaper").listFiles();
		return files == null ? new File[0] : files;
	}

	@Test
	public void saveCopiesIntoTheGalleryAndTellsTheNativeSide() throws Exception
	{
		grant();
		app.setCheckPermissionString("text", "ok");
		// The permission is granted up front, so the copy and its native notice both happen within
		// this call, with no looper idling.
		app.saveImageGallery(source.getPath());

		File[] saved = gallery();
		assertEquals(1, saved.length);
		// The copy gets a fresh name (IMG_, eight digits, an underscore, six digits and .png)
		// instead of the source's name.
		assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
		assertArrayEquals(PNG, Files.readAllBytes(saved[0].toPath()));
		assertEquals(List.of("nativeSaveImageGalleryComplete " + source.getPath()), ShadowNativeSide.calls);
	}

	@Test
	public void withoutPermissionThePopupRequestsItAndOnlyAGrantSaves() throws Exception
	{
		// No permission is granted here, so the save shows the popup instead of copying.
		app.setCheckPermissionString("", "");
		app.saveImageGallery(source.getPath());

		AlertDialog popup = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals("Requires access to photos, media and files on your device to save screenshots.",
				shadowOf(popup).getMessage());
		assertEquals("Confirm", popup.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
		// This request code is the one the results below must carry for the save to resume.
		assertEquals(0x6f, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);

		// A denial leaves the gallery empty and sends nothing. The permission itself is never
		// granted on the application here, so the later save is driven by the granted result
		// alone.
		app.onRequestPermissionsResult(0x6f, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals(0, gallery().length);
		assertTrue(ShadowNativeSide.calls.isEmpty());

		app.onRequestPermissionsResult(0x6f, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(1, gallery().length);
		assertEquals(List.of("nativeSaveImageGalleryComplete " + source.getPath()), ShadowNativeSide.calls);
	}

	@Test
	public void shareImageOpensTheShareChooserWithTheGalleryCopy()
	{
		// No permission is granted, yet the file is still copied into the gallery, and the share
		// points at that copy rather than at the source.
		app.shareImage(source.getPath());

		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(gallery()[0]), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertEquals("Leek Wallpaper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://play.google.com/store/apps/details?id=com.bigwave.leekwallpaper",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareBitmapSharesTheInsertedPictureAndDeletesItAfterwards()
	{
		Uri inserted = Uri.parse("content://media/external/images/media/1");
		// Registering a stream for this Uri gives the inserted picture somewhere to be written.
		shadowOf(app.getContentResolver()).registerOutputStream(inserted, new ByteArrayOutputStream());
		app.setCheckPermissionString("text", "ok");
		// Each pixel takes four bytes, so a 2 by 3 picture needs 24 bytes.
		app.shareBitmap(new byte[2 * 3 * 4], 2, 3);

		// Without the permission the popup asks for it, and a grant replays the share.
		assertNull(shadowOf(app).getNextStartedActivityForResult());
		grant();
		// The granted result replays the pending share, now with the permission held.
		app.onRequestPermissionsResult(0x6f, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
				new int[]{PackageManager.PERMISSION_GRANTED});

		ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(1111, started.requestCode);
		assertEquals("Set Wallpaper", started.intent.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(inserted, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

		// Even a cancelled share result deletes the inserted picture and tells the native side
		// that the share is complete.
		app.onActivityResult(1111, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(inserted), shadowOf(app.getContentResolver()).getDeletedUris());
		assertEquals(List.of("nativeShareComplete"), ShadowNativeSide.calls);
	}

	@Test
	public void shareBitmapStopsWhenThePictureCannotBeWritten()
	{
		// A full storage: the picture's stream fails, so insertImage returns null.
		shadowOf(app.getContentResolver()).registerOutputStream(
				Uri.parse("content://media/external/images/media/1"), new OutputStream()
				{
					@Override
					public void write(int b)
					{
					}

					@Override
					public void close() throws IOException
					{
						throw new IOException("No space left on device");
					}
				});
		grant();
		// The permission is already held, so the share is attempted at once, and the failed write
		// stops it before any activity starts or any native call is made.
		app.shareBitmap(new byte[2 * 3 * 4], 2, 3);

		assertNull(shadowOf(app).getNextStartedActivityForResult());
		assertTrue(ShadowNativeSide.calls.isEmpty());
	}

	@Test
	public void wallpaperIsSetOnTheScreensThatTheFlagNames()
	{
		WallpaperManager wallpapers = WallpaperManager.getInstance(app);
		// Each call uses a different height (3, 5, 7, 9), so the heights show which call last set
		// each screen: flag 0 sets only the system screen, 1 only the lock screen, and 2 both.
		app.wallpaperBitmap(new byte[2 * 3 * 4], 2, 3, 0);
		assertEquals(3, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

		app.wallpaperBitmap(new byte[4 * 5 * 4], 4, 5, 1);
		assertEquals(3, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
		assertEquals(5, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getHeight());

		app.wallpaperBitmap(new byte[6 * 7 * 4], 6, 7, 2);
		assertEquals(7, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
		assertEquals(7, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getHeight());

		// setScreen replaces the system screen's wallpaper.
		app.setScreen(new byte[8 * 9 * 4], 8, 9);
		assertEquals(9, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
	}

	@Test
	public void startWallpaperOpensTheSystemChooser()
	{
		app.startWallpaper();

		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The system's set-wallpaper action arrives wrapped in a chooser, not started directly.
		assertEquals(Intent.ACTION_SET_WALLPAPER,
				chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
	}
}
