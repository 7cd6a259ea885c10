// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenvinor.android.sdk.AppDavis;

import java.util.List;

public class UrlBuilder {
    public static String adInstreamUrl(Context context, String adSpotId, int count, List<Integer> excludeIds, int sequence) {
        return System.getProperty("fenvinor.ad.base", "http://127.0.0.1:8089") + "/ads?media=" + AppDavis.mediaId
                + "&spot=" + adSpotId + "&count=" + count + "&exclude=" + TextUtils.join(",", excludeIds) + "&seq=" + sequence;
    }
}
