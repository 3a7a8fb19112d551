package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netflix.mediaclient.service.valueOf;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base for NgpStoreApi implementations; discovers NGP content providers.
 */
public abstract class NFGStore implements NgpStoreApi {
    // Thread pools
    private final static int CORE_POOL_SIZE = Math.max(Math.min(Runtime.getRuntime().availableProcessors(), 32), 2);
    /**
     * The maximum is four times the core size, capped at 32. The core size is the processor count
     * held between 2 and 32. With 1 processor, the core is raised to 2 and the maximum is 8. With
     * 16 processors, the core is 16 and the maximum is 32.
     */
    private final static int MAX_POOL_SIZE = Math.min(CORE_POOL_SIZE << 2, 32);
    /**
     * The queue is unbounded, so submitted tasks wait here rather than being rejected for lack of
     * space.
     */
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    // Thread pool shared with store operations.
    protected final ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                60, TimeUnit.SECONDS, workQueue);

    protected final PlatformClientContext clientContext;
    private final valueOf services;

    public NFGStore(final PlatformClientContext clientContext, final valueOf services) {
        this.clientContext = clientContext;
        this.services = services;
    }

    protected final List<Uri> getProviderUris() {
        final com.netflix.mediaclient.service.e.JSONException blockList =
                services.AuthFailureError(com.netflix.mediaclient.service.e.JSONException.class);
        final Context context = clientContext.getAppContext();
        final List<String> providerPackageNames = new ArrayList<>();

        // Find all NGP providers
        Intent providerIntent = new Intent();
        providerIntent.setAction("com.netflix.android.action.ngpdiscover");
        final List<ResolveInfo> providers = context
                .getPackageManager()
                .queryIntentContentProviders(providerIntent, 0);

        // Entries lacking provider info or a package name are skipped. A package with several
        // matching providers is added once per provider.
        for (ResolveInfo info: providers)
            if (info != null && info.providerInfo != null && info.providerInfo.packageName != null) {
                String name = info.providerInfo.packageName;
                providerPackageNames.add(info.providerInfo.packageName);
            }

        // Filter blocked providers
        final Collection<String> blockedListing = blockList.send();
        List<Uri> safeUriList = new ArrayList<>();
        for (String packageName: providerPackageNames)
            if (!blockedListing.contains(packageName))
                safeUriList.add(Uri.parse("content://" + packageName + "/ngp/ngpstore"));

        // Callers get a read-only list, which is empty when no provider matches or every match is
        // excluded.
        return Collections.unmodifiableList(safeUriList);
    }
}
