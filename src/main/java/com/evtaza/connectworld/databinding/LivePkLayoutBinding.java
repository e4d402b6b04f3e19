/*
 * Holds typed references to the views of a PK live layout: a FrameLayout root with two video
 * textures, per-side nicknames, earnings, gift lists, progress views, busy indicators and several
 * SVGA animation views. The static bind looks up each required view by id in a fixed sequence and
 * casts it to its expected type, except the two included busy layouts, which it wraps in nested
 * BusyIndicatorBinding objects. Any id not found stops the sequence with a NullPointerException
 * naming that id, so an instance returned by bind has every field set. The constructor accepts
 * more views than it keeps, so some lookups only enforce that a view exists.
 */
package com.evtaza.connectworld.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.pk.LivePkLeftPersonView;
import com.evtaza.connectworld.pk.LivePkRightPersonView;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class LivePkLayoutBinding {
  @NonNull
  public final AppCompatTextView btnOnMore;

  /**
   * Bound from the layout id facdetectionview, which differs in spelling from this field name, so
   * a rename on either side must keep the lookup in bind matching the layout.
   */
  @NonNull
  public final ConstraintLayout faceDetectionView;

  @NonNull
  public final TextureView hostViewTexture;

  @NonNull
  public final AppCompatImageView imageNoFace;

  @NonNull
  public final AppCompatImageView ivPkPicLine;

  @NonNull
  public final AppCompatImageView ivPkSquare;

  @NonNull
  public final AppCompatTextView ivStreakOpponent;

  @NonNull
  public final AppCompatTextView ivStreakOwn;

  @NonNull
  public final SVGAImageView leftIncreaseSvga;

  /**
   * Bound from the id mVideoLeftLayout, and videoRightLayout from mVideoRightLayout.
   */
  @NonNull
  public final FrameLayout videoLeftLayout;

  @NonNull
  public final FrameLayout videoRightLayout;

  @NonNull
  public final AppCompatTextView noFaceText;

  @NonNull
  public final TextureView opponentHostViewTexture;

  /**
   * Holds a nested binding built from the included layout's root view, not the view itself.
   */
  @NonNull
  public final BusyIndicatorBinding pkLeftBusyLayout;

  @NonNull
  public final LivePkLeftPersonView pkLeftPersonView;

  @NonNull
  public final AppCompatImageView pkLeftUserProfile;

  /**
   * Set from the rootFrame argument; bind passes the same cast root as the first argument too, so
   * both refer to the one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BusyIndicatorBinding pkRightBusyLayout;

  @NonNull
  public final LivePkRightPersonView pkRightPersonView;

  @NonNull
  public final AppCompatImageView pkRightUserProfile;

  /**
   * Typed only as View, so bind accepts any widget under progress_left (and progress_right for the
   * next field) without a cast.
   */
  @NonNull
  public final View progressLeft;

  @NonNull
  public final View progressRight;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final SVGAImageView rightIncreaseSvga;

  /**
   * Bound from rv_left_gift, and rightGiftList from rv_right_gift; these are separate from
   * recyclerViewLeft and recyclerViewRight.
   */
  @NonNull
  public final RecyclerView leftGiftList;

  @NonNull
  public final RecyclerView rightGiftList;

  @NonNull
  public final SVGAImageView svgaPkGoingEnd;

  @NonNull
  public final SVGAImageView svgaPkStart;

  @NonNull
  public final SVGAImageView svgaGiftFire;

  @NonNull
  public final SVGAImageView svgaOverpower;

  @NonNull
  public final SVGAImageView svgaPkResult;

  @NonNull
  public final RollingTextView tvEarnLeft;

  @NonNull
  public final RollingTextView tvEarnRight;

  @NonNull
  public final AppCompatTextView tvLeftNickname;

  @NonNull
  public final AppCompatTextView tvPkTime;

  @NonNull
  public final AppCompatTextView tvRightNickname;

  /**
   * Parameters follow the order bind passes them. blurViewConstraint, blurViewConstraintHost,
   * blurViewTextView, blurViewTextViewHost, flTop, ivBlurLoading, ivBlurLoadingHost, ivPkLogo, the
   * three ivPkResult views, pkLayout and pkProgressGroup are accepted but not kept, and the first
   * rootView parameter is ignored in favour of rootFrame.
   */
  public LivePkLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout blurViewConstraint,
      @NonNull ConstraintLayout blurViewConstraintHost, @NonNull AppCompatTextView blurViewTextView,
      @NonNull AppCompatTextView blurViewTextViewHost, @NonNull AppCompatTextView btnOnMore,
      @NonNull ConstraintLayout faceDetectionView, @NonNull FrameLayout flTop,
      @NonNull TextureView hostViewTexture, @NonNull AppCompatImageView imageNoFace,
      @NonNull AppCompatImageView ivBlurLoading, @NonNull AppCompatImageView ivBlurLoadingHost,
      @NonNull AppCompatImageView ivPkLogo, @NonNull AppCompatImageView ivPkPicLine,
      @NonNull AppCompatImageView ivPkResultCenter, @NonNull AppCompatImageView ivPkResultLeft,
      @NonNull AppCompatImageView ivPkResultRight, @NonNull AppCompatImageView ivPkSquare,
      @NonNull AppCompatTextView ivStreakOpponent, @NonNull AppCompatTextView ivStreakOwn,
      @NonNull SVGAImageView leftIncreaseSvga, @NonNull FrameLayout videoLeftLayout,
      @NonNull FrameLayout videoRightLayout, @NonNull AppCompatTextView noFaceText,
      @NonNull TextureView opponentHostViewTexture, @NonNull LinearLayoutCompat pkLayout,
      @NonNull BusyIndicatorBinding pkLeftBusyLayout,
      @NonNull LivePkLeftPersonView pkLeftPersonView,
      @NonNull AppCompatImageView pkLeftUserProfile, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayoutCompat pkProgressGroup,
      @NonNull BusyIndicatorBinding pkRightBusyLayout,
      @NonNull LivePkRightPersonView pkRightPersonView,
      @NonNull AppCompatImageView pkRightUserProfile, @NonNull View progressLeft,
      @NonNull View progressRight, @NonNull RecyclerView recyclerViewLeft,
      @NonNull RecyclerView recyclerViewRight, @NonNull SVGAImageView rightIncreaseSvga,
      @NonNull RecyclerView leftGiftList, @NonNull RecyclerView rightGiftList,
      @NonNull SVGAImageView svgaPkGoingEnd, @NonNull SVGAImageView svgaPkStart,
      @NonNull SVGAImageView svgaGiftFire, @NonNull SVGAImageView svgaOverpower,
      @NonNull SVGAImageView svgaPkResult, @NonNull RollingTextView tvEarnLeft,
      @NonNull RollingTextView tvEarnRight, @NonNull AppCompatTextView tvLeftNickname,
      @NonNull AppCompatTextView tvPkTime, @NonNull AppCompatTextView tvRightNickname) {
    this.btnOnMore = btnOnMore;
    this.faceDetectionView = faceDetectionView;
    this.hostViewTexture = hostViewTexture;
    this.imageNoFace = imageNoFace;
    this.ivPkPicLine = ivPkPicLine;
    this.ivPkSquare = ivPkSquare;
    this.ivStreakOpponent = ivStreakOpponent;
    this.ivStreakOwn = ivStreakOwn;
    this.leftIncreaseSvga = leftIncreaseSvga;
    this.videoLeftLayout = videoLeftLayout;
    this.videoRightLayout = videoRightLayout;
    this.noFaceText = noFaceText;
    this.opponentHostViewTexture = opponentHostViewTexture;
    this.pkLeftBusyLayout = pkLeftBusyLayout;
    this.pkLeftPersonView = pkLeftPersonView;
    this.pkLeftUserProfile = pkLeftUserProfile;
    // The root comes from rootFrame, not from the first rootView parameter.
    this.rootView = rootFrame;
    this.pkRightBusyLayout = pkRightBusyLayout;
    this.pkRightPersonView = pkRightPersonView;
    this.pkRightUserProfile = pkRightUserProfile;
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
    this.rightIncreaseSvga = rightIncreaseSvga;
    this.leftGiftList = leftGiftList;
    this.rightGiftList = rightGiftList;
    this.svgaPkGoingEnd = svgaPkGoingEnd;
    this.svgaPkStart = svgaPkStart;
    this.svgaGiftFire = svgaGiftFire;
    this.svgaOverpower = svgaOverpower;
    this.svgaPkResult = svgaPkResult;
    this.tvEarnLeft = tvEarnLeft;
    this.tvEarnRight = tvEarnRight;
    this.tvLeftNickname = tvLeftNickname;
    this.tvPkTime = tvPkTime;
    this.tvRightNickname = tvRightNickname;
  }

  /**
   * Lookups run in the order below, not in field order, so when several required views are absent
   * the exception names the one checked first; for example, with both btn_onMore and tv_pk_time
   * missing, the error names btn_onMore.
   */
  public static LivePkLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that failed
    // and the error at the end can name it.
    int id;
    // Every break jumps past the return to the error lines after this block; reaching the return
    // means all lookups succeeded.
    missingId: {
      id = R.id.blurViewConstraint;
      // findViewById searches rootView and its descendants; if a view with this id has another
      // type, the cast throws ClassCastException, which differs from the missing-view error.
      ConstraintLayout blurViewConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (blurViewConstraint == null) {
        break missingId;
      }

      id = R.id.blurViewConstraintHost;
      ConstraintLayout blurViewConstraintHost = (ConstraintLayout) rootView.findViewById(id);
      if (blurViewConstraintHost == null) {
        break missingId;
      }

      id = R.id.blurViewTextView;
      AppCompatTextView blurViewTextView = (AppCompatTextView) rootView.findViewById(id);
      if (blurViewTextView == null) {
        break missingId;
      }

      id = R.id.blurViewTextViewHost;
      AppCompatTextView blurViewTextViewHost = (AppCompatTextView) rootView.findViewById(id);
      if (blurViewTextViewHost == null) {
        break missingId;
      }

      id = R.id.btn_onMore;
      AppCompatTextView btnOnMore = (AppCompatTextView) rootView.findViewById(id);
      if (btnOnMore == null) {
        break missingId;
      }

      id = R.id.facdetectionview;
      ConstraintLayout faceDetectionView = (ConstraintLayout) rootView.findViewById(id);
      if (faceDetectionView == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = (FrameLayout) rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.host_view_texture;
      TextureView hostViewTexture = (TextureView) rootView.findViewById(id);
      if (hostViewTexture == null) {
        break missingId;
      }

      id = R.id.image_no_face;
      AppCompatImageView imageNoFace = (AppCompatImageView) rootView.findViewById(id);
      if (imageNoFace == null) {
        break missingId;
      }

      id = R.id.ivBlurLoading;
      AppCompatImageView ivBlurLoading = (AppCompatImageView) rootView.findViewById(id);
      if (ivBlurLoading == null) {
        break missingId;
      }

      id = R.id.ivBlurLoadingHost;
      AppCompatImageView ivBlurLoadingHost = (AppCompatImageView) rootView.findViewById(id);
      if (ivBlurLoadingHost == null) {
        break missingId;
      }

      id = R.id.iv_pk_logo;
      AppCompatImageView ivPkLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivPkLogo == null) {
        break missingId;
      }

      id = R.id.iv_pk_pic_line;
      AppCompatImageView ivPkPicLine = (AppCompatImageView) rootView.findViewById(id);
      if (ivPkPicLine == null) {
        break missingId;
      }

      id = R.id.iv_Pk_result_center;
      AppCompatImageView ivPkResultCenter = (AppCompatImageView) rootView.findViewById(id);
      if (ivPkResultCenter == null) {
        break missingId;
      }

      id = R.id.iv_Pk_result_left;
      AppCompatImageView ivPkResultLeft = (AppCompatImageView) rootView.findViewById(id);
      if (ivPkResultLeft == null) {
        break missingId;
      }

      id = R.id.iv_Pk_result_right;
      AppCompatImageView ivPkResultRight = (AppCompatImageView) rootView.findViewById(id);
      if (ivPkResultRight == null) {
        break missingId;
      }

      id = R.id.iv_pk_square;
      AppCompatImageView ivPkSquare = (AppCompatImageView) rootView.findViewById(id);
      if (ivPkSquare == null) {
        break missingId;
      }

      id = R.id.iv_streak_opponent;
      AppCompatTextView ivStreakOpponent = (AppCompatTextView) rootView.findViewById(id);
      if (ivStreakOpponent == null) {
        break missingId;
      }

      id = R.id.iv_streak_own;
      AppCompatTextView ivStreakOwn = (AppCompatTextView) rootView.findViewById(id);
      if (ivStreakOwn == null) {
        break missingId;
      }

      id = R.id.left_increase_svga;
      SVGAImageView leftIncreaseSvga = (SVGAImageView) rootView.findViewById(id);
      if (leftIncreaseSvga == null) {
        break missingId;
      }

      // The m-prefixed layout ids map to the unprefixed fields videoLeftLayout and
      // videoRightLayout.
      id = R.id.mVideoLeftLayout;
      FrameLayout videoLeftLayout = (FrameLayout) rootView.findViewById(id);
      if (videoLeftLayout == null) {
        break missingId;
      }

      id = R.id.mVideoRightLayout;
      FrameLayout videoRightLayout = (FrameLayout) rootView.findViewById(id);
      if (videoRightLayout == null) {
        break missingId;
      }

      id = R.id.no_face_text;
      AppCompatTextView noFaceText = (AppCompatTextView) rootView.findViewById(id);
      if (noFaceText == null) {
        break missingId;
      }

      id = R.id.opponent_host_view_texture;
      TextureView opponentHostViewTexture = (TextureView) rootView.findViewById(id);
      if (opponentHostViewTexture == null) {
        break missingId;
      }

      // pk_1 is checked and passed as pkLayout, but the constructor does not store it, so here it
      // only requires that the view exist.
      id = R.id.pk_1;
      LinearLayoutCompat pkLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (pkLayout == null) {
        break missingId;
      }

      // Looked up as a plain View without a cast because it is the root of an included layout;
      // BusyIndicatorBinding.bind then builds the nested binding from it, and any failure inside
      // that call comes from that class rather than from this method's missing-view error.
      id = R.id.pk_left_busy_layout;
      View pkLeftBusyLayout = rootView.findViewById(id);
      if (pkLeftBusyLayout == null) {
        break missingId;
      }
      BusyIndicatorBinding binding_pkLeftBusyLayout = BusyIndicatorBinding.bind(pkLeftBusyLayout);

      id = R.id.pk_left_person_view;
      LivePkLeftPersonView pkLeftPersonView = (LivePkLeftPersonView) rootView.findViewById(id);
      if (pkLeftPersonView == null) {
        break missingId;
      }

      id = R.id.pkLeftUserProfile;
      AppCompatImageView pkLeftUserProfile = (AppCompatImageView) rootView.findViewById(id);
      if (pkLeftUserProfile == null) {
        break missingId;
      }

      // The root is cast partway through the sequence, so if it is not a FrameLayout the
      // ClassCastException comes only after the earlier lookups succeed, and a missing earlier
      // child is still reported first.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.pk_progress_group;
      LinearLayoutCompat pkProgressGroup = (LinearLayoutCompat) rootView.findViewById(id);
      if (pkProgressGroup == null) {
        break missingId;
      }

      // Same pattern as the left busy indicator: an uncast View lookup, a null check, then a
      // nested bind.
      id = R.id.pk_right_busy_layout;
      View pkRightBusyLayout = rootView.findViewById(id);
      if (pkRightBusyLayout == null) {
        break missingId;
      }
      BusyIndicatorBinding binding_pkRightBusyLayout = BusyIndicatorBinding.bind(pkRightBusyLayout);

      id = R.id.pk_right_person_view;
      LivePkRightPersonView pkRightPersonView = (LivePkRightPersonView) rootView.findViewById(id);
      if (pkRightPersonView == null) {
        break missingId;
      }

      id = R.id.pkRightUserProfile;
      AppCompatImageView pkRightUserProfile = (AppCompatImageView) rootView.findViewById(id);
      if (pkRightUserProfile == null) {
        break missingId;
      }

      // No cast, so any view type under this id is accepted.
      id = R.id.progress_left;
      View progressLeft = rootView.findViewById(id);
      if (progressLeft == null) {
        break missingId;
      }

      id = R.id.progress_right;
      View progressRight = rootView.findViewById(id);
      if (progressRight == null) {
        break missingId;
      }

      id = R.id.recyclerview_left;
      RecyclerView recyclerViewLeft = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.recyclerview_right;
      RecyclerView recyclerViewRight = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewRight == null) {
        break missingId;
      }

      id = R.id.right_increase_svga;
      SVGAImageView rightIncreaseSvga = (SVGAImageView) rootView.findViewById(id);
      if (rightIncreaseSvga == null) {
        break missingId;
      }

      // The rv_left_gift and rv_right_gift ids feed leftGiftList and rightGiftList.
      id = R.id.rv_left_gift;
      RecyclerView leftGiftList = (RecyclerView) rootView.findViewById(id);
      if (leftGiftList == null) {
        break missingId;
      }

      id = R.id.rv_right_gift;
      RecyclerView rightGiftList = (RecyclerView) rootView.findViewById(id);
      if (rightGiftList == null) {
        break missingId;
      }

      // The svg_pk_goingEnd and svg_pk_start ids feed svgaPkGoingEnd and svgaPkStart.
      id = R.id.svg_pk_goingEnd;
      SVGAImageView svgaPkGoingEnd = (SVGAImageView) rootView.findViewById(id);
      if (svgaPkGoingEnd == null) {
        break missingId;
      }

      id = R.id.svg_pk_start;
      SVGAImageView svgaPkStart = (SVGAImageView) rootView.findViewById(id);
      if (svgaPkStart == null) {
        break missingId;
      }

      id = R.id.svgaGiftFire;
      SVGAImageView svgaGiftFire = (SVGAImageView) rootView.findViewById(id);
      if (svgaGiftFire == null) {
        break missingId;
      }

      id = R.id.svgaOverpower;
      SVGAImageView svgaOverpower = (SVGAImageView) rootView.findViewById(id);
      if (svgaOverpower == null) {
        break missingId;
      }

      id = R.id.svga_pk_result;
      SVGAImageView svgaPkResult = (SVGAImageView) rootView.findViewById(id);
      if (svgaPkResult == null) {
        break missingId;
      }

      id = R.id.tv_earn_left;
      RollingTextView tvEarnLeft = (RollingTextView) rootView.findViewById(id);
      if (tvEarnLeft == null) {
        break missingId;
      }

      id = R.id.tv_earn_right;
      RollingTextView tvEarnRight = (RollingTextView) rootView.findViewById(id);
      if (tvEarnRight == null) {
        break missingId;
      }

      id = R.id.tv_left_nickname;
      AppCompatTextView tvLeftNickname = (AppCompatTextView) rootView.findViewById(id);
      if (tvLeftNickname == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      AppCompatTextView tvPkTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tv_right_nickname;
      AppCompatTextView tvRightNickname = (AppCompatTextView) rootView.findViewById(id);
      if (tvRightNickname == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position only. Many share a type, such
      // as AppCompatImageView, so swapping two of them still compiles but binds views to the wrong
      // fields. rootView appears twice, as the first argument and again as rootFrame.
      return new LivePkLayoutBinding((FrameLayout) rootView, blurViewConstraint,
          blurViewConstraintHost, blurViewTextView, blurViewTextViewHost, btnOnMore,
          faceDetectionView, flTop, hostViewTexture, imageNoFace, ivBlurLoading, ivBlurLoadingHost,
          ivPkLogo, ivPkPicLine, ivPkResultCenter, ivPkResultLeft, ivPkResultRight, ivPkSquare,
          ivStreakOpponent, ivStreakOwn, leftIncreaseSvga, videoLeftLayout, videoRightLayout,
          noFaceText, opponentHostViewTexture, pkLayout, binding_pkLeftBusyLayout,
          pkLeftPersonView, pkLeftUserProfile, rootFrame, pkProgressGroup,
          binding_pkRightBusyLayout, pkRightPersonView, pkRightUserProfile, progressLeft,
          progressRight, recyclerViewLeft, recyclerViewRight, rightIncreaseSvga, leftGiftList,
          rightGiftList, svgaPkGoingEnd, svgaPkStart, svgaGiftFire, svgaOverpower, svgaPkResult,
          tvEarnLeft, tvEarnRight, tvLeftNickname, tvPkTime, tvRightNickname);
    }
    // For example, if tv_right_nickname is absent, id still holds R.id.tv_right_nickname and the
    // message ends in ":id/tv_right_nickname". An id with no known resource makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
