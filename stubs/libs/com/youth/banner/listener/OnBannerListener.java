/* Stand-in for the youth Banner library, 1.4.x API (not served by any registry): click callback
   with the index of the tapped image. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
