// Stand-in for Glide's package-private VideoDecoder.MediaInitializer (byte buffers): hands a retriever its data source.
package app.media;

import android.media.MediaMetadataRetriever;

public interface RetrieverSetup {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
