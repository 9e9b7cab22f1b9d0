/*
 * Shows the newest videos of one channel. onCreate sets up the list screen and starts
 * Get_Playlist_Task, which fetches a YouTube Data API search result in the background and parses
 * it into the static parallel arrays Name, Thumb, Published and Url. onPostExecute, running on the
 * main thread after doInBackground returns, hides the progress bar. It then either closes the
 * screen with a toast when Name is empty or hands the arrays to VideoAdapter.
 */
package com.mivebex.victorymediatv;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class Youtube_Videos_Activity extends Activity {
    /**
     * Static and initially empty, these arrays outlive activity instances; if a fetch fails before
     * they are reallocated, the previous run's contents are still displayed.
     */
    public static String[] Name = {};
    public static String[] Thumb = {};
    public static String[] Published = {};
    public static String[] Url = {};
    public ListView videoList;
    public ProgressBar pb;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.videos_activity);

        videoList = (ListView) findViewById(R.id.listView1);
        pb = (ProgressBar) findViewById(R.id.progressBar1);
        // This RelativeLayout acts as the back control and closes the screen.
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.imageView1);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        @SuppressWarnings({"rawtypes", "unchecked"})
        Get_Playlist_Task Get_Playlist_Task = new Get_Playlist_Task();
        // The task starts from onCreate, so each new instance of the activity fetches the list
        // again.
        Get_Playlist_Task.execute();
    }

    public class Get_Playlist_Task extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(ProgressBar.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Requests the snippet and id parts ordered newest first, capped at 25 results, so
                // each array holds at most 25 entries.
                String url = "https://www.googleapis.com/youtube/v3/search?key=YOUR_API_KEY&channelId=YOUR_CHANNEL_ID&part=snippet,id&order=date&maxResults=25";
                String result = JSON_Youtube.sendPostRequest(url);
                Log.i("result video", "result video" + result);
                JSONObject Object = new JSONObject(result);
                JSONArray Data = Object.getJSONArray("items");
                // All four arrays are sized to the item count; any entry that is not filled below
                // stays null.
                Name = new String[Data.length()];
                Thumb = new String[Data.length()];
                Published = new String[Data.length()];
                Url = new String[Data.length()];
                for (int i = 0; i < Data.length(); i++) {

                    // Object is reused for the current item, since the response object is no
                    // longer needed once items has been read.
                    Object = new JSONObject(Data.getJSONObject(i).toString());
                    JSONObject snippet = Object.getJSONObject("snippet");

                    Name[i] = snippet.getString("title");
                    // VideoAdapter receives Published as its Date array and parses it for the
                    // relative time.
                    Published[i] = snippet.getString("publishedAt");
                    // Nested catches keep the item when thumbnails or medium is missing; Thumb[i]
                    // then stays null, and the loader shows the empty-URI image.
                    try {
                        JSONObject thumbnails = snippet
                                .getJSONObject("thumbnails");
                        try {

                            JSONObject medium = thumbnails
                                    .getJSONObject("medium");
                            Thumb[i] = medium.getString("url");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Results without an id.videoId leave Url[i] null while the title and publish
                    // time are still kept.
                    try {
                        JSONObject resourceId = Object
                                .getJSONObject("id");
                        String n_id = resourceId.getString("videoId");
                        Url[i] = "http://www.youtube.com/watch?v=" + n_id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {

                // Any failure in the request or top-level parsing leaves the arrays in whatever
                // state they had reached.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pb.setVisibility(ProgressBar.GONE);
            // Empty when the response had no items, or when the first fetch in the process failed
            // before allocation.
            if (Name.length == 0) {
                Toast.makeText(getApplicationContext(),
                        "Sorry! There Are No Videos!!", 3000).show();
                finish();
            } else {
                // Published is passed in the adapter's Date slot, where each entry is parsed into
                // a relative time.
                VideoAdapter adapter = new VideoAdapter(Youtube_Videos_Activity.this,
                        Name, Thumb, Published, Url);
                videoList.setAdapter(adapter);

            }
        }
    }
}
