/*
 * Callback interface with a no-argument finish method and an error method that receives the
 * exception.
 */
package com.calvirio.apps.quranandroid2.utils;

public interface DownloadInterface {
    public void finish();
    public void error(Exception e);
}
