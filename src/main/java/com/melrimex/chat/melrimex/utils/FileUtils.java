/* Written for this project from how its own code uses it: the app's folders for recordings and the JSON files shipped in its assets. */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;

import com.melrimex.chat.melrimex.global.QlApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The path of the folder name (it may hold slashes) inside the app's own storage: the
     * external files folder when there is one, else the internal one. The folder is not created.
     */
    public static String getDir(String name) {
        Context context = QlApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, name).getAbsolutePath();
    }

    /** The text of the asset fileName, read as UTF-8. Throws when it cannot be read. */
    public static String getJson(String fileName, Context context) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
