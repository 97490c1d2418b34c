/*
 * Hooks an activity into its Hilt activity component and injects it once. The constructor
 * registers a listener so that injection runs when a context becomes available. inject() then
 * takes the component from the lazily created component manager and passes the activity to
 * injectArticleReaderActivity. The same manager also backs generatedComponent() and
 * componentManager().
 */
package com.calnovo.sdk.article.presentation.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.calnovo.sdk.presentation.reader.view.activity.BaseHtmlReaderActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ArticleReaderActivity extends BaseHtmlReaderActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * The flag is set before the injector runs, so repeated context callbacks, or a re-entrant call
    * during injection, return without injecting a second time.
    */
   private boolean injected;

   Hilt_ArticleReaderActivity() {
      this.injected = false;
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ArticleReaderActivity.this.inject();
         }
      });
   }

   public GeneratedComponentManager<?> componentManager() {
      return this.getComponentManager();
   }

   /**
    * Subclasses can override this to supply a different manager; it is called at most once, from
    * getComponentManager.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ArticleReaderActivity_GeneratedInjector)this.generatedComponent()).injectArticleReaderActivity((ArticleReaderActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   public final ActivityComponentManager getComponentManager() {
      // Double-checked locking: the volatile field lets the unlocked read see a fully built
      // manager, and the second null check inside the lock stops two threads from each creating
      // one.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
