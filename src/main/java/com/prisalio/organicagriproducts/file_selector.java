/*
 * Lets the user pick one image from the device, preview it, and upload it to Firebase together
 * with the text typed in the edit field. The picker's result goes into a static Uri field. The
 * upload button only calls upload when no upload task is running and the text is non-empty. upload
 * puts the file into Storage under a timestamp-based name and reports progress on the bar. It then
 * fetches the download URL and pushes a record under the Images node of the Realtime Database,
 * which home reads. The text view opens home instead.
 */
package com.prisalio.organicagriproducts;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;

public class file_selector extends AppCompatActivity {

    private EditText medittextname;
    private ImageView imageView;
    ProgressBar pbr;
    TextView textView;
    /**
     * Database node where one record per finished upload is pushed.
     */
    private DatabaseReference mDatabseref;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    private StorageReference mStorageref;
    /**
     * Static, so it is shared by every instance of this activity. It stays null until an image is
     * picked, and upload refuses to run while it is null.
     */
    private static Uri mImageUri;
    /**
     * Last started upload task, kept so a second tap during an upload is refused instead of
     * starting another one.
     */
    private StorageTask mUploadTask;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);

        Button button = findViewById(R.id.button_choose_image);
        textView=findViewById(R.id.text_view_show_uploads);
        Button button1 = findViewById(R.id.button_upload);

        pbr = findViewById(R.id.progress_bar);
        medittextname=findViewById(R.id.edit_text_file_name);
        imageView=findViewById(R.id.image_view);

        // The Storage folder and the database node share a name but belong to two separate
        // services: files go to Storage, records go to the database.
        mStorageref = FirebaseStorage.getInstance().getReference("Images/");
        mDatabseref = FirebaseDatabase.getInstance().getReference("Images");

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openimageviewactivity();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openfilechooser();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A running task blocks new uploads; a finished or failed one does not.
                if (mUploadTask != null && mUploadTask.isInProgress()){
                    Toast.makeText(file_selector.this,"Upload in progress.... ",Toast.LENGTH_SHORT).show();
                }else {
                    // The trimmed text of this field becomes the record's name shown in home's
                    // list, so an empty field stops the upload here.
                    if(medittextname.getText().toString().isEmpty()){
                        medittextname.setError("Enter your price");
                    }else {
                        upload();
                    }

                }
            }
        });


    }

    private void openimageviewactivity() {
        Intent intent = new Intent(getApplicationContext(),home.class);
        startActivity(intent);
}

    public void openfilechooser(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent,PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass, so a cancelled pick keeps the earlier Uri and preview
        // unchanged.
        if (requestCode== PICK_IMAGE_REQUEST && resultCode==RESULT_OK && data!=null && data.getData()!=null){
            mImageUri=data.getData();
            Picasso.get().load(mImageUri).into(imageView);
        }
    }

    /**
     * Maps the content type the resolver reports to an extension, e.g. image/png gives "png". If
     * no type or mapping is known the result is null.
     */
    public String getfileExction(Uri uri){
        ContentResolver cr =getContentResolver();
        MimeTypeMap mime =MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    private void upload(){
        if (mImageUri!=null){
            // The name is the current millis plus the extension, e.g. 123456 and "png" give
            // 123456.png.
            final StorageReference fileref =mStorageref.child(System.currentTimeMillis()+"."+getfileExction(mImageUri));

            mUploadTask=fileref.putFile(mImageUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // After a one-second delay the bar resets and the activity closes; the toast
                    // below shows right away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pbr.setProgress(0);
                            finish();
                        }
                    },1000);
                    Toast.makeText(file_selector.this,"upload Successfully done",Toast.LENGTH_SHORT).show();
                    // The download URL is a second request made after the upload; the database
                    // record is only written when it arrives.
                    Task<Uri> url = taskSnapshot.getStorage().getDownloadUrl();
                    url.addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri download) {
                            // The record is built only when a URL came back.
                            upload upload=null;
                            if (download!=null) {
                                upload = new upload(medittextname.getText().toString().trim(), download.toString());
                            }
                            // push() creates a new unique child key, so each upload adds a record
                            // and none is overwritten.
                            String uploadid = mDatabseref.push().getKey();
                            if (uploadid!=null) {
                                mDatabseref.child(uploadid).setValue(upload);
                            }
                        }
                    });

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(file_selector.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(@NonNull UploadTask.TaskSnapshot snapshot) {
                    // Percent done, e.g. 250 of 1000 bytes gives 25.0, which is cast to 25 for the
                    // bar.
                    double progrss=(100.0 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount());
                    pbr.setProgress((int)progrss);
                }
            });
        }else{
            Toast.makeText(this,"No file is selected",Toast.LENGTH_SHORT).show();
        }
    }

}
