/*
 * The getters return null for any part not set, and build fills each gap with a new Media3 default
 * on every call without storing it.
 */
package player;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;

/**
 * Stand-in for ExoMedia's player configuration builder under the package name the app's code
 * gives it (ExoMedia 4 is not served by the registry). What is not set takes Media3's defaults.
 */
public class PlayerConfigBuilder {
    private final Context context;
    private RenderersFactory renderersFactory;
    private LoadControl loadControl;
    private DataSource.Factory mediaSourceFactory;

    public PlayerConfigBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public RenderersFactory getRenderersFactory() {
        return renderersFactory;
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    public LoadControl getLoadControl() {
        return loadControl;
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    public DataSource.Factory getMediaSourceFactory() {
        return mediaSourceFactory;
    }

    public void setMediaSourceFactory(DataSource.Factory mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public PlayerConfig build() {
        return new PlayerConfig(context,
                renderersFactory != null ? renderersFactory : new DefaultRenderersFactory(context),
                loadControl != null ? loadControl : new DefaultLoadControl(),
                mediaSourceFactory != null ? mediaSourceFactory : new DefaultDataSource.Factory(context));
    }
}
