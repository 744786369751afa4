package com.lanlatix.listviewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface IViewProvider {
	/**
	 * 生成item的view对象 此方法的实现需要做两件事情： 1.将数据解析，并设置到convertView中；
	 * 2.根据实际需求对convertView做修
	 * 
	 * @param context
	 * @param convertView
	 * @param inflater
	 * @param object
	 * @return
	 */
	View getItemView(Context context, View convertView,
			LayoutInflater inflater, Object object, int index);
}
