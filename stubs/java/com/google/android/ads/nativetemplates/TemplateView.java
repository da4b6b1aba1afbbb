package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import placeholder.AdBox;

/**
 * Stand-in for the native templates' TemplateView: inflated from XML, it shows a placeholder
 * box with the word "Ad" once a native ad is set.
 */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        TextView box = AdBox.create(getContext());
        box.setMinHeight((int) (90 * getResources().getDisplayMetrics().density));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
