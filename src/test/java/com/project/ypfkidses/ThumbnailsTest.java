package com.project.ypfkidses;

import static com.project.ypfkidses.TestApp.openFirstPlaylist;
import static com.project.ypfkidses.TestApp.row;
import static com.project.ypfkidses.TestApp.start;
import static com.project.ypfkidses.TestApp.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.sync.DownloadListener;
import com.project.ypfkidses.sync.DownloadTask;
import com.project.ypfkidses.sync.StorageUtil;
import com.project.ypfkidses.views.RemoteImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Thumbnails through RemoteImageView, DownloadTask and the cache. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailsTest {

	private static final File IMAGE = new File("stubs/gdata/images/video1.png");

	@Test
	public void aVideoRowShowsItsThumbnailDownloadedToTheCache() throws Exception {
		final MainActivity activity = start();
		final ImageView image = (ImageView) row(openFirstPlaylist(activity, R.id.listView), 0).findViewById(R.id.image);
		final File cached = cacheFile(activity, "http://i.ytimg.com/vi/video1.png");
		// Waits for both the cached file and the decoded drawable, since either one may arrive
		// first.
		until(() -> cached.exists() && image.getDrawable() instanceof BitmapDrawable);
		assertArrayEquals(Files.readAllBytes(IMAGE.toPath()), Files.readAllBytes(cached.toPath()));
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aCachedThumbnailIsShownWithoutAskingTheServer() throws Exception {
		final MainActivity activity = start();
		// Nothing is expected to listen on port 1, so the image can only come from the file copied
		// in below.
		final String url = "http://127.0.0.1:1/refused.png";
		final File cached = cacheFile(activity, url);
		// The cache directory may not exist yet, and Files.copy fails without a parent directory;
		// it also fails if the target already exists.
		cached.getParentFile().mkdirs();
		Files.copy(IMAGE.toPath(), cached.toPath());
		final RemoteImageView view = new RemoteImageView(activity, null);
		view.setRemotePath(url);
		view.loadImage(true);
		until(() -> view.getDrawable() != null);
	}

	@Test
	public void aViewGivenANewPathLoadsThatPathsImage() throws Exception {
		final MainActivity activity = start();
		final RemoteImageView view = new RemoteImageView(activity, null);
		view.setRemotePath("http://i.ytimg.com/vi/video4.png");
		view.loadImage(false);
		until(() -> view.getDrawable() != null);
		final String url = "http://i.ytimg.com/vi/video5.png";
		view.clearImage();
		view.setRemotePath(url);
		view.loadImage(false);
		// Waits on the second URL's own cache file, so a drawable left over from video4 cannot
		// satisfy the wait by itself.
		until(() -> cacheFile(activity, url).exists() && view.getDrawable() != null);
	}

	@Test
	public void clearingBeforeADecodedImageIsShownLeavesNoRecycledBitmap() throws Exception {
		final MainActivity activity = start();
		final String url = "http://i.ytimg.com/vi/video6.png";
		final RemoteImageView view = new RemoteImageView(activity, null);
		view.setRemotePath(url);
		view.loadImage(false);
		// The one download thread reaches this request once the view's bitmap waits on the main looper.
		final CountDownLatch decoded = new CountDownLatch(1);
		DownloadTask.getInstance(activity).enqueue(url, cacheFile(activity, url).getPath(), new DownloadListener() {
			@Override
			public void onSucces(final Bitmap bitmap, final String fileName) {
				decoded.countDown();
			}

			@Override
			public void failed() {
			}
		}, DownloadTask.Type.Image, DownloadTask.Priority.HighTail);
		// The latch counts down on the download thread. Until the main looper runs, the view's
		// decoded bitmap stays posted but not yet delivered.
		assertTrue(decoded.await(10, TimeUnit.SECONDS));
		// clearImage runs while that delivery is still pending, and idle then delivers it. The
		// drawable the view then holds must have a bitmap that has not been recycled.
		view.clearImage();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(((BitmapDrawable) view.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void failedDownloadsAreReportedAndRetried() throws Exception {
		final MainActivity activity = start();
		final AtomicInteger failures = new AtomicInteger();
		final DownloadListener listener = new DownloadListener() {
			@Override
			public void onSucces(final Bitmap bitmap, final String fileName) {
			}

			@Override
			public void failed() {
				failures.incrementAndGet();
			}
		};
		final File notFound = cacheFile(activity, "missing");
		DownloadTask.getInstance(activity).enqueue("http://i.ytimg.com/vi/missing.png", notFound.getPath(),
				listener, DownloadTask.Type.Image, DownloadTask.Priority.HighTail);
		// IMAGE is a regular file, so no directory can be made under it. Writing this target fails
		// even though the download itself succeeds.
		final File underAFile = new File(IMAGE.getPath(), "thumbnail.jpg");
		DownloadTask.getInstance(activity).enqueue("http://i.ytimg.com/vi/video1.png", underAFile.getPath(),
				listener, DownloadTask.Type.Image, DownloadTask.Priority.HighTail);
		until(() -> failures.get() == 2);
		// A download that fails with 404 must leave no file at its target path.
		assertFalse(notFound.exists());

		final AtomicInteger attempts = new AtomicInteger();
		// Port 0 lets the system pick a free port. Closing this socket at the end of the try makes
		// accept throw, which ends the server thread.
		try (ServerSocket server = new ServerSocket(0)) {
			final Thread notFoundServer = new Thread(() -> {
				while (true) {
					try (Socket socket = server.accept()) {
						final BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						// Skips the request headers up to the blank line. If the client closes
						// early, readLine returns null, the call throws, and the thread stops.
						while (!request.readLine().isEmpty()) {
							continue;
						}
						socket.getOutputStream().write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
						attempts.incrementAndGet();
					} catch (final Exception e) {
						return;
					}
				}
			});
			notFoundServer.start();
			final RemoteImageView view = new RemoteImageView(activity, null);
			view.setRemotePath("http://127.0.0.1:" + server.getLocalPort() + "/closed.png");
			view.loadImage(false);
			// Each request gets a 404, which makes the view's loading try again. It must stop
			// after exactly four requests, and the pause checks that no fifth request follows
			// within 300 ms.
			until(() -> attempts.get() >= 4);
			Thread.sleep(300);
			assertEquals(4, attempts.get());
		}
	}

	private static File cacheFile(final MainActivity activity, final String url) {
		// Builds the name from the URL's String.hashCode, which can be negative, followed by .jpg
		// whatever the image's real type, inside temp under StorageUtil's chosen cache path.
		return new File(StorageUtil.getBestCachePath(activity) + "/temp/" + url.hashCode() + ".jpg");
	}
}
