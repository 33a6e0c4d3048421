/*
 * Static factory methods that each build one Android media or java.nio object with its public
 * constructor and return it, plus four methods with empty bodies; @JvmStatic lets Java callers
 * call them on the class directly rather than through INSTANCE.
 */
package kotlin.io.path

import android.media.AudioTrack
import android.media.MediaCodecInfo
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackStateEvent
import java.nio.file.FileSystemException

object LinkFollowingExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newAudioTrackBuilder(): AudioTrack.Builder {
        return AudioTrack.Builder()
    }

    @JvmStatic
    fun newPerformancePoint(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        // Arguments pass straight through in width, height, frame-rate order, so callers must keep
        // that order.
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }

    @JvmStatic
    fun newNetworkEventBuilder(): NetworkEvent.Builder {
        return NetworkEvent.Builder()
    }

    @JvmStatic
    fun newPlaybackErrorEventBuilder(): PlaybackErrorEvent.Builder {
        return PlaybackErrorEvent.Builder()
    }

    @JvmStatic
    fun newPlaybackStateEventBuilder(): PlaybackStateEvent.Builder {
        return PlaybackStateEvent.Builder()
    }

    @JvmStatic
    fun newFileSystemException(file: String?): FileSystemException {
        return FileSystemException(file)
    }

    /**
     * This and the next three methods have empty bodies, so calling any of them has no effect.
     */
    @JvmStatic
    fun noOp() {}

    @JvmStatic
    fun noOpStub() {}

    @JvmStatic
    fun emptyHook() {}

    @JvmStatic
    fun emptyCall() {}
}
