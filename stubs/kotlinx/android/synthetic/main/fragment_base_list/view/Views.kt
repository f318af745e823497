// Stand-in for Kotlin Android Extensions' View properties of fragment_base_list.xml.
package kotlinx.android.synthetic.main.fragment_base_list.view

import android.view.View
import android.widget.ImageView
import kotlinx.android.synthetic.main.fragment_base_list.find
import com.valdevik.app.core.R

val View.imgClose2 get() = find<ImageView>(R.id.imgClose2)
val View.img_slogo get() = find<ImageView>(R.id.img_slogo)
