// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk;

import android.content.Context;

import com.fenvinor.android.sdk.http.ImpTask;
import com.fenvinor.android.sdk.icon.ADVSIconAdLoader;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;
import com.fenvinor.android.sdk.model.IconInfoModelImpl;
import com.fenvinor.android.sdk.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class AppDavis {
    public static String mediaId;

    public static void init(Context context, String mediaId) {
        AppDavis.mediaId = mediaId;
    }

    public static ADVSInstreamAdPlacer createInstreamAdPlacer(Context context, String adSpotId, int count, List<Integer> positions) {
        return new ADVSInstreamAdPlacer(context, adSpotId, count);
    }

    public static ADVSIconAdLoader createIconAdLoader(Context context, String adSpotId) {
        return new ADVSIconAdLoader(context, adSpotId);
    }

    /** Blocking; call off the main thread. An empty list on any failure. */
    public static List<ADVSClickURLInfoModel> fetch(Context context, String adSpotId, int count) {
        try {
            String url = UrlBuilder.adInstreamUrl(context, adSpotId, count, new ArrayList<Integer>(), 0);
            return IconInfoModelImpl.parseJson(new String(ImpTask.get(url), "UTF-8"));
        } catch (Exception e) {
            return new ArrayList<ADVSClickURLInfoModel>();
        }
    }
}
