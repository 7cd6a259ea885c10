// Stand-in for the fenvinor ad SDK (not served): fetches ads from the base URL in system property fenvinor.ad.base.
package com.fenvinor.android.sdk.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvinor.android.sdk.R;
import com.fenvinor.android.sdk.http.ImpTask;
import com.fenvinor.android.sdk.instream.InstreamAdViewBinderImpl;
import com.fenvinor.android.sdk.model.IconInfoModelImpl;
import com.fenvinor.android.sdk.util.AppInstallationMonitor;

/** Shows one ad in the given layout (custom_instream_* ids); a click opens its URL. */
public class IconAdView2 extends FrameLayout {
    protected TextView adText;
    private IconInfoModelImpl item;

    public IconAdView2(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        adText = (TextView) findViewById(R.id.custom_instream_ad_text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppInstallationMonitor().addMonitorAppClickInfo(getContext(), item);
            }
        });
    }

    public void setItem(IconInfoModelImpl model) {
        item = model;
        InstreamAdViewBinderImpl.bind(this, model);
        setVisibility(VISIBLE);
        new ImpTask(getContext()).execute(model);
    }
}
