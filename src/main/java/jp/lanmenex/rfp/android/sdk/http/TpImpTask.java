/*
 * Background task that fires each given third-party impression URL once per execute call.
 * Successes are recorded in TpImpTaskInfoCache and failures are logged.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.util.Log;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;

public class TpImpTask extends BaseAsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... urls) {

        if (urls != null && urls[0] != null) {
            HttpRequest httpRequest = new HttpRequest();
            for (String url : urls) {
                try {
                    httpRequest.tpImpRequest(url);
                    // The URL is recorded only after the request succeeds.
                    TpImpTaskInfoCache.add(url);
                } catch (HttpRequestException e) {
                    // The failure is logged only when the SDK's log muting is off.
                    if (!RFP.muteLogOutput()) {
                        Log.d("RFP", "Failed to request: " + url, e);
                    }
                }
            }
        }
        return null;
    }
}
