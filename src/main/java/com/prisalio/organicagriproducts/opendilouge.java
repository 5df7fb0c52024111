/*
 * Dialog fragment showing fixed vision and contact text with one button. The button's listener is
 * empty, so tapping it only dismisses the dialog. home opens it from its toolbar menu.
 */
package com.prisalio.organicagriproducts;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class opendilouge extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the hosting activity as context, so it must be attached when this runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Contact information")
                .setMessage("My Vision: \tTo deliver genuine organic foods and products to our consumers. To introduce a unique and successful business model that is committed to service and integrity, and benefits all. To support natural, sustainable, organic, agriculture practices that serve and protect Mother Nature.\n \n  My Number is:+91 5550100123")

                .setPositiveButton("ok Thank you!", (dialogInterface, i) -> {
                });
        return builder.create();
    }
}
