package com.net.util;

public interface IAsyncTaskHandler {
	void handleResult(AsyncTaskResult asyncTaskResult);
}
