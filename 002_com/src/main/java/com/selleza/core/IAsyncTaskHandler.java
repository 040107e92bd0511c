package com.selleza.core;

/**
 * 
 * @ClassName: IAsyncTaskHandler
 * @Description: 异步任务处理类的回调接口
 */
public interface IAsyncTaskHandler {
	/**
	 * Called from onPostExecute with both successful and failed results.
	 */
	void handleResult(AsyncTaskResult result);
}
