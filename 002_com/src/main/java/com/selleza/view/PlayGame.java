/*
 * Two-method contract a game view implements for completion and reset.
 */
package com.selleza.view;

public interface PlayGame {
	
	/**
	 * 游戏完成
	 */
	public abstract void done();
	/**
	 * 清除所有的选择
	 */
	public abstract void clear();
}
