/*
 * Feeds a RecyclerView of home-screen cards, each showing a title and an icon and starting a
 * different destination when tapped. The constructor sets up the shared Universal Image Loader and
 * its display options. onCreateViewHolder inflates a card, and onBindViewHolder fills it from the
 * Title and Image arrays by adapter position. It then attaches a click listener that dispatches on
 * that same position: 0 to 2 open external links after a network check, 3 and 4 open
 * MoreActivities, and later positions do nothing. The item count comes from contents while text
 * and images come from the arrays, so the arrays must cover every index of contents.
 */
package com.mivebex.victorymediatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivebex.victorymediatv.materials.CustomViewHolder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

public class VictoryRecycleAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    Context context;
    /**
     * Only its size is read, and that size sets the item count.
     */
    List<Object> contents;
    /**
     * Card labels indexed by adapter position; binding throws ArrayIndexOutOfBoundsException if
     * this has fewer entries than contents.
     */
    String[] Title;
    /**
     * Icon image URLs by position; entries 1 and 2 are never read because those cards use bundled
     * drawables.
     */
    String[] Image;
    Typeface face_regular;
    ImageLoader loader;
    DisplayImageOptions options;
    /**
     * Opened with ACTION_VIEW when the position-2 card is tapped.
     */
    String url = "https://www.facebook.com/YOUR_PAGE/";
    /**
     * Opened with ACTION_VIEW when the position-0 card is tapped.
     */
    String youtubelink = "https://www.youtube.com/channel/YOUR_CHANNEL_ID";
    Typeface face_bold;
    static final int TYPE_HEADER = 0;
    static final int TYPE_CELL = 1;

    public VictoryRecycleAdapter(List<Object> contents, Context context, String[] title, String[] image) {
        this.contents = contents;
        Title = title;
        Image = image;
        this.context = context;

        // Loaded once per adapter so that every bind can reuse the same face_regular instance
        // instead of reading the asset again.
        face_regular = Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf");
        face_bold = Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf");
        loader = ImageLoader.getInstance();
        // Disk cache folder in the app's own cache storage, named after the app_name string;
        // UnlimitedDiscCache puts no size limit on it, and WeakMemoryCache lets the garbage
        // collector reclaim in-memory bitmaps.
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
        // logo_image is shown while loading, for a null or empty URI and on failure.
        // resetViewBeforeLoading clears a recycled view so an old icon does not linger. EXACTLY
        // decodes to the view's size. RGB_565 uses 2 bytes per pixel instead of 4 and has no
        // alpha, so a 320x180 image takes 115,200 bytes rather than 230,400.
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

    @Override
    public int getItemViewType(int position) {

        // Only the first card gets the header type; for five items the types are 0, 1, 1, 1, 1.
        switch (position) {
            case 0:

                return TYPE_HEADER;

            default:
                return TYPE_CELL;
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only the two handled types, so holder is never left null.
        CustomViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // Both types inflate the same card layout; attachToRoot is false because
                // RecyclerView adds the view itself.
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.big_home_card, viewGroup, false);
                holder = new CustomViewHolder(rootView);
                break;
            case TYPE_CELL:

                View root = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.big_home_card, viewGroup, false);
                holder = new CustomViewHolder(root);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        // Recomputed from position with the same function that chose the holder type, so it
        // matches the layout inflated for this holder.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_HEADER:
                holder.home_text.setText(Title[position]);
                holder.home_text.setTypeface(face_regular);
                // Positions 1 and 2 get bundled drawables. Every other position loads
                // Image[position] asynchronously and shows the stub image until the load finishes.
                if (position == 1) {
                    holder.home_icon.setImageResource(R.drawable.aa_video);
                } else if (position == 2) {
                    holder.home_icon.setImageResource(R.drawable.fb_icon);
                } else {
                    loader.displayImage(Image[position], holder.home_icon, options, null);
                }
                // The listener is replaced on every bind, so a recycled holder always dispatches
                // on the position it was last bound to.
                holder.clickable_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            // The cast requires context to be an Activity and throws
                            // ClassCastException otherwise.
                            boolean con_check = Utils.isNetworkAvailable((Activity) context);
                            if (con_check == true) {
                                // ACTION_VIEW on the link lets the system pick whichever installed
                                // app handles that URI.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink));
                                context.startActivity(browserIntent);
                            } else {
                                AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                                // The OK listener is empty; pressing the button just closes the
                                // dialog, and nothing is opened.
                                Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                Builder.show();

                            }
                        } else if (position == 1) {
                            boolean con_check = Utils.isNetworkAvailable((Activity) context);
                            if (con_check == true) {
                                Intent iPlayer = new Intent(Intent.ACTION_VIEW);
                                // MainActivity.Livetv_Link is read at tap time, so it uses
                                // whatever value that static field holds at that moment.
                                iPlayer.setData(Uri.parse(MainActivity.Livetv_Link));
                                context.startActivity(iPlayer);
                            } else {
                                AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                                Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                Builder.show();

                            }
                        } else if (position == 2) {
                            boolean con_check = Utils.isNetworkAvailable((Activity) context);
                            if (con_check == true) {
                                Intent web = new Intent(Intent.ACTION_VIEW);
                                web.setData(Uri.parse(url));
                                context.startActivity(web);
                            } else {
                                AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                                Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                Builder.show();

                            }
                        } else if (position == 3) {
                            // Positions 3 and 4 open an in-app screen without a network check; the
                            // two intents differ only in the "about" extra, 1 here and 0 below.
                            Intent about = new Intent(context, MoreActivities.class);
                            about.putExtra("about", 1);
                            context.startActivity(about);
                        } else if (position == 4) {
                            Intent contact = new Intent(context, MoreActivities.class);
                            contact.putExtra("about", 0);
                            context.startActivity(contact);
                        }
                    }
                });
                break;
            // Binds exactly like the header branch. Because position 0 always maps to the header
            // type, the position == 0 case below never runs here, and taps on positions 5 and
            // above do nothing.
            case TYPE_CELL:
                holder.home_text.setText(Title[position]);
                holder.home_text.setTypeface(face_regular);
                if (position == 1) {
                    holder.home_icon.setImageResource(R.drawable.aa_video);
                } else if (position == 2) {
                    holder.home_icon.setImageResource(R.drawable.fb_icon);
                } else {
                    loader.displayImage(Image[position], holder.home_icon, options, null);
                }
                holder.clickable_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            boolean con_check = Utils.isNetworkAvailable((Activity) context);
                            if (con_check == true) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink));
                                context.startActivity(browserIntent);
                            } else {
                                AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                                Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                Builder.show();

                            }
                        } else if (position == 1) {
                            boolean con_check = Utils.isNetworkAvailable((Activity) context);
                            if (con_check == true) {
                                Intent iPlayer = new Intent(Intent.ACTION_VIEW);
                                iPlayer.setData(Uri.parse(MainActivity.Livetv_Link));
                                context.startActivity(iPlayer);
                            } else {
                                AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                                Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                Builder.show();

                            }
                        } else if (position == 2) {
                            boolean con_check = Utils.isNetworkAvailable((Activity) context);
                            if (con_check == true) {
                                Intent web = new Intent(Intent.ACTION_VIEW);
                                web.setData(Uri.parse(url));
                                context.startActivity(web);
                            } else {
                                AlertDialog.Builder Builder = new AlertDialog.Builder(context);
                                Builder.setMessage("Sorry! Please Check Your Internet Connection!!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                Builder.show();

                            }
                        } else if (position == 3) {
                            Intent about = new Intent(context, MoreActivities.class);
                            about.putExtra("about", 1);
                            context.startActivity(about);
                        } else if (position == 4) {
                            Intent contact = new Intent(context, MoreActivities.class);
                            contact.putExtra("about", 0);
                            context.startActivity(contact);
                        }
                    }
                });
                break;
        }
    }
}
