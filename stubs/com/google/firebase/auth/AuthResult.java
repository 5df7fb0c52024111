// Stand-in for Firebase Authentication (sign-in).
package com.google.firebase.auth;

public interface AuthResult {
}
