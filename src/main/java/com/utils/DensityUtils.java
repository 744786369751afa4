/*
 * Converts between dp and pixels and sizes views from screen width. The height setters compute
 * from the display width at once. setRecyclerWidth defers its work with post so that it reads the
 * owner view's width after layout.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtils {

	/**
	 * 把单位为dp的值转换为px（像素）
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The + 0.5f rounds positive results to the nearest pixel: 11dp at density 1.5 gives 16.5
		// + 0.5 = 17. For negative input the cast truncates toward zero, so -11dp gives -16.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 把单位为px（像素）的值转换为dp
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 17px at density 1.5 gives 11.33 + 0.5, which truncates to 11.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWindowWeight(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
    /** 
     * 动态设置控件高度为屏幕宽度的1/n 
     */  
    public static void setHeightByScreenRatio(Activity activity,View view,int n){  
        // The view must already have layout params, or params is null. An n of 0 throws
        // ArithmeticException. Example: width 1080 and n 3 give a height of 360.
        Display display = activity.getWindowManager().getDefaultDisplay();  
        ViewGroup.LayoutParams params = view.getLayoutParams();  
        params.height=display.getWidth()/n;  
        view.setLayoutParams(params);  
    }
    
    /** 
     * 动态设置控件高度为屏幕宽度的m/n 
     */  
    public static void setHeightByScreenFraction(Activity activity,View view,int m,int n){  
        Display display = activity.getWindowManager().getDefaultDisplay();  
        ViewGroup.LayoutParams params = view.getLayoutParams();  
        // Multiplying before dividing keeps integer precision: 1080*2/3 = 720, whereas 2/3 first
        // would be 0.
        params.height=display.getWidth()*m/n;  
        view.setLayoutParams(params);  
    }
    
    /**
     * 动态设置控件宽度
     * @param activity
     * @param ownerView 超级控件
     * @param targetView 目标控件
     * @param m ：目标控件宽度为超级控件宽度的m/n
     * @param n
     */
    public static void setRecyclerWidth(Activity activity,final View ownerView,final View targetView,final int m,final int n){
    	
    	// post runs this after the current UI-thread work. Before layout getWidth returns 0, so
    	// reading it later gives the owner's measured width. Example: owner 900 wide with m 1 and
    	// n 3 gives 300.
    	targetView.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams params = targetView.getLayoutParams();  
		        params.width=ownerView.getWidth()*m/n; 
		        targetView.setLayoutParams(params);  
			}
		});
    	
    }
    
}
