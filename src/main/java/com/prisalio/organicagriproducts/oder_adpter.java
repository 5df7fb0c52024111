/*
 * Binds order records (userhelperclass) to rows showing product name, customer name, address and
 * phone. It uses the same first-appearance animation as image_adpter. Rows are bound from the list
 * the caller hands in.
 */
package com.prisalio.organicagriproducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class oder_adpter extends RecyclerView.Adapter<oder_adpter.MyviewHolder> {
    Context context;
    ArrayList<userhelperclass> mlist;
    /**
     * Highest position animated so far; -1 lets position 0 animate, and positions at or below it
     * are not animated again when scrolled back to.
     */
    int lastposition=-1;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it show once the
     * adapter is notified.
     */
    public oder_adpter(Context context, ArrayList<userhelperclass> oders_List) {
        this.mlist = oders_List;
        this.context = context;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.manage_oders_list, parent, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {

        userhelperclass user = mlist.get(position);

        // Each text view receives the getter result paired with it here; the holder field names
        // decide which view in the row shows which value.
        holder.prduct_name.setText(user.getProduct_name());
        holder.name.setText(user.getUser_oder_name());
        holder.address.setText(user.getUser_address());
        holder.phone.setText(user.getPhone());

        if (holder.getAdapterPosition() > lastposition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation);
            holder.itemView.startAnimation(animation);
            lastposition = holder.getAdapterPosition();
        }


    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {

        TextView prduct_name, name,address, phone;

        public MyviewHolder(View itemView) {
            super(itemView);

            // The field-to-id pairing is fixed here, so renaming ids in the row layout needs
            // matching changes in this constructor.
            prduct_name = itemView.findViewById(R.id.oder_id);
            name = itemView.findViewById(R.id.oder_phone2);
            address = itemView.findViewById(R.id.adress_user);
            phone = itemView.findViewById(R.id.phone_number);
        }
    }
}
