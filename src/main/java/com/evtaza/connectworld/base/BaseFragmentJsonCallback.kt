package com.evtaza.connectworld.base

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onFailure only prints the error, so a failed call handled by this class is reported without
 * further handling unless it is overridden.
 */
open class BaseFragmentJsonCallback : Callback<JsonElement?> {
    override fun onResponse(
        call: Call<JsonElement?>,
        response: Response<JsonElement?>
    ) {
        val resp = response.body()
    }

    override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
        t.printStackTrace()
    }
}
