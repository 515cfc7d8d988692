/* Stand-in for the channel SDK's resource helper: looks the id up in the app's resources. */
package com.mayisdk.means;

import android.content.Context;

public class OutilTool {

    public static int getIdByName(String name, String type, String packageName, Context context) {
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
