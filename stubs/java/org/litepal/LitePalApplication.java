// Stand-in for LitePal 3.x (org.litepal.LitePalApplication): an Application that records itself as
// the context the LitePal stand-in opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
