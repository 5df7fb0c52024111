// Replacement for the image slider library, which is not served: a row of slides, each the
// width of the screen, that scrolls sideways; each shows its image through Picasso and its title.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Scrolls freely, with no page snapping or indicator dots, and reads none of the library's own XML
 * attributes, unlike the library's slider, which pages between slides and shows dots.
 */
public class ImageSlider extends HorizontalScrollView {
    private final LinearLayout slides;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        slides = new LinearLayout(context);
        addView(slides);
    }

    public void setImageList(List<SlideModel> imageList, boolean centerCrop) {
        slides.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (SlideModel slide : imageList) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(0xFF9EB88F);
            ImageView image = new ImageView(getContext());
            RequestCreator request = Picasso.get().load(slide.getImageUrl()).fit();
            (centerCrop ? request.centerCrop() : request.centerInside()).into(image);
            TextView title = new TextView(getContext());
            title.setText(slide.getTitle());
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(0x99000000);
            frame.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frame.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            slides.addView(frame, width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
