// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
// Response: {"ads":[{"title":"..","description":"..","displayed_advertiser":"..","click_url":"..","imp_url":".."}]} (all optional but "ads").
package com.fenvinor.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IconInfoModelImpl extends ADVSInstreamInfoModel {
    public String title() {
        return title;
    }

    public String description() {
        return description;
    }

    public String displayed_advertiser() {
        return advertiser;
    }

    public static List<ADVSClickURLInfoModel> parseJson(String json) throws JSONException {
        JSONArray ads = new JSONObject(json).getJSONArray("ads");
        List<ADVSClickURLInfoModel> list = new ArrayList<ADVSClickURLInfoModel>();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject o = ads.getJSONObject(i);
            IconInfoModelImpl m = new IconInfoModelImpl();
            m.title = o.optString("title", null);
            m.description = o.optString("description", null);
            m.advertiser = o.optString("displayed_advertiser", null);
            m.clickUrl = o.optString("click_url", null);
            m.impUrl = o.optString("imp_url", null);
            list.add(m);
        }
        return list;
    }
}
