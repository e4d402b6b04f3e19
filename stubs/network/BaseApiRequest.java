/* Stand-in for the Cashfree PG SDK's internal network.BaseApiRequest (payment gateway, no coordinates
 * known): builds the gateway URL for an environment, but no gateway server is reachable, so every
 * request ends in the error callback (delivered on the main looper) and nothing is sent. */
package network;

import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.data.remote.api.ApiErrorCallback;
import com.cashfree.pg.data.remote.api.StringSuccessCallback;

import java.util.Map;

public class BaseApiRequest {
    private final Client client = new Client();

    public String getBaseUrl(String env) {
        return "TEST".equals(env) ? "https://test.cashfree.com/" : "https://api.cashfree.com/";
    }

    public Client getClient() {
        return client;
    }

    public static class Client {
        public void sendRequest(String url, Map<String, String> headers, Map<String, String> data,
                StringSuccessCallback onSuccess, ApiErrorCallback onError) {
            String message = "No payment gateway server: request to " + url + " was not sent";
            new Handler(Looper.getMainLooper()).post(() -> onError.onError(message));
        }
    }
}
