// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhotoContent: the photos and
// hashtag of one share. ShareDialog can't share here, so nothing reads them and they are not kept.
package com.facebook.share.model;

public final class SharePhotoContent {

    public static final class Builder {

        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
