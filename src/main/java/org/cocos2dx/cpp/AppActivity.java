/*
 * Bridges the native game layer to Android services: native code reaches the activity through the
 * static mActivity that cppCall returns, calls its public methods, and gets results back through
 * the three native static methods. Image work takes either raw ARGB_8888 pixel arrays or file
 * paths and turns them into a wallpaper, a shared MediaStore image, or a copy in a Wallpaper
 * folder under DCIM that the media scanner then indexes. Saving and sharing first call
 * checkPermission. When permission is missing, the request is parked in mSelectType, mImageData,
 * mImageW, mImageH and mSaveImagePath, and a dialog asks for the permission.
 * onRequestPermissionsResult then replays the parked call. The banner view and the first
 * interstitial load are set up once in onCreate, and the interstitial is reloaded each time it is
 * dismissed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bigwave.leekwallpaper.R;

import e1.e_2;
import e1.h_2;
import e1.j_2;
import e1.k_2;
import e1.m_2;

import i1.c_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

import m1.a_2;

import m4.f_2;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity 
{
	/**
	 * Request code passed to requestPermissions in showPermissionPopup and matched again in
	 * onRequestPermissionsResult, so both sides must use this same constant.
	 */
	private static final int RC_CHECK_PERMISSION = 0x6f;

	String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

	h_2 mAdmobBannerView = null;
	RelativeLayout mAdmobBannerViewLayout;
	/**
	 * Equals e1.f_2.j.b(this) divided by the screen height in pixels, set once in initAdmob. For
	 * example, 150 over a 2400-pixel screen gives 0.0625; it stays 0 if initAdmob never ran.
	 */
	float mAdmobBannerHPercent;

	int mThemeType;
	public int mVersionNum = 0;
	public String mVersionName;

	/**
	 * Set only in onCreate and only when the activity is the task root, so cppCall returns null
	 * before that or for a non-root instance.
	 */
	public static Object mActivity;

	public static Object cppCall()
	{
		return mActivity;
	}

	/**
	 * Stored by saveImageGallery before the permission check, so a later grant can replay
	 * saveImageGalleryCallback with the same path.
	 */
	String mSaveImagePath = "";
	String CAT_TAG="CatLab";

	/**
	 * MediaStore entry created by shareBitmap. onActivityResult deletes it when the chooser
	 * started with request code 1111 returns, so the shared copy is removed from the gallery.
	 */
	Uri mImageUri = null;
	private a_2 mInterstitialAd;

	/**
	 * Selects which call a permission grant replays: 1 replays shareBitmap with mImageData,
	 * mImageW and mImageH; any other value replays saveImageGalleryCallback with mSaveImagePath.
	 */
	public int mSelectType = 0;
	public byte[] mImageData;
	int mImageW;
	int mImageH;

	public native static void nativeShareComplete();
	public native static void nativeSaveImageGalleryComplete(String path);
	public native static void nativeSelectColor(int color);

	public String mPermissionString;
	public String mPermissionOkString;

	/**
	 * Texts for the permission dialog. showPermissionPopup swaps in built-in texts when either
	 * string has length 0.
	 */
	public void setCheckPermissionString(String permissionString, String okString)
	{
		mPermissionString = permissionString;
		mPermissionOkString = okString;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		setEnableVirtualButton(false);

        super.onCreate(savedInstanceState);
		// A non-root instance stops here, so mActivity, version info, ads and the thread policy
		// are not set up for it.
		if (!isTaskRoot()) return;

		// On Android 9 and later, the window is kept out of the display cutout area.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode =
					WindowManager.LayoutParams.
							LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			getWindow().setAttributes(lp);
		}

        mActivity = this;

        PackageManager pm = getPackageManager();
		// Theme for the dialogs built with ContextThemeWrapper: the AppCompat light theme from
		// Lollipop on, 0 otherwise.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mThemeType = R.style
				.Theme_AppCompat_Light;
		else mThemeType = 0;
		if (pm != null)
		{
			PackageInfo pi;
			try
			{
				pi = pm.getPackageInfo(getPackageName(), 0);
				mVersionName = pi.versionName;
				mVersionNum = pi.versionCode;
			}
			catch(PackageManager.NameNotFoundException e)
			{
				mVersionName = "";
				mVersionNum = 0;
			}
		}
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
		{
			// permitAll lifts every thread-policy check, so disk and network work on the main
			// thread is not flagged, such as the file copies in saveImageGalleryCallback and
			// shareImgCallback.
			StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(tp);
		}

		// initAdmob also starts the first interstitial load, so showAdmobInter can work soon after
		// startup.
		initAdmob();
		initTapjoy();
	}

	public void wallpeperTest()
	{

	}

	//디바이스 정보 가져오기
	public int getSDKInt()
	{
		return android.os.Build.VERSION.SDK_INT;
	}

	public String getBundleId()
	{
		return this.getPackageName();
	}

	public String getAppVersion()
	{
		return mVersionName;
	}

	public int getAppVersionNum()
	{
		return mVersionNum;
	}

	/**
	 * An invalid URL gets a toast instead of a VIEW intent. When no app can handle the intent, the
	 * ActivityNotFoundException is caught and shown as a different toast.
	 */
	public void openURL(final String url)
	{
		try
		{
			if (!URLUtil.isValidUrl(url))
			{
				Toast.makeText(Cocos2dxActivity.getContext(), " This is not a valid link", Toast.LENGTH_LONG).show();
			}
			else
			{
				Intent intent=new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(Cocos2dxActivity.getContext(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
		}
	}

	public boolean isInstallApp(final String packageName)
	{
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try
		{
			// getPackageGids throws NameNotFoundException for a package that is not installed, so
			// reaching the next line means it is installed.
			pm.getPackageGids(packageName);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			app_installed = false;
		}
		return app_installed;

	}

	void initTapjoy()
	{
	}

	void initAdmob()
	{
		// Admob 배너 추가
		m_2.a(this, new c_2()
		{
			@Override
			public void a(i1.b_2 initializationStatus)
			{}
		});

		// The banner view goes into a RelativeLayout that fills the screen on top of the existing
		// content. It gets its request through b while already hidden, and stays GONE until
		// showBanner.
		mAdmobBannerView = new h_2(this);
		mAdmobBannerView.setAdUnitId(ADMOB_BANNER_ID);
		mAdmobBannerView.setAdSize(e1.f_2.j);
		mAdmobBannerView.setAdListener(new e1.b_2()
		{
			@Override
			public void m()
			{
				super.m();
			}

			@Override
			public void q()
			{
				super.q();

				printLog("onAdOpened");
			}
		});

		mAdmobBannerViewLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
						.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addContentView(mAdmobBannerViewLayout, new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
						.MATCH_PARENT));
		mAdmobBannerViewLayout.addView(mAdmobBannerView);

		e_2 adRequest = new e_2.a_2().c();
		mAdmobBannerView.b(adRequest);

		mAdmobBannerView.setVisibility(View.GONE);
		mAdmobBannerViewLayout.setGravity(Gravity.TOP);
		mAdmobBannerViewLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

		hideBanner();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		printLog("x:" + metrics.xdpi + ",y:" + metrics.ydpi);
		// Stored as a fraction so the native side can scale it to its own layout height.
		mAdmobBannerHPercent = e1.f_2.j.b(this) / (float)metrics.heightPixels;

		// First interstitial load. Later loads come from the dismiss handler in
		// setAdmobInterCallback.
		loadAdmobInter();
	}


	/**
	 * Posts to the UI thread because the picker builds views. The picked color comes back through
	 * b(int) and goes unchanged to nativeSelectColor.
	 */
	public void addColorPicker()
	{
		printLog("addColorPicker!!!");
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				addColorPickerCallback();
			}
		});
	}

	public void addColorPickerCallback()
	{
		printLog("addColorPickerCallback!!!");

		new f_2.d_2(this)
				.n(Color.WHITE)
				.l(false)
				.m(true)
				.o("Choose")
				.k("Cancel")
				.p(true)
				.q(false)
				.j()
				.g(new f_2.e_2()
				{
					@Override
					public void b(int color)
					{
						nativeSelectColor(color);
					}
				});
	}

	public void selectImage(int i)
	{

	}

	/**
	 * On failure mInterstitialAd becomes null and showAdmobInter only logs. On success the ad is
	 * stored before setAdmobInterCallback runs, which needs it to be non-null.
	 */
	void loadAdmobInter()
	{
		e_2 adRequest = new e_2.a_2().c();
		a_2.a(this, ADMOB_INTER_ID, adRequest, new m1.b_2()
		{
			@Override
			public void a(k_2 error)
			{
				printLog("admob inter error : " + error.c());
				mInterstitialAd = null;
			}

			@Override
			public void b(a_2 interstitialAd)
			{
				mInterstitialAd = interstitialAd;
				setAdmobInterCallback();
				printLog("admob inter : onAdLoaded");
			}
		});
	}

	/**
	 * The handler that logs a dismissal starts a fresh load. The handler that logs a show clears
	 * mInterstitialAd, so the same ad is not shown twice and showAdmobInter logs "not ready" until
	 * the reload succeeds.
	 */
	void setAdmobInterCallback()
	{
		mInterstitialAd.b(new j_2()
		{
			@Override
			public void b()
			{
				printLog("admob inter: The ad was dismissed.");
				loadAdmobInter();
			}

			@Override
			public void e()
			{
				mInterstitialAd = null;
				printLog("admob inter: The ad was shown.");
			}
		});
	}

	/**
	 * pixels must hold width*height*4 bytes in ARGB_8888 order, because copyPixelsFromBuffer reads
	 * that many. For example, 1080 by 1920 needs 8,294,400 bytes. A failed setBitmap is only
	 * printed.
	 */
	void setScreen(byte[] pixels, int width, int height)
	{
		printLog("shareBitmap w:" + width + ",h:" + height);

		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config
				.ARGB_8888);

		ByteBuffer buffer = ByteBuffer.wrap(pixels);
		buffer.rewind();
		bmp.copyPixelsFromBuffer(buffer);

		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
		try
		{
			wallpaperManager.setBitmap(bmp);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Chooses READ_MEDIA_IMAGES from Android 13 and WRITE_EXTERNAL_STORAGE before it. The system
	 * request is sent only after the user taps the confirm button, and its answer arrives in
	 * onRequestPermissionsResult.
	 */
	void showPermissionPopup()
	{
		final String permission;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			permission = android.Manifest.permission.READ_MEDIA_IMAGES;
		else permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
		if (mPermissionString.length() == 0)
			mPermissionString = "Requires access to photos, media and files on your device to save screenshots.";
		if (mPermissionOkString.length() == 0) mPermissionOkString = "Confirm";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			new AlertDialog.Builder(new ContextThemeWrapper(this, mThemeType))
					.setTitle("")
					.setMessage(mPermissionString)
					.setPositiveButton(mPermissionOkString, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							requestPermissions(new String[]{permission}, RC_CHECK_PERMISSION);
						}
					})
					.show();
		}
	}

	/**
	 * Returns true on every version below M. On Android 13 and later only READ_MEDIA_IMAGES is
	 * checked; below that, write and read must both be granted. A false result has already shown
	 * the dialog, so callers only park their request.
	 */
	private boolean checkPermission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{ // VERSION_CODES.M == 23
			printLog("permission string:" + mPermissionString);
			String permission;
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			{
				permission = android.Manifest.permission.READ_MEDIA_IMAGES;
				if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
				{
					printLog("permission true");
					return true;
				}
			}
			else
			{
				permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
				int writeAccess = checkSelfPermission(permission);
				int readAccess = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
				if (writeAccess == PackageManager.PERMISSION_GRANTED && readAccess ==
						PackageManager.PERMISSION_GRANTED)
				{
					printLog("permission true");
					return true;
				}
			}
			shouldShowRequestPermissionRationale(permission);
			showPermissionPopup();
			printLog("permission false");
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Only the first grant result is read. A denial or an empty result does nothing, so the parked
	 * request waits until the native side calls again.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults)
	{
		printLog("requestCode:" + requestCode);

		switch (requestCode)
		{
			case RC_CHECK_PERMISSION:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Replays whichever call was parked. shareBitmap runs checkPermission again,
					// which now passes.
					if (mSelectType == 1) shareBitmap(mImageData, mImageW, mImageH);
					else saveImageGalleryCallback(mSaveImagePath);

				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		printLog("onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
		// 1111 matches the request code in shareBitmap. resultCode is not checked, so the
		// temporary entry is deleted and nativeShareComplete fires whether or not the user
		// finished sharing.
		if (requestCode == 1111)
		{
			if (mImageUri != null)
			{
				printLog("receivedPath :" + mImageUri.getPath());
				getContentResolver().delete(mImageUri, null, null);
				mImageUri = null;
			}
			nativeShareComplete();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Prefills the subject from the app name and the body with the app version, device model and
	 * Android release. The second setType replaces the first. A null resolveActivity and a thrown
	 * ActivityNotFoundException show the same toast.
	 */
	private void sendEmail(String s)
	{
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/Text");
		String[] mailTo = {"support@mail.example"};
		emailIntent.putExtra(Intent.EXTRA_EMAIL, mailTo);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string
				.app_name) + " Inquiry Mail");

		String text = "App version :" + getAppVersion() + "("+getAppVersionNum() + ")\n"
			   + "model:" + android.os.Build.MODEL + "\n" + "release ver:" +
			   android.os.Build.VERSION.RELEASE;

		emailIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\nContents :");    //본문
		emailIntent.setType("message/rfc822");
		try
		{                                                //응용 프로그램이 정의되어 있는지 확인
			if (emailIntent.resolveActivity(getPackageManager()) != null)
			{
				startActivity(emailIntent);
			}
			else
			{
				Toast.makeText(Cocos2dxActivity.getContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();
			}
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(Cocos2dxActivity.getContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	private void setAsWallpaper(String filePath)
	{
	}

	public void printLog(String s)
	{
		printLog(s, 0);
	}

	/**
	 * n is ignored, and every message is logged at debug level under CAT_TAG.
	 */
	public void printLog(String s, int n)
	{
		android.util.Log.d(CAT_TAG, s);
	}

	/**
	 * Appends the store page link for this package to text and opens a chooser with no title.
	 */
	public void shareApp(final String text)
	{
		String share = text + " https://play.google.com/store/apps/details?id=" + getBundleId();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, share);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * The storage state is only logged, never enforced. Type 0 gives IMG_ plus a yyyyMMdd_HHmmss
	 * stamp with .png, type 1 gives VID_ with .mp4, and any other type gives null. Two calls
	 * within the same second get the same path. A failed createNewFile is only logged and the File
	 * is still returned.
	 */
	private File getOutputMediaFile(int type)
	{
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			printLog("Environment.MEDIA_MOUNTED");
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			printLog("Environment.MEDIA_MOUNTED_READ_ONLY");
		}
		else
		{
			printLog("MEDIA N/A");
		}

		File mediaStorageDir = new File
				(Environment.
						getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
						"Wallpaper");
		if (!mediaStorageDir.exists())
		{
			if (!mediaStorageDir.mkdirs())
			{
				printLog("getOutputMediaFile : failed to create directory");
				return null;
			}
		}

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile;
		if (type == 0)
		{
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
		}
		else if (type == 1)
		{
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
		}
		else
		{
			printLog("return null");
			return null;
		}
		if (!mediaFile.exists())
		{
			try
			{
				printLog("createNewFile!!!!");
				mediaFile.createNewFile();
			}
			catch(Exception e)
			{
				printLog("Exception : " + e.getLocalizedMessage() );
			}

		}
		printLog("mediaFile.getAbsolutePath() : " + mediaFile.getAbsolutePath());
		return mediaFile;
	}
	/**
	 * The check and the work run on the UI thread. When permission is granted, the pixels become a
	 * MediaStore image that is shared through a chooser with request code 1111. Otherwise the
	 * arguments are parked with mSelectType 1 for onRequestPermissionsResult.
	 */
	public void shareBitmap(byte[] pixels, int width, int height)
	{
		printLog("shareBitmap w:" + width + ",h:" + height);

		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (checkPermission())
				{
					Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config
							.ARGB_8888);
					printLog("shareBitmap 0");
					ByteBuffer buffer = ByteBuffer.wrap(pixels);
					printLog("shareBitmap 1");
					buffer.rewind();
					printLog("shareBitmap 2");
					bmp.copyPixelsFromBuffer(buffer);
					printLog("shareBitmap 3");
					// insertImage returns null on failure, and the share then stops.
					String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp,
							"title", null);
					if (path == null)
					{
						printLog("shareBitmap insertImage failed");
						return;
					}
					Uri bmpUri = Uri.parse(path);
					mImageUri = bmpUri;

					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/png");
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Wallpaper");
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Wallpaper");
					startActivityForResult(Intent.createChooser(shareIntent, "Set Wallpaper"), 1111);
				}
				else
				{
					mSelectType = 1;
					mImageData = pixels;
					mImageW = width;
					mImageH = height;
				}
			}
		});
	}

	/**
	 * Runs on the calling thread with no permission check. From Android 7, flag 0 sets only the
	 * home screen, 1 only the lock screen, and any other value both. Below that, flag is ignored
	 * and the one-argument setBitmap is used. Failures are only printed.
	 */
	public void wallpaperBitmap(byte[] pixels, int width, int height, int flag)
	{
		printLog("setAsWallpaper w:" + width + ",h:" + height);

		WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config
				.ARGB_8888);
		ByteBuffer buffer = ByteBuffer.wrap(pixels);
		buffer.rewind();
		bmp.copyPixelsFromBuffer(buffer);
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				if (flag == 0) wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_SYSTEM);
				else if (flag == 1) wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_LOCK);
				else wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
			}
			else
			{
				wallpaperManager.setBitmap(bmp);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opens a chooser listing the apps that handle ACTION_SET_WALLPAPER.
	 */
	public void startWallpaper()
	{
		Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
		Intent intentChooser = Intent.createChooser(intent, "set wallpaeper");
		startActivity(intentChooser);
	}

	/**
	 * try-with-resources closes both streams even when the transfer throws. FileOutputStream
	 * truncates dst, and transferTo copies from offset 0 up to the size of src read at that
	 * moment.
	 */
	public void copyFile(File src, File dst) throws IOException
	{
		try (FileInputStream inStream = new FileInputStream(src);
				FileOutputStream outStream = new FileOutputStream(dst))
		{
			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		}
	}

	/**
	 * The path is stored before the check, so the parked replay has it. mSelectType 0 routes the
	 * replay to saveImageGalleryCallback.
	 */
	public void saveImageGallery(final String path)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mSaveImagePath = path;
				if (checkPermission())
				{
					saveImageGalleryCallback(path);
				}
				else
				{
					mSelectType = 0;
					printLog("no permission!");
				}
			}
		});
	}

	/**
	 * Copies the file into DCIM/Wallpaper and asks the media scanner to index the copy. Only when
	 * the scan completes is nativeSaveImageGalleryComplete called, and it receives the original
	 * source path, not the copy's path.
	 */
	public void saveImageGalleryCallback(final String path)
	{
		printLog("saveImageGalleryCallback path:" + path);
		File pictureFile = getOutputMediaFile(0);
		if ( pictureFile == null)
		{
			printLog("Error creating media file, check storage permissions: ");
			return;
		}

		File sourceFile = new File(path);
		// A failed copy stops the save: nothing is scanned and the native side is not told.
		try
		{
			copyFile(sourceFile, pictureFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		MediaScannerConnection.scanFile
				(this,
						new String[]{pictureFile.toString()},
						null,
						new MediaScannerConnection.OnScanCompletedListener()
						{
							public void onScanCompleted(String filePath, Uri uri) {
								printLog("onScanCompleted!!!");
								printLog("filePath:" + path);
								nativeSaveImageGalleryComplete(path);
							}
						});
	}

	//광고
	public float getAdmobBannerHPercent()
	{
		printLog("banner per:" + mAdmobBannerHPercent);
		return mAdmobBannerHPercent;
	}

	/**
	 * isShown is also false when an ancestor is hidden, and visibility is set only in that case.
	 */
	public void showBanner()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mAdmobBannerView != null && !mAdmobBannerView.isShown())
					mAdmobBannerView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBanner()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mAdmobBannerView != null) mAdmobBannerView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Reads the view on the calling thread. isShown is false while the view or any ancestor is not
	 * visible or not attached.
	 */
	public boolean isBannerHidden()
	{
		return !mAdmobBannerView.isShown();
	}

	public void sendTrackEvent(final String category, final String action, final String label, final String label2, final int value)
	{
	}

	/**
	 * The confirm button finishes the activity and then kills the process. The neutral button
	 * opens a store page through openURL. The cancel button's handler is empty, so tapping it only
	 * closes the dialog.
	 */
	public void showExitAlert(final String title, final String msg, final String
			ok, final String cancel)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				showExitAlertCallback(title, msg, ok, cancel);
			}
		});
	}

	public void showExitAlertCallback(String title, String msg, String ok, String cancel)
	{
		new AlertDialog.Builder(new ContextThemeWrapper(this, mThemeType))
				.setTitle(title)
				.setMessage(msg)
				.setNeutralButton("more apps", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						openURL("https://play.google.com/store/apps/developer?id=Example+Developer");
					}
				})
				.setPositiveButton(ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						AppActivity.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.setNegativeButton(cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				}).show();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Unlike shareBitmap, this path does no permission check before copying into public storage.
	 */
	public void shareImage(final String path)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				shareImgCallback(path);
			}
		});
	}

	public void selectAd(int type)
	{

	}

	/**
	 * Shares the content Uri returned by the scan, not a file path, so the scan must finish before
	 * the intent is built. The copy stays in DCIM/Wallpaper after sharing.
	 */
	public void shareImgCallback(final String path)
	{
		File pictureFile = getOutputMediaFile(0);
		if ( pictureFile == null)
		{
			printLog("Error creating media file, check storage permissions: ");
			return;
		}

		File sourceFile = new File(path);
		try
		{
			copyFile(sourceFile, pictureFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		MediaScannerConnection.scanFile
				(this,
						new String[]{pictureFile.toString()},
						null,
						new MediaScannerConnection.OnScanCompletedListener()
					{
						public void onScanCompleted(String filePath, Uri uri) {
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/png");
							shareIntent.addFlags(Intent
									.FLAG_GRANT_READ_URI_PERMISSION);
							shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
							shareIntent.putExtra(Intent.EXTRA_SUBJECT,
									getString(R.string.app_name));
							shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play" +
									".google" +
									".com/store/apps/details?id=" + getBundleId());   //전달할 본문 문자열
							startActivity(Intent.createChooser(shareIntent, "Share"));
						}
					});
	}

	/**
	 * With no loaded ad, this only logs. A load failure or an ad that was already shown both leave
	 * mInterstitialAd null.
	 */
	public void showAdmobInter()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mInterstitialAd != null)
				{
					mInterstitialAd.d((Activity)mActivity);
				}
				else
				{
					printLog("admob inter: The interstitial ad wasn't ready yet.");
				}
			}
		});
	}

}
