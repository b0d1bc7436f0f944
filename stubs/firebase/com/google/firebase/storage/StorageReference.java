// Stand-in for com.google.firebase.storage.StorageReference: a path in a bucket. Every request
// needs the Cloud Storage server, which can't be reached from here, so each one fails.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class StorageReference {

    private final String bucketUrl;
    private final String path;

    StorageReference(String bucketUrl, String path) {
        this.bucketUrl = bucketUrl;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(bucketUrl, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(bytes.length, unreachable());
    }

    public Task<Void> delete() {
        return Tasks.forException(unreachable());
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forException(unreachable());
    }

    private IOException unreachable() {
        return new IOException("Cloud Storage can't be reached: " + bucketUrl + path);
    }
}
