// Stand-in for Google's mobile ads InterstitialAd, which is not served here. There is no ad network on
// this machine, so loadAd fills nothing and the listener is never told of a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
