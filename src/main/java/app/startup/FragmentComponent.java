/*
 * Fragment-level graph created by SettingsComponent's fragment builder; it keeps both the
 * application graph and the activity graph it came from. It adds no providers of its own. Its view
 * model factory comes from the activity graph's createViewModelMap, so fragments and their
 * activity use the same five view model keys and the same application-wide instances behind them.
 * Each build() of that builder makes a new instance.
 */
package app.startup;

import app.main.MainFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.internal.GeneratedComponent;

import camera.CameraEffectFragmentInjector;
import camera.CameraFragmentInjector;
import camera.CameraModeFragmentInjector;
import camera.CameraTimerFragmentInjector;
import camera.OpModeFlow;

import exit.ExitFragmentInjector;

import feedback.FeedbackFragmentInjector;

import gallery.GalleryFragmentInjector;

import language.LanguageFragmentInjector;

import onboarding.OnboardingFragmentInjector;

import permission.PermissionFragmentInjector;

import premium.PremiumFragmentInjector;

import preview.PreviewFragmentInjector;

import rate.RateFragmentInjector;

import result.ResultFragmentInjector;

import savedimages.SavedImagesFragmentInjector;

import settings.SettingsFragmentInjector;

import share.ShareFragmentInjector;

import splash.SplashFragmentInjector;

import tutorial.TutorialFragmentInjector;

import video.VideoFragmentInjector;
import video.VideoPlayerFragmentInjector;

/**
 * Serves as the injector for every listed fragment type, as well as Hilt's FragmentComponent and
 * fragment entry point.
 */
public final class FragmentComponent implements SplashFragmentInjector, MainFragmentInjector, LanguageFragmentInjector, FeedbackFragmentInjector, OnboardingFragmentInjector,
        PermissionFragmentInjector, PreviewFragmentInjector, PremiumFragmentInjector, ResultFragmentInjector, SettingsFragmentInjector, CameraFragmentInjector, CameraModeFragmentInjector, CameraTimerFragmentInjector,
        CameraEffectFragmentInjector, OpModeFlow, SavedImagesFragmentInjector, ShareFragmentInjector,
        VideoFragmentInjector, VideoPlayerFragmentInjector, ExitFragmentInjector, TutorialFragmentInjector, RateFragmentInjector, GalleryFragmentInjector,
        app.waterfall.WaterfallFragmentInjector, shaderui.ShadersFragmentComponent,
        dagger.hilt.android.components.FragmentComponent, FragmentEntryPoint, GeneratedComponent {
    /**
     * Activity graph this fragment graph was built from, used to obtain the view model factory.
     */
    public final SettingsComponent serviceComponent;

    public final AppComponent appComponent;

    public FragmentComponent(
        final AppComponent appComponent, final SettingsComponent serviceComponent) {
        this.appComponent = appComponent;
        this.serviceComponent = serviceComponent;
    }

    /**
     * Each call builds a new factory through the activity graph rather than caching one.
     */
    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
        return serviceComponent.createViewModelMap();
    }

}
