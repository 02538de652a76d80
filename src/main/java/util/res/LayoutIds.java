/*
 * Exposes three view ids taken from the generated R class.
 */
package util.res;

public abstract class LayoutIds {
    public static final int firstId = R.id.action_container;
    public static final int secondId = R.id.nav_host_fragment;
    public static final int thirdId = R.id.toolbar_run_button;

}
