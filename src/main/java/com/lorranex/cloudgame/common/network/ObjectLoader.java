/*
 * Applies shared threading to a Retrofit observable: subscription and disposal run on the io
 * scheduler, and results arrive on the Android main thread.
 */
package com.lorranex.cloudgame.common.network;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ObjectLoader
{
    //T为返回类型的类型要实现ComBaseResponse类
    public <T extends ComBaseResponse> Observable<Response<T>> getObservable(Observable<Response<T>> observable){
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
