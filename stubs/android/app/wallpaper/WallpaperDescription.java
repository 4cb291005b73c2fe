/*
 * Stand-in for an SDK 36 class that Robolectric's wallpaper shadow names: without it
 * WallpaperManager.getInstance fails on SDK 35 under Robolectric. Empty; nothing uses it.
 */
package android.app.wallpaper;

public class WallpaperDescription
{
}
