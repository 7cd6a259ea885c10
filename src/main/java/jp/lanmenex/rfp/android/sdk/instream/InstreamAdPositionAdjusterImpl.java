/*
 * Maps positions in a list that mixes content items with ads. The ads list is kept sorted by each
 * ad's true position in the combined list, and lookups binary-search a sorted array of those
 * positions. insertAds shifts each new batch's positions by the combined size recorded after the
 * previous batch and keeps only ads that fall within the current content plus the ads before them.
 * The current adapter size should be set before inserting, since that bound depends on it;
 * clearAds resets both sizes and the ads.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;

/**
 * Helper class for adjusting ad positions
 */
public class InstreamAdPositionAdjusterImpl {
    /**
     * insertAds keeps this in ascending position order, so index i here matches index i of the
     * sorted array that the lookups search.
     */
    private List<RFPClickURLInfoModel> ads = new ArrayList<>();

    // Number of items in the adapter the last time we inserted ads
    private int beforeAdapterSize = 0;

    // Current number of items in the adapter
    private int currentAdapterSize = 0;

    public void setCurrentAdapterSize(int currentAdapterSize) {
        this.currentAdapterSize = currentAdapterSize;
    }

    /**
     * Returns what the size of your adapter should be including ad items
     */
    public int getAdjustedCount(int originalCount) {
        int adjustedCount;
        // With no content items no ads are counted, even if some are loaded.
        if (originalCount == 0) {
            adjustedCount = 0;
        } else {
            // Example: 5 content items and ads at 2, 6 and 8 count 2 ads (8 lies past 5 + 2),
            // giving 7.
            int adsSize = getAdsSize(ads, originalCount);
            adjustedCount = originalCount + adsSize;
        }
        return adjustedCount;
    }

    public int getOriginalPosition(int trueAdPosition) {
        int adPosition = -1;
        int index = Arrays.binarySearch(getAdPositions(), trueAdPosition);
        if (index < 0) {
            // The insertion point equals the number of ads before this slot; with ads at 2 and 6,
            // slot 4 has insertion point 1 and maps to content item 3. An ad slot keeps -1.
            adPosition = trueAdPosition - ~index;
        }
        return adPosition;
    }

    public boolean isAd(int trueAdPosition) {
        int index = Arrays.binarySearch(getAdPositions(), trueAdPosition);
        return index >= 0;
    }

    public RFPClickURLInfoModel getAdData(int trueAdPosition) {
        int index = Arrays.binarySearch(getAdPositions(), trueAdPosition);
        if (index >= 0) {
            // Valid only because the ads list and the sorted position array share the same order.
            return ads.get(index);
        }
        return null;
    }

    public void clearAds() {
        ads.clear();
        currentAdapterSize = 0;
        beforeAdapterSize = 0;
    }

    public void insertAds(
            List<? extends RFPClickURLInfoModel> loadedNativeAds) {
        if (loadedNativeAds == null || loadedNativeAds.size() < 1) {
            return;
        }

        int adsSize = getAdsSize(loadedNativeAds, currentAdapterSize);
        int newAdCount = 0;
        for (RFPClickURLInfoModel rawAd : loadedNativeAds) {
            InstreamInfoModelImpl newAd = (InstreamInfoModelImpl) rawAd;

            // Example: if the previous batch left a combined size of 12, an ad the server places
            // at 3 goes to 15.
            final int newAdPosition = newAd.position() + beforeAdapterSize;
            // Ads beyond the current content plus the counted ads are dropped from this batch.
            if (currentAdapterSize + adsSize >= newAdPosition) {
                // The ad model itself is changed to hold its true combined-list position.
                newAd.setPosition(newAdPosition);

                // If an ad with the given position already exists, replace it
                int exchangedIdx = -1;
                int index = 0;
                for (RFPClickURLInfoModel ad : ads) {
                    int position = ((InstreamInfoModelImpl) ad).position();
                    if (newAdPosition == position) {
                        exchangedIdx = index;
                        break;
                    }
                    // Otherwise stop at the first later ad, so the new one goes in before it.
                    if (newAdPosition < position) {
                        break;
                    }
                    index++;
                }

                // An ad at an existing position replaces the old one; otherwise it goes at the
                // scan index, which keeps the list sorted and appends when no later ad exists.
                if (-1 < exchangedIdx) {
                    ads.set(exchangedIdx, newAd);
                } else {
                    ads.add(index, newAd);
                }

                newAdCount++;
            }
        }

        // Recorded as the offset for the next batch's positions.
        beforeAdapterSize = currentAdapterSize + newAdCount;
    }

    List<? extends RFPClickURLInfoModel> getAds() {
        // Returns the live list, so callers see later inserts and clears.
        return ads;
    }

    private int[] getAdPositions() {
        int[] adPositions = new int[ads.size()];
        for (int i = 0; i < ads.size(); i++) {
            InstreamInfoModelImpl ad = (InstreamInfoModelImpl) ads.get(i);
            adPositions[i] = ad.position();
        }
        // Sorting keeps binarySearch valid regardless of list order.
        Arrays.sort(adPositions);
        return adPositions;
    }

    private int getAdsSize(
            List<? extends RFPClickURLInfoModel> ads,
            int originalCount) {
        int adsSize = 0;
        for (RFPClickURLInfoModel rawAd : ads) {
            InstreamInfoModelImpl ad = (InstreamInfoModelImpl) rawAd;
            // Each counted ad extends the range by one, so for content size 5 an ad at 6 still
            // fits once one earlier ad is counted.
            if (ad.position() <= originalCount + adsSize) {
                adsSize++;
            }
        }
        return adsSize;
    }
}
