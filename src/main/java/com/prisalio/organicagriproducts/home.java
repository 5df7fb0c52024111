/*
 * Main screen: a banner slider, a bottom navigation bar, a toolbar menu, and a list of uploaded
 * images read live from the Images node of the Realtime Database. A value listener registered in
 * onCreate refills the shared mupload list on every change and hands it to a new image_adpter;
 * onDestroy removes that listener. Navigation items start another activity and finish this one.
 * Menu items sign out or show the contact dialog. The order button shows a snackbar and then the
 * order dialog.
 */
package com.prisalio.organicagriproducts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class home extends AppCompatActivity {
    Button order_now;
    private RecyclerView mrecyclerView;
    private image_adpter mAdpter;
    private ProgressBar mprogressbar;
    private DatabaseReference mDatabaseref;
    /**
     * Reused across updates: the listener clears and refills it, and the adapter gets this same
     * list.
     */
    private List<upload> mupload;
    /**
     * Kept so onDestroy can remove exactly this listener; otherwise it would keep receiving
     * database changes after the activity is gone.
     */
    private ValueEventListener mDBlistner;
    AdView mAdView;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mrecyclerView = findViewById(R.id.recycle_view);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        mrecyclerView.setHasFixedSize(true);
        mprogressbar = findViewById(R.id.progress_circul);
        order_now = findViewById(R.id.order_now);
        ImageSlider imageSlider = findViewById(R.id.slider_image);

        List<SlideModel> slideModels = new ArrayList<>();
        slideModels.add(new SlideModel("https://image.shutterstock.com/image-photo/valencia-spain-692012-farmer-supervising-600w-1801538623.jpg", "Welcome to Organic Agri product"));
        slideModels.add(new SlideModel("https://image.shutterstock.com/image-photo/group-fresh-vegetables-basket-there-600w-1519077041.jpg", "shop now form below"));
        slideModels.add(new SlideModel("https://image.shutterstock.com/image-photo/klaten-central-java-indonesia-jul-600w-1680098971.jpg", "Buy our product from below"));
        imageSlider.setImageList(slideModels, true);

        BottomNavigationView navigation = findViewById(R.id.nav_view);
        navigation.setOnNavigationItemSelectedListener(navlistner);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Vertical list, one upload per row.
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mupload = new ArrayList<>();
        // Same node that file_selector pushes records into.
        mDatabaseref = FirebaseDatabase.getInstance().getReference("Images");
        mDBlistner = mDatabaseref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // the snapshot holds the whole list, so start over on every change
                mupload.clear();
                for (DataSnapshot postsnapshot : snapshot.getChildren()) {

                    // Each child is mapped onto the upload class by its field names.
                    upload upload = postsnapshot.getValue(upload.class);
                    mupload.add(upload);

                }
                // The adapter is rebuilt and set once per change, also when the node has no
                // children, and the progress bar hides.
                mAdpter = new image_adpter(home.this, mupload);
                mrecyclerView.setAdapter(mAdpter);
                mprogressbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed or denied read, the error is shown and the spinner is hidden so it
                // does not keep spinning.
                Toast.makeText(home.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                mprogressbar.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Signs out, opens MainActivity, and finishes this screen so back does not return to it.
     */
    public void logout(View view) {
        FirebaseAuth.getInstance().signOut();//<!--logout !-->
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * Shows a hint snackbar on the tapped view, then opens the order form dialog.
     */
    public void ordernow(View view) {
        Snackbar.make(view, "Please fill the from to continue..", Snackbar.LENGTH_SHORT).show();
        order_button_click();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Detaches the database listener registered in onCreate.
        mDatabaseref.removeEventListener(mDBlistner);
    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling, finishes, and then ends the app process with
        // System.exit(0).
        super.onBackPressed();
        finish();
        System.exit(0);
        Toast.makeText(this, "Returning to home", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each item starts its screen and then finishes this activity. Returning true
     * marks the tapped item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navlistner = item -> {
        // Each branch starts its screen with its own enter and exit animations and then finishes
        // this activity.
        switch (item.getItemId()) {
            case R.id.navigation_dashboard:
                startActivity(new Intent(getApplicationContext(),MainActivity2.class));
                overridePendingTransition(R.anim.static_animation, R.anim.zoom_out);
                finish();
                break;
            case R.id.navigation_notifications:
                startActivity(new Intent(getApplicationContext(), profile.class));
                overridePendingTransition(R.anim.zoom_in, R.anim.static_animation);
                finish();
                break;

            // The home item starts a fresh home; the later overridePendingTransition call is the
            // one that applies.
            case R.id.navigation_home:
                startActivity(new Intent(getApplicationContext(),home.class));
                overridePendingTransition(0, 0);
                overridePendingTransition(R.anim.static_animation, R.anim.zoom_in);
                finish();
                break;
        }

        return true;
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Returning true makes the toolbar show the inflated menu.
        inflater.inflate(R.menu.test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item2 signs out like logout, item3 shows the contact dialog, and anything else goes to
        // the default handling.
        switch (item.getItemId()) {
            case R.id.item2:
                FirebaseAuth.getInstance().signOut();//<!--logout !-->
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                return true;
            case R.id.item3:
                opendilouge();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Shows the contact dialog fragment with an empty tag.
     */
    public void opendilouge() {
        opendilouge opendilouge = new opendilouge();
        opendilouge.show(getSupportFragmentManager(), "");
    }

    /**
     * Shows the order form dialog fragment with an empty tag.
     */
    public void order_button_click() {
        oder_now_dilouge oder_now_dilouge = new oder_now_dilouge();
        oder_now_dilouge.show(getSupportFragmentManager(), "");
    }
}
