/* Stand-in for the Cocos2d-x engine's JavaScript bridge (org.cocos2dx.lib): named only as a type. */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
}
