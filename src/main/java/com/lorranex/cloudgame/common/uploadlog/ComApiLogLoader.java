/*
 * Sends one event-tracking record, made of an event type and a request body, to the server and
 * reports the result to a ComApiCallback. The Retrofit service behind the call is built on first
 * use and kept in a field for later calls. Both the success and the failure callback receive the
 * same fixed key, UPLOAD_REAL_TIME_PORT.
 */
package com.lorranex.cloudgame.common.uploadlog;

import I4.a_2;
import I4.o;
import I4.t_2;

import U3.e_2;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.network.ObjectLoader;
import com.lorranex.cloudgame.common.network.RetrofitServiceManager;
import com.lorranex.cloudgame.common.network.observer.ComObserver;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import okhttp3.RequestBody;

import retrofit2.Response;

public class ComApiLogLoader extends ObjectLoader {

    public interface DateService {

        @o("/api/v1/client/event_tracking/insert")
        e_2<Response<ComApiStringResponse>> uploadlog(@t_2("event_type") String x1_type,@a_2 RequestBody x2_body);

    }

    private DateService mClientService;

    /**
     * Creates the service through RetrofitServiceManager on the first call and returns the cached
     * instance on every later call.
     */
    private DateService getmClientService() {
        if (mClientService==null){
            mClientService =RetrofitServiceManager.getInstance().createService(DateService.class);
        }
        return mClientService;
    }
    public void uploadlog(String x1_type,RequestBody x2_body, ComApiCallback ca) {
        getObservable(getmClientService().uploadlog(x1_type,x2_body)).a(new ComObserver<ComApiStringResponse>() {
            @Override
            public void onRequestDataError(int errorCode, int httpCode, String errorMsg) {
                // Errors raised before a parsed response exists pass the observer's own errorMsg
                // through unchanged.
                ca.onFail("UPLOAD_REAL_TIME_PORT",errorMsg);
            }

            @Override
            public void onRequestDataReady(int httpCode, String errorMsg, ComApiStringResponse apiResponse) {
                // A response that arrives with a nonzero code still counts as a failure, and the
                // callback then gets the localized generic failure text instead of any message
                // from the server.
                if (apiResponse.code==0){
                    ca.onSuccess("UPLOAD_REAL_TIME_PORT",apiResponse);
                }else {
                    ca.onFail("UPLOAD_REAL_TIME_PORT", ComBaseUtils.getString(R.string.common_get_data_failed));
                }
            }
        });
    }
}
