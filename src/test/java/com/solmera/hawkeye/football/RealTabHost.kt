package com.solmera.hawkeye.football

import android.widget.TabHost
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's own TabHost and TabSpec shadows fake the tabs and find no TabWidget in a
 * fragment's view; these empty shadows replace them (robolectric.properties), so the real
 * TabHost runs.
 */
@Implements(TabHost::class)
class RealTabHost : ShadowViewGroup()

@Implements(TabHost.TabSpec::class)
class RealTabSpec
