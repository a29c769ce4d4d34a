// Stand-in for the Facebook SDK's AppLinkData, an ad service whose servers can't be reached here.
// The deferred link of this install is read from the system property "deferredLink"; without it the
// install came from no ad and the handler gets null.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, String applicationId,
            CompletionHandler completionHandler) {
        String link = System.getProperty("deferredLink");
        completionHandler.onDeferredAppLinkDataFetched(
                link == null ? null : new AppLinkData(Uri.parse(link)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
