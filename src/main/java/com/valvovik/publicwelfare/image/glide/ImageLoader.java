package com.valvovik.publicwelfare.image.glide;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.valvovik.publicwelfare.image.glide.cache.DataCacheKey;

import java.io.File;

/**
 * Glide 磁盘缓存里的原图。
 */
public class ImageLoader {

    /**
     * 图片的源数据在 Glide 磁盘缓存里的文件；没有缓存时为 null。
     * <p>
     * Glide keeps a downloaded image under DataCacheKey(url, signature); with the default (empty)
     * signature the same key finds the file in its default disk cache folder.
     */
    public static File getGlideCacheFile(Context context, String url) {
        DiskLruCache diskLruCache = null;
        try {
            DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
            String safeKey = new SafeKeyGenerator().getSafeKey(dataCacheKey);
            File directory = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            diskLruCache = DiskLruCache.open(directory, 1, 1, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            if (value != null) {
                return value.getFile(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
