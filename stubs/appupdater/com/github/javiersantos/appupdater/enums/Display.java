// Stand-in for com.github.javiersantos.appupdater.enums.Display: how AppUpdater would show a
// newer version.
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}
