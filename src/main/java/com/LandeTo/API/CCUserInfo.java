/*
 * Holds the app's static ad settings: which home and third-party interstitial slots are on, how
 * many times each may show, the delay for each, and a banner flag. parseCommand fills these from a
 * command string and also sets AppActivity.DefeatTimeInterval. Slot 0 is the logo-screen slot and
 * slot 1 the in-game slot. Once a CCAdsCtrl is registered, the initAdmob methods call its
 * onFailedToReceive callbacks for the ads that are enabled.
 */
package com.LandeTo.API;

import com.games.SkaterBoyLegend.AppActivity;

public class CCUserInfo 
{	
	/**
	 * Setting ids, matched against the first field of each parseCommand entry.
	 */
	public static final int HomeInterstitialAd1 = 0;
    public static final int ThirdInterstitialAd1 = 1;
    public static final int HomeInterstitialAd2 = 2;
    public static final int ThirdInterstitialAd2 = 3;
    public static final int PopUpAdTimeCtrl = 4;

    public static final int AdmobBannerMediationCtrl = 6;
    public static final int AdmobInterstitialMediationCtrl = 7;

    /**
     * Indexes into the per-slot arrays below.
     */
    public static final int InterstitialAdShowInLogo = 0;
    public static final int InterstitialAdShowInGame = 1;
    
	/**
	 * Receiver for the initAdmob callbacks; while it is null those methods do nothing.
	 */
	private static CCAdsCtrl cAdsCtrlInterface = null;
	public static CCAdsCtrl getcAdsCtrlInterface() {	return cAdsCtrlInterface;}
	static public void setcAdsCtrlInterface(CCAdsCtrl cAdsCtrlInterface) {	CCUserInfo.cAdsCtrlInterface = cAdsCtrlInterface;	}

    private static boolean bStatusOfAdmobBannerAd = true;
    /**
     * Type passed to onFailedToReceiveInterstitialAd; only a fifth field in a ThirdInterstitialAd2
     * entry changes it.
     */
    private static int mThirdInterstitialType = 1;

    /**
     * By default only the logo-screen home slot is on.
     */
    private static boolean[] bStatusOfHomeInterstitialAd = {
            true, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false
    };
    private static int[] mTotalCountOfHomeInterstitialAd = {
            1000000, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1
    };
    /**
     * Delays are stored exactly as parseCommand gives them, with no clamping, unlike the counts.
     */
    private static int[] mShowDelayOfHomeInterstitialAd = {
            0, 480, 480, 480, 480, 480, 480, 480, 480, 480,
            480, 480, 480, 480, 480, 480, 480, 480, 480, 480,
            480, 480, 480, 480, 480
    };

    private static boolean[] bStatusOfThirdInterstitialAd = {
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false
    };
    private static int[] mTotalCountOfThirdInterstitialAd = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0
    };
    private static int[] mShowDelayOfThirdInterstitialAd = {
            0, 480, 480, 480, 480, 480, 480, 480, 480, 480,
            480, 480, 480, 480, 480, 480, 480, 480, 480, 480,
            480, 480, 480, 480, 480
    };

    /**
     * Reads the logo-screen slot only; use the indexed form for other slots.
     */
    public static boolean isbStatusOfHomeInterstitialAd() {
        return bStatusOfHomeInterstitialAd[InterstitialAdShowInLogo];
    }

    public static boolean isStatusOfHomeInterstitialAd(int index) {
        // index must be in 0..19, or the array access throws.
        return bStatusOfHomeInterstitialAd[index];
    }

    public static void setStatusOfHomeInterstitialAd(int index, boolean status) {
        bStatusOfHomeInterstitialAd[index] = status;
    }

    public static boolean isbStatusOfThirdInterstitialAd() {
        return bStatusOfThirdInterstitialAd[InterstitialAdShowInLogo];
    }

    public static boolean isStatusOfThirdInterstitialAd(int index) {
        return bStatusOfThirdInterstitialAd[index];
    }

    public static void setStatusOfThirdInterstitialAd(int index, boolean status) {
        CCUserInfo.bStatusOfThirdInterstitialAd[index] = status;
    }

    public static boolean isbStatusOfAdmobBannerAd() {
        return bStatusOfAdmobBannerAd;
    }

    public static void setbStatusOfAdmobBannerAd(boolean key) {
        CCUserInfo.bStatusOfAdmobBannerAd = key;
    }

    public static int getTotalOfHomeInterstialAd(int idx)
    {
        return  mTotalCountOfHomeInterstitialAd[idx];
    }

    public static void setTotalOfHomeInterstialAd(int idx, int val)
    {
        mTotalCountOfHomeInterstitialAd[idx] = val;
        // Zero or negative counts are stored as 0; for example, -3 becomes 0.
        if (mTotalCountOfHomeInterstitialAd[idx] <= 0)
        {
            mTotalCountOfHomeInterstitialAd[idx] = 0;
        }
    }

    public static int getTotalOfThirdInterstialAd(int idx)
    {
        return  mTotalCountOfThirdInterstitialAd[idx];
    }

    public static void setTotalOfThirdInterstialAd(int idx, int val)
    {
        mTotalCountOfThirdInterstitialAd[idx] = val;
        if (mTotalCountOfThirdInterstitialAd[idx] <= 0)
        {
            mTotalCountOfThirdInterstitialAd[idx] = 0;
        }
    }

    public static int getShowDelayOfHomeInterstialAd(int idx)
    {
        return  mShowDelayOfHomeInterstitialAd[idx];
    }

    /**
     * protected, so only this class, its subclasses and the package can change delays.
     */
    protected static void setShowDelayOfHomeInterstialAd(int idx, int val)
    {
        mShowDelayOfHomeInterstitialAd[idx] = val;
    }

    public static int getShowDelayOfThirdInterstialAd(int idx)
    {
        return  mShowDelayOfThirdInterstitialAd[idx];
    }

    protected static void setShowDelayOfThirdInterstialAd(int idx, int val)
    {
        mShowDelayOfThirdInterstitialAd[idx] = val;
    }

    public static void initAdmobAdDefault()
    {
        initAdmobBannerDefault();
        initAdmobInterstitialDefault();
    }

    public static void initAdmobBannerDefault()
    {
        if(cAdsCtrlInterface != null && bStatusOfAdmobBannerAd)
        {
            cAdsCtrlInterface.onFailedToReceiveBannerAd();
        }
    }

    public static void initAdmobInterstitialDefault()
    {
        // Returns at the first enabled third-party slot, so the callback fires at most once
        // however many slots are on, and not at all if none are.
        for (boolean bIsShow : bStatusOfThirdInterstitialAd)
        {
            if (bIsShow)
            {
                if(cAdsCtrlInterface != null)
                {
                    cAdsCtrlInterface.onFailedToReceiveInterstitialAd(mThirdInterstitialType);
                }
                return;
            }
        }
    }

    // Entries are separated by ';' and fields by ','; the first field selects the setting.
    public static void parseCommand(String cCommand)
    {
        // An empty command leaves every setting as it is; a null one throws.
        if (cCommand.length() != 0)
        {
            String[] ctr = cCommand.split(";");
            if (ctr != null)
            {
                for (int i = 0; i < ctr.length; ++i)
                {
                    // For example, "3,1,300,5,2" turns on the in-game third-party slot with delay
                    // 300, count 5 and type 2. A non-numeric field throws NumberFormatException
                    // and a missing one ArrayIndexOutOfBoundsException, which ends parsing while
                    // entries already applied stay.
                    String[] fields = ctr[i].split(",");
                    if (fields != null)
                    {
                        switch(Integer.parseInt(fields[0]))
                        {
                            case CCUserInfo.HomeInterstitialAd1:
                                setStatusOfHomeInterstitialAd(InterstitialAdShowInLogo, Integer.parseInt(fields[1]) == 1);
                                break;
                            case CCUserInfo.ThirdInterstitialAd1:
                                setStatusOfThirdInterstitialAd(InterstitialAdShowInLogo, Integer.parseInt(fields[1]) == 1);
                                // The logo third-party slot always gets a count of 1, whatever the
                                // command says.
                                setTotalOfThirdInterstialAd(InterstitialAdShowInLogo, 1);
                                break;
                            case CCUserInfo.HomeInterstitialAd2:
                                setStatusOfHomeInterstitialAd(InterstitialAdShowInGame, Integer.parseInt(fields[1]) == 1);
                                // Needs four fields: id, flag (1 means on), delay and count.
                                setShowDelayOfHomeInterstialAd(InterstitialAdShowInGame, Integer.parseInt(fields[2]));
                                setTotalOfHomeInterstialAd(InterstitialAdShowInGame, Integer.parseInt(fields[3]));
                                break;
                            case CCUserInfo.ThirdInterstitialAd2:
                                setStatusOfThirdInterstitialAd(InterstitialAdShowInGame, Integer.parseInt(fields[1]) == 1);
                                setShowDelayOfThirdInterstialAd(InterstitialAdShowInGame, Integer.parseInt(fields[2]));
                                setTotalOfThirdInterstialAd(InterstitialAdShowInGame, Integer.parseInt(fields[3]));
                                if (fields.length > 4)
                                {
                                    mThirdInterstitialType = Integer.parseInt(fields[4]);
                                }
                                break;
                            case CCUserInfo.PopUpAdTimeCtrl:
                                // Seconds become milliseconds: 30 gives 30000, and a negative
                                // value falls back to 150000.
                                AppActivity.DefeatTimeInterval = Integer.parseInt(fields[1]) * 1000;
                                if (AppActivity.DefeatTimeInterval < 0)
                                {
                                    AppActivity.DefeatTimeInterval = 150 * 1000;
                                }

                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
