/*
 * Launch screen that prepares image loading, records the screen size for ad layout and, when a
 * network is up, downloads a JSON list of products with Volley. Each product that points neither
 * at this app's own package nor at an installed app is stored in one of two lists by its icontype,
 * and both lists are reordered by ascending uid. showAdsGrid then copies the type-one entries into
 * parallel lists, reverses them and shows them in a three-column grid whose items open their url
 * when tapped. Separately, the screen either starts MainActivity at once or shows an interstitial,
 * offers start and skip buttons, and asks before exiting on back.
 */
package com.dorlebex.demo.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.musicphotos.musicplayerthemes.myphoto.R;
import com.dorlebex.demo.TimberApp;
import com.dorlebex.demo.eclass.AdDisplayHelper;
import com.dorlebex.demo.eclass.SessionState;
import com.dorlebex.demo.videoselectgallery.GallaryListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splashscreen extends AppCompatActivity{
    private BroadcastReceiver receiver;
    private Button skipButton;
    private ImageView startImage;
    ImageLoader imageLoader ;
    /**
     * Shared display options for the product icons: the app icon stands in while loading, on
     * failure and for an empty uri, and results are cached in memory and on disk.
     */
    public static DisplayImageOptions imageOptions;
    public static String emptyText = "";
    public static boolean reloadPending = false;
    /**
     * These three lists are rebuilt together by showAdsGrid in sorted type-one order, so index i
     * in each refers to the same product.
     */
    public static ArrayList<String> adNames = new ArrayList<>();
    public static ArrayList<String> adAppNames = new ArrayList<>();
    public static ArrayList<String> adUrls = new ArrayList<>();
    /**
     * The typeOne and typeTwo lists hold products in response order; the sorted lists hold the
     * same maps reordered by ascending uid.
     */
    public static ArrayList<HashMap<String, String>> sortedTypeOne = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> typeOneProducts = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> sortedTypeTwo = new ArrayList<HashMap<String, String>>();
    /**
     * Static so other classes can reach this screen; a message with what 111 finishes the activity
     * and any other code has no effect.
     */
    public static Handler finishHandler;
    public static String imageBaseUrl = "https://apps.example/videoplayerads/image/";
    public static String productsUrl = "https://apps.example/videoplayerads/get_all_products.php";
    public static ArrayList<HashMap<String, String>> typeTwoProducts = new ArrayList<HashMap<String, String>>();
    public static Bitmap cachedBitmap;
    boolean adsInitialized = false;
    SessionState appState = new SessionState();
    JSONArray products = null;
    int retryCount = 0;
    /**
     * Reversed copies of the three ad lists, read by index from both the adapter and the item
     * click handler, so they must keep the same length and order.
     */
    ArrayList<String> reversedAppNames;
    ArrayList<String> reversedImageNames;
    ArrayList<String> reversedUrls;
    ArrayList<Integer> typeOneUids = new ArrayList<>();
    ArrayList<Integer> typeTwoUids = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // Any image mode other than "bitmap" takes the path that opens MainActivity straight away.
        boolean useLegacy = !TimberApp.getImageMode().equals("bitmap");
        imageLoader = ImageLoader.getInstance();
        // The loader is a singleton; it is initialised here before any grid item calls
        // displayImage on it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DisplayImageOptions.Builder iconOptionBuilder = new DisplayImageOptions.Builder();
        iconOptionBuilder.showImageForEmptyUri(R.drawable.appicon);
        iconOptionBuilder.showImageOnFail(R.drawable.appicon);
        iconOptionBuilder.showImageOnLoading(R.drawable.appicon);
        iconOptionBuilder.cacheInMemory(true);
        iconOptionBuilder.cacheOnDisk(true);
        imageOptions = iconOptionBuilder.build();
        finishHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    finish();
                }

                return false;
            }

        });
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        // Stored before any grid item is built, because AdsViewHolder sizes its card and icon from
        // the width.
        AdDisplayHelper.screenWidth = metrics.widthPixels;
        AdDisplayHelper.screenHeight = metrics.heightPixels;
        // Without an active connection no request is sent and showAdsGrid is never called, so this
        // screen never makes the ads card visible.
        if (isNetworkAvailable()) {

            // Volley delivers the response on the main thread, so the lists and views below are
            // changed there.
            StringRequest productsRequest = new StringRequest(productsUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);

                        // After reading the array, all six lists are cleared so a repeated
                        // response does not append to entries from an earlier one.
                        products = json.getJSONArray("products");
                        // looping through all products
                        typeOneProducts.clear();
                        typeOneUids.clear();
                        typeTwoProducts.clear();
                        typeTwoUids.clear();
                        sortedTypeTwo.clear();
                        sortedTypeOne.clear();

                        for (int i = 0; i < products.length(); i++) {

                            JSONObject c = products
                                    .getJSONObject(i);

                            // The url's id query parameter is checked as a package name; entries
                            // whose url contains this app's own package name, or whose package is
                            // already installed, are left out.
                            if (!c.getString("url").contains(getPackageName())) {
                                if (!isPackageInstalled(Uri.parse(c.getString("url")).getQueryParameter("id"))) {
                                    // Storing each json item in variable
                                    String uid = c.getString("uid");
                                    String name = c.getString("name");
                                    String url = c.getString("url");
                                    String appname = c.getString("appname");
                                    String icon = c.getString("icontype");
                                    // creating new HashMap
                                    HashMap<String, String> map = new HashMap<String, String>();

                                    // adding each child node to HashMap key =>
                                    // value
                                    map.put("uid", uid);
                                    map.put("name", name);
                                    map.put("url", url);
                                    map.put("appname", appname);
                                    // icontype 1 goes to the first list and any other integer to
                                    // the second; a non-numeric icontype or uid throws, which ends
                                    // the loop in the catch below, so the sorted lists stay empty.
                                    map.put("icon", icon);
                                    // adding HashMap to the list of its icon type
                                    if (Integer.parseInt(icon) == 1) {
                                        typeOneProducts.add(map);
                                        typeOneUids.add(Integer.parseInt(uid));
                                    } else {
                                        typeTwoProducts.add(map);
                                        typeTwoUids.add(Integer.parseInt(uid));
                                    }

                                }
                            }

                        }

                        // Sorting the uids and then scanning the products for each one rebuilds
                        // the list in uid order, e.g. uids 7, 3, 9 in the response give products
                        // 3, 7, 9.
                        Collections.sort(typeOneUids);
                        for (int i = 0; i < typeOneUids.size(); i++) {
                            for (int j = 0; j < typeOneProducts.size(); j++) {
                                if (typeOneUids.get(i) == Integer
                                        .parseInt(typeOneProducts.get(j).get(
                                                "uid"))) {
                                    sortedTypeOne.add(typeOneProducts.get(j));
                                }
                            }
                        }
                        Collections.sort(typeTwoUids);
                        for (int i = 0; i < typeTwoUids.size(); i++) {
                            for (int j = 0; j < typeTwoProducts.size(); j++) {
                                if (typeTwoUids.get(i) == Integer
                                        .parseInt(typeTwoProducts.get(j).get(
                                                "uid"))) {
                                    sortedTypeTwo.add(typeTwoProducts.get(j));
                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    // Runs after a parse failure as well, then showing whatever the sorted
                    // type-one list holds, possibly nothing.
                    showAdsGrid();
                }
            }, new Response.ErrorListener() {
                // A failed request leaves the lists as they were and never calls showAdsGrid.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // request errors are ignored
                }
            });

            Volley.newRequestQueue(this).add(productsRequest);


        }
        // The two launch paths are exclusive: either MainActivity is opened on top of this screen
        // or an interstitial is requested while this screen stays current.
        if (useLegacy) {
            startActivity(new Intent(Splashscreen.this, MainActivity.class));
        } else {
            AdDisplayHelper.showInterstitialAd(this);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startImage = (ImageView) findViewById(R.id.btn_start);
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Below Android 6.0 storage permission is granted at install, so the gallery opens
               // directly; from 6.0 on it opens only once READ_EXTERNAL_STORAGE is granted,
               // otherwise the permission is requested with request code 10.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(Splashscreen.this,GallaryListActivity.class));
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                    startActivity(new Intent(Splashscreen.this,GallaryListActivity.class));
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},10);

                }
            }
        });
        skipButton = (Button) findViewById(R.id.skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Skip opens MainActivity without checking any permission.
             startActivity(new Intent(Splashscreen.this,MainActivity.class));
            }
        });
    }



    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (reloadPending) {
            reloadPending = false;
        }

        // An adRequestState of 1 is consumed here by resetting it to 0, so each time the flag is
        // set a banner is requested once, and only for non-premium users.
        if (AdDisplayHelper.adRequestState == 1) {
            AdDisplayHelper.adRequestState = 0;
            if (!TimberApp.isPremium()) {
                AdDisplayHelper.showBannerAd(this);
            }

        }
    }
    @Override
    public void onBackPressed() {
        // Yes finishes and kills the process, No only closes the dialog, and the neutral Stay
        // button shows a banner ad.
        new AlertDialog.Builder(this).setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new ExitClickListener(this))
                .setNegativeButton(R.string.no, new CancelClickListener(this))
                .setNeutralButton(R.string.stay, new BannerClickListener(this)).show();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which turns
     * found to false; a normal return leaves it true.
     */
    final boolean isPackageInstalled(final String packagename) {
        final PackageManager packageManager = getPackageManager();
        boolean found = true;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (final PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    final void showAdsGrid() {
        adAppNames.clear();
        adNames.clear();
        adUrls.clear();

        try {
            for (int i = 0; i < sortedTypeOne.size(); i++) {
                adAppNames.add(sortedTypeOne.get(i).get("appname"));
                adNames.add(sortedTypeOne.get(i).get("name"));
                adUrls.add(sortedTypeOne.get(i).get("url"));
            }

            // Copies are reversed so the three static lists keep ascending uid order while the
            // grid shows the highest uid first, e.g. uids 3, 7, 9 display as 9, 7, 3.
            reversedAppNames = new ArrayList<String>(adAppNames);
            reversedImageNames = new ArrayList<String>(adNames);
            reversedUrls = new ArrayList<String>(adUrls);
            Collections.reverse(reversedAppNames);
            Collections.reverse(reversedImageNames);
            Collections.reverse(reversedUrls);

            CardView cardAds = (CardView) findViewById(R.id.card_view_adsgrid);
            // The card is made visible only here, once the lists are ready.
            cardAds.setVisibility(View.VISIBLE);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            // The item count comes from reversedImageNames; the other two reversed lists have the
            // same size because all three are filled in one loop.
            AdsGridAdapter adsGridAdapter = new AdsGridAdapter(this,reversedImageNames);
            recyclerView.setAdapter(adsGridAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Holds one grid cell and opens the cell's product url when the whole item is tapped.
     */
    public final class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView adImage;
        TextView appNameView;
        CardView cardView;
        public AdsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adImage = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            appNameView  = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            cardView = (CardView) itemView.findViewById(R.id.card_view_ads_item);


            // Each card is a square a third of the screen width wide and the icon a fifth, e.g. a
            // 1080-pixel-wide screen gives 360 by 360 cards and 216 by 216 icons.
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            cardParams.width = (AdDisplayHelper.screenWidth) / 3;
            cardParams.height = (AdDisplayHelper.screenWidth) / 3;
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) adImage.getLayoutParams();
            imageParams.width = (AdDisplayHelper.screenWidth) / 5;
            imageParams.height = (AdDisplayHelper.screenWidth) / 5;

        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes reversedUrls, matching the order onBindViewHolder used
            // for the name and icon.
            int position = getAdapterPosition();

            String url = reversedUrls.get(position);
            Uri uri = Uri.parse(url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The flags open the url as a separate document task whose activity is not kept in
            // history once the user leaves it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)), null));
            }
        }
    }
    /**
     * Binds the reversed type-one lists to grid items; displayNames only sets the item count.
     */
    public final class AdsGridAdapter extends RecyclerView.Adapter {

        private Context context;
        ArrayList<String> displayNames = new ArrayList<>();

        public AdsGridAdapter(Context context,ArrayList<String> displayNames) {
            this.context = context;

            this.displayNames = displayNames;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AdsViewHolder adsViewHolder = (AdsViewHolder)holder;

            try {
                adsViewHolder.appNameView.setText(reversedAppNames.get(position));
                adsViewHolder.appNameView.setSelected(true);
                // The icon url is the image base url followed by the product's name field.
                ImageLoader.getInstance().displayImage(imageBaseUrl + reversedImageNames.get(position), adsViewHolder.adImage, imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        super.onLoadingComplete(imageUri, view, bitmap);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                        super.onLoadingFailed(imageUri, view, reason);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads,null);
            AdsViewHolder adsViewHolder = new AdsViewHolder(v);
            return adsViewHolder;
        }

        @Override
        public int getItemCount() {
            return displayNames.size();
        }

    }


    static final class SplashHolder {
        final Splashscreen activity;
        SplashHolder(Splashscreen splashscreen) {
            this.activity = splashscreen;
        }

    }

    static final class BannerClickListener implements DialogInterface.OnClickListener {
        final Splashscreen activity;
        BannerClickListener(Splashscreen splashscreen) {
            activity = splashscreen;
        }

        @Override
        public final void onClick(DialogInterface dialog, int id) {
            // Shows a banner ad; the dialog closes by itself after the button press.
            AdDisplayHelper.showBannerAd(activity);
        }
    }

    static final class ExitClickListener implements DialogInterface.OnClickListener {
        final Splashscreen activity;
        ExitClickListener(Splashscreen splashscreen) {
            activity = splashscreen;
        }

        public final void onClick(DialogInterface dialog, int id) {
            // Finishing first and then killing the process ends the whole app, not just this
            // screen.
            this.activity.finish();
            Process.killProcess(Process.myPid());
        }
    }

    static final class CancelClickListener implements DialogInterface.OnClickListener {
        final Splashscreen activity;
        CancelClickListener(Splashscreen splashscreen) {
            activity = splashscreen;
        }

        public final void onClick(DialogInterface dialog, int id) {
            // Only closes the dialog and leaves the screen running.
            dialog.cancel();
        }
    }
}
