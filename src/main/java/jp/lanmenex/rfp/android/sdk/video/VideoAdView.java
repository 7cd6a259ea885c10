/*
 * Plays one video ad from VAST XML inside a frame with a duration label, a play button and a
 * clickable overlay. processAd parses the XML, takes a NonLinear creative's first resource with a
 * network URL and hands it to the player, keeping the ad's impression URLs and the creative's
 * tracking events. The player's prepared callback then reads the duration, derives the quartile
 * marks and starts playback when auto start is on. While playing, a Timer polls the position every
 * 250 ms and posts to the main thread to update the remaining time and fire quartile events as
 * marks are crossed. Tapping the overlay pauses and hands the ad to a fullscreen activity or
 * listener; restore() and the next prepared callback continue from the returned position.
 */
package jp.lanmenex.rfp.android.sdk.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.http.TpImpTask;
import jp.lanmenex.rfp.android.sdk.http.TpImpTaskInfoCache;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;
import jp.lanmenex.rfp.android.sdk.util.DurationFormatUtil;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTAdModel;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTCreative;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTModel;
import jp.lanmenex.rfp.android.sdk.video.vast.VASTProcessor;

/**
 * インストリーム広告表示するView<br>
 */
public class VideoAdView extends FrameLayout {
    private static final String TAG = VideoAdView.class.getSimpleName();
    /**
     * Progress polling period in milliseconds, so a quartile is reported at most about a quarter
     * second after the position passes it.
     */
    private static final long PROGRESS_TIMER_INTERVAL = 250;
    /**
     * The one running progress timer, or null while paused, completed or detached.
     */
    private Timer mProgressTimer = null;
    /**
     * Position seen on the previous progress tick; a mark fires only when it lies in (previous,
     * current], so a mark already passed is not reported again on the next tick.
     */
    private long mPreviousPosition = 0;
    /**
     * When true, onPrepared starts playback itself; when false nothing plays until play() is
     * called or the play button is tapped.
     */
    private boolean mAutoStart = true;
    /**
     * Applied only on a first-time preparation, not on the return-from-fullscreen branch, by
     * setting the volume to zero.
     */
    private boolean mMute = true;
    /**
     * True until the first startVideo call, which is the only place the impression and START are
     * sent.
     */
    private boolean mFirstPlay = true;
    /**
     * Set after the overlay hands the ad off to fullscreen; the next onPrepared takes the return
     * branch and clears it.
     */
    private boolean mFullscreen = false;
    /**
     * Resume position in milliseconds, set by restore(). startVideo clears it after seeking unless
     * a return from fullscreen is still pending; then the fullscreen branch of onPrepared uses it
     * and clears it. Pause and completion drop it.
     */
    private int mResumePosition = 0;
    /**
     * Set when startVideo ran before the impression URLs were known. The next onPrepared then
     * sends the impression and START and clears it.
     */
    private boolean mConfirmSendImpression = false;

    /**
     * Impression URLs of the chosen ad, assigned in processAd only once the resource URI is
     * accepted; null before that, which makes startVideo defer the impression.
     */
    private List<String> mImpressionUrls = null;
    private OnSendTrackingEventListener mSendTrackingEventListener = null;
    private TextView mTextDuration;
    private View mViewOverlay;
    private RFPVideoView mViewVideo;
    private View mButtonPlay;
    private OnFullscreenRequestListener mFullscreenRequestListener = null;
    private OnPreparedListener mOnPreparedListener = null;
    private OnErrorListener mOnErrorListener = null;
    /**
     * Duration in milliseconds read on a first-time preparation; the three quartile fields below
     * are fractions of it.
     */
    private long mDuration;
    /**
     * Tracking URLs of the chosen NonLinear creative; restore() replaces it with the instance
     * carried back in the intent, bringing that instance's record of sent URLs along.
     */
    private VideoTrackingEvent mTrackingEvent;
    private long mFirstQuartile;
    private long mMidpoint;
    private long mThirdQuartile;
    private VASTModel mAd;
    private RFPInstreamInfoModel mAdModel;
    /**
     * Created on the constructing thread, normally the main thread; progress ticks run on the
     * Timer's own thread and are posted through this so views are only touched here.
     */
    private final Handler mHandler = new Handler();

    /**
     * コンストラクター
     *
     * @param context {@link android.content.Context}
     */
    public VideoAdView(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * In edit mode only a gray 16:9 placeholder is added; otherwise the layout is inflated and the
     * child views and all listeners are wired.
     */
    public VideoAdView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            // プレビューはダミーのViewを表示する
            View dummy = new WideAspectFrameLayout(getContext());
            dummy.setBackgroundColor(Color.LTGRAY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(dummy, params);
        } else {
            // Inflating with this view as root attaches the layout to it and returns this view, so
            // the lookups below search its own children.
            View view = LayoutInflater.from(context).inflate(R.layout.view_video_ad, this);

            mTextDuration = (TextView) view.findViewById(R.id.textDuration);
            mViewOverlay = view.findViewById(R.id.viewOverlay);
            mViewVideo = (RFPVideoView) view.findViewById(R.id.videoView);
            mButtonPlay = mViewOverlay.findViewById(R.id.buttonPlay);

            mViewOverlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Before processAd there is no ad to show in fullscreen.
                    if (null == mAdModel) {
                        return;
                    }
                    sendTrackingEvent(VideoTrackingEvent.Type.FULLSCREEN);

                    // 一時停止
                    pauseVideo();

                    // The intent carries the XML so the fullscreen screen can rebuild the ad, the
                    // current position to continue from, and the tracking event with its record of
                    // URLs already sent.
                    final Intent intent = new Intent(context, VideoAdActivity.class);
                    intent.putExtra("vast_xml", mAdModel.vast_xml());
                    intent.putExtra("current_position", mViewVideo.getCurrentPosition());
                    intent.putExtra("tracking_event", mTrackingEvent);
                    if (null != mFullscreenRequestListener) {
                        // コールバックがある場合はそのリスナーで自由に表示ロジックを実装してもらう
                        mFullscreenRequestListener.onRequestFullscreen(VideoAdView.this, intent);
                    } else {
                        // コールバックがない場合は自動的に別画面表示する
                        if (context instanceof Activity) {
                            // 可能であればActivityResult発行する
                            Activity activity = (Activity) context;
                            activity.startActivityForResult(intent, RFP.getVideoAdFullscreenRequestCode());
                        } else {
                            context.startActivity(intent);
                        }
                    }
                    // Set after the handoff so the next onPrepared resumes instead of re-measuring
                    // and starting over.
                    mFullscreen = true;
                }
            });
            mViewOverlay.setVisibility(VISIBLE);
            mViewVideo.setOnErrorListener(new RFPVideoView.OnErrorListener() {
                @Override
                public void onError(final Exception e) {
                    // Exceptions without a message still reach the error listener with a fixed
                    // text.
                    String message = e.getMessage();
                    if (null == message) {
                        message = "Video Player Error";
                    }
                    handleError(message, e);
                }
            });
            mViewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mConfirmSendImpression) {
                        // 再生開始時にインプレッション未送信だった場合はこのフラグが立っているため
                        // この時点でトラッキング処理する
                        sendImpression();
                        sendTrackingEvent(VideoTrackingEvent.Type.START);
                        mConfirmSendImpression = false;
                    }
                    if (null != mOnPreparedListener) {
                        mOnPreparedListener.onPrepared();
                    }

                    if (mFullscreen) {
                        // フルスクリーン移行からの復帰の場合は継続再生を行う
                        sendTrackingEvent(VideoTrackingEvent.Type.EXIT_FULLSCREEN);
                        mFullscreen = false;
                        // With auto start off the resume position is kept, and a later play()
                        // picks it up in startVideo and clears it there because mFullscreen is now
                        // false.
                        if (mAutoStart) {
                            // 前回の停止位置から再開
                            playVideo(mResumePosition);
                            mResumePosition = 0;
                        }
                    } else {
                        // 動画時間設定
                        mDuration = mViewVideo.getDuration();
                        // Casting truncates to whole milliseconds, e.g. a 30500 ms video gives
                        // marks at 7625, 15250 and 22875.
                        mFirstQuartile = (int) (mDuration * 0.25);
                        mMidpoint = (int) (mDuration * 0.50);
                        mThirdQuartile = (int) (mDuration * 0.75);
                        long duration = mViewVideo.getDuration();
                        String durationText = DurationFormatUtil.formatDuration(duration);
                        mTextDuration.setText(durationText);
                        mTextDuration.setVisibility(VISIBLE);

                        if (mMute) {
                            mViewVideo.setVolume(0);
                        }

                        // 自動再生の場合はここから再生開始
                        if (mAutoStart) {
                            // startVideo, not playVideo, so the impression and START are handled
                            // on this first start.
                            startVideo();
                        }
                    }
                }
            });
            // On completion the timer stops, the label shows the full length again, the player
            // rewinds and the play button returns.
            mViewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 再生完了時は進捗タイマーを止める
                    if (null != mProgressTimer) {
                        mProgressTimer.cancel();
                        mProgressTimer = null;
                    }

                    // 動画の長さを再表示して、シーキングを先頭に戻す
                    long duration = mViewVideo.getDuration();
                    String durationText = DurationFormatUtil.formatDuration(duration);
                    mTextDuration.setText(durationText);
                    // Rewinding lets the play button or play() restart from the beginning.
                    // mPreviousPosition is left at its last value.
                    mViewVideo.seekTo(0);
                    // Drops any pending resume so the next start begins at zero.
                    mResumePosition = 0;

                    // 再生ボタン表示する
                    mButtonPlay.setVisibility(VISIBLE);
                    sendTrackingEvent(VideoTrackingEvent.Type.COMPLETE);
                }
            });
            mButtonPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Goes straight to playVideo(), so this path skips the impression and START
                    // handling and any resume position kept in startVideo.
                    if (!mViewVideo.isPlaying()) {
                        playVideo();
                    }
                }
            });
        }
    }

    /**
     * Returns true whenever the URL list is known, even if it is empty or every URL is already in
     * TpImpTaskInfoCache; false only while mImpressionUrls is still null. Each URL not in the
     * cache gets its own TpImpTask.
     */
    private boolean sendImpression() {
        boolean sent = false;
        if (null != mImpressionUrls) {
            for (String url : mImpressionUrls) {
                if (!TpImpTaskInfoCache.contains(url)) {
                    // 送信されていなければ送信する
                    new TpImpTask().execute(url);
                }
            }
            sent = true;
        }
        return sent;
    }

    /**
     * On the first call this sends the impression and START, or defers both to onPrepared if the
     * impression URLs are not known yet. A pending resume position is used and then cleared, or
     * kept for onPrepared while a return from fullscreen is pending.
     */
    private void startVideo() {
        if (mFirstPlay) {
            boolean sent = sendImpression();
            if (sent) {
                // 送信済みの場合
                sendTrackingEvent(VideoTrackingEvent.Type.START);
            } else {
                // 未送信の場合
                mConfirmSendImpression = true;
            }
            mFirstPlay = false;
        }

        // Only a positive position counts as pending, so a saved position of 0 plays from wherever
        // the player is.
        if (mResumePosition > 0) {
            // 指定位置から再生(フルスクリーン解除からの復帰などの場合)
            playVideo(mResumePosition);
            // A pending return from fullscreen still needs it if the player prepares again.
            if (!mFullscreen) {
                mResumePosition = 0; // 復元完了
            }
        } else {
            // 通常再生
            playVideo();
        }
    }

    /**
     * Starts playback and a new progress timer. mProgressTimer holds only the latest timer, so a
     * timer still running is cancelled first.
     */
    private void playVideo() {
        mButtonPlay.setVisibility(GONE);
        mViewVideo.start();
        // Without this cancel an older timer would keep ticking alongside the new one.
        if (null != mProgressTimer) {
            mProgressTimer.cancel();
        }
        mProgressTimer = new Timer();
        // First tick runs at once, then every 250 ms with fixed delay between runs.
        mProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        long duration = mViewVideo.getDuration();
                        long currentPosition = mViewVideo.getCurrentPosition();
                        // Remaining time, e.g. duration 30000 and position 12250 show 17750 ms
                        // formatted by DurationFormatUtil.
                        long remain = duration - currentPosition;
                        String durationText = DurationFormatUtil.formatDuration(remain);
                        mTextDuration.setText(durationText);

                        // イベントトラッキング
                        if (mPreviousPosition < mFirstQuartile && mFirstQuartile <= currentPosition) {
                            sendTrackingEvent(VideoTrackingEvent.Type.FIRST_QUARTILE);
                        }
                        if (mPreviousPosition < mMidpoint && mMidpoint <= currentPosition) {
                            sendTrackingEvent(VideoTrackingEvent.Type.MIDPOINT);
                        }
                        if (mPreviousPosition < mThirdQuartile && mThirdQuartile <= currentPosition) {
                            sendTrackingEvent(VideoTrackingEvent.Type.THIRD_QUARTILE);
                        }

                        mPreviousPosition = currentPosition;
                    }
                });
            }
        }, 0, PROGRESS_TIMER_INTERVAL);
    }

    /**
     * Updates the label to the time left from the target position before seeking, then starts
     * playback and the timer.
     */
    private void playVideo(final int currentPosition) {
        // 動画の長さを再表示して、シーキングを指定位置に戻す
        long duration = mViewVideo.getDuration();
        long remain = duration - currentPosition;
        String durationText = DurationFormatUtil.formatDuration(remain);
        mTextDuration.setText(durationText);
        mTextDuration.setVisibility(VISIBLE);
        mViewVideo.seekTo(currentPosition);
        playVideo();
    }

    /**
     * mPreviousPosition is kept, so quartiles already passed are not fired again on resume. A
     * resume position kept for a return from fullscreen is dropped, so playback goes on from here.
     */
    private void pauseVideo() {
        // The timer is stopped so no quartile checks run while paused.
        mViewVideo.pause();
        mResumePosition = 0;
        if (null != mProgressTimer) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        mButtonPlay.setVisibility(VISIBLE);
    }

    /**
     * 広告表示准备
     *
     * @param adModel 广告Model
     */
    public void processAd(final RFPInstreamInfoModel adModel) {
        // The player is reset first so a previous ad's source is dropped before the new XML is
        // parsed.
        mViewVideo.resetPlayer(getContext());
        mAdModel = adModel;

        try {
            final String xml = mAdModel.vast_xml();
            // Null or empty XML is reported as an error without touching the player further.
            if (TextUtils.isEmpty(xml)) {
                handleError("Not video ads");
            } else {
                // XML取得
                mAd = VASTProcessor.process(xml);
                List<VASTAdModel> ads = mAd.getAds();
                if (ads.size() == 0) {
                    // No ad!
                    handleError("No ads");
                } else {
                    // XMLを解析して、動画広告情報を抜き取る
                    VASTAdModel ad = ads.get(0);
                    List<VASTCreative> creatives = ad.getCreatives();
                    if (creatives.size() == 0) {
                        // No creative
                        handleError("No creatives");
                    } else {
                        VASTCreative.CreativeType creativeType;
                        List<Map<String, String>> nonLinearAds = null;
                        // TODO. Linerは取得しない
                        for (VASTCreative creative : creatives) {
                            creativeType = creative.getCreativeType();
                            if (creativeType == VASTCreative.CreativeType.NonLinear && nonLinearAds == null) {
                                nonLinearAds = creative.getNonLinearAds();
                                // トラッキングだけ別に保持しておく
                                mTrackingEvent = new VideoTrackingEvent(creative.getTrackingEvents());
                            }
                        }

                        // リソースURL取得
                        if (null != nonLinearAds && nonLinearAds.size() != 0) {
                            // Only the first NonLinear entry is used; its "content" value is the
                            // resource URI and its "creativeType" value is passed to the player
                            // with it.
                            Map<String, String> nonLinearAd = nonLinearAds.get(0);
                            String resourceUri = nonLinearAd.get("content");
                            String creative = nonLinearAd.get("creativeType");

                            // 読み込み
                            if (URLUtil.isNetworkUrl(resourceUri)) {
                                mViewVideo.setVideoURI(creative, Uri.parse(resourceUri));
                                // インプレッション送信準備
                                mImpressionUrls = ad.getImpressions();
                                // creativeView送信
                                sendTrackingEvent(VideoTrackingEvent.Type.CREATIVE_VIEW);
                            } else {
                                throw new UnsupportedOperationException("Invalid resource uri");
                            }
                        } else {
                            handleError("Non linear ads not found");
                        }
                    }
                }
            }
        } catch (UnsupportedOperationException e) {
            handleError("Unsupported ads", e);
        } catch (Exception e) {
            handleError("Error occurred during process ad", e);
        }
    }

    /**
     * 自動再生フラグ設定
     *
     * @param start 自動再生フラグ
     */
    public void setAutoStart(final boolean start) {
        mAutoStart = start;
    }

    /**
     * 動画再生<br>
     * 自動再生フラグがfalseのときに使えばよいと思う
     */
    public void play() {
        // Goes through startVideo, so the first call sends the impression and START and a resume
        // position is honored.
        startVideo();
    }

    /**
     * 動画一時停止
     */
    public void pause() {
        pauseVideo();
    }

    public boolean isPlaying() {
        return mViewVideo.isPlaying();
    }

    /**
     * {@link OnSendTrackingEventListener}設定
     * @param listener {@link OnSendTrackingEventListener}
     */
    public void setOnSendTrackingEventListener(final OnSendTrackingEventListener listener) {
        mSendTrackingEventListener = listener;
    }

    /**
     * トラッキングイベント送信<br>
     * リスナーへイベントの発行を通知し、対応するURLを読み込む。
     *
     * @param eventType 送信対象イベント
     */
    private void sendTrackingEvent(VideoTrackingEvent.Type eventType) {
        // The listener hears every call, repeats included; duplicate URL requests are filtered
        // only inside VideoTrackingEvent, and nothing is requested while mTrackingEvent is null.
        if (null != mSendTrackingEventListener) {
            mSendTrackingEventListener.onSendTrackingEvent(eventType);
        }

        if (null != mTrackingEvent) {
            mTrackingEvent.send(eventType);
        }
    }

    /**
     * {@link OnFullscreenRequestListener}設定
     *
     * @param listener {@link OnFullscreenRequestListener}
     */
    public void setOnFullscreenRequestListener(final OnFullscreenRequestListener listener) {
        mFullscreenRequestListener = listener;
    }

    /**
     * フルスクリーン移行から復帰
     * @param intent 値を詰めたインテント
     */
    public void restore(@NonNull final Intent intent) {
        // Missing position defaults to 0; because mFullscreen is still true here, startVideo keeps
        // the position for the onPrepared return branch.
        mResumePosition = intent.getIntExtra("current_position", 0);
        mTrackingEvent = (VideoTrackingEvent) intent.getSerializableExtra("tracking_event");
        startVideo(); // 復帰させる
    }

    /**
     * The progress timer is stopped when the view leaves the window. The player is released then
     * too, and playback started after the next preparation starts a new timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (null != mProgressTimer) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * {@link OnPreparedListener}設定<br>
     *
     * @param listener {@link OnPreparedListener}
     */
    public void setOnPreparedListener(final OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * {@link OnErrorListener}設定<br>
     *
     * @param listener {@link OnErrorListener}
     */
    public void setOnErrorListener(final OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * エラー対応
     *
     * @param message エラーメッセージ
     * @param cause   エラー原因Exception
     */
    private void handleError(String message, @Nullable Throwable cause) {
        // With no error listener set, errors are dropped.
        if (null != mOnErrorListener) {
            mOnErrorListener.onError(this, message, cause);
        }
    }

    private void handleError(String message) {
        handleError(message, null);
    }

    /**
     * 動画再生可能コールバック<br>
     * バッファ溜めて再生可能になったタイミングのコールバック。
     * 本callbackに到来後、自動再生フラグがtrueの場合は自動的に動画再生を開始。(通常)
     * false の場合は、手動で再生ボタンをonclickするなりView.play()などを起動させてもらわないと動画再生しない。
     * また、動画表示か縦方向のビュー構成に変動が出るので、UIの制御をする場合はこのタイミングを見て頂きたい
     */
    public interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * フルスクリーン要求コールバック<br>
     * このコールバック発火時点ではフルスクリーンで動画再生を続けるのに必要な対応がすみました、という状態。
     * WebViewを同時並行表示する場合はこのタイミングでWebViewのストップなど。
     */
    public interface OnFullscreenRequestListener {
        void onRequestFullscreen(VideoAdView view, Intent intent);
    }

    /**
     * エラーコールバック
     */
    public interface OnErrorListener {
        void onError(VideoAdView view, String message, @Nullable Throwable cause);
    }

    /**
     * トラッキングイベント送信コールバック<br>
     * 本viewがイベントトラッキングする際のタイミングを提供する。
     */
    public interface OnSendTrackingEventListener {
        void onSendTrackingEvent(VideoTrackingEvent.Type eventType);
    }
}
