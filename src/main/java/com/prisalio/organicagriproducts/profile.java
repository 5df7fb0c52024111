/*
 * Shows the signed-in user's profile. It reads the document named by the user's uid from the users
 * collection in Firestore and fills the text views from its Name, phone, email and Address fields.
 * The listener is bound to this activity, so changes to the document refresh the screen while the
 * activity is active. back and the system back key both return toward home.
 */
package com.prisalio.organicagriproducts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class profile extends AppCompatActivity {
    MaterialTextView name2,email1,address,phone;
    FirebaseAuth fAuth;
    FirebaseFirestore fstore;
    private FirebaseUser user;
    private DatabaseReference reference;
    private String userID;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        name2 = findViewById(R.id.name_profil1);
        phone = findViewById(R.id.phone_profile4);
        email1 = findViewById(R.id.Email_profile);
        address = findViewById(R.id.Address_profile3);
        textView = findViewById(R.id.full_name);


        fAuth = FirebaseAuth.getInstance();
        fstore = FirebaseFirestore.getInstance();
        // getCurrentUser() is null when no one is signed in, and this call then throws, so the
        // screen expects a signed-in user.
        userID = fAuth.getCurrentUser().getUid();



        DocumentReference documentReference = fstore.collection("users").document(userID);
        // Passing the activity scopes the listener to it, and Firestore removes it when the
        // activity stops.
        documentReference.addSnapshotListener(profile.this, (value, error) -> {
            // a failed listen delivers no snapshot
            if (value == null) {
                return;
            }
            // getString gives null for a missing field, which leaves that view empty; Name fills
            // two views.
            name2.setText(value.getString("Name"));
            phone.setText(value.getString("phone"));
            email1.setText(value.getString("email"));
            textView.setText(value.getString("Name"));
            address.setText(value.getString("Address"));

        });

    }

    /**
     * Starts a new home and finishes this screen so it is not left on the back stack.
     */
    public void back(View view) {
        startActivity(new Intent(getApplicationContext(),home.class));
        Snackbar.make(view,"Returning to home screen",Snackbar.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Shows the toast first, then runs the default back handling.
        Toast.makeText(this, "Returning to home screen", Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }

}
