/*
 * Single-method callback that receives one AsyncTaskResult from whoever invokes it.
 */
package com.net.util;

import com.selleza.core.AsyncTaskResult;

public interface IAsyncTaskHandler {
	void handleResult(AsyncTaskResult asyncTaskResult);
}
