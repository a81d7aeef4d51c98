// Host part, with ShadowRealTabHost: Robolectric's own stand-in for TabHost.TabSpec keeps the tab's
// indicator to itself, so the real TabHost could not build the tab. This empty shadow takes its
// place, so the framework's real TabSpec code runs.
package com.telrivel.ramonitor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Keep it registered wherever ShadowRealTabHost is, since the real TabHost needs both.
 */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
