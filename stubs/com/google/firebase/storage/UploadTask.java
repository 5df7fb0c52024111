// Stand-in for Firebase Storage (a server): copies the Uri's bytes, read
// through the app's ContentResolver, into the reference's file, on the main thread after the
// caller has added its listeners.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;

    UploadTask(StorageReference reference, Uri uri) {
        this.reference = reference;
        // The copy itself runs on the main thread, unlike Firebase, which transfers in the
        // background and only calls the listeners on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            long total;
            try {
                total = copy(uri);
            } catch (Exception e) {
                inProgress = false;
                for (OnFailureListener listener : failureListeners) {
                    listener.onFailure(e);
                }
                return;
            }
            inProgress = false;
            for (OnSuccessListener<? super TaskSnapshot> listener : successListeners) {
                listener.onSuccess(new TaskSnapshot(total, total));
            }
        });
    }

    private long copy(Uri uri) throws Exception {
        byte[] bytes;
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            bytes = in.readAllBytes();
        }
        File file = reference.file();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            for (int done = 0; done < bytes.length; ) {
                int n = Math.min(8192, bytes.length - done);
                out.write(bytes, done, n);
                done += n;
                for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                    listener.onProgress(new TaskSnapshot(done, bytes.length));
                }
            }
        }
        return bytes.length;
    }

    /**
     * Has only these three getters, unlike Firebase's snapshot, which also gives the metadata and
     * the task.
     */
    public class TaskSnapshot {
        private final long transferred;
        private final long total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public StorageReference getStorage() {
            return reference;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }
}
