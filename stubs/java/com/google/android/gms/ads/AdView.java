// Stand-in for the ad service's banner view: no ad network here, so it stays an empty view group, as a banner is before its ad arrives.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the library's AdView, which fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
