// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.icon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;
import com.fenvinor.android.sdk.model.IconInfoModelImpl;

import java.util.ArrayList;
import java.util.List;

/** Fills its views with ads fetched in the background; reloads every interval seconds until stopped. */
public class ADVSIconAdLoader {
    private final Context context;
    private final String adSpotId;
    private final List<IconAdView2> views = new ArrayList<IconAdView2>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    public ADVSIconAdLoader(Context context, String adSpotId) {
        this.context = context;
        this.adSpotId = adSpotId;
    }

    public void addIconView(IconAdView2 view) {
        views.add(view);
    }

    public void setRefreshInterval(int seconds) {
        interval = seconds;
    }

    public void loadAd() {
        handler.removeCallbacks(refresh);
        if (interval > 0) {
            handler.postDelayed(refresh, interval * 1000L);
        }
        final int count = views.size();
        new Thread() {
            @Override
            public void run() {
                final List<ADVSClickURLInfoModel> ads = AppDavis.fetch(context, adSpotId, count);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < ads.size() && i < count; i++) {
                            views.get(i).setItem((IconInfoModelImpl) ads.get(i));
                        }
                    }
                });
            }
        }.start();
    }

    public void stopAutoRefreshing() {
        handler.removeCallbacks(refresh);
    }
}
