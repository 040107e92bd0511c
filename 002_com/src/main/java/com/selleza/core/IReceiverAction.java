package com.selleza.core;

/**
 * 
 * @ClassName: IReceiverAction
 * @Description: Broadcast接收器相关广播的关键字常量
 */
public interface IReceiverAction {

	/** 基础关键字前缀 **/
	String BASE_PREFIX = "com.wefound.epaper.magazine";
	
	/** 启动后台服务的关键字 **/
	String ACTION_START_SERVICE = BASE_PREFIX + ".action.start.Service";
	/** 音乐任务停止的关键字 **/
	String ACTION_MUSICTASK_STOP = BASE_PREFIX + ".action.musictask.stop";
	/** 音乐播放完成的关键字 **/
	String ACTION_MUSIC_STOP = BASE_PREFIX + ".action.music.stop";
	/** 成功登录 **/
	String ACTION_LOGIN_SUCCEED = BASE_PREFIX + ".action.login.succeed";

	/** 下载任务开始 **/
	String ACTION_DOWNLOAD_TASK_START = BASE_PREFIX + ".action.download.start";

	/** 下载任务改变 **/
	String ACTION_DOWNLOAD_TASK_TRANSFER = BASE_PREFIX
			+ ".action.download.transfer";

	/** 更新版本 **/
	String INTENT_ACTION_CLIENT_UPGRADE = BASE_PREFIX
			+ ".action.client.upgrade";
	
	// 代表订阅成功
	String ACTION_ORDER_SUCCEED = BASE_PREFIX + ".action.order.succeed";
	
	/** 下载任务队列 **/
	 void retrieveTaskQueue();
	 
	/** 音乐任务下载队列 **/
	 void retrieveMusicFileTaskQueue();
}
