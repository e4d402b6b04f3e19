/*
 * Backs the chat room screen. Each public method starts one Retrofit call on the secondary client
 * and reports through LiveData. A successful reply is wrapped in ValueHolder on its own LiveData,
 * and every failure goes to statusLiveData as ApiResult(false, message). getMessageOnline also
 * brackets its call with isProgress and hands the received chat list to a background thread for
 * saving; because the callbacks use setValue, they must arrive on the main thread.
 */
package com.evtaza.connectworld.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.model.ChatConversationResponse
import com.evtaza.connectworld.model.ChatRoomAddMsgResponse
import com.evtaza.connectworld.model.DiamondPurchaseSuccessModel
import com.evtaza.connectworld.model.NewUserProfileDetailModel
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.ValueHolder

import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatRoomViewmodel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared error channel for every call below, so observers can't tell which request failed.
     */
    var statusLiveData = MutableLiveData<ApiResult>()
    var addMessageLiveData = MutableLiveData<ValueHolder<ChatRoomAddMsgResponse>>()
    var userProfileLiveData = MutableLiveData<ValueHolder<NewUserProfileDetailModel>>()
    var diamondPurchaseLiveData = MutableLiveData<ValueHolder<DiamondPurchaseSuccessModel>>()
    var resultLiveData = MutableLiveData<ApiResult>()
    var chatConversationLiveData = MutableLiveData<ValueHolder<ChatConversationResponse>>()
    var chatListLiveData = MutableLiveData<List<Chat>>()
    var isProgress = MutableLiveData<Boolean>()

    var database: AppDB
    var chatDao: ChatDao

    /**
     * Both fields are assigned before any method can run, so chatDao is already set when the save
     * tasks receive this viewmodel.
     */
    init {
        database = AppDB.getInstance(application)
        chatDao = database.getChatDao()
    }

    fun addedMessage(userId: RequestBody, userTo: RequestBody, type: RequestBody, message: RequestBody, addedTime: RequestBody, fileType: RequestBody, conversationId: RequestBody, profilePhote: MultipartBody.Part?)
    {
        // The coroutine only starts the enqueue; the reply arrives later through the callback, not
        // inside this launch.
        viewModelScope.launch{
        // Arguments follow the order chatAddedMsg declares, which differs from this method's own
        // (addedTime goes third, message seventh), so keep them aligned when either signature
        // changes. profilePhote is the only part that may be null.
        ApiClient.getRetrofitSecondary().create(API::class.java).chatAddedMsg(userId,
            userTo,
            addedTime,
            type,
            fileType,
            profilePhote,
            message,
            conversationId)
            .enqueue(object : Callback<ChatRoomAddMsgResponse> {
                override fun onFailure(call: Call<ChatRoomAddMsgResponse>, t: Throwable) {
                    statusLiveData.setValue(ApiResult(false, t.message))
                    Log.e("failureLiveData11", "failureLiveData")
                }
                override fun onResponse(
                    call: Call<ChatRoomAddMsgResponse>,
                    response: Response<ChatRoomAddMsgResponse>
                ) {
                    // An HTTP error, a null body and status false all end in statusLiveData with
                    // the HTTP reason phrase; none of them touch addMessageLiveData.
                    if (response.isSuccessful) {
                        val mRes = response.body()
                        if (mRes != null) {
                            if (mRes.status) {
                                addMessageLiveData.setValue(ValueHolder(mRes))
                            } else {
                                // The message comes from the HTTP response, not the body, so a 200
                                // reply with status false reports the 200 reason phrase.
                                statusLiveData.setValue(ApiResult(false, response.message()))
                            }
                        } else {
                            statusLiveData.setValue(ApiResult(false, response.message()))
                        }
                    } else {
                        statusLiveData.setValue(ApiResult(false, response.message()))
                    }
                }
            })
        }
    }

    fun getMessageOnline(conversation:String,userId:Int)
    {
        viewModelScope.launch {
        // Raised before the request, and both callbacks clear it first, so the progress state ends
        // on every outcome.
        isProgress.setValue(true)
        ApiClient.getRetrofitSecondary().create(API::class.java).chatConversation(
            conversation,
            userId)
            .enqueue(object : Callback<ChatConversationResponse> {
                override fun onFailure(call: Call<ChatConversationResponse>, t: Throwable) {
                    isProgress.setValue(false)
                    statusLiveData.setValue(ApiResult(false, t.message))
                    Log.e("failureLiveData11", "failureLiveData")
                }
                override fun onResponse(
                    call: Call<ChatConversationResponse>,
                    response: Response<ChatConversationResponse>
                ) {
                    isProgress.setValue(false)
                    if (response.isSuccessful) {
                        val mRes = response.body()
                        Log.e("isSuccessfulchatapi", "isSuccessful")
                        if (mRes != null) {
                            if (mRes.status) {
                                // Observers receive the conversation before the local save starts,
                                // and the save runs even if nothing observes.
                                chatConversationLiveData.setValue(ValueHolder(mRes))
                                // Only replies with status true are saved, and mRes.chat is passed
                                // on as it is.
                                saveAllChatLocally(mRes.chat)
                            } else {
                                statusLiveData.setValue(ApiResult(false, response.message()))
                            }
                        } else {
                            statusLiveData.setValue(ApiResult(false, response.message()))
                        }
                    } else {
                        Log.e("failureLiveData", "failureLiveData")
                        statusLiveData.setValue(ApiResult(false, response.message()))
                    }
                }
            })
        }
    }
    fun getUserCallData(
        vUserId: String?, otherUserId: String?

    ) {
        viewModelScope.launch {
            ApiClient.getRetrofitSecondary().create(API::class.java).getProfileDetails(
                vUserId,
                otherUserId ?: ""
            )
                .enqueue(object : Callback<NewUserProfileDetailModel> {
                    override fun onFailure(call: Call<NewUserProfileDetailModel>, t: Throwable) {
                        statusLiveData.setValue(ApiResult(false, t.message))
                        Log.e("failureLiveData11", "failureLiveData")
                    }

                    override fun onResponse(
                        call: Call<NewUserProfileDetailModel>,
                        response: Response<NewUserProfileDetailModel>
                    ) {
                        if (response.isSuccessful) {
                            val mRes = response.body()
                            Log.e("isSuccessfulchatapi", "isSuccessful")
                            // Unlike the other calls, no status field is checked. Any successful
                            // HTTP reply with a body goes to userProfileLiveData.
                            if (mRes != null) {
                                userProfileLiveData.setValue(ValueHolder(mRes))
                            } else {
                                statusLiveData.setValue(ApiResult(false, response.message()))
                            }
                        } else {
                            Log.e("failureLiveData", "failureLiveData")
                            statusLiveData.setValue(ApiResult(false, response.message()))
                        }
                    }
                })
        }
    }

    /**
     * Each call starts a new thread running SaveChatListTask with this viewmodel, which keeps that
     * work off the callback's thread. Two quick replies give two threads that may overlap.
     */
    private fun saveAllChatLocally(result: List<Chat>) {
        val thread = Thread(SaveChatListTask(this, result))
        thread.start()
    }

    /**
     * Public single-message counterpart of saveAllChatLocally, with the same one-thread-per-call
     * pattern.
     */
    fun saveChatLocally(result : Chat)
    {
        val thread = Thread(SaveChatTask(this, result))
        thread.start()
    }

}
