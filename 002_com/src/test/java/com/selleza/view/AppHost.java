package com.selleza.view;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The host's part of a start, for the README's start command: Robolectric plays Android. It
 * starts the server stand-in, launches the manifest's launcher, lets it go on to MainActivity,
 * prints what the screen shows and saves a screenshot (target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {
	@Test
	public void start() throws Exception {
		MainActivity main = startApp();
		System.out.println("---- " + splash.getClass().getSimpleName() + " showed:\n"
				+ screenText(splash.getWindow().getDecorView()));
		waitFor("the first tab's list", () -> screenText(main.getWindow().getDecorView()).contains("￥"));
		View screen = main.getWindow().getDecorView();
		System.out.println("---- " + main.getClass().getSimpleName() + " shows:\n" + screenText(screen));
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("---- screenshot: " + png.getAbsolutePath());
	}
}
