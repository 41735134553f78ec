/*
 * Declares the single Retrofit endpoint: a POST to api/APPConfig/GetAppSwitchConfigNew that sends
 * a WebRequest as the request body and returns a WebResponse call.
 */
package com.example.a14409.countdownday.api;

import com.example.a14409.countdownday.bean.WebRequest;
import com.example.a14409.countdownday.bean.WebResponse;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * API Services Api
 */

public interface APIService {

    @POST("api/APPConfig/GetAppSwitchConfigNew")
    Call<WebResponse> getOpenADRequest(@Body WebRequest webRequest);
}
