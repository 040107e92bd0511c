/*
 * Exposes read and lock flags and a last-read time; lock and time are settable.
 */
package com.selleza.file;

public interface IFileStatus {
	boolean isRead();
	boolean isLock();
	long getLastReadTime();
	void setLock(boolean lock);
	void setLastReadTime(long time);
}
