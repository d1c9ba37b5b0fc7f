// Stand-in for the Lua VM behind Cocos2d-x's Lua-Java bridge: it logs, under the tag "Lua", what
// the Lua function would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Lua", "call " + luaFunctionId + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i("Lua", "release " + luaFunctionId);
	}
}
