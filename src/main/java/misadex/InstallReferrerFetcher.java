/*
 * Fetches the install referrer once and hands it to Advertasing.newReferal. The constructor builds
 * the client and starts connecting, and the listener then reacts to the setup result. On success
 * it reads the referrer and passes it on. When the feature is unsupported or the service is
 * unavailable, it passes an empty string instead. Any other response code passes nothing on. A
 * dropped connection starts a new connection with the same listener.
 */
package misadex;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerFetcher {

    private InstallReferrerClient mReferrerClient;
    private Advertasing advertasing;

    /**
     * Kept in a field so the disconnect callback can reuse this same listener when it reconnects.
     */
    private InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:

                    try {
                        // The connection is ended before the referrer is passed on; a
                        // RemoteException ends it too and passes on an empty referrer.
                        ReferrerDetails response = mReferrerClient.getInstallReferrer();
                        // These three reads discard their results; the referrer is read again when
                        // it is passed on below.
                        response.getInstallReferrer();
                        response.getReferrerClickTimestampSeconds();
                        response.getInstallBeginTimestampSeconds();
                        mReferrerClient.endConnection();
                        advertasing.newReferal(response.getInstallReferrer());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        mReferrerClient.endConnection();
                        advertasing.newReferal("");
                    }

                    break;
               case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                   advertasing.newReferal("");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    advertasing.newReferal("");
                    break;
                // Any other response code ends here without calling newReferal, so no referrer
                // value is delivered for it.
                default:
                   break;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            // reconnect whenever the service drops the connection
            mReferrerClient.startConnection(installReferrerStateListener);
        }
    };


    /**
     * Connecting starts immediately, so advertasing must already be able to receive newReferal
     * from the callback.
     */
    InstallReferrerFetcher(Context context, Advertasing advertasing) {
        this.advertasing = advertasing;
        mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        mReferrerClient.startConnection(installReferrerStateListener);
    }
}
