/*
 * Mirrors one database node into a RecyclerView. On each change the listener rebuilds the shared
 * list from a full snapshot and tells the adapter to redraw, and onDestroy detaches that listener.
 * The add button leaves the list alone and only opens the upload screen.
 */
package com.prisalio.organicagriproducts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Dashboard: a live list of the orders under "oder_info", and a button that opens file_selector
 * to upload a product.
 */
public class MainActivity2 extends AppCompatActivity {
    private DatabaseReference mDatabaseref;
    private ValueEventListener mDBlistner;
    /**
     * The adapter is given this same list object and reads it directly, so the list is changed in
     * place and never replaced; a new list would leave the adapter showing the old one.
     */
    private final ArrayList<userhelperclass> moders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        RecyclerView recyclerView = findViewById(R.id.oders_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        oder_adpter adpter = new oder_adpter(this, moders);
        recyclerView.setAdapter(adpter);

        Button add_product = findViewById(R.id.add_product);
        add_product.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), file_selector.class)));

        mDatabaseref = FirebaseDatabase.getInstance().getReference("oder_info");
        // Fires once with the current orders and again on every change, until onDestroy.
        mDBlistner = mDatabaseref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each callback carries the whole node rather than just the change, so the list is
                // emptied first; without this every update would append duplicates of the earlier
                // rows.
                moders.clear();
                for (DataSnapshot postsnapshot : snapshot.getChildren()) {
                    moders.add(postsnapshot.getValue(userhelperclass.class));
                }
                adpter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(MainActivity2.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would keep the destroyed activity and its adapter reachable
        // and would keep receiving updates.
        mDatabaseref.removeEventListener(mDBlistner);
    }
}
