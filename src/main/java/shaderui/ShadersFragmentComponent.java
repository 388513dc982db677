package shaderui;

/** Injector interface of ShadersFragment; the fragment component implements it. */
public interface ShadersFragmentComponent {
}
