/*
 * Builds endpoint URLs through UrlBuilder and sends them as GET requests through the inherited
 * execute. Every public method goes through requestHttpGet, which sets the SDK user agent, runs
 * the request, and turns a missing response or a non-ok status into HttpRequestException. Only the
 * ad and app-config calls return the response text; the others discard it. The constructor applies
 * the app-config timeout only once that config has been loaded, so earlier instances keep whatever
 * timeout the base class sets.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.content.Context;

import java.util.List;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.util.CustomLogger;
import jp.lanmenex.rfp.android.sdk.util.UrlBuilder;

public class HttpRequest extends BaseHttpRequest {
    public HttpRequest() {
        // Apply the timeout from the app config once it has been loaded
        if (RFP.getAppConfInfo() != null) {
            // The config holds seconds and setTimeout takes milliseconds, so 2.5 becomes 2500; the
            // int cast drops any fraction of a millisecond.
            this.setTimeout((int) (RFP.getAppConfInfo().getHttpTimeout() * 1000.0));
        }
    }

    public String adInstreamRequest(Context context, String adSpotId,
        int adCount, List<Integer> positions,
        int sequence) throws HttpRequestException {
        String requestUrl = UrlBuilder.adInstreamUrl(context, adSpotId,
            adCount, positions,
            sequence);
        return requestHttpGet(requestUrl);
    }

    public void impRequest(Context context, RFPClickURLInfoModel clickURLInfo)
        throws HttpRequestException {
        String requestUrl = UrlBuilder.impUrl(context, clickURLInfo);
        requestHttpGet(requestUrl);
    }

    public void clickRequest(Context context, RFPClickURLInfoModel clickURLInfo)
        throws HttpRequestException {
        String requestUrl = UrlBuilder.clickUrl(context, clickURLInfo);
        requestHttpGet(requestUrl);
    }

    public void convRequest(Context context, RFPClickURLInfoModel clickURLInfo)
        throws HttpRequestException {
        String requestUrl = UrlBuilder.convUrl(context, clickURLInfo);
        requestHttpGet(requestUrl);
    }

    public String appconfRequest(Context context) throws HttpRequestException {
        String requestUrl = UrlBuilder.appconfUrl(context);
        return requestHttpGet(requestUrl);
    }

    /**
     * The third-party impression and video tracking calls send the given URL as is, with no SDK
     * parameters added.
     */
    public void tpImpRequest(String url) throws HttpRequestException {
        genericRequest(url);
    }

    public void videoEventTrackingRequest(String url) throws HttpRequestException {
        genericRequest(url);
    }

    public void genericRequest(String url) throws HttpRequestException {
        requestHttpGet(url);
    }

    /**
     * A void caller learns of failure only through the thrown exception, since the response body
     * is dropped.
     */
    private String requestHttpGet(String requestUrl) throws HttpRequestException {
        CustomLogger.d("requestUrl=" + requestUrl);
        HttpRequestItem httpRequestItem = new HttpRequestItem(requestUrl);
        httpRequestItem.userAgent = RFP.getUserAgentString();
        HttpResponseItem responseItem = execute(httpRequestItem);
        if (responseItem == null) {
            throw new HttpRequestException("Null Response");
        }
        if (!responseItem.ok()) {
            throw new HttpRequestException("HTTP Status Code is " + responseItem.status);
        }
        // The returned text is the response item's string form, which the ad and app-config
        // callers pass on.
        return responseItem.toString();
    }
}
