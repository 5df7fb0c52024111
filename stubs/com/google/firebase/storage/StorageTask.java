// Stand-in for Firebase Storage (a server): the listeners of a transfer,
// called on the main thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public abstract class StorageTask<ResultT> {
    final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    final List<OnFailureListener> failureListeners = new ArrayList<>();
    final List<OnProgressListener<? super ResultT>> progressListeners = new ArrayList<>();
    boolean inProgress = true;

    /**
     * Listeners added after the transfer ends are never called here, unlike Firebase, which still
     * calls them with the result.
     */
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        successListeners.add(listener);
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
