// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.instream;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvinor.android.sdk.R;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

public abstract class InstreamAdViewBinderImpl {
    public InstreamAdViewBinderImpl(Context context) {
    }

    public abstract View createView(ViewGroup parent, int layoutType);

    public void bindAdData(View parent, ADVSInstreamInfoModel ad) {
        bind(parent, ad);
    }

    /** Fills the custom_instream_* views that the layout has. */
    public static void bind(View parent, ADVSInstreamInfoModel ad) {
        setText(parent, R.id.custom_instream_advertiser_name, ad.title);
        setText(parent, R.id.custom_instream_ad_text, ad.content());
        setText(parent, R.id.custom_instream_sponsor_name, ad.displayedAdvertiser());
    }

    private static void setText(View parent, int id, String text) {
        View v = parent.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }
}
