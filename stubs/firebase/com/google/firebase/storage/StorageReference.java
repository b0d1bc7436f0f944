// Stand-in for com.google.firebase.storage.StorageReference: a path in a bucket, kept as one file
// under the bucket's folder (FirebaseStorage). putBytes writes the bytes there, getDownloadUrl
// gives the file's file: Uri and delete removes it; the last two fail, as Cloud Storage does,
// when nothing is stored at the path.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {

    private final String bucketUrl;
    private final File bucket;
    private final String path;

    StorageReference(String bucketUrl, File bucket, String path) {
        this.bucketUrl = bucketUrl;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(bucketUrl, bucket, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(new File(bucket, path), bytes);
    }

    public Task<Void> delete() {
        File file = new File(bucket, path);
        return file.isFile() && file.delete() ? Tasks.forResult(null) : Tasks.forException(notFound());
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(bucket, path);
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(notFound());
    }

    private FileNotFoundException notFound() {
        return new FileNotFoundException("Object does not exist at location: " + bucketUrl + path);
    }
}
