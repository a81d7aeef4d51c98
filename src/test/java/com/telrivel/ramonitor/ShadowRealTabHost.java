// Host part: Robolectric's own stand-in for TabHost keeps added tabs out of the TabWidget, so a
// tab screen (FragmentTabHost) has no tab views. This empty shadow takes its place, so the
// framework's real TabHost code runs.
package com.telrivel.ramonitor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Extends ShadowViewGroup, so the shadowing every ViewGroup gets still applies.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
