/* Written for this project from how its own code uses it: the small floating window (the room owner's picture and a close button) shown over other apps while a live room is minimised. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melrimex.chat.melrimex.R;

/** Holds R.layout.desktop_layout: desktop_item_view with small_size_preview1 and clocse. */
public class DesktopLayout extends FrameLayout {

    public DesktopLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.desktop_layout, this, true);
    }
}
