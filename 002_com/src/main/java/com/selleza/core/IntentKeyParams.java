/*
 * Holds the string keys under which screens put and read Intent extras, so the sender and the
 * receiver must use the same constant.
 */
package com.selleza.core;

/**
 * 
 * @ClassName: IntentKeyParams
 * @Description: Intent的键常量列表
 */
public interface IntentKeyParams {

	/** 内容为阅读杂志相关信息 **/
	String INTENT_KEY_READ_MAGAZINE = "key_read_mag";
	/**
	 * Its value differs from INTENT_KEY_READ_MAGAZINE only by a suffix; an extra put under one key
	 * is not found under the other.
	 */
	String INTENT_KEY_READ_MAGAZINE_BY_ID = "key_read_mag_ID";
	
	/** 内容为进入杂志Tab页面 **/
	String INTENT_KEY_TAB_MAG = "key_tab_mag";

	/** 在线新闻的频道发生变化 **/
	String INTENT_KEY_ONLINE_NEWS_CHANNEL_CHANGED = "key_online_news_channel_changed";
	
	/** 下载新的杂志 **/
	String INTENT_KEY_NEW_PAPER_UPDATE = "key_new_paper_update";
	
	/** 播放音乐文件 **/
	String INTENT_KEY_PLAY_MUSICFILE = "key_play_musicfile";
	
	/** 播放时间栏的页面索引 **/
	String INTENT_KEY_MUSIC_BAR_PAGE_INDEX = "key_music_bar_page_index";
	
	/** 专辑图片url **/
	String INTENT_KEY_ALBUM_IMAGE_URL = "key_album_image_url";
	
	/** 位图内容**/
	String INTENT_KEY_BMPAPER = "key_bm_paper";
	
	/** 交互话题的内容 **/
	String INTENT_KEY_INTERACT_TOPIC_INFO = "key_interact_topic_info";
	
	/** 进入notify来源页面 **/
	String INTENT_KEY_NOTIFY_ENTER = "key_notify_enter";
	
	/** 进入notify来源页面标题 **/
	String INTENT_KEY_NOTIFY_ACT_NAME = "key_notify_act_name";

}
