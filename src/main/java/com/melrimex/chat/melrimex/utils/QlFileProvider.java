/* Written for this project from how its own code uses it: the FileProvider whose authority the photo pickers and the updater name ("com.melrimex.chat.melrimex.utils.QlFileProvider"). */
package com.melrimex.chat.melrimex.utils;

import android.support.v4.content.FileProvider;

/** Shares the app's files (see res/xml/ql_file_paths.xml) with the camera and the installer. */
public class QlFileProvider extends FileProvider {
    public static final String AUTHORITY = "com.melrimex.chat.melrimex.utils.QlFileProvider";
}
