// Stand-in for Fabric: starting its kits (crash reports) does nothing here.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
