/*
 * Stand-in for the TiSDK beauty panel (not served by any registry): only the members this app
 * calls. A plain FrameLayout bound to a TiSDKManager; it starts hidden, showPanel shows it and
 * closePanel hides it again.
 */
package cn.tillusory.tiui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.tillusory.sdk.TiSDKManager;

public class TiPanelLayout extends FrameLayout {
    private TiSDKManager tiSDKManager;

    public TiPanelLayout(Context context) {
        this(context, null);
    }

    public TiPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    /** Binds the panel to the manager whose settings it edits. */
    public void init(TiSDKManager tiSDKManager) {
        if (tiSDKManager == null) throw new NullPointerException("tiSDKManager");
        this.tiSDKManager = tiSDKManager;
    }

    public void showPanel() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the panel; true when it was showing (so its settings may have changed). */
    public boolean closePanel() {
        boolean wasShowing = getVisibility() == View.VISIBLE;
        setVisibility(View.GONE);
        return wasShowing;
    }
}
