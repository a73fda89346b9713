/* Stand-in for the Agora RTC SDK (not served by any registry): only the members this app uses. */
package io.agora.rtc.video;

import android.view.View;

/** Where a user's video is drawn: a view (from RtcEngine.CreateRendererView), a mode and a uid. */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
