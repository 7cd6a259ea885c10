// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.http;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Sends an ad's impression (a GET to its imp_url) once. */
public class ImpTask extends AsyncTask<ADVSClickURLInfoModel, Void, Void> {
    public ImpTask(Context context) {
    }

    @Override
    protected Void doInBackground(ADVSClickURLInfoModel... ads) {
        ADVSClickURLInfoModel ad = ads[0];
        if (ad != null && ad.impUrl != null && !ad.impSent) {
            ad.impSent = true;
            try {
                get(ad.impUrl);
            } catch (IOException e) {
            }
        }
        return null;
    }

    /** The body of a GET; throws on failure or an error status. */
    public static byte[] get(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
