/*
 * Maps string keys to folders under the external storage root plus BASE_DIR, creates those
 * folders, and caches each absolute path in the "mobilepaper" shared preferences. initSoftDir
 * creates the standard set when storage is mounted writable. getPath reads the cached path and
 * recreates the folder if it has gone; when nothing is cached, it runs initPath once and reads
 * again. The class also deletes folder trees and writes bitmaps to PNG files.
 */
package com.selleza.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalFileManager {
	
	/**
	 * Name of the preferences file that maps each key to its absolute path.
	 */
	private final String PREFS_NAME			= "mobilepaper";
	/**
	 * Relative subpaths; initPath appends one of them to the storage root plus BASE_DIR.
	 */
	private final String PATH_DOWNLOAD		= "/download";
	private final String PATH_IMAGE			= "/image";
	private final String PATH_IMAGE_SINA_WEIBO = "/image/sina_weibo";
	private final String PATH_SHELF_XEB		= "/shelf/xeb";
	private final String PATH_SHELF_COVER	= "/shelf/cover";
	private final String PATH_VIDEO_CACHE	= "/cache/video";
	private final String PATH_UPDATE_CACHE	= "/cache/update";
	private final String PATH_NEWS_CACHE	= "/cache/news";
	private final String PATH_INTERACTIVETOPIC_CACHE	= "/cache/topic";
	private final String PATH_SHELF_MUSICFILE= "/musicfile";
	
	/**
	 * Keys that callers pass to getPath; initPath maps each key to exactly one relative path
	 * above.
	 */
	public final String PATH_KEY_DOWNLOAD	= "key_download";
	public final String PATH_KEY_IMAGE		= "key_image";
	public final String PATH_KEY_IMAGE_SINA_WEIBO	= "key_image_sina_weibo";
	public final String PATH_KEY_SHELF_XEB		= "key_xeb";
	public final String PATH_KEY_SHELF_COVER	= "key_cover";
	public final String PATH_KEY_VIDEO_CACHE	= "key_video";
	public final String PATH_KEY_NEWS_CACHE	= "key_news";
	public final String PATH_KEY_UPDATE_CACHE	= "key_update";
	public final String PATH_KEY_INTERACTIVETOPIC_CACHE = "key_interactivetopic";
	public final String PATH_KEY_MUSICFILE= "key_musicfile";
	
	public static final String BASE_DIR = "/MobilePaper_MiGu_Mag";
	
	private Context context;
	
	public LocalFileManager(Context context) {
		this.context = context;
	}
	
	/**
	 * 判断SDCARD是否存在，并且能否读取
	 */
	private boolean externalStorageAvailable() {
		String state = Environment.getExternalStorageState();
        // A read-only mount counts as available, so this check alone does not mean files can be
        // written.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}
	
	/**
	 * 判断SDCARD是否存在，并且能否写入
	 */
	private boolean externalStorageWriteable() {
		String state = Environment.getExternalStorageState();
		
		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	public void initSoftDir() {
		// If either check fails, nothing is created. PATH_KEY_MUSICFILE is not in this list, so
		// its folder is made only when getPath asks for it.
		if (!externalStorageAvailable() || !externalStorageWriteable()) {
			Log.e("file", "The external storage is not available or writeable while init the soft dir!");
		} else {
			initPath(PATH_KEY_DOWNLOAD);
			initPath(PATH_KEY_IMAGE);
			initPath(PATH_KEY_IMAGE_SINA_WEIBO);
			initPath(PATH_KEY_SHELF_XEB);
			initPath(PATH_KEY_SHELF_COVER);
			initPath(PATH_KEY_VIDEO_CACHE);
			initPath(PATH_KEY_UPDATE_CACHE);
			initPath(PATH_KEY_NEWS_CACHE);
			initPath(PATH_KEY_INTERACTIVETOPIC_CACHE);
		}
	}
	
	private void initPath(String key) {
		// An empty or null key does nothing. An unknown key logs an error and stores nothing, so
		// getPath then returns null.
		if (!TextUtils.isEmpty(key)) {
			String relativePath = null;
			
			if(key.equals(PATH_KEY_SHELF_COVER)) {
				relativePath = PATH_SHELF_COVER;
			} else if(key.equals(PATH_KEY_DOWNLOAD)) {
				relativePath = PATH_DOWNLOAD;
			} else if(key.equals(PATH_KEY_IMAGE)) {
				relativePath = PATH_IMAGE;
			} else if(key.equals(PATH_KEY_IMAGE_SINA_WEIBO)) {
				relativePath = PATH_IMAGE_SINA_WEIBO;
			} else if(key.equals(PATH_KEY_SHELF_XEB)) {
				relativePath = PATH_SHELF_XEB;
			} else if(key.equals(PATH_KEY_VIDEO_CACHE)) {
				relativePath= PATH_VIDEO_CACHE;
			} else if(key.equals(PATH_KEY_UPDATE_CACHE)) {
				relativePath = PATH_UPDATE_CACHE;
			} else if(key.equals(PATH_KEY_NEWS_CACHE)) {
				relativePath = PATH_NEWS_CACHE;
			} else if(key.equals(PATH_KEY_INTERACTIVETOPIC_CACHE)) {
				relativePath = PATH_INTERACTIVETOPIC_CACHE;
			} else if(key.equals(PATH_KEY_MUSICFILE)) {
				relativePath = PATH_SHELF_MUSICFILE;
			} else {
				Log.e("file", "Unsupport the path key");
				return;
			}
			
			File file_root = Environment.getExternalStorageDirectory();
			// Example: key_cover gives <storage root>/MobilePaper_MiGu_Mag/shelf/cover.
			File file = new File(file_root + BASE_DIR + relativePath);
			
			// The path is saved whether the folder already existed, was just made or could not be
			// made, so a cached path does not prove the folder exists.
			if (!file.exists()) {
				boolean mkRet = file.mkdirs();
				if (mkRet) {
					Log.i("flie", ">>>>> success to create the file save path ("+ key +") -> " + file.getAbsolutePath());
					savePathToSharedPref(key, file.getAbsolutePath());
				} else {
					Log.i("flie", ">>>>> failure to create the file save path ("+ key +")  -> " + file.getAbsolutePath());
				}
			}
			savePathToSharedPref(key, file.getAbsolutePath());
		}
	}
	
	private void savePathToSharedPref(String key, String path) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, path);
		// commit writes synchronously, so a read right after initPath sees the new value.
		editor.commit();
	}
	
	private String getPathFromSharedPref(String key) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, null);
	}
	
	/**
	 * Returns null only for an empty or unsupported key, because initPath stores a path for every
	 * supported key even when mkdirs fails.
	 */
	public String getPath(String key) {
		String path = getPathFromSharedPref(key);
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {	// 再创建一次
			initPath(key);
			// 再读一次
			path = getPathFromSharedPref(key);
			if (TextUtils.isEmpty(path)) {
				Log.e("file", "The path can not be create");
			}
		}
		return path;
	}
	
	/**
	 * Deletes filePath and everything under it depth first: each subfolder is emptied by recursion
	 * before its entry is deleted, and the folder itself goes last. A path that does not exist, or
	 * that is a plain file, is left as it is.
	 */
	public void delDir(String filePath)
	{
		File f=new File(filePath);//定义文件路径
		
		if(f.exists()&&f.isDirectory())
 		{
			if(f.listFiles().length==0){ //若目录下没有文件则直接删除
			f.delete();
			}else{  //若有则把文件放进数组，并判断是否有下级目录
				File delFile[]=f.listFiles();
				int i =f.listFiles().length;
				for(int j=0;j<i;j++){
					if(delFile[j].isDirectory()){
					delDir(delFile[j].getAbsolutePath()); //递归调用del方法并取得子目录路径
					}
				delFile[j].delete();//删除文件
				}
				f.delete();
			}
	  }
 }
	
	/**
	 * 将图片保存到SDCARD
	 */
	public boolean saveBitmapToSdcard(Bitmap bitmap,String path, String bitmapName){
		// An empty path or name, or storage that is not mounted, returns false before anything is
		// written.
		if(TextUtils.isEmpty(path)||TextUtils.isEmpty(bitmapName)){	
			Log.d("local_file", "path = null or filename = null ");
			return false;//路径或者图片名称为空
		}
		boolean isAvailable = externalStorageAvailable();
		Log.d("local_file", "isAvailable = " + isAvailable);
		boolean isOK = false;
		if(!isAvailable){
			return false;//判断 sdcard是否可用
		}
		Log.d("local_file", "path = " + path);
		File dirFile=new File(path);
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
		// The copy is compressed and then recycled, so the caller's bitmap stays usable.
		Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), false);
		File myCaptureFile = new File(path,bitmapName);
	
		try {
			FileOutputStream fos = new FileOutputStream(myCaptureFile);
	
			// PNG is lossless, so the quality value 100 has no effect.
			if (bitmapCopy.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
				fos.flush();
				fos.close();
				bitmapCopy.recycle();
	
				long length = myCaptureFile.length();
				Log.d("local_file", "FileNotFoundException fileLength = " + length);
				// A file under 1024 bytes counts as failure even though compression succeeded; for
				// example, a 900-byte PNG stays on disk but the method returns false.
				if (length >= 1024) {
					isOK = true;
				} else {
					isOK = false;
				}
			} else {
				Log.d("local_file", "copy fail = ");
				fos.close();
				bitmapCopy.recycle();
			}
		} catch (FileNotFoundException e) {
			Log.d("local_file", "FileNotFoundException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.d("local_file", "IOException");
			e.printStackTrace();
		}
		return isOK;
	}
}
