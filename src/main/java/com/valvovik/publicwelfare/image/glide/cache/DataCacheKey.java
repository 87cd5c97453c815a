/*
 * Combines a source key and a signature key into one Glide cache key. Equality, hashing and the
 * disk-cache digest all use both parts, so two entries match only when both keys match.
 */
package com.valvovik.publicwelfare.image.glide.cache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Used as a unique key for cached resources that are a transformation of some loaded data.
 */
public class DataCacheKey implements Key {

    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            // Both fields are dereferenced here, so neither may be null. The instanceof check also
            // accepts subclass instances whose two keys are equal.
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The source key is written to the digest before the signature. Swapping the order would
        // change every disk cache key.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
