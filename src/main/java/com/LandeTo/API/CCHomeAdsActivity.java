/*
 * Shows the current home ad's picture full-screen and turns a touch into one of two actions.
 * onCreate takes the ad from CCHomeAds and finishes at once when there is no ad or its picture
 * fails to decode. onTouch maps the touch into the picture's pixels and tests it against the close
 * and free-ads rects from CCHomeAds.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CCHomeAdsActivity extends Activity implements View.OnTouchListener {
	/**
	 * Kept from creation so onTouch can read the target package and link of the ad that was shown.
	 */
	private CCHomeAds.CAdsInfo mAdsInfo;
	private Bitmap mBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdsInfo = CCHomeAds.getCurAdsInfo();
		if (mAdsInfo != null) {
			mBitmap = CCHomeAds.decodePic(mAdsInfo.mFileName);
		}
		// Returning here skips setContentView, so onTouch never runs with a null bitmap.
		if (mBitmap == null) {
			finish();
			return;
		}
		ImageView view = new ImageView(this);
		// FIT_XY stretches the picture over the whole view, which is what makes the per-axis
		// scaling in onTouch correct.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageBitmap(mBitmap);
		view.setOnTouchListener(this);
		setContentView(view);
	}

	/**
	 * Edges count as inside.
	 */
	private static boolean isInRect(CCHomeAds.CRect rect, int x, int y) {
		return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
	}

	// The buttons' rects are in the picture's own pixels: the touch is mapped from the view to the picture.
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Float math, then truncation: a 640x960 view over a 320x480 picture maps a touch at
			// (580, 40) to (290, 20).
			int x = (int) (event.getX() * mBitmap.getWidth() / v.getWidth());
			int y = (int) (event.getY() * mBitmap.getHeight() / v.getHeight());
			// Close is tested first, so it wins where the two rects overlap.
			if (isInRect(CCHomeAds.mCloseBtn, x, y)) {
				finish();
			} else if (isInRect(CCHomeAds.mFreeAdsBtn, x, y)) {
				CCHomeAds.adOutFlow(getPackageName());
				CCHomeAds.adInFlow(mAdsInfo.mTargetPackageName);
				CCUtils.openLink(this, Uri.parse(mAdsInfo.mFreeAdsUrl));
				finish();
			}
		}
		// Every event is consumed, though only ACTION_DOWN acts.
		return true;
	}
}
