// Stand-in for com.google.firebase.storage.OnProgressListener: told of an upload's progress.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
