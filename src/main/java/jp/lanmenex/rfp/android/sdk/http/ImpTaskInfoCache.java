/*
 * Keeps a process-wide list of identifiers for impressions that were sent successfully. Callers
 * can filter candidates with getListNotContained and reset the list with clear.
 */
package jp.lanmenex.rfp.android.sdk.http;

import java.util.ArrayList;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;

/**
 * 重複実行を避けるため、Impを実行済みかどうかを管理するCacheクラス
 */
public class ImpTaskInfoCache {
    /**
     * The list grows until clear is called, and each contains check scans it linearly.
     */
    private static List<String> cache = new ArrayList<String>();

    public static boolean contains(RFPClickURLInfoModel model) {
        return cache.contains(getCustomIdentifier(model));
    }

    public static List<RFPClickURLInfoModel> getListNotContained(
            List<RFPClickURLInfoModel> models) {
        List<RFPClickURLInfoModel> notContained = new ArrayList<RFPClickURLInfoModel>();
        for (RFPClickURLInfoModel model : models) {
            if (!contains(model)) {
                notContained.add(model);
            }
        }
        return notContained;
    }

    public static void clear() {
        cache.clear();
    }

    /**
     * This method is package-private, so only code in the http package, such as ImpTask, records
     * entries. It does not check for duplicates.
     */
    static void setInfo(RFPClickURLInfoModel model) {
        cache.add(getCustomIdentifier(model));
    }

    /**
     * The identifier joins ad id and session id, so ad 12 in session s1 gives "12:s1". The same ad
     * in a new session therefore counts as not yet sent.
     */
    private static String getCustomIdentifier(RFPClickURLInfoModel model) {
        return model.ad_id() + ":" + model.session_id();
    }
}
