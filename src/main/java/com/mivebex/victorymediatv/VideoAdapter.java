/*
 * Builds one card row per video for a ListView from four parallel arrays holding titles, thumbnail
 * URLs, publish times and watch URLs. The constructor passes Title to ArrayAdapter, so the row
 * count is Title.length and the other arrays must be at least that long. getView inflates a row,
 * shows the title and a relative publish time from timeStringtoMilis and PrettyTime, and loads the
 * thumbnail through the shared Universal Image Loader. A tap on the row opens
 * YouTubePlayerActivity with the video id after a network check.
 */
package com.mivebex.victorymediatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivebex.victorymediatv.helperclass.YouTubePlayerActivity;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class VideoAdapter extends ArrayAdapter<String> {

    Context context;
    String[] Title;
    String[] Image;
    String[] Date;
    String[] Url;
    Typeface face_bold, face_regular;
    ImageLoader loader;
    DisplayImageOptions options;

    public VideoAdapter(Context context, String[] Title, String[] Image, String[] Date, String[] Url) {

        // ArrayAdapter takes its count and getItem values from Title alone.
        super(context, R.layout.list_item_card_small, Title);

        this.Title = Title;
        this.Image = Image;
        this.Date = Date;
        this.Url = Url;


        this.context = context;

        // Same cache setup as in VictoryRecycleAdapter: a size-unlimited disk cache under a folder
        // named after app_name and a weakly held memory cache.
        loader = ImageLoader.getInstance();
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                context.getResources().getString(R.string.app_name));//get your folder
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .memoryCache(new WeakMemoryCache())
                .enableLogging()
                .build();
        loader.init(config);
        loader = ImageLoader.getInstance();
        // logo_image covers loading, empty and failed thumbnails; RGB_565 halves bitmap memory
        // compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.logo_image)
                .showImageOnFail(R.drawable.logo_image)
                .showStubImage(R.drawable.logo_image)
                .resetViewBeforeLoading()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        loader.init(ImageLoaderConfiguration.createDefault(context));
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused; the row is not
        // attached to parent, because ListView adds it.
        View rowView = inflater.inflate(R.layout.list_item_card_small, parent, false);
        long today = System.currentTimeMillis();
        // Falls back to 0, the epoch, when Date[position] does not parse, so the displayed
        // relative time is measured from the epoch.
        long time = timeStringtoMilis(Date[position]);
        PrettyTime prettyTime = new PrettyTime();
        RelativeLayout video_click = (RelativeLayout)rowView.findViewById(R.id.clickable_rl);
        ImageView video_image = (ImageView)rowView.findViewById(R.id.video_image);
        TextView video_title = (TextView)rowView.findViewById(R.id.video_title);
        TextView video_date = (TextView)rowView.findViewById(R.id.video_date);
        video_title.setText(Title[position]);
        video_title.setTypeface(face_regular);
        // PrettyTime compares the date with the current time and produces a relative phrase rather
        // than a calendar date.
        video_date.setText(prettyTime.format(new Date(time)));
        video_date.setTypeface(face_regular);
        loader.displayImage(Image[position], video_image, options, null);
        video_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean con_check = Utils.isNetworkAvailable((Activity) context);
                if (con_check == true) {
                    // The id is derived from the stored watch URL for this row and passed to the
                    // player in the "video_id" extra.
                    String video_id = YouTubePlayerActivity.getYouTubeVideoId(Url[position]);
                    Intent in = new Intent(context, YouTubePlayerActivity.class);
                    in.putExtra("video_id", video_id);
                    // NO_HISTORY keeps the player activity out of the back stack once the user
                    // leaves it.
                    in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(in);
                } else {
                    AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                    Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    Builder.show();

                }
            }
        });

        return rowView;
    }

    /**
     * Expects a four-digit year, month and day, a literal T, hours:minutes:seconds.milliseconds
     * and a literal Z, read as UTC. Missing milliseconds, any other
     * layout, or null returns 0 instead of throwing.
     */
    private long timeStringtoMilis(String string_time) {
        long timeInMilliseconds = 0;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Without UTC, the string would be read in the device's time zone, shifting the result
            // by that zone's offset.
            sd.setTimeZone(TimeZone.getTimeZone("UTC"));
            java.util.Date mDate = sd.parse(string_time);
            timeInMilliseconds = mDate.getTime();
        } catch (Exception e) {
        }
        return timeInMilliseconds;
    }
}
