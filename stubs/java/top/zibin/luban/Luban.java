// Stand-in for Luban 1.1 (top.zibin.luban.Luban): with(context).load(path | file | list).get()
// compresses each image: decoded with a power-of-two sample size so the longer side is at most
// 1280px, re-encoded as JPEG (quality 60) into <cacheDir>/luban_disk_cache, one file per input.
// A path may also be a content:// Uri string. An input that does not decode comes back as is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A builder keeps its inputs in call order, and get() walks them, reading the bounds first to
 * choose a sample size and then decoding, so the returned list matches the inputs one for one and
 * in order; any IOException ends the whole call, and since inputs are never cleared, each further
 * get() writes a fresh set of files.
 */
public class Luban {
    private final Context context;
    private final List<Object> inputs = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        inputs.add(path);
        return this;
    }

    public Luban load(File file) {
        inputs.add(file);
        return this;
    }

    public <T> Luban load(List<T> list) {
        inputs.addAll(list);
        return this;
    }

    public List<File> get() throws IOException {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        List<File> result = new ArrayList<>();
        for (Object input : inputs) {
            String path = input instanceof File ? ((File) input).getPath() : String.valueOf(input);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            int longer = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longer / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = longer > 0 ? decode(path, options) : null;
            if (bitmap == null) {
                result.add(new File(path));
                continue;
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            result.add(out);
        }
        return result;
    }

    private Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        if (!path.startsWith("content:")) {
            return BitmapFactory.decodeFile(path, options);
        }
        InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
