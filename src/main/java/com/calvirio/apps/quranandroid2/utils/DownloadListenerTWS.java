package com.calvirio.apps.quranandroid2.utils;

/**
 * Progress callback: the id of what is downloading, the step reached and the number of steps.
 */
public interface DownloadListenerTWS {
    public void downloading(int id,int step, int stepCount);
}
