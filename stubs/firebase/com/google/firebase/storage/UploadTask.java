// Stand-in for com.google.firebase.storage.UploadTask: the bytes written to the path's file
// (StorageReference). It is a play-services-tasks Task whose listeners run as that library runs
// them: success with the byte count, or the write's failure. The bytes go in one write, so
// progress is reported once, when all of them are in.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    public class TaskSnapshot {
        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private final long totalByteCount;
    private long bytesTransferred;
    private final Task<TaskSnapshot> task;

    /**
     * Unlike Cloud Storage, which uploads in the background, this stub writes the file on the
     * caller's thread before putBytes returns, so the task has already ended when any listener is
     * added.
     */
    UploadTask(File file, byte[] bytes) {
        this.totalByteCount = bytes.length;
        Task<TaskSnapshot> written;
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            bytesTransferred = bytes.length;
            written = Tasks.forResult(new TaskSnapshot());
        } catch (IOException e) {
            written = Tasks.forException(e);
        }
        this.task = written;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener::onProgress);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    // The rest of Task's abstract methods, answered by the same ended task.

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }
}
