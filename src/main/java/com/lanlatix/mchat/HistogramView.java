/*
 * Draws a one-bar chart. The chart has an orange axis line, four grey guide lines, a caption under
 * the axis, and one bar made by stretching a drawable into a rectangle whose height is the bar
 * value measured against 110% of the maximum. start() stores the mode and runs the inner
 * animation. On each frame the animation writes the current bar value into aniProgress and
 * invalidates the view, so onDraw always paints the animated value. In mode 2 the bar grows
 * linearly over 500 ms; in any other mode it jumps straight to the full value.
 */
package com.lanlatix.mchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.evmetro.activity.R;

/**
 * 柱形图表
 */
public class HistogramView extends View {
	private final int TRUE=1;

	private Paint xLinePaint;
	private Paint hLinePaint;
	private Paint titlePaint;
	private Paint paint;
	/**
	 * Top of the value scale. The bar height is computed against 1.1 times this number.
	 */
	private double MaxProgress=500;

	private String xWeeks;
	private String ySteps[];
	private int text[];
	

	private HistogramAnimation ani;
	/**
	 * Holds one slot, so exactly one bar is drawn. The animation writes it and onDraw reads it.
	 */
	private int[] aniProgress;
	/**
	 * Final bar value that the animation grows toward.
	 */
	private int progress;

	/**
	 * Animation mode set by start(); only the value 2 makes the bar grow gradually.
	 */
	private int flag;
	/**
	 * When true, the numeric value is drawn near the top of the bar.
	 */
	private boolean istrue;
	

	private Context mContext;
	private Bitmap bitmap;
	
	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		xWeeks="";
		init();
	}

	/**
	 * str3 becomes the caption under the axis. value is the target bar value, and maxProgress sets
	 * the height scale.
	 */
	public HistogramView(Context context,String str3,int value,boolean istrue, double maxProgress) {
		super(context);
		xWeeks=str3;
		this.istrue=istrue;
		this.progress=value;
		MaxProgress=maxProgress;

		mContext=context;

		init();
	}
	
	private void init(){

		ySteps = new String[] { "500","400", "300", "200", "100", "0" };
		
		text = new int[] { 0 };
		aniProgress = new int[] { 0 };
		
		ani = new HistogramAnimation();
		ani.setDuration(500);
		
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		xLinePaint.setColor(Color.parseColor("#ef7c1a"));
		hLinePaint.setColor(Color.parseColor("#e9e9e9"));
		titlePaint.setColor(Color.parseColor("#c0c0c0"));
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zhuxing);
	}
	
	/**
	 * 设置动画模式并开始动画（2 为逐步增长）
	 */
	public void start(int progress){
		// The mode must be stored before the animation starts, because applyTransformation reads
		// it on every frame.
		this.flag = progress;
		startAnimation(ani);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 得到view的宽高 和得到view的坐标
		 * w h     ||       X， Y坐标
		 */
		int w = getWidth();	
		// Reserves the bottom 50dp for the caption below the axis.
		int h = getHeight() - dp2px(50);
		/*draw x line*/
		float xStartX = 0;
		float xEndX = w ;
		// The axis sits 3dp below h, the same place where the bar bottom is set.
		float xStartY = h + dp2px(3);
		float xEndY = h + dp2px(3);

		canvas.drawLine(xStartX, xStartY, xEndX, xEndY, xLinePaint);

		/*draw y value horizontal line*/
		int strYHSep = (h-dp2px(5)) / 4;
		hLinePaint.setTextAlign(Paint.Align.CENTER);  
		// The guide lines start 10dp from the top and are spaced by a quarter of (h - 5dp). For
		// example, h=400px at density 1 gives a spacing of 98 and lines at 10, 108, 206 and 304.
		for (int i = 0; i < 4; i++) {
			canvas.drawLine(xStartX, strYHSep * i + dp2px(10), xEndX, strYHSep * i + dp2px(10), hLinePaint);
		}

		
		/*draw x text title*/
		titlePaint.setTextAlign(Paint.Align.RIGHT);
			int textsize=sp2px(12);
			titlePaint.setTextSize(textsize);
			titlePaint.setAntiAlias(true);
	        titlePaint.setStyle(Paint.Style.FILL);
	        int textNum=2;
	        // Half of the width minus 30dp. For example, w=330 at density 1 gives 150, so the
	        // right-aligned caption ends at x=175.
	        int srtXdw=(w-dp2px(30))/textNum;
	        canvas.drawText(xWeeks, srtXdw+dp2px(25), h+dp2px(20),titlePaint);
		if(aniProgress == null || aniProgress.length<=0){
			return;
		}
		for(int i=0;i<aniProgress.length;i++ ){
			int Progress=aniProgress[i];
		    paint.setAntiAlias(true);
	        paint.setStyle(Paint.Style.FILL); //设置style
	        //字号设置sp、dp
	        paint.setTextSize(sp2px(15));
	        paint.setColor(Color.parseColor("#707070"));
	        /**
			 * 画柱体  图片
			 */
			Rect rect = new Rect();//确定矩形位置
			// For the single bar (i=0) with srtXdw=150, the bar spans x=75 to x=180.
			rect.left = (srtXdw*(i+1))/2;
			rect.right = (srtXdw*(i+1))+dp2px(30);

			double logs=MaxProgress+MaxProgress/10;
			// Distance from the chart top down to the bar top. With max 500 the scale is 550, so a
			// value of 275 gives (h-5dp)*0.5 and a value of 0 gives the full h-5dp.
			int zdz=(int)((h-dp2px(5))-(Progress/logs)*(h-dp2px(5)));

			/*柱体的底部与X轴对齐*/
			rect.top = dp2px(10) + zdz;
			rect.bottom = h + dp2px(3);
			//将图片绘制到该矩形中
			canvas.drawBitmap(bitmap,null,rect,paint);
			/*柱体字*/
			if(istrue){
				paint.setTextSize(sp2px(12));
				String strZ=""+Progress;
				float strwdz=paint.measureText(strZ);
				// Places the value text roughly centred across the whole view width, 5dp below
				// zdz.
				float dwz=(xEndX-strwdz-10)/2;
			    canvas.drawText(strZ, dwz, zdz+dp2px(5), paint);
			}
		}
	}
	
	/**
	 * dp 转 px
	 */
	private int dp2px(int dp){
		// Rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5+0.5, which is 5.
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);  
	}
	
	private int sp2px(int sp){
		// Uses scaledDensity so that the user's font-size setting scales the text.
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);  
	}
	
	  private class HistogramAnimation extends Animation {

	      @Override
	      protected void applyTransformation(float interpolatedTime, Transformation t) {
	         super.applyTransformation(interpolatedTime, t);
	         // In mode 2 the bar value follows the interpolated time. For example, progress 300 at
	         // t=0.5 gives 150. The last frame and every other mode set the full value, then
	         // invalidate() repaints.
	         if (interpolatedTime < 1.0f && flag == 2) {
	            for(int i=0;i<aniProgress.length;i++ ){
	            	aniProgress[i] = (int)(progress * interpolatedTime);
	            }
	         } else {
	            
	        	for(int i=0;i<aniProgress.length;i++ ){
	            	aniProgress[i] = progress;
	            }
	         }
	         invalidate();
	      }
	      
	   }  

	}
