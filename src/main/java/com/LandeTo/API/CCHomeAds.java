/*
 * Fetches a list of promotion ad entries from a server, caches each entry's picture on external
 * storage or in app-private files, and launches CCHomeAdsActivity to show one. All state is static
 * and shared between the caller's thread and the background threads it starts. loadHomeAds must
 * run first: it sets the server URL, resets the lists, records the start time and starts
 * getAdsInfo, which parses entries, tries a logo-time display, starts downloadAllAds and then
 * calls CCUserInfo.initAdmobAdDefault. Later, showHomeAdsInGame and isLoadedHomeAdsInGame pick a
 * cached entry at random, throttled by the time stored by recordSystemDate.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CCHomeAds {
	public static String HostHeadUrl = "";
	//your server-url
	public static String ServerUrl = HostHeadUrl + "/w/BasCount/adAll?pd=";
	/**
	 * Package name of the running app, appended to ServerUrl so the server returns entries for
	 * this app.
	 */
	public static String mPackageName;
	/**
	 * Read buffer size for picture downloads, 30 KB.
	 */
	public static final int PictureBuffLen = 30 * 1024;
	public static final String FolderName = "temp";
	public static final long ConnectTime = 4500;
	/**
	 * Folder under external storage, set by isStorageExist; while null, pictures go to the app's
	 * private files and entry file names are bare names instead of full paths.
	 */
	public static String mFileFolderPath;
	
	public static boolean IsTestMode = false;
	
	/**
	 * One entry per accepted server item; index i also addresses mCloseBtnInfo and mFreeBtnInfo,
	 * since all three are appended in the same loop pass of getAdsInfo.
	 */
	protected static ArrayList<CAdsInfo> pAdsInfoList;
	public static Random mRandom = new Random();
	/**
	 * Index of the entry being displayed; set before CCHomeAdsActivity is launched.
	 */
	public static int mCurAdsIndex = 0;
	public static Activity mActivity;
	/**
	 * Time of the last recorded show attempt, compared by chkIsAllowShowAds; null until
	 * recordSystemDate first runs.
	 */
	public static Calendar mCalendar;
	
	/**
	 * Server switch: true while items are flagged "1", false once an item with another flag stops
	 * parsing; showLogoAds requires it.
	 */
	public static boolean mIsVisible;
	public static String mFileName;
	
	/**
	 * Button rectangles for the entry being shown; rewritten as each server item is parsed and
	 * replaced by the chosen entry's copy before display.
	 */
	public static CRect mCloseBtn = new CRect(274, 6, 313, 43);
	public static CRect mFreeAdsBtn = new CRect(12, 428, 106, 467);
	protected static ArrayList<CRect> mCloseBtnInfo;
	protected static ArrayList<CRect> mFreeBtnInfo;
	/**
	 * Caller switch set by setHomeAdsVisible; when false, logo-time display is skipped, but
	 * in-game display does not check it.
	 */
	public static boolean mClientVisible = true;
	/**
	 * Selects how the target package is cut out of the free-ads URL in getAdsInfo.
	 */
	public static boolean mIsAmazonPlatform = false;
	
	public static class CRect {
		public int top;
		public int left;
		public int right;
		public int bottom;
		/**
		 * Arguments are left, top, right, bottom, unlike the field order above.
		 */
		public CRect(int l, int t, int r, int b) {
			top = t;
			left = l;
			right = r;
			bottom = b;
		}
	}
	
	protected static class CAdsInfo {
		public String mPictureUrl = "";
		public String mFreeAdsUrl = "";
		public String mTargetPackageName = "";
		public String mFileName = "";
		/**
		 * Show odds: a roll in 0..mAdsShowRange-1 shows the ad when below mAdsShowValidRange, so
		 * "art" values 10,3 give 3 chances in 10. The range must be positive, as Random.nextInt
		 * throws otherwise.
		 */
		public int mAdsShowRange = 0;
		public int mAdsShowValidRange = 0;
		public int mAdsShowTime = 0;
		public long mAdsStartTime;
		/**
		 * Set while this picture's download runs so downloadAllAds does not start it twice; a
		 * download that throws leaves it set.
		 */
		public boolean mIsDownloading = false;
		public int mAdsShowCount = 10000000;
		public CAdsInfo() { }
	}
	/**
	 * Called from each loadHomeAds, so any entries and rectangles from an earlier load are
	 * discarded.
	 */
	protected static final void init(Activity mainactivity) {
		mActivity = mainactivity;
		mRandom.setSeed(System.nanoTime());
		mPackageName = mainactivity.getApplication().getPackageName();
		pAdsInfoList = new ArrayList<CCHomeAds.CAdsInfo>();
		mCloseBtnInfo = new ArrayList<CRect>();
		mFreeBtnInfo = new ArrayList<CRect>();
	}
	
	protected static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();  
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
        	return false;    
        }
    }
	
	private static RewardByAd rewardByAd = null;
	public static void setRewardByAd(RewardByAd reba) {
		rewardByAd = reba;
	}
	
	public static final void setHomeAdsVisible(boolean visible) {
		mClientVisible = visible;
	}
	
	/**
	 * Clamps mCurAdsIndex into the list before reading; with 3 entries and index 5 it becomes 2
	 * and entry 2 is returned. An empty list moves the index to 0 and returns null, as does a list
	 * not yet created.
	 */
	public static final CAdsInfo getCurAdsInfo() {
		CAdsInfo ret = null;
		if (pAdsInfoList != null) {
			if (mCurAdsIndex >= pAdsInfoList.size()) {
				mCurAdsIndex = pAdsInfoList.size() - 1;
			}
			if (mCurAdsIndex < 0) {
				mCurAdsIndex = 0;
			}
			if (pAdsInfoList.size() != 0) {
				ret = pAdsInfoList.get(mCurAdsIndex);
			}
		}
		return ret;
	}
	
	protected static final boolean chkExternalFileIsExist(String fileName) {
		boolean ret = true;
		File f = new File(fileName);
		// A zero-length file counts as missing, so an empty file is not treated as cached.
		if (!f.exists() || (f.length() == 0)) {
		    ret = false;
		}
		return ret;
	}
	
	protected static final void deleteFile(String fileName){
        File file = new File(fileName);
        if(file.exists()){
            file.delete();
        }
    }
	
	/**
	 * Returns true whenever external storage is mounted, after pointing mFileFolderPath at the
	 * folder there and creating it if needed; the result of mkdirs is not checked. When storage is
	 * not mounted, mFileFolderPath keeps whatever value it already had.
	 */
	protected static final boolean isStorageExist(String folder) {
		boolean ret = false;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  {
			File sdCardDir = Environment.getExternalStorageDirectory();//get SD directory
			mFileFolderPath = sdCardDir.getPath() + "/" + folder;
            File path = new File(mFileFolderPath);
            if (!path.exists()) {
            	path.mkdirs();
            }
            ret = true;
        }
        return ret;
	}
	/**
	 * Both send a request to the host with the tag as the pd parameter, one on the adoutflow path
	 * and one on adinflow.
	 */
	protected static final void adOutFlow(final String TagName) {
		CCWebConn.connectServer(mActivity, HostHeadUrl + "/w/BasCount/adoutflow?pd=" + TagName);
	}
	protected static final void adInFlow(final String TagName) {
		CCWebConn.connectServer(mActivity, HostHeadUrl + "/w/BasCount/adinflow?pd=" + TagName);
	}
	/**
	 * Checks the same place downloads write to: the external folder when one is set, else the
	 * app's private files, where a successful open counts as present and a failed open is printed
	 * and gives false.
	 */
	public static final boolean chkFileIsExist(String fileName) {
		boolean result = false;
		if (mFileFolderPath != null) {
			result = chkExternalFileIsExist(mFileFolderPath + "/" + fileName);
		} else {
			
			FileInputStream fin = null;
			try {
				fin = mActivity.openFileInput(fileName);
				if (fin != null) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Scans the installed packages for an exact name match; getAdsInfo uses it to skip promoting
	 * apps already installed.
	 */
	protected static final boolean chkApkIsInstalled(String targetPackageName) {
		boolean result = false;
		PackageManager manager = mActivity.getPackageManager();
		List<PackageInfo> infos = manager.getInstalledPackages(0);
		for (int i = 0; i < infos.size(); i++){  
        	PackageInfo packageInfo = infos.get(i);  
        	if(packageInfo.packageName.equals(targetPackageName)) {  
        		result = true;
        		break;  
        	}  
		}
		return result;
	}
	
	/**
	 * Streams the picture at Url into kFilePath, which is a full path when the external folder is
	 * in use and a bare private-file name otherwise, matching how getAdsInfo built the entry's
	 * file name.
	 */
	protected static final void downloadAdsPicture(String Url, String kFilePath, final int index) {
		try {
			URL mUrl = new URL(Url);
			OutputStream os;
			File f = new File(kFilePath);
			if (mFileFolderPath == null) {
				os =mActivity.openFileOutput(kFilePath,Context.MODE_WORLD_READABLE);
			}
			else {
				os = new FileOutputStream(f);
			}

			mUrl.openConnection();  
		    InputStream is = mUrl.openStream();  
		    byte[] buff = new byte[PictureBuffLen];
		    int readed;
		    while ((readed = is.read(buff)) != -1) {
		    	// Only the bytes read are written: a short read of 1000 bytes is copied into a
		    	// 1000-byte array so the stale tail of the buffer is not written.
		    	if (readed < PictureBuffLen) {
		    		byte[] _temp = new byte[readed];
		    		System.arraycopy(buff, 0, _temp, 0, readed);
		    		os.write(_temp);
		    	} else {
		    		os.write(buff);
		    	}
		    }
		    Log.d("TAG", " c ");
		    os.flush();
			is.close();
			os.close();
			// index is the entry's position in the list, as passed by downloadAllAds.
			CAdsInfo adsInfo = pAdsInfoList.get(index);
			if (adsInfo != null) {
				adsInfo.mIsDownloading = false;
				// Only the first entry's download can trigger a display: it gets its own odds roll
				// here, and showLogoAds then rolls again before launching.
				if (index == 0) {
					int curRand = mRandom.nextInt(adsInfo.mAdsShowRange) % adsInfo.mAdsShowRange;
					if (curRand < adsInfo.mAdsShowValidRange) {
						if (mClientVisible) {
							showLogoAds(index);
						}
					}
				}
			}	
		} catch(Exception e) {
			e.printStackTrace();
			mFileName = "";
		}
	}
	
	/**
	 * Starts one background thread that downloads, one after another, each picture that does not
	 * yet decode and is not already downloading.
	 */
	protected static final void downloadAllAds() {
		if (pAdsInfoList != null && pAdsInfoList.size() != 0) {
			Thread t = new Thread() {
				public void run() {
					for (int i = 0; i < pAdsInfoList.size(); i++) {
						CAdsInfo adsInfo =  pAdsInfoList.get(i);
						if (adsInfo != null && !chkPicValid(adsInfo.mFileName) && !adsInfo.mIsDownloading) {
							adsInfo.mIsDownloading = true;
							downloadAdsPicture(adsInfo.mPictureUrl, adsInfo.mFileName, i);
						}
					}
				}
			};
			t.setName("loading");
			t.start();
		}
	}
	
	/**
	 * Stores the current time; chkIsAllowShowAds measures the throttle interval from it.
	 */
	protected static void recordSystemDate() {
		mCalendar = Calendar.getInstance();
	}
	
	/**
	 * Entry point; must run before any show or query call. Offline, it only applies the default ad
	 * setup and returns, leaving the freshly reset list empty and not recording the time.
	 */
	public static final void loadHomeAds(Activity mainactivity, String Url) {
		HostHeadUrl = "http://" + Url;
		ServerUrl = HostHeadUrl + "/w/BasCount/adAll?pd=";
		init(mainactivity);
	    if (!isNetWorkAvailable(mainactivity)) {
	    	Log.d("TAG", "net error!");
	    	CCUserInfo.initAdmobAdDefault();
	    	return;
	    }
        // Chooses external or private storage before getAdsInfo builds file names from
        // mFileFolderPath.
        isStorageExist(FolderName);
        recordSystemDate();
        getAdsInfo();
	}
	
	public static final void loadHomeAdsAmazon(Activity mainactivity, String Url) {
		mIsAmazonPlatform = true;
		loadHomeAds(mainactivity, Url);
	}
	
	/**
	 * Runs on its own thread; the server reply is read as a list of maps, one per ad item.
	 */
	protected static final void getAdsInfo() {
		Thread t = new Thread() {
			public void run() {
			    List<Map> list = (List<Map>)HttpClient.doRequest2Object(ServerUrl + mPackageName);
			    // One retry; if both attempts return null the default ad setup runs and no entries
			    // are added.
			    if (list == null) {
			    	list = (List<Map>)HttpClient.doRequest2Object(ServerUrl + mPackageName);
			    	if (list == null) {
			    		CCUserInfo.initAdmobAdDefault();
			    		return;
			    	}
			    }
			    // Device API level, compared with each item's "v" field.
			    int API_LEVEL = Integer.parseInt(Build.VERSION.SDK);
			    try {
			    	for (int i = 0; i < list.size(); i++) {
			    		Map maps = list.get(i);
			    		String m_flag = (String)maps.get("flag");
			    		// An item not flagged "1" hides home ads and ends the loop, yet the steps
			    		// after the loop still run; if it is the first item, its "info" command is
			    		// still applied.
			    		if (!"1".equals(m_flag)) {
			    			mIsVisible = false;
			    			if (i == 0) {
			    				String maStr = (String)maps.get("info");
				    			if (maStr != null) {
				    				CCUserInfo.parseCommand(maStr);
				    			}
			    			}
			    			break;
			    		}
			    		mIsVisible = true;
			    		if (i == 0) {
			    			String maStr = (String)maps.get("info");
			    			if (IsTestMode) {
			    				// Test mode replaces the first item's command with a fixed string.
			    				maStr = "3,1,30,300,1";
			    			}
			    			if (maStr != null) {
			    				CCUserInfo.parseCommand(maStr);
			    			}
			    		}
			    		String m_versionCode 	= (String)maps.get("v");
			    		int cur_api_level = Integer.parseInt(m_versionCode);
			    		// Items needing a newer API level than the device are skipped.
			    		if (cur_api_level > API_LEVEL) {
			    			continue;
			    		}
			    		final String m_freeAdUrl = (String)maps.get("freeurl");
			    		String targetPackageName;
			    		// The target package is the text after the last "id=" (or "?p=" on the
			    		// Amazon path); for example, a URL ending in details?id=a.b.c gives a.b.c.
			    		if (!mIsAmazonPlatform) {
			    			int tt = m_freeAdUrl.lastIndexOf("id=");
				    		targetPackageName = m_freeAdUrl.substring(tt + 3);
			    		} else {
			    			int tt = m_freeAdUrl.lastIndexOf("?p=");
				    		targetPackageName = m_freeAdUrl.substring(tt + 3);
			    		}
			    		if (chkApkIsInstalled(targetPackageName)) {
			    			continue;
			    		}
			    		CAdsInfo adsInfo = new CAdsInfo();
			    		adsInfo.mFreeAdsUrl = m_freeAdUrl;
			    		adsInfo.mTargetPackageName = targetPackageName;
				    	adsInfo.mPictureUrl = (String)maps.get("adurl");
						// The cached file name is the URL's last path segment cut at its first dot
						// plus ".pkg": .../img/banner.v2.png becomes banner.pkg.
						mFileName = adsInfo.mPictureUrl.substring(adsInfo.mPictureUrl.lastIndexOf("/") + 1);
						mFileName = mFileName.substring(0, mFileName.indexOf('.')) + ".pkg";
						if (mFileFolderPath != null) {
							adsInfo.mFileName = mFileFolderPath + "/" + mFileName;
						} else {
							adsInfo.mFileName = mFileName;
						}
						String m_artStr = (String)maps.get("art");
						// The "art" field holds range, valid range and show time as
						// comma-separated integers.
						String _temp[] = m_artStr.split(",");
						adsInfo.mAdsShowRange = Integer.parseInt(_temp[0]);
						adsInfo.mAdsShowValidRange = Integer.parseInt(_temp[1]);
						adsInfo.mAdsShowTime = Integer.parseInt(_temp[2]);
						mCurAdsIndex = 0;
				    	pAdsInfoList.add(adsInfo);
					
						// Position fields are left,top,right,bottom integers, written into the
						// shared mCloseBtn and mFreeAdsBtn objects.
						String m_closePosStr = (String)maps.get("closepos");
						_temp = m_closePosStr.split(",");
						mCloseBtn.left = Integer.parseInt(_temp[0]);
						mCloseBtn.top = Integer.parseInt(_temp[1]);
						mCloseBtn.right = Integer.parseInt(_temp[2]);
						mCloseBtn.bottom = Integer.parseInt(_temp[3]);
						
						String m_freePosStr = (String)maps.get("freepos");
						_temp = m_freePosStr.split(",");
						mFreeAdsBtn.left = Integer.parseInt(_temp[0]);
						mFreeAdsBtn.top = Integer.parseInt(_temp[1]);
						mFreeAdsBtn.right = Integer.parseInt(_temp[2]);
						mFreeAdsBtn.bottom = Integer.parseInt(_temp[3]);
						
						// Each entry gets its own copy, since the shared rectangles are
						// overwritten by the next item.
						CRect cc = new CRect(274, 6, 313, 43);
						CRect cf = new CRect(12, 428, 106, 467);
						cc.left = mCloseBtn.left;
						cc.right = mCloseBtn.right;
						cc.top = mCloseBtn.top;
						cc.bottom = mCloseBtn.bottom;
						cf.left = mFreeAdsBtn.left;
						cf.right = mFreeAdsBtn.right;
						cf.top = mFreeAdsBtn.top;
						cf.bottom = mFreeAdsBtn.bottom;
						
						mCloseBtnInfo.add(cc);
						mFreeBtnInfo.add(cf);
				    }
			    	// After parsing: try a logo-time display, which starts downloads if the first
			    	// picture is not cached, then download all pictures and apply the default ad
			    	// setup.
			    	showLogoAds(0);
			    	downloadAllAds();
			    	CCUserInfo.initAdmobAdDefault();
			    	
			    } catch (Exception e) {
			    	e.printStackTrace();
			    	CCUserInfo.initAdmobAdDefault();
			    }
			}
		};
		t.start();
	}
	
	// the picture's file is a full path when the folder is used, else a name in the app's files
	protected static Bitmap decodePic(String fileName) {
		Bitmap bmp = null;
		if (mFileFolderPath != null) {
			bmp = BitmapFactory.decodeFile(fileName);
		} else {
			bmp = BitmapFactory.decodeFile(mActivity.getFilesDir().getAbsolutePath() + "/" + fileName);
		}
		return bmp;
	}
	
	/**
	 * Valid means the file decodes to a bitmap; the decoded bitmap is recycled at once, so each
	 * check costs a full decode.
	 */
	protected static boolean chkPicValid(String fileName) {
		boolean bRet = true;
		try {
			Bitmap bmp = decodePic(fileName);
			if (bmp != null) {
				bmp.recycle();
			} else {
				bRet = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bRet;
	}
	/**
	 * Launches the logo-time ad only when CCUserInfo allows it, the server flag is on, the list is
	 * non-empty, the picture decodes, the odds roll passes and the caller has not hidden home ads.
	 */
	protected static void showLogoAds(int id) {
		try {
			if (CCUserInfo.isStatusOfHomeInterstitialAd(CCUserInfo.InterstitialAdShowInLogo)) {
				if (mIsVisible && pAdsInfoList != null && pAdsInfoList.size() != 0) {
					if (id >= pAdsInfoList.size()) {
						id = pAdsInfoList.size() - 1;
					}
					if (id < 0) {
						id = 0;
					}
					// id has been clamped into the list's range above.
					CAdsInfo adsInfo =  pAdsInfoList.get(id);
					if (adsInfo != null) {
						if (chkPicValid(adsInfo.mFileName)) {
							int curRand = mRandom.nextInt(adsInfo.mAdsShowRange) % adsInfo.mAdsShowRange;
							if (curRand < adsInfo.mAdsShowValidRange) {
								if (mClientVisible) {
									// The display uses the first entry's index and rectangles,
									// whatever id was passed.
									mCurAdsIndex = 0;
									mCloseBtn = mCloseBtnInfo.get(0);
									mFreeAdsBtn = mFreeBtnInfo.get(0);
									Intent intent = new Intent(mActivity, CCHomeAdsActivity.class);
									mActivity.startActivity(intent);
								}
							}
						} else {
							// A missing picture starts the downloads; when entry 0 finishes,
							// downloadAdsPicture can call back here.
							downloadAllAds();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	
	/**
	 * Throttles displays: any change of year, month, weekday or hour since mCalendar allows a
	 * show; within the same hour the seconds apart are compared with the configured delay.
	 * Example: recorded 10:05:30 and now 10:07:10 give (7-5)*60 + (10-30) = 100 seconds, allowed
	 * when the delay is at most 100. mCalendar must already be set by recordSystemDate.
	 */
	protected static boolean chkIsAllowShowAds(int demandType) {
		boolean allowShow = false;
		if (CCUserInfo.isStatusOfHomeInterstitialAd(demandType)) {
			Calendar nowCal = Calendar.getInstance();
			if (nowCal.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
				allowShow = true;
			} else if (nowCal.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)) {
				allowShow = true;
			} else if (nowCal.get(Calendar.DAY_OF_WEEK) != mCalendar.get(Calendar.DAY_OF_WEEK)) {
				allowShow = true;
			} else if (nowCal.get(Calendar.HOUR_OF_DAY) != mCalendar.get(Calendar.HOUR_OF_DAY)) {
				allowShow = true;
			} else {
				long interval = 0;
				interval += (nowCal.get(Calendar.MINUTE) - mCalendar.get(Calendar.MINUTE)) * 60;
				interval += (nowCal.get(Calendar.SECOND) - mCalendar.get(Calendar.SECOND));
				interval = Math.abs(interval);

				if (interval >= CCUserInfo.getShowDelayOfHomeInterstialAd(demandType)) {
					allowShow = true;
				}
			}
		}
		return allowShow;
	}
	/**
	 * Needs a positive remaining count from CCUserInfo and a passing throttle check.
	 */
	protected static void showHomeAdsInGame(int demandType) {
		int totalNum = CCUserInfo.getTotalOfHomeInterstialAd(demandType); 
		if (totalNum <= 0 || !chkIsAllowShowAds(demandType) || pAdsInfoList == null) {
			return;
		}
		// The timestamp is reset even if no entry ends up shown.
		recordSystemDate();
		int totalSize = pAdsInfoList.size();
		if (totalSize == 0) {
			return;
		}
		// Starts at a random entry and walks circularly: with 4 entries and start 2 it checks 2,
		// 3, 0, 1.
		int randIndex = Math.abs(mRandom.nextInt(totalSize)) % totalSize;
		if (randIndex < 0) {
			randIndex = 0;
		} else if (randIndex >= totalSize) {
			randIndex = totalSize - 1;
		}
		int breakIndex = randIndex;
		do {
			CAdsInfo adsInfo =  pAdsInfoList.get(randIndex);
			// The first entry with a decodable picture decides the outcome: one odds roll, and the
			// loop stops whether or not it passes.
			if (adsInfo != null && chkPicValid(adsInfo.mFileName)) {
				int curRand = mRandom.nextInt(adsInfo.mAdsShowRange) % adsInfo.mAdsShowRange;
				if (curRand < adsInfo.mAdsShowValidRange) {
					mCurAdsIndex = randIndex;
					mCloseBtn = mCloseBtnInfo.get(randIndex);
					mFreeAdsBtn = mFreeBtnInfo.get(randIndex);
					// A shown ad uses up one of the remaining count and fires the reward callback.
					CCUserInfo.setTotalOfHomeInterstialAd(demandType, totalNum - 1);
					Intent intent = new Intent(mActivity, CCHomeAdsActivity.class);
					mActivity.startActivity(intent);
					if (rewardByAd != null) {
						rewardByAd.onIncentCompleted();
					}
				}
				break;
			} 
			
			randIndex = (randIndex + 1) % totalSize;
		} while(randIndex != breakIndex);
		return;
	}
	
	//1: for in game interstitial ads;
	public static void showHomeAdsInGame() {
		// Exceptions from the lookup, such as an unset mCalendar or a zero show range, are printed
		// and swallowed.
		try {
			showHomeAdsInGame(CCUserInfo.InterstitialAdShowInGame);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	/**
	 * Same gates and random circular scan as showHomeAdsInGame, but returns true for the first
	 * entry with a decodable picture without showing it or lowering the count.
	 */
	protected static boolean isLoadedHomeAdsInGame(int demandType) {
		boolean result = false;
		int totalNum = CCUserInfo.getTotalOfHomeInterstialAd(demandType); 
		if (totalNum <= 0 || !chkIsAllowShowAds(demandType) || pAdsInfoList == null) {
			return result;
		}
		// Querying also resets the throttle timestamp, so a showHomeAdsInGame call right after
		// this measures its delay from this moment.
		recordSystemDate();
		int totalSize = pAdsInfoList.size();
		if (totalSize == 0) {
			return result;
		}
		int randIndex = Math.abs(mRandom.nextInt(totalSize)) % totalSize;
		if (randIndex < 0) {
			randIndex = 0;
		} else if (randIndex >= totalSize) {
			randIndex = totalSize - 1;
		}
		int breakIndex = randIndex;
		do {
			CAdsInfo adsInfo =  pAdsInfoList.get(randIndex);
			if (adsInfo != null && chkPicValid(adsInfo.mFileName)) {
				// the roll is drawn, but any valid picture counts as loaded
				mRandom.nextInt(adsInfo.mAdsShowRange);
				result = true;
				break;
			} 
			
			randIndex = (randIndex + 1) % totalSize;
		} while(randIndex != breakIndex);
		return result;
	}
	
	/**
	 * Returns false if the check throws.
	 */
	public static boolean isLoadedHomeAdsInGame() {
		boolean result = false;
		try {
			result = isLoadedHomeAdsInGame(CCUserInfo.InterstitialAdShowInGame);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
