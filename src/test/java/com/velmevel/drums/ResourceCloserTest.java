/*
 * Tests ResourceCloser.closeResource. An executor is closed only after its running task has
 * finished, an AutoCloseable is closed once, and null or a plain string throws
 * IllegalArgumentException.
 */
package com.velmevel.drums;

import kotlin.ResourceCloser;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** ResourceCloser runs outside Robolectric: the kotlin package is loaded outside its sandbox. */
public class ResourceCloserTest {
	@Test
	public void closesWhatItKnowsAndRejectsTheRest() throws Exception
	{
		ExecutorService executor = Executors.newSingleThreadExecutor();
		CountDownLatch started = new CountDownLatch(1);
		AtomicBoolean finished = new AtomicBoolean(false);
		executor.submit(() -> {
			started.countDown();
			Thread.sleep(200);
			finished.set(true);
			return null;
		});
		// Waiting on the latch makes sure the task is running when the executor is closed, so the
		// checks below prove that closing waits for it.
		started.await();
		ResourceCloser.closeResource(executor);
		assertTrue(executor.isTerminated());
		assertTrue(finished.get());

		int[] closed = { 0 };
		// The lambda counts its close calls in an array cell, since a captured local can't be
		// reassigned.
		ResourceCloser.closeResource((AutoCloseable) () -> closed[0]++);
		assertEquals(1, closed[0]);

		assertThrows(IllegalArgumentException.class, () -> ResourceCloser.closeResource(null));
		assertThrows(IllegalArgumentException.class, () -> ResourceCloser.closeResource("text"));
	}
}
