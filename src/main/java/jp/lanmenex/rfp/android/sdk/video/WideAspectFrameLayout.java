/*
 * Measures itself as a 16:9 box whose height follows the given width; VideoAdView uses it as the
 * edit-mode placeholder.
 */
package jp.lanmenex.rfp.android.sdk.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 16:9の横幅比率のViewGroup
 */
class WideAspectFrameLayout extends FrameLayout {
    public WideAspectFrameLayout(@NonNull Context context) {
        super(context);
    }

    public WideAspectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WideAspectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16:9の比率を楽に計算するため、16分割した1の比率基準値から
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec whatever its mode, and height is rounded, e.g. 1080 gives
        // 607.5 and so 608; both are then forced with EXACTLY.
        double perRatio = width / 16d;
        int height = (int) Math.round(9 * perRatio);
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
