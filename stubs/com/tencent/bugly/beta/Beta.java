/* Stand-in for Tencent Bugly's upgrade check, whose server can't be had here: it only logs the ask. */
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    public static void checkUpgrade() {
        Log.i("Beta", "upgrade check asked for");
    }
}
