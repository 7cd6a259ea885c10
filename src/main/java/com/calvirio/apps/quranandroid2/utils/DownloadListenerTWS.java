package com.calvirio.apps.quranandroid2.utils;

/**
 * Progress callback; temp, type and stepCount carry whatever meaning the caller assigns them.
 */
public interface DownloadListenerTWS {
    public void downloading(int temp,int type, int stepCount);
}
