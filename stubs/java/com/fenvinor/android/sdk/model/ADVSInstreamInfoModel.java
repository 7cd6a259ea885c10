// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.model;

public class ADVSInstreamInfoModel extends ADVSClickURLInfoModel {
    public String content() {
        return description;
    }

    public String displayedAdvertiser() {
        return advertiser;
    }
}
