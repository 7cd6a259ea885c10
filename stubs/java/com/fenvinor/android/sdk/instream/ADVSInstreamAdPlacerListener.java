// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.instream;

import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

import java.util.List;

public interface ADVSInstreamAdPlacerListener {
    void onAdsLoaded(List<? extends ADVSInstreamInfoModel> ads);

    void onAdMainImageLoaded(String content);

    void onAdIconImageLoaded(String content);

    void onAdsLoadedFail(String error);

    void onAdImageLoadedFail(String content, String error);

    void onAdClicked(String redirectURL);
}
