/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app
 * calls. Common wheel style values; text size, colour and cycling reach the wheels, the rest is kept. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker extends ConfirmPopup {
    private int textSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = Color.BLACK;
    private int textPadding = -1;
    private float lineSpaceMultiplier = 2.0f;
    private boolean cycleDisable = true;
    private int offset = 3;
    private boolean dividerVisible = true;
    private WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    private boolean useWeight;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /** A wheel with this picker's style applied. */
    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setCycleDisable(cycleDisable);
        return wheelView;
    }

    public int getTextSize() {
        return textSize;
    }

    /** Size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int focusColor) {
        this.textColorFocus = focusColor;
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.textColorNormal = normalColor;
        this.textColorFocus = focusColor;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public float getLineSpaceMultiplier() {
        return lineSpaceMultiplier;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    public boolean isCycleDisable() {
        return cycleDisable;
    }

    /** true: the wheel stops at the first and last item instead of wrapping around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public WheelView.DividerConfig getDividerConfig() {
        return dividerConfig;
    }

    public void setDividerConfig(WheelView.DividerConfig dividerConfig) {
        this.dividerConfig = dividerConfig;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }
}
