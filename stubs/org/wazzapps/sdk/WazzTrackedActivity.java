// Stand-in for the Wazz SDK, which no registry serves here.
package org.wazzapps.sdk;

import android.content.Context;

public interface WazzTrackedActivity {
    Context getContext();

    String getActivityName();
}
