/*
 * With external storage reported as mounted, initSoftDir builds the folder tree under BASE_DIR,
 * and getPath turns a key into an absolute path, or null for an unknown key. saveBitmapToSdcard
 * writes an image into one of those folders, and delDir removes the whole tree.
 */
package com.selleza.file;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalFileManagerTest {
	@Test
	public void makesItsFoldersSavesABitmapAndDeletesAFolder() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LocalFileManager m = new LocalFileManager(app);
		m.initSoftDir();
		File base = new File(Environment.getExternalStorageDirectory(), LocalFileManager.BASE_DIR);
		String news = m.getPath(m.PATH_KEY_NEWS_CACHE);
		assertEquals(new File(base, "cache/news").getAbsolutePath(), news);
		assertTrue(new File(base, "shelf/xeb").isDirectory());
		assertTrue(new File(m.getPath(m.PATH_KEY_MUSICFILE)).isDirectory());
		assertNull(m.getPath("key_none"));
		Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		// Pixels from a seeded Random barely compress, so a saved file of at least 1 KB shows the
		// pixel data was written.
		Random r = new Random(1);
		for (int i = 0; i < 64 * 64; i++)
			bmp.setPixel(i % 64, i / 64, r.nextInt());
		assertTrue(m.saveBitmapToSdcard(bmp, news, "a.png"));
		assertTrue(new File(news, "a.png").length() >= 1024);
		m.delDir(base.getPath());
		assertFalse(base.exists());
	}
}
