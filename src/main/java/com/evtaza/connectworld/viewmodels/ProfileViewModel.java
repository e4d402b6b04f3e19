package com.evtaza.connectworld.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtaza.connectworld.model.GiftCount;

import java.util.List;

/**
 * The profile screen's gifts: the gifts a user received, counted per gift (ProfileDetailsTask
 * fills it; the profile shows the list, or hides its gift section for null or an empty list).
 */
public class ProfileViewModel extends ViewModel {
    public final MutableLiveData<List<GiftCount.Gift>> profileData = new MutableLiveData<>();
}
