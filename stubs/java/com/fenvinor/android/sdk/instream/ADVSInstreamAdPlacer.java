// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.instream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.http.ImpTask;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;
import com.fenvinor.android.sdk.util.AppInstallationMonitor;

import java.util.List;

public class ADVSInstreamAdPlacer {
    private final Context context;
    private final String adSpotId;
    private final int count;
    private InstreamAdViewBinderImpl binder;
    private ADVSInstreamAdPlacerListener listener;

    public ADVSInstreamAdPlacer(Context context, String adSpotId, int count) {
        this.context = context;
        this.adSpotId = adSpotId;
        this.count = count;
    }

    public void registerAdViewBinder(InstreamAdViewBinderImpl binder) {
        this.binder = binder;
    }

    public void setAdListener(ADVSInstreamAdPlacerListener listener) {
        this.listener = listener;
    }

    /** Fetches in the background; the listener hears on the main thread. */
    public void loadAd() {
        new Thread() {
            @Override
            public void run() {
                final List ads = AppDavis.fetch(context, adSpotId, count);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ads.isEmpty()) {
                            listener.onAdsLoadedFail("no ads");
                        } else {
                            listener.onAdsLoaded(ads);
                        }
                    }
                });
            }
        }.start();
    }

    public View placeAd(final ADVSInstreamInfoModel ad, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : binder.createView(parent, 0);
        binder.bindAdData(view, ad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppInstallationMonitor().addMonitorAppClickInfo(context, ad);
                if (listener != null) {
                    listener.onAdClicked(ad.clickUrl);
                }
            }
        });
        new ImpTask(context).execute(ad);
        return view;
    }
}
