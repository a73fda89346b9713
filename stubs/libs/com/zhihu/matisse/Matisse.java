/* Stand-in for the Matisse library (not served by any registry): only the members this app calls.
 * Picking goes through the system content chooser (see SelectionCreator); obtainPathResult turns
 * the returned Intent into file paths. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** Extra a caller may use to hand selected paths back directly (ArrayList<String> or String[]). */
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static Context appContext;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        Context context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }

    /**
     * Paths of the picked items: the path extra if present, else every uri of the clip data, else
     * the data uri. file: uris give their path, content: uris the _data column when the provider
     * has one, anything else the uri string.
     */
    public static List<String> obtainPathResult(Intent data) {
        if (data == null) {
            return Collections.emptyList();
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            return paths;
        }
        String[] pathArray = data.getStringArrayExtra(EXTRA_RESULT_SELECTION_PATH);
        List<String> result = new ArrayList<>();
        if (pathArray != null) {
            Collections.addAll(result, pathArray);
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(pathOf(uri));
                }
            }
        } else if (data.getData() != null) {
            result.add(pathOf(data.getData()));
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            Context context = context();
            if (context != null) {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("_data");
                        if (index >= 0 && !cursor.isNull(index)) {
                            return cursor.getString(index);
                        }
                    }
                } catch (RuntimeException ignored) {
                    // the provider has no _data column or refused the query
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return uri.toString();
    }

    private static Context context() {
        if (appContext != null) {
            return appContext;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
