/*
 * Loads local image files into ImageViews off the main thread. loadImage tags the view with its
 * path and serves a cached bitmap at once. Otherwise it queues a decode task, and each pool run
 * takes one task from the shared queue, from the front or the back depending on the chosen order,
 * so LIFO serves the newest requests first. Decoded bitmaps are downsampled toward the view's
 * size, kept in an LruCache keyed by path, and posted to the main thread. There a bitmap is set
 * only if the view's tag still equals its path, so a recycled view shows only the image for its
 * current path.
 */
package com.example.a14409.countdownday.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：线程池按给定顺序(FIFO/LIFO)解码图片，按控件大小缩小，内存缓存，
 * 只显示在仍绑定该路径的控件上
 */
public class ImageSelectTool {

    public enum Type {
        FIFO, LIFO
    }

    /**
     * Created once by getInstance; every caller shares it, together with its pool, queue and
     * cache.
     */
    private static ImageSelectTool mInstance;

    private LruCache<String, Bitmap> mLruCache;
    private ExecutorService mThreadPool;
    /**
     * Touched only inside addTask and takeTask, which are both synchronized on this instance, so
     * adds and removals never interleave.
     */
    private LinkedList<Runnable> mTaskQueue = new LinkedList<>();
    private Type mType;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private ImageSelectTool(int threadCount, Type type) {
        mType = type;
        mThreadPool = Executors.newFixedThreadPool(threadCount);
        // The cache budget is an eighth of the heap limit, in bytes; a 256 MB maxMemory gives 32
        // MB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Row bytes times height is the bitmap's pixel memory in bytes, the same unit as
                // the budget above.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * The first call decides the thread count and the order.
     */
    public static ImageSelectTool getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            synchronized (ImageSelectTool.class) {
                if (mInstance == null) {
                    mInstance = new ImageSelectTool(threadCount, type);
                }
            }
        }
        return mInstance;
    }

    /**
     * The result is always posted to the main thread, so a placeholder set right after this call
     * is replaced by the image.
     */
    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set before the cache check, so a decode still running for this view's
        // previous path finds the new tag and drops its result.
        imageView.setTag(path);
        Bitmap bitmap = mLruCache.get(path);
        if (bitmap != null) {
            showImage(path, imageView, bitmap);
            return;
        }
        // A view not yet laid out reports 0, so the screen size becomes the decode target instead.
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels;
        final int height = imageView.getHeight() > 0 ? imageView.getHeight() : imageView.getResources().getDisplayMetrics().heightPixels;
        addTask(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. A null bitmap from an unreadable or non-image file is
                // neither cached nor shown, so the view keeps its current image. Two requests for
                // the same uncached path both decode, and the later put replaces the earlier
                // bitmap.
                Bitmap bm = decodeSampledBitmap(path, width, height);
                if (bm != null) {
                    mLruCache.put(path, bm);
                    showImage(path, imageView, bm);
                }
            }
        });
    }

    private void showImage(final String path, final ImageView imageView, final Bitmap bitmap) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread at delivery time, so it compares against the
                // view's binding at that moment.
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Each queued task gets one run on the pool; the worker picks the next task in the set order.
     */
    private synchronized void addTask(Runnable task) {
        // Each pool runnable takes whichever task the order selects when it starts, not the one
        // added with it. Every add is paired with one execute, so the queue is never empty when
        // takeTask runs.
        mTaskQueue.add(task);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                takeTask().run();
            }
        });
    }

    private synchronized Runnable takeTask() {
        return mType == Type.FIFO ? mTaskQueue.removeFirst() : mTaskQueue.removeLast();
    }

    private static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while halving again still leaves both sides at or above the
        // target. For a 4000x3000 file and a 1000x700 target it goes 1, 2, 4, then stops because
        // 500 < 1000, so the file decodes at 1000x750. If the bounds pass fails, outWidth is -1,
        // the loop is skipped, and the second decode returns null.
        while (options.outWidth / (inSampleSize * 2) >= width && options.outHeight / (inSampleSize * 2) >= height) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
