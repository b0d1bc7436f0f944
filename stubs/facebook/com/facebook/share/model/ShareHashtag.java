// Stand-in for the Facebook SDK's com.facebook.share.model.ShareHashtag: the hashtag a share
// carries. ShareDialog can't share here, so nothing reads the hashtag and it is not kept.
package com.facebook.share.model;

public final class ShareHashtag {

    public static final class Builder {

        public Builder setHashtag(String hashtag) {
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag();
        }
    }
}
