// Stand-in for Glide's package-private VideoDecoder.MediaInitializer (asset file descriptors): hands a retriever its data source.
package app.io;

import android.media.MediaMetadataRetriever;

public interface StreamSource {
    void setDataSource(MediaMetadataRetriever retriever, Object data);
}
