/*
 * Checks the form on the device before any network call and passes the credentials to FirebaseAuth
 * only when both fields hold text. The answer comes back in an asynchronous callback that either
 * moves on to home or shows the failure in a toast.
 */
package com.prisalio.organicagriproducts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in screen, the launcher. A successful sign-in opens home and closes this screen.
 */
public class MainActivity extends AppCompatActivity {
    EditText memail, mpassword;
    FirebaseAuth fAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        memail = findViewById(R.id.email);
        mpassword = findViewById(R.id.password);
        Button sign_in = findViewById(R.id.sign_in);
        fAuth = FirebaseAuth.getInstance();

        sign_in.setOnClickListener(view -> {
            String email = memail.getText().toString().trim();
            // The email is trimmed but the password is taken exactly as typed, so spaces around it
            // count as part of the password.
            String password = mpassword.getText().toString();

            // Both checks run, so every empty field is marked in a single tap.
            if (TextUtils.isEmpty(email)) {
                memail.setError("Email is Required!");
            }
            if (TextUtils.isEmpty(password)) {
                mpassword.setError("Password is Required!");
            }
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                return;
            }

            // Passing the activity ties the listener to it, so the Tasks API drops the callback
            // once the activity stops and it cannot act on a stopped screen.
            fAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    startActivity(new Intent(getApplicationContext(), home.class));
                    finish();
                } else {
                    // A failed task always carries an exception, and its message is shown
                    // unchanged.
                    Toast.makeText(MainActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
