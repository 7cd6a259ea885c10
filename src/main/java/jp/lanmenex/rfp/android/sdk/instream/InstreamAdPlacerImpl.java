/*
 * Loads in-stream ads for a list and places them into item views. loadAd starts a background task
 * that waits for SDK initialization and sends one request with the current sequence number. On
 * success it hands the parsed ads first to the position adjuster and then to the listener. placeAd
 * builds or reuses a view through the view binder. A weak map from view to ad data lets it skip
 * rebinding and impression counting when a view already shows the same ad, and lets the click
 * listener find the ad for a tapped view. The listener is shared with the binder, so both
 * setAdListener and registerAdViewBinder push it there.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.http.HttpRequest;
import jp.lanmenex.rfp.android.sdk.http.HttpRequestException;
import jp.lanmenex.rfp.android.sdk.http.ImpTask;
import jp.lanmenex.rfp.android.sdk.http.ImpTaskInfoCache;
import jp.lanmenex.rfp.android.sdk.http.TpImpTask;
import jp.lanmenex.rfp.android.sdk.http.TpImpTaskInfoCache;
import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;
import jp.lanmenex.rfp.android.sdk.util.UrlBuilder;

import org.json.JSONException;

public class InstreamAdPlacerImpl implements RFPInstreamAdPlacer {
    private final InstreamAdPositionAdjusterImpl adjuster;
    /**
     * Weak keys let views the list drops be collected without explicit removal; each entry records
     * the ad object last bound to that view.
     */
    private final Map<View, RFPInstreamInfoModel> adDataWeakMap = new WeakHashMap<View, RFPInstreamInfoModel>();
    private final Context context;
    private InstreamAdViewBinderImpl adViewBinder;
    private String adSpotId;
    private int adCount;
    private List<Integer> positions;
    /**
     * Sent with every request and advanced only after a response parses, cycling through 0 to 999.
     */
    private int sequence;

    public InstreamAdPlacerImpl(Context context, InstreamAdPositionAdjusterImpl adjuster, String adSpotId, int adCount, List<Integer> positions) {
        this.context = context;

        this.adSpotId = adSpotId;
        this.adCount = adCount;
        this.positions = positions;

        // A null adjuster is replaced by a fresh, empty one, so loaded ads always have somewhere
        // to be inserted.
        this.adjuster = adjuster != null ? adjuster : new InstreamAdPositionAdjusterImpl();
        this.adViewBinder = new InstreamAdViewBinderImpl(context);
        this.sequence = 0;
    }

    @Override
    public void registerAdViewBinder(RFPInstreamAdViewBinder viewBinder) {
        // The binder must be an InstreamAdViewBinderImpl; the current listener is handed over so
        // image events from the new binder still reach it.
        adViewBinder = (InstreamAdViewBinderImpl) viewBinder;
        adViewBinder.setAdListener(internalAdListener);
    }

    @Override
    public void setAdListener(RFPInstreamAdPlacerListener adListener) {
        this.internalAdListener = adListener;
        // The binder reports image load results through this same listener, so it must be updated
        // too.
        adViewBinder.setAdListener(internalAdListener);
    }

    @Override
    public void measureImp(RFPInstreamInfoModel adItem) {
        if (adItem != null) {
            // The ad model must also be an RFPClickURLInfoModel, or this cast throws.
            RFPClickURLInfoModel clickUrlInfoModel = (RFPClickURLInfoModel) adItem;
            // This one cache check gates both the main impression and the third-party ones, so
            // third-party URLs are only tried when the main impression is not yet cached.
            if (!ImpTaskInfoCache.contains(clickUrlInfoModel)) {
                new ImpTask(context).execute(clickUrlInfoModel);

                String[] tpImpUrls = clickUrlInfoModel.tp_imp_urls();
                if (tpImpUrls != null && tpImpUrls.length > 0) {
                    for (String tpImpUrl : tpImpUrls) {
                        // Each third-party URL has its own cache check, so a URL already recorded
                        // is skipped while the others are still sent.
                        if (!TpImpTaskInfoCache.contains(tpImpUrl)) {
                            new TpImpTask().execute(tpImpUrl);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void sendClickEvent(RFPInstreamInfoModel adItem) {
        if (adItem != null) {
            RFPClickURLInfoModel clickUrlInfoModel = (RFPClickURLInfoModel) adItem;

            if (internalAdListener != null) {
                // The listener gets the ad's redirect URL, while the URL opened below is built
                // separately by UrlBuilder.
                internalAdListener.onAdClicked(clickUrlInfoModel.redirect_url());
            }

            final String url = UrlBuilder.clickUrl(context, clickUrlInfoModel);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadAd() {
        // cancel(false) asks the previous task to stop without interrupting its thread; its wait
        // loop checks isCancelled, so only the newest task is kept.
        if (instreamAdTask != null) {
            instreamAdTask.cancel(false);
            instreamAdTask = null;
        }
        instreamAdTask = new InstreamAdTask();
        instreamAdTask.execute();
    }

    @Override
    public View placeAd(RFPInstreamInfoModel adDataImpl, View convertView, ViewGroup parent) {
        // The ad's visualFormat is passed to createView as the layout resource to inflate.
        InstreamInfoModelImpl adData = (InstreamInfoModelImpl) adDataImpl;

        View v = convertView;
        if (v == null) {
            v = adViewBinder.createView(parent, adData.visualFormat());
        }

        // Compared by identity: when a reused view already holds this same ad object, nothing is
        // rebound and the impression is not measured again.
        RFPInstreamInfoModel oldAdData = adDataWeakMap.get(v);
        if (oldAdData != adDataImpl) {
            adDataWeakMap.put(v, adDataImpl);
            adViewBinder.bindAdData(v, adData);
            v.setOnClickListener(clickListener);

            // A web view would consume taps itself, so its touch listener forwards the finger lift
            // to this frame, which has the click listener.
            if (v.getId() == R.id.rfp_instream_ad_webview_frame) {
                v.findViewById(R.id.rfp_instream_ad_webview).setOnTouchListener(touchListener);
            }

            measureImp(adDataImpl);
        }

        return v;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ad is found by the clicked view; a view with no entry yields null, and
            // sendClickEvent then does nothing.
            InstreamInfoModelImpl adData = (InstreamInfoModelImpl) adDataWeakMap.get(v);
            sendClickEvent(adData);
        }
    };

    // Forwards a tap on the ad web view to its frame, which handles the click
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the finger lift is forwarded; returning false for everything else leaves
            // scrolling and other touches to the web view.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int viewId = v.getId();
                if (viewId == R.id.rfp_instream_ad_webview) {
                    return ((View) v.getParent()).performClick();
                }
            }
            return false;
        }
    };

    private RFPInstreamAdPlacerListener internalAdListener;
    private InstreamAdTask instreamAdTask;

    private class InstreamAdTask extends BaseAsyncTask<Void, Void, String> {

        private static final int MAX_SEQUENCE = 1000;
        /**
         * Set on the background thread and read in onPostExecute; non-null there means the load
         * failed.
         */
        private Exception mException = null;

        @Override
        protected String doInBackground(Void... params) {
            String response = "";

            // Polls every 100 ms until the SDK reports init done; if cancelled first, the loop
            // ends and the empty response is returned without a request.
            while (!isCancelled()) {
                if (RFP.RFPInitStatus != RFP.RFPInitStatusType.RFPInitStatusTypeDone) {
                    sleep(100);
                    continue;
                }

                try {
                    HttpRequest httpRequest = new HttpRequest();
                    response = httpRequest.adInstreamRequest(context, adSpotId, adCount, positions, sequence);
                } catch (HttpRequestException e) {
                    mException = e;
                }

                // Exactly one request is made per task; a failed request is not retried here.
                break;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String jsonResponse) {
            // A request that succeeds but returns empty or null text is reported as a "No ads"
            // failure.
            if (mException == null && TextUtils.isEmpty(jsonResponse)) {
                mException = new Exception("No ads");
            }

            if (mException != null) {
                if (internalAdListener != null) {
                    internalAdListener.onAdsLoadedFail(mException.getMessage());
                }
            } else {
                try {
                    List<InstreamInfoModelImpl> loadedNativeAds = InstreamInfoModelImpl.parseJson(jsonResponse);
                    // The adjuster is updated before the listener is called, so an adapter
                    // refreshed from onAdsLoaded already counts the new ads.
                    adjuster.insertAds(loadedNativeAds);

                    if (internalAdListener != null) {
                        internalAdListener.onAdsLoaded(loadedNativeAds);
                    }

                } catch (JSONException e) {
                    // Bad JSON is reported as a failure and, like a failed request, does not
                    // advance the sequence.
                    e.printStackTrace();
                    if (internalAdListener != null) {
                        internalAdListener.onAdsLoadedFail(e.getMessage());
                    }
                    return;
                }

                // Wraps around, so after 999 the next request sends 0.
                sequence = (sequence + 1) % MAX_SEQUENCE;
            }
        }

        private void sleep(long time) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
