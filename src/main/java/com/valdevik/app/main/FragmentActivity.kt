/*
 * Screen that holds one fragment chosen by the "type" extra: for type 1 it sets the toolbar title
 * and puts ExamCenterFragment into the container.
 */
package com.valdevik.app.main

import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.main.fragment.ExamCenterFragment
import com.valdevik.app.core.R

class FragmentActivity : BaseActivity() {

    private val id by lazy { intent.getIntExtra("id", 0) }
    private val type by lazy { intent.getIntExtra("type", 0) }

    companion object {

    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getContentView(): Int {
        return com.valdevik.yansixuetang.R.layout.activity_fragment
    }

    override fun initView() {
        // type defaults to 0 when the extra is missing, which leaves the container empty.
        if (type == 1) {
            setToolbar("学习自测", true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ExamCenterFragment())
                .commit()
        }
    }

}
