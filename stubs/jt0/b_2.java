// Stand-in for the obfuscated name (b_2) under which the app's code names SmartRefreshLayout's
// RefreshState (served: io.github.scwang90:refresh-layout-kernel): the same states by name, which the
// headers (it0.h_2) are told of.
package jt0;

public enum b_2 {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish
}
