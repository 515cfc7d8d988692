/* Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib): named only as a type. */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
}
