/*
 * Holds static arrays of drawable resource ids and strings for buttons and lists; several are
 * declared empty, so their length is zero.
 */
package com.selleza.util.data;

import com.selleza.selleza.R;

public class SystemData {

	/**
	 * 定义按钮没有经过点击的图片
	 */
	public static int[] main_botton_norpics = {};

	/**
	 * 定义按钮点击的图片
	 */
	public static int[] main_botton_prepics = {};

	/**
	 * 定义mune1列表显示图片
	 */
	public static int[] main_tab1_list_icons = {};

	/**
	 * 定义mune1列表显示标题
	 */
	public static String[] main_tab1_list_titles = {};

	/**
	 * 定义mune1列表显示文字
	 */
	public static String[] main_tab1_list_texts = {};

	/**
	 * 定义购彩大厅按钮没有经过点击的图片
	 */
	public static int[] buylottery_botton_norpics = { R.drawable.nearest,
			R.drawable.shoucang, R.drawable.zhuihao, R.drawable.touzhu, };

	/**
	 * 定义购彩大厅按钮点击的图片
	 */
	public static int[] buylottery_botton_prepics = { R.drawable.nearest2,
			R.drawable.shoucang2, R.drawable.zhuihao2, R.drawable.touzhu2, };

	/**
	 * 定义合买大厅按钮没有经过点击的图片
	 */
	public static int[] hemai_center_norpics = {
			};

	/**
	 * 定义合买大厅按钮点击的图片
	 */
	public static int[] hemai_center_prepics = {
			};

}
