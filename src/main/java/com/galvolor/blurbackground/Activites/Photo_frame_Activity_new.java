/*
 * Lets the user pick a decorative frame for a cropped photo and save the combined picture.
 * onCreate loads the image named by the "CropImg" extra, makes the preview container square and,
 * when online, posts a request whose JSON reply (handled by WebResponseClass) fills a horizontal
 * PreviewAdapter list. Tapping a frame either applies a folder that is already downloaded or
 * downloads it first. Applying reads default.json into EffectData objects, tints the photo with a
 * random tone curve, and layers a masked background and a frame image over it. The save button
 * snapshots the image container to storage and, once an interstitial ad closes or fails, passes
 * the saved path to GeneralEditingActivity.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.galvolor.blurbackground.Utilities.MyConst;
import com.galvolor.blurbackground.Utilities.MyProgressDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state is shared between the adapter's click callbacks and the apply methods through
 * fields such as itemName, bitmap and gridAdapter, so those callbacks must run on the main thread
 * alongside the apply code.
 */
public class Photo_frame_Activity_new extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Static, so it is shared by every instance and outlives the activity; FrameApply replaces it
     * with a fresh, empty group on every call.
     */
    public static GPUImageFilterGroup filterGroup;
    /**
     * Preview image URLs, kept in the same order as frameResponse.frameData so that adapter
     * position k loads the preview of frame k.
     */
    ArrayList<String> FramePath = new ArrayList<>();
    ImageView mainimg,imgReset, imgButtonImage,bgImage,frameImage;
    GPUImage gpuImage;
    LinearLayout internet_issue;
    RecyclerView recycler_frame;
    LinearLayout recyclermate;
    Bundle extras;
    JSONObject jsonObject;
    /**
     * Raw tone-curve resources; doMasking picks one at random for each apply. There are 20
     * entries, and R.raw.ef19 appears twice, so it is drawn with probability 2/20 while each other
     * file has 1/20.
     */
    static int[] curveFiles =
            {
                    R.raw.ef1, R.raw.ef2, R.raw.ef3, R.raw.ef4, R.raw.ef5, R.raw.ef6, R.raw.ef7, R.raw.ef8, R.raw.ef9,
                    R.raw.ef10, R.raw.ef11, R.raw.ef12, R.raw.ef13, R.raw.ef14, R.raw.ef15, R.raw.ef16, R.raw.ef17,
                    R.raw.ef18, R.raw.ef19, R.raw.ef19
            };

    /**
     * Folder name of the frame the user tapped last; FrameApply, doMasking and the download dialog
     * all read it.
     */
    String itemName;
    /**
     * Stays null until the first successful frame response, which is why the reset handler checks
     * it before clearing the selection.
     */
    PreviewAdapter gridAdapter;
    /**
     * Path taken from the "CropImg" extra; reset reloads the original photo from it.
     */
    String imgpath;
    /**
     * displayHeight starts as the screen height but adjustImageInScreen overwrites it with the
     * width. statusBarHeight is 0 when the platform has no status_bar_height dimension.
     */
    int displayHeight, displayWidth, statusBarHeight;
    /**
     * Unfiltered photo loaded from imgpath; doMasking displays a filtered copy and never replaces
     * this field, so each apply starts again from the original.
     */
    Bitmap bitmap;
    RelativeLayout imgcontainer, bannerAd;
    LinearLayout LIN_AD;

    ArrayList<String> frame = new ArrayList<>();

    MyProgressDialog myProgressDialog;


    AsyncHttpClient asyncHttpClient;

    /**
     * Passed unchanged to every download task; nothing in this class sets it to true.
     */
    boolean Duplicate = false;

    /**
     * Last download URL that was built, made from the server base plus the frame's zipFile with
     * spaces encoded as %20.
     */
    String finalPath;

    ArrayList<String> bgArr = new ArrayList<>();
    ArrayList<String> f1Arr = new ArrayList<>();
    ArrayList<String> m1Arr = new ArrayList<>();
    ArrayList<String> jsonArr = new ArrayList<>();
    ArrayList<String> frameArr = new ArrayList<>();

    /**
     * EffectData per mask entry of the last applied default.json; cleared and rebuilt on each
     * apply.
     */
    ArrayList<EffectData> arrayList = new ArrayList<>();

    ArrayList<String> offlineEffect = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_photo_frame_act);

        // Field instance; doMasking creates and uses its own local GPUImage instead of this one.
        gpuImage = new GPUImage(getApplicationContext());

        // Fonts are applied to the whole content tree before findcontrol, which only looks views
        // up and does not inflate any.
        Font.FONT_BALOO.applyAllView(Photo_frame_Activity_new.this,((ViewGroup) findViewById(android.R.id.content)));
        findcontrol();

        extras = getIntent().getExtras();
        if (extras != null)
        {

            imgpath = extras.getString("CropImg");
            // The bitmap is kept in a field so that doMasking and reset can reuse it without
            // decoding the file again.
            bitmap = MyConst.getBitmapFromPath(imgpath);
            mainimg.setImageBitmap(bitmap);


            // The container can only be resized once the view has been laid out; the listener
            // removes itself first so adjustImageInScreen runs once and its own layout change does
            // not trigger it again.
            mainimg.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            mainimg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Runs after onCreate returns, so displayWidth has already been set
                            // from the display metrics further down in onCreate.
                            adjustImageInScreen();
                        }
                    });

        }

      new AdOptimizationNew().displayAdMobBannerAds(Photo_frame_Activity_new.this,bannerAd);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Metrics come from the default display, so they are in physical pixels, for example 1080
        // wide on a 1080x2340 phone.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();

        // Offline users get the internet_issue panel and no list; nothing in this class retries
        // later, so the list only appears if the activity is created again while online.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet())
        {
            Call_sticker_api();
            internet_issue.setVisibility(View.GONE);
            recycler_frame.setVisibility(View.VISIBLE);
        } else
        {
            internet_issue.setVisibility(View.VISIBLE);
            recycler_frame.setVisibility(View.GONE);
        }

    }

    // web request for frame api
    public void Call_sticker_api()
    {
        // Cancels any earlier request tied to this activity, so two overlapping replies cannot
        // both append to FramePath.
        if (asyncHttpClient != null)
        {
            asyncHttpClient.cancelRequests(Photo_frame_Activity_new.this, true);
        }
        // The category, key and subcategory tell the server which frame set to return; the reply
        // is parsed by WebResponseClass.
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", MyConst.FRAME_CAT_ID);
        requestParams.put("app_key", MyConst.APP_KEY);
        requestParams.put("subcat_id", MyConst.FRAME_SUBCAT_ID);

        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(MyConst.FRAME_API_URL, requestParams, new WebResponseClass());
    }


    /**
     * Looks up the platform dimension by name at run time; resourceId is 0 when it is not defined,
     * and the method then returns 0 instead of throwing.
     */
    public int getStatusBarHeight()
    {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Binds the views, wires the two buttons to onClick and prepares the shared progress dialog.
     */
    private void findcontrol()
    {
        mainimg = findViewById(R.id.gpuImageView);
        recycler_frame = findViewById(R.id.recycler_frame);
        recyclermate = findViewById(R.id.recyclermate);
        imgcontainer = findViewById(R.id.imgcontainer);
        bannerAd = findViewById(R.id.bannerAd);
        imgButtonImage = findViewById(R.id.imgButtonImage);
        bgImage = findViewById(R.id.bgImage);
        frameImage = findViewById(R.id.frameImage);
        imgReset = findViewById(R.id.imgReset);
        imgReset.setVisibility(View.VISIBLE);
        imgReset.setAdjustViewBounds(true);
        internet_issue = findViewById(R.id.internet_issue);

        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);

        myProgressDialog=new MyProgressDialog(Photo_frame_Activity_new.this);
        myProgressDialog.setColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));
        // Not cancelable, so only the dismiss calls in startDecodingLatestCurveData and doMasking
        // close it; a path that skips both would leave it showing.
        myProgressDialog.setCancelable(false);
    }

    /**
     * Makes the image container a square as wide as the screen and centres it, for example
     * 1080x1080 on a 1080-wide display; CENTER_CROP fills that square and trims the longer side of
     * the photo.
     */
    private void adjustImageInScreen()
    {
        // From here on displayHeight equals displayWidth, so any later use of it gets the square
        // size and not the screen height.
        this.displayHeight = this.displayWidth;
        RelativeLayout.LayoutParams newRlp = new RelativeLayout.LayoutParams(this.displayWidth, this.displayWidth);
        newRlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgcontainer.setLayoutParams(newRlp);
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View view)
    {
        // Only the reset and save buttons are registered with this listener in findcontrol.
        switch (view.getId())
        {
            case R.id.imgReset:
                // After the user confirms, the screen goes back to the unframed photo and the list
                // selection is cleared.
                MyConst.ResetDialog(Photo_frame_Activity_new.this, new MyConst.OnResetListner()
                {
                    @Override
                    public void onReset()
                    {
                        // Decoded again from disk instead of reused, so the picture matches the
                        // file even if the field had been changed.
                        bitmap = MyConst.getBitmapFromPath(imgpath);
                        mainimg.setImageBitmap(bitmap);
                        frameImage.setVisibility(View.GONE);
                        bgImage.setVisibility(View.GONE);
                        // the adapter only exists once the frame list has loaded
                        if (gridAdapter != null)
                        {
                            // -1 matches no position, so every row is redrawn with a white card.
                            gridAdapter.select = -1;
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case R.id.imgButtonImage:


                // Snapshot and save run off the main thread; onPostExecute then runs on the main
                // thread, where starting an activity is allowed.
                new AsyncTask<Void, Void, Void>()
                {
                    Bitmap viewBitmap;
                    String path;

                    @Override
                    protected void onPreExecute()
                    {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... params)
                    {
                        // Captures the whole container, so the photo, the masked background and
                        // the frame are saved flattened into one image.
                        viewBitmap = MyConst.getBitmapFromView(imgcontainer);
                        path = MyConst.saveToInternalStorage(viewBitmap, getApplicationContext());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid)
                    {
                        super.onPostExecute(aVoid);
                        // Navigation happens only in the failed and dismissed callbacks; when an
                        // ad loads, the user goes on only after closing it.
                        new AdOptimizationNew().displayFBInterstitialAd(Photo_frame_Activity_new.this, new AdOptimizationNew.OnAdsListner()
                        {
                            @Override
                            public void onAdsLoaded(Ad ad)
                            {

                            }

                            @Override
                            public void onAdsFailedToLoad(int i)
                            {
                                // The saved path is the only data handed on, under the "imagePath"
                                // key.
                                Intent intent = new Intent(Photo_frame_Activity_new.this, GeneralEditingActivity.class);
                                intent.putExtra("imagePath",path);
                                Log.d("ppppppppppp", "put: "+path);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdsDismissed()
                            {
                                Intent intent = new Intent(Photo_frame_Activity_new.this, GeneralEditingActivity.class);
                                intent.putExtra("imagePath",path);
                                Log.d("ppppppppppp", "put: "+path);
                                startActivity(intent);

                            }
                        });
                    }


                }.execute();
                break;
        }
    }

    @Override
    protected void onResume()
    {
        // Empties the six string lists on every resume, including the first one right after
        // onCreate.
        super.onResume();
        frame.clear();
        bgArr.clear();
        f1Arr.clear();
        m1Arr.clear();
        jsonArr.clear();
        frameArr.clear();
    }

    @Override
    public void onBackPressed()
    {
        // Leaves only after the user confirms the dialog; finishAffinity also closes the other
        // activities of this task below this one, so the new HomeScreen becomes the start of the
        // flow.
        MyConst.showBackDialog(Photo_frame_Activity_new.this, new MyConst.OnResetListner()
        {
            @Override
            public void onReset()
            {
                Intent intent = new Intent(Photo_frame_Activity_new.this, HomeScreen.class);
                startActivity(intent);
                finish();
                finishAffinity();
            }
        });
    }

    /**
     * Called only with a folder that exists under the frame category directory; it finds
     * default.json there and hands its text on to be decoded and applied.
     */
    public void FrameApply(String folderName)
    {
        filterGroup = new GPUImageFilterGroup();
        String dirPath = MyConst.getSDCardDownloadPath();

        File f = new File(dirPath + MyConst.FRAME_CAT_ID + "/" + folderName);
        // List the files of the downloaded frame folder
        File[] files = f.listFiles();

        String default_json = null;
        // If several names match case-insensitively, the last one returned by the file system
        // wins; if none matches, default_json stays null.
        for (File file : files)
        {
            if (file.getName().equalsIgnoreCase("default.json"))
            {
                Log.d("FilessssChildren", "child: " + file.getAbsolutePath());
                default_json = file.getAbsolutePath();
            }
        }

        String jsonString = MyConst.getJson(this, default_json);
        startDecodingLatestCurveData(jsonString, folderName);
    }

    /**
     * Parses the "Masks" array of the frame's JSON into arrayList, then calls doMasking. The
     * progress dialog shown here is dismissed either at the end of doMasking or in the catch below
     * when doMasking throws.
     */
    public void startDecodingLatestCurveData(String jsonString, String folderName)
    {

        myProgressDialog.show();
        try
        {
            if (arrayList.size() > 0)
            {
                arrayList.clear();
            }
            // A string that is not valid JSON, or has no "Masks" array, jumps to the outer catch;
            // doMasking still runs afterwards, so the frame images are applied even without effect
            // data.
            JSONObject jsonObj = new JSONObject(jsonString);
            // Getting JSON Array node
            JSONArray Masks = jsonObj.getJSONArray("Masks");

            try
            {

                for (int i = 0; i < Masks.length(); i++)
                {

                    // Kept in a field, so after the loop it holds the last mask entry.
                    jsonObject = Masks.getJSONObject(i);
                    Log.d("gjid", "fo" + jsonObject);

                    EffectData obj = new EffectData();
                    // Each effect section has its own try, so a mask that lacks one section, or
                    // one key inside it, only leaves those fields unset and parsing goes on with
                    // the next section. For example, a mask with only "Blur" and "MaskName" still
                    // produces an EffectData with those two filled in.
                    try
                    {
                        // Values are read as strings even when they are numbers;
                        // JSONObject.getString converts them.
                        obj.setBlurStatus(jsonObject.getJSONObject("Blur").getString("Status"));
                        obj.setBlurValue(jsonObject.getJSONObject("Blur").getString("Value"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setPixelationStatus(jsonObject.getJSONObject("Pixelation").getString("Status"));
                        obj.setPixelationValue(jsonObject.getJSONObject("Pixelation").getString("Value"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setSepiaStatus(jsonObject.getJSONObject("Sepia").getString("Status"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setGrayscaleStatus(jsonObject.getJSONObject("Grayscale").getString("Status"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setMonochromeStatus(jsonObject.getJSONObject("Monochrome").getString("Status"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setSketchStatus(jsonObject.getJSONObject("Sketch").getString("Status"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setPosterizeStatus(jsonObject.getJSONObject("Posterize").getString("Status"));
                        obj.setPosterizeValue(jsonObject.getJSONObject("Posterize").getString("Value"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setCurveStatus(jsonObject.getJSONObject("Curve").getString("Status"));
                        obj.setCurveDefaultFile(jsonObject.getJSONObject("Curve").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setBlendDifferenceStatus(jsonObject.getJSONObject("BlendDifference").getString("Status"));
                        obj.setBlendDifferenceOpacity(jsonObject.getJSONObject("BlendDifference").getString("Opacity"));
                        obj.setBlendDifferenceDefaultFile(jsonObject.getJSONObject("BlendDifference").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendColorBurnStatus(jsonObject.getJSONObject("BlendColorBurn").getString("Status"));
                        obj.setBlendColorBurnOpacity(jsonObject.getJSONObject("BlendColorBurn").getString("Opacity"));
                        obj.setBlendColorBurnDefaultFile(jsonObject.getJSONObject("BlendColorBurn").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendDodgeStatus(jsonObject.getJSONObject("BlendDodge").getString("Status"));
                        obj.setBlendDodgeOpacity(jsonObject.getJSONObject("BlendDodge").getString("Opacity"));
                        obj.setBlendDodgeDefaultFile(jsonObject.getJSONObject("BlendDodge").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendDarkenStatus(jsonObject.getJSONObject("BlendDarken").getString("Status"));
                        obj.setBlendDarkenOpacity(jsonObject.getJSONObject("BlendDarken").getString("Opacity"));
                        obj.setBlendDarkenDefaultFile(jsonObject.getJSONObject("BlendDarken").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendDisolveStatus(jsonObject.getJSONObject("BlendDisolve").getString("Status"));
                        obj.setBlendDisolveOpacity(jsonObject.getJSONObject("BlendDisolve").getString("Opacity"));
                        obj.setBlendDisolveDefaultFile(jsonObject.getJSONObject("BlendDisolve").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendExclusionStatus(jsonObject.getJSONObject("BlendExclusion").getString("Status"));
                        obj.setBlendExclusionOpacity(jsonObject.getJSONObject("BlendExclusion").getString("Opacity"));
                        obj.setBlendExclusionDefaultFile(jsonObject.getJSONObject("BlendExclusion").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendHardLightStatus(jsonObject.getJSONObject("BlendHardLight").getString("Status"));
                        obj.setBlendHardLightOpacity(jsonObject.getJSONObject("BlendHardLight").getString("Opacity"));
                        obj.setBlendHardLightDefaultFile(jsonObject.getJSONObject("BlendHardLight").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendLightenStatus(jsonObject.getJSONObject("BlendLighten").getString("Status"));
                        obj.setBlendLightenOpacity(jsonObject.getJSONObject("BlendLighten").getString("Opacity"));
                        obj.setBlendLightenDefaultFile(jsonObject.getJSONObject("BlendLighten").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setBlendAddStatus(jsonObject.getJSONObject("BlendAdd").getString("Status"));
                        obj.setBlendAddOpacity(jsonObject.getJSONObject("BlendAdd").getString("Opacity"));
                        obj.setBlendAddDefaultFile(jsonObject.getJSONObject("BlendAdd").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setBlendDivideStatus(jsonObject.getJSONObject("BlendDivide").getString("Status"));
                        obj.setBlendDivideOpacity(jsonObject.getJSONObject("BlendDivide").getString("Opacity"));
                        obj.setBlendDivideDefaultFile(jsonObject.getJSONObject("BlendDivide").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setBlendMultiplyStatus(jsonObject.getJSONObject("BlendMultiply").getString("Status"));
                        obj.setBlendMultiplyOpacity(jsonObject.getJSONObject("BlendMultiply").getString("Opacity"));
                        obj.setBlendMultiplyDefaultFile(jsonObject.getJSONObject("BlendMultiply").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setBlendOverlayStatus(jsonObject.getJSONObject("BlendOverlay").getString("Status"));
                        obj.setBlendOverlayOpacity(jsonObject.getJSONObject("BlendOverlay").getString("Opacity"));
                        obj.setBlendOverlayDefaultFile(jsonObject.getJSONObject("BlendOverlay").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }


                    try
                    {
                        obj.setBlendScreenStatus(jsonObject.getJSONObject("BlendScreen").getString("Status"));
                        obj.setBlendScreenOpacity(jsonObject.getJSONObject("BlendScreen").getString("Opacity"));
                        obj.setBlendScreenDefaultFile(jsonObject.getJSONObject("BlendScreen").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    try
                    {
                        obj.setBlendAlphaStatus(jsonObject.getJSONObject("BlendAlpha").getString("Status"));
                        obj.setBlendAlphaOpacity(jsonObject.getJSONObject("BlendAlpha").getString("Opacity"));
                        obj.setBlendAlphaDefaultFile(jsonObject.getJSONObject("BlendAlpha").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendColorStatus(jsonObject.getJSONObject("BlendColor").getString("Status"));
                        obj.setBlendColorOpacity(jsonObject.getJSONObject("BlendColor").getString("Opacity"));
                        obj.setBlendColorDefaultFile(jsonObject.getJSONObject("BlendColor").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendHueStatus(jsonObject.getJSONObject("BlendHue").getString("Status"));
                        obj.setBlendHueOpacity(jsonObject.getJSONObject("BlendHue").getString("Opacity"));
                        obj.setBlendHueDefaultFile(jsonObject.getJSONObject("BlendHue").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendSaturationStatus(jsonObject.getJSONObject("BlendSaturation").getString("Status"));
                        obj.setBlendSaturationOpacity(jsonObject.getJSONObject("BlendSaturation").getString("Opacity"));
                        obj.setBlendSaturationDefaultFile(jsonObject.getJSONObject("BlendSaturation").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendLuminosityStatus(jsonObject.getJSONObject("BlendLuminosity").getString("Status"));
                        obj.setBlendLuminosityOpacity(jsonObject.getJSONObject("BlendLuminosity").getString("Opacity"));
                        obj.setBlendLuminosityDefaultFile(jsonObject.getJSONObject("BlendLuminosity").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendLinearBurnStatus(jsonObject.getJSONObject("BlendLinearBurn").getString("Status"));
                        obj.setBlendLinearBurnOpacity(jsonObject.getJSONObject("BlendLinearBurn").getString("Opacity"));
                        obj.setBlendLinearBurnDefaultFile(jsonObject.getJSONObject("BlendLinearBurn").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendSoftLightStatus(jsonObject.getJSONObject("BlendSoftLight").getString("Status"));
                        obj.setBlendSoftLightOpacity(jsonObject.getJSONObject("BlendSoftLight").getString("Opacity"));
                        obj.setBlendSoftLightDefaultFile(jsonObject.getJSONObject("BlendSoftLight").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }
                    try
                    {
                        obj.setBlendSubtractStatus(jsonObject.getJSONObject("BlendSubtract").getString("Status"));
                        obj.setBlendSubtractOpacity(jsonObject.getJSONObject("BlendSubtract").getString("Opacity"));
                        obj.setBlendSubtractDefaultFile(jsonObject.getJSONObject("BlendSubtract").getString("DefaultFile"));
                    } catch (Exception e)
                    {
                    }

                    // Added only after every section has been tried, so each mask in the array
                    // gives exactly one element unless the outer try is left early.
                    arrayList.add(obj);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        try
        {
            // Runs even when parsing failed; a failure inside doMasking is caught here so the
            // progress dialog does not stay on screen.
            doMasking(folderName);
        } catch (Exception e)
        {
            Log.d("gjid", "ff2:  "+e);
            e.printStackTrace();
            myProgressDialog.dismiss();
        }
    }


    /**
     * Tints the photo and shows the frame's background and frame images. It reads the folder from
     * the itemName field, which both call paths set to the same value passed here as folderName.
     */
    private void doMasking(String folderName)
    {


        // Both overlays are shown before their bitmaps are set, so they may briefly show their
        // previous content.
        bgImage.setVisibility(View.VISIBLE);
        frameImage.setVisibility(View.VISIBLE);
        GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
        // nextInt(length) returns 0 to 19, covering every index of curveFiles.
        InputStream is = getResources().openRawResource(curveFiles[new Random().nextInt(curveFiles.length)]);
        toneCurveFilter.setFromCurveFileInputStream(is);
        GPUImage gpuImage = new GPUImage(Photo_frame_Activity_new.this);
        gpuImage.setFilter(toneCurveFilter);
        // The filter is applied to the original bitmap field, so tapping frames one after another
        // never stacks tone curves.
        mainimg.setImageBitmap(gpuImage.getBitmapWithFilterApplied(bitmap));


        String dirPath = MyConst.getSDCardDownloadPath();

        File f = new File(dirPath + MyConst.FRAME_CAT_ID + "/" + itemName);

        // List the files of the downloaded frame folder
        File[] files = f.listFiles();

        // pick out the background, mask and frame images
        String bg = null, m1 = null, frame = null;
        // Any of png, jpg or jpeg is accepted for bg and m1, compared case-insensitively, but the
        // frame overlay must be named frame.png. When two files match the same slot, the one
        // listed later replaces the earlier.
        for (File file : files)
        {
            if (file.getName().equalsIgnoreCase("bg.png") || file.getName().equalsIgnoreCase("bg.jpg") || file.getName().equalsIgnoreCase("bg.jpeg") )
            {
                bg = file.getAbsolutePath();

            }
            if (file.getName().equalsIgnoreCase("m1.png") || file.getName().equalsIgnoreCase("m1.jpg") || file.getName().equalsIgnoreCase("m1.jpeg"))
            {
                m1 = file.getAbsolutePath();

            }

            if (file.getName().equalsIgnoreCase("frame.png"))
            {
                frame = file.getAbsolutePath();

            }

        }

        Bitmap imgBack = MyConst.getImage(Photo_frame_Activity_new.this, bg);
        Bitmap imgMask = MyConst.getImage(Photo_frame_Activity_new.this, m1);

        // The mask cuts holes in the background, and the photo underneath shows through them.
        Bitmap mergeBg = createWithMask(imgBack, imgMask);

        bgImage.setImageBitmap(mergeBg);
        frameImage.setImageBitmap(MyConst.getImage(Photo_frame_Activity_new.this, frame));
        myProgressDialog.dismiss();



    }


    /**
     * Returns a new bitmap the size of src, drawing src first and then mask with DST_OUT. Output
     * alpha is src alpha times (1 minus mask alpha): a mask pixel of alpha 255 clears the pixel,
     * alpha 0 leaves it unchanged, and about 128 halves it. The mask is drawn unscaled at the
     * origin, so only the area where the two overlap is affected.
     */
    public Bitmap createWithMask(Bitmap src, Bitmap mask)
    {
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Copying the density keeps the result drawn at the same size as src on density-aware
        // canvases.
        output.setDensity(src.getDensity());
        Canvas mCanvas = new Canvas(output);
        mCanvas.drawBitmap(src, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, PAINT_FOR_MASK);
        return output;
    }

    /**
     * Built once when the class is initialised and shared by every call, which is why the paint is
     * not created inside createWithMask.
     */
    private static final Paint PAINT_FOR_MASK = createPaintForMask();

    /**
     * Accepts a frame name only if it resolves to a path strictly inside the frame category
     * directory. For example, "summer" gives base/summer and passes, while "../x" resolves outside
     * base and ".", which resolves to base itself, lacks the trailing separator and fails. Null,
     * empty and canonicalisation errors are rejected too.
     */
    private boolean isInFrameFolder(String name)
    {
        if (name == null || name.isEmpty())
        {
            return false;
        }
        try
        {
            String basePath = MyConst.getSDCardDownloadPath() + MyConst.FRAME_CAT_ID;
            File base = new File(basePath).getCanonicalFile();
            File dir = new File(basePath + "/" + name).getCanonicalFile();
            // Adding the separator stops a sibling such as base-other from matching the base
            // prefix.
            return dir.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e)
        {
            return false;
        }
    }

    private static Paint createPaintForMask()
    {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        return paint;
    }

    /**
     * Binds one card per frame from the server list; select holds the position that is
     * highlighted, or -1 for none.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder>
    {
        List<FrameWebResponse.FrameDatum> list;
        public int select = -1;

        private PreviewAdapter(List<FrameWebResponse.FrameDatum> list)
        {
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_store_row, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position)
        {

            // Highlighting depends only on select, so a notifyDataSetChanged after changing it
            // redraws every row.
            if (select == position)
            {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(Photo_frame_Activity_new.this, R.color.colorPrimary));
            } else
            {
                holder.cardView.setBackgroundColor(Color.WHITE);
            }
            // Uses FramePath with the same position, so FramePath must hold at least as many
            // entries as list.
            Glide.with(Photo_frame_Activity_new.this).load(FramePath.get(position)).into(holder.imageView);
            File file = new File(MyConst.getSDCardDownloadPath() + MyConst.FRAME_CAT_ID + "/" + list.get(position).itemName);
            // tr_lay is visible only for frames whose folder is not on disk yet, marking them as
            // not downloaded.
            if (file.exists())
            {
                holder.tr_lay.setVisibility(View.GONE);
            } else
            {
                holder.tr_lay.setVisibility(View.VISIBLE);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The name is checked before it is stored, so a name rejected by
                    // isInFrameFolder changes neither itemName nor the selection.
                    String name = list.get(position).itemName;
                    if (!isInFrameFolder(name))
                    {
                        return;
                    }
                    itemName = name;

                    // A folder that already exists is applied at once; otherwise a download dialog
                    // is set up and the download task is started.
                    if (new File(MyConst.getSDCardDownloadPath() + MyConst.FRAME_CAT_ID + "/" + itemName).exists())
                    {
                        FrameApply(itemName);
                        notifyDataSetChanged();
                    } else
                    {
                        final Dialog dialog = new Dialog(Photo_frame_Activity_new.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.download);
                        // The button also stands for the state of the dialog: its text becomes
                        // "Finish" only in onTaskCompleted, and its click listener acts only on
                        // that text.
                        final ActionProcessButton apb = dialog.findViewById(R.id.btnDownload);
                        RelativeLayout nativeAdsLayout = dialog.findViewById(R.id.nativeAdsLayout);
                        LinearLayout LIN_AD = dialog.findViewById(R.id.LIN_AD);
                        new AdOptimizationNew().displayFBNative(Photo_frame_Activity_new.this, nativeAdsLayout, new AdOptimizationNew.OnAdsListner()
                        {
                            @Override
                            public void onAdsLoaded(Ad ad)
                            {
                                // The placeholder layout is hidden once a native ad fills
                                // nativeAdsLayout.
                                LIN_AD.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdsFailedToLoad(int i)
                            {

                            }

                            @Override
                            public void onAdsDismissed()
                            {

                            }
                        });


                        TextView txtHeaderName = dialog.findViewById(R.id.txtHeaderName);
                        txtHeaderName.setText("Download Frame");

                        apb.setColorScheme(ContextCompat.getColor(getApplicationContext(), R.color.green),
                                ContextCompat.getColor(getApplicationContext(), R.color.blue_normal),
                                ContextCompat.getColor(getApplicationContext(), R.color.green),
                                ContextCompat.getColor(getApplicationContext(), R.color.holo_orange_light));

                        apb.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Taps made while downloading do nothing; after completion, the
                                // tap closes the dialog and applies the new folder through the
                                // same FrameApply path as a frame that is already on disk.
                                if (apb.getText().equals("Finish"))
                                {
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                    FrameApply(itemName);
                                    notifyDataSetChanged();
                                }
                            }
                        });

                        try
                        {

                            String url = list.get(position).zipFile;
                            // Spaces in the server-relative path are encoded as %20; no other
                            // characters are escaped.
                            finalPath = "http://frames-host.example/admin/" + url.replace(" ", "%20");
                            Log.d("jdkf", "sfjid  " + finalPath);

                            new DownloadStickersFromServerAsync(Photo_frame_Activity_new.this, finalPath, MyConst.FRAME_CAT_ID, itemName, Duplicate,
                                    new DownloadStickersFromServerAsync.OnTaskStateListner()
                            {
                                @Override
                                public void onTaskStarted()
                                {

                                    // The dialog is shown from the task's start callback, so it
                                    // appears only once the download has actually started; 5 gives
                                    // the button a visible progress at the beginning.
                                    dialog.show();
                                    apb.setProgress(5);
                                }

                                @Override
                                public void onTaskRunning()
                                {
                                    apb.setText("Fetching Data...");
                                }

                                @Override
                                public void onTaskCompleted()
                                {
                                    // Completion is shown after a 3000 ms delay; until then the
                                    // "Finish" check in the button listener does not pass.
                                    new Handler().postDelayed(new Runnable()
                                    {
                                        public void run()
                                        {
                                            apb.setText("Finish");
                                            apb.setProgress(100);
                                            if (apb.getText().equals("Finish"))
                                            {
                                                // The text was set to "Finish" just above, so this
                                                // branch hides the not-downloaded marker on the row
                                                // that started the download.
                                                holder.tr_lay.setVisibility(View.GONE);
                                            } else
                                            {
                                                holder.tr_lay.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onTaskFail()
                                {
                                    // On failure the dialog closes without applying anything; the
                                    // folder is still missing, so the row keeps its marker.
                                    dialog.dismiss();
                                }
                            }).execute();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Reached in both branches, so the tapped row is highlighted even while its
                    // download is still running.
                    select = position;
                    notifyDataSetChanged();
                }

            });
        }

        @Override
        public int getItemCount()
        {
            // Matches frameResponse.frameData, the list the adapter was built with.
            return list.size();
        }

        /**
         * Caches the card, the preview image and the not-downloaded marker for each row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            CardView cardView;
            ImageView imageView;
            RelativeLayout tr_lay;

            MyViewHolder(@NonNull View itemView)
            {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                imageView = itemView.findViewById(R.id.previewImage);
                tr_lay = itemView.findViewById(R.id.tr_lay);
                // Each card is a square a third of the screen width, for example 360x360 px on a
                // 1080-wide display, so about three fit across.
                int wi = (int) (displayWidth / 3f);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(wi, wi);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                cardView.setLayoutParams(rlp);
                cardView.setCardElevation(0);
            }
        }
    }

    /**
     * Last parsed server reply; its frameData list is the one the adapter holds.
     */
    FrameWebResponse frameResponse;

    // web response call
    public class WebResponseClass extends AsyncHttpResponseHandler
    {

        @SuppressLint("StaticFieldLeak")
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
        {
            try
            {
                // Decoded with the platform default charset.
                String str = new String(responseBody);
                Log.d("opopopopopo", "Success");
                Gson gson = new Gson();

                frameResponse = gson.fromJson(str, FrameWebResponse.class);
                // A reply without frameData makes size() throw; the catch below then only logs,
                // and the list stays empty.
                for (int k = 0; k < frameResponse.frameData.size(); k++)
                {
                    FrameWebResponse.FrameDatum categoryItems = frameResponse.frameData.get(k);

                    // previewImage is a server-relative path; like zipFile, it gets the same base
                    // and space encoding.
                    String name = categoryItems.previewImage;
                    String previewUrl = "http://frames-host.example/admin/" + name.replace(" ", "%20");
                    FramePath.add(previewUrl);
                    Log.d("hrlvsdfdf-->",FramePath+"");
                }

                LinearLayoutManager manager = new LinearLayoutManager(Photo_frame_Activity_new.this, LinearLayoutManager.HORIZONTAL, false);
                recycler_frame.setLayoutManager(manager);

                // A new adapter is created on every successful reply, which resets select to -1.
                gridAdapter = new PreviewAdapter(frameResponse.frameData);
                recycler_frame.setAdapter(gridAdapter);
            } catch (Exception e)
            {
                Log.d("opopopopopo", "" + e);
            }
        }

        /**
         * Failures are only logged; the list stays empty and the connection panel is not shown.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
        {
            Log.d("opopopopopo", "Failed");

        }


    }
}
