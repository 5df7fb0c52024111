/*
 * Binds the list of upload records to rows that show each record's name and load its image URL
 * with Picasso, showing a placeholder until the image arrives. A row animates in only the first
 * time its position goes past the furthest position animated so far.
 */
package com.prisalio.organicagriproducts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class image_adpter extends RecyclerView.Adapter<image_adpter.imageviewholder> {

    private final Context mcontext;
    private final List<upload> muploads;
    /**
     * Highest position animated so far; it starts at -1 so position 0 animates. Scrolling down
     * animates 0, 1, 2 in turn, and scrolling back to 1 does not animate it again.
     */
    int lastposition=-1;

    /**
     * Keeps the caller's list itself, so changes to it show here once the adapter is notified.
     */
    public image_adpter (Context context ,List<upload> uploads){
        mcontext = context;
        muploads = uploads;
    }

    @Override
    public imageviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.image_view,parent,false);

        return new imageviewholder(v);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(imageviewholder holder, int position) {

        upload uploadcurrent = muploads.get(position);
        holder.textViewname.setText(uploadcurrent.getMname());

        if (holder.getAdapterPosition() > lastposition){
            Animation animation = AnimationUtils.loadAnimation(mcontext,R.anim.animation);
            holder.itemView.startAnimation(animation);
            lastposition = holder.getAdapterPosition();
        }

        // fit() scales the image to the view's measured size, and centerInside() keeps the whole
        // image visible within it.
        Picasso.get().load(uploadcurrent.getMimageUrl())
                .placeholder(R.mipmap.image_view_placeholder)
                .fit().centerInside().into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return muploads.size();
    }

    /**
     * Caches the row's two views so binding does not search for them again.
     */
    public static class imageviewholder extends RecyclerView.ViewHolder {
        public TextView textViewname ;
        public ImageView imageView ;
        public imageviewholder(View itemview) {
            super(itemview);

            textViewname = itemview.findViewById(R.id.change_name);
            imageView = itemview.findViewById(R.id.image);
        }
    }

}
