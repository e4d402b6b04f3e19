/*
 * Backs the chat user lists. Two methods page through the same chatted-users endpoint and both
 * post to userListLiveData, while a third fetches the rank list into userDetailLiveData through
 * UserRankListCallback. The list methods differ only in how they report problems: loadChattedUsers
 * posts null or uses statusLiveData, and fetchUsers uses actionStatusLiveData. Calls are enqueued
 * directly, without a coroutine.
 */
package com.evtaza.connectworld.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.evtaza.connectworld.model.UserDetailModel
import com.evtaza.connectworld.model.UserListResponse
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.ValueHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatUserListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField var statusLiveData = MutableLiveData<ApiResult>()
    @JvmField var userDetailLiveData = MutableLiveData<UserDetailModel>()
    @JvmField var userListLiveData = MutableLiveData<ValueHolder<UserListResponse>>()
    @JvmField var actionStatusLiveData = MutableLiveData<ApiResult>()
    var database: AppDB
    var chatDao: ChatDao
    init {
        database = AppDB.getInstance(application)
        chatDao = database.getChatDao()
    }

    fun loadChattedUsers(userId : String,page: Int) {
       ApiClient.getRetrofitSecondary().create(API::class.java)
           .getChattedUsetList(userId, page)
           .enqueue(object : Callback<UserListResponse> {
               override fun onFailure(call: Call<UserListResponse>, t: Throwable) {
                   statusLiveData.setValue( ApiResult(false, t.message))
                   Log.e("failureLiveData11", "failureLiveData")
               }
               override fun onResponse(call: Call<UserListResponse>, response: Response<UserListResponse>) {
                   // A null body and an HTTP error are treated alike and both go to
                   // statusLiveData.
                   if (response.isSuccessful && response.body() != null) {
                       val mRes = response.body()!!
                       if (mRes.status) {
                           userListLiveData.setValue(ValueHolder(mRes))
                       } else {
                           // A status-false reply posts null instead of an error, so observers of
                           // userListLiveData must treat null as a failed page.
                           userListLiveData.setValue(null)
                       }
                   } else {
                       statusLiveData.setValue(ApiResult(false, response.message()))
                   }
               }
           })
    }


    /**
     * The same chat partner pages for the strangers lists. A failed call or a status-false reply
     * goes to actionStatusLiveData, which those screens show as "no strangers".
     */
    fun fetchUsers(userId: String?, page: Int) {
        ApiClient.getRetrofitSecondary().create(API::class.java)
            .getChattedUsetList(userId ?: "", page)
            .enqueue(object : Callback<UserListResponse> {
                override fun onFailure(call: Call<UserListResponse>, t: Throwable) {
                    actionStatusLiveData.setValue(ApiResult(false, t.message))
                }

                override fun onResponse(call: Call<UserListResponse>, response: Response<UserListResponse>) {
                    val body = response.body()
                    // All three conditions must hold. Otherwise the body's own message is
                    // preferred, falling back to the HTTP reason phrase when the body is null.
                    if (response.isSuccessful && body != null && body.status) {
                        // This is the same LiveData as loadChattedUsers, so if both run, the later
                        // reply overwrites the earlier one.
                        userListLiveData.setValue(ValueHolder(body))
                    } else {
                        actionStatusLiveData.setValue(ApiResult(false, body?.message ?: response.message()))
                    }
                }
            })
    }

    /** The top gifters of rank_list.php, posted to userDetailLiveData (null on failure). */
    fun userRankList() {
        // The callback is a separate class holding this viewmodel, which it uses only to post
        // userDetailLiveData.
        ApiClient.getRetrofitSecondary().create(API::class.java).getRankListChat()
            .enqueue(UserRankListCallback(this))
    }
}
