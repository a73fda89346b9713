/* Stand-in for the XPopup library (not served by any registry): only the members this app
   calls. Loads an image of the image viewer and fetches its file. */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
