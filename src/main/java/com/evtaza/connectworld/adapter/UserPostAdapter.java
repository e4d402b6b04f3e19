/*
 * Shows a user's posts in a grid, one row per post model. onBindViewHolder loads each post by its
 * type (audio, image or video) into the row, attaches a row click listener and shows the delete
 * area only when the "user_id" value in AppPreferences matches the profile's user id. A tap on
 * that area goes through PostOptionsClickListener to onPostOptionsClick, which records the row
 * position and opens a bottom sheet menu for that post's id. PostDeleteAsync sends a delete
 * request through Retrofit and toasts the server's message when the response status is true.
 */
package com.evtaza.connectworld.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonElement;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.listener.UserPostListener;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.evtaza.connectworld.model.UserPostModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AppUtils;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences the lint warning about the nested AsyncTask, which holds an Activity reference.
 */
@SuppressLint("StaticFieldLeak")
public class UserPostAdapter extends RecyclerView.Adapter {
    /**
     * Adapter position of the row whose delete area was last tapped; written in
     * onPostOptionsClick.
     */
    public int selectedPosition;
    public final UserPostListener listener;
    public final AppUtils imageLoader;
    public Context context;
    public AppPreferences session;
    public NewUserProfileDetailModel.ProfileDetail profile;
    public ArrayList<UserPostModel> posts;

    /**
     * Issues the post delete request for one post id; the Activity it holds is used as the Toast
     * context.
     */
    public static class PostDeleteAsync extends AsyncTask<String, Void, String> {
        public static final String TAG = PostDeleteAsync.class.getSimpleName();
        public Activity activity;
        public String postId;

        public PostDeleteAsync(Activity activity, String postId) {
            this.activity = activity;
            this.postId = postId;
        }

        /**
         * doInBackground always returns null, so this receives null; the delete result is handled
         * in the Retrofit callback instead.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        public String doInBackground(String... strArr) {
            // enqueue starts the request asynchronously and returns at once, so this background
            // step finishes before any response arrives; the id is turned into a string by
            // concatenation, giving "null" for a null id.
            ApiClient.getRetrofitSecondary().create(API.class).postDelete(new StringBuilder("").append(this.postId).toString()).enqueue(new Callback<JsonElement>() {

                // On Android, Retrofit delivers this callback on the main thread, where the Toast
                // can be shown.
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        if (response.body() != null) {
                            JSONObject jSONObject = new JSONObject(response.body().toString());
                            // A toast is shown only when status equals "true", ignoring case.
                            // Other statuses, an empty body and parse errors show nothing.
                            if (jSONObject.getString("status").equalsIgnoreCase("true")) {
                                Toast.makeText(PostDeleteAsync.this.activity, "" + jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    String ignoredTag = PostDeleteAsync.TAG;
                    String tag = PostDeleteAsync.TAG;
                    StringBuilder message = new StringBuilder("PostDeleteAsync Error Message 2 : ");
                    message.append(t.getMessage());
                    Log.e(tag, message.toString());
                }
            });
            return null;
        }
    }

    /**
     * Static holder that caches the row's views once at creation; which of them are used depends
     * on the post type in each bind.
     */
    public static class UserPostViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView audioIndicator;
        public AppCompatImageView audioPlayImage;
        public AppCompatImageView deleteButton;
        public LinearLayoutCompat deleteLayout;
        public LottieAnimationView loadingView;
        public AppCompatImageView postImage;
        public ImageView userImage;
        public View videoView;

        public UserPostViewHolder(View view) {
            super(view);
            this.postImage = (AppCompatImageView) view.findViewById(R.id.userImageView);
            this.videoView = view.findViewById(R.id.videoView);
            this.loadingView = (LottieAnimationView) view.findViewById(R.id.loadingImage);
            this.userImage = (ImageView) view.findViewById(R.id.userImage);
            this.audioIndicator = (LottieAnimationView) view.findViewById(R.id.audioIndicateImage);
            this.audioPlayImage = (AppCompatImageView) view.findViewById(R.id.audioIndicatePlayImage);
            this.deleteLayout = (LinearLayoutCompat) view.findViewById(R.id.postDeleteLyt);
            this.deleteButton = (AppCompatImageView) view.findViewById(R.id.deleteBtn);
        }
    }

    public UserPostAdapter(Context context, ArrayList<UserPostModel> posts, UserPostListener userPostListener, NewUserProfileDetailModel.ProfileDetail profileDetail) {
        this.context = context;
        this.posts = posts;
        this.listener = userPostListener;
        this.profile = profileDetail;
        this.imageLoader = new AppUtils();
    }

    /**
     * Records the tapped row's current adapter position before opening the options sheet for this
     * post, so selectedPosition reflects the row even if items shifted since bind.
     */
    public void onPostOptionsClick(UserPostViewHolder userPostViewHolder, UserPostModel userPostModel, View view) {
        this.selectedPosition = userPostViewHolder.getAdapterPosition();
        DeleteProfilePost(userPostModel.getpost_id());
    }

    private void DeleteProfilePost(String postId) {
        try {
            // The bottom sheet builder takes an Activity, so context must be one; a
            // ClassCastException or any other failure here is caught and printed, and no sheet
            // appears.
            new com.cocosw.bottomsheet.BottomSheet.Builder((Activity) this.context).sheet(R.menu.menu_list)
                    .listener(new DeleteMenuItemListener(this, postId)).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        com.bumptech.glide.RequestBuilder requestBuilder;
        final UserPostViewHolder userPostViewHolder = (UserPostViewHolder) viewHolder;
        // The preferences instance is fetched on every bind for the owner check below.
        this.session = AppPreferences.getInstance(this.context);
        UserPostModel userPostModel = this.posts.get(i);
        String post_type = userPostModel.getPost_type();
        // 65535 matches none of the branches below, so an unknown post type loads no media but
        // still gets its click and delete listeners.
        char postTypeIndex = 65535;
        // hashCode selects the case and equals confirms the exact string; each case constant is
        // the hash of the string its branch compares.
        switch (post_type.hashCode()) {
            case 93166550:
                if (post_type.equals("audio")) {
                    postTypeIndex = 0;
                    break;
                }
                break;
            case 100313435:
                if (post_type.equals("image")) {
                    postTypeIndex = 1;
                    break;
                }
                break;
            case 112202875:
                if (post_type.equals("video")) {
                    postTypeIndex = 2;
                    break;
                }
                break;
        }
        // Audio posts show the user image with the audio indicator and play icon; postImage is not
        // loaded for them.
        if (postTypeIndex == 0) {
            userPostViewHolder.userImage.setVisibility(View.VISIBLE);
            userPostViewHolder.audioIndicator.setVisibility(View.VISIBLE);
            userPostViewHolder.audioPlayImage.setVisibility(View.VISIBLE);
            this.imageLoader.loadImageView(this.context, userPostViewHolder.userImage, null);
        } else if (postTypeIndex == 1) {
            // Image posts are loaded by Glide from the post's URL into postImage, with
            // PostImageLoadListener told of the load's outcome for this holder.
            requestBuilder = com.bumptech.glide.Glide.with(this.context).load(userPostModel.getPost());
            requestBuilder.listener(new PostImageLoadListener(this, userPostViewHolder)).into(userPostViewHolder.postImage);
        } else if (postTypeIndex == 2) {
            // Video posts are loaded as animated GIFs
            requestBuilder = com.bumptech.glide.Glide.with(this.context).asBitmap().load(userPostModel.getPost());
            requestBuilder.listener(new PostGifLoadListener(this, userPostViewHolder)).into(userPostViewHolder.postImage);
        }
        userPostViewHolder.itemView.setOnClickListener(new PostDialogClickListener(this, i));
        // Example: with stored user_id "15" and a profile user id of "15" the delete area is
        // visible; any other pair hides it.
        if (!this.session.getStringValue("user_id").equals(this.profile.getUser_id())) {
            userPostViewHolder.deleteLayout.setVisibility(View.GONE);
        } else {
            userPostViewHolder.deleteLayout.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the area is hidden; a GONE view receives no taps.
        userPostViewHolder.deleteLayout.setOnClickListener(new PostOptionsClickListener(this, userPostViewHolder, userPostModel));
    }

    @Override
    public int getItemCount() {
        return this.posts.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change when items move.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and inflates the same layout for all.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserPostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_gridview_postlist, parent, false));
    }
}
