/*
 * Shows a single image full screen: the activity takes the "url" string extra from its launching
 * intent, uses it as the key for a bitmap lookup in the application-wide ImageCache and puts the
 * result in its image view, with the back arrow handled by BackClickListener.
 */
package pk.valletia.gov.pickerutility.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import pk.valletia.gov.pickerutility.R
import pk.valletia.gov.pickerutility.cache.ImageCache
import pk.valletia.gov.pickerutility.listener.BackClickListener

class ShowImageActivity : AppCompatActivity() {
    private var backButton: ImageView? = null
    private var imageUrl : String? = null
    private var imageView : ImageView? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image)
        val tvTitle: TextView = findViewById<View>(R.id.tv_title) as TextView
        backButton = findViewById<View>(R.id.iv_back) as ImageView
        imageView = findViewById<View>(R.id.iv_image) as ImageView
        backButton?.setOnClickListener(BackClickListener(this))
        // The extra is optional, so imageUrl stays null when no "url" was passed and that null is
        // what reaches the cache lookup below.
        if (intent != null) {
            imageUrl = intent.getStringExtra("url")
        }
        // If getInstance returns null, the safe call yields null and setImageBitmap(null) leaves
        // the view empty.
        imageView?.setImageBitmap(
            ImageCache.getInstance(application)
                ?.getBitmap(imageUrl)
        )
    }
}
