/*
 * Builds a fixed one-button alert whenever the fragment needs its dialog. Because it lives in a
 * dialog fragment, the fragment manager rebuilds it after a configuration change instead of losing
 * it.
 */
package com.prisalio.organicagriproducts;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shown once an order is stored. The OK handler is empty, so a tap only dismisses it.
 */
public class success_dilouge extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Order placed")
                .setMessage("Your order has been placed successfully. We will contact you soon.")
                .setPositiveButton("ok", (dialogInterface, i) -> {
                });
        return builder.create();
    }
}
