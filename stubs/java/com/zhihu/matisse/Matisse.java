// Stand-in for Matisse 0.5 (com.zhihu.matisse.Matisse): from(activity).choose(types)... builds a
// SelectionCreator whose forResult opens the platform image picker; obtainResult/obtainPathResult
// read the picked items from the result intent (Matisse's own extras if present, else getData()).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (uris == null) {
            uris = new ArrayList<>();
            if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        return uris;
    }

    /**
     * Paths of the picked items; a picked item known only by a content Uri comes back as that Uri's
     * string (Luban accepts it).
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths == null) {
            paths = new ArrayList<>();
            for (Uri uri : obtainResult(data)) {
                paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            }
        }
        return paths;
    }
}
