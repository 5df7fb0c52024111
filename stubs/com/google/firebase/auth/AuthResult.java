// Stand-in for Firebase Authentication, a sign-in service.
package com.google.firebase.auth;

public interface AuthResult {
}
