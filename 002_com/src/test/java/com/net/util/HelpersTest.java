/*
 * Robolectric tests for helpers in this package and for the cycle pager. They cover UrlBuilder
 * query building and encoding, MyQuery reading assets and a spinner's chosen string, HtmlImageView
 * reporting a fling by toast, and CyclePagerAdapter paging a three-entry list.
 */
package com.net.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.widget.cycleviewpager.CyclePagerAdapter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void urlBuilderAddsParameters() {
		// An existing query gets the new pair after '&' and a bare path gets it after '?'; the int
		// 2 is written as decimal text.
		assertEquals("http://h/a?x=1&y=2", UrlBuilder.make("http://h/a?x=1").param("y", 2).get());
		assertEquals("http://h/a?k=v", UrlBuilder.make("http://h/a").param("k", "v").get());
		// Names and values are percent-encoded as UTF-8 bytes with space as %20, so '&' and '='
		// inside the value cannot split the pair.
		assertEquals("http://h/a?q%201=a%26b%3Dc%20%E4%B8%AD", UrlBuilder.make("http://h/a").param("q 1", "a&b=c 中").get());
	}

	@Test
	public void myQueryReadsAssetsAndSpinnerValues() throws Exception {
		MyQuery q = new MyQuery(act);
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/dlt.htm")), "UTF-8"), q.getFromAssets("dlt.htm"));
		// A missing asset gives null rather than an exception.
		assertNull(q.getStreamFromAssets("none.txt"));
		String[] types = act.getResources().getStringArray(android.R.array.emailAddressTypes);
		Spinner sp = new Spinner(act);
		sp.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_spinner_item, types));
		sp.setSelection(2);
		// Built on a spinner, MyQuery returns the array entry at the spinner's selected position,
		// here index 2.
		assertEquals(types[2], new MyQuery(sp).getSpinnerValue(android.R.array.emailAddressTypes));
	}

	@Test
	public void htmlImageViewTellsAHorizontalFling() {
		HtmlImageView v = new HtmlImageView(act);
		long t = SystemClock.uptimeMillis();
		// A 300-pixel move to the left over 100 ms, with 5 pixels of vertical drift, is expected
		// to count as a left swipe.
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 102, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 105, 0));
		assertEquals("Left Swipe", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void cyclePagerAdapterGivesOnePageAnEntry() {
		CyclePagerAdapter<String> a = new CyclePagerAdapter<String>(act) {
			@Override
			public View createViewItem(int position) {
				TextView tv = new TextView(mContext);
				tv.setText((String) mList.get(position));
				return tv;
			}
		};
		ViewPager pager = new ViewPager(act);
		act.setContentView(pager);
		a.setList(new ArrayList<>(Arrays.asList("a", "b", "c")));
		pager.setAdapter(a);
		pager.setCurrentItem(2);
		assertEquals(3, a.getCount());
		assertEquals(2, pager.getChildCount());
		assertEquals("c", ((TextView) pager.getChildAt(1)).getText().toString());
	}
}
