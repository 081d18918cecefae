// Stand-in for the library org.sufficientlysecure.htmltextview, which no registry serves.
package org.sufficientlysecure.htmltextview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images that the HTML names, through Glide, and shows each in the text view once it
 * has arrived.
 */
class HtmlHttpImageGetter(private val view: TextView) : Html.ImageGetter {

    /**
     * This stub loads each image through Glide, while the library's own HtmlHttpImageGetter
     * downloads it in a background task over its own HTTP connection.
     */
    override fun getDrawable(source: String): Drawable {
        val holder = LoadedDrawable()
        Glide.with(view).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                holder.image = resource
                holder.bounds = resource.bounds
                view.text = view.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }

    private class LoadedDrawable : Drawable() {
        var image: Drawable? = null

        override fun draw(canvas: Canvas) {
            image?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
