// Stand-in for the banner library com.youth.banner 1.x, which no registry serves.
package com.youth.banner.listener

interface OnBannerListener {
    /** The banner was clicked while it showed the image at position. */
    fun OnBannerClick(position: Int)
}
