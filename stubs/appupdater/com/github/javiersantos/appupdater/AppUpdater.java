// Stand-in for com.github.javiersantos:appupdater (AppUpdater), which Maven Central does not
// serve. The real one reads the app's store page to find a newer version; no store can be
// reached from here, so no newer version is ever found and nothing is shown.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public void start() {
    }
}
