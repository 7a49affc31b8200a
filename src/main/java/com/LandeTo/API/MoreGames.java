/*
 * Opens the publisher's app listing and finishes at once, showing no view: Amazon's page for this
 * package when mIsAmazonPlatform is set, else a market search by the publisher name string.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.games.SkaterBoyLegend.R;

public class MoreGames extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri;
		if (CCHomeAds.mIsAmazonPlatform) {
			uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName() + "&showAll=1");
		} else {
			uri = Uri.parse("market://search?q=pub:" + getString(R.string.publisher_name));
		}
		CCUtils.openLink(this, uri);
		finish();
	}
}
