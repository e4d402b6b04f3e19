/*
 * Holds typed references to the child views of an audience list layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind finds each
 * required child by id in a fixed order and passes them, with the root, to the constructor. The
 * first id that findViewById cannot find ends the search with a NullPointerException naming that
 * id.
 */
package com.evtaza.connectworld.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;

public final class AudienceListBinding {
  @NonNull
  public final AppCompatImageView audienceCloseButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView audienceCount;

  @NonNull
  public final LinearLayoutCompat audienceCountGroup;

  @NonNull
  public final TextView moreUserCountText;

  @NonNull
  public final RecyclerView audienceRecyclerView;

  public AudienceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audienceCloseButton,
      @NonNull ConstraintLayout rootAudienceListView, @NonNull AppCompatTextView audienceCount,
      @NonNull LinearLayoutCompat audienceCountGroup, @NonNull TextView moreUserCountText,
      @NonNull RecyclerView audienceRecyclerView) {
    // The rootView field takes the rootAudienceListView argument, and the first parameter is not
    // stored; bind passes the same cast root for both, so the field still holds the bound root.
    this.rootView = rootAudienceListView;
    this.audienceCloseButton = audienceCloseButton;
    this.audienceCount = audienceCount;
    this.audienceCountGroup = audienceCountGroup;
    this.moreUserCountText = moreUserCountText;
    this.audienceRecyclerView = audienceRecyclerView;
  }

  @NonNull
  public static AudienceListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error below can name it.
    int id;
    missingId: {
      id = R.id.audienceCloseBtn;
      AppCompatImageView audienceCloseButton = (AppCompatImageView) rootView.findViewById(id);
      if (audienceCloseButton == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      ConstraintLayout rootAudienceListView = (ConstraintLayout) rootView;

      id = R.id.audienceCount;
      AppCompatTextView audienceCount = (AppCompatTextView) rootView.findViewById(id);
      if (audienceCount == null) {
        break missingId;
      }

      id = R.id.audienceCountLyt;
      LinearLayoutCompat audienceCountGroup = (LinearLayoutCompat) rootView.findViewById(id);
      if (audienceCountGroup == null) {
        break missingId;
      }

      id = R.id.moreUserCountText;
      TextView moreUserCountText = (TextView) rootView.findViewById(id);
      if (moreUserCountText == null) {
        break missingId;
      }

      id = R.id.single_live_audienceRecyclerView;
      RecyclerView audienceRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (audienceRecyclerView == null) {
        break missingId;
      }

      return new AudienceListBinding((ConstraintLayout) rootView, audienceCloseButton,
          rootAudienceListView, audienceCount, audienceCountGroup, moreUserCountText,
          audienceRecyclerView);
    }
    // getResourceName turns the int id into its package:type/entry text; for example, a missing
    // close button gives a message ending in ":id/audienceCloseBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
