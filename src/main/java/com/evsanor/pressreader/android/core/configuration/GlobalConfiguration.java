/*
 * Keeps display density, font scale, screen-size class and width in dp in static fields, which
 * init fills from a Context. Other methods answer layout questions from these fields: tablet
 * class, dp and sp to pixels, and the w900dp check. The remaining helpers query the
 * WindowManager's default display on every call. They compare the usable size with the real size
 * to decide whether a navigation bar takes space, and they read system dimen resources for bar
 * sizes. Methods that use the static fields work from zero until init runs.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class GlobalConfiguration {

	/**
	 * Snapshot taken at the last init. It does not follow later rotations or resizes unless init
	 * is called again.
	 */
	public static int SCREEN_WIDTH_DP;
	public static float DPI;
	public static float SPI;
	public static int SCREEN_SIZE;
	
	/**
	 * SCREEN_SIZE holds one of the Configuration SCREENLAYOUT_SIZE values, so large and xlarge
	 * both count. Before init it is 0, and this returns false.
	 */
	public static boolean isTablet() {
		return SCREEN_SIZE >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static boolean isTabletBig() {
		return isTablet() && SCREEN_SIZE > Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static boolean isTabletSmall() {
		// Combined with isTablet, this matches only SCREENLAYOUT_SIZE_LARGE, because a value at
		// least LARGE and below LARGE + 1 can only equal it.
		return isTablet() && SCREEN_SIZE < (Configuration.SCREENLAYOUT_SIZE_LARGE + 1);
	}
	
	public static boolean isPortrait(Context context) {
		Point size = getAppUsableScreenSize(context);
		// A square usable area counts as landscape, because equal sides fail the strict
		// comparison.
		return size.y > size.x;
	}
	
	public static int getDimensionSize(int dp)
	{
		// The cast truncates toward zero: with DPI 1.5, 3 dp gives 4.5, which becomes 4.
		return (int) (dp * DPI);
	}
	
	public static float getScaledSize(int sp)
	{
		return sp * SPI;
	}
	
	public static int getNavBarHeight(Context context) {
		if(hasNavBar(context))
		{
			Resources res = context.getResources();
			int orientation = res.getConfiguration().orientation;
			int result = 0;
			// The orientation decides which system resource is read. Large screens use
			// navigation_bar_height_landscape in landscape, while smaller screens use
			// navigation_bar_width instead.
			if(SCREEN_SIZE >= Configuration.SCREENLAYOUT_SIZE_LARGE)
			{
				final String navBarHeight = (orientation == Configuration.ORIENTATION_PORTRAIT) 
						? "navigation_bar_height" : "navigation_bar_height_landscape";
				int resourceId = res.getIdentifier(navBarHeight, "dimen", "android");
				// getIdentifier returns 0 when the named resource is absent, which leaves result
				// at 0.
				if (resourceId > 0) {
				    result = res.getDimensionPixelSize(resourceId);
				}
			}
			else
			{
				final String navBarWidth = (orientation == Configuration.ORIENTATION_PORTRAIT) 
						? "navigation_bar_height" : "navigation_bar_width";
				int resourceId = res.getIdentifier(navBarWidth, "dimen", "android");
				if (resourceId > 0) {
					result = res.getDimensionPixelSize(resourceId);
				}
			}
			return result;
		}
		return 0;
	}
	
	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		int result = 0;
		final String statusBarHeight = "status_bar_height";
		int resourceId = res.getIdentifier(statusBarHeight, "dimen", "android");
		if (resourceId > 0) {
			result = res.getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
	
	public static int getRealScreenWidth(Context context)
	{
		return getRealScreenSize(context).x;
	}
	
	public static int getRealScreenHeight(Context context)
	{
		return getRealScreenSize(context).y;
	}
	
	public static int getRealScreenMinSize(Context context)
	{
		Point size = getRealScreenSize(context);
		return Math.min(size.x, size.y);
	}
	
	public static int getRealScreenMaxSize(Context context)
	{
		Point size = getRealScreenSize(context);
		return Math.max(size.x, size.y);
	}
	
	public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getRealSize covers the whole display, while getSize in getAppUsableScreenSize can be
        // smaller. hasNavBar depends on that difference.
        display.getRealSize(size);
        return size;
    }
	
	/**
	 * Reads the stored snapshot, so it is false before init and stays stale after a width change
	 * until init runs again.
	 */
	public static boolean isw900dp() {
		return SCREEN_WIDTH_DP >= 900;
	}
	
	private static boolean hasNavBar(Context context)
	{
		Point size = getAppUsableScreenSize(context);
		Point realSize = getRealScreenSize(context);
	    // A shortfall on either axis counts, so a bar along the side is caught through x as well
	    // as a bar at the bottom through y.
	    return (size.y < realSize.y || size.x < realSize.x);
	}
	
	public static void init(Context ctx)
	{
		final int screenSreenLayout = ctx.getResources().getConfiguration().screenLayout;
        final WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        DPI = metrics.density;
        SPI = metrics.scaledDensity;
		// The mask keeps only the size bits of screenLayout and drops the other flags packed into
		// the same int.
		SCREEN_SIZE = screenSreenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		SCREEN_WIDTH_DP = ctx.getResources().getConfiguration().screenWidthDp;
	}
	
}
