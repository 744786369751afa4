/*
 * Runs a drawing screen on a CheckView canvas in one of two modes, chosen by the isAnimal extra: a
 * single picture, or an animation made of a horizontal strip of frames. A nine-color palette sets
 * the stroke or fill color. In animation mode the strip selects which frame the canvas edits, and
 * saving renders the canvas into that frame. Pictures and animations chosen on the selection
 * screens come back through onActivityResult and are drawn into the canvas. Saving uploads bitmaps
 * one at a time, collects the returned file ids and color strings, then posts them with type 5
 * (picture) or 6 (animation) and broadcasts a save event before closing.
 */
package com.evmetro.activity.ScreenAcs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.event.AnimalSaveEvent;
import com.event.PicSaveEvent;
import com.lanlatix.adapter.screenAda.AnimalEditAda;
import com.lanlatix.adapter.screenAda.SelectColorAda;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.AnimalPicBean;
import com.lanlatix.bean.ColorBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.checkViews.CheckView;
import com.evmetro.activity.R;
import com.utils.CommonUtils;
import com.utils.DensityUtils;
import com.utils.FullyGridLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自由绘制
 */
public class PicEditAc extends BaseAc {
    /**
     * Drawing canvas. It takes the stroke and fill colors, draws saved color strings with
     * drawCheckImgColor and renders itself to a bitmap through getBitmap.
     */
    @Bind(R.id.ac_pic_edit_check_view)
    CheckView mCheckView;
    @Bind(R.id.ac_edit_pic_select_color_recycler)
    RecyclerView mSelectColorRecycler;
    /**
     * Horizontal strip of animation frames; it gets a layout manager and adapter only when
     * isAnimal is true.
     */
    @Bind(R.id.ac_edit_animal_recycler)
    RecyclerView mRecyclerAnimal;
    /**
     * Holds the save-frame and save-animation buttons. It is shown only in animation mode, where
     * the single save button is hidden.
     */
    @Bind(R.id.ac_edit_animal_save_linear)
    LinearLayout mLinearSave;
    @Bind(R.id.ac_edit_animal_save_pic)
    TextView mTvSavePic;
    @Bind(R.id.ac_edit_animal_save_animal)
    TextView mTvSaveAnimal;
    @Bind(R.id.ac_pic_edit_edit_pic)
    TextView mTvEdit;
    @Bind(R.id.ac_pic_edit_save)
    TextView mTvSave;
    @Bind(R.id.ac_pic_edit_back)
    ImageView mImgBack;

    /**
     * Read once from the intent in initViews. It decides which save buttons show, whether the
     * frame strip gets an adapter and listener, and which entries the edit popup offers.
     */
    private boolean isAnimal; //用来区分是否是动画

    private SelectColorAda colorAdapter; //调色板 适配器
    /**
     * One bean per palette entry in the same order, so an adapter position is also an index into
     * colorPalette.
     */
    private ArrayList<ColorBean> colorBeans = new ArrayList<>();
    private int[] colorPalette; //填充调色板

    /**
     * Stroke color set on the canvas. The fill button also uses it, so a fill always takes the
     * last picked color.
     */
    private int selectedColor; //当前选中颜色

    private AnimalEditAda animalAdapter; //动画编辑适配器
    /**
     * The last two entries are kept as placeholders, because playback and frame upload stop at
     * size() - 2. With six entries, only indexes 0 to 3 are played or uploaded.
     */
    private ArrayList<AnimalPicBean> animalPics = new ArrayList<>(); //集合 装图片
    /**
     * Frame the canvas is editing. The save-frame button writes into it, and the popup's
     * previous-frame entry reads the one before it.
     */
    private int selectedIndex = 0;
    /**
     * Next frame playback will draw. Any value above zero means playback is running, and it
     * returns to 0 when playback ends.
     */
    private int playIndex = 0;

    /**
     * Picture rendered by the single-picture save, kept so onDestroy can recycle its bitmap.
     */
    private AnimalPicBean currentPic; //单个图片

    /**
     * Comma-separated file ids and frame color strings gathered by the frame upload chain, in the
     * same frame order, while uploadIndex is the frame being uploaded. All three are reset before
     * each animation save.
     */
    private StringBuilder uploadedUrls = new StringBuilder();
    private StringBuilder savedColors = new StringBuilder();
    private int uploadIndex = 0;

    /**
     * Edit menu, built on first use and reused afterwards.
     */
    private PopupWindow popupWindow;


    //选择图片 / 选择动画 页面返回的请求码
    public static final int REQUEST_SELECT_PIC = 0;
    public static final int REQUEST_SELECT_ANIMAL = 1;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_pic_edit);
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Defaults to false, so a launch without the extra opens the single-picture editor.
        isAnimal = intent.getBooleanExtra("isAnimal", false);

        //调色板颜色
        colorPalette = new int[]{mContext.getResources().getColor(R.color.c5),
                mContext.getResources().getColor(R.color.c16),
                mContext.getResources().getColor(R.color.c17),
                mContext.getResources().getColor(R.color.c18),
                mContext.getResources().getColor(R.color.c19),
                mContext.getResources().getColor(R.color.c20),
                mContext.getResources().getColor(R.color.c21),
                mContext.getResources().getColor(R.color.c22),
                mContext.getResources().getColor(R.color.c22),};

        //默认颜色
        selectedColor = colorPalette[0];

        //调整checkView大小
        DensityUtils.setHeightByScreenRatio(this, mCheckView, 1);

        //将checkView的触摸交给自己，而不是父容器
        mCheckView.getParent().requestDisallowInterceptTouchEvent(true);

        //颜色Recycler
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 9);
        // Nine columns for the nine palette entries, so the whole palette sits in one row.
        mSelectColorRecycler.setLayoutManager(fullyGridLayoutManager);
        for (int color : colorPalette) {
            ColorBean colorBean = new ColorBean();
            colorBean.setColorId(color);
            colorBeans.add(colorBean);
        }
        colorAdapter = new SelectColorAda(mContext, colorBeans);
        mSelectColorRecycler.setAdapter(colorAdapter);

        //是动画时，展示动画布局
        if (isAnimal) {
            mLinearSave.setVisibility(View.VISIBLE);
            mTvSave.setVisibility(View.GONE);

            //动画图片Recycler
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerAnimal.setLayoutManager(linearLayoutManager);

            //初始化
            for (int j = 0; j < 4; j++) {
                AnimalPicBean animalPic = new AnimalPicBean();
                Bitmap emptyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_pic_empty);
                // Four empty frames are created at start. Each decodes its own copy of the empty
                // image and also stores it in the application cache under keys "0" to "3". Under
                // the size() - 2 rule, only the first two are playable and uploadable.
                lanlatixApplication.mCache.put("" + j, emptyBitmap);
                animalPic.setBitmap(emptyBitmap);
                animalPics.add(animalPic);
            }

            animalAdapter = new AnimalEditAda(mContext, animalPics);
            mRecyclerAnimal.setAdapter(animalAdapter);
        }
    }

    @Override
    protected void setAllClick() {
        // The activity itself handles these five clicks; widgetClick switches on their ids.
        mTvSavePic.setOnClickListener(this);
        mTvSaveAnimal.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        setColorClickListener(); //颜色点击监听

        // The frame strip has an adapter only in animation mode, so its listener is attached only
        // then.
        if (isAnimal) setAnimalItemClickListener(); //动画Item点击
    }

    /**
     * Hands the default first palette color to the canvas as the stroke color.
     */
    @Override
    protected void process() {
        //设置当前颜色
        mCheckView.setColorId(selectedColor);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Animation mode: after confirmation, renders the canvas into the selected frame.
            case R.id.ac_edit_animal_save_pic: //保存图片
                SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        replaceCurrentPic();
                    }
                });
                sureDialog.show();
                sureDialog.setTitle("保存图片");
                sureDialog.setContent("确定保存？");
                sureDialog.setSure("确认");
                break;

            case R.id.ac_edit_animal_save_animal: //保存动画
                SureDialog sureDialog1 = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // The chain appends to these builders and advances uploadIndex, so they
                        // are cleared first; otherwise a second save would carry over ids from the
                        // previous one. One timestamp is reused for every frame, so all uploads of
                        // this save get the same "animation_" + timestamp argument.
                        uploadIndex = 0;
                        uploadedUrls.setLength(0);
                        savedColors.setLength(0);
                        uploadAnimalFrames(animalPics.get(0).getBitmap(), System.currentTimeMillis() + "");
                    }
                });
                sureDialog1.show();
                sureDialog1.setTitle("保存动画");
                sureDialog1.setContent("确定保存？");
                sureDialog1.setSure("确认");
                break;

            case R.id.ac_pic_edit_edit_pic: //编辑图片
                showEditPopup();
                break;

            case R.id.ac_pic_edit_save: //保存图片
                SureDialog sureDialog2 = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // Stored in currentPic rather than a local so onDestroy can recycle the
                        // bitmap. The color string passed on is read from the same bean that was
                        // handed to getBitmap.
                        currentPic = new AnimalPicBean();
                        currentPic.setBitmap(renderBitmap(currentPic));
                        uploadPic(currentPic.getBitmap(), currentPic.getSaveColor());
                    }
                });
                sureDialog2.show();
                sureDialog2.setTitle("保存图片");
                sureDialog2.setContent("确定保存？");
                sureDialog2.setSure("确认");
                break;

            case R.id.ac_pic_edit_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked. A selection screen closed
        // without data changes nothing.
        switch (requestCode) {
            case REQUEST_SELECT_PIC: //选择图片返回 在checkView画出diy图片
                if (data != null) {
                    // The returned color string is drawn one second later, through a Handler
                    // created here on the main thread.
                    final String pixList = data.getStringExtra("imgsPixList");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCheckView.drawCheckImgColor(pixList);
                        }
                    }, 1000);
                }
                break;

            case REQUEST_SELECT_ANIMAL: //选择动物动画，在编辑器中展示
                if (data != null) {
                    final String pixs = data.getStringExtra("imgsPixList");
                    final String imgs = data.getStringExtra("imgsList");
                    // Both extras are comma-separated lists paired by index: entry i of
                    // imgsPixList is the color string for image i of imgsList. pixs must have at
                    // least as many entries as imgs, because loadSelectedPics indexes pixArr with
                    // every imgArr index.
                    final String[] pixArr = pixs.split(",");
                    final String[] imgArr = imgs.split(",");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadSelectedPics(pixArr, imgArr);
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * Replaces the whole frame list with the chosen animation. The canvas shows the first frame,
     * selection returns to 0, and each chosen image becomes a frame holding its URL and color
     * string but no bitmap.
     */
    private void loadSelectedPics(String[] pixArr, String[] imgArr) {
        //第一张画到checkView
        mCheckView.drawCheckImgColor(pixArr[0]);

        //改变选中
        selectedIndex = 0;
        animalAdapter.setSelectPosition(selectedIndex);

        animalPics.clear();

        //按选中的动画创建图片
        for (int i = 0, length = imgArr.length; i < length; i++) {
            AnimalPicBean newAnimalPic = new AnimalPicBean();
            newAnimalPic.setSaveColor(pixArr[i]);
            newAnimalPic.setImgUrl(imgArr[i]);
            animalPics.add(newAnimalPic);
        }

        //加空图
        for (int j = 0; j < 2; j++) {
            // Two empty frames are appended as the trailing placeholders that playback and upload
            // leave out. inSampleSize 2 decodes the empty image at half width and half height, a
            // quarter of the pixels.
            AnimalPicBean animalPic = new AnimalPicBean();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            Bitmap emptyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_pic_empty, options);
            animalPic.setBitmap(emptyBitmap);
            animalPics.add(animalPic);
        }
        animalAdapter.notifyDataSetChanged();
    }

    private void replaceCurrentPic() {
        // A fresh bean collects the rendered bitmap and color string, which are then copied into
        // the selected frame; the bean itself is not kept.
        AnimalPicBean newPic = new AnimalPicBean();
        Bitmap bitmap = renderBitmap(newPic);
        newPic.setBitmap(bitmap);

        //替换原pic
        animalPics.get(selectedIndex).setBitmap(bitmap);
        animalPics.get(selectedIndex).setSaveColor(newPic.getSaveColor());

        //刷新adapter
        animalAdapter.notifyDataSetChanged();
    }

    /**
     * Both callers read the bean's color string after this call, so the canvas is relied on to
     * store it there.
     */
    private Bitmap renderBitmap(AnimalPicBean newPic) {
        //由checkView生成bitmap
        return mCheckView.getBitmap(mContext, newPic);
    }

    private void setAnimalItemClickListener() {
        animalAdapter.setAnimalOnItemClickInterface(new AnimalEditAda.AnimalOnItemClickInterface() {
            @Override
            public void itemSelectImgOnClick(View view, int position) {
                //点击要编辑的图片
                selectedIndex = position;
                // The fill color is reset to the eighth palette entry before a frame's saved
                // colors are drawn; playback does the same for each frame.
                mCheckView.setFillColorId(colorPalette[7]);
                mCheckView.drawCheckImgColor(animalPics.get(position).getSaveColor());
            }

            @Override
            public void itemAddImgOnClick(View view, int position) {
                // Appended at the very end. Since playback and upload leave out the last two
                // entries, the new frame is among those left out, and the earlier of the two
                // previous placeholders moves into range.
                AnimalPicBean animalPic = new AnimalPicBean();
                Bitmap emptyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_pic_empty);
                animalPic.setBitmap(emptyBitmap);
                animalPics.add(animalPic);
                animalAdapter.notifyDataSetChanged();
            }

            @Override
            public void itemPlayAnimalOnClick(View view, int position) {
                //点击回放
                if (playIndex > 0) return;
                // The playIndex check stops a second playback from starting while one is still
                // stepping through frames.
                playAnimation();
            }

            @Override
            public void itemDeleteOnClick(View view, int position) {
                if (position == selectedIndex) {
                    //当删除的是选中的item时候 选中项上移
                    selectedIndex--;
                    // Deleting the selected frame moves the selection to the one before it. The
                    // adapter's highlight is updated before the list changes.
                    animalAdapter.setSelectPosition(selectedIndex);
                }
                animalPics.remove(position);
                animalAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Plays the frames on the canvas by recursion: frame 0 is drawn at once, then each later frame
     * 500 ms after the previous one. With six entries, frames 0 to 3 appear at 0, 500, 1000 and
     * 1500 ms, then playIndex reaches 4 = size() - 2 and is reset to 0. With two entries or fewer,
     * nothing is drawn.
     */
    private void playAnimation() {
        //回放
        if (playIndex >= animalPics.size() - 2) {
            // End of playback: resetting to 0 lets the play button start again.
            playIndex = 0;
            return;
        }

        //刚开始播放
        if (playIndex == 0) {
            // The first frame skips the delay, and the method calls itself straight away to
            // schedule the second.
            mCheckView.setFillColorId(colorPalette[7]);
            mCheckView.drawCheckImgColor(animalPics.get(playIndex).getSaveColor());
            playIndex++;
            playAnimation();
            return;
        }

        // Each step draws, advances playIndex and calls playAnimation again, which either
        // schedules the next step or ends playback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCheckView.setFillColorId(colorPalette[7]);
                mCheckView.drawCheckImgColor(animalPics.get(playIndex).getSaveColor());
                playIndex++;
                playAnimation();
            }
        }, 500);
    }

    private void setColorClickListener() {
        colorAdapter.setOnClickColorInterface(new SelectColorAda.OnClickColorInterface() {
            @Override
            public void selectColorClick(int position) {
                // The adapter position indexes colorPalette directly, because colorBeans was built
                // from it in order.
                selectedColor = colorPalette[position];
                mCheckView.setColorId(selectedColor);
            }

            @Override
            public void fillColorClick(int position) {
                // The fill ignores the tapped position and uses the last selected stroke color.
                mCheckView.setFillColorId(selectedColor);
                mCheckView.drawCheckFillColor();
            }
        });
    }

    private void showEditPopup() {
        // Built once. isAnimal does not change during the activity, so the visibility choices made
        // here stay valid for later showings.
        if (popupWindow == null) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_animal, null);
            // 160 dp wide and as tall as its content.
            popupWindow = new PopupWindow(rootView.getRootView(), DensityUtils.dip2px(mContext, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Because it is outside-touchable and focusable with a transparent background set, a
            // tap outside the window or the back key dismisses it.
            ColorDrawable colorDrawable = new ColorDrawable(0);
            popupWindow.setBackgroundDrawable(colorDrawable);

            //监听器
            RelativeLayout Sys = (RelativeLayout) rootView.findViewById(R.id.pop_window_animal_sys); //系统动画
            RelativeLayout DIY = (RelativeLayout) rootView.findViewById(R.id.pop_window_animal_diy); //我的动画
            RelativeLayout picSys = (RelativeLayout) rootView.findViewById(R.id.pop_window_animal_pic_sys); //系统图片
            RelativeLayout picDIY = (RelativeLayout) rootView.findViewById(R.id.pop_window_animal_pic_diy); //我的图片
            RelativeLayout goBack = (RelativeLayout) rootView.findViewById(R.id.pop_window_ago); //上一张
            RelativeLayout delete = (RelativeLayout) rootView.findViewById(R.id.pop_window_del); //删除
            TextView delText = (TextView) rootView.findViewById(R.id.pop_window_del_tv); //删除

            // In picture mode only the two picture sources and delete stay visible, and delete is
            // relabelled for pictures.
            if (!isAnimal) {
                Sys.setVisibility(View.GONE);
                DIY.setVisibility(View.GONE);
                goBack.setVisibility(View.GONE);
                delText.setText("删除图片");
            }

            //注册监听
            Sys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent getSys = new Intent(mContext, SelectAnimalAc.class);
                    // Type "0" opens the system list and "1" the user's own, as the labels above
                    // show. The choice returns through onActivityResult under
                    // REQUEST_SELECT_ANIMAL.
                    getSys.putExtra("type", "0");
                    startActivityForResult(getSys, REQUEST_SELECT_ANIMAL);
                }
            });
            DIY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent getDIY = new Intent(mContext, SelectAnimalAc.class);
                    getDIY.putExtra("type", "1");
                    startActivityForResult(getDIY, REQUEST_SELECT_ANIMAL);
                }
            });
            picSys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(mContext, SelectPicAc.class);
                    // The same pair of types for pictures, returning under REQUEST_SELECT_PIC.
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, REQUEST_SELECT_PIC);
                }
            });
            picDIY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(mContext, SelectPicAc.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, REQUEST_SELECT_PIC);
                }
            });
            goBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Draws the frame before the selected one onto the canvas without changing
                    // selectedIndex; frame 0 has none.
                    if (selectedIndex == 0) {
                        MyToast.showShort(mContext, "没有上一张");
                        return;
                    }
                    mCheckView.drawCheckImgColor(animalPics.get(selectedIndex - 1).getSaveColor());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent delete;
                    if (isAnimal) {
                        // Deletion always opens the user's own list (type "1") with isDel set. It
                        // is started without a request code, so nothing comes back to
                        // onActivityResult.
                        delete = new Intent(mContext, SelectAnimalAc.class);
                        delete.putExtra("type", "1");
                    } else {
                        delete = new Intent(mContext, SelectPicAc.class);
                        delete.putExtra("type", "1");
                    }
                    delete.putExtra("isDel", true);
                    startActivity(delete);
                }
            });
        }
        // Placed at the top-right of the window that holds mTvEdit, 20 px in from the right edge
        // and 68 dp down.
        popupWindow.showAtLocation(mTvEdit, Gravity.RIGHT | Gravity.TOP, 20, DensityUtils.dip2px(mContext, 68));
    }

    /**
     * Uploads one picture under the "emoji" argument. The loading indicator is dismissed when the
     * upload answers and shown again by saveDiyPic's onLoading, so it covers both requests. On
     * errorCode 0 the first id in fileList is saved with type "5"; otherwise the server's
     * description is shown.
     */
    private void uploadPic(Bitmap saveBit, final String saveColor) {
        loading();
        UploadUtilsTools.uploadNewFileImgTools(mContext, saveBit, "124" + ".png",
                Params.getMessage(mContext).getUserId(), "emoji",
                CommonUtils.buildPhoneHash(mContext, "YOUR_UPLOAD_SIGN_KEY"),
                new UploadUtilsTools.AsyncHttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errorCode = jsonObject.getInt("errorCode");
                            if (errorCode == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("fileList");
                                String ids = jsonArray.get(0).toString();
                                //保存个人图片 - ids(逗号分隔) - type(5图片,6动画) - 颜色值(逗号分隔)
                                saveDiyPic("5", saveColor, ids);
                            } else {
                                String description = jsonObject.getString("description");
                                MyToast.showShort(mContext, description);
                            }
                        } catch (JSONException e) {
                            // A reply that is not the expected JSON is only logged; the loading
                            // indicator was already cancelled above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        MyToast.showShort(mContext, "上传失败！");
                        cancel();
                    }
                });
    }

    /**
     * Uploads frames one per request, each started from the previous one's success callback, so
     * the ids come back in frame order. The loading indicator stays up across the chain and is
     * cancelled only on an error or by saveDiyPic.
     */
    private void uploadAnimalFrames(Bitmap savePic, final String timestamp) {
        loading();
        UploadUtilsTools.uploadNewFileImgTools(mContext, savePic, "124" + ".png",
                Params.getMessage(mContext).getUserId(), "animation_" + timestamp,
                CommonUtils.buildPhoneHash(mContext, "YOUR_UPLOAD_SIGN_KEY"),
                new UploadUtilsTools.AsyncHttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errorCode = jsonObject.getInt("errorCode");
                            if (errorCode == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("fileList");
                                String ids = jsonArray.get(0).toString();

                                //第一次时为空串，不加逗号
                                if (uploadedUrls.toString().equals("")) {
                                    uploadedUrls.append(ids);
                                    // The color string of the same frame is appended alongside its
                                    // id, keeping the two lists aligned by position.
                                    savedColors.append(animalPics.get(uploadIndex).getSaveColor());
                                } else {
                                    uploadedUrls.append(",");
                                    uploadedUrls.append(ids);
                                    savedColors.append(",");
                                    savedColors.append(animalPics.get(uploadIndex).getSaveColor());
                                }
                                uploadIndex++;

                                //全部上传后提交到我的动画，否则继续上传下一张
                                if (uploadIndex == animalPics.size() - 2) {
                                    saveDiyPic("6", savedColors.toString(), uploadedUrls.toString());
                                } else {
                                    AnimalPicBean next = animalPics.get(uploadIndex);
                                    Bitmap nextBitmap = next.getBitmap();
                                    uploadAnimalFrames(nextBitmap, timestamp);
                                }

                            } else {
                                // A server error stops the chain. Ids already collected stay in
                                // the builders until the next save clears them.
                                cancel();
                                String description = jsonObject.getString("description");
                                MyToast.showShort(mContext, description);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancel();
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        MyToast.showShort(mContext, "上传失败！");
                        cancel();
                    }
                });
    }

    /**
     * Posts the collected ids and colors with a type, "5" for a picture and "6" for an animation.
     * On errorCode 0 the screen closes and a PicSaveEvent or AnimalSaveEvent is posted on the
     * default EventBus according to the type. A non-zero code shows the server's description, and
     * a failure only hides the loading indicator.
     */
    private void saveDiyPic(final String type, final String color, String ids) {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                PicEditAc.this.loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0) {
                        MyToast.showShort(mContext, "保存成功");
                        finish();
                        // Any type other than "5" counts as an animation.
                        if (type.equals("5")) {
                            //发布pic界面的更新
                            PicSaveEvent picSaveEvent = new PicSaveEvent();
                            picSaveEvent.setSaved(true);
                            EventBus.getDefault().post(picSaveEvent);
                        } else {
                            //发布animal的更新
                            AnimalSaveEvent animalSaveEvent = new AnimalSaveEvent();
                            animalSaveEvent.setSaved(true);
                            EventBus.getDefault().post(animalSaveEvent);
                        }
                    } else {
                        String description = jsonObject.getString("description");
                        MyToast.showShort(mContext, description);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel();
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.saveDiyPicAnimal(type, color, ids));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles every frame bitmap and the single-picture bitmap to free their pixel memory.
        // Frames loaded from a chosen animation hold no bitmap, hence the null check, and
        // isRecycled skips bitmaps already freed.
        for (int i = 0, size = animalPics.size(); i < size; i++) {
            AnimalPicBean mData = animalPics.get(i);
            Bitmap bitmap = mData.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
        if (currentPic != null) {
            Bitmap bitmap = currentPic.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
        // Only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}
