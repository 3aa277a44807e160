// Stand-in for Crashlytics: the crash report kit that Fabric.with takes; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
