/*
 * Shows the end-of-round result panel of a number game. The constructor inflates the panel layout,
 * checks that all thirteen required child views exist and wraps them in a LuckyEndBinding.
 * showResult then fills that binding from a LuckGameInfo plus an integer result code, where 1
 * counts as a win and 0 as a loss. The code also handles 4 and other values, and both the code and
 * info.winnerCount decide every image, colour and text. Because the binding is built in the
 * constructor, showResult can be called any time after construction.
 */
package com.evtaza.connectworld.luckynumber.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.milky.lite.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.evtaza.connectworld.databinding.LuckyEndBinding
import com.evtaza.connectworld.luckynumber.NumberFormatUtils
import com.evtaza.connectworld.luckynumber.entity.LuckGameInfo
import com.evtaza.connectworld.utils.fonticon.FontIconView

class LuckyEndView : FrameLayout {
    /**
     * Assigned once in initializeViews. Construction throws before this is set if a required view
     * is missing, so no half-built instance can reach showResult.
     */
    lateinit var mViewBinding: LuckyEndBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
    }

    /**
     * The layout is inflated with attachToRoot false and then added with addView, so its root
     * becomes a child of this frame. The cast at the binding call requires that root to be a
     * ConstraintLayout, or a ClassCastException is thrown.
     */
    private fun initializeViews(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.lucky_end_layout,
            this, false
        )
        addView(inflate)
        val arrow: FontIconView? = inflate.findViewById(R.id.arrow)
        val endPrompt: TextView? = inflate.findViewById(R.id.endPrompt)
        val imageStatuss: View? = inflate.findViewById(R.id.imageStatuss)
        val imgGiftLogo: ImageView? = inflate.findViewById(R.id.img_gift_logo)
        val layout: LinearLayout? = inflate.findViewById(R.id.layout)
        val ll1: LinearLayout? = inflate.findViewById(R.id.ll1)
        val llSendGift: LinearLayout? = inflate.findViewById(R.id.ll_send_gift)
        val people: TextView? = inflate.findViewById(R.id.people)
        val promptRestart: LinearLayout? = inflate.findViewById(R.id.prompt_restart)
        val rewardRechargeEnergy: TextView? = inflate.findViewById((R.id.rewardRechargeEnergy))
        val svga: SVGAImageView? = inflate.findViewById(R.id.svga)
        val totalBet: TextView? = inflate.findViewById(R.id.totalBet)
        val tvSendGift: TextView? = inflate.findViewById(R.id.tv_send_gift)
        // The first view absent from the inflated layout, if any
        val missingId: Int? = when {
            arrow == null -> R.id.arrow
            endPrompt == null -> R.id.endPrompt
            imageStatuss == null -> R.id.imageStatuss
            imgGiftLogo == null -> R.id.img_gift_logo
            layout == null -> R.id.layout
            ll1 == null -> R.id.ll1
            llSendGift == null -> R.id.ll_send_gift
            people == null -> R.id.people
            promptRestart == null -> R.id.prompt_restart
            rewardRechargeEnergy == null -> R.id.rewardRechargeEnergy
            svga == null -> R.id.svga
            totalBet == null -> R.id.totalBet
            tvSendGift == null -> R.id.tv_send_gift
            else -> null
        }
        // The check throws before the binding is built, so none of the non-null assertions below
        // can fail.
        if (missingId != null) {
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        mViewBinding = LuckyEndBinding(
            inflate as ConstraintLayout,
            arrow!!,
            endPrompt!!,
            imageStatuss!!,
            imgGiftLogo!!,
            layout!!,
            ll1!!,
            llSendGift!!,
            people!!,
            promptRestart!!,
            rewardRechargeEnergy!!,
            svga!!,
            totalBet!!,
            tvSendGift!!
        )
    }

    fun showResult(
        info: LuckGameInfo,
        gameResult: Int,
        lastWinEnergy: Int,
        lastWinNum: Int
    ) {
        val winEffectAssets: String
        // Each TextView child of promptRestart gets a colour chosen by gameResult. When
        // winnerCount is 0, that colour is overwritten with the one used for result 0.
        val childCount: Int = mViewBinding.promptRestart.childCount
        Log.e("Check_win", "childCount $childCount")
        var i = 0
        while (i <= childCount) {
            if (mViewBinding.promptRestart.getChildAt(i) is TextView) {
                val resultColor = if (gameResult == 0) -0x959990
                else if (gameResult != 1) -0x1
                else -0x9ab300

                (mViewBinding.promptRestart.getChildAt(i) as TextView).setTextColor(resultColor)

                if (info.winnerCount == 0) {
                    (mViewBinding.promptRestart.getChildAt(i) as TextView).setTextColor(-0x959990)
                }
            }
            i++
        }
        val losePic: Int = R.mipmap.lucky28_result_pic_lose
        // For the status image, zero winners with any result except 4 gives the no-winner picture.
        // Result 4 always gives the lose picture. Otherwise 0 gives lose, 1 gives win and anything
        // else gives the dram picture. For example, winnerCount 0 and gameResult 1 shows the
        // no-winner picture.
        if (info.winnerCount == 0 && gameResult != 4) {
            Log.e("Check_win", "if ")
            Log.e("Check_win", "if if ")
            mViewBinding.imageStatuss.setBackgroundResource(R.mipmap.lucky28_result_pic_nowinner)
        } else {
            if (gameResult == 4) {

                mViewBinding.imageStatuss.setBackgroundResource(losePic)
            } else {
                Log.e("Check_win", "else i2 $gameResult")
                Log.e("Check_win", "i2 != 0 " + (gameResult != 0))
                Log.e("Check_win", "i2 != 1 " + (gameResult != 1))
                mViewBinding.imageStatuss.setBackgroundResource(
                    if (gameResult == 0) losePic
                    else if (gameResult != 1) R.mipmap.lucky28_result_pic_dram
                    else R.mipmap.lucky28_result_pic_win
                )
            }
        }
         // The win animation needs both a result of 1 and at least one winner. Every other case
         // plays the lose animation.
         if (gameResult == 1 && info.winnerCount > 0) {
             winEffectAssets = "lucky28_result_motion_win.svga"
         } else {
             winEffectAssets = "lucky28_result_motion_lose.svga"
         }
         SVGAParser.shareParser().decodeFromAssets(
                winEffectAssets,
                LuckyEndSvgaCallback(this, mViewBinding.svga),
                null
            )

        // ll1 shows only on a win, and the arrow only when it is not a win.
        mViewBinding.ll1.visibility = if (gameResult != 1) View.GONE else View.VISIBLE
        mViewBinding.arrow.visibility = if (gameResult != 1) View.VISIBLE else View.GONE
        // A win gets dp_26 of top padding and any other result gets dp_35.
        mViewBinding.layout.setPadding(
            0, resources.getDimensionPixelSize(
                if (gameResult == 1) R.dimen.dp_26 else R.dimen.dp_35
            ), 0, 0
        )
        // This requires rewardNumbers to have at least three entries. For example, [3, 5, 9] with
        // type "big" gives "3+5+9=17 (big)".
        val sb = info.rewardNumbers[0].toString() + "+" + info.rewardNumbers[1] +
                "+" + info.rewardNumbers[2]  + "=" +
                (info.rewardNumbers[0] + info.rewardNumbers[1] +
                info.rewardNumbers[2]) + " (" + info.rewardNumberType + ')'

        mViewBinding.endPrompt.text = sb
        // Zero winners always selects the lose background, even when gameResult is 1. This check
        // comes first, so it takes precedence over the result code.
        mViewBinding.layout.setBackgroundResource(
            if (info.winnerCount == 0) R.mipmap.lucky28_result_bg_lose
            else if (gameResult == 1) R.mipmap.lucky28_result_bg_win
            else if (gameResult == 0) R.mipmap.lucky28_result_bg_lose
            else R.mipmap.lucky28_result_bg_draw
        )

        // When the round has no winners, the count and the energy total fall back to the
        // lastWinNum and lastWinEnergy arguments.
        mViewBinding.people.text = if (info.winnerCount > 0) info.winnerCount.toString() else lastWinNum.toString()

        mViewBinding.totalBet.text =
            NumberFormatUtils.formatNumberString(if (info.winnerCount > 0) info.winTotalEnergy.toString() else lastWinEnergy.toString())

        // The my_prize string resource receives the formatted reward energy as its format
        // argument.
        mViewBinding.rewardRechargeEnergy.text = resources.getString(
            R.string.my_prize,
            NumberFormatUtils.formatNumberString(info.rewardRechargeEnergy.toString())
        )

        // The gift row is shown only when both giftId and giftNumber are positive. A zero or
        // negative value in either one hides it.
        mViewBinding.llSendGift.visibility =
            if (info.giftId <= 0L || info.giftNumber <= 0) 8 else 0

        mViewBinding.tvSendGift.text = "send to all"
    }


}
