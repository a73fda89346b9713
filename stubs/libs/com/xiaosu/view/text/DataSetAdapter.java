/* Stand-in for the VerticalRollingTextView library (not served by any registry): only the members
   this app calls. Holds the items and turns each into the text to show. */
package com.xiaosu.view.text;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSetAdapter<T> {
    private final List<T> mData;

    public DataSetAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract CharSequence text(T t);

    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int index) {
        return mData.get(index);
    }

    final CharSequence getText(int index) {
        return text(getItem(index));
    }
}
