/*
 * Caches the child views of one RecyclerView row, each looked up once by id in the constructor so
 * binding code can set images and text without searching again.
 */
package com.mivebex.victorymediatv.materials;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivebex.victorymediatv.R;

public class CustomViewHolder extends RecyclerView.ViewHolder {

    public ImageView video_image,home_icon;
    public TextView video_date,video_title,home_text;
    public RelativeLayout clickable_rl;


    public CustomViewHolder(View itemView) {
        super(itemView);

        clickable_rl = (RelativeLayout) itemView.findViewById(R.id.clickable_rl);

        video_image = (ImageView) itemView.findViewById(R.id.video_image);

        video_title = (TextView) itemView.findViewById(R.id.video_title);

        video_date = (TextView) itemView.findViewById(R.id.video_date);

        // Video and home fields share one holder, so any id missing from the inflated layout
        // leaves its field null.
        home_icon = (ImageView) itemView.findViewById(R.id.home_image);
        home_text = (TextView) itemView.findViewById(R.id.home_title);
    }
}
