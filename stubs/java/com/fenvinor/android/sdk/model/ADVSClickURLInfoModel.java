// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.model;

public class ADVSClickURLInfoModel {
    public String title, description, advertiser, clickUrl, impUrl;
    public boolean impSent;
}
