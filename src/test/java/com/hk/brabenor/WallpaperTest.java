/*
 * Checks the wallpaper under Robolectric: one test reads the manifest through the package manager,
 * and the rest drive a StartWallpaper host, which starts the engine, draws frames and taps, and
 * judge the game by how many tiles a frame draws. Each test that uses the host calls start first,
 * because frame, tap and lightEveryTile all need the engine and Gdx.app it sets up.
 */
package com.hk.brabenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private final StartWallpaper host = new StartWallpaper();

    @Test
    public void pickerListsTheWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        // Exactly one service may answer the wallpaper intent; declaring a second one fails here.
        assertEquals(1, services.size());
        ResolveInfo info = services.get(0);
        assertEquals(AndroidLauncher.class.getName(), info.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_WALLPAPER, info.serviceInfo.permission);
        // WallpaperInfo parses the service's wallpaper meta-data, which is why GET_META_DATA is
        // requested above.
        WallpaperInfo wallpaper = new WallpaperInfo(context, info);
        assertEquals("Brabenor", wallpaper.loadLabel(context.getPackageManager()));
        assertNotNull(wallpaper.loadThumbnail(context.getPackageManager()));
    }

    @Test
    public void surfaceStartsTheGameWithTouchEvents() throws Exception {
        host.start(400, 400);
        ApplicationListener game = Gdx.app.getApplicationListener();
        assertTrue(game instanceof MyGdxGame && game instanceof AndroidWallpaperListener);
        assertSame(game, Gdx.input.getInputProcessor());
        // A zero FLAG_NOT_TOUCHABLE bit means the engine's window takes touches, which the tap
        // tests rely on.
        int windowFlags = ReflectionHelpers.getField(host.engine, "mWindowFlags");
        assertEquals(0, windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Every tile starts black; the 36 trails light at most 36 of them in the first frame.
        assertEquals(0, host.frame());
        int lit = host.frame();
        assertTrue(lit > 0 && lit <= 36);
    }

    @Test
    public void trailsBounceOffEdgesThatCutATile() throws Exception {
        host.start(1090, 1930);
        int before = 0;
        int after = 0;
        // Only the last count of each 200-frame run is kept, so the test compares frame 200 with
        // frame 400.
        for (int i = 0; i < 200; i++) {
            before = host.frame();
        }
        for (int i = 0; i < 200; i++) {
            after = host.frame();
        }
        assertTrue(after > before);
    }

    @Test
    public void tapAtTheCentreClearsEveryTile() throws Exception {
        host.start(400, 400);
        lightEveryTile();
        host.tap(200, 200);
        assertEquals(0, host.frame());
    }

    @Test
    public void tapInACornerClearsOnlyItsQuarterDisc() throws Exception {
        host.start(400, 400);
        lightEveryTile();
        // The 400 - 193 expected below holds only because lightEveryTile lit every cell first.
        host.tap(0, 0);
        // 193 of the 400 cells lie within 15 cells of the top-left one.
        assertEquals(400 - 193, host.frame());
    }

    private void lightEveryTile() {
        // Reads the game's private grid field by reflection and sets each Color in place, so the
        // next frame draws every tile lit; renaming the field breaks this only at run time.
        Color[][] grid = ReflectionHelpers.getField(Gdx.app.getApplicationListener(), "grid");
        for (Color[] column : grid) {
            for (Color tile : column) {
                tile.set(Color.WHITE);
            }
        }
    }
}
