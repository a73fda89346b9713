/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app
 * calls. A single wheel of numbers from a range. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends SinglePicker<Number> {
    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<Number>());
    }

    /** Items start, start + step, ... up to and including end. */
    public void setRange(int startNumber, int endNumber, int step) {
        List<Number> numbers = new ArrayList<>();
        if (step > 0) {
            for (int i = startNumber; i <= endNumber; i += step) {
                numbers.add(i);
            }
        }
        setItems(numbers);
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @Override
    protected void onItemPicked(int index, Number item) {
        if (onNumberPickListener != null) {
            onNumberPickListener.onNumberPicked(index, item);
        }
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
