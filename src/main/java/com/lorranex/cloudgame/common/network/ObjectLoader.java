package com.lorranex.cloudgame.common.network;

import U3.e_2;
import U3.n_2;

import V3.b;

import a4.f_2;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

import retrofit2.Response;

public class ObjectLoader
{
    //T为返回类型的类型要实现ComBaseResponse类
    public <T extends ComBaseResponse> e_2<Response<T>> getObservable(e_2<Response<T>> observable){
        // The same scheduler is given to both the subscription step and the wrapping operator.
        n_2 scheduler = f_2.b;
        io.reactivex.internal.operators.observable.n_2 subscribed = observable.f(scheduler);
        return new io.reactivex.internal.operators.observable.n_2(subscribed, scheduler, 1)
                .d(b.a());
    }

}
