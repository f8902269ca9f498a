/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not part of this project.
 * The engine's GL view and renderer are not rebuilt: the game's activity runs as a plain
 * Activity, whose onCreate, onResume, onPause and onDestroy it inherits.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
