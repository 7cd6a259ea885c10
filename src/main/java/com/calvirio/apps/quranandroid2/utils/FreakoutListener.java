/*
 * Receives a non-empty ad list from FreakOutUtils on the UI thread.
 */
package com.calvirio.apps.quranandroid2.utils;

import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;

import java.util.List;

public interface FreakoutListener{
    public void onAdsLoaded(List<ADVSClickURLInfoModel> list);
}
