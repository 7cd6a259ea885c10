/*
 * Inflates ad item views and fills them from ad data. createView inflates a layout and stores a
 * holder of its subviews as the view's tag. bindAdData reads that tag back, sets text and web view
 * content, then starts separate image loads for the main image and the advertiser icon. Each load
 * shows its progress bar, hides it when done and reports the result to the listener the placer
 * set.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

public class InstreamAdViewBinderImpl implements RFPInstreamAdViewBinder {

    private final Context context;

    /**
     * Caches subview lookups once per inflated view; a field is null when the layout lacks that
     * view, which is why setData checks each one.
     */
    static class AdViewHolder {
        private final TextView advertiserName;
        private final ImageView advertiserLogo;
        private final ProgressBar advertiserLogoIndicator;
        private final TextView adText;
        private final ImageView adImage;
        private final ProgressBar adIndicator;
        private final AdWebView adWebView;
        private final TextView adSponsoredLabel;

        void setData(InstreamInfoModelImpl adData) {
            if (advertiserName != null) {
                advertiserName.setText(adData.title());
            }
            if (adText != null) {
                adText.setText(adData.content());
            }
            if (adWebView != null) {
                // The web view is sized from the ad's dimensions before its HTML loads; the ad
                // indicator passed here is also the progress bar used by loadAdImage.
                adWebView.setSize((int)adData.width(), (int)adData.height());
                adWebView.loadData(adData.html(), "text/html; charset=utf-8", "UTF-8", adIndicator);
                adWebView.invalidate();
            }
            final String displayedAdvertiser = adData.displayedAdvertiser();
            // The label is only overwritten for a non-empty advertiser; otherwise it keeps the
            // layout's text or whatever an earlier bind of a reused view left.
            if (adSponsoredLabel != null && displayedAdvertiser != null && displayedAdvertiser.length() > 0) {
                adSponsoredLabel.setText(displayedAdvertiser);
            }
        }

        AdViewHolder(View adView) {
            this.advertiserName = (TextView) adView.findViewById(R.id.rfp_instream_advertiser_name);
            this.advertiserLogo = (ImageView) adView.findViewById(R.id.rfp_instream_advertiser_icon);
            this.advertiserLogoIndicator = (ProgressBar) adView.findViewById(R.id.rfp_instream_advertiser_icon_indicator);
            this.adText = (TextView) adView.findViewById(R.id.rfp_instream_ad_text);
            this.adImage = (ImageView) adView.findViewById(R.id.rfp_instream_ad_image);
            this.adIndicator = (ProgressBar) adView.findViewById(R.id.rfp_instream_ad_indicator);
            this.adWebView = (AdWebView) adView.findViewById(R.id.rfp_instream_ad_webview);
            this.adSponsoredLabel = (TextView) adView.findViewById(R.id.rfp_instream_ad_sponsored);
        }
    }

    public InstreamAdViewBinderImpl(Context context) {
        this.context = context;
    }

    public View createView(ViewGroup parent, int layoutId) {
        // Inflated against the parent for layout params but not attached, leaving attachment to
        // the list.
        View adView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        AdViewHolder adViewHolder = new AdViewHolder(adView);
        // bindAdData reads this tag back as the holder, so views bound here must come from
        // createView.
        adView.setTag(adViewHolder);
        return adView;
    }

    @Override
    public void bindAdData(View adView, RFPInstreamInfoModel adData) {
        InstreamInfoModelImpl adDataImpl = (InstreamInfoModelImpl) adData;
        AdViewHolder adViewHolder = (AdViewHolder) adView.getTag();

        adViewHolder.setData(adDataImpl);

        // The main image and the icon load independently, each with its own progress bar.
        loadAdImage(adDataImpl, adViewHolder.adImage, adViewHolder.adIndicator);
        loadAdIconImage(adDataImpl, adViewHolder.advertiserLogo, adViewHolder.advertiserLogoIndicator);
    }

    protected void loadAdImage(RFPInstreamInfoModel adData, ImageView adImage, final ProgressBar progress) {
        String url = adData.creative_url();
        // With an empty URL there is no progress and no load, so the image view keeps whatever it
        // showed before, as on a reused view.
        if (!TextUtils.isEmpty(url)) {
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }

            // A new loader per call, with a listener that captures this call's progress bar.
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.setListener(new RFPInstreamAdImageLoaderListener() {
                @Override
                public void onAdImageLoadedFail(String url, String errorMsg) {
                    // The listener field is read when the callback runs, so a listener set after
                    // the load started still receives it.
                    if (internalAdListener != null) {
                        internalAdListener.onAdImageLoadedFail(url, errorMsg);
                    }
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdImageLoaded(String url) {
                    if (internalAdListener != null) {
                        // Success reports differ by image: main image here, icon in
                        // loadAdIconImage; failures of both share onAdImageLoadedFail.
                        internalAdListener.onAdMainImageLoaded(url);
                    }
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
            });
            imageLoader.load(adImage, url);
        }
    }

    protected void loadAdIconImage(RFPInstreamInfoModel adData, ImageView iconImage, final ProgressBar progress) {
        String url = adData.icon_creative_url();
        if (!TextUtils.isEmpty(url)) {
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }

            ImageLoader imageLoader = new ImageLoader();
            imageLoader.setListener(new RFPInstreamAdImageLoaderListener() {
                @Override
                public void onAdImageLoadedFail(String url, String errorMsg) {
                    if (internalAdListener != null) {
                        internalAdListener.onAdImageLoadedFail(url, errorMsg);
                    }
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdImageLoaded(String url) {
                    if (internalAdListener != null) {
                        internalAdListener.onAdIconImageLoaded(url);
                    }
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
            });
            imageLoader.load(iconImage, url);
        }
    }

    /**
     * Set by the placer whenever its own listener or binder changes; null means results are not
     * reported.
     */
    private RFPInstreamAdPlacerListener internalAdListener;
    public void setAdListener(RFPInstreamAdPlacerListener adListener) {
        this.internalAdListener = adListener;
    }
}
