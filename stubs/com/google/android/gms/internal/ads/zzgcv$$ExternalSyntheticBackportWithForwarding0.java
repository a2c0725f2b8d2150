// Stand-in for the ads SDK's backport of ExecutorService.close: shut down, then wait until every
// task has ended.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class zzgcv$$ExternalSyntheticBackportWithForwarding0 {
    private zzgcv$$ExternalSyntheticBackportWithForwarding0() {
    }

    public static void m(ExecutorService executor) {
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
