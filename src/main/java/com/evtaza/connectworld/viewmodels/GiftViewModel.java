/*
 * Holds gift data for three kinds of request: end-user gifts, host gifts and gift counts. Each
 * kind is kept twice, as a plain list and as a MutableLiveData for observers. GiftLoadTask,
 * GetHostGiftsTask and GetReceivedGiftsTask each take this view model and hand it to the callback
 * that receives their reply.
 */
package com.evtaza.connectworld.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evtaza.connectworld.model.EndUserGiftModel;
import com.evtaza.connectworld.model.GiftCount;
import com.evtaza.connectworld.model.HostUserGiftModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"StaticFieldLeak"})
public class GiftViewModel extends AndroidViewModel {
    public static final String TAG;
    public List<EndUserGiftModel.GiftModel> receivedGifts;
    public final MutableLiveData<List<EndUserGiftModel.GiftModel>> receivedGiftsData;
    public List<HostUserGiftModel.GiftModel> hostGifts;
    public final MutableLiveData<List<HostUserGiftModel.GiftModel>> hostGiftsData;
    public List<GiftCount.Gift> giftCounts;
    public final MutableLiveData<List<GiftCount.Gift>> giftCountsData;

    static {
        TAG = "j";
    }

    public GiftViewModel(Application application) {
        super(application);
        // Lists start empty and the LiveData holders start with no value, so an observer gets
        // nothing until some code sets a list on them.
        this.giftCounts = new ArrayList();
        this.giftCountsData = new MutableLiveData();
        this.receivedGifts = new ArrayList();
        this.receivedGiftsData = new MutableLiveData();
        this.hostGifts = new ArrayList();
        this.hostGiftsData = new MutableLiveData();
    }
}
