/*
 * Delivers the rank list reply to ChatUserListViewModel.userDetailLiveData. The model is posted
 * only for a successful HTTP reply whose body has status true. An HTTP error, null body, status
 * false or network failure posts null instead.
 */
package com.evtaza.connectworld.viewmodels

import android.util.Log

import com.evtaza.connectworld.model.UserDetailModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRankListCallback(private val viewModel: ChatUserListViewModel) : Callback<UserDetailModel> {
    override fun onResponse(call: Call<UserDetailModel>, response: Response<UserDetailModel>) {
        if (response.isSuccessful) {
             val mRes = response.body()
             // The ?. turns a null body into null, which isn't true, so that case takes the null
             // branch.
             if(mRes?.status == true){
                 viewModel.userDetailLiveData.setValue(mRes)
             }else{
                 viewModel.userDetailLiveData.setValue(null)
             }
        } else {
            viewModel.userDetailLiveData.setValue(null)
        }
    }

    override fun onFailure(call: Call<UserDetailModel>, t: Throwable) {
        viewModel.userDetailLiveData.setValue(null)
        Log.e("failureLiveData11", "failureLiveData")
    }
}
