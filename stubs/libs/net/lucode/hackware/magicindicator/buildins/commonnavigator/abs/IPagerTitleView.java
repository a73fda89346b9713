/* Stand-in for the MagicIndicator library (not served by any registry): only the members this app
   calls. A title in a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
