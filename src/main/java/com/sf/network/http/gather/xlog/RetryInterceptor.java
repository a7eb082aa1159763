/*
 * OkHttp interceptor that reissues a request after one-second pauses while the response status is
 * unsuccessful, up to maxRetry extra times.
 */
package com.sf.network.http.gather.xlog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

	private int maxRetry=0;
	public RetryInterceptor(int maxRetry) {
		this.maxRetry = maxRetry;
	}
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
		Response response = chain.proceed(request);
		// Only unsuccessful status codes trigger a retry; an IOException from proceed propagates
		// at once.
		while (!response.isSuccessful() && retryNum < maxRetry) {
			retryNum++;
			try{
				Thread.sleep(1000);
			}catch (Exception e)
			{
				DebugLoger.e( e.getMessage());
			}
			DebugLoger.d(UploadConfig.TAG,"重试" + request.url() + "; 次数：" + retryNum);
			// The previous response is closed before proceeding again, so its connection is
			// released.
			response.close();
			response = chain.proceed(request);
		}

		return response;
	}

}
