// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;

public class AppInstallationMonitor {
    /** Opens the ad's click URL. */
    public void addMonitorAppClickInfo(Context context, ADVSClickURLInfoModel ad) {
        if (ad != null && ad.clickUrl != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
