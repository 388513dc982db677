/*
 * Declares the one injection method that a component supplies for BlankFragment.
 */
package ui;

import com.example.timewarpscan.ui.core.BlankFragment;

/**
 * DI entry point of BlankFragment (Hilt's generated injector interface for it); the fragment component
 * implements it.
 */
public interface BlankFragmentGeneratedInjector {
    void injectBlankFragment(BlankFragment blankFragment);
}
