/*
 * Hosts a web page inside the app and lets its script reach native features through three objects
 * added to the WebView: one opens a mall item screen, one starts a camera capture or gallery pick
 * whose image is uploaded and handed back to a page function, and one returns the stored
 * coordinates. Intent extras choose the page, the title, the share button and the message
 * handling. When a page opened from a message first reaches full progress, the message is marked
 * read on the server and a broadcast is sent. Link clicks stay inside only for the starting host.
 * The photo flow needs goCamera first, since its callback name stays in a field until the upload
 * ends.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.config.ConfigStore;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PhotoDialog;
import com.lanlatix.view.ProgressWebView;
import com.lanlatix.view.ShareDialog;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.umeng.socialize.UMShareAPI;
import com.utils.ApkInstaller;
import com.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.pwebview)
public class PWebView extends BaseActivity {

    @ViewInject(R.id.mywebview)
    ProgressWebView webView;

    @ViewInject(R.id.webviewprogress)
    ProgressBar progressBar;

    /**
     * startUrl keeps the first loaded address so link handling can compare hosts against it; msgId
     * and status are read from the intent only when a Title extra is present.
     */
    String msgId, status, game, startUrl;

    Intent deleteIntent;

    /**
     * Set to true only when the read request returns errorCode 0.
     */
    boolean messageDeleted = false;

    /**
     * One-shot guard, cleared the first time a message page reaches 100 percent, so the progress
     * callback calls markMessageRead at most once per activity even if later loads also finish.
     */
    boolean pendingShare = true;

    /**
     * Taken from the "message" extra; it enables read marking and picks the share image fallback.
     */
    boolean fromMessage = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Calls cancel(), the same call uploadImage makes when an upload ends, each time the
        // screen comes back to the front.
        cancel();
    }

    @Override
    public void setView() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_lin);
        back.setOnClickListener(this);

    }

    /**
     * Reads the intent extras, turns on JavaScript, adds the three bridges and loads the page,
     * then adds the share action if a share extra exists and installs the chrome and view clients.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        final String url = getIntent().getStringExtra("url");
        startUrl = url;
        game = getIntent().getStringExtra("game");

        String title = getIntent().getStringExtra("Title");
        // A Title extra marks a message page: its id and status are read only then, and the fixed
        // title is kept because onReceivedTitle only applies page titles while msgId is null.
        if (title != null) {
            msgId = getIntent().getStringExtra("msgID");
            status = getIntent().getStringExtra("Status");
            setTitle(title);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, this compatibility mode lets a secure page still load some plain
            // http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Page script reaches these as Android, AndroidCamera and openKey; only methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new ShoppingBridge(), "Android");
        webView.addJavascriptInterface(new CameraBridge(), "AndroidCamera");
        webView.addJavascriptInterface(new LocationBridge(), "openKey");
        webView.loadUrl(url);
        fromMessage = getIntent().getBooleanExtra("message", false);
        if (getIntent().getStringExtra("share") != null) {
            ((ActionBar) findViewById(R.id.actionbar))
                    .addAction(new ActionBar.Action() {
                                   @Override
                                   public void performAction(View view) {
                                       String imageurl = getIntent()
                                               .getStringExtra("imageurl");
                                       ShareDialog shareAD;
                                       // An empty imageurl falls back to the configured banner
                                       // picture when the page came from a message, and to the
                                       // bundled drawable otherwise; any other value is appended
                                       // to the upload base address, so img/a.png becomes the base
                                       // followed by img/a.png.
                                       if (fromMessage) {
                                           if ("".equals(imageurl)) {
                                               String baseUrl = ConfigStore.getString("share_banner_picture_url", 1);
                                               shareAD = new ShareDialog(mContext, R.style.mmdialog,
                                                       getIntent().getStringExtra("sharetite"), url,
                                                       baseUrl, getIntent().getStringExtra("sharecontent")
                                               );
                                           } else {
                                               shareAD = new ShareDialog(mContext, R.style.mmdialog,
                                                       getIntent().getStringExtra("sharetite"), url,
                                                       lanlatixApplication.getUploadMethod() + imageurl, getIntent().getStringExtra("sharecontent")
                                               );
                                           }
                                       } else {
                                           if ("".equals(imageurl)) {
                                               String baseUrl = ConfigStore.getString("share_banner_picture_url", 1);
                                               shareAD = new ShareDialog(mContext, R.style.mmdialog,
                                                       getIntent().getStringExtra("sharetite"), url,
                                                       R.drawable.lanlatix, getIntent().getStringExtra("sharecontent")
                                               );
                                           } else {
                                               shareAD = new ShareDialog(mContext, R.style.mmdialog,
                                                       getIntent().getStringExtra("sharetite"), url,
                                                       lanlatixApplication.getUploadMethod() + imageurl, getIntent().getStringExtra("sharecontent")
                                               );
                                           }
                                       }

                                       shareAD.show();
                                       shareAD.setIsShare();
                                   }

                                   @Override
                                   public int getDrawable() {
                                       return 0;
                                   }
                               }, R.layout.save,
                            "分享");
        }
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (msgId == null)
                    setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (100 == newProgress) {
                    // Read marking waits for the full load and applies only to message pages.
                    if (pendingShare && fromMessage) {
                        pendingShare = false;
                        markMessageRead();
                    }

                }
            }
        };
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // This client logs load and HTTP errors and decides where each clicked link opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                LogUtils.d("---------------", errorResponse.toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.d("---------------", error.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                LogUtils.d("---------------", errorCode + "," + description+","+failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto:, geo: and tel: links go to whichever app handles ACTION_VIEW for them.
                if (url != null && url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if ((url.startsWith("http:") || url.startsWith("https:"))
                        && Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals(Uri.parse(startUrl).getHost())) {
                    // Only the opened site stays here, with the bridges; a link to another site opens outside.
                    view.loadUrl(url);
                    return true;
                } else {
                    // Any other scheme or host leaves the WebView; if no app can take it, the
                    // exception is logged and the click is still consumed, so the page never tries
                    // to load it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.error("error", e.toString());
                    }
                    return true;
                }
            }
        });

    }

    /**
     * Posts a read request for msgId and the current user; on errorCode 0 it sets messageDeleted
     * and sends the "deletenumber" broadcast, creating that intent once and reusing it. Parse
     * errors are printed and failures are ignored.
     */
    protected void markMessageRead() {
        HttpContent.HttpostResult postinfo = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    if (object.getInt("errorCode") == 0) {
                        messageDeleted = true;
                        if (deleteIntent == null)
                            deleteIntent = new Intent("deletenumber");
                        sendBroadcast(deleteIntent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String content) {

            }
        };
        // read is "1" when no Status extra came with the intent and "0" when one did, whatever its
        // value.
        String read = status == null ? "1" : "0";
        HttpContent httpContent = new HttpContent(mContext, postinfo);
        httpContent.postHttp(Parameters.Read(Params.getMessage(mContext).getUserId(), msgId, read));

    }

    private void closeActivity() {
        finish();
    }


    /**
     * Callback name given by the page to goCamera; it must be set before a photo result arrives,
     * because the upload reply passes it back to the page.
     */
    private String imageCallback;

    private File imageFile;

    /**
     * Scaled camera image kept after the upload and recycled in onDestroy.
     */
    private Bitmap cachedBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the sharing library first so a share started from the share
        // dialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the path arrives in ImgPath; the file is decoded, scaled by
            // Params.zoomImage and uploaded, then the full-size decode is recycled while the
            // scaled copy stays in cachedBitmap.
            case 40002:
                if (data != null) {
                    String ImgPath = data.getStringExtra("ImgPath");
                    imageFile = new File(ImgPath);
                    if (imageFile != null) {
                        try {
                            FileInputStream in = new FileInputStream(imageFile);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                // Closing in finally releases the stream even when decoding
                                // throws.
                                in.close();
                            }
                            cachedBitmap = Params.zoomImage(bitmap);
                            uploadImage(imageCallback, cachedBitmap);
                            ApkInstaller.recycleBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Gallery result: handled only for RESULT_OK with data.
            case 1:
                if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The picked Uri is turned into a file path through the media DATA column; a
                    // null cursor leaves path null and nothing is uploaded.
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);// 从系统表中查询指定Uri对应的照片
                    String path = null;
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        path = cursor.getString(columnIndex); // 获取照片路径
                        cursor.close();
                    }

                    if (path != null && !path.equals("")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the image size, so the sample factor can be
                        // chosen before any pixels are loaded.
                        options.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        // The factor is the width divided by 300, truncated: a photo 1200 px wide
                        // gives 4, while anything narrower than 300 px gives 0, which is raised to
                        // 1, meaning full size.
                        options.inSampleSize = (int) (options.outWidth / (float) 300);
                        if (options.inSampleSize <= 0) {
                            options.inSampleSize = 1;
                        }
                        options.inJustDecodeBounds = false;
                        Bitmap bitmap2 = BitmapFactory.decodeFile(path, options);
                        uploadImage(imageCallback, bitmap2);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        closeActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once instead of stepping back through the page history.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading state, uploads the bitmap with the callback name and user id, and on any
     * reply hides it again; a parsed reply's description is shown as a toast. On errorCode 0 the
     * returned path loses its brackets and quotes, so ["a/b.jpg"] becomes a/b.jpg, is prefixed
     * with the upload base and is passed to the page function ImgUrl with the callback name.
     */
    private void uploadImage(String imageCallback, Bitmap cachedBitmap) {
        loading();
        UploadUtilsTools.uploadFileTools(mContext, cachedBitmap, imageCallback,
                Params.getMessage(mContext).getUserId(),
                new UploadUtilsTools.AsyncHttpResult() {

                    @Override
                    public void onSuccess(String content) {
                        cancel();
                        try {
                            JSONObject object = new JSONObject(content);
                            MyToast.showShort(mContext, object.getString("description"));
                            if (object.getInt("errorCode") == 0) {
                                final String path = object.getString("path").replace("[", "").replace("]", ""
                                ).replace("\"", "").replace("\"", "");
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = lanlatixApplication.getUploadMethod() + path;
                                        // Uses the field rather than the parameter of the same
                                        // name; both hold the name given to goCamera.
                                        String js = "javascript:ImgUrl('" + PWebView.this.imageCallback + "','" + url + "')";
                                        webView.loadUrl(js);
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String content) {
                        MyToast.showShort(mContext, "上传失败！");
                        cancel();
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, and the scaled camera
        // bitmap is recycled last.
        webView.destroy();
        super.onDestroy();
        ApkInstaller.recycleBitmap(cachedBitmap);
    }

    /**
     * Offers a camera capture (request 40002, needs camera and storage permission) or a gallery
     * pick (request 1); both results come back through onActivityResult.
     */
    private void showPhotoDialog() {
        new PhotoDialog(mContext, R.style.mmdialog, new PhotoDialog.onClick() {

            @Override
            public void OnPhoto() {
                if (Params.isCAMERA(mContext) && Params.isLookPhoto(mContext)) {
                    // Cleared before launching so a quick second tap cannot start another camera
                    // screen.
                    if (cameraReady) {
                        cameraReady = false;
                        Intent intent = new Intent(mContext,
                                CameraActivity.class);
                        intent.putExtra("type", 4002);
                        startActivityForResult(intent,
                                40002);
                    }
                } else {
                    MyToast.showShort(mContext, "请到设置中打开相机权限和存储空间权限!");
                }
            }

            @Override
            public void OnChoice() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }

            @Override
            public void OnDelete() {

            }
        }).show();
    }

    /**
     * Set back to true in onPause, which happens once the camera screen covers this one.
     */
    private boolean cameraReady = true;

    @Override
    protected void onPause() {
        super.onPause();
        cameraReady = true;
    }

    public class CameraBridge {
        @JavascriptInterface
        public void goCamera(String callback) {
            // The callback name is stored before the dialog opens, so it is ready when the image
            // result comes back.
            imageCallback = callback;
            showPhotoDialog();
        }
    }

    public class ShoppingBridge {
        @JavascriptInterface
        public void goShopping(String param, String skt) {
            // The first argument becomes the goodsId extra of the mall item screen.
            Intent intent = new Intent(mContext, MallDetailsAc.class);
            intent.putExtra("goodsId", param);
            startActivity(intent);
        }
    }

    public class LocationBridge {
        @JavascriptInterface
        public GeoLocation getLocation() {
            // Copies the coordinates held in Constants at call time into a new object for the
            // page.
            GeoLocation location = new GeoLocation();
            location.setLatitude(Constants.latitude);
            location.setLongitude(Constants.longitude);
            Log.d("-----<","调起了定位");
            return location;

        }
    }


    /**
     * Returned to page script; only the getters are marked for JavaScript, so the page can read
     * the coordinates but not change them.
     */
    private class GeoLocation {
        @JavascriptInterface
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        private String longitude;

        @JavascriptInterface
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        private String latitude;
    }

}
