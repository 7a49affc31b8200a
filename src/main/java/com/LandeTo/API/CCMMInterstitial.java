/*
 * Wraps a Millennial Media interstitial behind the CCInterstitialAdapter contract and passes its
 * SDK callbacks on to a Google AdListener. The constructor creates the MMInterstitial, registers
 * this object as its RequestListener and sets the placement id. loadAd or request then fetches an
 * ad, and the completed or failed callback sets m_bIsReceived, which isReady reports. show posts
 * display to the UI thread, and a closed overlay is forwarded as onAdClosed.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.RequestListener;

public class CCMMInterstitial implements CCInterstitialAdapter, RequestListener
{

	private MMInterstitial   interstitialView = null;
    private AdListener adListener = null;
    private Activity cActivity;
    
    /**
     * Placement id, kept so request can set it again before each fetch.
     */
    private String m_cSiteId = null;
    /**
     * Set true only by an SDK callback that found an ad available, and cleared at the start of
     * each fetch.
     */
    private boolean m_bIsReceived = false;
    private boolean DEBUG = false;
    
	public CCMMInterstitial(Activity activity, String strSiteId)
	{
		cActivity = activity;
		interstitialView = new MMInterstitial(activity);
		interstitialView.setListener(this);
        m_cSiteId = strSiteId;
        interstitialView.setApid(m_cSiteId);
	}
	
	@Override
	public void onPause() 
	{		
	}

	@Override
	public void onResume() 
	{		
	}

	@Override
	public void onDestory() 
	{	
		// Once the reference is dropped, loadAd, request, show and test do nothing.
		if(interstitialView != null)
		{			
			interstitialView = null;
		}
	}

	@Override
	public void setAdListener(AdListener listener) 
	{
		adListener = listener;
	}

	@Override
	public void loadAd() 
	{
		if(interstitialView != null)
		{
            // Cleared first so isReady reports false until this fetch's callback confirms an ad.
            m_bIsReceived = false;
			interstitialView.fetch();
		}
	}

	@Override
	public void stopLoading() 
	{
	}

	@Override
	public boolean isReady() 
	{
		return m_bIsReceived;
	}

	@Override
	public CCAdsCommon getInterstitialAd() 
	{
		return this;
	}

	@Override
	public void show() 
	{
		if(interstitialView != null)
	    {
			// display is posted to the UI thread, so show may be called from any thread and
			// returns before the ad appears.
			cActivity.runOnUiThread(new Runnable() {
	            public void run() {
	            	interstitialView.display();
	            }
	        });
	    }
	}

    public void test()
    {
        if(interstitialView != null)
        {
            cActivity.runOnUiThread(new Runnable() {
                public void run() {
                    interstitialView.display();
                }
            });
        }
    }

    @Override
    public void request()
    {
        if(interstitialView != null)
        {
            // Unlike loadAd, this sets the placement id again before fetching.
            interstitialView.setApid(m_cSiteId);
            m_bIsReceived = false;
            interstitialView.fetch();
        }
    }

	@Override
	public void MMAdOverlayLaunched(MMAd canvasAd) 
	{	
	}


	@Override
	public void MMAdRequestIsCaching(MMAd canvasAd) 
	{		
	}

	@Override
	public void requestCompleted(MMAd canvasAd)
	{
		// With no listener the result is ignored, m_bIsReceived stays false and isReady never
		// turns true, so set the listener before loading.
		if (adListener != null) 
		{
			if (interstitialView.isAdAvailable()) 
			{
				adListener.onAdLoaded();
				m_bIsReceived = true;
				if(DEBUG)
				{
					Log.d("mMedia", "Recevie ad.");
				}
			}
		}
	}

	@Override
	public void requestFailed(MMAd canvasAd, MMException exception) 
	{
		 if (adListener != null)
		 {
			 // A failed request can still leave an ad available, and that case is reported as a
			 // successful load.
			 if (interstitialView.isAdAvailable())
	         {
				 adListener.onAdLoaded();
				 m_bIsReceived = true;
				 if(DEBUG)
					{
						Log.d("mMedia", "Recevie ad.");
					}
	         } else {
	        	 // SDK error code 11 is reported to the listener as 2, and any other code as 3.
	        	 if (exception.getCode() == 11)
	        	 {
		        	 adListener.onAdFailedToLoad(2);	
		        	 if(DEBUG)
						{
							Log.d("mMedia", "Net work error.");
						}
	        	 } 
	        	 else 
	        	 {
	        		 adListener.onAdFailedToLoad(3);
	        		 if(DEBUG)
						{
							Log.d("mMedia", "Ad no fill.");
						}
	        	 }
	         }
	      }
	}

	@Override
	public void MMAdOverlayClosed(MMAd canvasAd) 
	{
		if (adListener != null) 
		{
			adListener.onAdClosed();
		}
	}
	
	@Override
	public void onSingleTap(MMAd canvasAd) 
	{		
	}
}
