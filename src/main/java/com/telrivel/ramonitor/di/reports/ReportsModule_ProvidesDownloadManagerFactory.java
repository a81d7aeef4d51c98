/*
 * Supplies the Android DownloadManager for the reports module by passing it a Context. get() reads
 * the Context provider on each call and then calls the static method. That method calls the module
 * and throws NullPointerException if the module returns null.
 */
package com.telrivel.ramonitor.di.reports;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportsModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final ReportsModule module;

  private final Provider<Context> contextProvider;

  public ReportsModule_ProvidesDownloadManagerFactory(ReportsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The Context is fetched before the module runs, so if its provider throws, the module method
    // is never called.
    return providesDownloadManager(module, contextProvider.get());
  }

  public static ReportsModule_ProvidesDownloadManagerFactory create(ReportsModule module,
      Provider<Context> contextProvider) {
    return new ReportsModule_ProvidesDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager providesDownloadManager(ReportsModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providesDownloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
