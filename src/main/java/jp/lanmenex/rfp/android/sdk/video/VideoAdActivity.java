/*
 * Plays a video ad described by a VAST XML string from the launching Intent, with a tap-toggled
 * control panel (play/pause button, seek bar, remaining-time text) and an open button for the ad's
 * click-through URL. onCreate wires every listener, then process parses the XML and sets the video
 * source, the button caption and URL, and the tracking events. When the view reports it is
 * prepared, quartile times are computed and playback resumes from the position passed in. While
 * playing, a repeating Timer posts updates through mHandler to refresh the UI and send quartile
 * events. finish always hands the current position and tracking event back to the caller, marked
 * cancelled with a message if an error was recorded.
 */
package jp.lanmenex.rfp.android.sdk.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.lanmenex.rfp.android.sdk.util.DurationFormatUtil;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTAdModel;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTCreative;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTModel;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTProcessor;

/**
 * 動画広告表示Activity.
 */
public class VideoAdActivity extends FragmentActivity {
    /** Log print tag. */
    private static final String TAG = VideoAdActivity.class.getSimpleName();

    /** 再生中のシークバー更新間隔. */
    private static final long PROGRESS_TIMER_INTERVAL = 250L;

    /** コントロールパネルを表示させる間隔. */
    private static final long CONTROL_PANEL_TIMER_DELAY = 3000L;

    /** 広告vastModel. */
    private VASTModel mAd;

    /** 動画再生View. */
    private RFPVideoView mVideoView;

    /** コントロールパネルView. */
    private ViewGroup mControlPanelView;

    /** オーバーレイView. */
    private ViewGroup mViewOverlay;

    /** 再生/停止切り替えボタン. */
    private ImageButton mButtonSwitch;

    /** シークバー. */
    private SeekBar mSeekBar;

    /** 残り時間Text. */
    private TextView mTextDuration;

    /** OPENボタン. */
    private Button mButtonOpen;

    /** video duration. */
    private int mDuration;

    /** ４分の１の時間. */
    private int mFirstQuartile;

    /** ２分の１の時間. */
    private int mMidpoint;

    /** ４分の３の時間. */
    private int mThirdQuartile;

    /** Handler. */
    private Handler mHandler;

    /** 動画再生中のシーク更新用Timer. */
    private Timer mProgressTimer = null;

    /** 前回更新時の再生位置. */
    private int mPrevPosition = 0;

    /** コントロールパネル表示制御用Timer. */
    private Timer mControlPanelTimer = null;

    /** OPENボタン押下時のURI. */
    private String mClickThroughUrl = null;

    /** イベント送信用Track要素. */
    private VideoTrackingEvent mTrackingEvent;

    /** エラー発生有無. */
    private boolean mHasError = false;

    /** 最終エラーメッセージ. */
    private String mErrorMessage = null;

    /** 最終エラー. */
    private Throwable mError = null;

    /**
     * Every listener is attached before process(vastXml) runs, which is where the video URI is
     * set, so prepared, error and completion callbacks are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Created on the UI thread, so timer tasks, which run on their own background threads,
        // post through it to touch views on the UI thread.
        mHandler = new Handler();

        mVideoView = (RFPVideoView) findViewById(R.id.videoView);

        mControlPanelView = (ViewGroup) findViewById(R.id.controlPanel);
        // A clickable view consumes touches within its own bounds.
        mControlPanelView.setClickable(true);
        mButtonSwitch = (ImageButton) mControlPanelView.findViewById(R.id.buttonSwitch);
        mSeekBar = (SeekBar) mControlPanelView.findViewById(R.id.seekBar);
        mTextDuration = (TextView) mControlPanelView.findViewById(R.id.textDuration);

        mViewOverlay = (ViewGroup) findViewById(R.id.viewOverlay);

        mButtonOpen = (Button) mViewOverlay.findViewById(R.id.buttonOpen);
        mButtonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL the button does nothing. A failed launch, when no app handles the
                // URI, is only printed and the activity stays open.
                if (!TextUtils.isEmpty(mClickThroughUrl)) {
                    Uri uri = Uri.parse(mClickThroughUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Intent intent = getIntent();
        String vastXml = intent.getStringExtra("vast_xml");
        // Final so the prepared callback can use it; 0 means playback starts from the beginning.
        final int currentPosition = intent.getIntExtra("current_position", 0);
        // This may be replaced in process when the VAST data contains a NonLinear creative.
        mTrackingEvent = (VideoTrackingEvent) intent.getSerializableExtra("tracking_event");

        mVideoView.setOnErrorListener(new RFPVideoView.OnErrorListener() {
            @Override
            public void onError(Exception e) {
                // Any playback error ends the activity with RESULT_CANCELED through handleError.
                handleError(e.getMessage(), e);
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 再生時刻算出
                mDuration = mVideoView.getDuration();
                // Casting truncates: a 30000 duration gives 7500, 15000 and 22500, and 10001 gives
                // 2500, 5000 and 7500.
                mFirstQuartile = (int) (mDuration * 0.25);
                mMidpoint = (int) (mDuration * 0.5);
                mThirdQuartile = (int) (mDuration * 0.75);
                // The max uses the same units as getCurrentPosition, so positions map straight
                // onto the bar's progress.
                mSeekBar.setMax(mVideoView.getDuration());
                playVideo(currentPosition);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // COMPLETE is sent before the reset; resetVideo stops the progress timer and shows
                // the panel at position 0.
                sendTrackingEvent(VideoTrackingEvent.Type.COMPLETE);
                resetVideo();
            }
        });
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles, so one tap toggles once. Returning false leaves the
                // event to the view's own handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    toggleControlPanel();
                }
                return false;
            }
        });
        mButtonSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice follows the player's actual state, not the button icon.
                if (mVideoView.isPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The timer's own setProgress calls arrive with fromUser
                // false and must not seek. The text is updated here because the progress timer is
                // stopped during a drag; for example, a duration of 30000 and progress of 12000
                // show 18000 remaining.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                    long duration = mVideoView.getDuration() - progress;
                    mTextDuration.setText(DurationFormatUtil.formatDuration(duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing stops the progress timer so its ticks don't fight the drag.
                pauseVideo();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing always resumes playback with a fresh timer, even if the video was
                // paused before the drag.
                playVideo();
            }
        });

        // Parsing runs last, after the views and listeners are ready.
        process(vastXml);
    }

    @Override
    protected void onStop() {
        // Stops the progress and auto-hide timers so no ticks run while the activity is not
        // visible.
        pauseVideo();
        super.onStop();
    }

    /**
     * Reached from handleError as well as a normal close. The caller gets the position and
     * tracking event so it can resume from there.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("current_position", mVideoView.getCurrentPosition());
        intent.putExtra("tracking_event", mTrackingEvent);
        if (mHasError) {
            intent.putExtra("error_message", mErrorMessage);
            setResult(RESULT_CANCELED, intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * The timer fires at once (delay 0) and then every PROGRESS_TIMER_INTERVAL (250 ms). Each tick
     * posts its work to mHandler because views may only change on the UI thread.
     */
    private void playVideo() {
        hideControlPanel();
        mButtonSwitch.setImageResource(android.R.drawable.ic_media_pause);
        mVideoView.start();

        // 再生時間表示更新開始
        mProgressTimer = new Timer();
        mProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final int duration = mVideoView.getDuration();
                        int currentPosition = mVideoView.getCurrentPosition();
                        // Remaining time: a duration of 30000 at position 7400 shows 22600.
                        long time = duration - currentPosition;
                        mTextDuration.setText(DurationFormatUtil.formatDuration(time));
                        // The animated setProgress overload exists only from API 24.
                        if (Build.VERSION.SDK_INT >= 24) {
                            mSeekBar.setProgress(mVideoView.getCurrentPosition(), true);
                        } else {
                            mSeekBar.setProgress(mVideoView.getCurrentPosition());
                        }
                        // An event fires only on the tick that moves from below a quartile to at
                        // or past it. For example, mPrevPosition 7400 and current 7650 send
                        // FIRST_QUARTILE for 7500; on the next tick mPrevPosition is 7650, so it
                        // is not sent again. The checks are independent, so one tick after a
                        // forward seek can send several events.
                        if (mPrevPosition < mFirstQuartile && mFirstQuartile <= currentPosition) {
                            // 再生時刻が４分の１を過ぎた場合
                            sendTrackingEvent(VideoTrackingEvent.Type.FIRST_QUARTILE);
                        }
                        if (mPrevPosition < mMidpoint && mMidpoint <= currentPosition) {
                            // 再生時刻が半分を過ぎた場合
                            sendTrackingEvent(VideoTrackingEvent.Type.MIDPOINT);
                        }
                        if (mPrevPosition < mThirdQuartile && mThirdQuartile <= currentPosition) {
                            // 再生時刻が４分の３を過ぎた場合
                            sendTrackingEvent(VideoTrackingEvent.Type.THIRD_QUARTILE);
                        }
                        // mPrevPosition is not touched while paused or dragging, so a seek forward
                        // across a quartile is still reported on the next tick.
                        mPrevPosition = currentPosition;
                    }
                });
            }
        }, 0, PROGRESS_TIMER_INTERVAL);
    }

    /**
     * The text and seek bar are set before seeking, so the correct time shows before the first
     * timer tick. The previous position starts at the resume position, so quartiles before it are
     * not sent again.
     */
    private void playVideo(int position) {
        // 再生時間の更新
        long time = mVideoView.getDuration() - position;
        mTextDuration.setText(DurationFormatUtil.formatDuration(time));
        // This makes the text visible once the real duration is known.
        mTextDuration.setVisibility(View.VISIBLE);
        mSeekBar.setProgress(position);
        mVideoView.seekTo(position);
        mPrevPosition = position;
        playVideo();
    }

    /**
     * Called on the switch button, at seek-drag start and from onStop. Timers are nulled after
     * cancel so the null checks elsewhere skip them.
     */
    private void pauseVideo() {
        mVideoView.pause();
        if (mProgressTimer != null) {
            // 再生時間更新を停止
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        // The panel auto-hides only while playing, so a pending auto-hide is dropped.
        if (mControlPanelTimer != null) {
            mControlPanelTimer.cancel();
            mControlPanelTimer = null;
        }
        mButtonSwitch.setImageResource(android.R.drawable.ic_media_play);
    }

    private void toggleControlPanel() {
        // Any state other than GONE, including INVISIBLE, counts as shown and is hidden.
        if (mControlPanelView.getVisibility() == View.GONE) {
            showControlPanel();
        } else {
            hideControlPanel();
        }
    }

    /**
     * The panel is left visible with no auto-hide scheduled, and the text shows the full duration
     * as the time remaining.
     */
    private void resetVideo() {
        if (mProgressTimer != null) {
            // 再生時間更新を停止
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        long duration = mVideoView.getDuration();
        String durationString = DurationFormatUtil.formatDuration(duration);
        mTextDuration.setText(durationString);
        mVideoView.seekTo(0);
        mSeekBar.setProgress(0);
        mButtonSwitch.setImageResource(android.R.drawable.ic_media_play);
        mControlPanelView.setVisibility(View.VISIBLE);
    }

    /**
     * The auto-hide is a one-shot timer set only while playing, after CONTROL_PANEL_TIMER_DELAY
     * (3000 ms). When paused the panel stays until tapped.
     */
    private void showControlPanel() {
        mControlPanelView.setVisibility(View.VISIBLE);

        if (mVideoView.isPlaying()) {
            mControlPanelTimer = new Timer();
            mControlPanelTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    hideControlPanel();
                                }
                            });
                }
            }, CONTROL_PANEL_TIMER_DELAY);
        }
    }

    /**
     * This also cancels any pending auto-hide, so a stale timer cannot hide a panel shown later.
     */
    private void hideControlPanel() {
        mControlPanelView.setVisibility(View.GONE);
        if (mControlPanelTimer != null) {
            mControlPanelTimer.cancel();
            mControlPanelTimer = null;
        }
    }

    /**
     * Every failure path goes through handleError and ends the activity.
     * UnsupportedOperationException from parsing or setup gets its own message, and any other
     * exception gets a generic one.
     */
    private void process(String vastXml) {
        try {
            if (TextUtils.isEmpty(vastXml)) {
                handleError("Not video ads");
            } else {
                mAd = VASTProcessor.process(vastXml);
                List<VASTAdModel> ads = mAd.getAds();
                if (ads.size() == 0) {
                    handleError("No ads");
                } else {
                    // Only the first ad is used.
                    VASTAdModel ad = ads.get(0);
                    List<Map<String, String>> nonLinearAds = null;
                    List<Map<String, String>> companionAds = null;
                    List<VASTCreative> creatives = ad.getCreatives();
                    // The first NonLinear creative supplies both the video list and the tracking
                    // events. The first Companion creative supplies the companions, and later
                    // creatives of either type are ignored.
                    for (VASTCreative creative : creatives) {
                        if (creative.getCreativeType() == VASTCreative.CreativeType.NonLinear) {
                            if (nonLinearAds == null) {
                                nonLinearAds = creative.getNonLinearAds();
                                mTrackingEvent = new VideoTrackingEvent(creative.getTrackingEvents());
                            }
                        } else if (creative.getCreativeType() == VASTCreative.CreativeType.Companion) {
                            if (companionAds == null) {
                                companionAds = creative.getCompanionAds();
                            }
                        }
                    }
                    if (nonLinearAds == null || nonLinearAds.size() == 0) {
                        handleError("Non linear ads not found");
                    } else {
                        // Only the first non-linear entry is played. Its "content", "creativeType"
                        // and "clickThrough" keys give the source, its type and the default open
                        // URL.
                        Map<String, String> map = nonLinearAds.get(0);
                        String content = map.get("content");
                        String creativeType = map.get("creativeType");
                        mVideoView.setVideoURI(creativeType, Uri.parse(content));
                        mClickThroughUrl = map.get("clickThrough");

                        if (companionAds != null) {
                            String caption = null;
                            String clickThroughUrl = null;
                            Iterator<Map<String, String>> it = companionAds.iterator();
                            // Every companion is scanned, so when several are "text/plain" the
                            // last one's caption and URL win.
                            while (it.hasNext()) {
                                Map<String, String> companionAd = it.next();
                                String type = companionAd.get("type");
                                if ("text/plain".equals(type)) {
                                    caption = companionAd.get("content");
                                    clickThroughUrl = companionAd.get("clickThrough");
                                }
                            }
                            if (!TextUtils.isEmpty(caption)) {
                                mButtonOpen.setText(caption);
                            }
                            // A companion URL replaces the non-linear click-through only when it
                            // is non-empty.
                            if (!TextUtils.isEmpty(clickThroughUrl)) {
                                mClickThroughUrl = clickThroughUrl;
                            }
                        }
                        // CREATIVE_VIEW is sent only after the source and button are set up.
                        sendTrackingEvent(VideoTrackingEvent.Type.CREATIVE_VIEW);
                    }
                }
            }
        } catch (UnsupportedOperationException e) {
            handleError("Unsupported ads", e);
        } catch (Exception e) {
            handleError("Error occurred during process ad", e);
        }
    }

    private void sendTrackingEvent(VideoTrackingEvent.Type eventType) {
        // mTrackingEvent is null when the Intent carried none and no NonLinear creative replaced
        // it; events are then dropped.
        if (mTrackingEvent != null) {
            mTrackingEvent.send(eventType);
        }
    }

    private void handleError(String errorMessage, @Nullable Throwable e) {
        // The flag is set before finish(), because finish reads it to choose the result code.
        mHasError = true;
        mErrorMessage = errorMessage;
        mError = e;
        finish();
    }

    /**
     * Used for failures that have no exception; the stored error is null.
     */
    private void handleError(String errorMessage) {
        handleError(errorMessage, null);
    }
}
