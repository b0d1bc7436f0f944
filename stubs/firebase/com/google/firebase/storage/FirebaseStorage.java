// Stand-in for com.google.firebase.storage.FirebaseStorage: the bucket named by its gs:// URL.
// The bucket can't be reached from here (see StorageReference).
package com.google.firebase.storage;

public class FirebaseStorage {

    private final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url);
    }

    public StorageReference getReference() {
        return new StorageReference(bucketUrl, "");
    }
}
