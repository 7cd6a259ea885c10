/*
 * Displays and plays a single video ad by hosting a TextureView inside a wide-aspect frame and
 * driving an ExoPlayer with it, while exposing the MediaController.MediaPlayerControl calls so a
 * standard controller can operate it. The player is built when the view is attached to a window
 * and released when it is detached. setVideoURI builds the data path (network, optionally wrapped
 * in a disk cache shared by all instances) and the media source, then prepares the player. Player
 * events come back through onPlayerStateChanged, which reveals the surface and fires the prepared
 * and completion callbacks, and onPlayerError, which can purge a cached entry and rebuild the
 * player a bounded number of times.
 */
package jp.lanmenex.rfp.android.sdk.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;

import jp.lanmenex.rfp.android.sdk.RFP;

public class RFPVideoView extends WideAspectFrameLayout
        implements MediaController.MediaPlayerControl, ExoPlayer.EventListener {

    /**
     * Receives both load errors from the extractor source (as IOException) and player errors (as
     * ExoPlaybackException), so an implementation may be called twice for one failure.
     */
    interface OnErrorListener {
        void onError(Exception e);
    }

    /**
     * Render target bound to the player in createPlayer; it is made invisible on release and shown
     * again only at the first READY after a new prepare.
     */
    private View surfaceView;
    /**
     * Null before the first createPlayer and after every releasePlayer, which is why each control
     * method checks it.
     */
    private SimpleExoPlayer player = null;

    /**
     * The URI and type are remembered so that re-attachment and the error retry can rebuild the
     * same media source.
     */
    private Uri videoURI = null;
    private String creativeType = null;
    /**
     * True from release until the first READY; releasePlayer is the only place that sets it back
     * to true, so onPrepared fires once per player instance.
     */
    boolean isPreparing = true;
    /**
     * Set only when READY arrives with playWhenReady on, not by start(); cleared by pause, ENDED
     * and release.
     */
    boolean isPlaying = false;

    /**
     * Non-null only while caching was enabled in the last setVideoURI; onPlayerError uses it to
     * decide whether a cache purge is possible.
     */
    private Cache cache = null;
    /**
     * The one cache opened on the shared directory. Every player with caching on uses it, as a
     * second cache on the same directory would conflict with it.
     */
    private static Cache sharedCache = null;
    private final static int MAX_RETRY = 3;
    /**
     * Counts rebuilds caused by format errors; it is reset to 0 on each attach.
     */
    private int numRetry = 0;

    private MediaPlayer.OnPreparedListener onPreparedListener = null;
    private MediaPlayer.OnCompletionListener onCompletionListener = null;
    private OnErrorListener onErrorListener = null;

    public RFPVideoView(Context context) {
        this(context, null);
    }

    public RFPVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFPVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Added at index 0 so any children added later draw above the video, and sized
        // MATCH_PARENT to fill the frame.
        surfaceView = new TextureView(context);
        surfaceView.setLayoutParams(params);
        addView(surfaceView, 0);
    }

    private void createPlayer(Context context) {
        // Calling this again is a no-op while a player exists, so a second player is never bound
        // to the same surface.
        if(player != null) return;

        RenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        TrackSelector trackSelector = new DefaultTrackSelector();
        LoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);
        // Registering this view is what routes all the EventListener callbacks below to it.
        player.addListener(this);

        if(surfaceView instanceof TextureView) {
            player.setVideoTextureView((TextureView) surfaceView);
        } else if(surfaceView instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) surfaceView);
        }
    }

    /**
     * The listener is removed before release so no further callbacks reach this view; if there is
     * no player, the flags are left untouched.
     */
    private void releasePlayer() {
        if(player != null) {
            player.removeListener(this);
            player.release();
            player = null;
            cache = null;
            isPlaying = false;
            isPreparing = true;
            surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    void resetPlayer(Context context) {
        releasePlayer();
        createPlayer(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skips player creation in layout-editor previews.
        if(isInEditMode()) return;

        numRetry = 0;

        if(player == null) {
            createPlayer(getContext());
        }
        // Re-preparing the remembered source restores the video after a detach released the old
        // player; the new player starts fresh, not at the old position.
        if(videoURI != null) {
            setVideoURI(creativeType, videoURI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(isInEditMode()) return;

        // Releasing before super frees the decoder and surface while the view is still detaching.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    @Override
    public int getCurrentPosition() {
        return (player == null) ? 0 : (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        if(player != null) {
            player.seekTo(msec);
        }
    }

    @Override
    public int getDuration() {
        return (player == null) ? 0 : (int) player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public int getBufferPercentage() {
        return (player == null) ? 0 : player.getBufferedPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if(player != null) {
            player.setPlayWhenReady(false);
        }
        // Cleared at once, even with no player, so isPlaying() reflects the pause immediately.
        isPlaying = false;
    }

    public void setVolume(float audioVolume) {
        if(player != null) {
            player.setVolume(audioVolume);
        }
    }

    public void setVideoURI(String creativeType, Uri videoURI) {

        Context context = getContext();

        if (player == null) {
            createPlayer(context);
        }
        this.creativeType = creativeType;
        this.videoURI = videoURI;

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(context, "RFP");
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);

        // The setting is read as megabytes, for example 50 becomes 52,428,800 bytes; zero or a
        // negative value turns caching off, and 2048 wraps the int product to -2147483648, which
        // also turns it off.
        int videoCacheSize = RFP.getVideoCacheSize() * 1024 * 1024;
        if (videoCacheSize > 0) {
            // Create cache DataSource.Factory
            CacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(videoCacheSize);
            // The cache on this directory is opened once, on first use with the size set then, and
            // shared by every later call, so cached data is shared across calls.
            File cacheDir = new File(context.getCacheDir(), "rfp");
            if (sharedCache == null) {
                sharedCache = new SimpleCache(cacheDir, cacheEvictor);
            }
            cache = sharedCache;
            dataSourceFactory = new CacheDataSourceFactory(cache, dataSourceFactory);
        }

        MediaSource mediaSource;
        // Only the type "video/mp2t", in any letter case, selects HLS; null or any other type uses
        // the extractor source, which detects the container from the stream itself.
        if(creativeType != null && creativeType.toLowerCase().equals("video/mp2t")) {
            // No event listener is given here, so HLS load failures reach this view only through
            // onPlayerError.
            mediaSource = new HlsMediaSource(videoURI, dataSourceFactory, new Handler(), null);
        } else {
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            mediaSource = new ExtractorMediaSource(videoURI,
                    dataSourceFactory, extractorsFactory, new Handler(), new ExtractorMediaSource.EventListener() {
                @Override
                public void onLoadError(IOException error) {
                    // Logs unless output is muted, then forwards the load error to the registered
                    // listener.
                    if(!RFP.muteLogOutput()) {
                        Log.d("RFP", "Video Player Error", error);
                    }
                    if(onErrorListener != null) {
                        onErrorListener.onError(error);
                    }
                }
            });
        }
        // Preparation runs asynchronously; the outcome arrives through onPlayerStateChanged or
        // onPlayerError.
        player.prepare(mediaSource);
    }

    /**
     * These callbacks are passed null as their MediaPlayer argument, because no MediaPlayer exists
     * here.
     */
    void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    // EventListener implementation
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if(!RFP.muteLogOutput()) {
            // Used only for the log line; any state outside the four known ones prints as null.
            String playbackStateStr = null;
            if (playbackState == Player.STATE_IDLE) {
                playbackStateStr = "IDLE";
            } else if (playbackState == Player.STATE_BUFFERING) {
                playbackStateStr = "BUFFERING";
            } else if (playbackState == Player.STATE_READY) {
                playbackStateStr = "READY";
            } else if (playbackState == Player.STATE_ENDED) {
                playbackStateStr = "ENDED";
            }
            Log.d("RFPVideoView", "playWhenReady = " + playWhenReady + ", playbackState = " + playbackStateStr);
            Log.d("RFPVideoView", "isPlaying = " + isPlaying);
        }

        if(playbackState == Player.STATE_READY) {
            // The first READY after a prepare reveals the surface and notifies the prepared
            // listener; later READY states skip this block.
            if(isPreparing) {
                surfaceView.setVisibility(View.VISIBLE);

                if(onPreparedListener != null) {
                    onPreparedListener.onPrepared(null);
                }
                isPreparing = false;
            }
            // READY with playWhenReady off leaves isPlaying as it was; pause() has already cleared
            // it in that case.
            if(playWhenReady) {
                isPlaying = true;
            }
        }

        if(playbackState == Player.STATE_ENDED) {
            // Turning playWhenReady off at the end keeps the player from restarting by itself
            // after a seek or a re-prepare.
            player.setPlayWhenReady(false);
            isPlaying = false;

            if(onCompletionListener != null) {
                onCompletionListener.onCompletion(null);
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Called when shuffling of media items is enabled or disabled.
     *
     * @param shuffleModeEnabled Whether shuffling is enabled.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if(!RFP.muteLogOutput()) Log.d("RFP", "Video Player Error", error);
        // The purge happens only when a cache was in use and the cause is an unrecognized format;
        // removing the entry keyed by the URI makes the next load fetch from the network.
        if (cache != null && error.getCause() instanceof UnrecognizedInputFormatException) {
            if(!RFP.muteLogOutput()) Log.d("RFP", "UnrecognizedInputFormatException occurred. Remove cache.");

            String cacheKey = CacheUtil.generateKey(videoURI);
            CacheUtil.remove(cache, cacheKey);

            // With MAX_RETRY 3, the first three such errors rebuild the player (numRetry goes 0,
            // 1, 2, then 3); the fourth logs the give-up message, and later ones only purge the
            // entry and notify.
            if (numRetry < MAX_RETRY) {
                if(!RFP.muteLogOutput()) Log.d("RFP", "Reset player, restart video.");
                // The reset clears cache, so setVideoURI takes the shared cache again and builds a
                // fresh player.
                resetPlayer(getContext());
                if (videoURI != null) {
                    setVideoURI(creativeType, videoURI);
                    numRetry++;
                }
            } else if (numRetry == MAX_RETRY){
                if(!RFP.muteLogOutput()) Log.d("RFP", "Give up fetching the video: " + videoURI.toString());
            }
        }
        // The listener is notified for every error, including ones that have just triggered a
        // retry.
        if(onErrorListener != null) {
            onErrorListener.onError(error);
        }
    }

    /**
     * The remaining callbacks are required by the listener interface, and this view takes no
     * action on them.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    public void onPositionDiscontinuity() {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }
}
