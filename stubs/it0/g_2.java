// Stand-in for the obfuscated name (g_2) under which the app's code names SmartRefreshLayout's
// RefreshHeader (served: io.github.scwang90:refresh-layout-kernel).
package it0;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface g_2 extends RefreshHeader, h_2 {
}
