/*
 * Opens a SQLite database and answers lookups on car brands and on rows of a cities table keyed by
 * Parent, returning strings or MyCarModel objects. The schema is not created here: onCreate only
 * stores the handle. writeDb replaces the database file with a copy from the app's assets and then
 * reopens it. Every query uses the shared database field, which writeDb swaps for a freshly opened
 * handle.
 */
package com.lanlatix.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanlatix.bean.MyCarModel;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SQLiteHelper extends SQLiteOpenHelper {

	private Context context;
	/**
	 * Opened during construction, after the superclass constructor returns but before the
	 * constructor body stores context; an onCreate call during this open stores the same handle
	 * first.
	 */
	private SQLiteDatabase database = getWritableDatabase();
	/**
	 * Closes the helper first so the file can be overwritten, then streams the asset named DB_NAME
	 * over the database path in 10 KB chunks. Returns true only when the whole copy succeeds. The
	 * finally block reopens the database in both outcomes, and the reopened handle reads the copy
	 * only when DB_NAME is the name this helper was built with.
	 */
	public boolean writeDb(String DB_NAME) {
	        File file = context.getDatabasePath(DB_NAME);
            InputStream istream = null;
            OutputStream ostream = null;
	        byte[] buffer = new byte[10240];
	        int count;

	        close();
	        try {
	            istream = context.getAssets().open(DB_NAME);
	            ostream = new FileOutputStream(file);

	            while ((count = istream.read(buffer)) > 0) {
	                ostream.write(buffer, 0, count);
	            }
	            ostream.flush();
	            ostream.close();
	            istream.close();

	            return true;
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            // Covers the failure path, where the explicit closes above were skipped.
	            closeQuietly(ostream);
	            closeQuietly(istream);
	            database = getWritableDatabase();
	        }

	        return false;
	    }
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public SQLiteHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version){
		super(context,name,factory,version);
		this.context = context;
	}

	/**
	 * 关闭数据库连接
	 */
	@Override
	public synchronized void close() {
		super.close();
	}



	/**
	 * 删除表
	 * @param tableNames 需要删除的表名集合
	 */
	public void deleteTable(String ... tableNames){
		// Table names go into the SQL text exactly as given; an empty argument list drops nothing.
		for (String tableName : tableNames) {
			String sql = MessageFormat.format("drop table if exists {0}",
					new Object[]{tableName});
			database.execSQL(sql);
			Log.i("--->", "delete table "+tableName);
		}
	}


	public List<String> getCarName(){
		  // GROUP BY returns each brand once.
		  Cursor cursor = database.rawQuery("SELECT  Car_Brand FROM Car group by Car_Brand", null);
		  List<String> list = new ArrayList<String>();
		  while(cursor.moveToNext()){
			  list .add(cursor.getString(cursor.getColumnIndex("Car_Brand")));
		  }
		  cursor.close();
		  return list;
	}
	/**
	 * Every matching row is written into the same object, so the result holds the last row's
	 * values; with no match it is a fresh MyCarModel with nothing set.
	 */
	public MyCarModel getCarModel(String Parent){
		MyCarModel mycarmode = new MyCarModel();
		Cursor cursor = database.rawQuery("select * from cities where Parent=?", new String[]{ Parent });
		  while(cursor.moveToNext()){
			  int ID = cursor.getInt(cursor.getColumnIndex("ID"));
			  String name = cursor.getString(cursor.getColumnIndex("Name"));
			  String Parents = cursor.getString(cursor.getColumnIndex("Parent"));
			  String Chars = cursor.getString(cursor.getColumnIndex("Char"));
			  mycarmode.setID(ID);
			  mycarmode.setName(name);
			  mycarmode.setParent(Parents);
			  mycarmode.setChar(Chars);
		  }
		  cursor.close();
		  return mycarmode;

	}
	/**
	 * Keeps the first occurrence of each element in order, so [a, b, a, c] becomes [a, b, c], with
	 * duplicates judged by equals and hashCode. The passed list is rewritten in place to that
	 * content, and a separate list with the same elements is returned.
	 */
	public List<String> removeDuplicateWithOrder(List list) {
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
		Object element = iter.next();
		if (set.add(element))
		newList.add(element);
		}
		list.clear();
		list.addAll(newList);
		return newList;
	}
	public List<MyCarModel> getListSorModel(String parent){
		// SQLite table names are case-insensitive, so "Cities" here and "cities" in getCarModel
		// name the same table; each row becomes its own model, in cursor order.
		Cursor cursor = database.rawQuery("select * from Cities where Parent=?", new String[]{ parent });
      List<MyCarModel> list = new ArrayList<MyCarModel>();
		  while(cursor.moveToNext()){
			 MyCarModel mycarmode = new MyCarModel();
			  int ID = cursor.getInt(cursor.getColumnIndex("ID"));
			  String name = cursor.getString(cursor.getColumnIndex("Name"));
			  String Parents = cursor.getString(cursor.getColumnIndex("Parent"));
			  String Chars = cursor.getString(cursor.getColumnIndex("Char"));
			  mycarmode.setID(ID);
			  mycarmode.setName(name);
			  mycarmode.setParent(Parents);
			  mycarmode.setChar(Chars);
			  list.add(mycarmode);
		  }
		  cursor.close();
		  for(MyCarModel m:list){
			  m.toString();
		  }
		  return list;
	}
    public static final String DEFAULT_TABNAME = "default";
	@Override
	public void onCreate(SQLiteDatabase db) {
		  this.database = db;
	}

	/**
	 * Empty upgrade: a new version number changes no schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
