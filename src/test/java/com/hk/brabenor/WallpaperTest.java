package com.hk.brabenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Test
    public void pickerListsTheWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        ResolveInfo info = services.get(0);
        assertEquals(AndroidLauncher.class.getName(), info.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_WALLPAPER, info.serviceInfo.permission);
        WallpaperInfo wallpaper = new WallpaperInfo(context, info);
        assertEquals("Brabenor", wallpaper.loadLabel(context.getPackageManager()));
        assertNotNull(wallpaper.loadThumbnail(context.getPackageManager()));
    }
}
