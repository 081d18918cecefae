// Stand-in for the banner library com.youth.banner 1.x, which no registry serves: only the
// members that the app calls.
package com.youth.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

/**
 * Shows one image at a time, through the given ImageLoader, with its title below it, and turns
 * to the next every setDelayTime milliseconds. The indicator style is accepted and not drawn.
 */
class Banner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val image = ImageView(context)
    private val title = TextView(context)
    private var loader: ImageLoader? = null
    private var images: List<*> = emptyList<Any>()
    private var titles: List<String> = emptyList()
    private var delay = 2000L
    private var listener: OnBannerListener? = null
    private var position = 0
    private val turn = object : Runnable {
        override fun run() {
            show((position + 1) % images.size)
            postDelayed(this, delay)
        }
    }

    init {
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        title.setTextColor(Color.WHITE)
        title.setBackgroundColor(Color.parseColor("#80000000"))
        title.setPadding(16, 8, 16, 8)
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setOnClickListener { listener?.OnBannerClick(position) }
    }

    fun setImageLoader(loader: ImageLoader): Banner {
        this.loader = loader
        return this
    }

    fun setImages(images: List<*>): Banner {
        this.images = images
        return this
    }

    fun setBannerTitles(titles: List<String>): Banner {
        this.titles = titles
        return this
    }

    fun setDelayTime(delay: Int): Banner {
        this.delay = delay.toLong()
        return this
    }

    fun setBannerStyle(@Suppress("UNUSED_PARAMETER") style: Int): Banner {
        return this
    }

    fun setOnBannerListener(listener: OnBannerListener): Banner {
        this.listener = listener
        return this
    }

    /** Shows the first image and starts turning. */
    fun start(): Banner {
        removeCallbacks(turn)
        if (images.isNotEmpty()) {
            show(0)
            if (images.size > 1) {
                postDelayed(turn, delay)
            }
        }
        return this
    }

    private fun show(index: Int) {
        position = index
        loader?.displayImage(context, images[index], image)
        title.text = titles.getOrNull(index) ?: ""
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(turn)
    }
}
