package com.hk.brabenor;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the Android wallpaper framework's part: binds AndroidLauncher, creates its engine, gives it a
 * surface and makes the GL thread's calls, one frame at a time, with the GL stand-in. As an example
 * it takes -Dsize=WIDTHxHEIGHT, -Dframes=N and -Dtaps=x,y;x,y and prints how many tiles frames drew.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    final StandInGL standIn = new StandInGL();
    AndroidWallpaperEngine engine;
    private AndroidGraphicsLiveWallpaper graphics;

    void start(int width, int height) throws Exception {
        AndroidLauncher service = Robolectric.buildService(AndroidLauncher.class).create().bind().get();
        engine = (AndroidWallpaperEngine) service.onCreateEngine();
        // Engine.isPreview() reads the wrapper that the system's attach() sets.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", ReflectionHelpers.callConstructor(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper")));
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        // The GL thread cannot run here: it is stopped and its calls are made below and in frame().
        graphics = (AndroidGraphicsLiveWallpaper) Gdx.graphics;
        graphics.onDestroyGLSurfaceView();
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        graphics.setGL20((GL20) standIn.gl);
        graphics.onSurfaceCreated((GL10) standIn.gl, null);
        graphics.onSurfaceChanged((GL10) standIn.gl, width, height);
    }

    /** Draws one frame and returns how many tiles it drew, two triangles each. */
    int frame() {
        standIn.vertices = 0;
        graphics.onDrawFrame((GL10) standIn.gl);
        return standIn.vertices / 6;
    }

    void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void run() throws Exception {
        String[] size = System.getProperty("size", "1080x1920").split("x");
        start(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        int frames = Integer.getInteger("frames", 100);
        int tiles = 0;
        for (int i = 0; i < frames; i++) {
            tiles = frame();
        }
        System.out.println("after " + frames + " frames: " + tiles + " tiles drawn");
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (!tap.isEmpty()) {
                String[] xy = tap.split(",");
                tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                System.out.println("after tap at " + tap + ": " + frame() + " tiles drawn");
            }
        }
    }
}
