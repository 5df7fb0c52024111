/*
 * Dialog with four text fields for an order: name, phone, address and product name. Tapping the
 * order button sets an error on every empty field. When all four fields are filled, it pushes a
 * userhelperclass record under the oder_info node of the Realtime Database and shows a success
 * dialog and a snackbar. The dialog also loads a banner ad. Cancel only closes it.
 */
package com.prisalio.organicagriproducts;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class oder_now_dilouge extends AppCompatDialogFragment {

    FirebaseDatabase firebaseDatabase;
    DatabaseReference reference;
    MaterialButton oder;
    private TextInputEditText oder_name1;
    private TextInputEditText oder_phone2;
    private TextInputEditText oder_address3;
    private TextInputEditText oder_product_name4;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Needs an attached activity for its inflater, so this runs only while the fragment is
        // hosted.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.oder_now_dilouge, null);
        // The cancel listener is empty; the dialog closes on its own.
        builder.setView(view).setTitle("fill order information").setNegativeButton("cancel", (dialogInterface, i) -> {
        });

        oder_name1 = view.findViewById(R.id.order_name);
        oder_phone2 = view.findViewById(R.id.order_phone);
        oder_address3 = view.findViewById(R.id.order_address);
        oder_product_name4 = view.findViewById(R.id.order_product_name);
        oder = view.findViewById(R.id.oder_button);
        // This button sits inside the custom view rather than being a dialog button, so tapping it
        // does not close the dialog.
        oder.setOnClickListener(view1 -> {
            // requireNonNull throws if getText returns null. trim makes a field holding only
            // spaces count as empty.
            String name = Objects.requireNonNull(oder_name1.getText()).toString().trim();
            String phone_number = Objects.requireNonNull(oder_phone2.getText()).toString().trim();
            String user_address = Objects.requireNonNull(oder_address3.getText()).toString().trim();
            String user_product_name = Objects.requireNonNull(oder_product_name4.getText()).toString().trim();

            // The checks are separate ifs, so every empty field is flagged on the same tap, not
            // just the first one.
            if (TextUtils.isEmpty(name)) {
                oder_name1.setError("name is Required!");
            }
            if (TextUtils.isEmpty(phone_number)) {
                oder_phone2.setError("phone number is Required!");
            }
            if (TextUtils.isEmpty(user_address)) {
                oder_address3.setError("Address is Required!");
            }
            // The write sits in the product check's else branch and checks the other three again,
            // so it runs only when all four fields are non-empty.
            if (TextUtils.isEmpty(user_product_name)) {
                oder_product_name4.setError("Please provide product name it can't be empty");
            } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone_number) && !TextUtils.isEmpty(user_address)) {

                firebaseDatabase = FirebaseDatabase.getInstance();
                reference = firebaseDatabase.getReference("oder_info");

                userhelperclass user = new userhelperclass(name, phone_number, user_address,user_product_name);
                // push() makes a new unique key, so each valid tap writes a separate order,
                // including repeated taps.
                reference.push().setValue(user);

                success_dilouge success_dilouge = new success_dilouge();
                // Shown with the child fragment manager, so it is nested inside this dialog
                // fragment.
                success_dilouge.show(getChildFragmentManager(), "");

                Snackbar.make(view1, "Oder done! \nThank you for shopping with us ",Snackbar.LENGTH_SHORT).show();

            }
        });

        // Loads a banner ad into the adView in the dialog layout.
        AdView mAdView2 = view.findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
        return builder.create();
    }
}
