/* Stand-in for the Facebook SDK's CallbackManager (see internal.CallbackManagerImpl). */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
