package com.project.ypfkidses.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.project.ypfkidses.sync.DownloadListener;
import com.project.ypfkidses.sync.DownloadTask;
import com.project.ypfkidses.sync.StorageUtil;

import java.io.File;

import roboguice.util.Ln;

/**
 * Extends ImageView to facilitate the loading of
 * remote images easily. Just set the RemotePath and
 * the image Will get download if needed, cache and
 * processed.
 */
public class RemoteImageView extends ImageView {

    /**
     * A failed download is retried until failedCount reaches 4. The counter is never reset, so one
     * view gets at most four failures in total, even after a new path.
     */
    private static final int MAX_FAILED_COUNT = 4;
    private int failedCount = 0;

    private String remoteUrl;
    private String localPath;

    private boolean hasImage;
    private Bitmap imageViewBitmap;


    public RemoteImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public RemoteImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // -------------------------------------------------------------------------------------- //
    // ~ Public API
    // -------------------------------------------------------------------------------------- //

    public void setRemotePath(final String remote) {
        remoteUrl = remote;
        // The local path belongs to the previous URL: a new one gets its own cache name.
        localPath = null;
    }

    public void setLocalPath(final String local) {
        localPath = local;
    }

    public void loadImage(final boolean needsHighPriority) {
        if (remoteUrl != null) {
            if (localPath == null) {
                // The cache name depends only on remoteUrl. setRemotePath clears localPath, so
                // setLocalPath must come after it.
                localPath = StorageUtil.getBestCachePath(getContext()) + "/temp/" + remoteUrl.hashCode() + ".jpg";
            }
            final File localFile = new File(localPath);
            if (localFile.exists()) {
                Ln.d("Image found on local storage : [" + localPath + "]");
                // A cached file is still sent through DownloadTask rather than decoded here, at
                // the head for high priority or the tail otherwise.
                if (needsHighPriority) {
                    queue(DownloadTask.Priority.HighHead);
                } else {
                    queue(DownloadTask.Priority.HighTail);
                }
            } else {
                // The parent directory must exist before anything is written to localPath.
                localFile.getParentFile().mkdirs();
                Ln.i("Image not found on local storage. Start download!");
                queue(DownloadTask.Priority.HighTail);
            }
        }
    }

    @Override
    public void finalize() {
    }

    // -------------------------------------------------------------------------------------- //
    // ~ Private Members
    // -------------------------------------------------------------------------------------- //

    private void queue(final DownloadTask.Priority priority) {
        final DownloadTask downloader = DownloadTask.getInstance(getContext());
        downloader.enqueue(remoteUrl, localPath, new DownloadListener() {

            @Override
            public void onSucces(final Bitmap bmp, final String localPath) {
                setFromLocal(bmp);
            }

            @Override
            public void failed() {
                failedCount++;
                if (failedCount < MAX_FAILED_COUNT) {
                    // Each retry keeps the priority of the first attempt.
                    queue(priority);
                }
            }

        }, DownloadTask.Type.Image, priority);
    }


    private void setFromLocal(final Bitmap bitmap) {
        // A null bitmap leaves hasImage false. A non-null one is applied via runOnUiThread, where
        // clearImage runs too, so getContext() must be an Activity.
        if (bitmap != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first bitmap is shown; later successes are ignored until
                    // clearImage resets hasImage.
                    if (!hasImage) {
                        setImageBitmap(bitmap);
                        imageViewBitmap = bitmap;
                        hasImage = true;
                    }
                }
            });
        }
    }

    public void clearImage() {
        // Detach the bitmap before recycling it so the view never draws a recycled bitmap.
        setImageBitmap(null);
        if (imageViewBitmap != null) {
            imageViewBitmap.recycle();
        }
        hasImage = false;
    }

}
