package com.lanlatix.listviewmodel;

public interface IItemBean {
	/**
	 * 获取绑定的viewProvider类 。 此处关联的ViewProvider类应该只是解析item的布局 并设置布局内容。
	 * 
	 * @return viewProvider
	 */
	Class<? extends IViewProvider> getViewProviderClass();
}
