package cn.garnetro.library.mvvmbase.config;

import android.content.Context;
import android.os.Environment;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.utils.SpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

/**
 * App settings kept as a Properties file in the app's private "config" directory, plus the fixed
 * values that requests send (device id, city, source, channel).
 */
public class AppConfig {
    private static final String APP_CONFIG = "config";

    /**
     * Where shared screenshots are written; the directory may not exist yet.
     */
    public static final String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/shiwu/image";

    private static final String SOURCE = "shiwu";
    private static final String CHANNEL = "official";

    private static AppConfig appConfig;

    private final Context context;

    private AppConfig(Context context) {
        this.context = context;
    }

    /**
     * One instance per application object; a new application (as in tests) gets its own.
     */
    public static synchronized AppConfig getAppConfig(Context context) {
        Context app = context.getApplicationContext();
        if (appConfig == null || appConfig.context != app) {
            appConfig = new AppConfig(app);
        }
        return appConfig;
    }

    /**
     * A random id made on first use and kept in the config file, so it stays the same for this
     * install.
     */
    public static synchronized String getDeviceId() {
        AppConfig config = getAppConfig(BaseApplication.getContext());
        String id = config.get("app.deviceId");
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            config.set("app.deviceId", id);
        }
        return id;
    }

    public static String getDeviceToken() {
        return getDeviceId();
    }

    /**
     * The located city as the location code stores it ("" before the first fix).
     */
    public static String getCity() {
        return SpUtils.getString(Constants.cityKey);
    }

    public static String getSource() {
        return SOURCE;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    public static boolean isBackground() {
        return BaseApplication.isAppInBackground();
    }

    public String get(String key) {
        return get().getProperty(key);
    }

    /**
     * A copy of the stored settings; empty when nothing is stored yet.
     */
    public synchronized Properties get() {
        Properties props = new Properties();
        File file = getFile();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return props;
    }

    /**
     * Adds or replaces the given keys, keeping the others.
     */
    public synchronized void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        save(props);
    }

    public synchronized void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        save(props);
    }

    public synchronized void remove(String... keys) {
        Properties props = get();
        for (String key : keys) {
            props.remove(key);
        }
        save(props);
    }

    private File getFile() {
        return new File(context.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
    }

    private void save(Properties props) {
        try (FileOutputStream out = new FileOutputStream(getFile())) {
            props.store(out, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
