// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhoto: one photo to share.
// ShareDialog can't share here, so nothing reads the photo's bitmap and it is not kept.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {

    public static final class Builder {

        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
