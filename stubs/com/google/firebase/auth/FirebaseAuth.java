// Stand-in for Firebase Authentication (sign-in): any email with a non-empty password
// signs in, under a uid made from the email.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * The task is already complete when it is returned, whereas the real sign-in finishes later,
     * after the server answers.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (password.isEmpty() || !email.contains("@")) {
            return Tasks.forException(new Exception("The email address or the password is invalid."));
        }
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(email.getBytes()).toString());
        return Tasks.forResult(new AuthResult() {
        });
    }

    /** Null while nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
