/* Stand-in for the Facebook SDK's CallbackManagerImpl (see login.LoginManager). The stand-in login
 * starts no Facebook activity, so no activity result ever belongs to it: onActivityResult reports
 * every result as not handled. */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {

    public CallbackManagerImpl() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
