/*
 * Draws a 16-by-16 colouring grid on a transparent SurfaceView and records which colour each cell
 * holds. A touch maps to a cell, appends a MyRect to mActions and stores a one-character code for
 * its colour in mPointColorList. Every redraw fills the background, replays mActions in order,
 * then draws the grid lines on top. getBitmap renders the same picture off-screen and saves the
 * 256 codes into the bean as one string, and drawCheckImgColor reads such a string back to rebuild
 * both the array and the action list. Methods that lock the surface also post it, except the
 * one-argument drawCheckColor, whose caller must post or own the canvas.
 */
package com.lanlatix.view.checkViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanlatix.bean.AnimalPicBean;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CheckView";

    private SurfaceHolder mSurfaceHolder = null;

    Paint paint = new Paint();

    int strokeWidth = 2;    // 画笔的宽度

    /**
     * Cells per side. Array indexing elsewhere uses the literal 16, so indices only line up while
     * this stays 16.
     */
    int spaceNum = 16;

    public List<Action> mActions = new ArrayList<>();

    public Action currentAction;

    /**
     * One-character colour code per cell, indexed column-first as x * 16 + y; cell (3, 2) is index
     * 50.
     */
    public String[] mPointColorList = new String[16 * 16];

    /**
     * Colour applied to touched cells, held as a resolved colour int rather than a resource id.
     */
    private int colorId;

    /**
     * Background colour painted first on every redraw.
     */
    private int fillColorId;

    private void init() {

        fillColorId = this.getResources().getColor(R.color.c22);
        colorId = this.getResources().getColor(R.color.c16);

        mSurfaceHolder = this.getHolder();

        this.setZOrderOnTop(true);  //设置画布 背景透明

        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        mSurfaceHolder.addCallback(this);

        this.setFocusable(true);

        paint.setColor(this.getResources().getColor(R.color.c15));  //画笔颜色

        paint.setStrokeJoin(Paint.Join.ROUND);    // 设置画笔转弯的连接风格

        paint.setStrokeCap(Paint.Cap.ROUND);      // 设置画笔笔刷的形状

        paint.setStrokeWidth(strokeWidth);        // 设置画笔的宽度

        // Every cell starts with code "f", which is the code getColorStr gives the default fill
        // colour c22, so an untouched grid saves as a uniform string.
        for (int i = 0; i < 16 * 16; i++) {
            mPointColorList[i] = "f";
        }

    }

    public CheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckView(Context context) {
        super(context);
        init();
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setFillColorId(int fillColorId) {
        this.fillColorId = fillColorId;
    }

    /**
     * Compares the colour against eight colour resources in turn and returns the matching code;
     * any other colour yields "F", which getDataColorId reads back as the fill colour c22.
     */
    private String getColorStr(int content) {
        String s;
        if (content == this.getResources().getColor(R.color.c5))
            s = "8";
        else if (content == this.getResources().getColor(R.color.c16))
            s = "e";
        else if (content == this.getResources().getColor(R.color.c17))
            s = "c";
        else if (content == this.getResources().getColor(R.color.c18))
            s = "d";
        else if (content == this.getResources().getColor(R.color.c19))
            s = "9";
        else if (content == this.getResources().getColor(R.color.c20))
            s = "b";
        else if (content == this.getResources().getColor(R.color.c21))
            s = "a";
        else if (content == this.getResources().getColor(R.color.c22))
            s = "f";
        else
            s = "F";
        return s;

    }


    /**
     * Inverse of getColorStr: each known code gives its colour, while "f" and every unknown code
     * give c22, so unmatched colours come back as the fill colour.
     */
    private int getDataColorId(String string) {
        int color;
        if (string.equals("8"))
            color = this.getResources().getColor(R.color.c5);
        else if (string.equals("e"))
            color = this.getResources().getColor(R.color.c16);
        else if (string.equals("c"))
            color = this.getResources().getColor(R.color.c17);
        else if (string.equals("d"))
            color = this.getResources().getColor(R.color.c18);
        else if (string.equals("9"))
            color = this.getResources().getColor(R.color.c19);
        else if (string.equals("b"))
            color = this.getResources().getColor(R.color.c20);
        else if (string.equals("a"))
            color = this.getResources().getColor(R.color.c21);
        else if (string.equals("f"))
            color = this.getResources().getColor(R.color.c22);
        else
            color = this.getResources().getColor(R.color.c22);

        return color;
    }

    /**
     * Renders the grid into a new bitmap the size of the view, then writes the 256 cell codes,
     * joined in index order, into the bean. If the bitmap cannot be allocated it shows a toast and
     * returns null.
     */
    public Bitmap getBitmap(Context context, AnimalPicBean animalPicBean) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.ARGB_8888);            //创建与当前View同尺寸的Bitmap，用来保存截图
        } catch (OutOfMemoryError e) {
            CommonUtils.forceGc();
            MyToast.showShort(context, "保存失败");
            return null;
        }
        Canvas canvas = new Canvas(bitmap);         //在Bitmap上创建画布
        // Drawn on the bitmap's own canvas, so no surface lock or post is needed.
        drawCheckColor(canvas);
        String saveColor = "";
        for (int i = 0; i < 16 * 16; i++) {
            saveColor += mPointColorList[i];        //拼接笔刷数据
        }
        animalPicBean.setSaveColor(saveColor);    //把笔刷数据存到bean中
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        float downX;
        float downY;
        int action = event.getAction();

        // Down, move and up each lock the surface and colour the touched cell; drawCheckColor
        // posts the canvas. Both coordinates are divided by width / spaceNum, so cells are square:
        // on a 480-pixel canvas size is 30, and a touch at (95, 61) colours cell (3, 2), index 50.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_MOVE:
                downX = event.getX();
                downY = event.getY();
                Canvas canvas1 = mSurfaceHolder.lockCanvas();
                drawCheckColor(canvas1, (int) (downX / (canvas1.getWidth() / spaceNum)), (int) (downY / (canvas1.getWidth() / spaceNum)));
                ret = true;
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Canvas canvas = mSurfaceHolder.lockCanvas();
                drawCheckColor(canvas, (int) (downX / (canvas.getWidth() / spaceNum)), (int) (downY / (canvas.getWidth() / spaceNum)));
                ret = true;
                break;
            case MotionEvent.ACTION_UP:
                downX = event.getX();
                downY = event.getY();
                Canvas canvas2 = mSurfaceHolder.lockCanvas();
                drawCheckColor(canvas2, (int) (downX / (canvas2.getWidth() / spaceNum)), (int) (downY / (canvas2.getWidth() / spaceNum)));
                // Returning false on up hands the event to the superclass, whose result is
                // returned instead.
                ret = false;
                break;
        }

        if (!ret) {
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    /**
     * Redraw without posting: background, then every recorded action in insertion order, then grid
     * lines at 0, size, ... 15 * size so they sit above the cells.
     */
    private void drawCheckColor(Canvas canvas) {         //画格子
        canvas.drawColor(fillColorId);         // 填充底色

        int width = canvas.getWidth(); //得到画布的宽度

        int height = canvas.getHeight();

        int y = 0;

        int x = 0;

        // Integer division: a 500-pixel canvas gives size 31, leaving everything past 16 * 31 =
        // 496 outside any cell.
        int size = canvas.getWidth() / spaceNum;
        for (Action action : mActions) {
            action.draw(canvas);
        }

        for (int i = 0; i < spaceNum; i++) {
            canvas.drawLine(0, y, width, y, paint);  // 画横线

            canvas.drawLine(x, 0, x, height, paint); // 画竖线

            y += size;
            x += size;
        }
    }

    /**
     * Redraws everything and, when (x, y) is inside the grid, adds a MyRect in colorId for that
     * cell and records its code. It then draws the lines and posts the canvas, so the caller must
     * pass a canvas locked from mSurfaceHolder.
     */
    private void drawCheckColor(Canvas canvas, int x, int y) {       //点击屏幕绘制格子
        Paint mPaint = new Paint();
        int realColorId = fillColorId;
        canvas.drawColor(realColorId);         // 填充底色

        int width = canvas.getWidth(); //得到画布的宽度

        int height = canvas.getHeight();

        int ya = 0;

        int xa = 0;

        int size = canvas.getWidth() / spaceNum;
        for (Action action : mActions) {
            action.draw(canvas);
        }

        // Touches outside the grid (negative, or spaceNum and above) still redraw and post but
        // record nothing.
        if (x >= 0 && y >= 0 && x < spaceNum && y < spaceNum) {
            // mPaint is a default paint, and this rectangle is covered at once by the MyRect drawn
            // below in colorId.
            canvas.drawRect(size * x, size * y, size * x + size, size * y + size, mPaint);

            float startX = x * size;

            float startY = y * size;

            float stopX = x * size + size;

            float stopY = y * size + size;

            currentAction = new MyRect(startX, startY, (int) (stopX), (int) (stopY), colorId);

            currentAction.draw(canvas);

            // Each event appends, even on a cell that is already coloured, so mActions grows with
            // every move event and the last append for a cell decides which colour shows.
            mActions.add(currentAction);

            mPointColorList[x * 16 + y] = getColorStr(colorId);       //把格子颜色数据存入数组
        }

        for (int i = 0; i < spaceNum; i++) {
            canvas.drawLine(0, ya, width, ya, paint);  // 画横线

            canvas.drawLine(xa, 0, xa, height, paint); // 画竖线

            ya += size;

            xa += size;
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);

    }

    /**
     * mActions is cleared first, so the replay loop below draws nothing. Every code is then set to
     * the current fill colour.
     */
    public void drawCheckFillColor() {
        Canvas canvas = mSurfaceHolder.lockCanvas();

        canvas.drawColor(fillColorId);         // 填充底色

        int width = canvas.getWidth();  //得到画布的宽度

        int height = canvas.getHeight();

        int y = 0;

        int x = 0;

        int size = canvas.getWidth() / spaceNum;

        mActions.clear();

        for (int i = 0; i < spaceNum; i++) {
            canvas.drawLine(0, y, width, y, paint);  // 画横线

            canvas.drawLine(x, 0, x, height, paint); // 画竖线

            y += size;
            x += size;
        }

        for (Action action : mActions) {
            action.draw(canvas);
        }

        mSurfaceHolder.unlockCanvasAndPost(canvas);

        // Stored after posting; with the default fill colour every code becomes "f".
        for (int i = 0; i < 16 * 16; i++) {
            mPointColorList[i] = getColorStr(fillColorId);        //所有笔刷数据存为当前颜色
        }
    }

    /**
     * Restores a saved picture. An empty string does nothing; otherwise the first 256 characters
     * become the cell codes, so a shorter non-empty string throws StringIndexOutOfBoundsException.
     */
    public void drawCheckImgColor(String pointColorList) {
        if (pointColorList.equals(""))
            return;
        for (int i = 0; i < 16 * 16; i++) {
            mPointColorList[i] = String.valueOf(pointColorList.charAt(i));        //把传入的颜色数据存到数组中
        }

        Canvas canvas = mSurfaceHolder.lockCanvas();

        // The codes are already updated when the surface cannot be locked, but mActions is left as
        // it was.
        if (canvas == null) {
            return;
        }

        Paint mPaint = new Paint();

        int realColorId = fillColorId;

        canvas.drawColor(realColorId);         // 填充底色
        int width = canvas.getWidth();  //得到画布的宽度

        int height = canvas.getHeight();

        int y = 0;

        int x = 0;

        int size = canvas.getWidth() / spaceNum;

        // Rebuilt from scratch, so the list holds exactly one MyRect per cell, 256 in all,
        // replacing any earlier touch history.
        mActions.clear();

        for (int xx = 0; xx < spaceNum; xx++) {           //按照数组中格子画矩形
            for (int yy = 0; yy < spaceNum; yy++) {
                // Index xx * spaceNum + yy matches the x * 16 + y layout used for touches only
                // while spaceNum is 16.
                mPaint.setColor(getDataColorId(mPointColorList[xx * spaceNum + yy]));
                canvas.drawRect(size * xx, size * yy, size * xx + size, size * yy + size, mPaint);
                float startX = xx * size;
                float startY = yy * size;
                float stopX = xx * size + size;
                float stopY = yy * size + size;
                currentAction = new MyRect(startX, startY, (int) (stopX), (int) (stopY), getDataColorId(mPointColorList[xx * spaceNum + yy]));
                currentAction.draw(canvas);
                mActions.add(currentAction);
            }
        }

        for (int i = 0; i < spaceNum; i++) {        //画格子
            canvas.drawLine(0, y, width, y, paint);  // 画横线

            canvas.drawLine(x, 0, x, height, paint); // 画竖线

            y += size;
            x += size;
        }

        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * First paint once the surface exists; replays any actions already recorded.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = mSurfaceHolder.lockCanvas();
        //绘制格子
        drawCheckColor(canvas);
        mSurfaceHolder.unlockCanvasAndPost(canvas);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Reads the string as digits in base n, most significant first, using formatting for each
     * character; "ff" in base 16 gives 15 * 16 + 15 = 255, returned as "255".
     */
    public String toD(String string, int n) {
        int s = 0;
        for (int i = 0; i < string.length(); i++) {
            s += (formatting(string.substring(i, i + 1)) * Math.pow(n, string.length() - i - 1));
        }
        return String.valueOf(s);
    }

    /**
     * Value of one lowercase hex digit; any other string, including uppercase letters, returns 0.
     */
    public int formatting(String s) {
        for (int i = 0; i < 10; i++) {
            if (s.equals(String.valueOf(i))) {
                return i;
            }
        }
        if (s.equals("a")) {
            return 10;
        }
        if (s.equals("b")) {
            return 11;
        }
        if (s.equals("c")) {
            return 12;
        }
        if (s.equals("d")) {
            return 13;
        }
        if (s.equals("e")) {
            return 14;
        }
        if (s.equals("f")) {
            return 15;
        }
        return 0;
    }
}
