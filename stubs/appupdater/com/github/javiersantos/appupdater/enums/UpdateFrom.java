// Stand-in for com.github.javiersantos.appupdater.enums.UpdateFrom: where AppUpdater looks for
// a newer version.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
