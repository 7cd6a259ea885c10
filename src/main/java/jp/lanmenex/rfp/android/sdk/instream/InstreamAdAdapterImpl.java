/*
 * Wraps an app's ListAdapter so that in-stream ads appear among its rows. The constructor builds a
 * position adjuster and an ad placer that share it, forwards the wrapped adapter's change events,
 * and relays placer events to the client listener set through setAdListener. Most list queries
 * first ask the adjuster whether a merged position is an ad. Ad positions are served from the
 * adjuster's ad data and drawn by the placer; other positions are mapped back to the original
 * index and delegated. loadAd starts the placer and records the merged size in the adjuster.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

public class InstreamAdAdapterImpl<T extends ListAdapter>
    extends BaseAdapter
    implements RFPInstreamAdAdapter<T>
{
    private RFPInstreamAdLoadListener clientAdListener;
    private final RFPInstreamAdPlacer adPlacer;
    private final T originalAdapter;
    /**
     * This single adjuster is also handed to the placer, so both work from the same mapping
     * between merged and original positions.
     */
    private final InstreamAdPositionAdjusterImpl adjuster;

    public InstreamAdAdapterImpl(
            Context context,
            T originalAdapter,
            String adSpotId,
            int adCount,
            List<Integer> positions) {

        this.adjuster = new InstreamAdPositionAdjusterImpl();
        this.adPlacer = new InstreamAdPlacerImpl(
            context, this.adjuster, adSpotId, adCount,
            positions);

        this.originalAdapter = originalAdapter;
        // Forwarding these events makes the list redraw with ads kept in place whenever the
        // wrapped data changes.
        this.originalAdapter.registerDataSetObserver(
        new DataSetObserver() {
                @Override
                public void onChanged() { notifyDataSetChanged(); }

                @Override
                public void onInvalidated() { notifyDataSetInvalidated(); }
            });

        // Forward placer events to the client listener
        adPlacer.setAdListener(new RFPInstreamAdPlacerListener() {
            @Override
            public void onAdsLoaded(List<? extends RFPInstreamInfoModel> ads) {
                // Notifying first lets the list query the new merged count before the client is
                // told.
                notifyDataSetChanged();

                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFinishLoadingAds();
                }
            }

            @Override
            public void onAdMainImageLoaded(String imageUrlString) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFinishLoadingMainImage(imageUrlString);
                }
            }

            @Override
            public void onAdIconImageLoaded(String imageUrlString) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFinishLoadingIconImage(imageUrlString);
                }
            }

            @Override
            public void onAdsLoadedFail(String error) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFailToLoadAdError(error);
                }
            }

            @Override
            public void onAdImageLoadedFail(String imageUrlString, String error) {
                // Only the error text reaches the client; the image URL is dropped.
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFailToLoadImageError(error);
                }
            }

            @Override
            public void onAdClicked(String urlString) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidClick(urlString);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        if (clientAdListener != null) {
            clientAdListener.instreamAdLoaderDidStartLoadingAd();
        }
        // The merged count is read after the placer starts, through the adjuster's current state.
        adPlacer.loadAd();
        adjuster.setCurrentAdapterSize(getCount());
    }

    @Override
    public void setAdListener(RFPInstreamAdLoadListener listener) {
        this.clientAdListener = listener;
    }

    @Override
    public int getCount() {
        int originalCount = originalAdapter.getCount();
        // The count maps the original row count to the total with ad rows included.
        return adjuster.getAdjustedCount(originalCount);
    }

    @Override
    public int getViewTypeCount() {
        // One extra type is reserved for ads as type 0. With two original types, 0 and 1, the
        // merged adapter has three: ads are 0, and the originals shift to 1 and 2.
        return originalAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (adjuster.isAd(position)) {
            return 0;
        } else {
            final int ad_adjusted_position = adjuster.getOriginalPosition(position);
            // The +1 keeps original types clear of the ad type 0.
            return originalAdapter.getItemViewType(ad_adjusted_position) + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // getAdData returns null for non-ad positions, which sends them to the wrapped adapter.
        Object adData = adjuster.getAdData(position);
        if (adData == null) {
            final int ad_adjusted_position = adjuster.getOriginalPosition(position);
            return originalAdapter.getItem(ad_adjusted_position);
        } else {
            return adData;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are merged positions, so a row's id changes whenever ads are inserted before it.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Ad rows are always enabled; other rows follow the wrapped adapter at their original
        // index.
        return adjuster.isAd(position) || originalAdapter.isEnabled(adjuster.getOriginalPosition(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Delegating alone is correct here because ad rows are always enabled, so only the
        // original rows can be disabled.
        return originalAdapter.areAllItemsEnabled();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RFPClickURLInfoModel adData = adjuster.getAdData(position);
        if (adData == null) {
            final int ad_adjusted_position = adjuster.getOriginalPosition(position);
            return originalAdapter.getView(ad_adjusted_position, view, viewGroup);
        } else {
            // The recycled view is passed to the placer, which builds or reuses the ad row.
            return adPlacer.placeAd((RFPInstreamInfoModel) adData, view, viewGroup);
        }
    }
}
