/*
 * Runs the tile-and-trail animation as an Android live wallpaper. The backend config disables
 * compass, wakelock and accelerometer and keeps touches, then receives a wallpaper-aware subclass
 * of the animation.
 */
package com.hk.brabenor;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

public class AndroidLauncher extends AndroidLiveWallpaperService {
    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useCompass = false;
        config.useWakelock = false;
        config.useAccelerometer = false;
        // Without this flag the wallpaper would get no touches, so touchUp could never clear
        // tiles.
        config.getTouchEventsForLiveWallpaper = true;
        initialize(new MyWallpaper(), config);
    }


    /**
     * The wallpaper callbacks are empty, so home-screen scrolling, preview mode and icon drops
     * change nothing.
     */
    private class MyWallpaper extends MyGdxGame implements AndroidWallpaperListener {
        @Override
        public void offsetChange (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                  int xPixelOffset, int yPixelOffset) {
        }

        @Override
        public void previewStateChange (boolean isPreview) {
        }

        @Override
        public void iconDropped (int x, int y) {
        }
    }
}
