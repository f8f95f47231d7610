// Stand-in for the ad service's banner; there is no ad network, a loaded ad is a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        // No ad network to ask for the unit's ads.
    }

    /**
     * Shows placeholder text at once; the real banner requests its ad over the network.
     */
    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setWidth(Math.round(adSize.width * density));
        setHeight(Math.round(adSize.height * density));
        showPlaceholder();
    }

    public void destroy() {
        // No ad network connection to release.
    }

    /** The plain "Ad" placeholder that stands for a loaded ad. */
    void showPlaceholder() {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setText("Ad");
    }
}
