/*
 * Holds the widgets of one user card, each looked up by id once when the holder is built, so that
 * binding code reaches them through public fields instead of searching the view tree again. It
 * also carries per-holder helpers for that binding: a chat DAO, preferences, a view helper and a
 * block/report dialog. glideManager is the one field not set here; whoever creates or binds the
 * holder must assign it first.
 */
package com.evtaza.connectworld.exoplayer

import android.content.Context
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.milky.lite.R
import com.opensource.svgaplayer.SVGAImageView
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.dialogfragment.BlockReportDialogFragment
import com.evtaza.connectworld.roomdb.dao.ChatDao
import com.evtaza.connectworld.roomdb.db.AppDB
import com.evtaza.connectworld.utils.AppUtils

/**
 * Every field is public and mostly mutable, so an adapter may swap a widget or helper after
 * construction.
 */
class ChatUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField var rootView: View = itemView
    @JvmField var context: Context = itemView.context

    /**
     * getInstance is called once per holder, and chatDao is taken from that database right away.
     */
    @JvmField val database: AppDB = AppDB.getInstance(context)
    @JvmField val chatDao: ChatDao = database.chatDao()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var glideManager: com.bumptech.glide.RequestManager

    @JvmField var viewHelper: AppUtils = AppUtils()
    /**
     * Each lookup runs in the constructor; if the inflated layout lacks an id, the non-null
     * property throws when the holder is created, not later at bind time.
     */
    @JvmField var thumbnailImg: AppCompatImageView = itemView.findViewById(R.id.thumbnail)
    @JvmField var userImg: AppCompatImageView = itemView.findViewById(R.id.userImg)
    @JvmField var userNameTxt: AppCompatTextView = itemView.findViewById(R.id.userName)
    @JvmField var userStatusTxt: AppCompatTextView = itemView.findViewById(R.id.userStatusTxt)
    @JvmField var userLanguageTxt: AppCompatTextView = itemView.findViewById(R.id.userLanguage)
    @JvmField var userLevelTxt: AppCompatTextView = itemView.findViewById(R.id.userLevelTxt)
    @JvmField var levelImg: AppCompatImageView = itemView.findViewById(R.id.levelImg)
    @JvmField var userCallRateTxt: AppCompatTextView = itemView.findViewById(R.id.userCallRateTxt)
    @JvmField var followConstraint: ConstraintLayout = itemView.findViewById(R.id.followConstraint)
    @JvmField var previewConstraint: ConstraintLayout = itemView.findViewById(R.id.previewConstraint)
    @JvmField var onlineSvga: SVGAImageView = itemView.findViewById(R.id.onlineSvga)
    @JvmField var callBtnSvga: SVGAImageView = itemView.findViewById(R.id.callBtn)
    /**
     * The field name and the id differ; the lookup uses R.id.previewLoadingLottie.
     */
    @JvmField var previewLoadingSvga: SVGAImageView = itemView.findViewById(R.id.previewLoadingLottie)
    @JvmField var followSvga: SVGAImageView = itemView.findViewById(R.id.followLottie)
    @JvmField var followImg: AppCompatImageView = itemView.findViewById(R.id.followImg)
    @JvmField val cardView: CardView = itemView.findViewById(R.id.card_view)
    @JvmField var userReportImg: AppCompatImageView = itemView.findViewById(R.id.userReportImg)
    @JvmField var chatBtnImg: AppCompatImageView = itemView.findViewById(R.id.chatBtn)
    @JvmField var fullViewTexture: TextureView = itemView.findViewById(R.id.full_view_texture)
    @JvmField var previewUserImg: AppCompatImageView = itemView.findViewById(R.id.previewUserImg)
    @JvmField var previewFrame: FrameLayout = itemView.findViewById(R.id.previewFrameLayout)

    @JvmField val mainConstraint: ConstraintLayout = itemView.findViewById(R.id.mainConstraint)
    @JvmField val discoverShimmer: ShimmerFrameLayout = itemView.findViewById(R.id.discoverShimmerLayout)

    /**
     * Preferences are fetched per holder from the item view's context.
     */
    @JvmField val sessionManager = AppPreferences.getInstance(context)

    /**
     * Each holder creates its own dialog fragment instance, even if it is never shown.
     */
    @JvmField val blockDialog = BlockReportDialogFragment()

}
