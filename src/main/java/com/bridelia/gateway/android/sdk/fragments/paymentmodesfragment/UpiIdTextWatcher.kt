/*
 * Watches the UPI id field of a PaymentModesFragment and acts only in afterTextChanged, since the
 * other two callbacks are empty. Once the text has the shape name@handle, it builds a credit card
 * request from the fragment's payment details and posts the fragment's runnable after the
 * fragment's delay. All shared state lives on the fragment: its views, request, handler, runnable
 * and last change time.
 */
package com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bridelia.gateway.android.sdk.activity.FinalCheckOutPageActivity

class UpiIdTextWatcher(private val fragment: PaymentModesFragment):TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        // Text looks like a UPI id (name@handle): build the request and schedule the check
        if(s?.contains("@") == true && s.split("@").count()==2 && s.split("@").get(0).length>1 && s.split("@").get(1).length>1){

            // Reached only when the text splits on @ into exactly two parts, each at least two
            // characters long: "ab@cd" passes, while "a@bank" and "ab@cd@ef" do not.
            fragment.refreshState()

            fragment.hintView?.visibility = View.INVISIBLE

            fragment.iconView?.visibility = View.INVISIBLE
            fragment.progressView?.visibility = View.VISIBLE

            // Throws if the activity is not a FinalCheckOutPageActivity or paymentDetails is null.
            // A null view model leaves the request null, so nothing is scheduled.
            fragment.creditCardRequest= (fragment.activity as FinalCheckOutPageActivity).viewModel?.buildCreditCardRequest(fragment.paymentDetails!!, fragment.paymentMode)
            fragment.creditCardRequest?.let {
                it.udf1 = fragment.udfEditText?.text.toString()
                // The time is recorded on every qualifying edit, and each such edit posts the
                // runnable again.
                fragment.lastChangeTime = System.currentTimeMillis()
                fragment.handler.postDelayed(fragment.runnable, fragment.delayMillis)
            }



        }
        else{
            fragment.iconView?.visibility = View.INVISIBLE
            fragment.hintView?.visibility = View.INVISIBLE

            fragment.progressView?.visibility = View.VISIBLE
            fragment.refreshState()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
