package com.valvovik.publicwelfare.bean;

/**
 * The answer to an image upload. It has the shape of PhotoBean (protoUrl, resizeUrl, ...), so it
 * reuses that class.
 */
public class ImageUrlBean extends PhotoBean {
}
