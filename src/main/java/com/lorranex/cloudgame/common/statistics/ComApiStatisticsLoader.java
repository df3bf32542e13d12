/*
 * Posts ad tracking events through a Retrofit service. A lazily created singleton holds the
 * StatisticsService proxy from RetrofitServiceManager. actAdrTrackLog builds a request body from
 * user id, ad id and step, sends it through ObjectLoader's getObservable, and subscribes with
 * callbacks that do nothing.
 */
package com.lorranex.cloudgame.common.statistics;

import http.Body;
import http.POST;

import reactive.Observable;

import com.lorranex.cloudgame.common.network.ObjectLoader;
import com.lorranex.cloudgame.common.network.RetrofitServiceManager;
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson;
import com.lorranex.cloudgame.common.network.observer.ComObserver;
import com.lorranex.cloudgame.common.uploadlog.ComApiStringResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Response;

public class ComApiStatisticsLoader extends ObjectLoader {
    public interface StatisticsService {
        @POST("/api/v1/client/advert/adr/track/log")
        Observable<Response<ComApiStringResponse>> adrTrackLog(@Body RequestBody map);
    }

    public ComApiStatisticsLoader() {
        if (mStatisticsService == null) {
            mStatisticsService = RetrofitServiceManager.getInstance().createService(StatisticsService.class);
        }
    }

    /**
     * Being volatile, together with the second null check inside the lock in getInstance, keeps
     * two threads from each creating an instance.
     */
    private static volatile ComApiStatisticsLoader mInstance;
    private volatile StatisticsService mStatisticsService;

    public static ComApiStatisticsLoader getInstance() {
        if (mInstance == null) {
            synchronized (ComApiStatisticsLoader.class) {
                if (mInstance == null) {
                    mInstance = new ComApiStatisticsLoader();
                }
            }
        }
        return mInstance;
    }

    public void actAdrTrackLog(long user_id, long adr_id, String step) {
        // These three keys become the field names of the posted body.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("adr_id", adr_id);
        map.put("step", step);
        RequestBody requestByMap = RetrofitRequestByPostJson.getRequestByMap(map);
        // Returns nothing to the caller: success and error both reach the empty callbacks below,
        // so a failed post is dropped silently.
        getObservable(mStatisticsService.adrTrackLog(requestByMap)).subscribe(
                new ComObserver<ComApiStringResponse>() {
                    @Override
                    public void onRequestDataReady(int action_id, String msg, ComApiStringResponse data) {

                    }

                    @Override
                    public void onRequestDataError(int action_id, int code, String errMessage) {

                    }
                }
        );
    }
}
