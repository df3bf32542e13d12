/*
 * Routes each OkHttp interception to one of two static handlers in RetrofitServiceManager. The
 * choice follows the policy, which is fixed at construction.
 */
package com.lorranex.cloudgame.common.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** policy 为 0 时走请求策略拦截，否则走请求计时拦截。 */
public final class RetrofitServiceInterceptor implements Interceptor
{
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException
    {
        switch (policy)
        {
            case 0:
                return RetrofitServiceManager.policyIntercept(chain);
            // Any nonzero policy, including a negative one, takes the timing path.
            default:
                return RetrofitServiceManager.timingIntercept(chain);
        }
    }

    public final int policy;

    public RetrofitServiceInterceptor(int policy)
    {
        this.policy = policy;
    }
}
