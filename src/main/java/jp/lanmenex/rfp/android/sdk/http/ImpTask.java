/*
 * Background task that sends an impression request for each click-info model passed to execute,
 * using one shared HttpRequest. A failure is printed and the loop goes on to the next model.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.content.Context;

import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;

public class ImpTask extends BaseAsyncTask<RFPClickURLInfoModel, Void, Void> {
    private Context context;

    public ImpTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(RFPClickURLInfoModel... clickURLInfo) {

        if (clickURLInfo != null && clickURLInfo[0] != null) {
            HttpRequest httpRequest = new HttpRequest();
            for (RFPClickURLInfoModel item : clickURLInfo) {
                try {
                    httpRequest.impRequest(context, item);
                    // The model is marked in the cache only after a successful request, so an
                    // impression that failed stays unmarked.
                    ImpTaskInfoCache.setInfo(item);
                } catch (HttpRequestException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
