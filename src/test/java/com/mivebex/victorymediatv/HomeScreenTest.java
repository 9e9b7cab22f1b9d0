package com.mivebex.victorymediatv;

import static com.mivebex.victorymediatv.VideosScreenTest.centre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        list = (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private Intent click(int row) {
        list.getChildAt(row).findViewById(R.id.clickable_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private int iconColour(int row) {
        return centre((ImageView) list.getChildAt(row).findViewById(R.id.home_image));
    }

    @Test
    public void homeListShowsFiveRowsWithTitlesFontAndIcons() throws Exception {
        String[] titles = {"YouTube channel", "Live TV", "Facebook page", "About us", "Contact us"};
        int[] icons = {R.drawable.youtube_icon, R.drawable.aa_video, R.drawable.fb_icon, R.drawable.about_icon,
                R.drawable.contact_icon};
        assertEquals(5, list.getChildCount());
        // ImageLoader loads the icons of rows 0, 3 and 4 in the background, the logo standing in meanwhile.
        int logo = centre(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_image));
        VideosScreenTest.settle(() -> iconColour(0) != logo && iconColour(3) != logo && iconColour(4) != logo);
        for (int row = 0; row < 5; row++) {
            TextView title = (TextView) list.getChildAt(row).findViewById(R.id.home_title);
            assertEquals(titles[row], title.getText().toString());
            ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
            assertEquals("Lato-Regular.ttf", font.getFontDescription().getFamilyName());
            assertEquals(centre(BitmapFactory.decodeResource(activity.getResources(), icons[row])), iconColour(row));
        }
    }

    @Test
    public void linkRowsOpenTheirLinks() {
        Intent youtube = click(0);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/channel/YOUR_CHANNEL_ID", youtube.getDataString());
        Intent live = click(1);
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals(MainActivity.Livetv_Link, live.getDataString());
        Intent facebook = click(2);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/YOUR_PAGE/", facebook.getDataString());
    }

    @Test
    public void withoutNetworkALinkRowShowsTheConnectionDialog() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int row = 0; row < 3; row++) {
            assertEquals(null, click(row));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Sorry! Please Check Your Internet Connection!!", shadowOf(dialog).getMessage());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aboutAndContactRowsOpenTheirTexts() {
        String[] texts = {activity.getString(R.string.about_text), activity.getString(R.string.contact_text)};
        for (int row = 3; row <= 4; row++) {
            Intent intent = click(row);
            assertEquals(MoreActivities.class.getName(), intent.getComponent().getClassName());
            ActivityController<MoreActivities> more = Robolectric.buildActivity(MoreActivities.class, intent).setup();
            assertEquals(texts[row - 3], ((TextView) more.get().findViewById(R.id.more_text)).getText().toString());
            more.get().findViewById(R.id.back).performClick();
            assertTrue(more.get().isFinishing());
        }
    }
}
