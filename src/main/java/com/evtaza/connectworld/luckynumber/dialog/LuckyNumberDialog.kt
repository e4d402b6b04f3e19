/*
 * Runs a bottom-sheet betting game over the 28 numbers 0 to 27. bindContent builds the number pad,
 * the six digit wheels and the toggle buttons once, and attaches a child-event listener to the
 * Firebase game path. Taps on the big, small, odd and even toggles go through updateBetSelection,
 * which rewrites the adapter's selected numbers. updateSelectionStates and updateControls then
 * redraw the toggles, the multiplier buttons and the diamond totals. The bet on each number comes
 * from calculatePayout, which uses the shared balance, multiplierIndex and oddsTable. gameState
 * drives updateLayout, and onDismiss detaches the Firebase listeners before calling the host's
 * LuckyDialogListener.
 */
package com.evtaza.connectworld.luckynumber.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.SpannableString
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.AppPreferences
import com.evtaza.connectworld.databinding.LuckyNumberDialogBinding
import com.evtaza.connectworld.luckynumber.History.WebViewHistoryFragment
import com.evtaza.connectworld.luckynumber.NumberFormatUtils
import com.evtaza.connectworld.luckynumber.adapter.LuckyNumberAdapter
import com.evtaza.connectworld.luckynumber.adapter.NumberSelectListener
import com.evtaza.connectworld.luckynumber.base.BottomDialogFragment
import com.evtaza.connectworld.luckynumber.clicklistener.BetSummaryClickListener
import com.evtaza.connectworld.luckynumber.entity.LuckGameInfo
import com.evtaza.connectworld.luckynumber.entity.LuckyResultEntity
import com.evtaza.connectworld.luckynumber.entity.OddsBean
import com.evtaza.connectworld.gift.ui.CenteredImageSpan
import com.evtaza.connectworld.luckynumber.ui.wheel.WheelPicker
import com.evtaza.connectworld.retrofit.API
import com.evtaza.connectworld.retrofit.ApiClient
import com.evtaza.connectworld.utility.spToPx
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Collections

class LuckyNumberDialog : BottomDialogFragment(), View.OnClickListener {
    var odds: OddsBean? = null
    lateinit var userId: String
    lateinit var userPrefs: AppPreferences
    lateinit var adapter: LuckyNumberAdapter
    private lateinit var activity: Activity
    lateinit var listener: LuckyDialogListener
    var gameListener: ChildEventListener? = null
    @JvmField var resultListener: ChildEventListener? = null
    lateinit var gameRef: DatabaseReference
    lateinit var resultRef: DatabaseReference
    @JvmField var balance: Long = 0
    /**
     * Holds 28 entries, indexed by the numbers 0 to 27, and is symmetric around the middle: 0 and
     * 27 hold 1000.0, while 13 and 14 hold 13.3. calculatePayout divides the stake by the entry,
     * so a higher entry gives a smaller bet on that number.
     */
    @JvmField val oddsTable = arrayOf(
        1000.0,
        333.3,
        166.7,
        100.0,
        66.7,
        47.6,
        35.7,
        27.8,
        22.2,
        18.2,
        15.9,
        14.5,
        13.7,
        13.3,
        13.3,
        13.7,
        14.5,
        15.9,
        18.2,
        22.2,
        27.8,
        35.7,
        47.6,
        66.7,
        100.0,
        166.7,
        333.3,
        1000.0
    ).toList()
    /**
     * Holds the fraction of balance staked per number. Index 0 is 0.0, so every calculated bet is
     * 0 until plus is pressed. The plus and lower buttons step through the 14 entries, at indexes
     * 0 to 13.
     */
    val multipliers =
        listOf(0.0, 0.02, 0.03, 0.04, 0.05, 0.06, 0.07, 0.08, 0.09, 0.1, 0.3, 0.5, 0.7, 0.99)
    /**
     * Is kept within 0..multipliers.size-1 by the plus and lower guards in onClick, and clamped
     * again in calculatePayout.
     */
    @JvmField var multiplierIndex = 0

    /**
     * These eight groups are filled once in bindContent. big, small, odd and even get 14 numbers
     * each, and each of the four big/small and odd/even combinations gets 7. matchesSelection
     * compares the current selection against them to decide which toggles light up.
     */
    var bigNumbers: MutableList<Int> = mutableListOf()
    var smallNumbers: MutableList<Int> = mutableListOf()
    var oddNumbers: MutableList<Int> = mutableListOf()
    var evenNumbers: MutableList<Int> = mutableListOf()
    var bigOddNumbers: MutableList<Int> = mutableListOf()
    @JvmField var bigEvenNumbers: MutableList<Int> = mutableListOf()
    var smallOddNumbers: MutableList<Int> = mutableListOf()
    var smallEvenNumbers: MutableList<Int> = mutableListOf()
    @JvmField var resultPending = false
    @JvmField var drawCount = 0
    @JvmField var countdownSeconds = 0
    @JvmField var betCount = 0
    /**
     * When true, updateControls disables the bet layout and both step buttons, and
     * updateSelectionStates makes the toggles unclickable.
     */
    @JvmField var betsDisabled = false
    lateinit var binding: LuckyNumberDialogBinding
    /**
     * Serves as the data list for all six wheels, so a wheel position equals the digit shown.
     */
    val digits = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    /**
     * Is read by updateLayout. Value 3 plays the end-view animation, values 1 and 2 show the bet
     * panels, and any other value hides them.
     */
    @JvmField var gameState: Int = 0
    @JvmField var roundSeconds = 0
    @JvmField var lastState = 0
    @JvmField var gameInfo: LuckGameInfo? = null
    /**
     * onDismiss removes resultListener from resultRef.child(childKey), so this must hold the key
     * the listener was attached under.
     */
    @JvmField var childKey: String = ""
    @JvmField var lastBetAmount = 0
    @JvmField var winStreak = 0
    @JvmField var maxBet: Int = 0
    @JvmField var userName: String = ""
    @JvmField var userToken: String = ""
    @JvmField var roomName: String = ""
    @JvmField var tickCount = 0

    /**
     * Needs userPrefs to be set first, because the adapter is constructed with it and the balance
     * text reads "diamond" from it. The game listener is attached right away. resultListener is
     * only created here.
     */
    override fun bindContent(binding: LuckyNumberDialogBinding) {
        gameRef = FirebaseDatabase.getInstance(AppConstants.luckyDatabaseUrl)
            .getReference(AppConstants.luckyGamePath)
        resultRef = FirebaseDatabase.getInstance(AppConstants.luckyDatabaseUrl)
            .getReference(AppConstants.luckyResultPath)
        Log.e("Check_Class", "c ")
        odds = OddsBean()
        for (i in 0..27) {
            odds!!.number = i
            odds!!.odd = oddsTable[i]
        }
        // Adding this listener here is what onDismiss later undoes with
        // gameRef.removeEventListener.
        gameListener = GameStatusListener(this)
        gameRef.addChildEventListener(gameListener!!)
        resultListener = WinResultListener(this)
        adapter = LuckyNumberAdapter(userPrefs, this)
        this.binding = binding
        // The first, third and fifth wheels show reward digits in showRewardNumbers. The second,
        // fourth and sixth are the idle wheels that setWheelsHidden(false) resets to 0.
        // setWheelVisibility swaps which trio is visible.
        binding.firstWheel.setDataList(digits)
        binding.thirdWheel.setDataList(digits)
        binding.fifthWheel.setDataList(digits)
        setupWheel(binding.firstWheel)
        setupWheel(binding.thirdWheel)
        setupWheel(binding.fifthWheel)
        binding.secondWheel.setDataList(digits)
        binding.fourthWheel.setDataList(digits)
        binding.sixthWheel.setDataList(digits)
        setupWheel(binding.secondWheel)
        setupWheel(binding.fourthWheel)
        setupWheel(binding.sixthWheel)
        // 14..27 count as big, 0..13 as small
        for (i2 in 0..27) {
            if (i2 >= 14) {
                bigNumbers.add(Integer.valueOf(i2))
                if (i2 % 2 == 0) {
                    bigEvenNumbers.add(Integer.valueOf(i2))
                } else {
                    bigOddNumbers.add(Integer.valueOf(i2))
                }
            } else {
                smallNumbers.add(Integer.valueOf(i2))
                if (i2 % 2 == 0) {
                    smallEvenNumbers.add(Integer.valueOf(i2))
                } else {
                    smallOddNumbers.add(Integer.valueOf(i2))
                }
            }
            // Parity is recorded for every number regardless of size. For example, 15 goes into
            // bigNumbers, bigOddNumbers and oddNumbers.
            if (i2 % 2 == 0) {
                evenNumbers.add(Integer.valueOf(i2))
            } else {
                oddNumbers.add(Integer.valueOf(i2))
            }
            // The adapter items are added in order 0..27, so an item's position equals its number.
            adapter.getItems().add(Integer.valueOf(i2))
        }
        binding.recyclerView.setAdapter(adapter)
        binding.titleText.setOnClickListener(this)
        binding.summaryText.setOnClickListener(this)
        binding.secondaryText.setOnClickListener(this)
        binding.luckyNumberText.setOnClickListener(this)
        // Number taps on the pad are reported back to this dialog through NumberSelectListener.
        adapter.setListener(NumberSelectListener<Int>(this))
        binding.lowerIcon.setOnClickListener(this)
        binding.plusIcon.setOnClickListener(this)
        binding.betLayout.setOnClickListener(
            BetSummaryClickListener(this)
        )
        binding.confirmLayout.confirmButton.setOnClickListener(this)
        // Shows the raw stored "diamond" string at first. The formatted value only appears once
        // updateBalanceText runs with true.
        binding.balanceText.setText(
            java.lang.StringBuilder()
                .append(this.userPrefs.getStringValue("diamond")).toString()
        )
        binding.balanceText.setOnClickListener(this)
        binding.statisticsLayout.setOnClickListener(this)
        binding.ruleView.setOnClickListener(this)
        binding.rankView.setOnClickListener(this)
        binding.historyIcon.setOnClickListener(this)
    }

    /**
     * Acts only when x is 1 or 2; any other value leaves promptsText unchanged. For x=1, j=25,
     * i2=3, i=500 the text becomes "25s (3[people]  / 500 [diamond] )", and the two tokens are
     * then drawn as icons. When i2 is 0 no tokens are present, so setIconSpan adds nothing. In the
     * x=2 case with i2 above 0, the confirm layout is also hidden.
     */
    fun showBetSummary(i: Int, j: Long, i2: Int, x: Int) {
        var string: String
        if (1 <= x && 2 >= x) {
            binding.promptsText.setVisibility(View.VISIBLE)
            if (x == 1) {
                string = if (i2 == 0) {
                    java.lang.StringBuilder().append(j).append("s").toString()
                } else {
                    "$j" + "s (" + i2 + "[people]  / " + i + " [diamond] )"
                }
            } else if (i2 == 0) {
                string = getString(
                    R.string.drawing_dot
                )
            } else {
                val findViewById: View = this.binding.confirmLayout.root
                if (findViewById.getVisibility() == View.VISIBLE) {
                    findViewById.setVisibility(View.GONE)
                }
                string =
                    getString(R.string.drawing_dot) + "(" + i2 + "[people]  / " + i + " [diamond] )"
            }
            val spannableString = SpannableString(string)
            setIconSpan(
                spannableString,
                string,
                "[diamond]",
                R.drawable.ic_diamond,
                14.0f
            )
            setIconSpan(
                spannableString,
                string,
                "[people]",
                R.mipmap.all_lucky28_icon_user,
                13.0f
            )
            binding.promptsText.setText(spannableString)
        }
    }

    /**
     * The order matters. The wheels return to the idle trio, then selections, bet amounts, odds
     * and win numbers are cleared. Only after that are the totals, the layout, the toggle
     * highlights and the controls recomputed from the emptied state. Passing true lets balanceText
     * be rewritten as well.
     */
    fun resetBets() {
        setWheelsHidden(false)
        setWheelVisibility(true)
        adapter.getSelectedNumbers().clear()
        adapter.getBetAmounts().clear()
        adapter.getOddsList().clear()
        adapter.getOddsList().addAll(ArrayList())
        adapter.notifyDataSetChanged()
        adapter.setWinNumbers(null)
        adapter.notifyDataSetChanged()
        updateBalanceText(true)
        updateLayout()
        updateSelectionStates()
        updateControls(true)
    }

    /**
     * The four toggle cases flip the pressed view's selected state and then rebuild the selection
     * from all four toggles. lower and plus change multiplierIndex and refresh the controls with
     * false, so balanceText is left as it is.
     */
    override fun onClick(button: View) {
        when (button.getId()) {
            R.id.b -> {
                if (binding.titleText.isSelected()) {
                    binding.titleText.setSelected(false)
                } else {
                    binding.titleText.setSelected(true)
                }
                updateBetSelection(this)
            }

            R.id.close -> {
                binding.confirmLayout.root.setVisibility(View.GONE)
            }

            R.id.e -> {
                if (binding.luckyNumberText.isSelected()) {
                    binding.luckyNumberText.setSelected(false)
                } else {
                    binding.luckyNumberText.setSelected(true)
                }
                updateBetSelection(this)
            }

            R.id.lower -> {
                // Stops at index 0, so the multiplier never goes below 0.0.
                if (multiplierIndex != 0) {
                    multiplierIndex--
                    updateControls(false)
                }
            }

            R.id.luckyNumberHistory -> {
                val webViewHistoryFragment: WebViewHistoryFragment = WebViewHistoryFragment()
                // user_id comes from preferences, while room_id carries the userId field that
                // newInstance set.
                webViewHistoryFragment.setUrl(
                    AppConstants.baseUrl + "betapi/history.php" + "?user_id=" + this.userPrefs.getStringValue(
                        "user_id"
                    ) +
                            "&room_id=" + userId
                )
                webViewHistoryFragment.show(getChildFragmentManager(), "History")
            }

            R.id.luckyNumberRule -> {
                val rulesFragment: WebViewHistoryFragment = WebViewHistoryFragment()
                rulesFragment.setUrl(AppConstants.baseUrl + "betapi/rule.php")
                rulesFragment.show(getChildFragmentManager(), "Rules")
            }

            R.id.o -> {
                if (binding.secondaryText.isSelected()) {
                    binding.secondaryText.setSelected(false)
                } else {
                    binding.secondaryText.setSelected(true)
                }
                updateBetSelection(this)
            }

            R.id.plus -> {
                // Stops at the last index, 13, whose multiplier is 0.99.
                if (multiplierIndex < multipliers.size - 1) {
                    multiplierIndex++
                    updateControls(false)
                }
            }

            R.id.rank -> {
                Toast.makeText(
                    activity,
                    "Rank Coming Soon...",
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.s -> {
                if (binding.summaryText.isSelected()) {
                    binding.summaryText.setSelected(false)
                } else {
                    binding.summaryText.setSelected(true)
                }
                updateBetSelection(this)
            }

            R.id.statistics -> {
                val statisticsFragment: WebViewHistoryFragment = WebViewHistoryFragment()
                statisticsFragment.setUrl(AppConstants.baseUrl + "betapi/statistics.php")
                statisticsFragment.show(getChildFragmentManager(), "Statistics")
            }

            else -> {}
        }

    }

    /**
     * Adds calculatePayout for each selected number; an empty selection gives 0. With balance
     * 10000, multiplierIndex 2 (0.03) and selection {13, 14}, each number gets floor(300/13.3) =
     * 22, so the total is 44. A null entry in the selection throws at the !!.
     */
    val totalBet: Long
        get() {
            var total: Long = 0
            val it: MutableIterator<Int?> = adapter.getSelectedNumbers().iterator()
            while (it.hasNext()) {
                total += calculatePayout(it.next()!!)
            }
            return total
        }

    /**
     * Rebuilds the toggle highlights from the current selection. Each single toggle lights only
     * when the selection equals its group exactly. A combination group then lights both of its
     * toggles; for example, selecting exactly 15,17,...,27 lights titleText and secondaryText.
     */
    fun updateSelectionStates() {
        binding.titleText.setSelected(matchesSelection(bigNumbers))
        binding.summaryText.setSelected(matchesSelection(smallNumbers))
        binding.secondaryText.setSelected(matchesSelection(oddNumbers))
        binding.luckyNumberText.setSelected(matchesSelection(evenNumbers))
        if (matchesSelection(bigOddNumbers)) {
            binding.titleText.setSelected(matchesSelection(bigOddNumbers))
            binding.secondaryText.setSelected(matchesSelection(bigOddNumbers))
        }
        if (matchesSelection(bigEvenNumbers) && bigEvenNumbers.size > 0) {
            binding.titleText.setSelected(matchesSelection(bigEvenNumbers))
            binding.luckyNumberText.setSelected(matchesSelection(bigEvenNumbers))
        }
        if (matchesSelection(smallOddNumbers)) {
            binding.summaryText.setSelected(matchesSelection(smallOddNumbers))
            binding.secondaryText.setSelected(matchesSelection(smallOddNumbers))
        }
        if (matchesSelection(smallEvenNumbers)) {
            binding.summaryText.setSelected(matchesSelection(smallEvenNumbers))
            binding.luckyNumberText.setSelected(matchesSelection(smallEvenNumbers))
        }
        // Every child of bsoeLayout is cast to TextView, so adding a child of another type would
        // throw here.
        val childCount: Int = binding.bsoeLayout.getChildCount()
        for (i in 0 until childCount) {
            val textView: TextView = binding.bsoeLayout.getChildAt(i) as TextView
            textView.setClickable(!betsDisabled)
            // A selected toggle keeps the normal background with a dp_1 top padding, and an
            // unselected enabled one gets dp_2. Only unselected toggles turn grey while bets are
            // disabled.
            if (!betsDisabled || textView.isSelected()) {
                textView.setBackgroundResource(R.drawable.lucky_but_bsoe_bg)
                textView.setPadding(
                    0,
                    if (textView.isSelected()) resources.getDimensionPixelOffset(R.dimen.dp_1) else resources.getDimensionPixelOffset(
                        R.dimen.dp_2
                    ),
                    0,
                    0
                )
            } else {
                textView.setBackgroundResource(R.mipmap.lucky28_bsoe_but_disabled)
                textView.setPadding(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.dp_2),
                    0,
                    0
                )
            }
        }
    }

    fun updateLayout() {
        // Scales the end view from 0.3 to full size over 550 ms. In every other state the end view
        // is made INVISIBLE, so it keeps its space in the layout.
        if (gameState == 3) {
            val view: View = binding.luckyEndView
            ObjectAnimator.ofPropertyValuesHolder(
                view, *arrayOf<PropertyValuesHolder>(
                    PropertyValuesHolder.ofFloat("scaleX", *floatArrayOf(0.3f, 1.0f)),
                    PropertyValuesHolder.ofFloat("scaleY", *floatArrayOf(0.3f, 1.0f))
                )
            ).setDuration(550)
                .start()
            view.setVisibility(View.VISIBLE)
        } else {
            if (binding.luckyEndView.getVisibility() == View.VISIBLE) {
                binding.luckyEndView.setVisibility(View.INVISIBLE)
            }
            if (binding.numberViewLayout.getVisibility() == View.GONE) {
                binding.numberViewLayout.setVisibility(View.VISIBLE)
            }
        }
        val i = gameState
        if (i in 1..2) {
            setPanelVisibility(binding.numbersLayout, true)
        } else {
            setPanelVisibility(binding.numbersLayout, false)
        }

        // The same dp_106 top margin is applied to the statistics layout and the history icon in
        // every state.
        val dimensionPixelSize =
            getResources().getDimensionPixelSize(R.dimen.dp_106)
        (binding.statisticsLayout.getLayoutParams() as ConstraintLayout.LayoutParams).setMargins(
            0,
            dimensionPixelSize,
            0,
            0
        )
        (binding.historyIcon.getLayoutParams() as ConstraintLayout.LayoutParams).setMargins(
            0,
            dimensionPixelSize,
            0,
            0
        )
        binding.promptsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
    }

    /**
     * Replaces only the first occurrence of str2 with the drawable. The icon height is f converted
     * to pixels, and its width is scaled to keep the aspect ratio. For example, if spToPx gives 42
     * and the drawable is 48 by 32, the bounds are 63 by 42. Nothing changes when str2 is absent.
     */
    fun setIconSpan(spannableString: SpannableString, str: String, str2: String, i: Int, f: Float) {
        val indexOf: Int = str.indexOf(str2)
        if (indexOf != -1) {
            val drawable: Drawable =
                com.blankj.utilcode.util.Utils.getApp().getResources().getDrawable(i)
            val intrinsicWidth: Int = drawable.getIntrinsicWidth()
            val intrinsicHeight: Int = drawable.getIntrinsicHeight()
            val spToPx: Int = com.blankj.utilcode.util.Utils.getApp().spToPx(f)
            // scale the icon to the text height, keeping its aspect ratio
            drawable.setBounds(
                0,
                0,
                ((spToPx.toDouble() * 1.0 / (intrinsicHeight.toDouble() * 1.0)) * intrinsicWidth.toDouble()).toInt(),
                spToPx
            )
            // 33 is the flag value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
            // edge does not extend the span.
            spannableString.setSpan(
                CenteredImageSpan(
                    drawable,
                    1
                ), indexOf, str2.length + indexOf, 33
            )
        }
    }

    /**
     * Always makes the passed view visible, even when b is false. The bet button layout, the
     * toggle row and its background are then shown or hidden together with promptsText.
     */
    fun setPanelVisibility(view: View, b: Boolean) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE)
        }
        // 0 equals View.VISIBLE, so promptsText is shown unless b is false.
        var i2: Int = 0

        binding.betButtonLayout.setVisibility(if (b) View.VISIBLE else View.GONE)
        binding.bsoeLayout.setVisibility(if (b) View.VISIBLE else View.GONE)
        binding.bsoeLayoutBackground.setVisibility(if (b) View.VISIBLE else View.GONE)
        if (!b) {
            i2 = View.GONE
        }
        binding.promptsText.setVisibility(i2)
    }

    /**
     * Switches to the reward wheels, fades out the lucky-number images, and animates each reward
     * wheel to reward numbers 0, 1 and 2. luckGameInfo must be non-null and hold at least three
     * reward numbers that cast to Int, or this throws.
     */
    fun showRewardNumbers(luckGameInfo: LuckGameInfo?) {
        setWheelVisibility(false)
        setWheelsHidden(true)
        binding.firstWheel.scrollToNumber(
            luckGameInfo!!.getRewardNumbers().get(0) as Int,
            true,
            0
        )
        binding.thirdWheel.scrollToNumber(
            luckGameInfo.getRewardNumbers().get(1)!! as Int,
            true,
            1
        )
        binding.fifthWheel.scrollToNumber(
            luckGameInfo.getRewardNumbers().get(2)!! as Int,
            true,
            2
        )
    }

    /**
     * Gives all six wheels the same look: cyclic scrolling, 27sp text, and one colour for both
     * selected and normal items, so no item stands out.
     */
    fun setupWheel(wheelPicker: WheelPicker<*>) {
        wheelPicker.setCyclic(true)
        wheelPicker.setHalfVisibleItemCount(0)
        wheelPicker.setShowCurtain(false)
        wheelPicker.setShowCurtainBorder(false)
        wheelPicker.setSelectedItemTextSize(com.blankj.utilcode.util.SizeUtils.sp2px(27.0f))
        wheelPicker.setTextSize(com.blankj.utilcode.util.SizeUtils.sp2px(27.0f))
        wheelPicker.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1C004C))
        wheelPicker.setSelectedItemTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_1C004C
            )
        )
        wheelPicker.setTextGradual(false)
    }

    /**
     * Computes floor(balance × multiplier / oddsTable[i]). With balance 5000, multiplierIndex 13
     * (0.99) and number 0 (1000.0), that is floor(4.95) = 4. Any exception, such as i outside
     * 0..27, is logged and the method returns 0.
     */
    fun calculatePayout(i: Int): Int {
        var doubleValue = 0.0
        try {
            // Clamps the shared multiplierIndex itself, not just a local copy, so later readers
            // also see the corrected index.
            if (multiplierIndex > multipliers.size - 1) {
                multiplierIndex = multipliers.size - 1
            }
            doubleValue = Math.floor(
                1.0 * balance * multipliers[multiplierIndex] / oddsTable[i]
            )
        } catch (e: java.lang.Exception) {
            Log.e("Check_Select", "Exe " + e.toString())
        }
        return doubleValue.toInt()
    }

    /**
     * Returns true only when the selection has the same size as list and every selected number is
     * in list. Duplicates are not told apart: a selection of {14,14} matches {14,15}. A null list
     * throws at the !!.
     */
    fun matchesSelection(list: List<Int?>?): Boolean {
        if (list!!.size != adapter.selectedNumbers.size) {
            return false
        }
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with nulls up to the selection size.
        val arrayList = ArrayList<Int?>(
            Collections.nCopies<Int?>(
                adapter.selectedNumbers.size, null
            )
        )
        Collections.copy(arrayList, adapter.selectedNumbers)
        arrayList.removeAll(list)
        return if (arrayList.size == 0) {
            true
        } else {
            false
        }
    }

    /**
     * A stored diamond value below 10 shows the insufficient-balance text and returns before any
     * total is drawn. A non-numeric stored value makes parseLong throw.
     */
    fun updateBalanceText(z: Boolean) {
        if ((java.lang.Long.parseLong(userPrefs.getValue("diamond", "0"))) < 10) {
            binding.diamondText.setText(resources.getString(R.string.insufficient_Balance))
            binding.diamondIcon.setVisibility(View.GONE)
            return
        }
        binding.diamondIcon.setVisibility(View.VISIBLE)
        // With no recorded bet amounts, the shown total is the estimate from totalBet, and
        // balanceText shows the balance field minus it; for example, 10000 − 44 shows 9956 after
        // formatting. With recorded amounts, their sum is shown and balanceText falls back to the
        // stored diamond value.
        if (adapter.getBetAmounts().isEmpty()) {
            val total = totalBet
            Log.e("Check_bet", " z " + z)
            Log.e("Check_bet", " E.b(M) " + NumberFormatUtils.formatNumber(total))
            binding.diamondText.setText(
                resources.getString(
                    R.string.bet_diamond,
                    NumberFormatUtils.formatNumber(total)
                )
            )
            if (z) {
                binding.balanceText.setText(
                    NumberFormatUtils.formatNumber(
                        balance - total
                    )
                )
                return
            }
            return
        }
        var i = 0
        val it: Iterator<Int> = adapter.getBetAmounts().values.iterator()
        while (it.hasNext()) {
            i += it.next()
        }
        Log.e("Check_bet", " i2 " + i)
        binding.diamondText.setText(
            getString(
                R.string.bet_diamond,
                NumberFormatUtils.formatNumberString(java.lang.StringBuilder().append(i).toString())
            )
        )
        if (z) {
            binding.balanceText.setText(
                NumberFormatUtils.formatNumber(
                    (userPrefs.getValue(
                        "diamond",
                        "0"
                    )).toLong()
                )
            )
        }
    }

    /**
     * Refreshes the diamond texts first, then enables the step buttons. While bets are allowed,
     * lower is disabled at index 0 and plus at the last index. An enabled button gets a dp_7
     * bottom padding and a disabled one dp_5. The adapter is then redrawn so the per-number
     * amounts follow the new multiplier.
     */
    fun updateControls(z: Boolean) {
        var r1: TextView
        var dimensionPixelOffset: Int
        updateBalanceText(z)
        binding.betLayout.setEnabled(!betsDisabled)
        Log.e("Check_lower", "isDisabled " + betsDisabled)
        binding.lowerIcon.setEnabled(!betsDisabled)
        binding.plusIcon.setEnabled(!betsDisabled)
        if (!betsDisabled) {
            binding.lowerIcon.setEnabled(multiplierIndex != 0)
            binding.plusIcon.setEnabled(multiplierIndex != multipliers.size - 1)
        }
        if (binding.lowerIcon.isEnabled()) {
            r1 = binding.lowerIcon
            dimensionPixelOffset =
                getResources().getDimensionPixelOffset(R.dimen.dp_7)
        } else {
            r1 = binding.lowerIcon
            dimensionPixelOffset =
                getResources().getDimensionPixelOffset(R.dimen.dp_5)
        }
        r1.setPadding(0, 0, 0, dimensionPixelOffset)
        if (binding.plusIcon.isEnabled()) {
            r1 = binding.plusIcon
            dimensionPixelOffset =
                getResources().getDimensionPixelOffset(R.dimen.dp_7)
        } else {
            r1 = binding.plusIcon
            dimensionPixelOffset =
                getResources().getDimensionPixelOffset(R.dimen.dp_5)
        }
        r1.setPadding(0, 0, 0, dimensionPixelOffset)
        adapter.notifyDataSetChanged()
    }

    /**
     * Fades the three lucky-number images over 300 ms, to 0 when z is true and to 1 when false.
     */
    fun setWheelsHidden(z: Boolean) {
        var f = 0.0f
        var alpha = binding.luckyNumberImage0.animate().setDuration(300)
        if (z) {
            f = 0.0f
        } else {
            f = 1.0f
        }
        alpha.alpha(f).start()
        alpha = binding.luckyNumberImage1.animate().setDuration(300)
        if (z) {
            f = 0.0f
        } else {
            f = 1.0f
        }
        alpha.alpha(f).start()
        alpha = binding.luckyNumberImage2.animate().setDuration(300)
        if (z) {
            f = 0.0f
        } else {
            f = 1.0f
        }
        alpha.alpha(f).start()
        // On the way back to the idle view, this also clears AppConstants.isMicEnabled and snaps
        // the idle wheels to digit 0 without animation.
        if (!z) {
            AppConstants.isMicEnabled = false
            binding.secondWheel.setCurrentPosition(0, false)
            binding.fourthWheel.setCurrentPosition(0, false)
            binding.sixthWheel.setCurrentPosition(0, false)
        }
    }

    /**
     * true shows the idle wheels and hides the reward wheels; false does the reverse. INVISIBLE is
     * used rather than GONE, so both trios keep their place in the layout.
     */
    fun setWheelVisibility(z: Boolean) {
        binding.firstWheel.setVisibility(if (z) View.INVISIBLE else View.VISIBLE)
        binding.thirdWheel.setVisibility(if (z) View.INVISIBLE else View.VISIBLE)
        binding.fifthWheel.setVisibility(if (z) View.INVISIBLE else View.VISIBLE)
        binding.secondWheel.setVisibility(if (z) View.VISIBLE else View.INVISIBLE)
        binding.fourthWheel.setVisibility(if (z) View.VISIBLE else View.INVISIBLE)
        binding.sixthWheel.setVisibility(if (z) View.VISIBLE else View.INVISIBLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Detaches both Firebase listeners before notifying the host. listener is lateinit, so
     * dismissing a dialog whose listener was never set throws.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        if (gameListener != null) {
            gameRef.removeEventListener(gameListener!!)
        }
        if (resultListener != null) {
            resultRef.child(childKey).removeEventListener(resultListener!!)
        }
        listener.onLuckyDismiss()
    }

    /**
     * Note that the constructor order (amount, player, room, numbers) differs from the argument
     * order sent to luckyGameBetting (player, room, numbers, amount).
     */
    inner class LuckyGameAsync(
        var amount: String?,
        var playerId: String?,
        var roomId: String?,
        var betNumbers: String?
    ) : AsyncTask<String, Void, Any?>() {
        @JvmField
        val dialog: LuckyNumberDialog = this@LuckyNumberDialog

        /**
         * Only enqueues the Retrofit call. enqueue returns at once, so this returns null before
         * the response arrives, and the response is handled by LuckyGameBettingCallback, which
         * receives this task.
         */
        override fun doInBackground(vararg params: String?): Any? {
            ApiClient.retrofit.create(API::class.java)
                .luckyGameBetting(playerId, roomId, betNumbers, amount)
                .enqueue(LuckyGameBettingCallback(this))
            return null
        }
    }

    /**
     * Is how the host hears from the dialog; onLuckyDismiss is called from onDismiss after the
     * Firebase listeners are removed.
     */
    interface LuckyDialogListener {
        fun onLuckyWinUpdateListener(luckGameInfo: LuckGameInfo?)
        fun onTipsUpdateListener(jackpotResultEntity: LuckyResultEntity?)
        fun onLuckyDismiss()
    }

    /**
     * Stores str as userId, along with the preferences, activity and host listener, on the dialog
     * it is called on. bindContent needs userPrefs, onClick needs activity and userId, and
     * onDismiss needs listener.
     */
    fun newInstance(str: String, activity: Activity, appPreferences: AppPreferences, dialogListener: LuckyDialogListener): LuckyNumberDialog {
        val luckyNumberDialog = LuckyNumberDialog()
        userId = str
        userPrefs = appPreferences
        this.activity = activity
        listener = dialogListener
        return luckyNumberDialog
    }

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0

        // Replaces the selected numbers with the group matching the big/small/odd/even toggles
        @JvmStatic
        fun updateBetSelection(dialog: LuckyNumberDialog) {
            // Later checks overwrite earlier ones, so a combination beats a single toggle; big
            // plus odd, for example, yields bigOddNumbers. With big and small both on, small wins,
            // and the updateSelectionStates call below then turns titleText off again. With no
            // toggle on, the selection ends up empty.
            dialog.adapter.getSelectedNumbers().clear()
            if (dialog.binding.titleText.isSelected()) {
                dialog.adapter.getSelectedNumbers().clear()
                dialog.adapter.getSelectedNumbers().addAll(dialog.bigNumbers)
            }
            if (dialog.binding.summaryText.isSelected()) {
                dialog.adapter.getSelectedNumbers().clear()
                dialog.adapter.getSelectedNumbers().addAll(dialog.smallNumbers)
            }
            if (dialog.binding.secondaryText.isSelected()) {
                dialog.adapter.getSelectedNumbers().clear()
                dialog.adapter.getSelectedNumbers().addAll(dialog.oddNumbers)
            }
            if (dialog.binding.luckyNumberText.isSelected()) {
                dialog.adapter.getSelectedNumbers().clear()
                dialog.adapter.getSelectedNumbers().addAll(dialog.evenNumbers)
            }
            if (dialog.binding.titleText.isSelected()) {
                if (dialog.binding.secondaryText.isSelected()) {
                    dialog.adapter.getSelectedNumbers().clear()
                    dialog.adapter.getSelectedNumbers().addAll(dialog.bigOddNumbers)
                }
            }
            if (dialog.binding.titleText.isSelected()) {
                if (dialog.binding.luckyNumberText.isSelected()) {
                    dialog.adapter.getSelectedNumbers().clear()
                    dialog.adapter.getSelectedNumbers().addAll(dialog.bigEvenNumbers)
                }
            }
            if (dialog.binding.summaryText.isSelected()) {
                if (dialog.binding.secondaryText.isSelected()) {
                    dialog.adapter.getSelectedNumbers().clear()
                    dialog.adapter.getSelectedNumbers().addAll(dialog.smallOddNumbers)
                }
            }
            if (dialog.binding.summaryText.isSelected()) {
                if (dialog.binding.luckyNumberText.isSelected()) {
                    dialog.adapter.getSelectedNumbers().clear()
                    dialog.adapter.getSelectedNumbers().addAll(dialog.smallEvenNumbers)
                }
            }
            // updateControls gets false here, so the estimated total refreshes but balanceText is
            // left as it is.
            dialog.updateSelectionStates()
            dialog.updateControls(false)
        }
    }

}
