/*
 * Tells the grid how many spans each position takes. AdMob, StartApp and AppLovin native ad
 * entries and String entries in MainActivity.gridItems take 2; everything else takes 1.
 */
package app.ads;

import androidx.recyclerview.widget.GridLayoutManager;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.MainActivity;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

public final class NativeAdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        // Positions outside gridItems, including any position on an empty list, fall back to 1
        // instead of reading past the end.
        if (MainActivity.gridItems.size() > 0 && MainActivity.gridItems.size() > position){
            Object nativeAdObject = MainActivity.gridItems.get(position);
            if (nativeAdObject instanceof NativeAd || nativeAdObject instanceof NativeAdDetails || nativeAdObject instanceof MaxNativeAdView || nativeAdObject instanceof String) {
                System.out.println("CEK NATIVE APPLOVIN : " + nativeAdObject);
                return 2;
            }
        }

        return 1;
    }
}
