// Stand-in for the banner library com.youth.banner 1.x, which no registry serves: only the
// members that the app calls.
package com.youth.banner.loader

import android.content.Context
import android.widget.ImageView

/**
 * Puts one banner image, given by its path, into the banner's image view.
 */
abstract class ImageLoader {
    abstract fun displayImage(context: Context?, path: Any?, imageView: ImageView?)
}
