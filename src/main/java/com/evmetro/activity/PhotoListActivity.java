/*
 * Lets the user pick one device image and passes it on to CopyPhotoActivity. setView checks
 * permission, then queryAlbums reads the MediaStore, groups the rows into albums and posts a
 * message. The handler handles that message after setView returns and runs loadPhotos and
 * initPopupWindow, which fill the grid newest first and build the album picker. Picking an album
 * in the popup calls selected, which refills the grid from that album. A successful result for
 * request 1 starts CopyPhotoActivity with the chosen path, and its 1001 result is handed back to
 * this screen's caller before the screen finishes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.Photo.ImageLoader;
import com.lanlatix.Photo.ListImageDirPopupWindow;
import com.lanlatix.Photo.MyAdapter;
import com.lanlatix.Photo.PhotoAdappter;
import com.lanlatix.Photo.PhotoAibum;
import com.lanlatix.Photo.PhotoItem;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.velvetec.CopyPhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 相册列表
 */
@ContentView(R.layout.photo_list)
public class PhotoListActivity extends BaseActivity implements
		ListImageDirPopupWindow.OnImageDirSelected {

	Context context;
	@ViewInject(R.id.id_gridView)
	private GridView gridView;
	@ViewInject(R.id.id_choose_dir)
	private TextView chooseDirView;
	@ViewInject(R.id.id_total_count)
	private TextView totalCountView;
	@ViewInject(R.id.id_bottom_lyy)
	private RelativeLayout bottomBar;

	/**
	 * The column order matters: queryAlbums reads the image id, bucket id and bucket name by
	 * positions 3, 4 and 5.
	 */
	private static final String[] projection = { MediaStore.Images.ImageColumns.DISPLAY_NAME, // 名称
			MediaStore.Images.Media.DATA, // 路径
			MediaStore.Images.Media.LONGITUDE, // 经度
			MediaStore.Images.Media._ID, // id
			MediaStore.Images.ImageColumns.BUCKET_ID, // dir id：目录
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, // dir
																// name：目录名字
			MediaStore.Images.ImageColumns.SIZE, // 大小
			MediaStore.Images.ImageColumns.DATE_ADDED }; // 添加时间
	private File photoDir;
	/**
	 * Pixel height of the display, read in setView and used to size the album popup.
	 */
	private int screenHeight;
	/**
	 * 图片的文件夹列表
	 */
	private List<PhotoAibum> albums = new ArrayList<PhotoAibum>();;
	/**
	 * 所有的图片
	 */
	private List<String> photoPaths = new ArrayList<String>();
	private List<PhotoItem> photoItems = new ArrayList<PhotoItem>();
	private MyAdapter previousAdapter;
	private HashSet<String> pathSet = new HashSet<String>();
	private PhotoAdappter photoAdapter;
	private MyAdapter gridAdapter;
	private PhotoAibum selectedAlbum;
	private int selectedIndex;
	int pageIndex = 0;
	private ListImageDirPopupWindow dirPopupWindow;
	/**
	 * Picker mode from the launching intent's "type" extra (default 0), passed to every grid
	 * adapter and on to CopyPhotoActivity.
	 */
	private int type = 0;

	/**
	 * 配置屏幕方向监听
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);

	}

	/**
	 * 为View绑定数据
	 */
	private void loadPhotos() {
		// First pass keeps items whose path contains "DCIM" after its first character or ends in
		// one of the listed extensions; items are appended to the photoItems field, which starts
		// empty.
		for (PhotoAibum album : albums) {
			List<PhotoItem> items = album.getBitList();

			for (PhotoItem item : items) {
				try {
					if (item.getPath() != null) {
						if (item.getPath().indexOf("DCIM") > 0
								|| (item.getPath().endsWith(".png"))
								|| item.getPath().endsWith(".jpeg")
								|| item.getPath().endsWith(".JPG")
								|| item.getPath().endsWith(".PNG")) {
							photoItems.add(item);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		photoItems = sortByTime(photoItems);
		photoPaths = new ArrayList<String>();
		for (PhotoItem item : photoItems) {
			if (item.getPath() != null) {
				photoPaths.add(item.getPath());
			}
		}
		// With 10 or fewer matches the list is rebuilt from every album that has a path, using the
		// extension filter alone, and a "xiangji" entry goes first in the grid; the larger
		// first-pass list gets no such entry.
		if (photoItems.size() <= 10) {
			photoItems = new ArrayList<PhotoItem>();
			photoPaths = new ArrayList<String>();
			photoPaths.add("xiangji");
			for (PhotoAibum album : albums) {
				try {
					if (album.getPath() != null) {
						List<PhotoItem> items = album.getBitList();
						for (PhotoItem item : items) {
							// An exception here is caught per album, so it skips the rest of that
							// album's items.
							if (item.getPath().endsWith(".jpg")
									|| item.getPath().endsWith(".png")
									|| item.getPath().endsWith(".jpeg")
									|| item.getPath().endsWith(".JPG")
									|| item.getPath().endsWith(".PNG")) {
								photoItems.add(item);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			photoItems = sortByTime(photoItems);
			for (PhotoItem item : photoItems) {
				if (item.getPath() != null) {
					photoPaths.add(item.getPath());
				}
			}
		}
		gridAdapter = new MyAdapter(this, photoPaths, R.layout.grid_item,
				"", type);
		gridView.setAdapter(gridAdapter);
		chooseDirView.setText("相机目录");
		// The count is the size of the path list, so it includes "xiangji" when the fallback
		// branch ran.
		totalCountView.setText(photoPaths.size() + "张");
	}
	/**
	 * Bubble-sorts the list in place by getTime, largest first, and returns the same list; null
	 * gives a new empty list. For example, times [5, 9, 7] become [9, 5, 7] and then [9, 7, 5] in
	 * the first pass.
	 */
	public List<PhotoItem> sortByTime(List<PhotoItem> photoItems) {
		if (photoItems == null) {
			return new ArrayList<PhotoItem>();
		}
		for (int i = 0; i < photoItems.size() - 1; i++) {
			for (int j = 0; j < photoItems.size() - i - 1; j++) {
				if (photoItems.get(j).getTime() < photoItems.get(j + 1)
						.getTime()) {
					PhotoItem temp = photoItems.get(j);
					photoItems.set(j, photoItems.get(j + 1));
					photoItems.set(j + 1, temp);
				}

			}
		}
		return photoItems;
	}

	/**
	 * Built during field setup on the activity's thread, so a message sent from queryAlbums is
	 * handled only after setView has returned and stored the album list that loadPhotos reads.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			loadPhotos();
			initPopupWindow();
		}
	};
	/**
	 * 初始化展示文件夹的popupWindw
	 */
	private void initPopupWindow() {
		double ratio = 0.7;
		// The popup takes 70% of the screen height; for example, 1920 px gives 1344 px.
		double v = screenHeight * ratio;
		List<PhotoAibum> albums = this.albums;

		View popupWindow = LayoutInflater.from(this).inflate(R.layout.list_dir,
				null);

		dirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) v, albums, popupWindow);

		// Puts the window alpha back to full after widgetClick dimmed it to 0.3 to show the popup.
		dirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 恢复背景亮度
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
		// Album picks in the popup come back through selected.
		dirPopupWindow.setOnImageDirSelected(this);

	}

	/**
	 * 选择一个文件夹后的回调
	 * 
	 * @param photoAibum
	 */
	@Override
	public void selected(PhotoAibum photoAibum) {
		List<PhotoItem> items = photoAibum.getBitList();
		photoItems = new ArrayList<PhotoItem>();
		for (PhotoItem item : items) {
			
			try {
				if (item.getPath() != null) {
			
					if  (item.getPath().endsWith(".jpg") || 
							 item.getPath().endsWith(".png") ||
							 item.getPath().endsWith(".jpeg") ||
							 item.getPath().endsWith(".JPG") ||
							 item.getPath().endsWith(".PNG")) {
					photoItems.add(item);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		photoItems = sortByTime(photoItems);
		photoPaths = new ArrayList<String>();
		// Unlike loadPhotos, this path always puts the "xiangji" entry first.
		photoPaths.add("xiangji");
		for (PhotoItem item : photoItems) {

			photoPaths.add(item.getPath());
		}
		gridAdapter = new MyAdapter(this, photoPaths, R.layout.grid_item,
				"", type);
		gridView.setAdapter(gridAdapter);
		// The count is the number of grid entries, including "xiangji", as in loadPhotos.
		totalCountView.setText(photoPaths.size() + "张");
		chooseDirView.setText(photoAibum.getName());
		// dirPopupWindow is set by initPopupWindow, so this callback depends on that having run.
		dirPopupWindow.dismiss();
	}

	/**
	 * 处理从子Activity传递回来的数据
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// After a successful result for request 1, the path the grid adapter reports is forwarded
		// to CopyPhotoActivity under request 1001.
		if (requestCode == 1) {
			try {
				data = new Intent(PhotoListActivity.this, CopyPhotoActivity.class);
				data.putExtra("image_path", gridAdapter.getProtraitPath());
				data.putExtra("type", type);
				startActivityForResult(data, 1001);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 1001) {
			// Passes CopyPhotoActivity's result and data straight back to this screen's caller.
			setResult(resultCode, data);
			finish();
		}
	}

	/**
	 * Groups image rows by bucket id. The first row of a bucket sets the album's name and cover
	 * id, and each row adds one PhotoItem and raises the string count by one. Every row overwrites
	 * the album path, so the path ends up as that bucket's last row. Album order follows the
	 * HashMap's iteration order. Any exception shows a toast and returns an empty list, and no
	 * message is sent.
	 */
	private List<PhotoAibum> queryAlbums() {
		try {
			List<PhotoAibum> albums = new ArrayList<PhotoAibum>();
			Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection);
			HashMap<String, PhotoAibum> albumMap = new HashMap<String, PhotoAibum>();
			// 获取相片信息
			while (cursor.moveToNext()) {
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				String imageId = cursor.getString(3);
				String albumId = cursor.getString(4);
				String albumName = cursor.getString(5);
				long time = cursor.getLong(cursor
						.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

				if (!albumMap.containsKey(albumId)) {
					PhotoAibum album = new PhotoAibum();
					album.setName(albumName);
					album.setBitmap(Integer.parseInt(imageId));
					album.setCount("1");
					album.getBitList()
							.add(new PhotoItem(Integer.valueOf(imageId), path, time));
					albumMap.put(albumId, album);

					album.setPath(path);
				} else {
					PhotoAibum album = albumMap.get(albumId);
					int imageCount = Integer.parseInt(album.getCount());
					album.setCount(String.valueOf(imageCount + 1));
					album.getBitList()
							.add(new PhotoItem(Integer.valueOf(imageId), path, time));
					album.setPath(path);
				}
			}
			// 释放资源
			cursor.close();

			// 将map中的相册数据添加到list
			for (String albumId : albumMap.keySet()) {
				albums.add(albumMap.get(albumId));
			}
			// Posted before returning; the handler runs loadPhotos once setView has stored the
			// returned list.
			handler.sendEmptyMessage(0);
			return albums;
		} catch (Exception e) {
			MyToast.showShort(this, "相册打开失败");
			return new ArrayList<PhotoAibum>();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (previousAdapter != null) {
			previousAdapter = null;
		}
		if (this.albums != null) {
			albums = null;
		}
		try {
			// Stops the shared image loader; failures are only logged.
			ImageLoader.getInstance().stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		// Binds the count view by id before queryAlbums triggers its first update.
		totalCountView = (TextView) findViewById(R.id.id_total_count);
	}

	@Override
	public void setView() {

		setTitle("图片选择");
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;
		context = this;
		// Without photo access the screen shows a message and closes before reading any extras or
		// images.
		if (!Params.isLookPhoto(context)) {
			MyToast.showShort(context, getResources().getString(R.string.lookphoto));
			finish();
			return;
		}
		type = getIntent().getIntExtra("type", 0);
		initView();
		albums = queryAlbums();
	}

	@Override
	public void widgetClick(View v) {
		try {
			// Any click shows the album popup under the bottom bar and dims the window; exceptions
			// are swallowed, for example when the popup has not been built yet.
			dirPopupWindow
					.setAnimationStyle(R.style.anim_popup_dir);
			dirPopupWindow.select(selectedAlbum);
			dirPopupWindow.showAsDropDown(bottomBar, 0, 0);
			// 设置背景颜色变暗
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = .3f;
			getWindow().setAttributes(lp);

		} catch (Exception e) {
		}
	}

}
