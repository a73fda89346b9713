/* Stand-in for the MagicIndicator library (not served by any registry): only the members this app
   calls. A title whose colour moves from normal to selected as its page is selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
