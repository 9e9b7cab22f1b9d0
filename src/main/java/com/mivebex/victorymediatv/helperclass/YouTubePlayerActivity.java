package com.mivebex.victorymediatv.helperclass;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the video named by the video_id extra in a WebView with YouTube's embedded player.
 */
public class YouTubePlayerActivity extends Activity {

    private static final Pattern VIDEO_ID = Pattern.compile("[?&]v=([^&#]+)");

    /** The v= id of a watch URL, or null for a null URL or one without an id. */
    public static String getYouTubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView player = new WebView(this);
        player.getSettings().setJavaScriptEnabled(true);
        setContentView(player);
        player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id"));
    }
}
