/*
 * Shows a full-screen share dialog through the UMeng social SDK. It has an image preview and two
 * tap targets that share an image to the WEIXIN or WEIXIN_CIRCLE platform. Each constructor fixes
 * the title, description, page link and image that later shares use. onCreate loads the preview
 * with Glide and wires the two buttons to setShareImg. The shared UMShareListener toggles the host
 * screen's loading state, shows a toast for each outcome and maps the platform to a code for the
 * optional ShareListener.
 */
package com.lanlatix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseAc;
import com.evmetro.activity.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.utils.LogUtils;

public class ShareMoneyDialog extends Dialog {

    /**
     * The hosting screen, which every share method and listener callback casts. It must be an
     * AppCompatActivity that is also a BaseAc.
     */
    Context mContext;

    String content;
    String h5url;
    /**
     * The image sent by setShareImg, built once at construction from either a URL or a drawable
     * resource id. The setShare variants build their own thumbnail from imageurl instead.
     */
    UMImage urlImage;
    String imageurl;
    /**
     * Optional receiver of the share outcome. Only the seven-argument constructor sets it, so with
     * the other constructors every callback skips it.
     */
    ShareListener mShareListener;
    String title;


    /**
     * Uses fixed strings for the title and description and a fixed page link. Of the text
     * arguments only imageurl is kept, and it feeds both the preview and the shared image.
     */
    public ShareMoneyDialog(Context context,int themeId,String title,String imageurl,String content){
        super(context,themeId);
        this.mContext=context;
        this.h5url="http://d.example";

        this.imageurl=imageurl;

        this.content="赚取的收益可提现，可投放广告，还可以兑换商品!";
        this.urlImage=new UMImage(mContext,imageurl);

        this.title="汽车自媒体新时代";
    }

    public ShareMoneyDialog(Context context,int themeId,String h5url,String imageurl,String content,String title,ShareListener listener){
        super(context,themeId);
        this.mContext=context;
        this.h5url=h5url;

        this.imageurl=imageurl;

        this.content=content;
        this.urlImage=new UMImage(mContext,imageurl);

        this.title=title;

        this.mShareListener=listener;
    }


    /**
     * Builds the shared image from a drawable resource id rather than a URL, and does not assign
     * imageurl.
     */
    public ShareMoneyDialog(Context context,int themeId,String title,String h5url,int imageRes,String content){
        super(context,themeId);
        this.mContext=context;
        this.h5url=h5url;

        this.content=content;
        this.urlImage=new UMImage(mContext,imageRes);

        this.title=title;
    }


    /**
     * Takes the same values as the seven-argument form except the ShareListener, but here title
     * comes first, before h5url.
     */
    public ShareMoneyDialog(Context context,int themeId,String title,String h5url,String imageurl,String content){
        super(context,themeId);
        this.mContext=context;
        this.h5url=h5url;

        this.imageurl=imageurl;

        this.content=content;
        this.urlImage=new UMImage(mContext,imageurl);

        this.title=title;


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_money);


        TextView cancle = (TextView) findViewById(R.id.cancle);
        ImageView img_img=(ImageView)findViewById(R.id.img_img) ;
        // The preview always comes from imageurl, while urlImage is used only when sharing.
        Glide.with(mContext).load(imageurl).into(img_img);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        LinearLayout shareweixin= (LinearLayout) findViewById(R.id.shareweixin);
        shareweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share only the image, not the web link, and the dialog stays open
                // while the share runs.
                setShareImg(SHARE_MEDIA.WEIXIN);
            }
        });

        LinearLayout sharecircle= (LinearLayout) findViewById(R.id.sharecricle);
        sharecircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });



        //全屏化dialog
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Shares h5url as a web card with a thumbnail built fresh from imageurl. The outcome arrives
     * on mUMShareListener.
     */
    public void setShare(SHARE_MEDIA shareMedia){
        UMImage image = new UMImage(mContext, imageurl);

        UMWeb web = new UMWeb(h5url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        new ShareAction((Activity)mContext).setPlatform(shareMedia)
                .setCallback(mUMShareListener)
                .withMedia(web)
                .share();
    }


    public void setShare3(SHARE_MEDIA shareMedia){
        UMImage image = new UMImage(mContext, imageurl);

        UMWeb web = new UMWeb(h5url);
        // Unlike setShare, the heading joins title and content with a comma, so "A" and "B" give
        // "A,B". The description still holds content alone.
        web.setTitle(title+","+content);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction((Activity)mContext).setPlatform(shareMedia)
                .setCallback(mUMShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Shares content as plain text only, with no link or image.
     */
    public void setShare2(SHARE_MEDIA shareMedia){
        new ShareAction((Activity)mContext).setPlatform(shareMedia)
                .setCallback(mUMShareListener)
                .withText(content)
                .share();
    }

    /**
     * This is the only share path that uses urlImage, so it also carries the image from the
     * resource-id constructor.
     */
    public void setShareImg(SHARE_MEDIA shareMedia){
        UMImage image = urlImage;
        new ShareAction((AppCompatActivity)mContext).setPlatform(shareMedia)
                .setCallback(mUMShareListener)
                .withMedia(image)
                .share();

    }

    /**
     * Shared by all four share methods. Every outcome path first clears the loading state that
     * onStart turned on in the host screen.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.d("shareDialog","分享开始");
            judgeParentAcLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("onResult", platform.name());
            judgeParentAcCancel();

            // Favorites get their own toast that names the platform, and every other platform gets
            // the generic success toast.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mContext,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mContext,"分享成功啦", Toast.LENGTH_SHORT).show();
            }

            // Maps the platform to a code string: WEIXIN gives "0", WEIXIN_CIRCLE "1", QQ "2" and
            // QZONE "3". Any other platform, for example WEIXIN_FAVORITE, gives "4".
            if (mShareListener != null) {
                String platformName = platform.name();
                if (SHARE_MEDIA.QQ.name().equals(platformName)) {
                    mShareListener.onSuccess("2");
                } else if (SHARE_MEDIA.QZONE.name().equals(platformName)) {
                    mShareListener.onSuccess("3");
                } else if (SHARE_MEDIA.WEIXIN.name().equals(platformName)) {
                    mShareListener.onSuccess("0");
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE.name().equals(platformName)) {
                    mShareListener.onSuccess("1");
                } else {
                    mShareListener.onSuccess("4");
                }
            }



        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error reaches ShareListener through onCancle, the same call as a user cancel, so
            // the listener cannot tell the two apart.
            judgeParentAcCancel();
            Toast.makeText(mContext,"分享失败啦", Toast.LENGTH_SHORT).show();
            if (mShareListener != null) {
                mShareListener.onCancle();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            judgeParentAcCancel();
            Toast.makeText(mContext,"分享取消了", Toast.LENGTH_SHORT).show();
            if (mShareListener != null) {
                mShareListener.onCancle();
            }

        }

    };

    /**
     * Casts without a check, so the hosting context must be a BaseAc.
     */
    private void judgeParentAcLoading() {
        ((BaseAc)mContext).loading();
    }

    private void judgeParentAcCancel() {
        ((BaseAc)mContext).cancel();
    }


    public void setIsShare(){

    }


    /**
     * onSuccess receives the platform code chosen in onResult, and onCancle covers both failure
     * and cancel.
     */
    public interface ShareListener {
        void onSuccess(String shareType);

        void onCancle();
    }
}
