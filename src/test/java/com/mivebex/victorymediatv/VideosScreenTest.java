package com.mivebex.victorymediatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivebex.victorymediatv.helperclass.YouTubePlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {

    private HttpServer server;
    private String base;
    private String query;
    private int status;
    private String body;

    @Before
    public void startServer() throws Exception {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 18; y++) {
                image.setRGB(x, y, 0x0078c8);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/search", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/thumb.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("youtube.api", base);
        status = 200;
        // A new process: no earlier fetch has stored videos.
        Youtube_Videos_Activity.Name = new String[0];
    }

    @After
    public void stopServer() {
        server.stop(0);
        TimeZone.setDefault(null);
        System.clearProperty("youtube.api");
    }

    private static String item(String id, String title, long publishedAt, String thumbnail) {
        String thumbnails = thumbnail == null ? "{}" : "{\"medium\":{\"url\":\"" + thumbnail + "\"}}";
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"" + id + "\"},\"snippet\":{\"publishedAt\":\""
                + utc.format(new Date(publishedAt))
                + "\",\"title\":\"" + title + "\",\"thumbnails\":" + thumbnails + "}}";
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int centre(ImageView view) {
        return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private Youtube_Videos_Activity openVideos() throws InterruptedException {
        Youtube_Videos_Activity activity = Robolectric.setupActivity(Youtube_Videos_Activity.class);
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        settle(() -> list.getChildCount() > 0 || activity.isFinishing());
        return activity;
    }

    @Test
    public void listsTheChannelsVideosWithTitleTimeAndThumbnail() throws Exception {
        // publishedAt is UTC, whatever the device's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        long now = System.currentTimeMillis();
        long[] published = {now - 2 * 3600_000L, now - 3 * 86400_000L};
        body = "{\"items\":[" + item("newVideo01", "Evening Service", published[0], base + "/thumb.png") + ","
                + item("oldVideo02", "Choir Rehearsal", published[1], null) + "]}";
        Youtube_Videos_Activity activity = openVideos();
        assertTrue(query.contains("channelId=YOUR_CHANNEL_ID") && query.contains("order=date"));

        ListView list = (ListView) activity.findViewById(R.id.listView1);
        int logo = centre(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_image));
        settle(() -> centre((ImageView) list.getChildAt(0).findViewById(R.id.video_image)) != logo);
        String[] titles = {"Evening Service", "Choir Rehearsal"};
        int[] thumbnails = {0xff0078c8, logo};
        assertEquals(2, list.getChildCount());
        for (int row = 0; row < 2; row++) {
            View view = list.getChildAt(row);
            assertEquals(titles[row], ((TextView) view.findViewById(R.id.video_title)).getText().toString());
            assertEquals(new PrettyTime().format(new Date(published[row])),
                    ((TextView) view.findViewById(R.id.video_date)).getText().toString());
            assertEquals(thumbnails[row], centre((ImageView) view.findViewById(R.id.video_image)));
        }

        activity.findViewById(R.id.imageView1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noVideosShowsTheMessageAndCloses() throws Exception {
        // No videos for the channel, an error answer, and a server that can't be reached.
        String[][] answers = {{"200", "{\"items\":[]}"}, {"400", "{\"error\":{\"code\":400}}"}, {null, null}};
        for (String[] answer : answers) {
            if (answer[0] == null) {
                server.stop(0);
            } else {
                status = Integer.parseInt(answer[0]);
                body = answer[1];
            }
            ShadowToast.reset();
            Youtube_Videos_Activity activity = openVideos();
            assertEquals("Sorry! There Are No Videos!!", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void tappingAVideoPlaysItAndNeedsANetwork() throws Exception {
        body = "{\"items\":[" + item("abcDEF12345", "Evening Service", System.currentTimeMillis(), null) + "]}";
        Youtube_Videos_Activity activity = openVideos();
        View row = ((ListView) activity.findViewById(R.id.listView1)).getChildAt(0);

        row.findViewById(R.id.clickable_rl).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/abcDEF12345", shadowOf(web).getLastLoadedUrl());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        row.findViewById(R.id.clickable_rl).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry! Please Check Your Internet Connection!!", shadowOf(dialog).getMessage());
    }

    @Test
    public void videoIdComesFromTheWatchUrl() {
        assertEquals("abcDEF12345", YouTubePlayerActivity.getYouTubeVideoId("http://www.youtube.com/watch?v=abcDEF12345"));
        assertNull(YouTubePlayerActivity.getYouTubeVideoId("http://www.youtube.com/watch"));
        assertNull(YouTubePlayerActivity.getYouTubeVideoId(null));
    }
}
