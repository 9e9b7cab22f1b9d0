package com.mivebex.victorymediatv;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the home list, whose row positions VictoryRecycleAdapter maps to its actions.
 */
public class MainActivity extends Activity {

    public static String Livetv_Link = "https://YOUR_LIVE_TV_LINK/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] title = {getString(R.string.youtube_channel), getString(R.string.live_tv),
                getString(R.string.facebook_page), getString(R.string.about_us), getString(R.string.contact_us)};
        // The adapter shows bundled icons for rows 1 and 2 and loads the others with ImageLoader.
        String[] image = {"drawable://" + R.drawable.youtube_icon, "drawable://" + R.drawable.aa_video,
                "drawable://" + R.drawable.fb_icon, "drawable://" + R.drawable.about_icon,
                "drawable://" + R.drawable.contact_icon};
        List<Object> contents = new ArrayList<Object>(Arrays.asList((Object[]) title));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VictoryRecycleAdapter(contents, this, title, image));
    }
}
