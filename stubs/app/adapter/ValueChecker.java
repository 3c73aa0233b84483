// Stand-in for Glide's package-private VideoDecoder.MediaInitializer: hands a retriever its data source.
package app.adapter;

import android.media.MediaMetadataRetriever;

public interface ValueChecker {
    void setDataSource(MediaMetadataRetriever retriever, Object data);
}
