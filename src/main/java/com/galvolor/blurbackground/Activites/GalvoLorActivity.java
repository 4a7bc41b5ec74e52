/*
 * Lets the user place a cropped photo into a downloadable picture-in-picture frame that sits over
 * a blurred copy of the same photo. onCreate decodes the image path passed in the intent and sizes
 * the editing views by the "Crop" extra. When the device is online, it also posts a request whose
 * JSON reply fills a horizontal frame list. Tapping a frame blurs the base image, then either
 * applies the frame's files from the category download folder or first downloads them through a
 * progress dialog. The save button snapshots the container and hands the saved path to the next
 * editing screen. TypeOfpip, Catid, itemName and the adapter's select index are shared between
 * these steps.
 */
package com.galvolor.blurbackground.Activites;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dd.processbutton.iml.ActionProcessButton;
import com.facebook.ads.Ad;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galvolor.blurbackground.R;
import com.galvolor.blurbackground.Utilities.AdOptimizationNew;
import com.galvolor.blurbackground.Utilities.ConnectionDetector;
import com.galvolor.blurbackground.Utilities.DownloadStickersFromServerAsync;
import com.galvolor.blurbackground.Utilities.Font;
import com.galvolor.blurbackground.Utilities.MaskableFrameLayout;
import com.galvolor.blurbackground.Utilities.MyConst;
import com.galvolor.blurbackground.multiTouchLib.MultiTouchListener;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GalvoLorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Radius passed to ScriptIntrinsicBlur, which accepts values above 0 up to 25; setRadius
     * throws for values outside that range.
     */
    private static final float BLUR_RADIUS = 13F;
    PreviewAdapter PIPadapter;
    /**
     * Always false when handed to the download task; nothing in this class sets it to true.
     */
    boolean Duplicate = false;
    /**
     * Parsed reply of the frame API; its frameData list backs both PIPList and the adapter's list,
     * index for index.
     */
    FrameWebResponse frameResponse;
    /**
     * bw and bh hold the decoded image's pixel size and are only logged here.
     */
    int bw;
    int bh;
    /**
     * Subcategory id chosen from TypeOfpip; every method that builds a download folder path
     * reassigns it just before use.
     */
    int Catid;
    String finalPath;
    /**
     * Name of the frame last tapped; the download dialog's Finish button reads it later to apply
     * that frame.
     */
    String itemName;
    int statusBarHeight;
    /**
     * Screen size filled in onCreate; displayWidth sizes each list cell.
     */
    int displayWidth, displayHeight;
    ImageView gallery_img;
    /**
     * Both are decoded from the same path. mainBitmap is the blur source for every frame tap.
     * mainBitmap1 is shown unblurred in mainImage at start and again inside the mask once a frame
     * is applied.
     */
    Bitmap mainBitmap;
    Bitmap mainBitmap1;
    MaskableFrameLayout editor_mask;
    LinearLayout internet_issue;
    /**
     * Scratch bitmaps written by MaskingProcess; results is the one it returns.
     */
    Bitmap maskbitmap;
    Bitmap results;
    Bundle extras;
    String imagePath;
    /**
     * Crop type from the "Crop" extra. The value "LC" selects the square layout and the LC
     * subcategory; any other value selects the other layout and subcategory.
     */
    String TypeOfpip;
    ImageView imgReset;
    /**
     * Preview image URLs in the same order as frameResponse.frameData; its size is the adapter's
     * item count.
     */
    List<String> PIPList = new ArrayList<>();
    RelativeLayout bannerAd,imageContainerLayout,mainBottomMenu;
    RecyclerView light_main_rView;
    AsyncHttpClient asyncHttpClient;
    ImageView imgButtonImage,webp,mainImage;
    RelativeLayout.LayoutParams params;
    /**
     * Blurred copy of mainBitmap from the latest frame tap.
     */
    Bitmap blurBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galvolor);
        Font.FONT_BALOO.applyAllView(this, (ViewGroup) findViewById(android.R.id.content));

        // Must run before anything below, since every later step uses the view fields it fills.
        FindControls();

        // The image arrives as a file path under "CropImg"; without extras, the bitmaps stay null
        // and bw and bh stay 0.
        extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("CropImg");
            TypeOfpip = extras.getString("Crop");
            Log.d("qwertyuiop", "path5: " + imagePath);

            mainBitmap = MyConst.getBitmapFromPath(imagePath);
            mainBitmap1 = MyConst.getBitmapFromPath(imagePath);

            mainImage.setImageBitmap(mainBitmap1);


            bw = mainBitmap.getWidth();
            bh = mainBitmap.getHeight();
        }




        //////////netcheck//////////
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        // Without a connection the frame list is never requested, and the offline notice replaces
        // the list; nothing in this class retries later.
        if (cd.isConnectingToInternet()) {
            Call_sticker_api();
            internet_issue.setVisibility(View.GONE);
            light_main_rView.setVisibility(View.VISIBLE);
        } else {
            internet_issue.setVisibility(View.VISIBLE);
            light_main_rView.setVisibility(View.GONE);

        }

        new AdOptimizationNew().displayFBBanner(GalvoLorActivity.this,bannerAd);

        AdapterCall();

        // Screen metrics are read after the request is posted. displayWidth is only used when view
        // holders are created, and that happens after the adapter is set in the asynchronous
        // success callback.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;


        statusBarHeight = getStatusBarHeight();
        Log.e("shss", String.valueOf(bh));
        Log.e("shss", String.valueOf(bw));

        // Fixed pixel sizes: 950 by 950 for "LC", 950 by 1378 otherwise. The image, frame overlay
        // and mask get the same size so that they line up.
        if (TypeOfpip.equals("LC")){
            mainImage.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
            webp.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
            editor_mask.setLayoutParams(new RelativeLayout.LayoutParams(950,950));
        } else {
            mainImage.setLayoutParams(new RelativeLayout.LayoutParams(950, 1378));
            webp.setLayoutParams(new RelativeLayout.LayoutParams(950, 1378));
            editor_mask.setLayoutParams(new RelativeLayout.LayoutParams(950,1378));
        }

    }

    public void Call_sticker_api()
    {
        // Cancels requests held by the previous client, if any, before the client is replaced.
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(this, true);
        }

        // The form body carries the category, the app key and a subcategory that depends on the
        // crop type; the reply goes to WebResponseClass.
        RequestParams params = new RequestParams();
        params.put("cat_id", MyConst.PIP_CAT_ID);
        params.put("app_key", MyConst.APP_KEY);
        if (TypeOfpip.equals("LC")){
            params.put("subcat_id", MyConst.PIP_SUBCAT_ID_LC);
        }
        else {
            params.put("subcat_id", MyConst.PIP_SUBCAT_ID);
        }
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(MyConst.FRAME_API_URL, params, new WebResponseClass());
    }

    private void AdapterCall() {

    }


    /**
     * Handles the frame list reply on the thread that created the handler, here the main thread; a
     * parse error or missing data is only logged, leaving the list empty.
     */
    public class WebResponseClass extends AsyncHttpResponseHandler {

        @SuppressLint("StaticFieldLeak")
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The bytes are decoded with the platform default charset.
                String responseString = new String(responseBody);
                Log.d("opopopopopo", "Success");
                Gson gson = new Gson();
                frameResponse = gson.fromJson(responseString, FrameWebResponse.class);
                for (int i = 0; i < frameResponse.frameData.size(); i++) {
                    // Only spaces in the stored relative path are escaped, as %20, before it is
                    // appended to the fixed base; for example, a preview path "a b.png" becomes
                    // "a%20b.png".
                    String previewUrl = "http://frames.example/admin/" + frameResponse.frameData.get(i).previewImage.replace(" ", "%20");

                    PIPList.add(previewUrl);
                    Log.d("hrlvsdfdf-->", String.valueOf(PIPList));

                }

                // The adapter is built only after all URLs are collected, because getItemCount
                // reads PIPList.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(GalvoLorActivity.this, LinearLayoutManager.HORIZONTAL, false);
                light_main_rView.setLayoutManager(mLayoutManager);
                PIPadapter = new PreviewAdapter(frameResponse.frameData);
                light_main_rView.setAdapter(PIPadapter);


            } catch (Exception e) {
                Log.d("opopopopopo", "" + e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.d("opopopopopo", "Failed");
        }
    }

    /**
     * Resolves both paths canonically, so "..", "." and symlinks are followed before comparing.
     * The child must lie strictly below base: with base /d/5, the name "a" passes, "../6/a"
     * resolves to /d/6/a and fails, and "." resolves to /d/5 itself and fails. The separator
     * suffix stops /d/50 from matching /d/5. A null name, or an I/O error while resolving, returns
     * false.
     */
    private static boolean isInsideFolder(File base, String name) {
        if (name == null) return false;
        try {
            String basePath = base.getCanonicalPath();
            String childPath = new File(base, name).getCanonicalPath();
            return childPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; the lookup gives id 0 when the
     * resource is absent, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sizes the frame overlay to mainImage's drawing cache dimensions and centers it in its
     * parent.
     */
    private void adjustImageInScreen() {
        mainImage.setDrawingCacheEnabled(true);
        Bitmap b = mainImage.getDrawingCache();
        int bitmapwidth = b.getWidth();
        int bitmapheight = b.getHeight();
        Log.d("jfdk", "--->"+bitmapwidth);
        Log.d("jfdk", "--->"+bitmapheight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmapwidth , bitmapheight );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        webp.setLayoutParams(layoutParams);

    }


    /**
     * Binds every view field and registers this activity as the click handler for the save and
     * reset buttons; onClick switches on these two ids.
     */
    private void FindControls() {
        mainImage = findViewById(R.id.mainImage);
        imageContainerLayout = findViewById(R.id.imageContainerLayout);
        mainBottomMenu = findViewById(R.id.mainBottomMenu);
        light_main_rView = findViewById(R.id.light_main_rView);

        webp = findViewById(R.id.webp);
        editor_mask = findViewById(R.id.editor_mask);
        gallery_img = findViewById(R.id.gallery_img);

        imgButtonImage = findViewById(R.id.imgButtonImage);
        internet_issue = findViewById(R.id.internet_issue);
        bannerAd = findViewById(R.id.bannerAd);

        imgReset = findViewById(R.id.imgReset);
        imgReset.setVisibility(View.VISIBLE);
        imgReset.setAdjustViewBounds(true);


        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);
    }

    /**
     * Returns null for null input. Otherwise it runs RenderScript's intrinsic Gaussian blur from
     * an allocation of the input into an allocation of an output bitmap created from it. It copies
     * the result back, then destroys both allocations, the script and the context, so each call
     * builds and tears down its own RenderScript. U8_4 expects four 8-bit channels, which is why
     * the caller copies to ARGB_8888 first.
     */
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;

        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(GalvoLorActivity.this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();


        return outputBitmap;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgButtonImage:
                // Save flow: the container is drawn to a bitmap on the main thread in onPreExecute
                // and written to storage in doInBackground. The next screen opens from
                // onPostExecute once the interstitial is dismissed or fails to load.
                new AsyncTask<Void, Void, Void>() {
                    String path;
                    Bitmap viewBitmap;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // View drawing has to happen on the UI thread, so the snapshot is taken
                        // here rather than in the background.
                        viewBitmap = MyConst.getBitmapFromView(imageContainerLayout);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        path = MyConst.saveToInternalStorage(viewBitmap, getApplicationContext());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Both the dismissed and the failed callbacks open GeneralEditingActivity
                        // with the saved path under "imagePath"; a loaded ad alone does nothing,
                        // so navigation waits until the user closes it.
                        new AdOptimizationNew().displayFBInterstitialAd(GalvoLorActivity.this, new AdOptimizationNew.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsDismissed() {
                                Intent intent = new Intent(GalvoLorActivity.this,GeneralEditingActivity.class);
                                intent.putExtra("imagePath", path);
                                Log.d("ppppppppppp", "put: " + path);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdsFailedToLoad(int i) {
                                Intent intent = new Intent(GalvoLorActivity.this,GeneralEditingActivity.class);
                                intent.putExtra("imagePath", path);
                                Log.d("ppppppppppp", "put: " + path);
                                startActivity(intent);
                            }
                        });


                    }
                }.execute();
                break;

            // After confirmation, the base image is decoded again from imagePath, replacing the
            // blurred one, and the overlay and the photo under the mask are hidden.
            case R.id.imgReset:
                MyConst.ResetDialog(GalvoLorActivity.this, new MyConst.OnResetListner() {
                    @Override
                    public void onReset() {
                        Bitmap bitmap = MyConst.getBitmapFromPath(imagePath);
                        mainImage.setImageBitmap(bitmap);
                        webp.setVisibility(View.GONE);
                        gallery_img.setVisibility(View.GONE);
                        // the adapter only exists once the frame list has loaded
                        if (PIPadapter != null) {
                            PIPadapter.select = -1;
                            PIPadapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void FrameApply(String itemName) {

        Log.e("step-->", "2");

        Log.e("step-->", "step3");

        // Catid is derived again here because the folder path below depends on it.
        if(TypeOfpip.equals("LC")){
            Catid = MyConst.PIP_SUBCAT_ID_LC;
        } else {
            Catid = MyConst.PIP_SUBCAT_ID;
        }

        // Same containment check as the tap handler; it guards the folder path built on the next
        // line.
        if (!isInsideFolder(new File(MyConst.getSDCardDownloadPath() + Catid), itemName)) {
            return;
        }

        File itemFolder = new File(MyConst.getSDCardDownloadPath() + Catid + "/" + itemName + "/");
        File[] Files = itemFolder.listFiles();
        for (File file : Files) {
            Log.e("step-->", "step4");
            if (file.getName().equalsIgnoreCase("f" + itemName + ".webp")) {
                Log.d("FilessssChildren", "child: " + file.getAbsolutePath());
                Log.e("step-->", "step5");
                Bitmap map = MyConst.getImage(GalvoLorActivity.this, file.getAbsolutePath());
                webp.setImageBitmap(map);

            } else if (file.getName().equalsIgnoreCase("m" + itemName + ".webp")) {
                Log.d("FilessssChildren", "child: " + file.getAbsolutePath());
                String maskPath = file.getAbsolutePath();
                Log.e("Mask-->", maskPath);
                Bitmap map = MyConst.getImage(GalvoLorActivity.this, maskPath);
                BitmapDrawable d = new BitmapDrawable(getResources(), map);

                editor_mask.setMask(d);

                // The unblurred decode goes under the mask, so the frame shows a sharp photo over
                // the blurred base.
                gallery_img.setImageBitmap(mainBitmap1);
                gallery_img.setOnTouchListener(new MultiTouchListener());

            }
        }
    }



    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; on confirm it starts HomeScreen and finishes this activity
        // instead of returning to the previous screen.
        MyConst.showBackDialog(GalvoLorActivity.this, new MyConst.OnResetListner() {
            @Override
            public void onReset() {
                Intent i = new Intent(GalvoLorActivity.this, HomeScreen.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Draws mbitmap, then galleryimage scaled to mbitmap's size using DST_IN. This keeps mbitmap's
     * pixels only where the scaled image has alpha, multiplied by that alpha; the output is
     * mbitmap's size in ARGB_8888. If mbitmap is null or an OutOfMemoryError occurs, it returns
     * whatever results already held from an earlier call, possibly null.
     */
    public Bitmap MaskingProcess(Bitmap mbitmap, Bitmap galleryimage) {

        if (mbitmap != null) {
            try {

                int width = mbitmap.getWidth();
                int height = mbitmap.getHeight();

                results = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskbitmap = Bitmap.createScaledBitmap(galleryimage, width, height, true);
                Canvas ctx = new Canvas(results);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                ctx.drawBitmap(mbitmap, 0, 0, null);
                ctx.drawBitmap(maskbitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return results;

    }

    /**
     * Frame list: images come from PIPList, and names and zip paths come from list, both indexed
     * by position. select marks the highlighted row, with -1 meaning none.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        List<FrameWebResponse.FrameDatum> list;

        int select = -1;

        private PreviewAdapter(List<FrameWebResponse.FrameDatum> list) {
            this.list = list;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_store_row, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            Glide.with(GalvoLorActivity.this).load(PIPList.get(position)).into(holder.imageView);

            // Every rebind repaints the highlight, which is why selection changes call
            // notifyDataSetChanged.
            if (select == position) {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(GalvoLorActivity.this, R.color.colorPrimary));

            } else {

                holder.cardView.setBackgroundColor(Color.WHITE);
            }

            if(TypeOfpip.equals("LC")){
                Catid = MyConst.PIP_SUBCAT_ID_LC;
            } else {
                Catid = MyConst.PIP_SUBCAT_ID;
            }


            // tr_lay is shown on items whose folder is not yet on storage and hidden once the
            // folder exists.
            if (new File(MyConst.getSDCardDownloadPath() + Catid + "/" + list.get(position).itemName).exists()) {
                holder.tr_lay.setVisibility(View.GONE);
            } else {
                holder.tr_lay.setVisibility(View.VISIBLE);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects names that resolve outside the category folder before anything on
                    // screen changes.
                    int itemCat = TypeOfpip.equals("LC") ? MyConst.PIP_SUBCAT_ID_LC : MyConst.PIP_SUBCAT_ID;
                    if (!isInsideFolder(new File(MyConst.getSDCardDownloadPath() + itemCat), list.get(position).itemName)) {
                        return;
                    }
                    // Blurs a fresh ARGB_8888 copy on each tap, so mainBitmap itself is never
                    // passed to blur, and repeated taps do not blur an already blurred image.
                    Bitmap bitmap =  mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    blurBitmap = blur(bitmap);

                    mainImage.setImageBitmap(blurBitmap.copy(Bitmap.Config.ARGB_8888, false));

                    webp.setVisibility(View.VISIBLE);
                    gallery_img.setVisibility(View.VISIBLE);


                    itemName = list.get(position).itemName;
                    if (TypeOfpip.equals("LC")){
                        Catid = MyConst.PIP_SUBCAT_ID_LC;
                    }
                    else {
                        Catid = MyConst.PIP_SUBCAT_ID;
                    }

                    // A downloaded frame is applied at once. Otherwise a dialog downloads the zip,
                    // and the frame is applied only when the user presses the button after it
                    // reads Finish.
                    if (new File(MyConst.getSDCardDownloadPath() + Catid + "/" + itemName).exists()) {

                        Log.e("step-->", itemName);

                        FrameApply(itemName);
                        notifyDataSetChanged();

                    } else {

                        // Not cancelable, so back presses and outside taps do not close it; only
                        // the Finish button or a failed task dismisses it.
                        final Dialog dialog = new Dialog(GalvoLorActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.download);

                        final ActionProcessButton apb = dialog.findViewById(R.id.btnDownload);
                        RelativeLayout layout = dialog.findViewById(R.id.nativeAdsLayout);
                        final LinearLayout LIN_AD = dialog.findViewById(R.id.LIN_AD);
                        new AdOptimizationNew().displayFBNative(GalvoLorActivity.this, layout, new AdOptimizationNew.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                                LIN_AD.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdsDismissed() { }

                            @Override
                            public void onAdsFailedToLoad(int i) { }
                        });

                        TextView txtHeaderName = dialog.findViewById(R.id.txtHeaderName);
                        txtHeaderName.setText("Download PIP");

                        apb.setColorScheme(ContextCompat.getColor(getApplicationContext(), R.color.green), ContextCompat.getColor(getApplicationContext(), R.color.blue_normal), ContextCompat.getColor(getApplicationContext(), R.color.green), ContextCompat.getColor(getApplicationContext(), R.color.holo_orange_light));

                        apb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Until completion the button does not read Finish, so clicks on
                                // it do nothing.
                                if (apb.getText().equals("Finish")) {
                                    notifyDataSetChanged();
                                    dialog.dismiss();

                                    FrameApply(itemName);
                                    notifyDataSetChanged();
                                }
                            }
                        });

                        try {


                            String zipFile = list.get(position).zipFile;

                            Log.e("Path-->", zipFile);

                            // The zip URL is built the same way as the preview URLs, with spaces
                            // escaped.
                            finalPath = "http://frames.example/admin/" + zipFile.replace(" ", "%20");
                            Log.d("jdkf", "sfjid  " + finalPath);
                            Duplicate = false;

                            if (TypeOfpip.equals("LC")){
                                Catid = MyConst.PIP_SUBCAT_ID_LC;
                            }
                            else {
                                Catid = MyConst.PIP_SUBCAT_ID;
                            }

                            // The dialog is shown from onTaskStarted, not before the task is
                            // created.
                            new DownloadStickersFromServerAsync(GalvoLorActivity.this, finalPath, Catid, itemName, Duplicate,new DownloadStickersFromServerAsync.OnTaskStateListner() {
                                @Override
                                public void onTaskStarted() {
                                    dialog.show();
                                    apb.setProgress(5);
                                }

                                @Override
                                public void onTaskRunning() {
                                    apb.setText("Fetching Data...");
                                }

                                @Override
                                public void onTaskCompleted() {
                                    // The Finish state is set three seconds after the task
                                    // completes, and tr_lay on this row is hidden at that moment.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            apb.setText("Finish");
                                            apb.setProgress(100);

                                            if (apb.getText().equals("Finish")) {
                                                holder.tr_lay.setVisibility(View.GONE);
                                            } else {
                                                holder.tr_lay.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onTaskFail() {
                                    // On failure the dialog only closes; the blurred base and the
                                    // visible overlays remain.
                                    dialog.dismiss();
                                }
                            }).execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The tapped row is highlighted whether the frame was applied or a download
                    // was started.
                    select = position;

                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Counts PIPList rather than list; the two match because both are built from the same
         * response.
         */
        @Override
        public int getItemCount() {
            Log.e("Size-->",String.valueOf(PIPList.size()));
            return PIPList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            CardView cardView;
            RelativeLayout tr_lay;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                imageView = itemView.findViewById(R.id.previewImage);
                tr_lay = itemView.findViewById(R.id.tr_lay);

                // Cells are square at a third of the screen width; for example, a 1080 px wide
                // screen gives 360 by 360.
                int width = (int) (displayWidth / 3.0f);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                cardView.setLayoutParams(layoutParams);
                cardView.setCardElevation(0);
            }
        }
    }

}
