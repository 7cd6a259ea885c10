/*
 * Holds a creative's VAST tracking URLs keyed by event name and requests each URL at most once per
 * instance. send looks up the list for a Type's key, starts a background request for each URL not
 * yet recorded and records it right away. Being Serializable, the record of sent URLs travels with
 * the object when VideoAdView puts it in an intent and takes it back in restore(). Requests run on
 * RFP's fixed thread pool, and failures are only logged.
 */
package jp.lanmenex.rfp.android.sdk.video;

import android.os.AsyncTask;
import android.util.Log;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.http.HttpRequest;
import jp.lanmenex.rfp.android.sdk.http.HttpRequestException;

/**
 * ビデオ広告トラッキング用<br>
 */
public class VideoTrackingEvent implements Serializable {

    /**
     * URLs already dispatched; a URL is added when its request starts, not when it succeeds, so a
     * failed request is not sent again.
     */
    private Set<String> mSentUrls = new HashSet<>();
    private Map<String, List<String>> mEvents;

    public VideoTrackingEvent(Map<String, List<String>> events) {
        mEvents = events;
    }

    /**
     * トラッキングイベントURL送信<br>
     * イベント名に対してすでにトラッキング送信済みのイベントは送信しない
     *
     * @param eventType event name, creativeView, start, firstQuartile etc...
     */
    public void send(Type eventType) {
        // An event the creative does not define only logs, and only when logging is not muted.
        if (!mEvents.containsKey(eventType.getKey())) {
            if (!RFP.muteLogOutput()) {
                Log.d("RFP", String.format("Not defined event %s, skip.", eventType.getKey()));
            }
        }else {
            List<String> events = mEvents.get(eventType.getKey());
            for (String event : events) {
                if (!mSentUrls.contains(event)) {
                    TrackingEventRequestTask eventRequest = new TrackingEventRequestTask(event);
                    eventRequest.executeOnExecutor(RFP.RFPFixedThreadPool);
                    mSentUrls.add(event);
                } else {
                    Log.d("RFP", String.format("Already sent, skip. (%s)", event));
                }
            }
        }
    }

    /**
     * Inner class sending one URL per instance on the pool; the result is ignored.
     */
    private class TrackingEventRequestTask extends AsyncTask<Void, Void, Void> {
        private String mUrl;

        TrackingEventRequestTask(String url) {
            mUrl = url;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!RFP.muteLogOutput()) {
                Log.d("RFP", "Send tracking event: " + mUrl);
            }

            HttpRequest r = new HttpRequest();
            try {
                r.videoEventTrackingRequest(mUrl);
            } catch (HttpRequestException e) {
                if (!RFP.muteLogOutput()) {
                    Log.d("RFP", "Failed to send video tracking event.", e);
                }
            }
            return null;
        }
    }

    /**
     * VAST内のトラッキングイベントの種類
     */
    public enum Type {
        CREATIVE_VIEW("creativeView"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        REWIND("rewind"),
        RESUME("resume"),
        FULLSCREEN("fullscreen"),
        EXIT_FULLSCREEN("exitFullscreen"),
        EXPAND("expand"),
        COLLAPSE("collapse"),
        ACCEPT_INVITATION("acceptInvitation"),
        CLOSE("close"),
        PROGRESS("progress");

        private final String key;

        Type(String keyName) {
            key = keyName;
        }

        public String getKey() {
            return key;
        }
    }
}
