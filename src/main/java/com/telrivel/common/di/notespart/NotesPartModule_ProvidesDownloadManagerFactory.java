/*
 * Supplies the platform DownloadManager to the notes part. On each get() it takes a Context from
 * its provider and passes it to NotesPartModule.providesDownloadManager. The static helper takes a
 * Context directly, for callers that already hold one and need no provider.
 */
package com.telrivel.common.di.notespart;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotesPartModule_ProvidesDownloadManagerFactory
    implements Factory<DownloadManager> {
  private final NotesPartModule module;

  /**
   * The Context is resolved on every get(), so the module receives whatever Context the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public NotesPartModule_ProvidesDownloadManagerFactory(
      NotesPartModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return providesDownloadManager(module, contextProvider.get());
  }

  public static NotesPartModule_ProvidesDownloadManagerFactory create(
      NotesPartModule module, Provider<Context> contextProvider) {
    return new NotesPartModule_ProvidesDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager providesDownloadManager(NotesPartModule module, Context context) {
    // Turns a null service from the module into a NullPointerException here instead of passing it
    // on.
    return Preconditions.checkNotNullFromProvides(module.providesDownloadManager(context));
  }
}
