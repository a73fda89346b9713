/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app
 * calls. One wheel over a list of items, with an optional label beside it. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public abstract class SinglePicker<T> extends WheelPicker {
    protected final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private String label = "";
    private WheelView wheelView;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        setItems(items);
    }

    protected void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (wheelView != null) {
            wheelView.setItems(this.items, selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Index of the item the wheel opens on; out of range values are clamped when shown. */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (wheelView != null) {
            wheelView.setSelectedIndex(selectedIndex);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        wheelView = createWheelView();
        wheelView.setItems(items, selectedIndex);
        selectedIndex = wheelView.getSelectedIndex();
        wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedIndex = index;
            }
        });
        layout.addView(wheelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setPadding(dp(8), 0, 0, 0);
            layout.addView(labelView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        onItemPicked(index, items.get(index));
    }

    /** Called with the selected item when the submit button is pressed. */
    protected abstract void onItemPicked(int index, T item);
}
