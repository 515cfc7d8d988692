/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), not the engine itself:
 * it only builds the GL surface through onCreateView(), as the engine does in onCreate.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned surface is dropped; the engine puts it into its content view.
        onCreateView();
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
