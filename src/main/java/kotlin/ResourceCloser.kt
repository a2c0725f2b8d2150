/*
 * Releases an arbitrary object by checking its runtime type and calling that type's close, recycle
 * or release method, throwing for unknown types.
 */
package kotlin

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import com.google.android.gms.internal.ads.`zzgcv$$ExternalSyntheticBackportWithForwarding0`
import java.util.concurrent.ExecutorService

object ResourceCloser {

    /** Closes or releases [resource] by the method its type offers; other types are rejected. */
    @JvmStatic
    @Throws(Exception::class)
    fun closeResource(resource: Any?) {
        // Branches are tested in order and only the first match runs, so an object fitting several
        // types gets only the earliest branch's call; null matches none and reaches unsupported.
        when {
            resource is AutoCloseable -> resource.close()
            resource is ExecutorService -> `zzgcv$$ExternalSyntheticBackportWithForwarding0`.m(resource)
            resource is TypedArray -> resource.recycle()
            resource is MediaMetadataRetriever -> resource.release()
            resource is MediaDrm -> resource.release()
            resource is DrmManagerClient -> resource.release()
            resource is ContentProviderClient -> resource.release()
            else -> unsupported(resource)
        }
    }

    /**
     * Declared as returning Unit but it always throws, so callers never continue past it.
     */
    @JvmStatic
    fun unsupported(resource: Any?): Unit = throw IllegalArgumentException()
}
