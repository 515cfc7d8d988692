/* Stand-in for the channel SDK's listener: the six answers it gives the game. */
package com.mayisdk.msdk.api.listener;

import android.os.Bundle;

public interface TgPlatFormListener {
    void InitCallback(int code, Bundle params);

    void LoginCallback(int code, Bundle params);

    void payCallback(int code, Bundle params);

    void ChangeAccountCallback(int code, Bundle params);

    void ExitCallback(int code, Bundle params);

    void LoginOutCallback(int code, Bundle params);
}
