/*
 * A process-wide list of third-party impression URLs that were requested successfully.
 */
package jp.lanmenex.rfp.android.sdk.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 重複実行を避けるため、TpImpを実行済みかどうかを管理するCacheクラス
 */
public class TpImpTaskInfoCache {
    /**
     * Entries are compared by full URL string. add does not remove duplicates.
     */
    private static List<String> cache = new ArrayList<String>();

    public static boolean contains(String url) {
        return cache.contains(url);
    }

    public static void add(String url) {
        cache.add(url);
    }

    public static void clear() {
        cache.clear();
    }
}
