/*
 * Static helpers that need an Activity: rating the app in a store, opening the MoreGames screen,
 * and reporting counters to the host in CCHomeAds.HostHeadUrl through CCWebConn. init must run
 * before any other method, because each one uses the stored Activity.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CCUtils 
{		
	/**
	 * Set only by init and shared by every helper.
	 */
	private static Activity mActivity;
	
	public static void init(Activity activity)
	{
		mActivity = activity;		
	}
	
	public static void appRate()
	{
		mActivity.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {					
            	Uri uri;
            	// The Amazon flag in CCHomeAds chooses an Amazon store web link or a market link,
            	// both built from the package name.
            	if (CCHomeAds.mIsAmazonPlatform)
            	{
            		uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + mActivity.getApplication().getPackageName());
            	}
            	else
            	{
            		uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            	}
    			openLink(mActivity, uri);
            }
        });	
	}
	
	// Opens a store or web link; a device with no app for it is left as it is.
	static void openLink(Activity activity, Uri uri)
	{
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public static void searchApps()
	{
		mActivity.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {					
            	mActivity.startActivity(new Intent(mActivity, MoreGames.class));
            }
        });	
	}

	public static void sendStatistics(int i)
	{
		// A positive i reports a numbered custom counter for this package; zero or negative
		// reports the build counter with a fixed suffix.
		if(i > 0)
		{
			CCWebConn.connectServer(mActivity, CCHomeAds.HostHeadUrl + "/w/BasCount/"+ "cust" + i +"?pd=" + mActivity.getPackageName());
		}
		else
		{
			CCWebConn.connectServer(mActivity, CCHomeAds.HostHeadUrl + "/w/BasCount/adbuild?b=" + mActivity.getPackageName() + ",130523");
		}
	} 

	private static int getVersionCode() 
	{
		// Stays 0 if the package lookup fails, which keeps the test reports below from sending.
		int versioncode = 0;
		PackageManager pm = mActivity.getPackageManager();
		try
		{
			PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
			versioncode = pi.versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return versioncode;
	}

    public static void sendStatisticsTest(int i)
    {
    	// Reports only for builds with version code above 6, and under a fixed test package name,
    	// not the running one.
    	if(getVersionCode() > 6)
    	{			
    		if(i > 0)
    		{
    			CCWebConn.connectServer(mActivity, CCHomeAds.HostHeadUrl + "/w/BasCount/"+ "cust" + i +"?pd=com.games.SkaterBoyLegendTest2");
    		}
    		else
    		{
    			CCWebConn.connectServer(mActivity, CCHomeAds.HostHeadUrl + "/w/BasCount/adbuild?b=com.games.SkaterBoyLegendTest2,130523");	
    		}
    	}
    } 

    public static void sendStatisticsTest2()
    {
    	if(getVersionCode() > 6)
    	{			
    		CCWebConn.connectServer(mActivity, CCHomeAds.HostHeadUrl + "/w/BasCount/adAll?pd=com.games.SkaterBoyLegendTest2");
    	}
    } 
}
