/*
 * Acts as a MoPub custom banner that loads an Amazon banner and reports back to MoPub. loadBanner
 * registers the app key, inflates the Amazon layout once and starts a request; the Amazon
 * callbacks on this object then forward the results to the stored MoPub listener.
 */
package com.melvario.metronome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AmazonBannerMopub extends CustomEventBanner implements AdListener {
	private View bannerView;
	private AdLayout adLayout;
	private CustomEventBannerListener listener;

	@Override
	protected void loadBanner(Context context,
			CustomEventBannerListener listener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		// Stored first because each forwarding callback below reports through it; a new load
		// replaces it.
		this.listener = listener;
		
		try {
		    AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
		} catch (Exception e) {
		    return;
		}
		
		// The view and its AdLayout are created once; later loads reuse them and only start a new
		// request.
		if (bannerView == null) {
			LayoutInflater mInflater 
			  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			bannerView = mInflater.inflate(R.layout.amznlayout, null);
			adLayout = (AdLayout) bannerView.findViewById(R.id.adView);
			adLayout.setListener(this);
		}
		
		AdTargetingOptions adOptions = new AdTargetingOptions();
		adLayout.loadAd(adOptions);
	}
	
	@Override
	protected void onInvalidate() {
	}
    
	@Override
	public void onAdCollapsed(Ad ad) {
		
		//Call to onBannerCollapsed of mopub listener
		listener.onBannerCollapsed();
	}

	@Override
	public void onAdDismissed(Ad ad) {
		
	}

	@Override
	public void onAdExpanded(Ad ad) {
		
		//Call to onBannerExpanded of mopub listener
		
		listener.onBannerExpanded();
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		// Every Amazon failure reaches MoPub as no fill, whatever the AdError holds.
		listener.onBannerFailed(MoPubErrorCode.NO_FILL);
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties properties) {
		// MoPub receives the whole inflated view, not just the AdLayout.
		listener.onBannerLoaded(bannerView);
	}
}
