// Stand-in for com.google.firebase.storage.FirebaseStorage: the bucket named by its gs:// URL,
// kept as a folder of this machine (see StorageReference). The folders live in one directory
// made under the system temp dir for this run, as the API stand-in's accounts live for the run.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class FirebaseStorage {

    private static File store;

    private final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url);
    }

    public StorageReference getReference() {
        return new StorageReference(bucketUrl, new File(store(), Uri.parse(bucketUrl).getAuthority()), "");
    }

    private static synchronized File store() {
        try {
            if (store == null)
                store = Files.createTempDirectory("cloud-storage").toFile();
            return store;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
