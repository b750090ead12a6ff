package player;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;

/**
 * Stand-in for ExoMedia's player configuration under the package name the app's code gives it
 * (ExoMedia 4 is not served by the registry): the renderers, load control and data source that a
 * player is built with.
 */
public class PlayerConfig {
    public final Context context;
    public final RenderersFactory renderersFactory;
    public final LoadControl loadControl;
    public final DataSource.Factory mediaSourceFactory;

    public PlayerConfig(Context context, RenderersFactory renderersFactory, LoadControl loadControl,
                        DataSource.Factory mediaSourceFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
        this.loadControl = loadControl;
        this.mediaSourceFactory = mediaSourceFactory;
    }
}
