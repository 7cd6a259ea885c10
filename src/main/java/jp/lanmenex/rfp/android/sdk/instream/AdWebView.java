/*
 * WebView for ad HTML that hides itself while loading and shows itself once the page finishes. The
 * page-finished callback applies a zoom factor from a dimension resource to the document body,
 * hides the optional progress bar and makes the view visible. setSize converts mdpi sizes to
 * device pixels with the same zoom, so the layout matches the scaled content. The constructor
 * turns off click, long-press and focus.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jp.lanmenex.rfp.android.sdk.R;

public class AdWebView extends WebView {
    private ProgressBar progress;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Scale the loaded html by the configured zoom dimension
            float zoom = getResources().
                getDimension(R.dimen.rfp_instream_web_js_document_body_style_zoom);
            // The zoom is injected as JavaScript after load because the body does not exist before
            // then.
            view.loadUrl("javascript:document.body.style.zoom = " + String.valueOf(zoom) + ";");

            // progress stays null when only the three-argument loadData has been used.
            if (progress != null) progress.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getSettings().setJavaScriptEnabled(true);

        setWebViewClient(webViewClient);
        setClickable(false);
        setLongClickable(false);
        setFocusable(false);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // The view stays hidden until onPageFinished, so unzoomed content is never shown.
        setVisibility(View.INVISIBLE);
        super.loadData(data, mimeType, encoding);
    }

    public void loadData(String data, String mimeType, String encoding, ProgressBar progress) {
        this.progress = progress;
        // progress is used without a null check, so callers must pass a real ProgressBar.
        this.progress.setVisibility(View.VISIBLE);
        loadData(data, mimeType, encoding);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A width of zero or less keeps the current layout width, while height is always replaced;
        // the view must already have layout params.
        if (width > 0) layoutParams.width = convertMdpiToDeviceDpi(width);
        layoutParams.height = convertMdpiToDeviceDpi(height);
        setLayoutParams(layoutParams);
    }

    private int convertMdpiToDeviceDpi(int sourceSize) {
        float dpi = getResources().getDisplayMetrics().density;
        float zoom = getResources().
            getDimension(R.dimen.rfp_instream_web_js_document_body_style_zoom);
        // Rounding happens before the zoom is applied, and the cast then truncates: with size 100,
        // density 2 and zoom 1.5 the result is (200 + 0.5) * 1.5 = 300.75, giving 300.
        return (int)((sourceSize * dpi + 0.5f) * zoom);
    }
}
