/*
 * Shows a single image, whose address arrives in the "url" intent extra, in a zoomable view.
 * onCreate builds the display options, caps the zoom at 3x and hands the address to the shared
 * image loader. A listener shows the spinner when loading starts, hides it when loading completes
 * or fails, and shows a toast naming the failure type when loading fails.
 */
package com.telbevio.zooming.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selleza.selleza.R;
import com.selleza.view.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 大图浏览界面，带缩放控件
 */
public class ImageDisplayPage extends Activity {

    /**
     * getInstance returns the library's single shared loader; it must be initialised with a
     * configuration before displayImage is called.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    ViewPager pager;
    DisplayImageOptions options;
    private static final String STATE_POSITION = "STATE_POSITION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_pager_image);
        // 获取跳转时传过来的URL数据
        String pics = (String) getIntent().getSerializableExtra("url");
        // An empty address and a failed load both show the same loading drawable. RGB_565 uses 2
        // bytes per pixel, not 4, so a 1000 by 1000 image takes about 2 MB instead of 4 MB. Loaded
        // images fade in over 300 ms.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).resetViewBeforeLoading().cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
        // The layout must contain a ZoomImageView with the id image, or the cast fails.
        ZoomImageView imageView = (ZoomImageView) findViewById(R.id.image);
        //最大放大倍数设置为3
        imageView.setScaleMax(3f);
        // It is declared final so the anonymous listener below can use it.
        final ProgressBar spinner = (ProgressBar) findViewById(R.id.loading);
        imageLoader.displayImage(pics, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Maps each failure type the library reports to a short message for the toast.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "Input/Output error";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                }
                Toast.makeText(ImageDisplayPage.this, message, Toast.LENGTH_SHORT).show();
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The spinner stays visible until loading completes or fails.
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                spinner.setVisibility(View.GONE);
            }
        });
    }
}
