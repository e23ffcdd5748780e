package com.hk.brabenor;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES, which Robolectric lacks: one object that serves as the GL10
 * of the GL thread's calls and as libGDX's GL20. It names OpenGL ES 2.0, hands out ids, reports
 * every shader compiled and program linked, and counts the vertices that glDrawArrays is given.
 * It renders nothing.
 */
class StandInGL implements InvocationHandler {
    final Object gl = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, this);
    int vertices;
    private int ids;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGetString": return "OpenGL ES 2.0";
            case "glCreateShader": case "glCreateProgram": case "glGenBuffer": return ++ids;
            case "glGetShaderiv": case "glGetProgramiv":
                int name = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            case "glDrawArrays": vertices += (Integer) args[2]; return null;
        }
        Class<?> type = method.getReturnType();
        return type == int.class ? 0 : type == boolean.class ? false : type == String.class ? "" : null;
    }
}
