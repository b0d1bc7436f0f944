// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog. A photo is shared
// through the Facebook app, and there is no Facebook app or network here, so the dialog can't
// be shown and showing it does nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    public void show(SharePhotoContent content) {
    }
}
