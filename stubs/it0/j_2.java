// Stand-in for the obfuscated name (j_2) under which the app's code names SmartRefreshLayout's
// RefreshLayout (served: io.github.scwang90:refresh-layout-kernel). The app's layout,
// com.scwang.smartrefresh.layout.SmartRefreshLayout, implements it.
package it0;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface j_2 extends RefreshLayout {
}
