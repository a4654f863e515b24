package com.quavifen.yjzhiyun.http;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the app's long-running requests (downloads) so they stay referenced while they run.
 */
public class RxApiManager {
    private static final RxApiManager INSTANCE = new RxApiManager();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxApiManager getInstance() {
        return INSTANCE;
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }
}
