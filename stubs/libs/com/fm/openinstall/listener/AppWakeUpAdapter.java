/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
