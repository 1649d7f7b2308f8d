/*
 * FrameLayout that shows a native ad's headline as a single TextView on a background color taken
 * from NativeAdStyles; the two setters are independent and may be called in either order.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.media.NativeAdStyles;

/**
 * Shows a native ad's headline on the background its styles give.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyles styles) {
        setBackgroundColor(styles.backgroundColor);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        // Clearing the children before adding the new TextView keeps exactly one headline after
        // repeated calls, while the background set on the layout itself stays.
        removeAllViews();
        addView(headline);
    }
}
