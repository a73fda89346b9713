/* Stand-in for the MagicIndicator library (not served by any registry): only the members this app
   calls. Where one title sits inside the navigator: the whole tab and its text. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;
}
