/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app
 * calls. The wheel is a platform android.widget.NumberPicker showing the items as strings. */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends FrameLayout {
    private final android.widget.NumberPicker wheel;
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cycleDisable;
    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new android.widget.NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                if (newVal < 0 || newVal >= items.size()) {
                    return;
                }
                selectedIndex = newVal;
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelected(newVal);
                }
            }
        });
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        refresh();
    }

    /** Items are shown through String.valueOf. */
    public void setItems(List<?> list) {
        setItems(list, selectedIndex);
    }

    public void setItems(List<?> list, int index) {
        List<String> newItems = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                newItems.add(String.valueOf(item));
            }
        }
        if (newItems.equals(items)) {
            setSelectedIndex(index);
            return;
        }
        items.clear();
        items.addAll(newItems);
        selectedIndex = clamp(index);
        refresh();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = clamp(index);
        if (!items.isEmpty() && wheel.getValue() != selectedIndex) {
            wheel.setValue(selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    /** Colours apply on API 29+, where the platform wheel supports them. */
    public void setTextColor(int normalColor, int focusColor) {
        // Only focusColor reaches the wheel, and below API 29 nothing changes. The library's own
        // wheel draws unselected items in normalColor and the selected one in focusColor on any
        // API level.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(focusColor);
        }
    }

    /** Size in sp; applies on API 29+. */
    public void setTextSize(float sp) {
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    private int clamp(int index) {
        if (items.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, items.size() - 1);
    }

    private void refresh() {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        wheel.setDisplayedValues(items.isEmpty() ? new String[]{""}
                : items.toArray(new String[0]));
        wheel.setValue(selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Divider style; the values are kept for the caller, the platform wheel draws its own divider. */
    public static class DividerConfig {
        private int color = 0xFF83CDE6;
        private int alpha = 220;
        private float ratio = 0.1f;
        private float thick = 1f;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public float getThick() {
            return thick;
        }

        public void setThick(float thick) {
            this.thick = thick;
        }
    }
}
