// Stand-in for the obfuscated name (i_2) under which the app's code names SmartRefreshLayout's
// RefreshKernel (served: io.github.scwang90:refresh-layout-kernel). The kernel of the app's layout,
// com.scwang.smartrefresh.layout.SmartRefreshLayout, implements it.
package it0;

import com.scwang.smart.refresh.layout.api.RefreshKernel;

public interface i_2 extends RefreshKernel {
}
